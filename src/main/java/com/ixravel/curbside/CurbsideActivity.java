/*
 * Lets a customer pick one of their saved cars for curbside pickup, or add a new one from a maker,
 * a color and an optional plate number. CurbsidePresenterImpl does the loading. It calls back
 * through the CurbsideView methods (showCars, onCarAdded, onCarRemoved, onCarUpdated,
 * onMakersLoaded, onColorsLoaded, onErrorMessage). These mutate customerCars, the list
 * CustomerCarAdapter also holds, and then refresh the adapter. The maker and color dialogs write
 * selectedMakerId or otherMakerName and selectedColor, and updateAddCarEnabled turns those into
 * the add button's enabled state. Confirm copies the adapter's selected car into SessionManager
 * and finishes with RESULT_OK.
 */
package com.ixravel.curbside;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import clicks.PickerClickHandler;
import clicks.PickerClickListener;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.curbside.adapter.CustomerCarAdapter;
import com.ixravel.curbside.dialog.CarColorDialog;
import com.ixravel.curbside.dialog.CarMakerDialog;
import com.ixravel.curbside.dialog.EditCarDialog;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.tomaxburger.android.R;

import curbsidemvp.CurbsidePresenter;
import curbsidemvp.CurbsidePresenterImpl;
import curbsidemvp.CurbsideView;

import de.hdodenhof.circleimageview.CircleImageView;

import helpers.ColorUtils;
import helpers.LoginState;
import helpers.SessionManager;

import holders.DialogHolder;

import java.util.ArrayList;
import java.util.List;

import labeltext.LabelTextHelper;

import listeners.OwnerClickHandler;
import listeners.OwnerClickListener;

import p4.g_2;

import y3.k_2;
import y3.q_2;

public class CurbsideActivity extends BaseActivity implements CurbsideView, CustomerCarAdapter.Listener {

    public static final int DEFAULT_INDEX = 0;

   @BindView(R.id.back)
    public MaterialButton back;
   @BindView(R.id.confirm)
    public MaterialButton confirm;
   @BindView(R.id.addNewCar)
    public MaterialButton addNewCar;
   @BindView(R.id.action)
    public MaterialButton action;
   @BindView(R.id.empty)
    public LinearLayout empty;
   @BindView(R.id.title)
    public TextView title;
   @BindView(R.id.carMakerLabel)
    public TextView carMakerLabel;
   @BindView(R.id.carColorLabel)
    public TextView carColorLabel;
   @BindView(R.id.plateNumberLabel)
    public TextView plateNumberLabel;
   @BindView(R.id.plateNumberText)
    public EditText plateNumberText;
   @BindView(R.id.carLayout)
    public CardView carLayout;
   @BindView(R.id.carColorIcon)
    public ImageView carColorIcon;
   @BindView(R.id.carColorConstraint)
    public FloatingActionButton carColorConstraint;
   @BindView(R.id.carsList)
    public RecyclerView carsList;
   @BindView(R.id.makeOtherText)
    public TextView makeOtherText;
   @BindView(R.id.footer)
    public CardView footer;

    //EMPTY LABELS
   @BindView(R.id.emptyCarText)
    public TextView emptyCarText;
   @BindView(R.id.emptyCartTextDesc)
    public TextView emptyCartTextDesc;

    /**
     * The adapter is given this same list object, so it is always changed in place (clear, add,
     * remove, set) and never reassigned. Otherwise the adapter would keep showing the old list.
     * New cars go in at index 0.
     */
    public List<CustomerCar> customerCars = new ArrayList<>();

    /**
     * Created in onCreate; setPresenter can replace it.
     */
    public CurbsidePresenter presenter;
    public CustomerCarAdapter carsAdapter;

    /**
     * Holds the color chosen in the color dialog, as a hex string. It stays null until a color is
     * picked and is reset to null after a car is added.
     */
    public String selectedColor;
    /**
     * selectedMakerId and otherMakerName are kept mutually exclusive: choosing a listed maker
     * clears the other name, and typing another name clears the id.
     */
    public String selectedMakerId;
    public String otherMakerName;

