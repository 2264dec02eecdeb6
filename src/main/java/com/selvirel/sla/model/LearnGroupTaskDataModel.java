/*
 * Parsed from JSON to describe a learn group's task: two int flags from has_task and is_owner, the
 * task itself, its target, the current user's task entry, the group's list of entries and a video
 * id. The nested parts and the list start non-null, so missing keys leave empty objects rather
 * than nulls. List entries are UserGroupTaskData items of adapter type 50.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LearnGroupTaskDataModel {
    /**
     * Held as an int, not a boolean, so callers compare it against numbers; an absent key gives 0.
     */
    @SerializedName("has_task")
    private int hasTask;
    @SerializedName("is_owner")
    private int isOwner;
    @SerializedName("task_info")
    private TaskModel taskModel = new TaskModel();
    @SerializedName("target_detail")
    private UserLearnGroupModel.ModuleData target = new UserLearnGroupModel.ModuleData();
    @SerializedName("user_group_task_info")
    private UserGroupTaskData userGroupTaskData = new UserGroupTaskData();
    @SerializedName("group_task_list")
    private List<UserGroupTaskData> userGroupTaskDataList = new ArrayList<>();
    @SerializedName("video_id")
    private String videoId;

    public int getHasTask() {
        return hasTask;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public UserLearnGroupModel.ModuleData getTarget() {
        return target;
    }

    public TaskModel getTaskModel() {
        return taskModel;
    }

    public UserGroupTaskData getUserGroupTaskData() {
        return userGroupTaskData;
    }

    public List<UserGroupTaskData> getUserGroupTaskDataList() {
        return userGroupTaskDataList;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setHasTask(int hasTask) {
        this.hasTask = hasTask;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public void setTarget(UserLearnGroupModel.ModuleData target) {
        this.target = target;
    }

    public void setTaskModel(TaskModel taskModel) {
        this.taskModel = taskModel;
    }

    public void setUserGroupTaskData(UserGroupTaskData userGroupTaskData) {
        this.userGroupTaskData = userGroupTaskData;
    }

    public void setUserGroupTaskDataList(List<UserGroupTaskData> userGroupTaskDataList) {
        this.userGroupTaskDataList = userGroupTaskDataList;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public static class UserGroupTaskData extends BaseModel {
        private int id;
        @SerializedName("user_info")
        private SimpleUserModel user = new SimpleUserModel();
        /**
         * Stored as an int, though getIsFinished widens it to long.
         */
        @SerializedName("is_finished")
        private int isFinished;
        /**
         * Read as a long from finished_at; 0 when absent.
         */
        @SerializedName("finished_at")
        private long finishedAt;

        public long getFinishedAt() {
            return finishedAt;
        }

        public int getId() {
            return id;
        }

        public long getIsFinished() {
            return isFinished;
        }

        public SimpleUserModel getUser() {
            return user;
        }

        /**
         * Takes an int and widens it into the long field, so values past the int range come only
         * from JSON.
         */
        public void setFinishedAt(int finishedAt) {
            this.finishedAt = finishedAt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsFinished(int isFinished) {
            this.isFinished = isFinished;
        }

        public void setUser(SimpleUserModel user) {
            this.user = user;
        }

        /**
         * Gson uses this no-arg constructor, so each parsed list entry gets adapter type 50.
         */
        public UserGroupTaskData() {
            setAdapterType(50);
        }
    }
}
