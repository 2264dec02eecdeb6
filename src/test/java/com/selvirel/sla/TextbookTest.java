/*
 * Robolectric tests that drive the textbook screens of MainActivity against a local
 * ReplacementServer, with each test starting from a cleared install, a new server that
 * ApiEndpoints points at, scripted MediaPlayer sources and a freshly built MainActivity. The
 * helpers chain the user's path: openTextbookTab, then pickBook, then a tap on a unit row, then
 * videoPage, which waits for the video page's list to load and lay out. Loading runs off the main
 * thread, so every step polls through TestSupport.waitUntil, which idles the main looper between
 * checks. The tests then check AppSettings, the server's recorded requests and uploads, the
 * intents each activity started, dialogs and toasts.
 */
package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selvirel.sla.model.SentenceModel;
import com.selvirel.sla.model.WordModel;
import com.selvirel.sla.modules.audio.VideoSentenceAudioActivity;
import com.selvirel.sla.modules.login.LoginActivity;
import com.selvirel.sla.modules.main.MainFragment;
import com.selvirel.sla.modules.studyWords.activity.MemberActivity;
import com.selvirel.sla.modules.textbook.TextbookBottomSheetFragment;
import com.selvirel.sla.modules.textbook.TextbookSelectFragment;
import com.selvirel.sla.modules.textbook.TextbookVideoFragment;
import com.selvirel.sla.modules.textbook.VideoWordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import replacement.ReplacementServer;
import unnamed.ApiEndpoints;
import unnamed.AppSettings;

/**
 * Textbooks on the home tab's "分类" page: choosing grade, book and unit (C1), watching the
 * unit's videos and continuing from the last one (C2), and practising a video's words and
 * sentences (C3).
 */
@RunWith(RobolectricTestRunner.class)
public class TextbookTest {
    /**
     * A new server per test, started in setUp and stopped in tearDown after the activity is
     * destroyed.
     */
    private ReplacementServer server;
    /**
     * Replaced by startMain, so tearDown destroys whichever MainActivity is current, including the
     * second one built in the continue-watching test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.newInstall();
        server = ReplacementServer.start();
        // Must be set before startMain so the activity's first requests already reach this server.
        ApiEndpoints.baseUrl = server.baseUrl();
        // The unit videos' streams, at the addresses the server gives, are 10 s long.
        for (String id : new String[]{"v1", "v2", "v3", "v4"}) {
            // Duration 10000 ms with no preparation delay; rendering-start is reported at offset
            // 0, so each stream shows a first frame as soon as it plays.
            ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(10000, 0);
            media.scheduleInfoAtOffset(0, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl().replace("/v1", "/media/") + id + ".m3u8"), media);
        }
        // The words' pronunciations are 1 s long.
        for (String word : new String[]{"coffee", "order"}) {
            // Same derivation with "/media/audio/", giving for example .../media/audio/order.mp3;
            // MediaInfo(1000, 0) makes each pronunciation 1 s long.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl().replace("/v1", "/media/audio/") + word + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        startMain();
    }

    @After
    public void tearDown() {
        // The activity is torn down through its full lifecycle before the server stops, so its
        // last requests still find the server.
        controller.pause().stop().destroy();
        server.stop();
    }

    private void startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private void logIn(String phone) throws InterruptedException {
        TestSupport.logIn(main, server, phone);
    }

    /**
     * Depth-first search returning the first fragment of that type, or null if there is none.
     * Child managers are searched only for fragments that have a host, because asking an
     * unattached fragment for its child manager throws.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.getHost() == null ? null : find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private <T extends Fragment> T find(Class<T> type) {
        return find(main.getSupportFragmentManager(), type);
    }

    /** Taps the home tab's "分类" tab: the textbook picker. */
    private TextbookSelectFragment openTextbookTab() {
        // Tab position 1 is the picker; idle() runs the queued fragment transaction so the picker
        // exists before it is looked up.
        TabLayout tabs = find(MainFragment.class).getView().findViewById(R.id.tab_layout);
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(TextbookSelectFragment.class);
    }

    /**
     * The array lets the lambda hand back the list it found; the wait succeeds only once the view
     * exists, the list is found and its adapter holds at least one item, and otherwise the
     * assertion fails when waitUntil gives up.
     */
    private static RecyclerView list(Fragment f, int id) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(TestSupport.waitUntil(() -> f.getView() != null && (list[0] = f.getView().findViewById(id)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0));
        return list[0];
    }

