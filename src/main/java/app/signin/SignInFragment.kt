/*
 * Builds a sign-in screen that takes either a username or a dial code plus phone number, together
 * with a password, and passes them to an AuthPresenter. The fragment also acts as that presenter's
 * SignInView, so the presenter can push errors, messages and analytics back to it. Outcomes go to
 * the host Activity or parent fragment through Listener: sign-in requests, submitted credentials,
 * dialogs, animations and event tracking. Order matters: onAttach finds the listener, onCreate
 * builds the presenter, onCreateView builds the binding, and onViewCreated sets loginOption before
 * it starts the presenter. Merchant settings read from AppSession decide which inputs, social
 * buttons and countries are shown.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.signin

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ScrollView
import app.auth.AuthPresenter
import app.auth.SignInPresenterImpl
import app.auth.SignInView
import app.clicks.ClickHandler
import common.AppConfig
import session.AppSession
import utils.LocaleManager
import common.PriceFormatter
import app.databinding.CarDetailsBinding
import app.language.LanguageSwitchBinding
import app.ui2.Action
import app.ui2.AnimationStarter
import app.ui2.BaseFragment
import app.ui2.DialogHost
import app.ui2.EventTracker
import com.daimajia.androidanimations.library.Techniques
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.auth.views.ForgotPasswordDialogFragment
import com.ixravel.solosdk.api.models.objects.AllowedCountries
import com.ixravel.solosdk.api.models.objects.LoginOption
import com.tomaxburger.android.R
import java.util.HashMap

class SignInFragment : BaseFragment(), SignInView {

    @JvmField var listener: Listener? = null
    /**
     * Assigned in onCreateView; every view method reads it, so none of them may run before the
     * view is inflated.
     */
    lateinit var binding: CarDetailsBinding
    /**
     * Created in onCreate, and it can be swapped through setPresenter; click handlers use `?.`, so
     * a null presenter makes their clicks do nothing.
     */
    private var presenter: AuthPresenter? = null
    private var forgotPasswordDialog: ForgotPasswordDialogFragment? = null
    /**
     * Read from the merchant in onViewCreated; setupViews, setupTranslations and onResume throw
     * UninitializedPropertyAccessException if they run before that.
     */
    lateinit var loginOption: LoginOption
    /**
     * Because retainInstance is true, this flag survives configuration changes, so the entry
     * animations in onResume run only once per fragment instance.
     */
    private var isFirstResume = true
    private var isFirstLoad = true
    /**
     * Backing list for the country spinner's adapter. setupViews clears it and refills it from the
     * merchant's allowed countries each time it runs.
     */
    private val countries = ArrayList<AllowedCountries>()
    /**
     * Stays empty until setupViews picks the first allowed country; at sign-in it is prefixed to
     * the typed phone number.
     */
    private var dialCode: String = ""
    /** The register click's (app.clicks.ClickHandler kind 2) country: its dial code and its place in the list. */
    val countryCode: String get() = dialCode
    val countryId: Int get() = selectedCountryIndex
    /**
     * -1 means no country chosen yet; setupViews sets it to 0 when at least one country exists,
     * and the spinner callback updates it.
     */
    private var selectedCountryIndex = -1

    /**
     * Every call reports to the listener under the fixed name "Login" with the given bundle, an
     * empty currency and a value of zero; eventName, currency and value are not passed on.
     */
    override fun logEvent(
        eventName: String?,
        eventBundleParams: HashMap<String, String>?,
        currency: String?,
        value: Double
    ) {
        listener!!.trackEvent("Login", eventBundleParams, "", 0.0)
    }


    /**
     * An empty message hides the error label. A non-empty one shows it and also asks the host to
     * dismiss its open dialogs.
     */
    override fun showUsernameError(error: String) {
        if (error.isEmpty()) {
            binding.usernameError.visibility = View.GONE
        } else {
            binding.usernameError.text = error
            binding.usernameError.visibility = View.VISIBLE
            listener!!.dismissDialogs()
        }
    }

    /**
     * Works like showUsernameError, but for the password field.
     */
    override fun showPasswordError(error: String) {
        if (error.isEmpty()) {
            binding.passwordError.visibility = View.GONE
        } else {
            binding.passwordError.text = error
            binding.passwordError.visibility = View.VISIBLE
            listener!!.dismissDialogs()
        }
    }


    /**
     * Falls back to the stored user's id when the presenter passes null or an empty string, then
     * logs a Firebase "sign_in" event with that id as "customer_id".
     */
    override fun logSignInEvent(userId: String?) {
        var userIdParam = userId
        if (userIdParam.isNullOrEmpty()) {
            userIdParam = AppConfig.INSTANCE.getUser().getId()
        }

        val analytics = FirebaseAnalytics.getInstance(requireContext())
        val params = Bundle().apply {
            putString("customer_id", userIdParam)
        }
        analytics.logEvent("sign_in", params)
    }

    /**
     * The presenter calls this once input is accepted; the host performs the actual sign-in.
     */
    override fun signIn(rememberToken: Boolean, customerId: String, email: String, password: String, phoneNumber: String) {
        listener!!.onSignInRequested(rememberToken, customerId, email, password, phoneNumber)
    }

    /**
     * Unlike the username and password versions, showing this error leaves any host dialogs open.
     */
    override fun showPhoneNumberError(error: String) {
        if (error.isEmpty()) {
            binding.phoneNumberError.visibility = View.GONE
        } else {
            binding.phoneNumberError.text = error
            binding.phoneNumberError.visibility = View.VISIBLE
        }
    }

    override fun startLoginFlow() {
        listener!!.perform()
    }

    override fun continueSignIn(customerId: String, email: String, password: String) {
        listener!!.onCredentialsSubmitted(customerId, email, password)
    }

    override fun showInfo(error: String) {
    }

    override fun showWarning(error: String) {
    }

    /**
     * Closes the forgot-password dialog if one is held, dismisses the host's dialogs, then shows
     * the success text in an alert whose first argument is empty.
     */
    override fun showSuccessMessage(success: String) {
        forgotPasswordDialog?.dismiss()

        listener!!.dismissDialogs()
        listener!!.showAlertDialog(
            "",
            success
        )
    }

    /**
     * Clears the username in the forgot-password dialog, if one is held, and lets the host show
     * the error.
     */
    override fun showPasswordResetError(error: String) {
        forgotPasswordDialog?.setUsername("")

        listener!!.onErrorShown(error)
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout root must be a ScrollView, because it is cast to one below; any other root
        // type throws ClassCastException.
        val root = inflater.inflate(R.layout.fragment_sign_in, container, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> bindView(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Every view is looked up eagerly, so a missing ID fails here with a message that ends in
        // its resource name, for example one ending in id/google, instead of failing later at
        // first use.
        binding = CarDetailsBinding(
            root as ScrollView,
            cardView2 = bindView(R.id.cardView2),
            forgotPassword = bindView(R.id.forgot_password),
            google = bindView(R.id.google),
            guest = bindView(R.id.guest),
            ivHidePassword = bindView(R.id.ivHidePassword),
            language = LanguageSwitchBinding.bind(bindView<View>(R.id.language)),
            linearLayout2 = bindView(R.id.linearLayout2),
            orLabel = bindView(R.id.or),
            password = bindView(R.id.password),
            passwordContainer = bindView(R.id.password_container),
            passwordError = bindView(R.id.password_error),
            passwordLabel = bindView(R.id.password_label),
            phoneNumber = bindView(R.id.phone_number),
            phoneNumberContainer = bindView(R.id.phone_number_container),
            phoneNumberError = bindView(R.id.phone_number_error),
            phoneNumberLabel = bindView(R.id.phone_number_label),
            phoneNumberPrefix = bindView(R.id.phone_number_prefix),
            signIn = bindView(R.id.sign_in),
            tvGoogle = bindView(R.id.tvGoogle),
            username = bindView(R.id.username),
            usernameContainer = bindView(R.id.username_container),
            usernameError = bindView(R.id.username_error),
            usernameLabel = bindView(R.id.username_label)
        )
        return root
    }

    override fun setupViews() {
        // The merchant's social option is a single string checked by substring, so a value such as
        // "google,solo-guest" shows both buttons. Only the exact value "apple" hides the "or"
        // label while leaving the buttons to their substring checks.
        val loginSocialOption = AppSession.getInstance().getMerchant().getSocialLoginOption()
        if (loginSocialOption.isEmpty()) {
            binding.orLabel.visibility = View.GONE
            binding.google.visibility = View.GONE
            binding.guest.visibility = View.GONE
        } else {
            if (loginSocialOption == "apple") {
                binding.orLabel.visibility = View.GONE
            } else {
                binding.orLabel.visibility = View.VISIBLE
            }

            if (loginSocialOption.contains("solo-guest")) {
                binding.guest.visibility = View.VISIBLE
            }
            if (loginSocialOption.contains("google")) {
                binding.google.visibility = View.VISIBLE
            }
        }

        // Any option other than EMAIL switches to phone mode. Both inputs are pre-filled from the
        // same "SigninUsername" preference.
        if (this.loginOption !== LoginOption.EMAIL) {
            binding.phoneNumberContainer.visibility = View.VISIBLE
            binding.usernameContainer.visibility = View.GONE
            binding.phoneNumber.setText(
                AppSession.getInstance().preferences.getString(
                    "SigninUsername", ""
                )
            )
        } else {
            binding.usernameContainer.visibility = View.VISIBLE
            binding.phoneNumberContainer.visibility = View.GONE
            binding.username.setText(
                AppSession.getInstance().preferences.getString(
                    "SigninUsername", ""
                )
            )
        }

        // With only one allowed country there is nothing to pick, so the prefix spinner loses its
        // background and is disabled.
        if(AppSession.getInstance().merchant.allowedCountries.size == 1){
            binding.phoneNumberPrefix.background = null
            binding.phoneNumberPrefix.isEnabled = false;
        }
        countries.clear()
        countries.addAll(AppSession.getInstance().merchant.allowedCountries)
        // These defaults are applied only when nothing is set yet, so a country kept in the
        // retained instance is not reset to the first entry.
        if(this.dialCode.isEmpty()){
            this.dialCode = this.countries.firstOrNull()?.dialCode ?: ""
        }
        if(this.selectedCountryIndex == -1){
            if(countries.size > 0){
                this.selectedCountryIndex = 0
            }
        }
        // The listener indexes the same countries list the adapter is built from, so a spinner
        // position maps directly to a country.
        binding.phoneNumberPrefix.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                this@SignInFragment.dialCode = countries[position].dialCode
                this@SignInFragment.selectedCountryIndex = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        binding.phoneNumberPrefix.adapter = CountryAdapter(requireContext(), countries)

        // The dial code digits and the local number together may not exceed 13 digits
        binding.phoneNumber.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(13 - dialCode.replace("+", "").length))

        // The watcher removes itself before it replaces the text. Otherwise its own setText would
        // fire afterTextChanged again and loop without end.
        val phoneTextWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Each edit is passed through PriceFormatter.format, and the cursor is then placed
                // at the length of the edited text.
                binding.phoneNumber.removeTextChangedListener(this);
                binding.phoneNumber.setText(PriceFormatter.format(binding.phoneNumber.text.toString()))
                binding.phoneNumber.setSelection(editable.length)
                binding.phoneNumber.addTextChangedListener(this);
            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

        }

        // Typing any character shows linearLayout2 and the reveal icon; clearing the field hides
        // both.
        val passwordTextWatcher = object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val hasPassword = charSequence.isNotEmpty()
                binding.linearLayout2.visibility = if (hasPassword) View.VISIBLE else View.GONE
                binding.ivHidePassword.visibility = if (hasPassword) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // The watcher detaches itself around setText for the same reason as the phone watcher:
            // to avoid calling itself again.
            override fun afterTextChanged(editable: Editable) {
                binding.password.removeTextChangedListener(this);
                binding.password.setText(binding.password.text.toString());
                binding.password.setSelection(editable.length);
                binding.password.addTextChangedListener(this);
            }
        }
        binding.phoneNumber.addTextChangedListener(phoneTextWatcher)
        binding.password.addTextChangedListener(passwordTextWatcher)

        // The keyboard's Done key goes through callOnClick, so it runs whichever click listener
        // the sign-in button holds at that moment, sign-in or register.
        binding.password.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                binding.signIn.callOnClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Changing inputType moves the cursor, so its position is saved first and restored
        // afterwards. The field switches to visible-password text and the icon hides.
        binding.ivHidePassword.setOnClickListener {
            val position = binding.password.selectionStart
            binding.password.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding.password.setSelection(position)
            binding.ivHidePassword.visibility = View.GONE
        }

        binding.signIn.setOnClickListener {
            // The visible container decides the mode. In phone mode the dial code and the typed
            // text are joined, so "+1" and "5550100" are sent as "+15550100" with an empty
            // username. In email mode the username is sent with an empty phone number. Both calls
            // pass rememberMe as true.
            if(binding.phoneNumberContainer.visibility == View.VISIBLE){
                presenter?.signIn(
                    rememberMe = true,
                    username = "",
                    phoneNumber = this.dialCode + binding.phoneNumber.text.toString(),
                    password = binding.password.text.toString()
                )
            }else{
                presenter?.signIn(
                    rememberMe = true,
                    username = binding.username.text.toString(),
                    phoneNumber = "",
                    password = binding.password.text.toString()
                )

            }

        }


        // Opened to register (sign_in false: the drawer's Register), the button registers instead.
        if (arguments?.getBoolean("sign_in", true) == false) binding.signIn.setOnClickListener(ClickHandler(this, 2))

        // Goes through the listener with `?.`, so a click after onDestroy does nothing.
        binding.forgotPassword.setOnClickListener {
            listener?.onForgotPasswordRequested()
        }

        binding.guest.setOnClickListener {
            startLoginFlow()
        }
        binding.google.setOnClickListener {
            presenter?.signInWithGoogle()
        }


        binding.language.apply {
            // The switch starts at position 1 for a right-to-left locale and at 0 otherwise; each
            // later position change is handed to the presenter.
            languageSwitch.setPosition(if (LocaleManager.getInstance().isRtl()) 1 else 0, true)
            languageSwitch.setOnPositionChangedListener { position ->
                presenter?.changeLanguage(position)
            }
        }
        binding.username.requestFocus()
    }

    override fun setupFonts() = Unit

    override fun setCartExpiry() = Unit

    override fun setupTranslations() {
        // In phone mode the username label shows the phone-number text instead, since onResume
        // animates this label in both modes.
        binding.usernameLabel.text =
            if (this.loginOption != LoginOption.EMAIL) AppSession.getInstance().getTranslation(
                "phone_number",
                "PHONE NUMBER"
            ) else AppSession.getInstance().getTranslation(
                "username_caps",
                "USERNAME"
            )

        // Translations are lowercased and then capitalized, so "ENTER PHONE NUMBER" is shown as
        // "Enter phone number".
        binding.phoneNumber.hint = AppSession.getInstance().getTranslation("enter_phone_number_caps", "ENTER PHONE NUMBER").toLowerCase().capitalize()
        binding.username.hint = AppSession.getInstance().getTranslation("enter_mobile_or_email_address","enter_mobile_or_email_address").toLowerCase().capitalize()
        binding.phoneNumberLabel.text = AppSession.getInstance().getTranslation("phone_number")
        binding.passwordLabel.text = AppSession.getInstance().getTranslation("password")
        binding.password.hint = AppSession.getInstance().getTranslation("please_type_your_password_here", "Please type your password here").toLowerCase().capitalize()
        binding.signIn.text =
            AppSession.getInstance().getTranslation("sign_in")
        // Matches the register click handler set in setupViews: when the "sign_in" argument is
        // false, the button is labelled "register".
        if (arguments?.getBoolean("sign_in", true) == false) binding.signIn.text = AppSession.getInstance().getTranslation("register")
        binding.forgotPassword.text = AppSession.getInstance().getTranslation("forgot_password")
        binding.orLabel.text = AppSession.getInstance().getTranslation("or")
        binding.guest.text =
            AppSession.getInstance().getTranslation("sign_in_as_guest", "SIGN IN AS GUEST")
        binding.tvGoogle.text =
            AppSession.getInstance().getTranslation("sign_in_with_google", "Sign in with Google")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host Activity is preferred; the parent fragment is used only when the Activity is
        // not a Listener. If neither is, the listener stays null.
        listener = if (context is Listener) {
            context
        } else {
            parentFragment as? Listener
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its fields, such as the dial code, the country index and the
        // first-resume flag, across configuration changes.
        retainInstance = true

        this.presenter = SignInPresenterImpl(this)
    }

    override fun onPause() {
        super.onPause()

        // The text is saved only while nobody is logged in. It is taken from whichever input,
        // username or phone, is visible.
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            // Save the most recently used username so the sign in view can fill it in next time.
            AppSession.getInstance().saveUsername(if(binding.usernameContainer.visibility == View.VISIBLE) binding.username.text.toString() else binding.phoneNumber.text.toString())
        }
    }


    override fun onResume() {
        super.onResume()

        if (isFirstResume) {
            isFirstResume = false

            // The containers are set to match the mode before they are animated, so the one that
            // slides in is the one that is shown.
            binding.usernameLabel.visibility = View.VISIBLE
            if(loginOption == LoginOption.EMAIL){
                binding.usernameContainer.visibility = View.VISIBLE
                binding.phoneNumberContainer.visibility = View.GONE
            }else{
                binding.phoneNumberContainer.visibility = View.VISIBLE
                binding.usernameContainer.visibility = View.GONE
            }
            // Each call passes the same technique and last argument, with a number that rises in
            // screen order from 300 to 800. The social views get 600 to 700, and the language
            // container gets 800.
            listener!!.also {
                it.playAnimation(Techniques.SlideInUp, 300, binding.usernameLabel, 8)
                it.playAnimation(
                    Techniques.SlideInUp,
                    350,
                    if(loginOption != LoginOption.EMAIL) binding.phoneNumberContainer else binding.usernameContainer,
                    8
                )

                it.playAnimation(Techniques.SlideInUp, 400, binding.passwordLabel, 8)
                it.playAnimation(Techniques.SlideInUp, 450, binding.passwordContainer, 8)
                it.playAnimation(Techniques.SlideInUp, 500, binding.signIn, 8)
                it.playAnimation(Techniques.SlideInUp, 550, binding.forgotPassword, 8)
                it.playAnimation(Techniques.SlideInUp, 800, binding.language.languageContainer, 8)
                val socialOption = AppSession.getInstance().getMerchant().getSocialLoginOption();
                // This check repeats the one in setupViews and also hides the guest or Google
                // button when the option does not mention it, since setupViews only ever shows
                // them.
                if (socialOption.isNotEmpty() && socialOption != "apple") {
                    it.playAnimation(Techniques.SlideInUp, 600, binding.orLabel, 8)
                    if (socialOption.contains("solo-guest")) {
                        it.playAnimation(Techniques.SlideInUp, 650, binding.guest, 8)
                    } else {
                        binding.guest.visibility = View.GONE
                    }
                    if (socialOption.contains("google")) {
                        it.playAnimation(Techniques.SlideInUp, 700, binding.google, 8)
                    } else {
                        binding.google.visibility = View.GONE
                    }
                } else {
                    binding.orLabel.visibility = View.GONE
                    binding.guest.visibility = View.GONE
                    binding.google.visibility = View.GONE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here, before the presenter starts, because the view-setup methods read this lateinit
        // field.
        this.loginOption = AppSession.getInstance().getMerchant().getLoginOption()
        this.presenter!!.start()
    }

    override fun onDestroy() {
        this.listener = null
        super.onDestroy()
    }

    /**
     * Beyond the callbacks declared here, the fragment also calls dismissDialogs, showAlertDialog,
     * perform, trackEvent and playAnimation, which Listener gets from its parent interfaces.
     */
    interface Listener : DialogHost, Action, EventTracker,
        AnimationStarter {

        fun onSignInRequested(rememberToken: Boolean, customerId: String, email: String, password: String, phoneNumber: String)
        fun onRegisterRequested(customerId: String, phone: String, otp: Int)
        fun onBackRequested()
        fun onErrorShown(error: String)
        fun onPhoneVerificationRequested(phone: String)
        fun onCredentialsSubmitted(customerId: String, email: String, password: String)
        fun onForgotPasswordRequested()
    }

    /**
     * Replaces the presenter built in onCreate; later clicks and onViewCreated use whichever
     * presenter was set last.
     */
    override fun setPresenter(presenter: AuthPresenter) {
        this.presenter = presenter
    }

}
