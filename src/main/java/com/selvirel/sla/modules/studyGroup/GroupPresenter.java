/*
 * Sends study-group requests to ServerApi: create, load details, load the user's groups, quit and
 * rename. Each method first gets the context from activityRef and does nothing if it is gone.
 * Otherwise the success or failure result is cast to ApiResult and posted to the one inherited
 * liveData. All five requests share that LiveData, so an observer gets every result with nothing
 * to say which request produced it.
 */
package com.selvirel.sla.modules.studyGroup;

import android.content.Context;
import android.text.TextUtils;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.FileCallback;
import unnamed.RequestParams;

public class GroupPresenter extends BaseModule {
    public GroupPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 创建学习群
     */
    public void createGroup(String groupName) {
        // group_name is left out of the body when the name is null or empty, and the body is sent
        // as params.toString().
        Context context = activityRef.get();
        if (context != null) {
            RequestParams params = new RequestParams();
            if (!TextUtils.isEmpty(groupName)) {
                params.put("group_name", groupName);
            }
            ServerApi.createGroup(context, params.toString(), new FileCallback() {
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
     * 加载学习群详情
     */
    public void loadGroupDetail() {
        Context context = activityRef.get();
        if (context != null) {
            // The group id comes from AppSettings rather than a parameter, so this loads whichever
            // group is stored there at call time.
            String groupId = AppSettings.getStudyGroup();
            ServerApi.getGroupInfoById(context, groupId, new FileCallback() {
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

    public void loadGroupList() {
        Context context = activityRef.get();
        if (context != null) {
            // Looks up groups by the user id stored in AppSettings.
            ServerApi.getUserGroupInfo(context, AppSettings.getUserId(), new FileCallback() {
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
     * 退出学习群
     */
    public void quitGroup(String groupId) {
        Context context = activityRef.get();
        if (context != null) {
            ServerApi.quitGroup(context, groupId, new FileCallback() {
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
     * 修改群名称
     */
    public void updateGroup(String groupName, String groupId) {
        Context context = activityRef.get();
        if (context != null) {
            RequestParams params = new RequestParams();
            // id and group_name are each sent only when non-empty, so an empty name gives a
            // request that carries only the id.
            if (!TextUtils.isEmpty(groupId)) {
                params.put("id", groupId);
            }

            if (!TextUtils.isEmpty(groupName)) {
                params.put("group_name", groupName);
            }

            ServerApi.setGroupInfo(context, params.toString(), new FileCallback() {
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
