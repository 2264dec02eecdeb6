/*
 * Holds the server and web-page addresses the app talks to, plus relative endpoint paths grouped
 * by feature area. The REST root lives in the public, mutable static baseUrl. Class initialization
 * sets it to the test server when AppUtil.isDisabled() returns true and to production otherwise,
 * and selectBaseUrl can later override that choice from AppSettings.getDebugMode(). The H5 root,
 * and the feed URL built from it, are fixed at class initialization and never follow
 * selectBaseUrl. Every path constant starts with a slash and the roots have no trailing slash, so
 * joining a root and a path by plain concatenation gives a single slash between them.
 */
package unnamed;

import com.selvirel.sla.utils.AppUtil;

public class ApiEndpoints {


    /**
     * Production REST root. Class initialization picks it when AppUtil.isDisabled() is false, and
     * selectBaseUrl picks it for modes 0 and 3.
     */
    private static final String productBaseUrl = "https://product-api.lessons.example/v1";
    /**
     * Mobile H5 root, used for h5BaseUrl when AppUtil.isDisabled() is false.
     */
    private static final String h5MobileUrl = "https://h5.lessons.example/mobile";

    /**
     * Test REST root. It is the class-initialization default when AppUtil.isDisabled() is true,
     * and selectBaseUrl picks it for mode 1.
     */
    private static final String testBaseUrl = "https://test-api.lessons.example/v1";
    /**
     * Pre-release REST root, reachable only through selectBaseUrl with mode 2.
     */
    private static final String preleaseBaseUrl = "https://prelease-api.lessons.example/v1";

    /**
     * Public, but neither the initializer of baseUrl nor selectBaseUrl ever assigns it, so callers
     * can only use it by reading it directly.
     */
    public static final String alphaBaseUrl = "https://alpha-api.lessons.example/v1";

    /**
     * Pre-release H5 root, used for h5BaseUrl when AppUtil.isDisabled() is true; nothing switches
     * to it later.
     */
    private static final String h5PreleaseUrl = "https://h5.lessons.example/mobile/prelease";

    /**
     * Non-final and public, so its value at the moment of reading decides which server a caller
     * gets. A copy taken before selectBaseUrl runs keeps the earlier root.
     */
    public static String baseUrl = AppUtil.isDisabled() ? testBaseUrl : productBaseUrl;

    /**
     * Evaluated once when the class loads. selectBaseUrl does not touch it, so H5 pages stay on
     * the root chosen here.
     */
    private static final String h5BaseUrl = AppUtil.isDisabled() ? h5PreleaseUrl : h5MobileUrl;

    public static final String appHomeUrl = "https://www.lessons.example/home#/msite";
    /**
     * Concatenated at class load, so it already carries the H5 root picked above. It ends in the
     * query key with no value, and the id is appended after it: adding "42" gives a string ending
     * in /feed?vid=42.
     */
    public static final String videoFeedUrl = h5BaseUrl + "/feed?vid=";
    /**
     * This and the next two constants hold the identical string, so moving the policy page means
     * editing all three.
     */
    public static final String privacyPolicyMirrorUrl = "https://h5.lessons.example/rules/privacy.html";
    public static final String privacyPolicyBackupUrl = "https://h5.lessons.example/rules/privacy.html";
    public static final String privacyPolicyUrl = "https://h5.lessons.example/rules/privacy.html";
    public static final String userRulesUrl = "https://h5.lessons.example/rules/rules.html";


    /**
     * Re-points baseUrl according to AppSettings.getDebugMode(). Modes 0 and 3 both select
     * production, and any other value leaves baseUrl as it was, including the root picked at class
     * initialization. Example: mode 2 sets the pre-release root, and a later call with mode 7
     * keeps it.
     */
    public static void selectBaseUrl() {
        int debugMode = AppSettings.getDebugMode();
        switch (debugMode) {
        case 1:
            baseUrl = testBaseUrl;
            break;
        case 2:
            baseUrl = preleaseBaseUrl;
            break;
        case 3:
            baseUrl = productBaseUrl;
            break;
        // Mode 0 is handled exactly like mode 3, so a zero mode also lands on production.
        case 0:
            baseUrl = productBaseUrl;
            break;
        default:
            // Other modes keep the current base URL.
            break;
        }
    }

