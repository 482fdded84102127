/*
 * Holds the app's fixed values in one place: keys for values it saves, base and page addresses,
 * application package names, request codes, relative download folders, small numeric option sets
 * and, in the nested AnalyticsEvents class, the names of logged events. There are no methods and
 * no instance state, and callers read the static fields through the class name. Fields declared
 * static final with literal values are compile-time constants copied into every class that reads
 * them, so changing one requires recompiling those classes. Fields without final are read at
 * runtime, and any code may reassign them. Keys and event names work as exact, case-sensitive
 * text.
 */
package com.lannotix.nowatermark.constant;

/**
 * Every field is static, and the nested class needs no instance for its constants, so nothing here
 * depends on creating an AppConstants object; fields are reached as AppConstants.NAME and
 * AppConstants.AnalyticsEvents.NAME.
 */
public class AppConstants {

    // oss地址
    public static final String OSS_BASE_URL = "https://storage.example/";

    // 文件下载地址
    public static final String DOWNLOAD_FILE_URL = "https://files.example/downloadFile";

    //---------------------------------------sp's key start---------------------------------------

    //微信unionId
    public static final String WX_UNION_ID_KEY = "sp_wx_union_id";
    //微信昵称
    public static final String WX_NAME_KEY = "sp_wx_name";
    //微信头像
    public static final String WX_ICON_URL_KEY = "sp_wx_iconurl";
    //微信版本号
    public static final String WX_VERSION_CODE_KEY = "sp_wx_version_code";
    //微信版本号前缀
    public static final String WX_VERSION_NAME_PREFIX_KEY = "sp_wx_versionname_";
    //tiktok版本号
    public static final String TIKTOK_VERSION_CODE_KEY = "sp_tiktok_version_code";
    //tiktok版本号前缀
    public static final String TIKTOK_VERSION_NAME_PREFIX_KEY = "sp_tiktok_versionname_";
    //ks版本名称
    public static final String KS_VERSION_NAME_PREFIX_KEY = "sp_ks_versionname_";
    //ks版本号
    public static final String KS_VERSION_CODE_KEY = "sp_ks_version_code";
    //tiktok app assist id
    public static final String TIKTOK_APP_ASSIST_ID_KEY = "sp_get_tiktok_app_assist_id";
    //app是否在线
    public static final String IS_APP_ONLINE_KEY = "isapponline";


    //用户选择的类型
    public static final String USER_SELECTED_TYPE_KEY = "sp_user_selected_type";

    //-------------------通用配置 start--------------------

    public static final int LEVEL_1 = 1;
    /**
     * The LEVEL values run from 1 to 4 and the OPTION values below from 1 to 10 with no gaps;
     * these groups and MODE reuse the same small integers, so a bare int such as 2 cannot show
     * which group it belongs to and should be compared only with constants of its own group.
     */
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    public static final int OPTION_3 = 3;
    public static final int OPTION_4 = 4;
    public static final int OPTION_5 = 5;
    public static final int OPTION_6 = 6;
    public static final int OPTION_7 = 7;
    public static final int OPTION_8 = 8;
    public static final int OPTION_9 = 9;
    public static final int OPTION_10 = 10;

    /**
     * Only 2, 3, 5 and 6 have TYPE names; an incoming 1 or 4 equals none of these constants, so a
     * switch written over them sends those values to its default branch.
     */
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;

    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    /**
     * 1798 differs from each of the 6665 to 6669 codes further down; a shared result callback can
     * tell requests apart by this number alone only while every code stays unique.
     */
    public static final int REQUEST_CODE_STORAGE_PERMISSION = 1798;

    /**
     * Three separate application package names kept as exact strings; an equality check against
     * one of them never matches the other two, so a check meant to cover all three must test each.
     */
    public static final String TIKTOK_PACKAGE = "com.zhiliaoapp.musically";
    public static final String TIKTOK_GO_PACKAGE = "com.zhiliaoapp.musicallygo";
    public static final String TIKTOK_TRILL_PACKAGE = "com.ss.android.ugc.trill";

    // 首次安装
    public static String FIRST_INSTALLATION_KEY = "first_installation";

    // 第一次使用
    public static String FIRST_USE_FLAG = "sp_first_use";

