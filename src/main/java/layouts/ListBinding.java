package layouts;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Views of fragment_menu_items.xml: the page's frame and its item list. */
public final class ListBinding {
    public final FrameLayout root;
    public final RecyclerView list;

    public ListBinding(FrameLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
