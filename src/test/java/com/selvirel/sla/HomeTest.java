/*
 * Robolectric tests that run the app's main screen against a local ReplacementServer and check the
 * home feed, the full-screen video list, search, ranking, headset handling and the study record.
 * setUp resets the install, starts the server, points ApiEndpoints.baseUrl at it, seeds a playable
 * feed and reports a Wi-Fi connection. Every test then calls openHome, directly or through
 * openCard or watchFirstAndPageOn, and tearDown relies on that, because mainController is assigned
 * there. Tests move the paused main looper forward with idle and use TestSupport.waitUntil for
 * answers that arrive on other threads. Results are read from the views, from server.requests()
 * and from the reports the server logged.
 */
package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.lockscreenmusiccontrol.MusicPlayService;
import com.selvirel.sla.modules.home.HomeVideoFragment;
import com.selvirel.sla.modules.main.MainFragment;
import com.selvirel.sla.modules.homeSearch.RankingFragment;
import com.selvirel.sla.modules.homeSearch.SubChannelActivity;
import com.selvirel.sla.modules.search.SearchActivity;
import com.selvirel.sla.modules.search.SearchManager;
import com.selvirel.sla.modules.search.SearchVideoActivity;
import com.selvirel.sla.modules.search.SearchVideoFragment;
import com.selvirel.sla.modules.videoList.VideoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import replacement.ReplacementServer;
import unnamed.ApiEndpoints;
import unnamed.AppConfig;

