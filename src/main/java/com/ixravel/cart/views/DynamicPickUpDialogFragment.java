/*
 * Shows a full-screen dialog with the currently selected store's name and its location on a map,
 * so the user can confirm where the order will be picked up. onCreateView inflates and binds the
 * views, then onViewCreated runs setupViews and updateTexts, which read the store, the order type
 * and the translations from AppSession. The map arrives asynchronously. MapReadyListener stores it
 * in the shared map field, and LocationReadyCallback centres it and adds a marker only after the
 * map has finished loading. Each of the three buttons dismisses the dialog; Confirm also shows
 * loading and clears MainActivity's pickUpDialogPending flag.
 */
package com.ixravel.cart.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixravel.base.BaseActivity;
import app.ui2.AlertDialogFragment;
import base.DialogListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import buttontext.ButtonTextHelper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.tomaxburger.android.R;

import utils.ContextUtil;
import session.AppSession;

import windowflags.WindowFlagHelper;
import windowlayout.WindowLayoutHelper;

public class DynamicPickUpDialogFragment extends AlertDialogFragment implements DialogListener
{

	/**
	 * The bound fields are filled by ButterKnife.bind in onCreateView, so they are null before
	 * that call. The generated binding class assigns them directly, which is why they cannot be
	 * private.
	 */
	@BindView(R.id.close)
	public ImageButton close;
	@BindView(R.id.tvPickUpLabel)
	public TextView tvPickUpLabel;
	@BindView(R.id.tvPickUpValue)
	public TextView tvPickUpValue;
	@BindView(R.id.btnChange)
	public MaterialButton btnChange;
	@BindView(R.id.btnConfirm)
	public MaterialButton btnConfirm;
	/**
	 * This field is null until onMapReady runs. The map-loaded callback reads it afterwards.
	 */
	public GoogleMap map;
	public static final int DEFAULT_INDEX = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the dialog attaches the returned view itself.
		View rootView = inflater.inflate(R.layout.dialog_fragment_dynamic_pick_up, container, false);
		// Binding happens before the view is returned, so every bound field is set by the time
		// onViewCreated calls setupViews.
		ButterKnife.bind(this, rootView);

		return rootView;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// getDialog() is null when the fragment is not shown as a dialog, so the window setup is
		// skipped in that case.
		Dialog dialog = getDialog();
		if (dialog != null)
		{
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int height = ViewGroup.LayoutParams.MATCH_PARENT;
			// MATCH_PARENT in both directions makes the dialog cover the whole window. The
			// transparent background lets the layout's own background show instead of the default
			// dialog frame.
			WindowLayoutHelper.setLayout(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// With ADJUST_PAN, the window pans rather than resizes when the soft keyboard opens.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

			TypedValue typedValue = new TypedValue();
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
			// The color passed is the data field of a TypedValue that no theme lookup has filled
			// in.
			WindowFlagHelper.addFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// setupViews runs before updateTexts. Both rely on the views bound in onCreateView.
		setupViews();
		updateTexts();
	}

	@Override
	public void setupViews()
	{
		// The selected store must already be set in AppSession. Its coordinates are read once here
		// and captured by MapReadyListener.
		double lat = AppSession.getInstance().getSelectedStore().getAttributes().getLat();
		double lng = AppSession.getInstance().getSelectedStore().getAttributes().getLng();

		tvPickUpValue.setText(AppSession.getInstance().getSelectedStore().getAttributes().getName());

		// The map fragment is nested in this dialog's layout, so it is looked up through the child
		// fragment manager rather than the activity's.
		SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragmentMap);
		mapFragment.getMapAsync(new MapReadyListener(lat, lng));

		btnChange.setOnClickListener(
		    new View.OnClickListener()
		    {
			    @Override
			    public void onClick(View v)
			    {
				    // This handler assumes the host activity is a BaseActivity. It hides any
				    // loading indicator before dismissing, leaving the selection unchanged.
				    BaseActivity baseActivity = (BaseActivity) getActivity();
				    baseActivity.hideLoading();
				    dismiss();
			    }
		    });

		btnConfirm.setOnClickListener(
		    new View.OnClickListener()
		    {
			    @Override
			    public void onClick(View v)
			    {
				    try
				    {
					    // The cast sits inside the try, so a host that is not a MainActivity only
					    // prints a stack trace. dismiss() still runs either way.
					    MainActivity activity = (MainActivity) getActivity();
					    if (activity != null)
					    {
						    activity.showLoading();
						    activity.pickUpDialogPending = false;
					    }
				    }
				    catch (Exception e)
				    {
					    e.printStackTrace();
				    }
				    dismiss();
			    }
		    });

		close.setOnClickListener(
		    new View.OnClickListener()
		    {
			    @Override
			    public void onClick(View v)
			    {
				    dismiss();
			    }
		    });
	}

