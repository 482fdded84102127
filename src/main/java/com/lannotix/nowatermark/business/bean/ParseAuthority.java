/*
 * Holds the settings that control link parsing, ad display, update prompts, trial and price text,
 * and per-language dialog text, all in one BaseBean. Nearly every member just stores or returns a
 * field, and the defaults come from the field initializers. Four getters do more than return a
 * field: getAdsConfig creates and keeps an AdsConfig when none is set, getHasUpdate and
 * getUpdateUrl pass the field through the inherited optInteger and optString helpers, and
 * getIsForceUpdate turns null into 0. No setter validates its input, so the ranges listed in the
 * field comments are not enforced here.
 */
package com.lannotix.nowatermark.business.bean;

import com.lannotix.nowatermark.bean.AdsConfig;
import com.lannotix.nowatermark.bean.BaseBean;
import com.jess.arms.utils.ObjectUtils;

public class ParseAuthority extends BaseBean {

    /**
     * Has no initializer, so it stays null until setAdsConfig or the first getAdsConfig call
     * supplies an instance.
     */
    private AdsConfig adsConfig;
    /**
     * Boxed and without a default, so it reads null until set; getIsForceUpdate returns 0 in that
     * case, and setIsForceUpdate still accepts null.
     */
    private Integer isForceUpdate;//是否强制更新：0=否；1=是

    /**
     * 解析权限。
     * 是否强制看到广告；0=否；1=是；默认值=1
     */
    private int isForceWatchAds = 1;
    /**
     * 解析权限。
     * 看第几次广告；默认值=2
     */
    private int watchAdsSeq = 2;
    /**
     * 解析权限。
     * Ad VIP方案名称
     */
    private String adPlan="A";
    /**
     * 是否开启清除url参数功能；0=否，1=是；默认值=1
     */
    private int isEnableClearUrl = 1;
    /**
     * 对于fb短链，取到真实跳转链接后，保留这个字符串及之后的url，其他之前的删除
     */
    private String clearKeyword = "https://www.tiktok.com/";
    /**
     * 0=不展示插屏广；1=可能展示一个插屏广；2=必展示一个插屏广；3=必展示两个插屏广；默认值=2
     */
    private int interstitialType=2;
    /**
     * 保存视频到本地时，若找不到视频在本地下载的文件，自动重新解析下载几次；默认值=0代表不解析
     */
    private int autoDownloadRetry=0;
    /**
     * webview 使用 shouldInterceptRequest 方法效果比较差，但其可以获取到响应体，
     * 此时仅使用shouldInterceptRequest 重定向链接效果；或者不被识别为机器人
     * webview 使用 shouldOverrideUrlLoading 方法效果比较好，且可以获取到重定向链接
     * 此时使用shouldOverrideUrlLoading。或者能使用 shouldOverrideUrlLoading 取到重定向链接，就用 shouldOverrideUrlLoading，取不到redirectUrl，用shouldInterceptRequest
     * 默认值：2
     */
    private int isUseWebviewCheck = 2;
    /**
     * 手机端真实付费用户允许看开屏广；0=否；1=是；默认值=1
     */
    private int isFeeUserWatchAds = 1;
    /**
     * 1:使用大数据分析解析结果
     * 2:使用TIKTOK分析解析结果
     */
    private Integer isUseWebviewParse = 2;
    /**
     * 是否展示白名单自有广告；0=否；1=是；默认值=2
     */
    private Integer isShowSelfAds = 2;
    /**
     * 是否强制加载广告；0=否；1=是；默认值=2
     */
    private Integer isForceLoadAds = 2;

    /**
     * 是否有更新；0=无；1=有；默认值=2
     */
    private Integer hasUpdate = 2;


    /**
     * 强制更新缓存地址
     */
    private String updateUrl;
    /**
     * 强制更新缓存地址
     */
    private String apkUrl;
    /**
     * key "en" "es" "pt" "ru" "ar" "th" "vi" "id" "de" "fa" "fr" "ja" "ko" "it" "zh"
     * 强制更新
     */
    private DialogMsgInfo en;
    /**
     * Each language has its own DialogMsgInfo field with a plain getter and setter, and nothing
     * here falls back from one language to another. A language that was never set returns null, so
     * code that picks text by locale must supply its own fallback.
     */
    private DialogMsgInfo es;
    private DialogMsgInfo pt;
    private DialogMsgInfo ru;
    private DialogMsgInfo ar;
    private DialogMsgInfo th;
    private DialogMsgInfo vi;
    private DialogMsgInfo id;
    private DialogMsgInfo de;
    private DialogMsgInfo fa;
    private DialogMsgInfo fr;
    private DialogMsgInfo ja;
    private DialogMsgInfo ko;
    private DialogMsgInfo it;
    private DialogMsgInfo zh;

