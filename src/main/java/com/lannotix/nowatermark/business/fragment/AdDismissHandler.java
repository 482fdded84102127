package com.lannotix.nowatermark.business.fragment;

import com.lannotix.nowatermark.business.dialog.LoadingDialog;

/**
 * Continues the pending home action once the loading dialog calls back.
 */
class AdDismissHandler implements LoadingDialog.DialogCloseCallback {
    final AdEventListener listener;

    AdDismissHandler(AdEventListener e1) {
        listener = e1;
    }

    /**
     * Runs the pending action once the dialog dismisses. Action 1 opens the downloaded video
     * unless forceLoadAds is 1, in which case the ad flag is reset after a delay. Action 4
     * downloads cover and video. Any other action does nothing.
     */
    @Override
    public void onClose() {
        AdEventListener e1 = listener;
        int action = e1.action;
        if (action == 1) {
            HomeFragment fragment = e1.fragment;
            if (fragment.forceLoadAds != 1) {
                fragment.playVideo();
            } else {
                fragment.resetAdFlagDelayed();
            }
        } else if (action == 4) {
            HomeFragment fragment = e1.fragment;
            fragment.downloadCoverAndVideo(fragment.useWebviewParse);
        }
    }
}
