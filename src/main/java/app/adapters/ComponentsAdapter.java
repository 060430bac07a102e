package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.tomaxburger.android.R;

import app.menu2.MenuView;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import utils.LocaleManager;

/**
 * The item's sizes as a list (more than three): each row bound by the presenter (bindSize), whose
 * row listeners choose the size. listener is the screen's handler for a size (id, name, price),
 * its position and whether it is chosen.
 */
public class ComponentsAdapter extends RecyclerView.Adapter<SizeViewHolder> {
    private final Activity activity;
    private final MenuView presenter;
    public Function3<Triple<String, String, Double>, Integer, Boolean, Unit> listener;

    public ComponentsAdapter(Activity activity, MenuView presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SizeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_size, parent, false), presenter);
    }

    @Override
    public void onBindViewHolder(SizeViewHolder holder, int position) {
        presenter.bindSize(position, holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getSelectedItem().getSizes().getModifierItems().size();
    }
}
