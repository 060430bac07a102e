/*
 * bind wraps an inflated root and looks up the items list once, so callers reuse the field.
 */
package viewbinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tomaxburger.android.R;

/** Views of fragment_popular_now.xml, looked up once by id. */
public final class PopularNowFragmentBinding {
    public final View root;
    public final RecyclerView itemsList;

    private PopularNowFragmentBinding(View root) {
        this.root = root;
        // Null if the root holds no view with this id.
        this.itemsList = root.findViewById(R.id.items_list);
    }

    public static PopularNowFragmentBinding bind(View view) {
        return new PopularNowFragmentBinding(view);
    }
}
