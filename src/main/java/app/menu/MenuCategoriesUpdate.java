/*
 * Applies a freshly loaded category list to a NewMenuFragment on the thread that runs it. It hides
 * the loading views and refreshes the category pager only when the list differs from what the
 * adapter holds. It then settles which category is selected and where to scroll, with a non-empty
 * menuId overriding the current selection. Unless scrollToSelected is set, it posts a PositionTask
 * to move there, and it shows a pending slider menu category title once before clearing it from
 * preferences.
 */
package app.menu;

import android.os.Handler;

import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import menu.CategoryPagerAdapter;

import session.AppSession;

import tasks.PositionTask;

public final class MenuCategoriesUpdate implements Runnable {
    public final MainActivity activity;
    public final List<MenuCategory> menuCategories;
    public final boolean scrollToSelected;
    public final NewMenuFragment fragment;

    public MenuCategoriesUpdate(NewMenuFragment fragment, MainActivity activity, List<MenuCategory> menuCategories, boolean scrollToSelected) {
        this.fragment = fragment;
        this.activity = activity;
        this.menuCategories = menuCategories;
        this.scrollToSelected = scrollToSelected;
    }

    @Override
    public void run() {
        NewMenuFragment fragment = this.fragment;
        BaseActivity activity = this.activity;
        List<MenuCategory> menuCategories = this.menuCategories;
        boolean scrollToSelected = this.scrollToSelected;
        boolean changed;
        fragment.hideMainViews();
        activity.hideLoading();

        // On the first load the fragment's own list is seeded, so the size comparison below
        // matches and the selection is kept.
        if (fragment.isFirstLoad && fragment.menuCategories.isEmpty()) {
            fragment.menuCategories.addAll(menuCategories);
        }
        CategoryPagerAdapter pagerAdapter = fragment.categoryAdapter;
        Objects.requireNonNull(pagerAdapter);
        changed = false;
        // A change is flagged when the adapter has no list, its list is shorter, or it has a
        // different id at the same index. It is also flagged when a non-empty adapter list lacks
        // an item by equals. Only indices of the new list are checked, so an empty new list or
        // extra trailing adapter entries never set the flag.
        for (int index = 0; index < menuCategories.size(); ++index) {
            if (pagerAdapter.categories == null || pagerAdapter.categories.size() <= index || !pagerAdapter.categories.get(index).getId().equals(menuCategories.get(index).getId())) {
                changed = true;
            }
            if (pagerAdapter.categories != null && !pagerAdapter.categories.isEmpty() && !pagerAdapter.categories.contains(menuCategories.get(index))) {
                changed = true;
                break;
            }
        }
        if (changed) {
            // An existing adapter list is refilled in place rather than replaced, so any other
            // holder of that list sees the new contents.
            if (pagerAdapter.categories != null) {
                pagerAdapter.categories.clear();
                pagerAdapter.categories.addAll(menuCategories);
            } else {
                pagerAdapter.categories = menuCategories;
            }
            pagerAdapter.notifyDataSetChanged();
        }

        // Equal sizes are treated as the same menu: the previous selectedCategoryIndex is kept and
        // its id is read from the fragment's list. A different size replaces that list and leaves
        // selectedCategoryId as it was.
        if (fragment.menuCategories.size() == menuCategories.size()) {
            fragment.pendingCategoryIndex = fragment.selectedCategoryIndex;
            String id = fragment.menuCategories.get(fragment.pendingCategoryIndex).getId();
            fragment.selectedCategoryId = id;
            fragment.menuCategories.get(fragment.pendingCategoryIndex).getName("");
        } else {
            fragment.menuCategories.clear();
            fragment.menuCategories.addAll(menuCategories);
        }


        if (!Intrinsics.areEqual(fragment.menuId, "")) {
            fragment.selectedCategoryId = fragment.menuId;
        }
        // The first category whose id equals the selected id sets scrollIndex; with no match,
        // scrollIndex keeps its earlier value.
        Iterator<MenuCategory> iterator = menuCategories.iterator();


        while (iterator.hasNext()) {
            MenuCategory category = iterator.next();
            if (Intrinsics.areEqual(category.getId(), fragment.selectedCategoryId)) {
                fragment.scrollIndex = menuCategories.indexOf(category);
                break;
            }
        }
        if (!scrollToSelected) {
            int scrollIndex = fragment.scrollIndex;
            // Posting runs the positioning on a later turn of the current thread's looper rather
            // than inline.
            new Handler().post(new PositionTask(fragment, scrollIndex, 3));
        }

        String slider_menu_category_action = AppSession.getInstance().getSliderMenuCategory();
        if (slider_menu_category_action.length() != 0) {
            fragment.menuPresenter.showTitle(AppSession.getInstance().getSliderMenuCategory());
            // Clearing the stored value means each slider category title is shown only once.
            AppSession.getInstance().preferences.edit().putString("SliderMenuCategory", "").apply();
        }
    }
}
