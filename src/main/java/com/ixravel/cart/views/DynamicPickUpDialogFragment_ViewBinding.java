package com.ixravel.cart.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tomaxburger.android.R;

import x1.c_2;

public class DynamicPickUpDialogFragment_ViewBinding implements Unbinder
{
	public DynamicPickUpDialogFragment_ViewBinding(DynamicPickUpDialogFragment target, View source)
	{
		target.tvPickUpLabel = c_2.a(c_2.b(source, R.id.tvPickUpLabel, "field 'tvPickUpLabel'"), R.id.tvPickUpLabel, "field 'tvPickUpLabel'", TextView.class);
		target.tvPickUpValue = c_2.a(c_2.b(source, R.id.tvPickUpValue, "field 'tvPickUpValue'"), R.id.tvPickUpValue, "field 'tvPickUpValue'", TextView.class);
		target.btnChange = c_2.a(c_2.b(source, R.id.btnChange, "field 'btnChange'"), R.id.btnChange, "field 'btnChange'", MaterialButton.class);
		target.btnConfirm = c_2.a(c_2.b(source, R.id.btnConfirm, "field 'btnConfirm'"), R.id.btnConfirm, "field 'btnConfirm'", MaterialButton.class);
		target.close = c_2.a(c_2.b(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageButton.class);
	}
}
