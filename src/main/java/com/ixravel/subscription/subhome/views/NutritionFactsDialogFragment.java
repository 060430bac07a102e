package com.ixravel.subscription.subhome.views;

import androidx.fragment.app.DialogFragment;

/** Named by app.clicks.ClickHandler; this screen is not in the tree, so only the members the handler calls are here. */
public class NutritionFactsDialogFragment extends DialogFragment {
}
