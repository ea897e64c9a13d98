/*
 * Shows the user's recent seals in a three-column grid, then asks the server for fresh details of
 * those seals. refreshSealList loads the cached recent seals into the adapter. requestSealDetails
 * then takes the seal ids from the adapter's id-to-position map and sends them with the stored geo
 * info. A reply with code 1000903 replaces the adapter items. Both steps run on create and again
 * on every resume, so the grid is rebuilt each time the screen returns.
 */
package com.syteria.signin.ui.activity;

import NS_MOBILE_OPERATION.GeoInfo;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.signin.ui.adapter.SealDetailAdapter;
import com.syteria.util.ViewUtils;

import java.util.ArrayList;

import unnamed.MySealItemClickListener;

public class MySealActivity extends QzoneSealBaseActivity {
	public SealDetailAdapter sealAdapter;
	private GridView sealGrid;

	public ArrayList getSealList() {
		return sealList;
	}

	private ArrayList sealList;
	AdapterView.OnItemClickListener itemClickListener = new MySealItemClickListener(
			this);

	@Override
	public void onResume() {
		super.onResume();
		refreshSealList();
		requestSealDetails();
	}

	private void refreshSealList() {
		ArrayList userSealGroup = sealService.getRecentSeals();
		if (userSealGroup != null) {
			sealAdapter.setItems(userSealGroup);
			sealAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Ids are read from the adapter, so refreshSealList must run first for the request to cover
	 * the current seals.
	 */
	private void requestSealDetails() {
		SparseIntArray allIds = sealAdapter.getSealIdToPosition();
		int len = allIds.size();
		ArrayList sealIds = new ArrayList();
		for (int i = 0; i < len; i++) {
			sealIds.add(allIds.keyAt(i));
		}
		if (sealService.getGeoInfo() == null) {
			// Without stored geo info the details request is not sent here. onGeoInfoResult sends
			// it later using the geo that arrives.
			submitSignIn();
		} else {
			sealService.requestMultiSealInfo(sealIds, sealService.getGeoInfo(),getHandler());
		}
	}

	@Override
	protected void onGeoInfoResult(GeoInfo geo) {
		super.onGeoInfoResult(geo);
		SparseIntArray allIds = sealAdapter.getSealIdToPosition();
		int len = allIds.size();
		ArrayList sealIds = new ArrayList();
		for (int i = 0; i < len; i++) {
			sealIds.add(allIds.keyAt(i));
		}
		sealService.requestMultiSealInfo(sealIds, geo,getHandler());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sealGrid = new GridView(this);

		sealGrid.setNumColumns(3);
		sealGrid.setHorizontalSpacing(1);
		sealGrid.setVerticalSpacing(1);
		sealGrid.setSelector(new ColorDrawable(0));
		sealGrid.setOnItemClickListener(itemClickListener);
		sealAdapter = new SealDetailAdapter(this);
		// Display mode and column count are also given to the adapter, and the count matches the
		// grid's three columns.
		sealAdapter.setDisplayMode(1);
		sealAdapter.setNumColumns(3);
		sealGrid.setAdapter(sealAdapter);

		View emptyView = createEmptyView();
		sealGrid.setEmptyView(emptyView);
		setContentWithEmptyView(sealGrid, emptyView);
		refreshSealList();
		requestSealDetails();
	}

	/**
	 * Wraps the content and the optional empty view in a FrameLayout. The empty view is added
	 * second, so it sits above the content. Only the left, right and top sides get a 10 dip
	 * margin; the bottom has none.
	 */
	public final void setContentWithEmptyView(View contentView, View emptyView) {
		if (contentView == null) {
			throw new IllegalStateException(
					"contentView is null ,please call setContentView");
		} else {
			FrameLayout decorView = new FrameLayout(this);
			FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			// dip2px turns 10 dip into pixels for the current screen density.
			final int padding = ViewUtils.dip2px(10.0f);
			contentParams.leftMargin = padding;
			contentParams.rightMargin = padding;
			contentParams.topMargin = padding;
			contentParams.gravity = Gravity.CENTER;
			contentView.setLayoutParams(contentParams);
			decorView.addView(contentView);
			if (emptyView != null) {
				decorView.addView(emptyView);
			}
			setContentView(decorView);
		}
	}

	private View createEmptyView() {
		return LayoutInflater.from(this).inflate(2130903837,
				null);
	}

	@Override
	protected void onSealResult(QZoneResult result) {
		if (result == null) {
			return;
		}
		switch (result.what) {
		case 1000903:
			ArrayList list = (ArrayList) result.getData();
			// The whole list from the reply replaces the cached items shown before.
			sealAdapter.replaceItems(list);
			sealAdapter.notifyDataSetChanged();
			break;
		}
	}
}