    @BindView(R.id.makerImage)
    public CircleImageView makerImage;

    @BindView(R.id.makerColorIcon)
    public ImageView makerColorIcon;

    @BindView(R.id.makerColorLayout)
    public FloatingActionButton makerColorLayout;

    @BindView(R.id.colorImageSelected)
    public CircleImageView colorImageSelected;

    /**
     * A new maker dialog and a new color dialog are created each time a picker opens. Their
     * listeners dismiss the instance stored in these fields.
     */
    public CarMakerDialog makerDialog;
    public CarColorDialog carColorDialog;
    public EditCarDialog editCarDialog;
    /**
     * registerForActivityResult must be called during onCreate, before the activity starts, which
     * is why the launcher is registered there.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    public DialogHolder dialogHolder;

    public boolean dirty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curbside);

        // Binding comes after setContentView, so the views exist in the decor view.
        ButterKnife.bind(this, this.getWindow().getDecorView());

        presenter = new CurbsidePresenterImpl(this);
        presenter.start();
        // Colors and makers are requested up front with false. The pickers ask again with true
        // only when their cached list is still empty.
        presenter.loadColors(false);
        presenter.loadMakers(false);

        // Saved cars are fetched only for a logged-in user. The loading indicator stays up until
        // showCars or onErrorMessage hides it.
        if(LoginState.instance.isLoggedIn())
        {
            showLoading();
            presenter.loadCars();
        }

        resultLauncher = registerForActivityResult(new d.c_2(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // When the launched screen returns RESULT_OK, the add-car click is replayed, so
                // adding resumes where it stopped.
                if (result.getResultCode() == Activity.RESULT_OK)
                {
                   addNewCar.performClick();
                }
            }
        });
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (CurbsidePresenter) presenter;
    }

    @Override
    public void updateTexts() {
        // The translation falls back to "EDIT" and is upper-cased whichever text is used.
        action.setText(SessionManager.getInstance().getTranslationOrDefault("edit", "EDIT").toUpperCase());

        // LABELS
        LabelTextHelper.setText("plate_number_optional", "Plate Number (Optional)", plateNumberLabel);
        LabelTextHelper.setText("maker", "Maker", carMakerLabel);
        LabelTextHelper.setLabel("color", "Color", carColorLabel);
        addNewCar.setText(SessionManager.getInstance().getTranslationOrDefault("add_this_as_a_new_car", "ADD THIS AS A NEW CAR").toUpperCase());
        confirm.setText(SessionManager.getInstance().getTranslationOrDefault("confirm_caps", "CONFIRM").toUpperCase());

        LabelTextHelper.setLabel("choose_car", "CHOOSE CAR", title);

        //Empty Labels
        LabelTextHelper.setLabel("no_cars_registered_yet", "No cars registered yet", emptyCarText);
        LabelTextHelper.setText("add_a_car_message", "Add a car by filling up the details of your vehicle above this message", emptyCartTextDesc);
    }

    //  BUTTON CLICK LISTENERS

    @Override
    public void setupViews() {

        back.setOnClickListener(new OwnerClickHandler(this, 6));
        carColorConstraint.setOnClickListener(new PickerClickListener(this, 2));
        makerColorLayout.setOnClickListener(new PickerClickHandler(this, 2));

        // The adapter is created only once, so a repeated setupViews call reuses it and it stays
        // tied to customerCars.
        if (this.carsAdapter == null)
        {
            this.carsAdapter = new CustomerCarAdapter(this, this.customerCars, this);
        }

        addNewCar.setOnClickListener(new com.nguyenhoanglam.imagepicker.ui.imagepicker.e(this, 4));

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user gets no response from Confirm.
                if(!LoginState.instance.isLoggedIn()){
                    return;
                }
                //CONFIRM SELECTED CAR
                for(int i =0; i < customerCars.size(); i++){
                    // Finds the car whose id equals the adapter's selectedCarId. An empty or
                    // unmatched id leaves the screen open. The car ids must not be null, because
                    // equals is called on them.
                    if(customerCars.get(i).id.equals(carsAdapter.selectedCarId))
                    {
                        SessionManager.getInstance().setSelectedCar(customerCars.get(i));
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }

            }
        });

        action.setOnClickListener(new OwnerClickListener(this, 4));

        this.carsList.setAdapter(this.carsAdapter);
    }

    @Override
    public void onCarAdded(CustomerCar car) {

        // After a successful add, the form is reset. The text fields and the three picker values
        // are cleared, so updateAddCarEnabled disables the add button (no color means false).
        makeOtherText.setText("");
        plateNumberText.setText("");
        otherMakerName = null;
        selectedMakerId = null;
        selectedColor = null;
        updateAddCarEnabled(this);

        // The placeholder icons come back and the chosen maker and color images are blanked, ready
        // for the next car.
        carColorIcon.setVisibility(View.VISIBLE);
        makerColorIcon.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);

        plateNumberText.clearFocus();
        makeOtherText.setVisibility(View.GONE);

        makerImage.setImageResource(android.R.color.transparent);
        colorImageSelected.setImageResource(android.R.color.transparent);

        hideLoading();
        // The new car is shown first. The action button is enabled because the list is now
        // non-empty.
        customerCars.add(0, car);
        this.action.setEnabled(true);
        this.carsAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCarRemoved(int position) {
        hideLoading();

        // This check must run before the removal, because it reads the car at position. If that
        // car was the selected one, the selection is cleared and Confirm is disabled.
        // selectedCarId must not be null here.
        if (carsAdapter.selectedCarId.equals(customerCars.get(position).id)) {
            carsAdapter.selectedCarId = "";
            confirm.setEnabled(false);
        }

        customerCars.remove(position);

        // When the last car is removed, the action button is clicked while it is still enabled,
        // then disabled, and the empty-state view is shown.
        if (customerCars.isEmpty())
        {
            this.action.performClick();
            action.setEnabled(false);
            empty.setVisibility(View.VISIBLE);
        }

        carsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCarUpdated(CustomerCar car, int position) {
        hideLoading();
        CustomerCar selectedCar = SessionManager.getInstance().getSelectedCar();

        // If the updated car is the one stored in the session, the session copy is refreshed so it
        // does not keep stale details.
        if (selectedCar != null && selectedCar.id.equals(car.id)){
            SessionManager.getInstance().setSelectedCar(car);
        }

        customerCars.set(position, car);
        this.carsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCars(List<CustomerCar> carList) {
        hideLoading();

        // Clearing and refilling keeps the list object the adapter holds. For example, an empty
        // result disables the action button and shows the empty view.
        customerCars.clear();
        customerCars.addAll(carList);

        if (customerCars.size() > 0)
        {
            action.setEnabled(true);
            empty.setVisibility(View.GONE);
        }
        else
        {
            action.setEnabled(false);
            empty.setVisibility(View.VISIBLE);
        }

        carsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMakersLoaded(List<CarMaker> makers) {
        // Each makers result hides loading and opens the maker picker. The color result below
        // works the same way with the color picker.
        hideLoading();
        showMakerPicker();
    }

    @Override
    public void onColorsLoaded(List<String> colors) {
        hideLoading();
        showColorPicker();
    }

    @Override
    public void onErrorMessage(String error) {
        hideLoading();
        // The alert has an empty title and the presenter's error text as its message.
        showAlert("", error);

    }

    @Override
    public void onRefreshHook() {

    }

    /**
     * If no colors are cached yet, this shows loading and requests them with true. The picker then
     * opens later from onColorsLoaded. Any exception hides loading so the indicator does not stay
     * up.
     */
    public final void showColorPicker() {
        try{
            if (presenter.getColors().isEmpty())
            {
                showLoading();
                presenter.loadColors(true);
            }
            else
            {
                List<String> colorList = presenter.getColors();

                CarColorDialog.Listener callback = new CarColorDialog.Listener() {
                    @Override
                    public void onClose() {
                        CurbsideActivity.this.carColorDialog.dismiss();
                    }

                    @Override
                    public void onColorSelected(String colorHex) {

                        CurbsideActivity.this.carColorDialog.dismiss();
                        selectedColor = colorHex;
                        carColorIcon.setVisibility(View.GONE);

                        colorImageSelected.setVisibility(View.VISIBLE);
                        // Any '#' is stripped and exactly one is added back, so both "FF0000" and
                        // "#FF0000" become "#FF0000".
                        colorImageSelected.setImageDrawable(ColorUtils.colorDrawable(("#" + colorHex.replace("#", ""))));
                        updateAddCarEnabled(CurbsideActivity.this);
                    }
                };

                carColorDialog = new CarColorDialog();
                carColorDialog.colors = colorList;
                carColorDialog.listener = callback;
                carColorDialog.setCancelable(true);
                carColorDialog.show(getSupportFragmentManager(), CarColorDialog.class.toString());
            }

        }catch (Exception e)
        {
            e.printStackTrace();
            hideLoading();
        }
    }

