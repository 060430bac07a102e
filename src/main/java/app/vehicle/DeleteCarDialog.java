/*
 * Asks the user to confirm deleting a vehicle and reports the answer through DeleteCarListener.
 * Texts come from AppSession translations, and onStart makes the window full width with a
 * transparent background. Delete calls onConfirm, while the cancel button, cancellation and any
 * dismissal all call onClose. The listener must be set before the dialog is shown and must cope
 * with onClose arriving more than once for one closing.
 */
package app.vehicle;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tomaxburger.android.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import session.AppSession;

public class DeleteCarDialog extends DialogFragment {

    /**
     * Set by the caller before the dialog is shown; every click and close callback calls it
     * directly.
     */
    public DeleteCarListener listener;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and window setup is
        // skipped then.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


            TypedValue typedValue = new TypedValue();
            dialog.getWindow().addFlags(Integer.MIN_VALUE); dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which is why
        // this comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_delete_car, container, false);


        TextView deleteButton = (TextView) view.findViewById(R.id.delete);
        TextView cancelButton = (TextView) view.findViewById(R.id.cancel);
        TextView text_desc = (TextView) view.findViewById(R.id.label_desc);
        TextView delete_car = (TextView) view.findViewById(org.koin.android.R.id.title);

        // Each translate call passes a key and the default text to use for it.
        text_desc.setText(AppSession.getInstance().translate("delete_vehicle_message", "Are you sure you want to delete this vehicle? We won’t be able to undo this action."));
        delete_car.setText(AppSession.getInstance().translate("delete_this_vehicle", "Delete this vehicle?"));

        // Button labels are upper-cased after translation, so translated text also appears in
        // capitals.
        deleteButton.setText(AppSession.getInstance().translate("delete", "DELETE").toUpperCase());
        cancelButton.setText(AppSession.getInstance().translate("cancel","CANCEL").toUpperCase());

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only notifies the listener; closing the dialog is left to the
                // listener.
                listener.onConfirm();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        // A cancel is followed by a dismiss, so one back press or outside touch can send onClose
        // twice.
        listener.onClose();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onClose();
    }


    /**
     * Callbacks the host implements to learn the user's choice.
     */
    public interface DeleteCarListener {
        void onConfirm();
        void onClose();
    }

}
