/*
 * Shows one seal group as a pull-to-refresh grid of seals. onCreate reads the group and any
 * preloaded seals from the intent. It then picks a layout: the plain 3-column grid, or a 4-column
 * grid under a VIP banner when the group needs VIP and the user lacks it. It shows the preloaded
 * seals and puts the grid into its refreshing state. Pages of seals come back through
 * onSealResult, where the first page replaces the grid and later pages are appended, and
 * pageCursor carries the server's attach info into the next request made from onGeoInfoResult. A
 * successful VIP purchase switches the grid to the plain layout in place.
 */
package com.syteria.signin.ui.activity;

import NS_MOBILE_OPERATION.GeoInfo;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.signin.business.model.SealGroup;
import com.syteria.signin.business.model.SealGroupItem;
import com.syteria.signin.business.service.QzoneSealService;
import com.syteria.signin.ui.adapter.SealDetailAdapter;
import com.syteria.signin.ui.widget.HeaderGridView;
import com.syteria.signin.ui.widget.QZonePullToRefreshGridView;
import com.syteria.signin.ui.widget.SealDetailVipHeader;
import com.syteria.util.ViewUtils;
import com.syteria.util.broadcast.ActivityStackControlBroadcast;
import com.syteria.widget.PullToRefreshBase;

import java.util.ArrayList;

import unnamed.SealDetailLoadMoreListener;
import unnamed.SealDetailHeaderClickListener;
import unnamed.SealDetailRefreshListener;
import unnamed.SealDetailVipClickListener;
import unnamed.SealDetailVipModeClickListener;
import com.syteria.R;
import android.app.Activity;

public class QZoneSealDetailActivity extends QZoneSealTitleBarActivity {
	/**
	 * Extra keys under which openSealDetail in QzoneSealBaseActivity puts the group and the seal
	 * list; the literals here must keep matching the ones used there.
	 */
	public static final String SEAL_GRPUP = "SealGroup";
	public static final String SEAL_INFOS = "SealInfos";

	/**
	 * Sent as the group type with every seal-list request in onGeoInfoResult.
	 */
	public int groupType;
	public SealGroup sealGroup;
	public QzoneSealService sealService;
	public SealDetailAdapter adapter;
	private QZonePullToRefreshGridView gridView;
	private SealDetailVipHeader vipHeader;
	public ActivityStackControlBroadcast stackBroadcast;
	/**
	 * Attach info from the last page received, passed back with the next list request; it is null
	 * until a page arrives.
	 */
	public String pageCursor;
	private ArrayList sealInfos;
	/**
	 * Chooses between replacing and appending in onSealResult; it is set once the server's first
	 * page has been shown.
	 */
	public boolean hasLoadedFirstPage;
	/**
	 * These equal the literal modes 1 and 2 passed to setupGridView and switchMode.
	 */
	public static final int MODE_NORMAL = 1;
	public static final int MODE_VIP = 2;

	/**
	 * Each listener is built with this activity so it can call back into it.
	 */
	PullToRefreshBase.OnRefreshListener refreshListener = new SealDetailRefreshListener(this);
	QZonePullToRefreshGridView.OnLoadMoreListener loadMoreListener = new SealDetailLoadMoreListener(this);
	HeaderGridView.OnHeaderGridItemClickListener headerItemClickListener = new SealDetailHeaderClickListener(this);

	@Override
	protected void onGeoInfoResult(GeoInfo geoInfo) {
		// Always asks for page 1 of the group's list with the current cursor, and the reply
		// reaches onSealResult through the handler. sealGroup must already be set, as onCreate
		// does.
		sealService.requestSealList(groupType, geoInfo, sealGroup.getGroupId(), 1,
				pageCursor, getHandler());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qzone_signin_seal_detail_layout);

		loadIntentData();
		initTitleBar();
		setTitle(sealGroup.getGroupName());
		// Mode 2 (4 columns with the VIP header) is used only when the group is VIP-only and the
		// logged-in user is not a VIP; for example, a VIP user opening a VIP group gets mode 1.
		if (sealGroup.isQzoneVip() && !LoginData.getInstance().isQzoneVip())
			setupGridView(2);
		else {
			setupGridView(1);
		}
		((FrameLayout) findViewById(R.id.main_layout)).addView(gridView);
		// The 10dp side margins inset the grid inside main_layout.
		FrameLayout.LayoutParams frameparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		frameparams.leftMargin = frameparams.rightMargin = ViewUtils.dip2px(10.0F);
		frameparams.gravity = Gravity.CENTER;
		gridView.setLayoutParams(frameparams);

