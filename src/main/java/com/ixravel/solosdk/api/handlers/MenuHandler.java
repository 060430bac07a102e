/*
 * Declares Retrofit calls for reading a menu tree: menus, categories, items, modifier groups,
 * modifiers, ingredients and bundled items. It also covers a price calculation post, name searches
 * and URL-driven fetches. Each method only builds a Call; nothing is sent until the caller
 * executes or enqueues it, and the raw ResponseBody is left for the caller to parse and close.
 * Paths chain from a menu id to a category id to an item id, so ids taken from one response feed
 * the path of the next, deeper call. Headers are passed in on each call, except for getCdn.
 */
package com.ixravel.solosdk.api.handlers;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;

public interface MenuHandler {

    /**
     * Takes no ids, so it is the natural first call; its menu ids are what every menus/{menuId}
     * route below expects.
     */
    @GET("menus")
    Call<ResponseBody> getMenu(@HeaderMap Map<String, String> headers);

    @GET("menus/{menuId}/catalog")
    Call<ResponseBody> getMenuCatalog(@Path(value = "menuId") String menuId, @HeaderMap Map<String, String> headers);

    @GET("menus/{menuId}/categories?include=locations")
    Call<ResponseBody> getCategories(@Path(value = "menuId") String menuId, @HeaderMap Map<String, String> headers);

    /**
     * page travels as a string, for example "2" gives page=2; a null page makes Retrofit leave the
     * parameter out.
     */
    @GET("menus/{menuId}/categories/{categoryId}/items?include=allergen,locations")
    Call<ResponseBody> getCategoryItems(@HeaderMap Map<String, String> headers, @Path(value = "menuId") String menuId, @Path(value = "categoryId") String categoryId, @Query(value = "page") String page);

    /**
     * Same route and paging as getCategoryItems; only the fixed include list differs, so responses
     * also carry modifier groups and ingredients.
     */
    @GET("menus/{menuId}/categories/{categoryId}/items?include=itemModifierGroups,ingredients,allergen,locations")
    Call<ResponseBody> getCategoryItemsAllDetails(@HeaderMap Map<String, String> headers, @Path(value = "menuId") String menuId, @Path(value = "categoryId") String categoryId, @Query(value = "page") String page);

    /**
     * One item addressed fully by path, with only allergen included, unlike the list calls above.
     */
    @GET("menus/{menuId}/categories/{categoryId}/items/{itemId}?include=allergen")
    Call<ResponseBody> getCategoryItemDetails(@HeaderMap Map<String, String> headers, @Path(value = "menuId") String menuId, @Path(value = "categoryId") String categoryId, @Path(value = "itemId") String itemId);

    @GET("menus/{menuId}/categories/{categoryId}?include=locations")
    Call<ResponseBody> callCategory(@HeaderMap Map<String, String> headers, @Path(value = "menuId") String menuId, @Path(value = "categoryId") String categoryId);

    /**
     * Two overloads share the name callItemDetails: this three-argument form uses a fixed include
     * list, while the four-argument form below takes include from the caller.
     */
    @GET("menus/{menuId}/items?include=modifierGroups,modifierItems,ingredients")
    Call<ResponseBody> callItemDetails(@HeaderMap Map<String, String> headers, @Path(value = "menuId") String menuId, @Query(value = "filter[id]") String id);

    @GET("menus/{menuId}/items?include=ingredients,allergen,locations,modifierGroups,modifierGroups.locations,modifierGroups.modifiers.locations")
    Call<ResponseBody> callAllItemDetails(@HeaderMap Map<String, String> headers, @Path(value = "menuId") String menuId, @Query(value = "filter[id]") String id);

    /**
     * include replaces any fixed list here, and a null include is left out of the URL.
     */
    @GET("menus/{menuId}/items")
    Call<ResponseBody> callItemDetails(@HeaderMap Map<String, String> headers, @Path(value = "menuId") String menuId, @Query(value = "filter[id]") String id, @Query(value = "include") String include);

    /**
     * Same route and parameters as the four-argument callItemDetails, so both build the same
     * request.
     */
    @GET("menus/{menuId}/items")
    Call<ResponseBody> callItemUsingFilter(@HeaderMap Map<String, String> headers, @Path(value = "menuId") String menuId, @Query(value = "filter[id]") String id, @Query(value = "include") String include);

    /**
     * Filters by filter[code] rather than id. Its overload below has no menu id and resolves
     * against the root items route.
     */
    @GET("menus/{menuId}/items")
    Call<ResponseBody> callItem(@HeaderMap Map<String, String> headers, @Path(value = "menuId") String menuId, @Query(value = "filter[code]") String code, @Query(value = "include") String include);

    @GET("items")
    Call<ResponseBody> callItem(@HeaderMap Map<String, String> headers, @Query(value = "filter[id]") String id, @Query(value = "include") String include);

    /**
     * The boolean is written as its string form, so false gives filter[enabled]=false.
     */
    @GET("items")
    Call<ResponseBody> callItemDisabled(@HeaderMap Map<String, String> headers, @Query(value = "filter[id]") String id, @Query(value = "filter[enabled]") boolean enabled, @Query(value = "include") String include);

