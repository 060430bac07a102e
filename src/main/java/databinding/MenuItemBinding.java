/*
 * Keeps one menu item row's views as typed fields, made either by inflate, which creates a fresh
 * item_menu_item_new view, or by bind over a row view that already exists. bind looks up every
 * child and throws NullPointerException naming the first absent id. Only after that does it call
 * the private constructor, so a built binding has no null fields. The row's top view becomes root
 * and must be a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tomaxburger.android.R;

/** Views of item_menu_item_new.xml (one menu item row), looked up once by id. */
public final class MenuItemBinding {
    /**
     * Not looked up: it is the view handed to bind, cast to FrameLayout.
     */
    public final android.widget.FrameLayout root;
    public final android.widget.LinearLayout itemContainer;
    public final android.widget.ImageView image;
    /**
     * Typed as a class from the com.haozhang.lib library, so the view under sold_out_label must be
     * that class or a subclass, or bind fails with ClassCastException.
     */
    public final com.haozhang.lib.SlantedTextView soldOutLabel;
    public final android.widget.FrameLayout favoriteLayout;
    public final android.widget.ImageView favoriteIcon;
    public final android.widget.TextView name;
    public final android.widget.TextView description;
    public final android.widget.TextView price;
    public final android.widget.ImageView listPriceIcon;
    public final android.widget.TextView listPrice;
    public final android.widget.LinearLayout actionContainer;
    public final android.widget.Button addToBag;

    /**
     * Stores the references bind has already checked; nothing here can fail.
     */
    private MenuItemBinding(android.widget.FrameLayout root, android.widget.LinearLayout itemContainer, android.widget.ImageView image, com.haozhang.lib.SlantedTextView soldOutLabel, android.widget.FrameLayout favoriteLayout, android.widget.ImageView favoriteIcon, android.widget.TextView name, android.widget.TextView description, android.widget.TextView price, android.widget.ImageView listPriceIcon, android.widget.TextView listPrice, android.widget.LinearLayout actionContainer, android.widget.Button addToBag) {
        this.root = root;
        this.itemContainer = itemContainer;
        this.image = image;
        this.soldOutLabel = soldOutLabel;
        this.favoriteLayout = favoriteLayout;
        this.favoriteIcon = favoriteIcon;
        this.name = name;
        this.description = description;
        this.price = price;
        this.listPriceIcon = listPriceIcon;
        this.listPrice = listPrice;
        this.actionContainer = actionContainer;
        this.addToBag = addToBag;
    }

    /**
     * Returns the same object as root, typed FrameLayout.
     */
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so LayoutInflater returns the row itself rather than
        // parent, while a non-null parent still supplies the row's layout parameters. With
        // attachToParent true the row is added afterwards, which throws NullPointerException if
        // parent is null.
        View view = inflater.inflate(R.layout.item_menu_item_new, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks run in declared order and stop at the first missing id. For example, if both price
     * and list_price are absent, only price is reported, and list_price surfaces on the next run
     * once price is restored.
     */
    public static MenuItemBinding bind(View view) {
        android.widget.LinearLayout itemContainer = view.findViewById(R.id.item_container);
        if (itemContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.item_container));
        }
        android.widget.ImageView image = view.findViewById(R.id.image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.image));
        }
        com.haozhang.lib.SlantedTextView soldOutLabel = view.findViewById(R.id.sold_out_label);
        if (soldOutLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.sold_out_label));
        }
        android.widget.FrameLayout favoriteLayout = view.findViewById(R.id.favorite_layout);
        if (favoriteLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.favorite_layout));
        }
        android.widget.ImageView favoriteIcon = view.findViewById(R.id.favorite_icon);
        if (favoriteIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.favorite_icon));
        }
        android.widget.TextView name = view.findViewById(R.id.name);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.name));
        }
        android.widget.TextView description = view.findViewById(R.id.description);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.description));
        }
        android.widget.TextView price = view.findViewById(R.id.price);
        if (price == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.price));
        }
        android.widget.ImageView listPriceIcon = view.findViewById(R.id.list_price_icon);
        if (listPriceIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.list_price_icon));
        }
        android.widget.TextView listPrice = view.findViewById(R.id.list_price);
        if (listPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.list_price));
        }
        android.widget.LinearLayout actionContainer = view.findViewById(R.id.action_container);
        if (actionContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.action_container));
        }
        android.widget.Button addToBag = view.findViewById(R.id.add_to_bag);
        if (addToBag == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.add_to_bag));
        }
        // Every child is known to be non-null here. Casting view to FrameLayout throws
        // ClassCastException if the row's top view is another class.
        return new MenuItemBinding((android.widget.FrameLayout) view, itemContainer, image, soldOutLabel, favoriteLayout, favoriteIcon, name, description, price, listPriceIcon, listPrice, actionContainer, addToBag);
    }
}
