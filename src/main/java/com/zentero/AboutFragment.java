/*
 * Shows one page of text in a pager layout, choosing between two string resources by the
 * "position" argument read in onCreate and applied in onCreateView.
 */
package com.zentero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AboutFragment extends Fragment {
    int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must carry "position"; it is read here because onCreate runs before
        // onCreateView uses it.
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_pager_about, container, false);

        TextView mTV = view.findViewById(R.id.textView1);

        // Only position 0 gets the first text; any other value, such as 1 or 5, gets the second.
        if (position == 0) mTV.setText(getString(R.string.aboutus));
        else mTV.setText(getString(R.string.contactus));

        return view;
    }
}
