/*
 * Builds the edit form in code: a row of colour swatches, one button per maker, a summary line
 * with the chosen colour and maker, a plate field and SAVE. Every choice is written into a fresh
 * copy of the car, so the passed car is not changed here; SAVE hands that copy to the listener.
 * colors, makers, car and listener must all be set before the view is created.
 */
package com.ixravel.curbside.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCarAttributes;

import java.util.List;

import session.AppSession;
import utils.ContextUtil;

/** Changes a car's colour, maker and plate; SAVE hands the changed car to the listener. */
public class EditCarDialog extends DialogFragment {
    public interface Listener {
        void onCarEdited(CustomerCar car);

        void onClose();
    }

    public Listener listener;
    public List<String> colors;
    public List<CarMaker> makers;
    public CustomerCar car;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The copy carries the id, colour, maker id, typed maker name and, on SAVE, the plate; any
        // other attribute stays unset in it.
        CustomerCar edited = new CustomerCar();
        edited.id = car.id;
        edited.attributes = new CustomerCarAttributes();
        edited.attributes.color = car.attributes.color;
        edited.attributes.carMakerId = car.attributes.carMakerId;
        // A name is kept only for a typed maker (no id). When carMakerId is set, the copy's name
        // is null and the id alone identifies the maker.
        edited.attributes.carMakerName = car.attributes.carMakerId == null ? car.attributes.carMakerName : null;
        // A one-element array, because lambdas may capture only effectively final locals but must
        // change the maker name shown in the summary.
        String[] makerName = {car.attributes.carMakerName};
        LinearLayout form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        TextView chosen = new TextView(inflater.getContext());
        LinearLayout swatches = new LinearLayout(inflater.getContext());
        // Square 32dp swatches, converted to pixels for the screen density.
        int size = ContextUtil.dpToPx(inflater.getContext(), 32);
        for (String color : colors) {
            View swatch = new View(inflater.getContext());
            swatch.setBackground(ContextUtil.createColorDrawable("#" + color.replace("#", "")));
            swatch.setTag(color);
            // A swatch tap sets the copy's colour and redraws the summary with the current maker
            // name.
            swatch.setOnClickListener(v -> {
                edited.attributes.color = color;
                chosen.setText(color + " " + (makerName[0] == null ? "" : makerName[0]));
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        form.addView(swatches);
        for (CarMaker maker : makers) {
            Button button = new Button(inflater.getContext());
            button.setText(maker.attributes.name);
            // Picking a listed maker sets its id and clears any typed name, so the copy names
            // exactly one maker.
            button.setOnClickListener(v -> {
                edited.attributes.carMakerId = maker.id;
                edited.attributes.carMakerName = null;
                makerName[0] = maker.attributes.name;
                chosen.setText(edited.attributes.color + " " + maker.attributes.name);
            });
            form.addView(button);
        }
        // The first summary uses the car's colour and stored name; with no name, the text ends in
        // a space.
        chosen.setText(edited.attributes.color + " " + (car.attributes.carMakerName == null ? "" : car.attributes.carMakerName));
        form.addView(chosen);
        EditText plate = new EditText(inflater.getContext());
        plate.setText(car.attributes.plateNumber);
        plate.setHint(AppSession.getInstance().getTranslations("plate_number_optional", "Plate Number (Optional)"));
        form.addView(plate);
        Button save = new Button(inflater.getContext());
        save.setText(AppSession.getInstance().getTranslations("save_caps", "SAVE"));
        save.setOnClickListener(v -> {
            String text = plate.getText().toString().trim();
            // A blank or whitespace-only plate is saved as null; "  AB12 " is saved as "AB12".
            edited.attributes.plateNumber = text.isEmpty() ? null : text;
            // Nothing here dismisses the dialog; that is left to the listener.
            listener.onCarEdited(edited);
        });
        form.addView(save);
        return form;
    }
}
