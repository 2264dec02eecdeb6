/*
 * Gathers public string constants used as lookup names, most of whose values spell their own field
 * name. Being static final String literals, they are compile-time constants that callers inline,
 * so editing a value only takes effect in code recompiled against this class.
 */
package unnamed;

public class PreferenceKeys {
    /**
     * Lookups match these strings exactly, so case and spelling must stay as written. A few
     * values, such as HOME_FEED_LIST_V1's, differ from their field names.
     */
    public static final String PRIVACY_SERVICE = "PRIVACY_SERVICE";

    public static final String WECHAT_LOGIN = "WECHAT_LOGIN";

    public static final String TOKEN = "TOKEN";

    public static final String UMENG_TOKEN = "UMENG_TOKEN";

    public static final String LAST_VIDEO_CACHE = "LAST_VIDEO_CACHE";
    // 视频历史播放到多少秒
    public static final String VIDEO_PLAY_SECOND = "VIDEO_PLAY_SECOND";

    public static final String IMITATE_COUNT = "IMITATE_COUNT";

    public static final String STUDY_CIRCLE_NOTE = "STUDY_CIRCLE_NOTE";

    public static final String SHARE_CIRCLE = "SHARE_CIRCLE";

    public static final String GRADE = "GRADE";

    public static final String TEXTBOOK = "TEXTBOOK";

    // 保存用户选择的单元
    public static final String UNIT_KEY = "UNIT";

    /**
     * Has the same value as UNIT_KEY, so both constants name one entry and can be used
     * interchangeably.
     */
    public static final String UNIT_ALIAS_KEY = "UNIT";

    public static final String VIDEO_TITLE_READ = "VIDEO_TITLE`_READ";

    public static final String DETAIL_LISTEN_GIF = "DETAIL_LISTEN_GIF";

    public static final String TEXT_BOOK_GIF = "TEXT_BOOK_GIF";

    public static final String SUBTITLE_CHECKBOX_GIF = "SUBTITLE_CHECKBOX_GIF";

    public static final String SUBTITLE_LOOP_GIF = "SUBTITLE_LOOP_GIF";

    public static final String STUDY_GROUP = "STUDY_GROUP";

    public static final String GUIDE_WHOLE_VIDEO = "GUIDE_WHOLE_VIDEO";

    public static final String VOCABULARY_LIST = "VOCABULARY_LIST";

    public static final String WORD_VIDEO_GUIDE = "WORD_VIDEO_GUIDE";
    /**
     * A separate string from WORD_VIDEO_GUIDE despite the shared prefix, so each keeps its own
     * value.
     */
    public static final String WORD_VIDEO_FREE_SHOW_TIME = "WORD_VIDEO_FREE_SHOW_TIME";

    // subtitle if need open or close;
    public static final String SUBTITLE_OPEN = "SUBTITLE_OPEN";

    // 用户是否是vip
    public static final String VIP = "VIP";

    // 首页主页列表
    public static final String HOME_FEED_LIST_V1 = "HOME_FEED_LIST_v1";

    // is first start app
    public static final String IS_FIRST_INSTALL = "IS_FIRST_INSTALL";

    // first use audio get record permission right
    public static final String AUDIO_PERMISSION_RIGHT = "AUDIO_PERMISSION_RIGHT";

    /**
     * The user fields from here to NICK_NAME are independent strings; nothing in this class groups
     * them or clears them together.
     */
    public static final String USER_ID = "USER_ID";

    public static final String USER_NAME = "USER_NAME";

    public static final String USER_AVATAR = "USER_AVATAR";

    public static final String FAN_NUM = "FAN_NUM";

    public static final String LIKE_NUM = "LIKE_NUM";

    /**
     * Not the same string as FAN_NUM, so the two never refer to one entry.
     */
    public static final String USER_FAN_NUM = "USER_FAN_NUM";

    public static final String NICK_NAME = "NICK_NAME";

    public static final String IS_FIRST = "IS_FIRST"; //是否第一次

    public static final String IS_FIRST_COURSE = "IS_FIRST_COURSE"; //是否第一次


    /**
     * Separate from IS_FIRST and IS_FIRST_COURSE, so each first-time check is tracked under its
     * own name.
     */
    public static final String IS_FIRST_VERSION="IS_FIRST_VERSION";

    public static final String IS_FIRST_EVERTDAY="IS_FIRST_EVERTDAY";

    //每日首次支付弹窗
    public static final String PAY_DIALOG_DATE="PAY_DIALOG_DATE";

    //启动时间
    public static final String LAUNCH_TIME="LAUNCH_TIME";

    //搜索历史-----
    public static final String SEARCH_HISTORY="SEARCH_HISTORY";

    //debug 模式开启
    public static final String DEBUG_MODE="DEBUG_MODE";

    //倍速模式
    public static final String SPEED_MODE="SPEED_MODE";

    // 字幕模式
    public static final String SUBTITLE_MODE = "SUBTITLE_MODE";

// 年龄设置
    public static final String AGE_SETTING = "AGE_SETTING";

// 英语词汇设置
    public static final String VOCABULARY_SETTING = "VOCABULARY_SETTING";

// 字幕开关
    public static final String SUBTITLE_ON_OFF= "SUBTITLE_ON_OFF";

    //首页视频加载模式
    public static final String HOME_VIDEO_LOCAL_MODE="HOME_VIDEO_LOCAL_MODE";
    //首页视频加载模式
    public static final String HOME_VIDEO_NET_MODE="HOME_VIDEO_NET__MODE";

    /**
     * 应用唯一标识码
     */
    public static final String UUID="UUID";

    /**
     * 用户数量
     */
    public static final String USER_AMOUNT="USER_AMOUNT";

    /**
     * 首次进入
     */
    public static final String NEW_USER_GUIDE="NEW_USER_GUIDE";

}
