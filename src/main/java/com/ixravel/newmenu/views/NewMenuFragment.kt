package com.ixravel.newmenu.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import androidx.fragment.app.Fragment
import databinding.FragmentNewMenuBinding

class NewMenuFragment {

    lateinit var binding: FragmentNewMenuBinding

    companion object {
        /** The first page and tab of the menu. */
        const val ZERO_INDEX = 0
    }

    /**
     * Focus changes only once the animation ends. binding must be assigned by then, or lateinit
     * access throws.
     */
    class FocusAnimatorListener(private val focus: Boolean, val fragment: NewMenuFragment) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (focus) fragment.binding.searchField.requestFocus()
            else fragment.binding.searchField.clearFocus()
        }
    }
    class ArgumentsGetter(val fragment: Fragment) : Function0<Bundle>
    {

        override fun invoke(): Bundle {
            val args = fragment.arguments
            // Fails fast, naming the fragment, when arguments were never set.
            return args ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
        }

    }

}
