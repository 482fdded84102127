/*
 * Loads a link into one shared WebView and finds out, through JavaScript injected once each page
 * finishes, whether it is a usable video page (taskType below 6) or, for taskType 6 and 7, fills
 * in and submits a form and scrapes the returned HTML for cover, text and video URLs. After
 * onPageFinished injects the functions f2 to f9, the Handler runs them as numbered steps with
 * fixed delays. JsBridge callbacks and the two Jsoup parsers turn each answer into a message whose
 * step posts an EventBus event carrying taskType and orderId. The done, parsed, pageError,
 * retryCount and checkResult fields are shared by the main thread and the bridge thread. init,
 * getWebView or attachToContainer must create the WebView before startParse runs, and setOrderId
 * must run before the page finishes.
 */
package com.lannotix.nowatermark.business.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.http.SslError;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.bean.WebViewErrorEvent;
import com.lannotix.nowatermark.bean.videoWorksEvent;
import com.lannotix.nowatermark.business.bean.NativeCheckVideoLinkResEvent;
import com.lannotix.nowatermark.business.bean.ParseAuthority;
import com.lannotix.nowatermark.business.view.ProgressWebView;
import com.lannotix.nowatermark.utils.LogUtils;
import com.jess.arms.utils.LogHelper;
import com.jess.arms.utils.ObjectUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * webview管理类
 */
public class WebViewManager {
    /**
     * User-agent string that resetUserAgent sets at the end of setupWebView, so every WebView this
     * class configures sends it instead of the WebView default.
     */
    public static final String ANDROID_USER_AGENT = "Android";
    private ProgressWebView webView;
    private Context context;
    private FrameLayout container;
    /**
     * Set by onReceivedError and cleared by each startParse; the polling steps 9 and 17 read it to
     * decide whether to query the page again.
     */
    private boolean pageError = false;
    /**
     * Built only by the two parsers, under the lock on this manager, and read by steps 10 and 14;
     * set back to null at the start of each parse.
     */
    private NativeCheckVideoLinkResEvent checkResult;
    /**
     * The link being checked. The paste functions f4 and f7 embed it, and every result event
     * carries it as the old video URL.
     */
    private String orderId = "";
    /**
     * responseData compares retryCount against this cap. Every final step sets retryCount to the
     * cap, so a late empty reply goes to failure step 11 instead of polling again.
     */
    private int maxRetryCount = 12;
    private int retryCount = 0;
    /**
     * Sixty seconds for the form flows of types 6 and 7; when it runs out the timer posts step 14.
     */
    private int timeoutMillis = 60000;
    /**
     * Volatile because the parsers set it on the JavaScript bridge thread while the Handler steps
     * read it on the main thread.
     */
    private volatile boolean parsed = false;
    /**
     * Set by every final Handler step on the main thread and read in responseData on the bridge
     * thread, so replies that arrive after the outcome was posted are ignored.
     */
    private volatile boolean done = false;
    /**
     * Chooses the flow: values below 6 run the video-page check, while 6 and 7 each drive a
     * different form page and parser.
     */
    int taskType;

    /**
     * At most one live timer: createCountDownTimer cancels the old one before replacing it, and
     * every final step cancels it.
     */
    CountDownTimer countDownTimer;
    private static WebViewManager instance;

