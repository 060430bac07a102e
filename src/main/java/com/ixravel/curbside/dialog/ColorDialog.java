/*
 * Shows a title and then one full-width swatch per colour in colors, stacked vertically. A tap
 * reports that colour string to listener.onColorSelected exactly as it appears in the list. Both
 * colors and listener must be set before the view is created.
 */
package com.ixravel.curbside.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import session.AppSession;
import utils.ContextUtil;

/** Picks a car colour: one swatch per colour ("#RRGGBB"). */
public class ColorDialog extends DialogFragment {
    public interface Listener {
        void onColorSelected(String color);

        void onClose();
    }

    public List<String> colors;
    public Listener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // 40dp converted to pixels, so each swatch has the same physical height on any screen
        // density.
        int size = ContextUtil.dpToPx(inflater.getContext(), 40);
        TextView title = new TextView(inflater.getContext());
        title.setText(AppSession.getInstance().getTranslations("color", "Color"));
        list.addView(title);
        for (String color : colors) {
            View swatch = new View(inflater.getContext());
            // The drawable is built from the colour with every '#' removed and one prefixed, while
            // the listener gets the string unchanged: "00FF00" is drawn as "#00FF00" but reported
            // as "00FF00".
            swatch.setBackground(ContextUtil.createColorDrawable("#" + color.replace("#", "")));
            swatch.setTag(color);
            swatch.setOnClickListener(v -> listener.onColorSelected(color));
            list.addView(swatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        }
        return list;
    }
}
