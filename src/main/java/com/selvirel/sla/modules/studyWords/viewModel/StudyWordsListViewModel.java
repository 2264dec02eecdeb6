/*
 * Loads the learned-word list page by page and inserts date header rows before posting it.
 * loadPage requests the current pageIndex. On success it marks the first page as a refresh,
 * advances the index and runs groupByDate. groupByDate keeps lastDate across pages, so a date that
 * continues onto the next page gets no second header. Failures are posted with the refresh flag
 * but leave pageIndex unchanged, so the next call asks for the same page.
 */
package com.selvirel.sla.modules.studyWords.viewModel;

import android.content.Context;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.WordDateModel;
import com.selvirel.sla.model.WordModel;
import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.FileCallback;
import unnamed.ResultLiveData;

public class StudyWordsListViewModel extends BaseModule {

    private int pageIndex = 0;
    /**
     * The date key of the last header emitted. It persists between pages so headers are not
     * repeated at page joins.
     */
    private String lastDate = null;

    public StudyWordsListViewModel(BaseActivity activityRef) {
        super(activityRef);
    }

    public static int getPageIndex(StudyWordsListViewModel viewModel) {
        return viewModel.pageIndex;
    }

    public static int getAndIncrementPageIndex(StudyWordsListViewModel viewModel) {
        return viewModel.pageIndex++;
    }

    /**
     * Both accessors return the inherited liveData, so the observer distinguishes outcomes with
     * isSuccess.
     */
    public static ResultLiveData getSuccessLiveData(StudyWordsListViewModel viewModel) {
        return viewModel.liveData;
    }

    public static ResultLiveData getErrorLiveData(StudyWordsListViewModel viewModel) {
        return viewModel.liveData;
    }


    /**
     * Returns null for an empty input, and any item that is not a WordModel is dropped. The first
     * ten characters of a word's time serve as the date key. A new WordDateModel header goes in
     * front of a word whose time does not contain the current key. A time shorter than ten
     * characters gets no header and leaves lastDate unchanged.
     */
    public List<BaseModel> groupByDate(List<BaseModel> data) {
        if (data.size() > 0) {
            List<BaseModel> list = new ArrayList<>();
            for (BaseModel source : data) {
                if (source instanceof WordModel) {
                    WordModel word = ((WordModel) source);
                    if (lastDate == null || !word.getTime().contains(lastDate)) {
                        if (word.getTime().length() >= 10) {
                            lastDate = word.getTime().substring(0, 10);
                            list.add(new WordDateModel(lastDate));
                        }
                    }
                    list.add(source);
                }
            }
            return list;
        }
        return null;
    }


    public void loadPage(int pageSize) {
        Context context = this.activityRef.get();
        if (context != null) {
            ServerApi.getWordLearnList(context, pageIndex, pageSize, new FileCallback() {
                @Override
                public void onSuccess(Object o) {
                    ApiResult result = (ApiResult) o;
                    result.refresh = (getPageIndex(StudyWordsListViewModel.this) == 0);
                    getAndIncrementPageIndex(StudyWordsListViewModel.this);
                    // The raw page is replaced by the grouped list, so observers receive date
                    // header rows mixed with word rows.
                    @SuppressWarnings("all") List<BaseModel> data = (List) result.data;
                    result.data = groupByDate(data);
                    getSuccessLiveData(StudyWordsListViewModel.this).post(result);
                }

                @Override
                public void onFailure(Object o) {
                    ApiResult result = (ApiResult) o;
                    result.refresh = (getPageIndex(StudyWordsListViewModel.this) == 0);
                    getErrorLiveData(StudyWordsListViewModel.this).post(result);
                }
            });
        }
    }
}