    /**
     * Neither string has an initializer, and both are returned raw, so each stays null until its
     * setter runs.
     */
    private String musicaldownConf;
    private String tikmateConf;

    /**
     * The trial length is kept as text, with a default of "0". Nothing here converts or checks it,
     * so a caller that needs a number must parse it and handle null or non-numeric values stored
     * through setTryDays.
     */
    private String tryDays = "0";
    /**
     * 月价格
     */
    private String monthPrice;
    /**
     * 年价格
     */
    private String yearPrice;
    /**
     * 解析失败默认使用的页面
     */
    private String defaultCheckLink = "";



    /**
     * Unlike rewardLimited and the other limits below, which start at 0, dailyLimit has no
     * initializer, so getDailyLimit returns null until setDailyLimit is called.
     */
    private Integer dailyLimit;

    /**
     * Both intervals are long and default to 180. No getter or setter converts or bounds them, so
     * their unit is whatever the reading code assumes, and a negative value set here is kept.
     */
    private long showAdsSeqTime=180;
    private long showInterstitialAdsSeqTime=180;
    /**
     * Boxed like the flags below and returned unchanged by its getter, so a null stored through
     * the setter reaches callers as null.
     */
    private Integer isPreLoadAds=2;
    /**
     * 新用户，是否使用单次调用mediation广告接口获取广告；用于解决mediation解析不稳定问题；0=否；1=是；默认值：2
     */
    private Integer isUseSingleMediation=2;
    /**
     * 是否ip_ban；如果已经ip_ban，解分析仍然一直是false；默认值=0
     */
    private Integer isIpBan=0;
    /**
     * 是否device_ban；默认值=0
     */
    private Integer isDeviceBan=0;

    /**
     * 视频去水印正则表达式
     */
    private String checkVideoUrlReg;
    /**
     * 检查是否有新app的正则表达式
     */
    private String checkAppUpdateRegexp;
    /**
     * 翻页正则表达式
     */
    private String sliderReg;
    /**
     * 激励广告天花板
     */
    private Integer rewardLimited=0;
    /**
     * 插屏广告天花板
     */
    private Integer interstitialLimited=0;
    /**
     * 下载按钮广告天花板
     */
    private Integer downloadLimited=0;
    /**
     * 开屏广告天花板
     */
    private Integer openAdsLimited=0;

    public String getAdPlan() {
        return adPlan;
    }

