/*
 * Checks the Programs page at pager position 2. It expects four rows, with the first highlighted
 * and its image shown at start. Tapping the fourth row must move the highlight and swap the image.
 */
package com.zentero;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgramFragmentTest {

    @Test
    public void tappingTheFourthProgramHighlightsItAndShowsItsImage() {
        View page = TestSupport.page(TestSupport.launch(), 2).getView();
        RecyclerView list = page.findViewById(R.id.news_list);
        ImageView image = page.findViewById(R.id.live_tv_img);

        assertEquals(4, list.getAdapter().getItemCount());
        TestSupport.assertHighlighted(list, 0);
        // getCreatedFromResId shows which drawable resource the ImageView currently holds.
        assertEquals(R.drawable.shirdi_image, shadowOf(image.getDrawable()).getCreatedFromResId());

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Idling lets the click's rebinding and image change run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.assertHighlighted(list, 3);
        assertEquals(R.drawable.rubaroo_image, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
