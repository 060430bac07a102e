package databinding;

import android.view.View;
import android.widget.EditText;

import com.tomaxburger.android.R;

/** Views of the menu screen's layout, looked up once by id; only the search field so far. */
public final class FragmentNewMenuBinding {
    public final View root;
    public final EditText searchField;

    private FragmentNewMenuBinding(View root, EditText searchField) {
        this.root = root;
        this.searchField = searchField;
    }

    public static FragmentNewMenuBinding bind(View view) {
        return new FragmentNewMenuBinding(view, view.findViewById(R.id.search_field));
    }
}
