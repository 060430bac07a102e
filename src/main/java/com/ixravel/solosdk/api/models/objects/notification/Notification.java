package com.ixravel.solosdk.api.models.objects.notification;

import com.google.gson.annotations.SerializedName;

/** A backend notification resource (JSON:API "notification"): its id and its data. */
public class Notification {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public NotifData attributes = new NotifData();

    public String getId() {
        return id;
    }

    public NotifData getAttributes() {
        return attributes;
    }
}
