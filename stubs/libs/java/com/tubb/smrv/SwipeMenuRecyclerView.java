// Stand-in for SwipeMenuRecyclerView (com.tubb.smrv:swipemenu-recyclerview, not on Maven Central): the
// favourites list uses it as a plain RecyclerView, so it is one here.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
