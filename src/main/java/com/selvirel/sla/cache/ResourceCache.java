/*
 * Keeps process-wide in-memory caches for the learning flow: imitation videos and video info keyed
 * by video id, a two-way index between study words and video ids, pending ids, one pending upload,
 * and event ids read from an XML resource. The word index is filled either from stored study words
 * by loadStudyWords or on demand by getWordsForVideo. getWordsForVideo picks up to two words that
 * are not yet linked to three videos and persists each choice on a background pool. Both word maps
 * change only through linkVideoWord, which keeps them mirrors of each other.
 */
package com.selvirel.sla.cache;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.R;
import com.selvirel.sla.model.ImitateVideoModel;
import com.selvirel.sla.model.StudyWordModel;
import com.selvirel.sla.model.UploadRawModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.ThreadUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.AppSettings;
import unnamed.DbManager;

public class ResourceCache {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile ResourceCache instance;

    private UploadRawModel pendingUpload;
    private ConcurrentHashMap<String, VideoInfo> videoInfos = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, ImitateVideoModel> imitateVideos = new ConcurrentHashMap<>();
    /**
     * Kept free of duplicates and empty strings by addPendingId; removal goes by value.
     */
    private List<String> pendingIds = new ArrayList<>();
    /**
     * Maps a word to the video ids it was linked with; videoWords is the reverse map, and both
     * gain an entry in the same linkVideoWord call.
     */
    private ConcurrentHashMap<String, List<String>> wordVideos = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, List<String>> videoWords = new ConcurrentHashMap<>();
    /**
     * Built by loadEvents: the key joins an event tag's attributes at positions 3, 1 and 2, and
     * the value is its attribute at position 0.
     */
    private ConcurrentHashMap<String, String> eventIds = new ConcurrentHashMap<>();
    private ResourceCache() {
    }

