package com.selvirel.sla.modules;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.selvirel.sla.model.BookCapter;
import com.selvirel.sla.model.ClassifyMainModel;
import com.selvirel.sla.model.CoinRecordModel;
import com.selvirel.sla.model.CommentDataModel;
import com.selvirel.sla.model.CommentModel;
import com.selvirel.sla.model.EpisodeAssessModel;
import com.selvirel.sla.model.EpisodeInfoModel;
import com.selvirel.sla.model.FilmCapsuleMeta;
import com.selvirel.sla.model.FilmSentenceData;
import com.selvirel.sla.model.FilmSentenceList;
import com.selvirel.sla.model.GoodModel;
import com.selvirel.sla.model.GradeModel;
import com.selvirel.sla.model.GroupModel;
import com.selvirel.sla.model.ImageApplyModel;
import com.selvirel.sla.model.InviteeModel;
import com.selvirel.sla.model.LearnGroupInfoModel;
import com.selvirel.sla.model.LearnGroupTaskDataModel;
import com.selvirel.sla.model.LearnWordModel;
import com.selvirel.sla.model.NoticeModel;
import com.selvirel.sla.model.OrderModel;
import com.selvirel.sla.model.OrderStatusModel;
import com.selvirel.sla.model.PayOrderModel;
import com.selvirel.sla.model.ReciteInfoModel;
import com.selvirel.sla.model.ReciteShareModel;
import com.selvirel.sla.model.RedPackHomeModel;
import com.selvirel.sla.model.SentenceModel;
import com.selvirel.sla.model.SentenceShare;
import com.selvirel.sla.model.ShareInfoModel;
import com.selvirel.sla.model.ShareRecordModel;
import com.selvirel.sla.model.StudyRecordModel;
import com.selvirel.sla.model.TaskModel;
import com.selvirel.sla.model.TextBookModuleModel;
import com.selvirel.sla.model.TodaySocialModel;
import com.selvirel.sla.model.UploadRawModel;
import com.selvirel.sla.model.UserInfo;
import com.selvirel.sla.model.UserLearnGroupModel;
import com.selvirel.sla.model.UserModel;
import com.selvirel.sla.model.UserOptionInfoModel;
import com.selvirel.sla.model.UserStudyRecordDataModel;
import com.selvirel.sla.model.VideoApplyModel;
import com.selvirel.sla.model.VideoCategory;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.model.WalletModel;
import com.selvirel.sla.model.WordGoodModel;
import com.selvirel.sla.model.WordImitateInfoModel;
import com.selvirel.sla.model.WordModel;
import com.selvirel.sla.model.WordVideosModel;
import com.selvirel.sla.modules.search.SearchManager;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.utils.ApiRequest;
import com.selvirel.sla.utils.JsonUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.video.CommonPlayerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiEndpoints;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.FileCallback;
import unnamed.StudyNoteEvent;

public class ServerApi {


