package com.ixravel.upsell;

import com.ixravel.base.BaseActivity;

/**
 * The upsell screen that the cart's openUpsell names (extras totalPrice, isScheduled,
 * goodSelectedDate, goodDaySelected). Its screen is not in the tree; the cart's presenter opens
 * payment directly, so nothing starts it yet.
 */
public class UpsellActivity extends BaseActivity {
}
