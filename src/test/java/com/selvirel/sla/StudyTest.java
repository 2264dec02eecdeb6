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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selvirel.sla.modules.studyGroup.CreateGroupActivity;
import com.selvirel.sla.modules.studyGroup.FirstStepTaskActivity;
import com.selvirel.sla.modules.studyGroup.SecondStepTaskActivity;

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
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.newInstall();
        AppConfig.currentGroup = null;
        server = ReplacementServer.start();
        ApiEndpoints.baseUrl = server.baseUrl();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(GroupChangedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(GroupChangeEvent event) {
        events.add(event.type);
    }

    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the group-name form the way the app does (create, or rename with id and name). */
    private CreateGroupActivity openGroupForm(MainActivity main, String... idAndName) {
        if (idAndName.length == 0) {
            CreateGroupActivity.openActivity(main);
        } else {
            CreateGroupActivity.openActivity(main, idAndName[0], idAndName[1]);
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
    }

    private void saveName(CreateGroupActivity form, String name) {
        ((EditText) form.findViewById(R.id.et_group_name)).setText(name);
        form.findViewById(R.id.btn_save).performClick();
    }

    private void logInAs(String uuid) {
        AppSettings.setUserId(uuid);
        AppSettings.setToken(StudyRoutes.session(server, uuid));
    }

    private void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", text));
    }

    /** Starts the main screen and waits out its clipboard check; returns the dialog it shows, or null. */
    private Dialog startMainWithClipboard() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The home tab may show dialogs of its own: the group prompt is the one with its button.
        Dialog[] prompt = new Dialog[1];
        TestSupport.waitUntil(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && shown.findViewById(R.id.btn_single_sure) != null) {
                    prompt[0] = shown;
                }
            }
            return prompt[0] != null;
        });
        return prompt[0];
    }

    @Test
    public void createsAGroupAndOwnsIt() throws Exception {
        logInAs("u3001");
        CreateGroupActivity form = openGroupForm(startMain());
        saveName(form, "  晚间听力  ");
        assertTrue(TestSupport.waitUntil(form::isFinishing));
        JsonObject group = StudyRoutes.groupOf(server, "u3001");
        assertEquals("晚间听力", group.get("group_name").getAsString());
        assertEquals(group.get("id").getAsString(), AppSettings.getStudyGroup());
        assertEquals(1, AppConfig.currentGroup.getIsOwner());
        assertEquals(List.of(0), events);
    }

    @Test
    public void onlyTheOwnerRenamesTheGroup() throws Exception {
        logInAs("u1002");
        CreateGroupActivity form = openGroupForm(startMain(), "g1", "Friends 英语晨读");
        assertEquals("Friends 英语晨读", ((EditText) form.findViewById(R.id.et_group_name)).getText().toString());
        saveName(form, "改名");
        assertTrue(TestSupport.waitUntil(() -> "只有群主可以修改群组".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(form.isFinishing());

        logInAs("u1001");
        saveName(form, "Friends 晨读");
        assertTrue(TestSupport.waitUntil(form::isFinishing));
        assertEquals("Friends 晨读", StudyRoutes.groupOf(server, "u1001").get("group_name").getAsString());
        assertEquals(List.of(1), events);
    }

    /** Lays out a screen's list and returns its rows. */
    private RecyclerView rows(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private TextView rowTitle(RecyclerView list, int i) {
        return list.getChildAt(i).findViewById(R.id.tv_title);
    }

    @Test
    public void theOwnerSetsTheGroupTaskInTwoSteps() throws Exception {
        logInAs("u1001");
        AppSettings.setStudyGroup("g1");
        MainActivity main = startMain();
        FirstStepTaskActivity.openActivity(main);
        FirstStepTaskActivity first = Robolectric.buildActivity(FirstStepTaskActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView book = first.findViewById(R.id.tv_book_title);
        assertTrue(TestSupport.waitUntil(() -> "日常口语 第一册".equals(book.getText().toString())));
        RecyclerView modules = rows(first);
        assertEquals(3, modules.getAdapter().getItemCount()); // two units and the footer
        assertEquals("Meeting a friend", rowTitle(modules, 1).getText().toString());
        modules.getChildAt(1).findViewById(R.id.container).performClick();
        first.findViewById(R.id.btn_save).performClick();

        SecondStepTaskActivity second = Robolectric.buildActivity(SecondStepTaskActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        assertTrue(TestSupport.waitUntil(() -> rows(second).getAdapter().getItemCount() == 3));
        RecyclerView tasks = rows(second);
        assertEquals("切片观看2次，跟读单词5个，跟读句子5句", rowTitle(tasks, 1).getText().toString());
        tasks.getChildAt(1).findViewById(R.id.container).performClick();
        second.findViewById(R.id.btn_save).performClick();
        assertTrue(TestSupport.waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject group = StudyRoutes.groupOf(server, "u1001");
        assertEquals("t2", group.getAsJsonObject("task_info").get("id").getAsString());
        assertEquals("c2", group.getAsJsonObject("target_detail").get("chapter_id").getAsString());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutATextbookTheFirstStepSaysWhereToChooseOne() throws Exception {
        logInAs("u1002");
        MainActivity main = startMain();
        FirstStepTaskActivity.openActivity(main);
        FirstStepTaskActivity first = Robolectric.buildActivity(FirstStepTaskActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView book = first.findViewById(R.id.tv_book_title);
        assertTrue(TestSupport.waitUntil(() -> "暂未选择年级和课本".equals(book.getText().toString())));
        assertEquals("请先选择课本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinsTheGroupOfACopiedInvite() throws Exception {
        AppSettings.setPrivacyService(true);
        logInAs("u3001");
        copy("a#READ01#复制这段口令打开App加入群组");
        Dialog dialog = startMainWithClipboard();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_single_sure).performClick();
        assertTrue(TestSupport.waitUntil(() -> "g1".equals(AppSettings.getStudyGroup())));
        assertEquals("已成功加入群组", ShadowToast.getTextOfLatestToast());
        assertEquals("Friends 英语晨读", AppConfig.currentGroup.getLearnGroupInfoModel().getGroupName());
        assertEquals(1, events.size());
        assertEquals("g1", StudyRoutes.groupOf(server, "u3001").get("id").getAsString());
    }

    @Test
    public void aUserInAGroupIsToldAndStays() throws Exception {
        AppSettings.setPrivacyService(true);
        logInAs("u1003");
        copy("a#READ01#x");
        startMainWithClipboard().findViewById(R.id.btn_single_sure).performClick();
        assertTrue(TestSupport.waitUntil(() -> "已经有其他学习群组".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("g2", StudyRoutes.groupOf(server, "u1003").get("id").getAsString());
        assertTrue(events.isEmpty());
    }

    @Test
    public void noPromptWithoutConsentOrWithoutAKnownCode() throws Exception {
        logInAs("u3001");
        copy("a#READ01#x");
        assertNull(startMainWithClipboard());
        assertFalse(server.requests().contains("GET /learningGroups/getGroupInfoByGroupCode"));

        AppSettings.setPrivacyService(true);
        copy("a#NOPE99#x");
        assertNull(startMainWithClipboard());
        assertTrue(server.requests().contains("GET /learningGroups/getGroupInfoByGroupCode"));
    }
}