    /**
     * 获取webview管理类实例对象
     */
    public static WebViewManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building an instance.
        if (instance == null) {
            synchronized (LaunchStateManager.class) {
                if (instance == null) {
                    instance = new WebViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取webview
     */
    public ProgressWebView getWebView() {
        // Builds and configures a WebView lazily when none exists. createWebView uses the context
        // field, so init must have stored it. Setup failures are only printed, so the view
        // returned may lack the bridge or client.
        if (ObjectUtils.isNull(webView)) {
            createWebView();
            try {
                setupWebView();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return webView;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the manager.
     * Overriding dispatchMessage routes every sent or delayed message here, and msg.what picks the
     * step.
     */
    private Handler handler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void dispatchMessage(@NonNull Message msg) {
            try {
                // Created for every message, but only steps 3, 4 and 5 fill in and post it.
                WebViewErrorEvent webViewError = new WebViewErrorEvent();
                switch (msg.what) {
                    // Video-page check: runs f3 from injectCheckScripts, which counts slider
                    // elements and calls verifyWrapNum, which either posts 600 or sends step 6.
                    case 1:
                        webView.loadUrl("javascript: f3();");
                        break;
                    case 2://发送作品数据
                        // Success of the video-page check, reached from notFoundNum when the count
                        // is zero or below. It marks the run finished, stops the timer and posts
                        // event 601.
                        done = true;
                        retryCount = maxRetryCount;
                        if (ObjectUtils.isNotNull(countDownTimer)) {
                            countDownTimer.cancel();
                        }
                        EventBus.getDefault().post(new videoWorksEvent(taskType, 601));
                        LogUtils.logInfo("WebViewManager " + "发送作品数据 ");
                        break;
                    case 3://页面提示链接无效

                        // Reached from notFoundNum when the page reports at least one not-found
                        // element; posts error 1001.
                        done = true;
                        retryCount = maxRetryCount;

                        if (ObjectUtils.isNotNull(countDownTimer)) {
                            countDownTimer.cancel();
                        }
                        // Each resource lookup is guarded so that, if context is missing, the
                        // event is still posted with the fields set before the failure.
                        try {
                            webViewError.setTaskType(taskType);
                            webViewError.setErrorCode(1001);
                            webViewError.setDescription(context.getResources().getString(R.string.not_valid_link_msg_text));
                        } catch (Throwable e) {
                        }
                        EventBus.getDefault().post(webViewError);
                        LogUtils.logInfo("WebViewManager " + "Video access is temporarily restricted, please try again in a few minutes ");
                        break;
                    case 4://不是视频页面
                        // Sent by onPageFinished when a check-type URL lacks /video/. stopLoading
                        // keeps that page from going on to fire further callbacks.
                        retryCount = maxRetryCount;
                        done = true;
                        if (ObjectUtils.isNotNull(countDownTimer)) {
                            countDownTimer.cancel();
                        }
                        try {
                            webViewError.setTaskType(taskType);
                            webViewError.setErrorCode(1002);
                            webViewError.setDescription(context.getResources().getString(R.string.not_valid_link_text));
                        } catch (Throwable e) {
                        }
                        EventBus.getDefault().post(webViewError);
                        LogUtils.logInfo("WebViewManager " + "Video access is temporarily restricted, please try again in a few minutes ");
                        webView.stopLoading();
                        break;
                    case 5://页面加载出错
                        // Sent by onReceivedError after pageError is set; posts error 1000 and
                        // ends the run.
                        retryCount = maxRetryCount;
                        done = true;
                        if (ObjectUtils.isNotNull(countDownTimer)) {
                            countDownTimer.cancel();
                        }
                        try {
                            webViewError.setTaskType(taskType);
                            webViewError.setErrorCode(1000);
                            webViewError.setDescription(context.getResources().getString(R.string.video_not_find));
                        } catch (Throwable e) {
                        }
                        EventBus.getDefault().post(webViewError);

                        LogUtils.logInfo("WebViewManager " + "Video access is temporarily restricted, please try again in a few minutes ");

                        break;
                    case 6:
                        // Sent by verifyWrapNum when no slider was found; f2 then counts not-found
                        // elements and reports them to notFoundNum, which picks step 2 or 3.
                        retryCount = maxRetryCount;
                        webView.loadUrl("javascript: f2();");
                        break;
                    case 7://执行自动填写任务
                        // Type 6 chain, step one: f4 pastes orderId into the page. Step 8 follows
                        // one second later to submit it.
                        LogUtils.logInfo("WebViewManager " + "tikmate 执行自动填写解析链接 ");
                        webView.loadUrl("javascript: f4();");
                        handler.sendEmptyMessageDelayed(8, 1000);
                        break;
                    case 8://发送解析数据
                        // Skipped once a parse has succeeded. f5 submits the form, and step 9
                        // polls the result two seconds later.
                        if (!parsed) {
                            LogUtils.logInfo("WebViewManager " + "tikmate 发送解析请求 ");
                            webView.loadUrl("javascript: f5();");
                            retryCount = 0;
                            handler.sendEmptyMessageDelayed(9, 2000);
                        }
                        break;
                    case 9://发送查询结果
                        // Runs f6, which passes the page's result expression to responseData.
                        // retryCount is raised to the cap before the increment and ends at 13, so
                        // an empty reply there goes to step 11 instead of polling again.
                        retryCount = maxRetryCount;
                        if (!pageError && !parsed) {
                            webView.loadUrl("javascript: f6();");
                            retryCount++;
                            LogUtils.logInfo("WebViewManager " + "tikmate  检测解析结果  retryCount " + retryCount);
                        } else {
                            retryCount = maxRetryCount;
                        }
                        break;
                    case 10://链接解析成功
                        // Posts the parsed result. If checkResult is null, a failure event with
                        // error 2001 is stored in it and posted instead.
                        retryCount = maxRetryCount;
                        done = true;

                        if (ObjectUtils.isNotNull(countDownTimer)) {
                            countDownTimer.cancel();
                        }
                        if (ObjectUtils.isNull(checkResult)) {
                            checkResult = new NativeCheckVideoLinkResEvent();
                            checkResult.setTaskType(taskType);
                            checkResult.setErrorCode(2001);
                            checkResult.setSuccess(false);
                            checkResult.setOldVideoUrl(orderId);
                            checkResult.setDescription(context.getResources().getString(R.string.not_valid_link_msg_text));
                        }
                        EventBus.getDefault().post(checkResult);
                        break;
                    case 11://链接解析失败

                        // A new failure event with error 2001 is built each time, so a stale
                        // checkResult is never posted from here.
                        retryCount = maxRetryCount;
                        done = true;
                        if (ObjectUtils.isNotNull(countDownTimer)) {
                            countDownTimer.cancel();
                        }
                        NativeCheckVideoLinkResEvent parseResEvent = new NativeCheckVideoLinkResEvent();
                        try {
                            parseResEvent.setTaskType(taskType);
                            parseResEvent.setErrorCode(2001);
                            parseResEvent.setSuccess(false);
                            parseResEvent.setOldVideoUrl(orderId);
                            parseResEvent.setDescription(context.getResources().getString(R.string.not_valid_link_msg_text));
                        } catch (Throwable e) {
                        }
                        EventBus.getDefault().post(parseResEvent);
                        LogUtils.logInfo("WebViewManager " + "链接解析失败 ");
                        break;

                    case 14://执行超时处理
                        // Sent by the timer's onFinish. It stops loading, then takes the same lock
                        // the parsers hold while publishing, so checkResult is read either whole
                        // or not yet set: step 10 if it holds URLs, otherwise step 11.
                        retryCount = maxRetryCount;
                        if (ObjectUtils.isNotNull(webView)) {
                            webView.stopLoading();
                        }
                        LogUtils.logInfo("WebViewManager  " + "处理超时");
                        synchronized (WebViewManager.this) {
                            if (ObjectUtils.isNotNull(checkResult) && ObjectUtils.isNotEmpty(checkResult.getVideoUrlList())) {
                                handler.sendEmptyMessageDelayed(10, 50);
                            } else {
                                handler.sendEmptyMessageDelayed(11, 50);
                            }
                        }
                        break;
                    case 15://执行自动填写任务
                        // Type 7 chain, step one: f7 pastes orderId. Step 16 submits one second
                        // later. Each step of this chain is skipped once done is set.
                        if (!done) {
                            LogUtils.logInfo("WebViewManager " + " musicaldown 执行自动填写解析链接 ");
                            webView.loadUrl("javascript: f7();");
                            handler.sendEmptyMessageDelayed(16, 1000);
                        }
                        break;
                    case 16://发送解析数据
                        // f8 submits the form and resets retryCount; step 17 polls two seconds
                        // later.
                        if (!parsed && !done) {
                            LogUtils.logInfo("WebViewManager " + "musicaldown 发送解析请求 ");
                            webView.loadUrl("javascript: f8();");
                            retryCount = 0;
                            handler.sendEmptyMessageDelayed(17, 2000);
                        }
                        break;
                    case 17://发送查询结果
                        // Runs f9, which returns the result HTML to responseData, while the run is
                        // unfinished and either no page error occurred or nothing was parsed yet.
                        // Each poll adds one to retryCount.
                        if (!done && (!pageError || !parsed)) {
                            webView.loadUrl("javascript: f9();");
                            retryCount++;
                            LogUtils.logInfo("WebViewManager " + "musicaldown " + " 检测解析结果  retryCount " + retryCount);
                        } else {
                            retryCount = maxRetryCount;
                        }
                        break;
                }
            } catch (Throwable e) {
            }


        }
    };

    /**
     * Stores the context that createWebView and muteMusicStream need, then builds and configures a
     * new WebView on every call. It returns the shared static instance rather than this.
     */
    public WebViewManager init(Context context) {
        this.context = context;
        try {
            createWebView();
            setupWebView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return instance;
    }

    public boolean isVideoUrl(String url) {
        // True exactly when "/video/" occurs anywhere in url. For example, a path ending in
        // "/@name/video/123" matches, while one ending in "/@name/photo/123" does not. A null url
        // makes Pattern.matcher throw.
        Matcher matcher = Pattern.compile("/video/").matcher(url);
        LogUtils.logInfo("video_url" + url);
        String videoPath = null;
        if (matcher.find()) {
            videoPath = matcher.group();
            LogUtils.logInfo("video_url_group" + matcher.group());
        }
        if (ObjectUtils.isNotEmpty(videoPath)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开始解析
     */
    public void startParse(String url, int taskType) throws Throwable {
        // Every per-run flag is reset before the load, so values left from an earlier run cannot
        // stop the polling steps or mark this run finished.
        this.taskType = taskType;
        retryCount = 0;
        pageError = false;
        parsed = false;
        done = false;
        // A timeout posts checkResult when it holds videos, so an earlier parse's must not remain.
        checkResult = null;
        try {
            // Image blocking is set before loadUrl so that it applies to the page about to load.
            configureNetworkImages(taskType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LogHelper.info("url", url);
        if ((null != url && (url.startsWith("http") || url.startsWith("www.")))) {
            try {
                // Percent escapes are decoded first, so %2F becomes "/" and "+" becomes a space. A
                // malformed escape such as "%zz" makes decode throw, and the raw url is loaded
                // instead.
                webView.loadUrl(URLDecoder.decode(url, "UTF-8"));
            } catch (Throwable e) {
                webView.loadUrl(url);
                e.printStackTrace();
            }
        }
        try {
            muteMusicStream();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            //6、7 类型由webView加载解析,需要超时处理
            if (taskType == 6 || taskType == 7) {
                startTimer(timeoutMillis);
            } else {
                if (ObjectUtils.isNotNull(countDownTimer)) {
                    countDownTimer.cancel();
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 开始解析
     */
    public void startParseInActivity(String url, Activity context, int taskType) throws Throwable {
        // Runs the same reset, load, mute and timer steps as startParse, in the same order.
        this.taskType = taskType;
        pageError = false;
        parsed = false;
        retryCount = 0;
        done = false;
        // A timeout posts checkResult when it holds videos, so an earlier parse's must not remain.
        checkResult = null;
        try {
            configureNetworkImages(taskType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LogHelper.info("url", url);
        if ((null != url && (url.startsWith("http") || url.startsWith("www.")))) {
            try {
                webView.loadUrl(URLDecoder.decode(url, "UTF-8"));
            } catch (Throwable e) {
                webView.loadUrl(url);
                e.printStackTrace();
            }
        }
        try {
            muteMusicStream();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            //6、7 类型由webView加载解析,需要超时处理
            if (taskType == 6 || taskType == 7) {
                startTimer(timeoutMillis);
            } else {
                if (ObjectUtils.isNotNull(countDownTimer)) {
                    countDownTimer.cancel();
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Must be called before the page finishes, because injectTikmateScripts and
     * injectMusicalDownScripts read orderId when they build f4 and f7.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 设置WebView实例
     *
     * @param webView 要设置的WebView实例
     */
    public void setWebView(ProgressWebView webView) {
        // The given view is stored without setupWebView, so it gets no bridge or client from this
        // class unless the caller configures it.
        this.webView = webView;
    }

    /**
     * 将WebView添加到指定的容器中
     *
     * @param container 包含WebView的容器
     */
    public WebViewManager attachToContainer(FrameLayout container, int taskType) {
        this.taskType = taskType;
        this.container = container;
        // The old view is kept so that it can be destroyed only after removeAllViews has detached
        // it from the container.
        ProgressWebView previous = webView;
        createWebView(); // 重新创建WebView实例
        this.container.removeAllViews(); // 清除之前的视图
        if (ObjectUtils.isNotNull(previous)) {
            previous.destroy(); // the replaced WebView is released, not just removed
        }
        this.container.addView(webView); // 添加WebView到容器

        try {
            // Setup runs after the view is added and uses the taskType just stored, which decides
            // whether network images are blocked.
            setupWebView(); // 配置WebView
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return instance;
    }

    //根据正则等获取js获取的文本
    public String extractMatch(String text, String match, String regex) {
        // Returns the first match of regex anywhere in text, or null. For example, text "id=42"
        // with regex "\\d+" gives "42". The incoming match value does not affect the result.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            match = matcher.group(0);
        } else {
            match = null;
        }
        return match;
    }


    /**
     * 静音音乐
     */
    private void muteMusicStream() throws Throwable {
        // Sets the media stream volume to 0 with no flags, so no volume UI shows. It runs at each
        // start and after each handled page so that sound from loaded pages stays silent.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 静音播放
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }


    /**
     * 设置用户代理
     */
    private void setUserAgent(String userAgentString) {
        if (ObjectUtils.isNotNull(webView)) {
            webView.getSettings().setUserAgentString(userAgentString);
        }
    }

    /**
     * 还原用户代理
     */
    private void resetUserAgent() {
        try {
            // With no WebView, the failure is swallowed and the agent is left unset.
            webView.getSettings().setUserAgentString(ANDROID_USER_AGENT);
        } catch (Throwable e) {
        }

    }


    /**
     * 配置是否启用网络图片的选项
     *
     * @param taskType 任务类型
     * @throws Throwable 可能抛出的异常
     */
    private void configureNetworkImages(int taskType) throws Throwable {
        // Types 6 and 7 block network images. Both listeners return false, so touches still reach
        // the WebView's own handling.
        if (taskType == 6 || taskType == 7) {
            // 禁用网络图片的加载
            webView.getSettings().setBlockNetworkImage(true);
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        } else {
            // 启用网络图片的加载
            webView.getSettings().setBlockNetworkImage(false);
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }

    /**
     * js提供方法
     */
    public class JsBridge {
        @JavascriptInterface
        public void notFoundNum(int notFoundCount) {
            // Any count above zero means the page shows a not-found element and goes to step 3.
            // Zero or a negative count goes to success step 2.
            LogUtils.logInfo("WebViewManager notFoundNum " + notFoundCount);
            try {
                if (notFoundCount > 0) {
                    handler.sendEmptyMessage(3);
                } else {
                    handler.sendEmptyMessage(2);
                }
            } catch (Throwable e) {
            }
        }


        @JavascriptInterface
        public void responseData(String content) {
            // Ignored once done is set. A non-null reply is parsed according to taskType. A null
            // reply either schedules another poll or, once retries run out, failure step 11.
            if (!done) {
                try {
                    if (ObjectUtils.isNotNull(content)) {
                        if (taskType == 6) {
                            parseTikmateHtml(content);
                        } else if (taskType == 7) {
                            parseMusicalDownHtml(content);
                        }
                    } else {
                        if (retryCount < maxRetryCount) {
                            if (taskType == 6) {
                                LogUtils.logInfo("WebViewManager " + " tikmate 3秒钟后执行结果结检测 ");
                                handler.sendEmptyMessageDelayed(9, 1500);
                            } else if (taskType == 7) {
                                LogUtils.logInfo("WebViewManager " + " musicaldown 3秒钟后执行结果结检测 ");
                                // Type 7 allows fewer polls than the cap. For example, retryCount
                                // 2 schedules step 17 after 1.5 s, while retryCount 4 goes to step
                                // 11 after 0.5 s.
                                if (retryCount < 4) {
                                    handler.sendEmptyMessageDelayed(17, 1500);
                                } else {
                                    handler.sendEmptyMessageDelayed(11, 500);
                                }
                            }

                        } else {
                            handler.sendEmptyMessageDelayed(11, 500);
                        }
                    }
                } catch (Throwable e) {
                }
            }
        }


        /**
         * Receives the body HTML after every handled page finish and does nothing with it.
         */
        @JavascriptInterface
        public void onHtml(String html) {
        }

        @JavascriptInterface
        public void verifyWrapNum(int verifyWrapCount) {
            // A positive count means a slider verification is on the page: event 600 is posted and
            // the chain stops there. Otherwise step 6 goes on to the not-found check.
            LogUtils.logInfo("WebViewManager " + "js返回结果 " + "verifyWrapNum " + verifyWrapCount);
            try {
                if (verifyWrapCount > 0) {
                    EventBus.getDefault().post(new videoWorksEvent(taskType, 600));
                } else {
                    handler.sendEmptyMessage(6);
                }
            } catch (Throwable e) {
            }
        }


    }

    /**
     * 向网页注入 CheckScripts
     */
    private void injectCheckScripts() {
        // By default these count elements with class notfound and class verify-wrap. Non-empty
        // strings from ParseAuthority replace them and are spliced into the functions as raw
        // JavaScript expressions.
        String not_found_js_check = "document.getElementsByClassName('notfound').length";
        String slider_js_check = "document.getElementsByClassName('verify-wrap').length";
        try {
            ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
            if (ObjectUtils.isNotNull(parseAuthority) && ObjectUtils.isNotEmpty(parseAuthority.getCheckVideoUrlReg())) {
                not_found_js_check = parseAuthority.getCheckVideoUrlReg();
            }
            if (ObjectUtils.isNotNull(parseAuthority) && ObjectUtils.isNotEmpty(parseAuthority.getSliderReg())) {
                slider_js_check = parseAuthority.getSliderReg();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // f2 and f3 are defined as globals through javascript: URLs. Step 1 then calls f3, which
        // starts the check chain.
        String not_found_js = "javascript: function f2() { var not_found = " + not_found_js_check + "; " + " window.java_obj.notFoundNum(not_found); " + "  }";
        String slider_js = "javascript: function f3() { var verify_wrap = " + slider_js_check + "; " + " window.java_obj.verifyWrapNum(verify_wrap); " + "  }";

        webView.loadUrl(not_found_js);
        webView.loadUrl(slider_js);
        handler.sendEmptyMessage(1);
    }


    /**
     * Each selector, tag and attribute name comes from the type 6 configuration. Any step that
     * throws is swallowed, and only the final publish decides between step 10 and step 11.
     */
    private void parseTikmateHtml(String content) {
        org.jsoup.nodes.Element element = null;
        String cover = "";
        String text = "";//视频内容
        List<String> videoUrlList = new ArrayList<>();
        String videoTitle = "";//视频标题
        String videoUrl = "";
        String backVideoUrl = "";
        try {
            element = Jsoup.parse(content);
        } catch (Throwable e) {
            handler.sendEmptyMessageDelayed(11, 500);
            return;
        }

        try {
            // 获取封面
            ArrayList<org.jsoup.nodes.Element> elementCovers = element.getElementsByClass(CheckVideoLinkConfigManager.getInstance().getTikmateConf().getGetCover());
            if (elementCovers != null && elementCovers.size() > 0) {
                for (int index = 0; index < elementCovers.size(); index++) {
                    org.jsoup.nodes.Element innerElement = elementCovers.get(index);
                    ArrayList<org.jsoup.nodes.Element> targetElements = innerElement.getElementsByTag(CheckVideoLinkConfigManager.getInstance().getTikmateConf().getGetCoverImg());
                    for (org.jsoup.nodes.Element targetElement : targetElements) {
                        // 获取标签内容
                        cover = targetElement.attr(CheckVideoLinkConfigManager.getInstance().getTikmateConf().getGetCoverImgSrc());
                        LogHelper.debug("WebViewManager getVideoInfo cover  " + cover);
                    }
                }
            }
        } catch (Throwable e) {
        }

        try {
            // 获取视频地址
            ArrayList<org.jsoup.nodes.Element> elements = element.getElementsByClass(CheckVideoLinkConfigManager.getInstance().getTikmateConf().getGetVideoUrl());
            if (elements != null && elements.size() > 0) {
                for (int index = 0; index < elements.size(); index++) {
                    org.jsoup.nodes.Element innerElement = elements.get(index);
                    ArrayList<org.jsoup.nodes.Element> linkElements = innerElement.getElementsByClass(CheckVideoLinkConfigManager.getInstance().getTikmateConf().getGetGetVideoUrlA());
                    if (linkElements != null && linkElements.size() > 0) {
                        // The list is cleared for each container that has links, so only the links
                        // of the last such container remain.
                        videoUrlList.clear();
                        for (org.jsoup.nodes.Element linkElement : linkElements) {
                            // 获取标签内容
                            videoUrl = linkElement.attr(CheckVideoLinkConfigManager.getInstance().getTikmateConf().getGetGetGetVideoUrlAHref());
                            try {
                                if (ObjectUtils.isNotEmpty(videoUrl) && videoUrl.contains(CheckVideoLinkConfigManager.getInstance().getTikmateConf().getGetBackupVideoUrlFlag()) && taskType == 6) {
                                    // 相对地址补全域名
                                    backVideoUrl = "https://tikmate.online" + videoUrl;
                                    videoUrl = backVideoUrl;
                                }
                            } catch (Throwable e) {
                            }

                            if (ObjectUtils.isNotEmpty(videoUrl)) {
                                videoUrlList.add(videoUrl);
                            }
                            LogHelper.debug("WebViewManager getVideoInfo videoUrl  " + videoUrl);

                        }
                    }
                }
            }

            if (ObjectUtils.isNotEmpty(videoUrlList)) {
                LogHelper.debug("WebViewManager getVideoInfo videoUrlList  " + videoUrlList.toString());
            }
        } catch (Throwable e) {
        }

        try {
            // 获取标题和内容
            ArrayList<org.jsoup.nodes.Element> elements = element.getElementsByClass(CheckVideoLinkConfigManager.getInstance().getTikmateConf().getGetTextStr());
            if (elements != null && elements.size() > 0) {
                String title = "";
                String bodyText = "";
                for (int index = 0; index < elements.size(); index++) {
                    org.jsoup.nodes.Element innerElement = elements.get(index);
                    try {
                        // 获取标签内容
                        ArrayList<org.jsoup.nodes.Element> titleElements = innerElement.getElementsByClass(CheckVideoLinkConfigManager.getInstance().getTikmateConf().getGetGetTextStrTitle());
                        if (titleElements != null && titleElements.size() > 0) {
                            for (org.jsoup.nodes.Element titleElement : titleElements) {
                                // 获取标签内容
                                title = titleElement.attr(CheckVideoLinkConfigManager.getInstance().getTikmateConf().getGetGetGetTextStrTitleTitle());
                                LogHelper.debug("WebViewManager getVideoInfo title  " + title);
                            }
                        }
                    } catch (Throwable e) {
                    }

                    try {
                        ArrayList<org.jsoup.nodes.Element> selects = innerElement.select(CheckVideoLinkConfigManager.getInstance().getTikmateConf().getGetGetTextStrContent());
                        // 获取标签内容
                        if (selects != null && selects.size() > 0) {
                            for (org.jsoup.nodes.Element selectElement : selects) {
                                // Each match overwrites bodyText, so the text of the last match is
                                // kept.
                                bodyText = selectElement.text();
                                LogHelper.debug("WebViewManager getVideoInfo content  " + bodyText);
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
                if (ObjectUtils.isNotEmpty(videoTitle)) {
                    text = title + "/n" + bodyText;
                } else {
                    text = bodyText;
                }
            }

            if (ObjectUtils.isNotEmpty(videoUrlList)) {
                LogHelper.debug("WebViewManager getVideoInfo videoUrlList  " + videoUrlList.toString());
            }
        } catch (Throwable e) {
        }

        try {
            // Published under the lock, so a timeout on the main thread reads it whole or not at all.
            synchronized (this) {
                // Success needs both at least one URL and a cover. For example, two URLs with an
                // empty cover go to step 11.
                if (ObjectUtils.isNotEmpty(videoUrlList) && ObjectUtils.isNotEmpty(cover)) {
                    checkResult = new NativeCheckVideoLinkResEvent();
                    checkResult.setCover(cover);
                    checkResult.setText(text);
                    checkResult.setTaskType(taskType);
                    checkResult.setErrorCode(0);
                    checkResult.setSuccess(true);
                    checkResult.setBackupVideoUrl(backVideoUrl);
                    checkResult.setOldVideoUrl(orderId);
                    checkResult.setVideoUrlList(videoUrlList);
                    // parsed is set before step 10 is sent, so steps 8 and 9 that are still
                    // pending skip their page calls.
                    parsed = true;
                    handler.sendEmptyMessageDelayed(10, 50);
                } else {
                    handler.sendEmptyMessageDelayed(11, 50);
                }
            }
        } catch (Throwable e) {
            handler.sendEmptyMessageDelayed(11, 500);
        }
    }

    /**
     * Same structure as parseTikmateHtml, but the names come from the type 7 configuration. Cover
     * images are read from matching elements directly, and links from every match are kept in
     * order.
     */
    private void parseMusicalDownHtml(String content) {
        org.jsoup.nodes.Element element = null;
        String cover = "";
        String text = "";//视频内容
        List<String> videoUrlList = new ArrayList<>();
        String videoUrl = "";
        String backVideoUrl = "";
        try {
            element = Jsoup.parse(content);
        } catch (Throwable e) {
            handler.sendEmptyMessageDelayed(11, 500);
            return;
        }
        try {
            // 获取封面
            ArrayList<org.jsoup.nodes.Element> coverImgElements = element.getElementsByClass(CheckVideoLinkConfigManager.getInstance().getMusicaldownConf().getGetCoverImg());
            if (coverImgElements != null && coverImgElements.size() > 0) {
                for (org.jsoup.nodes.Element coverImgElement : coverImgElements) {
                    cover = coverImgElement.attr(CheckVideoLinkConfigManager.getInstance().getMusicaldownConf().getGetCoverImgSrc());
                    LogHelper.debug("WebViewManager getVideoInfo cover  " + cover);
                }
            }
        } catch (Throwable e) {
        }

        try {
            // 获取视频地址
            videoUrlList.clear();
            ArrayList<org.jsoup.nodes.Element> linkElements = element.getElementsByClass(CheckVideoLinkConfigManager.getInstance().getMusicaldownConf().getGetGetVideoUrlA());
            if (linkElements != null && linkElements.size() > 0) {
                for (org.jsoup.nodes.Element linkElement : linkElements) {
                    // 获取标签内容
                    videoUrl = linkElement.attr(CheckVideoLinkConfigManager.getInstance().getMusicaldownConf().getGetGetGetVideoUrlAHref());
                    try {
                        if (ObjectUtils.isNotEmpty(videoUrl) && videoUrl.contains(CheckVideoLinkConfigManager.getInstance().getMusicaldownConf().getGetBackupVideoUrlFlag())) {
                            // A flagged URL is used unchanged as the backup, and a later flagged
                            // link replaces an earlier one.
                            backVideoUrl = videoUrl;
                        }
                        LogHelper.debug("WebViewManager getVideoInfo backupVideoUrl  " + backVideoUrl);
                    } catch (Throwable e) {
                    }

                    if (ObjectUtils.isNotEmpty(videoUrl)) {
                        videoUrlList.add(videoUrl.trim());
                    }
                    LogHelper.debug("WebViewManager getVideoInfo videoUrl  " + videoUrl);
                }
            }

            if (ObjectUtils.isNotEmpty(videoUrlList) && ObjectUtils.isNotEmpty(cover)) {
                LogHelper.debug("WebViewManager getVideoInfo videoUrlList  " + videoUrlList.toString());
            }
        } catch (Throwable e) {
        }

        try {
            // 获取内容
            ArrayList<org.jsoup.nodes.Element> contentElements = element.select(CheckVideoLinkConfigManager.getInstance().getMusicaldownConf().getGetGetTextStrContent());
            if (contentElements != null && contentElements.size() > 0) {
                String bodyText = "";
                for (org.jsoup.nodes.Element contentElement : contentElements) {
                    try {
                        // The text comes from the matched element's parent, and each match
                        // overwrites it, so the last parent's text is kept.
                        org.jsoup.nodes.Element parent = contentElement.parent();
                        if (parent != null) {
                            bodyText = parent.text();
                            LogHelper.debug("WebViewManager getVideoInfo title  " + bodyText);
                        }
                    } catch (Throwable e) {
                    }
                }
                text = bodyText;
            }

            if (ObjectUtils.isNotEmpty(videoUrlList)) {
                LogHelper.debug("WebViewManager getVideoInfo videoUrlList  " + videoUrlList.toString());
            }
        } catch (Throwable e) {
        }

        try {
            // Published under the lock, so a timeout on the main thread reads it whole or not at all.
            synchronized (this) {
                // Unlike the type 6 parser, a result with URLs counts as success even when the
                // cover is empty.
                if (ObjectUtils.isNotEmpty(videoUrlList)) {
                    checkResult = new NativeCheckVideoLinkResEvent();
                    checkResult.setCover(cover);
                    checkResult.setText(text);
                    checkResult.setTaskType(taskType);
                    checkResult.setErrorCode(0);
                    checkResult.setBackupVideoUrl(backVideoUrl);
                    checkResult.setSuccess(true);
                    checkResult.setOldVideoUrl(orderId);
                    checkResult.setVideoUrlList(videoUrlList);
                    parsed = true;
                    handler.sendEmptyMessageDelayed(10, 50);
                } else {
                    handler.sendEmptyMessageDelayed(11, 50);
                }
            }
        } catch (Throwable e) {
            handler.sendEmptyMessageDelayed(11, 500);
        }


    }

    /**
     * 向网页注入 tikmate 的js代码
     */
    private void injectTikmateScripts() {
        LogUtils.logDebug("WebViewManager " + "orderId " + orderId);
        // The configured paste code must end with an opening single quote. The escaped orderId and
        // the closing quote then complete one string literal, and escaping keeps quotes or line
        // breaks in the link from ending it early.
        String pasteLinkJs = "javascript: function f4() { " + CheckVideoLinkConfigManager.getInstance().getTikmateConf().getPasteLink() + escapeJsString(orderId) + "';  }";
        String searchLinkJs = "javascript: function f5() { "
                + CheckVideoLinkConfigManager.getInstance().getTikmateConf().getSendCheckLink()
                + " }";
        // f6 passes the value of the configured expression to responseData. If it evaluates to
        // null or undefined, the bridge receives null and the retry path runs.
        String sendDataJs = "javascript: function f6() {" + "   window.java_obj.responseData(" +
                CheckVideoLinkConfigManager.getInstance().getTikmateConf().getResData()
                + ");  }";
        webView.loadUrl(pasteLinkJs);
        webView.loadUrl(searchLinkJs);
        webView.loadUrl(sendDataJs);
        try {
            // Step 7 starts the chain: paste, submit after one second, then poll after two more.
            handler.sendEmptyMessage(7);
        } catch (Throwable e) {
        }
    }

    /**
     * 向网页注入 musicaldownconf 的js代码
     */
    private void injectMusicalDownScripts() {
        LogUtils.logDebug("WebViewManager " + "orderId " + orderId);
        // Built like the type 6 functions from the type 7 configuration. The same quote rule
        // applies to its paste code.
        String pasteLinkJs = "javascript: function f7() { "
                + CheckVideoLinkConfigManager.getInstance().getMusicaldownConf().getPasteLink()
                + escapeJsString(orderId) + "';  }";
        String searchLinkJs = "javascript: function f8() { "
                + " " +
                CheckVideoLinkConfigManager.getInstance().getMusicaldownConf().getSendCheckLink()
                + " }";
        String sendDataJs = "javascript: function f9() {" + "   window.java_obj.responseData(" +
                CheckVideoLinkConfigManager.getInstance().getMusicaldownConf().getResData()
                + ");  }";
        webView.loadUrl(pasteLinkJs);
        webView.loadUrl(searchLinkJs);
        webView.loadUrl(sendDataJs);
        try {
            // Step 15 starts the type 7 chain with f7, then f8 and f9.
            handler.sendEmptyMessage(15);
        } catch (Throwable e) {
        }
    }

    /**
     * Null input returns null, which the string concatenation in the callers turns into the text
     * "null".
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c == '&' || c == '\u2028' || c == '\u2029') {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private void startTimer(long timeoutMillis) {
        // createCountDownTimer cancels any earlier timer first, so only the newest one can post
        // step 14.
        createCountDownTimer(timeoutMillis);
        if (ObjectUtils.isNotNull(countDownTimer)) {
            countDownTimer.start();
        }
    }


    /**
     * 配置WebView的设置
     */
    private void setupWebView() throws Throwable {
        if (ObjectUtils.isNotNull(webView)) {
            LogUtils.logInfo("WebViewManager " + "设置参数");
            webView.getSettings().setSupportZoom(true);
            // Remote debugging is a global WebView setting, so it applies to every WebView in the
            // process, not just this one.
            WebView.setWebContentsDebuggingEnabled(true);            // 启用远程调试
            webView.getSettings().setJavaScriptEnabled(true);            // 设置web页面是否支持Javascript脚本
            // The bridge is registered before any page loads, so the functions injected later can
            // call window.java_obj.
            webView.addJavascriptInterface(new JsBridge(), "java_obj");
            try {
                configureNetworkImages(taskType); // 根据任务类型配置网络图片的选项
            } catch (Throwable e) {
                e.printStackTrace();
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    super.onPageStarted(webView, url, bitmap);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    try {
                        // Finish callbacks reported while progress is below 30 are ignored, so
                        // injection waits for a page that has mostly loaded.
                        if (webView.getProgress() >= 30) {
                            String currentUrl = view.getUrl();
                            String title = view.getTitle();
                            LogUtils.logInfo(" WebViewManager " + " url1 " + currentUrl);
                            LogUtils.logInfo(" WebViewManager " + " title " + title);
                            // The /video/ test uses the url passed to the callback, not
                            // view.getUrl(). A failing page goes to step 4 without injecting
                            // anything.
                            if (taskType < 6) {
                                if (!isVideoUrl(url)) {//检测失败
                                    super.onPageFinished(view, url);
                                    handler.sendEmptyMessage(4);
                                    return;
                                }
                                injectCheckScripts();
                            } else if (taskType == 6) {
                                injectTikmateScripts();
                            } else if (taskType == 7) {
                                injectMusicalDownScripts();
                            }
                            view.loadUrl("javascript:window.java_obj.onHtml(document.body.innerHTML);");
                            super.onPageFinished(view, url);
                            try {
                                muteMusicStream(); // 处理音频流的静音
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Throwable e) {
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // Every navigation is loaded in this same WebView. Returning true keeps
                        // the system from handing links to another app.
                        view.loadUrl(url);
                    } catch (Throwable e) {
                    }
                    return true;
                }

                @Override
                public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                    return super.shouldOverrideKeyEvent(view, event);
                }

                @Override
                public void onScaleChanged(WebView view, float oldScale, float newScale) {
                    super.onScaleChanged(view, oldScale, newScale);
                    try {
                        // Focus is requested again after a zoom so that the page keeps receiving
                        // touch and key input.
                        webView.requestFocus();
                        webView.requestFocusFromTouch();
                    } catch (Throwable e) {
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // This older overload reports errors on the main page load. pageError is set
                    // before step 5 is sent, so polling steps already queued see it.
                    pageError = true;
                    try {
                        handler.sendEmptyMessage(5);
                    } catch (Throwable e) {
                    }
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }


                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    // Inside this method, handler means the SslErrorHandler parameter, not the
                    // message Handler. Building the dialog needs a context that can show windows,
                    // and any failure leaves the request unanswered.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(com.lannotix.nowatermark.R.string.webview_ssl_error_title);
                        builder.setPositiveButton(com.lannotix.nowatermark.R.string.carry_on_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.proceed();
                            }
                        });
                        builder.setNegativeButton(com.lannotix.nowatermark.R.string.cancel_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Releasing Back cancels the request and closes the dialog, the
                                // same as the cancel button.
                                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                    handler.cancel();
                                    dialog.dismiss();
                                    return true;
                                }
                                return false;
                            }
                        });
                        builder.create().show();
                    } catch (Throwable e) {
                    }
                }

            });
            // All of these listener methods are empty, and onOverrideUrlLoad always returns true.
            webView.setWebViewClientListener(new ProgressWebView.WebViewClientListener() {
                @Override
                public void onStart(String url) {
                    if (url.startsWith("http") || url.startsWith("www.")) {
                    }
                }

                @Override
                public void onProgressChanged(WebView webView, int progress) {

                }

                @Override
                public void onFinished(String title, String url) {
                    if (url.startsWith("http") || url.startsWith("www.")) {
                    }
                }

                @Override
                public boolean onOverrideUrlLoad(WebView webView, String url) {
                    return true;
                }
            });
            // Applied last, so the agent is set on the fully configured view.
            resetUserAgent(); // 设置安卓的UserAgent
        }
    }

    /**
     * 根据超时设置创建倒计时器
     */
    private void createCountDownTimer(long timeoutMillis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every second. The log rounds the remaining time up: 58,400 ms left shows as 59
        // seconds.
        countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.logInfo("WebViewManager   " + "countDownTimer" + "  seconds remaining: " + (millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                // Expiry hands the decision to step 14 through the Handler rather than acting in
                // the timer callback.
                handler.sendEmptyMessageDelayed(14, 50);
            }
        };
    }

    /**
     * 创建WebView实例
     */
    private void createWebView() {
        // Uses the stored context, so init must run first. The field is overwritten without
        // destroying the previous view, and only attachToContainer destroys the view it replaces.
        webView = new ProgressWebView(context);
        LogUtils.logInfo("WebViewManager " + "初始化");
    }

    public String getOrderId() {
        return orderId;
    }
}
