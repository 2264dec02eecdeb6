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
import android.os.Looper;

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
import unnamed.GroupChangedEvent;

/**
 * The study tab's jobs against the replacement server: joining a study group from a copied invite.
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
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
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
