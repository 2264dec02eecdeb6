/*
 * Runs paged searches against the server and keeps a short, persisted list of recent search texts.
 * A search posts its ApiResult to the module's live data and marks it as a first page when the
 * page index was 0. pageIndex advances only on success, so a failed page is requested again next
 * time. The history is read lazily from AppSettings when the in-memory list is empty and written
 * back as JSON after every change.
 */
package com.selvirel.sla.modules.search;

import android.content.Context;
import android.text.TextUtils;

import com.selvirel.sla.model.SearchModel;
import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.FileCallback;

public class SearchManager extends BaseModule {
    public static String TYPE_VIDEO = "video";
    public static String TYPE_GROUP = "group";
    public static String TYPE_USER = "user";
    public static String TYPE_TOP_SEARCH = "topSearch";
    /**
     * Number of results requested per page.
     */
    public static int PAGE_SIZE = 20;

    public SearchManager(BaseActivity activity) {
        super(activity);
    }


    private List<SearchModel> history = new ArrayList<>();
    /**
     * Public so callers can read the next page to request; a refresh resets it to 0.
     */
    public int pageIndex = 0;

    private void loadHistory() {
        String data = AppSettings.getSearchHistory();
        if (!TextUtils.isEmpty(data)) {
            history.clear();
            history = JsonUtils.fromJsonList(data, SearchModel.class);
        }
    }

    public void addHistory(String text) {
        // Loading only when the list is empty means a list emptied by removals is read again from
        // settings.
        if (history.size() == 0) {
            loadHistory();
        }
        if (!TextUtils.isEmpty(text)) {
            if (history.size() > 0) {
                // Removing an equal text before adding at the front keeps each text once and moves
                // a repeated search to the top.
                for (SearchModel model : history) {
                    if (model.getText().equals(text)) {
                        history.remove(model);
                        break;
                    }
                }
            }
            history.add(0, new SearchModel(text));
            // Caps the list at ten entries by dropping the oldest: adding an eleventh keeps
            // indices 0 to 9.
            if (history.size() > 10) {
                List<SearchModel> newList = new ArrayList<>(history.subList(0, 10));
                history.clear();
                history = newList;
            }
            String json = JsonUtils.listToJson(history);
            AppSettings.setSearchHistory(json);
        }
    }

    public void removeHistory(int position) {
        if (history.size() == 0) {
            loadHistory();
        }
        if (history.size() > 0) {
            // Positions out of range are ignored and nothing is saved.
            if (position >= 0 && position < history.size()) {
                history.remove(position);
                String json = JsonUtils.listToJson(history);
                AppSettings.setSearchHistory(json);
            }
        }
    }

    public List<SearchModel> getHistory() {
        if (history.size() == 0) {
            loadHistory();
        }
        return history;
    }

    public void requestSearch(boolean refresh, String scope, String keyword) {
        Context activity = activityRef.get();
        // If the activity is gone, no request is made and no result reaches the observers.
        if (activity != null) {
            if (refresh) {
                pageIndex = 0;
            }
            ServerApi.search(activity, pageIndex, PAGE_SIZE, keyword, scope, true, new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    ApiResult result = (ApiResult) data;
                    // Read before the increment: a refresh sets the index to 0, so this result
                    // counts as a first page and the next request asks for page 1.
                    result.refresh = pageIndex == 0;
                    pageIndex++;
                    liveData.setValue(result);
                }

                @Override
                public void onFailure(Object data) {
                    ApiResult result = (ApiResult) data;
                    result.refresh = pageIndex == 0;
                    liveData.setValue(result);
                }
            });
        }
    }
}
