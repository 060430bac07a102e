/*
 * On every chronometer tick, copies the chronometer's displayed text into the order screen's timer
 * label. If the fragment's binding has never been set, the tick throws an uninitialised-property
 * exception. A null chronometer writes the four letters null.
 */
package app.order;

import android.widget.Chronometer;

import databinding.FragmentOrderBinding;
import kotlin.jvm.internal.Intrinsics;

import com.ixravel.history.views.OrderFragment;

public final class ElapsedTimeTickListener implements Chronometer.OnChronometerTickListener {

    public final OrderFragment fragment;

    public ElapsedTimeTickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        OrderFragment orderFragment = this.fragment;
        Intrinsics.checkNotNullParameter(orderFragment, "this$0");
        FragmentOrderBinding fragmentOrderBinding = orderFragment.binding;
        if (fragmentOrderBinding != null) {
            CharSequence charSequence = null;
            // String.valueOf turns a null CharSequence into the text null.
            if (chronometer != null) charSequence = chronometer.getText();
            fragmentOrderBinding.timerText.setText(String.valueOf(charSequence));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
