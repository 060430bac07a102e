package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu2.MenuView;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.tomaxburger.android.R;

import decoration.MenuItemsDecoration;

import fn.c2_2;
import fn.q1_2;
import fn.t0_2;
import fn.t1;

import home.CategoryListener;

import kotlin.jvm.internal.Ref;

import layouts.ListBinding;

import menu.CategoryItemsAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MenuItemsFragment extends Fragment {
    
    @Nullable
    public CategoryItemsAdapter adapter;
    @Nullable
    public CategoryListener callback;
    public int categoryIndex;
    @Nullable
    public MenuView presenter;
    @Nullable
    public c2_2 loadJob;
    @Nullable
    public ListBinding binding;

    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_menu_items, container, false);
        int id = R.id.menu_items_list;
        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.f_2.a(view, id);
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
        q1_2 job = this.loadJob;
        if (job != null) {
            job.R0(null);
        }
        this.presenter = null;
        this.callback = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        q1_2 job = this.loadJob;
        if (job != null) {
            job.R0(null);
        }
        CategoryItemsAdapter categoryItemsAdapter = this.adapter;
        if (categoryItemsAdapter != null) {
            Lifecycle lifecycle = this.getLifecycle();
            LifecycleCoroutineScopeImpl scope;
            // Reuses the lifecycle's coroutine scope, creating and registering it on first use
            while (true) {
                scope = (LifecycleCoroutineScopeImpl) lifecycle.a_5.get();
                if (scope != null) {
                    break;
                }
                fn.u_2 supervisor = fn.d_2.a();
                t0_2 dispatchers = t0_2.a;
                t1 mainDispatcher = kn.q_2.a;
                t1 immediate = mainDispatcher.e1();
                mm.f_2 context = mm.f_2.a_2.a_3.c((q1_2) supervisor, immediate);
                scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
                if (lifecycle.a_5.compareAndSet(null, scope)) {
                    fn.h_2.e(scope, mainDispatcher.e1(), null, new androidx.lifecycle.l_2(scope, null), 2);
                    break;
                }
            }
            this.loadJob = (c2_2) fn.h_2.e(scope, null, null, new ItemsRefreshBlock(categoryItemsAdapter, null), 3);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            if (presenter != null) {
                Ref.BooleanRef scrollTracker = new Ref.BooleanRef();
                MenuCategory category = presenter.getCategoryAt(categoryIndex);
                if (category != null) {
                    if (category.getMenuItems() != null && !category.getMenuItems().isEmpty()) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        this.adapter = new CategoryItemsAdapter(getContext(), categoryIndex, presenter);
                        ListBinding binding = this.binding;
                        
                        RecyclerView menuItemsList = ((RecyclerView) binding.list);
                        menuItemsList.setLayoutManager(layoutManager);
                        menuItemsList.setAdapter(this.adapter);
                        menuItemsList.i(new MenuItemsDecoration());
                        
                        menuItemsList.j(new MenuScrollListener(scrollTracker, this, layoutManager));
                        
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
            ex.printStackTrace();
        }
    }
}
