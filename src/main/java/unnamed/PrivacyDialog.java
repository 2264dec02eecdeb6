/*
 * A consent dialog whose text carries two tappable link spans and which can only be closed through
 * its buttons. Confirming stores consent, sends it to the server for a logged-in user when a
 * network is present, then dismisses and runs the callback. Declining dismisses, finishes the
 * activity stack when it can, and ends the process. setCallback must be called before the user can
 * confirm.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selvirel.sla.R;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;

public class PrivacyDialog implements View.OnClickListener {
    private final Context context;
    private Runnable callback;
    private final Dialog dialog;

    private final DialogPrivacyBinding binding;

    public void showDialog() {
        dialog.show();
    }

    public PrivacyDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.NormalDialogStyle);
        binding = DialogPrivacyBinding.inflateViewWithParent(LayoutInflater.from(context),null,false);
        dialog.setContentView(binding.getRoot());
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is three quarters of the screen width, for example 810 px on a 1080 px wide
        // screen, and as tall as its content.
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.75f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnim);

        setupPrivacyText();


    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public void setupPrivacyText() {
        // With back and outside touches disabled, the dialog closes only through one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        binding.setOnClickListener(this);
        SpannableString privacyText = new SpannableString(ResourceUtils.getString(R.string.text_privacy));
        // The spans use fixed lengths. The first covers the 6 characters of 《服务条款》 from index0,
        // and the second covers index0+7 to index0+15. So the string resource must contain this
        // title followed by exactly one character and then the 8-character second title. For
        // example, index0 = 10 gives spans 10–16 and 17–25.
        int index0 = ResourceUtils.getString(R.string.text_privacy).indexOf("《服务条款》");
        privacyText.setSpan(new LinkSpan(context, "https://www.service.example/rules/rules.html", "服务条款"), index0, index0 + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        privacyText.setSpan(new LinkSpan(context, "https://www.service.example/rules/privacy.html", "隐私保持协议"), index0 + 7, index0 + 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        binding.titleText.setText(privacyText);
        // LinkMovementMethod lets the TextView pass taps to the link spans.
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public boolean isDialogShowing() {
        return dialog.isShowing();
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public interface DialogCallback{
        void onShow(DialogInterface dialog);
        void onCancel(DialogInterface dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Consent is stored before the network check. It stays stored even when the
                // no-network path returns early and leaves the dialog open. A logged-in user's
                // consent also goes to the server, which login reads it back from.
                AppSettings.setPrivacyService(true);
                // For a logged-in user, context is cast to Activity, so the dialog must be built
                // with an Activity. The server update is skipped while that activity is finishing.
                if(context!=null && AppSettings.isLoggedIn() && !((Activity) context).isFinishing()){
                    if (!NetworkUtils.isNetworkConnected(context)) {
                        AppUtil.showNoNetworkToast(context);
                        return;
                    }
                    ServerApi.setPreference(context, "is_agree_eula", "1", null);
                }
                dialog.dismiss();
                // No null check is done here, so a callback must have been set.
                callback.run();
                break;
            case R.id.btn_cancel:
                dialog.dismiss();
                Context context1 = context;
                // finishAffinity runs only for a BaseActivity that is not finishing. System.exit
                // then ends the process in every case, so the break is never reached.
                if (context1 != null && context1 instanceof BaseActivity && !((BaseActivity) context1).isFinishing()) {
                    ((BaseActivity)context).finishAffinity();
                }
                System.exit(0);

                break;
        }
    }
}
