/*
 * Runs the app under Robolectric against a local HTTP server that setUp starts and points
 * ApiEndpoints.baseUrl at. The tests exercise the comment sheet over the home feed's first video
 * and the follow-read screen reached from that feed. Most tests sign in and call openHome, which
 * fills main, home and item. They then show CommentDialogFragment through showComments or start
 * VideoSentenceAudioActivity through followReadFromTheFeed, and check both the rendered rows and
 * what the server stored or received. Posted work on the paused main looper is run with idle,
 * while server responses are awaited through TestSupport.waitUntil.
 */
package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.CommentModel;
import com.selvirel.sla.modules.audio.VideoSentenceAudioActivity;
import com.selvirel.sla.modules.comment.CommentDialogFragment;
import com.selvirel.sla.modules.home.HomeVideoFragment;
import com.selvirel.sla.modules.main.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import replacement.ReplacementServer;
import unnamed.AdapterContext;
import unnamed.ApiEndpoints;
import unnamed.AppConfig;

/**
 * Comments on a video and follow-reading a feed video's sentence into a voice or text comment
 * from the home feed, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    /**
     * A fresh server per test, stopped in tearDown; its uploads and requests let tests check what
     * the app actually sent.
     */
    private ReplacementServer server;
    /**
     * Kept so tearDown can destroy the main screen; it stays null in the authorize test, which
     * never opens it.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    /**
     * The feed fragment found by openHome; showComments and the reflection check at the end of the
     * follow-read test read from it.
     */
    private HomeVideoFragment home;
    /**
     * Item view of feed position 0, bound only after openHome's layout pass.
     */
    private View item;
    /**
     * Set by followReadFromTheFeed; a test that destroys the screen itself nulls it so tearDown
     * does not destroy it twice.
     */
    private ActivityController<VideoSentenceAudioActivity> audioController;

    @Before
    public void setUp() {
        TestSupport.newInstall();
        server = ReplacementServer.start();
        // Set before any screen is built, so every request the app makes in a test goes to this
        // test's server.
        ApiEndpoints.baseUrl = server.baseUrl();
        AppConfig.allowMobilePlay = false;
        TestSupport.playableFeed(server);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl().replace("/v1", "") + "/media/audio/cm2.mp3"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected Wi-Fi network to any code that asks ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // Screens are torn down before the server stops, the audio screen first since it was
        // opened over the main one.
        if (audioController != null) {
            audioController.pause().stop().destroy();
        }
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
        server.stop();
    }

    private void logInAs(String uuid) {
        TestSupport.logInAs(server, uuid);
    }

    private static void idle(long ms) {
        // Runs the main-looper tasks due within the next ms milliseconds and advances the looper
        // clock by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the main screen, whose home tab plays the feed's first video ("Weekend plans", v4). */
    private void openHome() throws InterruptedException {
        // setup() takes the activity through create, start, postCreate, resume and visible.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // The first child of MainFragment is cast to HomeVideoFragment; if no MainFragment is
        // attached, home stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                home = (HomeVideoFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        RecyclerView list = home.getView().findViewById(R.id.recycler);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0));
        // Measuring and laying out at 1080x1920 makes the list bind holders for visible positions;
        // without it findViewHolderForAdapterPosition below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Any dialog that opening the main screen left showing is dismissed, so it does not sit
        // over the feed the tests tap.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing()) {
                shown.dismiss();
            }
        }
        idle(300);
        item = list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The comment texts of a comment list, newest first, and its footer's message last. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Iterates a copy of the adapter's items. Any row that is not a CommentModel is cast to
        // FooterModel, so another row type throws ClassCastException. A null footer message comes
        // out as "null".
        for (BaseModel row : new ArrayList<>(((AdapterContext) list.getAdapter()).getItems())) {
            out.add(row instanceof CommentModel ? ((CommentModel) row).getComment().getCommentUnify().getContent()
                    : String.valueOf(((com.selvirel.sla.model.FooterModel) row).getMessage()));
        }
        return out;
    }

    /**
     * The same layout pass as openHome, for lists shown later; call it before reading holders by
     * position.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Types text into the input dialog that is showing and sends it. */
    private static void send(String text) {
        // Takes the most recently created dialog, so call this right after the tap that opens the
        // input.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
    }

    private CommentDialogFragment showComments() throws InterruptedException {
        // Nothing in the app shows the comment sheet: it is shown over the feed the way it reads
        // its argument, for the video playing there.
        CommentDialogFragment sheet = new CommentDialogFragment();
        Bundle args = new Bundle();
        // The sheet receives the feed video at position 0 under the "videoInfo" key.
        args.putSerializable("videoInfo", home.getVideoInfoAt(0));
        sheet.setArguments(args);
        sheet.show(main.getSupportFragmentManager(), "comments");
        // Lets the fragment transaction commit and the sheet's view be created before callers read
        // getView().
        idle(100);
        return sheet;
    }

    @Test
    public void readsListensToAndWritesCommentsOnTheFeedsVideo() throws Exception {
        logInAs("u1001");
        openHome();
        CommentDialogFragment sheet = showComments();
        RecyclerView list = sheet.getView().findViewById(R.id.recycler_view);
        // Three items means two comments plus the footer, which rows lists last.
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3));
        assertEquals(List.of("What are you doing this weekend?", "Great clip, easy to follow!", "已加载全部"), rows(list));
        layOut(list);

        // The voice comment plays and the feed's video pauses for it.
        assertFalse(HomeVideoFragment.paused);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_audio).performClick();
        idle(100);
        assertTrue(HomeVideoFragment.paused);

        // The sheet's input bar is its last view (the rows hold views of the same id).
        android.view.ViewGroup root = (android.view.ViewGroup) sheet.getView();
        // The input bar is found by position because findViewById would return the first match
        // inside a row.
        root.getChildAt(root.getChildCount() - 1).performClick();
        send("Nice weekend!");
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4));
        assertEquals("Nice weekend!", rows(list).get(0));
        // The title counts comments only: four items with the footer give 评论3.
        assertEquals("评论3", ((android.widget.TextView) sheet.getView().findViewById(R.id.tv_title)).getText().toString());
    }

    /** Signed in with the microphone granted, the feed's 跟读 opens; its three takes are listed. */
    private VideoSentenceAudioActivity followReadFromTheFeed() throws InterruptedException {
        logInAs("u1001");
        // Microphone access is granted before the tap, so the screen opens rather than asking for
        // it.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openHome();
        item.findViewById(R.id.ll_speak).performClick();
        // Robolectric records started intents without launching them, so the test builds the audio
        // screen from the recorded intent itself.
        Intent intent = TestSupport.nextStarted(main);
        assertEquals(VideoSentenceAudioActivity.class.getName(), intent.getComponent().getClassName());
        audioController = Robolectric.buildActivity(VideoSentenceAudioActivity.class, intent).setup();
        RecyclerView list = audioController.get().findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3));
        return audioController.get();
    }

    private static void touch(View view, int action) {
        touch(view, action, 10);
    }

    private static void touch(View view, int action, float y) {
        // MotionEvent.obtain(downTime, eventTime, action, x, y, metaState). x is fixed at 10 and y
        // defaults to 10, inside the view; each event is stamped with the current uptime.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void followReadsTheFeedsSentenceAndPostsTheRecordingAsAVoiceComment() throws Exception {
        VideoSentenceAudioActivity audio = followReadFromTheFeed();
        RecyclerView list = audio.findViewById(R.id.recycler_view);

        View hold = audio.findViewById(R.id.tv_imitate);
        touch(hold, MotionEvent.ACTION_DOWN);
        // The hold lasts 1200 ms of real time plus 100 ms of looper time. This clears the
        // one-second minimum that the too-short test shows being rejected.
        Thread.sleep(1200);
        idle(100);
        touch(hold, MotionEvent.ACTION_UP);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4));
        // The recording went to the file store and is posted as a voice comment on the sentence.
        assertEquals(1, server.uploads.stored().size());
        String key = server.uploads.stored().keySet().iterator().next();
        // The stored bytes begin with the RIFF container header.
        assertEquals("RIFF", new String(server.uploads.stored().get(key), 0, 4, java.nio.charset.StandardCharsets.US_ASCII));
        com.selvirel.sla.model.WordImitateInfoModel mine = ((CommentModel) ((AdapterContext) list.getAdapter()).getItem(0)).getComment().getCommentUnify();
        assertEquals(3, mine.getStyle());
        assertEquals("What are you doing this weekend?", mine.getContent());
        assertTrue(mine.getUrl(), mine.getUrl().endsWith(key));
        // Listed at an address that serves the recording, so tapping it plays it.
        try (java.io.InputStream played = new java.net.URL(mine.getUrl()).openStream()) {
            org.junit.Assert.assertArrayEquals(server.uploads.stored().get(key), played.readAllBytes());
        }
        assertEquals("群组跟读  3", ((android.widget.TextView) audio.findViewById(R.id.tv_comment_count)).getText().toString());

        // The keyboard switches the button to a text comment.
        audio.findViewById(R.id.iv_key_board).performClick();
        touch(hold, MotionEvent.ACTION_DOWN);
        touch(hold, MotionEvent.ACTION_UP);
        send("My turn tomorrow");
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 5));
        assertEquals("My turn tomorrow", rows(list).get(0));

        // Closing the screen hands the feed its player back, looping again.
        audioController.pause().stop().destroy();
        audioController = null;
        // The player is read by reflection from the private field "player"; renaming that field
        // breaks this test.
        java.lang.reflect.Field field = HomeVideoFragment.class.getDeclaredField("player");
        field.setAccessible(true);
        assertTrue(com.selvirel.sla.video.CommonPlayerManager.getCurrentPlayer(
                (com.selvirel.sla.video.CommonPlayerManager) field.get(home)).isLooping());
    }

    @Test
    public void grantingCameraAndMicrophoneForFollowUpRecordingClosesTheScreen() {
        // Nothing in the app opens it: it is started the way the manifest declares it, with a video.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.selvirel.sla.modules.followUpVideo.AuthorizeActivity.class);
        com.selvirel.sla.modules.followUpVideo.AuthorizeActivity authorize =
                Robolectric.buildActivity(com.selvirel.sla.modules.followUpVideo.AuthorizeActivity.class, intent).setup().get();
        // Robolectric records the permission request made during setup, including its request
        // code.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(authorize).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS),
                List.of(asked.requestedPermissions));
        assertFalse(authorize.isFinishing());

        // Granting the same permissions to the application keeps any later permission check
        // consistent with the result delivered next.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric shows no system permission dialog, so the result is delivered by calling the
        // callback directly, with one PERMISSION_GRANTED per requested permission.
        authorize.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_GRANTED,
                        android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(authorize.isFinishing());
    }

    /** A hold under a second is dropped; one slid up before release is cancelled: neither is posted. */
    @Test
    public void aTooShortOrCancelledRecordingIsNotPosted() throws Exception {
        VideoSentenceAudioActivity audio = followReadFromTheFeed();
        RecyclerView list = audio.findViewById(R.id.recycler_view);
        View hold = audio.findViewById(R.id.tv_imitate);
        // A press and release with no time between them is under the one-second minimum.
        touch(hold, MotionEvent.ACTION_DOWN);
        touch(hold, MotionEvent.ACTION_UP);
        idle(100);
        assertEquals("跟读不小于1秒", ShadowToast.getTextOfLatestToast());

        touch(hold, MotionEvent.ACTION_DOWN);
        Thread.sleep(1200);
        // Moving to y = -150 takes the finger above the view's top edge, and it is released there.
        touch(hold, MotionEvent.ACTION_MOVE, -150);
        touch(hold, MotionEvent.ACTION_UP, -150);
        idle(500);
        assertEquals("跟读已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(server.uploads.stored().isEmpty());
        assertFalse(server.requests().contains("POST /social/addComment"));
        // Still only the three takes: neither attempt added a row.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** The row's own view (inside the holder's container). */
    private static View row(RecyclerView list, int position) {
        return ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(0);
    }

    private static void tapText(View view, String text) {
        // contentEquals compares the CharSequence by content. The walk clicks every TextView whose
        // text matches, not just the first one found.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                tapText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Only its author may delete a comment (long press, 删除); others like it; both are kept by the server. */
    @Test
    public void theAuthorDeletesTheirCommentAndAnotherUserLikesOne() throws Exception {
        logInAs("u1002");
        openHome();
        CommentDialogFragment sheet = showComments();
        RecyclerView list = sheet.getView().findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3));
        layOut(list);
        // Row 0 is not this user's comment, so it offers no long press.
        assertFalse(row(list, 0).isLongClickable());
        row(list, 0).findViewById(R.id.iv_praise).performClick();
        assertTrue(TestSupport.waitUntil(() -> server.requests().contains("POST /social/likeComment")));

        row(list, 1).performLongClick();
        // The text 删除 is searched for in the dialog opened by the long press, through its window's
        // decor view.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2));
        // Two items are left: one comment and the footer, so the title reads 评论1.
        assertEquals("评论1", ((android.widget.TextView) sheet.getView().findViewById(R.id.tv_title)).getText().toString());

        sheet.dismiss();
        // The sheet is shown again and loads from the server, so the like and the deletion below
        // must have been kept there.
        RecyclerView again = showComments().getView().findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitUntil(() -> again.getAdapter().getItemCount() == 2));
        CommentModel liked = (CommentModel) ((AdapterContext) again.getAdapter()).getItem(0);
        assertEquals("What are you doing this weekend?", liked.getComment().getCommentUnify().getContent());
        assertTrue(liked.isPraised());
        assertEquals(1, liked.getComment().getLikeCount());
    }
}
