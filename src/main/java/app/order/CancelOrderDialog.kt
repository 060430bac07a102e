/*
 * Shows a dialog asking whether to cancel an order and reports the choice to a host that
 * implements OnAction. onAttach picks the host, onCreateView inflates the layout and checks that
 * every needed view exists, and onViewCreated fills the texts and wires the two buttons. onStart
 * then stretches the window to full width with a transparent background. The listener is cleared
 * in onDestroy, so the dialog keeps no reference to its host after that.
 */
package app.order

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import com.google.android.material.card.MaterialCardView
import com.tomaxburger.android.R
import session.AppSession

class CancelOrderDialog : DialogFragment() {

    @JvmField
    var listener: OnAction? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting Activity takes precedence over the parent fragment. If neither implements
        // OnAction, both buttons still dismiss the dialog but notify nobody.
        listener = when {
            context is OnAction -> context
            parentFragment is OnAction -> parentFragment as OnAction
            else -> null
        }
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Full width with wrap-content height lets the layout span the screen at its own
            // height, and the transparent background leaves only the layout's views visible.
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            val typedValue = TypedValue()
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // typedValue is never filled, so its data is 0 and the status bar color is set to 0,
            // which is fully transparent.
            window!!.statusBarColor = typedValue.data
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestWindowFeature has to run before the dialog sets its content, so the title bar is
        // removed here rather than in onStart.
        dialog?.run { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        val view = inflater.inflate(R.layout.dialog_cancel_order, container, false)
        // every view the dialog relies on must be present in the layout
        val missingId = when {
            view.findViewById<TextView>(R.id.btn_back) == null -> R.id.btn_back
            view.findViewById<TextView>(R.id.btn_cancel) == null -> R.id.btn_cancel
            view.findViewById<MaterialCardView>(R.id.card) == null -> R.id.card
            view.findViewById<Guideline>(R.id.center) == null -> R.id.center
            view.findViewById<ConstraintLayout>(R.id.content) == null -> R.id.content
            view.findViewById<TextView>(R.id.label_desc) == null -> R.id.label_desc
            view.findViewById<TextView>(R.id.title) == null -> R.id.title
            else -> return view as ConstraintLayout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnYes = view.requireViewById<TextView>(R.id.btn_cancel)
        val btnBack = view.requireViewById<TextView>(R.id.btn_back)

        val title = view.requireViewById<TextView>(R.id.title)
        val mDescription = view.requireViewById<TextView>(R.id.label_desc)

        // Each text comes from AppSession.getTranslation, given a key and an English fallback as
        // the second argument.
        title.text = AppSession.getInstance().getTranslation("cancel_order", "CANCEL ORDER")
        mDescription.text = AppSession.getInstance().getTranslation(
            "are_you_sure_you_want_to_cancel",
            "Are you sure you want to cancel this order? This can't be undone."
        )
        btnBack.text = AppSession.getInstance().getTranslation("back", "Back")
        btnYes.text = AppSession.getInstance().getTranslation("yes_cancel", "Yes, cancel")

        // Confirm notifies before dismissing, while Back dismisses first and then notifies. The
        // listener is read at click time, so once onDestroy has cleared it the call is skipped.
        btnYes.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }

        btnBack.setOnClickListener {
            dismiss()
            listener?.onDismiss()
        }
    }

    companion object {
        const val defaultCode = 0

    }

    interface OnAction {
        fun onConfirm()
        fun onDismiss()
    }
}
