/*
 * Loads the app configuration, the menu and the sliders from remote or cached JSON, stores the
 * results in the session, preferences and local database, and tells the view how to proceed.
 * Application parsing sets the session config first, then starts integrations, loyalty and slider
 * fetches. The slider result always ends in proceed, which resets the order state and asks the
 * view to change location. Menu parsing converts each JSON section into records and queues their
 * inserts on a single-thread executor. Failures in the application or menu steps usually end in
 * proceedRestart on the view.
 */
package com.ixravel.country;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import utils.ErrorLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.AllergenCdn;
import com.ixravel.solosdk.api.models.objects.App;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.CustomFieldObject;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.MenuCategoryItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Slider;

import app.model.records.AllergenRecord;
import app.model.records.ModifierGroupRecord;
import app.model.records.IngredientRecord;
import app.model.records.CategoryRecord;
import app.model.records.MenuItemRecord;
import app.model.records.ModifierItemRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.AppConfig;
import session.AppSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import images.ImageOptions;

import network.ApiCallback;

import api.ApiClient;


import adapters.BooleanAdapter;

/**
 * Presenter for the countries dialog. It works through its view and the shared AppSession and
 * AppDatabase singletons, and keeps almost no state of its own.
 */
public class CountriesDialogPresenter implements CountriesDialogContract.Presenter {

    private CountriesDialogContract.View mainView;
    private SupportedCountry oldCountry;
    private int CACHED_MINUTES_FIVE = 5 * 60000;
    private long CURRENT_TIME_WHEN_FETCHED = 0;
    private long CURRENT_TIME_STORED = 0;

    /**
     * Registers itself with the view right away, so the view can call back into this presenter as
     * soon as it is built.
     */
    public CountriesDialogPresenter(CountriesDialogContract.View mainView) {
        this.mainView = mainView;
        mainView.setPresenter(this);
    }

    //***************API IMPLEMENTATIONS****************//
    @Override
    public void getApplication() {
        callApplication();
    }

