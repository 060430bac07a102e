/*
 * Connects the dialog's five views to the fragment's public fields by resource id. The view passed
 * in as source is the inflated root. Utils.findRequiredView fails when an id is absent, and
 * Utils.castView fails when a view has the wrong class. Each error message names the field, so a
 * layout that drifts from the fields shows up at bind time.
 */
package com.ixravel.cart.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tomaxburger.android.R;

import butterknife.internal.Utils;

public class DynamicPickUpDialogFragment_ViewBinding implements Unbinder
{
	/**
	 * All five fields are assigned in the constructor, so they are usable as soon as binding
	 * returns.
	 */
	public DynamicPickUpDialogFragment_ViewBinding(DynamicPickUpDialogFragment target, View source)
	{
		target.tvPickUpLabel = Utils.castView(Utils.findRequiredView(source, R.id.tvPickUpLabel, "field 'tvPickUpLabel'"), R.id.tvPickUpLabel, "field 'tvPickUpLabel'", TextView.class);
		target.tvPickUpValue = Utils.castView(Utils.findRequiredView(source, R.id.tvPickUpValue, "field 'tvPickUpValue'"), R.id.tvPickUpValue, "field 'tvPickUpValue'", TextView.class);
		target.btnChange = Utils.castView(Utils.findRequiredView(source, R.id.btnChange, "field 'btnChange'"), R.id.btnChange, "field 'btnChange'", MaterialButton.class);
		target.btnConfirm = Utils.castView(Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'"), R.id.btnConfirm, "field 'btnConfirm'", MaterialButton.class);
		target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageButton.class);
	}

	/** Nothing is cleared: the fragment keeps its view references after unbind. */
	@Override
	public void unbind()
	{
	}
}
