/*
 * Builds the add-address dialog from translated labels and the session's primary color, optionally
 * prefilled from an existing address, and sends the typed values to the order presenter on save.
 * presenter must be set before the save button is tapped. session.getPrimaryColor must return a
 * string that Color.parseColor accepts, or the view fails to build.
 */
package com.ixravel.order.views;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixravel.solosdk.api.models.objects.Address;
import com.tomaxburger.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import order.OrderPresenter;
import session.AppSession;

/** Adds a delivery address for the customer: a name to bookmark it under, the line and a note. */
public class BookmarkAddressDialogFragment extends DialogFragment {
    public OrderPresenter presenter;
    /** An address to start from (its line and note), or null for a new one. */
    public Address address;
    /** Runs when the address is sent. */
    public Function0<Unit> onConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bookmark_address, container, false);
        AppSession session = AppSession.getInstance();
        EditText name = view.findViewById(R.id.name);
        EditText line = view.findViewById(R.id.line);
        EditText instructions = view.findViewById(R.id.instructions);
        Button save = view.findViewById(R.id.save);
        ((TextView) view.findViewById(R.id.title)).setText(session.getTranslation("add_new_address_caps", "ADD NEW ADDRESS"));
        name.setHint(session.getTranslation("address_name", "Name (Home, Work)"));
        line.setHint(session.getTranslation("address", "Address"));
        instructions.setHint(session.getTranslation("note_to_driver", "Note to driver"));
        save.setText(session.getTranslation("save_caps", "SAVE"));
        save.setBackgroundColor(Color.parseColor(session.getPrimaryColor()));
        // Only the line and note are copied from the starting address; the name field always
        // starts empty.
        if (address != null) {
            line.setText(address.attributes.line1);
            instructions.setText(address.attributes.instructions);
        }
        // onConfirm runs before saveAddress, so the callback fires before the request is made; all
        // three values are trimmed and sent even when empty, and the dialog is not dismissed here.
        save.setOnClickListener(v -> {
            if (onConfirm != null) {
                onConfirm.invoke();
            }
            presenter.saveAddress(name.getText().toString().trim(), line.getText().toString().trim(), instructions.getText().toString().trim());
        });
        return view;
    }
}
