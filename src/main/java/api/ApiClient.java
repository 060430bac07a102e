package api;

import com.ixravel.solosdk.api.handlers.ApplicationsHandler;
import com.ixravel.solosdk.api.handlers.CmsHandler;
import com.ixravel.solosdk.api.handlers.ConceptsHandler;
import com.ixravel.solosdk.api.handlers.TranslationsHandler;

import base.BaseApiCall;
import core.ServiceLocator;
import core.SoloConfig;
import network.ApiCallback;

/** The app's calls to the backend, over the solosdk handlers; answers arrive on the main thread. */
public class ApiClient extends BaseApiCall {
    private static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    /** The application with its concept and popup. */
    public void fetchApplication(ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(ApplicationsHandler.class).getApplication(SoloConfig.instance.getLangId()), callback);
    }

    public void fetchConceptSettings(String conceptId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(ConceptsHandler.class).getConceptSettings(conceptId, SoloConfig.instance.getLangId()), callback);
    }

    public void fetchTranslations(ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(TranslationsHandler.class).getTranslations(SoloConfig.instance.getLangId()), callback);
    }

    /** The cms sliders (id and label of each). */
    public void fetchSliders(ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CmsHandler.class).getSliders(SoloConfig.instance.getLangId()), callback);
    }

    /** The slides of one cms slider, in display order. */
    public void fetchSlides(String sliderId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CmsHandler.class).getSlider(sliderId, SoloConfig.instance.getLangId()), callback);
    }
}
