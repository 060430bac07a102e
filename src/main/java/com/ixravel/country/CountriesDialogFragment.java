/*
 * Presents a full-screen dialog where the user picks a supported country entry and then either
 * keeps the current one or switches the app to the chosen application. onCreateView binds the
 * views, creates and starts the presenter, then fills the list from a bundled JSON asset and sets
 * the texts. Confirming an entry other than the session's writes it to the session and
 * preferences, re-initialises the order submitter and asks the presenter for the application.
 * Confirm outcomes reach the host through onDismiss, which passes on the adapter's selection and
 * the onRestart flag.
 */
package com.ixravel.country;

import android.graphics.Color;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import textutils.TextTranslator;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.AlertDialogFragment;

import butterknife.BindView;

import utils.ContextUtil;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.tomaxburger.android.R;

import config.ApiConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import session.AppSession;
import utils.LocaleManager;

import core.SoloConfig;
import config.OrderSubmitter;

public class CountriesDialogFragment extends AlertDialogFragment implements CountriesDialogContract.View {
    @BindView(R.id.countries)
    public RecyclerView countries;

    @BindView(R.id.left_label)
    public TextView leftLabel;

    @BindView(org.koin.android.R.id.title)
    public TextView title;

    @BindView(R.id.left_layout)
    public LinearLayout leftLayout;

    @BindView(R.id.confirm)
    public MaterialButton confirm;

    @BindView(R.id.card)
    public ConstraintLayout card;

    private CountriesDialogContract.Presenter mainPresenter;

    private OnAction onAction;

