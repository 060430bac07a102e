package cardetails;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;

import java.util.List;

import app.ui2.Startable;

/** The signed-in customer's cars, and the colours and makers a car is described with. */
public interface CarDetailsPresenter extends Startable {
    /** Reads the colours; show has the screen open the colour picker with them. */
    void loadColors(boolean show);

    /** Reads the makers; show has the screen open the maker picker with them. */
    void loadMakers(boolean show);

    void loadCars();

    /** The colours read so far, as "#RRGGBB". */
    List<String> getColors();

    List<CarMaker> getMakers();

    /** Saves a new car: color, car-maker-id or car-maker-name, and plate-number when given. */
    void addCar(JsonObject car);

    void editCar(String carId, JsonObject car, int position);

    void deleteCar(String carId, int position);
}