    // 解析权限
    public static String PARSE_AUTHORITY_FLAG = "sp_parse_authority";

    // 访问受限
    public static String ACCESS_RESTRICTED_FLAG = "sp_access_restricted";

    // 应用评分
    public static String APP_RATING_KEY = "sp_app_rating";

    // 微信视频广播action
    public static final String WECHAT_VIDEO_RECEIVER_ACTION = "ACTION_WECHAT_VIDEO_RECEIVER";

    // 老用户启动
    public static String OLD_USER_STARTUP_FLAG = "sp_old_user_startup";

    // 安装facebook app FLAG
    public static String INSTALLED_FACEBOOK_APP_FLAG = "sp_installed_facebook_app";

    // 安装googlepay app FLAG
    public static String INSTALLED_GOOGLEPAY_APP_FLAG = "sp_installed_googlepay_app";

    // 免费生效订阅
    public static String FREE_EFFECTIVE_SUBSCRIPTION_KEY = "sp_free_effective_subscription";

    // 已到期订阅
    public static String EXPIRED_SUBSCRIPTION_KEY = "sp_expired_subscription";

    // 是否绑定邀请码
    public static final String IS_BIND_INVITE_CODE_KEY = "sp_is_bind_invite_code";

    // 是否已绑定支付宝
    public static final String IS_BIND_ALIPAY_KEY = "sp_is_bind_bind_alipay";

    // 是否已绑定视频号
    public static final String IS_BIND_VIDEO_NUM_KEY = "sp_is_bind_video_num";

    // 快速下载视频次数按天存储KEY
    public static final String FAST_DOWNLOAD_VIDEO_DAY_KEY = "sp_is_fast_download_video_day";

    /**
     * Like FIRST_INSTALLATION_KEY and several keys above, these four lack final: they are ordinary
     * static fields read at runtime, any code may reassign them, and they cannot serve as switch
     * case labels because they are not constant expressions.
     */
    public static String USER_TOKEN_KEY = "sp_user_token";
    /**
     * The field name and the stored text are spelled differently; only the text matters for
     * lookups, and editing the text, even by one letter, leaves any value saved under the old text
     * unread.
     */
    public static String APP_LAUNCH_TIME_FLAG = "app_lanch_time";
    /**
     * Separate keys for the two ad kinds, so a value saved for one never overwrites the value
     * saved for the other.
     */
    public static String SHOW_REWARDED_AD_TIME_FLAG = "show_rewarded_ad_time";
    public static String SHOW_INTERSTITIAL_AD_TIME_FLAG = "show_interstitial_ad_time";

    //---------------------------------------sp's key end---------------------------------------

    public static final int FLAG_VALUE_256 = 256;
    // 请求码
    public static final int REQUEST_CODE_6665 = 6665;
    /**
     * The REQUEST_CODE values run consecutively from 6665 to 6669; a new code added to this run
     * must not reuse any of these numbers or 1798.
     */
    public static final int REQUEST_CODE_6666 = 6666;
    public static final int REQUEST_CODE_6667 = 6667;
    public static final int REQUEST_CODE_6668 = 6668;
    public static final int REQUEST_CODE_6669 = 6669;

    //---------------------------------------sp's key start---------------------------------------
    //事件统计key
    public static final String ADMOB_AD_LOG_EVENT_CODE = "google_admob_ad_log_event_code";

    // 视频下载中数据的KEY
    public static final String DOWNLOADING_TASK_DATA_KEY = "tiktok_downloading_task_data";
    // 视频下载中消息数据的KEY
    public static final String DOWNLOADING_MSG_DATA_KEY = "tiktok_downloading_msg_data";

    /**
     * These hold the same text as AnalyticsEvents.TWO_DAY_STARTUP and
     * AnalyticsEvents.SEVEN_DAY_STARTUP, as FIRST_INSTALLATION_KEY does with
     * AnalyticsEvents.FIRST_INSTALLATION; they are separate literals, so editing a stored key
     * leaves the matching event name as it was, and the other way round.
     */
    public static String TWO_DAY_STARTUP_FLAG = "two_day_startup";
    public static String SEVEN_DAY_STARTUP_FLAG = "seven_day_startup";

