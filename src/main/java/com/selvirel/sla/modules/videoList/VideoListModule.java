/*
 * Loads paged video lists and single video details for the list screen, choosing the server
 * request by pageIndex. Callers set pageIndex, repeatId, userId, type, videoType and page through
 * the setters, then call loadVideos, loadVideosWithCallback or loadDetail. Every list request
 * sends the current page and adds one to it on success, so repeated calls move forward through the
 * pages, while a failure leaves page unchanged for a retry. Results go to liveData, to videos for
 * the detail request, or to a caller-supplied callback; the predicate methods classify the same
 * pageIndex for the screen.
 */
package com.selvirel.sla.modules.videoList;

import android.content.Context;
import android.util.Log;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.mine.MineVideoFragment;
import com.selvirel.sla.modules.search.SearchManager;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.FileCallback;
import unnamed.ResultLiveData;
import unnamed.VideoListEvent;

public class VideoListModule extends BaseModule {
    public static final int PAGE_SIZE = 20;
    /**
     * Zero-based page sent with the next list request. Each successful load adds one; setPage and
     * nextPage change it directly.
     */
    private int page = 0;

    public int getPage() {
        return page;
    }

    /**
     * Selects the request in both loaders, the event in getSourceConfig, and the answers of
     * getTypeName and the predicates. The default of 0 matches none of the loader cases, so
     * nothing is fetched until it is set.
     */
    private int pageIndex = 0;

    private String repeatId;
    private String videoType;

    /**
     * Receives only loadDetail's result, on success and on failure alike; list loads publish to
     * liveData instead.
     */
    public ResultLiveData<ApiResult> videos = new ResultLiveData<>();

    public VideoListModule(BaseActivity activity) {
        super(activity);
    }

    /**
     * Sends the text as feedback with fixed labels; when activityRef yields no activity, nothing
     * is sent.
     */
    public void reportSubtitleError(String text) {
        Context context = activityRef.get();
        if (context != null) {
            ServerApi.submitFeedback(context, text, "反馈", "字幕自动报错", "", null);
        }
    }

    public String getTypeName() {
        String referPage = "";
        // Example: 131 gives "upload", 130 "like", 138 "search", 146 "learn"; any other value
        // keeps the empty string.
        switch (pageIndex) {
            case 131:
                referPage = "upload";
                break;
            case 130:
                referPage = "like";
                break;
            case 138:
                referPage = "search";
                break;
            case 146:
                referPage = "learn";
                break;
        }
        return referPage;
    }

    /**
     * 132, 130, 131 and 138 (the search word) key the event by repeatId. 152 and every other value key it by userId.
     */
    public VideoListEvent getSourceConfig() {
        switch (pageIndex) {
            case 132:
                return new VideoListEvent(VideoListEvent.TYPE_IMITATE, repeatId);
            case 130:
                return new VideoListEvent(VideoListEvent.TYPE_FAVOR, repeatId);
            case 131:
                return new VideoListEvent(VideoListEvent.TYPE_UPLOAD, repeatId);
            case 152:
                return new VideoListEvent(VideoListEvent.TYPE_UGC, userId);
            case 138:
                return new VideoListEvent(VideoListEvent.TYPE_REFRESH, repeatId);
        }
        return new VideoListEvent(VideoListEvent.TYPE_DEFAULT, userId);
    }

    public void loadDetail() {
        Context context = activityRef.get();
        if (context != null) {
            // Fetches one video by repeatId and leaves page untouched. Success and failure both
            // set an ApiResult on videos, so observers have to tell the two apart from the result
            // itself.
            ServerApi.getVideoInfo(context, repeatId, new FileCallback() {
                @Override
                public void onSuccess(Object o) {
                    videos.setValue((ApiResult) o);
                }


                @Override
                public void onFailure(Object o) {
                    videos.setValue((ApiResult) o);
                }


            });
        }

    }


