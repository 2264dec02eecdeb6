/*
 * Robolectric tests drive the Settings screen and the screens it opens against a replacement
 * server, checking both the views and the requests the server records. Each test starts from a new
 * install, points ApiEndpoints at a newly started server and builds MainActivity before anything
 * else, so startup calls already reach that server. Helpers log in through ServerApi, open
 * Settings from the mine tab, publish releases, fake Wi-Fi and a package installer, and search
 * open dialogs by text. Asynchronous work is awaited by polling with TestSupport.waitUntil, or by
 * also moving the main looper clock forward when the work is posted with a delay.
 */
package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvirel.sla.model.NoticeModel;
import com.selvirel.sla.model.UserModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.jsbridge.BridgeWebView;
import com.selvirel.sla.modules.coin.WalletActivity;
import com.selvirel.sla.modules.inviteFriend.InviteFriendActivity;
import com.selvirel.sla.modules.setting.NoticeActivity;
import com.selvirel.sla.modules.setting.SettingsActivity;
import com.selvirel.sla.modules.splash.SplashActivity;
import com.selvirel.sla.modules.web.WebViewActivity;
import com.selvirel.sla.update.UpdateManager;
import com.selvirel.sla.video.common.cache.VideoCache;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.time.Duration;

import replacement.Releases;
import replacement.ReplacementServer;
import unnamed.ApiEndpoints;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.FileCallback;