    /**
     * Follows the same pattern as showColorPicker: an empty maker list triggers a load with true,
     * and onMakersLoaded reopens the picker.
     */
    public final void showMakerPicker()
    {
        List<CarMaker> makers = presenter.getMakers();

        try
        {
            if(makers.isEmpty())
            {
                showLoading();
                presenter.loadMakers(true);
            }
            else
            {
                List<CarMaker> makerList = presenter.getMakers();

                CarMakerDialog.Listener callback = new CarMakerDialog.Listener() {
                    @Override
                    public void onClose() {
                        CurbsideActivity.this.makerDialog.dismiss();
                    }

                    @Override
                    public void onMakerSelected(CarMaker maker, String otherName) {
                        CurbsideActivity.this.makerDialog.dismiss();

                        makerColorIcon.setVisibility(View.GONE);

                        // A non-null otherName means the user typed a maker that is not in the
                        // list. The text is shown in place of the image, and the maker id is
                        // cleared.
                        if (otherName != null) {
                            makerImage.setVisibility(View.GONE);
                            makeOtherText.setVisibility(View.VISIBLE);

                            otherMakerName = otherName;
                            selectedMakerId = null;

                            makeOtherText.setText(otherName);
                        }
                        else {

                            String imageUrl = maker.attributes.imageUri;

                            makerImage.setVisibility(View.VISIBLE);
                            makeOtherText.setVisibility(View.GONE);

                            // A null, empty or literal "null" URL, or one that already points to
                            // default-image.png, is replaced by the shared default image.
                            if (imageUrl == null || imageUrl.equalsIgnoreCase("null") || imageUrl.isEmpty() || imageUrl.toLowerCase().contains("default-image.png")) {
                                imageUrl = "https://cdn.getsolo.io/system/default-image.png";
                            }
                            Glide.with(CurbsideActivity.this).load(imageUrl).E_2(new o4.e().q(80, 80)).w(false).g(k_2.a).E_2(o4.e.E()).J(new o4.d_2() {
                                @Override
                                public boolean a(q_2 e, Object model, g_2 target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean b(Object model, Object resource, g_2 target, v3.a_2 dataSource, boolean isFirstResource) {
                                    Drawable drawable = (Drawable) resource;
                                    return false;
                                }
                            }).into(makerImage);

                            // A listed maker stores its id and drops any typed name.
                            selectedMakerId = maker.id;
                            otherMakerName = null;
                        }
                        // The add button is re-evaluated on both branches.
                        updateAddCarEnabled(CurbsideActivity.this);
                    }

                };

                makerDialog = new CarMakerDialog();
                makerDialog.makers = makerList;
                makerDialog.listener = callback;
                makerDialog.setCancelable(true);
                makerDialog.show(getSupportFragmentManager(), CarMakerDialog.class.toString());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The add button is enabled only when a color is set and either a maker id or a typed maker
     * name is present. For example, color "FF0000" with otherMakerName "Kit" enables it, while a
     * missing color disables it regardless of the maker.
     */
    public static void updateAddCarEnabled(CurbsideActivity activity) {
        boolean shouldEnable = activity.selectedColor != null && (activity.selectedMakerId != null || activity.otherMakerName != null);
        activity.addNewCar.setEnabled(shouldEnable);
    }
}
