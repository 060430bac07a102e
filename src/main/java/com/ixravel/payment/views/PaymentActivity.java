package com.ixravel.payment.views;

import com.ixravel.base.BaseActivity;

/** The payment screen that the cart's Place order opens (extras totalPrice, isScheduled, goodSelectedDate, goodDaySelected). */
public class PaymentActivity extends BaseActivity {
}
