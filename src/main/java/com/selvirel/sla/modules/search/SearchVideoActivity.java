/*
 * Shows results for a query in two tabs, videos and users, and lets the user refine the query in
 * place. The query arrives as the "text" extra. onInitView builds the pager adapter and the
 * history list, and onInitData wires the listeners, creates the fragments and sends them the
 * query. Focusing the search input calls showFocus, which slides the bar and swaps hot words for
 * history; hideFocus reverses this, stores the trimmed input in text and hides the keyboard. Each
 * new search goes into SearchManager history and to both fragments through setKeyword.
 */
package com.selvirel.sla.modules.search;

import androidx.databinding.DataBindingUtil;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.SearchModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.ActivitySearchResultBinding;
import unnamed.AdapterContext;
import unnamed.DefaultItemStyle;
import unnamed.OnAdapterEventListener;
import unnamed.OnTabSelectListener;
import unnamed.TabFragmentAdapter;

public class SearchVideoActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySearchResultBinding mBinding;
    private SearchManager mViewModel;
    private AdapterContext mAdapter;
    /**
     * Tab titles, matched by index with mFragments.
     */
    private ArrayList<String> mTitles;
    private ArrayList<BaseFragment> mFragments;
    private SearchUserFragment mSearchUserFragment;
    private SearchVideoFragment mSearchVideoFragment;
    /**
     * Current query. SearchPagerAdapter reads it when it gives a fragment its arguments.
     */
    private String text;
    private SearchPagerAdapter mFragmentAdapter;

    @Override
    public void setDataBindingContentView() {
        mBinding = (ActivitySearchResultBinding) DataBindingUtil.setContentView(this, R.layout.activity_search_result);

    }

    /**
     * Index 0 is the video fragment and index 1 the user fragment, matching the title order. This
     * must run before the pager adapter is attached, since getCount and getItem read these lists.
     */
    private void initFragment() {

        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitles.add("视频");
        mTitles.add("用户");
        mSearchUserFragment = new SearchUserFragment();
        mSearchVideoFragment = new SearchVideoFragment();
        mFragments.add(mSearchVideoFragment);
        mFragments.add(mSearchUserFragment);
    }

    public static void openActivity(Context context, String text) {
        Intent intent = new Intent(context, SearchVideoActivity.class);
        intent.putExtra("text", text);
        context.startActivity(intent);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Without a query there is nothing to show, so the screen closes and setup stops here.
        text = getIntent() != null ? getIntent().getStringExtra("text") : null;
        if (text == null) {
            onBackPressed();
            return;
        }
        mViewModel = new SearchManager(this);
        mBinding.searchInput.setText(text);
        mBinding.tabLayout.setFillViewport(true);
        // Created here but attached to the pager only in onInitData, after initFragment has filled
        // the lists.
        mFragmentAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        mBinding.setOnClickListener(this);
        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        mBinding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key with a non-blank query runs a search. hideFocus closes
                // editing first, then the query is saved and both tabs receive it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(mBinding.searchInput.getText().toString().trim())) {
                    hideFocus();
                    mViewModel.addHistory(mBinding.searchInput.getText().toString().trim());
                    text = mBinding.searchInput.getText().toString().trim();
                    mBinding.resultsLayout.requestFocus();
                    mSearchVideoFragment.setKeyword(text);
                    mSearchUserFragment.setKeyword(text);
                    return true;
                }
                return false;
            }
        });
        // Fires only when the input gains focus. Because hideFocus moves focus to resultsLayout, a
        // later tap on the input makes a new change and shows the history again.
        mBinding.searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showFocus();
                }
            }
        });
        mAdapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int type, int viewType, int id) {
                // Handles rows like the entry screen does, except that a tapped query runs here
                // instead of opening another screen.
                switch (id) {
                    case 0:
                        hideFocus();
                        SearchModel searchModel = (SearchModel) mAdapter.getItem(type);
                        mBinding.searchInput.setText(searchModel.getText());
                        text = searchModel.getText();
                        mViewModel.addHistory(mBinding.searchInput.getText().toString().trim());
                        mBinding.searchInput.setSelection(searchModel.getText().trim().length());
                        mBinding.resultsLayout.requestFocus();
                        mSearchVideoFragment.setKeyword(text);
                        mSearchUserFragment.setKeyword(text);
                        break;
                    default:
                        mViewModel.removeHistory(type);
                        mAdapter.removeItem(type);
                        mAdapter.notifyItemRemoved(type);
                        // Example: removing row 2 of 6 leaves 5 rows and refreshes rows 2 to 4.
                        mAdapter.notifyItemRangeChanged(type, mAdapter.getItemCount() - type);
                        break;
                }
            }
        });
        initFragment();
        mBinding.viewPager.setAdapter(mFragmentAdapter);
        mBinding.tabLayout.setViewPager(mBinding.viewPager);
        // An offscreen limit equal to the fragment count keeps both tabs alive while switching
        // between them.
        mBinding.viewPager.setOffscreenPageLimit(mFragments.size());
        mBinding.tabLayout.setCurrentTab(0);
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // Sends one analytics event for each tab position that is selected.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(SearchVideoActivity.this, "ss_jg_shipin");
                        break;
                    case 1:
                        MobclickAgent.onEvent(SearchVideoActivity.this, "ss_jg_yonghu");
                        break;
                    case 2:
                        MobclickAgent.onEvent(SearchVideoActivity.this, "ss_jg_zhuanji");
                        break;
                }
            }
        });
        // The first query is sent to both tabs only after the pager has been set up.
        mSearchVideoFragment.setKeyword(text);
        mSearchUserFragment.setKeyword(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel closes editing without searching; the fragments keep their last keyword.
                hideFocus();
                text = mBinding.searchInput.getText().toString().trim();
                mBinding.resultsLayout.requestFocus();
                break;
            case R.id.iv_back:
                MobclickAgent.onEvent(SearchVideoActivity.this, "ss_jg_fanhui");
                onBackPressed();
                break;
            case R.id.iv_delete:
                mBinding.searchInput.setText("");
                break;
        }
    }

    /**
     * Pager adapter backed by the outer activity's mTitles and mFragments.
     */
    public class SearchPagerAdapter extends TabFragmentAdapter {
        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each time the pager asks for a fragment, it gets the current query under "text" as
            // its arguments.
            Bundle bundle = new Bundle();
            bundle.putString("text", text);
            mFragments.get(position).setArguments(bundle);
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Zero until initFragment has filled the titles.
            return mTitles == null ? 0 : mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions out of range get an empty title.
            return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
        }
    }

    public void showFocus() {
        mBinding.backButton.setVisibility(View.GONE);
        // Slides frameContainer from its current offset to -80 pixels over 500 ms.
        ObjectAnimator o = ObjectAnimator.ofFloat(mBinding.frameContainer, "translationX", mBinding.frameContainer.getTranslationX(), -80);
        o.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.play(o);
        set.start();
        mBinding.emptyText.setVisibility(View.VISIBLE);
        mBinding.recyclerView.setVisibility(View.VISIBLE);
        // The list is reloaded from SearchManager only when history is not empty; otherwise the
        // adapter keeps its earlier rows.
        if (mViewModel.getHistory().size() > 0) {
            mAdapter.setData(new ArrayList<>(mViewModel.getHistory()));
            mAdapter.notifyDataSetChanged();
        }
        mBinding.hotWordsLayout.setVisibility(View.GONE);

    }

    public void hideFocus() {
        mBinding.backButton.setVisibility(View.VISIBLE);
        // Animates back to offset 0 from wherever showFocus left it, even partway through that
        // animation.
        ObjectAnimator o = ObjectAnimator.ofFloat(mBinding.frameContainer, "translationX", mBinding.frameContainer.getTranslationX(), 0);
        o.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.play(o);
        set.start();
        mBinding.emptyText.setVisibility(View.GONE);
        text = mBinding.searchInput.getText().toString().trim();
        // Taking focus away from the input lets the next tap on it fire the focus listener again.
        mBinding.resultsLayout.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mBinding.recyclerView.setVisibility(View.GONE);
        mBinding.hotWordsLayout.setVisibility(View.VISIBLE);
    }
}
