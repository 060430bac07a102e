/*
 * Opens the country picker for the hosting activity and replaces any picker it already shows. The
 * activity's countriesDialog field is shared state. This listener dismisses it and then overwrites
 * it. The new dialog gets a CountrySelectionListener as its callback, and that listener dismisses
 * the dialog later.
 */
package app.main.listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.ixravel.country.CountriesDialogFragment;
import com.ixravel.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CountryPickerClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Passed unchanged to CountriesDialogFragment.newInstance when the picker is built.
     */
    public final int index;

    public CountryPickerClickListener(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int i = this.index;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        DialogFragment dialogFragment = mainActivity.countriesDialog;
        // The old dialog is dismissed first because the field is overwritten next, and the old
        // dialog could no longer be reached to close it.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        mainActivity.countriesDialog = CountriesDialogFragment.newInstance(new CountrySelectionListener(mainActivity), i);
        DialogFragment dialogFragment2 = mainActivity.countriesDialog;
        if (dialogFragment2 != null) {
            dialogFragment2.show(mainActivity.getSupportFragmentManager(), "CountriesDialogFragment");
        }
    }
}
