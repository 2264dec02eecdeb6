/*
 * Drives the login screens under Robolectric against a ReplacementServer started for each test,
 * whose base URL goes into ApiEndpoints before MainActivity is built. Tests reach LoginActivity
 * through loginScreen, which calls main.login() and builds the started intent into a live
 * activity. requestCode fills the phone, ticks the agreement and waits for the sent-code toast.
 * logIn then types the server's check code and waits for the screen to finish. The checks read the
 * session kept in AppSettings and the request log the server keeps, cover consent across splash
 * and server, the country code picker, and forced logout on an expired token.
 */
package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.login.LoginActivity;
import com.selvirel.sla.modules.login.SelectCountryActivity;
import com.selvirel.sla.modules.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;
import unnamed.ApiEndpoints;
import unnamed.AppConfig;
import unnamed.AppSettings;

/**
 * Logging in with a phone number and check code against the replacement server, the country code,
 * and the forced logout when the session has expired.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The one number used for logins; server.checkCodeFor(PHONE) returns the code the server
     * issued for it after requestCode.
     */
    private static final String PHONE = "13800001111";
    private ReplacementServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        // AppConfig.countryCode is a static field that outlives a test, and
        // picksTheCountryCodeForTheCheckCode sets it to "81", so it is cleared here to get the
        // default "+86" label back.
        TestSupport.newInstall();
        AppConfig.countryCode = null;
        server = ReplacementServer.start();
        // Set before MainActivity is built, so requests the activity makes while starting already
        // reach this test's server.
        ApiEndpoints.baseUrl = server.baseUrl();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // setUp starts a new server for every test, so each one is stopped here.
        server.stop();
    }

    private LoginActivity openLogin() {
        return loginScreen().get();
    }

    /**
     * Returns the controller rather than the activity so a test can pause and resume the login
     * screen; it also asserts that main.login() really started LoginActivity.
     */
    private ActivityController<LoginActivity> loginScreen() {
        main.login();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup();
    }

    /**
     * The code button is disabled with no phone number and refuses without the agreement ticked,
     * so both are set before the click; the wait ends only on the toast saying the code was sent.
     */
    private void requestCode(LoginActivity login, String phone) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.tv_verify_code).performClick();
        assertTrue(TestSupport.waitUntil(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast())));
    }

    private LoginActivity logIn() throws InterruptedException {
        LoginActivity login = openLogin();
        requestCode(login, PHONE);
        // The fourth digit submits the login by itself.
        ((EditText) login.findViewById(R.id.et_code)).setText(server.checkCodeFor(PHONE));
        // No login button is pressed, so the screen finishing is the sign that the login went
        // through.
        assertTrue(TestSupport.waitUntil(login::isFinishing));
        return login;
    }

    @Test
    public void logsInWithPhoneAndCheckCode() throws Exception {
        logIn();
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(AppSettings.isLoggedIn());
        assertEquals(PHONE, AppSettings.getUserName());
        assertFalse(AppSettings.getToken().isEmpty());
        // After login the app fetches preferences, coin balance and home; containsAll checks they
        // were all requested, in any order.
        assertTrue(TestSupport.waitUntil(() -> server.requests().containsAll(java.util.List.of(
                "GET /preferences/getPreferences", "GET /coin/balance", "GET /home"))));
    }

    @Test
    public void aNewAccountKeepsTheConsentItLoggedInWith() throws Exception {
        // A new user agrees on the splash, then logs in, which needs the agreement ticked.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Pressing OK on the splash's latest dialog is the new user giving consent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        logIn();
        // Login read the consent back from the server, so the next launch asks no more.
        assertTrue(AppSettings.getPrivacyService());
    }

    @Test
    public void consentGivenAfterLoginIsKeptOnTheServer() throws Exception {
        // An account that has not agreed on the server, still logged in from an earlier launch.
        TestSupport.logInAs(server, "u1001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Agreeing on the splash while logged in sends the consent to the server with POST
        // /preferences/set.
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("POST /preferences/set")));

        // The local flag is cleared before reading preferences back, so a true value afterwards
        // can only have come from the server.
        AppSettings.setPrivacyService(false);
        TestSupport.Result read = new TestSupport.Result();
        ServerApi.getPreferences(main, read);
        // The Result is filled by the request's callback; a non-null success means the response
        // arrived.
        assertTrue(TestSupport.waitUntil(() -> read.success != null));
        assertTrue(AppSettings.getPrivacyService());
    }

    @Test
    public void wrongCheckCodeClearsTheCodeAndLogsNobodyIn() throws Exception {
        LoginActivity login = openLogin();
        requestCode(login, PHONE);
        // Chooses a code that always differs from the real one: "1111" when the server's code is
        // "0000", otherwise "0000".
        String wrong = server.checkCodeFor(PHONE).equals("0000") ? "1111" : "0000";
        EditText code = login.findViewById(R.id.et_code);
        code.setText(wrong);
        // A rejected code empties the field instead of leaving the wrong digits, and the screen
        // stays open.
        assertTrue(TestSupport.waitUntil(() -> code.getText().length() == 0));
        assertFalse(AppSettings.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aCodeNeedsAPhoneNumberAndTheAgreement() {
        LoginActivity login = openLogin();
        TextView send = login.findViewById(R.id.tv_verify_code);
        // The send button starts disabled and is enabled by typing a phone number; clearing the
        // number disables it again.
        assertFalse(send.isEnabled());
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        assertTrue(send.isEnabled());

        send.performClick();
        // Without the agreement ticked, the click shows the terms toast and sends no getCheckCode
        // request.
        assertEquals("请先阅读并同意《服务条款》和《隐私保护协议》", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().contains("POST /user/getCheckCode"));

        ((EditText) login.findViewById(R.id.et_phone)).setText("");
        assertFalse(send.isEnabled());
    }

    @Test
    public void wechatLoginReportsItIsNotThere() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.iv_wechat_login).performClick();
        // The WeChat button only shows a failure toast; nobody is logged in.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(AppSettings.isLoggedIn());
    }

    @Test
    public void picksTheCountryCodeForTheCheckCode() throws Exception {
        ActivityController<LoginActivity> screen = loginScreen();
        LoginActivity login = screen.get();
        TextView countryCode = login.findViewById(R.id.tv_country_code);
        // With AppConfig.countryCode null the label shows the default "+86".
        assertEquals("+86", countryCode.getText().toString());
        login.findViewById(R.id.tv_country_code).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(SelectCountryActivity.class.getName(), intent.getComponent().getClassName());

        SelectCountryActivity picker = Robolectric.buildActivity(SelectCountryActivity.class, intent).setup().get();
        ((EditText) picker.findViewById(R.id.search_edit)).setText("Japan");
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // RecyclerView creates its rows only during a measure and layout pass, so one is forced
        // before getChildAt(0).
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        ((android.view.View) list.getChildAt(0).findViewById(R.id.tv_name).getParent()).performClick();
        // The code is stored as bare digits, "81", while the login label shows it as "+81".
        assertEquals("81", AppConfig.countryCode);
        assertTrue(picker.isFinishing());

        // The label shows the new code only after the login screen is paused and resumed, so the
        // test cycles it.
        screen.pause().resume();
        assertEquals("+81", countryCode.getText().toString());
        // A ten-digit number is accepted with the +81 code.
        requestCode(login, "9012345678");
    }

    @Test
    public void expiredSessionLogsOutAndAsksToLogIn() throws Exception {
        // A user id with a token the server does not know; any request that needs the session sees
        // it as expired.
        AppSettings.setUserId("u1001");
        AppSettings.setToken("expired-token");
        // A null callback is passed; the forced logout comes from the app's handling of the
        // response, not from the caller.
        ServerApi.getCoinBalance(main, null);
        assertTrue(TestSupport.waitUntil(() -> !AppSettings.isLoggedIn()));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Logout clears the token and opens LoginActivity from the current activity.
        assertTrue(AppSettings.getToken().isEmpty());
    }

    @Test
    public void afterLogoutTheMineHeaderAsksToLogInAgain() throws Exception {
        TestSupport.logIn(main, server, "13800000001");
        main.findViewById(R.id.tv_tab_mine).performClick();
        TextView name = main.findViewById(R.id.tv_name);
        // The mine header shows the account's nickname while logged in; after TestSupport.logOut
        // it falls back to the login prompt.
        assertTrue(TestSupport.waitUntil(() -> "Lily".equals(name.getText().toString())));
        TestSupport.logOut(main);
        assertTrue(TestSupport.waitUntil(() -> "点击登录".equals(name.getText().toString())));
    }
}
