package com.ixravel.subscription.subhome;

/** Named by app.clicks.ClickHandler; this screen is not in the tree, so only the members the handler calls are here. */
public interface SubHomePresenter {
    void openSubscription();
}
