/*
 * Declares what the video-parse presenter can show on its screens and which server calls its model
 * offers. Every model method returns an Observable of the BaseResponse envelope. Several model
 * methods take plain values where the matching VideoApi call takes a JSONObject body, so the model
 * builds that body.
 */
package app.mvp;

import com.alibaba.fastjson.JSONObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lannotix.nowatermark.bean.BaseResponse;
import com.lannotix.nowatermark.bean.LogAdsBean;
import com.lannotix.nowatermark.bean.UpdateInfo;
import com.lannotix.nowatermark.business.bean.DialogMsgInfo;
import com.lannotix.nowatermark.business.bean.NewVideoInfo;
import com.lannotix.nowatermark.business.bean.ParseAuthority;

import io.reactivex.Observable;

/**
 * The video-parse screens (IndexPresenter's views) and their model.
 */
public interface VideoParseContract {

    /**
     * What IndexPresenter reports to its screen. success/code/message come from the server's
     * answer; a type or taskType says which parse route produced it.
     */
    interface VideoParseView extends IView {

        void showParseState(boolean success, int code, String message);

        void showDialog(boolean success, int code, String message, DialogMsgInfo dialogMsgInfo);

        void showTrackResult(boolean success, int code, String message);

        void showReportResult(boolean success, int code, String message);

        void showAuthority(boolean success, int code, ParseAuthority parseAuthority, String message);

        void showAuthResult(boolean success, int code, String message);

        /**
         * Takes any Throwable from a failed call, separately from showTrackError below, so a
         * screen can treat the two kinds of failure differently.
         */
        void showError(Throwable throwable);

        /**
         * type tells which parse route produced the answer, so one callback can serve every route.
         */
        void showParseResult(int type, boolean success, int code, NewVideoInfo videoInfo, String message);

        void showAdsResult(int type, boolean success, int code, String message);

        /**
         * A callback distinct from showError with the same argument type, so a screen can tell a
         * tracking failure from other failures.
         */
        void showTrackError(Throwable throwable);

        void showUpdate(UpdateInfo updateInfo);
    }

    interface VideoParseModel extends IModel {

        /**
         * Answers with ParseAuthority, which carries the AdsConfig quotas and the DialogMsgInfo
         * texts used elsewhere.
         */
        Observable<BaseResponse<ParseAuthority>> fetchParseConfig();

        /**
         * Takes no arguments because the matching API call is a GET with no body.
         */
        Observable<BaseResponse<JSONObject>> checkDailyIpLimit();

        Observable<BaseResponse<JSONObject>> uploadException(JSONObject parameter);

        Observable<BaseResponse<JSONObject>> trackEvent(JSONObject parameter);

        Observable<BaseResponse<JSONObject>> reportParse(String eventId, String eventName, String deviceId, String deviceName, String deviceOs, String appVersion);

        /**
         * Only the version name is passed in, while VideoApi.checkUpdate takes a JSONObject body.
         */
        Observable<BaseResponse<UpdateInfo>> checkUpdate(String versionName);

        Observable<BaseResponse<NewVideoInfo>> parseVideo(String url);

        Observable<BaseResponse<JSONObject>> reportParseResult(int platform, String url, String parseServer, int isSuccess);

        /**
         * Unlike logAdsShowHistory below, this call's answer carries a plain JSONObject payload.
         */
        Observable<BaseResponse<JSONObject>> logAdsShow(int adsType);

        /**
         * timeStamp, timeConsume and requestId are longs with no unit fixed by this interface; the
         * answer's payload is a LogAdsBean.
         */
        Observable<BaseResponse<LogAdsBean>> logAdsShowHistory(String unitName, int action, int result, int adsType, long timeStamp, String failReason, long timeConsume, long requestId);
    }
}
