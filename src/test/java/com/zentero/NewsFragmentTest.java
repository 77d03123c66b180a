/*
 * Tests the News page against a feed served by the Stubs rule. newsPage turns the pager to
 * position 1 and waits for the progress bar to disappear, which marks the end of a load whether it
 * succeeded or not. The tests check the rows, pull-to-refresh replacing the adapter, an empty list
 * when the server is down, and a row tap opening NewsActivity's detail pager on that item.
 */
package com.zentero;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zentero.details.NewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * These titles, in feed order, are expected from the served feed; item counts are compared
     * against this array's length.
     */
    private static final String[] TITLES = {"Monsoon reaches the coast early", "Parliament opens its winter session", "New rail line to the hills opens"};

    @Rule
    public final TestSupport.Stubs stubs = new TestSupport.Stubs();

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString().trim();
    }

    /** Launches the app, turns to News and waits for the feed to be read. */
    private static View newsPage(MainActivity activity) throws Exception {
        View page = TestSupport.page(activity, 1).getView();
        TestSupport.waitUntil(() -> page.findViewById(R.id.news_pb).getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void listsEveryItemWithItsTitleAndDate() throws Exception {
        RecyclerView list = newsPage(TestSupport.launch()).findViewById(R.id.news_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(TITLES.length, list.getAdapter().getItemCount());
        // The expected dates are not all in one format: the second keeps the full day, time and
        // zone form, the others only day, month and year.
        String[] dates = {"15 Dec 2026", "Wed, 16 Dec 2026 14:05:00 +0530", "17 Dec 2026"};
        for (int i = 0; i < TITLES.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(TITLES[i], text(row, R.id.text_item));
            assertEquals(dates[i], text(row, R.id.text_date));
        }
    }

    @Test
    public void swipingDownReloadsTheFeed() throws Exception {
        View page = newsPage(TestSupport.launch());
        SwipeRefreshLayout refresh = page.findViewById(R.id.news_refresh_list);
        RecyclerView list = page.findViewById(R.id.news_list);
        RecyclerView.Adapter<?> loaded = list.getAdapter();

        // The listener that the swipe down calls.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();

        // Waiting for a different adapter instance, with refreshing turned off, shows the feed was
        // loaded again rather than the old list being kept.
        TestSupport.waitUntil(() -> list.getAdapter() != loaded && !refresh.isRefreshing());
        assertEquals(TITLES.length, list.getAdapter().getItemCount());
    }

    @Test
    public void aFeedThatCannotBeReadLeavesAnEmptyList() throws Exception {
        // The rule's server is stopped before launch, so the fragment's request finds nothing
        // listening and must end with an empty but visible list.
        stubs.server.stop(0); // nothing answers at the feed address
        RecyclerView list = newsPage(TestSupport.launch()).findViewById(R.id.news_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingTheSecondItemOpensTheDetailPagerOnIt() throws Exception {
        MainActivity activity = TestSupport.launch();
        RecyclerView list = newsPage(activity).findViewById(R.id.news_list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        // The first image address in each description, or none.
        assertEquals(Arrays.asList("http://127.0.0.1:8000/news/monsoon.jpg", "", ""), intent.getStringArrayListExtra("image"));

        // Building NewsActivity from the captured intent replays exactly what the row tap sent.
        ViewPager pager = Robolectric.buildActivity(NewsActivity.class, intent).setup().get().findViewById(R.id.pager_details);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TITLES.length, pager.getAdapter().getCount());
        // Item 1 matches the tapped row, so the intent must carry the selected index as well as
        // the whole list.
        assertEquals(1, pager.getCurrentItem());
        View shown = null;
        // ViewPager keeps neighbouring pages as children; the one on screen is the child whose
        // left edge equals the pager's horizontal scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) shown = pager.getChildAt(i);
        }
        assertEquals(TITLES[1], text(shown, R.id.news_head));
        assertEquals("Wed, 16 Dec 2026 14:05:00 +0530", text(shown, R.id.news_date));
        assertEquals("Members met for the first sitting of the session.", text(shown, R.id.news_desc));
    }
}
