package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spacing of a category's item list: a gap between rows and room below the last one. */
public final class MenuItemsDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position == 0 ? 0 : (int) (8 * density);
        outRect.bottom = position == state.getItemCount() - 1 ? (int) (80 * density) : 0;
    }
}
