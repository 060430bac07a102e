package slider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.solosdk.api.models.objects.App;
import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.ArrayList;

import api.ApiClient;
import listeners.SliderListener;
import network.ApiCallback;
import session.AppSession;

/**
 * Fetches the home screen's cms sliders: the top slider is the application's slider (slider-id),
 * the mid slider the cms slider labelled "Mid Banner". The slides stay in {@link #sliders} and
 * {@link #midSliders} for a recreated view. A tapped slide opens its category or item through the
 * view, when the view is a {@link SlideActionListener}.
 */
public class SliderPresenter implements SliderListener {
    private static final Gson GSON = new Gson();
    private static final String MID_BANNER_LABEL = "Mid Banner";

    private final SliderView view;
    public final ArrayList<Slide> sliders = new ArrayList<>();
    public final ArrayList<Slide> midSliders = new ArrayList<>();

    public SliderPresenter(SliderView view) {
        this.view = view;
    }

    /** The top slider's slides; with no slider set for the application the slider is hidden. */
    public void fetchSliders() {
        App app = AppSession.getInstance().getConfig();
        String sliderId = app == null ? null : app.getAttributes().getSliderId();
        if (sliderId == null || sliderId.isEmpty()) {
            sliders.clear();
            view.showSliders(sliders);
            return;
        }
        ApiClient.getInstance().fetchSlides(sliderId, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                sliders.clear();
                sliders.addAll(slides((String) response));
                view.showSliders(sliders);
            }

            @Override
            public void onError(Object error) {
                view.onSlidersError();
            }
        });
    }

    /**
     * The mid slider's slides: the first cms slider labelled "Mid Banner" (in any case); with none,
     * the mid slider is hidden. A failed fetch shows the banners loaded earlier, if any.
     */
    public void fetchMidSliders() {
        ApiClient.getInstance().fetchSliders(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                String midSliderId = null;
                for (JsonElement slider : JsonParser.parseString((String) response).getAsJsonObject().getAsJsonArray("data")) {
                    JsonObject attributes = slider.getAsJsonObject().getAsJsonObject("attributes");
                    if (attributes.has("label") && !attributes.get("label").isJsonNull()
                            && MID_BANNER_LABEL.equalsIgnoreCase(attributes.get("label").getAsString())) {
                        midSliderId = slider.getAsJsonObject().get("id").getAsString();
                        break;
                    }
                }
                if (midSliderId == null) {
                    midSliders.clear();
                    view.showMidSliders(midSliders);
                    return;
                }
                ApiClient.getInstance().fetchSlides(midSliderId, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        midSliders.clear();
                        midSliders.addAll(slides((String) response));
                        view.showMidSliders(midSliders);
                    }

                    @Override
                    public void onError(Object error) {
                        view.showMidSliders(midSliders);
                    }
                });
            }

            @Override
            public void onError(Object error) {
                view.showMidSliders(midSliders);
            }
        });
    }

    private static ArrayList<Slide> slides(String response) {
        ArrayList<Slide> slides = new ArrayList<>();
        for (JsonElement slide : JsonParser.parseString(response).getAsJsonObject().getAsJsonArray("data")) {
            slides.add(GSON.fromJson(slide, Slide.class));
        }
        return slides;
    }

    /** A category slide opens its category; an item slide opens its item (in its category if set). */
    @Override
    public void onSlideClicked(Slide slide) {
        if (!(view instanceof SlideActionListener)) {
            return;
        }
        SlideActionListener actions = (SlideActionListener) view;
        Slide.Attributes attributes = slide.getAttributes();
        boolean hasCategory = attributes.categoryId != null && !attributes.categoryId.isEmpty();
        if ("category".equals(attributes.actionType) && hasCategory) {
            actions.openCategoryById(attributes.categoryId);
        } else if (("item".equals(attributes.actionType) || "product".equals(attributes.actionType))
                && attributes.itemId != null && !attributes.itemId.isEmpty()) {
            if (hasCategory) {
                actions.openSlideMenuItem(attributes.categoryId, attributes.itemId);
            } else {
                actions.openMenuItem(attributes.itemId);
            }
        }
    }
}
