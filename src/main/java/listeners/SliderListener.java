package listeners;

import com.ixravel.solosdk.api.models.objects.Slide;

/** Told when a slide of a slider page is tapped. */
public interface SliderListener {
    void onSlideClicked(Slide slide);
}
