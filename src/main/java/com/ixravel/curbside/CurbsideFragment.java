/*
 * Runs a car screen with two parts: a form that collects a color, a maker (picked from a list or
 * typed) and an optional plate, and a list of saved cars where one can be selected, edited or
 * deleted. The fragment is the view side of a presenter. It creates the presenter in onCreate and
 * asks it in onViewCreated to load colors, makers and, for logged-in users, cars. Results arrive
 * through the view callbacks showCars, showColors, showMakers, addCar, updateCar, removeCar and
 * showError. Each dialog reports back through a listener that dismisses it and then updates
 * fragment fields or calls the presenter. toggleEditMode switches an edit mode that hides the
 * footer and makes setCarSelected ignore taps.
 */
package com.ixravel.curbside;

import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cardetails.CarDetailsClickListener;
import cardetails.CarDetailsPresenter;
import cardetails.CarDetailsPresenterImpl;
import cardetails.CarDetailsView;
import cardetails.CarDetailsViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.ixravel.base.BaseActivity;
import com.ixravel.curbside.adapter.CustomerCarAdapter;
import com.ixravel.curbside.dialog.CarMakerDialog;
import com.ixravel.curbside.dialog.ColorDialog;
import com.ixravel.curbside.dialog.EditCarDialog;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.solosdk.api.models.objects.curbside.CarMakerAttributes;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCarAttributes;
import com.tomaxburger.android.R;

import common.AppConfig;
import session.AppSession;
import utils.ContextUtil;

import app.ui2.BaseFragment;
import app.ui2.Startable;

import databinding.CarDetailsBinding;
import databinding.MainBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.navigation.NavArgsLazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ActionRunnable;
import app.ui.OnClickDispatcher;
import app.ui.PopupActionListener;

import app.vehicle.DeleteCarDialog;

import kotlin.jvm.JvmClassMappingKt;

