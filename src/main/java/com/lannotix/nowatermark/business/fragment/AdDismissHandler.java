package com.lannotix.nowatermark.business.fragment;

import com.lannotix.nowatermark.business.dialog.LoadingDialog;

/**
 * Continues the pending home action once the loading dialog calls back.
 */
class AdDismissHandler implements LoadingDialog.DialogCloseCallback {
    final AdEventListener listener;

    AdDismissHandler(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Runs the pending action once the dialog dismisses. Action 1 opens the downloaded video
     * unless forceLoadAds is 1, in which case the play-tap guard is released after a delay.
     * Action 4 downloads cover and video. Any other action does nothing.
     */
    @Override
    public void onClose() {
        int action = listener.action;
        if (action == 1) {
            HomeFragment fragment = listener.fragment;
            if (fragment.forceLoadAds != 1) {
                fragment.playVideo();
            } else {
                fragment.resetClickPlayerDelayed();
            }
        } else if (action == 4) {
            HomeFragment fragment = listener.fragment;
            fragment.downloadCoverAndVideo(fragment.useWebviewParse);
        }
    }
}
