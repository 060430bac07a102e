package com.ixravel.feedback;

import com.ixravel.base.BaseActivity;

/**
 * The in-app feedback screen, opened from the drawer when the application gives no feedback
 * link. Only its class is written here: nothing in the tree holds its form.
 */
public class FeedbackActivity extends BaseActivity {
    /** The photo picker that app.clicks.ClickHandler kind 3 launches; the form that registers it is not in the tree. */
    public androidx.activity.result.ActivityResultLauncher<com.nguyenhoanglam.imagepicker.model.ImagePickerConfig> imagePickerLauncher;
}
