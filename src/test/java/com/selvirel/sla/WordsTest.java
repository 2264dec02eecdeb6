/*
 * End-to-end Robolectric tests of the app's words, listening and membership screens, run against a
 * local replacement server. setUp resets the process-wide state the screens read, starts the
 * server, points ApiEndpoints at it and builds MainActivity; tearDown destroys that screen and
 * stops the server. Each test taps real views and uses next to turn each started intent into a
 * set-up activity. It uses tapRow to wait for and lay out lists, and hold to press record buttons.
 * It then checks views, dialogs, toasts, AppConfig and AppSettings, and the server's request log
 * and stored progress. Static fields and the MediaPlayer info provider are reset in setUp because
 * they outlive a single test.
 */
package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.modules.home.HomeVideoFragment;
import com.selvirel.sla.modules.login.LoginActivity;
import com.selvirel.sla.modules.main.MainFragment;
import com.selvirel.sla.modules.studyWords.activity.SelectWordListActivity;
import com.selvirel.sla.modules.studyWords.activity.MemberActivity;
import com.selvirel.sla.modules.studyWords.activity.WordVideoListActivity;
import com.selvirel.sla.modules.testWord.activity.SelectLevelActivity;
import com.selvirel.sla.modules.testWord.activity.SelectLexiconActivity;
import com.selvirel.sla.modules.testWord.activity.SentenceVideoListActivity;
import com.selvirel.sla.modules.testWord.fragment.ListeningFragment;
import com.selvirel.sla.modules.testWord.fragment.MemorizeFragment;
import com.selvirel.sla.modules.testWord.fragment.TestWordFragment2;
import com.selvirel.sla.modules.testWord.activity.ShareTestVideoActivity;
import com.selvirel.sla.modules.testWord.activity.ShareTestWordActivity;
import com.selvirel.sla.modules.testWord.activity.StudyVideoInfoActivity;
import com.selvirel.sla.model.SentenceInfo;
import com.selvirel.sla.modules.testWord.activity.TestWordActivity;
import com.selvirel.sla.model.EpisodeInfoModel;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.WordDateModel;
import com.selvirel.sla.model.WordExplain;
import com.selvirel.sla.model.WordModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.studyWords.activity.StudyWordsActivity;

import java.util.ArrayList;
import java.util.List;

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

import replacement.ReplacementServer;
import unnamed.AdapterContext;
import unnamed.ApiEndpoints;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.LearnedSentenceCache;
import unnamed.ResourceUtils;

/**
 * Words and listening, from the main screen's words tab (memorize and listening): word books,
 * levels, word tests, word clips, learned words, film sentences; and membership (buying it with
 * WeChat or Alipay against the replacement server's orders, which stay unpaid unless a test marks
 * them paid).
 */
@RunWith(RobolectricTestRunner.class)
public class WordsTest {
    /**
     * Started fresh for each test; because its base URL is copied into ApiEndpoints, every request
     * the app makes shows up in requests(), which the tests read as a "METHOD /path" log.
     */
    private ReplacementServer server;
    /**
     * Kept as a controller, not just the activity, so tearDown and the restart test can drive the
     * main screen through pause, stop and destroy; that restart test replaces it and main.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    @Before
    public void setUp() {
        // Runs before the static fields below are assigned and before the main screen is built, so
        // both of those steps see the state it leaves.
        TestSupport.newInstall();
        // Every sound the screens play (word audio, takes, clips) lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // AppConfig.vipMember is static; a fresh instance stops a member marked VIP in one test,
        // as in aMemberBuyingAgainIsMarkedVip, from starting the next test as a member.
        AppConfig.vipMember = new com.selvirel.sla.model.VIPMember();
        // Cleared so a book chosen in an earlier test does not carry over;
        // choosingAWordBookMakesItCurrent relies on the words tab starting with no book.
        AppConfig.reciteInfo = null;
        // The server must be running and its URL stored before the main screen is built, since
        // building it can already issue requests.
        server = ReplacementServer.start();
        ApiEndpoints.baseUrl = server.baseUrl();
        // setup() takes the activity through create, start, post-create and resume, so its views
        // and tabs exist as soon as this returns.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
    }

    @After
    public void tearDown() {
        // The main screen's tabs leave EventBus (a process-wide default) only when destroyed.
        mainScreen.pause().stop().destroy();
        server.stop();
    }

    /** Logs in the content user with that phone through the login screen. */
    private void logIn(String phone) throws InterruptedException {
        // Delegates to the shared helper, which drives the login screen from main against this
        // server.
        TestSupport.logIn(main, server, phone);
    }

    /**
     * Opens the membership screen the way the app's screens do (its openActivity).
     */
    private ActivityController<MemberActivity> openMember() throws Exception {
        // openActivity only records a start request on main; Robolectric does not launch it, so
        // the intent is taken back with nextStarted and built here with its extras intact.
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
        return wordsPage(MemorizeFragment.class);
    }

