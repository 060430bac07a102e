package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.ixravel.curbside.CurbsideFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;

import session.AppSession;

/**
 * Clicks by kind: 3 confirms the car chosen on the curbside cars screen (the session keeps it and
 * the previous screen gets the result); 16 closes a dialog.
 */
public final class ActionRunnable implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            CurbsideFragment fragment = (CurbsideFragment) target;
            for (Object car : fragment.cars) {
                if (((CustomerCar) car).id.equals(fragment.adapter.selectedCarId)) {
                    AppSession.getInstance().setCustomerCar((CustomerCar) car);
                    Bundle result = new Bundle();
                    result.putBoolean("curbside", true);
                    fragment.getParentFragmentManager().setFragmentResult(OrderTypeFragment.RESULT_KEY, result);
                    NavHostFragment.findNavController(fragment).popBackStack();
                    return;
                }
            }
        } else {
            ((Dialog) target).dismiss();
        }
    }
}
