/*
 * TabLayoutMediator calls onConfigureTab per page position; each call has the fragment's category
 * pager adapter build that tab's view, which becomes the tab's custom view.
 */
package tabconfig;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;

import hometabs.TabItemHolder;

/** Gives each home category tab the custom view that the category pager adapter builds. */
public final class CategoryTabConfiguration implements TabLayoutMediator.TabConfigurationStrategy {
    public final NewMenuHomePageFragment fragment;
    public final int kind;

    public CategoryTabConfiguration(NewMenuHomePageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The tab is built selected only at the fragment's selected index; with that index at -1,
        // as ShowCategoriesRunnable sets it, none is.
        TabItemHolder holder = fragment.getCategoryPagerAdapter().createTab(position, position == fragment.getSelectedTabIndex());
        tab.setCustomView((android.view.View) holder.view);
    }
}
