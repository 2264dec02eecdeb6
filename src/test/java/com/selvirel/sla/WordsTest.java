package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.modules.login.LoginActivity;
import com.selvirel.sla.modules.studyWords.activity.MemberActivity;
import com.selvirel.sla.modules.testWord.activity.SelectLexiconActivity;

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
 * Words and listening, from the main screen's words tab (memorize and listening): word books,
 * levels, word tests, word clips, learned words, film sentences; and membership (buying it with
 * WeChat or Alipay against the replacement server's orders, which stay unpaid unless a test marks
 * them paid).
 */
@RunWith(RobolectricTestRunner.class)
public class WordsTest {
    private ReplacementServer server;
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.newInstall();
        AppConfig.vipMember = new com.selvirel.sla.model.VIPMember();
        server = ReplacementServer.start();
        ApiEndpoints.baseUrl = server.baseUrl();
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in the content user with that phone through the login screen. */
    private void logIn(String phone) throws InterruptedException {
        main.login();
        Intent intent = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.tv_verify_code).performClick();
        assertTrue(TestSupport.waitUntil(() -> server.checkCodeFor(phone) != null));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.checkCodeFor(phone));
        assertTrue(TestSupport.waitUntil(login::isFinishing));
    }

    /**
     * Opens the membership screen the way the app's screens do (its openActivity).
     */
    private ActivityController<MemberActivity> openMember() throws Exception {
        MemberActivity.openActivity(main);
        Intent intent = TestSupport.nextStarted(main);
        assertEquals(MemberActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MemberActivity.class, intent).setup();
    }

    private static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Opens the words tab; its memorize page is shown first. */
    private View wordsTab() {
        main.findViewById(R.id.tv_tab_learn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.tv_study).getRootView();
    }

    /** The activity that from started next, set up. */
    private <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = TestSupport.nextStarted(from);
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a list to hold at least count rows, lays it out and taps the view id of row position. */
    private static void tapRow(RecyclerView list, int count, int position, int id) throws InterruptedException {
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    @Test
    public void choosingAWordBookMakesItCurrent() throws Exception {
        logIn("13800000002");
        View tab = wordsTab();
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("GET /word/getReciteInfo")));
        assertEquals("全部词库", ((TextView) tab.findViewById(R.id.tv_edit)).getText().toString());
        tab.findViewById(R.id.ll_add).performClick();
        SelectLexiconActivity books = next(main, SelectLexiconActivity.class);
        tapRow(books.findViewById(R.id.recycler_view), 2, 0, R.id.layout_item);
        assertTrue(TestSupport.waitUntil(books::isFinishing));
        mainScreen.pause().resume();
        assertTrue(TestSupport.waitUntil(() -> "日常口语词(5词)".contentEquals(((TextView) tab.findViewById(R.id.tv_title)).getText())));
        assertEquals("修改词库", ((TextView) tab.findViewById(R.id.tv_edit)).getText().toString());
    }

    /** Taps buy and picks a payment row (0 WeChat, 1 Alipay) in the payment dialog. */
    private void buyWith(Activity member, int row) throws InterruptedException {
        member.findViewById(R.id.rl_pay).performClick();
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null));
        Dialog select = ShadowDialog.getLatestDialog();
        RecyclerView list = select.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(row).findViewById(R.id.selection_layout).performClick();
        assertFalse(select.isShowing());
    }

    @Test
    public void alipayTakesNoPaymentSoTheMemberStaysLocked() throws Exception {
        logIn("13800000002");
        Activity member = openMember().get();
        assertTrue(TestSupport.waitUntil(() -> "¥98/年".contentEquals(text(member, R.id.sale_content_text).getText())));
        assertEquals("尚未开通秒熊会员", text(member, R.id.vip_status_text).getText().toString());

        buyWith(member, 1);
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.result_text) != null));
        TextView result = ShadowDialog.getLatestDialog().findViewById(R.id.result_text);
        assertEquals("支付失败", result.getText().toString());
        assertTrue(server.requests().containsAll(java.util.List.of("POST /word/createOrder", "POST /word/payOrder")));
        assertFalse(AppSettings.getVip());
        assertFalse(AppConfig.vipMember.isVip());
        assertFalse(member.isFinishing());
    }

    @Test
    public void withoutWechatThePaymentStopsAndLaterChecksDoNothing() throws Exception {
        logIn("13800000002");
        ActivityController<MemberActivity> screen = openMember();
        Activity member = screen.get();
        assertTrue(TestSupport.waitUntil(() -> text(member, R.id.sale_content_text).getText().length() > 0));
        buyWith(member, 0);
        assertTrue(TestSupport.waitUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast())));
        int before = server.requests().size();
        screen.pause().resume();
        TestSupport.waitUntil(() -> false);
        assertEquals(before, server.requests().size());
        assertFalse(AppSettings.getVip());
    }

    @Test
    public void aMemberBuyingAgainIsMarkedVip() throws Exception {
        logIn("13800000001");
        Activity member = openMember().get();
        // The offer is refused to a member (40000) and the screen marks the member VIP.
        assertTrue(TestSupport.waitUntil(() -> "您已是会员".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppConfig.vipMember.isVip());
        // With no offer loaded, buying fetches it through the payment manager.
        member.findViewById(R.id.rl_pay).performClick();
        assertTrue(TestSupport.waitUntil(() -> server.requests().stream()
                .filter("GET /word/wordCapsuleMemberDetail"::equals).count() == 2));
        assertTrue(AppSettings.getVip());
    }

    @Test
    public void buyingNeedsLogin() throws Exception {
        Activity member = openMember().get();
        member.findViewById(R.id.rl_pay).performClick();
        Intent intent = shadowOf(member).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(server.requests().contains("POST /word/createOrder"));
    }
}
