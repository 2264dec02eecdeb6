/*
 * Hosts either a TextbookSelectFragment or a TextbookVideoFragment in R.id.fragment_content,
 * switching from choosing a unit to that unit's videos. refreshContent always puts in a fresh
 * select fragment; for a logged-in user with a network it then calls TextbookModule.loadTextbooks.
 * onVideoLoaded stores the returned video's id and subtitle in AppSettings and shows the subtitle
 * in the select fragment's bar. Both the select fragment's continue callback and a
 * TextbookContinueEvent from EventBus switch to the video fragment. The fragment registers with
 * EventBus in onInitView and unregisters in onDestroy, and an enabled ToggleState event refreshes
 * the content.
 */
package com.selvirel.sla.modules.textbook;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.R;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.model.VideoSimple;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.TextbookContinueEvent;
import unnamed.FragmentTextbookTabBinding;
import unnamed.ToggleState;

public class TextbookTabFragment extends BaseFragment {
    private FragmentTextbookTabBinding binding;
    private TextbookSelectFragment videoFragment;
    private TextbookVideoFragment wordFragment;
    private TextbookModule viewModel;
    /**
     * 0 while the select fragment is shown and 1 while the video fragment is shown.
     */
    private int tabIndex = 0;

    /**
     * Each new select fragment gets a listener that switches to the video fragment, so the link
     * survives recreation.
     */
    private void createVideoFragment() {
        videoFragment = new TextbookSelectFragment();
        videoFragment.setListener(new TextbookSelectFragment.OnContinueListener() {
            @Override
            public void onContinue() {
                showWordFragment();
            }
        });
    }

    /**
     * Removes the video fragment only if it is added, but keeps the reference, so showWordFragment
     * can reuse or replace it.
     */
    private void removeWordFragment() {
        if (wordFragment != null && wordFragment.isAdded()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.remove(wordFragment).commit();
        }
    }

    /**
     * Always resets to the select fragment first. Without login, the saved read title is shown;
     * with login but no network, only a toast appears and no request is made.
     */
    private void refreshContent() {
        showVideoFragment();
        if (AppSettings.isLoggedIn()){
            if (NetworkUtils.isNetworkAvailable(activity)) {
                viewModel.loadTextbooks();
            } else {
                AppUtil.showNoNetworkToast(activity);
            }
        } else {
            // The new select fragment gets no type argument, so it runs in full mode and also
            // reads this saved title itself in onInitView.
            if (videoFragment != null && !TextUtils.isEmpty(AppSettings.getVideoTitleRead())) {
                videoFragment.setVideoTitle(AppSettings.getVideoTitleRead());
            }
        }
    }

    private void showVideoFragment() {
        try {
            tabIndex = 0;
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if (videoFragment == null) {
                createVideoFragment();
            }
            // An already added select fragment is removed and replaced by a new one in the same
            // transaction, so the select screen restarts and loads grades again.
            if (!videoFragment.isAdded() ) {
                transaction.add(R.id.fragment_content, videoFragment);
            } else {
                Log.i("wdddd","isAdded");
                transaction.remove(videoFragment);
                createVideoFragment();
                transaction.add(R.id.fragment_content, videoFragment);
            }
            // Exceptions from building or committing the transaction, such as a commit after state
            // is saved, are only printed.
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like showVideoFragment for the video fragment: a fragment that is not added is reused,
     * and an added one is replaced. It goes into the same container without removing the select
     * fragment.
     */
    private void showWordFragment() {
        try {
            tabIndex = 1;
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if (wordFragment == null) {
                wordFragment = new TextbookVideoFragment();
            }
            if (!wordFragment.isAdded()) {
                transaction.add(R.id.fragment_content, wordFragment);
            } else {
                transaction.remove(wordFragment);
                wordFragment = new TextbookVideoFragment();
                transaction.add(R.id.fragment_content, wordFragment);
            }
            transaction.commit();
            wordFragment.loadVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null results are ignored. A failed or empty result keeps the stored settings: it shows the
     * saved title and asks an existing video fragment to reload. A success stores the video id as
     * the unit and its subtitle as the read title, shows that subtitle and removes the video
     * fragment, so the select screen is visible.
     */
    private void onVideoLoaded(ApiResult apiResult) {
        if (apiResult == null)
            return;
        if (!apiResult.isSuccess() || apiResult.data == null){
            if (videoFragment != null && !TextUtils.isEmpty(AppSettings.getVideoTitleRead())) {
                videoFragment.setVideoTitle(AppSettings.getVideoTitleRead());
            }
            if (wordFragment != null) {
                wordFragment.loadVideos();
            }
        } else {
            // The data is expected to be a VideoInfo.Video and is used through its VideoSimple
            // type.
            VideoSimple video = (VideoInfo.Video) apiResult.data;
            Log.i("wdddd", "video.getVideoId()" + video.getVideoId() +"animator "+video.getSubTitle());
                AppSettings.setUnit(video.getVideoId());
                AppSettings.setVideoTitleRead(video.getSubTitle());
            if (videoFragment != null) {
                videoFragment.setVideoTitle(video.getSubTitle());
            }
            removeWordFragment();
        }
    }

    @Override
    public void onInitView(Bundle savedInstance) {
        super.onInitView(savedInstance);
        EventBus.getDefault().register(this);
        // EventBus registration happens before onInitData runs, so events can arrive before any
        // child fragment exists.
        viewModel = new TextbookModule((BaseActivity) activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleState event) {
        // Drops events that arrive before the view model or view exist; a disabled toggle is
        // ignored.
        if (event == null || viewModel == null || binding == null)
            return;
        if (event.isEnabled()) {
            Log.i("wdddd", "initFragment");
            refreshContent();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextbookContinueEvent event) {
        // A unit picked in the bottom sheet shows its videos here.
        showWordFragment();
    }

    /**
     * The first request starts before the observer is attached. LiveData still hands its latest
     * value to the new observer once the observer is active.
     */
    @Override
    public void onInitData() {
        super.onInitData();
        refreshContent();
        viewModel.getLiveData().observe(this, this::onVideoLoaded);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTextbookTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the video fragment is told about hide and show; the select fragment is not.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (wordFragment != null) {
            wordFragment.onHiddenChanged(hidden);
        }
    }

    /**
     * When isVisibleToUser is false and a video fragment exists, that fragment is stored in
     * MainApplication's appHelper.
     */
    public void setSubFragmentHidden(boolean isVisibleToUser) {
        super.onPause();
        if (wordFragment != null) {
            wordFragment.onHiddenChanged(isVisibleToUser);
            if(!isVisibleToUser) {
                MainApplication.getInstance().appHelper = wordFragment;
            }
        }
    }
}
