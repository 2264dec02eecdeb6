/*
 * Keeps the app's persisted settings and signed-in user state as static accessors over the
 * PreferencesManager singleton, each getter and setter touching one string key, so a pair stays in
 * step only while both use the identical literal. Some keys are shared: UNIT is reached through
 * getUnit, getUnitText and getPlayingVideoId, and VOCABULARY_LIST is read both as text and as an
 * array. saveUser and clearUser write or reset several keys at once. The once-a-day checks compute
 * day boundaries in UTC+8 from epoch milliseconds and store the current time only after comparing
 * it with the stored one.
 */
package unnamed;

import android.text.TextUtils;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.model.UserModel;
import com.selvirel.sla.model.VIPMember;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class AppSettings {

    /**
     * Defaults to true, so sharing stays on until setShareCircle(false) is stored; SUBTITLE_ON_OFF
     * and SUBTITLE_OPEN below use the same default.
     */
    public static boolean getShareCircle() {
        return PreferencesManager.getInstance().getBoolean("SHARE_CIRCLE", true);
    }

    public static void setShareCircle(boolean shareCircle) {
        PreferencesManager.getInstance().putBoolean("SHARE_CIRCLE", shareCircle);
    }

    public static boolean getSubtitleOnOff() {
        return PreferencesManager.getInstance().getBoolean("SUBTITLE_ON_OFF", true);
    }

    public static void setSubtitleOnOff(boolean isSubtitleOnOff) {
        PreferencesManager.getInstance().putBoolean("SUBTITLE_ON_OFF", isSubtitleOnOff);
    }

    public static boolean getSubtitleOpen() {
        return PreferencesManager.getInstance().getBoolean("SUBTITLE_OPEN", true);
    }

    public static void setSubtitleOpen(boolean subtitleOpen) {
        PreferencesManager.getInstance().putBoolean("SUBTITLE_OPEN", subtitleOpen);
    }

    public static int getSubtitleMode() {
        // No default is passed, so an unset mode comes back as whatever PreferencesManager.getInt
        // yields for a missing key.
        return PreferencesManager.getInstance().getInt("SUBTITLE_MODE");
    }

    public static void setSubtitleMode(int mode) {
        PreferencesManager.getInstance().putInt("SUBTITLE_MODE", mode);
    }

    /** Whether the home feed's one-time subtitle word guide has been shown. */
    public static boolean isSubtitleGuideShown() {
        return PreferencesManager.getInstance().getBoolean("SUBTITLE_GUIDE_SHOWN", false);
    }

    public static void setSubtitleGuideShown(boolean shown) {
        PreferencesManager.getInstance().putBoolean("SUBTITLE_GUIDE_SHOWN", shown);
    }

    public static void setSearchHistory(String searchHistory) {
        PreferencesManager.getInstance().putString("SEARCH_HISTORY", searchHistory);
    }

    public static String getSearchHistory() {
        // The whole history is one string under SEARCH_HISTORY; this class neither splits nor
        // trims it.
        return PreferencesManager.getInstance().getString("SEARCH_HISTORY");
    }

    public static int getUserAmount() {
        return PreferencesManager.getInstance().getInt("USER_AMOUNT");
    }

    public static void setUserAmount(int userAmount) {
        PreferencesManager.getInstance().putInt("USER_AMOUNT", userAmount);
    }

    public static String getGrade() {
        return PreferencesManager.getInstance().getString("GRADE");
    }

    public static void setGrade(String grade) {
        PreferencesManager.getInstance().putString("GRADE", grade);
    }

    public static String getChannel() {
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank channel falls back to
        // "panda"; ChannelHelper is asked twice, once to test and once to return.
        if (!TextUtils.isEmpty(ChannelHelper.getChannel(MainApplication.getInstance()))) {
            return ChannelHelper.getChannel(MainApplication.getInstance());
        } else {
            return "panda";
        }
    }

    public static String getVocabularyList() {
        return PreferencesManager.getInstance().getString("VOCABULARY_LIST");
    }

    public static String[] getVocabularyListText() {
        // Reads the same VOCABULARY_LIST key that getVocabularyList returns as text and
        // setVocabularyList writes, so both views change together.
        return PreferencesManager.getInstance().getStringArray("VOCABULARY_LIST");
    }

    public static void setVocabularyList(String unit) {
        PreferencesManager.getInstance().putString("VOCABULARY_LIST", unit);
    }

    public static String getVocabularySetting() {
        return PreferencesManager.getInstance().getString("VOCABULARY_SETTING");
    }

    public static void setVocabularySetting(String vocabularySetting) {
        PreferencesManager.getInstance().putString("VOCABULARY_SETTING", vocabularySetting);
    }

    public static String getTextbook() {
        return PreferencesManager.getInstance().getString("TEXTBOOK");
    }

    public static void setTextbook(String textbook) {
        PreferencesManager.getInstance().putString("TEXTBOOK", textbook);
    }

    public static Boolean getTextBookGif() {
        return PreferencesManager.getInstance().getBoolean("TEXT_BOOK_GIF");
    }

    public static void setTextBookGif(Boolean isGif) {
        PreferencesManager.getInstance().putBoolean("TEXT_BOOK_GIF", isGif);
    }

    public static long getFanNum() {
        return PreferencesManager.getInstance().getLong("FAN_NUM");
    }

    public static void setFanNum(long fan) {
        PreferencesManager.getInstance().putLong("FAN_NUM", fan);
    }

    public static long getLikeNum() {
        return PreferencesManager.getInstance().getLong("LIKE_NUM");
    }

    public static void setLikeNum(long like) {
        PreferencesManager.getInstance().putLong("LIKE_NUM", like);
    }

    public static int getSpeedMode() {
        return PreferencesManager.getInstance().getInt("SPEED_MODE");
    }

    public static void setSpeedMode(int speedMode) {
        PreferencesManager.getInstance().putInt("SPEED_MODE", speedMode);
    }

    public static boolean getAudioPermissionRight() {
        // Defaults to false: audio permission counts as not granted until
        // setAudioPermissionRight(true) is stored.
        return PreferencesManager.getInstance().getBoolean("AUDIO_PERMISSION_RIGHT", false);
    }

    public static void setAudioPermissionRight(boolean audioRight) {
        PreferencesManager.getInstance().putBoolean("AUDIO_PERMISSION_RIGHT", audioRight);
    }

    public static boolean getIsFirstInstall() {
        // Defaults to true, so a fresh install reads as a first install until
        // setIsFirstInstall(false) is written.
        return PreferencesManager.getInstance().getBoolean("IS_FIRST_INSTALL", true);
    }

    public static void setIsFirstInstall(boolean flag) {
        PreferencesManager.getInstance().putBoolean("IS_FIRST_INSTALL", flag);
    }

    public static boolean getIsFirstEvertday() {
        // Set by updateLaunchState to whether the current launch is the first since the latest
        // 04:00 UTC+8 boundary.
        return PreferencesManager.getInstance().getBoolean("IS_FIRST_EVERTDAY");
    }

    public static void setIsFirstEvertday(boolean flag) {
        PreferencesManager.getInstance().putBoolean("IS_FIRST_EVERTDAY", flag);
    }

    public static void updateLaunchState() {
        //是否跨天
        long st = System.currentTimeMillis();
        // Midnight of the current UTC+8 day: adding eight hours and taking the remainder by one
        // day gives the milliseconds since that midnight, which are then subtracted. For st = 0
        // the remainder is 28,800,000, so beginTimestamp is -28,800,000.
        final long beginTimestamp = st - (st + 8 * 3600 * 1000) % (24 * 3600 * 1000);
        // Shifts the boundary to 04:00 UTC+8 and steps back a day while st is still before today's
        // 04:00, so this is the latest 04:00 at or before st: at 02:00 it gives yesterday's 04:00,
        // at 10:00 today's. st >= beginTimestamp4 therefore always holds, and a launch counts as
        // the day's first when the stored LAUNCH_TIME lies before that boundary or is 0.
        final long beginTimestamp4 = beginTimestamp + 4 * 3600 * 1000
                - (st < beginTimestamp + 4 * 3600 * 1000 ? 24 * 3600 * 1000 : 0);
        //是否首次启动
        setIsFirstEvertday((st >= beginTimestamp4 && getLaunchTime() < beginTimestamp4) || getLaunchTime() == 0);
        // LAUNCH_TIME is written only after the comparison, which needs the previous launch's
        // time; storing st first would make the check compare st with itself and report false for
        // every non-zero st.
        setLaunchTime(st);
    }

    public static Long getLaunchTime() {
        return PreferencesManager.getInstance().getLong("LAUNCH_TIME");
    }

    public static void setLaunchTime(Long launchTime) {
        PreferencesManager.getInstance().putLong("LAUNCH_TIME", launchTime);
    }

    public static boolean getIsFirstVersion() {
        return PreferencesManager.getInstance().getBoolean("IS_FIRST_VERSION", true);
    }

    public static void setIsFirstVersion(boolean isFirstVersion) {
        PreferencesManager.getInstance().putBoolean("IS_FIRST_VERSION", isFirstVersion);
    }

    public static int getHomeVideoLocalMode() {
        return PreferencesManager.getInstance().getInt("HOME_VIDEO_LOCAL_MODE");
    }

    public static void setHomeVideoLocalMode(int homeVideoLocalMode) {
        PreferencesManager.getInstance().putInt("HOME_VIDEO_LOCAL_MODE", homeVideoLocalMode);
    }

    public static int getHomeVideoNetMode() {
        // The key has a double underscore, and getter and setter must keep the identical literal
        // or stored modes stop being read back.
        return PreferencesManager.getInstance().getInt("HOME_VIDEO_NET__MODE");
    }

    public static void setHomeVideoNetMode(int homeVideoNetMode) {
        PreferencesManager.getInstance().putInt("HOME_VIDEO_NET__MODE", homeVideoNetMode);
    }

    public static String getStudyGroup() {
        return PreferencesManager.getInstance().getString("STUDY_GROUP");
    }

    public static void setStudyGroup(String studyGroup) {
        PreferencesManager.getInstance().putString("STUDY_GROUP", studyGroup);
    }

    public static boolean getGuideWholeVideo() {
        return PreferencesManager.getInstance().getBoolean("GUIDE_WHOLE_VIDEO", false);
    }

    public static void setGuideWholeVideo(boolean guideWholeVideo) {
        PreferencesManager.getInstance().putBoolean("GUIDE_WHOLE_VIDEO", guideWholeVideo);
    }

    public static boolean getNewUserGuide() {
        return PreferencesManager.getInstance().getBoolean("NEW_USER_GUIDE", false);
    }

    public static void setNewUserGuide(boolean newUserGuide) {
        PreferencesManager.getInstance().putBoolean("NEW_USER_GUIDE", newUserGuide);
    }

    public static boolean isLoggedIn() {
        // Logged in means a non-empty USER_ID; saveUser fills it from the user's uuid and
        // clearUser blanks it, and null and "" both read as logged out.
        return !TextUtils.isEmpty(getUserId());
    }

    public static boolean isVipMember(VIPMember vipMember) {
        // A null member counts as not VIP, so callers need not check for null first.
        if (vipMember != null && vipMember.isVip()) {
            return true;
        }
        return false;
    }

    public static String getUserId() {
        return PreferencesManager.getInstance().getString("USER_ID");
    }

    public static void setUserId(String userId) {
        PreferencesManager.getInstance().putString("USER_ID", userId);
    }

    public static String getUserName() {
        return PreferencesManager.getInstance().getString("USER_NAME");
    }

    public static void setUserName(String userName) {
        PreferencesManager.getInstance().putString("USER_NAME", userName);
    }

    public static String getToken() {
        return PreferencesManager.getInstance().getString("TOKEN");
    }

    public static void setToken(String token) {
        PreferencesManager.getInstance().putString("TOKEN", token);
    }

    public static String getUmengToken() {
        return PreferencesManager.getInstance().getString("UMENG_TOKEN");
    }

    public static void setUmengToken(String umengToken) {
        PreferencesManager.getInstance().putString("UMENG_TOKEN", umengToken);
    }

    public static boolean getIsFirst() {
        // Defaults to true until setIsFirst(false) is stored; IS_FIRST_COURSE below behaves the
        // same way.
        return PreferencesManager.getInstance().getBoolean("IS_FIRST", true);
    }


    public static void setIsFirst(boolean isFirstCheck) {
        PreferencesManager.getInstance().putBoolean("IS_FIRST", isFirstCheck);
    }

    public static String getUnit() {
        // UNIT is also read by getUnitText and getPlayingVideoId and written by setUnitText and
        // setPlayingVideoId, so these three getter and setter pairs share one stored value.
        return PreferencesManager.getInstance().getString("UNIT");
    }

    public static void setUnit(String unit) {
        PreferencesManager.getInstance().putString("UNIT", unit);
    }

    public static String getUuid() {
        return PreferencesManager.getInstance().getString("UUID");
    }

    public static void setUuid(String uuid) {
        PreferencesManager.getInstance().putString("UUID", uuid);
    }

    public static String getUserAvatar() {
        return PreferencesManager.getInstance().getString("USER_AVATAR");
    }

    public static void setUserAvatar(String userAvatar) {
        PreferencesManager.getInstance().putString("USER_AVATAR", userAvatar);
    }

    public static String getUserFanNum() {
        return PreferencesManager.getInstance().getString("USER_FAN_NUM");
    }

    public static void setUserFanNum(String userFanNum) {
        PreferencesManager.getInstance().putString("USER_FAN_NUM", userFanNum);
    }

    public static String getNickName() {
        return PreferencesManager.getInstance().getString("NICK_NAME");
    }

    public static void setNickName(String nickName) {
        PreferencesManager.getInstance().putString("NICK_NAME", nickName);
    }

    public static int getDebugMode() {
        return PreferencesManager.getInstance().getInt("DEBUG_MODE");
    }

    public static void setDebugMode(int debugMode) {
        PreferencesManager.getInstance().putInt("DEBUG_MODE", debugMode);
    }

    public static String getAgeSetting() {
        return PreferencesManager.getInstance().getString("AGE_SETTING");
    }

    public static void setAgeSetting(String ageSetting) {
        PreferencesManager.getInstance().putString("AGE_SETTING", ageSetting);
    }

    public static boolean getPrivacyService() {
        return PreferencesManager.getInstance().getBoolean("PRIVACY_SERVICE", false);
    }

    public static void setPrivacyService(boolean privacyService) {
        PreferencesManager.getInstance().putBoolean("PRIVACY_SERVICE", privacyService);
    }

    public static String getUnitText() {
        // Same UNIT key as getUnit, so a write through setUnitText is visible through getUnit and
        // getPlayingVideoId.
        return PreferencesManager.getInstance().getString("UNIT");
    }

    public static void setUnitText(String unit) {
        PreferencesManager.getInstance().putString("UNIT", unit);
    }

    public static Boolean getSubtitleCheckboxGif() {
        return PreferencesManager.getInstance().getBoolean("SUBTITLE_CHECKBOX_GIF");
    }

    public static void setSubtitleCheckboxGif(Boolean isShow) {
        PreferencesManager.getInstance().putBoolean("SUBTITLE_CHECKBOX_GIF", isShow);
    }

    public static Boolean getSubtitleLoopGif() {
        return PreferencesManager.getInstance().getBoolean("SUBTITLE_LOOP_GIF");
    }

    public static void setSubtitleLoopGif(Boolean isLoopGif) {
        PreferencesManager.getInstance().putBoolean("SUBTITLE_LOOP_GIF", isLoopGif);
    }

    public static void setWechatLogin(Map<String, String> params) {
        // A null or empty map stores "" rather than "{}", which is how clearUser erases the saved
        // WeChat login.
        if (params != null && !params.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            // Any exception while copying is swallowed, so the JSON is still stored with whatever
            // entries were added before the failure.
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
            }

            PreferencesManager.getInstance().putString("WECHAT_LOGIN", jsonObject.toString());
        } else {
            PreferencesManager.getInstance().putString("WECHAT_LOGIN", "");
        }
    }

    public static String getWechatLogin() {
        // Returns the JSON text built by setWechatLogin, or "" after it was given a null or empty
        // map.
        return PreferencesManager.getInstance().getString("WECHAT_LOGIN");
    }

    public static void saveUser(UserModel user) {
        // A null user changes nothing. USER_ID comes from the model's uuid and USER_NAME from
        // getMobile(), and the same uuid is reported to MobclickAgent as the signed-in profile.
        if (user != null) {
            setUserId(user.getUuid());
            setUserName(user.getMobile());
            setToken(user.getToken());
            setNickName(user.getNickName());
            //友盟账号登录统计
            MobclickAgent.onProfileSignIn(user.getUuid());
        }
    }

    public static String formatDateTime(long time) {
        // A new SimpleDateFormat on each call, because one instance is not safe to share across
        // threads; it formats in the device's default time zone, unlike the fixed UTC+8 arithmetic
        // elsewhere here.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(time));
    }

    public static void clearUser() {
        // Blanks the stored identity and token so isLoggedIn turns false, drops AppConfig's cached
        // user objects, clears both VIP flags (the in-memory AppConfig.vipMember and the persisted
        // VIP key), then reports the sign-off to MobclickAgent. NICK_NAME, USER_AVATAR and UUID
        // are left as they are.
        setUserId("");
        setUserName("");
        setToken("");
        setWechatLogin(null);
        setAgeSetting("");
        setVocabularySetting("");
        setPrivacyService(false);
        setStudyGroup("");
        AppConfig.cachedUser = null;
        AppConfig.cachedUserInfo = null;
        AppConfig.cachedUserDetail = null;
        AppConfig.vipMember.setVip(false);
        AppSettings.setVip(false);
        //友盟账号登出统计
        MobclickAgent.onProfileSignOff();
    }

    public static long getWordVideoFreeShowTime() {
        // Holds the time of the last isFirstLaunchToday call; a stored 0 is treated there as never
        // shown.
        return PreferencesManager.getInstance().getLong("WORD_VIDEO_FREE_SHOW_TIME");
    }

    public static void setWordVideoFreeShowTime(long wordVideoFreeShowTime) {
        PreferencesManager.getInstance().putLong("WORD_VIDEO_FREE_SHOW_TIME", wordVideoFreeShowTime);
    }

    public static Boolean getWordVideoGuide() {
        return PreferencesManager.getInstance().getBoolean("WORD_VIDEO_GUIDE");
    }

    public static void setWordVideoGuide(Boolean isWordVideo) {
        PreferencesManager.getInstance().putBoolean("WORD_VIDEO_GUIDE", isWordVideo);
    }

    public static boolean getIsFirstCourse() {
        return PreferencesManager.getInstance().getBoolean("IS_FIRST_COURSE", true);
    }

    public static void setIsFirstCourse(boolean isFirstCheck) {
        PreferencesManager.getInstance().putBoolean("IS_FIRST_COURSE", isFirstCheck);
    }

    public static Boolean getDetailListenGif() {
        return PreferencesManager.getInstance().getBoolean("DETAIL_LISTEN_GIF");
    }

    public static void setDetailListenGif(Boolean detailListenGif) {
        PreferencesManager.getInstance().putBoolean("DETAIL_LISTEN_GIF", detailListenGif);
    }

    public static int getImitateCount() {
        // Explicit default 0, so a count never stored reads as zero.
        return PreferencesManager.getInstance().getInt("IMITATE_COUNT", 0);
    }

    public static void setImitateCount(int imitateCount) {
        PreferencesManager.getInstance().putInt("IMITATE_COUNT", imitateCount);
    }

    public static int getStudyCircleNote() {
        return PreferencesManager.getInstance().getInt("STUDY_CIRCLE_NOTE", 0);
    }

    public static void setStudyCircleNote(int studyCircleNote) {
        PreferencesManager.getInstance().putInt("STUDY_CIRCLE_NOTE", studyCircleNote);
    }

    public static boolean shouldShowPayDialogToday() {
        // Compares today's date, formatted in the device's time zone, with the last stored one.
        // The first call on a new date records that date and returns true, and later calls that
        // day return false, so merely asking uses up the day's showing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(new Date(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(getPayDialogDate()) && TextUtils.equals(date, getPayDialogDate())) {
            return false;
        } else {
            setPayDialogDate(date);
            return true;
        }
    }

    public static String getPayDialogDate() {
        return PreferencesManager.getInstance().getString("PAY_DIALOG_DATE");
    }

    public static void setPayDialogDate(String date) {
        PreferencesManager.getInstance().putString("PAY_DIALOG_DATE", date);
    }

    public static boolean isFirstLaunchToday() {
        long st = System.currentTimeMillis();
        // The boundary here is midnight UTC+8 rather than the 04:00 used by updateLaunchState.
        // beginTimestamp is never after st, so the first test always passes and the outcome rests
        // on the stored time.
        final long beginTimestamp = st - (st + 8 * 3600 * 1000) % (24 * 3600 * 1000);
        //获取记录的上一次免费展示时间
        long lastFreeShowTime = AppSettings.getWordVideoFreeShowTime();
        //设置当前时间
        setWordVideoFreeShowTime(st);
        //判定是否跨天
        if ((st >= beginTimestamp && lastFreeShowTime < beginTimestamp) || lastFreeShowTime == 0) {
            // The stored time was already overwritten with st, so after a true at 09:00 a second
            // call at 09:05 the same UTC+8 day finds 09:00 at or after midnight and returns false.
            return true;
        }
        return false;
    }

    public static void setVip(boolean vip) {
        // Persisted counterpart to AppConfig.vipMember; clearUser resets both to false.
        PreferencesManager.getInstance().putBoolean("VIP", vip);
    }

    public static boolean getVip() {
        // Defaults to false, so an unset flag reads as not VIP.
        return PreferencesManager.getInstance().getBoolean("VIP", false);
    }

    //保存视频已播放的秒数
    public static void setVideoPlaySecond(long videoPlayedSecond){
        PreferencesManager.getInstance().putLong("VIDEO_PLAY_SECOND",videoPlayedSecond);
    }
    //获取视频已播放的秒数
    public static long getVideoPlaySecond(){
      // Defaults to 0 seconds when nothing has been saved.
      return   PreferencesManager.getInstance().getLong("VIDEO_PLAY_SECOND",0L);
    }


    public static String getVideoTitleRead() {
        // The key contains a backtick; setVideoTitleRead, and through it setPlayingSubTitle, write
        // the same literal, so it must stay identical in both places.
        return PreferencesManager.getInstance().getString("VIDEO_TITLE`_READ");
    }

    public static void setVideoTitleRead(String videoTitleRead) {
        PreferencesManager.getInstance().putString("VIDEO_TITLE`_READ", videoTitleRead);
    }

    /**
     * The textbook video last started; its list reloads around it. It is the chosen unit (UNIT),
     * and its title the one "继续播放" shows.
     */
    public static String getPlayingVideoId() {
        return getUnit();
    }

    public static void setPlayingVideoId(String videoId) {
        // Overwrites UNIT, replacing whatever setUnit or setUnitText stored.
        setUnit(videoId);
    }

    public static void setPlayingSubTitle(String subTitle) {
        // Stores under VIDEO_TITLE`_READ, read back by getVideoTitleRead; the playing id is not
        // touched, so id and title are set by separate calls.
        setVideoTitleRead(subTitle);
    }
}
