// Stand-in for com.github.addisonelliott:SegmentedButton's SegmentedButton (served by no Maven
// registry): one segment of a SegmentedButtonGroup, a text the group selects on a tap. The selected
// segment is drawn dark grey with white text, the others white with dark grey text.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SegmentedButton extends TextView {
    private static final int DARK_GREY = 0xFF424242;

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? DARK_GREY : Color.WHITE);
        setTextColor(selected ? Color.WHITE : DARK_GREY);
    }
}
