package app.api;

import com.alibaba.fastjson.JSONObject;
import com.lannotix.nowatermark.bean.BaseResponse;
import com.lannotix.nowatermark.bean.LogAdsBean;
import com.lannotix.nowatermark.bean.UpdateInfo;
import com.lannotix.nowatermark.business.bean.NewVideoInfo;
import com.lannotix.nowatermark.business.bean.ParseAuthority;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app's API server. Every answer is a BaseResponse envelope. POST bodies are fastjson
 * JSONObjects, which the Gson converter writes as the JSON object itself (a JSONObject is a Map).
 * The update check's path contains "updateCheck": SignRequestInterceptor sends it unsigned.
 */
public interface VideoApi {

    @GET("config/parse")
    Observable<BaseResponse<ParseAuthority>> getParseConfig();

    @GET("ip/dailyCheck")
    Observable<BaseResponse<JSONObject>> checkDailyIpLimit();

    @POST("track/task")
    Observable<BaseResponse<JSONObject>> uploadTaskTrack(@Body JSONObject body);

    @POST("track/exception")
    Observable<BaseResponse<JSONObject>> uploadException(@Body JSONObject body);

    @POST("track/event")
    Observable<BaseResponse<JSONObject>> trackEvent(@Body JSONObject body);

    @POST("app/updateCheck")
    Observable<BaseResponse<UpdateInfo>> checkUpdate(@Body JSONObject body);

    @POST("video/parse")
    Observable<BaseResponse<NewVideoInfo>> parseVideo(@Body JSONObject body);

    @POST("video/parseReport")
    Observable<BaseResponse<JSONObject>> parseReport(@Body JSONObject body);

    @POST("ads/dailyLimit")
    Observable<BaseResponse<JSONObject>> reachAdsDailyLimit(@Body JSONObject body);

    @POST("ads/log")
    Observable<BaseResponse<LogAdsBean>> logAdsShowHistory(@Body JSONObject body);

    @POST("auth/callback")
    Observable<BaseResponse<JSONObject>> authCallback(@Body JSONObject body);
}