	@Override
	public void updateTexts()
	{
		// The label follows the order type. DINE_IN gets "dine_in_at_caps", CURBSIDE gets
		// "curbside_pickup_from_caps" with an English fallback, and every other type gets
		// "pick_up_from". getOrderType() must not be null, because equals is called on it.
		if(AppSession.getInstance().getOrderType().equals(OrderType.DINE_IN))
		{
			tvPickUpLabel.setText(AppSession.getInstance().getTranslation("dine_in_at_caps"));
		}
		else if(AppSession.getInstance().getOrderType().equals(OrderType.CURBSIDE))
		{
			tvPickUpLabel.setText(AppSession.getInstance().getTranslation("curbside_pickup_from_caps", "CURBSIDE PICKUP FROM"));
		}
		else
		{
			tvPickUpLabel.setText(AppSession.getInstance().getTranslation("pick_up_from"));
		}

		ButtonTextHelper.setTranslatedText("change", btnChange);
		ButtonTextHelper.setTranslatedText("confirm_caps", btnConfirm);
	}

	/**
	 * This is an inner class so it can assign the outer map field. It keeps the store coordinates
	 * for the camera move and the marker.
	 */
	private class MapReadyListener implements OnMapReadyCallback
	{
		private final double latitude;
		private final double longitude;

		public MapReadyListener(double latitude, double longitude)
		{
			this.latitude = latitude;
			this.longitude = longitude;
		}

		@Override
		public void onMapReady(GoogleMap googleMap)
		{
			map = googleMap;
			// Turns off the map toolbar, zoom buttons and compass, so the map shows no built-in
			// controls.
			map.getUiSettings().setMapToolbarEnabled(false);
			map.getUiSettings().setZoomControlsEnabled(false);
			map.getUiSettings().setCompassEnabled(false);

			// Camera positioning and the marker are deferred until the map has fully loaded.
			map.setOnMapLoadedCallback(new LocationReadyCallback());
			map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener()
			{
				@Override
				public boolean onMarkerClick(Marker marker)
				{
					// Returning true consumes the marker tap, so the map's default reaction of
					// opening an info window and moving the camera does not happen.
					return true;
				}
			});
		}

		private class LocationReadyCallback implements GoogleMap.OnMapLoadedCallback
		{
			@Override
			public void onMapLoaded()
			{
				// Zoom level 15 centred on the store's coordinates.
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15.0F));

				try
				{
					MainActivity activity = (MainActivity) getActivity();
					if (activity != null)
					{
						// The 255 dp is converted to pixels for the device density. It is applied
						// only when the host is a MainActivity; any other host leaves the map
						// unpadded.
						int bottomPadding = ContextUtil.dpToPx(activity, 255);
						map.setPadding(0, 0, 0, bottomPadding);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// The marker is placed at the same coordinates the camera was moved to.
				LatLng coordinates = new LatLng(latitude, longitude);
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(coordinates);
				map.addMarker(markerOptions);
			}
		}
	}

	@Override
	public void onRefreshHook()
	{

	}
}
