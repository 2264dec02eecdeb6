package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.modules.coin.WalletActivity;
import com.selvirel.sla.modules.inviteFriend.InviteFriendActivity;
import com.selvirel.sla.modules.login.LoginActivity;
import com.selvirel.sla.modules.studyWords.activity.MemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;
import unnamed.ApiEndpoints;
import unnamed.AppConfig;

/**
 * Coins and rewards: the wallet (opened from the mine tab's coin row) with its records and red
 * packs, inviting friends with the poster's share row, and sharing a feed video from its share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
    private ReplacementServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.newInstall();
        AppConfig.vipMember = new com.selvirel.sla.model.VIPMember();
        server = ReplacementServer.start();
        ApiEndpoints.baseUrl = server.baseUrl();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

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

    private WalletActivity openWallet() throws InterruptedException {
        main.findViewById(R.id.tv_tab_mine).performClick();
        main.findViewById(R.id.tv_panda_coin).performClick();
        Intent intent = TestSupport.nextStarted(main);
        return Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aNewUserOpensTheRedPackInTheWallet() throws Exception {
        logIn("13900000009");
        WalletActivity wallet = openWallet();
        assertTrue(TestSupport.waitUntil(() -> "20".equals(text(wallet, R.id.tv_balance))));
        // The new user's red pack (50) waits in the wallet: its dialog opens with the loading view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_open).performClick();
        assertTrue(TestSupport.waitUntil(() -> "70".equals(text(wallet, R.id.tv_balance))));
        assertTrue(server.requests().contains("POST /coin/redPack/open"));
        assertFalse(AppConfig.hasRedPack);
        // Opened once: a second try is refused by the server.
        dialog.findViewById(R.id.iv_open).performClick();
        assertTrue(TestSupport.waitUntil(() -> "领取失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("70", text(wallet, R.id.tv_balance));
    }

    @Test
    public void theWalletTabsListWhatIGaveAndWhatIGot() throws Exception {
        logIn("13800000001");
        WalletActivity wallet = openWallet();
        assertTrue(TestSupport.waitUntil(() -> "130".equals(text(wallet, R.id.tv_balance))));
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("GET /coin/reward/history")));
        androidx.viewpager.widget.ViewPager pager = wallet.findViewById(R.id.view_pager);
        assertTrue(TestSupport.waitUntil(() -> lists(pager)[0] != null && lists(pager)[0].getAdapter().getItemCount() == 1
                && lists(pager)[1] != null && lists(pager)[1].getAdapter().getItemCount() == 2));
        RecyclerView got = laidOut(lists(pager)[1]);
        // Newest first: Mia's coffee, then Tom's flowers.
        assertEquals("Mia 打赏了 咖啡", ((TextView) got.getChildAt(0).findViewById(R.id.tv_reward)).getText().toString());
        assertEquals("2024.03.01", ((TextView) got.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
        // The invite row opens the reward-fund poster (state 0).
        wallet.findViewById(R.id.tv_invite_friend).performClick();
        Intent invite = TestSupport.nextStarted(wallet);
        assertEquals(InviteFriendActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(0, invite.getIntExtra("state", 0));
    }

    private static RecyclerView[] lists(androidx.viewpager.widget.ViewPager pager) {
        RecyclerView[] out = new RecyclerView[2];
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) pager.getContext())
                .getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getArguments() != null) {
                out[f.getArguments().getInt("index")] = f.getView().findViewById(R.id.recycler_view);
            }
        }
        return out;
    }

    @Test
    public void inviteFromMembershipShowsThePosterQrAndShareRow() throws Exception {
        logIn("13800000002");
        main.findViewById(R.id.tv_tab_mine).performClick();
        main.findViewById(R.id.rl_member).performClick();
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class, TestSupport.nextStarted(main)).setup().get();
        member.findViewById(R.id.tv_invite).performClick();
        Intent intent = TestSupport.nextStarted(member);
        assertEquals(1, intent.getIntExtra("state", 0));
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class, intent).setup().get();
        assertEquals("邀请好友免费试用", text(invite, R.id.tv_title));
        ImageView qr = invite.findViewById(R.id.iv_qr_code);
        assertTrue(TestSupport.waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable));
        assertTrue(AppConfig.redPackHome.getInviteInfo().getUrl().endsWith("?inviter=u1002"));
        RecyclerView row = invite.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> row.getAdapter().getItemCount() == 2));
        laidOut(row);
        assertEquals("微信好友", ((TextView) row.getChildAt(0).findViewById(R.id.text)).getText().toString());
        // The share goes to the Umeng stand-in, which has no WeChat to hand it to: the user is told.
        ((android.view.ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(TestSupport.waitUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aVideoSharedToWechatFromItsShareSheetFailsWithoutWechat() throws Exception {
        RecyclerView feed = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.selvirel.sla.modules.main.MainFragment) {
                feed = f.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
            }
        }
        RecyclerView list = feed;
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0));
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_share).performClick();
        android.view.ViewGroup sheet = (android.view.ViewGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if ("微信好友".contentEquals(((TextView) sheet.getChildAt(i)).getText())) {
                sheet.getChildAt(i).performClick();
            }
        }
        // The sheet's WeChat entry fetches the video's share info; with no WeChat here the share
        // fails, so it is not reported as shared.
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("GET /share/shareInfo")));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(server.requests().contains("POST /feedback/share"));
        assertFalse(server.requests().contains("GET /feedback/share"));
    }
}