/**
 * The home tab: the "推荐" feed played page by page with subtitles and the actions on one
 * video, reached from the main screen as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Local server for the test; every request the app makes goes to it once setUp has rewritten
     * ApiEndpoints.baseUrl.
     */
    private ReplacementServer server;
    private MainActivity main;
    /**
     * Assigned only in openHome, and tearDown pauses, stops and destroys it, so a test that never
     * opened the home screen would fail in tearDown.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> mainController;
    /**
     * The home fragment is taken as the first child fragment of MainFragment, so it is only valid
     * after openHome.
     */
    private HomeVideoFragment home;
    /**
     * The feed's RecyclerView with the id recycler; openHome lays it out at 1080 x 1920 so that
     * view holders exist for its first rows.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        // The install is reset first, so any saved state from an earlier test is cleared before
        // the app starts.
        TestSupport.newInstall();
        server = ReplacementServer.start();
        // Must run before any screen is built, because the app reads this static address for each
        // request it sends.
        ApiEndpoints.baseUrl = server.baseUrl();
        // This is a static flag that the mobile-data test sets to true, so it is cleared here for
        // every test; otherwise the pause prompt would not show.
        AppConfig.allowMobilePlay = false;
        TestSupport.playableFeed(server);
        // Wi-Fi is the default, so no test meets the non-Wi-Fi prompt unless it switches the
        // network to mobile itself.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        // Closing the main screen stops the feed's player and its progress timer.
        mainController.pause().stop().destroy();
        // The server stops only after the activity has been destroyed, so requests the screen
        // sends while closing still reach a live server.
        server.stop();
    }

    /**
     * Replaces the application's active network with a connected network of the given
     * ConnectivityManager type, which is what the app reads when it decides whether to pause for
     * mobile data.
     */
    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments are detailed state, type, subtype 0, available, and state; only the type
        // differs between the Wi-Fi and mobile cases.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Advances the paused main looper's clock by ms and runs each task that falls due in that
     * time. Threads other than the main one are not driven by this, which is why tests pair it
     * with waitUntil.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the main screen; its home tab's "推荐" page loads the feed and plays the first video. */
    private View openHome() throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // and the feed request begin here.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // If more than one MainFragment were attached, the last one found would win; the cast
        // assumes its first child is the feed page.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                home = (HomeVideoFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        list = home.getView().findViewById(R.id.recycler);
        // The feed arrives from the server on another thread, so this polls in real time until the
        // adapter holds at least one video.
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0));
        // The layout is forced at a fixed phone size so that findViewHolderForAdapterPosition(0)
        // below returns a bound holder instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The first-run guide holds the video paused until it is closed.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing()) {
                shown.dismiss();
            }
        }
        // 300 ms of looper time lets the first page start its player after the guide is gone.
        idle(300);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Reads the text of a view inside item; the view must be a TextView or the cast throws.
     */
    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private void logIn(String phone) throws InterruptedException {
        TestSupport.logIn(main, server, phone);
    }

    @Test
    public void theFeedPlaysTheNewestVideoWithItsSubtitlesLineByLine() throws Exception {
        View item = openHome();
        // The subtitle line follows the player on a timer of the page's own.
        assertTrue(TestSupport.waitUntil(() -> text(item, R.id.en_subtitle_text).equals("What are you doing this weekend?")));
        assertEquals("你这个周末做什么？", text(item, R.id.cn_subtitle_text));
        assertEquals("1次播放", text(item, R.id.play_count_text));
        assertEquals("1.0x", text(item, R.id.tv_speed_mode));
        // 3600 ms of looper time moves the player far enough for the page's timer to switch to the
        // next subtitle line.
        idle(3600);
        assertTrue(TestSupport.waitUntil(() -> text(item, R.id.en_subtitle_text).equals("I'm going to the beach.")));
        assertEquals("我要去海边。", text(item, R.id.cn_subtitle_text));
        assertTrue(server.requests().contains("GET /feed/appFeed"));
        // A feed whose subtitles parse sends no automatic feedback report; compare the
        // unreadable-subtitle test, which expects two.
        assertTrue(server.home.reports("feedback").isEmpty());
    }

    @Test
    public void aFeedVideosWordButtonOpensTheClipsOfItsOwnWord() throws Exception {
        View item = openHome();
        // The word button starts a screen directly, and TestSupport.nextStarted returns the intent
        // it started.
        item.findViewById(R.id.tv_study_words).performClick();
        Intent opened = TestSupport.nextStarted(main);
        assertEquals(List.of("weekend"), opened.getStringArrayListExtra("words"));
        // The word screen is built from that same intent, so it sees exactly the extras the feed
        // page put in it.
        android.app.Activity clips = Robolectric.buildActivity(
                com.selvirel.sla.modules.studyWords.activity.WordVideoListActivity.class, opened).setup().get();
        assertTrue(TestSupport.waitUntil(() -> "weekend".equals(text(clips.getWindow().getDecorView(), R.id.tv_word))));
        RecyclerView found = clips.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> found.getAdapter().getItemCount() > 0));
        assertTrue(server.requests().contains("GET /word/capsule"));
        // String.valueOf also covers the case where no toast was shown at all, which passes. The
        // check only fails if the latest toast has that text, meaning the word screen rejected its
        // extras.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("缺少参数"));
    }

    @Test
    public void aVideoPlayedToItsEndAndOnCountsASecondPlayAndReportsTheFirstAsFinished() throws Exception {
        View item = openHome();
        assertTrue(TestSupport.waitUntil(() -> text(item, R.id.en_subtitle_text).equals("What are you doing this weekend?")));
        // The stream runs nine seconds and starts again.
        idle(9500);
        assertTrue(TestSupport.waitUntil(() -> text(item, R.id.play_count_text).equals("2次播放")));
        // Only the first play is reported, once it ends, and its finishPlay field is "1".
        assertTrue(TestSupport.waitUntil(() -> server.home.reports("play").size() == 1));
        assertEquals("1", server.home.reports("play").get(0).get("finishPlay").getAsString());
    }

    @Test
    public void withSubtitlesSwitchedOffATapPausesAndOffersTheSentenceButtons() throws Exception {
        View item = openHome();
        assertTrue(TestSupport.waitUntil(() -> text(item, R.id.en_subtitle_text).equals("What are you doing this weekend?")));
        // iv_subtitle_open toggles the subtitles, so one click hides the English line, as the next
        // check confirms.
        item.findViewById(R.id.iv_subtitle_open).performClick();
        idle(300);
        assertTrue(!item.findViewById(R.id.en_subtitle_text).isShown());
        View cover = item.findViewById(R.id.frame_cover);
        // A down and an up 50 ms apart at the same point make a single tap on the cover, near its
        // top edge.
        long t = android.os.SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 300, 20, 0));
        cover.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 300, 20, 0));
        // 600 ms of looper time lets the page handle the tap before the paused flag and the
        // sentence buttons are checked.
        idle(600);
        // paused is a static field of HomeVideoFragment, so it holds whatever state the feed page
        // last set.
        assertTrue(HomeVideoFragment.paused);
        assertTrue(item.findViewById(R.id.tv_next_sentence).isShown());
        assertTrue(item.findViewById(R.id.iv_subtitle_open).isShown());
    }

    @Test
    public void aSignedInViewerLikesTheVideoOpensItsAuthorAndSharesIt() throws Exception {
        View item = openHome();
        logIn("13800000002");
        // The like count is parsed as a number, so the expected value after one like is exactly
        // one more, for example 1 becoming 2.
        long likes = Long.parseLong(text(item, R.id.text_follow));
        item.findViewById(R.id.rl_like).performClick();
        assertTrue(TestSupport.waitUntil(() -> text(item, R.id.text_follow).equals(String.valueOf(likes + 1))));
        assertTrue(server.requests().contains("POST /social/like"));
        // A like shows a five-second share hint, which then goes.
        assertTrue(item.findViewById(R.id.text_comment).isShown());
        // 5300 ms of looper time passes the hint's five seconds, so its hide task has run.
        idle(5300);
        assertTrue(!item.findViewById(R.id.text_comment).isShown());

        item.findViewById(R.id.iv_avatar).performClick();
        // The avatar starts the author's profile through the activity itself, so the shadow's
        // queue holds that intent next.
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals("u1001", profile.getStringExtra("userId"));
        assertEquals(1, profile.getIntExtra("status", 0));

        // The share SDK stand-in reports failure (no WeChat here): the share info is fetched, but no
        // share is reported back.
        item.findViewById(R.id.iv_share_wechat).performClick();
        // Clicking share first fetches the share info from the server; this waits in real time for
        // that request.
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("GET /share/shareInfo")));
        idle(500);
        // The answer reaches the main thread in real time, after the server has logged the request.
        assertTrue(TestSupport.waitUntil(() -> item.findViewById(R.id.image_play).isClickable()));
    }

    @Test
    public void theFeedShowsTheLikesAVideoHasFromUsersNotYetSeen() throws Exception {
        // v4 is among Tom's liked videos (content.json), though Tom has not signed in.
        assertEquals("1", text(openHome(), R.id.text_follow));
    }

    @Test
    public void theLatestTabListsVideoCardsAndACardOpensTheFullScreenList() throws Exception {
        // openCard opens the home screen, switches to the third tab and taps the card at position
        // 1.
        Intent next = openCard(1);
        assertTrue(server.requests().contains("GET /feed/getFullVideoList"));
        assertEquals(com.selvirel.sla.modules.videoList.VideoListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void subtitlesThatCannotBeReadAreReportedAndNotShown() throws Exception {
        // The server now returns this text in place of video v4's subtitle file, and v4 is the
        // first video the feed plays.
        server.home.replaceSubtitles("v4", "not a subtitle file");
        View item = openHome();
        // An unreadable file leads to exactly two feedback reports; the first one names the video
        // and carries the automatic subtitle error type.
        assertTrue(TestSupport.waitUntil(() -> server.home.reports("feedback").size() == 2));
        assertEquals("v4", server.home.reports("feedback").get(0).get("videoId").getAsString());
        assertEquals("字幕自动报错", server.home.reports("feedback").get(0).get("subType").getAsString());
        // The English subtitle line is hidden outright (GONE), not merely left empty.
        assertEquals(View.GONE, item.findViewById(R.id.en_subtitle_text).getVisibility());
    }

    @Test
    public void aSubtitleLineThatCannotBeReadIsSkippedAndTheNextLinesAreShown() throws Exception {
        // The first cue has no readable time line, so the parser drops it. The second cue, from 0
        // to 3.5 s, is still shown and no report is sent.
        server.home.replaceSubtitles("v4", "1\nnot a time\nHello?\n\n"
                + "2\n00:00:00,000 --> 00:00:03,500\nWhat are you doing this weekend?\n\n");
        View item = openHome();
        assertTrue(TestSupport.waitUntil(() -> text(item, R.id.en_subtitle_text).equals("What are you doing this weekend?")));
        assertTrue(server.home.reports("feedback").isEmpty());
    }

    @Test
    public void aSubtitleLineWithoutTextIsSkippedAndTheNextLineIsShownWhole() throws Exception {
        // The first cue lasts 100 ms and has no text; the page skips it and shows the second cue's
        // full line.
        server.home.replaceSubtitles("v4", "1\n00:00:00,000 --> 00:00:00,100\n\n"
                + "2\n00:00:00,000 --> 00:00:03,500\nWhat are you doing this weekend?\n\n");
        View item = openHome();
        assertTrue(TestSupport.waitUntil(() -> text(item, R.id.en_subtitle_text).equals("What are you doing this weekend?")));
    }

    /** Taps the row at position of the speed or subtitle-mode list that the tap on a card opened. */
    private static void pick(int position) {
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The width is exact and the height is at most 1920, so the rows wrap their content and
        // each holder can be found before the tap.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 600, 1920);
        // The click goes to the row's container view, which carries the listener; clicking the row
        // root would not select it.
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container).performClick();
        // 100 ms of looper time lets the dialog close and the card update its labels.
        idle(100);
    }

    @Test
    public void thePickedSpeedAndSubtitleModePlayAndAreKeptForTheNextLaunch() throws Exception {
        View item = openHome();
        assertTrue(TestSupport.waitUntil(() -> text(item, R.id.cn_subtitle_text).equals("你这个周末做什么？")));
        // The speed label opens the speed list as a dialog, which pick then reads as the latest
        // dialog.
        item.findViewById(R.id.tv_speed_mode).performClick();
        pick(3);
        assertEquals("1.5x", text(item, R.id.tv_speed_mode));
        item.findViewById(R.id.tv_subtitle_mode).performClick();
        pick(1);
        assertEquals("英", text(item, R.id.tv_subtitle_mode));
        // With the English-only mode the Chinese line is hidden; waitUntil covers the page
        // applying the mode on its next timer tick.
        assertTrue(TestSupport.waitUntil(() -> item.findViewById(R.id.cn_subtitle_text).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, item.findViewById(R.id.en_subtitle_text).getVisibility());
        // A new launch restores both from what was saved.
        AppConfig.selectedSpeed = null;
        AppConfig.selectedSubtitle = null;
        com.selvirel.sla.manager.PlayOptionManager.getInstance().restoreSelection();
        // getSpeedTitle with true gives the speed label and with false the subtitle-mode label, as
        // these two checks read.
        assertEquals("1.5x", com.selvirel.sla.manager.PlayOptionManager.getInstance().getSpeedTitle(1, true));
        assertEquals("英", com.selvirel.sla.manager.PlayOptionManager.getInstance().getSpeedTitle(1, false));
    }

    @Test
    public void onMobileDataThePlayingVideoPausesUntilTheViewerChoosesToGoOn() throws Exception {
        // The network is switched before the screen opens, so the first play already sees mobile
        // data.
        network(ConnectivityManager.TYPE_MOBILE);
        openHome();
        // The dialog is built after the feed answers, so this polls until the latest dialog has an
        // OK button.
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前为非WiFi环境，已为您暂停播放", ((TextView) dialog.findViewById(R.id.dialog_normal_content)).getText().toString());
        assertTrue(HomeVideoFragment.paused);
        // OK sets the static allowMobilePlay flag and resumes play; setUp clears the flag again
        // for the next test.
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        idle(100);
        assertTrue(AppConfig.allowMobilePlay);
        assertTrue(!HomeVideoFragment.paused);
    }

    /** The "最新" tab's card at position; the intent it starts (the full-screen list). */
    private Intent openCard(int position) throws Exception {
        openHome();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.view_pager);
        // Page 2 of the main screen's view pager is the third tab, whose fragment is the third
        // child of MainFragment below.
        pager.setCurrentItem(2);
        idle(300);
        RecyclerView cards = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                cards = f.getChildFragmentManager().getFragments().get(2).getView().findViewById(R.id.recycler_view);
            }
        }
        // cards is assigned inside the loop, so it is not effectively final; the copy lets the
        // lambda below capture it.
        RecyclerView feed = cards;
        // Waits for more cards than position, so that the card at position exists before layout.
        assertTrue(TestSupport.waitUntil(() -> feed.getAdapter().getItemCount() > position));
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        // The tap target is the card's fl_group view, whose click starts the full-screen list.
        feed.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fl_group).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aCardPlaysItsVideoFullScreenAndTheNextPagePlaysTheNextVideo() throws Exception {
        org.robolectric.android.controller.ActivityController<VideoListActivity> list =
                Robolectric.buildActivity(VideoListActivity.class, openCard(1)).setup();
        RecyclerView pages = list.get().findViewById(R.id.recycler_view);
        idle(300);
        // The list opens on the card tapped (v3, the second newest), the player in its page.
        View first = pages.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(TestSupport.waitUntil(() -> text(first, R.id.en_subtitle_text).equals("Excuse me, where is the station?")));
        // A page that is playing holds the player view as the only child of its player_container.
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.player_container)).getChildCount());
        // Paging on after 2 s: the next card's video (v2) plays in its page, and the 2 s watched
        // of the page left are reported. The 2 s count from the player's position: its start
        // depends on when the page's answers arrived in real time.
        java.lang.reflect.Field field = com.selvirel.sla.modules.videoList.VideoListFragment.class.getDeclaredField("player");
        field.setAccessible(true);
        com.selvirel.sla.video.CommonPlayerManager player = (com.selvirel.sla.video.CommonPlayerManager) field.get(
                list.get().getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof com.selvirel.sla.modules.videoList.VideoListFragment).findFirst().get());
        // Each poll advances the looper by 50 ms and stops once the player has passed 2000 ms, so
        // the reported stay is 2 s no matter when playback started.
        assertTrue(TestSupport.waitUntil(() -> {
            idle(50);
            return player.getCurrentPosition() >= 2000;
        }));
        pages.smoothScrollToPosition(2);
        // 1000 ms of looper time lets the smooth scroll settle, so page 2 becomes current and
        // takes the player.
        idle(1000);
        View second = pages.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(TestSupport.waitUntil(() -> text(second, R.id.en_subtitle_text).equals("Hey, long time no see!")));
        assertEquals(1, ((ViewGroup) second.findViewById(R.id.player_container)).getChildCount());
        // The player is moved rather than copied: the page that was left keeps no child in its
        // container.
        assertEquals(0, ((ViewGroup) first.findViewById(R.id.player_container)).getChildCount());
        assertTrue(TestSupport.waitUntil(() -> server.home.reports("play").size() == 1));
        assertEquals("v3", server.home.reports("play").get(0).get("videoId").getAsString());
        // The stay time is reported in whole seconds: 2000 ms or more but under 3000 ms becomes
        // "2".
        assertEquals("2", server.home.reports("play").get(0).get("stayTime").getAsString());
        assertEquals("learn", server.home.reports("play").get(0).get("source").getAsString());
        // This list is closed here because tearDown closes only the main screen.
        list.pause().stop().destroy();
    }

    @Test
    public void theFullScreenListNamesTheSpeedEachPlayOfAVariableSpeedRunsAt() throws Exception {
        Intent card = openCard(1);
        com.selvirel.sla.manager.PlayOptionManager options = com.selvirel.sla.manager.PlayOptionManager.getInstance();
        // The speed is chosen before the list is built, so the list's first play starts in the
        // variable mode.
        options.selectSpeed(options.getSpeedListModel(com.selvirel.sla.manager.PlayOptionManager.SPEED_VARIABLE_A));
        try {
            org.robolectric.android.controller.ActivityController<VideoListActivity> list =
                    Robolectric.buildActivity(VideoListActivity.class, card).setup();
            RecyclerView pages = list.get().findViewById(R.id.recycler_view);
            idle(300);
            View first = pages.findViewHolderForAdapterPosition(1).itemView;
            assertTrue(TestSupport.waitUntil(() -> text(first, R.id.en_subtitle_text).equals("Excuse me, where is the station?")));
            // 1.0x, 1.2x, then 1.5x: the nine-second stream's third play.
            idle(18500);
            assertTrue(TestSupport.waitUntil(() -> text(first, R.id.play_count_text).equals("3次播放")));
            assertEquals("1.5x", text(first, R.id.tv_speed_mode));
            list.pause().stop().destroy();
        } finally {
            // The chosen speed is a static selection, so it is cleared even if a check fails, and
            // later tests start at 1.0x.
            AppConfig.selectedSpeed = null;
        }
    }

    @Test
    public void aFeedTitleNamesItsCategoryAndTagsAndTheCategoryOpensItsVideos() throws Exception {
        View item = openHome();
        TextView title = item.findViewById(R.id.text_extra4);
        // The title joins the video title, its category and its tags, each separated by three
        // spaces and marked with #.
        assertEquals("Weekend plans   #旅行出游   #weekend   #travel", title.getText().toString());
        android.text.Spanned spans = (android.text.Spanned) title.getText();
        // Span 0 is the category; calling onClick directly does what a tap on that word would do.
        spans.getSpans(0, spans.length(), android.text.style.ClickableSpan.class)[0].onClick(title);
        // The category screen lists its videos in the order checked here, two titles for this
        // category.
        SubChannelActivity channel = SearchAndFollowReadTest.open(SubChannelActivity.class, main);
        assertEquals(List.of("Asking the way", "Weekend plans"),
                SearchAndFollowReadTest.titlesOnce(channel.findViewById(R.id.recycler_view), List.of()));
    }

    @Test
    public void aFeedTitlesTagOpensTheVideosOfThatTag() throws Exception {
        TextView title = openHome().findViewById(R.id.text_extra4);
        android.text.Spanned spans = (android.text.Spanned) title.getText();
        // Span 1 is the first tag, "#weekend".
        spans.getSpans(0, spans.length(), android.text.style.ClickableSpan.class)[1].onClick(title);
        // The system hands the screen its intent through a parcel.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing the intent and reading it back from position 0 means every extra must survive
        // parceling, as it would when the system starts the screen.
        TestSupport.nextStarted(main).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SubChannelActivity channel = Robolectric.buildActivity(SubChannelActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        assertEquals(List.of("Weekend plans"), SearchAndFollowReadTest.titlesOnce(channel.findViewById(R.id.recycler_view), List.of()));
        // The tag screen fetches its list from the tag endpoint, and only one video carries this
        // tag.
        assertTrue(server.requests().contains("GET /tag/videoList"));
    }

    /** Lays list out on a 1080 x 1920 screen and taps view id of the row at position. */
    private static void tap(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    @Test
    public void aRankedVideoPlaysFullScreenWithItsSubtitles() throws Exception {
        openHome();
        // The discover tab shows the ranking, whose first entry is "Asking the way".
        main.findViewById(R.id.tv_tab_discover).performClick();
        RecyclerView ranking = SearchAndFollowReadTest.listOf(main, RankingFragment.class);
        assertEquals("Asking the way", SearchAndFollowReadTest.titlesOnce(ranking, List.of()).get(0));
        tap(ranking, 0, R.id.fl_group);
        // The ranking starts the full-screen list at position 0, the video that was tapped.
        VideoListActivity list = SearchAndFollowReadTest.open(VideoListActivity.class, main);
        RecyclerView pages = list.findViewById(R.id.recycler_view);
        idle(300);
        View first = pages.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TestSupport.waitUntil(() -> text(first, R.id.en_subtitle_text).equals("Excuse me, where is the station?")));
        // The ranked video's subtitles parse, so no feedback report is sent.
        assertTrue(server.home.reports("feedback").isEmpty());
    }

    @Test
    public void theFullScreenListOfASearchPagesOnWithTheSameWord() throws Exception {
        openHome();
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = SearchAndFollowReadTest.open(SearchActivity.class, main);
        EditText input = search.findViewById(R.id.etv_search);
        input.setText("a");
        // PAGE_SIZE is a static setting; it is saved here and restored in finally so that other
        // tests keep the normal page size.
        int pageSize = SearchManager.PAGE_SIZE;
        // With two results per page, the search shows two videos and the full-screen list has to
        // ask for the next page itself.
        SearchManager.PAGE_SIZE = 2;
        try {
            // The search runs on the keyboard's search action, not on a button.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            SearchVideoActivity results = SearchAndFollowReadTest.open(SearchVideoActivity.class, search);
            RecyclerView found = SearchAndFollowReadTest.listOf(results, SearchVideoFragment.class);
            assertEquals(List.of("Ordering coffee", "Meeting a friend"), SearchAndFollowReadTest.titlesOnce(found, List.of()));
            tap(found, 0, R.id.fl_group);
            RecyclerView pages = SearchAndFollowReadTest.open(VideoListActivity.class, results).findViewById(R.id.recycler_view);
            idle(300);
            // Paging to the second video makes the full-screen list ask for the search's next page
            // with the same word "a".
            pages.smoothScrollToPosition(1);
            idle(1000);
            // Four titles in all: the two first results followed by the next page of two, in
            // server order.
            assertEquals(List.of("Ordering coffee", "Meeting a friend", "Asking the way", "Weekend plans"),
                    SearchAndFollowReadTest.titlesOnce(pages, List.of("Ordering coffee", "Meeting a friend")));
            // The search's own list took the same page, so going back finds the video watched.
            assertEquals(SearchAndFollowReadTest.titles(pages), SearchAndFollowReadTest.titlesOnce(found, List.of("Ordering coffee", "Meeting a friend")));
        } finally {
            SearchManager.PAGE_SIZE = pageSize;
        }
    }

    @Test
    public void unpluggingTheHeadsetPausesTheFeedThroughTheLockScreenService() throws Exception {
        View item = openHome();
        assertTrue(TestSupport.waitUntil(() -> text(item, R.id.en_subtitle_text).equals("What are you doing this weekend?")));
        // The playing feed told the lock-screen service so; the service (which the host would
        // start from that intent) takes over the media session and the headset receiver.
        Intent told = null;
        // The loop drains every service start the app queued and keeps the last one, which is the
        // one sent when play began.
        for (Intent next; (next = shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
            told = next;
        }
        // The action string is compared exactly as the app spells it.
        assertEquals("MUSIC_ACTICON_START_PLAY", told.getAction());
        org.robolectric.android.controller.ServiceController<MusicPlayService> service =
                Robolectric.buildService(MusicPlayService.class, told).create().startCommand(0, 1);
        assertEquals(MusicPlayService.STATE_PLAYING, service.get().playState);

        // The audio-becoming-noisy broadcast is what the system sends when a headset is unplugged;
        // the service's receiver gets it.
        main.getApplication().sendBroadcast(new Intent(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle(100);
        assertTrue(HomeVideoFragment.paused);
        assertEquals(MusicPlayService.STATE_PAUSED, service.get().playState);
        // Pausing also queues a new service start that carries the pause action.
        assertEquals("MUSIC_ACTICON_PAUSE_PLAY", shadowOf(main.getApplication()).getNextStartedService().getAction());
        service.destroy();
    }

    @Test
    public void pluggingInAWiredHeadsetLeavesTheFeedPlayingAndUnpluggingItPauses() throws Exception {
        // A headset unplugged before the app started left its sticky broadcast (state 0).
        org.robolectric.RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent("android.intent.action.HEADSET_PLUG").putExtra("state", 0));
        View item = openHome();
        assertTrue(TestSupport.waitUntil(() -> text(item, R.id.en_subtitle_text).equals("What are you doing this weekend?")));
        Intent told = null;
        for (Intent next; (next = shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
            told = next;
        }
        org.robolectric.android.controller.ServiceController<MusicPlayService> service =
                Robolectric.buildService(MusicPlayService.class, told).create().startCommand(0, 1);
        idle(100);
        // Even with that stale unplugged state delivered, the feed keeps playing and the service
        // stays in its playing state.
        assertFalse(HomeVideoFragment.paused);
        assertEquals(MusicPlayService.STATE_PLAYING, service.get().playState);

        // State 1 means plugged in; plugging in changes nothing.
        main.getApplication().sendBroadcast(new Intent("android.intent.action.HEADSET_PLUG").putExtra("state", 1));
        idle(100);
        assertFalse(HomeVideoFragment.paused);
        assertEquals(MusicPlayService.STATE_PLAYING, service.get().playState);

        // A live state-0 broadcast, sent after the receiver was registered, pauses both the feed
        // and the service.
        main.getApplication().sendBroadcast(new Intent("android.intent.action.HEADSET_PLUG").putExtra("state", 0));
        idle(100);
        assertTrue(HomeVideoFragment.paused);
        assertEquals(MusicPlayService.STATE_PAUSED, service.get().playState);
        service.destroy();
    }

    @Test
    public void thePlayingVideoIsCachedForOfflinePlayByTheCacheService() throws Exception {
        // Nothing in the app starts the cache service: it is started here the way the manifest
        // declares it, with the feed's playing video as its "videoInfo" extra.
        openHome();
        // The adapter is read through the AdapterContext interface; item 0 is the video the feed
        // opened on.
        com.selvirel.sla.model.VideoInfo playing = (com.selvirel.sla.model.VideoInfo) ((unnamed.AdapterContext) list.getAdapter()).getItem(0);
        Intent cache = new Intent(main, com.selvirel.sla.service.VideoMp4CacheService.class)
                .putExtra("videoInfo", new com.google.gson.Gson().toJson(playing));
        Robolectric.buildService(com.selvirel.sla.service.VideoMp4CacheService.class, cache).create().startCommand(0, 1);
        // The service downloads on its own thread, so this polls until LastVideoCache holds the
        // saved video's JSON.
        assertTrue(TestSupport.waitUntil(() -> !unnamed.LastVideoCache.getLastVideo().isEmpty()));
        com.selvirel.sla.model.VideoInfo cached = new com.google.gson.Gson().fromJson(unnamed.LastVideoCache.getLastVideo(),
                com.selvirel.sla.model.VideoInfo.class);
        assertEquals("v4", cached.getVideo().getVideoId());
        // The saved video URL is a local file path, taken from the file the service wrote.
        java.io.File file = new java.io.File(cached.getVideo().getVideoUrl());
        assertEquals("no1.mp4", file.getName());
        // The cached file's text begins with the HLS playlist header, which shows the stream's
        // playlist was saved.
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").startsWith("#EXTM3U"));
    }

    @Test
    public void todaysStudyRecordShowsTheMinutesStudiedAndASwipeLeftClosesIt() throws Exception {
        // Nothing in the app calls StudyRecordActivity.openActivity: it is called here from the
        // main screen, and the screen runs from the intent it starts.
        openHome();
        // The study record comes from the signed-in user's data, so the user is signed in before
        // the screen opens.
        logIn("13800000001");
        com.selvirel.sla.modules.home.StudyRecordActivity.openActivity(main);
        com.selvirel.sla.modules.home.StudyRecordActivity record = Robolectric.buildActivity(
                com.selvirel.sla.modules.home.StudyRecordActivity.class, TestSupport.nextStarted(main)).setup().get();
        // 1500 s studied today, shown in whole minutes.
        assertTrue(TestSupport.waitUntil(() -> ((TextView) record.findViewById(R.id.like_count_text)).getText().toString().equals("25")));
        assertTrue(server.requests().contains("GET /user/getTodaySocial"));
        View root = record.findViewById(R.id.root_layout);
        // A down at x 200 and a move to x 100 on the same row is a 100 px swipe to the left, and
        // that alone finishes the screen.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 200, 10, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 100, 10, 0));
        assertTrue(record.isFinishing());
    }

    @Test
    public void theFeedPausesOnTheCategoryTabAndPlaysAgainBackOnRecommended() throws Exception {
        View item = openHome();
        assertTrue(TestSupport.waitUntil(() -> text(item, R.id.en_subtitle_text).equals("What are you doing this weekend?")));
        // The tabs belong to the home fragment's parent, whose tab 0 is the feed page and tab 1
        // the category page.
        com.google.android.material.tabs.TabLayout tabs = home.getParentFragment().getView().findViewById(R.id.tab_layout);
        tabs.getTabAt(1).view.performClick();
        idle(300);
        // Leaving the feed tab pauses the player, and the static paused flag shows it.
        assertTrue(HomeVideoFragment.paused);
        tabs.getTabAt(0).view.performClick();
        idle(300);
        assertTrue(!HomeVideoFragment.paused);
        // After the return the subtitle timer runs again, so the line moves on just as it does in
        // the first test.
        idle(3600);
        assertTrue(TestSupport.waitUntil(() -> text(item, R.id.en_subtitle_text).equals("I'm going to the beach.")));
    }

    @Test
    public void aNextPageThatFailedToLoadIsAskedForAgainOnTheNextPageTurn() throws Exception {
        openHome();
        // The first page holds four videos, which is the page size the later check of 8 relies on.
        assertEquals(4, list.getAdapter().getItemCount());
        // Turning to the second video asks for the next page while the server cannot be reached.
        ReplacementServer gone = ReplacementServer.start();
        gone.stop();
        ApiEndpoints.baseUrl = gone.baseUrl();
        list.smoothScrollToPosition(1);
        idle(1000);
        // The failure shows only in the log, under the tag the app uses, so the test waits for
        // that line.
        assertTrue(TestSupport.waitUntil(() -> ShadowLog.getLogsForTag("wddddd").stream()
                .anyMatch(log -> log.msg.startsWith("doGetToList onFailure /feed/appFeed"))));
        // A failed page adds nothing, and the feed keeps its four videos.
        assertEquals(4, list.getAdapter().getItemCount());
        // With the server back, the next turn asks again and the feed grows by a page.
        ApiEndpoints.baseUrl = server.baseUrl();
        // The next turn asks for the same page again, and the feed grows from 4 to 8.
        list.smoothScrollToPosition(2);
        idle(1000);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 8));
    }

    /** Opens the feed, watches its first video for ms and pages on: one play report. */
    private void watchFirstAndPageOn(long ms) throws Exception {
        openHome();
        idle(ms);
        list.smoothScrollToPosition(1);
        idle(1000);
        assertTrue(TestSupport.waitUntil(() -> server.home.reports("play").size() == 1));
    }

    /** A new viewer's record: the minute of the feed's first video watched, and one voice follow-read posted. */
    @Test
    public void todaysStudyRecordCountsWhatTheViewerWatchedAndFollowReadToday() throws Exception {
        // A one-minute media entry with no preparation delay; 10 ms in, it signals that video
        // rendering has started, which the page waits for before counting.
        ShadowMediaPlayer.MediaInfo minute = new ShadowMediaPlayer.MediaInfo(60000, 0);
        minute.scheduleInfoAtOffset(10, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // The entry is registered under v4's stream address, which is the server address without
        // its /v1 path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl().replace("/v1", "") + "/media/v4.m3u8"), minute);
        TestSupport.logInAs(server, "u3001");
        // Paging on after 45 s reports the 45 s watched.
        watchFirstAndPageOn(45000);
        // Style 3 with a sound URL makes the comment a voice follow-read of the first subtitle
        // line.
        com.selvirel.sla.model.WordImitateInfoModel take = new com.selvirel.sla.model.WordImitateInfoModel();
        take.setStyle(3);
        take.setContent("What are you doing this weekend?");
        take.setUrl(server.baseUrl().replace("/v1", "") + "/media/audio/take.wav");
        TestSupport.Result posted = new TestSupport.Result();
        com.selvirel.sla.modules.ServerApi.addComment(main, "v4", take, posted);
        // addComment answers through the Result object; success stops being null once the server
        // has replied.
        assertTrue(TestSupport.waitUntil(() -> posted.success != null));
        com.selvirel.sla.modules.home.StudyRecordActivity.openActivity(main);
        com.selvirel.sla.modules.home.StudyRecordActivity record = Robolectric.buildActivity(
                com.selvirel.sla.modules.home.StudyRecordActivity.class, TestSupport.nextStarted(main)).setup().get();
        // Each of the three counters reads "1": the watching, the share count and the one
        // follow-read posted.
        assertTrue(TestSupport.waitUntil(() -> ((TextView) record.findViewById(R.id.like_count_text)).getText().toString().equals("1")));
        assertEquals("1", ((TextView) record.findViewById(R.id.share_count_text)).getText().toString());
        assertEquals("1", ((TextView) record.findViewById(R.id.comment_count_text)).getText().toString());
    }

    @Test
    public void aFeedVideoWatchedSignedInGoesIntoMyWatchHistory() throws Exception {
        TestSupport.logInAs(server, "u3001");
        // Two seconds of viewing and a page turn give one play report, and that report puts the
        // video in the history.
        watchFirstAndPageOn(2000);
        main.findViewById(R.id.tv_tab_mine).performClick();
        RecyclerView rows = main.findViewById(R.id.rv_jump);
        // The row list is laid out again on each poll, because rows can arrive after the first
        // layout; row 2 is the history entry with its count.
        assertTrue(TestSupport.waitUntil(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() > 2 && "观看历史(1)".equals(text(rows.getChildAt(2), R.id.name_text));
        }));
    }

    @Test
    public void theLatestTabScrollsBackToTheVideoTheFullScreenListWasLeftOn() throws Exception {
        // Twelve videos: more cards than one screen shows.
        com.google.gson.JsonArray videos = server.list("videos");
        // Eight copies of the first video, v5 to v12, each with posted_at 0, are appended to the
        // server's list.
        for (int n = 5; n <= 12; n++) {
            com.google.gson.JsonObject copy = videos.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", "v" + n);
            copy.addProperty("posted_at", 0);
            videos.add(copy);
        }
        org.robolectric.android.controller.ActivityController<VideoListActivity> full =
                Robolectric.buildActivity(VideoListActivity.class, openCard(1)).setup();
        RecyclerView pages = full.get().findViewById(R.id.recycler_view);
        idle(300);
        // Pages 2 to 9 are visited one at a time, 1000 ms each, so the list ends up on page 9.
        for (int page = 2; page <= 9; page++) {
            pages.smoothScrollToPosition(page);
            idle(1000);
        }
        full.pause().stop().destroy();
        // Pausing and resuming the main screen runs its resume handling, which returns the latest
        // tab to where the list was left.
        mainController.pause().resume();
        RecyclerView cards = ((Fragment) home.getParentFragment().getChildFragmentManager().getFragments().get(2))
                .getView().findViewById(R.id.recycler_view);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        // A holder exists for position 9 only if the card list scrolled far enough to lay out that
        // card.
        assertNotNull(cards.findViewHolderForAdapterPosition(9));
    }
}
