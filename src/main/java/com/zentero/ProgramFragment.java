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
    private ArrayList<String> liveTitles = new ArrayList<>();

    public ProgramFragment() {
        liveTitles.add("Sadhna");
        liveTitles.add("Ishwar");
        liveTitles.add("Sadhna MP");
        liveTitles.add("Sadhna Plus");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.program_fragment, container, false);
        RecyclerView listView = view.findViewById(R.id.news_list);
        ImageView liveImageView = view.findViewById(R.id.live_tv_img);

        // set layoutManager
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ProgramItemAdapter listAdapter = new ProgramItemAdapter(getActivity(), liveTitles, liveImageView);
        listView.setAdapter(listAdapter);

        return view;
    }
}
