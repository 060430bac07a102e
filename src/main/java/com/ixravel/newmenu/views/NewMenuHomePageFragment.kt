package com.ixravel.newmenu.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import databinding.FragmentNewMenuHomePageBinding

class NewMenuHomePageFragment {

    lateinit var binding: FragmentNewMenuHomePageBinding

    /**
     * Focus changes only after the animation ends, so binding must already be assigned at that
     * point.
     */
    class FocusAnimatorListener(private val focus: Boolean, val fragment: NewMenuHomePageFragment) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (focus) fragment.binding.searchField.requestFocus()
            else fragment.binding.searchField.clearFocus()
        }
    }
}
