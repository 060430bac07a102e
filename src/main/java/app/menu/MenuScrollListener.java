/*
 * Turns RecyclerView scroll events of a menu items page into calls on the owning fragment's
 * CategoryListener. Any vertical movement sets the shared scrollTracker flag and reports a
 * direction. When scrolling stops with the last item visible and no movement tracked yet, an idle
 * report is sent instead. The listener is looked up through the fragment on each event, so a
 * callback cleared in onDestroy silences it.
 */
package app.menu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import home.CategoryListener;
import home.ScrollDirection;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class MenuScrollListener extends RecyclerView.OnScrollListener {
    public final Ref.BooleanRef scrollTracker;
    public final MenuItemsFragment fragment;
    public final LinearLayoutManager layoutManager;

    public MenuScrollListener(Ref.BooleanRef scrollTracker, MenuItemsFragment fragment, LinearLayoutManager layoutManager) {
        super();
        this.scrollTracker = scrollTracker;
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // Stays false when the RecyclerView has no adapter.
            Boolean atLastItem = false;
            if (adapter != null) {
                int itemCount = adapter.getItemCount();
                int lastPosition = this.layoutManager.findLastVisibleItemPosition();
                // Example: three items all on screen give last position 2, which equals 3 - 1. An
                // empty list also matches, because findLastVisibleItemPosition returns -1
                // (NO_POSITION) when no child is visible, and 0 - 1 is -1.
                atLastItem = (Boolean) (lastPosition == itemCount - 1);
            }
            // Only reported while no scroll has been tracked yet
            if (((boolean) atLastItem) && this.scrollTracker.element == false) {
                CategoryListener listener = this.fragment.callback;
                if (listener != null) {
                    listener.onItemsScrolled(false, ScrollDirection.Idle);
                }
            }
        }
    }

    @Override
    public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Positive dy reports Up and negative dy reports Down. The flag is set before the null
        // check, so movement is recorded even when there is no listener.
        if (dy > 0) {
            this.scrollTracker.element = true;
            CategoryListener listener = this.fragment.callback;
            if (listener == null) {
                return;
            }
            listener.onItemsScrolled(true, ScrollDirection.Up);
            return;
        }
        // A dy of 0 changes nothing and sends no report.
        if (dy >= 0) {
            return;
        }
        this.scrollTracker.element = true;
        CategoryListener listener = this.fragment.callback;
        if (listener == null) {
            return;
        }
        listener.onItemsScrolled(true, ScrollDirection.Down);
    }
}
