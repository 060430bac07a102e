package com.ixravel.auth.views;

import androidx.fragment.app.Fragment;

/** Named by app.ui.OnClickDispatcher; this screen is not in the tree, so only the members the dispatcher calls are here. */
public abstract class AuthFragment extends Fragment {
    public abstract void p3();
}
