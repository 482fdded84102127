/*
 * Builds the network requests behind video parsing. Each method fetches the VideoApi Retrofit
 * service from the injected repository manager and returns its Observable, first packing any
 * arguments into a fastjson JSONObject. Ad-logging requests also attach device and app details
 * read from the application and utility classes, and fall back when those lookups throw. The model
 * is scoped to an activity and bound to VideoParseModel by IndexModule.
 */
package com.lannotix.nowatermark.business.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSONObject;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.bean.BaseResponse;
import com.lannotix.nowatermark.bean.LogAdsBean;
import com.lannotix.nowatermark.bean.UpdateInfo;
import com.lannotix.nowatermark.business.bean.NewVideoInfo;
import com.lannotix.nowatermark.business.bean.ParseAuthority;
import com.lannotix.nowatermark.utils.AppInfoUtils;
import com.lannotix.nowatermark.utils.DeviceIdUtils;
import com.lannotix.nowatermark.utils.DeviceInfoUtils;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import app.api.VideoApi;
import app.mvp.VideoParseContract.VideoParseModel;
import scope.ActivityScope;

import io.reactivex.Observable;

import javax.inject.Inject;

import timber.log.Timber;

@ActivityScope
public class IndexModel extends BaseModel implements VideoParseModel {

    @Inject
    public IndexModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * This method and checkDailyIpLimit send no body and return the service Observable as is.
     */
    @Override
    public Observable<BaseResponse<ParseAuthority>> fetchParseConfig() {
        return mRepositoryManager.obtainRetrofitService(VideoApi.class).getParseConfig();
    }

    @Override
    public Observable<BaseResponse<JSONObject>> checkDailyIpLimit() {
        return mRepositoryManager.obtainRetrofitService(VideoApi.class).checkDailyIpLimit();
    }

    /**
     * Forwards the caller's JSONObject unchanged to the service's uploadTaskTrack endpoint.
     */
    @Override
    public Observable<BaseResponse<JSONObject>> uploadException(JSONObject parameter) {
        return mRepositoryManager.obtainRetrofitService(VideoApi.class).uploadTaskTrack(parameter);
    }

    /**
     * Forwards the caller's JSONObject unchanged to the service's uploadException endpoint.
     */
    @Override
    public Observable<BaseResponse<JSONObject>> trackEvent(JSONObject parameter) {
        return mRepositoryManager.obtainRetrofitService(VideoApi.class).uploadException(parameter);
    }

    /**
     * Packs the six strings under keys named after the parameters and posts them through the
     * service's trackEvent.
     */
    @Override
    public Observable<BaseResponse<JSONObject>> reportParse(String eventId, String eventName, String deviceId, String deviceName, String deviceOs, String appVersion) {
        JSONObject parameter = new JSONObject();
        parameter.put("eventId", eventId);
        parameter.put("eventName", eventName);
        parameter.put("deviceId", deviceId);
        parameter.put("deviceName", deviceName);
        parameter.put("deviceOs", deviceOs);
        parameter.put("appVersion", appVersion);
        return mRepositoryManager.obtainRetrofitService(VideoApi.class).trackEvent(parameter);
    }

    /**
     * Sends versionName under the key "currVersion".
     */
    @Override
    public Observable<BaseResponse<UpdateInfo>> checkUpdate(String versionName) {
        JSONObject parameter = new JSONObject();
        parameter.put("currVersion", versionName);
        return mRepositoryManager.obtainRetrofitService(VideoApi.class).checkUpdate(parameter);
    }

    /**
     * Posts the shared link under "url"; the response payload is a NewVideoInfo.
     */
    @Override
    public Observable<BaseResponse<NewVideoInfo>> parseVideo(String url) {
        JSONObject parameter = new JSONObject();
        parameter.put("url", url);
        return mRepositoryManager.obtainRetrofitService(VideoApi.class).parseVideo(parameter);
    }

    /**
     * Sends url under "link", along with parseServer and isSuccess, through parseReport.
     */
    @Override
    public Observable<BaseResponse<JSONObject>> reportParseResult(int platform, String url, String parseServer, int isSuccess) {
        JSONObject parameter = new JSONObject();
        parameter.put("link", url);
        parameter.put("parseServer", parseServer);
        parameter.put("isSuccess", isSuccess);
        return mRepositoryManager.obtainRetrofitService(VideoApi.class).parseReport(parameter);
    }

    /**
     * Posts adsType and the device id to reachAdsDailyLimit.
     */
    @Override
    public Observable<BaseResponse<JSONObject>> logAdsShow(int adsType) {
        JSONObject parameter = new JSONObject();
        parameter.put("adsType", adsType);
        // If the device id lookup throws, the trace is printed and an empty id is sent instead, so
        // the request is still made.
        String deviceId = "";
        try {
            deviceId = DeviceIdUtils.getDeviceId(HfbApplication.getInstance());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        parameter.put("deviceId", deviceId);
        return mRepositoryManager.obtainRetrofitService(VideoApi.class).reachAdsDailyLimit(parameter);
    }

    /**
     * adsType is sent under "format", failReason under "adsId", and requestId as a decimal string.
     */
    @Override
    public Observable<BaseResponse<LogAdsBean>> logAdsShowHistory(String unitName, int action, int result, int adsType, long timeStamp, String failReason, long timeConsume, long requestId) {
        JSONObject parameter = new JSONObject();
        parameter.put("unitName", unitName);
        parameter.put("action", action);
        parameter.put("result", result);
        parameter.put("format", adsType);
        parameter.put("timestamp", timeStamp);
        parameter.put("adsId", failReason);
        parameter.put("timeConsume", timeConsume);
        parameter.put("requestId",String.valueOf(requestId));
        // If any lookup after the device id throws, the outer catch skips all seven puts below,
        // and the request goes out with only the eight fields above.
        try {
            String deviceId = "";
            try {
                deviceId = DeviceIdUtils.getDeviceId(HfbApplication.getInstance());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            int subscribeStatus = HfbApplication.getInstance().getSubscribedStatusCode();
            String packageName = AppInfoUtils.getPackageName(HfbApplication.getInstance());
            String versionName = AppInfoUtils.getVersionName();
            String androidSystemVersion = DeviceInfoUtils.getOsVersion();
            String brand = DeviceInfoUtils.getDeviceBrand();
            String model = DeviceInfoUtils.getDeviceModel();
            parameter.put("deviceId", deviceId);
            parameter.put("version", versionName);
            parameter.put("pkgName", packageName);
            parameter.put("deviceOs", androidSystemVersion);
            parameter.put("deviceBrand", brand);
            parameter.put("deviceModel", model);
            parameter.put("isFeeUser", subscribeStatus);
        } catch (Throwable throwable) {
        }
        return mRepositoryManager.obtainRetrofitService(VideoApi.class).logAdsShowHistory(parameter);
    }

    /**
     * Runs on ON_PAUSE only if this model is registered as a lifecycle observer; it only logs and
     * releases nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }
}
