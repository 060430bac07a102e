/*
 * Loads and edits the signed-in customer's cars through ApiClient and reports each result to the
 * CarDetailsView it was built with. Every call is asynchronous: on success the response text is
 * parsed as JSON with a "data" member and the cars, colours or makers found there go to the view,
 * while a failure goes to the view's showError. Colours and makers are also kept in lists that the
 * getters expose.
 */
package cardetails;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import common.AppConfig;
import network.ApiCallback;
import session.AppSession;

/** The curbside cars screen's presenter over the backend's car endpoints. */
public class CarDetailsPresenterImpl implements CarDetailsPresenter {
    /**
     * One shared Gson turns each JSON resource into a CarMaker or CustomerCar.
     */
    private static final Gson GSON = new Gson();

    private final CarDetailsView view;
    /**
     * Cleared and refilled on each successful load, never appended across loads; the getters
     * return these same lists, so a caller holding one sees later reloads.
     */
    private final List<String> colors = new ArrayList<>();
    private final List<CarMaker> makers = new ArrayList<>();

    public CarDetailsPresenterImpl(CarDetailsView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupTranslations();
        view.setupFonts();
    }

    @Override
    public void loadColors(final boolean show) {
        ApiClient.getInstance().fetchCarColors(new Answer() {
            @Override
            public void onSuccess(Object response) {
                colors.clear();
                // Each resource carries its colour at attributes.hex; data
                // [{"attributes":{"hex":"#1A2B3C"}}] leaves colors as ["#1A2B3C"].
                for (JsonElement resource : data(response)) {
                    colors.add(resource.getAsJsonObject().getAsJsonObject("attributes").get("hex").getAsString());
                }
                if (show) {
                    view.showColors(colors);
                }
            }
        });
    }

    @Override
    public void loadMakers(final boolean show) {
        ApiClient.getInstance().fetchCarMakers(new Answer() {
            @Override
            public void onSuccess(Object response) {
                makers.clear();
                for (JsonElement resource : data(response)) {
                    makers.add(GSON.fromJson(resource, CarMaker.class));
                }
                if (show) {
                    view.showMakers(makers);
                }
            }
        });
    }

    @Override
    public void loadCars() {
        ApiClient.getInstance().fetchCars(customerId(), new Answer() {
            @Override
            public void onSuccess(Object response) {
                List<CustomerCar> cars = new ArrayList<>();
                for (JsonElement resource : data(response)) {
                    cars.add(GSON.fromJson(resource, CustomerCar.class));
                }
                view.showCars(cars);
            }
        });
    }

    @Override
    public List<String> getColors() {
        return colors;
    }

    @Override
    public List<CarMaker> getMakers() {
        return makers;
    }

    @Override
    public void addCar(JsonObject car) {
        ApiClient.getInstance().addCar(customerId(), car, new Answer() {
            @Override
            public void onSuccess(Object response) {
                view.addCar(car(response));
            }
        });
    }

    @Override
    public void editCar(String carId, JsonObject car, final int position) {
        ApiClient.getInstance().updateCar(customerId(), carId, car, new Answer() {
            @Override
            public void onSuccess(Object response) {
                // position is the row the caller edited; the car the backend returns, not the sent
                // fields, fills that row.
                view.updateCar(car(response), position);
            }
        });
    }

    @Override
    public void deleteCar(String carId, final int position) {
        ApiClient.getInstance().deleteCar(customerId(), carId, new Answer() {
            @Override
            public void onSuccess(Object response) {
                view.removeCar(position);
            }
        });
    }

    /**
     * An empty id is used when nobody is signed in; the request is still sent.
     */
    private static String customerId() {
        return AppConfig.INSTANCE.isLoggedIn() ? AppConfig.INSTANCE.getUser().getId() : "";
    }

    /**
     * Reads a single car object from the response's data member, the shape add and update answers
     * have here.
     */
    private static CustomerCar car(Object response) {
        return GSON.fromJson(JsonParser.parseString((String) response).getAsJsonObject().get("data"), CustomerCar.class);
    }

    /**
     * Expects the response as a JSON String whose data member is an array.
     */
    private static Iterable<JsonElement> data(Object response) {
        return JsonParser.parseString((String) response).getAsJsonObject().getAsJsonArray("data");
    }

    /** A backend call whose failure the screen shows with the backend's message. */
    private abstract class Answer implements ApiCallback {
        @Override
        public void onError(Object error) {
            String detail = ApiCallback.detail(error);
            // The backend's detail text when ApiCallback.detail finds one, otherwise the
            // translated generic message.
            view.showError(detail != null ? detail : AppSession.getInstance().getTranslation("error_occurred", "An error occurred"));
        }
    }
}
