package com.ixravel.mukafaa_otp;

import com.ixravel.base.BaseActivity;

/** Named by app.ui.OnClickDispatcher; this screen is not in the tree, so only the members the dispatcher calls are here. */
public abstract class MukafaaOTPActivity extends BaseActivity {
}