    public static final int SELECTOR_ONE = 1;
    public static final int SELECTOR_TWO = 2;
    /**
     * SELECTOR_ONE_ALT holds 1, the same as SELECTOR_ONE, so any comparison treats the two as
     * equal, and a single switch cannot list both as case labels because Java rejects duplicate
     * labels at compile time.
     */
    public static final int SELECTOR_ONE_ALT = 1;

    // 下载视频保存到 download/cover/*  download/video/*
    public static final String VIDEO_DOWNLOAD_PATH = "download/video";
    public static final String COVER_DOWNLOAD_PATH = "download/cover";

    // 悬浮窗服务action类型
    public static final String FLOATING_WINDOW_ACTION_TYPE_KEY = "floating_window_server_action_type";
    // 悬浮窗服务action数据
    public static final String FLOATING_WINDOW_ACTION_DATA_KEY = "floating_window_server_action_data";

    // 禁止访问页面是否已展示
    public static final String ACCESS_FORBIDDEN_ACTIVITY_SHOW_KEY = "sp_access_forbidden_app_activity_show";
    // 星级任务、粉丝任务
    public static final String STAR_TASK_KEY = "sp_star_task";
    /**
     * Star and fans tasks each get their own key, so the two records are saved and read
     * independently.
     */
    public static final String FANS_TASK_KEY = "sp_fans_task";


    // 激励视频广告是否加载成功
    public static final String REWARDED_H_LOAD_SUCCESS_KEY = "rewarded_h_load_success";
    // 插页激励广告是否加载成功
    public static final String INTERSTITIAL_REWARDED_H_LOAD_SUCCESS_KEY = "interstitial_rewarded_h_load_success";
    // 是否显示穿山甲开屏广告
    public static final String SHOW_TTAD_SPLASH_AD_KEY = "sp_show_ttad_splash_ad";

    // 视频下载事件code
    public static final String VIDEO_DOWNLOAD_EVENT_CODE = "video_download_event_code";

    /**
     * This base address and the one below it end with a slash, so appending a relative path such
     * as api gives a full address with a single slash; neither is final, so a reassignment at
     * runtime changes the address every later reader sees.
     */
    public static String TIKMATE_BASE_URL = "https://tikmate.online/";
    // musicaldown.com域名
    public static String MUSICALDOWN_BASE_URL = "https://musicaldown.com/";

    //     取消更新app
    public static String CANCEL_UPDATE_APP_KEY = "sp_cancel_update_app";

    //-------------------通用配置 end--------------------

    // 免费播放次数
    public static String FREE_PLAY_NUM_KEY = "sp_free_play_num";

    // 免费下载次数
    public static String FREE_DOWNLOAD_NUM_KEY = "sp_free_download_num";

    // 已下载视频次数
    public static String FREE_DOWNLOADED_NUM_KEY = "SP_FREE_DOWNLOADED_NUM";

    // 分析视频链接成功次数
    public static String ANALYSIS_SUCCESS_NUM_KEY = "sp_analysis_success_num";

    // 记录ip是否限制成功的key
    public static final String LINK_IP_RESTRICTED_SUCCESS_NUM_KEY = "sp_link_ip_restricted_success_num";

    // 展示开屏广告成功次数
    public static String SHOW_OPEN_AD_SUCCESS_NUM_KEY = "sp_show_open_ad_success_num";

    /**
     * Unlike the counter keys around it, this one is final, so its text is a compile-time constant
     * fixed in each calling class.
     */
    public static final String SHOW_INTERSTITIAL_SUCCESS_NUM_KEY = "sp_show_interstitial_success_num";

    // 用户点击banner次数
    public static String AD_BANNER_USER_ONCLICK_NUM_KEY = "sp_ad_banner_user_onclick_num";

    // 用户点击mrec广告次数
    public static String AD_MREC_USER_ONCLICK_NUM_KEY = "sp_ad_mrec_user_onclick_num";

    // 分享次数
    public static String SHARE_NUM_KEY = "sp_share_num";

    // 激励视频广告展现次数
    public static String SHOW_REWARDED_AD_SUCCESS_NUM_KEY = "sp_show_rewarded_ad_success_num";

