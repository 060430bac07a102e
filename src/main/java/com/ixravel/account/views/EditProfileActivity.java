package com.ixravel.account.views;

import com.ixravel.base.BaseActivity;

/** Named by app.ui.OnClickDispatcher; this screen is not in the tree, so only the members the dispatcher calls are here. */
public abstract class EditProfileActivity extends BaseActivity {
}
