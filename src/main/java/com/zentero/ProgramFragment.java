/*
 * Shows a fixed list of four program titles in a recycler view, handing both the list and the
 * layout's image view to ProgramItemAdapter. Unlike LiveTvFragment, it sets no click listener on
 * the image view.
 */
package com.zentero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentero.adapter.ProgramItemAdapter;

import java.util.ArrayList;

public class ProgramFragment extends Fragment {
    /**
     * Filled in the constructor, so every instance starts with the same four titles in this order.
     */
    private ArrayList<String> programTitles = new ArrayList<>();

    public ProgramFragment() {
        programTitles.add("Sadhna");
        programTitles.add("Ishwar");
        programTitles.add("Sadhna MP");
        programTitles.add("Sadhna Plus");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.program_fragment, container, false);
        // The recycler and image view are found by the same ids LiveTvFragment uses, so
        // program_fragment must define both.
        RecyclerView listView = view.findViewById(R.id.news_list);
        ImageView programImageView = view.findViewById(R.id.live_tv_img);

        // set layoutManager
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ProgramItemAdapter listAdapter = new ProgramItemAdapter(getActivity(), programTitles, programImageView);
        listView.setAdapter(listAdapter);

        return view;
    }
}
