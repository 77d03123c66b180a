/*
 * Checks the Live TV page inside a MainActivity started as the launcher would. A row tap
 * highlights that row and stores a tag on the image. An image tap then starts LivePlayerActivity
 * with the matching stream address, or shows a toast and starts nothing when the connectivity
 * shadow reports no active network.
 */
package com.zentero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveTvFragmentTest {

    @Test
    public void tappingARowThenTheImageStartsThePlayerOnItsStream() {
        MainActivity activity = TestSupport.launch();
        View page = TestSupport.page(activity, 0).getView();
        RecyclerView list = page.findViewById(R.id.news_list);
        ImageView image = page.findViewById(R.id.live_tv_img);

        // Before any row is tapped, the image plays the first channel.
        image.performClick();
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(activity.getString(R.string.slivetv), first.getStringExtra("videoUrl"));

        // Row 2 is the third channel; the looper must idle so the adapter's rebinding finishes
        // before the highlight and the image tag are checked.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.assertHighlighted(list, 2);
        assertEquals(activity.getString(R.string.live3), image.getTag());

        image.performClick();
        Intent third = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), third.getComponent().getClassName());
        // The third row's tag, live3, must lead to the smplivetv stream address, which shows the
        // tag selects the address.
        assertEquals(activity.getString(R.string.smplivetv), third.getStringExtra("videoUrl"));
    }

    @Test
    public void withNoNetworkTheImageShowsTheToastAndStartsNothing() {
        MainActivity activity = TestSupport.launch();
        // A null active network makes Utils.isNetworkAvailable return false, the case the fragment
        // guards against.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        TestSupport.page(activity, 0).getView().findViewById(R.id.live_tv_img).performClick();

        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
        // A null next intent means no activity start was requested.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
