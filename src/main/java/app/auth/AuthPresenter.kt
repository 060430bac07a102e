package app.auth

import app.ui2.Startable

/** The sign-in screen's presenter, as SignInFragment calls it (by named arguments, hence Kotlin). */
interface AuthPresenter : Startable {
    fun signIn(rememberMe: Boolean, username: String, phoneNumber: String, password: String)

    fun signInWithGoogle()

    /** 0 English, 1 Arabic: the language switch's positions. */
    fun changeLanguage(position: Int)

    /** Asks the backend to send a password reset for the username. */
    fun forgotPassword(username: String)
}
