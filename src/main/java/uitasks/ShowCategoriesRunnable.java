package uitasks;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.List;

/**
 * Fills the home screen's category tabs and pages once the menu is read and lifts the loading
 * shimmer and blocker. An empty list leaves the tabs as they are.
 */
public final class ShowCategoriesRunnable implements Runnable {
    public final List<MenuCategory> categories;
    public final NewMenuHomePageFragment fragment;
    public final int kind;

    public ShowCategoriesRunnable(List<MenuCategory> categories, NewMenuHomePageFragment fragment, int kind) {
        this.categories = categories;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.hideViews();
        if (categories.isEmpty() || fragment.getCategoryPagerAdapter() == null) {
            return;
        }
        fragment.getCategoryPagerAdapter().notifyDataSetChanged();
        // Pages kept by position show whichever category is at their position now.
        for (RecyclerView.Adapter<?> adapter : fragment.getAdapters()) {
            adapter.notifyDataSetChanged();
        }
        fragment.setSelectedTabIndex(-1);
        fragment.updateTabHighlight(fragment.binding.viewPager.getCurrentItem());
    }
}
