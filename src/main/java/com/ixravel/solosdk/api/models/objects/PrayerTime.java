package com.ixravel.solosdk.api.models.objects;

/** A prayer time during which stores pause orders; the payment views only name the type. */
public class PrayerTime {
}
