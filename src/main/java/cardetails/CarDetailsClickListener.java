package cardetails;

import android.view.View;

import com.ixravel.curbside.CurbsideFragment;

/** Clicks of the curbside cars screen: kind 0 opens the colour picker, kind 1 switches edit mode. */
public final class CarDetailsClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CarDetailsClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CurbsideFragment fragment = (CurbsideFragment) target;
        if (kind == 0) {
            fragment.showColorPicker();
        } else {
            fragment.toggleEditMode();
        }
    }
}