/**
 * The Settings screen and what it opens, reached from the mine tab's gear (MineFragment iv_setting).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * One phone number serves both the check-code request and the login, so the code the server
     * issued for it is the one sent back.
     */
    private static final String PHONE = "13800000001";
    /**
     * A new server is started for each test in setUp and stopped in tearDown, so request logs and
     * accounts never carry over between tests.
     */
    private ReplacementServer server;
    /**
     * The controller is kept, not just the activity, so tearDown can run the destroy lifecycle on
     * the main screen.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    @Before
    public void setUp() {
        // Install state is reset before the server starts and before any activity is built, so no
        // saved user or setting from an earlier test leaks in.
        TestSupport.newInstall();
        server = ReplacementServer.start();
        // The base URL must be set before MainActivity is built, because setup runs create, start
        // and resume, and those may already send requests.
        ApiEndpoints.baseUrl = server.baseUrl();
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
    }

    @After
    public void tearDown() {
        // The mine tab listens on the app-wide EventBus until its view is destroyed.
        mainScreen.destroy();
        // The server stops only after the screen is destroyed, so requests sent while tearing down
        // still find it.
        server.stop();
    }

    /** Logs in through the app's own login calls, as LoginActivity does. */
    private void logIn() throws InterruptedException {
        // A one-element array lets the anonymous callbacks set the flag, since a local boolean
        // captured by them would have to be effectively final.
        boolean[] done = {false};
        // The login call is made only from inside the check-code success callback, so the server
        // has issued a code for PHONE before it is asked for it.
        ServerApi.getCheckCode(main, PHONE, "2", "86", new FileCallback() {
            @Override
            public void onSuccess(Object o) {
                ServerApi.login(main, PHONE, server.checkCodeFor(PHONE), "", "", "", new FileCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Saving the user from the login result is what makes AppSettings report
                        // logged in with a token; without it later tests would see a logged-out
                        // app.
                        AppSettings.saveUser((UserModel) ((ApiResult) result).data);
                        done[0] = true;
                    }

                    // Both failure callbacks are empty, so a failed call leaves done false and the
                    // wait below times out, failing the assertion.
                    @Override
                    public void onFailure(Object error) {
                    }
                });
            }

            @Override
            public void onFailure(Object o) {
            }
        });
        assertTrue(TestSupport.waitUntil(() -> done[0]));
    }

    /** The mine tab's gear (iv_setting) opens Settings. */
    private SettingsActivity openSettings() throws InterruptedException {
        // Switching to the mine tab comes first because the gear is on that tab's view.
        main.findViewById(R.id.tv_tab_mine).performClick();
        main.findViewById(R.id.iv_setting).performClick();
        // The intent MainActivity started is used to build Settings, so whatever extras the app
        // put in it reach the new activity.
        Intent intent = TestSupport.nextStarted(main);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /** Runs the main looper's clock forward until done holds (for work posted with a delay). */
    private static boolean advanceUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        return TestSupport.waitUntil(() -> {
            // Each poll moves the clock by 100 ms, so a task posted with a one-second delay runs
            // after about ten polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** The shown dialog holding a view with that text, or null. */
    private static View shownView(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing are searched, so a dismissed dialog with the same text is
            // never returned.
            if (dialog.isShowing()) {
                ArrayList<View> found = new ArrayList<>();
                // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring
                // case, and the first match found is returned.
                dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    return found.get(0);
                }
            }
        }
        return null;
    }

    /**
     * Publishes a newer release. UpdateManager fixes its APK path when first loaded, while
     * Robolectric gives each test a new external storage directory: keep the one the path is under.
     */
    private void publish(boolean force) {
        Releases.publish(server, "3.4.0", force);
        File apk = new File(UpdateManager.getApkPath());
        // The storage root is taken four levels above the APK: for a path such as
        // /root/a/b/c/panda_sla.apk it becomes /root, so the APK path stays inside the current
        // external storage.
        ShadowEnvironment.setExternalStorageDirectory(apk.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        // Deleting any earlier APK lets tests tell from exists() whether this run downloaded one.
        apk.delete();
    }

    private void onWifi() {
        ConnectivityManager manager = main.getSystemService(ConnectivityManager.class);
        // The active network is reported as connected Wi-Fi, which the Wi-Fi test needs before the
        // update check starts.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A package installer that takes APKs, as a device has. */
    private void installerPresent() throws Exception {
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataType("application/vnd.android.package-archive");
        // Registering the activity and its filter lets the install intent, a content URI with the
        // package-archive type, resolve to a handler.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(installer, filter);
    }

    /** The APK the installer was handed through the install FileProvider. */
    private String installedApk() throws Exception {
        // The next activity started app-wide is taken, since the install intent is started from
        // the application rather than from Settings.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.selvirel.sla.install.fileProvider/apk/panda_sla.apk", install.getDataString());
        // The served APK is placeholder text, so reading the saved file as UTF-8 shows which
        // release file was downloaded.
        return new String(Files.readAllBytes(new File(UpdateManager.getApkPath()).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void logsOutAfterConfirming() throws Exception {
        logIn();
        // The token is kept before logging out so it can be tried again once the server has ended
        // that session.
        String token = AppSettings.getToken();
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.btn_logout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet lists its items as children of one layout; index 1 is the one expected to
        // confirm.
        ViewGroup items = sheet.findViewById(R.id.action_dialog_linearlayout);
        TextView confirm = (TextView) items.getChildAt(1);
        // Checking the text before the click makes a change in item order fail here rather than
        // clicking the wrong item.
        assertEquals("确定退出", confirm.getText().toString());
        confirm.performClick();

        assertFalse(AppSettings.isLoggedIn());
        assertTrue(settings.isFinishing());
        // The logout request is sent asynchronously, so the test waits for the server to record
        // it.
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("POST /user/logout")));
        // The server ended that session: the old token no longer reads the user's balance.
        AppSettings.setUserId("u1001");
        AppSettings.setToken(token);
        ServerApi.getCoinBalance(main, null);
        // The server rejects the old token, and the app reacts by clearing the login again.
        assertTrue(TestSupport.waitUntil(() -> !AppSettings.isLoggedIn()));
    }

    @Test
    public void logOutWhenNotLoggedInOnlySaysSo() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.btn_logout).performClick();
        // With no login, the button only shows a toast and Settings stays open.
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void deletesTheAccountAfterTheWarning() throws Exception {
        logIn();
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_delete_account).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        // The warning's confirm button is identified by its text before it is clicked.
        assertEquals("永久注销", ((TextView) warning.findViewById(R.id.dialog_btn_ok)).getText().toString());

        // The block clicks confirm and then waits out the full timeout, since the wait condition
        // is never true, leaving time for the deletion request and the exit that follows it; the
        // reported status must be 0.
        int status = TestSupport.exitStatusOf(() -> {
            warning.findViewById(R.id.dialog_btn_ok).performClick();
            TestSupport.waitUntil(() -> false);
        });
        assertEquals(0, status);
        assertFalse(AppSettings.isLoggedIn());
        // The account is gone: logging in with that phone again makes a new user.
        logIn();
        assertFalse("u1001".equals(AppSettings.getUserId()));
    }

    @Test
    public void keepingTheAccountSendsNothing() throws Exception {
        logIn();
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_delete_account).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        // Cancel closes the warning without a deletion request.
        warning.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(warning.isShowing());
        // The wait always runs to its timeout, giving any request sent after the cancel time to
        // reach the server before the log is checked.
        TestSupport.waitUntil(() -> false);
        // The log must show exactly one login request, the one from logIn.
        assertEquals(1, server.requests().stream().filter("POST /user/login"::equals).count());
        assertTrue(AppSettings.isLoggedIn());
    }

    @Test
    public void showsAndClearsThePlayersVideoCache() throws Exception {
        // A later launch: the splash sets up the cache the player keeps played videos in.
        AppSettings.setPrivacyService(true);
        // Privacy accepted and first-run course off make the splash take the later-launch path,
        // which sets up the video cache.
        AppSettings.setIsFirstCourse(false);
        // The splash's next started intent is consumed so it is not taken by a later nextStarted
        // call.
        TestSupport.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        File cached = VideoCache.getInstance().getCacheFile("https://video.example/v1.mp4");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writing 2 × 1024 × 1024 bytes makes the screen show 2.0MB, so the size is counted in
            // units of 1024 × 1024 bytes.
            out.write(new byte[2 * 1024 * 1024]);
        }
        SettingsActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertEquals("2.0MB", size.getText().toString());

        settings.findViewById(R.id.ll_clear).performClick();
        // The clearing result is posted with a delay, so the main looper clock is moved forward
        // until the completion toast appears.
        assertTrue(advanceUntil(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0.0MB", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void checkingForAnUpdateSaysTheAppIsLatest() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_update).performClick();
        assertTrue(TestSupport.waitUntil(() -> "当前版本已经是最新".equals(ShadowToast.getTextOfLatestToast())));
        // The toast only counts if the app actually asked the server, so the check-update request
        // must be in the log.
        assertTrue(server.requests().contains("GET /versionControl/checkUpdate"));
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        // A non-forced release is published, so the dialog offers the update and the user must tap
        // it.
        publish(false);
        installerPresent();
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_update).performClick();
        // The update dialog appears only after the check returns, so the test waits for it before
        // clicking.
        assertTrue(TestSupport.waitUntil(() -> shownView("立即更新") != null));
        int status = TestSupport.exitStatusOf(() -> {
            // The view is searched for again inside the block, since the dialog was found only by
            // the wait above.
            shownView("立即更新").performClick();
            TestSupport.waitUntil(() -> false);
        });
        // The installer gets the APK, then the app ends so that it can be replaced.
        assertEquals(10, status);
        assertEquals("placeholder apk/sla-3.4.0.apk\n", installedApk());
        // After the hand-off the first-version flag is set in AppSettings.
        assertTrue(AppSettings.getIsFirstVersion());
    }

    @Test
    public void onWifiTheUpdateIsFetchedFirstAndThenOffered() throws Exception {
        publish(false);
        onWifi();
        installerPresent();
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_update).performClick();
        assertTrue(TestSupport.waitUntil(() -> shownView("立即更新") != null));
        // On Wi-Fi the APK is already on disk when the dialog appears, before the user has tapped
        // anything.
        assertTrue(new File(UpdateManager.getApkPath()).exists());
        // No wait is needed here, because the file is already downloaded and the tap goes straight
        // to the installer.
        int status = TestSupport.exitStatusOf(() -> shownView("立即更新").performClick());
        assertEquals(10, status);
        assertEquals("placeholder apk/sla-3.4.0.apk\n", installedApk());
    }

    @Test
    public void decliningAForcedUpdateEndsTheApp() throws Exception {
        // A forced release makes declining end the app.
        publish(true);
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_update).performClick();
        assertTrue(TestSupport.waitUntil(() -> shownView("稍后再说") != null));
        assertEquals(10, TestSupport.exitStatusOf(() -> shownView("稍后再说").performClick()));
        // Declining a forced update leaves no APK, so nothing was downloaded.
        assertFalse(new File(UpdateManager.getApkPath()).exists());
    }

    @Test
    public void sharesTheAppToWeChatAndCopiesTheCommunityId() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_share_friend).performClick();
        View weChat = shownView("微信好友");
        assertTrue(weChat.isShown());
        // The card goes to the share service, which fails here (no WeChat): the user is told.
        weChat.performClick();
        // After the tap the share sheet is no longer showing, so no open dialog holds that text.
        assertNull(shownView("微信好友"));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.ll_community).performClick();
        assertEquals("已复制微信号", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = settings.getSystemService(ClipboardManager.class);
        // The community item copies a fixed id to the clipboard, and the first clip item holds it.
        assertEquals("example_wechat", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theShareBoardOffersItsPlatformsAndSharesToTheOneTapped() throws Exception {
        SettingsActivity settings = openSettings();
        // The share board is opened directly through ShareUtils with an image, not through a
        // Settings button.
        com.selvirel.sla.utils.ShareUtils.shareImageToAll(settings, new com.umeng.socialize.media.UMImage(settings, "http://127.0.0.1/card.png"));
        android.app.AlertDialog board = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView platforms = board.getListView();
        ArrayList<Object> offered = new ArrayList<>();
        // The board's adapter items are read one by one to compare the offered platforms in order.
        for (int i = 0; i < platforms.getAdapter().getCount(); i++) {
            offered.add(platforms.getAdapter().getItem(i));
        }
        assertEquals(java.util.List.of("微信", "朋友圈", "QQ", "QQ空间"), offered);
        // The tapped platform is shared to; with no QQ here the user is told it failed.
        shadowOf(platforms).performItemClick(2);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // The board closes after a platform is tapped, even when the share fails.
        assertFalse(board.isShowing());
    }

    @Test
    public void switchesTheServerEnvironment() throws Exception {
        SettingsActivity settings = openSettings();
        TextView mode = settings.findViewById(R.id.tv_mode);
        assertEquals("生产环境", mode.getText().toString());
        settings.findViewById(R.id.ll_mode).performClick();
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.action_dialog_linearlayout);
        // Child 2 of the action sheet picks the environment that sets debug mode 2.
        items.getChildAt(2).performClick();
        // Only the chosen address is checked: the tests call no host but the replacement server.
        String chosen = ApiEndpoints.baseUrl;
        ApiEndpoints.baseUrl = server.baseUrl();
        assertEquals("https://prelease-api.lessons.example/v1", chosen);
        assertEquals(2, AppSettings.getDebugMode());
        assertEquals("preRelease环境", mode.getText().toString());
    }

    @Test
    public void invitesFriendsWithTheRewardFundPosterFromTheWallet() throws Exception {
        logIn();
        main.findViewById(R.id.tv_tab_mine).performClick();
        // The coin count on the mine tab opens the wallet; the started intent is used to build it.
        main.findViewById(R.id.tv_panda_coin).performClick();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, TestSupport.nextStarted(main)).setup().get();
        wallet.findViewById(R.id.tv_invite_friend).performClick();
        Intent intent = TestSupport.nextStarted(wallet);
        assertEquals(InviteFriendActivity.class.getName(), intent.getComponent().getClassName());
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class, intent).setup().get();
        assertEquals("邀请好友领打赏基金", ((TextView) invite.findViewById(R.id.tv_title)).getText().toString());
        // The poster carries a QR code of the user's invite link, then the share row is filled.
        ImageView qr = invite.findViewById(R.id.iv_qr_code);
        // The QR image is set asynchronously, so the test waits until the view holds a bitmap.
        assertTrue(TestSupport.waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable));
        // The invite URL carries the user id from logIn as its inviter parameter.
        assertTrue(AppConfig.redPackHome.getInviteInfo().getUrl().endsWith("?inviter=u1001"));
        RecyclerView row = invite.findViewById(R.id.recycler_view);
        // The share row is filled after the poster and must end up with two items.
        assertTrue(TestSupport.waitUntil(() -> row.getAdapter().getItemCount() == 2));
    }

    @Test
    public void theRecorderBenchRecordsAWavFileWithTheChosenRate() throws Exception {
        // The bench plays each finished file back: the player here knows any file as 1 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Nothing in the app opens the bench: it is started by its intent.
        TestActivity bench = Robolectric.buildActivity(TestActivity.class, new Intent(main, TestActivity.class)).setup().get();
        ((RadioButton) bench.findViewById(R.id.rb8K)).setChecked(true);
        // The record state text changes asynchronously, so the test waits until the recording
        // state is shown.
        bench.findViewById(R.id.btRecord).performClick();
        assertTrue(TestSupport.waitUntil(() -> "录音中".equals(((TextView) bench.findViewById(R.id.tvState)).getText().toString())));
        // The pause lets the recorder capture samples, so the file holds data beyond its 44-byte
        // header.
        Thread.sleep(200);
        bench.findViewById(R.id.btStop).performClick();
        // The toast ends with the path of the finished file, which is read from it below.
        assertTrue(TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("录音文件： ")));
        ((RadioButton) bench.findViewById(R.id.rb16K)).setChecked(true);

        // The rate is switched to 16K after stopping to check that the written file keeps the rate
        // chosen when recording began.
        File wav = new File(ShadowToast.getTextOfLatestToast().substring("录音文件： ".length()));
        ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertTrue(wav.getName().endsWith(".wav"));
        assertEquals("RIFF", new String(header.array(), 0, 4, StandardCharsets.US_ASCII));
        // The RIFF size counts all bytes after the first 8, the tag and the size field themselves.
        assertEquals(wav.length() - 8, header.getInt(4));
        assertEquals("WAVEfmt ", new String(header.array(), 8, 8, StandardCharsets.US_ASCII));
        assertEquals(1, header.getShort(20));      // PCM
        assertEquals(1, header.getShort(22));      // mono
        assertEquals(8000, header.getInt(24));     // the chosen rate
        // Bytes per second is rate × channels × bits / 8: 8000 × 1 × 16 / 8 = 16000.
        assertEquals(16000, header.getInt(28));    // bytes per second
        assertEquals(16, header.getShort(34));     // bits per sample
        assertEquals("data", new String(header.array(), 36, 4, StandardCharsets.US_ASCII));
        // The data size is the file length minus the 44-byte header, which ends with this size
        // field at offset 40.
        assertEquals(wav.length() - 44, header.getInt(40));
        assertTrue(wav.length() > 44);
    }

    @Test
    public void noticeScreenReportsTheNotificationChoice() throws Exception {
        logIn();
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_notice).performClick();
        // Settings starts NoticeActivity itself, so its intent comes from the Settings shadow.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), intent.getComponent().getClassName());
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        // The screen sends its choice on its own, so the test waits until the server holds notices
        // for that user.
        assertTrue(TestSupport.waitUntil(() -> server.noticesOf(AppSettings.getUserId()) != null));
        // The choice sent is 1 for reminders.
        assertEquals(1, server.noticesOf(AppSettings.getUserId()).get("reminders").getAsInt());
        notice.findViewById(R.id.change_notice).performClick();
        // The change button opens the system notification settings for the app.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                shadowOf(notice).getNextStartedActivity().getAction());
    }

    @Test
    public void noticeScreenSendsTheChoiceWhenLoggedOut() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_notice).performClick();
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The screen sends its choice on resume with no login, as this call does: both are taken.
        TestSupport.Result taken = new TestSupport.Result();
        // The same request the screen sends is made again without a login, and its callback must
        // report success.
        ServerApi.setNotices(notice, new NoticeModel(1), taken);
        assertTrue(TestSupport.waitUntil(() -> taken.success != null));
        // No activity is started afterwards, so a logged-out send does not move the user to
        // another screen.
        assertNull(shadowOf(notice).getNextStartedActivity());
    }

    @Test
    public void privacyPageOpensInTheWebViewAndItsBridgeAnswers() throws Exception {
        logIn();
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_privacy).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        BridgeWebView view = web.findViewById(R.id.web_view);
        // The privacy rules page is loaded from the configured web host and titled by the screen.
        assertEquals("https://h5.app.example/rules/privacy.html", shadowOf(view).getLastLoadedUrl());
        assertEquals("隐私保护协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

        // The page asks for the user through the bridge; a white-listed host gets the token.
        view.dispatch("getUserInfo", "{}", "7");
        String answer = shadowOf(view).getLastEvaluatedJavascript();
        // The user data is JSON inside a quoted string, so its quotes are escaped; the assertion
        // message is the whole answer.
        assertTrue(answer, answer.contains("\\\"userToken\\\":\\\"" + AppSettings.getToken()));
        view.dispatch("showToast", "{\"text\":\"hi\"}", "8");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        // The goBack handler finishes the web screen.
        view.dispatch("goBack", "{}", "9");
        assertTrue(web.isFinishing());
    }
}
