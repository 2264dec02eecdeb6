/*
 * Binding for the login screen that looks up its input, text, check box and button views once, in
 * the constructor. A single click listener is then shared by the cancel, code, country and login
 * controls.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_login; the click listener goes to the views the activity handles.
 */
public class LoginBinding extends ViewDataBinding {
    public final EditText etPhone;
    public final EditText etCode;
    public final TextView tvVerifyCode;
    public final TextView tvCountryCode;
    public final TextView tvSubTitle;
    public final TextView tvRule;
    public final CheckBox cbAgreement;
    public final View btnLogin;
    public final View ivWechatLogin;
    public final View layoutThirdLogin;

    /**
     * Every lookup happens here; a view whose id is absent from the layout leaves its field null.
     */
    public LoginBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        etPhone = root.findViewById(R.id.et_phone);
        etCode = root.findViewById(R.id.et_code);
        tvVerifyCode = root.findViewById(R.id.tv_verify_code);
        tvCountryCode = root.findViewById(R.id.tv_country_code);
        tvSubTitle = root.findViewById(R.id.tv_sub_title);
        tvRule = root.findViewById(R.id.tv_rule);
        cbAgreement = root.findViewById(R.id.cb_agreement);
        btnLogin = root.findViewById(R.id.btn_nextstep_login);
        ivWechatLogin = root.findViewById(R.id.iv_wechat_login);
        layoutThirdLogin = root.findViewById(R.id.layout_third_login);
    }

    /**
     * iv_cancel and iv_country_code have no field, so every id is looked up from the root on each
     * call. Each id must exist in the inflated layout, or setOnClickListener throws
     * NullPointerException. The listener tells taps apart by view id.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        for (int id : new int[]{R.id.iv_cancel, R.id.tv_verify_code, R.id.iv_country_code, R.id.tv_country_code,
                R.id.iv_wechat_login, R.id.btn_nextstep_login}) {
            getRoot().findViewById(id).setOnClickListener(clickListener);
        }
    }
}
