/*
 * Wraps an inflated language-switch layout so its callers reach the container and the segmented
 * switch by field; bind is the only way to build one.
 */
package app.language;

import android.view.View;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.tomaxburger.android.R;

/** Views of layout_language_switch.xml: the English / Arabic switch and its container. */
public final class LanguageSwitchBinding {
    public final View languageContainer;
    public final SegmentedButtonGroup languageSwitch;

    private LanguageSwitchBinding(View languageContainer, SegmentedButtonGroup languageSwitch) {
        this.languageContainer = languageContainer;
        this.languageSwitch = languageSwitch;
    }

    public static LanguageSwitchBinding bind(View root) {
        // The root itself serves as the container; findViewById gives null when the layout lacks
        // that id.
        return new LanguageSwitchBinding(root, root.findViewById(R.id.language_switch));
    }
}