    //**************APPLICATION***********************//
    public void callApplication() {
        // Network entry point for the application config. A successful response goes through the
        // same applicationFetch parser as cached text, and a failure is logged before the view is
        // asked to restart.
        ApiClient.getInstance().fetchApplication(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {

                applicationFetch(data.toString());

            }

            @Override
            public void onError(Object error) {
                ErrorLogger.logError(error.toString());
                mainView.proceedRestart();

            }
        });
    }

    /**
     * An empty string means nothing is cached, so a network fetch runs. Any other text is parsed
     * straight away with no request.
     */
    public void cachedApplicationChecker(String data) {
        if (data.isEmpty()) {
            callApplication();
        } else {
            applicationFetch(data);
        }

    }

    /**
     * Expects a root object with a "data" object, which becomes the App config, and an "included"
     * array of typed entries. A malformed body, or a missing "data", throws JSONException, which
     * ends in proceedRestart.
     */
    public void applicationFetch(String data) {
        try {
            JSONObject res = new JSONObject(data);
            JSONObject dataObject = res.getJSONObject("data");
            App application = new Gson().fromJson(dataObject.toString(), new TypeToken<App>() {
            }.getType());
            // Must run before getIntegrations, which reads the payment gateway from the config
            // stored here.
            AppSession.getInstance().setConfig(application);
            getIntegrations();
            // Loyalty is fetched only when the app config says it is on. Its result never changes
            // the flow below.
            if (AppConfig.INSTANCE.isLoyaltyEnabled()) {
                getLoyalty();
            }
            AppSession session = AppSession.getInstance();
            String primaryColor = application.getAttributes().getPrimaryColor();
            // Stores the primary colour under "ColorMain" and the slider id under "SliderId" in
            // the session preferences. Each apply writes asynchronously.
            SharedPreferences.Editor editor = session.preferences.edit();
            editor.putString("ColorMain", primaryColor);
            editor.apply();
            AppSession sliderSession = AppSession.getInstance();
            String sliderId = String.valueOf(application.getAttributes().getSliderId());
            SharedPreferences.Editor sliderEditor = sliderSession.preferences.edit();
            sliderEditor.putString("SliderId", sliderId);
            sliderEditor.apply();
            // A missing, null or empty "included" calls proceedRestart and returns, so getSliders
            // below does not run.
            if (res.has("included") && !res.isNull("included")) {
                JSONArray included = res.getJSONArray("included");
                if (included.length() > 0) {
                    // Boolean fields of the included entries are read through BooleanAdapter and
                    // not through Gson's default handling.
                    Gson gson = new GsonBuilder().setPrettyPrinting()
                            .registerTypeAdapter(boolean.class, new BooleanAdapter(0))
                            .create();
                    for (int i = 0; i < included.length(); i++) {
                        // optString gives "" when "type" is absent, so such entries match neither
                        // branch and are skipped. Type names are compared ignoring case.
                        if (included.getJSONObject(i).optString("type").equalsIgnoreCase("concept")) {
                            Concept concept = gson.fromJson(included.getJSONObject(i).getJSONObject("attributes").toString(), Concept.class);
                            // The id sits on the included entry and not inside its attributes, so
                            // it is copied onto the concept separately. When there are several
                            // concept entries, the last one stays in the session.
                            concept.setId(included.getJSONObject(i).getString("id"));
                            AppSession.getInstance().setConcept(concept);
                        } else if (included.getJSONObject(i).optString("type").equalsIgnoreCase("popup")) {
                            AppSession.getInstance().setPopup(new Gson().fromJson(included.getJSONObject(i).getJSONObject("attributes").toString(), app.popup.Popup.class));
                        }
                    }

                } else {
                    mainView.proceedRestart();
                    return;
                }
            } else {
                mainView.proceedRestart();
                return;
            }

            // Reached only when the included array had entries. The slider flow that follows is
            // what finally calls proceed.
            getSliders();

        } catch (JSONException e) {
            e.printStackTrace();
            mainView.proceedRestart();
        }
    }

    //********MENU********************************//
    @Override
    public void getMenuCdn() {
        callMenu();
    }

    public void callMenu() {
        // Needs the config that applicationFetch stored, because the menu reference comes from its
        // attributes.
        String menuRef = AppSession.getInstance().getConfig().getAttributes().getMenuRef();
        ApiClient.getInstance().getMenu(menuRef, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                menuFetch(data.toString());

            }

            @Override
            public void onError(Object error) {
                ErrorLogger.logError(error.toString());
                mainView.proceedRestart();

            }
        });
    }

    /**
     * An empty string triggers a network fetch. Any other text is parsed as a cached menu.
     */
    public void cachedMenuChecker(String data) {
        if (data.isEmpty()) {
            callMenu();
        } else {
            menuFetch(data);
        }

    }

    /**
     * Malformed JSON restarts the view before parseMenu is reached.
     */
    private void menuFetch(String data) {
        try {
            JSONObject jsonResponse = new JSONObject(data);
            parseMenu(jsonResponse);
        } catch (JSONException e) {
            e.printStackTrace();
            mainView.proceedRestart();
        }
    }

    /**
     * The menu is only parsed into an empty category table. If categories already exist, every
     * menu table is cleared and a fresh menu is fetched, which calls back into this method with an
     * empty table.
     */
    public void parseMenu(JSONObject data) {
        // A single-thread executor runs the queued inserts one at a time in the order they were
        // queued. Each call creates its own executor.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        AppDatabase db = AppDatabase.getInstance();

        if (!db.categoryDao().hasEntries()) {
            try {
                // Both the "data" array and the "included" object are required. A missing one
                // throws before any insert is queued and ends in proceedRestart.
                JSONArray dataCategory = data.getJSONArray("data");
                List<MenuCategoryItem> listCategories = new Gson().fromJson(dataCategory.toString(), new TypeToken<ArrayList<MenuCategoryItem>>() {
                }.getType());

                //included
                JSONObject included = data.getJSONObject("included");

                //allergens
                JSONArray jsonArrayAllergens = new JSONArray();
                // If the key is absent or null, the empty array is kept, so the list is empty and
                // nothing is inserted. The ingredient, modifier group and modifier sections below
                // follow the same rule.
                if (included.has("allergens") && !included.isNull("allergens")) {
                    jsonArrayAllergens = included.getJSONArray("allergens");
                }
                List<AllergenCdn> allergenCdnList = new Gson().fromJson(jsonArrayAllergens.toString(), new TypeToken<ArrayList<AllergenCdn>>() {
                }.getType());
                for (AllergenCdn allergenCdn : allergenCdnList) {
                    AllergenRecord allergen = new AllergenRecord();
                    allergen.id = allergenCdn.getId();
                    allergen.remoteId = allergenCdn.getId();
                    // Both id columns take the remote id, and the whole object is kept as JSON
                    // text for later reading.
                    allergen.json = new Gson().toJson(allergenCdn);
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            db.allergenDao().insert(allergen);
                        }
                    });
                }

                //ingredients
                JSONArray jsonArrayIngredients = new JSONArray();
                if (included.has("ingredients") && !included.isNull("ingredients")) {
                    jsonArrayIngredients = included.getJSONArray("ingredients");
                }
                List<IngredientCdn> ingredientCdnList = new Gson().fromJson(jsonArrayIngredients.toString(), new TypeToken<ArrayList<IngredientCdn>>() {
                }.getType());

                for (IngredientCdn ingredientCdn : ingredientCdnList) {
                    IngredientRecord ingredient = new IngredientRecord();
                    ingredient.id = ingredientCdn.getId();
                    ingredient.remoteId = ingredientCdn.getId();
                    ingredient.json = new Gson().toJson(ingredientCdn);
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            db.ingredientDao().insert(ingredient);
                        }
                    });
                }

                // modifiers group
                JSONArray jsonArrayModifierGroup = new JSONArray();
                if (included.has("modifierGroups") && !included.isNull("modifierGroups")) {
                    jsonArrayModifierGroup = included.getJSONArray("modifierGroups");
                }

                List<ModifierGroupCdn> modifierGroupCdnList = new Gson().fromJson(jsonArrayModifierGroup.toString(), new TypeToken<ArrayList<ModifierGroupCdn>>() {
                }.getType());
                ModifierGroupCdn modifierGroupCdn;

                for (Iterator<ModifierGroupCdn> iterator = modifierGroupCdnList.iterator(); iterator.hasNext(); ) {
                    modifierGroupCdn = iterator.next();

                    // Spaces are removed before parsing, so they are also lost inside values. For
                    // example, "{label=Extra Cheese}" becomes "{label=ExtraCheese}".
                    String stringCustomField = modifierGroupCdn.getAttributes().customField.toString().replace(" ", "");

                    try {
                        // check if the custom field is as array
                        if (!String.valueOf(stringCustomField.charAt(0)).equals("[")) {
                            // Text that does not start with "[" is read as a CustomFieldObject.
                            // Text that starts with "[" leaves the map as it is. An empty field
                            // makes charAt(0) throw, and like text Gson cannot read, it falls into
                            // the catch below.
                            modifierGroupCdn.getAttributes().customFieldObjectMap = new Gson().fromJson(stringCustomField, CustomFieldObject.class);
                        }
                    } catch (Exception e) {
                        // Fallback reader for key=value text. It splits on commas, strips braces
                        // and keeps only parts with exactly one "=". For example,
                        // "{top_bun=a,label=b}" sets topBun to "a" and label to "b". Keys are
                        // matched ignoring case, and unknown keys are skipped.
                        String[] array = stringCustomField.split(",");
                        for (int n = 0; n < array.length; n++) {
                            String strA = array[n].replace("{", "");
                            strA = strA.replace("}", "");
                            String[] array2 = strA.split("=");
                            if (array2.length == 2) {
                                if (array2[0].equalsIgnoreCase("top_bun")) {
                                    modifierGroupCdn.getAttributes().customFieldObjectMap.topBun = array2[1];
                                } else if (array2[0].equalsIgnoreCase("bottom_bun")) {
                                    modifierGroupCdn.getAttributes().customFieldObjectMap.bottomBun = array2[1];
                                } else if (array2[0].equalsIgnoreCase("is-ingredient")) {
                                    modifierGroupCdn.getAttributes().customFieldObjectMap.isIngredient = array2[1];
                                } else if (array2[0].equalsIgnoreCase("modifier-group")) {
                                    modifierGroupCdn.getAttributes().customFieldObjectMap.modifierGroup = array2[1];
                                } else if (array2[0].equalsIgnoreCase("label")) {
                                    modifierGroupCdn.getAttributes().customFieldObjectMap.label = array2[1];
                                } else if (array2[0].equalsIgnoreCase("category-highlight")) {
                                    // Only the text "true", in any case, gives true. Any other
                                    // value gives false.
                                    modifierGroupCdn.getAttributes().customFieldObjectMap.categoryHighlight = array2[1].equalsIgnoreCase("true");
                                } else if (array2[0].equalsIgnoreCase("cannot-switch-meal-sandwich")) {
                                    modifierGroupCdn.getAttributes().customFieldObjectMap.isNotItemable = array2[1].equalsIgnoreCase("true");
                                } else if (array2[0].equalsIgnoreCase("pattys")) {
                                    modifierGroupCdn.getAttributes().customFieldObjectMap.patty = array2[1];
                                } else if (array2[0].equalsIgnoreCase("disable-pos-android")) {
                                    modifierGroupCdn.getAttributes().customFieldObjectMap.disablePosAndroid = array2[1];
                                } else if (array2[0].equalsIgnoreCase("kiosk_address_id")) {
                                    modifierGroupCdn.getAttributes().customFieldObjectMap.kioskAddressId = array2[1];
                                }
                            }
                        }

                        // This runs after the key loop, so a patty list in the field replaces any
                        // patty value set there from a "pattys" entry.
                        try {
                            // Adding 6 moves from the start of "patty=[" to its "[". For example,
                            // in "{label=x,patty=[a,b]}" the match is at 9, so startIndex is 15,
                            // the "[" character. If there is no match, indexOf gives -1 and
                            // startIndex becomes 5.
                            int startIndex = stringCustomField.indexOf("patty=[") + 6;

                            StringBuilder strBuilder = new StringBuilder();
                            // Copies from "[" up to and including the first "]". If there is no
                            // "]", it copies to the end of the text.
                            for (int m = startIndex; m < stringCustomField.length(); m++) {
                                strBuilder.append(stringCustomField.charAt(m));
                                if (Character.toString(stringCustomField.charAt(m)).equalsIgnoreCase("]")) {
                                    break;
                                }
                            }

                            String finalStrng = strBuilder.toString();
                            finalStrng = finalStrng.replace("[", "");
                            finalStrng = finalStrng.replace("]", "");

                            // For "[a,b]" the brackets are stripped, which leaves "a,b". That
                            // splits into "a" and "b" and is stored below as the JSON text
                            // ["a","b"].
                            String[] pattysArray = finalStrng.split(",");

                            ArrayList<String> pattyArray = new ArrayList<>();

                            for (int k = 0; k < pattysArray.length; k++) {
                                pattyArray.add(pattysArray[k]);
                            }

                            // A value of 5 means "patty=[" was not found, so the text collected
                            // from index 5 is thrown away and patty stays unchanged.
                            if (startIndex > 5) {
                                modifierGroupCdn.getAttributes().customFieldObjectMap.patty = new Gson().toJson(pattyArray);
                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();

                        }

                        e.printStackTrace();
                    }

                    ModifierGroupRecord modifierGroupDb = new ModifierGroupRecord();

                    // The && tests bind tighter than ||, and ?: comes last, so the group is SIZES
                    // when its code, type or label, trimmed and lowercased, equals "sizes". For
                    // example, a label of " Sizes " gives SIZES. Anything else gives OPTIONS.
                    modifierGroupCdn.setType(
                            modifierGroupCdn.getAttributes().getCode() != null && modifierGroupCdn.getAttributes().getCode().trim().toLowerCase().equals("sizes") ||
                                    modifierGroupCdn.getAttributes().getType() != null && modifierGroupCdn.getAttributes().getType().trim().toLowerCase().equals("sizes") ||
                                    modifierGroupCdn.getAttributes().getLabel() != null && modifierGroupCdn.getAttributes().getLabel().trim().toLowerCase().equals("sizes")
                                    ? ModifierGroupType.SIZES
                                    : ModifierGroupType.OPTIONS);

                    modifierGroupDb.id = modifierGroupCdn.getId();
                    modifierGroupDb.remoteId = modifierGroupCdn.getId();
                    // The type is stored as its own column beside the JSON, so it can be read
                    // without parsing the JSON.
                    modifierGroupDb.type = modifierGroupCdn.getType().getValue();
                    modifierGroupDb.json = new Gson().toJson(modifierGroupCdn);

                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            db.modifierGroupDao().insert(modifierGroupDb);
                        }
                    });
                }


                JSONArray jsonArrayModifiers = new JSONArray();
                if (included.has("modifiers") && !included.isNull("modifiers")) {
                    jsonArrayModifiers = included.getJSONArray("modifiers");
                }

                List<ModifierItemCdn> modifierItemCdnList = new Gson().fromJson(jsonArrayModifiers.toString(), new TypeToken<ArrayList<ModifierItemCdn>>() {
                }.getType());


                //modifiers list
                for (Iterator<ModifierItemCdn> iterator = modifierItemCdnList.iterator(); iterator.hasNext(); ) {
                    ModifierItemCdn modifierItemCdn = iterator.next();
                    ModifierItemRecord modifierItemDb = new ModifierItemRecord();

                    modifierItemDb.id = modifierItemCdn.getId();
                    modifierItemDb.remoteId = modifierItemCdn.getId();
                    modifierItemDb.json = new Gson().toJson(modifierItemCdn);
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            db.modifierItemDao().insert(modifierItemDb);
                        }
                    });
                }

                // listC and listD grow over every category, so they hold all categories and items
                // seen so far.
                ArrayList<CategoryRecord> listC = new ArrayList<>();
                ArrayList<MenuItemRecord> listD = new ArrayList<>();

                // building category and items list
                for (Iterator<MenuCategoryItem> iterator = listCategories.iterator(); iterator.hasNext(); ) {
                    MenuCategoryItem categoryItem = iterator.next();

                    CategoryRecord category = new CategoryRecord();
                    // The record id comes from the nested menu category, and not from the outer
                    // category item.
                    category.id = categoryItem.getAttributes().getMenuCategory().getId();
                    category.json = new Gson().toJson(categoryItem.getAttributes().getMenuCategory());

                    listC.add(category);

                    //items list
                    for (Iterator<MenuItem> it = categoryItem.getAttributes().getMenuItems().iterator(); it.hasNext(); ) {
                        MenuItem menuItem = it.next();

                        // Menu items go through the same custom-field parsing as the modifier
                        // groups above, including the comma fallback and the patty list.
                        String stringCustomField = menuItem.customField.toString().replace(" ", "");

                        try {
                            // check if the custom field is as array
                            if (!String.valueOf(stringCustomField.charAt(0)).equals("[")) {
                                menuItem.customFieldObjectMap = new Gson().fromJson(stringCustomField, CustomFieldObject.class);
                            }
                        } catch (Exception e) {
                            int index;
                            String[] array = stringCustomField.split(",");

                            for (int n = 0; n < array.length; n++) {
                                String strA = array[n].replace("{", "");
                                strA = strA.replace("}", "");
                                String[] array2 = strA.split("=");
                                if (array2.length == 2) {
                                    if (array2[0].equalsIgnoreCase("top_bun")) {
                                        menuItem.customFieldObjectMap.topBun = array2[1];
                                    } else if (array2[0].equalsIgnoreCase("bottom_bun")) {
                                        menuItem.customFieldObjectMap.bottomBun = array2[1];
                                    } else if (array2[0].equalsIgnoreCase("is-ingredient")) {
                                        menuItem.customFieldObjectMap.isIngredient = array2[1];
                                    } else if (array2[0].equalsIgnoreCase("modifier-group")) {
                                        menuItem.customFieldObjectMap.modifierGroup = array2[1];
                                    } else if (array2[0].equalsIgnoreCase("label")) {
                                        menuItem.customFieldObjectMap.label = array2[1];
                                    } else if (array2[0].equalsIgnoreCase("category-highlight")) {
                                        menuItem.customFieldObjectMap.categoryHighlight = array2[1].equalsIgnoreCase("true");
                                    } else if (array2[0].equalsIgnoreCase("cannot-switch-meal-sandwich")) {
                                        menuItem.customFieldObjectMap.isNotItemable = array2[1].equalsIgnoreCase("true");
                                    } else if (array2[0].equalsIgnoreCase("pattys")) {
                                        menuItem.customFieldObjectMap.patty = array2[1];
                                    } else if (array2[0].equalsIgnoreCase("disable-pos-android")) {
                                        menuItem.customFieldObjectMap.disablePosAndroid = array2[1];
                                    } else if (array2[0].equalsIgnoreCase("kiosk_address_id")) {
                                        menuItem.customFieldObjectMap.kioskAddressId = array2[1];
                                    }
                                }
                            }

                            try {
                                // Same offset as for modifier groups: a result above 5 means
                                // "patty=[" was found and the index points at its "[".
                                index = stringCustomField.indexOf("patty=[") + 6;

                                StringBuilder strBuilder = new StringBuilder();
                                for (int m = index; m < stringCustomField.length(); m++) {
                                    strBuilder.append(stringCustomField.charAt(m));
                                    if (Character.toString(stringCustomField.charAt(m)).equalsIgnoreCase("]")) {
                                        break;
                                    }
                                }

                                String finalStrng = strBuilder.toString();
                                finalStrng = finalStrng.replace("[", "");
                                finalStrng = finalStrng.replace("]", "");

                                String[] pattysArray = finalStrng.split(",");

                                ArrayList<String> pattyArray = new ArrayList<>();

                                for (int k = 0; k < pattysArray.length; k++) {
                                    pattyArray.add(pattysArray[k]);
                                }

                                if (index > 5) {
                                    menuItem.customFieldObjectMap.patty = new Gson().toJson(pattyArray);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            e.printStackTrace();
                        }

                        MenuItemRecord item = new MenuItemRecord();
                        item.id = menuItem.getId();
                        // Links the item to the category record built for this outer loop pass.
                        item.categoryId = category.id;
                        item.json = new Gson().toJson(menuItem);

                        listD.add(item);
                    }

                    // These are copies of the lists as they stand after this category, so later
                    // categories do not change them.
                    ArrayList<CategoryRecord> fullListC = new ArrayList<>(listC);
                    ArrayList<MenuItemRecord> fullListD = new ArrayList<>(listD);

                    // Queued once per category. Each run inserts the copies taken for its
                    // category.
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // Each run passes every category and item collected up to its
                                // category, so earlier records are passed again by later runs. How
                                // repeats are stored depends on the DAO's insert. An
                                // ArrayIndexOutOfBoundsException from the category insert is
                                // ignored, so the item insert still runs.
                                db.categoryDao().insertAll(fullListC.toArray(new CategoryRecord[fullListC.size()]));
                            } catch (ArrayIndexOutOfBoundsException e) {

                            }
                            try {
                                db.itemDao().insertAll(fullListD.toArray(new MenuItemRecord[fullListD.size()]));
                            } catch (ArrayIndexOutOfBoundsException e) {

                            }


                        }
                    });

                }

                // Records when the menu was parsed. The queued inserts run on the executor's
                // thread, so they may still be pending when the view is told to continue.
                AppSession.getInstance().setMenuCachedTime(new Date().getTime());
                mainView.proceedMainRestart();

            } catch (JSONException e) {
                e.printStackTrace();
                mainView.proceedRestart();
            }

        } else {
            // These deletes run on the calling thread, before the new fetch is started.
            db.categoryDao().deleteAll();
            db.itemDao().deleteAll();
            db.modifierGroupDao().deleteAll();
            db.modifierItemDao().deleteAll();
            db.ingredientDao().deleteAll();
            db.allergenDao().deleteAll();

            getMenuCdn();
        }
        // shutdown lets the tasks already queued finish, but no new ones are accepted. It runs on
        // both branches.
        executor.shutdown();

    }

    //******LOYALTY CALLBACKS******//
    public void getLoyalty() {
        // Requests loyalty data for the current user. Errors are only logged, so the application
        // flow goes on whatever the result.
        ApiClient.getInstance().fetchLoyalty(AppConfig.INSTANCE.getUser().getId(), new ApiCallback() {
            @Override
            public void onError(Object error) {
                ErrorLogger.logError(String.valueOf(error));
            }

            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The response is read only when "tier" is null or an object. Any other JSON
                    // type, such as a string, is skipped.
                    if (data.getJSONObject("attributes").isNull("tier") || data.getJSONObject("attributes").get("tier") instanceof JSONObject) {
                        Loyalty loyalty = new Gson().fromJson(data.toString(), Loyalty.class);

                        // Preloads the tier image only when the object, its tier and a non-empty
                        // image URL are all present.
                        if (loyalty != null && loyalty.getAttributes().getLoyaltyTier() != null &&
                                !TextUtils.isEmpty(loyalty.getAttributes().getLoyaltyTier().getImageUrl())) {
                            mainView.preloadImage(loyalty.getAttributes().getLoyaltyTier().getImageUrl(), ImageOptions.defaults());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures go to the same logging path as network errors.
                    onError(e);
                }
            }
        });
    }

    public void getIntegrations() {
        App app = AppSession.getInstance().getConfig();
        String paymentGateway = app.getAttributes().getPaymentGateway();
        // Integrations are fetched only for two gateway names, compared ignoring case. For other
        // gateways the session integration is left as it was.
        if (paymentGateway.equalsIgnoreCase("checkout") || paymentGateway.equalsIgnoreCase("foodics-online"))
            ApiClient.getInstance().fetchIntegrations(paymentGateway, new ApiCallback() {
                @Override
                public void onSuccess(Object Response) {
                    try {
                        JSONObject res = new JSONObject(Response.toString());
                        // A missing or null "data" leaves the session integration unchanged. A
                        // malformed body is only printed.
                        if (res.has("data") && !res.isNull("data")) {
                            Integration integration = new Gson().fromJson(res.getJSONObject("data").toString(), Integration.class);
                            AppSession.getInstance().setIntegration(integration);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object error) {
                    ErrorLogger.logError(error.toString());
                }

            });
    }

    public void proceed() {
        // Clears order type, addresses, table number, coupon, store, notes and cart items before
        // the location changes.
        AppSession.getInstance().setOrderType(OrderType.NONE);
        AppSession.getInstance().setDeliveryAddress(null);
        AppSession.getInstance().setDineInTableNumber(null);
        AppSession.getInstance().setDeliveryAddressText(null);
        AppSession.getInstance().setCoupon(null);
        AppSession.getInstance().setSelectedStore(null);
        AppSession.getInstance().setCartNotes("");
        AppSession.getInstance().getCartItems().clear();
        // Posting to the main looper makes changeLocation run on the main thread, whichever thread
        // the network or parse callback used.
        new Handler(Looper.getMainLooper()).post(() -> mainView.changeLocation());
    }

    //****************SLIDERS**************//
    public void getSliders() {
        callSliders();
    }

    public void callSliders() {
        // Slider failures do not stop the flow. An error clears the mid banner id and still calls
        // proceed.
        ApiClient.getInstance().fetchSliders(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                slidersFetch(data.toString());

            }

            @Override
            public void onError(Object error) {
                ErrorLogger.logError(error.toString());
                AppSession.getInstance().setMidBannerSliderId("");
                proceed();

            }
        });
    }

    public void cachedSlidersChecker(String data) {
        if (data.isEmpty()) {
            callSliders();
        } else {
            slidersFetch(data);
        }

    }

    /**
     * Keeps the id of the first slider labelled "Mid Banner", ignoring case. If none matches, the
     * stored id is left as it was.
     */
    private void slidersFetch(String data) {
        try {
            JSONObject res = new JSONObject(data);
            if (res.has("data") && !res.isNull("data")) {
                JSONArray dataArray = res.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    Slider slider = Slider.parse(dataArray.getJSONObject(i));
                    if (slider.getLabel().equalsIgnoreCase("Mid Banner")) {
                        AppSession.getInstance().setMidBannerSliderId(slider.getId());
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON clears the mid banner id, but proceed below still runs.
            AppSession.getInstance().setMidBannerSliderId("");
        }
        proceed();
    }

    @Override
    public void setOldCountry(SupportedCountry country) {
        oldCountry = country;
    }

    @Override
    public void start() {

    }
}
