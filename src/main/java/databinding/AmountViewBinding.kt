package databinding

import android.view.View
import android.widget.TextView

/** The views of amount_view (AmountTextView): the amount in the middle, the currency before or after it. */
class AmountViewBinding(
        val endSpace: View,
        val endText: TextView,
        val midText: TextView,
        val startSpace: View,
        val startText: TextView
)
