/*
 * Runs the server calls behind the profile screens and publishes each outcome as an ApiResult on a
 * ResultLiveData that the screen observes. Each request first reads the context from activityRef
 * and returns without posting if it is gone. The paged loaders share one pageIndex: a refresh
 * resets it to 0, each successful page advances it, and the result's refresh flag tells the
 * observer whether to replace or append. Removal calls put the adapter position into result.extra
 * so the observer can drop that row. Fan and like counts are kept as a JSON list in AppSettings.
 */
package com.selvirel.sla.modules.mine;

import android.content.Context;
import android.text.TextUtils;

import com.selvirel.sla.model.UserFanCountModel;
import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.FileCallback;
import unnamed.ParamBuilder;
import unnamed.ResultLiveData;

public class MineViewModel extends BaseModule {

    /**
     * Pages from every list loader, each stamped with its refresh flag.
     */
    public ResultLiveData<ApiResult> listResult = new ResultLiveData<>();
    /**
     * Outcomes of follow requests.
     */
    public ResultLiveData<ApiResult> actionResult = new ResultLiveData<>();
    /**
     * Video removals: successes carry the adapter position in extra, and failures are posted as
     * received.
     */
    public ResultLiveData<ApiResult> itemResult = new ResultLiveData<>();
    /**
     * Outcomes of the user option info request.
     */
    public ResultLiveData<ApiResult> infoResult = new ResultLiveData<>();
    /**
     * In-memory copy of the stored per-user counts; getOrCreateFanCount fills it, and
     * updateFanCount writes it back.
     */
    private List<UserFanCountModel> fanCounts = new ArrayList<>();
    /**
     * Next page to request, shared by every loader; it is public so the fragment can pass it on
     * when opening the list screen.
     */
    public int  pageIndex = 0;

    public MineViewModel(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void setParams(Map<String, String> params) {

    }

    /**
     * position is not sent with the request; adapterPosition is copied into the success result for
     * the observer.
     */
    public void removeVideo(String videoId, int position, int adapterPosition) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        ServerApi.deleteUserVideo(context, videoId, new FileCallback() {
            @Override
            public void onSuccess(Object response) {
                ApiResult result = (ApiResult)response;
                result.extra = adapterPosition;
                itemResult.postValue(result);
            }

            @Override
            public void onFailure(Object error) {
                itemResult.postValue((ApiResult)error);
            }
        });
    }

