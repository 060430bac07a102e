/*
 * Displays a full-screen popup built from a Popup passed in the arguments under "POPUP", with an
 * optional label, image and action button, and reports button presses to a Listener host. onCreate
 * reads the Popup, onCreateView inflates the binding with a theme chosen from the session's main
 * color, and onViewCreated fills the views and wires the clicks. The binding exists only between
 * onCreateView and onDestroy, and getBinding throws if it is used outside that window. The action
 * button never dismisses the popup, and Close dismisses it only when a listener is set.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import binding.PopupBinding
import coil.load
import com.tomaxburger.android.R
import session.AppSession

class PopupFragment : DialogFragment() {

    var listener: Listener? = null
    lateinit var popup: Popup
    var binding: PopupBinding? = null
    val getBinding get() = binding ?: throw Error("binding should not be null")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Strips "#" from the color and prefixes "T_", so "#FF5722" becomes "T_FF5722". That name
        // is then looked up as a style resource of this package, and getIdentifier returns 0 when
        // no such style exists.
        val theme =
            AppSession.getInstance().colorMain.replace("#", "").let {
                "T_".plus(it)
            }.let {
                requireContext().resources.getIdentifier(
                    it, "style",
                    requireContext().packageName
                )
            }

        val wrapper: ContextThemeWrapper = ContextThemeWrapper(getActivity(), theme)
        // Cloning the inflater with the wrapper makes the popup's views take theme attributes from
        // the color style instead of from the FullScreenDialog theme.
        val themedInflater = inflater.cloneInContext(wrapper)

        binding = PopupBinding.inflate(themedInflater, container, false)

        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // These layout flags let the content draw under the status bar, which is also made
            // transparent.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }

        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding) {
            btnAction.apply {
                val _buttonLabel = popup.buttonLabel
                val _actionType = popup.actionType
                val _actionValue = popup.actionValue

                // The action button shows only when the label, action type and action value are
                // all non-blank. For example, a blank actionValue hides it even when a label is
                // set.
                val setEnable = !_buttonLabel.isNullOrBlank()
                        && !_actionType.isNullOrBlank()
                        && !_actionValue.isNullOrBlank()

                visibility = if (setEnable) View.VISIBLE else View.GONE
            }
            tvLabel.apply {
                val _label = popup.label
                // A null or empty label hides the text view, but unlike the button check, a label
                // made only of spaces stays visible.
                visibility = if (_label.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = popup.label
            }
            getBinding.btnAction.text = popup.buttonLabel
            val path = popup.imageUri
            if (path != null) {
                image.load(path)
            }

            btnAction.setOnClickListener(this@PopupFragment::onPopupAction)
            btnClose.setOnClickListener(this@PopupFragment::close)
        }
    }

    override fun getTheme(): Int = R.style.FullScreenDialog

    private fun onPopupAction(view: View) {
        listener?.onPopupAction(popup)
    }

    private fun close(view: View) {
        // close() returns Unit, which is non-null, so also runs whenever a listener exists. With
        // no listener, the dialog stays open.
        listener?.close()?.also {
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            context is Listener -> context
            parentFragment is Listener -> parentFragment as Listener
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh instance always takes this branch, because popup cannot have been initialized
        // yet. A missing POPUP argument throws Error.
        if (savedInstanceState == null || !::popup.isInitialized) {
            popup = requireArguments().getParcelable<Popup>("POPUP")
                ?: throw Error("Popup is required")
        }
    }


    override fun onDestroy() {
        // Clearing binding here makes getBinding throw if it is used after destruction.
        binding = null
        listener = null
        super.onDestroy()
    }

    interface Listener {
        fun onPopupAction(popup: Popup)
        fun close()
    }

    companion object {
        const val initialFlag = 0
    }
}
