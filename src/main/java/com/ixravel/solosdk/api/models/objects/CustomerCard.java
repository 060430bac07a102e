package com.ixravel.solosdk.api.models.objects;

/** A customer's saved card; named by app.ui.OnClickDispatcher, whose save-card screens are not in the tree. */
public class CustomerCard {
}