    /*---------- start API ----------*/
    // User
    public static final String loginPath = "/user/login";               // 用户登录
    public static final String logoutPath = "/user/logout";             // 用户登出
    public static final String oneLoginPath = "/user/oneLogin";             // 用户一键登录
    public static final String getCheckCodePath = "/user/getCheckCode";               // 获取验证码
    public static final String obtainUserInfoPath = "/user/obtainUserInfo";                // 获取个人信息
    public static final String setMyInfoPath = "/user/setMyInfo";             // 设置个人信息
    public static final String getOptionInfoPath = "/user/getOptionInfo";            // 取选项信息
    public static final String getTodaySocialPath = "/user/getTodaySocial";
    public static final String getFollowUserListPath = "/user/getFollowUserList";          // 获取关注列表
    public static final String getFansUserListPath = "/user/getFansUserList";             // 获取粉丝列表

    // Category
    public static final String categoryVideosPath = "/category/videos";

    // Tag
    public static final String tagVideoListPath = "/tag/videoList";

    // Exploration
    public static final String categoryPagePath = "/exploration/categoryPage";           // 分类页
    public static final String rankingPagePath = "/exploration/rankingPage";            // 排行页

    // Search
    public static final String searchPath = "/search";

    // Home
    public static final String homePath = "/home";


    // Feed
    public static final String appFeedPath = "/feed/appFeed";
    public static final String getFullVideoListPath = "/feed/getFullVideoList";


    // Video
    public static final String firstConceptPath = "/video/firstConcept";
    public static final String userConceptPath = "/video/userConcept";
    public static final String learnWordsVideoPath = "/video/learnWords";

    // Feedback
    public static final String feedbackPlayPath = "/feedback/play";                 // 播放反馈
    public static final String feedbackShareePath = "/feedback/share";                 // 分享反馈
    public static final String feedbackTsPlayPath = "/feedback/tsPlay";                 // 播放反馈
    public static final String feedbackFeedbackPath = "/feedback/feedback";                 // 提交反馈

    // UserVideo
    public static final String getVideoInfoPath = "/userVideo/getVideoInfo";
    public static final String userVideoDeletePath = "/userVideo/delete";
    public static final String obtainUserPlayLogPath = "/userVideo/obtainUserPlayLog";            // 获取用户播放记录

    // VideoGroup
    public static final String nextVideosPath = "/videoGroup/nextVideos";


    /**
     * Word
     */
    public static final String createOrderPath = "/word/createOrder";                  // 创建订单
    /**
     * Order creation, status and payment all sit under the /word prefix rather than a separate
     * order prefix.
     */
    public static final String orderStatusPath = "/word/orderStatus";                  // 订单状态
    public static final String payOrderPath = "/word/payOrder";                    // 支付订单

    public static final String getLexiconListPath = "/word/getLexiconList";                // 获取词库列表
    public static final String getReciteInfoPath = "/word/getReciteInfo";                   // 获取用户背词信息
    public static final String setReciteInfoPath = "/word/setReciteInfo";                   // 设置用户背词信息
    public static final String getEpisodeInfoPath = "/word/getEpisodeInfo";

    public static final String translatePath = "/word/translate";                            // 点词翻译
    public static final String setOverlookPath = "/word/setOverlook";
    public static final String capsulePath = "/word/capsule";
    public static final String preCapsulePath = "/word/preCapsule";
    public static final String setCapsulePath = "/word/setCapsule";
    public static final String feedbackCapsulePath = "/word/feedbackCapsule";
    public static final String wordCapsuleMemberDetailPath = "/word/wordCapsuleMemberDetail";

    public static final String episodeWordCapsulePath = "/word/episodeWordCapsule";
    public static final String episodeWordAssessPath = "/word/episodeWordAssess";              // 单词评级
    public static final String reportEpisodeInfoPath = "/word/reportEpisodeInfo";