    /**
     * onRestart records whether the confirm ended through the restart path. It is passed to the
     * host in onConfirm.
     */
    private boolean hideClose, onRestart;
    private int size;
    private CountriesAdapterNew countriesAdapter;
    private SupportedCountry country;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Making the dialog fill the window with a transparent background leaves the layout's
            // own card as the only visible frame.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            Window window = dialog.getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void setPresenter(CountriesDialogContract.Presenter presenter) {

    }

    @Override
    public void setupTranslations() {
        title.setText(AppSession.getInstance().getTranslation("restaurant_caps", "RESTAURANT").toUpperCase());

        TextTranslator.translate("close", "Close", leftLabel);
        TextTranslator.translate("confirm_caps", "CONFIRM", confirm);

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {

        // A Gson parse failure is only printed and leaves countriesDataList at null.
        String jsonFileString = ContextUtil.readAsset(getActivity(), "SupportedCountry.json");

        Gson gson = new Gson();

        SupportedCountryResponse countriesDataList = null;
        try {
            countriesDataList = gson.fromJson(jsonFileString, SupportedCountryResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<SupportedCountry> data = countriesDataList.data;

        country = AppSession.getInstance().getSupportedCountry();

        // With no country in the session, the entry whose application key matches the configured
        // key, ignoring case, is taken and saved to the session. The loop has no break, so if
        // several entries match, the last one wins.
        if (country == null) {
            for (int i = 0; i < data.size(); i++) {
                if (AppSession.getInstance().getConfig().getAttributes().getKey()
                        .equalsIgnoreCase(data.get(i).applicationKey)) {
                    country = data.get(i);
                    AppSession.getInstance().setSupportedCountry(country);
                }
            }
        }


        // The adapter is created only on the first call, so a later call keeps the existing
        // selection.
        if (countriesAdapter == null) {
            countriesAdapter = new CountriesAdapterNew(size, data, country);
            countries.setAdapter(countriesAdapter);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                country = countriesAdapter.getSelectedCountry();

                // A restart is needed only when the pick differs from the session's country or,
                // when the session has none, from the fixed default id. For example, with no
                // session country, picking the default entry gives false, and the dialog just
                // reports without a restart.
                boolean restart = false;

                if (AppSession.getInstance().getSupportedCountry() != null) {
                    restart = country != null && !country.applicationId.equalsIgnoreCase(AppSession.getInstance().getSupportedCountry().applicationId);

                } else {
                    restart = country != null && !country.applicationId.equalsIgnoreCase("com.tomaxburger.android");
                }

                if (restart) {
                    // The order matters: the old country goes to the presenter before the session
                    // is overwritten, and the keys are written to preferences before
                    // OrderSubmitter.init reads Application_Key back from them.
                    onAction.showLoading();
                    mainPresenter.setOldCountry(AppSession.getInstance().getSupportedCountry());
                    AppSession.getInstance().setSupportedCountry(country);
                    SharedPreferences.Editor editor = AppSession.getInstance().preferences.edit();
                    editor.putString("Application_Key", country.applicationKey);
                    editor.apply();
                    AppSession.getInstance().preferences.edit().putString("Concept_Key", country.applicationConcept).apply();

                    OrderSubmitter.init(requireActivity(), ApiConfig.getBaseUrl(),
                            AppSession.getInstance().preferences.getString("Application_Key", "YOUR_APPLICATION_KEY"),
                            AppSession.getInstance().getConcept());
                    SoloConfig.instance.language = LocaleManager.getInstance().isEnglish() ? "en" : "ar";
                    // Fails here if init left no submitter instance, before the presenter starts
                    // its request.
                    Objects.requireNonNull(OrderSubmitter.instance);
                    mainPresenter.getApplication();

                } else {
                    // With no change, the flag is cleared and onDismiss is called directly, which
                    // sends the adapter's selection to the host with restart false.
                    onRestart = false;
                    onDismiss(requireDialog());
                }
            }
        });

        // INVISIBLE rather than GONE keeps the close area's space in the layout. The listener is
        // removed so the hidden area cannot close the dialog.
        if (hideClose) {
            leftLayout.setVisibility(View.INVISIBLE);
            leftLayout.setOnClickListener(null);
        } else {
            leftLayout.setVisibility(View.VISIBLE);
            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAction.onClose();
                }
            });
        }
    }

    public static CountriesDialogFragment newInstance(OnAction onAction, int size) {
        return newInstance(onAction, size, false);
    }

    /**
     * The callback, size and flag are set straight on the new instance. The two-argument overload
     * shows the close control.
     */
    public static CountriesDialogFragment newInstance(OnAction onAction, int size, boolean hideClose) {
        CountriesDialogFragment countriesFragment = new CountriesDialogFragment();
        countriesFragment.onAction = onAction;
        countriesFragment.size = size;
        countriesFragment.hideClose = hideClose;
        return countriesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_country_selector, container, false);

        // Views are bound before the presenter starts and before setupViews and setupTranslations
        // touch the fields.
        butterknife.ButterKnife.bind(this, view);

        mainPresenter = new CountriesDialogPresenter(this);
        mainPresenter.start();

        setupViews();
        setupTranslations();

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports the adapter's current selection and the restart flag to the host. Both the
        // restart path and the no-change path end here.
        onAction.onConfirm(countriesAdapter.getSelectedCountry(), onRestart);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Both restart callbacks set onRestart before reporting, so the host receives restart true.
     */
    @Override
    public void proceedMainRestart() {
        onRestart = true;
        onDismiss(requireDialog());
    }

    @Override
    public void proceedRestart() {
        onRestart = true;
        onDismiss(requireDialog());
    }

    @Override
    public void changeLocation() {
        // The location change goes on by asking the presenter to load the new application's menu.
        mainPresenter.getMenuCdn();
    }

    @Override
    public void preloadImage(String similarItem, RequestOptions imageOptions) {

    }

    @Override
    public void logEvent(String event, HashMap<String, String> eventLabel, String appsFlyer, double value) {

    }

    /**
     * Host callbacks: onClose for the close control, showLoading when a switch starts, and
     * onConfirm with the selection and whether the restart path ran.
     */
    public interface OnAction {
        void onClose();

        void onConfirm(SupportedCountry selectedCountry, boolean restart);

        void showLoading();
    }
}
