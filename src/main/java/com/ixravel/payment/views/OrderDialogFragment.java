package com.ixravel.payment.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tomaxburger.android.R;

import session.AppSession;

/** Tells the customer the order is scheduled (true) or will be prepared as soon as possible (false). */
public final class OrderDialogFragment extends DialogFragment {
    public OrderDialogFragment() {
        this(false);
    }

    /** Kept in the arguments, which a dialog that the system makes again gets back. */
    public OrderDialogFragment(boolean scheduled) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("scheduled", scheduled);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_order, container, false);
        ((TextView) root.findViewById(R.id.order_dialog_message)).setText(requireArguments().getBoolean("scheduled")
                ? AppSession.getInstance().getTranslation("order_scheduled_successfully", "Your order has been scheduled")
                : AppSession.getInstance().getTranslation("order_asap", "Your order will be prepared as soon as possible"));
        TextView ok = root.findViewById(R.id.order_dialog_ok);
        ok.setText(AppSession.getInstance().getTranslation("ok", "OK"));
        ok.setOnClickListener(v -> dismiss());
        return root;
    }
}
