package com.ixravel.solosdk.api.models.objects;

/** A customer's saved card; named by app.ui.OnClickDispatcher and app.clicklisteners, whose save-card screens are not in the tree. */
public class CustomerCard {
    public String id;
}
