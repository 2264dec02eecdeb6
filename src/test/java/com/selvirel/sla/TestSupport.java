package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selvirel.sla.modules.login.LoginActivity;
import com.selvirel.sla.ui.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;
import replacement.StudyRoutes;
import unnamed.AppSettings;
import unnamed.PreferencesManager;

/**
 * What the app tests share: a clean install, and waiting for work that the app hands to other
 * threads (the splash's pool thread, OkHttp's calls) and then back to the main thread.
 */
final class TestSupport {

    /** The preferences singleton outlives each test's application: every test starts as a new install. */
    static void newInstall() {
        PreferencesManager.getInstance().getPreferences().edit().clear().commit();
        // The microphone gives silence at about 16 kHz mono 16-bit, as a device does, rather
        // than as fast as it is read.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                pace(sizeInBytes);
                return sizeInBytes;
            }

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                pace(sizeInShorts * 2);
                return sizeInShorts;
            }
        });
    }

    private static void pace(int bytes) {
        try {
            Thread.sleep(Math.max(1, bytes / 32));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The feed's four video streams at the server's addresses: nine seconds each, showing a picture at once. */
    static void playableFeed(ReplacementServer server) {
        String host = server.baseUrl().replace("/v1", "");
        for (String v : new String[]{"v1", "v2", "v3", "v4"}) {
            ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(9000, 0);
            media.scheduleInfoAtOffset(10, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host + "/media/" + v + ".m3u8"), media);
        }
    }

    static boolean waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /**
     * Logs in the user with that phone the way the app does: main's login opens the login screen,
     * which asks the server for a new check code and is done once the code is entered.
     */
    static void logIn(BaseActivity main, ReplacementServer server, String phone) throws InterruptedException {
        String earlier = server.checkCodeFor(phone);
        main.login();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.tv_verify_code).performClick();
        assertTrue(waitUntil(() -> server.checkCodeFor(phone) != null && !server.checkCodeFor(phone).equals(earlier)));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.checkCodeFor(phone));
        assertTrue(waitUntil(login::isFinishing));
    }

    /** Logs out the way the app does: the mine tab's settings, 退出登录, and the dialog's confirm. */
    static void logOut(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.tv_tab_mine).performClick();
        main.findViewById(R.id.iv_setting).performClick();
        Robolectric.buildActivity(com.selvirel.sla.modules.setting.SettingsActivity.class, nextStarted(main))
                .setup().get().findViewById(R.id.btn_logout).performClick();
        ((android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.action_dialog_linearlayout)).getChildAt(1).performClick();
    }

    /** Signs that user in as an earlier login would have left them: their id and a live session. */
    static void logInAs(ReplacementServer server, String uuid) {
        AppSettings.setUserId(uuid);
        AppSettings.setToken(StudyRoutes.session(server, uuid));
    }

    /** Runs step, which may end the app by System.exit; returns the exit status (-1: it did not exit). */
    static int exitStatusOf(Step step) throws Exception {
        SecurityManager previous = System.getSecurityManager();
        int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            step.run();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        return exitStatus[0];
    }

    interface Step {
        void run() throws Exception;
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Records what a callback heard ("null" for a call with none); done once either side has been called. */
    static class Result extends unnamed.FileCallback {
        volatile Object success, failure;
        volatile int progress = -1;

        @Override
        public void onSuccess(Object data) {
            success = data == null ? "null" : data;
        }

        @Override
        public void onFailure(Object error) {
            failure = error == null ? "null" : error;
        }

        boolean done() {
            return success != null || failure != null;
        }
    }
}
