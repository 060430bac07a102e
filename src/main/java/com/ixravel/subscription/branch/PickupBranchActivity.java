package com.ixravel.subscription.branch;

import com.ixravel.base.BaseActivity;

/** Named by app.clicklisteners; this screen is not in the tree, so only the members those listeners call are here. */
public abstract class PickupBranchActivity extends BaseActivity {
}
