/*
 * Hosts one VideoListFragment in a view pager and passes the launch parameters on to it. Every
 * openActivity overload forwards to the twelve-argument version, which packs the values into
 * Intent extras. When the view is built, handleData copies those extras into the fragment's
 * arguments before the fragment joins the fragments list that the pager adapter reads, so the list
 * must be filled before the adapter is attached. Leaving the screen sends an analytics event
 * chosen by pageIndex, and the window stays awake and, on newer devices, draws under a transparent
 * status bar.
 */
package com.selvirel.sla.modules.videoList;

import androidx.annotation.NonNull;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityVideoBinding;

public class VideoListActivity extends BaseActivity {

    /**
     * Assigned in setDataBindingContentView; onInitView and both page switchers dereference it, so
     * it must be set before any of them runs.
     */
    private ActivityVideoBinding mDataBinding;
    /**
     * The single fragment this activity creates; handleData writes into it, so it must exist
     * before handleData is called.
     */
    private VideoListFragment videoListFragment;
    /**
     * Backs the adapter's item count and lookups; onInitView adds exactly one fragment, and
     * showLastPage picks its target page from this size.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private VideoListPagerAdapter mAdapter;

    /**
     * Builds the fragment's arguments under the same keys as the launch extras. A missing int or
     * long falls back to 0 and a missing string reads as null, as happens when openActivity
     * skipped an empty repeatId or title, or a dialog of 0 or less.
     */
    private void handleData(){
        Bundle bundle = new Bundle();
        bundle.putInt("currentPosition",getIntent().getIntExtra("currentPosition",0));
        bundle.putInt("pageIndex",getIntent().getIntExtra("pageIndex",0));
        bundle.putInt("page",getIntent().getIntExtra("page",0));
        bundle.putString("repeatId",getIntent().getStringExtra("repeatId"));
        bundle.putString("userId",getIntent().getStringExtra("userId"));
        bundle.putString("title",getIntent().getStringExtra("title"));
        bundle.putInt("dialog",getIntent().getIntExtra("dialog",0));
        bundle.putInt("canContinue",getIntent().getIntExtra("canContinue",0));
        bundle.putLong("timePosition",getIntent().getLongExtra("timePosition",0));
        bundle.putString("videoType",getIntent().getStringExtra("videoType"));
        bundle.putInt("type",getIntent().getIntExtra("type",0));
        videoListFragment.setArguments(bundle);
    }


    /**
     * Reads the outer activity's fragments list directly, so its count and pages follow whatever
     * has been added to that list.
     */
    public class VideoListPagerAdapter extends FragmentPagerAdapter {

