package cart.listeners;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.ixravel.cart.views.CartFragment;

import java.util.Date;

/** The schedule panel's time picker: the turned-to time becomes the cart's picked time. */
public final class DateChangeListener implements SingleDateAndTimePicker.OnDateChangedListener {
    public final CartFragment fragment;

    public DateChangeListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(String displayed, Date date) {
        fragment.pickedDate = date;
    }
}
