// Stand-in for com.sothree.slidinguppanel.SlidingUpPanelLayout (AndroidSlidingUpPanel 3.4.0: its
// only served build runs on the old android.support library, which no registry serves): the first
// child is the content, the second the panel, shown at the bottom while expanded or anchored and
// hidden otherwise. Only the members the cart calls.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends FrameLayout {
    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState state = PanelState.HIDDEN;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View panel = getChildAt(1);
        ((LayoutParams) panel.getLayoutParams()).gravity = Gravity.BOTTOM;
        panel.setVisibility(View.GONE);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        PanelState previous = state;
        state = newState;
        View panel = getChildAt(1);
        boolean open = newState == PanelState.EXPANDED || newState == PanelState.ANCHORED;
        panel.setVisibility(open ? View.VISIBLE : View.GONE);
        if (previous != newState) {
            for (PanelSlideListener listener : listeners) {
                listener.onPanelSlide(panel, open ? 1f : 0f);
                listener.onPanelStateChanged(panel, previous, newState);
            }
        }
    }
}