    // 常见问题页面展示次数
    public static String SHOW_COMMON_PROBLEM_PAGE_NUM_KEY = "sp_show_common_problem_page_num";

    // 视频下载时间
    public static String VIDEO_DOWNLOAD_TIME_KEY = "sp_video_download_time";

    // 超过免费下载次数标记
    public static String EXCEED_FREE_DOWNLOAD_NUM_KEY = "exceed_free_download_num";

    //---------------------------------------sp's key end---------------------------------------

    // 隐私政策、服务条款
    public static final String PRIVACY_POLICY_URL = "https://sites.google.com/view/downloadvideotiktoknowatermark";
    /**
     * Both page addresses are complete on their own, unlike the base addresses above, which need a
     * path appended.
     */
    public static final String TERMS_OF_SERVICE_URL = "https://sites.google.com/view/tiktok-download-terms";

    //---------------------------------------日志 start---------------------------------------
    public class AnalyticsEvents {

        // 1. 视频查找无水印链接：
        public static final String CLICK_INDEX_PASTE = "Click_Index_Paset";
        /**
         * Constant names here follow one upper-case pattern, but their values keep their own
         * spelling and case; any exact comparison of event names sees the value, not the constant
         * name, so values must stay exactly as written.
         */
        public static final String CHECK_LINK_EVENT = "CheckLink_Event";
        public static final String CHECK_LINK_FAIL = "CheckLink_Fail";
        public static final String SCREEN_VIEW_LAYER_PAY = "Screen_View_Layer_Pay";
        public static final String CHECK_LINK_SUCCESS = "Check_Link_Success";
        public static final String SCREEN_VIEW_CHECKING_FAIL = "Screen_View_CheckingFail";
        public static final String CLICK_INDEX_DOWNLOAD = "Click_Index_Download"; // 点击页面下载按钮

        // 2. 视频下载
        public static final String CLICK_INDEX_DOWNLOAD_SUCCESS = "Click_Index_Download_Success";
        public static final String SCREEN_VIEW_DOWNLOAD_FAIL = "Screen_View_DownloadFail"; // 下载失败页面
        public static final String CLICK_INDEX_DOWNLOAD_FAIL = "Click_Index_DownloadFail";

        /**
         * A lower-case value, unlike the Click_ and Screen_View_ names around it; event names here
         * mix styles, so no casing rule can be inferred from a neighbour.
         */
        public static final String SPEND_REWARD_ITEM = "spend_reward_item";

        // 下载页点击事件
        public static final String CLICK_INDEX_PRO = "Click_Index_Pro"; // 支付
        public static final String CLICK_INDEX_AD_BUTTON = "Click_Index_AD_Button";
        public static final String CLICK_INDEX_LAYER_PAY_YEAR = "Click_Index_Layer_Pay_Year"; // 点击年订阅套餐付款按钮
        public static final String CLICK_INDEX_LAYER_PAY_FREE = "Click_Index_Layer_Pay_Free"; // 点击试用套餐付款按钮
        public static final String SCREEN_VIEW_LAYER_PAY_FROM_PRO = "Screen_View_Layer_Pay_From_PRO"; // 点击Pro进入套餐页面
        public static final String SCREEN_VIEW_LAYER_PAY_FROM_CANCEL = "Screen_View_Layer_Pay_From_Cancel";

        public static final String CLICK_INDEX_LAYER_PAY_YEAR_LOAD_SUCCESS = "Click_Index_Layer_Pay_Year_LoadSucess"; // 年订阅套餐-加载成功
        public static final String CLICK_INDEX_LAYER_PAY_FREE_NO = "Click_Index_Layer_Pay_Free_No"; // 点击试用套餐关闭按钮
        public static final String CLICK_INDEX_LAYER_PAY_MONTH = "Click_Index_Layer_Pay_Month";// 点击月订阅套餐付款按钮
        public static final String CLICK_INDEX_LAYER_PAY_MONTH_LOAD_SUCCESS = "Click_Index_Layer_Pay_Month_LoadSucess";// 月订阅套餐-加载成功
        /**
         * Its value starts with the upper-case CLICK_INDEX_LAYER_PAY prefix while its siblings use
         * Click_Index_Layer_Pay, so a case-sensitive prefix match on the sibling form does not
         * include it.
         */
        public static final String CLICK_INDEX_LAYER_PAY_ERROR = "CLICK_INDEX_LAYER_PAY_Error";// 支付出错

