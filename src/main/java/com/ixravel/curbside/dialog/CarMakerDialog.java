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
        EditText other = new EditText(inflater.getContext());
        other.setHint(AppSession.getInstance().getTranslations("other_maker", "Other maker"));
        Button confirm = new Button(inflater.getContext());
        confirm.setText(AppSession.getInstance().getTranslations("confirm_caps", "CONFIRM"));
        confirm.setOnClickListener(v -> {
            String name = other.getText().toString().trim();
            if (!name.isEmpty()) {
                listener.onMakerSelected(null, name);
            }
        });
        list.addView(other);
        list.addView(confirm);
        return list;
    }
}
