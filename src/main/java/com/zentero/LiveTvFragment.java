/*
 * Lists live channel titles in a recycler view and opens LivePlayerActivity when the layout's
 * image view is tapped. The fixed title list and the image view both go to ItemAdapter; on a tap,
 * the view's tag is compared with four string resources to pick a stream URL. loadPlayer starts
 * the player only when Utils reports a network, otherwise it shows a toast.
 */
package com.zentero;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentero.adapter.ItemAdapter;
import com.zentero.helper.Utils;

import java.util.ArrayList;

public class LiveTvFragment extends Fragment {

    /**
     * Filled in the constructor, so every instance carries the same five titles in this order.
     */
    private final ArrayList<String> liveTitles = new ArrayList<>();

    public LiveTvFragment() {
        liveTitles.add("Sadhna");
        liveTitles.add("Ishwar");
        liveTitles.add("Devam");
        liveTitles.add("Sadhna Plus");
        liveTitles.add("Har Khabar");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.livetv_fragment, container, false);

        RecyclerView listView = view.findViewById(R.id.news_list);
        ImageView liveImageView = view.findViewById(R.id.live_tv_img);

        // set layoutManager
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ItemAdapter listAdapter = new ItemAdapter(getActivity(), liveTitles, liveImageView);
        listView.setAdapter(listAdapter);

        liveImageView.setOnClickListener(v -> {
            // The tag is read through toString, so it must be set before a tap; it is then
            // compared by string equality.
            String liveUrl = liveImageView.getTag().toString();

            if (liveUrl.equals(getResourceString(R.string.live1))) {
                loadPlayer(getResourceString(R.string.slivetv));
            } else if (liveUrl.equals(getResourceString(R.string.live2))) {
                loadPlayer(getResourceString(R.string.sishlivetv));
            } else if (liveUrl.equals(getResourceString(R.string.live3))) {
                loadPlayer(getResourceString(R.string.smplivetv));
            } else if (liveUrl.equals(getResourceString(R.string.live4))) {
                loadPlayer(getResourceString(R.string.spluslivetv));
            } else {
                // Any tag that matches none of the four resources lands here, not only one for the
                // fifth title.
                loadPlayer(getResourceString(R.string.hariyanalivetv));
            }
        });

        return view;
    }

    private String getResourceString(@StringRes int res) {
        // Resolves through the hosting activity, so it works only while the fragment is attached.
        return getActivity().getString(res);
    }

    private void loadPlayer(String videoUrl) {
        // The chosen URL travels in the "videoUrl" extra, which LivePlayerActivity reads in
        // onCreate.
        if (Utils.isNetworkAvailable(getActivity())) {
            Intent intent = new Intent(getActivity(), LivePlayerActivity.class);
            intent.putExtra("videoUrl", videoUrl);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }
}
