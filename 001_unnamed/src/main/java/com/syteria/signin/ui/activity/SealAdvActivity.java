/*
 * Shows the event tab as a pull-to-refresh list of event ads taken from sealService's event
 * banners. When the list is empty, an empty view with its own icon and message takes its place.
 * Item taps go to SealAdvItemClickListener.
 */
package com.syteria.signin.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syteria.config.BaseConfig;
import com.syteria.signin.ui.adapter.SealAdAdapter;
import com.syteria.widget.QZoneEmptyView;
import com.syteria.widget.QZonePullToRefreshListView;

import java.util.ArrayList;

import unnamed.SealAdvItemClickListener;

public class SealAdvActivity extends QzoneSealBaseActivity
{
  public QZonePullToRefreshListView advListView;
  public SealAdAdapter adapter;
  private AdapterView.OnItemClickListener itemClickListener = new SealAdvItemClickListener(this);

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.advListView = new QZonePullToRefreshListView(this);
    this.adapter = new SealAdAdapter(this, BaseConfig.getScreenWidth());
    ((ListView)this.advListView.getRefreshableView()).setAdapter(this.adapter);
    ((ListView)this.advListView.getRefreshableView()).setOnItemClickListener(
      this.itemClickListener);

    ((ListView)this.advListView.getRefreshableView()).setSelector(new ColorDrawable(0));
    ((ListView)this.advListView.getRefreshableView()).setDivider(null);

    this.emptyView = new QZoneEmptyView(this);
    this.emptyView.setIcon(2130840392);
    this.emptyView.setMessage("暂无活动，敬请期待");
    this.advListView.setEmptyView(this.emptyView);
    this.advListView.setEmptyEnabled(true);
    // No refresh or load-more listener is set on advListView, and the adapter is filled once here,
    // after the list is placed in the frame.
    ArrayList list = this.sealService.getEventADBanners();
    setContentViewWithFrame(this.advListView);
    this.adapter.replaceItems(list);
    this.adapter.notifyDataSetChanged();
  }
}
