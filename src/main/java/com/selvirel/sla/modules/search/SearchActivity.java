/*
 * Search entry screen: the user types a query or taps a saved one, the query is added to
 * SearchManager history, SearchVideoActivity opens with it, and this screen closes. The history is
 * shown in a RecyclerView, and its adapter events either run a saved query or delete it. Touching
 * the root view takes focus off the input and hides the keyboard.
 */
package com.selvirel.sla.modules.search;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.SearchModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.AdapterContext;
import unnamed.BaseSearchBinding;
import unnamed.DefaultItemStyle;
import unnamed.OnAdapterEventListener;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private BaseSearchBinding mBinding;
    private SearchManager mViewModel;
    private AdapterContext mAdapter;

    @Override
    public void setDataBindingContentView() {
        mBinding = (BaseSearchBinding) DataBindingUtil.setContentView(this, R.layout.activity_search);
    }

    /**
     * Returns at once if the root already holds focus. Otherwise the root is made focusable and
     * takes focus from the search input, then the keyboard is hidden for the window.
     */
    public void hideInputMethod() {
        if (mBinding.getRoot().isFocused()) {
            return;
        }
        mBinding.getRoot().setFocusable(true);
        mBinding.getRoot().setFocusableInTouchMode(true);
        mBinding.getRoot().requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * context must be a BaseActivity, because it is cast before the flag is set.
     */
    public static void openActivity(Context context) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mViewModel = new SearchManager(this);
        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
        // The history is copied into a new list for the adapter, so adapter removals change only
        // that copy, and SearchManager is updated on its own. An empty history leaves the adapter
        // without data.
        if (mViewModel.getHistory().size() > 0) {
            mAdapter.setData(new ArrayList<>(mViewModel.getHistory()));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        mBinding.setClickListener(this);
        mBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInputMethod();
                // Returning false lets the touch carry on to normal handling after the keyboard is
                // hidden.
                return false;
            }
        });
        mBinding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key with a non-blank query starts a search. The trimmed text is
                // stored and passed on, then onBackPressed closes this screen. Other actions
                // return false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(mBinding.searchInput.getText().toString().trim())) {
                    mViewModel.addHistory(mBinding.searchInput.getText().toString().trim());
                    SearchVideoActivity.openActivity(SearchActivity.this, mBinding.searchInput.getText().toString().trim());
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
        // Posted so that focus is requested after the current setup has finished.
        mBinding.searchInput.post(() -> mBinding.searchInput.requestFocus());
        mAdapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int type, int viewType, int id) {
                // id 0 is a tap on a history row: its text fills the input and is searched as if
                // it had been typed. Any other id deletes the entry at position type.
                switch (id) {
                    case 0:
                        SearchModel searchModel = (SearchModel) mAdapter.getItem(type);
                        mBinding.searchInput.setText(searchModel.getText());
                        mViewModel.addHistory(mBinding.searchInput.getText().toString().trim());
                        mBinding.searchInput.setSelection(searchModel.getText().trim().length());
                        SearchVideoActivity.openActivity(SearchActivity.this, mBinding.searchInput.getText().toString().trim());
                        onBackPressed();
                        break;
                    default:
                        // The entry is removed from SearchManager and from the adapter's own copy,
                        // so both stay in step.
                        mViewModel.removeHistory(type);
                        mAdapter.removeItem(type);
                        mAdapter.notifyItemRemoved(type);
                        // Rebinds the rows after the removed one so their positions stay right.
                        // For example, removing index 1 from 5 rows leaves 4 rows and refreshes
                        // rows 1 to 3.
                        mAdapter.notifyItemRangeChanged(type, mAdapter.getItemCount() - type);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                MobclickAgent.onEvent(this, "ss_quxiao");
                onBackPressed();
                break;
            case R.id.iv_delete:
                // Clears only the input; history and focus are unchanged.
                mBinding.searchInput.setText("");
                break;
        }
    }
}
