/*
 * Keeps either five typefaces, five language-selector views or five parts of a remote event in the
 * same five Object fields, with kind recording which shape was built. The font shape's typefaces
 * are read through static getters that go through the shared instance; bind builds the view shape
 * and toString prints the event shape.
 */
package app.typography;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.tomaxburger.android.R;

import java.util.Map;
import java.util.Set;

/**
 * Holder shared by several shapes, chosen by {@link #kind}:
 * 0 = remote event, 1 = language selector view binding, 2 = font cache.
 */
public final class FontCache {
    /**
     * The static getters read only this field, so it must hold a kind 2 object first; while it is
     * null they throw NullPointerException, and if it holds a kind 1 object the casts throw
     * ClassCastException.
     */
    public static FontCache instance;
    public final int kind;
    /**
     * These names fit only kind 2; for kinds 0 and 1 the constructors reuse the slots for views or
     * event parts.
     */
    public Object regularFont;
    public Object boldFont;
    public Object blackFont;
    public Object lightFont;
    public Object semiboldFont;

    public FontCache(Context context) {
        kind = 2;
        lightFont = ResourcesCompat.getFont(context, R.font.cairo_light);
        regularFont = ResourcesCompat.getFont(context, R.font.cairo_regular);
        boldFont = ResourcesCompat.getFont(context, R.font.cairo_bold);
        semiboldFont = ResourcesCompat.getFont(context, R.font.cairo_semibold);
        blackFont = ResourcesCompat.getFont(context, R.font.cairo_black);
    }

    /**
     * bind passes the same layout as root and rootLayout, so lightFont and semiboldFont then refer
     * to one object.
     */
    public FontCache(ConstraintLayout root, SegmentedButton arabicButton, SegmentedButton englishButton,
            ConstraintLayout rootLayout, SegmentedButtonGroup languageGroup) {
        kind = 1;
        this.lightFont = root;
        this.regularFont = arabicButton;
        this.boldFont = englishButton;
        this.semiboldFont = rootLayout;
        this.blackFont = languageGroup;
    }

    /**
     * targetMismatches goes to semiboldFont and documentUpdates to boldFont, and toString reads
     * them back from those same slots.
     */
    public FontCache(Object snapshotVersion, Map targetChanges, Set targetMismatches, Map documentUpdates,
            Set resolvedLimboDocuments) {
        kind = 0;
        this.lightFont = snapshotVersion;
        this.regularFont = targetChanges;
        this.semiboldFont = targetMismatches;
        this.boldFont = documentUpdates;
        this.blackFont = resolvedLimboDocuments;
    }

    public static Typeface getRegularFont() {
        return (Typeface) instance.regularFont;
    }

    public static Typeface getSemiboldFont() {
        return (Typeface) instance.semiboldFont;
    }

    public static Typeface getBoldFont() {
        return (Typeface) instance.boldFont;
    }

    public static Typeface getBlackFont() {
        return (Typeface) instance.blackFont;
    }

    @Override
    public final String toString() {
        // Only kind 0 gets labelled output; kinds 1 and 2 fall back to Object's default text.
        switch (kind) {
            case 0:
                return new StringBuilder("RemoteEvent{snapshotVersion=").append(lightFont)
                        .append(", targetChanges=").append((Map) regularFont).append(", targetMismatches=")
                        .append((Set) semiboldFont).append(", documentUpdates=").append((Map) boldFont)
                        .append(", resolvedLimboDocuments=").append((Set) blackFont).append('}').toString();
            default:
                return super.toString();
        }
    }

    /** Binds the language selector layout; throws if a required child view is missing. */
    public static FontCache bind(View view) {
        // i always holds the ID currently being looked up, so after a failed lookup it names the
        // missing view: if arabic is found but english is not, i is R.id.english and the message
        // names english.
        int i = R.id.arabic;
        SegmentedButton arabicButton = (SegmentedButton) view.findViewById(R.id.arabic);
        if (arabicButton != null) {
            i = R.id.english;
            SegmentedButton englishButton = (SegmentedButton) view.findViewById(R.id.english);
            if (englishButton != null) {
                // The root itself is used as the layout, so it must be a ConstraintLayout or this
                // cast throws.
                ConstraintLayout layout = (ConstraintLayout) view;
                i = R.id.language_segmented;
                SegmentedButtonGroup group = (SegmentedButtonGroup) view.findViewById(
                        R.id.language_segmented);
                if (group != null) {
                    return new FontCache(layout, arabicButton, englishButton, layout, group);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
