/*
 * Shows news rows from six parallel string lists that share one index. Title, date and image fill
 * each row, while id, link and desc are only carried along. A tap starts NewsActivity with all six
 * lists and the tapped index, so the detail screen can page through the same items. Every list
 * must be at least as long as the title list, because the item count comes from the titles alone.
 */
package com.zentero.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentero.R;
import com.zentero.details.NewsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {

    private Context context;

    private ArrayList<String> id;
    private ArrayList<String> title;
    private ArrayList<String> link;
    private ArrayList<String> desc;
    private ArrayList<String> date;
    private ArrayList<String> image;

    public NewsAdapter(Context context, ArrayList<String> id, ArrayList<String> title, ArrayList<String> link, ArrayList<String> desc,
                       ArrayList<String> date, ArrayList<String> image) {

        this.context = context;

        this.id=id;
        this.title=title;
        this.link=link;
        this.desc=desc;
        this.date=date;
        this.image=image;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_adapter_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Titles are treated as HTML, so entities and tags in the feed text show as formatted text
        // rather than raw markup.
        holder.textItem.setText(Html.fromHtml(title.get(position)));

        holder.textDate.setText(convertDate(date.get(position)));

        // Glide first shows the image at half the target's size and then at full size. A failed
        // load shows the fallback image drawable instead.
        Glide.with(context)
                .load(image.get(position))
                .thumbnail(0.5f)
                .apply(new RequestOptions().error(R.drawable.image))
                .into(holder.imgItem);

        holder.adapterL.setOnClickListener(v -> {

            Intent intent=new Intent(context, NewsActivity.class);
            intent.putStringArrayListExtra("id", id);
            intent.putStringArrayListExtra("title", title);
            intent.putStringArrayListExtra("link", link);
            intent.putStringArrayListExtra("desc", desc);
            intent.putStringArrayListExtra("date", date);
            intent.putStringArrayListExtra("image", image);
            // getAdapterPosition is read when the tap happens, so it gives the row's current place
            // rather than the position captured when the row was bound.
            intent.putExtra("position", holder.getAdapterPosition());
            context.startActivity(intent);

        });
    }

    @Override
    public int getItemCount() {
        return title.size();
    }

    /**
     * The pattern expects an English weekday and month name and a literal -0500 suffix. Text in
     * that shape comes back as day, short month and four-digit year. Anything else fails to parse,
     * including the same layout with another offset such as +0000, and the original text is
     * returned.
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

    /**
     * Every position gets its own view type, so a holder created for one row is only reused for
     * that same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textItem;
        TextView textDate;
        ImageView imgItem;

        RelativeLayout adapterL;

        MyViewHolder(View view) {
            super(view);

            adapterL = view.findViewById(R.id.adapter_l);
            imgItem = view.findViewById(R.id.img_item);
            textItem = view.findViewById(R.id.text_item);
            textDate = view.findViewById(R.id.text_date);
        }
    }
}