        public VideoListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Passes through to the base PagerAdapter, which reports POSITION_UNCHANGED, so existing
         * pages are kept rather than rebuilt when the data set changes.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Reads pageIndex from the launch Intent. 134 and 132 send the first event; because the
        // else branch tests those same two values first, only 156 reaches the second, e.g.
        // pageIndex 156 sends "gdxq_fanhui".
        int pageIndex = getIntent().getIntExtra("pageIndex", 0);
        if (pageIndex == 134 || pageIndex == 132) {
            MobclickAgent.onEvent(this, "pdxq_fanhui");
        } else if (pageIndex == 134
                || pageIndex == 132
                || pageIndex == 156) {
            MobclickAgent.onEvent(this, "gdxq_fanhui");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The order is required: create the fragment, fill its arguments, add it to the list, then
        // attach the adapter so getCount already sees one page.
        videoListFragment = new VideoListFragment();
        handleData();
        fragments.add(videoListFragment);
        mAdapter = new VideoListPagerAdapter(getSupportFragmentManager());
        // If setDataBindingContentView has not run yet, mDataBinding is null and this line throws.
        mDataBinding.videoPager.setAdapter(mAdapter);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Window window = getWindow();
        // Keeps the display on for as long as this window is shown, at every API level.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The status bar work below runs only when AppUtil.isSdkAtLeast21 returns true;
        // setStatusBarColor first exists in API 21.
        if (AppUtil.isSdkAtLeast21()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Lets content lay out behind the status bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
            // what makes the window paint that bar with the setStatusBarColor value, which here is
            // transparent.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void setDataBindingContentView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_video);
    }

    /**
     * Chooses the page from the list size: 2 fragments go to item 0 and 3 go to item 1. Any other
     * size, including the single fragment added by onInitView, leaves the pager where it is.
     */
    public void showLastPage(){
        if (fragments.size() == 2){
            mDataBinding.videoPager.setCurrentItem(0);
        }else if (fragments.size() == 3){
            mDataBinding.videoPager.setCurrentItem(1);
        }

    }


    public void showListPage(){
        mDataBinding.videoPager.setCurrentItem(0);
    }


    /**
     * Each shorter overload forwards to the twelve-argument version and passes null or 0 for every
     * parameter it does not take.
     */
    public static void openActivity(Context context,
                                    int pageIndex, int currentPosition,
                                    int page, String repeatId, String userId, int dialog, int canContinue) {
        openActivity(context, pageIndex, currentPosition, page, repeatId, userId, null, dialog,canContinue,0,0,null);
    }


    public static void openActivity(Context context,
                                    int pageIndex,
                                    int currentPosition,
                                    int page, String userId) {
        openActivity(context, pageIndex, currentPosition, page, null, userId, null, 0,0,0,0,null);
    }

    public static void openActivity(Context context,
                                    int pageIndex,
                                    int currentPosition,
                                    int page, String repeatId, String userId) {
        openActivity(context, pageIndex, currentPosition, page, repeatId, userId, null, 0,0,0,0,null);
    }


    public static void openActivity(Context context, int pageIndex, String videoType, int currentPosition,
                                    int page, String repeatId, String userId
    ) {
        openActivity(context, pageIndex, currentPosition, page, repeatId, userId, null, 0,0,0,0,videoType);
    }


    public static void openActivity(Context context, int pageIndex, int currentPosition, int page, int type, String userId) {
        openActivity(context, pageIndex, currentPosition, page, null, userId, null, 0,0,0,type,null);
    }

    /**
     * The title argument is passed in the repeatId position, so it is sent as the repeatId extra
     * (only when non-empty) and the title extra stays unset; currentPosition and page are 0.
     */
    public static void openActivity(Context context, int pageIndex, String title, String userId, long timePostion) {
        openActivity(context, pageIndex, 0, 0, title, userId, null, 0,0,timePostion,0,null);
    }

    public static void openActivity(Context context, int pageIndex, int currentPosition, int page, String repeatId, String userId, int canContinue) {
        openActivity(context, pageIndex, currentPosition, page, repeatId, userId, null, 0,canContinue,0,0,null);
    }


    public static void openActivity(Context context, int pageIndex, int currentPosition, int page, String repeatId, String userId, String title) {
        openActivity(context, pageIndex, currentPosition, page, repeatId, userId, title, 0,0,0,0,null);
    }

    public static void openActivity(Context context, int pageIndex, int currentPosition, int page, String repeatId, String userId, String title, int dialog, int canContinue,long timePosition,int type,String videoType) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("pageIndex", pageIndex);
        intent.putExtra("currentPosition", currentPosition);
        intent.putExtra("page", page);
        // repeatId and title are added only when non-empty, and dialog only when above 0, so
        // handleData reads null or 0 for them; userId and videoType are added even when null.
        if (!TextUtils.isEmpty(repeatId))
            intent.putExtra("repeatId", repeatId);
        intent.putExtra("userId", userId);
        if (!TextUtils.isEmpty(title))
            intent.putExtra("title", title);
        if (dialog > 0)
            intent.putExtra("dialog", dialog);

        intent.putExtra("canContinue",canContinue);
        intent.putExtra("type",type);
        intent.putExtra("videoType",videoType);
        intent.putExtra("timePosition",timePosition);

        // Only pageIndex 156 starts the activity with FLAG_ACTIVITY_NEW_TASK.
        if (pageIndex == 156) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Marks the launching BaseActivity before the start call; any other kind of Context skips
        // this step.
        if (context instanceof  BaseActivity) {
            ((BaseActivity)context).isCreateNewActivity = true;
        }
        context.startActivity(intent);
    }
}
