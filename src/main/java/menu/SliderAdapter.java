/*
 * Pages banner slides in a ViewPager2 driven by the activity's fragment manager. The constructor
 * builds one SliderFragment per slide, in list order, and gives each its slide and the shared
 * listener. createFragment hands back the prebuilt instance for a position, and the page count
 * stays the number of slides given at construction.
 */
package menu;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixravel.newmenu.views.SliderFragment;
import com.ixravel.solosdk.api.models.objects.Slide;

import listeners.SliderListener;

import java.util.ArrayList;

public final class SliderAdapter extends FragmentStateAdapter {

    public ArrayList<Fragment> fragments = new ArrayList<>();

    public SliderAdapter(FragmentActivity fragment, SliderListener sliderListener, ArrayList<Slide> oldSliderImags) {
        super(fragment.getSupportFragmentManager(), fragment.getLifecycle());

        // A null slide list throws when iterated, and an empty one yields a pager with no pages.
        for (Slide s : oldSliderImags) {
            // construct the fragment
            SliderFragment bannerFragment = new SliderFragment();
            bannerFragment.listener = sliderListener;
            bannerFragment.slide = s;
            fragments.add(bannerFragment);
        }

    }


    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        return fragments.get(position);
    }


    @Override
    public final int getItemCount() {
        return fragments.size();
    }
}
