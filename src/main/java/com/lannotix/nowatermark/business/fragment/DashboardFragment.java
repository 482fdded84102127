/*
 * Shows a two-tab history: downloaded videos and parsed links, each split into a success list and
 * a failure list queried from Sugar ORM tables, newest first. Load methods replace a list field
 * with a fresh query result and pass it to its adapter. Delete callbacks remove a row by position
 * from the list, the adapter and the database, and for videos they also delete the cover and video
 * files. The radio buttons, a MoreWallet event and onExtractedItemAdded trigger reloads, and each
 * of them uses the adapters that initData creates. A banner is loaded for unsubscribed users
 * within the click limit, and ad events go to the presenter's logAdsEvent, with timing kept in
 * shared fields.
 */
package com.lannotix.nowatermark.business.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.bean.MoreWallet;
import com.lannotix.nowatermark.bean.UpdateInfo;
import com.lannotix.nowatermark.business.activity.MainActivity;
import com.lannotix.nowatermark.business.adpater.DownloadHistoryAdapter;
import com.lannotix.nowatermark.business.adpater.ParsingHistoryAdapter;
import com.lannotix.nowatermark.business.adpater.VideoHistoryAdapter;
import com.lannotix.nowatermark.business.bean.DialogMsgInfo;
import com.lannotix.nowatermark.business.bean.NewVideoInfo;
import com.lannotix.nowatermark.business.bean.ParseAuthority;
import com.lannotix.nowatermark.business.bean.ParsingLink;
import com.lannotix.nowatermark.business.bean.WmVideoInfo;
import com.lannotix.nowatermark.business.componet.FragmentComponent;
import com.lannotix.nowatermark.business.presenter.IndexPresenter;
import com.lannotix.nowatermark.business.view.ListViewInScrollView;
import com.lannotix.nowatermark.utils.CacheUtils;
import com.lannotix.nowatermark.utils.DateUtils;
import com.lannotix.nowatermark.utils.LogUtils;
import com.lannotix.nowatermark.view.ToastIos;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ObjectUtils;
import com.orm.SugarRecord;
import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.google.admob.config.PriceType;
import com.elmelio.library.ads.applovin.manager.AdManager;
import com.elmelio.library.ads.applovin.manager.BannerManager;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.mvp.VideoParseContract;

public class DashboardFragment extends BaseFragment<IndexPresenter> implements VideoParseContract.VideoParseView, VideoHistoryAdapter.DeleteListener {

    //下载成功视频列表数据
    private List<WmVideoInfo> downloadHistoryList;
    //下载失败视频列表数据
    private List<WmVideoInfo> downloadFailureList;
    //解析成功链接列表数据
    private List<ParsingLink> parsingSuccessList;
    //解析失败链接列表数据
    private List<ParsingLink> parsingFailureList;

    //下载历史列表Adapter
    private VideoHistoryAdapter downloadHistoryAdapter;
    //下载失败历史列表Adapter
    private DownloadHistoryAdapter downloadFailureAdapter;
    //成功的解析历史列表Adapter
    private ParsingHistoryAdapter parsingSuccessAdapter;
    //失败的解析历史列表Adapter
    private ParsingHistoryAdapter parsingFailureAdapter;

    /**
     * Its checked state decides whether a click on it reloads the two video lists.
     */
    @BindView(R.id.rb_download)
    RadioButton rb_download;
    /**
     * loadParsingData does nothing unless this button is checked, so the parsing tab only
     * refreshes while it is selected.
     */
    @BindView(R.id.rb_parsing)
    RadioButton rb_parsing;
    // 下载的历史列表ListView
    @BindView(R.id.lv_download_history)
    ListViewInScrollView lvDownloadHistory;
    // 关于显示下载历史本数
    @BindView(R.id.tv_history_video_size)
    TextView tvHistoryVideoSize;
    // 下载的失败列表ListView
    @BindView(R.id.lv_download_history_failure)
    ListViewInScrollView downloadHistoryFailure;
    // 下载失败历史本数
    @BindView(R.id.tv_download_failure_size)
    TextView downloadFailureSize;
    // 解析成功链接列表ListView
    @BindView(R.id.lv_parsing_history)
    ListViewInScrollView lvParsingHistory;
    // 解析失败链接列表ListView
    @BindView(R.id.lv_parsing_history_failure)
    ListViewInScrollView lvParsingHistoryFailure;
    // 关于显示解析成功链接本数
    @BindView(R.id.tv_success_link_size)
    TextView tv_success_link_size;
    // 关于显示解析失败链接本数
    @BindView(R.id.tv_failure_link_size)
    TextView tv_failure_link_size;
    // 解析链接Layout
    @BindView(R.id.ll_parsing)
    LinearLayout ll_parsing;
    // 下载Layout
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    // 成功的解析链接Layout
    @BindView(R.id.ll_success)
    LinearLayout ll_success;
    // 失败的解析链接Layout
    @BindView(R.id.ll_failure)
    LinearLayout ll_failure;