        public static final String CLICK_INDEX_PLAY = "Click_Index_Play"; // 播放下载好的视频
        public static final String CLICK_INDEX_LAYER_PAY_PRIVATE = "Click_Index_Layer_Pay_Private";// 隐私
        public static final String CLICK_INDEX_LAYER_PAY_USERTEAM = "Click_Index_Layer_Pay_Userteam";// 使用协议
        public static final String CLICK_INDEX_LAYER_PAY_SUCCESS = "Click_Index_Layer_Pay_Success";// 购买成功
        public static final String CLICK_INDEX_LAYER_PAY_FAIL = "Click_Index_Layer_Pay_Fail";// 支付失败
        public static final String CLICK_INDEX_TIKTOK_PRO_PAY_SUCCESS = "Click_Index_Tiktok_Pro_Pay_Success";

        public static final String CLICK_INDEX_TIKTOK = "Click_Index_TikTok"; // 点击tiktok底部按钮
        public static final String CLICK_INDEX_SETTING = "Click_Index_setting"; // 点击设置底部按钮
        public static final String CLICK_INDEX_SHARE= "Click_Index_Share"; // 点击分享底部按钮
        public static final String CLICK_INDEX_NOWATERMARK = "Click_Index_Nowatermark"; // 点击nowatermark底部按钮

        public static final String CLICK_INDEX_LAYER_NO_VALID_LINK = "Click_Index_Layer_NoValidLink"; // 非有效链接 底部pop-up
        public static final String CLICK_INDEX_LAYER_NO_VALID_LINK_HELP = "Click_Index_Layer_NoValidLink_Help"; // 非有效链接 点击help
        public static final String CLICK_INDEX_LAYER_HELP = "Click_Index_Layer_Help";
        public static final String CLICK_INDEX_CHECK_LINK_302 = "Click_Index_check_link_302";
        public static final String CLICK_SETTING_RATE_US = "Click_Setting_RateUs"; // setting页面 点击rate us
        public static final String CLICK_SETTING_SHARE = "Click_Setting_Share"; // setting页面 点击share
        public static final String CLICK_SETTING_FEEDBACK= "Click_Setting_Feedback"; // setting页面 点击问题反馈
        public static final String CLICK_SETTING_HOW_TO_DOWNLOAD = "Click_Setting_HowtoDownload"; // setting页面 点击how to download
        public static final String CLICK_SETTING_PRIVATE = "Click_Setting_Private"; // setting页面 点击隐私条款
        public static final String CLICK_HOW_NEXT1 = "Click_How_next1"; // how to download页面 点击下一步
        public static final String CLICK_HOW_NEXT2 = "Click_How_next2"; // how to download页面 第二次点击下一步
        public static final String CLICK_HOW_GOT_IT = "Click_How_GotIt"; // how to download页面 点击好的按钮
        public static final String SCREEN_VIEW_INDEX_FROM_LANCH = "Screen_View_Index_from_Lanch"; // 启动页面 自动跳转首页打点
        /**
         * The _First variant is a separate name from the plain launch-to-index event above it, so
         * each is counted on its own.
         */
        public static final String SCREEN_VIEW_INDEX_FROM_LANCH_FIRST = "Screen_View_Index_from_Lanch_First";

        public static final String CLICK_TAG_DOWNLOAD = "Click_Tag_Download"; // 点击底部button download
        public static final String CLICK_TAG_HISTORY = "Click_Tag_History"; // 点击底部button history
        public static final String SCREEN_VIEW_LAYER_PAY_FROM_DOWNLOAD = "Screen_View_Layer_Pay_From_Downlaod"; // 点击下载 跳转套餐购买页面
        public static final String DOWNLOAD_FROM_BROWSER = "download_from_browser"; // 从浏览器传递链接下载

