// Stand-in for com.github.addisonelliott:SegmentedButton's SegmentedButton (served by no Maven
// registry): one segment of a SegmentedButtonGroup, a text the group selects on a tap.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SegmentedButton extends TextView {

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
