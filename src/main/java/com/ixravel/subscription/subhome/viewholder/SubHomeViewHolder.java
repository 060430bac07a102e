package com.ixravel.subscription.subhome.viewholder;

/** Named by app.clicks.ClickHandler; this screen is not in the tree, so only the members the handler calls are here. */
public abstract class SubHomeViewHolder {
    public Adapter adapter;

    public static class Adapter {
        public Object listener;
    }
}