    /**
     * Timestamps for the interstitial listener, set when the fragment is built. onAdRequested
     * resets all three, and onAdFetched resets pageStartTime again. Later callbacks subtract them
     * to get elapsed milliseconds.
     */
    long pageStartTime = new Date().getTime();
    long adFetchStartTime = new Date().getTime();
    long sessionStartTime = new Date().getTime();

    /**
     * Banner timing: loadBannerAd sets both. bannerShowTime is passed as the last argument of
     * every banner event, and bannerLoadStartTime is moved forward by each onAdLoaded.
     */
    long bannerLoadStartTime = new Date().getTime();
    long bannerShowTime = new Date().getTime();
    /**
     * Per-load banner event counters, set to zero by loadBannerAd. Only the first event of each
     * kind reports a non-zero elapsed time; later ones, such as refreshed banners, report 0.
     */
    int fillCount = 0;
    int loadFailCount = 0;
    int displayCount = 0;
    int displayFailCount = 0;

    /**
     * The banner manager loads into this container, and hideAdViews empties it.
     */
    @BindView(R.id.fl_ad_banner)//横幅广告布局
    LinearLayout adContainerView;


    /**
     * Loading indicator, shown by showBannerAd and hidden once a banner loads or the ads are
     * hidden.
     */
    @BindView(R.id.fl_df_ad_load_flag)//拉取广告过程中的图标
    FrameLayout fl_df_ad_load_flag;

    /**
     * Outer ad layout. hideAdViews hides it only when the container is non-null.
     */
    @BindView(R.id.fl_ads)//广告容器
    LinearLayout fl_ads;


    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    // Fragment UI
    @Override
    public View initView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    /**
     * Wires the four adapters, their delete callbacks, the tab buttons and the interstitial
     * listener, then loads the download tab and starts the banner. The adapters must exist before
     * any load method runs, because each load calls setItems on them.
     */
    @Override
    public void initData(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {

        // The adapter gets whatever the field holds at this point; loadDownloadData later gives it
        // the queried list through setItems.
        downloadHistoryAdapter = new VideoHistoryAdapter(getActivity(), downloadHistoryList, R.layout.layout_download_history_list_item);
        lvDownloadHistory.setAdapter(downloadHistoryAdapter);

        parsingSuccessAdapter = new ParsingHistoryAdapter(getActivity(), parsingSuccessList, R.layout.layout_parsing_link_history_list_item);
        lvParsingHistory.setAdapter(parsingSuccessAdapter);
        // Deletes one parsed-success link at the clicked position. The order is: take the item,
        // remove it from the list, refresh the adapter, delete the database row, then update the
        // count. If the position is out of range, get throws before anything changes, and the
        // catch only writes a log line.
        parsingSuccessAdapter.setMoreListener(new ParsingHistoryAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(int position) {
                // more点击事件
                try {
                    // Nothing happens when the list is empty or null. For example, a list of 3
                    // with position 1 clicked ends with 2 rows and the text "(2)".
                    if (ObjectUtils.isNotEmpty(parsingSuccessList)) {
                        ParsingLink parsingLink = parsingSuccessList.get(position);
                        parsingSuccessList.remove(position);// 从集合中移除
                        parsingSuccessAdapter.setItems(parsingSuccessList); // 重新赋值数据源
                        // notifyDataSetInvalidated runs right after removal, and the branch below
                        // then sets the same list and notifies again.
                        parsingSuccessAdapter.notifyDataSetInvalidated();
                        //删除数据库中的文件
                        SugarRecord.delete(parsingLink);

                        if (ObjectUtils.isNotEmpty(parsingSuccessList)) {
                            tv_success_link_size.setText("(" + parsingSuccessList.size() + ")");
                            parsingSuccessAdapter.setItems(parsingSuccessList);
                            parsingSuccessAdapter.notifyDataSetChanged();
                            LogUtils.logInfo("download==  video download history");
                        } else {
                            // 集合长度为0的情况
                            parsingSuccessAdapter.setItems(parsingSuccessList);
                            parsingSuccessAdapter.notifyDataSetChanged();
                            tv_success_link_size.setText("(0)");
                        }
                        LogUtils.logInfo("download==  video del  success");
                        ToastIos.getInstance().show(R.drawable.success_icon, getString(R.string.link_deleted_successfully));
                    }
                } catch (Throwable throwable) {
                    LogUtils.logInfo("download==  video  del 文件删除失败 ");
                }
            }
        });
        // Same delete flow as the success list, applied to the failure list, its adapter and its
        // count text.
        parsingFailureAdapter = new ParsingHistoryAdapter(getActivity(), parsingFailureList, R.layout.layout_parsing_link_history_list_item);
        lvParsingHistoryFailure.setAdapter(parsingFailureAdapter);
        parsingFailureAdapter.setMoreListener(new ParsingHistoryAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(int position) {
                // more点击事件
                try {
                    if (ObjectUtils.isNotEmpty(parsingFailureList)) {
                        ParsingLink parsingLink = parsingFailureList.get(position);
                        parsingFailureList.remove(position);// 从集合中移除
                        parsingFailureAdapter.setItems(parsingFailureList); // 重新赋值数据源
                        parsingFailureAdapter.notifyDataSetInvalidated();
                        //删除数据库中的文件
                        SugarRecord.delete(parsingLink);

                        // The count text is rebuilt from the list size after removal, for example
                        // 4 rows become "(3)".
                        if (ObjectUtils.isNotEmpty(parsingFailureList)) {
                            tv_failure_link_size.setText("(" + parsingFailureList.size() + ")");
                            parsingFailureAdapter.setItems(parsingFailureList);
                            parsingFailureAdapter.notifyDataSetChanged();
                            LogUtils.logInfo("download==  video download history");
                        } else {
                            // 集合长度为0的情况
                            parsingFailureAdapter.setItems(parsingFailureList);
                            parsingFailureAdapter.notifyDataSetChanged();
                            tv_failure_link_size.setText("(0)");
                        }
                        LogUtils.logInfo("download==  video del  success");
                        ToastIos.getInstance().show(R.drawable.success_icon, getString(R.string.link_deleted_successfully));
                    }
                } catch (Throwable throwable) {
                    LogUtils.logInfo("download==  video  del 文件删除失败 ");
                }
            }
        });
        // Deletes a failed download: first its cover file and video file, each path built as
        // folder + "/" + name, then the list entry, the adapter rows and the database record. One
        // try covers every step, so if a step throws, the later steps are skipped and only a log
        // line is written.
        downloadFailureAdapter = new DownloadHistoryAdapter(getActivity(), downloadFailureList, R.layout.layout_download_fail_history_list_item);
        downloadHistoryFailure.setAdapter(downloadFailureAdapter);
        downloadFailureAdapter.setDeleteListener(new DownloadHistoryAdapter.DeleteListener() {
            @Override
            public void onDelete(int position) {
                // 完成列表删除点击事件(列表删除按钮)
                try {
                    if (ObjectUtils.isNotEmpty(downloadFailureList)) {
                        // 获取选中项中手机端文件路径
                        WmVideoInfo videoInfo = downloadFailureList.get(position);
                        CacheUtils.deleteDownloadFile(videoInfo.getCoverPath() + "/" + videoInfo.getCoverName());
                        CacheUtils.deleteDownloadFile(videoInfo.getFilePath() + "/" + videoInfo.getFileName());
                        // 从集合中移除
                        downloadFailureList.remove(position);
                        downloadFailureAdapter.setItems(downloadFailureList);
                        downloadFailureAdapter.notifyDataSetInvalidated();
                        //删除数据库中的文件
                        SugarRecord.delete(videoInfo);

                        // In the empty branch only the count changes, because the adapter already
                        // got the emptied list a few lines above.
                        if (ObjectUtils.isNotEmpty(downloadFailureList)) {
                            downloadFailureSize.setText("(" + downloadFailureList.size() + ")");
                            downloadFailureAdapter.setItems(downloadFailureList);
                            downloadFailureAdapter.notifyDataSetChanged();
                            LogUtils.logInfo("download==  video download history");
                        } else {
                            downloadFailureSize.setText("(0)");
                        }

                        LogUtils.logInfo("download==  video del  success");
                        ToastIos.getInstance().show(R.drawable.success_icon, getString(R.string.file_deleted_successfully));

                    }
                } catch (Throwable throwable) {
                    LogUtils.logInfo("download==  video  del 文件删除失败 ");
                }

            }
        });

