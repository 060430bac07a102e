package com.ixravel.curbside.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;

import java.util.List;

import session.AppSession;

/** Picks a car maker from the list, or takes another maker's name typed under OTHER. */
public class CarMakerDialog extends DialogFragment {
    public interface Listener {
        /** A maker from the list (customName null) or a typed name (maker null). */
        void onMakerSelected(CarMaker maker, String customName);

        void onClose();
    }

    public List<CarMaker> makers;
    public Listener listener;
    /** The typed maker's name and its confirm button. */
    public EditText customMakerInput;
    public Button customMakerConfirm;
    /** Named by app.clicklisteners (a maker list whose last row shows the typed-name views); this dialog has none. */
    public View customMakerHeader;
    public View customMakerField;
    public View customMakerHint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (CarMaker maker : makers) {
            Button button = new Button(inflater.getContext());
            button.setText(maker.attributes.name);
            button.setOnClickListener(v -> listener.onMakerSelected(maker, null));
            list.addView(button);
        }
        customMakerInput = new EditText(inflater.getContext());
        customMakerInput.setHint(AppSession.getInstance().getTranslations("other_maker", "Other maker"));
        customMakerConfirm = new Button(inflater.getContext());
        customMakerConfirm.setText(AppSession.getInstance().getTranslations("confirm_caps", "CONFIRM"));
        customMakerConfirm.setOnClickListener(v -> {
            String name = customMakerInput.getText().toString().trim();
            if (!name.isEmpty()) {
                listener.onMakerSelected(null, name);
            }
        });
        list.addView(customMakerInput);
        list.addView(customMakerConfirm);
        return list;
    }
}
