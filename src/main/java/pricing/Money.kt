package pricing

import java.util.Locale

/** An amount of money in a currency; its locale gives the separators the amount is written with. */
class Money(val amount: Double, val currency: String, val locale: Locale)
