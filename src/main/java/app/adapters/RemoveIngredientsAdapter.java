/*
 * A RecyclerView adapter that keeps no list of its own: the row count and each row's contents come
 * from the presenter's selected item whenever the RecyclerView asks. Because of this, the rows
 * follow whichever item the presenter holds when the list is next laid out or notified.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.tomaxburger.android.R;

import app.menu2.MenuView;

/** The item's ingredients, each bound by the presenter (bindIngredient): kept when checked, with its price. */
public class RemoveIngredientsAdapter extends RecyclerView.Adapter<IngredientViewHolder> {
    private final Activity activity;
    private final MenuView presenter;

    public RemoveIngredientsAdapter(Activity activity, MenuView presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public IngredientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches rows itself; the presenter is handed to the holder as well.
        return new IngredientViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_ingredient, parent, false), presenter);
    }

    @Override
    public void onBindViewHolder(IngredientViewHolder holder, int position) {
        presenter.bindIngredient(position, holder);
    }

    @Override
    public int getItemCount() {
        // Read on every call, so after the presenter's selected item changes the adapter must be
        // notified before rows and count match again.
        return presenter.getSelectedItem().getIngredients().size();
    }
}
