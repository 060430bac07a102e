package app.menu2;

import com.ixravel.solosdk.api.models.objects.MenuItem;

/**
 * Chooses a part for each component of each combo option of the presenter's item (the first one,
 * or the one already chosen), then shows the item.
 */
public final class ComboPreselectTask implements Runnable {
    public final MenuPresenter2 presenter;

    public ComboPreselectTask(MenuPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        for (MenuItem.Combo combo : presenter.selectedItem.combo) {
            presenter.filterComponents(combo.components);
        }
        presenter.view.showItemInCategory(presenter.selectedCategory, presenter.selectedItem);
    }
}