        // 为下载历史设置删除侦听器
        downloadHistoryAdapter.setDeleteListener(this);

        // Reloads both video lists only when the click leaves the button checked. Each load also
        // shows the download layout and hides the parsing one.
        rb_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rb_download.isChecked()) {
                    try {
                        loadDownloadData();
                        loadDownloadFailureData();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        });
        // No checked test here, because loadParsingData performs it.
        rb_parsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    loadParsingData();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });

        // The first load shows the download tab. Exceptions are dropped, so a failed query leaves
        // the lists and counts as the layout defines them.
        try {
            loadDownloadData();
            loadDownloadFailureData();
        } catch (Throwable throwable) {

        }

        // The listener is cleared before the new one is set.
        downloadHistoryAdapter.setPlayListener(null);
        downloadHistoryAdapter.setPlayListener(new VideoHistoryAdapter.PlayListener() {
            @Override
            public void onAdRequested(String adUnitId) {
                // A new interstitial request restarts all three clocks, so the elapsed values
                // reported by later callbacks are measured from this request.
                pageStartTime = new Date().getTime();
                adFetchStartTime = new Date().getTime();
                sessionStartTime = new Date().getTime();
                try {
                    mPresenter.logAdsEvent(AdType.INTERSTITIAL.value, 9, 0, 2, adFetchStartTime, "", 0, sessionStartTime);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onAdShown(String adUnitId, String network) {
                try {
                    long currentTimeMillis = new Date().getTime();
                    // Elapsed time runs from pageStartTime, which onAdFetched resets, so this
                    // measures fetch to show rather than request to show.
                    mPresenter.logAdsEvent(network, 2, 1, 2, currentTimeMillis, network, currentTimeMillis - pageStartTime, sessionStartTime);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, String network) {
                try {
                    long currentTimeMillis = new Date().getTime();
                    // Measured from the same pageStartTime as onAdShown.
                    mPresenter.logAdsEvent(network, 2, 2, 2, currentTimeMillis, network, currentTimeMillis - pageStartTime, sessionStartTime);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onAdClosed(String adUnitId, String network) {
                try {
                    long currentTimeMillis = new Date().getTime();
                    // A close reports 0 as elapsed time.
                    mPresenter.logAdsEvent(network, 3, 1, 2, currentTimeMillis, network, 0, sessionStartTime);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(String adUnitId, String network, String networkName) {
                try {
                    long currentTimeMillis = new Date().getTime();
                    // Measured from adFetchStartTime, the request time. networkName is sent here
                    // where the other callbacks send network.
                    mPresenter.logAdsEvent(network, 1, 2, 2, currentTimeMillis, networkName, currentTimeMillis - adFetchStartTime, sessionStartTime);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onAdRewarded(String adUnitId, String network) {
                try {
                    long currentTimeMillis = new Date().getTime();
                    mPresenter.logAdsEvent(adUnitId, 5, 1, 2, currentTimeMillis, network, 0, sessionStartTime);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onAdExtra(String adUnitId, String network, Bundle extra) {

            }

            @Override
            public void onAdError(String adUnitId) {
                try {
                    long currentTimeMillis = new Date().getTime();
                    mPresenter.logAdsEvent(adUnitId, 8, 2, 2, currentTimeMillis, "", 0, sessionStartTime);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onAdFetched(String adUnitId, boolean isNewFetchSuccess, String fetchAppId) {

                try {
                    //广告成功拉取
                    long currentTimeMillis = new Date().getTime();
                    // Reports the fetch with the time since the request. For example, a request at
                    // 1000 ms and a fetch at 1600 ms report 600. pageStartTime is then reset
                    // below, so a show at 2100 ms reports 500 in onAdShown.
                    mPresenter.logAdsEvent(adUnitId, 1, 1, 2, currentTimeMillis, fetchAppId, currentTimeMillis - adFetchStartTime, sessionStartTime);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // isNewFetchSuccess only changes the log text here. Both cases are reported the
                // same way.
                if (isNewFetchSuccess) {
                    LogUtils.logInfo("INTERSTITIA_fetchAdSuccess 全新加载成功 " + DashboardFragment.this.getClass().getName());
                } else {
                    LogUtils.logInfo("INTERSTITIA_fetchAdSuccess 存在已经填充 " + DashboardFragment.this.getClass().getName());
                }

                try {
                    // Restarting pageStartTime here is what makes onAdShown and onAdLoadFailed
                    // measure from the fetch.
                    pageStartTime = new Date().getTime();
                    mPresenter.logAdsEvent(adUnitId, 10, 0, 2, pageStartTime, fetchAppId, 0, sessionStartTime);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }
        });

        // If showBannerAd throws, the ad views are hidden and a banner error event is logged. Any
        // failure in that recovery is ignored.
        try {
            showBannerAd();
        } catch (Throwable throwable) {
            try {
                hideAdViews(fl_ads, fl_df_ad_load_flag, adContainerView);
                long currentTimeMillis = new Date().getTime();
                mPresenter.logAdsEvent(AdType.BANNER.value, 8, 2, 1, currentTimeMillis, "", 0, bannerShowTime);
            } catch (Throwable throwable2) {
            }

        }
    }


    /**
     * Saves a newly extracted video and refreshes both video lists. The reload runs even when
     * videoInfo is null, so the lists always reflect the database afterwards.
     */
    @Override
    public void onExtractedItemAdded(int position, WmVideoInfo videoInfo) {
        if (ObjectUtils.isNotNull(videoInfo)) {
            // 根据URL查询本地数据库中是否有重复数据 如有则删除
            String url = videoInfo.getUrl();
            // The duplicate lookup is skipped for a null or empty URL, so such records are saved
            // without replacing anything.
            if (ObjectUtils.isNotEmpty(url)) {
                try {
                    // Only the first record with the same URL, as it is stored, is removed before
                    // videoInfo is saved. So a new extraction replaces one earlier entry instead of
                    // adding a second row for the same link.
                    List<WmVideoInfo> workList = SugarRecord.find(WmVideoInfo.class, "url = ?", url);
                    if (ObjectUtils.isNotEmpty(workList)) {
                        SugarRecord.delete(workList.get(0));
                        LogUtils.logInfo("wdd== WmVideoInfo delete ");
                    }
                } catch (Throwable throwable) {

                }
            }

            //存储数据
            try {
                if (ObjectUtils.isNotNull(videoInfo)) {
                    // save inserts or updates the record through Sugar ORM. Any exception is
                    // dropped, and the reload below still runs.
                    videoInfo.save();
                    LogUtils.logInfo("download=== Save data Sql  ");
                }
            } catch (Throwable throwable) {

            }
        }
        try {
            loadDownloadData();
            loadDownloadFailureData();
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * 删除历史项方法回调
     */
    @Override
    public void onItemDeleted(int position) {
        // Delete callback for the downloaded-video list. It follows the same steps as the failure
        // list: delete the cover and video files, remove the list entry, refresh the adapter,
        // delete the row, update the count. Any throw stops the remaining steps and only logs.
        try {
            // 完成列表删除点击事件(列表删除按钮)
            if (ObjectUtils.isNotEmpty(downloadHistoryList)) {
                // 获取选中项中手机端文件路径
                WmVideoInfo videoInfo = downloadHistoryList.get(position);
                CacheUtils.deleteDownloadFile(videoInfo.getCoverPath() + "/" + videoInfo.getCoverName());
                CacheUtils.deleteDownloadFile(videoInfo.getFilePath() + "/" + videoInfo.getFileName());

                // 从集合中移除
                downloadHistoryList.remove(position);
                downloadHistoryAdapter.setItems(downloadHistoryList);
                downloadHistoryAdapter.notifyDataSetInvalidated();
                //删除数据库中的文件
                SugarRecord.delete(videoInfo);


                // Both branches set the adapter again. The non-empty one shows the new size, for
                // example 5 rows become "(4)".
                if (ObjectUtils.isNotEmpty(downloadHistoryList)) {
                    tvHistoryVideoSize.setText("(" + downloadHistoryList.size() + ")");
                    downloadHistoryAdapter.setItems(downloadHistoryList);
                    downloadHistoryAdapter.notifyDataSetChanged();
                    LogUtils.logInfo("download==  video download history");
                } else {
                    downloadHistoryAdapter.setItems(downloadHistoryList);
                    downloadHistoryAdapter.notifyDataSetChanged();
                    tvHistoryVideoSize.setText("(0)");
                }


                LogUtils.logInfo("download==  video del  success");
                ToastIos.getInstance().show(R.drawable.success_icon, getString(R.string.file_deleted_successfully));
            }
        } catch (Throwable throwable) {
            LogUtils.logInfo("download==  video  del 文件删除失败 ");
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull @NotNull AppComponent appComponent) {
        // Dagger injects the presenter here. mPresenter is needed by every logAdsEvent call in
        // this fragment.
        FragmentComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    /**
     * This screen ignores every parse, auth, report, update, dialog and tracking result that the
     * view contract delivers; these overrides only satisfy the interface.
     */
    @Override
    public void showParseResult(int type, boolean success, int statusCode, NewVideoInfo videoInfo, String errorMessage) {

    }

    @Override
    public void showAuthResult(boolean success, int statusCode, String errorMessage) {

    }

    @Override
    public void showReportResult(boolean success, int statusCode, String errorMessage) {

    }

    @Override
    public void showAuthority(boolean success, int statusCode, ParseAuthority authority, String errorMessage) {

    }

    @Override
    public void showUpdate(UpdateInfo updateInfo) {

    }

    @Override
    public void showParseState(boolean success, int statusCode, String errorMessage) {

    }

    @Override
    public void showAdsResult(int type, boolean success, int statusCode, String errorMessage) {

    }

    @Override
    public void showDialog(boolean success, int statusCode, String errorMessage, DialogMsgInfo dialogMsgInfo) {

    }

    @Override
    public void setData(@Nullable @org.jetbrains.annotations.Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull @NotNull String message) {

    }

    @Override
    public void showError(@NonNull @NotNull Throwable throwable) {

    }

    @Override
    public void showTrackResult(boolean success, int statusCode, String errorMessage) {

    }

    @Override
    public void showTrackError(@NonNull @NotNull Throwable throwable) {

    }

    /**
     * 加载下载历史数据
     */
    private void loadDownloadData() throws Throwable {
        // The null checks let this run even if a layout is absent. The download tab is shown and
        // the parsing tab hidden whenever the video list reloads.
        if (ObjectUtils.isNotNull(ll_download)) {
            ll_download.setVisibility(View.VISIBLE);
        }
        if (ObjectUtils.isNotNull(ll_parsing)) {
            ll_parsing.setVisibility(View.GONE);
        }
        LogUtils.logDebug("wdd === getDownloadData ");
        String[] selection = {"2"};
        // The "?" is bound to selection, so this returns rows whose download_success is below "2",
        // newest create_time first. The result replaces the field that the delete callback indexes
        // into.
        downloadHistoryList = SugarRecord.findWithQuery(WmVideoInfo.class, "SELECT *  FROM WM_VIDEO_INFO WHERE download_success < ?  ORDER BY create_time  desc", selection);
        if (ObjectUtils.isNotEmpty(downloadHistoryList)) {
            tvHistoryVideoSize.setText("(" + downloadHistoryList.size() + ")");
            downloadHistoryAdapter.setItems(downloadHistoryList);
            downloadHistoryAdapter.notifyDataSetChanged();
            LogUtils.logInfo("download==  video download history");
        } else {
            // The adapter gets the empty list too, so no old rows stay.
            downloadHistoryAdapter.setItems(downloadHistoryList);
            downloadHistoryAdapter.notifyDataSetChanged();
            tvHistoryVideoSize.setText("(0)");
        }
    }


    /**
     * 加载下载失败的数据
     */
    private void loadDownloadFailureData() {
        if (ObjectUtils.isNotNull(ll_download)) {
            ll_download.setVisibility(View.VISIBLE);
        }
        if (ObjectUtils.isNotNull(ll_parsing)) {
            ll_parsing.setVisibility(View.GONE);
        }
        LogUtils.logDebug("wdd === getDownloadFailureData ");
        String[] selection = {"2"};
        // Complements the query in loadDownloadData: rows with download_success below "2" go to
        // the history list, and rows equal to "2" come here. Rows above "2" show in neither list.
        downloadFailureList = SugarRecord.findWithQuery(WmVideoInfo.class, "SELECT *  FROM WM_VIDEO_INFO WHERE download_success = ? ORDER BY create_time  desc", selection);
        if (ObjectUtils.isNotEmpty(downloadFailureList)) {
            downloadFailureSize.setText("(" + downloadFailureList.size() + ")");
            downloadFailureAdapter.setItems(downloadFailureList);
            downloadFailureAdapter.notifyDataSetChanged();
            LogUtils.logInfo("download==  video download fail history");
        } else {
            // The adapter gets the empty result too, so no stale rows are left for the delete
            // callback to index.
            downloadFailureAdapter.setItems(downloadFailureList);
            downloadFailureAdapter.notifyDataSetChanged();
            downloadFailureSize.setText("(0)");
        }
    }

    /**
     * Runs on the main thread because it touches views. Only position 1 reacts. The video lists
     * load first, which switches to the download layout; loadParsingData then switches back to the
     * parsing layout only if the parsing button is checked. The two reloads are guarded
     * separately, so a failure in one does not stop the other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(MoreWallet more) {
        // 侦听历史按钮
        if (more.getCurrentPosition() == 1) {//接收历史
            HfbApplication.getInstance().logAdsEvent("Click_Tag_History", "MoreWallet", "切换到历史导航标签", DashboardFragment.class.getName());
            LogUtils.logDebug("wdd === MoreWallet ");
            try {
                loadDownloadData();
                loadDownloadFailureData();
            } catch (Throwable throwable) {

            }
            try {
                loadParsingData();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 加载解析历史（解析链接）数据
     */
    private void loadParsingData() throws Throwable {
        // 解析的数据
        if (rb_parsing.isChecked()) {
            // The parsing layout is made visible and the download layout hidden before the lists
            // load.
            if (ObjectUtils.isNotNull(ll_parsing)) {
                ll_parsing.setVisibility(View.VISIBLE);
            }
            if (ObjectUtils.isNotNull(ll_download)) {
                ll_download.setVisibility(View.GONE);
            }
            // Failure and success lists are loaded in separate tries, so an exception in one still
            // lets the other load.
            try {
                loadParsingFailureData();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            try {
                loadParsingSuccessData();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }


    /**
     * 加载解析失败的链接数据
     */
    public void loadParsingFailureData() throws Throwable {
        // Rows whose parsing_status is "2", newest parsing_time first. This list feeds the failure
        // adapter and its delete callback.
        String[] selection = {"2"};
        parsingFailureList = SugarRecord.findWithQuery(ParsingLink.class, "SELECT *  FROM PARSING_LINK WHERE parsing_status = ? ORDER BY parsing_time  desc", selection);
        if (ObjectUtils.isNotEmpty(parsingFailureList)) {
            ll_failure.setVisibility(View.VISIBLE);
            try {
                // Rows with an empty URL are deleted from the database and dropped from the list.
                // For [A, B(no URL), C]: at i = 1, B is removed and i becomes 0, so the loop goes
                // on at 1 with C and skips nothing.
                for (int i = 0; i < parsingFailureList.size(); i++) {
                    ParsingLink parsingLink = parsingFailureList.get(i);
                    if (ObjectUtils.isNotNull(parsingLink) && ObjectUtils.isEmpty(parsingLink.getUrl())) {
                        SugarRecord.delete(parsingLink);
                        parsingFailureList.remove(i);
                        // 移除后下一项前移到当前位置
                        i--;
                    }
                }
            } catch (Throwable throwable) {

            }
            // The adapter and the count use the list as it stands, even if the cleanup loop
            // stopped early on an exception.
            parsingFailureAdapter.setItems(parsingFailureList);
            parsingFailureAdapter.notifyDataSetChanged();
            tv_failure_link_size.setText("(" + parsingFailureList.size() + ")");
        } else {
            // With no rows the section is hidden, and the adapter and count text keep their
            // previous values.
            ll_failure.setVisibility(View.GONE);
        }
    }

    /**
     * 加载解析成功的链接数据
     */
    public void loadParsingSuccessData() throws Throwable {
        // Rows whose parsing_status is "1", newest first. These feed the success adapter and get
        // the same empty-URL cleanup as the failure list.
        String[] selection = {"1"};
        parsingSuccessList = SugarRecord.findWithQuery(ParsingLink.class, "SELECT *  FROM PARSING_LINK WHERE parsing_status = ? ORDER BY parsing_time  desc", selection);
        if (ObjectUtils.isNotEmpty(parsingSuccessList)) {
            ll_success.setVisibility(View.VISIBLE);
            try {
                for (int i = 0; i < parsingSuccessList.size(); i++) {
                    ParsingLink parsingLink = parsingSuccessList.get(i);
                    if (ObjectUtils.isNotNull(parsingLink) && ObjectUtils.isEmpty(parsingLink.getUrl())) {
                        SugarRecord.delete(parsingLink);
                        parsingSuccessList.remove(i);
                        // 移除后下一项前移到当前位置
                        i--;
                    }
                }
            } catch (Throwable throwable) {

            }
            parsingSuccessAdapter.setItems(parsingSuccessList);
            parsingSuccessAdapter.notifyDataSetChanged();
            tv_success_link_size.setText("(" + parsingSuccessList.size() + ")");

        } else {
            ll_success.setVisibility(View.GONE);
        }
    }

    /**
     * Starts one banner load. It resets the counters and clocks for this load, logs the request,
     * installs a fresh listener on the shared banner manager, then calls loadBanner. requestTime
     * is captured once and read by the listener's fill and failure callbacks.
     */
    public void loadBannerAd(ViewGroup adLayout, ViewGroup adLoadFlag, ViewGroup adContainer, Activity activity) throws Throwable {
        long requestTime = new Date().getTime();
        bannerLoadStartTime = new Date().getTime();
        fillCount = 0;
        loadFailCount = 0;
        displayCount = 0;
        displayFailCount = 0;
        bannerShowTime = new Date().getTime();
        try {
            mPresenter.logAdsEvent(AdType.BANNER.value, 9, 0, 1, requestTime, "", 0, bannerShowTime);//请求广告
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


        // The old listener is removed first, so callbacks from a previous load no longer update
        // this fragment's counters.
        AdManager.getInstance().getBannerManager().setBannerAdListener(null);
        BannerManager.BannerAdListener bannerAdListener = new BannerManager.BannerAdListener() {

            // Wraps the fragment's hideAdViews so that a throw inside the delayed Handler task is
            // printed rather than propagated.
            private void hideAdViews(ViewGroup adLayout, ViewGroup adLoadFlag, ViewGroup adContainer) {
                try {
                    DashboardFragment.this.hideAdViews(adLayout, adLoadFlag, adContainer);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onAdDisplayed(String adUnitId, String network) {
                displayCount++;
                try {
                    long currentTimeMillis;
                    currentTimeMillis = new Date().getTime();
                    // Only the first display reports time since bannerLoadStartTime. onAdLoaded
                    // resets that value, so this measures load to display. Later displays send 0.
                    if (displayCount <= 1) {
                        mPresenter.logAdsEvent(adUnitId, 2, 1, 1, currentTimeMillis, network, currentTimeMillis - bannerLoadStartTime, bannerShowTime);
                    } else {
                        mPresenter.logAdsEvent(adUnitId, 2, 1, 1, currentTimeMillis, network, 0, bannerShowTime);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }


            @Override
            public void onAdDisplayFailed(String adUnitId, String network) {
                displayFailCount++;
                try {
                    long currentTimeMillis;
                    currentTimeMillis = new Date().getTime();
                    // Same first-only rule as displays, also measured from bannerLoadStartTime.
                    if (displayFailCount <= 1) {
                        mPresenter.logAdsEvent(adUnitId, 2, 2, 1, currentTimeMillis, network, currentTimeMillis - bannerLoadStartTime, bannerShowTime);
                    } else {
                        mPresenter.logAdsEvent(adUnitId, 2, 2, 1, currentTimeMillis, network, 0, bannerShowTime);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onAdClosed(String adUnitId, String network) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, String network, String fetchAppId) {
                loadFailCount++;
                try {
                    long currentTimeMillis;
                    currentTimeMillis = new Date().getTime();
                    // Only the first load failure reports the time since the request
                    // (requestTime, fixed when loadBannerAd started). Retries after it send 0.
                    if (loadFailCount <= 1) {
                        mPresenter.logAdsEvent(adUnitId, 1, 2, 1, currentTimeMillis, fetchAppId, currentTimeMillis - requestTime, bannerShowTime);
                    } else {
                        mPresenter.logAdsEvent(adUnitId, 1, 2, 1, currentTimeMillis, fetchAppId, 0, bannerShowTime);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(String adUnitId, String network) {
                // 广告加载完毕，隐藏拉取图标并显示广告
                fillCount++;
                // Only the loading indicator is null-checked here; the container is made visible
                // directly.
                if (ObjectUtils.isNotNull(adLoadFlag)) {
                    adLoadFlag.setVisibility(View.GONE);
                }
                adContainer.setVisibility(View.VISIBLE);
                try {
                    long currentTimeMillis = new Date().getTime();
                    // The first fill reports time since the request. For example, a request at 0
                    // ms and a first load at 800 ms send 800, and a later refreshed banner sends
                    // 0.
                    if (fillCount <= 1) {
                        mPresenter.logAdsEvent(adUnitId, 1, 1, 1, currentTimeMillis, network, currentTimeMillis - requestTime, bannerShowTime);
                    } else {
                        mPresenter.logAdsEvent(adUnitId, 1, 1, 1, currentTimeMillis, network, 0, bannerShowTime);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                try {
                    // Moving bannerLoadStartTime to this fill makes the next display or display
                    // failure measure from it.
                    bannerLoadStartTime = new Date().getTime();
                    mPresenter.logAdsEvent(adUnitId, 10, 0, 1, bannerLoadStartTime, network, 0, bannerShowTime);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onAdExtra(String adUnitId, String network, Bundle extraKvParams, String errorInfo) {

            }

            // Within the daily click limit, a click is logged, counted through addBannerClicks(1)
            // and reported. Past the limit, the ad views are hidden after a one-second delay
            // instead.
            @Override
            public void onAdClicked(String adUnitId, String network) {
                // 用户点击广告，未超出每日点击配额时记录点击
                if (HfbApplication.getInstance().isBannerClickWithinLimit()) {
                    HfbApplication.getInstance().logAdsEvent(AdType.BANNER + "check_ad_banner_user_onclick", "fetchAd", "用户点击横幅广告 " + DateUtils.formatTime(new Date().getTime()), MainActivity.class.getName());
                    HfbApplication.getInstance().addBannerClicks(1);
                    try {
                        long currentTimeMillis = new Date().getTime();
                        mPresenter.logAdsEvent(adUnitId, 5, 1, 1, currentTimeMillis, network, 0, bannerShowTime);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else {
                    // 点击超出次数，延迟隐藏广告
                    new Handler().postDelayed(() -> hideAdViews(adLayout, adLoadFlag, adContainer), 1 * 1000);

                }
            }
        };
        AdManager.getInstance().getBannerManager().setBannerAdListener(bannerAdListener);
        // 开启加载
        int isUseSingleMediation = 2;
        try {
            // Keeps the default of 2 if the authority or its value can't be read, because any
            // throw is swallowed.
            isUseSingleMediation = HfbApplication.getInstance().getParseAuthority().getIsUseSingleMediation();
        } catch (Throwable throwable) {

        }
        // The listener is installed before this call, so every callback from this load reaches the
        // new counters.
        AdManager.getInstance().getBannerManager().loadBanner(adContainer, activity, PriceType.L, isUseSingleMediation);
    }

    /**
     * Three outcomes: subscribed users never get a banner; unsubscribed users within the click
     * limit get a loading indicator and a load; users over the limit get the views hidden and a
     * log event.
     */
    public void showBannerAd() throws Throwable {
        if (!HfbApplication.getInstance().isSubscribed()) {
            LogUtils.logInfo(TAG + "tiktok== show open ad ==== ");
            if (HfbApplication.getInstance().isBannerClickWithinLimit()) { //未超出点击配额时拉取广告
                // The indicator and outer layout are shown before loading starts; onAdLoaded hides
                // the indicator again.
                fl_df_ad_load_flag.setVisibility(View.VISIBLE);
                fl_ads.setVisibility(View.VISIBLE);
                try {
                    HfbApplication.getInstance().logAdsEvent(AdType.BANNER + "_ad_load_start", "fetchAd", "用户开始拉取广告 " + DateUtils.formatTime(new Date().getTime()), MainActivity.class.getName());
                    // Exceptions from loadBannerAd are dropped here, so the fallback in initData
                    // only runs for failures outside this try.
                    loadBannerAd(fl_ads, fl_df_ad_load_flag, adContainerView, getActivity());
                } catch (Throwable throwable) {
                }
            } else {
                hideAdViews(fl_ads, fl_df_ad_load_flag, adContainerView);
                HfbApplication.getInstance().logAdsEvent(AdType.BANNER + "not_onclick_num_banner_ads", "not_onclick_num_banner_ads", "点击次数超出横幅每日最大允许的配额 " + DateUtils.formatTime(new Date().getTime()), MainActivity.class.getName());
            }
        } else {
            hideAdViews(fl_ads, fl_df_ad_load_flag, adContainerView);
        }
    }


    /**
     * Hides the indicator, removes any banner view and hides both layouts. adLayout is hidden only
     * inside the container check, so a null container leaves it as it was.
     */
    private void hideAdViews(ViewGroup adLayout, ViewGroup adLoadFlag, ViewGroup adContainer) {
        if (ObjectUtils.isNotNull(adLoadFlag)) {
            adLoadFlag.setVisibility(View.GONE);
        }
        if (ObjectUtils.isNotNull(adContainer)) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);//移除并隐藏广告
            adLayout.setVisibility(View.GONE);//隐藏布局
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs; the lists are not reloaded on resume.
        LogUtils.logDebug("wdd === onResume ");

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The shared banner manager must not keep this fragment's listener and views.
        AdManager.getInstance().getBannerManager().setBannerAdListener(null);
        super.onDestroy();
    }

}
