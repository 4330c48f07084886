/*
 * Shows one page of the introduction pager. newInstance stores the page index in the arguments,
 * onCreateView inflates the page layout, and onViewCreated reads the index back to pick the image
 * from IntroductionActivity.pageImages. The last page also reveals the start button and wires it
 * to an IntroStartClickListener built with this fragment.
 */
package com.sollalia.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.sollalia.R;

import unnamed.IntroStartClickListener;

public class IntroductionFragment extends Fragment {

    private ImageView imageView;

    /**
     * sectionNumber must lie in 0..pageImages.length-1, because onViewCreated indexes the array
     * with it.
     */
    public static IntroductionFragment newInstance(int sectionNumber) {
        IntroductionFragment fragment = new IntroductionFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onViewCreated; under a different key getInt returns
        // its default 0 and the first page shows.
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    // Creates the page view.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment machinery adds the view to the
        // container itself.
        View rootView = inflater.inflate(2130903117, container, false);
        return rootView;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments exist only when the fragment was built by newInstance.
        int position = getArguments().getInt("section_number");

        // getView() returns the root that onCreateView gave back, which is the same object as the
        // view parameter, since it is set before onViewCreated runs.
        imageView = (ImageView) getView().findViewById(R.id.intro_image_view);
        imageView.setImageResource(IntroductionActivity.pageImages[position]);

        // Only the last page shows the start button. With four images that is position 3.
        if(position == IntroductionActivity.pageImages.length-1){
            Button button = (Button) getView().findViewById(R.id.intro_start_button);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new IntroStartClickListener(this));
        }
    }
}