    /**
     * True only for 134, 156, 140 and 145, none of which has a case in either loader.
     */
    public boolean isDetailPage() {
        if (pageIndex == 134
                || pageIndex == 156
                || pageIndex == 140
                || pageIndex == 145) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does not include 157, 158 or 159, even though loadVideos fetches lists for them.
     */
    public boolean isListPage() {
        return pageIndex == 130
                || pageIndex == 154
                || pageIndex == 131
                || pageIndex == 132
                || pageIndex == 138
                || pageIndex == 152
                || pageIndex == 146;
    }

    /**
     * Dispatches on pageIndex. For a value with no case, or when activityRef yields no activity,
     * no request is made and nothing is published.
     */
    public void loadVideos() {
        Context context = activityRef.get();
        if (context != null) {
            switch (pageIndex) {
                case 130: {
                    // Sends the current page. page++ runs only on success, so after a failure the
                    // next call asks for the same page again.
                    ServerApi.getUserFavorVideos(context, page, false, repeatId, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResult apiResult = (ApiResult) o;
                            page++;
                            liveData.setValue(apiResult);
                        }

                        @Override
                        public void onFailure(Object o) {
                            liveData.setValue((ApiResult) o);
                        }
                    });
                }
                break;
                case 132: {
                    // Takes its page size from MineVideoFragment.pageSize rather than from a
                    // literal.
                    ServerApi.getUserImitateVideos(context, page, MineVideoFragment.pageSize, false, repeatId, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResult apiResult = (ApiResult) o;

                            page++;
                            liveData.setValue(apiResult);
                        }

                        @Override
                        public void onFailure(Object o) {
                            liveData.setValue((ApiResult) o);
                        }
                    });
                }
                break;
                case 157: {
                    Log.i("wccc",type+" type");

                    // Sends type as the ranking kind with a fixed size of 20.
                    ServerApi.getRankingPage(context, type, 20, page, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResult apiResult = (ApiResult) o;
                            // refresh is read before the increment. Example: a success at page 0
                            // gives refresh true and moves page to 1, and the next success gives
                            // refresh false; needRefresh is cleared once the result is published.
                            apiResult.refresh = page == 0;
                            page++;
                            liveData.setValue(apiResult);
                            needRefresh = false;
                        }

                        @Override
                        public void onFailure(Object o) {
                            liveData.setValue((ApiResult) o);
                        }
                    });
                    break;
                }
                case 159: {
                    // Uses repeatId as the category key with a fixed size of 20, and marks refresh
                    // the same way as the ranking case.
                    ServerApi.getCategoryVideos(context, page, 20, repeatId, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResult apiResult = (ApiResult) o;
                            apiResult.refresh = page == 0;
                            page++;
                            liveData.setValue(apiResult);
                            needRefresh = false;
                        }

                        @Override
                        public void onFailure(Object o) {
                            liveData.setValue((ApiResult) o);
                        }
                    });

                    break;
                }
                case 158: {
                    // Uses repeatId as the tag key; refresh marks the first page only.
                    ServerApi.getTagVideos(context, page, repeatId, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResult apiResult = (ApiResult) o;
                            apiResult.refresh = page == 0;
                            page++;
                            liveData.setValue(apiResult);
                            needRefresh = false;
                        }

                        @Override
                        public void onFailure(Object o) {
                            liveData.setValue((ApiResult) o);
                        }
                    });
                    break;
                }

                case 131: {
                    // Passes repeatId before page, the reverse of the favour request's argument
                    // order.
                    ServerApi.getUserUgcVideos(context, repeatId, page, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResult apiResult = (ApiResult) o;
                            page++;
                            liveData.setValue(apiResult);
                        }

                        @Override
                        public void onFailure(Object o) {
                            liveData.setValue((ApiResult) o);
                        }
                    });
                }
                break;
                case 138: {
                    Log.i("wccc",videoType+" videoType");

                    // Searches with repeatId as the query, videoType as a filter and
                    // SearchManager.PAGE_SIZE as the size; no refresh flag is set on the result.
                    ServerApi.search(context, page, SearchManager.PAGE_SIZE,
                            repeatId, videoType, false, new FileCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    ApiResult apiResult = (ApiResult) o;
                                    page++;
                                    liveData.setValue(apiResult);
                                }

                                @Override
                                public void onFailure(Object o) {
                                    liveData.setValue((ApiResult) o);
                                }
                            });
                }
                break;
                case 152: {

                    // Sends page with a fixed 0 and uses neither repeatId nor userId.
                    ServerApi.getUgcVideoList(context, page, 0, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResult apiResult = (ApiResult) o;
                            apiResult.refresh = page == 0;
                            page++;
                            liveData.setValue(apiResult);
                            needRefresh = false;
                        }

                        @Override
                        public void onFailure(Object o) {
                            liveData.setValue((ApiResult) o);
                        }
                    });
                }
                break;
                case 146: {
                    // Sends page as a decimal string, e.g. page 2 becomes "2", along with the
                    // fixed values "1" and "0".
                    ServerApi.getFullVideoList(context, String.valueOf(page), "1", "0", new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResult apiResult = (ApiResult) o;
                            apiResult.refresh = page == 0;
                            page++;
                            liveData.setValue(apiResult);
                            needRefresh = false;
                        }

                        @Override
                        public void onFailure(Object o) {
                            liveData.setValue((ApiResult) o);
                        }
                    });
                }
                break;
                case 154: {
                    // Requests the play log keyed by repeatId; the result carries no refresh flag.
                    ServerApi.getUserPlayLog(context, repeatId, page, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResult apiResult = (ApiResult) o;
                            page++;
                            liveData.setValue(apiResult);
                        }

                        @Override
                        public void onFailure(Object o) {
                            liveData.setValue((ApiResult) o);
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Same dispatch and page stepping as loadVideos. Only cases 130, 132, 131, 146 and 138 report
     * through callback; 157, 159, 158, 154 and 152 publish to liveData and never invoke callback.
     */
    public void loadVideosWithCallback(FileCallback callback) {
        Context context = activityRef.get();
        if (context != null) {
            switch (pageIndex) {
                case 130: {
                    ServerApi.getUserFavorVideos(context, page, false, repeatId, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            page++;
                            // The raw result goes straight to callback, with no cast and no
                            // refresh flag.
                            callback.onSuccess(o);
                        }

                        @Override
                        public void onFailure(Object o) {
                            callback.onFailure(o);
                        }
                    });
                }
                break;
                case 132: {
                    ServerApi.getUserImitateVideos(context, page, MineVideoFragment.pageSize, false, repeatId, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            page++;
                            callback.onSuccess(o);
                        }

                        @Override
                        public void onFailure(Object o) {
                            callback.onFailure(o);
                        }
                    });
                }
                break;
                case 157: {
                    Log.i("wccc",type+" type");
                    // Ignores callback, as loadVideos does: the result is published to liveData.
                    ServerApi.getRankingPage(context, type, 20, page, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResult apiResult = (ApiResult) o;
                            apiResult.refresh = page == 0;
                            page++;
                            liveData.setValue(apiResult);
                            needRefresh = false;
                        }

                        @Override
                        public void onFailure(Object o) {
                            liveData.setValue((ApiResult) o);
                        }
                    });
                    break;
                }
                case 159: {
                    ServerApi.getCategoryVideos(context, page, 20, repeatId, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResult apiResult = (ApiResult) o;
                            apiResult.refresh = page == 0;
                            page++;
                            liveData.setValue(apiResult);
                            needRefresh = false;
                        }

                        @Override
                        public void onFailure(Object o) {
                            liveData.setValue((ApiResult) o);
                        }
                    });
                    break;
                }
                case 158: {
                    ServerApi.getTagVideos(context, page, repeatId, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResult apiResult = (ApiResult) o;
                            apiResult.refresh = page == 0;
                            page++;
                            liveData.setValue(apiResult);
                            needRefresh = false;
                        }

                        @Override
                        public void onFailure(Object o) {
                            liveData.setValue((ApiResult) o);
                        }
                    });
                    break;
                }

                case 154: {
                    ServerApi.getUserPlayLog(context, repeatId, page, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResult apiResult = (ApiResult) o;
                            page++;
                            liveData.setValue(apiResult);
                        }

                        @Override
                        public void onFailure(Object o) {
                            liveData.setValue((ApiResult) o);
                        }
                    });
                }
                break;
                case 131: {
                    ServerApi.getUserUgcVideos(context, repeatId, page, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            page++;
                            callback.onSuccess(o);
                        }

                        @Override
                        public void onFailure(Object o) {
                            callback.onFailure(o);
                        }
                    });
                }
                break;
                case 152: {
                    ServerApi.getUgcVideoList(context, page, 0, new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ApiResult apiResult = (ApiResult) o;
                            apiResult.refresh = page == 0;
                            page++;
                            liveData.setValue(apiResult);
                            needRefresh = false;
                        }

                        @Override
                        public void onFailure(Object o) {
                            liveData.setValue((ApiResult) o);
                        }
                    });
                }
                break;
                case 146: {
                    ServerApi.getFullVideoList(context, String.valueOf(page), "1", "0", new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            // Unlike the other callback cases, this one sets refresh on the result
                            // before handing it to callback.
                            ApiResult apiResult = (ApiResult) o;
                            apiResult.refresh = page == 0;
                            page++;
                            callback.onSuccess(apiResult);
                            needRefresh = false;
                        }

                        @Override
                        public void onFailure(Object o) {
                            callback.onFailure(o);
                        }
                    });
                }
                break;
                case 138: {
                    Log.i("wccc",videoType+" videoType");

                    ServerApi.search(context, page, SearchManager.PAGE_SIZE,
                            repeatId, videoType, false, new FileCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    page++;
                                    callback.onSuccess(o);
                                }

                                @Override
                                public void onFailure(Object o) {
                                    callback.onFailure(o);
                                }
                            });
                    break;
                }
            }


        }

    }

    /**
     * True for 131, 132, 130, 138, 154 and 152; 146, 157, 158 and 159 give false.
     */
    public boolean hasVideoType() {
        return (pageIndex == 131) || (pageIndex == 132) || (pageIndex == 130) || (pageIndex == 138) || (pageIndex == 154) || (pageIndex == 152);
    }

    /**
     * Skips ahead without a request. Example: at page 3, nextPage makes the next load ask for 4,
     * and on success page becomes 5.
     */
    public void nextPage() {
        page++;
    }

    /**
     * Setting 0 before a reload makes the refresh-marking loaders flag their next result as a
     * refresh.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Read as the event key.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }


    private int type;
    /**
     * Set to false by successful loads of 157, 159, 158, 152 and 146; nothing in this class sets
     * it to true.
     */
    private boolean needRefresh;


    /**
     * Logs the value, then stores it as the ranking kind for 157.
     */
    public void setType(int type){
        Log.i("wccc",type+" type");
        this.type = type;
    }

    public int getType(){
        return type;
    }

    /**
     * Used by the 130, 131, 132 and 154 requests, as the query of the search (138), tag (158) and
     * category (159) requests, and as the event key for 130, 131 and 132.
     */
    public void setRepeatId(String repeatId) {
        this.repeatId = repeatId;
    }

    /**
     * Logs the value, then stores it as the filter for the 138 search request.
     */
    public void setVideoType(String videoType) {
        Log.i("wccc",videoType+ " setVideoType");
        this.videoType = videoType;
    }
}
