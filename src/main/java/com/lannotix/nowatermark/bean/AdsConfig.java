/*
 * Holds ad quotas and timings as plain boxed properties, each with one getter and one setter and
 * no other logic. The getters return the stored value directly, not through BaseBean's optInteger,
 * so a value the server left out reaches the caller as null and the caller applies its own
 * default. Because BaseBean is Serializable, an AdsConfig can travel in a Bundle or Intent extra.
 */
package com.lannotix.nowatermark.bean;

/**
 * Ad quotas and timings from the server's parse config (ParseAuthority). Every field is boxed and
 * starts null, so a value the server leaves out lets each caller's own default apply.
 * adsLoadTime and downloadSuccWaitTime are seconds; the *Times fields are counts.
 */
public class AdsConfig extends BaseBean {
    /**
     * Seconds to wait for an ad to load; null when not sent.
     */
    private Integer adsLoadTime;
    /**
     * Seconds to wait after a download succeeds; null when not sent.
     */
    private Integer downloadSuccWaitTime;
    private Integer downloadSuccPageShowRectangleAds;
    private Integer interstitialAdsTimes;
    private Integer interstitialAdsStartTimes;
    /**
     * Stored independently of interstitialAdsStartTimes; nothing in this class relates the two.
     */
    private Integer interstitialAdsStartTimesOld;
    private Integer openAdsTimes;
    private Integer openAdsRetryTimes;
    private Integer rewardAdsTimes;
    /**
     * An Integer like the other fields; this class gives its values no meaning.
     */
    private Integer rewardAdsTimesFlag;
    private Integer rewardAdsStartTimes;
    /**
     * Stored independently of rewardAdsStartTimes, like the interstitial pair above.
     */
    private Integer rewardAdsStartTimesOld;
    private Integer bannerClickTimes;
    private Integer rectangleAdsTimes;

    /**
     * Unboxing this result into an int without a null check throws NullPointerException when the
     * field was never set, for example a config that lacks it. The same holds for every getter
     * below.
     */
    public Integer getAdsLoadTime() {
        return adsLoadTime;
    }

    public Integer getDownloadSuccWaitTime() {
        return downloadSuccWaitTime;
    }

    public Integer getDownloadSuccPageShowRectangleAds() {
        return downloadSuccPageShowRectangleAds;
    }

    public Integer getInterstitialAdsTimes() {
        return interstitialAdsTimes;
    }

    public Integer getInterstitialAdsStartTimes() {
        return interstitialAdsStartTimes;
    }

    public Integer getInterstitialAdsStartTimesOld() {
        return interstitialAdsStartTimesOld;
    }

    public Integer getOpenAdsTimes() {
        return openAdsTimes;
    }

    public Integer getOpenAdsRetryTimes() {
        return openAdsRetryTimes;
    }

    public Integer getRewardAdsTimes() {
        return rewardAdsTimes;
    }

    public Integer getRewardAdsTimesFlag() {
        return rewardAdsTimesFlag;
    }

    public Integer getRewardAdsStartTimes() {
        return rewardAdsStartTimes;
    }

    public Integer getRewardAdsStartTimesOld() {
        return rewardAdsStartTimesOld;
    }

    public Integer getBannerClickTimes() {
        return bannerClickTimes;
    }

    public Integer getRectangleAdsTimes() {
        return rectangleAdsTimes;
    }

    /**
     * Passing null returns the field to its unset state, so callers' defaults apply again. The
     * other setters work the same way.
     */
    public void setAdsLoadTime(Integer adsLoadTime) {
        this.adsLoadTime = adsLoadTime;
    }

    public void setDownloadSuccWaitTime(Integer downloadSuccWaitTime) {
        this.downloadSuccWaitTime = downloadSuccWaitTime;
    }

    public void setDownloadSuccPageShowRectangleAds(Integer downloadSuccPageShowRectangleAds) {
        this.downloadSuccPageShowRectangleAds = downloadSuccPageShowRectangleAds;
    }

    public void setInterstitialAdsTimes(Integer interstitialAdsTimes) {
        this.interstitialAdsTimes = interstitialAdsTimes;
    }

    public void setInterstitialAdsStartTimes(Integer interstitialAdsStartTimes) {
        this.interstitialAdsStartTimes = interstitialAdsStartTimes;
    }

    public void setInterstitialAdsStartTimesOld(Integer interstitialAdsStartTimesOld) {
        this.interstitialAdsStartTimesOld = interstitialAdsStartTimesOld;
    }

    public void setOpenAdsTimes(Integer openAdsTimes) {
        this.openAdsTimes = openAdsTimes;
    }

    public void setOpenAdsRetryTimes(Integer openAdsRetryTimes) {
        this.openAdsRetryTimes = openAdsRetryTimes;
    }

    public void setRewardAdsTimes(Integer rewardAdsTimes) {
        this.rewardAdsTimes = rewardAdsTimes;
    }

    public void setRewardAdsTimesFlag(Integer rewardAdsTimesFlag) {
        this.rewardAdsTimesFlag = rewardAdsTimesFlag;
    }

    public void setRewardAdsStartTimes(Integer rewardAdsStartTimes) {
        this.rewardAdsStartTimes = rewardAdsStartTimes;
    }

    public void setRewardAdsStartTimesOld(Integer rewardAdsStartTimesOld) {
        this.rewardAdsStartTimesOld = rewardAdsStartTimesOld;
    }

    public void setBannerClickTimes(Integer bannerClickTimes) {
        this.bannerClickTimes = bannerClickTimes;
    }

    public void setRectangleAdsTimes(Integer rectangleAdsTimes) {
        this.rectangleAdsTimes = rectangleAdsTimes;
    }
}
