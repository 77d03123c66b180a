/*
 * Plays an HLS stream whose URL arrives in the "videoUrl" intent extra, in a full-screen player
 * view with a progress bar on top. onCreate builds one listener and the first player;
 * setUpPlayerWithUrl creates a fresh player each time it runs and attaches that same listener,
 * while stopPlayer releases the player and clears the field. Pause, stop and destroy all call
 * stopPlayer, and onResume rebuilds only when the field is null, so the stream restarts whenever
 * the screen comes back. The listener toggles the progress bar and, on a playback error, offers to
 * leave or retry.
 */
package com.zentero;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

public class LivePlayerActivity extends AppCompatActivity {

    private SimpleExoPlayer simpleExoPlayer;
    private PlayerView mPlayerView;
    private ProgressBar mProgressBar;

    private String mVideoUrl;
    private Player.Listener mListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live_player);

        mPlayerView = this.findViewById(R.id.playerView);
        mProgressBar = this.findViewById(R.id.progressBar);

        // Kept in a field so every rebuild of the player, on resume or on retry, reuses the same
        // URL.
        mVideoUrl = getIntent().getStringExtra("videoUrl");

        // Created once and reused by every player instance that setUpPlayerWithUrl builds.
        mListener = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The idle state has no case, so the bar keeps whatever visibility it had.
                switch (state) {
                    case ExoPlayer.STATE_BUFFERING:
                        mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case ExoPlayer.STATE_READY:
                    case ExoPlayer.STATE_ENDED:
                        mProgressBar.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onMetadata(Metadata metadata) {
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Not cancelable, so the user must choose either going back or retrying, which
                // builds a new player for the same URL.
                new AlertDialog.Builder(LivePlayerActivity.this)
                        .setMessage("Live is unavailable now!")
                        .setPositiveButton("Go Back", (dialog, which) -> LivePlayerActivity.this.onBackPressed())
                        .setNegativeButton("Try Again", (dialog, which) -> setUpPlayerWithUrl())
                        .setCancelable(false)
                        .show();
            }

            @Override
            public void onCues(List<Cue> cues) {
            }
        };

        setUpPlayerWithUrl();
    }

    private void setUpPlayerWithUrl() {
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

        TrackSelector trackSelector = new DefaultTrackSelector(this, adaptiveTrackSelectionFactory);
        RenderersFactory renderersFactory = new DefaultRenderersFactory(this);

        // The adaptive selection factory lets the track selector switch among the stream's
        // variants during playback.
        simpleExoPlayer = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).build();
        simpleExoPlayer.addListener(mListener);

        mPlayerView.setPlayer(simpleExoPlayer);

        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        // The user agent, built from the app name, is sent with each request for the playlist and
        // segments.
        String userAgent = Util.getUserAgent(this, getString(R.string.app_name));
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this, userAgent, defaultBandwidthMeter);
        HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(defaultDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(mVideoUrl)));

        simpleExoPlayer.setMediaSource(hlsMediaSource);
        // prepare starts loading; with playWhenReady true, playback begins as soon as enough is
        // buffered.
        simpleExoPlayer.prepare();
        simpleExoPlayer.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        stopPlayer();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        stopPlayer();
        super.onStop();
    }

    @Override
    protected void onPause() {
        stopPlayer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Right after onCreate the player already exists, so only a resume that follows onPause's
        // release builds a new one.
        if (simpleExoPlayer == null) {
            setUpPlayerWithUrl();
        }
    }

    /**
     * Nulling the field after release makes the later calls from onStop and onDestroy do nothing,
     * and tells onResume to rebuild.
     */
    private void stopPlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
            simpleExoPlayer.release();
        }
        simpleExoPlayer = null;

    }
}
