package com.selvirel.sla;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selvirel.sla.cache.ResourceCache;
import com.selvirel.sla.model.UploadRawModel;
import com.selvirel.sla.modules.login.LoginActivity;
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
import unnamed.FileCallback;

/**
 * Uploads (OSS and VOD against the replacement server), drafts, raw-video submissions and the
 * local database.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private static final String PHONE = "13800002222";
    private ReplacementServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.newInstall();
        server = ReplacementServer.start();
        ApiEndpoints.baseUrl = server.baseUrl();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ResourceCache.getInstance().setPendingUpload(null);
        // The database helper and the cache outlive each test's application.
        for (UploadRawModel raw : DbManager.getRawVideos()) {
            DbManager.deleteById(raw.getId());
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void logIn() throws InterruptedException {
        main.login();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.tv_verify_code).performClick();
        assertTrue(TestSupport.waitUntil(() -> server.checkCodeFor(PHONE) != null));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.checkCodeFor(PHONE));
        assertTrue(TestSupport.waitUntil(login::isFinishing));
    }

    private static File video(String name, int size) throws Exception {
        File file = new File(main().getCacheDir(), name);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 31);
        }
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static android.content.Context main() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** Records what a callback heard; done once either side has been called. */
    private static class Result extends FileCallback {
        volatile Object success, failure;
        volatile int progress = -1;

        @Override
        public void onSuccess(Object data) {
            success = data;
        }

        @Override
        public void onFailure(Object error) {
            failure = error == null ? "null" : error;
        }

        boolean done() {
            return success != null || failure != null;
        }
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
        DbManager.insert(raw);
        ResourceCache.getInstance().setPendingUpload(raw);

        UploadFileManagerService service = Robolectric.buildService(UploadFileManagerService.class).create().get();
        service.onHandleIntent(new Intent(main(), UploadFileManagerService.class));

        assertTrue(TestSupport.waitUntil(() -> DbManager.getRawVideos().isEmpty()));
        Map<String, byte[]> stored = server.uploads.stored();
        assertEquals(1, stored.size());
        String key = stored.keySet().iterator().next();
        assertTrue(key.startsWith("oss/style5/"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), stored.get(key));
        assertEquals(key, raw.getVideoUrl());
        assertEquals(100, raw.getPercent());
        assertNull(ResourceCache.getInstance().getPendingUpload());
    }

    @Test
    public void videoIsUploadedToTheVodAddressAndKeptLocally() throws Exception {
        logIn();
        File file = video("course.mp4", 2_500_000);
        Result result = new Result();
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
        assertEquals("1", server.uploads.reports().get(videoId));
        assertEquals(100, result.progress);
        assertEquals(file.getPath(), ResourceCache.getInstance().getImitateUrl(videoId));
    }

    @Test
    public void uploadWithoutASessionFailsWithTheServersMessageAndStoresNothing() throws Exception {
        Result result = new Result();
        OssUploader.uploadAudio(main(), 5, video("x.mp4", 1000).getPath(), result, null);
        assertTrue(TestSupport.waitUntil(result::done));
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
        assertEquals(Arrays.asList("1002", "1001"), Arrays.asList(list.get(0).getId(), list.get(1).getId()));

        cache.setPendingUpload(stored);
        assertEquals(1, cache.getUploadRawCount());
        UploadRawModel retry = DbManager.getUploadRawById("1001");
        assertEquals("已存", retry.getCnTitle());
        assertArrayEquals(new String[]{"t1", "t2", "t3"}, retry.getTagList());
        assertNull(DbManager.getUploadRawById("1002"));
    }

    private static UploadRawModel raw(String id, String title) {
        UploadRawModel raw = new UploadRawModel();
        raw.setId(id);
        raw.setCnTitle(title);
        raw.setVideoUrl("/sdcard/" + id + ".mp4");
        raw.setTagList(new String[]{"t1", "t2", "t3"});
        return raw;
    }

    @Test
    public void markedWordCountsAsLearnedAfterThreeVideosAndIsKeptInTheDatabase() throws Exception {
        String n = Long.toString(System.nanoTime());
        String[] words = {"alpha" + n, "beta" + n, "gamma" + n};
        ResourceCache cache = ResourceCache.getInstance();
        int before = DbManager.getStudyWords().size();
        assertEquals(Arrays.asList(words[0], words[1]), cache.getWordsForVideo(words, "a" + n));
        cache.getWordsForVideo(words, "b" + n);
        cache.getWordsForVideo(words, "c" + n);
        assertTrue(cache.hasEnoughWords(words[0]));
        assertEquals(Arrays.asList(words[2]), cache.getWordsForVideo(words, "d" + n));
        assertTrue(TestSupport.waitUntil(() -> DbManager.getStudyWords().size() == before + 7));
    }
}