        public static final String CLICK_HISTORY_PLAY = "Click_History_Play"; // 列表页中播放视频
        public static final String CLICK_HISTORY_MORE = "Click_History_More"; // 列表页中更多按钮
        public static final String CLICK_HISTORY_MORE_COPY_LINK = "Click_History_More_CopyLink";
        public static final String CLICK_HISTORY_MORE_COPY_ALL = "Click_History_More_CopyALL";
        public static final String CLICK_HISTORY_MORE_SHARE = "Click_History_More_Share";
        public static final String CLICK_HISTORY_MORE_OPEN = "Click_History_More_Open";
        public static final String CLICK_HISTORY_MORE_DETAIL = "Click_History_More_Detail";
        public static final String CLICK_HISTORY_MORE_DELETE = "Click_History_More_Delete";
        public static final String AUTO_DOWNLOAD_VIDEO = "Auto_download_video";
        public static final String AUTO_DOWNLOAD_VIDEO_STANDBY_MODE = "auto_download_video_standby_mode";

        /**
         * These _User names are distinct from CheckLink_Event and CheckLink_Fail near the top, and
         * the success value reads CheckLink_Sucess_User as written; a search for either form finds
         * only that exact text.
         */
        public static final String CHECK_LINK_SUCCESS_USER = "CheckLink_Sucess_User";
        public static final String CHECK_LINK_FAIL_USER = "CheckLink_Fail_User";
        public static final String CHECK_LINK_EVENT_USER = "CheckLink_Event_User";
        public static final String CLICK_INDEX_DOWNLOAD_START = "Click_Index_Download_Start";
        public static final String CLICK_INDEX_LAYER_DOWNLOAD_FAILED_TRY_AGAIN = "Click_Index_Layer_DownloadFailed_TryAgain";
        public static final String CLICK_INDEX_LAYER_DOWNLOAD_FAILED_REPORT_ERROR = "Click_Index_Layer_DownloadFailed_ReprotError";

        // app更新
        public static final String APP_UPDATE_VERSION_UPDATE = "app_update_version_update";
        public static final String APP_UPDATE_VERSION_NOT_NOW = "app_update_version_not_now";

        public static final String CLICK_INDEX_SELFAD_BUTTON = "Click_Index_SelfAD_Button";// 首页自制广告按钮点击
        public static final String ACCOUNT_SECURITY_VERIFICATION = "account_security_verification"; // 账号安全验证

        public static final String KEY_GOOGLE_ADMOB_SDK_INIT_SUCCESS = "key_google_admob_sdk_init_success";
        public static final String KEY_GOOGLE_ADMOB_SDK_ONT_INIT_IS_VIP = "key_google_admob_sdk_ont_init_is_vip";
        public static final String KEY_GOOGLE_ADMOB_OPEN_ADS_LANCH = "key_google_admob_open_ads_lanch";
        /**
         * FIRST_INSTALLATION, TWO_DAY_STARTUP and SEVEN_DAY_STARTUP repeat the text of keys in the
         * outer class, so a value edited in one place must be edited in both if the two are meant
         * to stay equal.
         */
        public static final String FIRST_INSTALLATION = "first_installation"; // 首次安装
        public static final String TWO_DAY_STARTUP = "two_day_startup";
        public static final String SEVEN_DAY_STARTUP = "seven_day_startup";
        /**
         * OLD_USER_STARTUP and the two app names after it equal no outer key: the outer keys carry
         * an sp_ prefix, and the last name reads uninstall where its outer key reads installed.
         */
        public static final String OLD_USER_STARTUP = "old_user_startup";
        public static final String INSTALLED_FACEBOOK_APP = "installed_facebook_app";
        public static final String UNINSTALL_GOOGLEPAY_APP = "uninstall_googlepay_app";

        // 广告
        public static final String AD_PROMPT = "ad_prompt"; // (展示激励视频广告提示弹窗打点)
        public static final String AD_VIDEO_BUTTON_CLICK = "ad_video_ButtonClick"; // (点击观看广告)
        public static final String AD_VIDEO_BUTTON_LAYER = "ad_video_ButtonLayer";
        public static final String AD_VIDEO_SHOW = "ad_video_Show"; // (视频广告展示成功)
        public static final String AD_VIDEO_SHOW_END = "ad_video_ShowEnd"; // 视频播放完毕
        /**
         * The _chaye names are separate from the plain video names, so the two ad kinds are
         * counted apart even for the same step.
         */
        public static final String AD_VIDEO_SHOW_END_CHAYE = "ad_video_ShowEnd_chaye"; // 插页视频播放完毕
        public static final String AD_VIDEO_SHOW_CHAYE = "ad_video_Show_chaye"; // (插页视频广告展示成功)

