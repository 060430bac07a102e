package com.ixravel.account.views;

import com.ixravel.base.BaseActivity;

/** Named by app.clicks.ClickHandler; this screen is not in the tree, so only the members the handler calls are here. */
public abstract class ChangePasswordActivity extends BaseActivity {
}
