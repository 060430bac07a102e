/*
 * Shows a table-number prompt styled with the session's translations and primary color, and passes
 * what the customer types, together with storeId, to the order presenter. Both public fields must
 * be set before the confirm button is tapped.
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

import com.tomaxburger.android.R;

import order.OrderPresenter;
import session.AppSession;

/** Asks a dine-in customer for the table number at a store that wants it. */
public class DineInTableNumberDialogFragment extends DialogFragment {
    public OrderPresenter presenter;
    public String storeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_table_number, container, false);
        AppSession session = AppSession.getInstance();
        EditText tableNumber = view.findViewById(R.id.table_number);
        Button confirm = view.findViewById(R.id.confirm);
        ((TextView) view.findViewById(R.id.title)).setText(session.getTranslation("table_number_caps", "TABLE NUMBER"));
        tableNumber.setHint(session.getTranslation("enter_table_number", "Please enter your table number"));
        confirm.setText(session.getTranslation("confirm_caps", "CONFIRM"));
        confirm.setBackgroundColor(Color.parseColor(session.getPrimaryColor()));
        // The dialog closes only when the trimmed entry is non-empty, but setTableNumber is called
        // on every tap and receives the untrimmed text, so blank or padded input reaches the
        // presenter as well.
        confirm.setOnClickListener(v -> {
            if (!tableNumber.getText().toString().trim().isEmpty()) {
                dismiss();
            }
            presenter.setTableNumber(storeId, tableNumber.getText().toString());
        });
        return view;
    }
}
