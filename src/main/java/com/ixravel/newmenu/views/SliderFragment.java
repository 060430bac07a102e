/*
 * Shows one slide as a page: the slide's image is loaded center-cropped with Glide, and the whole
 * page is clickable to report that slide to a listener.
 */
package com.ixravel.newmenu.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixravel.solosdk.api.models.objects.Slide;
import com.tomaxburger.android.R;

import listeners.SliderListener;

/** One page of a slider: the slide's image; a tap goes to the listener. */
public class SliderFragment extends Fragment {
    /**
     * Both fields are assigned by the creator after construction and are not kept in arguments, so
     * a page the system recreates comes back with them null; the null checks below then leave the
     * image empty and ignore taps.
     */
    public SliderListener listener;
    public Slide slide;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slider, container, false);
        ImageView image = view.findViewById(R.id.slide_image);
        if (slide != null) {
            Glide.with(this).load(slide.getAttributes().image).centerCrop().into(image);
        }
        view.setOnClickListener(v -> {
            if (listener != null && slide != null) {
                listener.onSlideClicked(slide);
            }
        });
        return view;
    }
}
