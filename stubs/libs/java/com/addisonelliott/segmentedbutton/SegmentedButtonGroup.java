// Stand-in for com.github.addisonelliott:SegmentedButton's SegmentedButtonGroup (served by no
// Maven registry): a horizontal row whose children are the segments; a tap selects one.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private int position;
    private OnPositionChangedListener onPositionChangedListener;

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setPosition(indexOfChild(v), true));
        showPosition();
    }

    public int getPosition() {
        return position;
    }

    /**
     * animate is ignored in this stub, which switches the selection at once; the real group
     * animates the move when it is true.
     */
    public void setPosition(int position, boolean animate) {
        boolean changed = this.position != position;
        this.position = position;
        showPosition();
        if (changed && onPositionChangedListener != null) {
            onPositionChangedListener.onPositionChanged(position);
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.onPositionChangedListener = listener;
    }

    private void showPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
