/*
 * Loads study-group data from ServerApi for group screens and posts the results to three LiveData
 * channels. The inherited liveData gets groups, paged members and task submission;
 * taskListLiveData gets the task list; rankingLiveData gets the user's group info. Every request
 * first gets the context from activityRef and is skipped if it is gone. loadMembers keeps its page
 * number in pageIndex between calls.
 */
package com.selvirel.sla.modules.studyGroup;

import android.content.Context;

import com.selvirel.sla.model.UserLearnGroupModel;
import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.JsonUtils;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.FileCallback;
import unnamed.ResultLiveData;

public class GroupViewModel extends BaseModule {

    private int pageIndex;

    public GroupViewModel(BaseActivity activity) {
        super(activity);
    }

    public void loadGroups() {
        Context context = activityRef.get();
        if (context != null) {
            // Posts to the shared liveData, the same channel as loadMembers and submitTask, so one
            // observer receives results from all three.
            ServerApi.getUserBookModule(context, new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    liveData.setValue((ApiResult) data);
                }

                @Override
                public void onFailure(Object data) {
                    liveData.setValue((ApiResult) data);
                }
            });
        }
    }

    /**
     * refresh restarts at page 0. Only a success advances pageIndex, so a failed page is asked for
     * again on the next call.
     */
    public void loadMembers(String groupId, boolean refresh) {
        Context context = activityRef.get();
        if (context != null) {
            // Example: loadMembers(id, true) asks for page 0, and on success it posts refresh true
            // and moves pageIndex to 1. A following loadMembers(id, false) asks for page 1, posts
            // refresh false and moves to 2. If that request fails, pageIndex stays at 1.
            if (refresh) {
                pageIndex = 0;
            }
            ServerApi.getLearnGroupTask(context, groupId, pageIndex, new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    ApiResult r = (ApiResult) data;
                    // refresh is read from pageIndex when the response arrives, before the
                    // increment. It is not read from the refresh argument.
                    r.refresh = pageIndex == 0;
                    pageIndex++;
                    liveData.setValue((ApiResult) data);
                }

                @Override
                public void onFailure(Object data) {
                    ApiResult r = (ApiResult) data;
                    r.refresh = pageIndex == 0;
                    liveData.setValue((ApiResult) data);
                }
            });
        }
    }

    /**
     * A separate channel, so results from loadTasks do not mix with those on liveData.
     */
    public ResultLiveData<ApiResult> taskListLiveData = new ResultLiveData<>();


    public void loadTasks() {
        Context context = activityRef.get();
        if (context != null) {
            ServerApi.getTaskByStyle(context, 0, new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    taskListLiveData.setValue((ApiResult) data);
                }

                @Override
                public void onFailure(Object data) {
                    taskListLiveData.setValue((ApiResult) data);
                }
            });
        }
    }


    /**
     * Receives the same getUserGroupInfo lookup as GroupPresenter.loadGroupList, but on its own
     * channel.
     */
    public ResultLiveData<ApiResult> rankingLiveData = new ResultLiveData<>();

    public void loadRanking() {
        Context context = activityRef.get();
        if (context != null) {
            ServerApi.getUserGroupInfo(context, AppSettings.getUserId(), new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    rankingLiveData.setValue((ApiResult) data);
                }

                @Override
                public void onFailure(Object data) {
                    rankingLiveData.setValue((ApiResult) data);
                }
            });
        }
    }

    /**
     * Serializes moduleData to JSON with JsonUtils and submits it for the given group and task. A
     * null moduleData sends nothing and posts nothing.
     */
    public void submitTask(String groupId, String taskId, UserLearnGroupModel.ModuleData moduleData) {
        Context context = activityRef.get();
        if (context != null && moduleData != null) {
            ServerApi.setLearnGroupTaskInfo(context, groupId, taskId, JsonUtils.toJson(moduleData), new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    liveData.setValue((ApiResult) data);
                }

                @Override
                public void onFailure(Object data) {
                    liveData.setValue((ApiResult) data);
                }
            });
        }
    }
}
