/*
 * Keeps the curbside car row's child views as fields, found once under a root that the caller has
 * already inflated.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.tomaxburger.android.R;

/** Views of layout_curbside_car.xml (the order type screen's car row), looked up once by id. */
public final class LayoutCurbsideCarBinding {
    public final View root;
    public final TextView noCarLabel;
    public final MaterialButton choose;
    public final View carColor;
    public final TextView plateNumber;
    public final View makerColor;
    public final ImageView makerImage;
    public final TextView makerOtherText;
    public final ImageView colorImageSelected;

    /**
     * Lookups are unchecked: an absent id leaves its field null, while a null root throws
     * NullPointerException at the first findViewById.
     */
    private LayoutCurbsideCarBinding(View root) {
        this.root = root;
        noCarLabel = root.findViewById(R.id.no_car_label);
        choose = root.findViewById(R.id.choose);
        carColor = root.findViewById(R.id.car_color);
        plateNumber = root.findViewById(R.id.plate_number);
        makerColor = root.findViewById(R.id.maker_color);
        makerImage = root.findViewById(R.id.maker_image);
        makerOtherText = root.findViewById(R.id.maker_other_text);
        colorImageSelected = root.findViewById(R.id.color_image_selected);
    }

    /**
     * Creates no views; it only searches root and its descendants.
     */
    public static LayoutCurbsideCarBinding bind(View root) {
        return new LayoutCurbsideCarBinding(root);
    }
}
