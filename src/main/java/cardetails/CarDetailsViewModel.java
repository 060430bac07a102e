package cardetails;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The curbside cars screen's navigation arguments: curbside (true when opened for a curbside order). */
public final class CarDetailsViewModel implements NavArgs {
    private final boolean curbside;

    public CarDetailsViewModel(boolean curbside) {
        this.curbside = curbside;
    }

    public static CarDetailsViewModel fromBundle(Bundle bundle) {
        bundle.setClassLoader(CarDetailsViewModel.class.getClassLoader());
        return new CarDetailsViewModel(bundle.getBoolean("curbside", false));
    }

    public boolean getCurbside() {
        return curbside;
    }
}