        // 上报用户广告奖励
        public static final String AD_REWARD_REWARD = "ad_reward_reward"; // 给用户奖励
        public static final String AD_REWARD_CHAYE = "ad_reward_chaye"; // 插页奖励

        public static final String APP_LANCH_FIRST = "App_Lanch_First"; // 首次启动
        public static final String APP_LANCH_DIYICI = "App_Lanch_diyici"; // 第一次启动
        public static final String APP_LANCH_3 = "App_Lanch_3";

        // 权限
        public static final String XXPERMISSIONS_SUCCESS = "XXPermissions_Success"; // 权限申请成功
        public static final String XXPERMISSIONS_FAIL = "XXPermissions_Fail"; // 权限申请失败

        // 广告加载打点后缀
        public static final String AD_LOAD_START_SUFFIX = "_ad_load_start";
        public static final String AD_LOAD_SUCCESS_SUFFIX = "_ad_load_success";
        public static final String AD_LOAD_FAIL_SUFFIX = "_ad_load_fail";
        public static final String AD_SHOW_SUCCESS_SUFFIX = "_ad_show_success";

        /**
         * Start counterpart to the success and fail names above, sharing their XXPermissions_
         * prefix.
         */
        public static final String XXPERMISSIONS_START = "XXPermissions_Start"; // 开始申请权限

        public static final String APP_LANCH = "App_Lanch"; // 启动
        public static final String CHECK_LINK_FORMAT_FAIL = "Check_Link_Format_Fail"; // 链接格式错误
        public static final String CHECK_LINK_OVER_FREQUENCY_ERROR = "check_link_over_frequency_error"; // 每天解析视频链接超过免费解析次数


        // tikmate
        public static final String AUTO_DOWNLOAD_VIDEO_STANDBY_MODE_TIKMATE = "auto_download_video_standby_mode_tikmate";
        public static final String AUTO_DOWNLOAD_VIDEO_TIKMATE_START = "auto_download_video_tikmate_start";
        public static final String AUTO_DOWNLOAD_VIDEO_TIKMATE_SUCCESS = "auto_download_video_tikmate_success";
        public static final String AUTO_DOWNLOAD_VIDEO_TIKMATE_FAIL = "auto_download_video_tikmate_fail";

        public static final String CHECK_VIDEO_LINK_BY_TIKMATE_START = "check_video_link_by_tikmate_start";
        public static final String CHECK_VIDEO_LINK_BY_TIKMATE_SUCCESS = "check_video_link_by_tikmate_success";
        public static final String CHECK_VIDEO_LINK_BY_TIKMATE_FAIL = "check_video_link_by_tikmate_fail";

        // musicaldown
        public static final String AUTO_DOWNLOAD_VIDEO_STANDBY_MODE_MUSICALDOWN = "auto_download_video_standby_mode_musicaldown";
        public static final String CHECK_VIDEO_LINK_BY_MUSICALDOWN_START = "check_video_link_by_musicaldown_start";
        public static final String CHECK_VIDEO_LINK_BY_MUSICALDOWN_SUCCESS = "check_video_link_by_musicaldown_success";
        public static final String CHECK_VIDEO_LINK_BY_MUSICALDOWN_FAIL = "check_video_link_by_musicaldown_fail";
        public static final String AUTO_DOWNLOAD_VIDEO_MUSICALDOWN_START = "auto_download_video_musicaldown_start";
        public static final String AUTO_DOWNLOAD_VIDEO_MUSICALDOWN_SUCCESS = "auto_download_video_musicaldown_success";
        public static final String AUTO_DOWNLOAD_VIDEO_MUSICALDOWN_FAIL = "auto_download_video_musicaldown_fail";

