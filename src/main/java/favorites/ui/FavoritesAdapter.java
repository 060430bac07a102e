/*
 * Adapts the favourites presenter to a RecyclerView. The adapter keeps no rows of its own, so the
 * row count and each row's content come from the presenter on every call.
 */
package favorites.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.favorites.FavoriteViewHolder;
import com.tomaxburger.android.R;

/** The favourites list: the presenter counts and binds the rows (the search's matches while searching). */
public final class FavoritesAdapter extends RecyclerView.Adapter<FavoriteViewHolder> {
    public final FavoritesPresenter presenter;

    public FavoritesAdapter(FavoritesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the presenter as well as its inflated row. attachToRoot is false
        // because the RecyclerView adds the row itself.
        return new FavoriteViewHolder(presenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        presenter.bindViewHolder(position, holder);
    }
}
