package unnamed;

import com.selvirel.sla.model.RedPackHomeModel;
import com.selvirel.sla.model.SpeedListModel;
import com.selvirel.sla.model.SubtitleListModel;
import com.selvirel.sla.model.UserInfo;
import com.selvirel.sla.model.UserLearnGroupModel;
import com.selvirel.sla.model.UserModel;
import com.selvirel.sla.model.VIPMember;

/**
 * In-memory state of the running app; nothing here is persisted (see AppSettings for that).
 */
public class AppConfig {
    /** Phone country code used at login; LoginActivity defaults it to "86". */
    public static String countryCode;

    /** Never null: AppSettings.clearUser resets its vip flag. */
    public static VIPMember vipMember = new VIPMember();

    public static SpeedListModel selectedSpeed;
    public static SubtitleListModel selectedSubtitle;

    /** Reply of /home and whether it holds a red pack. */
    public static RedPackHomeModel redPackHome;
    public static boolean hasRedPack;

    /** The user's study group (create, join, quit and the group screens all use this one). */
    public static UserLearnGroupModel currentGroup;
    /** The current group's task record (StudyCircleFragment4); cleared on quit. */
    public static com.selvirel.sla.model.LearnGroupTaskDataModel learnGroupRecord;

    public static UserModel cachedUser;
    public static UserInfo cachedUserInfo;
    public static Object cachedUserDetail;

    /** The word list (lexicon) chosen for memorizing; the level and test screens read it. */
    public static com.selvirel.sla.model.ReciteInfoModel reciteInfo;

    /** Developer mode, toggled by five taps on the Settings title; home video pages then show debug info. */
    public static boolean debugMode;

    /** Video playback on mobile data allowed for the rest of the process (the "继续播放" choice). */
    public static boolean allowMobilePlay;

    /** Position in the player list last shown by VideoListFragment, for the opening list to scroll back to; -1 when none. */
    public static int lastVideoPosition = -1;
    /**
     * A list position to scroll to when a video list is shown again (-1: none).
     */
    public static int pendingScrollPosition = -1;

    /** True until the first feed page of this process has loaded (sent as isFirst). */
    public static boolean firstLoad = true;
}
