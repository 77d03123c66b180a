/*
 * Runs LivePlayerActivity under Robolectric while the Stubs rule serves stream files over local
 * HTTP. Each test starts the activity through play with a videoUrl extra and reads the player from
 * its PlayerView. Because loading runs off the main looper, each test polls with waitUntil instead
 * of asserting at once. The tests cover five channel streams reaching the ready state, release on
 * pause with a fresh start on resume, and the error dialog and its retry for an address that fails
 * to load.
 */
package com.zentero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {

    @Rule
    public final TestSupport.Stubs stubs = new TestSupport.Stubs();

    /**
     * setup drives create, start and resume, so the PlayerView already holds a player when this
     * returns.
     */
    private static ActivityController<LivePlayerActivity> play(String videoUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class).putExtra("videoUrl", videoUrl);
        return Robolectric.buildActivity(LivePlayerActivity.class, intent).setup();
    }

    @Test
    public void eachChannelPlaysFromTheStandInAndHidesTheProgressBarWhenReady() throws Exception {
        // Each resource string holds one channel's stream address. Every activity is torn down at
        // the end of its turn, so the five players never run at once.
        int[] streams = {R.string.slivetv, R.string.sishlivetv, R.string.smplivetv, R.string.spluslivetv, R.string.hariyanalivetv};
        for (int stream : streams) {
            ActivityController<LivePlayerActivity> controller = play(RuntimeEnvironment.getApplication().getString(stream));
            LivePlayerActivity activity = controller.get();
            Player player = ((PlayerView) activity.findViewById(R.id.playerView)).getPlayer();
            View progressBar = activity.findViewById(R.id.progressBar);

            TestSupport.waitUntil(() -> player.getPlaybackState() == Player.STATE_READY);
            assertEquals(View.GONE, progressBar.getVisibility());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void leavingThePlayerReleasesItAndComingBackPlaysAgain() throws Exception {
        ActivityController<LivePlayerActivity> controller = play(RuntimeEnvironment.getApplication().getString(R.string.slivetv));
        PlayerView playerView = controller.get().findViewById(R.id.playerView);
        Player first = playerView.getPlayer();
        TestSupport.waitUntil(() -> first.getPlaybackState() == Player.STATE_READY);

        // Pausing must release playback, which leaves the first player in the idle state.
        controller.pause();
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());

        controller.resume();
        // The player is read again from the same view because resume may attach a different
        // instance.
        Player second = playerView.getPlayer();
        TestSupport.waitUntil(() -> second.getPlaybackState() == Player.STATE_READY);
        controller.pause().stop().destroy();
    }

    @Test
    public void aMissingStreamShowsTheDialogAndTryAgainSetsThePlayerUpAgain() throws Exception {
        LivePlayerActivity activity = play("http://localhost:8000/live/none.m3u8").get();
        PlayerView playerView = activity.findViewById(R.id.playerView);
        Player first = playerView.getPlayer();

        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Live is unavailable now!", shadowOf(dialog).getMessage());

        // The negative button is the retry action. Idling the main looper runs the work the click
        // posts, so the view holds a new player before the identity check.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, playerView.getPlayer());
        // The new player reports its failure too.
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
    }
}
