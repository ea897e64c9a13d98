/*
 * Shows the full list of seal groups in a pull-to-refresh list. The list is filled first from the
 * service's cached items and then page by page from the server. A geo result triggers the request
 * for page 1, and the replies arrive in onSealResult. The attach info from each reply is stored in
 * sealKey and sent with the next request. hasLoadedFirstPage decides whether a reply replaces the
 * list or is appended to it.
 */
package com.syteria.signin.ui.activity;

import NS_MOBILE_OPERATION.GeoInfo;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.signin.business.model.SealGroupListData;
import com.syteria.signin.ui.adapter.AllSealAdapter;
import com.syteria.widget.PullToRefreshBase;
import com.syteria.widget.QZoneEmptyView;
import com.syteria.widget.QZonePullToRefreshListView;

import java.util.ArrayList;

import unnamed.AllSealRefreshListener;
import unnamed.AllSealLoadMoreListener;
import unnamed.AllSealItemClickListener;
import unnamed.AllSealEmptyClickListener;

public class AllSealActivity extends QzoneSealBaseActivity {
	public QZonePullToRefreshListView listView;
	public AllSealAdapter sealAdapter;
	private PullToRefreshBase.OnRefreshListener refreshListener = new AllSealRefreshListener(this);
	private QZonePullToRefreshListView.OnLoadMoreListener loadMoreListener = new AllSealLoadMoreListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new AllSealItemClickListener(
			this);
	/**
	 * Set by the first successful page-1 reply. After that, every successful reply is appended
	 * instead of replacing the list, even another page 1.
	 */
	public boolean hasLoadedFirstPage;

	@Override
	protected void onGeoInfoResult(GeoInfo geo) {
		super.onGeoInfoResult(geo);
		// Always asks for page 1, passing the current sealKey along with the stored geo info.
		sealService.requestSealGroupList(sealService.getGeoInfo(), 1, sealKey, getHandler());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listView = new QZonePullToRefreshListView(this);
		sealAdapter = new AllSealAdapter(this);

		((ListView) listView.getRefreshableView()).setAdapter(sealAdapter);
		((ListView) listView.getRefreshableView()).setOnItemClickListener(itemClickListener);
		((ListView) listView.getRefreshableView()).setSelector(new ColorDrawable(0));
		((ListView) listView.getRefreshableView()).setCacheColorHint(0);
		listView.setOnRefreshListener(refreshListener);
		listView.setOnLoadMoreListener(loadMoreListener);

		emptyView = new QZoneEmptyView(this);
		emptyView.setOnClickListener(new AllSealEmptyClickListener(this));
		listView.setEmptyView(emptyView);
		listView.setEmptyEnabled(true);

		emptyView.setMessage(getResources().getString(2131495066));
		setContentViewWithFrame(listView);
		// Cached items fill the list before any server reply, so the screen has content while the
		// request runs.
		updateSealList();
		listView.setRefreshing(false);
	}

	public void updateSealList() {
		ArrayList allItems = sealService.getAllSealGroupItems();
		if (allItems != null) {
			sealAdapter.replaceItems(allItems);
			sealAdapter.notifyDataSetChanged();
		}
		// Load-more stays off until a first page arrives from the server and turns it on.
		listView.setLoadMoreEnabled(false);
	}

	@Override
	protected void onSealResult(QZoneResult result) {
		if (result == null) {
			return;
		}
		switch (result.what) {
		case 1000901:
			if (result.getSucceed()) {
				SealGroupListData data = (SealGroupListData) result.getData();
				if (data != null) {
					// Example: a first reply with pageNo 1 and hasMore 0 replaces the list and
					// enables load-more, but marks that no further pages exist.
					if (data.getPageNo() == 1 && !hasLoadedFirstPage) {
						sealAdapter.replaceItems(data.getGroupList());
						hasLoadedFirstPage = true;
						listView.setLoadMoreEnabled(true);
						if (data.getHasMore() == 0)
							listView.setHasMore(false);
						else {
							listView.setHasMore(true);
						}
						listView.setRefreshComplete(true);
					} else {
						sealAdapter.addItems(data.getGroupList());
						if (data.getHasMore() == 0) {
							// A hasMore of 0 ends paging by passing false; any other value passes
							// true so more pages can be loaded.
							listView.setLoadMoreComplete(false);
						} else {
							listView.setLoadMoreComplete(true);
						}
					}
					// Saved so the next request continues from where this page ended.
					sealKey = data.getAttachInfo();
					sealAdapter.notifyDataSetChanged();
				} else {
					listView.setRefreshComplete(true);
					listView.setLoadMoreComplete(true);
					showError(result.getMessage());
				}
			} else {
				SealGroupListData data = (SealGroupListData) result.getData();
				// When the first page fails, the list falls back to the cached items so earlier
				// data stays visible under the error.
				if(data!=null&&data.getPageNo() == 1 && !hasLoadedFirstPage)
					updateSealList();
				listView.setRefreshComplete(true);
				listView.setLoadMoreComplete(true);
				showError(result.getMessage());
			}
			break;
		}
	}
}