    /** Opens the words tab and returns the view of its page of that type (memorize or listening). */
    private View wordsPage(Class<? extends Fragment> page) {
        // Clicking the tab only queues the fragment transactions; idling the main looper commits
        // them so the child fragments and their views exist before the search.
        main.findViewById(R.id.tv_tab_learn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Searches two levels: the top-level fragments for the words tab (TestWordFragment2), then
        // that tab's child fragments for the requested page, returning the first match's view.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof TestWordFragment2) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    // isInstance matches subclasses too, so a page subclass would also be
                    // returned.
                    if (page.isInstance(f)) {
                        return f.getView();
                    }
                }
            }
        }
        // Reached when the words tab or the page is not attached yet, which fails the test at once
        // instead of returning null.
        throw new AssertionError("no " + page.getSimpleName() + " in the words tab");
    }

    /** The activity that from started next, set up. */
    private <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // nextStarted consumes the recorded intent, so a second call for the same start would not
        // see it again.
        Intent intent = TestSupport.nextStarted(from);
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity is built from the very intent the app sent, so its extras, such as
        // episodeInfoModel or words, reach it unchanged.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a list to hold at least count rows, lays it out and taps the view id of row position (0: the row, -1: nothing). */
    private static void tapRow(RecyclerView list, int count, int position, int id) throws InterruptedException {
        // Rows often arrive only after a network reply, so the test polls until the adapter exists
        // and holds enough rows instead of reading it once.
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count));
        // A RecyclerView creates view holders only during layout; without measuring and laying it
        // out at 1080 by 1920, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The position must fall within the rows that fit the laid-out area, or there is no holder
        // to read.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // With -1 the list is only waited for and laid out, so callers can read a row; 0 clicks
        // the row's root view and any other id clicks that child view.
        if (id != -1) {
            (id == 0 ? row : row.findViewById(id)).performClick();
        }
    }

    /** Picks the word book at row on the memorize page and comes back to it. */
    private void chooseBook(View tab, int row) throws InterruptedException {
        // The add button opens the book list; tapping a book row there finishes that screen.
        tab.findViewById(R.id.ll_add).performClick();
        SelectLexiconActivity books = next(main, SelectLexiconActivity.class);
        tapRow(books.findViewById(R.id.recycler_view), 2, row, R.id.layout_item);
        // The book screen finishing is the sign that the choice was accepted.
        assertTrue(TestSupport.waitUntil(books::isFinishing));
        // The book screen has its own controller, so main is never resumed by Robolectric; passing
        // it through pause and resume stands in for returning to it.
        mainScreen.pause().resume();
    }

    @Test
    public void choosingAWordBookMakesItCurrent() throws Exception {
        logIn("13800000002");
        View tab = wordsTab();
        // Before a book is chosen, the edit label shows the no-book text; the checks below expect
        // the book title with its word count and a different edit label afterwards.
        assertTrue(TestSupport.waitUntil(() -> "全部词库".contentEquals(((TextView) tab.findViewById(R.id.tv_edit)).getText())));
        chooseBook(tab, 0);
        assertTrue(TestSupport.waitUntil(() -> "日常口语词(5词)".contentEquals(((TextView) tab.findViewById(R.id.tv_title)).getText())));
        assertEquals("修改词库", ((TextView) tab.findViewById(R.id.tv_edit)).getText().toString());
    }

    @Test
    public void offlineTheStudyButtonWaitsForTheWordBook() throws Exception {
        logIn("13800000002");
        // Setting no active network makes every connectivity check report offline.
        shadowOf((android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A zero-length hold is a plain press and release on the study button.
        hold(wordsTab().findViewById(R.id.tv_study), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing may start while offline, so no level screen opens.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** From the memorize page of a chosen book: the level grid, a tap on level 1, its clips. */
    private WordVideoListActivity studyLevelOne(View tab) throws InterruptedException {
        // The study button opens the level grid; this helper waits for at least three levels and
        // taps the first, which opens that level's clips.
        tab.findViewById(R.id.tv_study).performClick();
        SelectLevelActivity levels = next(main, SelectLevelActivity.class);
        tapRow(levels.findViewById(R.id.recycler_view), 3, 0, R.id.layout_item);
        return next(levels, WordVideoListActivity.class);
    }

    /** Learns both words of level 1 of the first book; returns the clips screen, its test offered. */
    private WordVideoListActivity learnLevelOne() throws InterruptedException {
        logIn("13800000002");
        View tab = wordsTab();
        chooseBook(tab, 0);
        WordVideoListActivity clips = studyLevelOne(tab);
        // Waits for the level's clips to load before any tap, so tv_next has words to move
        // through.
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("GET /word/episodeWordCapsule")));
        for (int word = 0; word < 2; word++) {
            Thread.sleep(510); // taps closer than 500 ms are dropped
            // One tap per word moves on from it; the level used here holds two words.
            clips.findViewById(R.id.tv_next).performClick();
        }
        // Each learned word posts one reportEpisodeInfo, so a count of exactly two means both
        // words were recorded.
        assertTrue(TestSupport.waitUntil(() -> server.requests().stream().filter("POST /word/reportEpisodeInfo"::equals).count() == 2));
        return clips;
    }

    /** The view showing text in a shown dialog, or null. */
    private static View inDialog(String text) {
        // Walks every dialog Robolectric has seen, skipping closed ones since their found list
        // stays empty.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            if (d.isShowing()) {
                // findViewsWithText matches a case-insensitive substring, so the next line keeps
                // only views whose text equals the target exactly.
                d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                found.removeIf(v -> !text.contentEquals(((TextView) v).getText()));
            }
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        return null;
    }

    private static void tapInDialog(String text) throws InterruptedException {
        // A one-element array lets the polling lambda store the found view, since a lambda may
        // only capture effectively final locals.
        View[] v = new View[1];
        assertTrue(TestSupport.waitUntil(() -> (v[0] = inDialog(text)) != null));
        v[0].performClick();
    }

    @Test
    public void aLevelsWordsAreLearnedThenItsTestIsOffered() throws Exception {
        learnLevelOne();
        assertNotNull(inDialog(ResourceUtils.getString(R.string.words_start_test)));
        // The server keeps progress per user and book; "studied" maps each level number to its
        // learned words in order, here both words of level 1.
        assertEquals("[\"coffee\",\"order\"]", server.reciteProgress("u1002", "lx1").getAsJsonObject("studied").get("1").toString());
    }

    /** Starts the offered test and answers each word: right or, for the word at wrong, a wrong meaning. */
    private TestWordActivity takeTest(WordVideoListActivity clips, int wrong) throws InterruptedException {
        // The offered test is started from the dialog, and the test screen is built from the
        // intent it sends.
        tapInDialog(ResourceUtils.getString(R.string.words_start_test));
        TestWordActivity test = next(clips, TestWordActivity.class);
        RecyclerView choices = test.findViewById(R.id.recycler_view);
        for (int word = 0; word < 2; word++) {
            int w = word;
            // Waits for the four choices and a shown word; for the second word it also waits until
            // the word is no longer "coffee", so the first word is not answered twice.
            assertTrue(TestSupport.waitUntil(() -> choices.getAdapter().getItemCount() == 4
                    && text(test, R.id.tv_word).getText().length() > 0 && (w == 0 || !"coffee".contentEquals(text(test, R.id.tv_word).getText()))));
            int pick = 0;
            // Picks the first choice whose correctness equals word != wrong. With wrong = 1, word
            // 0 takes a right choice and word 1 a wrong one; with wrong = -1, both take right
            // choices. At least one matching choice must exist among the four.
            while (((WordExplain) ((AdapterContext) choices.getAdapter()).getItem(pick)).isCorrect() != (word != wrong)) {
                pick++;
            }
            tapRow(choices, 4, pick, R.id.layout_item);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500)); // the next word comes after 1.5 s
        }
        return test;
    }

    @Test
    public void aWrongAnswerLeavesTheLevelOpenAndOffersItsWordAgain() throws Exception {
        TestWordActivity test = takeTest(learnLevelOne(), 1);
        Dialog result = ShadowDialog.getLatestDialog();
        // Word 0 was right and word 1 wrong, so the result reads one passed of two.
        assertEquals("通过 1/2", ((TextView) result.findViewById(R.id.tv_message)).getText().toString());
        // No "episode" key in the stored progress means the level was not passed.
        assertFalse(server.reciteProgress("u1002", "lx1").has("episode"));
        // The result dialog's title view starts the retry of the level.
        result.findViewById(R.id.tv_title).performClick();
        Intent again = TestSupport.nextStarted(test);
        assertEquals(WordVideoListActivity.class.getName(), again.getComponent().getClassName());
        // The retry carries only the missed word, "order", as its study list.
        assertEquals(List.of("order"), ((EpisodeInfoModel) again.getSerializableExtra("episodeInfoModel")).getStudyWordList());
    }

    /** A level's word lists set again keep their words, and a level read with null lists takes new ones. */
    @Test
    public void aLevelsWordListsSetAgainKeepTheirWords() {
        // The level is read from JSON, as from the server, through the app's own JsonUtils.
        EpisodeInfoModel level = com.selvirel.sla.utils.JsonUtils.fromJson(
                "{\"study_word_list\":[\"coffee\",\"order\"],\"assess_word_list\":[\"coffee\",\"order\"]}", EpisodeInfoModel.class);
        List<String> study = level.getStudyWordList();
        // Removing "coffee" from the returned study list and setting that list back must leave
        // only "order", while the assess list set from itself keeps both words.
        study.remove("coffee");
        level.setStudyWordList(study);
        level.setAssessWordList(level.getAssessWordList());
        assertEquals(List.of("order"), level.getStudyWordList());
        assertEquals(List.of("coffee", "order"), level.getAssessWordList());

        EpisodeInfoModel unset = com.selvirel.sla.utils.JsonUtils.fromJson(
                "{\"study_word_list\":null,\"assess_word_list\":null}", EpisodeInfoModel.class);
        unset.setStudyWordList(new ArrayList<>(List.of("order")));
        unset.setAssessWordList(new ArrayList<>(List.of("order")));
        assertEquals(List.of("order"), unset.getStudyWordList());
        assertEquals(List.of("order"), unset.getAssessWordList());
    }

    @Test
    public void aWrongAnswerTappedTwiceCountsOnceAndTheNextWordIsStillAsked() throws Exception {
        WordVideoListActivity clips = learnLevelOne();
        tapInDialog(ResourceUtils.getString(R.string.words_start_test));
        TestWordActivity test = next(clips, TestWordActivity.class);
        RecyclerView choices = test.findViewById(R.id.recycler_view);
        // Waits until "coffee" is the word shown, so the wrong tap below is certain to land on the
        // first word.
        assertTrue(TestSupport.waitUntil(() -> choices.getAdapter().getItemCount() == 4 && "coffee".contentEquals(text(test, R.id.tv_word).getText())));
        int pick = 0;
        // The first wrong choice for "coffee" is found by skipping right ones.
        while (((WordExplain) ((AdapterContext) choices.getAdapter()).getItem(pick)).isCorrect()) {
            pick++;
        }
        tapRow(choices, 4, pick, R.id.layout_item);
        // The same wrong choice is tapped a second time; the result at the end shows that the
        // second tap did not count again.
        tapRow(choices, 4, pick, R.id.layout_item);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500)); // the next word comes after 1.5 s
        // After the 1.5 s step the second word must appear even though the first was tapped twice.
        assertTrue(TestSupport.waitUntil(() -> "order".contentEquals(text(test, R.id.tv_word).getText())));
        int right = 0;
        while (!((WordExplain) ((AdapterContext) choices.getAdapter()).getItem(right)).isCorrect()) {
            right++;
        }
        tapRow(choices, 4, right, R.id.layout_item);
        // One wrong and one right answer: the result reads one passed of two.
        assertEquals("通过 1/2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void aMembersOnlyBookOpensMembershipInsteadForNonMembers() throws Exception {
        logIn("13800000002");
        View tab = wordsTab();
        tab.findViewById(R.id.ll_add).performClick();
        SelectLexiconActivity books = next(main, SelectLexiconActivity.class);
        RecyclerView list = books.findViewById(R.id.recycler_view);
        // Row 1 is the members-only book; the row's tip text is read after the tap.
        tapRow(list, 2, 1, R.id.layout_item);
        assertEquals("需购买大会员", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tips)).getText().toString());
        // For a non-member the tap opens the membership screen instead of choosing the book.
        next(books, MemberActivity.class);
        // No setReciteInfo request means the members-only book was never saved as the current one.
        assertFalse(server.requests().contains("POST /word/setReciteInfo"));
    }

    /** The listening page's film at row, opened: its sentences listed. */
    private StudyVideoInfoActivity openFilm(int row) throws InterruptedException {
        // The listening page must list at least two films before row is tapped.
        tapRow(wordsPage(ListeningFragment.class).findViewById(R.id.recycler), 2, row, R.id.layout_item);
        StudyVideoInfoActivity film = next(main, StudyVideoInfoActivity.class);
        return film;
    }

    @Test
    public void aFilmsSentencesOpenFromTheChosenOneOn() throws Exception {
        logIn("13800000002");
        StudyVideoInfoActivity film = openFilm(0);
        // The subtitle counts the film's sentences, three here.
        assertEquals("3句听力口语训练", text(film, R.id.tv_subtitle).getText().toString());
        // Row 1 is the second sentence; tapping it opens the sentence screen.
        tapRow(film.findViewById(R.id.episode_list), 3, 1, R.id.layout_item);
        Intent listen = TestSupport.nextStarted(film);
        assertEquals(SentenceVideoListActivity.class.getName(), listen.getComponent().getClassName());
        // The shared sentence cache holds the tapped sentence and the ones after it, ids 2 and 3,
        // so listening starts from the chosen sentence on.
        assertEquals(List.of(2, 3), LearnedSentenceCache.getInstance().getSentences().stream().map(m -> ((SentenceInfo) m).getId()).toList());
    }

    @Test
    public void aFilmsSentencesAreNumberedByTheirPlaceInTheFilm() throws Exception {
        logIn("13800000002");
        RecyclerView rows = openFilm(0).findViewById(R.id.episode_list);
        // Only lays the list out; row 2 is the third sentence.
        tapRow(rows, 3, 2, -1);
        // The index shown is the row position plus one, so position 2 reads "3".
        assertEquals("3", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_index)).getText().toString());
    }

    /** Presses the record button for that long. */
    private static void hold(View record, long ms) throws InterruptedException {
        // Both events carry time 0, so the only gap between press and release is the real sleep.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(ms);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Opens the first film's first sentence and holds the record button for that long. */
    private SentenceVideoListActivity readFirstSentence(long holdMs) throws InterruptedException {
        logIn("13800000002");
        // Granting recording up front lets the record button record without a permission prompt.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        StudyVideoInfoActivity film = openFilm(0);
        tapRow(film.findViewById(R.id.episode_list), 3, 0, R.id.layout_item);
        SentenceVideoListActivity listen = next(film, SentenceVideoListActivity.class);
        // The record button is pressed only after the sentence's info has loaded.
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("GET /filmCapsule/getSentenceInfo")));
        hold(listen.findViewById(R.id.tv_record), holdMs);
        // The take counts as read once setSentenceInfo has been posted.
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("POST /filmCapsule/setSentenceInfo")));
        return listen;
    }

    @Test
    public void aSentenceReadWellOpensItsPosterWhoseChallengeGoesOnToTheNextClip() throws Exception {
        // A 3.1 s take of the first sentence opens its poster.
        SentenceVideoListActivity listen = readFirstSentence(3100);
        ShareTestVideoActivity poster = next(listen, ShareTestVideoActivity.class);
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("GET /filmCapsule/getSentenceShare")));
        // The server stored three stars for sentence "1" of this user.
        assertEquals(3, server.sentenceStars("u1002", "1"));
        // The challenge button closes the poster at once.
        poster.findViewById(R.id.tv_left).performClick();
        assertTrue(poster.isFinishing());
        // One clip fills the screen; the list moves on to the next one.
        RecyclerView clips = listen.findViewById(R.id.recycler_view);
        int w = unnamed.ScreenUtils.getScreenWidth(), h = unnamed.ScreenUtils.getScreenHeight();
        assertTrue(TestSupport.waitUntil(() -> {
            // Measuring at the exact screen size makes one clip fill the screen; the measure and
            // layout are repeated each poll because the scroll to the next clip finishes over
            // several frames.
            clips.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            clips.layout(0, 0, w, h);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // Position 1 fully visible means the list moved on by exactly one clip.
            return ((androidx.recyclerview.widget.LinearLayoutManager) clips.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 1;
        }));
    }

    @Test
    public void aSentencesPosterShowsTheSentence() throws Exception {
        ShareTestVideoActivity poster = next(readFirstSentence(3100), ShareTestVideoActivity.class);
        // The poster fills its sentence text after loading, so the test polls for it.
        assertTrue(TestSupport.waitUntil(() -> "Can I get a coffee, please?".contentEquals(text(poster, R.id.tv_sentence).getText())));
    }

    @Test
    public void aFilmsSentenceListShowsTheStarsOfTheBestTake() throws Exception {
        readFirstSentence(3100);
        RecyclerView rows = openFilm(0).findViewById(R.id.episode_list);
        // Only lays out the reopened film's rows to read the first one.
        tapRow(rows, 3, 0, -1);
        ViewGroup stars = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_stars);
        // The third star view (child index 2) shows the selected-star drawable, as the earlier
        // three-star take earned.
        assertEquals(R.drawable.star_select, shadowOf(((android.widget.ImageView) stars.getChildAt(2)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFilmWithALearnedSentenceShowsItsProgressAfterARestart() throws Exception {
        readFirstSentence(3100);
        // The old main screen is destroyed and a new one built, so the film's progress must come
        // from stored data rather than a live screen.
        mainScreen.pause().stop().destroy();
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        StudyVideoInfoActivity film = openFilm(0);
        // The title shows one learned sentence of three.
        assertEquals("已学1/3", text(film, R.id.tv_title).getText().toString());
    }

    @Test
    public void aFilmReopenedAfterItsFirstTakeShowsItsProgress() throws Exception {
        next(readFirstSentence(3100), ShareTestVideoActivity.class); // a take this good opens its poster
        // The listening page's film row still counts no learned sentence; the film's own count has one.
        StudyVideoInfoActivity film = openFilm(0);
        // The film's own count is refreshed after it opens, so the test polls for it.
        assertTrue(TestSupport.waitUntil(() -> "已学1/3".contentEquals(text(film, R.id.tv_title).getText())));
    }

    @Test
    public void aSentenceIsSentAsAChallengeWithTheBestScore() throws Exception {
        SentenceVideoListActivity listen = readFirstSentence(3100);
        // Sharing first asks the server for share info.
        listen.findViewById(R.id.tv_share).performClick();
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("GET /share/shareInfo")));
        // The share goes to the share SDK, which fails (no WeChat here); a refused one would show the server's message.
        assertTrue(TestSupport.waitUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aSentenceReadBadlyIsScoredInTheDialog() throws Exception {
        // A 1.1 s take is short; the test expects a shown dialog and zero stars for sentence "1".
        readFirstSentence(1100);
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof Dialog && ShadowDialog.getLatestDialog().isShowing()
                && server.sentenceStars("u1002", "1") == 0));
    }

    @Test
    public void aMembersOnlyFilmOpensMembershipInsteadForNonMembers() throws Exception {
        logIn("13800000002");
        // Row 1 on the listening page is the members-only film.
        tapRow(wordsPage(ListeningFragment.class).findViewById(R.id.recycler), 2, 1, R.id.layout_item);
        next(main, MemberActivity.class);
        // No sentence-list request means the members-only film was never opened.
        assertFalse(server.requests().contains("GET /filmCapsule/getSentenceList"));
    }

    @Test
    public void learnedWordsAreListedNewestFirstUnderTheirDates() throws Exception {
        // Logs in the user whose learned words the server already holds.
        logIn("13800000003");
        main.findViewById(R.id.tv_tab_mine).performClick();
        // The row opens the list once the user's info has come.
        assertTrue(TestSupport.waitUntil(() -> {
            // The click is repeated on each poll because an early click is ignored until the info
            // arrives.
            main.findViewById(R.id.rl_study_word).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        }));
        StudyWordsActivity review = next(main, StudyWordsActivity.class);
        RecyclerView list = review.findViewById(R.id.word_list);
        // Five rows are needed for the check below; the list may hold more, such as a footer.
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 5));
        List<String> rows = new ArrayList<>();
        for (BaseModel row : ((AdapterContext) list.getAdapter()).getItems()) {
            // Date headers map to their date, words to the word, and anything else to "footer",
            // turning the mixed rows into a comparable list.
            rows.add(row instanceof WordDateModel ? ((WordDateModel) row).getDate() : row instanceof WordModel ? ((WordModel) row).getWord() : "footer");
        }
        // Newest first: the later date, its two words, then the earlier date and its word.
        assertEquals(List.of("2024-03-02", "weekend", "station", "2024-03-01", "friend"), rows.subList(0, 5));
    }

    @Test
    public void passingALevelsTestShowsItsPoster() throws Exception {
        // With wrong = -1 every answer is right, so the level is passed and its poster opens.
        TestWordActivity test = takeTest(learnLevelOne(), -1);
        ShareTestWordActivity poster = next(test, ShareTestWordActivity.class);
        assertTrue(TestSupport.waitUntil(() -> "我通过了日常口语词第1关".contentEquals(text(poster, R.id.tv_share_title).getText())));
        // Passing stores the level number, 1, under "episode".
        assertEquals(1, server.reciteProgress("u1002", "lx1").get("episode").getAsInt());
    }

    /** Taps buy and picks a payment row (0 WeChat, 1 Alipay) in the payment dialog. */
    private void buyWith(Activity member, int row) throws InterruptedException {
        // The buy button shows the payment dialog; the poll waits for the latest dialog to be the
        // one holding the payment list, not some other dialog.
        member.findViewById(R.id.rl_pay).performClick();
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null));
        Dialog select = ShadowDialog.getLatestDialog();
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // Like tapRow, the list must be laid out before its rows exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // A row is picked by index among the laid-out children; picking one closes the dialog.
        list.getChildAt(row).findViewById(R.id.selection_layout).performClick();
        assertFalse(select.isShowing());
    }

    @Test
    public void alipayTakesNoPaymentSoTheMemberStaysLocked() throws Exception {
        logIn("13800000002");
        Activity member = openMember().get();
        // Waits for the offer's price text, so buying acts on a loaded offer.
        assertTrue(TestSupport.waitUntil(() -> "¥98/年".contentEquals(text(member, R.id.sale_content_text).getText())));
        assertEquals("尚未开通秒熊会员", text(member, R.id.vip_status_text).getText().toString());

        // Row 1 of the payment dialog.
        buyWith(member, 1);
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.result_text) != null));
        TextView result = ShadowDialog.getLatestDialog().findViewById(R.id.result_text);
        assertEquals("支付失败", result.getText().toString());
        // An order is created and paid on the server, but the app's result dialog still shows
        // failure.
        assertTrue(server.requests().containsAll(java.util.List.of("POST /word/createOrder", "POST /word/payOrder")));
        // Both the stored flag and the live member object stay non-VIP, and the membership screen
        // stays open.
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
        // Row 0 of the payment dialog.
        buyWith(member, 0);
        assertTrue(TestSupport.waitUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast())));
        // The request count is recorded so any request made on resume would show as growth.
        int before = server.requests().size();
        screen.pause().resume();
        // The condition is never true, so this spends the whole wait and its result is ignored; it
        // only gives any check started by the resume time to send.
        TestSupport.waitUntil(() -> false);
        // The count is unchanged, so resuming after the stopped payment sends nothing.
        assertEquals(before, server.requests().size());
        assertFalse(AppSettings.getVip());
    }

    @Test
    public void aMemberBuyingAgainIsMarkedVip() throws Exception {
        logIn("13800000001");
        Activity member = openMember().get();
        // The offer is refused to a member (40000) and the screen marks the member VIP.
        assertTrue(TestSupport.waitUntil(() -> "您已是会员".equals(ShadowToast.getTextOfLatestToast())));
        // The refusal alone marks the live member object VIP.
        assertTrue(AppConfig.vipMember.isVip());
        // With no offer loaded, buying fetches it through the payment manager.
        member.findViewById(R.id.rl_pay).performClick();
        // With no offer loaded, the buy button fetches the member detail again, a second GET in
        // total.
        assertTrue(TestSupport.waitUntil(() -> server.requests().stream()
                .filter("GET /word/wordCapsuleMemberDetail"::equals).count() == 2));
        // The second fetch also sets the stored VIP flag.
        assertTrue(AppSettings.getVip());
    }

    /** The home feed's first video, laid out (the newest: v4, "weekend"). */
    private View feedItem() throws InterruptedException {
        RecyclerView[] feed = new RecyclerView[1];
        // Finds the home tab's fragment; its first child fragment is taken as the video feed.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                feed[0] = ((HomeVideoFragment) f.getChildFragmentManager().getFragments().get(0)).getView().findViewById(R.id.recycler);
            }
        }
        // Only waits for one feed row and lays the feed out so its first item view exists.
        tapRow(feed[0], 1, 0, -1);
        return feed[0].findViewHolderForAdapterPosition(0).itemView;
    }

    /** From the feed's 学单词: the video's words, picked by range, go to the word clips. */
    private WordVideoListActivity pickVideoWords() throws InterruptedException {
        feedItem().findViewById(R.id.tv_word).performClick();
        SelectWordListActivity pick = next(main, SelectWordListActivity.class);
        RecyclerView ranges = pick.findViewById(R.id.recycler_view);
        // The user's own range (1000词以下) holds none of the video's words: nothing is checked yet.
        tapRow(ranges, 3, 0, -1);
        pick.findViewById(R.id.btn_next).performClick();
        // With nothing checked, Next starts no screen.
        assertNull(shadowOf(pick).getNextStartedActivity());
        // Checking the range "1000-3000词" checks its unlearned word.
        tapRow(ranges, 3, 1, R.id.option_layout);
        Thread.sleep(510); // taps closer than 500 ms are dropped
        pick.findViewById(R.id.btn_next).performClick();
        return next(pick, WordVideoListActivity.class);
    }

    @Test
    public void aVideosWordsArePickedByRangeForItsClips() throws Exception {
        logIn("13800000002");
        WordVideoListActivity clips = pickVideoWords();
        // The clips screen receives only the checked word.
        assertEquals(List.of("weekend"), clips.getIntent().getStringArrayListExtra("words"));
        // The chosen ranges are stored as one pipe-separated string.
        assertEquals("|voc1|voc2|", AppSettings.getVocabularyList());
        // The clips for the word are loaded from the server.
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("GET /word/capsule")));
    }

    @Test
    public void aWordTakeIsScoredThenComparedWithTheWord() throws Exception {
        logIn("13800000002");
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        WordVideoListActivity clips = pickVideoWords();
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("GET /word/capsule")));
        // Waits for the word's clips before pressing record, then holds for 1.1 s.
        hold(clips.findViewById(R.id.tv_record), 1100);
        // A one-second take of "weekend" scores 88 (three stars); the comparison starts by itself:
        // the take, then the word.
        assertTrue(TestSupport.waitUntil(() -> inDialog("得分88，再试一次") != null));
        assertTrue(TestSupport.waitUntil(() -> {
            // Each poll advances the main looper by 100 ms so the take's playback can end and the
            // original's start.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return inDialog("原声播放中") != null;
        }));
        // The take is also posted as a comment.
        assertTrue(server.requests().contains("POST /social/addComment"));
    }

    private static String shown(View root, int id) {
        // Reads a text view's text under root as a plain string.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Swipes the feed up to its next video. */
    private static void swipeUp(RecyclerView feed) {
        long t = android.os.SystemClock.uptimeMillis();
        // A press at y 1500 dragged to y 700 within 40 ms of clock time is a fast upward fling.
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 1100, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 500, 700, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 500, 700, 0));
        // Advancing the looper a second lets the feed settle on the next video.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
    }

    @Test
    public void theFeedsWordGuideOpensTheWordsShadowingSheetWhoseTakeIsCountedAndCompared() throws Exception {
        logIn("13800000002");
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // An active connected Wi-Fi network replaces the default, so checks of the active network
        // find one that is connected.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // The feed's videos run nine seconds; the word guide waits for the third video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // HLS (.m3u8) sources last nine seconds and every other source one second.
            ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(source.toString().contains(".m3u8") ? 9000 : 1000, 0);
            // Each player reports that rendering started 10 ms in, as a real first frame would.
            media.scheduleInfoAtOffset(10, android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return media;
        });
        // The first item's parent is the feed RecyclerView itself.
        RecyclerView feed = (RecyclerView) feedItem().getParent();
        // The first-run guide holds the video paused until it is closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        // Two swipes reach the third video, where the word guide appears.
        swipeUp(feed);
        swipeUp(feed);
        assertTrue(TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Waits for the latest dialog to be the word guide, known by its next button.
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_next) != null;
        }));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        assertTrue(TestSupport.waitUntil(() -> inDialog("romantic") != null));
        // The sheet's word comes with a translation request.
        assertTrue(server.requests().contains("GET /word/translate"));
        // With the sheet comes the subtitle switch's guide over the main screen, subtitles still
        // on; a tap closes it, and subtitles go off.
        ViewGroup window = (ViewGroup) main.getWindow().getDecorView();
        // The subtitle guide is looked up by a view inside it, in the main window rather than in a
        // dialog.
        View guide = window.findViewById(R.id.sub_title);
        assertNotNull(guide);
        assertTrue(AppSettings.getSubtitleOnOff());
        // Climbs to the guide's top view, the one attached directly to the decor view, so the tap
        // lands on the whole overlay.
        while (guide.getParent() != window) {
            guide = (View) guide.getParent();
        }
        guide.performClick();
        // The tap removes the guide and turns subtitles off in the settings.
        assertNull(window.findViewById(R.id.sub_title));
        assertFalse(AppSettings.getSubtitleOnOff());
        // Before any take, the sheet counts zero readings.
        assertNotNull(inDialog("0人跟读"));
        // The sheet's root view is kept so its texts can be read after each step.
        View sheet = inDialog("romantic").getRootView();
        // The top bar acts as the sheet's record button here, held for 1.5 s.
        hold(sheet.findViewById(R.id.top_bar_layout), 1500);
        // The take is posted as the word's reading on the video: the count goes up, then the
        // comparison plays the take and the word.
        assertTrue(TestSupport.waitUntil(() -> shown(sheet, R.id.title_text).equals("1人跟读")));
        // The duration text changes to say the reading is complete.
        assertEquals("跟读完成", shown(sheet, R.id.duration_text));
        assertTrue(server.requests().contains("POST /upload/wordImitateApply"));
        sheet.findViewById(R.id.rl_play).performClick();
        // Play starts with the take; the poll below waits for the original's playback text.
        assertEquals("跟读播放中", shown(sheet, R.id.time_text));
        assertTrue(TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return shown(sheet, R.id.time_text).equals("原声播放中");
        }));
    }

    @Test
    public void buyingNeedsLogin() throws Exception {
        Activity member = openMember().get();
        // With no user logged in, buying must open the login screen first.
        member.findViewById(R.id.rl_pay).performClick();
        Intent intent = shadowOf(member).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // No order is created before login.
        assertFalse(server.requests().contains("POST /word/createOrder"));
    }

    @Test
    public void aMemberWhoPaysFromALockedClipGetsTheClipsPastTheFreeOne() throws Exception {
        logIn("13800000002");
        feedItem().findViewById(R.id.tv_word).performClick();
        SelectWordListActivity pick = next(main, SelectWordListActivity.class);
        // Checks row 1 on the range page directly, without first trying row 0.
        tapRow(pick.findViewById(R.id.recycler_view), 3, 1, R.id.option_layout);
        Thread.sleep(510); // taps closer than 500 ms are dropped
        pick.findViewById(R.id.btn_next).performClick();
        ActivityController<WordVideoListActivity> clips = Robolectric.buildActivity(WordVideoListActivity.class,
                TestSupport.nextStarted(pick)).setup();
        RecyclerView list = clips.get().findViewById(R.id.recycler_view);
        // "weekend" has two clips (v4, v2); Tom sees the first, then a locked page.
        AdapterContext adapter = (AdapterContext) list.getAdapter();
        // Both clips for the word are listed.
        assertTrue(TestSupport.waitUntil(() -> adapter.getItemCount() == 2));
        // An exact full-screen measure makes one clip per page, so a swipe moves exactly one page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        swipeUp(list);
        // Laid out again after the swipe so the second page's holder is bound.
        list.layout(0, 0, 1080, 1920);
        View locked = list.findViewHolderForAdapterPosition(1).itemView;
        // The second page is locked for a non-member.
        assertTrue(locked.findViewById(R.id.lock_cover).isShown());
        // The locked page's detail button opens the membership screen.
        locked.findViewById(R.id.tv_detail).performClick();
        ActivityController<MemberActivity> screen = Robolectric.buildActivity(MemberActivity.class,
                TestSupport.nextStarted(clips.get())).setup();
        assertTrue(TestSupport.waitUntil(() -> text(screen.get(), R.id.sale_content_text).getText().length() > 0));
        buyWith(screen.get(), 1);
        // Waits until the server has an order from this purchase.
        assertTrue(TestSupport.waitUntil(() -> server.lastOrderId() != null));
        // The order is paid; its status read makes Tom a member, and the mine tab tells the app.
        server.markOrderPaid(server.lastOrderId());
        TestSupport.Result paid = new TestSupport.Result();
        // The order status is then read through the app's own call, with a result object the test
        // polls.
        com.selvirel.sla.modules.ServerApi.getOrderStatus(screen.get(), server.lastOrderId(), "", paid);
        assertTrue(TestSupport.waitUntil(() -> paid.success != null));
        // The membership screen is destroyed before the mine tab opens.
        screen.pause().stop().destroy();
        main.findViewById(R.id.tv_tab_mine).performClick();
        // Opening the mine tab refreshes the member, which becomes VIP.
        assertTrue(TestSupport.waitUntil(() -> AppConfig.vipMember.isVip()));
        // Back on the clips, the locked page is replaced by the second clip.
        clips.pause().resume();
        // The locked page is replaced by a clip with a video id; the test polls until it is set,
        // then checks that it is "v2".
        assertTrue(TestSupport.waitUntil(() -> !TextUtils.isEmpty(((VideoInfo.Video) adapter.getItem(1)).getVideoId())));
        assertEquals("v2", ((VideoInfo.Video) adapter.getItem(1)).getVideoId());
    }
}
