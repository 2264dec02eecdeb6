/*
 * Exercises MainActivity's study tab against a ReplacementServer whose seed the tests rely on:
 * u1001 owns g1, u1002 is a member of g1, and u1003 owns g2. The tests mix UI clicks with direct
 * ServerApi calls and StudyRoutes helpers that read or change the server's state. setUp gives each
 * test a new install, clears the static AppConfig.currentGroup, points ApiEndpoints at a fresh
 * server and subscribes the test to EventBus, where group events collect in events. Every
 * MainActivity built through startMain is kept in mains so tearDown can destroy it before the
 * server stops. Server answers arrive asynchronously, so most checks poll with
 * TestSupport.waitUntil.
 */
package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selvirel.sla.model.WordImitateInfoModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.modules.studyGroup.CreateGroupActivity;
import com.selvirel.sla.modules.studyGroup.FirstStepTaskActivity;
import com.selvirel.sla.modules.studyGroup.SecondStepTaskActivity;
import com.selvirel.sla.modules.studyGroup.GroupFragment;
import com.selvirel.sla.modules.studyCircle.PhotoViewActivity;
import com.selvirel.sla.modules.studyCircle.ShareStudyRecordActivity;
import com.selvirel.sla.modules.studyCircle.StudyCircleFragment;
import com.selvirel.sla.modules.studyCircle.StudyCircleFragment2;
import com.selvirel.sla.modules.studyCircle.StudyCircleFragment3;
import com.selvirel.sla.modules.studyCircle.StudyCircleFragment4;
import com.selvirel.sla.modules.studyCircle.StudyRecordFragment;
import com.selvirel.sla.modules.videoList.VideoListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import replacement.ReplacementServer;
import replacement.StudyRoutes;
import unnamed.ApiEndpoints;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.GroupChangeEvent;
import unnamed.GroupChangedEvent;

