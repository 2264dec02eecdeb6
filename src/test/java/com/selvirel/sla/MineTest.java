/*
 * Exercises the mine tab and the screens it opens, namely likes, fans, another user's profile and
 * video grids, profile editing, avatar upload and study-stage setup, against a ReplacementServer
 * started for each test. Most tests log in through TestSupport, click an entry, then build
 * whatever activity was started next with next or open. laidOut forces a layout so RecyclerView
 * rows exist to click, and returnResult hands the result of a screen started for result back to
 * its caller. The later tests call MineViewModel directly and read its LiveData through
 * next(LiveData, Runnable) to check the server-side rules the screens rely on.
 */
package com.selvirel.sla;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonParser;
import com.selvirel.sla.cache.ResourceCache;
import com.selvirel.sla.model.UserFanCountModel;
import com.selvirel.sla.model.UserInfo;
import com.selvirel.sla.model.UserOptionInfoModel;
import com.selvirel.sla.modules.login.LoginActivity;
import com.selvirel.sla.modules.mine.EditInfoActivity;
import com.selvirel.sla.modules.mine.FanListActivity;
import com.selvirel.sla.modules.mine.MineViewModel;
import com.selvirel.sla.modules.mine.ProfileActivity;
import com.selvirel.sla.modules.mine.UploadListActivity;
import com.selvirel.sla.modules.mine.UserRemarkActivity;
import com.selvirel.sla.modules.studySetting.SetAgeActivity;
import com.selvirel.sla.modules.upload.PhotoListActivity;
import com.selvirel.sla.modules.videoList.VideoListActivity;
import com.selvirel.sla.ui.tkrefreshlayout.TwinklingRefreshLayout;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import replacement.ReplacementServer;
import unnamed.ApiEndpoints;
import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.LearnedSentenceCache;
import unnamed.VideoListEvent;

