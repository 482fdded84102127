/*
 * Receives text shared from other apps and forwards it to MainActivity, both as the "linkText"
 * extra and as a sticky EventBus OtherAppShareLink event, then closes itself. Only an ACTION_SEND
 * intent of type text/plain yields text; any other intent still forwards the empty string.
 */
package com.lannotix.nowatermark.business.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.business.bean.OtherAppShareLink;
import com.lannotix.nowatermark.utils.LogUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述： 该Activity用于接收由其他应用程序分享的文字内容
 * 流程：获取应用之间传递的数据，并转交给MainActivity
 */
public class ShareLandingActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(@NonNull @org.jetbrains.annotations.NotNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.activity_share_landing;
    }

    @Override
    public void initData(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        try {
            // Any failure is swallowed here. If it happens before finish, this page stays open.
            handleSharedText();
        } catch (Throwable t) {

        }
    }


    private void handleSharedText() throws Throwable{
        LogUtils.logInfo("tiktok==getSearInfo ShareLandingActivity   接收到第三方APP分享的文字内容");
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        String sharedText = "";
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                // getStringExtra returns null when EXTRA_TEXT is absent, and that null, not the
                // empty default, is what gets forwarded.
                sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (com.jess.arms.utils.ObjectUtils.isNotEmpty(sharedText)) {
                    LogUtils.logInfo("tiktok==getSearInfo  ShareLandingActivity  接收到第三方APP分享的文字内容" + sharedText);
                }
            }
        }
        // 将分享内容传给首页
        Intent intentToMain = new Intent(this, MainActivity.class);
        intentToMain.putExtra("linkText", sharedText);
        // The EventBus post that follows carries the same text and is sticky, so it stays held for
        // a subscriber that registers after MainActivity starts.
        startActivity(intentToMain);
        // 通过EventBus通知首页
        EventBus.getDefault().postSticky(new OtherAppShareLink(sharedText));
        // Finishing removes this page from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }


}
