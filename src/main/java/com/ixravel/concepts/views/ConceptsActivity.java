package com.ixravel.concepts.views;

import com.ixravel.base.BaseActivity;

/** Named by app.ui.OnClickDispatcher; this screen is not in the tree, so only the members the dispatcher calls are here. */
public abstract class ConceptsActivity extends BaseActivity {
    public Presenter H;
    public Selection I;

    public abstract void k();

    public interface Presenter {
        void X2(Object concept);
    }

    public static class Selection {
        public Object c;
    }
}
