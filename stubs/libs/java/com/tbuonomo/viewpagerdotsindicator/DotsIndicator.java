// Stand-in for com.tbuonomo:dotsindicator's DotsIndicator (no registry this build uses serves it):
// a row that keeps the ViewPager2 it is attached to; it draws no dots.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

public class DotsIndicator extends LinearLayout {
    private ViewPager2 viewPager2;

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager2(ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
    }
}
