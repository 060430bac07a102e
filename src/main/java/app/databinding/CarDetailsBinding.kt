package app.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import app.language.LanguageSwitchBinding

/** Views of fragment_sign_in.xml, as SignInFragment looks them up (by named arguments). */
class CarDetailsBinding(
    val root: ScrollView,
    val cardView2: View,
    val forgotPassword: TextView,
    val google: View,
    val guest: TextView,
    val ivHidePassword: ImageView,
    val language: LanguageSwitchBinding,
    val linearLayout2: View,
    val orLabel: TextView,
    val password: EditText,
    val passwordContainer: View,
    val passwordError: TextView,
    val passwordLabel: TextView,
    val phoneNumber: EditText,
    val phoneNumberContainer: View,
    val phoneNumberError: TextView,
    val phoneNumberLabel: TextView,
    val phoneNumberPrefix: Spinner,
    val signIn: TextView,
    val tvGoogle: TextView,
    val username: EditText,
    val usernameContainer: View,
    val usernameError: TextView,
    val usernameLabel: TextView
)
