/*
 * Lists program titles with single selection. On each bind the index in clicked gets the selected
 * colour and the others get white. A tap sets the picture of an ImageView that the caller supplies
 * and rebinds all rows to move the highlight.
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

public class ProgramItemAdapter extends RecyclerView.Adapter<ProgramItemAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts at 0, so the first row appears selected before any tap.
     */
    private int clicked=0;

    private ArrayList<String> title;
    private ImageView programImg;

    public ProgramItemAdapter(Context context, ArrayList<String> title, ImageView programImg) {
        this.context = context;
        this.title=title;
        this.programImg=programImg;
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

            // Rows 0 and 1 show the same picture, and every other row, for example index 4, shows
            // the second one. The index used is the one captured when this row was bound, not the
            // holder's current position.
            if(position==0){
                programImg.setImageResource(R.drawable.shirdi_image);
            }else if(position==1){
                programImg.setImageResource(R.drawable.shirdi_image);
            }else {
                programImg.setImageResource(R.drawable.rubaroo_image);
            }

            clicked=position;
            // Rebinding every row is what repaints the previously selected row white.
            notifyDataSetChanged();
        });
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
