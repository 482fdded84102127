/*
 * Adds signing and device headers to each request passed to it before the framework sends it.
 * onHttpRequestBefore collects the request's parameters: the query string for GET, and form fields
 * or the parsed text body for POST. SignUtils then builds a sign string from them together with a
 * nonce and a Unix timestamp in seconds, and turns that string into the sign header. Token,
 * device, app and certificate headers are added after that. A failure while collecting or signing
 * leaves sign empty instead of failing the call, and onHttpResultResponse returns each response as
 * received.
 */
package com.lannotix.nowatermark.business.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.AppInfoUtils;
import com.lannotix.nowatermark.utils.CertificateUtils;
import com.lannotix.nowatermark.utils.DeviceIdUtils;
import com.lannotix.nowatermark.utils.DeviceInfoUtils;
import com.lannotix.nowatermark.utils.LogUtils;
import com.lannotix.nowatermark.utils.PrefsManager;
import com.lannotix.nowatermark.utils.SignUtils;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * @Description 自定义的sign拦截器
 */
public class SignRequestInterceptor implements GlobalHttpHandler {

    /**
     * Used only to read the signing certificate; the other lookups go through the application
     * instance.
     */
    private Context context;
    /**
     * Matched as a substring anywhere in the URL, so even a query value containing this text makes
     * a POST skip signing.
     */
    private String updateCheckMarker = "updateCheck";
    public SignRequestInterceptor(Context context) {
        this.context = context;
    }

