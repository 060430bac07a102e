package tasks;

import com.ixravel.newmenu.views.NewMenuFragment;

/** Posted by MenuCategoriesUpdate once the pages are in: opens the menu's page (and tab) at position. */
public final class PositionTask implements Runnable {
    public final NewMenuFragment fragment;
    public final int position;
    /** 3 is the only kind posted: select the page. */
    public final int kind;

    public PositionTask(NewMenuFragment fragment, int position, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.selectPage(position);
    }
}
