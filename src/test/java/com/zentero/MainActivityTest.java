/*
 * Checks, through the launcher intent, that the pager has five pages in TITLES order, with the
 * expected fragment class at each position. It also checks that positions 3 and 4 share
 * AboutFragment yet show different texts.
 */
package com.zentero;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityWithItsFivePages() {
        MainActivity activity = TestSupport.launch();
        PagerAdapter adapter = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();

        String[] titles = {"Live TV", "News", "Programs", "About Us", "Contact Us"};
        Class<?>[] pages = {LiveTvFragment.class, NewsFragment.class, ProgramFragment.class, AboutFragment.class, AboutFragment.class};
        assertEquals(titles.length, adapter.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], adapter.getPageTitle(i));
            // page turns the pager to position i first, so each fragment exists before its class
            // is compared.
            assertEquals(pages[i], TestSupport.page(activity, i).getClass());
        }
    }

    @Test
    public void aboutUsAndContactUsShowTheirTexts() {
        MainActivity activity = TestSupport.launch();
        TextView about = TestSupport.page(activity, 3).getView().findViewById(R.id.textView1);
        // Both pages use the same view id; their texts differ only through the position argument
        // MainActivity passes.
        TextView contact = TestSupport.page(activity, 4).getView().findViewById(R.id.textView1);
        assertEquals(activity.getString(R.string.aboutus), about.getText().toString());
        assertEquals(activity.getString(R.string.contactus), contact.getText().toString());
    }
}