        // ip限制
        public static final String CHECK_AD_BANNER_USER_ONCLICK = "check_ad_banner_user_onclick";
        /**
         * Start, fail and success names for one daily limit check, followed by the restricted
         * screen view and its ok and close buttons.
         */
        public static final String CHECK_DAILY_IP_LIMIT_IP_RESTRICTED_START = "check_DailyIpLimit_ipRestricted_start";
        public static final String CHECK_DAILY_IP_LIMIT_IP_RESTRICTED_FAIL = "check_DailyIpLimit_ipRestricted_fail";
        public static final String CHECK_DAILY_IP_LIMIT_IP_RESTRICTED_SUCCESS = "check_DailyIpLimit_ipRestricted_success";
        public static final String SCREEN_VIEW_IP_RESTRICTED = "Screen_View_ipRestricted";
        public static final String CLICK_INDEX_LAYER_IP_RESTRICTED_OK = "Click_Index_Layer_ipRestricted_ok";
        public static final String CLICK_INDEX_LAYER_IP_RESTRICTED_CLOSE = "Click_Index_Layer_ipRestricted_close";

        public static final String DOWNLOAD_HISTORY_SYNC_TO_GALLERY = "download_history_sync_to_gallery";
        public static final String PARSING_HISTORY_TO_PARSING_BTN = "parsing_history_to_parsing_btn";
        public static final String DOWNLOAD_FAIL_HISTORY_TO_PARSING_BTN = "download_fail_history_to_parsing_btn";
        public static final String CHECK_USER_SUB_STATUS = "check_User_sub_status";

        // 视频链接不存在
        public static final String TIKTOK_VIDEO_LINK_NOT_FOUND = "tiktok_video_link_not_found";
        public static final String AUTO_DOWNLOAD_WM_VIDEO = "auto_download_wm_video";

        // 广告冷却时间
        public static final String AD_COOLING_TIME_OK = "ad_cooling_time_ok";
        /**
         * The ok and fail outcomes of the cooling-time check are separate names, so each outcome
         * is counted on its own.
         */
        public static final String AD_COOLING_TIME_FAIL = "ad_cooling_time_fail";

        // 未展示开屏广告次数
        public static final String NOT_SHOW_OPEN_AD_BU_NUM = "not_show_open_ad_bu_num";

        // 未点击banner次数
        public static final String NOT_ONCLICK_NUM_BANNER_ADS = "not_onclick_num_banner_ads";

        // 未展示插页广告次数
        public static final String NOT_SHOW_NUM_INTERSTITIAL_ADS = "not_show_num_interstitial_ads";

        // 未展示激励视频次数
        public static final String NOT_SHOW_NUM_REWARDED_ADS = "not_show_num_rewarded_ads";

        // 未点击mrec广告次数
        public static final String NOT_ONCLICK_NUM_MREC_ADS = "not_onclick_num_mrec_ads";

        // 展示退出提示框
        public static final String SHOW_EXIT_APP_DIALOG = "show_exit_app_dialog";

        // 点击退出提示框cancel
        public static final String EXIT_APP_DIALOG_CANCEL = "exit_app_dialog_cancel";

        // 点击退出提示框ok
        public static final String EXIT_APP_DIALOG_OK = "exit_app_dialog_ok";

        // 检查更新
        public static final String CLICK_INDEX_LAYER_CHECK_UPDATE = "Click_Index_Layer_CheckUpate";
        /**
         * The layer and setting check-update names are separate events, and each value keeps its
         * own spelling, which differs between the two, so matching must use the exact text.
         */
        public static final String CLICK_SETTING_CHECK_UPDATE = "Click_Setting_ChectUpate";

        public static final String APP_LANCH_DIYICI_SHOW = "App_Lanch_diyici_Show"; // 第一次启动展示

        public static final String APP_LANCH_FREE = "App_Lanch_Free";
        public static final String APP_LANCH_PRO = "App_Lanch_Pro";
        public static final String SCREEN_VIEW_5STAR = "Screen_View_5Star";
        public static final String CLICK_INDEX_LAYER_5STAR_5STAR = "Click_Index_Layer_5Star_5Star";
        /**
         * The three 5Star names share the 5Star text, so a search for it returns the screen view
         * and both of its button clicks.
         */
        public static final String CLICK_INDEX_LAYER_5STAR_CANCEL = "Click_Index_Layer_5Star_Cancel";

    }

    //---------------------------------------日志 end---------------------------------------

}
