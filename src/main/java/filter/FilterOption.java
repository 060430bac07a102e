package filter;

/** Named by app.clicklisteners; this screen is not in the tree, so only the members those listeners call are here. */
public class FilterOption {
    public boolean selected;
}