    /**
     * 获取教材章节
     */
    public static void getBookChapter(Context context, String bookId, FileCallback callback) {
        // Sends bookId as a GET query to /textbook/getBookChapter; on success the data member must
        // be a JSON object, which is mapped into a single BookCapter and handed back in
        // ApiResult.data.
        Map<String, String> params = new HashMap();
        params.put("bookId", bookId);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/textbook/getBookChapter",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            // The payload is cast to String, so a non-String object throws
                            // ClassCastException here; like any other Exception in this block it
                            // is printed by the catch and ends in the onFailure call below.
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // If getJsonObjectOrNull yields null, calling toString on it
                                // throws NullPointerException, which the catch turns into
                                // onFailure; a JSON object that fromJson cannot map gives
                                // onFailure too, through the null check that follows.
                                BookCapter list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), BookCapter.class);
                                if (list != null) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        // onSuccess runs inside the try, so an exception thrown by
                                        // the caller's own handler is caught below, and the same
                                        // callback then also receives onFailure with this
                                        // ApiResult.
                                        callback.onSuccess(apiResult);
                                    }
                                    // The early return keeps the fall-through onFailure call from
                                    // firing after a delivered success.
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached on a non-success status, a null model or any caught exception;
                        // the ApiResult holds whatever ApiResult.parse set before the failure, so
                        // callers can still read the server's status fields.
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        // Transport-level failure: with no callback there is nothing else to do,
                        // because this path touches no shared state.
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            // Default text for the failure; it stays unless the payload below
                            // parses and ApiResult.parse replaces it.
                            apiResult.message = "连接失败";
                            // Only String payloads are inspected; any other object type keeps the
                            // default message and leaves the other fields at their initial values.
                            if (object instanceof String) {
                                try {
                                    // A payload that is not valid JSON makes the JSONObject
                                    // constructor throw JSONException before parse runs, so the
                                    // default message survives.
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * Logs in either with a phone number and check code or with a third-party access token and
     * open id; all five arguments are put into the map as given, null values included, plus the
     * shared country code, and the POST goes through postWithLog to /user/login.
     */
    public static void login(Context context, String mobile, String checkCode,
                             String accessToken, String openId,
                             String inviterId, FileCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("checkCode", checkCode);
        params.put("accessToken", accessToken);
        params.put("openId", openId);
        // inviterId travels with every login, also when it is null or empty.
        params.put("inviterId", inviterId); //邀请人cid
        // The country code is read from AppConfig at call time rather than passed in, so whatever
        // that shared value holds when login runs is what the server receives.
        params.put("countryCode", AppConfig.countryCode); //国家码
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/user/login", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                // Logs only the base URL, not the response body or any credentials from the map.
                Log.i("Wddddd", ApiEndpoints.baseUrl + " login response received");
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // The data object is mapped to a UserModel; a missing or unmappable object
                        // leaves the user logged out as far as this method is concerned and ends
                        // in onFailure.
                        UserModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), UserModel.class);
                        if (list != null) {
                            // Membership is written to AppConfig and the derived VIP flag to
                            // AppSettings before the callback check, so the shared state is
                            // updated even when no callback was passed.
                            AppConfig.vipMember = list.getMember();
                            // AppSettings.isVipMember turns the raw member value into the boolean
                            // that setVip stores; both writes happen before the caller sees the
                            // result.
                            AppSettings.setVip(AppSettings.isVipMember(AppConfig.vipMember));
                            if (callback != null) {
                                // data is attached only when a callback exists, since the
                                // ApiResult is dropped otherwise.
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown by the caller's onSuccess, lands here
                    // and is followed by onFailure, after the VIP fields may already have been
                    // written.
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                // A transport failure leaves AppConfig.vipMember and the stored VIP flag exactly
                // as they were before the call.
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 获取文本栏目
     */
    public static void getBookModule(Context context, String bookId, int page,
                                     FileCallback callback) {
        // Requests one page of modules for a book; page is stringified, so page 2 goes out as "2",
        // and the reply is a single TextBookModuleModel rather than a list.
        Map<String, String> params = new HashMap();
        params.put("bookId", bookId);
        params.put("page", String.valueOf(page));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/textbook/getBookModule",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // A non-null TextBookModuleModel is enough for success; the
                                // handler does not look inside it, so an empty module page still
                                // arrives through onSuccess.
                                TextBookModuleModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), TextBookModuleModel.class);
                                if (list != null) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            // A null data object, a ClassCastException or a mapping error all
                            // arrive here and produce onFailure.
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }


    /**
     * 获取后续视频
     */
    public static void getNextVideos(Context context, String videoId, int page,
                                     int count, FileCallback callback) {
        // Fetches the videos that follow videoId, paged by page and count; page 1 with count 10 is
        // sent as "1" and "10".
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/videoGroup/nextVideos",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // data must be a JSON array here; if getJsonArrayOrNull yields
                                // null, toString throws and the call ends in onFailure.
                                List<VideoInfo> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), VideoInfo.class);
                                // An empty array is reported as onFailure, not as a success with
                                // an empty list, so a pager cannot tell the end of results from a
                                // failed parse by the callback alone; both arrive as onFailure
                                // carrying an ApiResult.
                                if (list != null && list.size() > 0) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The failure ApiResult never has data set, so callers reading data on
                            // failure get its initial value.
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    public static void getCheckCode(Context context, String mobile, String source,
                                    String countryCode, FileCallback callback) {
        // Requests a verification code for mobile; source is sent under the key type, and
        // countryCode comes from the argument, unlike login, which reads AppConfig.countryCode.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", source);
        params.put("countryCode", countryCode);
        // Goes through postWithLog, the same sender the other write-style calls in this class use.
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/user/getCheckCode",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            // A body that is not JSON throws here and ends in onFailure, with the
                            // ApiResult still unparsed.
                            JSONObject resultJson = new JSONObject((String) object);

                            apiResult.parse(resultJson);
                            // No data is extracted: success only means the server status passed,
                            // and onSuccess receives the bare ApiResult with data unset.
                            if (apiResult.isSuccess()) {
                                if (callback != null) {
                                    callback.onSuccess(apiResult);
                                }
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }


    /**
     * 获取打赏商品
     */
    public static void getRewardGoods(Context context, FileCallback callback) {
        // GET with a null parameter map; the reply must be a non-empty array of GoodModel to count
        // as success.
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/coin/reward/goods",
                null, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // Each array element is mapped to GoodModel; a mapping error
                                // throws and is caught like any other.
                                List<GoodModel> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), GoodModel.class);
                                // An empty goods list is treated the same as a failure, so an
                                // empty shop and an error look alike to the caller.
                                if (list != null && list.size() > 0) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取分集详情
     */
    public static void getEpisodeInfo(Context context, String id, int episode, FileCallback callback) {
        // Builds lexiconMetaId and the episode number, e.g. episode 3 becomes "3", then leaves the
        // request, the mapping into EpisodeInfoModel and the callback handling to
        // ApiRequest.doGetToObject.
        Map<String, String> params = new HashMap<>();
        params.put("lexiconMetaId", id);
        params.put("episodeNumber", String.valueOf(episode));
        ApiRequest.doGetToObject(context, params, "/word/getEpisodeInfo", EpisodeInfoModel.class, callback);

    }

    /**
     * 获取打赏历史
     */
    public static void getRewardHistory(Context context, int page, int count, String targetType, FileCallback callback) {
        // Paged reward history filtered by targetType, which is sent under the key type; the reply
        // is a list of CoinRecordModel.
        Map<String, String> params = new HashMap<>();
        params.put("count", String.valueOf(count));
        params.put("page", String.valueOf(page));
        params.put("type", targetType);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/coin/reward/history",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                List<CoinRecordModel> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), CoinRecordModel.class);
                                // An empty page fails here, whereas getVideoRewardHistory accepts
                                // an empty list as a success.
                                if (list != null && list.size() > 0) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取关注/粉丝
     */
    public static void getFansOrFollowList(Context context, String queryUserId, boolean isFans, int page, int count, FileCallback callback) {
        // One handler serves two endpoints: isFans true queries /user/getFansUserList and false
        // /user/getFollowUserList, both for queryUserId and both parsed as VideoInfo.User lists.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        params.put("queryUserId", queryUserId);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + (isFans ? "/user/getFansUserList" :
                        "/user/getFollowUserList"),
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // Users are mapped to the nested VideoInfo.User type and delivered
                                // without any adapter type change.
                                List<VideoInfo.User> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), VideoInfo.User.class);
                                if (list != null && list.size() > 0) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        // This failure path never parses the payload, so callers always see the
                        // default message here, never a server message.
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取搜索
     */
    public static void search(Context context, int page, int count, String q, String type,
                              boolean isShowDetail, FileCallback callback) {
        // Sends the query q with page, count and a type; the type also decides, on the response
        // side, which model the data array is mapped to.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        params.put("type", type);
        params.put("q", q);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/search",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // The array is stringified once and reused by whichever branch the
                                // type selects.
                                String data = JsonUtils.getJsonArrayOrNull(resultJson, "data").toString();
                                // Video and top-search results share VideoInfo; any type matching
                                // neither these constants nor TYPE_USER is read as GroupModel in
                                // the last branch.
                                if (SearchManager.TYPE_VIDEO.equals(type) || SearchManager.TYPE_TOP_SEARCH.equals(type)) {
                                    List<VideoInfo> list = JsonUtils.fromJsonList(data, VideoInfo.class);
                                    if (list != null && list.size() > 0) {
                                        // Adapter type 22 is set only when isShowDetail is true;
                                        // otherwise the items keep the adapter type VideoInfo
                                        // starts with.
                                        if (isShowDetail) {
                                            for (VideoInfo videoListModel : list) {
                                                videoListModel.setAdapterType(22);
                                            }
                                        }
                                        apiResult.data = list;
                                        if (callback != null) {
                                            callback.onSuccess(apiResult);
                                        }
                                        return;
                                    }
                                } else if (SearchManager.TYPE_USER.equals(type)) {
                                    List<VideoInfo.User> list = JsonUtils.fromJsonList(data, VideoInfo.User.class);
                                    if (list != null && list.size() > 0) {
                                        // User results are tagged with adapter type 23
                                        // unconditionally; isShowDetail has no effect in this
                                        // branch.
                                        for (VideoInfo.User user : list) {
                                            user.setAdapterType(23);
                                        }
                                        apiResult.data = list;
                                        if (callback != null) {
                                            callback.onSuccess(apiResult);
                                        }
                                        return;
                                    }
                                } else {
                                    // Fallback branch: every other type, unknown ones included, is
                                    // mapped to GroupModel and tagged 24.
                                    List<GroupModel> list = JsonUtils.fromJsonList(data, GroupModel.class);
                                    if (list != null && list.size() > 0) {
                                        for (GroupModel userLearnModel : list) {
                                            userLearnModel.setAdapterType(24);
                                        }
                                        apiResult.data = list;
                                        if (callback != null) {
                                            callback.onSuccess(apiResult);
                                        }
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A mapping error in any branch, or a null array, comes here and leads
                            // to onFailure.
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    public static void getFilmCapsuleList(Context context, int page, FileCallback callback) {
        // A single page, delegated to ApiRequest.doGetToList with FilmCapsuleMeta as the element
        // class.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        ApiRequest.doGetToList(context, params, "/filmCapsule/getFilmCapsuleList", FilmCapsuleMeta.class, callback);
    }

    /**
     * 点赞视频
     */
    public static void getUserFavorVideos(Context context, int page, boolean isShowDetail, String queryUserId,
                                          FileCallback callback) {
        // Liked videos of queryUserId, paged by page only; the server decides the page size.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("queryUserId", queryUserId);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/social/obtainUserFavor",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // data must be a VideoInfo array; the list is then changed in
                                // place before being handed over.
                                List<VideoInfo> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), VideoInfo.class);
                                if (list != null && list.size() > 0) {
                                    // With isShowDetail true every item gets adapter type 2;
                                    // otherwise items are delivered as mapped.
                                    if (isShowDetail) {
                                        for (VideoInfo videoListModel : list) {
                                            videoListModel.setAdapterType(2);
                                        }
                                    }
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 广场视频
     */
    public static void getFullVideoList(Context context, String page, String style, String isFirst,
                                        FileCallback callback) {
        // page, style and isFirst arrive as strings and are sent unchanged; a null argument is put
        // into the map as null.
        Map<String, String> params = new HashMap<>();
        params.put("page", page); //分页
        params.put("style", style);
        params.put("isFirst", isFirst);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/feed/getFullVideoList",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // Items are VideoInfo entries; an empty feed page is reported as
                                // onFailure.
                                List<VideoInfo> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), VideoInfo.class);
                                if (list != null && list.size() > 0) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取用户模仿视频
     */
    public static void getUserImitateVideos(Context context, int page, int count,
                                            boolean isShowDetail, String queryUserId,
                                            FileCallback callback) {
        // Same flow as getUserFavorVideos against /social/obtainUserImitateVideos, with an
        // explicit count as well as page.
        Map<String, String> params = new HashMap<>();
        params.put("count", String.valueOf(count));
        params.put("page", String.valueOf(page));
        params.put("queryUserId", queryUserId);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/social/obtainUserImitateVideos",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                List<VideoInfo> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), VideoInfo.class);
                                if (list != null && list.size() > 0) {
                                    // Adapter type 2 again marks detail display, applied to each
                                    // item only when isShowDetail is true.
                                    if (isShowDetail) {
                                        for (VideoInfo videoListModel : list) {
                                            videoListModel.setAdapterType(2);
                                        }
                                    }
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取极验验证
     */
    public static void getGeetestChallenge(Context context, FileCallback callback) {
        // The time parameter carries System.currentTimeMillis(), so each request's query differs
        // from the one before.
        Map<String, String> params = new HashMap();
        params.put("time", "" + System.currentTimeMillis());
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/data/getGeetestChallenge",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // Unlike most handlers here, onSuccess receives the data object's
                                // JSON text as a String rather than an ApiResult; the caller has
                                // to parse the challenge fields itself.
                                String challenge = JsonUtils.getJsonObjectOrNull(resultJson, "data").toString();
                                if (callback != null) {
                                    callback.onSuccess(challenge);
                                }
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Failure still delivers an ApiResult, so this method's success and
                        // failure payloads have different types.
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 访问记录
     */
    public static void getUserPlayLog(Context context, String queryUserId, int page, FileCallback callback) {
        // Play history of queryUserId, paged; VideoInfo items are delivered without adapter
        // changes.
        Map<String, String> params = new HashMap();
        params.put("queryUserId", queryUserId);
        params.put("page", String.valueOf(page));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/userVideo/obtainUserPlayLog",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // A null array or a mapping error throws and is caught; an empty
                                // history fails on the size check.
                                List<VideoInfo> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), VideoInfo.class);
                                if (list != null && list.size() > 0) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 根据邀请码查看组信息
     */
    public static void getGroupInfoByCode(Context context, String invite, FileCallback callback) {
        // The invite argument is sent as groupCode; the reply maps to LearnGroupInfoModel, whereas
        // getGroupInfoById answers with UserLearnGroupModel.
        Map<String, String> params = new HashMap();
        params.put("groupCode", invite);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/learningGroups/getGroupInfoByGroupCode",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // The group preview is only handed over; nothing is stored in
                                // AppConfig by this lookup.
                                LearnGroupInfoModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), LearnGroupInfoModel.class);
                                if (list != null) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * Alternative login posted to /user/oneLogin with token, processId, access token, open id and
     * authCode; no country code or inviter is added here, unlike login.
     */
    public static void oneKeyLogin(Context context, String oToken, String oProcessId, String oAccessToken,
                                   String oOpenid,
                                   String authCode, FileCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", oToken);
        params.put("processId", oProcessId);
        params.put("accessToken", oAccessToken);
        params.put("openId", oOpenid);
        params.put("authCode", authCode);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/user/oneLogin", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // The reply is the same UserModel type login returns.
                        UserModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), UserModel.class);
                        if (list != null) {
                            // Same shared membership update as login: AppConfig.vipMember and the
                            // AppSettings VIP flag change before, and regardless of, the callback.
                            AppConfig.vipMember = list.getMember();
                            AppSettings.setVip(AppSettings.isVipMember(AppConfig.vipMember));
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 查看个人组信息
     */
    public static void getGroupInfoById(Context context, String invite, FileCallback callback) {
        // The parameter named invite is sent as groupId here; the reply is a UserLearnGroupModel.
        Map<String, String> params = new HashMap();
        params.put("groupId", invite);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/learningGroups/getGroupInfoByGroupId",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // Like the code lookup, this only returns the group;
                                // AppConfig.currentGroup is left untouched.
                                UserLearnGroupModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), UserLearnGroupModel.class);
                                if (list != null) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 打开红包
     */
    public static void openRedPack(Context context, String id, FileCallback callback) {
        // POSTs the red pack id; the success data is mapped to InviteeModel and returned without
        // touching AppConfig.hasRedPack.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/coin/redPack/open", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // A null data object or a failed mapping gives onFailure, even though the
                        // server may have reported success.
                        InviteeModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), InviteeModel.class);
                        if (list != null) {
                            apiResult.data = list;
                            if (callback != null) {
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 组内学习记录
     */
    public static void getGroupRecordInfo(Context context, String groupId, String page, FileCallback callback) {
        // page already arrives as a String and String.valueOf leaves it unchanged, except that a
        // null page becomes the text "null".
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("page", String.valueOf(page));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/learningGroups/getGroupRecordInfo",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // Each record maps to StudyRecordModel; the list must be
                                // non-empty.
                                List<StudyRecordModel> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), StudyRecordModel.class);
                                if (list != null && list.size() > 0) {
                                    apiResult.data = list;
                                    // Adapter type 51 is set after the list is stored in data; it
                                    // is the same list object, so the callback sees the tagged
                                    // items.
                                    for (StudyRecordModel model : list) {
                                        model.setAdapterType(51);
                                    }
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取订单状态
     */
    public static void getOrderStatus(Context context, String orderId, String outTradeNo, FileCallback callback) {
        // Queries /word/orderStatus with both orderId and outTradeNo; the reply maps to an
        // OrderStatusModel.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("outTradeNo", outTradeNo);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/word/orderStatus",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // A non-null OrderStatusModel is enough for onSuccess; this
                                // handler does not check the status value inside it.
                                OrderStatusModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), OrderStatusModel.class);
                                if (list != null) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }


    /**
     * Private helper: sends isFirst as its decimal string, e.g. 1 becomes "1", and lets
     * ApiRequest.doGetToList map VideoInfo items.
     */
    private static void loadAppFeed(Context context, int isFirst, FileCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("isFirst", String.valueOf(isFirst));
        ApiRequest.doGetToList(context, params, "/feed/appFeed", VideoInfo.class, callback);
    }


    /**
     * POSTs orderId and payType to /word/payOrder; a successful reply carries a PayOrderModel in
     * data.
     */
    public static void payOrder(Context context, String orderId, String payType, FileCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payType", payType);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/word/payOrder", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // Payment details come back as an object; a missing object fails even when
                        // the status is success.
                        PayOrderModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), PayOrderModel.class);
                        if (list != null) {
                            apiResult.data = list;
                            if (callback != null) {
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 实时动态
     */
    public static void getAppFeed(Context context, int page, boolean needShuffle, FileCallback callback) {
        // Forwards to loadAppFeed; the int given as page reaches the server under the isFirst key.
        loadAppFeed(context, page, callback);
    }

    /**
     * 胶囊预告片
     */
    public static void getPreCapsuleVideos(Context context, int page, FileCallback callback) {
        // Paged GET to /word/preCapsule answered with one WordVideosModel, so success depends only
        // on a non-null object, not on how many videos it holds.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/word/preCapsule",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // The data object is mapped whole; an empty video set inside it
                                // still counts as success.
                                WordVideosModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), WordVideosModel.class);
                                if (list != null) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取学习组任务
     */
    public static void getLearnGroupTask(Context context, String groupId, int page, FileCallback callback) {
        // Tasks of one group for the given page, returned as a single LearnGroupTaskDataModel.
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("page", String.valueOf(page));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/task/getLearnGroupTask",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // The task page is wrapped in one object, so there is no size
                                // check here.
                                LearnGroupTaskDataModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), LearnGroupTaskDataModel.class);
                                if (list != null) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }


    /**
     * 退出学习组
     */
    public static void quitGroup(Context context, String groupId, FileCallback callback) {
        // POSTs groupId to /learningGroups/quitGroup; a success carries no data.
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/learningGroups/quitGroup", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // On success the cached group and its learning record are cleared before
                        // the callback, so code reading AppConfig afterwards already sees no
                        // group; a failed quit leaves all three pieces of state untouched.
                        AppConfig.currentGroup = null;
                        AppConfig.learnGroupRecord = null;
                        // An empty string, not null, is stored as the study group setting.
                        AppSettings.setStudyGroup("");
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 学习圈
     */
    public static void getLearningCircles(Context context, String page, String count, String phase, FileCallback callback) {
        // page, count and phase go in as strings, with phase sent as learningPhase; items are
        // StudyRecordModel without the adapter tag that getGroupRecordInfo applies.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("count", count);
        params.put("learningPhase", phase);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/learningCircles/getLearningCircles",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // An empty circle page is reported as onFailure.
                                List<StudyRecordModel> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), StudyRecordModel.class);
                                if (list != null && list.size() > 0) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 热门排行榜
     */
    public static void getRankingPage(Context context, int type, int count, int page, FileCallback callback) {
        // Ranking list; type, count and page are stringified, so type 1, count 20 and page 0
        // become "1", "20" and "0".
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("count", String.valueOf(count));
        params.put("page", String.valueOf(page));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/exploration/rankingPage",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // Rankings map to VideoInfo and must be non-empty.
                                List<VideoInfo> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), VideoInfo.class);
                                if (list != null && list.size() > 0) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 学习日报
     */
    public static void getLearningDailyReport(Context context, FileCallback callback) {
        // No parameters; the daily report is mapped to ShareRecordModel.
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/learningCircles/getLearningDailyReport",
                null, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // A missing report object, which makes toString throw, is
                                // delivered as onFailure like any other parse problem.
                                ShareRecordModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), ShareRecordModel.class);
                                if (list != null) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }


    /**
     * 获取背诵分享信息
     */
    public static void getReciteShare(Context context, String id, String episode, FileCallback callback) {
        // episode is already a String here, whereas getEpisodeInfo converts an int; ApiRequest
        // maps the reply to ReciteShareModel.
        Map<String, String> params = new HashMap<>();
        params.put("lexiconMetaId", id);
        params.put("episodeNumber", episode);
        ApiRequest.doGetToObject(context, params, "/word/reciteShare", ReciteShareModel.class, callback);

    }

    /**
     * 单词背诵列表
     */
    public static void getLexiconList(Context context, int page, FileCallback callback) {
        // Page of lexicons mapped by ApiRequest into ReciteInfoModel items, e.g. page 0 is sent as
        // "0".
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        ApiRequest.doGetToList(context, params, "/word/getLexiconList", ReciteInfoModel.class, callback);

    }

    /**
     * 上报单词
     */
    public static void reportEpisodeInfo(Context context, String id, int episode,
                                         String word, String style, FileCallback callback) {
        // POST through ApiRequest.doPost with lexicon id, episode number, word and style; how the
        // reply reaches the callback is decided inside ApiRequest.
        Map<String, String> params = new HashMap<>();
        params.put("lexiconMetaId", id);
        params.put("episodeNumber", String.valueOf(episode));
        params.put("word", word);
        params.put("style", style);
        ApiRequest.doPost(context, params, "/word/reportEpisodeInfo", callback);
    }

    /**
     * 连接
     */
    public static void pingUrl(Context context, String url, FileCallback callback) {
        // Issues a GET to the caller's full url rather than a path under baseUrl; both handlers
        // below are empty, so the response is discarded.
        RequestHelper.getRequest(context, url, null, new FileCallback() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(Object object) {

            }
        });
    }

    public static void reportShare(Context context, String videoId, String channel) {
        // Share report posting videoId and channel; the empty handlers ignore the outcome, so
        // callers get no result and have nothing to wait for.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("channel", channel);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/feedback/share", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(Object object) {

            }
        });
    }

    /**
     * 获取视频评论列表
     */
    public static void getVideoComments(Context context, String videoId, int page, FileCallback callback) {
        // Fetches one page of comments from /social/getVideoComments2 as a CommentDataModel.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("page", String.valueOf(page));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/social/getVideoComments2",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                CommentDataModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), CommentDataModel.class);
                                if (list != null) {
                                    // If getComments returns null, size() throws and the catch
                                    // routes the call to onFailure.
                                    if (list.getComments().size() > 0) {
                                        for (CommentModel commentModel : list.getComments()) {
                                            // Comments whose author id equals the stored user id
                                            // are tagged with adapter type 41; TextUtils.equals
                                            // treats two nulls as equal, so with no stored id,
                                            // comments lacking a user id are tagged too.
                                            if (TextUtils.equals(commentModel.getComment().getUserId(), AppSettings.getUserId())) {
                                                commentModel.setAdapterType(41);
                                            }
                                        }
                                    }
                                    if (callback != null) {
                                        // data is set only when there is a callback; the tagging
                                        // above runs either way.
                                        apiResult.data = list;
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 视频上传后服务器上报
     */
    public static void reportUploadStatus(Context context, String usage, boolean status, String objectKey,
                                          String extra,
                                          FileCallback callback) {
        // Reports an upload result: status true is sent as "1" and false as "0", together with
        // usage, objectKey and extra.
        Map<String, String> params = new HashMap<>();
        params.put("usage", usage);
        params.put("status", status ? "1" : "0");
        params.put("objectKey", objectKey);
        params.put("extra", extra);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/upload/reportUploadStatus", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // onSuccess receives the data string itself, possibly null, rather than an
                        // ApiResult.
                        String url = JsonUtils.getStringOrNull(resultJson, "data");
                        if (callback != null) {
                            callback.onSuccess(url);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    // Failure delivers only the message string, so callers of this method receive
                    // plain values in both callbacks.
                    callback.onFailure(apiResult.message);
                }

            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    // A transport failure sends the fixed text without looking at the payload.
                    callback.onFailure("连接失败");
                }
            }
        });
    }

    public static void getPreferences(Context context, FileCallback callback) {
        // Loads server preferences and stores the EULA agreement flag locally; every failure path
        // that reaches a callback resets that flag to false.
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/preferences/getPreferences", null, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // data must be a JSON object; a missing object falls through to the
                        // failure block.
                        JSONObject data = JsonUtils.getJsonObjectOrNull(resultJson, "data");
                        if (data != null) {
                            // getBoolean throws JSONException when is_agree_eula is missing or
                            // cannot be read as a boolean, which routes to the failure block and
                            // stores false.
                            AppSettings.setPrivacyService(data.getBoolean("is_agree_eula"));
                            // onSuccess receives null here, not an ApiResult; the result lives
                            // only in AppSettings.
                            callback.onSuccess(null);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    // The flag is reset only when a callback is present, and the caller receives
                    // the original response object, not an ApiResult.
                    AppSettings.setPrivacyService(false);
                    callback.onFailure(object);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    // On a transport failure the raw failure object is passed on unchanged.
                    AppSettings.setPrivacyService(false);
                    callback.onFailure(object);
                }
            }
        });
    }


    /**
     * 打赏用户
     */

    public static void rewardUser(Context context, String id, int balance, FileCallback callback) {
        // Rewards user id with balance coins, sent as coinAmount, e.g. 50 becomes "50"; the reply
        // is the updated BalanceModel.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("coinAmount", String.valueOf(balance));
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/coin/reward/rewardUser", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // Only the balance part of the wallet comes back here; nothing is written
                        // to AppSettings, unlike getCoinBalance.
                        WalletModel.BalanceModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), WalletModel.BalanceModel.class);
                        if (list != null) {
                            apiResult.data = list;
                            if (callback != null) {
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void getReciteInfo(Context context, FileCallback callback) {
        // No parameters: ApiRequest gets a null map and maps the reply to ReciteInfoModel.
        ApiRequest.doGetToObject(context, null, "/word/getReciteInfo", ReciteInfoModel.class, callback);
    }

    /**
     * 打赏用户预检
     */
    public static void preRewardUser(Context context, int balance, FileCallback callback) {
        // Pre-check for a coin reward carrying only the amount; success passes the ApiResult with
        // data unset.
        Map<String, String> params = new HashMap<>();
        params.put("coinAmount", String.valueOf(balance));
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/coin/reward/rewardUser/pre", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // The outcome is carried purely by which callback fires; no model is
                        // parsed.
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     *  获取句子评论
     */
    public static void getSentenceComments(Context context, String videoId, int serialId,
                                           int page, FileCallback callback) {
        // Comments on one sentence, identified by videoId and serialId, from
        // /textbook/imitate/sentence/comment.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("serialId", String.valueOf(serialId));
        params.put("page", String.valueOf(page));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/textbook/imitate/sentence/comment",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // Same CommentDataModel shape as the video comments.
                                CommentDataModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), CommentDataModel.class);
                                if (list != null) {
                                    if (list.getComments().size() > 0) {
                                        for (CommentModel commentModel : list.getComments()) {
                                            // The same own-comment tagging with adapter type 41 as
                                            // getVideoComments, using the id stored in
                                            // AppSettings.
                                            if (TextUtils.equals(commentModel.getComment().getUserId(), AppSettings.getUserId())) {
                                                commentModel.setAdapterType(41);
                                            }
                                        }
                                    }
                                    if (callback != null) {
                                        apiResult.data = list;
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 打赏视频
     */

    public static void rewardVideo(Context context, String id, String goodsId, FileCallback callback) {
        // Success data is a whole WalletModel, not a
        // BalanceModel as in rewardUser.
        Map<String, String> params = new HashMap<>();
        // goodsId is already a String; String.valueOf only turns a null into "null".
        params.put("id", id);
        params.put("goodsId", String.valueOf(goodsId));
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/coin/reward/rewardVideo", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // A non-null WalletModel is required for success.
                        WalletModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), WalletModel.class);
                        if (list != null) {
                            apiResult.data = list;
                            if (callback != null) {
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void getFilmSentenceInfo(Context context, String ids, FileCallback callback) {
        // ids is passed as a single string; FilmSentenceData tells ApiRequest how to map each list
        // entry.
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        ApiRequest.doGetToList(context, params, "/filmCapsule/getSentenceInfo", FilmSentenceData.class, callback);
    }

    /**
     * 虚拟商品打赏视频预检
     */
    public static void preRewardVideo(Context context, String goodsId, FileCallback callback) {
        // Pre-check for a goods reward; like preRewardUser it passes an ApiResult with no data.
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", String.valueOf(goodsId));
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/coin/reward/rewardVideo/pre", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    // Only the status matters here; an empty data member is fine.
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void getFilmSentenceList(Context context, String filmId,
                                           int glide, int startTime, FileCallback callback) {
        // Loads a film's sentence list; startTime is sent as tsOrder and glide as its decimal
        // string, e.g. glide 1 and startTime 30 go out as "1" and "30".
        Map<String, String> params = new HashMap<>();
        params.put("filmId", filmId);
        params.put("glide", String.valueOf(glide));
        params.put("tsOrder", String.valueOf(startTime));
        // Debug log of the two numeric arguments before the request.
        Log.i("Wdddd", glide + "  " + startTime);
        ApiRequest.doGetToObject(context, params, "/filmCapsule/getSentenceList", FilmSentenceList.class, callback);
    }

    /**
     * 点赞胶囊
     */
    public static void setCapsule(Context context, String videoId, String word, String style, FileCallback callback) {
        // The style argument is sent under the key valid, together with videoId and word.
        Map<String, String> params = new HashMap<>();
        params.put("valid", style);
        params.put("videoId", videoId);
        params.put("word", word);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/word/setCapsule", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // data holds whatever getIntOrNull reads from the data member, which
                        // callers should be ready to find null.
                        apiResult.data = JsonUtils.getIntOrNull(resultJson, "data");
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }

            }
        });

    }

    public static void getSentenceShare(Context context, int id, FileCallback callback) {
        // The int id is stringified, so 7 becomes "7"; ApiRequest maps the reply to SentenceShare.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        ApiRequest.doGetToObject(context, params, "/filmCapsule/getSentenceShare", SentenceShare.class, callback);
    }

    public static void setGroupInfo(Context context, String json, FileCallback callback) {
        // json is a ready-made string sent as unitInfo; the updated group comes back in data but,
        // unlike createGroup, is not stored in AppConfig.currentGroup.
        Map<String, String> params = new HashMap<>();
        params.put("unitInfo", json);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/learningGroups/setGroupInfo", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // The returned group is UserLearnGroupModel, the same type
                        // getGroupInfoById yields.
                        UserLearnGroupModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), UserLearnGroupModel.class);
                        if (list != null) {
                            apiResult.data = list;
                            if (callback != null) {
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 获取打卡上传配置
     */
    public static void getSignApply(Context context, int style, FileCallback callback) {
        // Goes through getRequestNoRetry rather than getRequest; style is stringified and the
        // reply is an ImageApplyModel.
        Map<String, String> params = new HashMap<>();
        params.put("style", String.valueOf(style));
        RequestHelper.getRequestNoRetry(context, ApiEndpoints.baseUrl + "/upload/getSignApply", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // A missing apply object throws on toString and ends in onFailure.
                        ImageApplyModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), ImageApplyModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 完成任务
     */
    public static void setLearnGroupTaskInfo(Context context, String groupId, String taskId,
                                             String extendInfo, FileCallback callback) {
        // Marks a task of a group as done; extendInfo is passed through as given, null included.
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("taskId", taskId);
        params.put("extendInfo", extendInfo);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/task/setLearnGroupTaskInfo", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    // No model is parsed; success is only the server status.
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void getTaskByStyle(Context context, int style, FileCallback callback) {
        // Tasks for one style; an empty TaskModel array is reported as onFailure.
        Map<String, String> params = new HashMap<>();
        params.put("style", String.valueOf(style));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/task/getTaskInfoByStyle", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        List<TaskModel> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), TaskModel.class);
                        // data is attached inside the callback check, so the list is only kept
                        // when someone will read it.
                        if (list != null && list.size() > 0) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void setMyInfo(Context context, String json, FileCallback callback) {
        // Sends the caller's JSON string under the key data to /user/setMyInfo; a success carries
        // no parsed model.
        Map<String, String> params = new HashMap<>();
        params.put("data", json);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/user/setMyInfo", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void addComment(Context context, String videoId, WordImitateInfoModel imitate,
                                  FileCallback callback) {
        // Serialises imitate with JsonUtils.toJson into commentUnify; a null imitate is handed to
        // toJson as is.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("commentUnify", JsonUtils.toJson(imitate));
        // An imitation is counted locally only for a signed-in user whose imitate has a non-empty
        // URL, and the count rises before the request is sent, so it increases even if the server
        // later rejects the comment.
        if (AppSettings.isLoggedIn() && imitate != null && !TextUtils.isEmpty(imitate.getUrl())) {
            AppSettings.setImitateCount(AppSettings.getImitateCount() + 1);
            // The note level mixes play time and imitations with integer division: seconds / 10 /
            // 60 plus imitations / 10; 1500 seconds and 25 imitations give 2 + 2 = 4.
            int note = (int) (AppSettings.getVideoPlaySecond() / 10 / 60) +
                    AppSettings.getImitateCount() / 10;
            // The event is posted only when the level changes, so further comments inside the same
            // band post nothing.
            if (note != AppSettings.getStudyCircleNote()) {
                AppSettings.setStudyCircleNote(note);
                EventBus.getDefault().post(new StudyNoteEvent(note, false));
            }
        }
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/social/addComment", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    // Logs the whole response body under a debug tag.
                    Log.i("Wddddd", "addComment " + object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // The reply is the newly created comment, mapped to CommentModel.Comment.
                        CommentModel.Comment model = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), CommentModel.Comment.class);
                        if (model != null) {
                            if (callback != null) {
                                apiResult.data = model;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                // The failure payload is logged before it is parsed.
                Log.i("Wddddd", " addComment " + object);
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void getTextbookCatalog(Context context, FileCallback callback) {
        // Grade catalog with no parameters; it must be a non-empty GradeModel array.
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/textbook/getTextbookCatalog", null, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // A null or empty catalog is reported as onFailure.
                        List<GradeModel> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), GradeModel.class);
                        if (list != null && list.size() > 0) {
                            apiResult.data = list;
                            if (callback != null) {
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void setNotices(Context context, NoticeModel model, FileCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The NoticeModel is serialised to JSON and sent as notices.
        params.put("notices", JsonUtils.toJson(model));
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/message/setNotices", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    // Success passes the ApiResult with no data.
                    if (apiResult.isSuccess()) {

                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void addLearningReport(Context context, String report, String phase, FileCallback callback) {
        // report is sent as reportPic together with learningPhase; a success carries no data.
        Map<String, String> params = new HashMap<>();
        params.put("reportPic", report);
        params.put("learningPhase", phase);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/learningCircles/addLearningReport", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    // The report is accepted or rejected purely by the server status.
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void getTextbookVideos(Context context, String videoId, String isGlide, FileCallback callback) {
        // isGlide is a string passed straight through; the reply must be a non-empty VideoInfo
        // list.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("isGlide", isGlide);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/textbook/getTextbookVideo", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // Items are delivered without adapter changes.
                        List<VideoInfo> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), VideoInfo.class);
                        if (list != null && list.size() > 0) {
                            apiResult.data = list;
                            if (callback != null) {
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void setOverlook(Context context, String videoId, String word, FileCallback callback) {
        // Marks a word of a video through /word/setOverlook; success has no data.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("word", word);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/word/setOverlook", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 学习圈点赞
     */
    public static void likeLearningCircle(Context context, String recordId, int type, FileCallback callback) {
        // type becomes the action parameter as a decimal string, e.g. 1 becomes "1".
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        params.put("action", String.valueOf(type));
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/learningCircles/addLikeLearningCircles", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    // No model is parsed from the reply.
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 获取今日社交数据
     */
    public static void getTodaySocial(Context context, FileCallback callback) {
        // Today's social counts with no parameters, mapped to TodaySocialModel.
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/user/getTodaySocial", null, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        TodaySocialModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), TodaySocialModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                // This failure handler never parses the payload, so only the default message
                // reaches the caller.
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 播放模式修改
     */
    public static void setPlayMode(Context context, int tag, FileCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The play mode is sent as play_mode in a GET to /preferences/setPreferences, e.g. tag 2
        // becomes "2".
        params.put("play_mode", String.valueOf(tag));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/preferences/setPreferences", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    // Success only reflects the status; the setting is not stored locally here.
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    // The raw failure object is forwarded unchanged, so onFailure here may receive
                    // something other than the ApiResult that the success-path failure gives.
                    callback.onFailure(object);
                }
            }
        });
    }

    /**
     * 新增UGC视频
     */
    public static void addUgcVideo(Context context, UploadRawModel model, FileCallback callback) {
        Map<String, String> params = new HashMap<>();
        // UploadRawModel is serialised into videoInfo; the reply's data is read as a string.
        params.put("videoInfo", JsonUtils.toJson(model));
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/ugc/addUgcVideo", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // data is the value getStringOrNull reads and may be null; success does
                        // not depend on it.
                        apiResult.data = JsonUtils.getStringOrNull(resultJson, "data");
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void getUgcVideoList(Context context, int page, int isFirst, FileCallback callback) {
        // page and isFirst are ints converted to strings, e.g. 0 and 1 become "0" and "1".
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("isFirst", String.valueOf(isFirst));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/ugc/getUgcVideoList", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // An empty UGC page is reported as onFailure.
                        List<VideoInfo> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), VideoInfo.class);
                        if (list != null && list.size() > 0) {
                            apiResult.data = list;
                            if (callback != null) {
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void setPushToken(Context context, String token, FileCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Registers a push token, with style always sent as "0".
        params.put("token", token);
        params.put("style", "0");
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/message/setPushToken", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    // Success carries no data.
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     *  上次播放视频上报
     */
    public static void addUserLastChapterVideo(Context context, String videoId, FileCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Reports the chapter video last played.
        params.put("videoId", videoId);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/textbook/addUserLastChapterVideo",
                params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        String data = JsonUtils.getStringOrNull(resultJson, "data");
                        // Success also needs a non-empty data string; an empty or null string ends
                        // in onFailure even when the status passed.
                        if (!TextUtils.isEmpty(data)) {
                            if (callback != null) {
                                apiResult.data = data;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 获取课程列表
     */
    public static void getUserBookModule(Context context, FileCallback callback) {
        // Same TextBookModuleModel as getBookModule, fetched for the current user with no
        // parameters.
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/learningGroups/getUserBookModule", null, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // A null or unmappable module object leads to onFailure.
                        TextBookModuleModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), TextBookModuleModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 背诵设置
     */
    public static void setReciteInfo(Context context, String id, String episode, FileCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Both id and episode strings are POSTed via ApiRequest.doPost.
        params.put("lexiconMetaId", id);
        params.put("episodeNumber", episode);
        ApiRequest.doPost(context, params, "/word/setReciteInfo", callback);
    }

    public static void addVideoRepeat(Context context, String videoId, int count) {
        // Repeat count report; count is stringified, e.g. 3 becomes "3", and the empty handlers
        // ignore the result.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("repeatCount", String.valueOf(count));
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/learningCircles/addVideoRepeat",
                params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(Object object) {

            }
        });
    }

    /**
     * 获取用户学习组信息
     */
    public static void getUserGroupInfo(Context context, String id, FileCallback callback) {
        Map<String, String> params = new HashMap();
        // Group of queryUserId, mapped to UserLearnGroupModel.
        params.put("queryUserId", id);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/learningGroups/getUserGroupInfo",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // Nothing is cached from the lookup.
                                UserLearnGroupModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), UserLearnGroupModel.class);
                                if (list != null) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    public static void setPreference(Context context, String key, String value, FileCallback callback) {
        // Generic key/value preference write, POSTed to /preferences/set.
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("value", value);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/preferences/set",
                params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    // Success carries no data.
                    if (apiResult.isSuccess()) {

                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 设置单词为学习
     */
    public static void addWordLearn(Context context, String word, String videoId, FileCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Adds a word with its video id, sent as video_id; addWordToLearnList posts to the same
        // path with only the word, through ApiRequest.
        params.put("word", word);
        params.put("video_id", videoId);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/word/learn/add",
                params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    // Success carries no data.
                    if (apiResult.isSuccess()) {

                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 获取个人信息
     */
    public static void getUserInfo(Context context, String queryUserId, String needFollow, FileCallback callback) {
        Map<String, String> params = new HashMap<>();
        // needFollow is a string passed through; mapping into UserInfo happens in ApiRequest.
        params.put("queryUserId", queryUserId);
        params.put("needFollow", needFollow);
        ApiRequest.doGetToObject(context, params, "/user/obtainUserInfo", UserInfo.class, callback);

    }

    /**
     * 句子评论
     */
    public static void setSentenceInfo(Context context, int sentenceId, WordImitateInfoModel imitate, FileCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Posts the imitation for a sentence, whose int id becomes its decimal string;
        // ApiRequest.doPostToObject maps the reply to FilmSentenceData.
        params.put("id", String.valueOf(sentenceId));
        params.put("commentUnify", JsonUtils.toJson(imitate));
        ApiRequest.doPostToObject(context, params, "/filmCapsule/setSentenceInfo", FilmSentenceData.class, callback);
    }

    public static void applyWordImitate(Context context, String key, FileCallback callback) {
        // Uses postRequest rather than postWithLog; key goes out as usage and the reply is an
        // ImageApplyModel.
        Map<String, String> params = new HashMap<>();
        params.put("usage", key);
        RequestHelper.postRequest(context, ApiEndpoints.baseUrl + "/upload/wordImitateApply",
                params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // A missing apply object throws on toString and ends in onFailure.
                        ImageApplyModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), ImageApplyModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 获取上次播放视频
     */
    public static void getUserLastChapterVideo(Context context, FileCallback callback) {
        // Fetches the chapter video last played, with no parameters.
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/textbook/getUserLastChapterVideo", null, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                // This log and its cast sit outside the try, so a non-String payload throws out of
                // onSuccess instead of reaching the onFailure path below.
                Log.i("wdddd", (String) object);
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // The data object is mapped to VideoInfo.Video, the nested video type, not
                        // to a full VideoInfo.
                        VideoInfo.Video list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), VideoInfo.Video.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }


    /**
     * 分享消息
     */
    public static void getShareInfo(Context context, String id, String style, String platform,
                                    String word, FileCallback callback) {
        // style is sent as type, together with id, platform and word; the reply is a
        // ShareInfoModel.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", style);
        params.put("platform", platform);
        params.put("word", word);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/share/shareInfo", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // A missing share object throws on toString and ends in onFailure.
                        ShareInfoModel shareInfoModel = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), ShareInfoModel.class);
                        if (shareInfoModel != null) {
                            if (callback != null) {
                                apiResult.data = shareInfoModel;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }


    /**
     * 打赏余额
     */
    public static void getCoinBalance(Context context, FileCallback callback) {
        // Reads the coin balance with no parameters.
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/coin/balance", null, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        WalletModel.BalanceModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), WalletModel.BalanceModel.class);
                        if (list != null) {
                            apiResult.data = list;
                            // The amount is cached in AppSettings before the callback check, so it
                            // updates even without a callback.
                            AppSettings.setUserAmount(list.getAmount());
                            if (callback != null) {
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 获取个人学习卡片
     */
    public static void getUserLearningCards(Context context, String queryUserId, FileCallback callback) {
        // Learning cards of queryUserId, mapped to UserStudyRecordDataModel.
        Map<String, String> params = new HashMap();
        params.put("queryUserId", queryUserId);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/learningCircles/getUserLearningCards",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // A missing data object throws on toString and ends in onFailure.
                                UserStudyRecordDataModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), UserStudyRecordDataModel.class);
                                if (list != null) {
                                    apiResult.data = list;
                                    if (callback != null) {
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * Synchronous: blocks the calling thread until postSync returns, then hands back the server's
     * data string.
     */
    public static String signContent(Context context, String usage, String data) {
        Map<String, String> params = new HashMap<>();
        params.put("usage", usage);
        params.put("content", data);
        Response result = RequestHelper.postSync(context, ApiEndpoints.baseUrl + "/upload/signContent", params);
        // The default return is the empty string, kept for a null response, an unsuccessful HTTP
        // status, a non-success server status or any exception.
        String ret = "";
        if (result != null && result.isSuccessful()) {
            try {
                ApiResult apiResult = new ApiResult();
                // Reading the body with string() loads it whole and also closes it.
                JSONObject resultJson = new JSONObject(result.body().string());
                apiResult.parse(resultJson);
                if (apiResult.isSuccess()) {
                    // If getStringOrNull returns null, the method returns null rather than the
                    // empty default.
                    ret = JsonUtils.getStringOrNull(resultJson, "data");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (result != null && result.body() != null) {
            // Only unsuccessful responses with a body reach this close; successful ones were
            // closed by reading the body.
            result.body().close();
        }
        return ret;
    }

    /**
     * 获取单词胶囊列表
     */
    public static void getWordCapsule(Context context, String id, String word, int page,
                                      String source, FileCallback callback) {
        // Word capsule page for a video and word; id goes out as videoId, page as its decimal
        // string and source as given.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", id);
        params.put("word", word);
        params.put("page", String.valueOf(page));
        params.put("source", source);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/word/capsule", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    // This log is inside the try, so a ClassCastException from it is caught and
                    // leads to onFailure.
                    Log.i("wdddd", (String) object);
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // The whole capsule page is one WordVideosModel, so there is no size
                        // check.
                        WordVideosModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), WordVideosModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 获取个人学习圈
     */
    public static void getUserLearningCircles(Context context, String page, String count,
                                              String queryUserId, FileCallback callback) {
        // Study records of queryUserId with page and count as strings; an empty page means
        // onFailure.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("count", count);
        params.put("queryUserId", queryUserId);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/learningCircles/getUserLearningCircles", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // Items carry no adapter tag here.
                        List<StudyRecordModel> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), StudyRecordModel.class);
                        if (list != null && list.size() > 0) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 加入背诵列表
     */
    public static void addWordToLearnList(Context context, String word, FileCallback callback) {
        // Sends only word to /word/learn/add through ApiRequest.doPost, the path addWordLearn
        // posts to with a video id.
        Map<String, String> params = new HashMap<>();
        params.put("word", word);
        ApiRequest.doPost(context, params, "/word/learn/add", callback);
    }

    /**
     * 获取分类首页
     */
    public static void getCategoryPage(Context context, FileCallback callback) {
        // Category home page with no parameters, mapped to ClassifyMainModel.
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/exploration/categoryPage", null, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // A null page object leads to onFailure.
                        ClassifyMainModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), ClassifyMainModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }


    /**
     * 获取用户选项字段
     */
    public static void getUserOptionInfo(Context context, FileCallback callback) {
        // User option fields with no parameters, mapped to UserOptionInfoModel.
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/user/getOptionInfo", null, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        UserOptionInfoModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), UserOptionInfoModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                // This failure handler returns only the default message and ignores the payload.
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 单词释义
     */

    public static void translateWord(Context context, String word, String id, String source,
                                     FileCallback callback) {
        // Word definition; id is sent as video_id and source as given.
        Map<String, String> params = new HashMap<>();
        params.put("word", word);
        params.put("video_id", id);
        params.put("source", source);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/word/translate", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // The definition maps to WordModel, the same type the learn list uses.
                        WordModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), WordModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 分类任意二级分页
     */
    public static void getCategoryVideos(Context context, int page, int count,
                                         String categoryName, FileCallback callback) {
        // Videos of one category name, paged by page and count.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        params.put("categoryName", categoryName);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/category/videos",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // An empty category page is reported as onFailure.
                                List<VideoInfo> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), VideoInfo.class);
                                if (list != null && list.size() > 0) {
                                    if (callback != null) {
                                        apiResult.data = list;
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取UGC视频
     */
    public static void getUserUgcVideos(Context context, String id, int page, FileCallback callback) {
        // UGC videos of queryUserId, paged by page only.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("queryUserId", id);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/ugc/getUserUgcVideoList",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // An empty list is reported as onFailure.
                                List<VideoInfo> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), VideoInfo.class);
                                if (list != null && list.size() > 0) {
                                    if (callback != null) {
                                        apiResult.data = list;
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 上报句子播放
     */
    public static void reportTsPlay(Context context, long tsId, String videoId, String source,
                                    FileCallback callback) {
        // Reports a sentence play; tsId is a long turned into its decimal string, e.g. 12345L
        // becomes "12345".
        Map<String, String> params = new HashMap();
        params.put("videoId", videoId);
        params.put("source", source);
        params.put("tsId", String.valueOf(tsId));
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/feedback/tsPlay", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    // Success carries no data.
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 创建学习组
     */
    public static void createGroup(Context context, String json, FileCallback callback) {
        // Sends the unitInfo JSON string, the same key setGroupInfo uses.
        Map<String, String> params = new HashMap<>();
        params.put("unitInfo", json);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/learningGroups/createGroup", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        UserLearnGroupModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), UserLearnGroupModel.class);
                        if (list != null) {
                            // The new group becomes AppConfig.currentGroup before the callback runs,
                            // even when no callback was given.
                            AppConfig.currentGroup = list;
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }


    /**
     * 获取视频分类
     */
    public static void getVideoCategoryTree(Context context, FileCallback callback) {
        // Category tree with no parameters, as a non-empty VideoCategory list.
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/ugc/getVideoCategoryTree", null, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        List<VideoCategory> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), VideoCategory.class);
                        if (list != null && list.size() > 0) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }


    public static void getUserConceptVideos(Context context, int page, FileCallback callback) {
        // Concept videos for the current user, paged.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/video/userConcept",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // Items must be non-empty VideoInfo entries.
                                List<VideoInfo> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), VideoInfo.class);
                                if (list != null && list.size() > 0) {
                                    if (callback != null) {
                                        apiResult.data = list;
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    public static void createOrder(Context context, String id, FileCallback callback) {
        // id is sent as wareId; String.valueOf only changes a null into "null".
        Map<String, String> params = new HashMap<>();
        params.put("wareId", String.valueOf(id));
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/word/createOrder", params,
                new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // The reply maps to OrderModel.
                        OrderModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), OrderModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Logs the exception message under its own tag before the stack trace.
                    Log.i("weee", "createOrder " + e.getMessage());
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void getVideoInfo(Context context, String id, FileCallback callback) {
        // VideoInfo for one video id.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", id);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/userVideo/getVideoInfo", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // Unlike the list endpoints, data here is a single VideoInfo object.
                        VideoInfo data = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), VideoInfo.class);
                        if (data != null) {
                            if (callback != null) {
                                apiResult.data = data;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    // This failure handler does not parse the payload.
                    apiResult.message = "连接失败";
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void applyVideoUpload(Context context, String type, String title,
                                        String repeatId, FileCallback callback) {
        // info is a JSON object string built with Gson's JsonObject holding title and repeatId,
        // sent next to usage.
        Map<String, String> params = new HashMap<>();
        params.put("usage", type);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("title", title);
        jsonObject.addProperty("repeatId", repeatId);
        params.put("info", jsonObject.toString());
        // Uses postRequest, as the other apply calls in this class do.
        RequestHelper.postRequest(context, ApiEndpoints.baseUrl + "/upload/videoApply",
                params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // The reply maps to VideoApplyModel.
                        VideoApplyModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), VideoApplyModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void deleteComment(Context context, String id, FileCallback callback) {
        // The comment id is sent as commentId; success carries no data.
        Map<String, String> params = new HashMap<>();
        params.put("commentId", id);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/social/deleteComment", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 我的钱包
     */
    public static void getWallet(Context context, FileCallback callback) {
        // Full wallet with no parameters, the same WalletModel type rewardVideo returns.
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/coin/wallet", null, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // A null wallet object leads to onFailure.
                        WalletModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), WalletModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 获取标签视频
     */
    public static void getTagVideos(Context context, int page, String tag, FileCallback callback) {
        // tag is sent as tagId; ApiRequest maps the VideoInfo list.
        Map<String, String> params = new HashMap<>();
        params.put("tagId", tag);
        params.put("page", String.valueOf(page));
        ApiRequest.doGetToList(context, params, "/tag/videoList", VideoInfo.class, callback);
    }

    public static void deleteUserVideo(Context context, String id, FileCallback callback) {
        // The video id is sent as videoId; success carries no data.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", id);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/userVideo/delete", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 获取单词评论列表
     */
    public static void getWordComments(Context context, String videoId, String word, int page, FileCallback callback) {
        // Word comments for a video, paged.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("word", word);
        params.put("page", String.valueOf(page));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/textbook/imitate/word/comment", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        CommentDataModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), CommentDataModel.class);
                        if (list != null) {
                            if (list.getComments().size() > 0) {
                                for (CommentModel commentModel : list.getComments()) {
                                    // The same adapter type 41 tagging of the stored user's own
                                    // comments.
                                    if (TextUtils.equals(commentModel.getComment().getUserId(), AppSettings.getUserId())) {
                                        commentModel.setAdapterType(41);
                                    }
                                }
                            }
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }


    /**
     * 获取视频打赏
     */
    public static void getVideoRewardHistory(Context context, int page, int count, String id, FileCallback callback) {
        // Reward history of one video, paged by page and count.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        params.put("videoId", id);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/coin/reward/video/history",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                List<CoinRecordModel> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), CoinRecordModel.class);
                                // Only a null list fails here: an empty array is delivered as a
                                // successful empty list, unlike getRewardHistory.
                                if (list != null) {
                                    if (list.size() > 0) {
                                        for (CoinRecordModel coinRecordModel : list) {
                                            // Adapter type 28 is set on each record before
                                            // delivery.
                                            coinRecordModel.setAdapterType(28);
                                        }
                                    }
                                    if (callback != null) {
                                        apiResult.data = list;
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    public static void assessEpisodeWords(Context context, String id, int episode,
                                          String word, FileCallback callback) {
        // word is sent under the plural key words; ApiRequest maps the reply to
        // EpisodeAssessModel.
        Map<String, String> params = new HashMap<>();
        params.put("lexiconMetaId", id);
        params.put("episodeNumber", String.valueOf(episode));
        params.put("words", word);
        ApiRequest.doGetToObject(context, params, "/word/episodeWordAssess",
                EpisodeAssessModel.class, callback);
    }

    /**
     * 获取单词学习列表
     */
    public static void getWordLearnList(Context context, int page, int count, FileCallback callback) {
        // Learn list paged by page and count.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/word/learn/list",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                // An empty learn list is reported as onFailure.
                                List<WordModel> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), WordModel.class);
                                if (list != null && list.size() > 0) {
                                    if (callback != null) {
                                        apiResult.data = list;
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取所有句子
     */
    public static void getVideoSentences(Context context, String id, FileCallback callback) {
        // All sentences of one video.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", id);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/textbook/imitate/sentence/videoSentence", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // Items map to SentenceModel and must be non-empty.
                        List<SentenceModel> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), SentenceModel.class);
                        if (list != null && list.size() > 0) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void getEpisodeWordCapsule(Context context, String lexiconId, int episodeId,
                                             String word, int page, FileCallback callback) {
        // The int episodeId is sent as episodeNumber and page as its decimal string.
        Map<String, String> params = new HashMap<>();
        params.put("lexiconMetaId", lexiconId);
        params.put("episodeNumber", String.valueOf(episodeId));
        params.put("word", word);
        params.put("page", String.valueOf(page));
        ApiRequest.doGetToObject(context, params, "/word/episodeWordCapsule",
                WordVideosModel.class, callback);
    }

    /**
     * 首页模块
     */
    public static void getHome(Context context, FileCallback callback) {
        // isFirst is "1" until a response reaches onSuccess and "0" from then on.
        Map<String, String> params = new HashMap<>();
        params.put("isFirst", AppSettings.getIsFirstInstall() ? "1" : "0");
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/home", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                // The first-install flag is cleared as soon as any response body arrives, before
                // parsing or the status check, so even a non-success reply counts; a transport
                // failure keeps it set and the next call sends "1" again.
                if (AppSettings.getIsFirstInstall()) {
                    AppSettings.setIsFirstInstall(false);
                }
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        RedPackHomeModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), RedPackHomeModel.class);
                        if (list != null) {
                            apiResult.data = list;
                            // redPackHome is published before hasRedPack is computed; if
                            // getRedPack returns null, the NullPointerException leaves redPackHome
                            // set, hasRedPack unchanged and the callback on onFailure.
                            AppConfig.redPackHome = list;
                            // hasRedPack is true exactly when the red pack has a non-empty id.
                            AppConfig.hasRedPack = !TextUtils.isEmpty(list.getRedPack().getId());
                            if (callback != null) {
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }


    public static void getVideoWords(Context context, String id, FileCallback callback) {
        // Words of one video.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", id);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/textbook/imitate/word/videoWord", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        List<WordModel> list = JsonUtils.fromJsonList(JsonUtils.getJsonArrayOrNull(resultJson, "data").toString(), WordModel.class);
                        if (list != null && list.size() > 0) {
                            for (WordModel word : list) {
                                // Each word gets adapter type 46 before delivery.
                                word.setAdapterType(46);
                            }
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void reportVideoPlay(Context context, VideoInfo.Video video,
                                       CommonPlayerManager cacheManger, String source) {
        // A null video means there is nothing to report.
        if (video == null) {
            return;
        }
        // The player position is divided by 1000 with integer division, e.g. 83500 becomes 83.
        long currentStayTime = cacheManger.getCurrentPosition() / 1000;
        long duration = video.getDuration();
        // The video's own duration is replaced only when the player reports a positive one, which
        // is also divided by 1000, e.g. 120000 gives 120.
        if (cacheManger.getDuration() > 0) {
            duration = cacheManger.getDuration() / 1000;
        }
        // The resolution is width and height joined by x, e.g. 1280 and 720 give "1280x720"; the
        // report itself runs on the thread pool.
        reportPlayAsync(context, video.getVideoId(), currentStayTime, false,
                duration, video.getWidth() + "x" + video.getHeight(), source);
    }

    public static void getImageApply(Context context, String type, FileCallback callback) {
        // The usage type is sent as usage; the reply maps to ImageApplyModel.
        Map<String, String> params = new HashMap<>();
        params.put("usage", type);
        RequestHelper.postRequest(context, ApiEndpoints.baseUrl + "/upload/imageApply", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        ImageApplyModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), ImageApplyModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }


    public static void getWordCapsuleMemberDetail(Context context, FileCallback callback) {
        // Membership detail with no parameters, mapped to WordGoodModel.
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/word/wordCapsuleMemberDetail", null, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        WordGoodModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), WordGoodModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void reportPlayAsync(Context context, String videoId, long currentStayTime, boolean isFinish,
                                       long duration, String resolution, String source) {
        // Queues reportPlay on ThreadUtil's pool, so this returns at once and reportPlay's
        // settings writes, event post and request run on a pool thread.
        ThreadUtil.submitToPool(() ->
                reportPlayInBackground(context, videoId, currentStayTime, isFinish, duration, resolution, source));
    }

    public static void joinGroup(Context context, String groupCode, String groupId, FileCallback callback) {
        // Sends both groupCode and groupId; unlike createGroup, the joined group is only returned
        // and not stored in AppConfig.
        Map<String, String> params = new HashMap<>();
        params.put("groupCode", groupCode);
        params.put("groupId", groupId);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/learningGroups/joinGroup", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        UserLearnGroupModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), UserLearnGroupModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void reportPlay(Context context, String videoId, long currentStayTime,
                                  boolean isFinish, long duration, String resolution,
                                  String source) {
        // Builds the play report; the stay time is clamped against the duration before it is put
        // into the map.
        Map<String, String> params = new HashMap();
        params.put("videoId", videoId);
        // A stay longer than the duration is clamped and counted as a finished play: stay 130 with
        // duration 120 sends stayTime 120 and finishPlay 1. A duration of 0 clamps any positive
        // stay to 0, which the check below then drops.
        if (duration < currentStayTime) {
            currentStayTime = duration;
            isFinish = true;
        }
        params.put("stayTime", String.valueOf(currentStayTime));
        params.put("duration", String.valueOf(duration));
        params.put("finishPlay", isFinish ? "1" : "0");
        params.put("size", resolution);
        params.put("source", source);
        // abTest carries the home video local mode setting.
        params.put("abTest", String.valueOf(AppSettings.getHomeVideoLocalMode()));
        // Nothing is counted or sent for a non-positive stay; the map built above is discarded.
        if (currentStayTime <= 0) {
            return;
        }
        //正常登录情况下完成单词学习圈统计
        if (AppSettings.isLoggedIn()) {
            // Play seconds accumulate only for a signed-in user, and only after the clamp.
            AppSettings.setVideoPlaySecond(AppSettings.getVideoPlaySecond() + currentStayTime);
            // The cast binds to the seconds total before the divisions; 1500 seconds and 25
            // imitations give 1500/10/60 = 2 plus 25/10 = 2, note 4, the same formula addComment
            // uses.
            int note = (int) AppSettings.getVideoPlaySecond() / 10 / 60 +
                    AppSettings.getImitateCount() / 10;
            if (note != AppSettings.getStudyCircleNote()) {
                AppSettings.setStudyCircleNote(note);
                // Posted only when the note value moves, e.g. from 3 to 4.
                EventBus.getDefault().post(new StudyNoteEvent(note, false));
            }
        }
        // Both handlers are empty, so the report's outcome never reaches any caller.
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/feedback/play", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(Object object) {

            }
        });
    }

    private static void reportPlayInBackground(Context context, String videoId, long currentStayTime,
                                               boolean isFinish, long duration, String resolution, String source) {
        // Pool-side entry that forwards every argument unchanged to reportPlay.
        reportPlay(context, videoId, currentStayTime, isFinish, duration, resolution, source);
    }

    public static void submitFeedback(Context context, String videoId, String type, String subtype,
                                      String content, FileCallback callback) {
        // subtype is sent as subType and content as msg.
        Map<String, String> params = new HashMap();
        params.put("videoId", videoId);
        params.put("type", type);
        params.put("subType", subtype);
        params.put("msg", content);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/feedback/feedback", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    // This failure handler ignores the payload and returns only the default
                    // message.
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void getVideoLearnWords(Context context, String id, FileCallback callback) {
        // Learn words of one video, as a single LearnWordModel.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", id);
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/video/learnWords", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        // A null data object leads to onFailure.
                        LearnWordModel list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), LearnWordModel.class);
                        if (list != null) {
                            if (callback != null) {
                                apiResult.data = list;
                                callback.onSuccess(apiResult);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void feedbackCapsule(Context context, int style, String videoId, String word,
                                       FileCallback callback) {
        // style is stringified, e.g. 1 becomes "1", and sent with videoId and word.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("word", word);
        params.put("style", String.valueOf(style));
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/word/feedbackCapsule", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 点赞
     */
    public static void likeTarget(Context context, String targetId, int style, String targetType, FileCallback callback) {
        // style is sent as action, with targetId and targetType.
        Map<String, String> params = new HashMap();
        params.put("targetId", targetId);
        params.put("action", String.valueOf(style));
        params.put("targetType", targetType);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/social/like", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    // This failure handler ignores the payload.
                    apiResult.message = "连接失败";
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    public static void getFirstConceptVideo(Context context, int page, FileCallback callback) {
        // First concept video for a page, returned as a single VideoInfo rather than a list.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        RequestHelper.getRequest(context, ApiEndpoints.baseUrl + "/video/firstConcept",
                params, new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ApiResult apiResult = new ApiResult();
                        try {
                            JSONObject resultJson = new JSONObject((String) object);
                            apiResult.parse(resultJson);
                            if (apiResult.isSuccess()) {
                                VideoInfo list = JsonUtils.fromJson(JsonUtils.getJsonObjectOrNull(resultJson, "data").toString(), VideoInfo.class);
                                if (list != null) {
                                    if (callback != null) {
                                        apiResult.data = list;
                                        callback.onSuccess(apiResult);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure(apiResult);
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        if (callback != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.message = "连接失败";
                            if (object instanceof String) {
                                try {
                                    apiResult.parse(new JSONObject((String) object));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.onFailure(apiResult);
                        }
                    }
                });
    }

    public static void likeComment(Context context, String id, int style, FileCallback callback) {
        // The comment id goes out as commentId and style as action.
        Map<String, String> params = new HashMap();
        params.put("commentId", id);
        params.put("action", String.valueOf(style));
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/social/likeComment", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            // onSuccess receives an empty String and onFailure a message String,
                            // never an ApiResult.
                            callback.onSuccess("");
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult.message);
                }

            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    // A transport failure passes the fixed text.
                    callback.onFailure("连接失败");
                }
            }
        });
    }


    /**
     * 关注
     */
    public static void followUser(Context context, String userId, String style, FileCallback callback) {
        // userId is sent as beenFollowedUserId and style as action.
        Map<String, String> params = new HashMap();
        params.put("beenFollowedUserId", userId);
        params.put("action", style);
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/social/follow", params, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    // Status code 4000 is passed to onSuccess alongside a normal success.
                    if (apiResult.isSuccess() || apiResult.code == 4000) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }

    /**
     * 退出登录
     */
    public static void logout(Context context, FileCallback callback) {
        // POST with a null parameter map; this method itself writes nothing to AppSettings or
        // AppConfig.
        RequestHelper.postWithLog(context, ApiEndpoints.baseUrl + "/user/logout", null, new FileCallback() {
            @Override
            public void onSuccess(Object object) {
                ApiResult apiResult = new ApiResult();
                try {
                    JSONObject resultJson = new JSONObject((String) object);
                    apiResult.parse(resultJson);
                    if (apiResult.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(apiResult);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(apiResult);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (callback != null) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.message = "连接失败";
                    if (object instanceof String) {
                        try {
                            apiResult.parse(new JSONObject((String) object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onFailure(apiResult);
                }
            }
        });
    }
}
