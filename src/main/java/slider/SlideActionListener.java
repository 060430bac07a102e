package slider;

/** What a tapped slide (or the server's popup) opens: a category, or an item. */
public interface SlideActionListener {
    void openCategoryById(String menuCategoryId);

    void openSlideMenuItem(String categoryId, String menuItemId);

    void openMenuItem(String menuItemId);
}
