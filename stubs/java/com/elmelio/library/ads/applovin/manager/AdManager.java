// Stand-in for the maker's ad library (com.elmelio.library.ads.applovin, AdManager), which is
// not served. No ad service is reached: every load answers "no fill" (see the managers).
package com.elmelio.library.ads.applovin.manager;

import android.content.Context;

import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.google.admob.config.PriceType;

/**
 * Holds one shared manager per ad format. The managers exist from the first call, so callers
 * that never ran init (subscribers) can still hide or destroy them.
 */
public class AdManager {

    private static AdManager instance;

    private final InterstitialAdManager interstitialAdManager = new InterstitialAdManager();
    private final RewardedAdManager rewardedAdManager = new RewardedAdManager();
    private final MrecAdManager mrecManager = new MrecAdManager();
    private final BannerAdManager bannerAdManager = new BannerAdManager();
    private final BannerManager bannerManager = new BannerManager();
    private final AdLoader mrecAdLoader = new AdLoader(AdType.MREC);
    private final AdLoader interstitialAdLoader = new AdLoader(AdType.INTERSTITIAL);

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
    }

    /**
     * There is no ad SDK to start, so nothing is initialised.
     */
    public AdManager init(Context context, boolean debug) {
        return this;
    }

    /**
     * Nothing is initialised, so the listener is never called.
     */
    public void setInitListener(InitListener listener) {
    }

    public InterstitialAdManager getInterstitialAdManager() {
        return interstitialAdManager;
    }

    public RewardedAdManager getRewardedAdManager() {
        return rewardedAdManager;
    }

    public MrecAdManager getMrecManager() {
        return mrecManager;
    }

    public BannerAdManager getBannerAdManager() {
        return bannerAdManager;
    }

    public BannerManager getBannerManager() {
        return bannerManager;
    }

    public AdLoader getMrecAdLoader() {
        return mrecAdLoader;
    }

    public AdLoader getInterstitialAdLoader() {
        return interstitialAdLoader;
    }

    /**
     * Loads on the shared interstitial manager.
     */
    public void loadInterstitialAd(PriceType priceType, int mediation, boolean preload) {
        interstitialAdManager.loadAd(priceType, mediation, preload);
    }

    /**
     * Loads on the shared rewarded manager.
     */
    public void loadRewardedAd(PriceType priceType, int mediation, boolean preload) {
        rewardedAdManager.loadAd(priceType, mediation, preload);
    }

    public interface InitListener {
        void onInitialized(String configuration);
    }
}
