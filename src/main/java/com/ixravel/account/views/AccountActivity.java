package com.ixravel.account.views;

import com.ixravel.base.BaseActivity;

/** Named by app.ui.OnClickDispatcher; this screen is not in the tree, so only the members the dispatcher calls are here. */
public abstract class AccountActivity extends BaseActivity {
    public Presenter H;

    public abstract void k();

    public interface Presenter {
        /** The customer's locations, handed to the profile editor. */
        java.io.Serializable p1();
    }
}
