/*
 * Plays one video stream full-screen with a MediaController, taking the address from the videoUrl
 * intent extra. onCreate shows a Buffering dialog and hands the URI to the VideoView. When the
 * video is prepared, the listener dismisses the dialog, starts playback and locks the seek bar. On
 * an error, the listener dismisses the dialog, shows a toast and closes the screen. onPause and
 * onResume pause and restart the same VideoView, and the setup catch, both listeners and onDestroy
 * each dismiss the dialog.
 */
package com.zentero.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.zentero.R;

public class VideoViewPlayer extends Activity {

    MediaController mediacontroller;
    VideoView videoview;

    String videoUrl="";

    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.videoview_player);

        // If the extra is missing this value is null, and Uri.parse then throws; the catch below
        // handles that by closing the screen.
        videoUrl=getIntent().getStringExtra("videoUrl");

        Log.d("videoUrl", ": "+videoUrl);

        videoview = findViewById(R.id.videoView1);

        // The dialog is shown before setup so that it covers the time until onPrepared or the
        // error listener dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Buffering...");
        pDialog.show();

        try {
            mediacontroller = new MediaController(this);
            mediacontroller.setAnchorView(videoview);

            Uri video = Uri.parse(videoUrl);
            videoview.setMediaController(mediacontroller);
            videoview.setVideoURI(video);

        } catch (Exception e) {
            Log.d("Error", e.getMessage());
            e.printStackTrace();

            if (pDialog != null) {
                pDialog.dismiss();
            }

            Toast.makeText(this, "Sorry! Error!", Toast.LENGTH_SHORT).show();

            this.finish();
        }

        videoview.requestFocus();
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            // Close the progress bar and play the video
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                videoview.start();

                // Looks up the platform's internal seek bar id by name. If the name is not found,
                // the id is 0, the lookup below returns null and the bar is left as it is.
                int mediacontroller_progress = getResources()
                        .getIdentifier("mediacontroller_progress", "id", "android");

                // Seeking is disabled: the bar is switched off as soon as it is touched
                SeekBar progress = mediacontroller.findViewById(mediacontroller_progress);
                if (progress == null) {
                    return;
                }
                // Setting this listener replaces any listener the controller had put on the bar,
                // so touches reach only these callbacks.
                progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        seekBar.setEnabled(false);

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        seekBar.setEnabled(false);

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }
                });
            }
        });

        // Returning true marks the error as handled, so VideoView does not show its own error
        // dialog.
        videoview.setOnErrorListener((mp, what, extra) -> {
            Log.d("Error", "setOnErrorListener ");

            if (pDialog != null) {
                pDialog.dismiss();
            }

            Toast.makeText(VideoViewPlayer.this,
                    "Sorry! Error!", Toast.LENGTH_SHORT).show();

            VideoViewPlayer.this.finish();

            return true;
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps its window from outliving the activity when the screen
        // closes before the video is prepared.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onPause() {
        Log.d("VideoView", "onPause called");
        super.onPause();
        if (videoview != null) {
            videoview.pause();
        }
    }

    @Override
    public void onResume() {
        // On first start this runs before the video is prepared; VideoView then records the
        // request and begins playback once preparation finishes.
        super.onResume();
        Log.d("VideoView", "onResume called");
        if (videoview != null) {
            videoview.start();
        }
    }
}
