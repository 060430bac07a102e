// Stand-in for ImagePicker's (com.github.nguyenhoanglam:ImagePicker, not served to this build)
// picker settings: only the constructor app.clicks.ClickHandler calls; it keeps the values given.
package com.nguyenhoanglam.imagepicker.model;

public class ImagePickerConfig {
    public final Object[] values;

    public ImagePickerConfig(Object... values) {
        this.values = values;
    }
}
