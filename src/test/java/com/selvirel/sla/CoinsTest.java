/*
 * Robolectric tests that drive the real screens against a local test server. Each test gets a
 * fresh install, a new server and a newly built MainActivity pointed at that server. Screens
 * opened by a tap are rebuilt from the Intent that was started, using TestSupport.nextStarted.
 * Network results come back asynchronously, so each check polls with TestSupport.waitUntil or
 * idles the main looper. Lists only create row views once measured and laid out, which laidOut and
 * scrollToEnd do before rows are read. The server's request log, matched by exact method and path
 * strings, shows which calls were made.
 */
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.modules.coin.WalletActivity;
import com.selvirel.sla.modules.inviteFriend.InviteFriendActivity;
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
    /**
     * A new server per test, started in setUp and stopped in tearDown.
     */
    private ReplacementServer server;
    private MainActivity main;

    /**
     * The order matters: the install is reset first, then the static config, then the server
     * starts. baseUrl is set before MainActivity is built, so the first requests it sends already
     * go to this server.
     */
    @Before
    public void setUp() {
        TestSupport.newInstall();
        // AppConfig state is static and outlives a single test, so it is reset to a new VIP member
        // each time.
        AppConfig.vipMember = new com.selvirel.sla.model.VIPMember();
        server = ReplacementServer.start();
        ApiEndpoints.baseUrl = server.baseUrl();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopping the server frees it before the next test's setUp starts a new one.
        server.stop();
    }

    private void logIn(String phone) throws InterruptedException {
        TestSupport.logIn(main, server, phone);
    }

    /**
     * Taps the mine tab and then the coin row, and takes the Intent that MainActivity started.
     * setup() then runs WalletActivity through create, start and resume with that Intent.
     */
    private WalletActivity openWallet() throws InterruptedException {
        main.findViewById(R.id.tv_tab_mine).performClick();
        main.findViewById(R.id.tv_panda_coin).performClick();
        Intent intent = TestSupport.nextStarted(main);
        return Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Measuring with spec 0 (unspecified) and laying out into 1080 × 1920 makes the RecyclerView
     * create its visible children, so getChildAt returns rows.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Starts from a balance of 20. Opening the red pack adds 50, giving 70 and clearing
     * AppConfig.hasRedPack. A second tap is refused with a toast, and the balance stays at 70.
     */
    @Test
    public void aNewUserOpensTheRedPackInTheWallet() throws Exception {
        logIn("13900000009");
        WalletActivity wallet = openWallet();
        assertTrue(TestSupport.waitUntil(() -> "20".equals(text(wallet, R.id.tv_balance))));
        // The new user's red pack (50) waits in the wallet: its dialog opens with the loading view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.iv_open).isShown()); // the user can tap 开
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
        // Either tab fragment may not have created its view yet, so its slot is checked for null
        // before its adapter is read.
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

    /**
     * Twenty-one rewards, with one earlier record, make 22 given records: a page of 20 and a page
     * of 2. Scrolling again loads an empty third page. Switching tabs away and back reloads from
     * the first page, so the count drops to 20 and paging has to reach 22 again.
     */
    @Test
    public void myGivenRecordsPageOnAfterTheTabsAreSwitched() throws Exception {
        logIn("13800000001");
        for (int i = 0; i < 21; i++) { // with her earlier coffee, 22 records: a page of 20 and 2
            TestSupport.Result sent = new TestSupport.Result();
            // Each reward is awaited before the next, so all 21 are recorded on the server before
            // the wallet opens.
            com.selvirel.sla.modules.ServerApi.rewardUser(main, "u1003", 1, sent);
            assertTrue(TestSupport.waitUntil(() -> sent.success != null));
        }
        androidx.viewpager.widget.ViewPager pager = openWallet().findViewById(R.id.view_pager);
        assertTrue(TestSupport.waitUntil(() -> lists(pager)[0] != null && lists(pager)[0].getAdapter().getItemCount() == 20));
        RecyclerView gave = lists(pager)[0];
        scrollToEnd(gave);
        assertTrue(TestSupport.waitUntil(() -> gave.getAdapter().getItemCount() == 22));
        // The number of history requests so far, taken before the third scroll so that one more
        // request can be detected.
        int pages = history("GET /coin/reward/history");
        scrollToEnd(gave); // the empty third page: the end
        assertTrue(TestSupport.waitUntil(() -> history("GET /coin/reward/history") > pages));
        // The sleep and loop idling let the empty page's callback finish before the tabs switch.
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Moving to the received tab and back to the given tab is what makes the given list start
        // again from its first page.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertTrue(TestSupport.waitUntil(() -> gave.getAdapter().getItemCount() == 20));
        scrollToEnd(gave);
        assertTrue(TestSupport.waitUntil(() -> gave.getAdapter().getItemCount() == 22));
    }

    /**
     * Counts log entries equal to the request string, so "GET /coin/reward/history" does not count
     * entries with any other path.
     */
    private int history(String request) {
        return (int) server.requests().stream().filter(request::equals).count();
    }

    /**
     * A 400 px tall viewport is shorter than 20 rows, so the content overflows. The 100000 px
     * scroll stops at the last row, which triggers loading the next page.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, 100000);
    }

    /**
     * Tab fragments are found by their "index" argument and put into that slot. Fragments without
     * arguments or without a view are skipped and leave their slot null. An index other than 0 or
     * 1 would throw ArrayIndexOutOfBoundsException.
     */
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

    /**
     * The invite opened from the membership screen carries state 1 and shows a different title. It
     * waits for the QR bitmap and checks that the invite URL ends with the logged-in user's id. A
     * tap on the first of the two share entries ends in the 分享失败 toast.
     */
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

    /**
     * Takes the feed list from MainFragment's first child fragment and opens the share sheet of
     * the row at position 0. It taps the 微信好友 entry and expects the share-info request, but no
     * share feedback request of either method.
     */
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
        // EXACTLY specs of 1080 × 1920 give the list a real size, so a holder for position 0
        // exists when it is looked up.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_share).performClick();
        // The sheet is the first child of the dialog's content frame. Each of its children is cast
        // to TextView, so all of them must be TextViews.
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
        // Runs main-looper tasks due within a second, waits, then drains the looper again. Any
        // feedback request a share result might start would then already be in the log when the
        // two checks run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(server.requests().contains("POST /feedback/share"));
        assertFalse(server.requests().contains("GET /feedback/share"));
    }
    /**
     * Waits for more than one feed item, then scans from position 0 for the first video whose
     * owner id differs from the logged-in user's id.
     */
    private com.selvirel.sla.model.VideoInfo someoneElsesFeedVideo() throws InterruptedException {
        RecyclerView feed = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.selvirel.sla.modules.main.MainFragment) {
                feed = f.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
            }
        }
        // The feed adapter is cast to AdapterContext to reach getItem by position.
        unnamed.AdapterContext adapter = (unnamed.AdapterContext) feed.getAdapter();
        assertTrue(TestSupport.waitUntil(() -> adapter.getItemCount() > 1));
        for (int i = 0; ; i++) {
            com.selvirel.sla.model.VideoInfo info = (com.selvirel.sla.model.VideoInfo) adapter.getItem(i);
            if (!info.getUser().getId().equals(unnamed.AppSettings.getUserId())) {
                return info;
            }
        }
    }

    /**
     * Shortens dialog lookups; the result is null when the dialog has no view with that id.
     */
    private static android.view.View view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    // Nothing in the app opens the reward dialogs (no reward button, action or event names them):
    // these tests open each on the main screen, over a video of the feed or for a user.

    @Test
    public void aVideoRewardedWithAGoodShowsTheRewarderInItsList() throws Exception {
        logIn("13800000001");
        com.selvirel.sla.model.VideoInfo video = someoneElsesFeedVideo();
        com.selvirel.sla.modules.coin.RewardDialog sheet = new com.selvirel.sla.modules.coin.RewardDialog();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("videoId", video.getVideo().getVideoId());
        sheet.setArguments(args);
        sheet.show(main.getSupportFragmentManager(), "reward");
        // Idling runs the pending fragment transaction, so the DialogFragment has created its
        // dialog before getDialog is called.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Dialog dialog = sheet.getDialog();
        RecyclerView goods = (RecyclerView) view(dialog, R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> "130".equals(((TextView) view(dialog, R.id.fourth_text)).getText().toString())
                && goods.getAdapter().getItemCount() == 3));
        laidOut(goods);
        // Each goods row is a nested group: its first child holds the icon and, as the second
        // child, the name text.
        assertEquals("鲜花", ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) goods.getChildAt(0)).getChildAt(0))
                .getChildAt(1)).getText().toString());
        // Pick the coffee (5 coins), reward, and confirm.
        ((android.view.ViewGroup) goods.getChildAt(1)).getChildAt(0).performClick();
        view(dialog, R.id.tv_reward).performClick();
        // The confirm dialog is detected by the latest dialog no longer being the sheet; btn_ok is
        // its confirm button.
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != dialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(TestSupport.waitUntil(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast())));
        // 130 − 5 = 125, read from the locally stored amount rather than from the screen.
        assertEquals(125, unnamed.AppSettings.getUserAmount());
        assertTrue(server.requests().contains("POST /coin/reward/rewardVideo/pre"));
        // Who rewarded the video: Lily's coffee, one rewarder.
        new com.selvirel.sla.modules.coin.RewardedUsersDialog(main, video.getVideo().getVideoId()).show();
        Dialog who = ShadowDialog.getLatestDialog();
        RecyclerView rewarders = (RecyclerView) who.findViewById(R.id.rv_rewarded_users);
        assertTrue(TestSupport.waitUntil(() -> rewarders.getAdapter().getItemCount() == 1));
        assertEquals("已有1人打赏", ((TextView) who.findViewById(R.id.tv_rewarded_num)).getText().toString());
        laidOut(rewarders);
        assertEquals("Lily 打赏了 咖啡", ((TextView) rewarders.getChildAt(0).findViewById(R.id.tv_reward)).getText().toString());
    }

    @Test
    public void theGoodsSheetFromWhoRewardedOpensTheInvitePoster() throws Exception {
        logIn("13800000002");
        com.selvirel.sla.model.VideoInfo video = someoneElsesFeedVideo();
        new com.selvirel.sla.modules.coin.RewardedUsersDialog(main, video.getVideo().getVideoId()).show();
        // The reward image is the second child of the list's parent view.
        android.view.ViewGroup who = (android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rv_rewarded_users).getParent();
        who.getChildAt(1).performClick(); // the reward image
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Dialog sheet = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("reward")).getDialog();
        RecyclerView goods = (RecyclerView) view(sheet, R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> goods.getAdapter().getItemCount() == 3));
        // Tom's 10 coins don't cover the trophy (20): the prompt's invite opens the poster.
        ((android.view.ViewGroup) laidOut(goods).getChildAt(2)).getChildAt(0).performClick();
        view(sheet, R.id.tv_reward).performClick();
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != sheet));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // nextStarted takes the started Intent, so the second check sees only the Intent from the
        // invite row.
        assertEquals(InviteFriendActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        view(sheet, R.id.tv_invite_friend).performClick();
        assertEquals(InviteFriendActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aGoodDearerThanTheBalanceOffersInvitingFriends() throws Exception {
        logIn("13800000002");
        com.selvirel.sla.model.VideoInfo video = someoneElsesFeedVideo();
        java.util.List<com.selvirel.sla.model.GoodModel> goods = new java.util.ArrayList<>();
        com.selvirel.sla.modules.ServerApi.getRewardGoods(main, new unnamed.FileCallback() {
            @Override public void onSuccess(Object o) { goods.addAll((java.util.List) ((unnamed.ApiResult) o).data); }
            @Override public void onFailure(Object o) { }
        });
        assertTrue(TestSupport.waitUntil(() -> goods.size() == 3));
        // A one-element array serves as a mutable flag that the anonymous listener can set.
        boolean[] notEnough = new boolean[1];
        new com.selvirel.sla.ui.dialogs.GoodsRewardDialog.Builder(main).setTitle(video.getVideo().getVideoId())
                .setGoods(goods).setListener(new com.selvirel.sla.ui.dialogs.GoodsRewardDialog.Listener() {
                    @Override public void onInviteFriend(android.content.DialogInterface d) { }
                    @Override public void onReward(android.content.DialogInterface d) { }
                    @Override public void onLookOver(android.content.DialogInterface d) { }
                    @Override public void onRewardSuccess(android.content.DialogInterface d) { }
                    @Override public void onAmountNotEnough(android.content.DialogInterface d) { notEnough[0] = true; }
                    @Override public void onCancel(android.content.DialogInterface d) { }
                }).build().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = laidOut((RecyclerView) view(dialog, R.id.recycler_view));
        // Tom has 10 coins: the trophy (20) is refused by the pre-check, the flower (1) is not.
        ((android.view.ViewGroup) list.getChildAt(2)).getChildAt(0).performClick();
        view(dialog, R.id.tv_reward).performClick();
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != dialog));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("余额不足", ((TextView) prompt.findViewById(R.id.title_view)).getText().toString());
        prompt.findViewById(R.id.btn_ok).performClick();
        assertTrue(notEnough[0]);
        // contains matches whole strings, so the earlier "POST /coin/reward/rewardVideo/pre" entry
        // would not satisfy this check.
        assertFalse(server.requests().contains("POST /coin/reward/rewardVideo"));
    }

    @Test
    public void aUserIsRewardedWithTheChosenCoinsOnlyWhenTheBalanceCoversThem() throws Exception {
        logIn("13800000001");
        // Entries are {num, canReward} for each pick and {amount} for the balance after a
        // successful reward.
        java.util.List<Object[]> told = new java.util.ArrayList<>();
        new com.selvirel.sla.ui.dialogs.RewardDialog.Builder(main).setListener(new com.selvirel.sla.ui.dialogs.RewardDialog.Listener() {
            @Override
            public void onReward(android.content.DialogInterface d, com.selvirel.sla.model.RewardModel model, boolean canReward) {
                told.add(new Object[]{model.getNum(), canReward});
                if (canReward) {
                    com.selvirel.sla.modules.ServerApi.rewardUser(main, "u1003", model.getNum(), new unnamed.FileCallback() {
                        @Override public void onSuccess(Object o) {
                            told.add(new Object[]{((com.selvirel.sla.model.WalletModel.BalanceModel) ((unnamed.ApiResult) o).data).getAmount()});
                        }
                        @Override public void onFailure(Object o) { }
                    });
                }
            }

            @Override
            public void onCancel(android.content.DialogInterface d) { }
        }).build().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView amounts = laidOut((RecyclerView) view(dialog, R.id.reward_list));
        assertEquals("50金币", ((TextView) amounts.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        // 200 is more than Lily's 130: refused; 100 is covered and sent to Mia.
        amounts.getChildAt(2).findViewById(R.id.tv_num).performClick();
        view(dialog, R.id.btn_reward).performClick();
        assertTrue(TestSupport.waitUntil(() -> told.size() == 1));
        assertEquals(false, told.get(0)[1]);
        // The list is laid out again before the next pick, so getChildAt returns the rows as they
        // are now.
        laidOut(amounts).getChildAt(1).findViewById(R.id.tv_num).performClick();
        view(dialog, R.id.btn_reward).performClick();
        // Three entries: the refusal, the accepted 100, and the balance it leaves: 130 − 100 = 30.
        assertTrue(TestSupport.waitUntil(() -> told.size() == 3));
        assertEquals(100, told.get(1)[0]);
        assertEquals(true, told.get(1)[1]);
        // Lily's balance after sending 100 to Mia.
        assertEquals(30, told.get(2)[0]);
    }
}
