package base;

/** What a dialog fragment does once its view exists: set up its views and texts, and refresh. */
public interface DialogListener {
    void setupViews();

    void updateTexts();

    void onRefreshHook();
}
