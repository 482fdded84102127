/*
 * Sets up everything in one pass of initData. It finds the views by id, reads the extras, starts
 * loading the cover, attaches a MediaController and a prepared listener, and finally sets the path
 * and starts playback.
 */
package com.lannotix.nowatermark.business.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.utils.ImageLoader;
import com.lannotix.nowatermark.view.ToolBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Plays the file path or URL of the "url" extra with playback controls, under the "name" extra
 * (see ActivityNavigator.startSuperVideoPlayerActivity). The "cover" image shows until a video is
 * ready; for audio ("type" below 1) it stays.
 */
public class SuperVideoPlayerActivity extends BaseActivity {
    /**
     * Assigned by findViewById in initData rather than by annotation, so these fields stay null
     * until initData runs.
     */
    ToolBar toolBar;
    VideoView videoView;
    ImageView coverView;

    /**
     * Empty because this screen takes nothing from the dependency graph.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Returns the layout whose views initData looks up by id.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) throws Exception {
        return R.layout.activity_super_video_player;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) throws Exception {
        toolBar = findViewById(R.id.tool);
        videoView = findViewById(R.id.vv_player);
        coverView = findViewById(R.id.iv_player_cover);
        // A missing "type" extra counts as 1, so the cover is hidden on prepare unless the caller
        // passes a value below 1.
        final int type = getIntent().getIntExtra("type", 1);
        toolBar.setMidTxt(getIntent().getStringExtra("name"));
        // Loading starts before playback, so the cover is visible while the media prepares.
        ImageLoader.loadImageCached(this, coverView, getIntent().getStringExtra("cover"));
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Registered before setVideoPath so that the prepared callback cannot fire before the
        // listener exists.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (type >= 1) {
                    coverView.setVisibility(View.GONE);
                }
            }
        });
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        // Calling start() before preparation finishes is allowed: VideoView records the request
        // and begins playing once the player is prepared.
        videoView.start();
    }
}
