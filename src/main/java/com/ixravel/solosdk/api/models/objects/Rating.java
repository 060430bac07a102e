/*
 * Holds a rating resource as Gson reads it from the backend: an id, plus attributes with a name, a
 * topic and an integer score.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A backend rating resource: a feedback topic, or a score given on one. */
public class Rating {
    @SerializedName("id")
    private String id;
    @SerializedName("attributes")
    private Attributes attributes = new Attributes();

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {
        @SerializedName("name")
        private String name;
        @SerializedName("topic")
        private String topic;
        /**
         * 0 when absent. setRating is the one setter, so the score is the only value code can
         * change after parsing.
         */
        @SerializedName("rating")
        private int rating;

        public String getName() {
            return name;
        }

        public String getTopic() {
            return topic;
        }

        public int getRating() {
            return rating;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }
    }
}
