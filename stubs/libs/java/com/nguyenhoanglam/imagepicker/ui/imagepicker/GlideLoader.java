// Stand-in for the ImagePicker library's GlideLoader (com.github.nguyenhoanglam:ImagePicker, not on
// Maven Central): NotificationDetailsActivity only creates one, so only its constructor is here.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

public class GlideLoader {
    public GlideLoader() {
    }
}
