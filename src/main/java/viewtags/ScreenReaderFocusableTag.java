/*
 * Exposes a view's screen-reader-focusable flag as a Boolean tag property, reading and writing it
 * through AccessibilityViews and counting two values as changed only when booleansEqual reports
 * them unequal.
 */
package viewtags;

import android.view.View;

import org.koin.android.R;

import viewcompat.AccessibilityViews;
import viewcompat.TagProperty;

public final class ScreenReaderFocusableTag extends TagProperty {
    public ScreenReaderFocusableTag() {
        super(R.id.tag_screen_reader_focusable, Boolean.class, 0, 28);
    }

    @Override
    public final Object readValue(View view) {
        return AccessibilityViews.isScreenReaderFocusable(view);
    }

    @Override
    public final void writeValue(View view, Object obj) {
        AccessibilityViews.setScreenReaderFocusable(view, (Boolean) obj);
    }

    @Override
    public final boolean areDifferent(Object obj, Object obj2) {
        return !booleansEqual((Boolean) obj, (Boolean) obj2);
    }
}