/**
 * The study tab's jobs against the replacement server: joining a study group from a copied invite,
 * creating and renaming a group, the owner setting the group's task.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    private ReplacementServer server;
    /**
     * Holds each GroupChangedEvent itself, but only the type of each GroupChangeEvent. Creating a
     * group is expected to leave [0] here and renaming one [1].
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Controllers of every main screen this test started, kept so their lifecycles can be ended by
     * tearDownMains.
     */
    private final List<org.robolectric.android.controller.ActivityController<MainActivity>> mains = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.newInstall();
        // currentGroup is static and outlives a test in the same process, so a group loaded by an
        // earlier test is dropped here.
        AppConfig.currentGroup = null;
        server = ReplacementServer.start();
        ApiEndpoints.baseUrl = server.baseUrl();
        // Registers the two onEvent methods; tearDown unregisters them so a later test's instance
        // is not left alongside this one.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Destroyed main screens drop their observers, so late answers reach no screen after the server stops.
        tearDownMains();
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private void tearDownMains() {
        // Runs each screen through pause, stop and destroy in lifecycle order. The list is then
        // cleared, so repeated calls (myTaskStatus makes several) never destroy a screen twice.
        mains.forEach(main -> main.pause().stop().destroy());
        mains.clear();
    }

    @Subscribe
    public void onEvent(GroupChangedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(GroupChangeEvent event) {
        // Only the type is kept, so the tests can compare events with plain lists of numbers.
        events.add(event.type);
    }

    private MainActivity startMain() {
        // setup() brings the screen to resumed; the newest controller is the last in mains.
        mains.add(Robolectric.buildActivity(MainActivity.class).setup());
        return mains.get(mains.size() - 1).get();
    }

    /**
     * Opens the group-name form through its own openActivity (create, or rename with id and name).
     * Nothing in the app opens the create form: no view, action or empty-group state calls it.
     */
    private CreateGroupActivity openGroupForm(MainActivity main, String... idAndName) {
        // Callers pass either nothing, to create, or exactly an id and a name, to rename. A single
        // argument would fail at idAndName[1].
        if (idAndName.length == 0) {
            CreateGroupActivity.openActivity(main);
        } else {
            CreateGroupActivity.openActivity(main, idAndName[0], idAndName[1]);
        }
        // openActivity starts the form from main, so the Intent is taken from main's shadow and
        // built by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
    }

    /** Taps the study tab and returns the fragment it shows. */
    private androidx.fragment.app.Fragment studyTab(MainActivity main) {
        // The study tab shows GroupFragment while the user is in a group and StudyCircleFragment2
        // otherwise. The first fragment of either type is returned, or null if neither is
        // attached.
        main.findViewById(R.id.tv_tab_study).performClick();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupFragment || f instanceof StudyCircleFragment2) {
                return f;
            }
        }
        return null;
    }

    /** A page (child fragment) of a tab fragment. */
    private View page(androidx.fragment.app.Fragment tab, Class<?> type) {
        // Pages are child fragments of the tab. The view of the first one of the given type is
        // returned, or null when none is attached yet.
        for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        // Assumes the view with this id is a TextView; any other type throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Shows the "more" menu of the group tab and returns its option buttons' texts. */
    private List<String> moreMenu(androidx.fragment.app.Fragment group) {
        // The click shows the menu as the latest dialog. Children without a tag are not option
        // buttons and are skipped, so the list holds only the options in their order.
        group.getView().findViewById(R.id.more).performClick();
        android.view.ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.action_dialog_linearlayout);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) {
            if (options.getChildAt(i).getTag() != null) {
                texts.add(((TextView) options.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    private void pickMenuOption(int index) {
        android.view.ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.action_dialog_linearlayout);
        // index is boxed to an Integer, and findViewWithTag matches by equals. So it finds the
        // option whose tag is that number: 0 is quit and 1 is rename in the owner's menu.
        options.findViewWithTag(index).performClick();
    }

    private void saveName(CreateGroupActivity form, String name) {
        ((EditText) form.findViewById(R.id.et_group_name)).setText(name);
        // The text is set before the click, so the form saves whatever name is typed, spaces
        // included.
        form.findViewById(R.id.btn_save).performClick();
    }

    /** Signs in as uuid and makes a group of that name through the group-name form, from a new main screen. */
    private void makeGroup(String uuid, String name) throws InterruptedException {
        logInAs(uuid);
        CreateGroupActivity form = openGroupForm(startMain());
        saveName(form, name);
        // The form finishes only once the save succeeds; a refused save leaves it open, as the
        // member test shows.
        assertTrue(TestSupport.waitUntil(form::isFinishing));
    }

    private void logInAs(String uuid) {
        TestSupport.logInAs(server, uuid);
    }

    /** Signs in as u1001 out of a group (the seed puts u1001 in g1), so the study tab is the circle. */
    private void logInOutOfAGroup() {
        logInAs("u1001");
        // Removing u1001 from g1 on the server makes the study tab show the circle instead of the
        // group.
        StudyRoutes.leaveGroup(server, "u1001");
    }

    private void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is not what is checked; the app reads the clip's text.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", text));
    }

    /** Starts the main screen and waits out its clipboard check; returns the dialog it shows, or null. */
    private Dialog startMainWithClipboard() throws InterruptedException {
        startMain();
        // Advancing the looper 600 ms runs delayed work posted at startup, such as the clipboard
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The home tab may show dialogs of its own: the group prompt is the one with its button.
        Dialog[] prompt = new Dialog[1];
        TestSupport.waitUntil(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                // Every shown dialog is checked and the last open one with btn_single_sure wins.
                // Dialogs from the home tab lack that button.
                if (shown.isShowing() && shown.findViewById(R.id.btn_single_sure) != null) {
                    prompt[0] = shown;
                }
            }
            return prompt[0] != null;
        });
        // waitUntil's result is ignored, so a timeout returns null. The tests expecting no prompt
        // rely on this.
        return prompt[0];
    }

    @Test
    public void createsAGroupAndOwnsIt() throws Exception {
        // The name is padded with spaces; the server is expected to store it trimmed.
        makeGroup("u3001", "  晚间听力  ");
        JsonObject group = StudyRoutes.groupOf(server, "u3001");
        assertEquals("晚间听力", group.get("group_name").getAsString());
        // The stored group id must equal the id the server gave the new group.
        assertEquals(group.get("id").getAsString(), AppSettings.getStudyGroup());
        // getIsOwner returns 1 for the creator.
        assertEquals(1, AppConfig.currentGroup.getIsOwner());
        assertEquals(List.of(0), events);
    }

    @Test
    public void theOwnerRenamesTheGroupFromItsMenu() throws Exception {
        logInAs("u1001");
        // Storing g1 makes the new main screen load it as the current group.
        AppSettings.setStudyGroup("g1");
        MainActivity main = startMain();
        androidx.fragment.app.Fragment group = studyTab(main);
        // The menu's options depend on the loaded group, so it is only opened once currentGroup is
        // set.
        assertTrue(TestSupport.waitUntil(() -> AppConfig.currentGroup != null));
        assertEquals(List.of("退出该学习群组", "修改群组名称"), moreMenu(group));
        pickMenuOption(1);
        CreateGroupActivity form = Robolectric.buildActivity(CreateGroupActivity.class,
                TestSupport.nextStarted(main)).setup().get();
        // The rename form opens filled with the group's current full name.
        assertEquals("Friends 英语晨读", ((EditText) form.findViewById(R.id.et_group_name)).getText().toString());
        saveName(form, "Friends 晨读");
        assertTrue(TestSupport.waitUntil(form::isFinishing));
        assertEquals("Friends 晨读", StudyRoutes.groupOf(server, "u1001").get("group_name").getAsString());
        // A rename posts a single event of type 1, while a create posts one of type 0.
        assertEquals(List.of(1), events);
    }

    @Test
    public void aMemberMayOnlyQuitAndTheServerKeepsRenamingToTheOwner() throws Exception {
        logInAs("u1002");
        AppSettings.setStudyGroup("g1");
        MainActivity main = startMain();
        androidx.fragment.app.Fragment group = studyTab(main);
        assertTrue(TestSupport.waitUntil(() -> AppConfig.currentGroup != null));
        // A member's menu has only the quit option, so the rename form is opened directly below to
        // test the server's refusal.
        assertEquals(List.of("退出该学习群组"), moreMenu(group));

        CreateGroupActivity form = openGroupForm(main, "g1", "Friends 英语晨读");
        saveName(form, "改名");
        assertTrue(TestSupport.waitUntil(() -> "只有群主可以修改群组".equals(ShadowToast.getTextOfLatestToast())));
        // On refusal a toast is shown and the form stays open.
        assertFalse(form.isFinishing());
    }

    /** Lays out a screen's list and returns its rows. */
    private RecyclerView rows(android.app.Activity screen) {
        // measure(0, 0) passes UNSPECIFIED specs; the layout then places rows in a 1080×1920 box.
        // Without it getChildAt has no row views to return.
        RecyclerView list = screen.findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private TextView rowTitle(RecyclerView list, int i) {
        // Child index equals adapter position only while the list has not been scrolled.
        return list.getChildAt(i).findViewById(R.id.tv_title);
    }

    @Test
    public void theOwnerSetsTheGroupTaskInTwoSteps() throws Exception {
        logInAs("u1001");
        AppSettings.setStudyGroup("g1");
        MainActivity main = startMain();
        View tasks0 = page(studyTab(main), StudyCircleFragment4.class);
        // The button reads as changing the task only once g1's existing task has loaded, so the
        // click below opens the edit flow.
        assertTrue(TestSupport.waitUntil(() -> "修改学习任务".equals(text(tasks0, R.id.btn_save))));
        tasks0.findViewById(R.id.btn_save).performClick();
        FirstStepTaskActivity first = Robolectric.buildActivity(FirstStepTaskActivity.class,
                TestSupport.nextStarted(main)).setup().get();
        TextView book = first.findViewById(R.id.tv_book_title);
        assertTrue(TestSupport.waitUntil(() -> "日常口语 第一册".equals(book.getText().toString())));
        RecyclerView modules = rows(first);
        // One item per unit plus a footer, so the two units are positions 0 and 1.
        assertEquals(3, modules.getAdapter().getItemCount()); // two units and the footer
        assertEquals("Meeting a friend", rowTitle(modules, 1).getText().toString());
        // Picking the unit at row 1 and saving opens the second step for that unit.
        modules.getChildAt(1).findViewById(R.id.container).performClick();
        first.findViewById(R.id.btn_save).performClick();

        SecondStepTaskActivity second = Robolectric.buildActivity(SecondStepTaskActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        // rows() lays the list out again on each poll, so the rows exist once the server's tasks
        // arrive.
        assertTrue(TestSupport.waitUntil(() -> rows(second).getAdapter().getItemCount() == 3));
        RecyclerView tasks = rows(second);
        assertEquals("切片观看2次，跟读单词5个，跟读句子5句", rowTitle(tasks, 1).getText().toString());
        tasks.getChildAt(1).findViewById(R.id.container).performClick();
        second.findViewById(R.id.btn_save).performClick();
        assertTrue(TestSupport.waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject group = StudyRoutes.groupOf(server, "u1001");
        // Row 1 of each step set task t2 and chapter c2 on the server.
        assertEquals("t2", group.getAsJsonObject("task_info").get("id").getAsString());
        assertEquals("c2", group.getAsJsonObject("target_detail").get("chapter_id").getAsString());
        // A successful save sends the user back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberFinishesANewlySetTaskByPlayingAndReadingItsVideo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.Result set = new TestSupport.Result();
        logInAs("u1001"); // the owner sets 完整观看 on Ordering coffee again: u1002's old finish no longer counts
        // The owner sets task t1 with a JSON target naming video v1.
        ServerApi.setLearnGroupTaskInfo(app, "g1", "t1", "{\"video_id\":\"v1\",\"video_title\":\"Ordering coffee\"}", set);
        assertTrue(TestSupport.waitUntil(() -> set.success != null));
        logInAs("u1002");
        AppSettings.setStudyGroup("g1");
        // With g1 stored, each fresh main screen loads u1002's status on the group task page.
        assertEquals("未完成", myTaskStatus());

        ServerApi.reportPlay(app, "v1", 8, true, 8, "", ""); // played once to its end
        // Waits until the server has logged this one play report before checking the status.
        assertTrue(TestSupport.waitUntil(() -> server.home.reports("play").size() == 1));
        // Three follow-read takes are posted one by one. The status is read before each post and
        // stays unfinished until all three plus the play are in.
        for (int i = 0; i < 3; i++) {
            assertEquals("未完成", myTaskStatus());
            WordImitateInfoModel take = new WordImitateInfoModel();
            take.setStyle(3);
            take.setContent("Can I get a coffee, please?");
            take.setUrl("audio/take" + i + ".mp3");
            TestSupport.Result posted = new TestSupport.Result();
            ServerApi.addComment(app, "v1", take, posted);
            assertTrue(TestSupport.waitUntil(() -> posted.success != null));
        }
        assertTrue(myTaskStatus().startsWith("完成时间"));
        // myTaskStatus left exactly one main screen in mains, the newest, and its task page is
        // read here.
        RecyclerView ranks = page(studyTab(mains.get(mains.size() - 1).get()), StudyCircleFragment4.class).findViewById(R.id.recycler_view);
        assertEquals("Tom", text(ranks.getChildAt(1), R.id.tv_nickname)); // who finished comes first
        assertTrue(text(ranks.getChildAt(1), R.id.tv_status).startsWith("完成时间"));
    }

    /** The status of the user's own row on the group task page of a new main screen. */
    private String myTaskStatus() throws InterruptedException {
        // Old screens are destroyed first, so the task page loads again from the server on a
        // single main screen.
        tearDownMains();
        View tasks = page(studyTab(startMain()), StudyCircleFragment4.class);
        RecyclerView ranks = tasks.findViewById(R.id.recycler_view);
        // More than two rows means the user's own row at 0 and the member rows below it are laid
        // out.
        assertTrue(TestSupport.waitUntil(() -> ranks.getChildCount() > 2));
        // Row 0 is the user's own rank row, marked by its rank label.
        assertEquals("我", text(ranks.getChildAt(0), R.id.tv_rank));
        return text(ranks.getChildAt(0), R.id.tv_status);
    }

    /** Lays out a list 300 px high and scrolls it from its top to its end, as a fling down the list does. */
    private static void scrollToTheEnd(RecyclerView list) {
        // Exact specs make the list 300 px high, so only a few rows fit. Scrolling far up and then
        // far down carries it from the top to past its end, which triggers loading the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
    }

    @Test
    public void aPageOfTheGroupTaskListThatFailedToLoadIsAskedForAgain() throws Exception {
        // Ten more members join g1 by its code: with u1001 and u1002 that is twelve, two pages.
        Context app = RuntimeEnvironment.getApplication();
        // Logs in u400 to u409 in turn, each joining g1 by its code READ01.
        for (int i = 0; i < 10; i++) {
            logInAs("u40" + i);
            TestSupport.Result joined = new TestSupport.Result();
            ServerApi.joinGroup(app, "READ01", "", joined);
            assertTrue(TestSupport.waitUntil(() -> joined.success != null));
        }
        logInAs("u1001");
        AppSettings.setStudyGroup("g1");
        MainActivity main = startMain();
        RecyclerView ranks = page(studyTab(main), StudyCircleFragment4.class).findViewById(R.id.recycler_view);
        // The first page holds ten members.
        assertTrue(TestSupport.waitUntil(() -> ranks.getAdapter().getItemCount() == 10));
        // The second page is asked for while the server cannot be reached.
        ReplacementServer gone = ReplacementServer.start();
        gone.stop();
        ApiEndpoints.baseUrl = gone.baseUrl();
        scrollToTheEnd(ranks);
        assertTrue(TestSupport.waitUntil(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast())));
        // The failed page adds no rows.
        assertEquals(10, ranks.getAdapter().getItemCount());
        // With the server back, the next scroll to the end asks again and the last two members come.
        ApiEndpoints.baseUrl = server.baseUrl();
        // The base URL is restored before this scroll, so the retried request reaches the server
        // and appends the last two.
        scrollToTheEnd(ranks);
        assertTrue(TestSupport.waitUntil(() -> ranks.getAdapter().getItemCount() == 12));
    }

    @Test
    public void withoutATextbookTheFirstStepSaysWhereToChooseOne() throws Exception {
        logInAs("u1003"); // owns g2, which has no task yet, and has chosen no textbook
        AppSettings.setStudyGroup("g2");
        MainActivity main = startMain();
        View tasks = page(studyTab(main), StudyCircleFragment4.class);
        // btn_set_task is shown only when the group has no task, as g2 has none.
        assertTrue(TestSupport.waitUntil(() -> tasks.findViewById(R.id.btn_set_task).getVisibility() == View.VISIBLE));
        tasks.findViewById(R.id.btn_set_task).performClick();
        FirstStepTaskActivity first = Robolectric.buildActivity(FirstStepTaskActivity.class,
                TestSupport.nextStarted(main)).setup().get();
        TextView book = first.findViewById(R.id.tv_book_title);
        assertTrue(TestSupport.waitUntil(() -> "暂未选择年级和课本".equals(book.getText().toString())));
        // The first step shows a placeholder title and a toast when the owner has no textbook.
        assertEquals("请先选择课本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinsTheGroupOfACopiedInvite() throws Exception {
        // Consent is stored first; without it no invite prompt appears, as
        // noPromptWithoutConsentOrWithoutAKnownCode checks.
        AppSettings.setPrivacyService(true);
        logInAs("u3001");
        // The group code sits between the first two '#' signs of the copied text.
        copy("a#READ01#复制这段口令打开App加入群组");
        Dialog dialog = startMainWithClipboard();
        assertTrue(dialog.isShowing());
        // The invite is read once: the clipboard is emptied.
        assertNull(AppUtil.getChannelFromToken(RuntimeEnvironment.getApplication()));

        dialog.findViewById(R.id.btn_single_sure).performClick();
        // Joining stores the group id once the server answers.
        assertTrue(TestSupport.waitUntil(() -> "g1".equals(AppSettings.getStudyGroup())));
        assertEquals("已成功加入群组", ShadowToast.getTextOfLatestToast());
        assertEquals("Friends 英语晨读", AppConfig.currentGroup.getLearnGroupInfoModel().getGroupName());
        // Exactly one group event is posted on joining.
        assertEquals(1, events.size());
        assertEquals("g1", StudyRoutes.groupOf(server, "u3001").get("id").getAsString());
    }

    @Test
    public void aUserInAGroupIsToldAndStays() throws Exception {
        AppSettings.setPrivacyService(true);
        logInAs("u1003");
        copy("a#READ01#x");
        // u1003 already owns g2, so confirming the invite is refused with a toast.
        startMainWithClipboard().findViewById(R.id.btn_single_sure).performClick();
        assertTrue(TestSupport.waitUntil(() -> "已经有其他学习群组".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("g2", StudyRoutes.groupOf(server, "u1003").get("id").getAsString());
        // A refused join posts no group event.
        assertTrue(events.isEmpty());
    }

    @Test
    public void noPromptWithoutConsentOrWithoutAKnownCode() throws Exception {
        logInAs("u3001");
        copy("a#READ01#x");
        // Without consent the copied code is not even looked up on the server.
        assertNull(startMainWithClipboard());
        assertFalse(server.requests().contains("GET /learningGroups/getGroupInfoByGroupCode"));

        AppSettings.setPrivacyService(true);
        // With consent an unknown code is looked up, but no prompt follows.
        copy("a#NOPE99#x");
        assertNull(startMainWithClipboard());
        assertTrue(server.requests().contains("GET /learningGroups/getGroupInfoByGroupCode"));
    }

    @Test
    public void aRestartMakesTheStoredGroupCurrentBeforeTheStudyTab() throws Exception {
        makeGroup("u3001", "单人晨读");
        // a new process keeps the login and the stored group, and has no group in memory
        tearDownMains();
        // Clearing the static group while keeping stored settings imitates a process restart.
        AppConfig.currentGroup = null;
        MainActivity main = startMain();
        // The main screen restores the stored group as current by itself, before the study tab is
        // tapped.
        assertTrue(TestSupport.waitUntil(() -> AppConfig.currentGroup != null));
        androidx.fragment.app.Fragment group = studyTab(main);
        assertTrue(TestSupport.waitUntil(() -> "单人晨读".equals(text(group.getView(), R.id.tv_group_name))));
        View records = page(group, StudyCircleFragment3.class);
        // A group whose only member is its owner shows the empty-members text on its records page.
        assertTrue(TestSupport.waitUntil(() -> "暂无群组成员，邀请好友组队学习吧".equals(text(records, R.id.tv_empty))));
    }

    @Test
    public void usesMyGroupFromTheStudyTabAndQuitsIt() throws Exception {
        logInAs("u1001");
        AppSettings.setStudyGroup("g1");
        MainActivity main = startMain();
        androidx.fragment.app.Fragment group = studyTab(main);
        View root = group.getView();
        // names over ten characters end in an ellipsis
        assertTrue(TestSupport.waitUntil(() -> "Friends 英语晨读…".equals(text(root, R.id.tv_group_name))));
        // The count covers the owner and u1002.
        assertEquals("(2)", text(root, R.id.tv_member_count));
        RecyclerView records = page(group, StudyCircleFragment3.class).findViewById(R.id.recycler_view);
        // the members' three records and the footer
        assertTrue(TestSupport.waitUntil(() -> records.getAdapter().getItemCount() == 4));
        assertEquals("Tom", text(records.getChildAt(0), R.id.tv_nickname));

        View tasks = page(group, StudyCircleFragment4.class);
        assertTrue(TestSupport.waitUntil(() -> "课本：Ordering coffee".equals(text(tasks, R.id.tv_textbook))));
        RecyclerView ranks = tasks.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> ranks.getChildCount() > 1));
        assertEquals("Tom", text(ranks.getChildAt(0), R.id.tv_nickname)); // who finished first comes first
        assertTrue(text(ranks.getChildAt(0), R.id.tv_status).startsWith("完成时间"));
        // The second rank row is u1002, who has not finished.
        assertEquals("未完成", text(ranks.getChildAt(1), R.id.tv_status));

        root.findViewById(R.id.invite).performClick();
        // The invite button opens the share sheet as a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The menu must be shown before an option can be picked; its texts are not checked here.
        // Option 0 is quit, confirmed by btn_ok in the next dialog.
        moreMenu(group);
        pickMenuOption(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(TestSupport.waitUntil(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast())));
        // Quitting stores an empty group id.
        assertEquals("", AppSettings.getStudyGroup());
        assertNull(StudyRoutes.groupOf(server, "u1001"));
        assertEquals("u1002", StudyRoutes.groupOf(server, "u1002").get("owner").getAsString()); // the group passes on
        assertTrue(studyTab(main) instanceof StudyCircleFragment2); // the tab swapped to the circle
    }

    @Test
    public void theStudyTabSwapsToTheGroupOnceJoined() throws Exception {
        AppSettings.setPrivacyService(true);
        logInAs("u3001");
        copy("a#READ01#x");
        Dialog dialog = startMainWithClipboard();
        // The dialog's context wraps the activity that showed it, so the base context is the
        // MainActivity whose tab is checked.
        MainActivity main = (MainActivity) ((android.content.ContextWrapper) dialog.getContext()).getBaseContext();
        assertTrue(studyTab(main) instanceof StudyCircleFragment2);
        dialog.findViewById(R.id.btn_single_sure).performClick();
        assertTrue(TestSupport.waitUntil(() -> studyTab(main) instanceof GroupFragment));
    }

    @Test
    public void aMemberLoggingInOnANewInstallFindsTheGroupInTheStudyTab() throws Exception {
        MainActivity main = startMain();
        // Logs in through the app with u1002's phone number; the login loads the user's group into
        // the tab.
        TestSupport.logIn(main, server, "13800000002");
        assertTrue(TestSupport.waitUntil(() -> studyTab(main) instanceof GroupFragment));
        assertEquals("g1", AppSettings.getStudyGroup());
    }

    @Test
    public void aLogoutTakesTheStudyTabBackToTheCircle() throws Exception {
        MainActivity main = startMain();
        TestSupport.logIn(main, server, "13800000002");
        assertTrue(TestSupport.waitUntil(() -> studyTab(main) instanceof GroupFragment));
        TestSupport.logOut(main);
        // Logging out swaps the tab back at once and clears the in-memory group.
        assertTrue(studyTab(main) instanceof StudyCircleFragment2);
        assertNull(AppConfig.currentGroup);
    }

    @Test
    public void theInviteSheetCopiesTheGroupsCodeForEachPlatform() throws Exception {
        logInAs("u1001");
        AppSettings.setStudyGroup("g1");
        MainActivity main = startMain();
        View root = studyTab(main).getView();
        assertTrue(TestSupport.waitUntil(() -> AppConfig.currentGroup != null));
        root.findViewById(R.id.invite).performClick();
        // The sheet is the first child of the dialog's content view, with one button per platform
        // and a cancel button.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(5, sheet.getChildCount()); // four platforms and cancel
        assertEquals("微信好友", ((TextView) sheet.getChildAt(0)).getText().toString());
        sheet.getChildAt(0).performClick();
        // Picking a platform copies the group's code, so reading the clipboard back gives READ01.
        assertEquals("READ01", AppUtil.getChannelFromToken(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void myStudyCircleShowsMyStatsLevelAndRecords() throws Exception {
        logInOutOfAGroup();
        MainActivity main = startMain();
        androidx.fragment.app.Fragment circle = studyTab(main);
        View mine = page(circle, StudyCircleFragment.class);
        // Loaded stats show the user's total and today's study time, imitation count and level.
        assertTrue(TestSupport.waitUntil(() -> "01时30分".equals(text(mine, R.id.tv_study_time))));
        assertEquals("25分", text(mine, R.id.tv_today_study_time));
        assertEquals("0个", text(mine, R.id.tv_today_imitate_count));
        assertEquals("当前等级：2级", text(mine, R.id.tv_current_level));
        // The progress bar's value is the level progress from the server.
        assertEquals(50, ((android.widget.ProgressBar) mine.findViewById(R.id.progress_bar)).getProgress());
        RecyclerView records = mine.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> records.getAdapter().getItemCount() == 3)); // my two records and the footer
        assertEquals("循环精听x3", text(records.getChildAt(0), R.id.tv_repeat));
    }

    @Test
    public void aRecordTellsItsOwnersStudyTimeTodayInMinutes() throws Exception {
        logInOutOfAGroup();
        RecyclerView records = page(studyTab(startMain()), StudyCircleFragment.class).findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> records.getAdapter().getItemCount() == 3));
        // A record's note ends with its owner's study time today, in minutes.
        assertTrue(text(records.getChildAt(0), R.id.tv_note).endsWith("今日学习25分钟"));
    }

    @Test
    public void loggedOutTheCircleShowsEmptyStatsAndThePublicRecords() throws Exception {
        MainActivity main = startMain();
        androidx.fragment.app.Fragment circle = studyTab(main);
        View mine = page(circle, StudyCircleFragment.class);
        assertEquals("0分", text(mine, R.id.tv_study_time));
        RecyclerView all = page(circle, StudyRecordFragment.class).findViewById(R.id.user_recycler_view);
        assertTrue(TestSupport.waitUntil(() -> all.getAdapter().getItemCount() == 5)); // every stage, and the footer
        // Logged out, the per-user cards are never requested, and the stats show zero.
        assertFalse(server.requests().contains("GET /learningCircles/getUserLearningCards"));
    }

    @Test
    public void aRecordsSentenceOpensItsVideoFullScreen() throws Exception {
        MainActivity main = startMain();
        RecyclerView all = page(studyTab(main), StudyRecordFragment.class).findViewById(R.id.user_recycler_view);
        assertTrue(TestSupport.waitUntil(() -> all.getAdapter().getItemCount() == 5));
        // Laying out the list gives row 0 a view so its sentence can be clicked.
        all.measure(0, 0);
        all.layout(0, 0, 1080, 1920);
        all.getChildAt(0).findViewById(R.id.tv_sentence).performClick(); // Mia's take of v2
        // Clicking a sentence opens the video list for that record's video.
        VideoListActivity list = SearchAndFollowReadTest.open(VideoListActivity.class, main);
        RecyclerView pages = list.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> SearchAndFollowReadTest.titles(pages).equals(List.of("Meeting a friend"))));
    }

    @Test
    public void thePublicCircleShowsMyStageAndALikeCounts() throws Exception {
        logInOutOfAGroup();
        // Picking the voc1 stage on the server limits the public page to records of that stage.
        StudyRoutes.chooseStage(server, "u1001", "voc1");
        MainActivity main = startMain();
        androidx.fragment.app.Fragment circle = studyTab(main);
        RecyclerView stage = page(circle, StudyRecordFragment.class).findViewById(R.id.user_recycler_view);
        assertTrue(TestSupport.waitUntil(() -> stage.getAdapter().getItemCount() == 2)); // Mia's voc1 record and the footer
        stage.measure(0, 0);
        stage.layout(0, 0, 1080, 1920);
        View row = stage.getChildAt(0);
        assertEquals("Mia", text(row, R.id.tv_nickname));
        row.findViewById(R.id.iv_praise).performClick();
        // The count changes at once on tap, before the server has answered.
        assertEquals("1人觉得很赞", text(row, R.id.tv_praise));
        assertTrue(TestSupport.waitUntil(() -> StudyRoutes.likesOf(server, "r3").contains("u1001")));
        row.findViewById(R.id.iv_praise).performClick();
        // A second tap removes the like from the server again.
        assertTrue(TestSupport.waitUntil(() -> StudyRoutes.likesOf(server, "r3").isEmpty()));
    }

    @Test
    public void thePublicTabIsNamedAfterMyStudyStage() throws Exception {
        logInOutOfAGroup();
        StudyRoutes.chooseStage(server, "u1001", "voc1");
        androidx.fragment.app.Fragment circle = studyTab(startMain());
        RecyclerView stage = page(circle, StudyRecordFragment.class).findViewById(R.id.user_recycler_view);
        assertTrue(TestSupport.waitUntil(() -> stage.getAdapter().getItemCount() == 2));
        androidx.viewpager.widget.ViewPager pager = circle.getView().findViewById(R.id.view_pager);
        // Page 1's title is built from the stage name, which is also stored as the vocabulary
        // setting.
        assertEquals("1000词以下记录", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("1000词以下", AppSettings.getVocabularySetting());
    }

    @Test
    public void showsMyDailyReportWithItsShareTargets() throws Exception {
        ShareStudyRecordActivity share = openMyReport();
        View card = share.getWindow().getDecorView();
        assertTrue(TestSupport.waitUntil(() -> "3天".equals(text(card, R.id.tv_learned_day))));
        assertEquals("2级", text(card, R.id.tv_level));
        assertEquals("同时打卡到1000-3000词学习圈", text(card, R.id.tv_share_circle));
        RecyclerView targets = share.findViewById(R.id.share_list);
        // The share targets appear after delayed work, so the looper is advanced 600 ms before
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(TestSupport.waitUntil(() -> targets.getAdapter().getItemCount() == 2));
    }

    @Test
    public void aPostedReportIsMyNewestRecordAndItsPictureOpens() throws Exception {
        logInOutOfAGroup();
        StudyRoutes.postReport(server, "u1001", "{host}/media/img/report.png");
        MainActivity main = startMain();
        RecyclerView records = page(studyTab(main), StudyCircleFragment.class).findViewById(R.id.recycler_view);
        // One more item than the usual two records and footer: the posted report is now row 0.
        assertTrue(TestSupport.waitUntil(() -> records.getAdapter().getItemCount() == 4));
        records.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        // Tapping the report's picture opens the photo viewer.
        assertEquals(PhotoViewActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void sharingMyReportPostsItsCardToTheCircleOnceCheckInIsOn() throws Exception {
        // Check-in starts off, so the first share must post nothing.
        AppSettings.setShareCircle(false);
        // The card is saved under the cache root that the app's HTTP client creates when it is
        // made; it is made once per process, so possibly during an earlier test's install.
        new java.io.File(com.selvirel.sla.utils.FileUtils.getPandaSlaRoot()).mkdirs();
        ShareStudyRecordActivity share = openMyReport();
        RecyclerView targets = share.findViewById(R.id.share_list);
        // The card is captured 500 ms after its cover and code are laid out.
        assertTrue(TestSupport.waitUntil(() -> {
            // Each poll advances the looper 100 ms, so the delayed capture runs while the test
            // waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return targets.getAdapter().getItemCount() == 2;
        }));
        targets.measure(0, 0);
        // Laying out the targets list gives it child views to click.
        targets.layout(0, 0, 1080, 400);
        // Check-in off: sharing posts nothing; switched on (and kept on): the card is posted.
        ((ViewGroup) targets.getChildAt(0)).getChildAt(0).performClick();
        // Tapping the check-in row switches check-in on and stores it.
        share.findViewById(R.id.ll_share_circle).performClick();
        assertTrue(AppSettings.getShareCircle());
        ((ViewGroup) targets.getChildAt(1)).getChildAt(0).performClick();
        // Only the share made with check-in on posts a report picture.
        assertTrue(TestSupport.waitUntil(() -> StudyRoutes.reportPicsOf(server, "u1001").size() == 1));
        String pic = StudyRoutes.reportPicsOf(server, "u1001").get(0);
        // The upload store holds exactly one file, stored under the posted picture's key.
        assertEquals(List.of(pic), new ArrayList<>(server.uploads.stored().keySet()));
        // Bytes 1 to 3 of a PNG file's signature read PNG, so this checks that the upload is a PNG
        // image.
        assertEquals("PNG", new String(server.uploads.stored().get(pic), 1, 3, java.nio.charset.StandardCharsets.US_ASCII));
    }

    /** Signed in as u1001 at the 1000-3000 words stage, my study circle's 分享 opens my daily report card. */
    private ShareStudyRecordActivity openMyReport() throws Exception {
        logInOutOfAGroup();
        // Stage voc2 is the one named in the report's check-in line.
        StudyRoutes.chooseStage(server, "u1001", "voc2");
        MainActivity main = startMain();
        View mine = page(studyTab(main), StudyCircleFragment.class);
        // Waiting for the level means the stats have loaded before the share button is tapped.
        assertTrue(TestSupport.waitUntil(() -> "当前等级：2级".equals(text(mine, R.id.tv_current_level))));
        mine.findViewById(R.id.tv_share_study).performClick();
        ShareStudyRecordActivity share = Robolectric.buildActivity(ShareStudyRecordActivity.class,
                TestSupport.nextStarted(main)).setup().get();
        return share;
    }

    /** Today's achievement card over the main screen, or null. */
    private static View achievementCard(MainActivity main) {
        // This StudyRecordFragment is the studyRecord package's achievement card, not the circle's
        // page of the same name.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.selvirel.sla.modules.studyRecord.StudyRecordFragment) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void theDaysFirstLaunchShowsTodaysAchievementsUntilClosed() throws Exception {
        logInAs("u1001");
        MainActivity main = startMain();
        View[] card = new View[1];
        assertTrue(TestSupport.waitUntil(() -> (card[0] = achievementCard(main)) != null
                && "25".equals(text(card[0], R.id.like_count_text)))); // minutes studied today
        // The card shows today's minutes studied and videos played.
        assertEquals("2", text(card[0], R.id.share_count_text)); // videos played today
        card[0].performClick();
        // Clicking the card removes it from the main screen.
        assertNull(achievementCard(main));

        // The next launch of the day shows the feed without it.
        MainActivity again = startMain();
        // Both launches request the feed, so two requests mean the second screen's startup has
        // reached the server.
        assertTrue(TestSupport.waitUntil(() -> server.requests().stream().filter("GET /feed/appFeed"::equals).count() == 2));
        // Idling runs any work still queued, so a card shown late would be caught by the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(achievementCard(again));
    }
}
