package app.menu;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import menu.CategoryItemsAdapter;

/**
 * The block MenuItemsFragment launches in its lifecycle scope on resume: it rebinds the page's
 * items, so prices, sold-out state and favourite hearts changed elsewhere show when the page comes
 * back. The second constructor argument is the completion a suspend lambda takes; unused.
 */
public final class ItemsRefreshBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CategoryItemsAdapter adapter;

    public ItemsRefreshBlock(CategoryItemsAdapter adapter, Continuation<? super Unit> completion) {
        this.adapter = adapter;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
