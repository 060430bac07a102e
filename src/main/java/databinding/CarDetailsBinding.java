/*
 * Holds the curbside screen's views, passed in already looked up, under the names the fragment
 * reads. Several fields alias one view, so their two names always refer to the same object and a
 * change made through one shows through the other. Some views are stored under the wider type
 * View, so callers that need a button, list or image method must cast.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of fragment_curbside.xml (the curbside cars screen), in the order CurbsideFragment looks
 * them up. Some are read under a second name: colorAddIcon (car_color_icon), carColorImage
 * (color_image_selected), makerAddIcon (maker_color_icon), makerLabel (maker_other_text),
 * emptyLayout (empty) and h (plate_number_text).
 */
public final class CarDetailsBinding {
    public final ConstraintLayout root;
    public final MaterialButton addNewCar;
    public final FrameLayout carColor;
    /**
     * Kept as View even though a FloatingActionButton is passed in.
     */
    public final View carColorConstraint;
    public final ImageView carColorIcon;
    /**
     * Holds the same object as carColorIcon.
     */
    public final View colorAddIcon;
    public final TextView carColorLabel;
    public final CardView carLayout;
    public final TextView carMakerLabel;
    /**
     * A RecyclerView at runtime; callers must cast it to set an adapter.
     */
    public final View carsList;
    /**
     * Holds the CircleImageView passed in as colorImageSelected.
     */
    public final View carColorImage;
    public final MaterialButton confirm;
    /**
     * Holds the LinearLayout passed in as empty.
     */
    public final View emptyLayout;
    public final TextView emptyCarText;
    public final TextView emptyCarTextDesc;
    /**
     * Holds the CardView passed in as footer.
     */
    public final View footer;
    public final FrameLayout makerColor;
    public final View makerColorConstraint;
    /**
     * Holds the makerColorIcon argument; the binding has no separate field under that name.
     */
    public final View makerAddIcon;
    public final View makerImage;
    /**
     * Holds the view passed in as makerOtherText.
     */
    public final TextView makerLabel;
    public final CardView plateLayout;
    public final TextView plateNumberLabel;
    public final EditText plateNumberText;
    /**
     * The same EditText as plateNumberText, so reading either one gives the same plate text.
     */
    public final EditText h;

    /**
     * Arguments are stored as given with no null checks, so a view that was not found only shows
     * up as a failure when its field is used.
     */
    public CarDetailsBinding(ConstraintLayout root, MaterialButton addNewCar, FrameLayout carColor,
            FloatingActionButton carColorConstraint, ImageView carColorIcon, TextView carColorLabel,
            CardView carLayout, TextView carMakerLabel, RecyclerView carsList,
            CircleImageView colorImageSelected, MaterialButton confirm, LinearLayout empty, AppCompatTextView emptyCarText,
            AppCompatTextView emptyCarTextDesc, CardView footer, ConstraintLayout mainContainer, FrameLayout makerColor,
            FloatingActionButton makerColorConstraint, ImageView makerColorIcon, CircleImageView makerImage,
            TextView makerOtherText, CardView plateLayout, TextView plateNumberLabel,
            EditText plateNumberText) {
        this.root = root;
        this.addNewCar = addNewCar;
        this.carColor = carColor;
        this.carColorConstraint = carColorConstraint;
        this.carColorIcon = carColorIcon;
        this.colorAddIcon = carColorIcon;
        this.carColorLabel = carColorLabel;
        this.carLayout = carLayout;
        this.carMakerLabel = carMakerLabel;
        this.carsList = carsList;
        this.carColorImage = colorImageSelected;
        this.confirm = confirm;
        this.emptyLayout = empty;
        this.emptyCarText = emptyCarText;
        this.emptyCarTextDesc = emptyCarTextDesc;
        this.footer = footer;
        this.makerColor = makerColor;
        this.makerColorConstraint = makerColorConstraint;
        this.makerAddIcon = makerColorIcon;
        this.makerImage = makerImage;
        this.makerLabel = makerOtherText;
        this.plateLayout = plateLayout;
        this.plateNumberLabel = plateNumberLabel;
        this.plateNumberText = plateNumberText;
        this.h = plateNumberText;
    }
}
