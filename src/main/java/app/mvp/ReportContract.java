/*
 * Declares the contract for the sign-in report screen, whose view adds nothing to IView, and its
 * model, which offers three calls that each answer with an Observable of the BaseResponse
 * envelope.
 */
package app.mvp;

import com.alibaba.fastjson.JSONObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lannotix.nowatermark.bean.BaseResponse;

import io.reactivex.Observable;

/**
 * The sign-in report screen (LoginPresenter's view) and its model.
 */
public interface ReportContract {

    interface ReportView extends IView {
    }

    interface ReportModel extends IModel {

        Observable<BaseResponse<JSONObject>> uploadTaskTrack(JSONObject parameter);

        /**
         * The report fields arrive as separate strings; the model builds any request body from
         * them.
         */
        Observable<BaseResponse<JSONObject>> reportAuthCallback(String eventId, String eventName, String deviceId, String deviceName, String deviceOs, String appVersion);

        /**
         * loginType is a plain int whose values are not defined in this interface.
         */
        Observable<BaseResponse<JSONObject>> authCallback(String idToken, int loginType);
    }
}
