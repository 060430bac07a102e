/*
 * Lists the calls its presenter makes back into the cars screen: setup, whole lists of cars,
 * colours and makers, and single-row changes addressed by list position.
 */
package cardetails;

import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;

import java.util.List;

/** The curbside cars screen as its presenter sees it (com.ixravel.curbside.CurbsideFragment). */
public interface CarDetailsView {
    void setPresenter(Object presenter);

    void setupViews();

    void setupTranslations();

    void setupFonts();

    void showCars(List<? extends CustomerCar> cars);

    void showColors(List<String> colors);

    void showMakers(List<? extends CarMaker> makers);

    void addCar(CustomerCar car);

    /**
     * position is the one given to the presenter's edit or delete call.
     */
    void updateCar(CustomerCar car, int position);

    void removeCar(int position);

    void showError(String error);
}
