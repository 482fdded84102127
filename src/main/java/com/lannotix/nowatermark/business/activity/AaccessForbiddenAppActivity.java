/*
 * Shows a blocking page whose message ends in a tappable support email address, and turns any key
 * press into a full app exit. initData builds the styled text and installs LinkMovementMethod so
 * that the inner EmailSpan receives clicks; EmailSpan both colours the address and handles the
 * tap.
 */
package com.lannotix.nowatermark.business.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannotix.nowatermark.R;
import com.jess.arms.base.BaseActivity;

/**
 * 描述：  访问受限拦截页面
 */
public class AaccessForbiddenAppActivity extends BaseActivity {
    TextView emailView;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) throws Exception {
        return R.layout.activity_aaccess_forbidden_app;
    }

    @Override
    public void initData(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) throws Exception {
        emailView = findViewById(R.id.tv_email);
        String emailTitle = "If you have any questions, please send an inquiry email to: help@video.example";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(emailTitle);
        // The span is counted from the end and covers [length-18, length), so it matches the
        // address only while the address stays the final 18 characters of emailTitle.
        try {
            // 末尾18个字符为邮箱地址
            spannableStringBuilder.setSpan(new EmailSpan("help@video.example"), spannableStringBuilder.length()-18, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A TextView routes taps to ClickableSpans only when this movement method is set.
            emailView.setMovementMethod(LinkMovementMethod.getInstance());
        }catch (Throwable t){

        }
        // This runs even if the span setup threw, so the message still shows, just without a
        // working link.
        emailView.setText(spannableStringBuilder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }




    private class EmailSpan extends ClickableSpan {
        String email;
        public EmailSpan(String email) {
            this.email = email;
        }

        @Override
        public void onClick(@NonNull View widget) {
            try {
                com.jess.arms.integration.AppContextHolder.sendEmail(AaccessForbiddenAppActivity.this, getResources().getString(R.string.feedback), "");
            }catch (Throwable t){

            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Skipping super drops ClickableSpan's default link colour and underline, so the
            // address shows this colour resource instead.
            ds.setColor(getResources().getColor(R.color.c998B87));
            ds.setUnderlineText(false);

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Every key, not only back, exits the app and is consumed here; super runs only if
            // appExit throws.
            com.jess.arms.base.AppManager.getAppManager().appExit();
            return true;
        }catch (Throwable t){
        }

        return super.onKeyDown(keyCode, event);
    }


}
