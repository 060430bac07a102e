/*
 * Supplies the category pages of a ViewPager2 and builds the matching tab views. The page count
 * and each tab's name and image come from the MenuView presenter, which the constructor does not
 * set. So presenter must be assigned before the pager asks for a count or a page. Each
 * MenuItemsFragment created gets its category index, the presenter and the listener. It is then
 * kept in a position map so resumeFragment can later call its onResume directly.
 */
package menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.menu.MenuItemsFragment;
import app.menu2.MenuView;
import com.bumptech.glide.RequestBuilder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.tomaxburger.android.R;

import analytics.AnalyticsConstants;
import home.CategoryListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import hometabs.TabItemHolder;
import session.AppSession;
import utils.LocaleManager;
import common.PriceFormatter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.HashMap;
import java.util.List;

public final class CategoryPagerAdapter extends FragmentStateAdapter {

    /**
     * Holds the latest fragment made for each position. Entries are overwritten when a page is
     * recreated and are never removed here.
     */
    public HashMap<Integer, MenuItemsFragment> fragments = new HashMap<>();
    public MenuView presenter;
    public Context context;
    public List<MenuCategory> categories;

    public CategoryListener callbacks;

    public CategoryPagerAdapter(Fragment fragment, Context mContext, CategoryListener callback) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        this.context = mContext;
        this.callbacks = callback;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {

        // Fragments are cached by position so resumeFragment can reach them. Each call creates a
        // new fragment that gets the current presenter and listener and replaces the cached one.
        MenuItemsFragment fragment = new MenuItemsFragment();
        fragments.put(position, fragment);

        fragment.categoryIndex = position;
        fragment.presenter = presenter;
        fragment.callback = callbacks;

        //create fragment and put data
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return presenter.getCategoryCount();
    }

    public final TabItemHolder createTab(int position, boolean selected) {
        boolean showTextOnly = true;
        View tabView;

        // Tabs use the text-only layout unless the session config's categoryDisplay equals
        // AnalyticsConstants.IMAGE_CATEGORY_DISPLAY, ignoring case.
        if (AppSession.getInstance().getConfig().getAttributes().getSettings().categoryDisplay.equalsIgnoreCase(AnalyticsConstants.IMAGE_CATEGORY_DISPLAY)) {
            showTextOnly = false;
        }


        if (showTextOnly) {
            tabView = LayoutInflater.from(context).inflate(R.layout.tab_category_old_text, null);
        } else {
            tabView = LayoutInflater.from(context).inflate(R.layout.tab_category_old, null);
        }


        CardView card = tabView.findViewById(R.id.category_image_card);
        // The position is stored as a string tag so it can be read back from the card; tab 3 gets
        // the tag "3".
        card.setTag("" + position);
        TextView title = tabView.findViewById(R.id.tab_title);

        String url = null;

        MenuCategory category = presenter.getCategoryAt(position);

        // Without a category, the title keeps its layout text and url stays null, which selects
        // the transparent placeholder below.
        if (category != null) {
            url = category.getImage();
            title.setText(category.getName(LocaleManager.getInstance().getLanguage()));
        }


        // Selected tabs get the cod_gray title color and the others get silver_chalice.
        title.setTextColor(context.getResources().getColor(selected ? R.color.cod_gray : R.color.silver_chalice));

        ImageView icon = tabView.findViewById(R.id.tab_image);

        RequestBuilder builder;

        // A real image is loaded only for a non-null, non-empty url that is not the literal "null"
        // and does not contain default-image.png in any letter case. A url ending in
        // ".../Default-Image.png" therefore falls to the placeholder. Accepted urls pass through
        // PriceFormatter.getImageUrl first.
        if (url != null && !url.equalsIgnoreCase("null") && !url.isEmpty() && !url.toLowerCase().contains("default-image.png")) {
            builder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                    .load(PriceFormatter.getImageUrl(url))
                    .skipMemoryCache(false))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .transform(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.category_icon_rounded_corner)));

        } else {
            // Otherwise a transparent color resource is loaded with the same center crop and
            // corner radius.
            builder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                    .load(company.tap.gosellapi.R.color.transparent).skipMemoryCache(false))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .transform(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.category_icon_rounded_corner)));
        }

        builder.into(icon);

        TabItemHolder tabItemHolder = new TabItemHolder(8);
        tabItemHolder.card = card;
        tabItemHolder.view = tabView;
        return tabItemHolder;
    }

    public final void resumeFragment(int selectedPosition) {
        // Calls onResume on the cached fragment directly, outside the fragment manager's
        // lifecycle. Positions with no cached fragment are ignored.
        if (fragments.get(selectedPosition) != null) {
            fragments.get(selectedPosition).onResume();
        }
    }
}
