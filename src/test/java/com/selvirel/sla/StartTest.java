/*
 * Drives the app's launch path with Robolectric against a ReplacementServer. Each test starts from
 * TestSupport's new-install state and a freshly started server whose base URL is written into
 * ApiEndpoints. The server is stopped after the test. Each next activity is built by hand from the
 * Intent the previous one started: splash, then guide, then intro video, then MainActivity. The
 * AppSettings flags for privacy consent and first course both pick the path and are checked as
 * results. The last test reads ForegroundDetector's private listener list by reflection to follow
 * MainActivity's registration across its lifecycle.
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
import android.widget.TextView;

import com.selvirel.sla.modules.course.CourseVideoPlayActivity;
import com.selvirel.sla.modules.course.GuideCourseActivity;
import com.selvirel.sla.modules.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import replacement.ReplacementServer;
import unnamed.ApiEndpoints;
import unnamed.AppSettings;

/**
 * The app's start from the launcher: privacy consent, the first-run guide and intro video, and
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Started in newInstall and stopped in stopServer, so each test has its own server.
     */
    private ReplacementServer server;

    @Before
    public void newInstall() {
        // Tests that need a later launch set their AppSettings flags after this reset, before
        // building the splash.
        TestSupport.newInstall();
        server = ReplacementServer.start();
        // ApiEndpoints.baseUrl is static, so it must point at this test's server before any
        // activity is built. Otherwise requests would still go to the previous test's address.
        ApiEndpoints.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstLaunchAgreesAndGoesThroughGuideAndIntroToMain() throws Exception {
        // setup() runs the activity through create, start and resume, so the consent dialog shown
        // at launch is already the latest dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView terms = dialog.findViewById(R.id.title_text);
        assertTrue(terms.getText().toString().contains("《隐私保持协议》"));

        // Accepting both dismisses the dialog and stores consent; the next assertions check each
        // effect.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppSettings.getPrivacyService());

        Intent guideIntent = TestSupport.nextStarted(splash);
        assertEquals(GuideCourseActivity.class.getName(), guideIntent.getComponent().getClassName());
        // Building from the started Intent passes on whatever extras the splash put in it.
        GuideCourseActivity guide = Robolectric.buildActivity(GuideCourseActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.tv_know).performClick();
        // Tapping tv_know finishes the guide as well as starting the video screen.
        assertTrue(guide.isFinishing());

        Intent videoIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(CourseVideoPlayActivity.class.getName(), videoIntent.getComponent().getClassName());
        // The shadow media player only plays data sources registered beforehand, so this must come
        // before the video activity is built. The MediaInfo gives a 1000 ms duration and a 0 ms
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.selvirel.sla/2131623938"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        CourseVideoPlayActivity video = Robolectric.buildActivity(CourseVideoPlayActivity.class, videoIntent).setup().get();
        assertFalse(video.findViewById(R.id.finish_layout).isShown());
        // Advancing the main looper 1500 ms passes the 1000 ms duration above, so playback
        // completes and the finish layout is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(video.findViewById(R.id.finish_layout).isShown());
        video.findViewById(R.id.tv_know).performClick();
        // Acknowledging the finished intro clears the first-course flag, so later launches skip
        // the guide.
        assertFalse(AppSettings.getIsFirstCourse());

        Intent mainIntent = shadowOf(video).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        assertNotNull(main.findViewById(R.id.ll_tabs));
    }

    @Test
    public void firstLaunchLeavesNoSplashBehindTheGuide() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent guideIntent = TestSupport.nextStarted(splash);
        assertEquals(GuideCourseActivity.class.getName(), guideIntent.getComponent().getClassName());
        // The splash must finish, so going back from the guide cannot return to it. The finish is
        // waited for because it need not have happened by the time the guide's Intent is seen.
        assertTrue(TestSupport.waitUntil(splash::isFinishing));
    }

    @Test
    public void refusingThePrivacyTermsLeavesTheApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // exitStatusOf runs the cancel click and returns the process exit status it caused;
        // refusing must exit with status 0.
        assertEquals(0, TestSupport.exitStatusOf(() -> dialog.findViewById(R.id.btn_cancel).performClick()));
        assertFalse(AppSettings.getPrivacyService());
        // Refusal stores no consent and starts no screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchGoesStraightToMain() throws Exception {
        // Setting both flags before the splash is built makes this a later launch, so no consent
        // dialog appears.
        AppSettings.setPrivacyService(true);
        AppSettings.setIsFirstCourse(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());

        Intent next = TestSupport.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(TestSupport.waitUntil(splash::isFinishing));
    }

    /** The main screen, once closed, is no longer told when the app comes back to the foreground. */
    @Test
    public void aClosedMainScreenIsNoLongerToldOfTheForeground() throws Exception {
        AppSettings.setPrivacyService(true);
        AppSettings.setIsFirstCourse(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = TestSupport.nextStarted(splash);
        // listeners is a private field, so it is read by reflection from the singleton instance.
        java.lang.reflect.Field field = ForegroundDetector.class.getDeclaredField("listeners");
        field.setAccessible(true);
        java.util.List<?> listeners = (java.util.List<?>) field.get(ForegroundDetector.getInstance());
        // The count is taken after the splash has run, so the difference below is MainActivity's
        // own registration alone.
        int before = listeners.size();
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals(before + 1, listeners.size());
        // Running the controller through pause, stop and destroy must remove the listener that
        // setup added.
        main.pause().stop().destroy();
        assertEquals(before, listeners.size());
    }
}
