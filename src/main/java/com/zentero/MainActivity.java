/*
 * Builds the launcher screen as a swipeable pager of five pages whose titles and count come from
 * TITLES. The anonymous FragmentPagerAdapter maps positions 0 to 2 to the live, news and program
 * fragments. Positions 3 and 4 both get an AboutFragment, told apart only by a "position"
 * argument.
 */
package com.zentero;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The launcher screen: one pager over Live TV, News, Programs, About Us and Contact Us.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * getCount and getPageTitle read this array, so its order must match the switch in getItem; a
     * sixth title would fall into the default branch and reach AboutFragment with argument 2.
     */
    private static final String[] TITLES = {"Live TV", "News", "Programs", "About Us", "Contact Us"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = findViewById(R.id.pager);
        // The adapter calls getItem only when the fragment manager holds no fragment for a
        // position yet. With this behaviour flag, only the page on screen is resumed.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new LiveTvFragment();
                    case 1:
                        return new NewsFragment();
                    case 2:
                        return new ProgramFragment();
                    default:
                        // About Us is position 0 of AboutFragment, Contact Us position 1.
                        Bundle args = new Bundle();
                        // Shifts the pager position into AboutFragment's own numbering: position 3
                        // gives 0 and position 4 gives 1.
                        args.putInt("position", position - 3);
                        AboutFragment aboutFragment = new AboutFragment();
                        aboutFragment.setArguments(args);
                        return aboutFragment;
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }
}
