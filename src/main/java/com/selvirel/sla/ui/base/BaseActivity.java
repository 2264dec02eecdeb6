/*
 * Base class for the app's activities: it keeps a static stack of live instances, fixes the
 * creation order, and shares loading dialogs, toasts and a group-join flow. onCreate adds each
 * instance to the stack and calls the hooks onPreOnCreate, setDataBindingContentView, onInitView
 * and onInitData in that order; finish and onDestroy remove it again. When ForegroundDetector
 * reports the foreground, or MainActivity starts, the top activity waits 500 ms and reads a group
 * code through AppUtil.getChannelFromToken. It then looks that code up on the server and shows a
 * join dialog. Once the user is logged in, confirming joins the group and posts GroupChangedEvent.
 */
package com.selvirel.sla.ui.base;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.selvirel.sla.ForegroundDetector;
import com.selvirel.sla.MainActivity;
import com.selvirel.sla.R;
import com.selvirel.sla.model.LearnGroupInfoModel;
import com.selvirel.sla.model.UserLearnGroupModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.splash.SplashActivity;
import com.selvirel.sla.network.HttpClientManager;
import com.selvirel.sla.ui.dialogs.BottomDialog;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.OneLoginHelper;
import com.selvirel.sla.utils.StringUtil;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.AudioFocusHelper;
import unnamed.FileCallback;
import unnamed.GroupChangedEvent;
import unnamed.LifecycleListener;
import unnamed.LoadingDialog;
import unnamed.PrivacyDialog;
import unnamed.ResourceUtils;
import unnamed.SlideBackListener;
import unnamed.SlidrHelper;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Style-0 loading dialog. showLoadingDialog and its variants create it lazily, and
     * cancelLoadingDialog or showOrCancleLoadingDialog set it back to null when they dismiss it.
     */
    public LoadingDialog mProgressDialog = null;
    /**
     * Same life cycle as mProgressDialog, but built with style 1 and managed only by the methods
     * ending in Vertical.
     */
    public LoadingDialog mProgressDialogVertical = null;
    public int pageType;

    public static final int PAGE_TYPE_VIDEO_LIST = 123;
    public static final int PAGE_TYPE_RECORD_PERVIEW = 124;
    public static final int PAGE_FAN = 127;

    public static final int PAGE_FOLLOW = 128;
    public static final int PAGE_USER_VIDEO = 129;
    public static final int PAGE_USER_INFO_FAVOR = 130;
    public static final int PAGE_USER_INFO_UPLOAD = 131;

    public static final int PAGE_USER_INFO_IMITATE = 132;

    public static final int PAGE_OTHER_USER_VIDEO = 137;
    public static final int PAGE_SEARCH_VIDEO = 138;
    public static final int PAGE_INVITE_FRIEND_SHARE = 139;
    public static final int PAGE_VIDEO_VIEW = 140;
    public static final int PAGE_REWARD_USER = 141;
    public static final int PAGE_REWARD_MINE = 142;
    public static final int PAGE_SUB_CHANNEL = 143;
    public static final int PAGE_WHOLE_VIDEO = 145;
    public static final int PAGE_WHOLE_VIDEOS = 146;
    public static final int PAGE_MY_CIRCLE = 147;
    public static final int PAGE_NORMAL_CIRCLE = 148;

    public static final int PAGE_GROUP_CIRCLE = 149;
    public static final int PAGE_MINE_RAW_UPLOAD = 150;

    public static final int PAGE_MINE_FAVOR = 151;
    public static final int PAGE_H5_IMITATE_VIDEO = 134;
    public static final int PAGE_MINE_FAVOR_VIDEO = 126;
    public static final int PAGE_UGC_VIDEOS = 152;

    public static final int PAGE_RAW_LIST_VIDEOS = 153;
    public static final int PAGE_MINE_UPLOAD_VIDEO = 147;
    public static final int PAGE_MINE_IMITATE_VIDEO = 148;
    public static final int PAGE_COURSE_VIDEO = 155;
    public static final int PAGE_NOTICE_IMITATE_VIDEO = 156;
    public static final int PAGE_BILLBOARD = 157;
    public static final int PAGE_USER_INFO_HISTORY = 154;
    public static final int PAGE_TAG = 158;

    public static final int PAGE_CHANNEL = 159;


    /**
     * getMainActivity matches stack entries against this class with isInstance and casts the match
     * to MainActivity.
     */
    public static Class MAIN_ACTIVITY_CLASS = MainActivity.class;
    /**
     * Reset to false in every onStop; nothing in this class sets it to true.
     */
    public boolean isCreateNewActivity;
    private PrivacyDialog mPrivacyDialog;
    /**
     * Every live BaseActivity in creation order. onCreate appends, while finish and onDestroy
     * remove, so the last element counts as the top. Single calls are synchronized by the wrapper.
     */
    private final static List<BaseActivity> sActivityStack =
            Collections.synchronizedList(new ArrayList<BaseActivity>());


    public static void finishAllActivity() {
        // Works on a snapshot because each finish() call removes that activity from
        // sActivityStack, which would shift the indices of the live list during the loop.
        List<BaseActivity> client = new ArrayList<>(sActivityStack);
        if (client.isEmpty())
            return;
        // Newest first, so activities close from the top of the stack down.
        for (int i = client.size() - 1; i >= 0; i--) {
            BaseActivity activity = client.get(i);
            activity.finish();
        }
    }

    /**
     * Returns the first stack entry that is an instance of MAIN_ACTIVITY_CLASS, or null if the
     * stack is empty or holds none. onBackPressed relies on the null result to reopen the main
     * screen.
     */
    public static MainActivity getMainActivity() {
        if (sActivityStack.isEmpty()) {
            return null;
        }

        MainActivity mainActivity = null;
        for (BaseActivity activity : sActivityStack) {
            if (MAIN_ACTIVITY_CLASS.isInstance(activity)) {
                mainActivity = (MainActivity) activity;
                break;
            }
        }
        return mainActivity;
    }


    /**
     * 获取上一个activity
     */
    public static BaseActivity getSecondActivity() {
        // Index size-2 is the entry just below the top: a stack of 3 gives index 1, while stacks
        // of 1 or 0 give a negative index and null.
        int topActivityIndex = sActivityStack.size() - 2;
        return sActivityStack.isEmpty() || topActivityIndex < 0 ? null : sActivityStack.get(topActivityIndex);
    }

    /**
     * 获取栈顶activity
     */
    public static BaseActivity getTopActivity() {
        // An empty stack gives -1 and therefore null; otherwise this returns the most recently
        // created activity that is still tracked.
        int topActivityIndex = sActivityStack.size() - 1;
        return topActivityIndex < 0 ? null : sActivityStack.get(topActivityIndex);
    }

    /**
     * Compares identity, so only the exact instance at the end of the stack counts.
     */
    public static boolean isTopActivity(BaseActivity activity) {
        BaseActivity top = getTopActivity();
        return top != null && top == activity;
    }

    /**
     * onCreate registers this listener and onDestroy removes it, so every live activity gets the
     * callbacks, but only the one at the top of the stack acts on them.
     */
    private final ForegroundDetector.ForegroundListener appLifecycleListener = new ForegroundDetector.ForegroundListener() {
        @Override
        public void onForeground() {
            //如果没有dialog，就去看看是否需要display出来对吧
            if (dialog == null || !dialog.isShowing()) {
                //如果是在最前面，才去弹出吧
                if (isTopActivity(BaseActivity.this)) {
                    // Dialog state and top position are checked now and not again when the 500 ms
                    // delay ends. The delayed check runs without the no-data dialog.
                    ThreadUtil.postDelayedOnMain(this::judgeClipboard, 500);
                }
            }
        }

        private void judgeClipboard() {
            judgeClipHasText(false);
        }

        @Override
        public void onBackground() {

        }
    };

    /**
     * Asks the server to join the group by its code and id. A null group sends nothing.
     */
    private void joinGroup(LearnGroupInfoModel groupInfo) {
        if (groupInfo == null) return;
        ServerApi.joinGroup(BaseActivity.this, groupInfo.getGroupCode(), groupInfo.getId(), new FileCallback() {
            @Override
            public void onSuccess(Object resp) {
                ApiResult apiResult = (ApiResult) resp;
                // Failed or empty responses end here without any message; only a successful result
                // with data continues.
                if (apiResult == null || !apiResult.isSuccess() || apiResult.data == null) {
                    return;
                }

                UserLearnGroupModel userLearnGroupModel = (UserLearnGroupModel) apiResult.data;
                //更新当前学习组信息，主线程进行
                ThreadUtil.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The in-memory group is set before GroupChangedEvent is posted, so a
                        // subscriber that reads AppConfig.currentGroup already sees the new group.
                        // The stored id is saved as well, and then MainActivity is opened.
                        AppConfig.currentGroup = userLearnGroupModel;
                        AppSettings.setStudyGroup(userLearnGroupModel.getLearnGroupInfoModel().getId());
                        ToastUtils.showShort(BaseActivity.this, "已成功加入群组");
                        EventBus.getDefault().post(new GroupChangedEvent());
                        MainActivity.openActivity(BaseActivity.this);
                    }
                });
            }

            @Override
            public void onFailure(Object error) {
                //如果存在**40000，那么就是已经有其他学习群组
                ApiResult apiResult = (ApiResult) error;

                // Only an ApiResult with code 40000 produces a toast; every other failure is
                // dropped without feedback.
                if (apiResult == null || apiResult.code != 40000) {
                    return;
                }

                ToastUtils.showShort(BaseActivity.this, "已经有其他学习群组");
            }
        });
    }

    /**
     * Join dialog built by showDialog. The foreground and onStart checks read it so that no new
     * lookup starts while it is showing, and onDestroy dismisses it.
     */
    private BottomDialog dialog;
    /**
     * Dialog for the case where no group code is found; kept only so onDestroy can dismiss it.
     */
    private BottomDialog noDataDialog;

    private void showDialog(LearnGroupInfoModel groupInfo) {
        if (groupInfo == null) return;
        // Replaces the previous reference; an earlier dialog that is still showing is not
        // dismissed here.
        dialog = new BottomDialog.BottomDialogBuilder(this)
                .setMainTitle("已识别口令，为您找到群组：")
                .setShowMessage(true)
                .setSubTitle(groupInfo.getGroupName())
                .setMessageText("加入学习群组")
                .setSubTitleSize(16)
                .setMainTitleSize(18)
                .setButtonTextSize(16)
                .setMainTitleColor(R.color.black85)
                .setSubTitleColor(R.color.black65)
                .setShowDivider(true)
                .setListener(new BottomDialog.BottomDialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        MobclickAgent.onEvent(BaseActivity.this, "xxqz_querenjiaru");
                        // When not logged in, the dialog stays open while the login flow runs.
                        if (AppSettings.isLoggedIn()) {
                            dialog.dismiss();
                            //已经登录，直接加入
                            joinGroup(groupInfo);
                        } else {
                            //弹出登录页
                            login();
                        }
                    }

                    @Override
                    public void onBottomClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).build();

        // 显示dialog
        if (!isFinishing()) {
            // The dialog is built and stored even when the activity is finishing; only show() is
            // skipped.
            dialog.show();
        }
    }


    /**
     * Tells the user that no group code was found; all three buttons just dismiss it. In this
     * class it is only reached from judgeClipHasText(true).
     */
    private void showNoDataDialog() {
        noDataDialog = new BottomDialog.BottomDialogBuilder(this)
                .setMainTitle("没有查找到学习群组")
                .setShowMessage(true)
                .setMessageText("确定")
                .setSubTitle("复制群组创建人的邀请文字，打开示例App即可自动查找学习群组")
                .setSubTitleSize(16)
                .setMainTitleSize(18)
                .setButtonTextSize(16)
                .setMainTitleColor(R.color.black85)
                .setSubTitleColor(R.color.black65)
                .setShowDivider(true)
                .setListener(new BottomDialog.BottomDialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onBottomClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).build();

        // 显示dialog
        if (!isFinishing()) {
            noDataDialog.show();
        }
    }


    /**
     * Sets up swipe-back with edge tracking: edge size 200, velocity threshold 0.08, distance
     * threshold 0.7, a transparent scrim and a duration of 500. When the slide ends in
     * onSlideClosed, the activity is finished through ActivityUtils. onCreate calls this after
     * SlidrHelper.init, and subclasses may override it.
     */
    public void initSlidr() {
        SlidrHelper.with(this)
                .setEnabled(true)
                .setEdgeSize(200)
                .setVelocityThreshold(0.08f)
                .setDistanceThreshold(0.7f)
                .setScrimColor(Color.TRANSPARENT)
                .setScrimStartAlpha(0.8f)
                .setEdgeTrackingEnabled(true)
                .setDuration(500)
                .setListener(new SlideBackListener() {
                    @Override
                    public void onSlideChange(float percent, int direction) {
                    }

                    @Override
                    public void onSlideOpened() {
                    }

                    @Override
                    public void onSlideClosed() {
                        ActivityUtils.finishActivity(BaseActivity.this);
                    }
                });
    }

    /**
     * 如果不允许就不检测
     */
    public void judgeClipHasText(boolean showNoDataDialog) {
        if (!AppSettings.getPrivacyService()) {
            return;
        }

        // From here the flow is as follows. With no code, the method stops, showing the no-data
        // dialog only if asked. Otherwise it compares the code with the current group's code and
        // may start a server lookup.
        String channel = AppUtil.getChannelFromToken(BaseActivity.this);

        if (TextUtils.isEmpty(channel)) {
            //提示没有群组
            if (showNoDataDialog) {
                showNoDataDialog();
            }
            return;
        }
        StringUtil.initStub(BaseActivity.this);
        UserLearnGroupModel currentGroup = AppConfig.currentGroup;

        // Example: if the current group code is "A" and the found code is "A", no request is sent.
        // A found code of "B", or no current group at all, triggers the lookup. TextUtils.equals
        // treats two nulls as equal.
        if (currentGroup == null || !TextUtils.equals(currentGroup.getLearnGroupInfoModel().getGroupCode(), channel)) {
            //当前没有学习组，或者口令与当前学习组不同，才去查询
            ServerApi.getGroupInfoByCode(this, channel, new FileCallback() {
                @Override
                public void onSuccess(Object resp) {
                    ApiResult apiResult = (ApiResult) resp;
                    if (apiResult == null || !apiResult.isSuccess() || apiResult.data == null) {
                        return;
                    }

                    // The result is posted to the main thread before showDialog builds the dialog.
                    // showDialog builds it even when the activity is finishing, but does not show
                    // it then.
                    ThreadUtil.postOnMain(new Runnable() {
                        @Override
                        public void run() {
                            LearnGroupInfoModel data = (LearnGroupInfoModel) apiResult.data;
                            if (data != null) {

                                showDialog(data);
                            }
                        }
                    });
                }

                // Lookup failures are ignored, and no dialog appears.
                @Override
                public void onFailure(Object error) {

                }
            });
        }
    }

    /**
     * Starts the one-click login through OneLoginHelper. Its onRelease callback shows the loading
     * dialog and its onStop callback hides it, so the spinner spans the time between those two
     * callbacks.
     */
    public void login() {
        //登录流程
        OneLoginHelper oneLoginHelper = new OneLoginHelper(BaseActivity.this, new LifecycleListener() {
            @Override
            public void onStop() {
                //隐藏加载框
                cancelLoadingDialog();
            }

            @Override
            public void onRelease() {
                showLoadingDialog();
            }

            @Override
            public void onStart() {
            }
        });
        oneLoginHelper.completeLogin();
    }

    /**
     * Plays the backward slide animation and removes this activity from the stack at once, without
     * waiting for onDestroy, then informs ActivityUtils. The second removal in onDestroy does no
     * harm, because List.remove on a missing element just returns false.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.zt_anim_slide_in_left, R.anim.zt_anim_slide_out_right);
        sActivityStack.remove(this);
        ActivityUtils.finishActivity(this);
    }

    /**
     * Runs SlidrHelper.onPostCreate after onCreate has completed, and sets the navigation bar to
     * black for every subclass.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SlidrHelper.onPostCreate(this);

        // 设置导航栏底色
        Window window = getWindow();
        window.setNavigationBarColor(ResourceUtils.getColor(R.color.black));

    }


    /**
     * Factory for both loading dialogs: style 0 for mProgressDialog and style 1 for
     * mProgressDialogVertical. Each call creates a new dialog.
     */
    public LoadingDialog getLoadingDialog(boolean cancelable, int style) {
        LoadingDialog dialog = new LoadingDialog(this, cancelable, style);
        return dialog;
    }

    /**
     * Reports the pause to MobclickAgent, matching the onResume call.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Dismisses and clears the dialog only if it is showing. A dialog that exists but is hidden is
     * kept and reused by the next show call. The method does nothing while the activity is
     * finishing.
     */
    public void cancelLoadingDialog() {
        if (isFinishing()) return;
        if (null != mProgressDialog) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }

    /**
     * Same rules as cancelLoadingDialog, applied to the vertical dialog.
     */
    public void cancelLoadingDialogVertical() {
        if (isFinishing()) return;
        if (null != mProgressDialogVertical) {
            if (mProgressDialogVertical.isShowing()) {
                mProgressDialogVertical.dismiss();
                mProgressDialogVertical = null;
            }
        }

    }

    /**
     * Empty hook that subclasses override to run code before super.onCreate.
     */
    public void onPreOnCreate() {
    }

    /**
     * Final, so subclasses cannot change the order: onPreOnCreate, super.onCreate, enter
     * animation, stack push, content view, swipe-back setup, foreground listener, audio focus
     * release, then onInitView and onInitData.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        onPreOnCreate();
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.zt_anim_slide_in_right, R.anim.zt_anim_slide_out_left);
        // Pushed before the content view is set, so getTopActivity already returns this instance
        // during setDataBindingContentView and both init hooks.
        sActivityStack.add(this);
        setDataBindingContentView();
        // SlidrHelper.init runs after the content view is set and before initSlidr configures the
        // helper.
        SlidrHelper.init(this);
        ForegroundDetector.getInstance().addListener(appLifecycleListener);
        initSlidr();
        AudioFocusHelper.releaseFocus();
        onInitView(savedInstanceState);
        onInitData();
    }

    /**
     * Undoes onCreate: it releases swipe-back, cancels HTTP requests tagged with this activity,
     * leaves the stack and unregisters the foreground listener. It also dismisses both group
     * dialogs and clears their references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SlidrHelper.release(this);
        HttpClientManager.getInstance().cancelByTag(this);
        sActivityStack.remove(this);
        ForegroundDetector.getInstance().removeListener(appLifecycleListener);

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

        if (noDataDialog != null) {
            if (noDataDialog.isShowing()) {
                noDataDialog.dismiss();
            }
            noDataDialog = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    public void onStart() {
        // Only MainActivity runs the group check on start, and only when no join dialog is showing
        // and it is the top activity. The check runs 500 ms later without the no-data dialog;
        // other activities depend on the foreground listener.
        super.onStart();
        //主页的逻辑
        if (this instanceof MainActivity) {
            //如果没有dialog，就去看看是否需要display出来对吧
            if (dialog == null || !dialog.isShowing()) {
                //如果是在最前面，才去弹出吧
                if (isTopActivity(this)) {
                    ThreadUtil.postDelayedOnMain(() -> judgeClipHasText(false), 500);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isCreateNewActivity = false;
    }

    /**
     * Each subclass sets its layout here. onCreate calls it after super.onCreate and the stack
     * push, and before swipe-back setup.
     */
    public abstract void setDataBindingContentView();

    /**
     * Receives the same bundle that onCreate got and runs just before onInitData.
     */
    public void onInitView(Bundle savedInstanceState) {
    }

    public void onInitData() {
    }


    /**
     * Does not call super, so nothing is written to outState and the framework's default saving of
     * view and fragment state does not happen.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Titled message with one confirm button, skipped while the activity is finishing. The dialog
     * is not stored, so onDestroy does not dismiss it.
     */
    public void showDialogMsg(String title, String message) {
        if (isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                dialogInterface.dismiss();
                dialogInterface.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Creates the non-cancelable style-0 dialog on first use and reuses it afterwards; repeated
     * calls just call show() again.
     */
    public void showLoadingDialog() {
        if (isFinishing()) return;
        if (mProgressDialog == null) {
            mProgressDialog = getLoadingDialog(false, 0);
            mProgressDialog.show();
        } else {
            mProgressDialog.show();
        }
    }

    /**
     * Type 0 selects the style-0 dialog; any other value, such as 1 or -1, selects the vertical
     * one.
     */
    public void showLoadingDialogByType(int type, String message) {
        if (type == 0) {
            showLoadingDialog(message);
        } else {
            showLoadingDialogVertical(message);
        }
    }

    /**
     * The dialog is cancelable only if this call creates it. An existing mProgressDialog keeps the
     * flag it was built with.
     */
    public void showLoadingDialogCancelable() {
        if (isFinishing()) return;
        if (mProgressDialog == null) {
            mProgressDialog = getLoadingDialog(true, 0);
            mProgressDialog.show();
        } else {
            mProgressDialog.show();
        }
    }

    public void showLoadingDialogVertical() {
        if (isFinishing()) return;
        if (mProgressDialogVertical == null) {
            mProgressDialogVertical = getLoadingDialog(false, 1);
            mProgressDialogVertical.show();
        } else {
            mProgressDialogVertical.show();
        }
    }

    /**
     * Toggles the dialog. The first call creates and shows it, a call while it is showing
     * dismisses and clears it, and a call while it is hidden shows it again.
     */
    public void showOrCancleLoadingDialog() {
        if (isFinishing()) return;
        if (mProgressDialog == null) {
            mProgressDialog = getLoadingDialog(false, 0);
            mProgressDialog.show();
        } else if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        } else {
            mProgressDialog.show();
        }
    }

    /**
     * The toast is always raised on the main thread; calls from other threads are posted there.
     */
    public void showToast(final String message) {
        if (AppUtil.isMainThread()) {
            ToastUtils.showShort(this, message);
        } else {
            ThreadUtil.postOnMain(() -> {
                ToastUtils.showShort(this, message);
            });
        }
    }

    public boolean networkAvailable() {
        return networkAvailable(true);
    }

    /**
     * Without a connection, shows the no-network toast and returns false. With one, it shows the
     * loading dialog when show is true (the no-argument overload passes true) and returns true,
     * leaving the caller with a showing dialog to cancel.
     */
    public boolean networkAvailable(boolean show) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppUtil.showNoNetworkToast(this);
            return false;
        }
        if (show) {
            showLoadingDialog();
        }
        return true;
    }

    /**
     * Shows or reuses the style-0 dialog, then sets its text. A null or empty message leaves the
     * text unchanged.
     */
    public void showLoadingDialog(final String message) {
        if (isFinishing()) return;
        showLoadingDialog();
        if (!TextUtils.isEmpty(message)) {
            mProgressDialog.setMessage(message);
        }
    }

    public void showLoadingDialogVertical(final String message) {
        if (isFinishing()) return;
        showLoadingDialogVertical();
        if (!TextUtils.isEmpty(message)) {
            mProgressDialogVertical.setMessage(message);
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first. When it finishes this activity, finish() has already removed it from
        // the stack before the MainActivity check below.
        super.onBackPressed();
        // With the privacy setting off, the splash screen opens and the rest is skipped.
        if (!AppSettings.getPrivacyService()) {
            SplashActivity.openActivity(this);
            return;
        }

        AudioFocusHelper.releaseFocus();
        //栈中没有主页时，打开主页
        MainActivity mainActivity = getMainActivity();
        // A new MainActivity is opened only when none is left in the stack.
        if (mainActivity == null) {
            MainActivity.openActivity(this);
        }
    }
}