    public static final String reciteSharePath = "/word/reciteShare";
    /**
     * Listed among the word paths but routed under /versionControl.
     */
    public static final String checkUpdatePath = "/versionControl/checkUpdate";                // 检查更新

    /**
     * Message settings use the /message prefix, separate from the /preferences routes at the end
     * of the class.
     */
    public static final String setPushTokenPath = "/message/setPushToken";               // 上传推送token
    public static final String setNoticesPath = "/message/setNotices";                   // 保存个人消息设置

    // UGC
    public static final String getUgcVideoListPath = "/ugc/getUgcVideoList";
    public static final String getVideoCategoryTreePath = "/ugc/getVideoCategoryTree";
    // 新增视频 /ugc/addUgcVideo
    public static final String addUgcVideoPath = "/ugc/addUgcVideo";
    /**
     * Editing an existing video uses its own route, distinct from addUgcVideoPath above.
     */
    public static final String setUgcVideoPath = "/ugc/setUgcVideo";
    // 获取用户的视频列表 /ugc/getUserUgcVideoList
    public static final String getUserUgcVideoListPath = "/ugc/getUserUgcVideoList";

    // Task
    public static final String getTaskInfoByStylePath = "/task/getTaskInfoByStyle";
    public static final String setLearnGroupTaskInfoPath = "/task/setLearnGroupTaskInfo";
    public static final String getLearnGroupTaskPath = "/task/getLearnGroupTask";

    /**
     * Coin
     */
    public static final String walletPath = "/coin/wallet";                    // 获取钱包信息
    /**
     * Reward routes nest under /coin/reward, and some add further segments such as /video/history.
     */
    public static final String rewardHistoryPath = "/coin/reward/history";
    public static final String coinBalancePath = "/coin/balance";                   // 获取用户钱包金币余额
    public static final String rewardGoodsPath = "/coin/reward/goods";
    public static final String redPackOpenPath = "/coin/redPack/open";                 // 开通红包
    public static final String rewardVideoHistoryPath = "/coin/reward/video/history";        // 视频打赏明细
    /**
     * Each pre route is its reward route with /pre appended. Renaming rewardVideoPath or
     * rewardUserPath means renaming the matching pre route too.
     */
    public static final String rewardVideoPrePath = "/coin/reward/rewardVideo/pre";         // 打赏视频确认前
    public static final String rewardVideoPath = "/coin/reward/rewardVideo";             // 打赏视频
    public static final String rewardUserPrePath = "/coin/reward/rewardUser/pre";          // 打赏用户确认前
    public static final String rewardUserPath = "/coin/reward/rewardUser";              // 打赏用户


    /**
     * Textbook
     */
    public static final String getTextbookCatalogPath = "/textbook/getTextbookCatalog";       // 课程教材列表
    public static final String getBookModulePath = "/textbook/getBookModule";              // 课程模块列表
    public static final String getBookChapterPath = "/textbook/getBookChapter";             // 模块章节列表
    public static final String getTextbookVideoPath = "/textbook/getTextbookVideo";           // 章节剧集列表
    public static final String getUserLastChapterVideoPath = "/textbook/getUserLastChapterVideo";
    public static final String addUserLastChapterVideoPath = "/textbook/addUserLastChapterVideo";
    /**
     * The word and sentence imitation routes mirror each other under /textbook/imitate, each with
     * its own comment route.
     */
    public static final String videoWordImitatePath = "/textbook/imitate/word/videoWord";
    public static final String wordImitateCommentPath = "/textbook/imitate/word/comment";           // 提交单词模仿跟练评价
    public static final String videoSentenceImitatePath = "/textbook/imitate/sentence/videoSentence";
    public static final String sentenceImitateCommentPath = "/textbook/imitate/sentence/comment";     // 提交句子模仿跟练评价

    /**
     * Share
     */
    public static final String shareInfoPath = "/share/shareInfo";

