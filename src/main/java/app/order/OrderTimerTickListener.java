/*
 * Mirrors a chronometer's text onto the order fragment's timer label on each tick, doing the same
 * job as ElapsedTimeTickListener with the binding checked first.
 */
package app.order;

import android.widget.Chronometer;

import databinding.FragmentOrderBinding;
import kotlin.jvm.internal.Intrinsics;

import com.ixravel.history.views.OrderFragment;

public final class OrderTimerTickListener implements Chronometer.OnChronometerTickListener {
    public final OrderFragment fragment;

    public OrderTimerTickListener(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        OrderFragment orderFragment = this.fragment;
        Intrinsics.checkNotNullParameter(orderFragment, "this$0");
        FragmentOrderBinding orderBinding = orderFragment.binding;
        // A binding that was never set throws an uninitialised-property exception rather than
        // skipping the tick.
        if (orderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            // A null chronometer leaves text null, which String.valueOf renders as the word null.
            CharSequence text = null;
            if (chronometer != null) {
                text = chronometer.getText();
            }

            orderBinding.timerText.setText(String.valueOf(text));
        }
    }
}
