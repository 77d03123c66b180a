package com.zentero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric: starts MainActivity as Android's launcher does and prints
 * what each page shows. README.md runs it with the stand-ins of stubs/ served on 127.0.0.1:8000.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = TestSupport.launch();
        PagerAdapter adapter = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View page = TestSupport.page(activity, i).getView();
            View progress = page.findViewById(R.id.news_pb);
            if (progress != null) TestSupport.waitUntil(() -> progress.getVisibility() == View.GONE);
            System.out.println("== " + adapter.getPageTitle(i));
            print(page);
        }
    }

    private static void print(View view) {
        if (view instanceof TextView) System.out.println("   " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
