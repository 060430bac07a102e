package com.ixravel.subscription.subhome.views;

import androidx.fragment.app.DialogFragment;

import com.ixravel.subscription.subhome.adapter.FilterOptionsAdapter;

import java.util.List;

/** Named by app.ui.OnClickDispatcher and app.clicklisteners; this screen is not in the tree, so only the members they call are here. */
public abstract class FilterOptionsDialogFragment extends DialogFragment {
    public List options;
    public FilterOptionsAdapter adapter;
}
