/*
 * Holds a store as Gson reads it from the backend's location resource, with its address, position,
 * order types, opening hours and pick-up timing. parseStore passes the JSON text to Gson. The
 * facility ids can sit at the resource level or inside attributes, and getFacilitiesIds chooses
 * between them. The Facility objects come from a "facilities" key or from setFacilities.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A backend store resource (JSON:API "location"). */
public class Store {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    @SerializedName("facilities-ids")
    public List<String> facilitiesIds = new ArrayList<>();
    /**
     * Not annotated, so Gson fills it only from a key named "facilities". setFacilities replaces
     * the list reference.
     */
    public List<Facility> facilities = new ArrayList<>();

    /** The store from its JSON:API resource. */
    public static Store parseStore(org.json.JSONObject json) {
        // Serializes the org.json object to text and parses that with a new Gson on each call.
        // Fields absent from the JSON keep their initial values.
        return new com.google.gson.Gson().fromJson(json.toString(), Store.class);
    }

    public List<String> getFacilitiesIds() {
        // Prefers the attributes' list, which is null unless sent, over the resource-level one.
        // With attributes ["1","2"] it returns those; without them it returns the resource list,
        // which is empty if that key was absent too.
        return attributes.facilitiesIds != null ? attributes.facilitiesIds : facilitiesIds;
    }

    public List<Facility> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<Facility> facilities) {
        this.facilities = facilities;
    }

    public static class Attributes {
        @SerializedName("name")
        public String name;
        @SerializedName("pickup-enabled")
        public boolean pickupEnabled;
        @SerializedName("line")
        public String line = "";
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
        /** 1 when a dine-in order at this store asks for the table number. */
        @SerializedName("has-prompt-for-table-number")
        public int hasPromptForTableNumber;
        @SerializedName("order-types")
        public java.util.List<String> orderTypes = new java.util.ArrayList<>();
        /**
         * Defaults to true, so a store whose JSON lacks is-open counts as open.
         */
        @SerializedName("is-open")
        public boolean isOpen = true;

        @SerializedName("open-deliver")
        public boolean openDeliver;
        @SerializedName("open-pickup")
        public boolean openPickup;
        @SerializedName("menu-ref")
        public String menuRef;
        @SerializedName("facilities-ids")
        public List<String> facilitiesIds;
        /** Weekday ("mon") -> [opens, closes] as "HH:mm". */
        @SerializedName("opening-hours")
        public Map<String, List<String>> openingHours;

        public String getName() {
            return name;
        }

        public boolean getOpenDeliver() {
            return openDeliver;
        }

        public boolean getOpenPickup() {
            return openPickup;
        }

        /**
         * Returns 1 for true and 0 for false.
         */
        public int getPickupEnabled() {
            return pickupEnabled ? 1 : 0;
        }

        public String getMenuRef() {
            return menuRef;
        }

        // The cart's store confirmation: where the store is, its picture and how long a pick-up takes.
        @SerializedName("image-uri")
        public String image;
        @SerializedName("promised-time-delta")
        public PromisedTimeDelta promisedTimeDelta = new PromisedTimeDelta();

        /**
         * Boxes the primitive, so unlike the order coordinates this never returns null; a missing
         * lat reads 0.0.
         */
        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public String getImage() {
            return image;
        }

        public PromisedTimeDelta getPromisedTimeDelta() {
            return promisedTimeDelta;
        }
    }

    /** Minutes until an order is ready, by order type. */
    public static class PromisedTimeDelta {
        /**
         * Null when absent, so unboxing it into an int throws NullPointerException.
         */
        @SerializedName("pickup")
        public Integer pickup;

        public Integer getPickup() {
            return pickup;
        }
    }
}
