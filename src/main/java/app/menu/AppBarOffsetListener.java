/*
 * Reacts to each app bar scroll step by moving the menu's search box and fading its tabs, writing
 * the results into shared fields of NewMenuFragment. The bottom margin is interpolated linearly,
 * from the text padding when expanded to the image padding when fully collapsed. The last margin
 * is kept in pendingScrollIndex so that a failed calculation can reapply it. At full collapse the
 * header is hidden and bottomBarVisible is cleared.
 */
package app.menu;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.tomaxburger.android.R;

import analytics.AnalyticsConstants;

import session.AppSession;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final NewMenuFragment fragment;

    public AppBarOffsetListener(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        final NewMenuFragment fragment = this.fragment;
        try {
            // The offset is zero when expanded and grows negative while collapsing, so absolute
            // values are compared.
            int totalScrollRange = Math.abs(appBarLayout.getTotalScrollRange());
            int currentOffset = Math.abs(offset);
            int textBottomSpace = fragment.getResources().getDimensionPixelSize(R.dimen.search_box_bottom_padding);
            int imageBottomSpace = fragment.getResources().getDimensionPixelSize(R.dimen.search_box_desired_bottom_padding);
            // Only the image category display uses the first pair of paddings; any other setting
            // switches to the text-only pair.
            if (!AppSession.getInstance().getConfig().getAttributes().getSettings().categoryDisplay.equalsIgnoreCase(AnalyticsConstants.IMAGE_CATEGORY_DISPLAY)) {
                textBottomSpace = fragment.getResources().getDimensionPixelSize(R.dimen.search_box_bottom_padding_text_only);
                imageBottomSpace = fragment.getResources().getDimensionPixelSize(R.dimen.search_box_desired_bottom_padding_text_only);
            }
            // Pixels of scrolling per pixel of margin change. Example: range 300, text 40 and
            // image 20 give 300 / 20 = 15, so offset 0 yields 20 + 300/15 = 40, offset 150 yields
            // 30 and offset 300 yields 20.
            int scrollTick = totalScrollRange / (textBottomSpace - imageBottomSpace);
            int bottomPaddingFinal = imageBottomSpace + (totalScrollRange - currentOffset) / scrollTick;
            // Integer division of the tick can overshoot: range 319 still gives tick 15, and
            // 319/15 = 21 would make 41, so the margin is capped at the text padding.
            if (bottomPaddingFinal > textBottomSpace) {
                bottomPaddingFinal = textBottomSpace;
            }
            fragment.pendingScrollIndex = bottomPaddingFinal;
            // Fraction of the range still showing, from 1 when expanded to 0 when collapsed; range
            // 300 at offset 150 gives 150 / 3 / 100 = 0.5.
            fragment.tabAlpha = (totalScrollRange - currentOffset) / (totalScrollRange / 100.0F) / 100;
            fragment.updateTabAlphas();

            fragment.setBottomMargin(fragment.binding.searchBox, bottomPaddingFinal);
            
            // Only a full collapse hides the header; any partial offset shows it again.
            if (currentOffset >= totalScrollRange) {
                fragment.binding.collapsibleHeader.setVisibility(View.GONE);
                fragment.bottomBarVisible = false;
            } else {
                fragment.bottomBarVisible = true;
                fragment.binding.collapsibleHeader.setVisibility(View.VISIBLE);
            }


        } catch (Exception ex) {
            // Equal padding dimensions make the divisor zero and end up here. The last stored
            // margin is reapplied unless the field holds -1.
            if (fragment.pendingScrollIndex != -1) {
                int bottomPadding = fragment.pendingScrollIndex;
                fragment.setBottomMargin(fragment.binding.searchBox, bottomPadding);
            }
            ex.printStackTrace();
        }
    }
}
