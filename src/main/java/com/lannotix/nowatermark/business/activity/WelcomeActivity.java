/*
 * Shows a three-page walkthrough with an image, title, explanation and next button per page,
 * either as the first-launch guide or, when started with type extra 1, as a how-to guide under a
 * visible toolbar. initData fetches parse configuration if the application has none, styles the
 * status bar, reads the launch type and calls setupPages, which fills pageInfos and wires the
 * three buttons to advance through the pages. On a first launch the third button writes the
 * free-download state and first-use flag to preferences and opens the main screen; in both modes
 * it finishes the activity.
 */
package com.lannotix.nowatermark.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.bean.UpdateInfo;
import com.lannotix.nowatermark.business.bean.DialogMsgInfo;
import com.lannotix.nowatermark.business.bean.NewVideoInfo;
import com.lannotix.nowatermark.business.bean.ParseAuthority;
import com.lannotix.nowatermark.business.bean.WelcomeInfo;
import com.lannotix.nowatermark.business.componet.FragmentComponent;
import com.lannotix.nowatermark.business.manager.ActivityNavigator;
import com.lannotix.nowatermark.business.presenter.IndexPresenter;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.LogUtils;
import com.lannotix.nowatermark.utils.PrefsManager;
import com.lannotix.nowatermark.view.ToolBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.ObjectUtils;