    public static ResourceCache getInstance() {
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null)
                    instance = new ResourceCache();
            }
        }
        return instance;
    }

    public void addImitateVideo(ImitateVideoModel video) {
        if (video == null) return;
        imitateVideos.put(video.getVideoId(), video);
    }

    public void createImitateVideo(String videoId, String videoUrl) {
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(videoUrl))
            return;
        // The constructor takes the url before the id, and the entry carries the current
        // AppSettings user id.
        ImitateVideoModel model = new ImitateVideoModel(videoUrl, videoId, AppSettings.getUserId());
        imitateVideos.put(videoId, model);
    }

    public void addImitateVideos(List<ImitateVideoModel> videos) {
        if (videos == null || videos.size() <= 0) return;
        for (ImitateVideoModel model : videos) {
            addImitateVideo(model);
        }
    }

    /**
     * Appends in both directions without checking for an existing pair, so linking the same video
     * and word twice stores the pair twice and counts it twice in hasEnoughWords. An empty id or
     * word is ignored.
     */
    public void linkVideoWord(String videoId, String word) {
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(word))
            return;
        if (hasWordVideos(word)) {
            wordVideos.get(word).add(videoId);
        } else {
            List<String> words = new ArrayList<>();
            words.add(videoId);
            wordVideos.put(word, words);
        }
        if (hasWordsForVideo(videoId)) {
            videoWords.get(videoId).add(word);
        } else {
            List<String> words = new ArrayList<>();
            words.add(word);
            videoWords.put(videoId, words);
        }
    }

    public void setPendingUpload(UploadRawModel upload) {
        this.pendingUpload = upload;
    }

    public void addVideoInfo(VideoInfo info) {
        if (info == null) return;
        // Keyed by the id of the nested video, so info must carry a non-null video; a later info
        // for the same id replaces the earlier one.
        videoInfos.put(info.getVideo().getVideoId(), info);
    }

    public void loadEvents() {
        Resources resources = MainApplication.getInstance().getResources();
        XmlResourceParser parser = resources.getXml(R.xml.mob_event_text);

        // Walks pull events to the end of the document. On an IO or parse error the loop stops,
        // entries read so far stay in eventIds, and the parser is still closed in finally. A
        // repeated key keeps the last value.
        try {
            //Check end of document
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("event".equals(parser.getName())) {
                        String key = parser.getAttributeValue(3) + parser.getAttributeValue(1) + parser.getAttributeValue(2);
                        eventIds.put(key, parser.getAttributeValue(0));
                    }
                }
                event = parser.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }

    }

    private void recordWords(List<String> words, String videoId) {
        if (words.size() > 0 && !TextUtils.isEmpty(videoId)) {
            for (String word : words) {
                linkVideoWord(videoId, word);

                // The in-memory link is made at once, while the database insert runs later on the
                // pool and stores an empty user id when no one is logged in.
                ThreadUtil.submitToPool(new Runnable() {
                    @Override
                    public void run() {
                        DbManager.insertStudyWord(new StudyWordModel(word, AppSettings.isLoggedIn() ? AppSettings.getUserId() : "", videoId));
                    }
                });
            }
        }
    }

    /**
     * Replays every stored study word through linkVideoWord; that call does not skip duplicates,
     * so running this again on a filled cache adds each pair once more.
     */
    public void loadStudyWords() {
        List<StudyWordModel> studyWords = DbManager.getStudyWords();
        if (studyWords.size() > 0) {
            for (StudyWordModel model : studyWords) {
                linkVideoWord(model.getVideoId(), model.getWord());
            }
        }
    }

    /**
     * A word counts as learned once it is linked to three or more video ids; an unknown or empty
     * word does not, so pickUnlearnedWords will offer it.
     */
    public boolean hasEnoughWords(String word) {
        return !TextUtils.isEmpty(word) && hasWordVideos(word) && wordVideos.get(word).size() >= 3;
    }

    public void addVideoInfos(List<VideoInfo> videos) {
        if (videos == null || videos.size() <= 0) return;
        for (VideoInfo info : videos) {
            addVideoInfo(info);
        }
    }

    public void addPendingId(String id) {
        if (!TextUtils.isEmpty(id) && !hasPendingId(id)) {
            pendingIds.add(id);
        }
    }

    public void clearImitateVideos() {
        imitateVideos.clear();
    }

    public void removeImitateVideo(String videoId) {
        // Deletes the recorded video file and cover file before dropping the entry, so later
        // lookups by this id find nothing.
        if (!TextUtils.isEmpty(videoId) && imitateVideos.containsKey(videoId)) {
            FileUtils.deleteFileByPath(imitateVideos.get(videoId).getUrl());
            FileUtils.deleteFileByPath(imitateVideos.get(videoId).getCoverUrl());
            imitateVideos.remove(videoId);
        }
    }

    public void removePendingId(String id) {
        if (!TextUtils.isEmpty(id)) {
            pendingIds.remove(id);
        }
    }

    /**
     * Reads the stored raw videos and puts the pending upload at the front unless a stored entry
     * already has its id, so the list from DbManager must accept insertion at index 0. Each call
     * queries the database again, and getUploadRawCount does the same.
     */
    public List<UploadRawModel> getUploadRawList() {
        List<UploadRawModel> pendingList = DbManager.getRawVideos();
        if (pendingUpload != null) {
            boolean added = false;
            for (UploadRawModel model : pendingList) {
                if (android.text.TextUtils.equals(model.getId(), pendingUpload.getId())) {
                    added = true;
                }
            }
            if (!added) {
                pendingList.add(0, pendingUpload);
            }
        }

        return pendingList;
    }

    public int getUploadRawCount() {
        return getUploadRawList().size();
    }

    /**
     * Returns at most the first two words, in array order, that hasEnoughWords rejects. Example:
     * for [a, b, c] where a already has three videos, the result is [b, c]. The array itself must
     * not be null.
     */
    public List<String> pickUnlearnedWords(String[] words) {
        List<String> unlearnedWords = new ArrayList<>();
        int index = 0;
        for (String word : words) {
            if (index < 2 && !hasEnoughWords(word)) {
                unlearnedWords.add(word);
                ++index;
                if (index == 2) return unlearnedWords;
            }
        }
        return unlearnedWords;
    }

    /**
     * Requires an entry for videoId, as hasImitateVideo reports; getImitateUrl has the same
     * requirement.
     */
    public String getImitateCoverUrl(String videoId) {
        return imitateVideos.get(videoId).getCoverUrl();
    }

    public ImitateVideoModel getImitateVideo(String videoId) {
        return imitateVideos.get(videoId);
    }

    public boolean hasImitateVideo(String videoId) {
        return imitateVideos.containsKey(videoId);
    }

    public boolean hasEvent(String key) {
        return eventIds.containsKey(key);
    }

    public String getEventId(String key) {
        return eventIds.get(key);
    }

    public UploadRawModel getPendingUpload() {
        return pendingUpload;
    }

    public boolean hasWordVideos(String word) {
        if (!TextUtils.isEmpty(word))
            return wordVideos.containsKey(word);
        return false;
    }

    public VideoInfo getVideoInfo(String videoId) {
        return videoInfos.get(videoId);
    }

    public String getImitateUrl(String videoId) {
        return imitateVideos.get(videoId).getUrl();
    }

    /**
     * A video that already has words gets the cached list itself, so changes to the result change
     * the cache. Otherwise up to two unlearned words are picked and recorded; if none are picked,
     * nothing is recorded and the next call picks again. Null or empty words give a new empty list
     * without reading the cache.
     */
    public List<String> getWordsForVideo(String[] words, String videoId) {
        List<String> studyWords = new ArrayList<>();
        if (words != null && words.length > 0)
            if (hasWordsForVideo(videoId)) {
                studyWords = videoWords.get(videoId);
            } else {
                studyWords = pickUnlearnedWords(words);
                recordWords(studyWords, videoId);
            }
        return studyWords;
    }

    public boolean hasWordsForVideo(String videoId) {
        if (!TextUtils.isEmpty(videoId))
            return videoWords.containsKey(videoId);
        return false;
    }

    public boolean hasPendingId(String id) {
        if (!TextUtils.isEmpty(id)) {
            return pendingIds.contains(id);
        }
        return false;
    }

}
