/*
 * Shows news items full-screen in a ViewPager, one page per title. onCreate takes the six parallel
 * lists and the starting index that NewsAdapter packs into the intent, then builds the pager and
 * jumps to that index. The inner pager adapter reads those lists by position only when a page is
 * created, so the lists must be filled before setAdapter. Dates are reformatted the same way as in
 * the list rows.
 */
package com.zentero.details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentero.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NewsActivity extends AppCompatActivity {

    /**
     * These empty lists are replaced in onCreate by the lists from the intent, whose keys must
     * match the ones NewsAdapter writes.
     */
    private ArrayList<String> id=new ArrayList<>();
    private ArrayList<String> title=new ArrayList<>();
    private ArrayList<String> link=new ArrayList<>();
    private ArrayList<String> desc=new ArrayList<>();
    private ArrayList<String> date=new ArrayList<>();
    private ArrayList<String> image=new ArrayList<>();

    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_news);

        id=getIntent().getStringArrayListExtra("id");
        title=getIntent().getStringArrayListExtra("title");
        link=getIntent().getStringArrayListExtra("link");
        desc=getIntent().getStringArrayListExtra("desc");
        date=getIntent().getStringArrayListExtra("date");
        image=getIntent().getStringArrayListExtra("image");

        // Defaults to 0, the first page, when no position extra is present.
        position=getIntent().getIntExtra("position", 0);

        ViewPager pager=findViewById(R.id.pager_details);

        DetailsPagerAdapter adapter = new DetailsPagerAdapter();
        pager.setAdapter(adapter);

        // This call comes after setAdapter, because the pager needs an adapter with items before
        // it can move to an index.
        pager.setCurrentItem(position);
    }

    /**
     * Uses the same parsing as the list rows. Input that matches the pattern, including the
     * literal -0500 suffix, becomes day, short month and year; any other text is shown unchanged.
     */
    private String convertDate(String dateOrig) {

        String dateNew;

        SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm:ss -0500", Locale.ENGLISH);

        try {
            Date date = formatter.parse(dateOrig);

            @SuppressLint("SimpleDateFormat") SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

            dateNew = newFormat.format(date);

        } catch(Exception e) {
            dateNew = dateOrig + ""; }

        return dateNew;
    }

    private class DetailsPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        DetailsPagerAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return title.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = inflater.inflate(R.layout.details_item, container, false);

            TextView newsHead= page.findViewById(R.id.news_head);
            TextView newsDate = page.findViewById(R.id.news_date);
            TextView newsDesc = page.findViewById(R.id.news_desc);
            ImageView newsImg = page.findViewById(R.id.news_img);

            newsHead.setText(Html.fromHtml(title.get(position)));

            newsDate.setText(convertDate(date.get(position)));


            newsDesc.setText(Html.fromHtml(desc.get(position)));

            Glide.with(NewsActivity.this)
                    .load(image.get(position))
                    .thumbnail(0.5f)
                    .apply(new RequestOptions().error(R.drawable.image))
                    .into(newsImg);

            // The page has to be added to the container before it is returned. The pager then
            // matches it to the returned key and later removes it in destroyItem.
            container.addView(page, 0);

            return page;
        }
    }
}