    public void requestFollow(String userId, String targetUserId) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        ServerApi.followUser(context, userId, targetUserId, new FileCallback() {
            @Override
            public void onSuccess(Object response) {
                actionResult.postValue((ApiResult)response);
            }

            @Override
            public void onFailure(Object error) {
                actionResult.postValue((ApiResult)error);
            }
        });
    }

    /**
     * With stored JSON, it replaces the list with the parsed one and returns the signed-in user's
     * entry, or null when that user has none. With nothing stored, it creates an entry that uses
     * the stored fan number for both the fan and like values, saves the list and returns the
     * entry.
     */
    public UserFanCountModel getOrCreateFanCount() {
        String json = AppSettings.getUserFanNum();
        if (!TextUtils.isEmpty(json)) {
            fanCounts.clear();
            fanCounts = JsonUtils.fromJsonList(json, UserFanCountModel.class);
            if (fanCounts.size() > 0) {
                for (UserFanCountModel item : fanCounts) {
                    if (AppSettings.getUserId().equals(item.getUserid())) {
                        return item;
                    }
                }
            }
        }else {
            UserFanCountModel fanCountModel = new UserFanCountModel(AppSettings.getUserId(), AppSettings.getFanNum(), AppSettings.getFanNum());
            fanCounts.add(fanCountModel);
            AppSettings.setUserFanNum(JsonUtils.listToJson(fanCounts));
            return fanCountModel;
        }
        return null;
    }

    /**
     * Posts to the liveData inherited from BaseModule, the same stream updateUserProfile uses, so
     * one observer receives both kinds of result.
     */
    public void requestLikeStatus(String userId, String targetUserId) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        ServerApi.getUserInfo(context, userId, targetUserId, new FileCallback() {
            @Override
            public void onSuccess(Object response) {
                liveData.postValue((ApiResult)response);
            }

            @Override
            public void onFailure(Object error) {
                liveData.postValue((ApiResult)error);
            }
        });
    }

    public void loadUserInfo() {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        ServerApi.getUserOptionInfo(context, new FileCallback() {
            @Override
            public void onSuccess(Object response) {
                infoResult.postValue((ApiResult)response);
            }

            @Override
            public void onFailure(Object error) {
                infoResult.postValue((ApiResult)error);
            }
        });
    }

    public void loadVideoList(boolean refresh, String userId) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        if (refresh) {
            pageIndex = 0;
        }
        // This loader takes refresh from its argument. The others derive it from pageIndex == 0.
        // An empty page arrives as a failure, and carries it too.
        ServerApi.getUserUgcVideos(context, userId, pageIndex, new FileCallback() {
            @Override
            public void onSuccess(Object response) {
                ApiResult result = (ApiResult)response;
                // refresh comes from the captured argument, so the observer learns whether to
                // replace the list even when the page is empty.
                result.refresh = refresh;
                // pageIndex advances only on success, so a failed page is requested again next
                // time.
                pageIndex ++;
                listResult.postValue(result);
            }

            @Override
            public void onFailure(Object error) {
                ApiResult result = (ApiResult)error;
                result.refresh = refresh;
                listResult.postValue(result);
            }
        });
    }

    /**
     * Sends the like call for videoId with position and videoType; on success the adapter position
     * rides in extra, as in removeVideo.
     */
    public void removeVideoOfType(String videoId, int position, int adapterPosition, String videoType) {
        Context context= activityRef.get();
        if(context == null) return;
        ServerApi.likeTarget(context, videoId, position, videoType, new FileCallback() {
            @Override
            public void onSuccess(Object response) {
                ApiResult result = (ApiResult)response;
                result.extra = adapterPosition;
                itemResult.postValue(result);
            }

            @Override
            public void onFailure(Object error) {
                itemResult.postValue((ApiResult)error);
            }
        });
    }

    public void loadUserVideos(boolean refresh, String userId) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        if (refresh) {
            pageIndex = 0;
        }
        ServerApi.getUserFavorVideos(context, pageIndex, true, userId,new FileCallback() {
            @Override
            public void onSuccess(Object response) {
                ApiResult result = (ApiResult)response;
                // Read in the callback before the increment. After a refresh pageIndex is 0, so
                // the first page reports refresh true and moves the index to 1, and the next page
                // reports false.
                result.refresh = pageIndex == 0 ? true : false;
                pageIndex ++;
                listResult.postValue(result);
            }

            @Override
            public void onFailure(Object error) {
                ApiResult result = (ApiResult)error;
                // Failure uses the same test but leaves pageIndex unchanged.
                result.refresh = pageIndex == 0 ? true : false;
                listResult.postValue(result);
            }
        });
    }

    /**
     * version receives whatever page size the caller passes and is sent with the page request.
     */
    public void loadUserVideosByType(boolean refresh, int version, String userId) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        if (refresh) {
            pageIndex = 0;
        }
        ServerApi.getUserImitateVideos(context, pageIndex, version, true, userId, new FileCallback() {
            @Override
            public void onSuccess(Object response) {
                ApiResult result = (ApiResult)response;
                result.refresh = pageIndex == 0 ? true : false;
                pageIndex ++;
                listResult.postValue(result);
            }

            @Override
            public void onFailure(Object error) {
                ApiResult result = (ApiResult)error;
                result.refresh = pageIndex == 0 ? true : false;
                listResult.postValue(result);
            }
        });
    }

    /**
     * Pages through the play log for userId, with the same refresh and counter handling as the
     * other loaders.
     */
    public void loadPrivateVideos(boolean refresh, String userId) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        if (refresh) {
            pageIndex = 0;
        }
        ServerApi.getUserPlayLog(context, userId, pageIndex, new FileCallback() {
            @Override
            public void onSuccess(Object response) {
                ApiResult result = (ApiResult)response;
                result.refresh = pageIndex == 0 ? true : false;
                pageIndex ++;
                listResult.postValue(result);
            }

            @Override
            public void onFailure(Object error) {
                ApiResult result = (ApiResult)error;
                result.refresh = pageIndex == 0 ? true : false;
                listResult.postValue(result);
            }
        });
    }

    /**
     * Only the non-empty nickname, gender, desc, vocabulary and ageId are sent, with ageId under
     * age_range; the result goes to liveData.
     */
    public void updateUserProfile(String nickname,String gender,String desc,String currentCityName, String isFirstBuyId, String businessType, String visitEntranceId, String inviteStatus, String entrance, String vocabulary, String ageId) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        ParamBuilder paramBuilder = new ParamBuilder();
        if (!TextUtils.isEmpty(nickname)) {
            paramBuilder.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(gender)) {
            paramBuilder.put("gender", gender);
        }
        if (!TextUtils.isEmpty(desc)) {
            paramBuilder.put("desc", desc);
        }
        if (!TextUtils.isEmpty(vocabulary)) {
            paramBuilder.put("vocabulary", vocabulary);
        }
        if (!TextUtils.isEmpty(ageId)) {
            paramBuilder.put("age_range", ageId);
        }

        ServerApi.setMyInfo(context, paramBuilder.toString(), new FileCallback() {
            @Override
            public void onSuccess(Object response) {
                liveData.postValue((ApiResult)response);
            }

            @Override
            public void onFailure(Object error) {
                liveData.postValue((ApiResult)error);
            }
        });
    }

    /**
     * Updates the signed-in user's entry in the in-memory list, or appends one, and saves the
     * whole list as JSON either way. If getOrCreateFanCount has not filled the list first, the
     * saved JSON holds only the appended entry.
     */
    public void updateFanCount(long fan, long like) {
        if (fanCounts.size() > 0) {
            for (UserFanCountModel item : fanCounts) {
                if (AppSettings.getUserId().equals(item.getUserid())) {
                    item.setFan(fan);
                    item.setLike(like);
                    AppSettings.setUserFanNum(JsonUtils.listToJson(fanCounts));
                    return;
                }
            }
        }
        UserFanCountModel fanCountModel = new UserFanCountModel(AppSettings.getUserId(), fan, like);
        fanCounts.add(fanCountModel);
        AppSettings.setUserFanNum(JsonUtils.listToJson(fanCounts));
    }

    /**
     * Shares pageIndex with the other loaders, so interleaving it with them on one instance moves
     * the same counter.
     */
    public void loadFollowerList(boolean refresh) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        if (refresh) {
            pageIndex = 0;
        }
        ServerApi.getUserConceptVideos(context, pageIndex, new FileCallback() {
            @Override
            public void onSuccess(Object response) {
                ApiResult result = (ApiResult)response;
                result.refresh = pageIndex == 0 ? true : false;
                pageIndex ++;
                listResult.postValue(result);
            }

            @Override
            public void onFailure(Object error) {
                ApiResult result = (ApiResult)error;
                result.refresh = pageIndex == 0 ? true : false;
                listResult.postValue(result);
            }
        });
    }

}
