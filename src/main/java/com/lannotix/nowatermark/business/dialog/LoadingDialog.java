/*
 * Shows a centered, undimmed loading dialog with an optional seconds countdown and a close
 * callback. startCountDown() runs a CountDownTimer. Each tick posts message 9 to the handler to
 * update the countdown text, and the finish posts message 10 after 50 ms and sets
 * countDownFinished. Message 10 cancels the timer and hides the countdown. Only if
 * shouldNotifyCallback is set and a callback exists does it also dismiss and call onClose().
 * setNotifyCallbackOnDismiss() is the other path to the callback, so countDownFinished,
 * shouldNotifyCallback and closeCallback are shared state that together decide when onClose()
 * runs.
 */
package com.lannotix.nowatermark.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lannotix.nowatermark.R;
import com.jess.arms.utils.LogHelper;
import com.jess.arms.utils.ObjectUtils;

public class LoadingDialog extends Dialog {

    private WindowManager.LayoutParams layoutParams;

    private Context context;
    private TextView loadingText;
    private TextView countdownText;
    private ProgressBar loadingBar;

    CountDownTimer countDownTimer;
    /**
     * Set to true by the timer's onFinish and reset by startCountDown.
     * setNotifyCallbackOnDismiss(true) reads it to decide whether to close right away.
     */
    public boolean countDownFinished = false;
    /**
     * When true, message 10 dismisses the dialog and calls back. dismiss() and startCountDown()
     * clear it.
     */
    private boolean shouldNotifyCallback;


    private DialogCloseCallback closeCallback;

    /**
     * 关闭dialog的回调
     */
    public interface DialogCloseCallback {
        void onClose();
    }




    /**
     * The outside-touch setting keeps the dialog open on taps outside it. setCancelable is never
     * called, so back can still cancel it.
     */
    public LoadingDialog(Context context) throws Throwable {
        super(context, R.style.LoadDialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        loadingText = view.findViewById(R.id.loading_text);
        countdownText = view.findViewById(R.id.tv_countdown);
        loadingBar = view.findViewById(R.id.loading_bar);
        setContentView(view);
        setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失


        // 设置居中
        Window window = getWindow();
        layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // A dimAmount of zero leaves the screen behind the dialog undarkened, and an alpha of 1
        // keeps the dialog fully opaque.
        layoutParams.dimAmount = 0f;
        layoutParams.alpha = 1f;

        window.setAttributes(layoutParams);


        countDownFinished = false;
        shouldNotifyCallback = false;
    }

    /**
     * Dismisses only while showing and ignores any exception, so callers can use it whatever state
     * the dialog is in.
     */
    private void dismissSafely() {
        try {
            if(this.isShowing()) {
                this.dismiss();
            }
        }catch (Throwable throwable) {

        }
    }

    public void postDismissMessage() {
        try {
            // Queues message 10 with the same 50 ms delay that the timer's onFinish uses.
            handler.sendEmptyMessageDelayed(10, 50);
        }catch (Throwable throwable) {

        }

    }
    /**
     * Any exception from dismissing is swallowed, so dismiss() never throws to callers. A closed
     * dialog stops its countdown, so a later message 10 no longer calls back.
     */
    @Override
    public void dismiss() {
        try {
            // Stopping the timer here also covers cancel() and back presses, because Dialog routes
            // those through dismiss().
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            shouldNotifyCallback = false;
            super.dismiss();
        }catch (Throwable throwable) {

        }
    }

    /**
     * Cancels any earlier timer first so only one timer can post messages. The new timer ticks
     * every 1000 ms and is not started here.
     */
    public void createCountDownTimer(long countdownMillis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onFinish() {
                LogHelper.debug("tiktok== LoadingDialog countDownTimer  seconds onFinish: " + " 倒计时结束");
                // countDownFinished becomes true here even when no callback ends up running.
                handler.sendEmptyMessageDelayed(10, 50);
                countDownFinished = true;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the partial second and the +1 rounds up. For example,
                // 2500 ms left shows 2 + 1 = 3, and 999 ms shows 1, so the text never reads 0
                // while ticking.
                long seconds = millisUntilFinished / 1000 + 1;
                Message message = new Message();
                message.obj = seconds;
                message.what = 9;
                handler.sendMessage(message);
                LogHelper.debug("tiktok== LoadingDialog countDownTimer  seconds remaining: " + seconds);
            }
        };

    }

    /**
     * With true, the dialog closes at once only if the countdown has already finished and a
     * callback is set. Otherwise the flag is only armed, and message 10 closes the dialog later.
     * With false, the dialog closes and calls back immediately whenever a callback is set,
     * whatever state the countdown is in.
     */
    public void setNotifyCallbackOnDismiss(boolean shouldNotifyCallback) {
        this.shouldNotifyCallback = shouldNotifyCallback;
        try {
            if (shouldNotifyCallback) {
                if(countDownFinished && this.closeCallback != null){
                    // Closed here, so message 10 only stops the timer and does not call back again.
                    this.shouldNotifyCallback = false;
                    postDismissMessage();
                    dismissSafely();
                    closeCallback.onClose();
                }
            } else {
                if (this.closeCallback != null) {
                    postDismissMessage();
                    dismissSafely();
                    closeCallback.onClose();
                }
            }
        }catch (Throwable throwable) {

        }

    }

    public DialogCloseCallback getCloseCallback() {
        return closeCallback;
    }

    /**
     * Replaces any old timer and clears both flags, so a callback armed earlier with
     * setNotifyCallbackOnDismiss(true) must be armed again after a restart.
     */
    public void startCountDown(long countdownMillis) {

        createCountDownTimer(countdownMillis);
        countDownTimer.start();
        countDownFinished = false;
        shouldNotifyCallback = false;
        LogHelper.debug("tiktok== LoadingDialog  countDownTimer " + " 开始倒计时");
    }

    /**
     * The handler is built with the no-argument constructor, so it runs on the looper of the
     * thread that constructs the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {

            if (msg.what == 9) {
                //msg.obj 为剩余秒数
                long sec = (long) msg.obj;
                setCountdownText(sec + "");
            } else if (msg.what == 10) {
                //删除定时器
                if(ObjectUtils.isNotNull(countDownTimer)) {
                    countDownTimer.cancel();
                }

                // The countdown is hidden even when no callback follows, so it disappears once the
                // timer ends or is stopped.
                setCountdownVisible(false);

                //只有要回调的才回调
                if (shouldNotifyCallback && closeCallback != null) {
                    dismissSafely();
                    closeCallback.onClose();
                }
            }
        }
    };


    /**
     * Does nothing for null text or a missing view instead of throwing.
     */
    public void setCountdownText(String text) {
        if(countdownText != null && text != null) {
            countdownText.setText(text);
        }
    }



    public void setCloseCallback(DialogCloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setLoadingBarVisibility(int visibility) {
        loadingBar.setVisibility(visibility);
    }
    public void setLoadingText(String text) {
        if(loadingText != null && text != null) {
            loadingText.setText(text);
        }

    }
    /**
     * Any exception here, such as one from a missing tv_countdown view, is ignored, and the dialog
     * is still returned so calls can be chained.
     */
    public LoadingDialog setCountdownVisible(boolean visible) {
        try {
            if (visible) {
                countdownText.setVisibility(View.VISIBLE);
            } else {
                countdownText.setVisibility(View.GONE);
            }
        }catch (Throwable throwable) {

        }
        return this;
    }
}
