/*
 * Order countdown shown through the fragment's binding, ticking once a second. Each tick writes
 * the remaining time as two-digit minutes and seconds with localized digits, and from three
 * minutes left it switches the text to the amber colour and background. When time runs out it
 * turns the text red and starts the chronometer from zero, formatted with a minus sign and watched
 * by an ElapsedTimeTickListener, to show how late the order is. A binding that is still null
 * throws on every access.
 */
package app.order;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.ixravel.history.views.OrderFragment;
import com.tomaxburger.android.R;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;

import databinding.FragmentOrderBinding;

import utils.LocaleManager;
import common.PriceFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class OrderCountdownTimer extends CountDownTimer {
    public final OrderFragment fragment;

    @Override
    public final void onFinish() {
        // The finish styling needs the activity and context, which requireActivity and
        // requireContext would throw without, so it is skipped when the fragment has no activity.
        if(fragment.getActivity() != null) {
            FragmentOrderBinding fragmentOrderBinding = fragment.binding;
            if (fragmentOrderBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragmentOrderBinding.countdownText.setTextColor(fragment.requireActivity().getResources().getColor(R.color.red));
            FragmentOrderBinding fragmentOrderBinding2 = fragment.binding;
            if (fragmentOrderBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view = fragmentOrderBinding2.countdownText;
            Context requireContext = fragment.requireContext();
            int red = R.drawable.bg_countdown_timer_red;
            view.setBackground(ContextCompat.getDrawable(requireContext, red));
            FragmentOrderBinding fragmentOrderBinding3 = fragment.binding;
            if (fragmentOrderBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Elapsed time past the deadline is shown with a minus sign on the reading side
            fragmentOrderBinding3.chronometer.setFormat(LocaleManager.getInstance().isRtl() ? "-%s" : "%s-");
            FragmentOrderBinding fragmentOrderBinding4 = fragment.binding;
            if (fragmentOrderBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Setting the base to the current elapsed-realtime makes the chronometer start at zero
            // at the moment the deadline passes.
            fragmentOrderBinding4.chronometer.setBase(SystemClock.elapsedRealtime());
            FragmentOrderBinding fragmentOrderBinding5 = fragment.binding;
            if (fragmentOrderBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragmentOrderBinding5.chronometer.start();
            FragmentOrderBinding fragmentOrderBinding6 = fragment.binding;
            if (fragmentOrderBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragmentOrderBinding6.chronometer.setOnChronometerTickListener(new ElapsedTimeTickListener(fragment));
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        TextView textView;
        String str;
        FragmentOrderBinding fragmentOrderBinding = fragment.binding;
        if (fragmentOrderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView2 = fragmentOrderBinding.countdownText;
        // Minutes and seconds are split: with 125000 ms left, minutes is 2 and seconds is 125
        // minus 120, so 5; after padding the text is 02:05. Minutes of 100 or more keep all their
        // digits, since only single digits are padded.
        if (millisUntilFinished > 0) {
            // Arrays.copyOf only copies the one-element argument array; the format is plain %d in
            // the default locale, and localizeNumber converts the digits afterwards.
            String mins = String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))}, 1));
            String secs = String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))}, 1));
            if (secs.length() == 1) {
                secs = "0" + secs;
            }
            if (mins.length() == 1) {
                mins = "0" + mins;
            }
            textView = textView2;
            str = PriceFormatter.localizeNumber(mins) + ":" + PriceFormatter.localizeNumber(secs);
        } else {
            textView = textView2;
            str = PriceFormatter.localizeNumber("00") + ":" + PriceFormatter.localizeNumber("00");
        }
        // The text update has no activity check; only the warning styling below is guarded.
        textView.setText(str);
        // Switch to the warning style during the last three minutes
        if ((millisUntilFinished <= 180000L) && fragment.getActivity() != null) {
            FragmentOrderBinding fragmentOrderBinding2 = fragment.binding;
            if (fragmentOrderBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // This runs on every tick inside the last three minutes, so the amber style is
            // reapplied each second rather than once.
            fragmentOrderBinding2.countdownText.setTextColor(fragment.requireActivity().getResources().getColor(R.color.amber));
            FragmentOrderBinding fragmentOrderBinding3 = fragment.binding;
            if (fragmentOrderBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view = fragmentOrderBinding3.countdownText;
            Context requireContext = fragment.requireContext();
            int yellow = R.drawable.bg_countdown_timer_amber;
            view.setBackground(ContextCompat.getDrawable(requireContext, yellow));
        }
    }


    public OrderCountdownTimer(long millisInFuture, OrderFragment fragment) {
        // Passes a 1000 ms tick interval to CountDownTimer; millisInFuture is the whole countdown
        // length.
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }
}
