/*
 * Drives the app's upload flows end to end under Robolectric against a ReplacementServer started
 * fresh for each test: picking a video and uploading it from the mine tab, saving and reopening
 * drafts, submitting raw videos through UploadFileManagerService, and calling OssUploader
 * directly. Helpers walk the screens in the order a user would: open an activity, read the intent
 * it started with TestSupport.nextStarted, and build the next activity from that intent. A
 * ContentProvider registered under the "media" authority stands in for the device's media store,
 * so the pickers list only the files a test inserts. Results are checked on the server's stored
 * uploads and submissions, on the shared DbManager tables, on ResourceCache and on toasts. The
 * last tests exercise ResourceCache's study-word counting, which also persists through DbManager.
 */
package com.selvirel.sla;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selvirel.sla.cache.ResourceCache;
import com.selvirel.sla.model.UploadRawModel;
import com.selvirel.sla.oss.OssUploader;
import com.selvirel.sla.service.UploadFileManagerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import replacement.ReplacementServer;
import unnamed.ApiEndpoints;
import unnamed.DbManager;

/**
 * Uploads (OSS and VOD against the replacement server), drafts, raw-video submissions and the
 * local database.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * Phone number most tests sign in with; the saved-draft test uses another number whose account
     * already has works.
     */
    private static final String PHONE = "13800002222";
    /**
     * Started in setUp and stopped in tearDown; several tests also stop it early so that uploads
     * fail.
     */
    private ReplacementServer server;
    /**
     * The controller is kept and not just the activity so that myUploads can pause and resume it
     * and tearDown can destroy it.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> app;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.newInstall();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The server has to be running and ApiEndpoints.baseUrl pointed at it before the activity
        // is built, or the main screen's first requests would go elsewhere.
        server = ReplacementServer.start();
        ApiEndpoints.baseUrl = server.baseUrl();
        app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        // Static flag that lives across tests; resetting it keeps one test's unfinished upload
        // from changing how the mine tab behaves in the next.
        com.selvirel.sla.modules.mine.MineFragment.uploading = false;
        // A pending upload left by an earlier test would otherwise head the uploads list and be
        // picked up by UploadFileManagerService.
        ResourceCache.getInstance().setPendingUpload(null);
        // The database helper and the cache outlive each test's application.
        DbManager.getInstance().getWritableDatabase().delete("tb_raw_video", null, null);
        DbManager.getInstance().getWritableDatabase().delete("tb_draft_video", null, null);
    }

    @After
    public void tearDown() {
        // Its fragments leave the process-wide EventBus with it.
        app.destroy();
        // Runs after the activity is destroyed, so the app's teardown still happens while the
        // server is up.
        server.stop();
    }

    private void logIn() throws InterruptedException {
        logIn(PHONE);
    }

    private void logIn(String phone) throws InterruptedException {
        TestSupport.logIn(main, server, phone);
    }

    /**
     * Writes size bytes that follow a fixed pattern, i * 31 truncated to a byte (i = 9 gives 279,
     * stored as 23), so the byte-for-byte comparisons with the server's copy would catch reordered
     * or truncated data; the file is placed in the app's cache directory.
     */
    private static File video(String name, int size) throws Exception {
        File file = new File(main().getCacheDir(), name);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 31);
        }
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * Returns the Robolectric application context, which the static helpers use because they
     * cannot reach the main field.
     */
    private static android.content.Context main() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** The device's media store as the pickers query it: a files table the test fills. */
    public static class MediaStoreProvider extends android.content.ContentProvider {
        /**
         * An in-memory database created in onCreate, so each provider instance starts with an
         * empty files table.
         */
        private android.database.sqlite.SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = android.database.sqlite.SQLiteDatabase.create(null);
            // The columns are the MediaStore file columns the pickers query; mediaVideo fills each
            // of them for every row it inserts.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER,"
                    + " _display_name TEXT, duration INTEGER, media_type INTEGER, _size INTEGER, mime_type TEXT)");
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                             String[] args, String sort) {
            // Hands the caller's projection, selection and sort straight to SQLite, so the
            // pickers' own filters (media type, duration and so on) are applied to the rows as
            // inserted.
            return db.query("files", projection, selection, args, null, null, sort);
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // The new row id from SQLite is appended to the caller's URI, in the same way a
            // content URI for a media item is formed.
            return android.content.ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** A video file of that size and duration, listed in the media store. */
    private static File mediaVideo(String name, int size, int durationMs) throws Exception {
        // Creates the file first so that the path stored in _data points at real bytes when an
        // upload reads it.
        File file = video(name, size);
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("_data", file.getPath());
        // date_added is stored in seconds and duration in milliseconds; for example 20_000 means a
        // 20-second clip.
        row.put("date_added", System.currentTimeMillis() / 1000);
        row.put("_display_name", name);
        row.put("duration", durationMs);
        row.put("media_type", android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        row.put("_size", size);
        row.put("mime_type", "video/mp4");
        // MediaStore.Files.getContentUri("external") resolves to the "media" authority that setUp
        // registered MediaStoreProvider under, so this row goes into the test's table.
        main().getContentResolver().insert(android.provider.MediaStore.Files.getContentUri("external"), row);
        return file;
    }

    /** Lays the list out and returns its row at that position. */
    private static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Measuring with a zero spec and then laying out at 1080×1920 makes the RecyclerView bind
        // its visible rows; findViewByPosition returns null for any position that was not laid
        // out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) throws InterruptedException {
        // Asserts the component of the intent the from-activity started, then builds the activity
        // from that same intent so its extras reach the new screen.
        Intent intent = TestSupport.nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Mine → upload → the picked video in the grid → its preview → "next" → the upload form. */
    private com.selvirel.sla.modules.upload.UploadActivity uploadFormFor(File file) throws Exception {
        // Each step depends on the previous screen: the picker is built from the intent the upload
        // button starts, the preview from the picker's intent, and the form from the preview's.
        main.findViewById(R.id.tv_tab_mine).performClick();
        main.findViewById(R.id.fl_upload).performClick();
        com.selvirel.sla.modules.upload.PhotoListActivity picker =
                next(main, com.selvirel.sla.modules.upload.PhotoListActivity.class);
        androidx.recyclerview.widget.RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // The grid fills asynchronously from the media store; it must hold exactly one item, so
        // each test registers only one video.
        assertTrue(TestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 1));
        row(grid, 0).findViewById(R.id.thumbnail).performClick();
        com.selvirel.sla.modules.upload.VideoPlayActivity preview =
                next(picker, com.selvirel.sla.modules.upload.VideoPlayActivity.class);
        preview.findViewById(R.id.btn_next_step).performClick();
        return next(preview, com.selvirel.sla.modules.upload.UploadActivity.class);
    }

    /** Back on the main screen, mine → the uploads row, once it reads "我的上传(count)" → my uploads. */
    private com.selvirel.sla.modules.mine.UploadListActivity myUploads(int count) throws InterruptedException {
        // Takes the main activity through its pause and resume callbacks again after the screens
        // that were opened over it.
        app.pause().resume();
        main.findViewById(R.id.tv_tab_mine).performClick();
        androidx.recyclerview.widget.RecyclerView rows = main.findViewById(R.id.rv_jump);
        android.view.View[] uploads = new android.view.View[1];
        assertTrue(TestSupport.waitUntil(() -> {
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                android.view.View row = row(rows, i);
                // The label is built from the expected count; for count 1 it must read "我的上传(1)".
                // Rows not laid out yet come back null and are skipped until a later poll.
                if (row != null && ("我的上传(" + count + ")").equals(text(row, R.id.name_text))) {
                    uploads[0] = row;
                }
            }
            return uploads[0] != null;
        }));
        // The click goes to the row's item_layout child and not to the row itself, since that is
        // the view with the listener.
        uploads[0].findViewById(R.id.item_layout).performClick();
        return next(main, com.selvirel.sla.modules.mine.UploadListActivity.class);
    }

    /** The list of my uploads once it holds count rows (the footer among them). */
    private static androidx.recyclerview.widget.RecyclerView rowsOf(android.app.Activity mine, int count)
            throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView list = mine.findViewById(R.id.recycler_view);
        // The count includes the footer row, which is why callers ask for one more than the number
        // of uploads: myUploads(1) pairs with rowsOf(..., 2).
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == count));
        return list;
    }

    /** The next start of the upload service, passing over other services the app started. */
    private static Intent uploadService() {
        Intent next;
        do {
            // Every call removes an intent from Robolectric's queue of started services, so
            // services skipped here are gone and a second call only sees starts made after this
            // one.
            next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (next != null && !UploadFileManagerService.class.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    private static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aPickedVideoIsUploadedFromMineWithItsProgressShown() throws Exception {
        logIn();
        // A 20-second clip of 1.5 MB.
        File file = mediaVideo("trip.mp4", 1_500_000, 20_000);
        com.selvirel.sla.modules.upload.UploadActivity form = uploadFormFor(file);
        ((EditText) form.findViewById(R.id.edit_text)).setText("我的旅行");
        // The upload starts from the form and its progress shows on the main screen, which is why
        // the progress view is looked up on main.
        form.findViewById(R.id.btn_upload).performClick();

        android.view.View progress = main.findViewById(R.id.upload_progress);
        // Checked straight after the click: the progress bar must already be visible before any
        // upload work completes.
        assertEquals(android.view.View.VISIBLE, progress.getVisibility());
        assertTrue(TestSupport.waitUntil(() -> progress.getVisibility() == android.view.View.GONE));
        Map<String, byte[]> stored = server.uploads.stored();
        assertEquals(1, stored.size());
        // The one stored object must equal the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(file.toPath()), stored.values().iterator().next());
        assertEquals("上传成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The new upload is row 0 of two, the other being the footer.
        android.view.View upload = row(rowsOf(myUploads(1), 2), 0);
        assertEquals("我的旅行", text(upload, R.id.title_text));
        assertEquals("暂无封面\n视频审核中", text(upload, R.id.status_text));
    }

    /** name, url and original_url of the drafts stored for the signed-in user. */
    /**
     * Whether the failed upload's toast was shown. The main screen's own refresh, failing on the
     * stopped server too, reuses the one toast after it, so each queued task is run and checked.
     */
    private static boolean draftToastShown() throws InterruptedException {
        // Up to 400 rounds with a 25 ms sleep between them, so at least about ten seconds of
        // waiting before giving up.
        for (int i = 0; i < 400; i++) {
            while (!shadowOf(android.os.Looper.getMainLooper()).isIdle()) {
                // Runs the main looper one task at a time and checks the toast after each one,
                // because a later task can replace the latest toast's text before the queue goes
                // idle.
                shadowOf(android.os.Looper.getMainLooper()).runOneTask();
                if ("上传失败\n已存为草稿".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())) {
                    return true;
                }
            }
            Thread.sleep(25);
        }
        return false;
    }

    /**
     * Each array holds the three columns in query order: index 0 is the title, 1 the path of the
     * stored copy and 2 the path of the picked file, as the draft tests read them.
     */
    private static List<String[]> drafts() {
        List<String[]> out = new java.util.ArrayList<>();
        try (android.database.Cursor c = DbManager.getInstance().getReadableDatabase().rawQuery(
                "SELECT name, url, original_url FROM tb_draft_video WHERE user_d = ?",
                new String[]{unnamed.AppSettings.getUserId()})) {
            while (c.moveToNext()) {
                out.add(new String[]{c.getString(0), c.getString(1), c.getString(2)});
            }
        }
        return out;
    }

    @Test
    public void aDraftKeepsACopyOfTheVideoAndItsTitleAndUploadsNothing() throws Exception {
        logIn();
        File file = mediaVideo("draft.mp4", 40_000, 5_000);
        com.selvirel.sla.modules.upload.UploadActivity form = uploadFormFor(file);
        ((EditText) form.findViewById(R.id.edit_text)).setText(" 草稿一 ");
        // Saving a draft leaves the form for the main screen, which the next assertion checks.
        form.findViewById(R.id.btn_draft).performClick();

        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(form).getComponent().getClassName());
        List<String[]> drafts = drafts();
        assertEquals(1, drafts.size());
        // The title typed with spaces at both ends is stored trimmed: " 草稿一 " becomes "草稿一".
        assertEquals("草稿一", drafts.get(0)[0]);
        assertEquals(file.getPath(), drafts.get(0)[2]);
        // url names a different file from original_url but holds the same bytes, so the draft does
        // not depend on the picked file staying in place.
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(drafts.get(0)[1]).toPath()));
        assertTrue(server.uploads.stored().isEmpty());
    }

    @Test
    public void aSavedDraftIsShownFirstInMyUploadsAndOpensForUpload() throws Exception {
        // This account comes with two works on the replacement server, so with the draft the
        // uploads row reads 3.
        logIn("13800000001");
        com.selvirel.sla.modules.upload.UploadActivity form = uploadFormFor(mediaVideo("mine.mp4", 40_000, 5_000));
        ((EditText) form.findViewById(R.id.edit_text)).setText("我的草稿");
        form.findViewById(R.id.btn_draft).performClick();

        // Lily's two works and the draft.
        com.selvirel.sla.modules.mine.UploadListActivity mine = myUploads(3);
        // Four rows: the draft at position 0, the two works, and the footer.
        android.view.View draft = row(rowsOf(mine, 4), 0);
        assertEquals("我的草稿", text(draft, R.id.title_text));
        assertEquals("草稿", text(draft, R.id.status_text)); // not rejected, and not posted on a date
        // Hiding time_text here tells a draft row apart from a posted work.
        assertEquals(android.view.View.GONE, draft.findViewById(R.id.time_text).getVisibility());

        // Tapping the draft's fl_raw area goes through the same preview and form as a freshly
        // picked video.
        draft.findViewById(R.id.fl_raw).performClick();
        com.selvirel.sla.modules.upload.VideoPlayActivity preview =
                next(mine, com.selvirel.sla.modules.upload.VideoPlayActivity.class);
        preview.findViewById(R.id.btn_next_step).performClick();
        com.selvirel.sla.modules.upload.UploadActivity again =
                next(preview, com.selvirel.sla.modules.upload.UploadActivity.class);
        // The reopened form is filled with the draft's saved title.
        assertEquals("我的草稿", ((EditText) again.findViewById(R.id.edit_text)).getText().toString());
    }

    @Test
    public void aFailedUploadIsKeptAsADraft() throws Exception {
        logIn();
        File file = mediaVideo("lost.mp4", 30_000, 5_000);
        com.selvirel.sla.modules.upload.UploadActivity form = uploadFormFor(file);
        ((EditText) form.findViewById(R.id.edit_text)).setText("断网");
        // The server is stopped after the form is built and before the click, so only the upload
        // request itself fails.
        server.stop();
        form.findViewById(R.id.btn_upload).performClick();

        assertTrue(draftToastShown());
        assertEquals(1, drafts().size());
        assertEquals("断网", drafts().get(0)[0]);
        // The progress view has to be hidden again once the failure is handled.
        assertEquals(android.view.View.GONE, main.findViewById(R.id.upload_progress).getVisibility());
    }

    @Test
    public void aDraftWhoseUploadFailsStaysADraft() throws Exception {
        logIn();
        com.selvirel.sla.modules.upload.UploadActivity form = uploadFormFor(mediaVideo("kept.mp4", 40_000, 5_000));
        ((EditText) form.findViewById(R.id.edit_text)).setText("草稿二");
        form.findViewById(R.id.btn_draft).performClick();
        com.selvirel.sla.modules.mine.UploadListActivity mine = myUploads(1);
        row(rowsOf(mine, 2), 0).findViewById(R.id.fl_raw).performClick();
        com.selvirel.sla.modules.upload.VideoPlayActivity preview =
                next(mine, com.selvirel.sla.modules.upload.VideoPlayActivity.class);
        preview.findViewById(R.id.btn_next_step).performClick();
        com.selvirel.sla.modules.upload.UploadActivity again =
                next(preview, com.selvirel.sla.modules.upload.UploadActivity.class);
        // The draft is reopened while the server is still up, and the server is stopped only
        // before the second upload.
        server.stop();
        again.findViewById(R.id.btn_upload).performClick();

        assertTrue(draftToastShown());
        // Exactly one draft row afterwards: the failed re-upload must not save the same draft a
        // second time.
        assertEquals(1, drafts().size());
        assertEquals("草稿二", drafts().get(0)[0]);
    }

    @Test
    public void aRecordedImitationIsUploadedFromItsPreviewAndKeptLocally() throws Exception {
        logIn();
        File take = video("take.mp4", 600_000);
        // The recorder that opens this preview is not in the source (AuthorizeActivity's grant
        // leads nowhere): the preview is opened over the main screen as the code declares it.
        com.selvirel.sla.modules.upload.VideoPlayActivity.openActivity(main, take.getPath(), "v1", "",
                false, com.selvirel.sla.ui.base.BaseActivity.PAGE_TYPE_RECORD_PERVIEW);
        com.selvirel.sla.modules.upload.VideoPlayActivity preview =
                next(main, com.selvirel.sla.modules.upload.VideoPlayActivity.class);
        // iv_ok starts the upload from the preview itself, without going through the upload form.
        preview.findViewById(R.id.iv_ok).performClick();

        assertTrue(TestSupport.waitUntil(preview::isFinishing));
        assertEquals("上传成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Map<String, byte[]> stored = server.uploads.stored();
        assertEquals(1, stored.size());
        String key = stored.keySet().iterator().next();
        assertArrayEquals(Files.readAllBytes(take.toPath()), stored.get(key));
        // Stored keys take the form "vod/<videoId>"; taking everything after the four-character
        // prefix gives the id the server recorded the video's metadata under.
        String videoId = key.substring("vod/".length());
        com.google.gson.JsonObject sent = server.uploads.video(videoId);
        assertEquals("repeat", sent.get("usage").getAsString());
        assertEquals("v1", sent.get("repeatId").getAsString());
        assertEquals("跟读", sent.get("title").getAsString());
        // extra is a JSON object encoded as a string inside the metadata, so it is parsed a second
        // time before its fields are checked.
        com.google.gson.JsonObject remark = com.google.gson.JsonParser.parseString(sent.get("extra").getAsString()).getAsJsonObject();
        assertEquals("v1", remark.get("been_imitated_video").getAsString());
        assertEquals(1, remark.get("medium_type").getAsInt());
        try (android.database.Cursor c = DbManager.getInstance().getReadableDatabase().rawQuery(
                "SELECT url FROM tb_imitate_video WHERE video_id = ?", new String[]{videoId})) {
            assertTrue(c.moveToFirst());
            assertEquals(take.getPath(), c.getString(0));
        }
    }

    private com.selvirel.sla.modules.raw.RawVideoFragment rawTab() {
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Selects the tab whose label matches; the loop goes through every tab, so the click
            // happens even if that tab is not at a fixed index.
            if ("生肉".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        // The raw tab's fragment sits among the child fragments of MainFragment, not in the
        // activity's own fragment manager, so the search goes one level down.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.selvirel.sla.modules.main.MainFragment) {
                for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof com.selvirel.sla.modules.raw.RawVideoFragment) {
                        return (com.selvirel.sla.modules.raw.RawVideoFragment) child;
                    }
                }
            }
        }
        // Reached only when no RawVideoFragment is attached after the click, which fails the
        // calling test.
        throw new AssertionError("no raw tab");
    }

    /** The raw tab's "投稿" → the submission form with its categories loaded. */
    private com.selvirel.sla.modules.raw.UploadRawActivity rawForm() throws Exception {
        com.selvirel.sla.modules.raw.RawVideoFragment raw = rawTab();
        raw.getView().findViewById(R.id.tv_upload).performClick();
        com.selvirel.sla.modules.raw.UploadRawActivity form =
                next(main, com.selvirel.sla.modules.raw.UploadRawActivity.class);
        android.view.ViewGroup styles = form.findViewById(R.id.flow_video_type);
        // Waits until the two style chips loaded from the server are shown before picking any of
        // them.
        assertTrue(TestSupport.waitUntil(() -> styles.getChildCount() == 2));
        ((EditText) form.findViewById(R.id.et_title)).setText("老友记片段");
        ((EditText) form.findViewById(R.id.et_tag1)).setText("美剧");
        ((EditText) form.findViewById(R.id.et_tag2)).setText("口语");
        ((EditText) form.findViewById(R.id.et_tag3)).setText("日常");
        styles.getChildAt(0).performClick();
        ((android.view.ViewGroup) form.findViewById(R.id.flow_sub_video_type)).getChildAt(1).performClick();
        return form;
    }

    @Test
    public void aLocalVideoIsSubmittedFromTheRawTabAndLeavesNothingPending() throws Exception {
        logIn();
        // Two minutes long and 250 KB, registered in the media store so that the raw video picker
        // lists it.
        File file = mediaVideo("friends.mp4", 250_000, 120_000);
        androidx.recyclerview.widget.RecyclerView list = rawTab().getView().findViewById(R.id.recycler_view);
        // Waiting for the raw tab's list to load first ensures the tab's own requests are done
        // before the submission starts.
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3));

        submitFromRawTab();
        // Submitting only records the start of the service; Robolectric does not run started
        // services, so the test runs it here.
        runUploadService();

        // An empty raw video table means the service finished and removed the pending row.
        assertTrue(TestSupport.waitUntil(() -> DbManager.getRawVideos().isEmpty()));
        com.google.gson.JsonObject sent = server.uploads.submissions().get(0);
        assertEquals("老友记片段", sent.get("cn_title").getAsString());
        assertEquals("c12", sent.get("video_substyle").getAsString());
        // The submission's video_url is the key the server stored the file under, and that file
        // must match the picked one byte for byte.
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.uploads.stored().get(sent.get("video_url").getAsString()));
        assertEquals("老友记片段", text(row(rowsOf(myUploads(1), 2), 0), R.id.title_text));
    }

    /** 投稿 → picks the one clip → 提交投稿: one stored submission. */
    private void submitFromRawTab() throws Exception {
        com.selvirel.sla.modules.raw.UploadRawActivity form = rawForm();
        form.findViewById(R.id.tv_upload).performClick();
        // The picker is built by hand from the intent the form started, so its result has to be
        // handed back to the form with receiveResult below.
        Intent pick = TestSupport.nextStarted(form);
        com.selvirel.sla.modules.raw.SelectRawVideoListActivity picker = Robolectric.buildActivity(
                com.selvirel.sla.modules.raw.SelectRawVideoListActivity.class, pick).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = picker.findViewById(R.id.list);
        assertTrue(TestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 1));
        row(grid, 0).findViewById(R.id.thumbnail).performClick();
        picker.findViewById(R.id.tv_upload).performClick();
        // Confirming the selection must finish the picker, which is what makes its result code and
        // intent readable.
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        form.findViewById(R.id.btn_upload).performClick();
        // One pending row in the raw video table after submitting, picked up later by
        // UploadFileManagerService.
        assertEquals(1, DbManager.getRawVideos().size());
    }

    private static void runUploadService() {
        Intent service = uploadService();
        // Calls onHandleIntent directly on the test thread with the intent the app started, so the
        // service's work runs when this call is made and not on a worker thread.
        Robolectric.buildService(UploadFileManagerService.class, service).create().get().onHandleIntent(service);
    }

    @Test
    public void aSubmissionWhoseFileIsGoneLetsTheNextOneStart() throws Exception {
        logIn();
        File file = mediaVideo("gone.mp4", 250_000, 120_000);
        submitFromRawTab();
        // Deleted after the submission was queued and before the service runs, so the service
        // finds the row but not the file.
        assertTrue(file.delete());
        runUploadService();

        assertTrue(TestSupport.waitUntil(() -> "找不到该视频".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // The raw tab's submit button must open a new submission form, so the failed submission no
        // longer blocks another one.
        rawTab().getView().findViewById(R.id.tv_upload).performClick();
        assertEquals(com.selvirel.sla.modules.raw.UploadRawActivity.class.getName(),
                TestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aSubmissionLeftPendingIsRetriedFromMyUploads() throws Exception {
        // A new user: no works, the local row alone.
        logIn();
        // The current time in milliseconds serves as a unique id, so this row cannot clash with
        // one inserted by another test.
        UploadRawModel left = raw("" + System.currentTimeMillis(), "上次没传完");
        left.setVideoUrl(video("left.mp4", 120_000).getPath());
        left.setVideoStyle("c2");
        left.setVideoSubstyle("c21");
        DbManager.insert(left);

        // A local row with no running upload is shown with a retry status, and tapping that status
        // starts the service.
        android.widget.TextView status = row(rowsOf(myUploads(1), 2), 0).findViewById(R.id.status_text);
        assertEquals("上传失败\n点击重试", status.getText().toString());
        status.performClick();

        runUploadService();
        assertTrue(TestSupport.waitUntil(() -> DbManager.getRawVideos().isEmpty()));
        assertEquals("上次没传完", server.uploads.submissions().get(0).get("cn_title").getAsString());
    }

    @Test
    public void aRetryTheServerRefusedCanBeRetriedAgain() throws Exception {
        logIn();
        // No category chosen: the file is stored, the submission refused.
        UploadRawModel left = raw("" + System.currentTimeMillis(), "没选分类");
        left.setVideoUrl(video("nostyle.mp4", 60_000).getPath());
        DbManager.insert(left);
        row(rowsOf(myUploads(1), 2), 0).findViewById(R.id.status_text).performClick();
        runUploadService();
        assertTrue(TestSupport.waitUntil(() -> "请选择视频分类".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));

        // A fresh visit to my uploads still shows the refused row with its retry status.
        android.view.View again = row(rowsOf(myUploads(1), 2), 0);
        assertEquals("上传失败\n点击重试", text(again, R.id.status_text));
        again.findViewById(R.id.status_text).performClick();
        // A second tap starts the upload service again, so one refusal does not block further
        // retries.
        assertNotNull(uploadService());
    }

    @Test
    public void pendingRawVideoIsPutThroughOssAndSubmitted() throws Exception {
        logIn();
        File file = video("raw.mp4", 300_000);
        UploadRawModel raw = new UploadRawModel();
        raw.setId("" + System.currentTimeMillis());
        raw.setCnTitle("我的生肉");
        raw.setVideoUrl(file.getPath());
        raw.setTagList(new String[]{"a", "b", "c"});
        raw.setVideoStyle("c1");
        raw.setVideoSubstyle("c11");
        DbManager.insert(raw);
        // The same instance is placed in the database and in the cache, so the fields the service
        // changes can be read from this object afterwards.
        ResourceCache.getInstance().setPendingUpload(raw);

        UploadFileManagerService service = Robolectric.buildService(UploadFileManagerService.class).create().get();
        // The intent carries no extras; the service finds the work through ResourceCache's pending
        // upload.
        service.onHandleIntent(new Intent(main(), UploadFileManagerService.class));

        assertTrue(TestSupport.waitUntil(() -> DbManager.getRawVideos().isEmpty()));
        Map<String, byte[]> stored = server.uploads.stored();
        assertEquals(1, stored.size());
        String key = stored.keySet().iterator().next();
        // Raw uploads go through the OSS path, whose keys start with "oss/style5/", as distinct
        // from the "vod/" keys of video uploads.
        assertTrue(key.startsWith("oss/style5/"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), stored.get(key));
        // After a successful upload, the service has replaced the model's local path with the
        // stored key and set its progress to 100.
        assertEquals(key, raw.getVideoUrl());
        assertEquals(100, raw.getPercent());
        assertNull(ResourceCache.getInstance().getPendingUpload());
    }

    @Test
    public void videoIsUploadedToTheVodAddressAndKeptLocally() throws Exception {
        logIn();
        File file = video("course.mp4", 2_500_000);
        TestSupport.Result result = new TestSupport.Result();
        // As MineFragment.startUpload calls it.
        OssUploader.uploadVideo(main(), "", "我的视频", file.getPath(), "course", "", true, result,
                progress -> result.progress = progress);
        assertTrue(TestSupport.waitUntil(result::done));
        assertNull(result.failure);

        Map<String, byte[]> stored = server.uploads.stored();
        assertEquals(1, stored.size());
        String key = stored.keySet().iterator().next();
        assertArrayEquals(Files.readAllBytes(file.toPath()), stored.get(key));
        String videoId = key.substring("vod/".length());
        // The server has to hold a report of "1" for the uploaded video's id.
        assertEquals("1", server.uploads.reports().get(videoId));
        assertEquals(100, result.progress);
        // The VOD upload also records the local file's path in ResourceCache under the new video
        // id.
        assertEquals(file.getPath(), ResourceCache.getInstance().getImitateUrl(videoId));
    }

    @Test
    public void uploadWithoutASessionFailsWithTheServersMessageAndStoresNothing() throws Exception {
        // No logIn here, so the request goes out without a session.
        TestSupport.Result result = new TestSupport.Result();
        OssUploader.uploadAudio(main(), 5, video("x.mp4", 1000).getPath(), result, null);
        assertTrue(TestSupport.waitUntil(result::done));
        // The failure text is the server's message, passed on unchanged.
        assertEquals("登录已失效，请重新登录", result.failure);
        assertTrue(server.uploads.stored().isEmpty());
    }

    @Test
    public void pendingUploadIsListedFirstUnlessAlreadyStoredAndIsFoundForRetry() {
        UploadRawModel stored = raw("1001", "已存");
        DbManager.insert(stored);
        ResourceCache cache = ResourceCache.getInstance();
        cache.setPendingUpload(raw("1002", "上传中"));
        List<UploadRawModel> list = cache.getUploadRawList();
        // The pending upload is not in the database but is listed ahead of the stored row: 1002
        // first, then 1001.
        assertEquals(Arrays.asList("1002", "1001"), Arrays.asList(list.get(0).getId(), list.get(1).getId()));

        cache.setPendingUpload(stored);
        // Once the pending upload is the stored row itself, it is counted one time and not twice.
        assertEquals(1, cache.getUploadRawCount());
        UploadRawModel retry = DbManager.getUploadRawById("1001");
        assertEquals("已存", retry.getCnTitle());
        assertArrayEquals(new String[]{"t1", "t2", "t3"}, retry.getTagList());
        // Lookup by id reads only the database, so 1002, which was only ever pending, is not
        // found.
        assertNull(DbManager.getUploadRawById("1002"));
    }

    private static UploadRawModel raw(String id, String title) {
        UploadRawModel raw = new UploadRawModel();
        raw.setId(id);
        raw.setCnTitle(title);
        // The path is built from the id, for example "/sdcard/1001.mp4"; the tests that use these
        // rows never read such a file.
        raw.setVideoUrl("/sdcard/" + id + ".mp4");
        raw.setTagList(new String[]{"t1", "t2", "t3"});
        return raw;
    }

    @Test
    public void wordsMarkedOnEarlierLaunchesAreReadBackAtTheNextLaunch() throws Exception {
        // The suffix makes every word and video id unique to this run, since setUp clears only the
        // raw and draft tables and study words stay in the database between tests.
        String n = Long.toString(System.nanoTime());
        String learned = "learned" + n;
        // Left by an earlier launch: marked on three videos.
        for (String video : new String[]{"a", "b", "c"}) {
            DbManager.insertStudyWord(new com.selvirel.sla.model.StudyWordModel(learned, "", video + n));
        }
        // With these two settings the splash screen goes straight to the main activity, as the
        // next assertion checks.
        unnamed.AppSettings.setPrivacyService(true);
        unnamed.AppSettings.setIsFirstCourse(false);
        com.selvirel.sla.modules.splash.SplashActivity splash =
                Robolectric.buildActivity(com.selvirel.sla.modules.splash.SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(splash).getComponent().getClassName());

        String[] subtitleWords = {learned, "one" + n, "two" + n};
        // The word already marked on three videos is left out for a new video, and only the other
        // two words come back.
        assertEquals(Arrays.asList(subtitleWords[1], subtitleWords[2]),
                ResourceCache.getInstance().getWordsForVideo(subtitleWords, "d" + n));
    }

    @Test
    public void markedWordCountsAsLearnedAfterThreeVideosAndIsKeptInTheDatabase() throws Exception {
        String n = Long.toString(System.nanoTime());
        String[] words = {"alpha" + n, "beta" + n, "gamma" + n};
        ResourceCache cache = ResourceCache.getInstance();
        int before = DbManager.getStudyWords().size();
        // On the first video, only the first two words are returned.
        assertEquals(Arrays.asList(words[0], words[1]), cache.getWordsForVideo(words, "a" + n));
        cache.getWordsForVideo(words, "b" + n);
        cache.getWordsForVideo(words, "c" + n);
        // After three videos the first word counts as learned.
        assertTrue(cache.hasEnoughWords(words[0]));
        // On a fourth video only the third word is returned.
        assertEquals(Arrays.asList(words[2]), cache.getWordsForVideo(words, "d" + n));
        // The database is written off the calling thread, so the test waits until the four calls
        // have added seven study-word rows.
        assertTrue(TestSupport.waitUntil(() -> DbManager.getStudyWords().size() == before + 7));
    }
}
