package hometabs;

/** A category tab built by CategoryPagerAdapter.createTab: its image card and its whole view. */
public final class TabItemHolder {
    public final int kind;
    public Object card;
    public Object view;

    public TabItemHolder(int kind) {
        this.kind = kind;
    }
}