public final class CurbsideFragment extends BaseFragment implements CarDetailsView, CustomerCarAdapter.Listener {
    public static final int DEFAULT_INDEX;
    @Nullable
    public String carMakerName;
    /**
     * Id of a maker picked from the list. It is cleared when a custom name is typed and after a
     * car is added. updateConfirmEnabled accepts either this or carMakerName.
     */
    @Nullable
    public String carMakerId;
    /**
     * True while the list is in edit mode. Only toggleEditMode changes it, and setCarSelected
     * returns early while it is set.
     */
    public boolean editMode;
    /**
     * Assigned in onCreateView only after every required view was found. Each later read is
     * null-checked and throws an uninitialized-property exception if onCreateView never got that
     * far.
     */
    public CarDetailsBinding binding;
    /**
     * Created in onCreate and replaceable through setPresenter. Every read is null-checked and
     * throws if it is still unset.
     */
    public CarDetailsPresenter presenter;
    /**
     * The most recently shown dialog of each kind is kept in these fields, so its listener can
     * dismiss it. Each listener asserts its field is non-null before calling dismiss.
     */
    @Nullable
    public ColorDialog colorDialog;
    @Nullable
    public CarMakerDialog makerDialog;
    @Nullable
    public DeleteCarDialog deleteDialog;
    @Nullable
    public EditCarDialog editCarDialog;
    /**
     * Created once in setupViews and kept while the view is recreated. onDestroyView only detaches
     * it from the RecyclerView.
     */
    @Nullable
    public CustomerCarAdapter adapter;
    /**
     * Color string exactly as the color dialog returned it, possibly with or without a leading
     * '#'. addCar resets it to null.
     */
    @Nullable
    public String selectedColor;
    /**
     * Reads the navigation arguments only on first access, through ArgumentsProvider. A fragment
     * shown without arguments therefore fails with IllegalStateException when the value is first
     * read, not when the fragment is constructed.
     */
    @NotNull
    public final NavArgsLazy viewModel$delegate = new NavArgsLazy<>(JvmClassMappingKt.getKotlinClass(CarDetailsViewModel.class), new ArgumentsProvider(this));
    /**
     * Backing data for the car list, passed to the adapter in setupViews. It is changed in place
     * with clear/addAll, add, set or remove, and notifyDataSetChanged follows each change.
     */
    @NotNull
    public final ArrayList cars = new ArrayList<>();

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void showEditCarDialog(@NotNull CustomerCar car, int position) {
        Intrinsics.checkNotNullParameter(car, "maker");
        CarDetailsPresenter presenter = this.presenter;
        // Each read of presenter or binding is followed by a null check like this one, which
        // throws an uninitialized-property exception; the throw null after it is never reached.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // Colors and makers are taken from the presenter at this moment, so the dialog offers
        // whatever is loaded now, which may be an empty list.
        List<String> colors = presenter.getColors();
        CarDetailsPresenter makersPresenter = this.presenter;
        if (makersPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        List<CarMaker> makers = makersPresenter.getMakers();
        // The listener captures car and position from this call. The edit is therefore sent for
        // the car the dialog was opened on, at the list slot it occupied when the dialog opened.
        EditCarDialog.Listener listener = new EditCarDialog.Listener() {
            @Override
            public final void onCarEdited(@NotNull CustomerCar customerCar) {
                Intrinsics.checkNotNullParameter(customerCar, "customerCar");
                DialogFragment dialog = CurbsideFragment.this.editCarDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                // The loading indicator and keyboard hiding need the activity to be a
                // BaseActivity. The indicator is hidden again by updateCar or showError.
                FragmentActivity activity = CurbsideFragment.this.getActivity();
                if (activity != null) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.showLoading();
                    BaseActivity.hideKeyboard(baseActivity);
                }
                // Builds the request body. "color" is always added; if the edited color is null,
                // Gson stores a JSON null for it.
                JsonObject object = new JsonObject();
                object.addProperty("color", customerCar.attributes.color);
                CustomerCarAttributes attributes = customerCar.attributes;
                String carMakerId = attributes.carMakerId;
                // A maker id takes precedence over a custom name, and the name is sent only when
                // there is no id. The id is parsed into an integer so it is sent as a number, e.g.
                // "12" becomes 12. A non-numeric id throws NumberFormatException here.
                if (carMakerId != null) {
                    Intrinsics.checkNotNullExpressionValue(carMakerId, "customerCar.attributes.carMakerId");
                    object.addProperty("car-maker-id", Integer.valueOf(Integer.parseInt(carMakerId)));
                } else {
                    String carMakerName = attributes.carMakerName;
                    if (carMakerName != null) {
                        object.addProperty("car-maker-name", carMakerName);
                    }
                }
                // The plate number is optional and is left out of the body entirely when null.
                String plateNumber = customerCar.attributes.plateNumber;
                if (plateNumber != null) {
                    object.addProperty("plate-number", plateNumber);
                }
                CarDetailsPresenter editPresenter = CurbsideFragment.this.presenter;
                if (editPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                // The id comes from the car the dialog was opened with, not from the edited copy.
                // position lets the later updateCar call replace the right list entry.
                editPresenter.editCar(car.id, object, position);
            }

            @Override
            public final void onClose() {
                DialogFragment dialog = CurbsideFragment.this.editCarDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
            }
        };
        // Inputs are set as fields on the new dialog before it is shown. Showing it through the
        // child fragment manager ties the dialog to this fragment's lifecycle.
        EditCarDialog editCarDialog = new EditCarDialog();
        editCarDialog.listener = listener;
        editCarDialog.colors = colors;
        editCarDialog.makers = makers;
        editCarDialog.car = car;
        this.editCarDialog = editCarDialog;
        editCarDialog.setCancelable(true);
        DialogFragment dialog = this.editCarDialog;
        if (dialog != null) {
            dialog.show(getChildFragmentManager(), EditCarDialog.class.toString());
        }
    }

    @Override
    public final void setCarSelected(@NotNull CustomerCar car, boolean setSelected) {
        // Taps are ignored in edit mode and for users who are not logged in. The adapter and the
        // confirm button are then left unchanged.
        if (editMode) {
            return;
        }
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            return;
        }
        // When setSelected is true, the selection is cleared to the empty string and confirm is
        // disabled. Otherwise the tapped car's id becomes the single selection and confirm is
        // enabled. An empty selectedCarId means nothing is selected, which toggleEditMode and
        // removeCar also assume.
        if (setSelected) {
            CarDetailsBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.confirm.setEnabled(false);
            CustomerCarAdapter adapter = this.adapter;
            Intrinsics.checkNotNull(adapter);
            adapter.selectedCarId = "";
        } else {
            CarDetailsBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.confirm.setEnabled(true);
            CustomerCarAdapter adapter = this.adapter;
            Intrinsics.checkNotNull(adapter);
            adapter.selectedCarId = car.id;
        }
        // Rebinds the whole list so that both the previously selected row and the newly selected
        // row are redrawn.
        RecyclerView.Adapter adapter = this.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to the container, as fragments must; the system attaches the
        // returned root.
        View view = inflater.inflate(R.layout.fragment_curbside, container, false);
        // currentId follows the view being looked up in the first run of checks, from add_new_car
        // to footer. If any of these is null, control falls out of every nested if to the
        // statement after them, where missingId takes that id. Example: a layout without
        // R.id.confirm leaves currentId at R.id.confirm, and the error names that resource.
        int currentId = R.id.add_new_car;
        MaterialButton addNewCar = (MaterialButton) view.findViewById(R.id.add_new_car);
        // Starts at the innermost id, so a missing plate_number_text needs no assignment of its
        // own. From maker_color on, each failed check sets missingId directly and breaks out of
        // the labeled block.
        int missingId = R.id.plate_number_text;
        missing: {
            if (addNewCar != null) {
                currentId = R.id.car_color;
                FrameLayout carColor = (FrameLayout) view.findViewById(R.id.car_color);
                if (carColor != null) {
                    currentId = R.id.car_color_constraint;
                    FloatingActionButton carColorConstraint = (FloatingActionButton) view.findViewById(R.id.car_color_constraint);
                    if (carColorConstraint != null) {
                        currentId = R.id.car_color_icon;
                        ImageView carColorIcon = (ImageView) view.findViewById(R.id.car_color_icon);
                        if (carColorIcon != null) {
                            currentId = R.id.car_color_label;
                            TextView carColorLabel = (TextView) view.findViewById(R.id.car_color_label);
                            if (carColorLabel != null) {
                                currentId = R.id.car_layout;
                                CardView carLayout = (CardView) view.findViewById(R.id.car_layout);
                                if (carLayout != null) {
                                    currentId = R.id.car_maker_label;
                                    TextView carMakerLabel = (TextView) view.findViewById(R.id.car_maker_label);
                                    if (carMakerLabel != null) {
                                        currentId = R.id.cars_list;
                                        RecyclerView carsList = (RecyclerView) view.findViewById(R.id.cars_list);
                                        if (carsList != null) {
                                            currentId = R.id.color_image_selected;
                                            CircleImageView colorImageSelected = (CircleImageView) view.findViewById(R.id.color_image_selected);
                                            if (colorImageSelected != null) {
                                                currentId = R.id.confirm;
                                                MaterialButton confirm = (MaterialButton) view.findViewById(R.id.confirm);
                                                if (confirm != null) {
                                                    currentId = R.id.empty;
                                                    LinearLayout empty = (LinearLayout) view.findViewById(R.id.empty);
                                                    if (empty != null) {
                                                        currentId = R.id.empty_car_text;
                                                        AppCompatTextView emptyCarText = (AppCompatTextView) view.findViewById(R.id.empty_car_text);
                                                        if (emptyCarText != null) {
                                                            currentId = R.id.empty_car_text_desc;
                                                            AppCompatTextView emptyCarTextDesc = (AppCompatTextView) view.findViewById(R.id.empty_car_text_desc);
                                                            if (emptyCarTextDesc != null) {
                                                                currentId = R.id.footer;
                                                                CardView footer = (CardView) view.findViewById(R.id.footer);
                                                                if (footer != null) {
                                                                    // The inflated view itself is the root
                                                                    // ConstraintLayout. It is passed to the binding
                                                                    // twice, once as the root and once as a layout
                                                                    // field.
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    FrameLayout makerColor = (FrameLayout) view.findViewById(R.id.maker_color);
                                                                    if (makerColor != null) {
                                                                        FloatingActionButton makerColorConstraint = (FloatingActionButton) view.findViewById(R.id.maker_color_constraint);
                                                                        if (makerColorConstraint != null) {
                                                                            ImageView makerColorIcon = (ImageView) view.findViewById(R.id.maker_color_icon);
                                                                            if (makerColorIcon != null) {
                                                                                CircleImageView makerImage = (CircleImageView) view.findViewById(R.id.maker_image);
                                                                                if (makerImage != null) {
                                                                                    TextView makerOtherText = (TextView) view.findViewById(R.id.maker_other_text);
                                                                                    if (makerOtherText != null) {
                                                                                        CardView plateLayout = (CardView) view.findViewById(R.id.plate_layout);
                                                                                        if (plateLayout != null) {
                                                                                            TextView plateNumberLabel = (TextView) view.findViewById(R.id.plate_number_label);
                                                                                            if (plateNumberLabel != null) {
                                                                                                EditText plateNumberText = (EditText) view.findViewById(R.id.plate_number_text);
                                                                                                if (plateNumberText != null) {
                                                                                                // binding is assigned only after every lookup
                                                                                                // succeeded. If any lookup fails, binding stays
                                                                                                // unset and later reads throw.
                                                                                                binding = new CarDetailsBinding(root, addNewCar, carColor,
                                                                                                        carColorConstraint, carColorIcon, carColorLabel,
                                                                                                        carLayout, carMakerLabel, carsList,
                                                                                                        colorImageSelected, confirm, empty, emptyCarText,
                                                                                                        emptyCarTextDesc, footer, root, makerColor,
                                                                                                        makerColorConstraint, makerColorIcon, makerImage,
                                                                                                        makerOtherText, plateLayout, plateNumberLabel,
                                                                                                        plateNumberText);
                                                                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                                                                return root;
                                                                                                }
                                                                                                break missing;
                                                                                            }
                                                                                            missingId = R.id.plate_number_label;
                                                                                            break missing;
                                                                                        }
                                                                                        missingId = R.id.plate_layout;
                                                                                        break missing;
                                                                                    }
                                                                                    missingId = R.id.maker_other_text;
                                                                                    break missing;
                                                                                }
                                                                                missingId = R.id.maker_image;
                                                                                break missing;
                                                                            }
                                                                            missingId = R.id.maker_color_icon;
                                                                            break missing;
                                                                        }
                                                                        missingId = R.id.maker_color_constraint;
                                                                        break missing;
                                                                    }
                                                                    missingId = R.id.maker_color;
                                                                    break missing;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            missingId = currentId;
        }
        // The message uses the full resource name rather than the raw integer, in the form
        // package:id/entry, so the failing view is readable in the exception.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // presenter must already exist here. onCreate, which creates it, runs before onViewCreated
        // in the fragment lifecycle.
        super.onViewCreated(view, savedInstanceState);
        Startable startable = this.presenter;
        if (startable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The presenter is started before any load is requested. Colors and makers are requested
        // for every user, while cars are requested below only for logged-in users.
        startable.start();
        CarDetailsPresenter colorsPresenter = this.presenter;
        if (colorsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // false is passed here, while the pickers pass true after they show the loading indicator;
        // how the flag is handled is up to the presenter.
        colorsPresenter.loadColors(false);
        CarDetailsPresenter makersPresenter = this.presenter;
        if (makersPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        makersPresenter.loadMakers(false);
        // The loading indicator shown before loadCars is hidden by showCars or showError.
        if (AppConfig.INSTANCE.isLoggedIn()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ((BaseActivity) activity).showLoading();
            }
            CarDetailsPresenter carsPresenter = this.presenter;
            if (carsPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            carsPresenter.loadCars();
        }
    }

    /**
     * Switches between edit mode and normal mode. It updates the adapter flag, the color icon, the
     * confirm button, the footer, and the activity's title and header label. Leaving edit mode
     * re-enables confirm only if a car is still selected. Entering edit mode does nothing when the
     * list is empty.
     */
    public final void toggleEditMode() {
        MainActivity activity;
        String label;
        String labelExpression;
        if (editMode) {
            editMode = false;
            CustomerCarAdapter adapter = this.adapter;
            Intrinsics.checkNotNull(adapter);
            adapter.isEditMode = false;
            CarDetailsBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.carColorIcon.setVisibility(View.VISIBLE);
            CustomerCarAdapter selectionAdapter = this.adapter;
            Intrinsics.checkNotNull(selectionAdapter);
            String selectedCarId = selectionAdapter.selectedCarId;
            Intrinsics.checkNotNullExpressionValue(selectedCarId, "adapter!!.selectedCarId");
            // An empty selectedCarId means nothing is selected, so confirm stays disabled. For
            // example, after the selected car is deleted, removeCar has set the id to "".
            if (selectedCarId.length() != 0) {
                CarDetailsBinding confirmBinding = this.binding;
                if (confirmBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                confirmBinding.confirm.setEnabled(true);
            }
            CarDetailsBinding footerBinding = this.binding;
            if (footerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View footer = footerBinding.footer;
            Intrinsics.checkNotNull(footer);
            footer.setVisibility(View.VISIBLE);
            // Without an activity, the title and label cannot be updated. The list is refreshed
            // and the method returns before the shared tail below.
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity == null) {
                RecyclerView.Adapter listAdapter = this.adapter;
                Intrinsics.checkNotNull(listAdapter);
                listAdapter.notifyDataSetChanged();
                return;
            }
            activity = (MainActivity) fragmentActivity;
            // Titles come from session translations with an English fallback and are upper-cased
            // using the default locale.
            String title = AppSession.getInstance().getTranslations("choose_car", "CHOOSE CAR");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String upperTitle = title.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperTitle, "this as java.lang.String).toUpperCase(locale)");
            activity.setSubscriptionText(upperTitle);
            // The header label offers the opposite action: EDIT after leaving edit mode, DONE
            // after entering it. labelExpression only supplies the message used if the translated
            // label is null.
            label = AppSession.getInstance().getTranslations("edit", "EDIT");
            labelExpression = "getInstance().getTranslations(Text.EDIT, \"EDIT\")";
        } else {
            // Edit mode is never entered with an empty list. This also makes the call from
            // removeCar a no-op when the last car is removed outside edit mode.
            if (cars.isEmpty()) {
                return;
            }
            CarDetailsBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.carColorIcon.setVisibility(View.GONE);
            CarDetailsBinding confirmBinding = this.binding;
            if (confirmBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Confirm is disabled while editing, whatever the selection. Leaving edit mode
            // restores it only when a car is selected.
            confirmBinding.confirm.setEnabled(false);
            editMode = true;
            CustomerCarAdapter adapter = this.adapter;
            Intrinsics.checkNotNull(adapter);
            adapter.isEditMode = true;
            CarDetailsBinding footerBinding = this.binding;
            if (footerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            footerBinding.footer.setVisibility(View.GONE);
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity == null) {
                RecyclerView.Adapter listAdapter = this.adapter;
                Intrinsics.checkNotNull(listAdapter);
                listAdapter.notifyDataSetChanged();
                return;
            }
            activity = (MainActivity) fragmentActivity;
            String title = AppSession.getInstance().getTranslations("edit_cars", "EDIT CARS");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String upperTitle = title.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperTitle, "this as java.lang.String).toUpperCase(locale)");
            activity.setSubscriptionText(upperTitle);
            label = AppSession.getInstance().getTranslations("done_caps", "DONE");
            labelExpression = "getInstance().getTransla\u2026s(Text.DONE_CAPS, \"DONE\")";
        }
        // Shared tail of both branches: the branch that ran has set label and activity, and
        // returned early if there was no activity.
        Intrinsics.checkNotNullExpressionValue(label, labelExpression);
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String upperLabel = label.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperLabel, "this as java.lang.String).toUpperCase(locale)");
        activity.setLabelText(upperLabel);
        RecyclerView.Adapter adapter = this.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the color dialog, or, when no colors are loaded yet, shows loading and requests them.
     * showColors later hides the loading indicator and calls this method again, which checks
     * getColors once more. Any exception is printed and swallowed, so the click has no further
     * effect.
     */
    public final void showColorPicker() {
        try {
            CarDetailsPresenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            if (presenter.getColors().isEmpty()) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ((BaseActivity) activity).showLoading();
                }
                CarDetailsPresenter loadPresenter = this.presenter;
                if (loadPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                loadPresenter.loadColors(true);
            } else {
                CarDetailsPresenter colorsPresenter = this.presenter;
                if (colorsPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                List<String> colors = colorsPresenter.getColors();
                ColorDialog.Listener listener = new ColorDialog.Listener() {
                    @Override
                    public final void onColorSelected(@NotNull String color) {
                        Intrinsics.checkNotNullParameter(color, "color");
                        DialogFragment dialog = CurbsideFragment.this.colorDialog;
                        Intrinsics.checkNotNull(dialog);
                        dialog.dismiss();
                        CurbsideFragment fragment = CurbsideFragment.this;
                        // Stores the chosen color, swaps the add icon for a round swatch, and then
                        // re-evaluates the add button.
                        fragment.selectedColor = color;
                        CarDetailsBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.colorAddIcon.setVisibility(View.GONE);
                        CarDetailsBinding imageBinding = CurbsideFragment.this.binding;
                        if (imageBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((CircleImageView) imageBinding.carColorImage).setVisibility(View.VISIBLE);
                        // The swatch is built from the color with every '#' removed and one '#'
                        // prepended, so "#1E88E5" and "1E88E5" both give "#1E88E5".
                        CarDetailsBinding drawableBinding = CurbsideFragment.this.binding;
                        if (drawableBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((CircleImageView) drawableBinding.carColorImage)
                                .setImageDrawable(ContextUtil.createColorDrawable(new StringBuilder().append('#')
                                .append(color.replace("#", "")).toString()));
                        CurbsideFragment.updateConfirmEnabled(CurbsideFragment.this);
                    }

                    @Override
                    public final void onClose() {
                        DialogFragment dialog = CurbsideFragment.this.colorDialog;
                        Intrinsics.checkNotNull(dialog);
                        dialog.dismiss();
                    }
                };
                ColorDialog colorDialog = new ColorDialog();
                colorDialog.colors = colors;
                colorDialog.listener = listener;
                this.colorDialog = colorDialog;
                colorDialog.setCancelable(true);
                DialogFragment dialog = this.colorDialog;
                if (dialog != null) {
                    dialog.show(getChildFragmentManager(), ColorDialog.class.toString());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Mirrors showColorPicker for makers. With none loaded, it shows loading and requests them,
     * and showMakers later calls this method again. Exceptions inside the try are printed and
     * swallowed.
     */
    public final void showMakerPicker() {
        CarDetailsPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        List<CarMaker> currentMakers = presenter.getMakers();
        try {
            if (currentMakers.isEmpty()) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ((BaseActivity) activity).showLoading();
                }
                CarDetailsPresenter loadPresenter = this.presenter;
                if (loadPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                loadPresenter.loadMakers(true);
            } else {
                CarDetailsPresenter makersPresenter = this.presenter;
                if (makersPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                List<CarMaker> makers = makersPresenter.getMakers();
                CarMakerDialog.Listener listener = new CarMakerDialog.Listener() {
                    @Override
                    public final void onMakerSelected(@Nullable CarMaker maker, @Nullable String customName) {
                        DialogFragment dialog = CurbsideFragment.this.makerDialog;
                        Intrinsics.checkNotNull(dialog);
                        dialog.dismiss();
                        CarDetailsBinding binding = CurbsideFragment.this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) binding.makerAddIcon).setVisibility(View.GONE);
                        if (customName == null) {
                            CarMakerAttributes attributes;
                            String imageUri;
                            if (maker != null && (attributes = maker.attributes) != null) {
                                imageUri = attributes.imageUri;
                            } else {
                                imageUri = null;
                            }
                            CarDetailsBinding imageBinding = CurbsideFragment.this.binding;
                            if (imageBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((CircleImageView) imageBinding.makerImage).setVisibility(View.VISIBLE);
                            CarDetailsBinding labelBinding = CurbsideFragment.this.binding;
                            if (labelBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            labelBinding.carMakerLabel.setVisibility(View.GONE);
                            // Image fallback: a null or empty value, the literal text "null" in
                            // any case, or a URI containing default-image.png in any letter case
                            // is replaced by one fixed default image address. Any other value is
                            // loaded as given.
                            if (imageUri != null && !imageUri.equalsIgnoreCase("null") && imageUri.length() != 0) {
                                Locale locale = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                                String lowerUri = imageUri.toLowerCase(locale);
                                Intrinsics.checkNotNullExpressionValue(lowerUri, "this as java.lang.String).toLowerCase(locale)");
                                if (lowerUri.contains("default-image.png")) {
                                    imageUri = "https://cdn.app-assets.example/system/default-image.png";
                                }
                            } else {
                                imageUri = "https://cdn.app-assets.example/system/default-image.png";
                            }
                            // Loads an 80 by 80, circle-cropped image with memory and disk caching
                            // enabled. The attached listener returns false, so the library still
                            // places the result into makerImage.
                            RequestBuilder<Drawable> request = Glide.with(CurbsideFragment.this)
                                    .load(imageUri).apply(new RequestOptions().override(80, 80)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.circleCropTransform())
                                    .listener(new ImageLoadListener());
                            CarDetailsBinding targetBinding = CurbsideFragment.this.binding;
                            if (targetBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            request.into((CircleImageView) targetBinding.makerImage);
                            CurbsideFragment fragment = CurbsideFragment.this;
                            // A listed maker sets the id and clears any typed name, keeping the
                            // two fields mutually exclusive for updateConfirmEnabled. A null maker
                            // leaves both fields null.
                            fragment.carMakerId = maker != null ? maker.id : null;
                            fragment.carMakerName = null;
                        } else {
                            CarDetailsBinding imageBinding = CurbsideFragment.this.binding;
                            if (imageBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((CircleImageView) imageBinding.makerImage).setVisibility(View.GONE);
                            CarDetailsBinding labelBinding = CurbsideFragment.this.binding;
                            if (labelBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            labelBinding.carMakerLabel.setVisibility(View.VISIBLE);
                            CurbsideFragment fragment = CurbsideFragment.this;
                            // A typed name replaces any previous id, and the label shows the name
                            // where the image was.
                            fragment.carMakerName = customName;
                            fragment.carMakerId = null;
                            CarDetailsBinding textBinding = fragment.binding;
                            if (textBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            textBinding.carMakerLabel.setText(customName);
                        }
                        CurbsideFragment.updateConfirmEnabled(CurbsideFragment.this);
                    }

                    @Override
                    public final void onClose() {
                        DialogFragment dialog = CurbsideFragment.this.makerDialog;
                        Intrinsics.checkNotNull(dialog);
                        dialog.dismiss();
                    }
                };
                CarMakerDialog makerDialog = new CarMakerDialog();
                makerDialog.makers = makers;
                makerDialog.listener = listener;
                this.makerDialog = makerDialog;
                makerDialog.setCancelable(true);
                // Unlike the other dialogs, this one is shown through the activity's fragment
                // manager. Nothing is shown when the fragment has no activity.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    DialogFragment dialog = this.makerDialog;
                    if (dialog != null) {
                        dialog.show(activity.getSupportFragmentManager(), CarMakerDialog.class.toString());
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void setupTranslations() {
        // Sets the header label and the form texts from session translations, each with an English
        // fallback. The header label, color label, add and confirm buttons, and empty-state title
        // are upper-cased with the default locale. The plate label, maker label and empty-state
        // description keep the case of their translation.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            MainActivity activity = (MainActivity) fragmentActivity;
            String edit = AppSession.getInstance().getTranslations("edit", "EDIT");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String upperEdit = edit.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperEdit, "this as java.lang.String).toUpperCase(locale)");
            activity.setLabelText(upperEdit);
        }
        // The form texts need the binding, so this must run after onCreateView has succeeded.
        CarDetailsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.plateNumberLabel.setText(AppSession.getInstance().getTranslations("plate_number_optional", "Plate Number (Optional)"));
        CarDetailsBinding makerBinding = this.binding;
        if (makerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        makerBinding.makerLabel.setText(AppSession.getInstance().getTranslations("maker", "Maker"));
        CarDetailsBinding colorBinding = this.binding;
        if (colorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView colorLabel = colorBinding.carColorLabel;
        String color = AppSession.getInstance().getTranslations("color", "Color");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String upperColor = color.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperColor, "this as java.lang.String).toUpperCase(locale)");
        colorLabel.setText(upperColor);
        CarDetailsBinding addBinding = this.binding;
        if (addBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView addNewCar = addBinding.addNewCar;
        String addText = AppSession.getInstance().getTranslations("add_this_as_a_new_car", "ADD THIS AS A NEW CAR");
        Locale addLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(addLocale, "getDefault()");
        String upperAddText = addText.toUpperCase(addLocale);
        Intrinsics.checkNotNullExpressionValue(upperAddText, "this as java.lang.String).toUpperCase(locale)");
        addNewCar.setText(upperAddText);
        CarDetailsBinding confirmBinding = this.binding;
        if (confirmBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView confirm = confirmBinding.confirm;
        String confirmText = AppSession.getInstance().getTranslations("confirm_caps", "CONFIRM");
        Locale confirmLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(confirmLocale, "getDefault()");
        String upperConfirmText = confirmText.toUpperCase(confirmLocale);
        Intrinsics.checkNotNullExpressionValue(upperConfirmText, "this as java.lang.String).toUpperCase(locale)");
        confirm.setText(upperConfirmText);
        CarDetailsBinding emptyBinding = this.binding;
        if (emptyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView emptyCarText = (AppCompatTextView) emptyBinding.emptyCarText;
        String emptyText = AppSession.getInstance().getTranslations("no_cars_registered_yet", "No cars registered yet");
        Locale emptyLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(emptyLocale, "getDefault()");
        String upperEmptyText = emptyText.toUpperCase(emptyLocale);
        Intrinsics.checkNotNullExpressionValue(upperEmptyText, "this as java.lang.String).toUpperCase(locale)");
        emptyCarText.setText(upperEmptyText);
        CarDetailsBinding descBinding = this.binding;
        if (descBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        descBinding.emptyCarTextDesc.setText(AppSession.getInstance().getTranslations("add_a_car_message",
                "Add a car by filling up the details of your vehicle above this message"));
    }

    /**
     * Attaches click handlers to the color button, the maker button, the add button, confirm and
     * the activity's header label, and then attaches the car adapter to the list.
     */
    @Override
    public final void setupViews() {
        CarDetailsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FloatingActionButton) binding.carColorConstraint).setOnClickListener(new CarDetailsClickListener(this, 0));
        CarDetailsBinding makerBinding = this.binding;
        if (makerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((FloatingActionButton) makerBinding.makerColorConstraint).setOnClickListener(new PopupActionListener(this, 8));
        // The adapter is created only once and reused when the view is recreated. It receives the
        // cars list and this fragment as its listener.
        if (adapter == null) {
            adapter = new CustomerCarAdapter(requireContext(), cars, this);
        }
        CarDetailsBinding addBinding = this.binding;
        if (addBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        addBinding.addNewCar.setOnClickListener(new OnClickDispatcher(this, 7));
        CarDetailsBinding confirmBinding = this.binding;
        if (confirmBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        confirmBinding.confirm.setOnClickListener(new ActionRunnable(this, 3));
        // With an activity, its header label is made visible, set to EDIT and given a click
        // handler. Without one, header setup is skipped.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            MainActivity activity = (MainActivity) fragmentActivity;
            activity.setLabelVisible(true);
            String edit = AppSession.getInstance().getTranslations("edit", "EDIT");
            Intrinsics.checkNotNullExpressionValue(edit, "getInstance().getTranslations(Text.EDIT, \"EDIT\")");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String upperEdit = edit.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperEdit, "this as java.lang.String).toUpperCase(locale)");
            activity.setLabelText(upperEdit);
            CarDetailsClickListener listener = new CarDetailsClickListener(this, 1);
            MainBinding mainBinding = activity.binding;
            if (mainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mainBinding.header.actionLabel.setOnClickListener(listener);
        }
        // The adapter is attached last; the null check above has ensured it exists.
        CarDetailsBinding listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) listBinding.carsList).setAdapter(adapter);
    }

    @Override
    public final void showDeleteConfirm(@NotNull CustomerCar car, int position) {
        Intrinsics.checkNotNullParameter(car, "maker");
        // On confirm, loading is shown, and the car id and the position captured when the dialog
        // opened are sent to the presenter. removeCar or showError hides the loading indicator
        // again.
        DeleteCarDialog.DeleteCarListener listener = new DeleteCarDialog.DeleteCarListener() {
            @Override
            public final void onConfirm() {
                DialogFragment dialog = CurbsideFragment.this.deleteDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                FragmentActivity activity = CurbsideFragment.this.getActivity();
                if (activity != null) {
                    ((BaseActivity) activity).showLoading();
                }
                CarDetailsPresenter presenter = CurbsideFragment.this.presenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                presenter.deleteCar(car.id, position);
            }

            @Override
            public final void onClose() {
                DialogFragment dialog = CurbsideFragment.this.deleteDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
            }
        };
        DeleteCarDialog deleteCarDialog = new DeleteCarDialog();
        deleteCarDialog.listener = listener;
        deleteDialog = deleteCarDialog;
        deleteCarDialog.setCancelable(true);
        DialogFragment dialog = deleteDialog;
        if (dialog != null) {
            dialog.show(getChildFragmentManager(), DeleteCarDialog.class.toString());
        }
    }

    // A new car can be added once a color and a maker (picked or typed) are set.
    public static final void updateConfirmEnabled(CurbsideFragment fragment) {
        // Example: selectedColor "#FFFFFF" with carMakerName "Custom" and carMakerId null enables
        // the button. With selectedColor null it stays disabled whatever maker is set. This
        // controls addNewCar, not confirm.
        boolean isEnabled = fragment.selectedColor != null && (fragment.carMakerId != null || fragment.carMakerName != null);
        CarDetailsBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.addNewCar.setEnabled(isEnabled);
    }

    @Override
    public final void showCars(@NotNull List<? extends CustomerCar> cars) {
        Intrinsics.checkNotNullParameter(cars, "cars");
        // Replaces the list contents with the loaded cars. The header label is enabled only when
        // at least one car exists. The empty-state layout gets 8 (GONE) when there are cars and 0
        // (VISIBLE) when there are none.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).hideLoading();
        }
        this.cars.clear();
        this.cars.addAll(cars);
        FragmentActivity mainActivity = getActivity();
        if (mainActivity != null) {
            ((MainActivity) mainActivity).setLabelEnabled(!cars.isEmpty());
        }
        View emptyLayout;
        int visibility;
        if (!cars.isEmpty()) {
            CarDetailsBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            emptyLayout = binding.emptyLayout;
            visibility = 8;
        } else {
            CarDetailsBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            emptyLayout = binding.emptyLayout;
            visibility = 0;
        }
        emptyLayout.setVisibility(visibility);
        RecyclerView.Adapter adapter = this.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showError(@NotNull String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Hides loading and shows the message in an alert with an empty title. With no activity,
        // the error is dropped.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            BaseActivity activity = (BaseActivity) fragmentActivity;
            activity.hideLoading();
            activity.showAlert("", error);
        }
    }

    @Override
    public final void showColors(@NotNull List<String> colors) {
        Intrinsics.checkNotNullParameter(colors, "colors");
        // Called when colors are available. It hides loading and re-enters showColorPicker, which
        // reads getColors again and opens the dialog if that list is non-empty.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).hideLoading();
        }
        showColorPicker();
    }

    @Override
    public final void updateCar(@NotNull CustomerCar car, int position) {
        Intrinsics.checkNotNullParameter(car, "car");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).hideLoading();
        }
        // Keeps the session's current car in step: if it has the same id as the edited car, the
        // session copy is replaced with the new one.
        CustomerCar selectedCar = AppSession.getInstance().getCustomerCar();
        if (selectedCar != null && Intrinsics.areEqual(selectedCar.id, car.id)) {
            AppSession.getInstance().setCustomerCar(car);
        }
        // Throws IndexOutOfBoundsException if position no longer lies inside the list.
        cars.set(position, car);
        RecyclerView.Adapter adapter = this.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void addCar(@NotNull CustomerCar customerCar) {
        Intrinsics.checkNotNullParameter(customerCar, "cars");
        // Resets the whole form: color, maker id and name, icons, images, plate text and plate
        // focus. This leaves the add button disabled. The new car is then inserted at index 0, so
        // it appears first.
        carMakerName = null;
        selectedColor = null;
        CarDetailsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.emptyLayout.setVisibility(View.GONE);
        CarDetailsBinding colorBinding = this.binding;
        if (colorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        colorBinding.colorAddIcon.setVisibility(View.VISIBLE);
        CarDetailsBinding makerIconBinding = this.binding;
        if (makerIconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) makerIconBinding.makerAddIcon).setVisibility(View.VISIBLE);
        CarDetailsBinding labelBinding = this.binding;
        if (labelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        labelBinding.carMakerLabel.setText("");
        CarDetailsBinding labelVisibilityBinding = this.binding;
        if (labelVisibilityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        labelVisibilityBinding.carMakerLabel.setVisibility(View.GONE);
        CarDetailsBinding makerImageBinding = this.binding;
        if (makerImageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((CircleImageView) makerImageBinding.makerImage).setImageResource(android.R.color.transparent);
        CarDetailsBinding colorImageBinding = this.binding;
        if (colorImageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((CircleImageView) colorImageBinding.carColorImage).setImageResource(android.R.color.transparent);
        carMakerId = null;
        CarDetailsBinding plateBinding = this.binding;
        if (plateBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView plateNumberText = plateBinding.plateNumberText;
        Intrinsics.checkNotNull(plateNumberText);
        plateNumberText.setText("");
        CarDetailsBinding focusBinding = this.binding;
        if (focusBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View plateNumberView = focusBinding.plateNumberText;
        Intrinsics.checkNotNull(plateNumberView);
        plateNumberView.clearFocus();
        // Color and both maker fields are now null, so this always disables the add button.
        updateConfirmEnabled(this);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).hideLoading();
        }
        cars.add(0, customerCar);
        FragmentActivity mainActivity = getActivity();
        // At least one car now exists, so the header label is enabled, consistent with showCars.
        if (mainActivity != null) {
            ((MainActivity) mainActivity).setLabelEnabled(true);
        }
        RecyclerView.Adapter adapter = this.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void removeCar(int position) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).hideLoading();
        }
        CustomerCarAdapter adapter = this.adapter;
        Intrinsics.checkNotNull(adapter);
        // The selection must be checked before removal, because cars.get(position) reads the car
        // being deleted. If that car was selected, the selection is cleared and confirm is
        // disabled.
        if (Intrinsics.areEqual(adapter.selectedCarId, ((CustomerCar) cars.get(position)).id)) {
            CustomerCarAdapter selectionAdapter = this.adapter;
            Intrinsics.checkNotNull(selectionAdapter);
            selectionAdapter.selectedCarId = "";
            CarDetailsBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.confirm.setEnabled(false);
        }
        cars.remove(position);
        // When the last car is removed, toggleEditMode leaves edit mode if it is on, and does
        // nothing otherwise because the list is empty. The label is then disabled and the
        // empty-state layout shown.
        if (cars.isEmpty()) {
            toggleEditMode();
            FragmentActivity mainActivity = getActivity();
            if (mainActivity != null) {
                ((MainActivity) mainActivity).setLabelEnabled(false);
            }
            CarDetailsBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
        RecyclerView.Adapter listAdapter = this.adapter;
        Intrinsics.checkNotNull(listAdapter);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the view exists, because onViewCreated and the dialog
        // handlers read it.
        presenter = new CarDetailsPresenterImpl(this);
    }

    @Override
    public final void setPresenter(Object o) {
        // The cast runs before the null check, so a null argument passes the cast and is then
        // rejected by the check.
        CarDetailsPresenter presenter = (CarDetailsPresenter) o;
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.presenter = presenter;
    }

    /**
     * Detaches the kept adapter from the list of the view being destroyed. setupViews attaches it
     * again to the next view.
     */
    @Override
    public final void onDestroyView() {
        // binding may still be null if onCreateView threw before assigning it, hence the check.
        CarDetailsBinding binding = this.binding;
        if (binding != null) {
            ((RecyclerView) binding.carsList).setAdapter(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void setupFonts() {}

    @Override
    public final void showMakers(@NotNull List<? extends CarMaker> makers) {
        Intrinsics.checkNotNullParameter(makers, "makers");
        // Called when makers are available. It hides loading and re-enters showMakerPicker, which
        // reads getMakers again.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).hideLoading();
        }
        showMakerPicker();
    }
}
