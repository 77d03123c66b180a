/*
 * Tests VideoViewPlayer under Robolectric by starting it with a videoUrl extra. The tests then
 * call the VideoView shadow's stored listeners directly, since no real media is prepared. They
 * check the URI and the buffering dialog, and that onPrepared closes the dialog and starts
 * playback even when the media controller has no child views. They also check that an error shows
 * a toast and finishes the activity.
 */
package com.zentero.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.VideoView;

import com.zentero.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoViewPlayerTest {

    /**
     * No Stubs rule is used here, so nothing is fetched and this address is only compared as a
     * string.
     */
    private static final String VIDEO_URL = "http://localhost:8000/live/slivetv.m3u8";

    private static VideoViewPlayer start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewPlayer.class).putExtra("videoUrl", VIDEO_URL);
        return Robolectric.buildActivity(VideoViewPlayer.class, intent).setup().get();
    }

    @Test
    public void playsTheAddressBehindTheBufferingDialogUntilPrepared() {
        VideoViewPlayer activity = start();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView1));
        // The latest dialog must be the buffering ProgressDialog, or this cast throws.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();

        assertEquals(VIDEO_URL, video.getVideoURIString());
        assertTrue(dialog.isShowing());
        assertEquals("Buffering...", shadowOf(dialog).getMessage());

        // The prepared listener is invoked with a null MediaPlayer, so it must not use its
        // argument.
        video.getOnPreparedListener().onPrepared(null);
        assertFalse(dialog.isShowing());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void aPreparedVideoPlaysWhenTheControllerHasNoSeekBar() {
        VideoViewPlayer activity = start();
        // The fields are reached directly from the same package. Removing the controller's child
        // views leaves no seek bar for the prepared handler to find.
        activity.mediacontroller.removeAllViews();
        ShadowVideoView video = shadowOf(activity.videoview);

        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void anErrorShowsTheToastAndFinishes() {
        VideoViewPlayer activity = start();
        // The values passed are the what and extra codes; 1 is MediaPlayer.MEDIA_ERROR_UNKNOWN.
        shadowOf((VideoView) activity.findViewById(R.id.videoView1)).getOnErrorListener().onError(null, 1, 0);

        assertEquals("Sorry! Error!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
