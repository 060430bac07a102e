/*
 * Finds the popup dialog layout's views once so callers use fields instead of repeated lookups;
 * inflate creates the layout and hands it to bind, which checks each required child.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tomaxburger.android.R;

/** Views of dialog_popup.xml, looked up once by id. */
public final class PopupBinding {
    public final android.widget.FrameLayout root;
    public final android.widget.ImageView image;
    public final android.widget.TextView tvLabel;
    public final android.widget.Button btnAction;
    public final android.widget.ImageView btnClose;

    private PopupBinding(android.widget.FrameLayout root, android.widget.ImageView image, android.widget.TextView tvLabel, android.widget.Button btnAction, android.widget.ImageView btnClose) {
        this.root = root;
        this.image = image;
        this.tvLabel = tvLabel;
        this.btnAction = btnAction;
        this.btnClose = btnClose;
    }

    public android.widget.FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching and adds the view itself when attachToParent is true, so parent
     * must then be non-null; with false, parent only supplies layout parameters.
     */
    public static PopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_popup, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each of the four children is required: the first one missing throws a NullPointerException
     * naming its resource id, before any binding is built.
     */
    public static PopupBinding bind(View view) {
        android.widget.ImageView image = view.findViewById(R.id.image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.image));
        }
        android.widget.TextView tvLabel = view.findViewById(R.id.tv_label);
        if (tvLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_label));
        }
        android.widget.Button btnAction = view.findViewById(R.id.btn_action);
        if (btnAction == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btn_action));
        }
        android.widget.ImageView btnClose = view.findViewById(R.id.btn_close);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btn_close));
        }
        // The passed view becomes the root and is cast to FrameLayout, so bind works only on a
        // view of that type.
        return new PopupBinding((android.widget.FrameLayout) view, image, tvLabel, btnAction, btnClose);
    }
}
