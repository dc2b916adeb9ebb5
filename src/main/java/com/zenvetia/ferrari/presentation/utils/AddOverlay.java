/*
 * Loads nearby schools for the configured city and user position from the server and draws them as
 * markers on a Baidu map, with one extra marker for the user. initOverlay sends the request, and
 * its listener stores the result and posts addOverlay, which fills mMarker in the same order as
 * the returned list. OverlayOnclick installs map listeners. They find a clicked marker's index in
 * mMarker, fill one shared info-window view from the school at that index, and open
 * SchoolInfoActivity when the window is tapped. Destroy recycles the icon held in
 * bitmapDescriptor.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.NearbySchoolReturnObject;
import com.zenvetia.ferrari.presentation.bean.SchoolEntity;
import com.zenvetia.ferrari.presentation.view.SchoolInfoActivity;

public class AddOverlay implements View.OnClickListener {
	private BaiduMap mBaiduMap;
	/**
	 * Index i holds the marker drawn for element i of the returned school list; the click handler
	 * relies on this to map a marker back to its SchoolEntity.
	 */
	private Marker[] mMarker;
	/**
	 * Kept from the latest successful response so the click handler can fetch a SchoolEntity by
	 * marker index.
	 */
	private NearbySchoolReturnObject schoolReturnObject;
	private Context context;
	private BitmapDescriptor bitmapDescriptor;

	public AddOverlay(Context context, BaiduMap map) {
		mBaiduMap = map;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
	}

	public void initOverlay() {
		// Without a selected city no request is sent and no markers are drawn.
		if (ZenvetiaCommonConfig.getInstance().getCity() != null) {
			// With the default coordinates from ZenvetiaCommonConfig the query ends in
			// latitude=39.0&longitude=120.0, since %s prints a double through Double.toString.
			String url = String.format(
					"/drivingSchool/getNearbySchools"
							+ "?cityId=%s"
							+ "&latitude=%s"
							+ "&longitude=%s",
					ZenvetiaCommonConfig.getInstance().getCity().getId(),
					ZenvetiaCommonConfig.getInstance().getUserLatitude(),
					ZenvetiaCommonConfig.getInstance().getUserLongtitue());

			CommonResponseListener<NearbySchoolReturnObject> commonResponseListener = new CommonResponseListener<NearbySchoolReturnObject>() {
				@Override
				protected void processReturnObject(
						final NearbySchoolReturnObject result) {
					// Stored before addOverlay is posted, so the list the markers index into is in
					// place by the time they exist.
					schoolReturnObject = result;
					UIUtils.post(new Runnable() {

						@Override
						public void run() {
							addOverlay(result);
						}
					});

				}

				@Override
				protected String getErrorMessage(
						NearbySchoolReturnObject result) {
					return super.getErrorMessage(result);
				}

			};

			HttpUtil.executeGet(url, true, NearbySchoolReturnObject.class, commonResponseListener);
		}
	}

	private void addOverlay(NearbySchoolReturnObject result) {

		// An empty list gives a zero-length marker array, and only the user marker is drawn.
		int size = result.getReturnObject().size();
		mMarker = new Marker[size];

		for (int i = 0; i < size; i++) {

			LatLng latLng = new LatLng(result.getReturnObject().get(i)
					.getSchoolLatitude(), result.getReturnObject().get(i)
					.getSchoolLongtitude());

			// A new descriptor is created for every school, and the field keeps only the latest
			// one.
			bitmapDescriptor = BitmapDescriptorFactory
					.fromResource(R.drawable.overlay);

			MarkerOptions markerOptions = new MarkerOptions().position(latLng)
					.icon(bitmapDescriptor).zIndex(9).draggable(true);

			mMarker[i] = (Marker) mBaiduMap.addOverlay(markerOptions);
		}

		// The user marker is not put in mMarker, so clicking it matches no index and opens no
		// window.
		LatLng latLng_st = new LatLng(
				ZenvetiaCommonConfig.getInstance().getUserLatitude(),
				ZenvetiaCommonConfig.getInstance().getUserLongtitue());
		bitmapDescriptor = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_st);
		MarkerOptions markerOptions_st = new MarkerOptions().position(latLng_st)
				.icon(bitmapDescriptor).zIndex(9).draggable(true);
		mBaiduMap.addOverlay(markerOptions_st);
	}

	public void OverlayOnclick() {
		// Inflated once and reused for every info window; popupInfo rewrites its contents on each
		// click.
		final View view = UIUtils.inflate(R.layout.maponschool);
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Markers are compared by reference, and the first matching index selects the
				// school.
				for (int i = 0; i < mMarker.length; i++) {
					if (marker == mMarker[i]) {
						final SchoolEntity schoolEntity = schoolReturnObject
								.getReturnObject().get(i);
						popupInfo(view, schoolEntity);
						InfoWindow mInfoWindow = new InfoWindow(view,
								mMarker[i].getPosition(), -50);
						mBaiduMap.showInfoWindow(mInfoWindow);

						// Replaced on every marker click, so a tap on the window opens the school
						// shown last and then hides the window.
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context,
										SchoolInfoActivity.class);
								Bundle bundle = new Bundle();
								bundle.putInt("schoolId",
										schoolEntity.getSchoolId());
								intent.putExtras(bundle);
								UIUtils.startActivity(intent);
								mBaiduMap.hideInfoWindow();
							}
						});
						break;
					}
				}
				return true;
			}
		});

		// Any touch on the map closes an open info window.
		mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent motionEvent) {
				mBaiduMap.hideInfoWindow();
			}
		});

	}

	protected void popupInfo(View view, SchoolEntity schoolEntity) {

		ViewHolder holder = null;
		// The first call looks up the child views and caches them in the tag; later calls on the
		// same view reuse that holder.
		if (view.getTag() == null) {
			holder = new ViewHolder();
			holder.schoolIcon = (ImageView) view.findViewById(R.id.school_icon);
			holder.schoolName = (TextView) view.findViewById(R.id.school_name);
			holder.schoolCoachCount = (TextView) view
					.findViewById(R.id.school_coachcount);
			holder.schoolDistance = (TextView) view
					.findViewById(R.id.school_diatance);
			holder.schoolLevel = (RatingBar) view
					.findViewById(R.id.school_level);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.schoolName.setText(schoolEntity.getSchoolName());
		holder.schoolCoachCount.setText(Integer.toString(schoolEntity
				.getRegisterNumber()));
		// The cast drops the fraction, so 1234.9 shows as 1234.
		int distance = (int) schoolEntity.getDistance();
		holder.schoolDistance.setText(Integer.toString(distance));
		HttpUtil
				.executeFillPic(schoolEntity.getSchoolAvator(), holder.schoolIcon);

		// A missing level shows five stars.
		if (schoolEntity.getSchoolLevel() != null) {
			holder.schoolLevel.setRating(StarLevelToIntUtils
					.convertStarLevelToInt(schoolEntity.getSchoolLevel()));
		} else {
			holder.schoolLevel.setRating(5);
		}
	}

	/**
	 * Frees the bitmap of the icon assigned last; if addOverlay never ran the field is null and
	 * nothing is recycled.
	 */
	public void Destroy() {
		// 清除缓存的图片资源
		if(bitmapDescriptor!=null){
			bitmapDescriptor.recycle();
		}
	}

	public static class ViewHolder {
		ImageView schoolIcon;
		TextView schoolName;
		TextView schoolCoachCount;
		TextView schoolDistance;
		RatingBar schoolLevel;
	}
}