    /**
     * Upload
     */
    public static final String signApplyPath = "/upload/getSignApply";
    /**
     * The upload routes pair one apply route per media kind (video, image, word imitation) with
     * signing and status-report routes, all under /upload.
     */
    public static final String videoApplyPath = "/upload/videoApply";
    public static final String imageApplyPath = "/upload/imageApply";
    public static final String wordImitateApplyPath = "/upload/wordImitateApply";
    public static final String signContentPath = "/upload/signContent";
    public static final String reportUploadStatusPath = "/upload/reportUploadStatus";

    /**
     * Social
     */
    public static final String obtainUserFavorPath = "/social/obtainUserFavor";

    public static final String obtainUserImitateVideosPath = "/social/obtainUserImitateVideos";

    public static final String likePath = "/social/like";
    public static final String likeCommentPath = "/social/likeComment";
    public static final String followPath = "/social/follow";
    public static final String addCommentPath = "/social/addComment";                     // 发表评论
    public static final String deleteCommentPath = "/social/deleteComment";                  // 删除评论
    public static final String getVideoComments2Path = "/social/getVideoComments2";              // 获取视频评论列表2


    /**
     * Learning groups
     */
    public static final String createGroupPath = "/learningGroups/createGroup";

    public static final String setGroupInfoPath = "/learningGroups/setGroupInfo";

    public static final String getUserGroupInfoPath = "/learningGroups/getUserGroupInfo";

    public static final String getUserBookModulePath = "/learningGroups/getUserBookModule";

    /**
     * A group can be fetched by id here or by code on the next route; the two lookups are separate
     * endpoints.
     */
    public static final String getGroupInfoByGroupIdPath = "/learningGroups/getGroupInfoByGroupId";

    public static final String getGroupInfoByGroupCodePath = "/learningGroups/getGroupInfoByGroupCode";

    public static final String joinGroupPath = "/learningGroups/joinGroup";

    public static final String quitGroupPath = "/learningGroups/quitGroup";

    public static final String getGroupRecordInfoPath = "/learningGroups/getGroupRecordInfo";


    /**
     * Learning circles
     */
    public static final String addLikeLearningCirclesPath = "/learningCircles/addLikeLearningCircles";

    // 获取学习圈信息
    public static final String getLearningCirclesPath = "/learningCircles/getLearningCircles";

    // 获取学习圈日志
    public static final String getLearningDailyReportPath = "/learningCircles/getLearningDailyReport";

    // 获取用户的学习圈
    public static final String getUserLearningCirclesPath = "/learningCircles/getUserLearningCircles";

    public static final String addLearningReportPath = "/learningCircles/addLearningReport";

    public static final String getUserLearningCardsPath = "/learningCircles/getUserLearningCards";

    // 增加视频重复播放接口
    public static final String addVideoRepeatPath = "/learningCircles/addVideoRepeat";


    // filmCapsule
    // 获取句子列表胶囊信息
    public static final String getSentenceListPath = "/filmCapsule/getSentenceList";

    // 获取句子胶囊信息
    public static final String getSentenceInfoPath = "/filmCapsule/getSentenceInfo";

    // 获取句子火拼信息
    public static final String getSentencePkPath = "/filmCapsule/getSentencePK";

    public static final String getSentenceSharePath = "/filmCapsule/getSentenceShare";

    public static final String getFilmCapsuleListPath = "/filmCapsule/getFilmCapsuleList";

    public static final String setSentenceInfoPath = "/filmCapsule/setSentenceInfo";


    // Geetest
    // 获取极验证流程
    public static final String getGeetestChallengePath = "/data/getGeetestChallenge";

    // 学习过的所有单词信息
    public static final String wordLearnListPath = "/word/learn/list";

    // 学习单词上传
    public static final String wordLearnAddPath = "/word/learn/add";

    // 学习单词加入
    public static final String wordLearnAddAltPath = "/word/learn/add";

    /**
     * Preferences are read through one route, while setPreferencesPath and setPreferencesShortPath
     * below hold two different write routes.
     */
    public static final String getPreferencesPath = "/preferences/getPreferences";

    // 个人设置修改
    public static final String setPreferencesPath = "/preferences/setPreferences";

    // 个人设置修改
    public static final String setPreferencesShortPath = "/preferences/set";

}
