package app.ui;

import android.view.View;

import com.ixravel.curbside.CurbsideFragment;

/** Kind 8: the curbside cars screen's maker button opens the maker picker. */
public final class PopupActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PopupActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((CurbsideFragment) target).showMakerPicker();
    }
}