import app.mvp.VideoParseContract;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WelcomeActivity extends BaseActivity<IndexPresenter> implements VideoParseContract.VideoParseView {


    @BindView(R.id.tool)
    ToolBar toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next1)
    TextView tv_next1;
    @BindView(R.id.tv_next2)
    TextView tv_next2;
    @BindView(R.id.tv_next3)
    TextView tv_next3;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    /**
     * Holds the three pages in display order; showPage indexes into it directly, so it must be
     * filled before any page is shown.
     */
    private List<WelcomeInfo> pageInfos = new ArrayList<>();


    /**
     * Read from the type extra in initData. A value of 1 means the how-to guide; any other value
     * (default 0) means the first-launch flow, which is the only one that logs button events and
     * writes preferences.
     */
    int launchType;
    /**
     * Guards the third button so repeated taps cannot write the preferences and start the main
     * screen twice; reset in initData and onDestroy.
     */
    boolean mainPageLoading = false;


    @Override
    public void initData(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        mainPageLoading = false;
        // Config is fetched only when the application holds no ParseAuthority yet; any Throwable
        // from this block is caught and setup continues.
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
            if (null == HfbApplication.getInstance().getParseAuthority()) {
                mPresenter.fetchParseConfig();
            }
        } catch (Throwable e) {

        }
        // Makes the status bar translucent with alpha 0 over toolBar, then requests light mode.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        com.jaeger.library.StatusBarUtil.setLightMode(this);

        launchType = getIntent().getIntExtra("type", 0);
        // type 1: opened as the how-to guide instead of the first-launch walkthrough
        if (1 == launchType) {
            toolBar.setVisibility(View.VISIBLE);
            toolBar.setMidTxt(getString(R.string.how_to_download_video));
        } else {
            // Only the first-launch path records the walkthrough-shown event and hides the
            // toolbar.
            HfbApplication.getInstance().logAdsEvent("App_Lanch_diyici_Show", "WelcomeActivity_Show","第一次启动，进入新手引导并展示", WelcomeActivity.class.getName());
            toolBar.setVisibility(View.GONE);
        }
        setupPages();
    }

    private void setupPages() {
        // Clearing first keeps the list at exactly three entries if setupPages runs again.
        pageInfos.clear();
        pageInfos.add(new WelcomeInfo(getResources().getString(R.string.welcome_title), getResources().getString(R.string.welcome_explain_01), R.mipmap.ic_welcome_01, getResources().getString(R.string.welcome_btn_next_01)));
        pageInfos.add(new WelcomeInfo(getResources().getString(R.string.welcome_title), getResources().getString(R.string.welcome_explain_02), R.mipmap.ic_welcome_02, getResources().getString(R.string.welcome_btn_next_02)));
        pageInfos.add(new WelcomeInfo(getResources().getString(R.string.welcome_title), getResources().getString(R.string.welcome_explain_03), R.mipmap.ic_welcome_03, getResources().getString(R.string.welcome_btn_next_03)));

        com.jaeger.library.StatusBarUtil.setLightMode(this);

        showPage(0);

        // Each button advances one page: tv_next1 reveals tv_next2 and shows page 1, and tv_next2
        // reveals tv_next3 and shows page 2, so the visible button tracks the page.
        tv_next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_next1.setVisibility(View.GONE);
                tv_next2.setVisibility(View.VISIBLE);
                tv_next3.setVisibility(View.GONE);
                showPage(1);

                if (1!=launchType){
                    HfbApplication.getInstance().logAdsEvent("Click_How_next1", "tvNext","新手教程第一个按钮", WelcomeActivity.class.getName());
                }


            }
        });

        tv_next2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_next1.setVisibility(View.GONE);
                tv_next2.setVisibility(View.GONE);
                tv_next3.setVisibility(View.VISIBLE);
                showPage(2);

                if (1!=launchType){
                    HfbApplication.getInstance().logAdsEvent("Click_How_next2", "tvNext","新手教程第二个按钮", WelcomeActivity.class.getName());
                }
            }
        });

        tv_next3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third button hides the first two but leaves itself visible; the activity
                // finishes below in every case.
                tv_next1.setVisibility(View.GONE);
                tv_next2.setVisibility(View.GONE);

                if (1!=launchType){
                    if (!mainPageLoading){
                        mainPageLoading = true;
                        HfbApplication.getInstance().logAdsEvent("Click_How_GotIt","tvNext","新手教程第三个按钮", WelcomeActivity.class.getName());

                        HfbApplication.getInstance().logAdsEvent("Screen_View_Index_from_Lanch_First","IsFastUseApp","从启动页进入首页", SplashActivity.class.getName());
                        // one free download unless ads are forced (forced when no authority is known)
                        try {
                            ParseAuthority authority = HfbApplication.getInstance().getParseAuthority();
                            // Example: an authority whose getIsForceWatchAds() returns 0 stores
                            // FREE_DOWNLOAD_NUM_KEY 1 and a fast-download day of true. A null
                            // authority keeps the value 1 and stores 0 and false. A Throwable
                            // skips both writes, but the flow continues.
                            int forceWatchAds = 1;
                            if (ObjectUtils.isNotNull(authority)){
                                forceWatchAds = authority.getIsForceWatchAds();
                            }
                            if(1 == forceWatchAds){
                                PrefsManager.getInstance().putIntPref(AppConstants.FREE_DOWNLOAD_NUM_KEY,0);
                                HfbApplication.getInstance().setFastDownloadDay(false);
                            }else{
                                PrefsManager.getInstance().putIntPref(AppConstants.FREE_DOWNLOAD_NUM_KEY,1);
                                HfbApplication.getInstance().setFastDownloadDay(true);
                            }

                        }catch (Throwable ignored){

                        }

                        // Stores FIRST_USE_FLAG with its own key as the value, then resets the
                        // downloaded and played counters to 0 before the main screen is started.
                        PrefsManager.getInstance().putStringPref(AppConstants.FIRST_USE_FLAG,AppConstants.FIRST_USE_FLAG);

                        PrefsManager.getInstance().putIntPref(AppConstants.FREE_DOWNLOADED_NUM_KEY,0);
                        PrefsManager.getInstance().putIntPref(AppConstants.FREE_PLAY_NUM_KEY,0);

                        try {
                            // Started from the base context; a failure is only printed, and the
                            // activity still finishes below.
                            ActivityNavigator.getInstance().startMainActivity(getBaseContext());
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }else{
                        // A repeat tap while the main screen is already being started only logs.
                        LogUtils.logInfo("wdd== MainPageLoading ");
                    }

                }

                // Guide mode simply closes here; first-launch mode closes after starting the main
                // screen.
                finish();

            }
        });
    }
    private void showPage(int position) {
        // position must be 0 to 2, since pageInfos.get throws for any other index. Only the
        // matching button gets its label; for example, showPage(1) labels tv_next2 with
        // welcome_btn_next_02.
        WelcomeInfo welcomeInfo = pageInfos.get(position);
        tvTitle.setText(welcomeInfo.getTitle());
        ivImg.setImageResource(welcomeInfo.getImgResId());
        tvExplain.setText(welcomeInfo.getExplain());

        if (position == 0) {
            tv_next1.setText(welcomeInfo.getBtnNext());
        } else if (position == 1) {
            tv_next2.setText(welcomeInfo.getBtnNext());
        } else if (position == 2) {
            tv_next3.setText(welcomeInfo.getBtnNext());
        }
    }


    @Override
    public void setupActivityComponent(@NonNull @NotNull AppComponent appComponent) {
        // Injects this activity through FragmentComponent, with the app component and this
        // activity as the view; initData relies on mPresenter being set by then.
        FragmentComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public int initView(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Sets a solid status-bar colour with alpha 0 before returning activity_welcome as this
        // screen's layout.
        com.jaeger.library.StatusBarUtil.setColor(this, getResources().getColor(R.color.bgWhite), 0);

        return R.layout.activity_welcome;
    }

    /**
     * Presenter messages and errors are ignored on this screen.
     */
    @Override
    public void showMessage(@NonNull @NotNull String message) {
    }


    @Override
    public void showError(@NonNull @NotNull Throwable throwable) {

    }

    @Override
    public void launchActivity(Intent intent) {
        // Delegates to the contract's default implementation, as showLoading, hideLoading and
        // killMyself do.
        VideoParseContract.VideoParseView.super.launchActivity(intent);
    }

    @Override
    public void showAdsResult(int type, boolean success, int code, String message) {

    }

    @Override
    public void showUpdate(UpdateInfo updateInfo) {

    }

    @Override
    public void showTrackResult(boolean success, int code, String message) {

    }

    @Override
    public void showTrackError(@NonNull @NotNull Throwable throwable) {

    }

    @Override
    public void showAuthResult(boolean success, int code, String message) {

    }

    @Override
    public void showParseResult(int type, boolean success, int code, NewVideoInfo videoInfo, String message) {

    }

    @Override
    public void showParseState(boolean success, int code, String message) {

    }

    @Override
    public void showReportResult(boolean success, int code, String message) {

    }



    @Override
    public void showDialog(boolean success, int code, String message, DialogMsgInfo dialogMsgInfo) {

    }

    @Override
    public void showLoading() {
        VideoParseContract.VideoParseView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        VideoParseContract.VideoParseView.super.hideLoading();
    }

    @Override
    public void killMyself() {
        VideoParseContract.VideoParseView.super.killMyself();
    }

    @Override
    public void showAuthority(boolean success, int code, ParseAuthority authority, String message) {

    }


    @Override
    protected void onDestroy() {
        // Resets the third-button guard as the activity is torn down.
        mainPageLoading = false;
        super.onDestroy();
    }
}
