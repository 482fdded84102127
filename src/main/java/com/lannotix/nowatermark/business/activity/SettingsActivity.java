/*
 * Builds the settings screen. initView tints the status bar and returns the layout, and initData
 * then styles the toolbar, shows the version and attaches a click listener to each of six rows.
 * Every listener first records an analytics event through logAdsEvent and then runs its action
 * inside a try, so a failing action never reaches the click dispatcher. The check-update row
 * passes updateRequestCode, which onActivityResult compares against. The @BindView fields are
 * filled by SettingsActivity_ViewBinding, which must have run before initData dereferences them.
 */
package com.lannotix.nowatermark.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.business.manager.ActivityNavigator;
import com.lannotix.nowatermark.business.manager.ShareUtils;
import com.lannotix.nowatermark.utils.AppInfoUtils;
import com.lannotix.nowatermark.utils.AppUtils;
import com.lannotix.nowatermark.utils.LogUtils;
import com.lannotix.nowatermark.view.ToolBar;
import com.google.android.play.core.install.model.ActivityResult;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;

/**
 * 描述： 设置页面
 */
public class SettingsActivity extends BaseActivity {
    @BindView(R.id.tool)
    ToolBar toolBar;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.ll_Share)
    LinearLayout llShare;
    @BindView(R.id.ll_Feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_download_help)
    LinearLayout llDownloadHelp;
    @BindView(R.id.ll_check_Update)
    LinearLayout llCheckUpdate;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * The checkUpdate call and the onActivityResult filter share this value, so changing it here
     * changes both ends together.
     */
    private int updateRequestCode = 34;


    @Override
    public void setupActivityComponent(@NonNull @org.jetbrains.annotations.NotNull AppComponent appComponent) {
    }


    @Override
    public int initView(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bgWhite), 0);
        return R.layout.activity_settings;
    }

    @Override
    public void initData(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        DeviceUtils.hideSoftKeyboard(this, toolBar);
        // Makes the status bar translucent with alpha 0 and offsets toolBar below it; setLightMode
        // then switches to dark status-bar icons.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        toolBar.setMidTxt(R.string.setting_title);
        // The shown text is the version_text string, a single space, and then the version name
        // from AppInfoUtils.
        tv_version.setText(getString(R.string.version_text) + " " + AppInfoUtils.getVersionName());
        llStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are an event name, a view name, a description and this class name.
                // The event is logged before the action, so it is recorded even when the action
                // then fails.
                HfbApplication.getInstance().logAdsEvent("Click_Setting_RateUs", "llStar", "设置-评价按钮", SettingsActivity.class.getName());
                try {
                    AppUtils.rateApp(SettingsActivity.this);
                } catch (Throwable t) {

                }
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HfbApplication.getInstance().logAdsEvent("Click_Setting_Share", "llShare", "设置-分享按钮", SettingsActivity.class.getName());
                try {
                    // shareApp declares Throwable, so failures from the store-URL lookup or from
                    // sharing end in this catch.
                    shareApp();
                } catch (Throwable t) {

                }
            }
        });
        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HfbApplication.getInstance().logAdsEvent("Click_Setting_Feedback", "llFeedback", "设置-反馈按钮", SettingsActivity.class.getName());
                try {
                    // Same call as the email link on the access-forbidden page, with the
                    // feedback string as the second argument.
                    com.jess.arms.integration.AppContextHolder.sendEmail(SettingsActivity.this, getResources().getString(R.string.feedback), "");
                } catch (Throwable t) {

                }
            }
        });
        llDownloadHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HfbApplication.getInstance().logAdsEvent("Click_Setting_HowtoDownload", "llDownloadHelp", "设置-怎样下载指南按钮", SettingsActivity.class.getName());
                try {
                    // The second argument 1 is passed through unchanged. Unlike most listeners
                    // here, failures in this row and the privacy row are printed rather than
                    // silently dropped.
                    ActivityNavigator.getInstance().startWelcomeActivity(getBaseContext(), 1);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        llCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HfbApplication.getInstance().logAdsEvent("Click_Setting_ChectUpate", "llCheckUpdate", "设置-版本更新", SettingsActivity.class.getName());
                try {
                    // Passes updateRequestCode, the same value that onActivityResult filters on.
                    com.lannotix.nowatermark.utils.AppUpdateUtils.checkUpdate(SettingsActivity.this, updateRequestCode, true,false);
                } catch (Throwable t) {

                }
            }
        });
        llPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HfbApplication.getInstance().logAdsEvent("Click_Setting_Private", "llPrivacyPolicy", "设置-隐私政策按钮", SettingsActivity.class.getName());
                try {
                    String policyLink = "https://policy.example/privacy";
                    // Hands the fixed policy link and the privacy_policy string to
                    // startWebUrlActivity.
                    ActivityNavigator.getInstance().startWebUrlActivity(getBaseContext(), policyLink, getString(R.string.privacy_policy));
                }catch (Throwable t){
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the message as share_text, a space, my_app_share and then the store URL with no
     * separator before it. For example, "A", "B: " and "U" give "A B: U". share_text is also
     * passed on its own as the third argument.
     */
    private void shareApp() throws Throwable {
        String appStoreUrl = AppInfoUtils.getAppStoreUrl(getApplicationContext());
        String shareText = getString(R.string.share_text);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(shareText).append(" ").append(getString(R.string.my_app_share)).append(appStoreUrl);
        ShareUtils.getInstance().shareText(SettingsActivity.this, stringBuffer.toString(), shareText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for updateRequestCode are logged: accepted, cancelled, or the update flow's
        // failure (1).
        if (requestCode == updateRequestCode) {
            if (resultCode == RESULT_OK) {
                LogUtils.logInfo("tiktok== Update flow failed! Result code: " + "用户已接受更新  " + resultCode);
            } else if (resultCode == RESULT_CANCELED) {
                LogUtils.logInfo("tiktok== Update flow failed! Result code: " + "用户已拒绝或取消更新。  " + resultCode);
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                LogUtils.logInfo("tiktok== Update flow failed! Result code:" + "发生了一些其他错误，使得用户无法同意更新或  " + resultCode);
            }
        }

    }

}
