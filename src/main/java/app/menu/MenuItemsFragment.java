/*
 * Shows the menu items of one category in a RecyclerView page. presenter, categoryIndex and
 * callback are public fields that must be set before the view is created. onViewCreated reads them
 * to build the CategoryItemsAdapter, attach a MenuScrollListener and hand the adapter to the
 * callback. Each resume cancels the previous load job and launches ItemsRefreshBlock with that
 * adapter on the lifecycle's coroutine scope. Destruction cancels the job and drops the presenter
 * and callback references.
 */
package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu2.MenuView;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.tomaxburger.android.R;

import decoration.MenuItemsDecoration;

import home.CategoryListener;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import layouts.ListBinding;

import menu.CategoryItemsAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MenuItemsFragment extends Fragment {
    
    /**
     * Stays null when no presenter was set or the category has no items, and in that case onResume
     * launches nothing.
     */
    @Nullable
    public CategoryItemsAdapter adapter;
    @Nullable
    public CategoryListener callback;
    /**
     * Position of the shown category in the presenter's list, passed both to getCategoryAt and to
     * the adapter.
     */
    public int categoryIndex;
    @Nullable
    public MenuView presenter;
    /**
     * Only one load runs at a time, because each new launch first cancels the job kept here.
     */
    @Nullable
    public Job loadJob;
    @Nullable
    public ListBinding binding;

    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_menu_items, container, false);
        int id = R.id.menu_items_list;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
        // Fails fast with the resource name in the message if the layout has no list with this id.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ListBinding binding = new ListBinding(( FrameLayout ) view, recyclerView);
        this.binding = binding;
        return (FrameLayout) binding.root;
    }

    @Override
    public void onDestroy() {
        Job job = this.loadJob;
        if (job != null) {
            // A null cause cancels the job with a default CancellationException.
            job.cancel((CancellationException) null);
        }
        this.presenter = null;
        this.callback = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Job job = this.loadJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        // onViewCreated runs before the first onResume, so the adapter built there is already
        // present on the first resume.
        CategoryItemsAdapter categoryItemsAdapter = this.adapter;
        if (categoryItemsAdapter != null) {
            Lifecycle lifecycle = this.getLifecycle();
            // Reuses the lifecycle's coroutine scope, creating and registering it on first use
            LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(lifecycle);
            this.loadJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemsRefreshBlock(categoryItemsAdapter, null));
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            if (presenter != null) {
                // A single flag shared with the scroll listener for the lifetime of this view; it
                // records whether any scroll has happened.
                Ref.BooleanRef scrollTracker = new Ref.BooleanRef();
                MenuCategory category = presenter.getCategoryAt(categoryIndex);
                if (category != null) {
                    // A category with null or empty items leaves the page empty, with no adapter,
                    // listener or callback.
                    if (category.getMenuItems() != null && !category.getMenuItems().isEmpty()) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        this.adapter = new CategoryItemsAdapter(getContext(), categoryIndex, presenter);
                        ListBinding binding = this.binding;
                        
                        RecyclerView menuItemsList = ((RecyclerView) binding.list);
                        menuItemsList.setLayoutManager(layoutManager);
                        menuItemsList.setAdapter(this.adapter);
                        menuItemsList.addItemDecoration(new MenuItemsDecoration());
                        
                        menuItemsList.addOnScrollListener(new MenuScrollListener(scrollTracker, this, layoutManager));
                        
                        // The callback gets the adapter as soon as it is attached, before any
                        // refresh launched from onResume.
                        if (callback != null) {
                            callback.onItemsAdapterReady(this.adapter);
                        }
                        
                        RecyclerView.Adapter adapter = this.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure while building the page is only printed, and the steps that had not yet
            // run are skipped.
            ex.printStackTrace();
        }
    }
}
