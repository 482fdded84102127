package com.lannotix.nowatermark.business.adpater;

import com.lannotix.nowatermark.business.dialog.LoadingDialog;

/**
 * Runs when the loading dialog closes after a failed ad load. In mode 1 it plays unless
 * forceLoadAds is 1, which only releases the play lock; mode 3 shares; other modes do nothing.
 */
class DialogCloseCallback implements LoadingDialog.DialogCloseCallback {
    final InterstitialAdListener listener;

    DialogCloseCallback(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClose() {

        if (this.listener.mode == 1) {
            if (this.listener.adapter.forceLoadAds != 1) {
                this.listener.adapter.playVideo(this.listener.info);
            } else {
                this.listener.adapter.resetPlayFlagDelayed();
            }
        } else if (this.listener.mode == 3) {
            try {
                this.listener.adapter.shareVideo(this.listener.info);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }
}
