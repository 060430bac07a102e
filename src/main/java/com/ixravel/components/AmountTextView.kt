/*
 * A compound view that shows a money amount with a currency label placed either before or after
 * the number. The constructor inflates amount_view, binds five required child views, and applies
 * text sizes and colors from the AmountTextView styled attributes. Each assignment to amount
 * formats the number using the session concept's decimal places and the amount's own locale. The
 * concept's currency format then decides which side label holds the symbol or code, and the other
 * label and its spacer are hidden.
 */
package com.ixravel.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixravel.solosdk.api.models.objects.Concept.CurrencyFormat
import com.tomaxburger.android.R
import pricing.Money
import databinding.AmountViewBinding
import session.AppSession
import utils.LocaleManager
import common.PriceFormatter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AmountTextView : ConstraintLayout {

    /**
     * Fetched once at construction; it supplies the decimal places, currency format, symbol and
     * code that the amount setter uses.
     */
    val concept = AppSession.getInstance().getConcept()
    private val binding: AmountViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false and then added, so the layout's root becomes the single
        // child of this ConstraintLayout.
        val view = inflater.inflate(R.layout.amount_view, this, false)
        addView(view)

        // Looks up a view the layout must contain and fails with its resource name when it is missing
        fun <T : View> findRequired(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every child is looked up eagerly, so a layout missing any of these IDs fails here at
        // construction rather than later when amount is set.
        binding = AmountViewBinding(
                endSpace = findRequired<View>(R.id.endSpace),
                endText = findRequired<TextView>(R.id.endText),
                midText = findRequired<TextView>(R.id.midText),
                startSpace = findRequired<View>(R.id.startSpace),
                startText = findRequired<TextView>(R.id.startText)
        )

        // Attributes are read by their index within the styleable array
        val a = context.obtainStyledAttributes(attrs, R.styleable.AmountTextView, 0, 0)
        // getDimension returns pixels, hence COMPLEX_UNIT_PX; index 2 sizes the main number, with
        // a fallback of 26 px.
        binding.midText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(2, 26f))
        // The start and end labels share one size, read from index 4 with an 18 px fallback.
        val size = a.getDimension(4, 18f)
        binding.endText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        binding.startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

        binding.midText.setTextColor(a.getColor(1, Color.BLACK))
        // Both side labels take their color from index 3, while the number uses index 1; all fall
        // back to black.
        binding.startText.setTextColor(a.getColor(3, Color.BLACK))
        binding.endText.setTextColor(a.getColor(3, Color.BLACK))

        a.recycle()
    }

    /**
     * A Kotlin property initializer sets the backing field without running the setter, so nothing
     * is formatted or shown until amount is first assigned.
     */
    var amount: Money = Money(0.0, "SR", Locale(LocaleManager.getInstance().getLanguage()))
        set(value) {
            field = value
            val symbols = DecimalFormatSymbols(value.locale)
            // With 2 decimal places the template is "#,##0.00", so 1234.5 becomes "1,234.50" (or
            // "1.234,50" with German symbols); with 0 it is "#", which drops grouping and rounds
            // half-even, turning 1234.5 into 1234.
            val template = if(concept.decimalPlaces > 0) "#,##0." + "0".repeat(concept.decimalPlaces) else "#"
            val decimalFormat = DecimalFormat(template, symbols)
            val formattedText = decimalFormat.format(value.amount)
            binding.midText.text = PriceFormatter.localizeNumber(formattedText)

            // Currency formats outside these four leave both labels exactly as they were.
            when (concept.currencyFormat) {
                CurrencyFormat.amountCurrencyCode, CurrencyFormat.amountCurrencySymbol -> {
                    binding.startText.visibility = View.GONE
                    binding.startSpace.visibility = View.GONE
                    binding.endText.text = when (concept.currencyFormat) {
                        CurrencyFormat.amountCurrencySymbol -> concept.currencySymbol
                        CurrencyFormat.amountCurrencyCode -> concept.currencyCode
                        else -> ""
                    }
                }
                CurrencyFormat.currencySymbolAmount, CurrencyFormat.currencyCodeAmount -> {
                    binding.endText.visibility = View.GONE
                    binding.endSpace.visibility = View.GONE
                    binding.startText.text = when (concept.currencyFormat) {
                        CurrencyFormat.currencySymbolAmount -> concept.currencySymbol
                        CurrencyFormat.currencyCodeAmount -> concept.currencyCode
                        else -> ""
                    }
                }
            }
        }
}
