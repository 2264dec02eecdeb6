/*
 * Shows the membership purchase screen: the user's avatar, nickname and VIP status, a goods offer
 * fetched through StudyWordsViewModel, and a rule text with two tappable links to web pages.
 * onInitView creates the view model and a PaymentManager. onInitData then observes that view model
 * and starts the fetch, so it relies on onInitView having run first. A successful fetch hands the
 * goods to PaymentManager, and tapping pay requests an order, or calls login() when no user is
 * logged in. PaymentManager reports success through a callback that closes the screen, and
 * onResume asks it to check payment status.
 */
package com.selvirel.sla.modules.studyWords.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selvirel.sla.R;
import com.selvirel.sla.manager.PaymentManager;
import com.selvirel.sla.model.WordGoodModel;
import com.selvirel.sla.modules.inviteFriend.InviteFriendActivity;
import com.selvirel.sla.modules.studyWords.viewModel.StudyWordsViewModel;
import com.selvirel.sla.modules.web.WebViewActivity;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityMemberBinding;
import unnamed.AppConfig;
import unnamed.AppSettings;
import androidx.databinding.DataBindingUtil;
import unnamed.PayCallback;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

public class MemberActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in onInitView, and its success callback closes this screen; it is null before that,
     * which is why onResume checks it.
     */
    private PaymentManager mAliPayManager;
    private ActivityMemberBinding mBinding;
    private StudyWordsViewModel mViewModel;
    private WordGoodModel mGoodModel;

    /**
     * 跳转 MemberActivity
     */
    public static void openActivity(Context context) {
        ((BaseActivity) context).isCreateNewActivity = true;
        // The cast on the previous line means the context must be a BaseActivity, or a
        // ClassCastException is thrown before the intent is started.
        context.startActivity(new Intent(context, MemberActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_pay://购买会员
                MobclickAgent.onEvent(this, "hy_goumaihuiyuan");

                // Both purchase and invite require a login; a logged-out tap calls login() instead
                // and no order or invite screen is opened.
                if (AppSettings.isLoggedIn()) {
                    mAliPayManager.requestOrder();
                } else {
                    login();
                }

                break;
            case R.id.tv_invite://邀请好友
                MobclickAgent.onEvent(this, "hy_yaoqing");
                if (AppSettings.isLoggedIn()) {
                    InviteFriendActivity.openActivity(MemberActivity.this, 1);
                } else {
                    login();
                }
                break;
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // A success carrying data fills the offer texts and the rule links; any other non-null
        // result shows its message as a toast.
        mViewModel.getLiveData().observe(this, booleanStringApiResult -> {
            if (booleanStringApiResult != null) {
                if (booleanStringApiResult.isSuccess() && booleanStringApiResult.data != null) {
                    mGoodModel = (WordGoodModel) booleanStringApiResult.data;
                    if (mGoodModel != null) {
                        // The same goods object goes to the payment manager and backs the sale and
                        // prime texts below.
                        mAliPayManager.setGoods(mGoodModel);
                        mBinding.saleContentText.setText(mGoodModel.getSaleContent());
                        mBinding.primeContentText.setText(mGoodModel.getPrimeContent());
                        String str = getString(R.string.member_rule);
                        SpannableString spannableString = new SpannableString(str);
                        // Each link runs from one character before the term to one character after
                        // it: with the term at index 10, start is 9 and end is 15, which covers
                        // indices 9 to 14. member_rule must contain both terms, or indexOf's -1
                        // gives a negative start.
                        spannableString.setSpan(clickSpan, str.indexOf("服务协议") - 1, str.indexOf("服务协议") + 5,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(clickSpan1, str.indexOf("隐私条款") - 1,
                                str.indexOf("隐私条款") + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mBinding.ruleText.setText(spannableString);
                        // Without LinkMovementMethod the ClickableSpans are drawn but never
                        // receive taps.
                        mBinding.ruleText.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                } else {
                    // A failure with code 40000 marks the shared vipMember as VIP before the
                    // toast; the status header set in onInitView is not refreshed here.
                    if (booleanStringApiResult.code == 40_000) {
                        AppConfig.vipMember.setVip(true);
                    }
                    ToastUtils.showShort(this, booleanStringApiResult.message);
                }
            }
        });
        mViewModel.fetchData();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mBinding.toolbar.tvTitle.setText("秒熊会员");
        mBinding.toolbar.getRoot().setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        RequestHelper.loadImageOnce(mBinding.avatar , AppSettings.getUserAvatar(),
                R.drawable.default_avatar , R.drawable.default_avatar);
        mBinding.nickNameText.setText(AppSettings.getNickName());

        // The status text, bottom bar and scroll margin all follow vipMember.isVip(); when
        // vipMember is null, all three keep their layout defaults.
        if (AppConfig.vipMember != null) {
            mBinding.vipStatusText.setText(AppConfig.vipMember.isVip() ? "已开通 ｜" + AppConfig.vipMember.getSubTitle() : "尚未开通秒熊会员");
            ViewUtils.setVisibility(mBinding.layoutBottom  , AppConfig.vipMember.isVip() ? View.GONE : View.VISIBLE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.scrollContent.getLayoutParams();
            // Non-VIP users see the bottom bar, so the scroll content gets a 120dp bottom margin
            // and ends above it; VIP users have the bar hidden and get a margin of 0.
            lp.bottomMargin = AppConfig.vipMember.isVip() ? 0 : ScreenUtils.dpToPx(this , 120.0F);
            mBinding.scrollContent.setLayoutParams(lp);
        }
        // The footer is shown only to logged-in users.
        ViewUtils.setVisibility(mBinding.layoutFooter , AppSettings.isLoggedIn() ? View.VISIBLE : View.GONE);

        mBinding.setClickHandler(this);

        mViewModel = new StudyWordsViewModel(this);
        // Payment failure is ignored, and success closes the screen through onBackPressed.
        mAliPayManager = new PaymentManager(this, new PayCallback() {
            @Override
            public void onPayFailed() {

            }

            @Override
            public void onPaySuccess() {
                MemberActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Link for the first term: opens the rules page in WebViewActivity, and updateDrawState
     * colours it with R.color.rule and removes the default underline.
     */
    public ClickableSpan clickSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            WebViewActivity.openActivity(MemberActivity.this, "https://h5.app.example/rules/rules.html", "服务条款", false);

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ContextCompat.getColor(MemberActivity.this, R.color.rule));
            ds.setUnderlineText(false);
        }
    };
    /**
     * Works like clickSpan, but for the second term and the privacy page.
     */
    public ClickableSpan clickSpan1 = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            WebViewActivity.openActivity(MemberActivity.this, "https://h5.app.example/rules/privacy.html", "隐私保护协议", false);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ContextCompat.getColor(MemberActivity.this, R.color.rule));
            ds.setUnderlineText(false);
        }
    };

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Window window = getWindow();
        // Keeps the screen on while this window is shown, on every SDK level.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (AppUtil.isSdkAtLeast21()) {
            // From API 21, the translucent bar flags are cleared and the layout extends under the
            // status bar, which is then made transparent so content shows behind it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(0x80000000);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Fades the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAliPayManager != null) {
            // Runs on every return to the foreground, including the first resume after creation.
            mAliPayManager.checkPayStatus();
        }
    }

    @Override
    public void setDataBindingContentView() {
        // mBinding stays null until this runs, and onInitView dereferences it.
        mBinding = (ActivityMemberBinding) DataBindingUtil.setContentView(this, R.layout.activity_member);
    }
}
