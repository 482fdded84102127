/*
 * Builds login-related network requests. Each method fetches the VideoApi Retrofit service from
 * the injected repository manager and returns its Observable, packing arguments into a fastjson
 * JSONObject where needed. LoginModule binds this model to ReportModel.
 */
package com.lannotix.nowatermark.business.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSONObject;
import com.lannotix.nowatermark.bean.BaseResponse;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import app.api.VideoApi;
import app.mvp.ReportContract.ReportModel;
import scope.ActivityScope;

import io.reactivex.Observable;

import javax.inject.Inject;

import timber.log.Timber;

@ActivityScope
public class LoginModel extends BaseModel implements ReportModel {

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Forwards the caller's JSONObject unchanged to uploadTaskTrack.
     */
    @Override
    public Observable<BaseResponse<JSONObject>> uploadTaskTrack(JSONObject parameter) {
        return mRepositoryManager.obtainRetrofitService(VideoApi.class).uploadTaskTrack(parameter);
    }

    /**
     * Builds the same six-key body as IndexModel.reportParse and posts it through trackEvent.
     */
    @Override
    public Observable<BaseResponse<JSONObject>> reportAuthCallback(String eventId, String eventName, String deviceId, String deviceName, String deviceOs, String appVersion) {
        JSONObject params = new JSONObject();
        params.put("eventId", eventId);
        params.put("eventName", eventName);
        params.put("deviceId", deviceId);
        params.put("deviceName", deviceName);
        params.put("deviceOs", deviceOs);
        params.put("appVersion", appVersion);
        return mRepositoryManager.obtainRetrofitService(VideoApi.class).trackEvent(params);
    }

    /**
     * Runs on ON_PAUSE only if registered as a lifecycle observer; it only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    /**
     * Sends idToken and loginType as a two-key body to the service's authCallback.
     */
    @Override
    public Observable<BaseResponse<JSONObject>> authCallback(String idToken, int loginType) {
        JSONObject params = new JSONObject();
        params.put("idToken", idToken);
        params.put("loginType", loginType);
        return mRepositoryManager.obtainRetrofitService(VideoApi.class).authCallback(params);

    }



}