/**
 * The mine tab ("我的" in MainActivity) against the replacement server: my page, my lists, fans and
 * follows, another user's profile and video grid, and editing my profile; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * LILY is the user id the server gives the account logged in with LILY_PHONE; MIA is another
     * server user who appears in LILY's fan list.
     */
    private static final String LILY = "u1001", LILY_PHONE = "13800000001", MIA = "u1003";
    private ReplacementServer server;
    /**
     * The controller is kept so tests can pause and resume the tab and tearDown can destroy it.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.newInstall();
        // A new process: no upload in flight, no list handed on (singletons outlive each test's app).
        ResourceCache.getInstance().setPendingUpload(null);
        LearnedSentenceCache.getInstance().setSentences(null);
        server = ReplacementServer.start();
        ApiEndpoints.baseUrl = server.baseUrl();
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
    }

    @After
    public void tearDown() {
        mainScreen.pause().stop().destroy();
        server.stop();
    }

    private void logIn(String phone) throws InterruptedException {
        TestSupport.logIn(main, server, phone);
    }

    /** Logs Lily in and opens the mine tab, once her page has loaded. */
    private void myPage() throws InterruptedException {
        logIn(LILY_PHONE);
        main.findViewById(R.id.tv_tab_mine).performClick();
        TextView name = main.findViewById(R.id.tv_name);
        assertTrue(TestSupport.waitUntil(() -> "Lily".contentEquals(name.getText())));
    }

    /**
     * The target class is asserted before building, so a wrong navigation fails here with both
     * class names instead of later on a missing view.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the activity opened next, built and started. */
    private static <T extends Activity> T next(Class<T> screen, Activity from) throws InterruptedException {
        return open(screen, TestSupport.nextStarted(from));
    }

    /**
     * Measures with exact specs of 1080 by 1920 and lays out, so RecyclerView binds as many rows
     * as fit; without this pass getChildAt returns null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The grid among a profile page's tabs that passes the test, or null. */
    private static RecyclerView grid(Activity page, java.util.function.Predicate<RecyclerView> test) {
        // Only pages the ViewPager has already created are its children, so a tab not yet built is
        // not found; callers retry inside waitUntil.
        ViewPager pager = page.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView grid = pager.getChildAt(i).findViewById(R.id.recycler_view);
            if (test.test(grid)) {
                return grid;
            }
        }
        return null;
    }

    private static RecyclerView listOf(Activity screen, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits for exactly count items, then lays the list out so the rows can be read by
        // position.
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == count));
        return laidOut(list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Hands a screen's result back to the activity that asked for it. */
    private static void returnResult(Activity caller, Activity child) throws InterruptedException {
        assertTrue(TestSupport.waitUntil(child::isFinishing));
        // The caller and child are built separately, so the child's result reaches the caller only
        // when it is passed in here. The request is taken with getNext, which is why callers only
        // peek at it when opening the child.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(asked.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Reads a user's info through requestLikeStatus with "1" as its second argument; the server's
     * message is shown if the request fails.
     */
    private UserInfo info(String userId) throws InterruptedException {
        MineViewModel model = new MineViewModel(main);
        ApiResult r = next(model.getLiveData(), () -> model.requestLikeStatus(userId, "1"));
        assertTrue(r.message, r.isSuccess());
        return (UserInfo) r.data;
    }

    /** Runs the request, then waits for the next value the live data gets. */
    private static ApiResult next(LiveData<ApiResult> data, Runnable request) throws InterruptedException {
        ApiResult[] got = new ApiResult[1];
        // observeForever delivers any value the LiveData already holds at once, so the holder is
        // reset after registering and only the value this request produces is returned.
        data.observeForever(r -> got[0] = r);
        got[0] = null;
        request.run();
        assertTrue(TestSupport.waitUntil(() -> got[0] != null));
        return got[0];
    }

    // ---------- the jobs, from the tab ----------

    @Test
    public void myPageShowsMyCountsVipRowsAndFirstRunGuides() throws Exception {
        myPage();
        // The counts and the VIP badge come from LILY's record on the server, which has two fans.
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.tv_fans_count));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_banner).getVisibility());
        RecyclerView rows = laidOut(main.findViewById(R.id.rv_jump));
        // Six entry rows; the second is the likes entry, with the like count in its label.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("学习方法", text(rows.getChildAt(0), R.id.name_text));
        assertEquals("我的喜欢(2)", text(rows.getChildAt(1), R.id.name_text));
        // The first-run guides show once.
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        // Showing the first-run guides clears the first-run flag, so they do not show on the next
        // visit.
        assertFalse(AppSettings.getIsFirst());
    }

    @Test
    public void myPageStopsLoadingAndSaysSoWhenTheServerCannotBeReached() throws Exception {
        myPage();
        // The page has loaded once; stopping the server before resume makes the reload fail, which
        // shows the progress dialog, then sets it to null and shows the connection-failed toast.
        server.stop();
        mainScreen.pause().resume();
        assertTrue(main.mProgressDialog.isShowing());
        assertTrue(TestSupport.waitUntil(() -> main.mProgressDialog == null));
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutMyPageAsksToLogIn() throws Exception {
        main.findViewById(R.id.tv_tab_mine).performClick();
        // Logged out, each of these entries opens LoginActivity, and the tab never asks the server
        // for user info.
        for (int entry : new int[] {R.id.rl_edit_info, R.id.tv_panda_coin, R.id.fl_upload}) {
            main.findViewById(entry).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertFalse(server.requests().contains("GET /user/obtainUserInfo"));
    }

    @Test
    public void myLikesOpenAsAListAndPlayOne() throws Exception {
        myPage();
        // Row 1 is the likes entry checked in myPageShowsMyCountsVipRowsAndFirstRunGuides.
        laidOut(main.findViewById(R.id.rv_jump)).getChildAt(1).findViewById(R.id.item_layout).performClick();
        UploadListActivity likes = next(UploadListActivity.class, main);
        RecyclerView videos = listOf(likes, 3);
        assertEquals("问路", text(videos.getChildAt(0), R.id.title_text));
        // Tapping the second video opens the full-screen player, which starts on the tapped item.
        videos.getChildAt(1).findViewById(R.id.fl_raw).performClick();
        Intent play = TestSupport.nextStarted(likes);
        assertEquals(VideoListActivity.class.getName(), play.getComponent().getClassName());
        // The player's title line names the video's category and tags.
        RecyclerView pages = org.robolectric.Robolectric.buildActivity(VideoListActivity.class, play).setup().get()
                .findViewById(R.id.recycler_view);
        // The player's pages appear once its list has bound a child.
        assertTrue(TestSupport.waitUntil(() -> pages.getChildCount() > 0));
        assertEquals("Meeting a friend   #日常生活   #friend", text(pages.getChildAt(0), R.id.text_extra4));
    }

    @Test
    public void myFansListRefreshesOnPullAndEndsOnAnEmptyPage() throws Exception {
        myPage();
        // The fan count block opens the fans list.
        main.findViewById(R.id.ll_fan).performClick();
        FanListActivity fans = next(FanListActivity.class, main);
        listOf(fans, 2);
        TwinklingRefreshLayout refresh = fans.findViewById(R.id.refresh_layout);
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1920);
        // A downward drag at x 500 from y 100 through 300 to 600, all stamped with the same time
        // t, is enough to pull the list into a refresh.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 600}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 500, e[1], 0));
        }
        assertTrue(TestSupport.waitUntil(() -> !refresh.isRefreshing()));
        // Two requests: the first load and the pull refresh.
        assertEquals(2, requests("GET /user/getFansUserList"));

        // The first load-more gets an empty page and the list keeps its two rows.
        refresh.startLoadMore();
        assertTrue(TestSupport.waitUntil(() -> !refresh.isLoadingMore()));
        assertEquals(2, ((RecyclerView) fans.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        refresh.startLoadMore();
        // Read right after the second load-more without waiting: three requests means the first
        // load, the refresh and the first load-more that came back empty.
        assertEquals(3, requests("GET /user/getFansUserList"));
    }

    /** A new user (logged in by phone on the server) follows the given user. */
    private void newFanOf(String userId, String phone) throws Exception {
        // A check code must be requested before login; the token is read from data.token in the
        // login response and sent as the token header on the follow.
        post("/user/getCheckCode", null, "mobile=" + phone);
        String login = post("/user/login", null, "mobile=" + phone + "&checkCode=" + server.checkCodeFor(phone));
        String token = JsonParser.parseString(login).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString();
        post("/social/follow", token, "beenFollowedUserId=" + userId + "&action=1");
    }

    private String post(String path, String token, String form) throws Exception {
        // Sends a form-encoded POST as UTF-8, with the token header only when one is given.
        // getInputStream throws on an error status, so a refused call fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theNextPageOfFansIsInsertedAfterTheFirst() throws Exception {
        for (int i = 0; i < 20; i++) {
            // Adds twenty followers with phones 13900000000 to 13900000019; with LILY's two fans
            // that makes 22.
            newFanOf(LILY, String.format("1390000%04d", i));
        }
        myPage();
        main.findViewById(R.id.ll_fan).performClick();
        FanListActivity fans = next(FanListActivity.class, main);
        // The first page holds 20 fans; the last two come with load-more.
        RecyclerView list = listOf(fans, 20);
        List<int[]> inserted = new ArrayList<>();
        // Records inserted ranges. (20, 2) shows the second page was added after the first twenty
        // rather than the whole list being replaced, which would call onChanged instead.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int from, int count) {
                inserted.add(new int[] {from, count});
            }
        });
        TwinklingRefreshLayout refresh = fans.findViewById(R.id.refresh_layout);
        refresh.startLoadMore();
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 22));
        assertArrayEquals(new int[] {20, 2}, inserted.get(0));
    }

    private int requests(String path) {
        // Counts exact "METHOD /path" entries in the server's request log.
        return (int) server.requests().stream().filter(path::equals).count();
    }

    /**
     * Collects the VideoListEvents posted on EventBus while this test is registered; onEvent must
     * be public and annotated for EventBus to find it.
     */
    private final List<VideoListEvent> paged = new ArrayList<>();

    @Subscribe
    public void onEvent(VideoListEvent event) {
        paged.add(event);
    }

    @Test
    public void aFansProfileShowsHerVideosAndIFollowHerBack() throws Exception {
        myPage();
        main.findViewById(R.id.ll_fan).performClick();
        FanListActivity fans = next(FanListActivity.class, main);
        RecyclerView list = listOf(fans, 2);
        // Lily follows Tom already, not Mia.
        int mia = "关注".equals(text(list.getChildAt(0), R.id.follow_button)) ? 0 : 1;
        list.getChildAt(mia).findViewById(R.id.user_layout).performClick();
        ProfileActivity page = next(ProfileActivity.class, fans);
        assertTrue(TestSupport.waitUntil(() -> "Mia".contentEquals(((TextView) page.findViewById(R.id.name_text)).getText())));
        TextView follow = page.findViewById(R.id.btn_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        assertTrue(TestSupport.waitUntil(() -> "已关注".contentEquals(follow.getText())));
        // The follow is saved on the server. After a new layout the fans list row shows the
        // mutual-follow label, so it was updated without a reload.
        assertTrue(info(MIA).getUser().isFollowed());
        assertEquals("已互关", text(laidOut(list).getChildAt(mia), R.id.follow_button));

        // Her likes, the first tab: one video and the footer; a tap plays it.
        ViewPager pager = page.findViewById(R.id.pager);
        assertTrue(TestSupport.waitUntil(() -> pager.getChildCount() > 0
                && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2));
        RecyclerView grid = laidOut(pager.getChildAt(0).findViewById(R.id.recycler_view));
        assertEquals("在咖啡店点单", text(grid.getChildAt(0), R.id.title_text));
        grid.getChildAt(0).findViewById(R.id.fl_raw).performClick();
        Intent play = TestSupport.nextStarted(page);
        assertEquals(VideoListActivity.class.getName(), play.getComponent().getClassName());
        // Swiped on at the end, the full-screen list pages on with her likes and tells her grid, by her id.
        EventBus.getDefault().register(this);
        RecyclerView pages = org.robolectric.Robolectric.buildActivity(VideoListActivity.class, play).setup().get()
                .findViewById(R.id.recycler_view);
        laidOut(pages).smoothScrollBy(0, 10); // a swipe on at her last video
        assertTrue(TestSupport.waitUntil(() -> !paged.isEmpty()));
        EventBus.getDefault().unregister(this);
        // The event carries MIA's id, so only her grid takes the next page.
        assertEquals(MIA, paged.get(0).getUserId());
    }

    @Test
    public void herWorksGridPagesOnWithHerWorksPlayedFullScreen() throws Exception {
        logIn(LILY_PHONE);
        // changeTab 1 opens the profile on the works tab.
        ProfileActivity page = open(ProfileActivity.class, new Intent(main, ProfileActivity.class)
                .putExtra("userId", MIA).putExtra("changeTab", 1));
        RecyclerView[] works = {null};
        // The works grid is the one with two items whose first title is the known work. It is laid
        // out inside the predicate so that row exists, and the array carries the match out of the
        // lambda.
        assertTrue(TestSupport.waitUntil(() -> (works[0] = grid(page, grid -> grid.getAdapter().getItemCount() == 2
                && "问路".equals(text(laidOut(grid).getChildAt(0), R.id.title_text)))) != null));
        works[0].getChildAt(0).findViewById(R.id.fl_raw).performClick();
        Intent play = TestSupport.nextStarted(page);
        RecyclerView pages = Robolectric.buildActivity(VideoListActivity.class, play).setup().get()
                .findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> laidOut(pages).getChildCount() > 0));
        pages.smoothScrollBy(0, 10); // a swipe on at her last work
        // Her works grid asks for her next page with the full-screen list: there is none.
        ArrayList<View> end = new ArrayList<>();
        assertTrue(TestSupport.waitUntil(() -> {
            // The footer's end-of-list text shows once the grid learns there is no next page.
            laidOut(works[0]).findViewsWithText(end, "暂时没有更多了", View.FIND_VIEWS_WITH_TEXT);
            return !end.isEmpty();
        }));
    }

    @Test
    public void herWorksGridScrollsBackToTheWorkTheFullScreenListWasLeftOn() throws Exception {
        com.google.gson.JsonArray videos = server.list("videos"); // ten more works of hers
        for (int n = 5; n <= 14; n++) {
            // Each copy is a deep copy of v3 with a new id, v5 to v14, so v3 itself keeps its id.
            com.google.gson.JsonObject copy = server.find("videos", "id", "v3").deepCopy();
            copy.addProperty("id", "v" + n);
            videos.add(copy);
        }
        TestSupport.playableFeed(server);
        logIn(LILY_PHONE);
        org.robolectric.android.controller.ActivityController<ProfileActivity> page = Robolectric.buildActivity(
                ProfileActivity.class, new Intent(main, ProfileActivity.class).putExtra("userId", MIA).putExtra("changeTab", 1)).setup();
        RecyclerView[] works = {null};
        // Found once the grid holds more than ten works, meaning the added copies have loaded.
        assertTrue(TestSupport.waitUntil(() -> (works[0] = grid(page.get(), grid -> grid.getAdapter().getItemCount() > 10)) != null));
        laidOut(works[0]).getChildAt(0).findViewById(R.id.fl_raw).performClick();
        org.robolectric.android.controller.ActivityController<VideoListActivity> full =
                Robolectric.buildActivity(VideoListActivity.class, TestSupport.nextStarted(page.get())).setup();
        RecyclerView pages = full.get().findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> laidOut(pages).getChildCount() > 0));
        // Scrolls the player to positions 1 to 9, idling the main looper a second each time so
        // every smooth scroll finishes; it is left on the tenth work.
        for (int n = 1; n <= 9; n++) {
            pages.smoothScrollToPosition(n);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        }
        full.pause().stop().destroy();
        page.pause().resume();
        // After the player is destroyed and the profile resumed, the grid has a view holder for
        // position 9, so it scrolled to where the player stopped.
        org.junit.Assert.assertNotNull(laidOut(works[0]).findViewHolderForAdapterPosition(9));
    }

    @Test
    public void herImitationsTabLetsTheHeaderScrollAway() throws Exception {
        logIn(LILY_PHONE);
        ProfileActivity page = open(ProfileActivity.class, new Intent(main, ProfileActivity.class).putExtra("userId", MIA));
        assertTrue(TestSupport.waitUntil(() -> "Mia".contentEquals(((TextView) page.findViewById(R.id.name_text)).getText())));
        // 跟读 (her one imitation): the header collapses as the list scrolls (scroll | exit until collapsed).
        ((ViewPager) page.findViewById(R.id.pager)).setCurrentItem(2);
        View header = ((ViewGroup) page.findViewById(R.id.app_bar)).getChildAt(0);
        // 3 is SCROLL_FLAG_SCROLL (1) combined with SCROLL_FLAG_EXIT_UNTIL_COLLAPSED (2).
        assertEquals(3, ((AppBarLayout.LayoutParams) header.getLayoutParams()).getScrollFlags());
    }

    @Test
    public void editsMyNameGenderAgeAndIntro() throws Exception {
        myPage();
        main.findViewById(R.id.rl_edit_info).performClick();
        EditInfoActivity edit = next(EditInfoActivity.class, main);
        // The option info has to arrive before editing, since the age and study options come from
        // it.
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("GET /user/getOptionInfo")));
        ((EditText) edit.findViewById(R.id.et_nick_name)).setText("Lily Chen");
        edit.findViewById(R.id.ll_set_gender).performClick();
        // The gender dialog's option is found by its text; the save later records it as gender 0.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");

        edit.findViewById(R.id.ll_set_age).performClick();
        // peekNext leaves the request queued, so returnResult can still take it with getNext.
        SetAgeActivity age = open(SetAgeActivity.class, shadowOf(edit).peekNextStartedActivityForResult().intent);
        // The third age option, which the edit screen then shows as its label.
        laidOut(age.findViewById(R.id.recycler_list)).getChildAt(2).findViewById(R.id.option_layout).performClick();
        age.findViewById(R.id.btn_next).performClick();
        returnResult(edit, age);
        assertEquals("中学", text(edit.getWindow().getDecorView(), R.id.tv_age));

        edit.findViewById(R.id.ll_set_remark).performClick();
        UserRemarkActivity remark = open(UserRemarkActivity.class, shadowOf(edit).peekNextStartedActivityForResult().intent);
        ((EditText) remark.findViewById(R.id.et_remark)).setText("Learning with sitcoms");
        remark.findViewById(R.id.btn_save).performClick();
        returnResult(edit, remark);
        assertEquals("Learning with sitcoms", text(edit.getWindow().getDecorView(), R.id.tv_remark));

        // The action button saves; the screen finishes when the server accepts.
        edit.findViewById(R.id.tv_action).performClick();
        assertTrue(TestSupport.waitUntil(edit::isFinishing));
        assertEquals("Lily Chen", AppSettings.getNickName());
        UserInfo me = info(LILY);
        assertEquals("Lily Chen", me.getShowNickName());
        assertEquals("Learning with sitcoms", me.getUser().getDesc());
        assertEquals(0, me.getUser().getGender());
    }

    /** Opened offline, the edit screen has no study options; once online its save still sends the new name. */
    @Test
    public void aNameEditedOnAScreenOpenedOfflineIsSavedOnceOnline() throws Exception {
        myPage();
        // The active network is saved so it can be put back; it is removed only while the edit
        // screen is built, then restored before typing.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        main.findViewById(R.id.rl_edit_info).performClick();
        shadowOf(cm).setActiveNetworkInfo(null);
        EditInfoActivity edit = next(EditInfoActivity.class, main);
        shadowOf(cm).setActiveNetworkInfo(online);
        ((EditText) edit.findViewById(R.id.et_nick_name)).setText("Lily Chen");
        edit.findViewById(R.id.tv_action).performClick();
        assertTrue(TestSupport.waitUntil(edit::isFinishing));
        assertEquals("Lily Chen", info(LILY).getShowNickName());
    }

    @Test
    public void firstStudyStageSetupTakesVocabularyThenAgeAndSavesBoth() throws Exception {
        logIn("13900000009"); // a new user, in no group: the study tab is the circle
        main.findViewById(R.id.tv_tab_study).performClick();
        TextView period = main.findViewById(R.id.tv_study_period);
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("GET /user/getOptionInfo")));
        period.performClick();
        SetAgeActivity stage = next(SetAgeActivity.class, main);
        // Opened from the study tab, the first screen is the vocabulary step, with a next button
        // instead of a save.
        assertEquals("下一步", text(stage.getWindow().getDecorView(), R.id.btn_next));
        laidOut(stage.findViewById(R.id.recycler_list)).getChildAt(3).findViewById(R.id.option_layout).performClick();
        stage.findViewById(R.id.btn_next).performClick();
        // Choosing the vocabulary alone saves nothing; the save waits for the age step.
        assertFalse(server.requests().contains("POST /user/setMyInfo"));

        SetAgeActivity age = next(SetAgeActivity.class, stage);
        laidOut(age.findViewById(R.id.recycler_list)).getChildAt(1).findViewById(R.id.option_layout).performClick();
        age.findViewById(R.id.btn_next).performClick();
        assertTrue(TestSupport.waitUntil(age::isFinishing));
        // Finishing the age step returns to MainActivity and stores the vocabulary choice locally.
        assertEquals(MainActivity.class.getName(), shadowOf(age).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3000词以上", AppSettings.getVocabularySetting());
        assertTrue(TestSupport.waitUntil(() -> "我的学习阶段：3000词以上".contentEquals(period.getText())));
        MineViewModel model = new MineViewModel(main);
        // Reads the saved options back from the server through infoResult, so both choices were
        // sent in one profile update.
        UserOptionInfoModel saved = (UserOptionInfoModel) next(model.infoResult, model::loadUserInfo).data;
        assertEquals("voc3", saved.getUserOption().getVocabulary().getId());
        assertEquals("age1", saved.getUserOption().getAgeRange().getId());
    }

    /** The device's media store, holding one picture. */
    public static class OnePicture extends ContentProvider {
        /**
         * Static so the test can set the picture's path before Robolectric creates the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            // addRow needs exactly one value per requested column, so this works only for a query
            // naming five columns; the second value is the file path.
            c.addRow(new Object[] {1, path, 1700000000, "me.png", 0});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void changesMyAvatarThroughTheUploadServer() throws Exception {
        // A real 320 by 240 PNG is written so the picker and cropper have a decodable file.
        File picture = new File(main.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OnePicture.path = picture.getPath();
        // Registered under the "media" authority, the one MediaStore queries go to, so the photo
        // list sees the single picture.
        Robolectric.setupContentProvider(OnePicture.class, "media");
        myPage();
        main.findViewById(R.id.rl_edit_info).performClick();
        EditInfoActivity edit = next(EditInfoActivity.class, main);
        edit.findViewById(R.id.tv_change_avatar).performClick();
        PhotoListActivity photos = open(PhotoListActivity.class, shadowOf(edit).peekNextStartedActivityForResult().intent);
        RecyclerView grid = photos.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 1));
        laidOut(grid).getChildAt(0).findViewById(R.id.thumbnail).performClick();
        // The cropper's result goes to the photo list first, then the photo list's result to the
        // edit screen, in the order they were opened.
        UCropActivity crop = open(UCropActivity.class, shadowOf(photos).peekNextStartedActivityForResult().intent);
        returnResult(photos, crop);
        returnResult(edit, photos);

        assertTrue(TestSupport.waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // The upload server stores the avatar under oss/avatar/ followed by the user id, and the
        // user's avatar URL ends with that key.
        String key = server.uploads.stored().keySet().iterator().next();
        assertTrue(key, key.startsWith("oss/avatar/" + LILY + "/"));
        assertTrue(info(LILY).getUser().getAvatar().endsWith(key));
    }

    private static void clickText(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Clicks the first view showing the label; it throws if none does.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    // ---------- the rules the jobs rest on ----------

    @Test
    public void followingIsUndoneByUnfollowAndRefusedForMyself() throws Exception {
        logIn(LILY_PHONE);
        MineViewModel model = new MineViewModel(main);
        // Following MIA raises her fan count by one, unfollowing restores it, and following
        // oneself is refused.
        int fans = info(MIA).getStatInfo().getFansCount();
        assertTrue(next(model.actionResult, () -> model.requestFollow(MIA, "1")).isSuccess());
        assertEquals(fans + 1, info(MIA).getStatInfo().getFansCount());
        assertTrue(next(model.actionResult, () -> model.requestFollow(MIA, "0")).isSuccess());
        assertEquals(fans, info(MIA).getStatInfo().getFansCount());
        assertFalse(next(model.actionResult, () -> model.requestFollow(LILY, "1")).isSuccess());
    }

    @Test
    public void theFanTipComparesWithTheCountsLastSavedForThisUser() throws Exception {
        logIn(LILY_PHONE);
        MineViewModel model = new MineViewModel(main);
        // A fresh account starts at zero. The counts saved by one model are read by a new
        // MineViewModel, so they are kept per user rather than in the instance.
        assertEquals(0L, model.getOrCreateFanCount().getFan());
        model.updateFanCount(5, 7);
        UserFanCountModel saved = new MineViewModel(main).getOrCreateFanCount();
        assertEquals(5L, saved.getFan());
        assertEquals(7L, saved.getLike());
    }

    @Test
    public void anEmptyNameOrIntroOrABadOptionChangesNothing() throws Exception {
        myPage();
        main.findViewById(R.id.rl_edit_info).performClick();
        EditInfoActivity edit = next(EditInfoActivity.class, main);
        // Clearing the name disables the save button, and picking a gender does not enable it
        // again.
        edit.findViewById(R.id.iv_delete).performClick();
        edit.findViewById(R.id.ll_set_gender).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男");
        assertFalse(edit.findViewById(R.id.tv_action).isEnabled());
        edit.findViewById(R.id.ll_set_remark).performClick();
        UserRemarkActivity remark = open(UserRemarkActivity.class, shadowOf(edit).peekNextStartedActivityForResult().intent);
        ((EditText) remark.findViewById(R.id.et_remark)).setText("   ");
        remark.findViewById(R.id.btn_save).performClick();
        assertEquals("个人简介不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().contains("POST /user/setMyInfo"));

        MineViewModel model = new MineViewModel(main);
        ApiResult bad = next(model.getLiveData(),
                () -> model.updateUserProfile("Lily Chen", "", "", "", "", "", "", "", "", "voc9", ""));
        assertFalse(bad.isSuccess());
        assertEquals("Lily", info(LILY).getShowNickName());
    }

    /** Deleting and unliking in the video grids (MineVideoFragment) go through these calls. */
    @Test
    public void onlyMyOwnWorksAreDeletedAndAnUnlikeLeavesMyLikes() throws Exception {
        logIn(LILY_PHONE);
        MineViewModel model = new MineViewModel(main);
        ApiResult works = next(model.listResult, () -> model.loadVideoList(true, LILY));
        // Passing true marks the result as a refresh; LILY has two works.
        assertTrue(works.refresh);
        assertEquals(2, ((List<?>) works.data).size());
        // v3 is not LILY's work, so removing it is refused.
        assertFalse(next(model.itemResult, () -> model.removeVideo("v3", 0, 0)).isSuccess());
        ApiResult removed = next(model.itemResult, () -> model.removeVideo("v4", 0, 3));
        assertTrue(removed.isSuccess());
        // The third argument comes back as extra, so the grid knows which row to drop.
        assertEquals(3, removed.extra);
        assertEquals(1, ((List<?>) next(model.listResult, () -> model.loadVideoList(true, LILY)).data).size());

        // On a work that is not hers, removeVideoOfType with "video" removes it from her likes and
        // leaves her like count at one.
        assertTrue(next(model.itemResult, () -> model.removeVideoOfType("v3", 0, 1, "video")).isSuccess());
        assertEquals(1, info(LILY).getStatInfo().getMyLikeCount());
    }
}
