package com.syteria.cover.ui.activity;

import android.os.Bundle;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.widget.ExtendGridView;
import com.tencent.widget.Switch;

import java.util.ArrayList;

import unnamed.WidgetItemClickListener;
import unnamed.WidgetSwitchChangeListener;
import unnamed.WidgetItem;

/**
 * Lets the user pick which cover widget to show and whether widgets are shown at all.
 */
public class QZoneWidgetSettingActivity extends QZoneTitleBarActivity
{
  private static final String WIDGET_NAME_CONSTELLATION = "星座";
  private static final String WIDGET_NAME_FLOWER = "花藤";
  private static final String WIDGET_NAME_LUNAR = "黄历";
  private static final String WIDGET_NAME_VISTOR = "访客";
  private static final String WIDGET_NAME_WEATHER = "天气";
  /**
   * Static and shared by every instance. Filled once in the static block, so the list order is the
   * grid order, not the widget type order.
   */
  public static ArrayList mWidgetItemList = new ArrayList();
  private ExtendGridView widgetGrid;
  public QZoneWidgetSettingActivity$WidgetListAdapter widgetAdapter;
  private Switch visibilitySwitch;
  public int widgetType = 0;
  public int selectedIndex = 0;
  public boolean shouldShowWidget = true;

  /**
   * Returns the grid position holding the given widget type, or -1 if no item has that type.
   */
  private int indexOfWidgetType(int type)
  {
    for (int i = 0; i < mWidgetItemList.size(); i++)
    {
      if (WidgetItem.getWidgetType((WidgetItem)mWidgetItemList.get(i)) == type)
        return i;
    }
    // With -1 as the selected index, the adapter shows no check mark at any position.
    return -1;
  }

  private void initViews()
  {
    setContentView(2130903873);
    setTitle(2131495127);
    this.widgetGrid = ((ExtendGridView)findViewById(2131299622));
    this.widgetGrid.setOnItemClickListener(new WidgetItemClickListener(this));
    this.visibilitySwitch = ((Switch)findViewById(2131299620));
    this.visibilitySwitch.setChecked(this.shouldShowWidget);
    this.visibilitySwitch.setOnCheckedChangeListener(new WidgetSwitchChangeListener(this));
    this.widgetAdapter = new QZoneWidgetSettingActivity$WidgetListAdapter(this, this, this.widgetGrid);
    this.widgetAdapter.setItems(mWidgetItemList, this.selectedIndex);
    this.widgetGrid.setAdapter(this.widgetAdapter);
  }

  private void loadSettings()
  {
    this.shouldShowWidget = QzoneWidgetService.shouldShowWidget(this, LoginData.getInstance().getUin());
    this.widgetType = QzoneWidgetService.getWidgetType(this, LoginData.getInstance().getUin());
    // Must run before initViews, which passes shouldShowWidget and selectedIndex on to the switch
    // and the adapter.
    this.selectedIndex = indexOfWidgetType(this.widgetType);
  }

  @Override
  protected boolean onBackClicked()
  {
    // Back and close both finish with result code 0.
    setResult(0);
    finish();
    return true;
  }

  @Override
  protected boolean onCloseClicked()
  {
    setResult(0);
    finish();
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    loadSettings();
    initViews();
  }

  static
  {
    // Positions are 0 to 4, and types are 0, 2, 1, 4, 3, so the position and the type differ for
    // most items.
    mWidgetItemList.add(new WidgetItem("天气", 2130840223, 0));
    mWidgetItemList.add(new WidgetItem("星座", 2130840219, 2));
    mWidgetItemList.add(new WidgetItem("黄历", 2130840221, 1));
    mWidgetItemList.add(new WidgetItem("访客", 2130840222, 4));
    mWidgetItemList.add(new WidgetItem("花藤", 2130840220, 3));
  }
}
