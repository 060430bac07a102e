package app.signin;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ixravel.solosdk.api.models.objects.AllowedCountries;

import java.util.List;

/** The sign-in screen's dial code picker: one row per allowed country, showing its dial code. */
public class CountryAdapter extends ArrayAdapter<String> {
    public CountryAdapter(Context context, List<AllowedCountries> countries) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (AllowedCountries country : countries) {
            add(country.dialCode);
        }
    }
}
