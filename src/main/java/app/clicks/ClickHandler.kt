/*
 * Routes a click to one of many screen-specific actions chosen by an integer code. Each listener
 * is bound to one target object and one code at construction, and `onClick` casts the target to
 * the type that code expects before acting on it. Most branches hand work to a presenter,
 * listener, launcher or navigation controller owned by the target rather than doing it here. A
 * target whose type does not match its code fails only at click time.
 */
package app.clicks

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.ixravel.account.views.ChangePasswordActivity
import com.ixravel.auth.views.GuestFragment
import com.ixravel.base.BaseActivity
import com.ixravel.feedback.FeedbackActivity
import com.ixravel.history.views.OrdersFragment
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.notification.views.NotificationFragment
import com.ixravel.payment.views.PaymentActivity
import com.ixravel.solosdk.api.models.objects.LoginOption
import com.ixravel.subscription.premade.views.PreMadeStep1Activity
import com.ixravel.subscription.subhome.viewholder.SubHomeViewHolder
import com.ixravel.subscription.subhome.views.NutritionFactsDialogFragment
import com.ixravel.verification.views.VerifyCodeDialogFragment
import com.tomaxburger.android.R

import company.tap.gosellapi.internal.custom_views.OTPFullScreenDialog
import company.tap.gosellapi.internal.viewholders.GroupViewHolder

import session.AppSession
import utils.ContextUtil
import strings.StringUtil

import app.signin.SignInFragment

import com.ixravel.subscription.subhome.SubHomePresenter
import androidx.navigation.fragment.NavHostFragment as NavFinder
import dialogs.ConfirmDialogFragment
import com.ixravel.payment.views.PaymentCallback
import app.popup.PopupFragment

/**
 * Click listener that runs the action selected by [kind] on [target].
 */
class ClickHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * Only the fixed `kind` and `target` decide the action; the clicked view is used solely by
     * code 15 and the fallback branch, which forward it.
     */
    override fun onClick(view: View) {
        // Any kind outside 0 to 15, negatives included, reaches the else branch and so needs a
        // GroupViewHolder target; every branch uses an unchecked `as` cast, so a mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> (target as ChangePasswordActivity).onBackPressed()

            1 -> {
                val f = target as GuestFragment
                var activityGuest = f.getActivity()
                // The loading indicator is shown only while the fragment is attached to an
                // activity, but the guest login request below is sent either way.
                if (activityGuest != null) (activityGuest as BaseActivity).showLoading()
                // Trims every character up to and including the space, as Java's String.trim does
                f.authPresenter.loginAsGuest(
                    f.binding.name.getText().toString().trim { it <= ' ' },
                    StringUtil.toEnglish(f.countryCode + f.binding.phoneNumber.getText().toString().trim { it <= ' ' }),
                    f.countryId
                )
            }

            2 -> {
                val f = target as SignInFragment
                // Mobile-number login sends the full phone number with the country id; any other
                // option sends the trimmed username with country id -1.
                if (f.loginOption == LoginOption.MOBILE_NUMBER) {
                    // The `!!` throws NullPointerException if no listener has been set.
                    val listener = f.listener!!
                    // A plus is added only when missing, so country code "44" and phone text
                    // "7000" give "+447000". Unlike the guest branch, the phone text is not
                    // trimmed here.
                    val phoneNumber: String = StringUtil.toEnglish(
                        StringUtil.localize(if (f.countryCode.startsWith("+")) f.countryCode else "+${f.countryCode}") +
                                (f.binding.phoneNumber as EditText).getText().toString()
                    )
                    listener.onRegisterRequested(phoneNumber, f.binding.password.getText().toString().trim { it <= ' ' }, f.countryId)
                } else {
                    f.listener!!.onRegisterRequested(
                        (f.binding.username as EditText).getText().toString().trim { it <= ' ' },
                        f.binding.password.getText().toString().trim { it <= ' ' },
                        -1
                    )
                }
            }

            3 -> {
                val activity = target as FeedbackActivity
                // On API 23 and above, if either permission is missing both are requested
                // together. Below 23 the runtime check is skipped and the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (
                            ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                                    (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED)
                            )
                ) {
                    // Request code 3 identifies this request in the activity's permission result.
                    // The picker is not launched from this branch, so a later click repeats the
                    // check.
                    activity.requestPermissions(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        3
                    )
                } else {
                    // Both colors pass through `colorToHex` because the config receives them as
                    // text rather than color ints.
                    val white = StringUtil.colorToHex(ContextCompat.getColor(activity, R.color.white))
                    val primary = StringUtil.colorToHex(ContextUtil.getPrimaryColor(activity))
                    // Arguments are positional, so their order must match the config's
                    // constructor. Each label is looked up through `translate` with an English
                    // fallback.
                    val pickerConfig = ImagePickerConfig(
                        primary, primary, false,
                        white, null, null,
                        white,
                        primary,
                        primary, false, true, false, false, true, 1, null, null, null,
                        AppSession.getInstance().translate("Albums", "Albums"),
                        AppSession.getInstance().translate("Photos", "Photos"),
                        AppSession.getInstance().translate("upload_selected_image", "UPLOAD SELECTED IMAGE"),
                        AppSession.getInstance().translate("back", "Back"),
                        null,
                        null,
                        activity.getString(company.tap.gosellapi.R.string.app_name),
                        false,
                        null,
                        113476148, null
                    )
                    // The result of the picker is delivered to the launcher registered by the
                    // activity.
                    activity.imagePickerLauncher.launch(pickerConfig)
                }
            }

            // Navigates up through the nav controller of the host that contains this fragment.
            4 -> NavFinder.findNavController(target as OrdersFragment).navigateUp()

            5 -> (target as Dialog).dismiss()

            // Asks the presenter to load the menu again.
            6 -> (target as MenuItemFragment).menuPresenter.loadMenu()

            7 -> {
                val frag = target as NewMenuFragment
                // Search opens only while hidden, so taps while it is visible do nothing. Any
                // previous query is cleared before it is shown.
                if (frag.binding.searchContainer.getVisibility() != View.VISIBLE) {
                    frag.binding.searchInput.setText("")
                    frag.binding.searchContainer.setVisibility(View.VISIBLE)
                    frag.binding.searchInput.setVisibility(View.VISIBLE)
                    // Collapses the app bar with animation so the search field has room.
                    frag.binding.appBar.setExpanded(false, true)
                    // Uses the icon's parent width, which is 0 if that view has not been measured
                    // yet.
                    val iconContainer = frag.binding.searchIcon.getParent() as View
                    frag.animateWidth(iconContainer.getMeasuredWidth(), true)
                    frag.fadeSearchOverlay(true)
                }
            }

            8 -> {
                val frag = target as NotificationFragment
                // Progress is shown before the request so it covers the load. `presenter!!` throws
                // if the presenter is absent.
                frag.showProgress()
                frag.presenter!!.loadNotification(frag.state.value.id)
            }

            // Dismissal comes before the callback, and the state-loss variant avoids an exception
            // after the host has saved its state.
            9 -> {
                (target as ConfirmDialogFragment).dismissAllowingStateLoss()
                (target as ConfirmDialogFragment).callback.onCheckoutStarted()
            }

            10 -> {
                // The target's callback must be the CardCallback subtype, otherwise this cast
                // throws.
                val cb = (target as PaymentCallback).callback as PaymentCallback.CardCallback
                // The payment dialog is dismissed before payment proceeds with the captured value.
                cb.activity.dialog.dismiss()
                cb.activity.proceedWithPayment(cb.captured)
            }

            11 -> {
                val frag = target as PopupFragment
                // A missing listener throws Error, which handlers that catch only Exception do not
                // catch.
                val listener = frag.listener ?: throw Error("listener should not be null")
                listener.close()
            }

            12 -> {
                val act = target as PreMadeStep1Activity
                val fragment = NutritionFactsDialogFragment()
                val bundle = Bundle()
                // The nutrition values are fixed strings here and do not come from the activity.
                bundle.putString("carbs", "62g")
                bundle.putString("fats", "42g")
                bundle.putString("calories", "8310")
                bundle.putString("protein", "25g")
                fragment.setArguments(bundle)
                // The tag lets the fragment manager find this dialog later.
                fragment.show(act.getSupportFragmentManager(), "NutritionFactsDialogFragment")
            }

            13 -> {
                // Works only when the adapter's listener is a SubHomePresenter.
                val presenter = (target as SubHomeViewHolder).adapter.listener as SubHomePresenter
                presenter.openSubscription()
            }

            14 -> {
                val frag = target as VerifyCodeDialogFragment
                // Plus signs are removed from the prefix before joining, so "+44" and " 7000 "
                // give "447000". The send step then trims and strips the plus again and converts
                // digits with `toEnglish`.
                frag.fullPhoneNumber = frag.phoneNumberPrefix.getText().toString().trim { it <= ' ' }
                    .replace("+", "") + frag.phoneNumber.getText().toString().trim { it <= ' ' }
                frag.presenter.sendCode(
                    frag.verificationId,
                    StringUtil.toEnglish(frag.fullPhoneNumber.trim { it <= ' ' }.replace("+", ""))
                )
            }

            // The click view is passed on so the dialog can tell which of its views was tapped.
            15 -> OTPFullScreenDialog.onViewClick(target as OTPFullScreenDialog, view)

            else -> GroupViewHolder.onGroupClick(target as GroupViewHolder, view)
        }
    }
}
