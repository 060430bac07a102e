package slider;

import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.ArrayList;

/** The screen SliderPresenter fills: the top slider, the mid slider, and a failed fetch. */
public interface SliderView {
    void showSliders(ArrayList<Slide> slides);

    void showMidSliders(ArrayList<Slide> banners);

    void onSlidersError();
}