    /**
     * The JsonObject is serialized by the converter registered on the Retrofit instance.
     */
    @POST("prices")
    Call<ResponseBody> callPrice(@HeaderMap Map<String, String> headers, @Body JsonObject body);


    /**
     * Upsell filter is fixed in the path; getUpsells below adds the same include list as
     * callAllItemDetails.
     */
    @GET("menus/{menuId}/items?filter[upsell]=1")
    Call<ResponseBody> getUpsellItems(@HeaderMap Map<String, String> headers,
                                      @Path(value = "menuId") String menuId);

    @GET("menus/{menuId}/items?filter[upsell]=1&include=ingredients,allergen,locations,modifierGroups,modifierGroups.locations,modifierGroups.modifiers.locations")
    Call<ResponseBody> getUpsells(@HeaderMap Map<String, String> headers,
                                  @Path(value = "menuId") String menuId);

    @GET("menus/{menuId}/categories/{categoryId}/items/{itemId}/?include=ingredient,modifierGroups,allergen")
    Call<ResponseBody> getItemsForChecking(@HeaderMap Map<String, String> headers,
                                           @Path(value = "menuId") String menuId,
                                           @Path(value = "categoryId") String categoryId,
                                           @Path(value = "itemId") String itemId);

    /**
     * Builds the same request as getModifierGroups below; only the name of the item path variable
     * differs.
     */
    @GET("menus/{menuId}/categories/{categoryId}/items/{itemId}/modifier-groups")
    Call<ResponseBody> getModifierGroupAPICall(@HeaderMap Map<String, String> headers,
                                               @Path(value = "menuId") String menuId,
                                               @Path(value = "categoryId") String categoryId,
                                               @Path(value = "itemId") String itemId);

    @GET("modifier-groups/{groupId}/modifiers/{modId}")
    Call<ResponseBody> getModifierItem(@HeaderMap Map<String, String> headers,
                                       @Path(value = "groupId") String groupId,
                                       @Path(value = "modId") String modId);

    /**
     * Paged list of one group's modifiers; getSizes hits the same route without a page parameter.
     */
    @GET("modifier-groups/{modifierGroupId}/modifiers")
    Call<ResponseBody> getModifierGroupItems(@HeaderMap Map<String, String> headers,
                                             @Path(value = "modifierGroupId") String modifierGroupId,
                                             @Query(value = "page") String page);

    @GET("menus/{menuId}/categories/{categoryId}/items/{menuItemId}/modifier-groups")
    Call<ResponseBody> getModifierGroups(@HeaderMap Map<String, String> headers,
                                         @Path(value = "menuId") String menuId,
                                         @Path(value = "categoryId") String categoryId,
                                         @Path(value = "menuItemId") String menuItemId);

    @GET("ingredients/{ingredientId}")
    Call<ResponseBody> getIngredientDetails(@HeaderMap Map<String, String> headers,
                                            @Path(value = "ingredientId") String ingredientId);

    @GET("menus/{menuId}/categories/{categoryId}/items/{menuItemId}/item-ingredients")
    Call<ResponseBody> getIngredients(@HeaderMap Map<String, String> headers,
                                      @Path(value = "menuId") String menuId,
                                      @Path(value = "categoryId") String categoryId,
                                      @Path(value = "menuItemId") String menuItemId,
                                      @Query(value = "page") String page);

    @GET("menus/{menuId}/categories/{categoryId}/items/{menuItemId}/bundled-items")
    Call<ResponseBody> getBundles(@HeaderMap Map<String, String> headers,
                                  @Path(value = "menuId") String menuId,
                                  @Path(value = "categoryId") String categoryId,
                                  @Path(value = "menuItemId") String menuItemId);

    @GET("modifier-groups/{modId}/modifiers")
    Call<ResponseBody> getSizes(@HeaderMap Map<String, String> headers,
                                @Path(value = "modId") String modId);

    @GET("reports/top-performing-products")
    Call<ResponseBody> bestSellers(@HeaderMap Map<String, String> headers);

    @GET
    Call<ResponseBody> getModifierItemDetailsFromLink(@HeaderMap Map<String, String> headers,
                                                      @Url String url);

    /**
     * Sends no header map, so only headers added elsewhere on the client go out with it.
     */
    @GET
    Call<ResponseBody> getCdn(@Url String url);

    /**
     * Searches by name only; the two variants below add filter[location-id] or an allergen include
     * to the same route.
     */
    @GET("menus/{menuId}/items")
    Call<ResponseBody> searchItems(@HeaderMap Map<String, String> headers,
                                   @Path(value = "menuId") String menuId,
                                   @Query(value = "filter[name]") String s);

    @GET("menus/{menuId}/items")
    Call<ResponseBody> searchItemsByLocation(@HeaderMap Map<String, String> headers,
                                             @Path(value = "menuId") String menuId,
                                             @Query(value = "filter[name]") String s,
                                             @Query(value = "filter[location-id]") String locationId);

    @GET("menus/{menuId}/items?include=allergen")
    Call<ResponseBody> searchItemsWithAllergens(@HeaderMap Map<String, String> headers,
                                                @Path(value = "menuId") String menuId,
                                                @Query(value = "filter[name]") String s);

}
