/*
 * Shows a paged list loaded by EpisodeViewModel.loadEpisodes, with a footer row at the end that
 * shows loading state. onResume reloads the first page. OnPageEndListener asks for the next page
 * while isEnd is false. The observer either replaces the whole list plus footer on a refresh or
 * inserts new rows just above the footer.
 */
package com.selvirel.sla.modules.testWord.activity;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.modules.testWord.viewModel.EpisodeViewModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.ToastUtils;

import java.util.List;

import unnamed.DefaultItemStyle;
import unnamed.FilterAdapter;
import unnamed.OnPageEndListener;
import unnamed.SelectLexiconBinding;

public class SelectLexiconActivity extends BaseActivity implements View.OnClickListener {

    private SelectLexiconBinding mDataBinding;
    private EpisodeViewModel mViewModel;
    private FilterAdapter mAdapter;
    /**
     * Set once a successful response carries no data, which stops further page requests. Any later
     * non-null page clears it again.
     */
    private boolean isEnd = false;
    /**
     * A single footer instance reused across refreshes. It is appended to each refreshed list, and
     * appended pages are inserted in front of it.
     */
    private FooterModel mFooterModel;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, SelectLexiconActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setDataBindingContentView() {
        mDataBinding = (SelectLexiconBinding) DataBindingUtil.setContentView(this, R.layout.activity_select_lexicon);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mDataBinding.includedBinding.tvTitle.setText("选择要学习的词库");
        mDataBinding.setClickListener(this);
        mFooterModel = new FooterModel();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        mViewModel = new EpisodeViewModel(this);
        mAdapter = new FilterAdapter(this, new DefaultItemStyle());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.recyclerView.setLayoutManager(layoutManager);
        mDataBinding.recyclerView.setAdapter(mAdapter);
        mDataBinding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                if (!isEnd && networkAvailable()) {
                    mViewModel.loadEpisodes(false);
                }
            }
        });

        mViewModel.getLiveData().observe(this, apiResult -> {
            // The dialog is dismissed for every result, including a null one.
            cancelLoadingDialog();
            if (apiResult == null) {
                return;
            }
            if (apiResult.isSuccess()) {
                if (apiResult.data != null) {
                    isEnd = false;
                    List list = (List) apiResult.data;
                    if (apiResult.refresh) {
                        mFooterModel.setMessage("正在加载...");
                        // The footer is added to the received list itself before it becomes the
                        // adapter data, so it is the last row.
                        list.add(mFooterModel);
                        mAdapter.setData(list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        int startIndex = mAdapter.getItemCount();
                        // Inserting at itemCount minus 1 places the new rows before the footer.
                        // The count passed to notify equals the number of rows inserted.
                        mAdapter.getItems().addAll(startIndex - 1, list);
                        mAdapter.notifyItemRangeInserted(startIndex - 1, mAdapter.getItemCount() - startIndex);
                    }
                } else {
                    isEnd = true;
                    mFooterModel.setMessage("暂时没有更多了");
                    // Takes the last row, the footer, out of the list once the end is reached.
                    mAdapter.removeItem(mAdapter.getItemCount() - 1);
                }
            } else {
                ToastUtils.showShort(this, apiResult.message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(networkAvailable()){
            // Runs on every resume, so returning to this screen reloads from the first page.
            mViewModel.loadEpisodes(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }
}
