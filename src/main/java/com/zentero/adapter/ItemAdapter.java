/*
 * Lists row titles and lets one row at a time be picked. The picked index is kept in clicked, and
 * each bind paints that row in the selected colour and every other row white. A tap swaps the
 * picture and tag of an ImageView that the caller supplies, then rebinds the list. The caller owns
 * both the title list and that ImageView; the adapter only reads the list and writes to the view.
 */
package com.zentero.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentero.R;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {

    private Context context;
    /**
     * Index of the highlighted row. Starting at 0 means the first row shows as selected before any
     * tap, even though liveImg keeps whatever picture the caller first gave it.
     */
    private int clicked=0;

    private ArrayList<String> title;
    private ImageView liveImg;

    public ItemAdapter(Context context, ArrayList<String> title, ImageView liveImg) {
        this.context = context;
        this.title=title;
        this.liveImg=liveImg;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.textItem.setText(title.get(position));

        if(clicked==position) {
            int color = ContextCompat.getColor(context,R.color.selected_item_bg);
            holder.adapterL.setBackgroundColor(color);
        } else {
            holder.adapterL.setBackgroundColor(Color.WHITE);
        }

        holder.adapterL.setOnClickListener(v -> {

            // Rows 0 to 3 each map to their own picture and string resource. Every later row, for
            // example index 6, falls to the default branch and gets the same picture and string.
            switch (holder.getAdapterPosition()) {
                case 0:
                    liveImg.setImageResource(R.drawable.s_live);
                    // The tag is set together with the picture so that the two always describe the
                    // same tapped row.
                    liveImg.setTag(getResourceString(R.string.live1));
                    break;
                case 1:
                    liveImg.setImageResource(R.drawable.siswar_live);
                    liveImg.setTag(getResourceString(R.string.live2));
                    break;
                case 2:
                    liveImg.setImageResource(R.drawable.devam_live);
                    liveImg.setTag(getResourceString(R.string.live3));
                    break;
                case 3:
                    liveImg.setImageResource(R.drawable.splus_live);
                    liveImg.setTag(getResourceString(R.string.live4));
                    break;
                default:
                    liveImg.setImageResource(R.drawable.hariyana_live);
                    liveImg.setTag(getResourceString(R.string.live5));
                    break;
            }

            // Storing the new index and then rebinding every row is what moves the highlight: the
            // old row repaints white and the tapped row takes the selected colour.
            clicked=holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    private String getResourceString(int res) {
        return context.getResources().getString(res);
    }

    @Override
    public int getItemCount() {
        return title.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textItem;

        RelativeLayout adapterL;

        MyViewHolder(View view) {
            super(view);

            adapterL = view.findViewById(R.id.adapter_l);
            textItem = view.findViewById(R.id.text_item);
        }
    }
}
