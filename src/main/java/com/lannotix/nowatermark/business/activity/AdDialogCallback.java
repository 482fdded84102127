/*
 * Continues a play tap after an interstitial failed to load: when the user closes the loading
 * dialog, it opens the player, or only releases the tap guard when forceLoadAds is 1.
 */
package com.lannotix.nowatermark.business.activity;

import com.lannotix.nowatermark.business.dialog.LoadingDialog;

/**
 * 广告相关弹窗回调
 */
class AdDialogCallback implements LoadingDialog.DialogCloseCallback {
 final InterstitialAdCallback interstitialAdCallback;
 AdDialogCallback(InterstitialAdCallback interstitialAdCallback) {
  this.interstitialAdCallback = interstitialAdCallback;
 }

 @Override
 public void onClose() {
  if (interstitialAdCallback.playAction == 1) {
   if(interstitialAdCallback.videoActivity.forceLoadAds!=1){
    interstitialAdCallback.videoActivity.   showResultVideo();
   }else {
    interstitialAdCallback.videoActivity.delayResetLoadingFlag();
   }

  }
 }
}
