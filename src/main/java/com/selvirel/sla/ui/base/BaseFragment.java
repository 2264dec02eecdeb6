/*
 * Base fragment that keeps the host activity as a Context and holds a page type, a title and a
 * loaded flag for callers to set. Once the host activity is created, it calls onInitView and then
 * onInitData.
 */
package com.selvirel.sla.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    /**
     * Public, non-final static request codes shared by all fragments.
     */
    public static int REQUEST_CODE_FIRST = 1001;

    public static int REQUEST_CODE_SECOND = 1002;

    public static int REQUEST_CODE_THIRD = 1003;
    public Context activity;
    private boolean loaded;

    private int pageType;
    private String title = "";

    public int getPageType() {
        return this.pageType;
    }

    /**
     * Returns the title set through setTitle; an empty string until then.
     */
    public String getTitle2() {
        return this.title;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Passes back handling to the host BaseActivity's onBackPressed and always returns true, even
     * when there is no host.
     */
    public boolean handleBackPressed() {
        BaseActivity baseActivity = (BaseActivity) activity;
        if (baseActivity != null) {
            baseActivity.onBackPressed();
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the host set in onAttach and only falls back to getActivity() while the field is
        // still null.
        if (this.activity == null) {
            this.activity = getActivity();
        }
        onInitView(savedInstanceState);
        onInitData();
    }

    @Override
    public void onAttach(Activity attachedActivity) {
        super.onAttach(attachedActivity);
        this.activity = attachedActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }


    public void onInitData() {
    }

    public void onInitView(Bundle savedInstanceState) {
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