    /**
     * When the current value is null, a new AdsConfig is created and stored. Repeated calls
     * then share that one instance, and changes made to it persist in this object.
     */
    public AdsConfig getAdsConfig() {
        if (ObjectUtils.isNull(adsConfig)) {
            adsConfig = new AdsConfig();
        }
        return adsConfig;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public DialogMsgInfo getAr() {
        return ar;
    }

    public int getAutoDownloadRetry() {
        return autoDownloadRetry;
    }

    public String getCheckAppUpdateRegexp() {
        return checkAppUpdateRegexp;
    }

    public String getCheckVideoUrlReg() {
        return checkVideoUrlReg;
    }

    public String getClearKeyword() {
        return clearKeyword;
    }

    public Integer getDailyLimit() {
        return dailyLimit;
    }

    public DialogMsgInfo getDe() {
        return de;
    }

    public String getDefaultCheckLink() {
        return defaultCheckLink;
    }

    public Integer getDownloadLimited() {
        return downloadLimited;
    }

    public DialogMsgInfo getEn() {
        return en;
    }

    public DialogMsgInfo getEs() {
        return es;
    }

    public DialogMsgInfo getFa() {
        return fa;
    }

    public DialogMsgInfo getFr() {
        return fr;
    }

    /**
     * Unlike the other boxed flags, this getter does not return the field directly. It hands the
     * value and 2 to the inherited optInteger, the same 2 as the field initializer, so any
     * fallback that helper applies to a missing value uses 2.
     */
    public Integer getHasUpdate() {
        return optInteger(hasUpdate,2);
    }

    public DialogMsgInfo getId() {
        return id;
    }

    public Integer getInterstitialLimited() {
        return interstitialLimited;
    }

    public int getInterstitialType() {
        return interstitialType;
    }

    /**
     * Returned as an Integer with no fallback. After setIsDeviceBan(null) this yields null, and
     * assigning it to an int at the call site would throw a NullPointerException; the other boxed
     * flag getters that return their field directly behave the same way.
     */
    public Integer getIsDeviceBan() {
        return isDeviceBan;
    }

    public int getIsEnableClearUrl() {
        return isEnableClearUrl;
    }

    public int getIsFeeUserWatchAds() {
        return isFeeUserWatchAds;
    }

    public Integer getIsForceLoadAds() {
        return isForceLoadAds;
    }

    /**
     * Maps an unset (null) flag to 0, so the int return cannot fail on unboxing. Any other stored
     * number, for example 5, is returned unchanged rather than clamped to 0 or 1.
     */
    public int getIsForceUpdate() {
        return isForceUpdate==null?0:isForceUpdate;
    }

    public int getIsForceWatchAds() {
        return isForceWatchAds;
    }

    public Integer getIsIpBan() {
        return isIpBan;
    }

    public Integer getIsPreLoadAds() {
        return isPreLoadAds;
    }

    public Integer getIsShowSelfAds() {
        return isShowSelfAds;
    }

    public Integer getIsUseSingleMediation() {
        return isUseSingleMediation;
    }

    public int getIsUseWebviewCheck() {
        return isUseWebviewCheck;
    }

    public Integer getIsUseWebviewParse() {
        return isUseWebviewParse;
    }

    public DialogMsgInfo getIt() {
        return it;
    }

    public DialogMsgInfo getJa() {
        return ja;
    }

    public DialogMsgInfo getKo() {
        return ko;
    }

    public String getMonthPrice() {
        return monthPrice;
    }

    public String getMusicaldownConf() {
        return musicaldownConf;
    }

    public Integer getOpenAdsLimited() {
        return openAdsLimited;
    }

    public DialogMsgInfo getPt() {
        return pt;
    }

    public Integer getRewardLimited() {
        return rewardLimited;
    }

    public DialogMsgInfo getRu() {
        return ru;
    }

    public long getShowAdsSeqTime() {
        return showAdsSeqTime;
    }

    public long getShowInterstitialAdsSeqTime() {
        return showInterstitialAdsSeqTime;
    }

    public String getSliderReg() {
        return sliderReg;
    }

    public DialogMsgInfo getTh() {
        return th;
    }

    public String getTikmateConf() {
        return tikmateConf;
    }

    public String getTryDays() {
        return tryDays;
    }

    /**
     * Returns the field through the inherited optString helper, whereas getApkUrl returns apkUrl
     * raw. setUpdateUrl stores its argument unchanged, so any normalising happens only on read.
     */
    public String getUpdateUrl() {
        return optString(updateUrl);
    }

    public DialogMsgInfo getVi() {
        return vi;
    }

    public int getWatchAdsSeq() {
        return watchAdsSeq;
    }

    public String getYearPrice() {
        return yearPrice;
    }

    public DialogMsgInfo getZh() {
        return zh;
    }

    /**
     * Accepts any string, including null, which replaces the default plan "A" without any check.
     */
    public void setAdPlan(String adPlan) {
        this.adPlan = adPlan;
    }

    /**
     * Null is accepted here. The next getAdsConfig call then builds a new empty AdsConfig, so
     * settings held in the previous instance are no longer reachable from this bean.
     */
    public void setAdsConfig(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setAr(DialogMsgInfo ar) {
        this.ar = ar;
    }

    /**
     * Stores any int, negatives included. Per the field comment, 0 means no automatic re-parse,
     * and no upper bound is applied here.
     */
    public void setAutoDownloadRetry(int autoDownloadRetry) {
        this.autoDownloadRetry = autoDownloadRetry;
    }

    public void setCheckAppUpdateRegexp(String checkAppUpdateRegexp) {
        this.checkAppUpdateRegexp = checkAppUpdateRegexp;
    }

    public void setCheckVideoUrlReg(String checkVideoUrlReg) {
        this.checkVideoUrlReg = checkVideoUrlReg;
    }

    public void setClearKeyword(String clearKeyword) {
        this.clearKeyword = clearKeyword;
    }

    public void setDailyLimit(Integer dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setDe(DialogMsgInfo de) {
        this.de = de;
    }

    public void setDefaultCheckLink(String defaultCheckLink) {
        this.defaultCheckLink = defaultCheckLink;
    }

    public void setDownloadLimited(Integer downloadLimited) {
        this.downloadLimited = downloadLimited;
    }

    public void setEn(DialogMsgInfo en) {
        this.en = en;
    }

    public void setEs(DialogMsgInfo es) {
        this.es = es;
    }

    public void setFa(DialogMsgInfo fa) {
        this.fa = fa;
    }

    public void setFr(DialogMsgInfo fr) {
        this.fr = fr;
    }

    /**
     * Null is accepted here, but reads still go through optInteger with 2, so a null stored by
     * this setter is not handed back directly by getHasUpdate.
     */
    public void setHasUpdate(Integer hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setId(DialogMsgInfo id) {
        this.id = id;
    }

    public void setInterstitialLimited(Integer interstitialLimited) {
        this.interstitialLimited = interstitialLimited;
    }

    /**
     * Any int is stored. The 0 to 3 meanings in the field comment are not checked, so the reading
     * code sees whatever value arrives.
     */
    public void setInterstitialType(int interstitialType) {
        this.interstitialType = interstitialType;
    }

    public void setIsDeviceBan(Integer isDeviceBan) {
        this.isDeviceBan = isDeviceBan;
    }

    public void setIsEnableClearUrl(int isEnableClearUrl) {
        this.isEnableClearUrl = isEnableClearUrl;
    }

    public void setIsFeeUserWatchAds(int isFeeUserWatchAds) {
        this.isFeeUserWatchAds = isFeeUserWatchAds;
    }

    public void setIsForceLoadAds(Integer isForceLoadAds) {
        this.isForceLoadAds = isForceLoadAds;
    }

    /**
     * Takes an Integer while getIsForceUpdate returns an int, so setting null here reads back as
     * 0.
     */
    public void setIsForceUpdate(Integer isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public void setIsForceWatchAds(int isForceWatchAds) {
        this.isForceWatchAds = isForceWatchAds;
    }

    public void setIsIpBan(Integer isIpBan) {
        this.isIpBan = isIpBan;
    }

    public void setIsPreLoadAds(Integer isPreLoadAds) {
        this.isPreLoadAds = isPreLoadAds;
    }

    public void setIsShowSelfAds(Integer isShowSelfAds) {
        this.isShowSelfAds = isShowSelfAds;
    }

    public void setIsUseSingleMediation(Integer isUseSingleMediation) {
        this.isUseSingleMediation = isUseSingleMediation;
    }

    public void setIsUseWebviewCheck(int isUseWebviewCheck) {
        this.isUseWebviewCheck = isUseWebviewCheck;
    }

    public void setIsUseWebviewParse(Integer isUseWebviewParse) {
        this.isUseWebviewParse = isUseWebviewParse;
    }

    public void setIt(DialogMsgInfo it) {
        this.it = it;
    }

    public void setJa(DialogMsgInfo ja) {
        this.ja = ja;
    }

    public void setKo(DialogMsgInfo ko) {
        this.ko = ko;
    }

    public void setMonthPrice(String monthPrice) {
        this.monthPrice = monthPrice;
    }

    public void setMusicaldownConf(String musicaldownConf) {
        this.musicaldownConf = musicaldownConf;
    }

    public void setOpenAdsLimited(Integer openAdsLimited) {
        this.openAdsLimited = openAdsLimited;
    }

    public void setPt(DialogMsgInfo pt) {
        this.pt = pt;
    }

    public void setRewardLimited(Integer rewardLimited) {
        this.rewardLimited = rewardLimited;
    }

    public void setRu(DialogMsgInfo ru) {
        this.ru = ru;
    }

    /**
     * Stored as given with no check, so zero or negative intervals pass through to callers;
     * setShowInterstitialAdsSeqTime behaves the same way.
     */
    public void setShowAdsSeqTime(long showAdsSeqTime) {
        this.showAdsSeqTime = showAdsSeqTime;
    }

    public void setShowInterstitialAdsSeqTime(long showInterstitialAdsSeqTime) {
        this.showInterstitialAdsSeqTime = showInterstitialAdsSeqTime;
    }

    public void setSliderReg(String sliderReg) {
        this.sliderReg = sliderReg;
    }

    public void setTh(DialogMsgInfo th) {
        this.th = th;
    }

    public void setTikmateConf(String tikmateConf) {
        this.tikmateConf = tikmateConf;
    }

    public void setTryDays(String tryDays) {
        this.tryDays = tryDays;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVi(DialogMsgInfo vi) {
        this.vi = vi;
    }

    public void setWatchAdsSeq(int watchAdsSeq) {
        this.watchAdsSeq = watchAdsSeq;
    }

    public void setYearPrice(String yearPrice) {
        this.yearPrice = yearPrice;
    }

    public void setZh(DialogMsgInfo zh) {
        this.zh = zh;
    }

    @Override
    public String toString() {
        // Returns an empty string whatever the fields hold, so string concatenation or logging of
        // this bean shows none of its settings.
        return "";
    }
}
