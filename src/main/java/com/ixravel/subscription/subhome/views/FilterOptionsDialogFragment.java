package com.ixravel.subscription.subhome.views;

import androidx.fragment.app.DialogFragment;

/** Named by app.ui.OnClickDispatcher; this screen is not in the tree, so only the members the dispatcher calls are here. */
public abstract class FilterOptionsDialogFragment extends DialogFragment {
}