		// Shows the seals passed in the intent straight away, with load-more off until the
		// server's first page arrives.
		populateSealList();
		gridView.setRefreshing(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == QZONE_PAY_VIP_RESULT) {
			// Returning from the VIP page successfully switches to the plain
			// 3-column mode.
			if (resultCode == Activity.RESULT_OK) {
				// Reconfigures the existing grid rather than recreating the activity, so items
				// already in the adapter stay.
				switchMode(1);
			}
			// Only then is the vip-recheck flag taken from the returned
			// data.
			if ((resultCode == Activity.RESULT_CANCELED) && (data != null)) {
				this.needCheckVipInfo = data.getBooleanExtra("key_qzone_vip_open_back_need_check_vipinfo",
						false);
			}
			// Re-evaluates the right button after the possible mode change.
			updateTitleBarButton();
		}
	}

	@Override
	protected void updateTitleBarButton() {
		super.updateTitleBarButton();
		// Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE. The button is hidden while the
		// group is locked for this user, which matches the mode chosen in onCreate.
		if (sealGroup.isQzoneVip() && !LoginData.getInstance().isQzoneVip())
			setBarVisibility(4);
		else
			setBarVisibility(0);
	}

	private void loadIntentData() {
		sealService = QZoneBusinessService.getInstance().getSealService();
		// Preloaded seals may be absent, and populateSealList then leaves the grid empty.
		ArrayList temp = getIntent().getParcelableArrayListExtra(SEAL_INFOS);
		SealGroup group = (SealGroup)getIntent().getParcelableExtra(SEAL_GRPUP);
		// Without a parcelled group, the group is looked up in the seal service by the SealGroupId
		// extra, which defaults to 0.
		if (group == null) {
			int sealGroupId = getIntent().getIntExtra("SealGroupId", 0);
			int sealGroupType = getIntent().getIntExtra("SealGroupType", 0);
			group = sealService
					.getSealGroup(sealGroupId);
			setGroupType(sealGroupType);
		}
		setSealGroup(group);
		setSealInfos(temp);
		setGroupType(2);
	}

	public void setBarVisibility(int visibility) {
		// rightButton can be null before the title bar has created it, and the call is skipped
		// then.
		if (this.rightButton != null)
			this.rightButton.setVisibility(visibility);
	}

	private void setupGridView(int mode) {
		this.gridView = new QZonePullToRefreshGridView(this);
		this.adapter = new SealDetailAdapter(this);
		if (mode == 1) {
			((HeaderGridView)this.gridView.getRefreshableView()).setNumColumns(3);
			this.adapter.setNumColumns(3);
			((HeaderGridView)this.gridView.getRefreshableView()).setHorizontalSpacing(1);
			((HeaderGridView)this.gridView.getRefreshableView()).setVerticalSpacing(1);
			this.adapter.setDisplayMode(1);
			setBarVisibility(0);
		} else if (mode == 2) {
			((HeaderGridView)this.gridView.getRefreshableView()).setNumColumns(4);
			this.vipHeader = new SealDetailVipHeader(this);
			this.vipHeader.setOnVipClickListener(new SealDetailVipClickListener(this));
			((HeaderGridView)this.gridView.getRefreshableView()).addHeaderView(this.vipHeader);
			this.adapter.setDisplayMode(2);
			this.vipHeader.bindGroup(this.sealGroup.isSuperQzoneVip(), this.sealGroup);
			setBarVisibility(4);
		}
		((HeaderGridView)this.gridView.getRefreshableView()).setAdapter(this.adapter);
		this.gridView.setOnRefreshListener(this.refreshListener);
		this.gridView.setOnLoadMoreListener(this.loadMoreListener);
		((HeaderGridView)this.gridView.getRefreshableView())
				.setOnHeaderGridItemClickListener(this.headerItemClickListener);
		((HeaderGridView)this.gridView.getRefreshableView()).setSelector(new ColorDrawable(0));
	}

	public void switchMode(int mode) {
		// The old VIP header is removed first so neither mode keeps a stale banner; mode 2 then
		// adds a fresh header wired to SealDetailVipModeClickListener instead of the onCreate
		// listener.
		if (this.vipHeader != null)
			((HeaderGridView)this.gridView.getRefreshableView()).removeHeaderView(this.vipHeader);

		if (mode == 1) {
			((HeaderGridView)this.gridView.getRefreshableView()).setNumColumns(3);
			this.adapter.setNumColumns(3);
			((HeaderGridView)this.gridView.getRefreshableView()).setHorizontalSpacing(1);
			((HeaderGridView)this.gridView.getRefreshableView()).setVerticalSpacing(1);
			this.adapter.setDisplayMode(1);
			setBarVisibility(0);
		} else if (mode == 2) {
			((HeaderGridView)this.gridView.getRefreshableView()).setNumColumns(4);
			this.vipHeader = new SealDetailVipHeader(this);
			this.vipHeader.setOnVipClickListener(new SealDetailVipModeClickListener(this));
			((HeaderGridView)this.gridView.getRefreshableView()).addHeaderView(this.vipHeader);
			this.adapter.setDisplayMode(2);
			this.vipHeader.bindGroup(this.sealGroup.isSuperQzoneVip(), this.sealGroup);
			setBarVisibility(4);
		}
	}

	private void populateSealList() {
		if (this.sealInfos != null) {
			this.adapter.setItems(this.sealInfos);
			this.adapter.notifyDataSetChanged();
		}
		// Load-more stays disabled until onSealResult accepts the first page.
		this.gridView.setLoadMoreEnabled(false);
	}

	@Override
	protected void onSealResult(QZoneResult result) {
		// A null result ends handling, and any what other than 1000902 falls through unhandled.
		if (result == null)
			return;
		switch (result.what) {
		case 1000902:
			if (!result.isSuccess()) {
				// When the first page fails, the preloaded seals are shown again so the grid is
				// not left empty. Both indicators then stop with false and the error is toasted.
				if ((((SealGroupItem) result.getData()).getPageNo() == 1)
						&& (!this.hasLoadedFirstPage)) {
					populateSealList();
				}
				this.gridView.setRefreshComplete(false);
				this.gridView.setLoadMoreComplete(false);
				QzoneSealBaseActivity.showError(result.getErrorMessage());
				return;
			}
			SealGroupItem item = (SealGroupItem) result
					.getData();

			if (item == null) {
				this.gridView.setRefreshComplete(false);
				this.gridView.setLoadMoreComplete(false);
				QzoneSealBaseActivity.showError(result.getErrorMessage());
			} else {
				// the first page replaces the list, later pages are appended
				if ((item.getPageNo() == 1) && (!this.hasLoadedFirstPage)) {
					this.adapter.setItems(item.getSeals());
					this.gridView.setLoadMoreEnabled(true);
					this.hasLoadedFirstPage = true;
					this.gridView.setRefreshComplete(true);
					if (item.getHasMore() == 0)
						this.gridView.setHasMore(false);
					else
						this.gridView.setHasMore(true);
				} else {
					this.adapter.appendItems(item.getSeals());
					if (item.getHasMore() == 0) {
						this.gridView.setLoadMoreComplete(false);
					} else
						this.gridView.setLoadMoreComplete(true);
				}
				// Saved for the next request whichever branch ran.
				this.pageCursor = item.getAttachInfo();

				this.adapter.notifyDataSetChanged();
			}
			// Runs on the success path, including a null item, but not after a failed result,
			// which returns earlier.
			hideProgress();
			break;
		}
	}

	public void setSealInfos(ArrayList sealInfos) {
		this.sealInfos = sealInfos;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public void setSealGroup(SealGroup sealGroup) {
		this.sealGroup = sealGroup;
	}

	@Override
	public void onDestroy() {
		// stackBroadcast is unregistered only if something assigned it; nothing in this class
		// does.
		if (this.stackBroadcast != null)
			this.stackBroadcast.unregister();
		super.onDestroy();
	}
}
