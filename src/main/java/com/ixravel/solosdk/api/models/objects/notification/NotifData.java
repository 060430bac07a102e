package com.ixravel.solosdk.api.models.objects.notification;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.objects.Translated;

import java.util.HashMap;

/** A notification's title and message (one text per language), its time and its image. */
public class NotifData {
    @SerializedName("title")
    public Text title = new Text();
    @SerializedName("message")
    public Text message = new Text();
    @SerializedName("created-at")
    public String createdAt;
    @SerializedName("image-uri")
    public String imageUri;

    public Text getTitle() {
        return title;
    }

    public Text getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getImageUri() {
        return imageUri;
    }

    /** A text per language, as the server sends it ({"en": .., "ar": ..}). */
    public static class Text extends HashMap<String, String> {
        /** The text in that language, the English one when it has none. */
        public String getValue(String lang) {
            return Translated.pick(this, lang, get("en"));
        }
    }
}
