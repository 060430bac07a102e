package home;

/** Which way a category's item list was last scrolled, as MenuScrollListener reports it. */
public enum ScrollDirection {
    Idle,
    Up,
    Down
}
