/*
 * Shows one image or video full screen, chosen by the flag that forward puts in the intent.
 * onCreate reads the path and flag back and either loads the image into the PhotoView with Glide
 * or sets up the VideoView through showVideo. Video playback starts once the player is prepared,
 * and togglePlay then pauses and resumes it on each tap.
 */
package cn.dranevel.ai.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.dranevel.ai.databinding.AtActivityMediaPreviewBinding;
import cn.dranevel.ai.helper.GlideHelper;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 全屏预览：图片（PhotoView）或视频（VideoView）
 */
@AndroidEntryPoint
public class ATMediaPreviewActivity extends Hilt_ATMediaPreviewActivity {

    /**
     * Opens the preview for a local path or a URL. isVideo picks the VideoView, otherwise the
     * PhotoView shows the image.
     */
    public static void forward(Context context, String pathOrUrl, boolean isVideo) {
        Intent intent = new Intent(context, ATMediaPreviewActivity.class);
        // These extra keys must match the ones onCreate reads.
        intent.putExtra("key_path", pathOrUrl);
        intent.putExtra("key_is_video", isVideo);
        context.startActivity(intent);
    }

    @Override
    protected AtActivityMediaPreviewBinding getViewBinding() {
        return AtActivityMediaPreviewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate inflates vb through getViewBinding, so it must run before any vb access
        // below.
        super.onCreate(savedInstanceState);
        vb.llBack.setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("key_path");
        // When the flag is absent it defaults to false, so the path is shown as an image.
        if (getIntent().getBooleanExtra("key_is_video", false)) {
            showVideo(path);
        } else {
            vb.flVideoLayout.setVisibility(View.GONE);
            vb.pvPic.setVisibility(View.VISIBLE);
            GlideHelper.loadImage(this, path, vb.pvPic);
        }
    }

    private void showVideo(String path) {
        vb.pvPic.setVisibility(View.GONE);
        vb.flVideoLayout.setVisibility(View.VISIBLE);
        // The bar shows until the player is prepared; playback then starts by itself.
        vb.progressBar.setVisibility(View.VISIBLE);
        // The play button stays hidden during playback; the completion listener shows it again so
        // the user can replay.
        vb.ivResultVideoPlay.setVisibility(View.GONE);
        vb.videoView.setOnPreparedListener(mp -> {
            vb.progressBar.setVisibility(View.GONE);
            vb.videoView.start();
        });
        vb.videoView.setOnCompletionListener(mp -> vb.ivResultVideoPlay.setVisibility(View.VISIBLE));
        // The listeners are set before the path, so they are in place when preparation finishes.
        vb.videoView.setVideoPath(path);
        vb.flVideoLayout.setOnClickListener(v -> togglePlay());
        vb.ivResultVideoPlay.setOnClickListener(v -> togglePlay());
    }

    /**
     * Pauses a playing video and shows the play button, or resumes and hides it.
     */
    private void togglePlay() {
        // After completion isPlaying is false, so a tap calls start and plays the video again.
        if (vb.videoView.isPlaying()) {
            vb.videoView.pause();
            vb.ivResultVideoPlay.setVisibility(View.VISIBLE);
        } else {
            vb.videoView.start();
            vb.ivResultVideoPlay.setVisibility(View.GONE);
        }
    }
}