    /**
     * Measuring and laying the list out at 1080 by 1920 makes it bind its rows; without a layout
     * findViewHolderForAdapterPosition has no holder to return.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The click goes to the row's first child, so each row's root must be a ViewGroup.
     */
    private static void tap(RecyclerView list, int position) {
        ((ViewGroup) row(list, position)).getChildAt(0).performClick();
    }

    /** Picks the grade and book in the picker and returns the unit picker's list. */
    private RecyclerView pickBook(TextbookSelectFragment select, int grade, int book) throws InterruptedException {
        // Grade and book are adapter positions starting at 0; choosing a book opens the unit list
        // in a dialog, and the wait ends once the latest dialog contains unit_list.
        tap(list(select, R.id.rv_grade), grade);
        tap(list(select, R.id.rv_book), book);
        RecyclerView[] units = new RecyclerView[1];
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && (units[0] = ShadowDialog.getLatestDialog().findViewById(R.id.unit_list)) != null));
        return units[0];
    }

    /** The unit video page once its list has loaded. */
    private TextbookVideoFragment videoPage() throws InterruptedException {
        // With null as the earlier page, any video page that is found counts.
        return videoPageAfter(null);
    }

    /** The unit video page that has replaced the earlier one, once its list has loaded. */
    private TextbookVideoFragment videoPageAfter(TextbookVideoFragment earlier) throws InterruptedException {
        // The comparison is by identity, so a page counts only if it is a different fragment
        // instance from the earlier one.
        TextbookVideoFragment[] page = new TextbookVideoFragment[1];
        assertTrue(TestSupport.waitUntil(() -> (page[0] = find(TextbookVideoFragment.class)) != null && page[0] != earlier));
        RecyclerView list = list(page[0], R.id.recycler_view);
        // Laid out: its first page is shown (and started).
        assertTrue(TestSupport.waitUntil(() -> list.getChildCount() > 0));
        return page[0];
    }

    private TextbookVideoFragment watchUnit(int grade, int book, int unit) throws InterruptedException {
        // The unit position is tapped in the dialog's list, which opens that unit's video page.
        tap(pickBook(openTextbookTab(), grade, book), unit);
        return videoPage();
    }

    private static View onPage(TextbookVideoFragment page, int position, int id) throws InterruptedException {
        // Goes through row, which lays the list out again so the row at that position is bound.
        return row(page.getView().findViewById(R.id.recycler_view), position).findViewById(id);
    }

    private static boolean shows(TextView view, String text) throws InterruptedException {
        // Returns false instead of failing, so each caller wraps it in assertTrue.
        return TestSupport.waitUntil(() -> text.equals(view.getText().toString()));
    }

    @Test
    public void pickingAFreeUnitOnTheTextbookTabOpensItsVideos() throws InterruptedException {
        // Grade 0, book 0 and unit row 1 give 一年级, book b1 and video v2: the unit row at position
        // 1 is the unit whose video id is v2.
        TextbookVideoFragment page = watchUnit(0, 0, 1);
        assertEquals("一年级", AppSettings.getGrade());
        assertEquals("b1", AppSettings.getTextbook());
        assertEquals("v2", AppSettings.getUnit());
        assertEquals("v2", page.getVideoInfoAt(0).getVideo().getVideoId());
        assertTrue(server.requests().contains("GET /textbook/getBookChapter"));
    }

    @Test
    public void aUnitVideosTitleNamesItsCategoryAndTags() throws InterruptedException {
        // Grade 2, book 0, unit row 1 is the unit with video v4; its title is the video title
        // followed by three spaces and a "#" before each of the category and the tags.
        TextView title = (TextView) onPage(watchUnit(2, 0, 1), 0, R.id.text_extra4);
        assertEquals("Weekend plans   #旅行出游   #weekend   #travel", title.getText().toString());
    }

    @Test
    public void aUnitThatIsNotFreeOpensMembershipInstead() throws InterruptedException {
        // Unit row 0 of that book is not free, so the tap starts MemberActivity, leaves the stored
        // unit unset and opens no video page.
        tap(pickBook(openTextbookTab(), 2, 0), 0);
        Intent next = TestSupport.nextStarted(main);
        assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppSettings.getUnit() == null || AppSettings.getUnit().isEmpty());
        assertNull(find(TextbookVideoFragment.class));
    }

    @Test
    public void aUnitVideoPlaysWithSubtitlesAndLoopsOneSentence() throws InterruptedException {
        TextbookVideoFragment page = watchUnit(0, 0, 0);
        // Advancing the main looper clock by 1 s moves the shadow player far enough for the first
        // subtitle to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        TextView en = (TextView) onPage(page, 0, R.id.text_selectable);
        assertTrue(shows(en, "Can I get a coffee, please?"));
        assertTrue(shows((TextView) onPage(page, 0, R.id.text_extra1), "请给我一杯咖啡好吗？"));

        // Repeat: the sentence under the playhead plays on a loop.
        onPage(page, 0, R.id.tv_repeat).performClick();
        // After 2.6 s of clock time the loop has reported its play to /feedback/tsPlay; after
        // another second the same sentence is still shown because it repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("POST /feedback/tsPlay")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(shows(en, "Can I get a coffee, please?"));
    }

    @Test
    public void aUnitVideosThirdPlayOfAVariableSpeedIsNamedByItsSpeed() throws InterruptedException {
        // Variable speed A changes the speed from one play to the next.
        com.selvirel.sla.manager.PlayOptionManager options = com.selvirel.sla.manager.PlayOptionManager.getInstance();
        options.selectSpeed(options.getSpeedListModel(com.selvirel.sla.manager.PlayOptionManager.SPEED_VARIABLE_A));
        unnamed.AppConfig.allowMobilePlay = true; // the host's network is mobile data
        try {
            TextbookVideoFragment page = watchUnit(0, 0, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertTrue(shows((TextView) onPage(page, 0, R.id.text_selectable), "Can I get a coffee, please?"));
            // 1.0x, 1.2x, then 1.5x: the stream's third play.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(18500));
            assertTrue(shows((TextView) onPage(page, 0, R.id.text_desc), "3次播放"));
            assertEquals("1.5x", ((TextView) onPage(page, 0, R.id.tv_speed_mode)).getText().toString());
        } finally {
            // These AppConfig statics outlive the test, and newInstall clears only the
            // preferences, so they are reset even when an assertion fails.
            unnamed.AppConfig.selectedSpeed = null;
            unnamed.AppConfig.allowMobilePlay = false;
        }
    }

    @Test
    public void loggedInTheTabContinuesFromTheLastUnitVideoWatched() throws InterruptedException {
        // Watching a unit while logged in makes the app record it on the server as the account's
        // last chapter video.
        logIn("13800000001");
        watchUnit(0, 0, 1);
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("POST /textbook/addUserLastChapterVideo")));

        // On another phone the same account's tab offers to continue with that video.
        controller.pause().stop().destroy();
        // The server is not restarted, so the account's last video survives while the local
        // preferences and the activity start afresh, as on another phone.
        TestSupport.newInstall();
        startMain();
        logIn("13800000001");
        TextbookSelectFragment select = openTextbookTab();
        TextView title = select.getView().findViewById(R.id.tv_video_title);
        // The picker's continue bar fills in from the server's record, and the stored unit is set
        // to that video's unit before anything is tapped.
        assertTrue(TestSupport.waitUntil(() -> title.getText().toString().contains("和朋友见面")));
        assertEquals("v2", AppSettings.getUnit());
        // Tapping the bar opens the video page at the saved video without picking grade, book or
        // unit.
        select.getView().findViewById(R.id.ll_bottom_title).performClick();
        assertEquals("v2", videoPage().getVideoInfoAt(0).getVideo().getVideoId());
    }

    @Test
    public void aUnitVideoDownloadsFromItsShareSheet() throws InterruptedException {
        TextbookVideoFragment page = watchUnit(0, 0, 0);
        onPage(page, 0, R.id.ll_share).performClick();
        // The share sheet's options are the children of the first view in the latest dialog's
        // content; the loop taps the one whose text is 下载 and stops there.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if ("下载".contentEquals(((TextView) sheet.getChildAt(i)).getText())) {
                sheet.getChildAt(i).performClick();
                break;
            }
        }
        assertTrue(TestSupport.waitUntil(() -> "下载成功，请到系统相册查看".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Goes back from the first unit video of 旅行英语 (v4) to the members-only unit before it (v3). */
    private TextbookVideoFragment backToTheMembersOnlyUnit() throws InterruptedException {
        // Row 1 of grade 2, book 0 starts at v4, so playing the previous video from the first one
        // has to fetch the unit before it.
        TextbookVideoFragment page = watchUnit(2, 0, 1);
        assertEquals("v4", page.getVideoInfoAt(0).getVideo().getVideoId());
        // "Previous" on the lock screen, at the first video, fetches the units before it.
        MainApplication.getInstance().appHelper.playPrevious();
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // The fetched unit's video is put in front, so the list grows to 2 and v3 sits at position
        // 0.
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("v3", page.getVideoInfoAt(0).getVideo().getVideoId());
        // The page scrolls up to it.
        assertTrue(TestSupport.waitUntil(() -> {
            // Each poll advances the clock by 100 ms so the scroll animation can run; the wait
            // ends only when position 0 is first visible and the list has stopped scrolling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0
                    && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
        }));
        return page;
    }

    @Test
    public void aMembersOnlyVideoIsLockedForOthersAndReselectingABookMovesOn() throws InterruptedException {
        // The lock is expected for this account, while 13800000001 watches the same video unlocked
        // in the next test.
        logIn("13800000002");
        TextbookVideoFragment page = backToTheMembersOnlyUnit();
        View lock = page.getView().findViewById(R.id.layout_vip_lock);
        assertTrue(TestSupport.waitUntil(() -> lock.getVisibility() == View.VISIBLE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // While the lock is shown no subtitle appears, even after a second of clock time.
        assertEquals("", ((TextView) onPage(page, 0, R.id.text_selectable)).getText().toString());

        // Reselect opens a bottom sheet whose picker is a child fragment of the sheet, so it is
        // looked up in the sheet's own manager.
        page.getView().findViewById(R.id.tv_reselect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextbookBottomSheetFragment sheet = find(TextbookBottomSheetFragment.class);
        tap(pickBook(find(sheet.getChildFragmentManager(), TextbookSelectFragment.class), 0, 0), 0);
        // Picking grade 0, book 0, unit row 0 stores unit v1, and a new video page replaces the
        // locked one.
        assertEquals("v1", AppSettings.getUnit());
        assertEquals("v1", videoPageAfter(page).getVideoInfoAt(0).getVideo().getVideoId());
    }

    @Test
    public void aMemberWatchesTheMembersOnlyVideo() throws InterruptedException {
        logIn("13800000001");
        TextbookVideoFragment page = backToTheMembersOnlyUnit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(shows((TextView) onPage(page, 0, R.id.text_selectable), "Excuse me, where is the station?"));
        assertEquals(View.GONE, page.getView().findViewById(R.id.layout_vip_lock).getVisibility());
    }

    @Test
    public void aVideosWordsOpenForPractice() throws InterruptedException {
        logIn("13800000001");
        TextbookVideoFragment page = watchUnit(0, 0, 0);
        // The word icon opens the video's word list: 3 words, with "order" at position 1.
        onPage(page, 0, R.id.iv_word_audio).performClick();
        Intent intent = TestSupport.nextStarted(main);
        assertEquals(VideoWordActivity.class.getName(), intent.getComponent().getClassName());
        VideoWordActivity words = Robolectric.buildActivity(VideoWordActivity.class, intent).setup().get();
        RecyclerView list = words.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("order", ((WordModel) ((unnamed.AdapterContext) list.getAdapter()).getItem(1)).getWord());
        tap(list, 1);
        Intent practice = TestSupport.nextStarted(words);
        assertEquals(VideoSentenceAudioActivity.class.getName(), practice.getComponent().getClassName());
        // The practice intent carries state 2 for a word, and index 1 is the tapped row's
        // position.
        assertEquals(2, practice.getIntExtra("state", -1));
        assertEquals(1, practice.getIntExtra("index", -1));
        // The practice page shows that word (and plays its pronunciation).
        VideoSentenceAudioActivity audio = Robolectric.buildActivity(VideoSentenceAudioActivity.class, practice).setup().get();
        assertEquals("order", ((TextView) audio.findViewById(R.id.tv_word)).getText().toString());
    }

    @Test
    public void aVideosSentencesOpenForShadowingFromTheFirst() throws InterruptedException {
        logIn("13800000001");
        TextbookVideoFragment page = watchUnit(0, 0, 0);
        onPage(page, 0, R.id.iv_sentence_audio).performClick();
        Intent intent = TestSupport.nextStarted(main);
        VideoWordActivity sentences = Robolectric.buildActivity(VideoWordActivity.class, intent).setup().get();
        RecyclerView list = sentences.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4));
        assertEquals("Sure, what size would you like?",
                ((SentenceModel) ((unnamed.AdapterContext) list.getAdapter()).getItem(1)).getEnText());
        // Studying from the sentence list starts at index 0 with state 1, so practice opens on the
        // first sentence.
        sentences.findViewById(R.id.tv_study).performClick();
        Intent practice = TestSupport.nextStarted(sentences);
        assertEquals(1, practice.getIntExtra("state", -1));
        assertEquals(0, practice.getIntExtra("index", -1));
        VideoSentenceAudioActivity audio = Robolectric.buildActivity(VideoSentenceAudioActivity.class, practice).setup().get();
        assertTrue(shows(audio.findViewById(R.id.tv_en_subtitle), "Can I get a coffee, please?"));
    }

    @Test
    public void practisingNeedsALogin() throws InterruptedException {
        // Without a login the same icon opens the login screen.
        TextbookVideoFragment page = watchUnit(0, 0, 0);
        onPage(page, 0, R.id.iv_word_audio).performClick();
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }

    /** Opens the practice page of the first unit video's second word ("order"), from its word list. */
    private VideoSentenceAudioActivity practiseOrder(RecyclerView[] wordList) throws InterruptedException {
        // RECORD_AUDIO is granted so recording can start; the array hands the word list back to
        // the caller, which later reads its count.
        logIn("13800000001");
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        TextbookVideoFragment page = watchUnit(0, 0, 0);
        onPage(page, 0, R.id.iv_word_audio).performClick();
        VideoWordActivity words = Robolectric.buildActivity(VideoWordActivity.class, TestSupport.nextStarted(main)).setup().get();
        RecyclerView list = wordList[0] = words.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3));
        tap(list, 1);
        VideoSentenceAudioActivity audio = Robolectric.buildActivity(VideoSentenceAudioActivity.class,
                TestSupport.nextStarted(words)).setup().get();
        assertTrue(shows(audio.findViewById(R.id.tv_comment_count), "群组跟读  0"));
        return audio;
    }

    /** Holds the practice page's record button ("长按跟读单词") that long, then lets go. */
    private static void holdRecord(VideoSentenceAudioActivity audio, long ms) throws InterruptedException {
        View record = audio.findViewById(R.id.tv_imitate);
        // Real time passes between press and release because the fake microphone from newInstall
        // delivers data at 32 bytes a millisecond, so a hold of 1100 ms yields about 35200 bytes
        // of silence.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(ms);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void aWordTakeIsRecordedUploadedAndListedWithItsCount() throws InterruptedException {
        RecyclerView[] words = new RecyclerView[1];
        VideoSentenceAudioActivity audio = practiseOrder(words);
        // 1100 ms is past the one-second minimum, so the take is kept, uploaded and counted.
        holdRecord(audio, 1100);
        assertTrue(shows(audio.findViewById(R.id.tv_comment_count), "群组跟读  1"));
        RecyclerView takes = audio.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> takes.getAdapter().getItemCount() == 2)); // the take and the footer
        String url = ((com.selvirel.sla.model.CommentModel) ((unnamed.AdapterContext) takes.getAdapter()).getItem(0))
                .getComment().getCommentUnify().getUrl();
        // Removing the server's root (the base URL with "/v1" replaced by "/") from the take's
        // address gives the key it was stored under.
        assertTrue(url, server.uploads.stored().containsKey(url.replace(server.baseUrl().replace("/v1", "/"), "")));
        // The word list counts it too.
        assertEquals(1, ((WordModel) ((unnamed.AdapterContext) words[0].getAdapter()).getItem(1)).getCount());
    }

    @Test
    public void aTakeUnderASecondIsDropped() throws InterruptedException {
        VideoSentenceAudioActivity audio = practiseOrder(new RecyclerView[1]);
        // A 300 ms hold is under the one-second minimum, so only the toast follows.
        holdRecord(audio, 300);
        assertEquals("跟读不小于1秒", ShadowToast.getTextOfLatestToast());
        // Half a second of clock time passes before checking that nothing was uploaded and the
        // count stayed at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(server.uploads.stored().isEmpty());
        assertEquals("群组跟读  0", ((TextView) audio.findViewById(R.id.tv_comment_count)).getText().toString());
    }
}