    /**
     * 为每个请求计算签名，并添加签名、token 及设备信息请求头。
     * 更新检查和 multipart 请求的 sign 为空。
     */
    @NonNull
    @Override
    public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {
        // Seconds, not milliseconds: 12,345 ms becomes 12. The same value feeds the sign string
        // and the timestamp header, so the two match.
        long timestamp = System.currentTimeMillis() / 1000L;
        // The nonce goes into both the sign string and the Nonce-Str header.
        String nonceStr = null;
        try{
            nonceStr = SignUtils.getNonceStr();
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        String signStr = "";
        String sign = "";
        // Also cleared when anything in the collecting or signing block throws. When false, both
        // signStr and sign are blanked after the block.
        boolean isParseSuccess = true;

        try{
            // Parameters come from chain.request(), the request as it entered this interceptor,
            // and the headers at the end are added to that same request.
            Request origin = chain.request();
            Map<String,Object> paramsMap = new HashMap<>();
            // Methods other than GET and POST, such as PUT or DELETE, are signed over an empty
            // map.
            if("GET".equals(origin.method())){
                if (!TextUtils.isEmpty(origin.url().toString())) {
                    Map<String,Object> urlParamMap = com.lannotix.nowatermark.utils.SignUtils.parseUrlParams(origin.url().toString());
                    // A null or empty parse result keeps the empty map, so a GET without a query
                    // is still signed, just over no parameters.
                    if (urlParamMap!=null && urlParamMap.size()>0) {
                        paramsMap = urlParamMap;
                    }
                }
                LogUtils.logInfo("wddd   ============GET请求========== url = " + origin.url()+",  参数转化map = "+paramsMap.size());
            }else if("POST".equals(origin.method())){
                HttpUrl httpUrl = origin.url();
                if(httpUrl != null && httpUrl.toString().contains(updateCheckMarker)){
                    LogUtils.logInfo("wddd   =================POST请求===============  app check update ====== ");
                    isParseSuccess = false;
                }else  if(origin.body() instanceof MultipartBody){
                    LogUtils.logInfo("wddd   =================POST请求===============   origin.body() instanceof MultipartBody    ==");
                    isParseSuccess = false;
                }else if(origin.body() instanceof FormBody){
                    LogUtils.logInfo("wddd   =================POST请求===============   origin.body() instanceof FormBody    ==");
                    FormBody formBody = (FormBody) origin.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        // Signs the encoded name and value of each field, as sent on the wire, not
                        // the decoded text. A repeated name keeps only its last value in the map.
                        paramsMap.put(formBody.encodedName(i), formBody.encodedValue(i));
                        LogUtils.logInfo("wdddd  POST表单提交  name== "+formBody.encodedName(i)+",  value = "+formBody.encodedValue(i));
                    }
                }else {
                    LogUtils.logInfo("wddd   =================POST请求 RequestBody=================");
                        MediaType mediaType = origin.body().contentType();
                        // Bodies with no content type are not read and are signed over an empty
                        // map. The text check also skips multipart bodies that are not
                        // MultipartBody instances.
                        if(mediaType != null && !mediaType.toString().contains("multipart/form-data")){
                            Buffer buffer = new Buffer();
                            try{
                                // A failed write leaves whatever was written so far, possibly
                                // nothing, which then parses to an empty or partial map.
                                origin.body().writeTo(buffer);
                            }catch (Throwable throwable){

                            }
                            Charset charset = Charset.forName("UTF-8");
                            // Uses the content type's charset when it names one and UTF-8
                            // otherwise; for example, application/json with no charset decodes as
                            // UTF-8.
                            String bodyString = buffer.readString(mediaType.charset(charset));
                            LogUtils.logInfo("wdddd  ============RequestBody String = "+bodyString);
                            if(!TextUtils.isEmpty(bodyString)){
                                Map<String,Object> bodyParamsMap = com.lannotix.nowatermark.utils.SignUtils.parseBodyParams(bodyString);
                                if (bodyParamsMap!=null && bodyParamsMap.size()>0) {
                                    // Only a non-empty parse replaces the map, so an unparsable
                                    // body is signed the same way as an empty one.
                                    paramsMap = bodyParamsMap;
                                    LogUtils.logInfo("wdddd  ============RequestBody Stringz转化为map==== "+paramsMap.size());
                                }
                            }
                        }
                }
            }
            signStr = SignUtils.buildSignStr(paramsMap, nonceStr, timestamp);
            LogUtils.logInfo("wdddd  ============签名字符串 signStr ====  "+signStr);
            sign = SignUtils.createSign(signStr);
        }catch (Throwable throwable){
           isParseSuccess = false;
        }
        if(!isParseSuccess){
            signStr = "";
            sign = "";
        }

        // With no stored token, Authorization and SignToken are still sent, as empty strings,
        // rather than left out.
        String token = PrefsManager.getInstance().getStringPref(AppConstants.USER_TOKEN_KEY,"");
        String signToken = "";
        if (!TextUtils.isEmpty(token)) {
            try{
                // If deriving SignToken throws, it stays empty while Authorization still carries
                // the raw token.
                signToken = SignUtils.createSignToken(token);
            }catch (Throwable throwable){

            }
        }else{
            token = "";
            signToken = "";
        }

        // The certificate SHA-1 fingerprint goes out as appSign; if reading it fails, that header
        // is sent empty.
        CertificateUtils certificateUtils = new CertificateUtils(context);
        String certificateSHA1Fingerprint = "";
        try{
            certificateSHA1Fingerprint = certificateUtils.getCertificateSHA1Fingerprint();
            LogUtils.logInfo("wdd=="+"certificateSHA1Fingerprint "+certificateSHA1Fingerprint);
        }catch (Throwable throwable){

        }

        String deviceId = "";
        try{
            // Read from the application instance rather than the stored context; on failure
            // deviceId is sent empty.
            deviceId = DeviceIdUtils.getDeviceId(HfbApplication.getInstance());
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        // header() replaces any existing value with the same name, so caller-set headers with
        // these names are overwritten.
        return chain.request().newBuilder()
                .header("sign", sign)
                .header("SignToken", signToken)
                .header("Authorization", token)
                .header("timestamp",timestamp+"")
                .header("Nonce-Str",nonceStr)
                .header("deviceId",deviceId)
                .header("isFeeUser", HfbApplication.getInstance().getAdsStatusCode()+"")
                .header("packageName", AppInfoUtils.getPackageName(HfbApplication.getInstance()))
                .header("version", AppInfoUtils.getVersionName())
                .header("clientType", "android")
                .header("osVersion",  DeviceInfoUtils.getOsVersion())
                .header("osDeviceBrand",  DeviceInfoUtils.getDeviceBrand())
                .header("osModel",  DeviceInfoUtils.getDeviceModel())
                .header("appSign", certificateSHA1Fingerprint)
                .build();
    }

    /**
     * The response body is not read here, so later consumers still receive it in full.
     */
    @NonNull
    @Override
    public Response onHttpResultResponse(@Nullable String url, @NonNull Interceptor.Chain chain, @NonNull Response response) {
        if(!TextUtils.isEmpty(url)){
            MediaType mediaType = response.body().contentType();
            RequestInterceptor.isJson(mediaType);
        }

        return response;
    }
}
