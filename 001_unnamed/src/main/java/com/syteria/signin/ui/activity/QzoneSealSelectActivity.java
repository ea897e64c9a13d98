/*
 * Hosts four tab pages (recommend, category, event, mine) in a PluginTabHost under a custom title
 * bar that has a back button and a VIP button. onCreate builds the title views first and then the
 * tabs. createTabIndicator stores each tab's TextView in a field, and highlightTab and the initial
 * colouring rely on those fields. The host forwards its onResume and onPause to the plugin
 * activity behind each tag. It hands itself to the current tab's page through
 * attachToCurrentActivity, which lets a page such as RecommendSealActivity call showBadge. A VIP
 * purchase started by startVipActivity comes back in onActivityResult, which refreshes the right
 * button's label.
 */
package com.syteria.signin.ui.activity;

import NS_MOBILE_OPERATION.GeoInfo;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.config.BaseConfig;
import com.syteria.util.ViewUtils;
import com.syteria.util.broadcast.ActivityStackControlBroadcast;
import com.tencent.mobileqq.pluginsdk.IPluginActivity;
import com.tencent.mobileqq.pluginsdk.PluginTab;
import com.tencent.mobileqq.pluginsdk.PluginTabHost;

import java.lang.reflect.Method;

import unnamed.QzoneSealSelectBackClickListener;
import unnamed.QzoneSealSelectRightClickListener;
import unnamed.QzoneSealSelectVipClickListener;
import unnamed.QzoneSealSelectTabChangeListener;
import android.view.Gravity;
import android.app.Activity;

public class QzoneSealSelectActivity extends PluginTab
{
  public static final String INTENT_KEY_SEAL = "intent_seal_info";
  public static final int LAYER_TYPE_SOFTWARE = 1;
  public static final String ARGS_START_TYPE = "startType";
  public static final int START_TYPE_NORMAL = 1;
  public static final int START_TYPE_RESELECT = 2;
  public static final String ARGS_DEFAULT_GROUP_ID = "groupId";
  public static final int QZONE_PAY_VIP_RESULT = 100;
  public static final int QZONE_SEAL_GET_GEO_INFO = 101;
  private GeoInfo geoInfo;
  private ViewGroup contentLayout;
  protected TextView titleText;
  protected TextView backButton;
  protected TextView rightButton;
  private ProgressBar loadingBar;
  private ActivityStackControlBroadcast stackControlBroadcast;
  /**
   * Changes only in onActivityResult, and only for a canceled pay-VIP result that carries data.
   */
  protected boolean needCheckVipInfo = false;
  private PluginTabHost tabHost;
  /**
   * The array order fixes each tab's index. createTabIndicator matches these strings to pick a
   * background and a field, the third tag gets the badge, and showBadge compares getCurrentTab()
   * with 2. Reordering the array changes all three.
   */
  public String[] tabTags = { "first", "second", "third", "forth" };
  private TextView recommendTab;
  private TextView allSealTab;
  private TextView advTab;
  private TextView mySealTab;
  private int normalTextColor;
  /**
   * Built when the field is initialised, so refreshRightButton can install it in either VIP state.
   */
  private View.OnClickListener vipClickListener = new QzoneSealSelectVipClickListener(this);
  /**
   * Exists only on the indicator for tabTags[2]. It is created in createTabIndicator and starts
   * INVISIBLE.
   */
  private ImageView badgeImage;

  public boolean IIsWrapContent()
  {
    return false;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(7);
    getWindow().setBackgroundDrawableResource(2130841187);
    setContentView(2130903989);
    getWindow().setFeatureInt(7, 2130904036);
    this.normalTextColor = super.getResources().getColor(2131362168);
    // initViews looks up the title bar views, so it must run after setContentView and the custom
    // title setup. initTabs then fills the tab host from the same layout.
    initViews();
    initTabs();
    getWindow().setSoftInputMode(35);
    // The null check keeps this instance to one registered receiver, and onDestroy unregisters it.
    if (this.stackControlBroadcast == null) {
      this.stackControlBroadcast = new ActivityStackControlBroadcast(this);
      this.stackControlBroadcast.register();
    }
  }

  private void initViews()
  {
    this.contentLayout = ((ViewGroup)findViewById(2131297216));

    setSoftwareLayer(this.contentLayout);

    initBackButton();
    initTitle();
    initRightButton();
    // Runs after initRightButton and replaces the listener set there, so the right button ends up
    // with vipClickListener.
    refreshRightButton();
  }

  private void inflateLoadingBar()
  {
    // Inflates the ViewStub at most once. The new bar is hidden right away, so only showLoading
    // makes it visible.
    if (this.loadingBar == null) {
      ViewStub stub = (ViewStub)findViewById(2131298169);
      this.loadingBar = ((ProgressBar)stub.inflate());
      hideLoading();
    }
  }

  public void hideLoading()
  {
    // Before the first showLoading the bar is null, and this does nothing.
    if (this.loadingBar != null)
      this.loadingBar.setVisibility(View.GONE);
  }

  public void showLoading()
  {
    inflateLoadingBar();
    if (this.loadingBar != null)
      this.loadingBar.setVisibility(View.VISIBLE);
  }

  protected View initBackButton()
  {
    this.backButton = ((TextView)findViewById(2131297225));
    this.backButton.setOnClickListener(new QzoneSealSelectBackClickListener(this));
    this.backButton.setText("返回");
    setSoftwareLayer(this.backButton);
    return this.backButton;
  }

  protected View initRightButton()
  {
    this.rightButton = ((TextView)findViewById(2131298752));
    this.rightButton.setVisibility(View.VISIBLE);
    this.rightButton.setOnClickListener(new QzoneSealSelectRightClickListener(this));
    setSoftwareLayer(this.rightButton);
    return this.rightButton;
  }

  protected View initTitle()
  {
    this.titleText = ((TextView)findViewById(2131297217));
    this.titleText.setText(2131495061);
    return this.titleText;
  }

  protected void refreshRightButton()
  {
    // Only the label differs between VIP and non-VIP users; both branches install the same
    // vipClickListener.
    if (LoginData.getInstance().isVip()) {
      setRightButton(2131495064, this.vipClickListener);
    } else {
      setRightButton(2131495063, this.vipClickListener);
    }
  }

  private void setRightButton(int textId, View.OnClickListener listener) {
    this.rightButton.setText(textId);
    this.rightButton.setOnClickListener(listener);
  }

  public void startVipActivity(String o3Gotoken, boolean isShowToast)
  {
    // The page title string is picked by whether the user is already VIP, that is, renewing or
    // opening for the first time. The dialog extra is written only when isShowToast is false; a
    // true value leaves the key absent. The result returns to onActivityResult under
    // QZONE_PAY_VIP_RESULT.
    boolean isRenew = LoginData.getInstance().isVip();
    Intent intent = IntentFactory.getOpenVipIntent(
      this, 
      o3Gotoken, 
      getResources().getString(isRenew ? 2131495077 : 
      2131495076));
    if (!isShowToast) {
      intent.putExtra("key_need_show_dialog", isShowToast);
    }
    startActivityForResult(intent, QZONE_PAY_VIP_RESULT);
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    case QZONE_PAY_VIP_RESULT:
      // An OK result, or a canceled one with null data, keeps the earlier needCheckVipInfo value.
      // The button is refreshed in every case, so its label follows the current VIP state.
      if ((resultCode == Activity.RESULT_CANCELED) && (data != null))
        this.needCheckVipInfo = data.getBooleanExtra(
          "key_qzone_vip_open_back_need_check_vipinfo", 
          false);
      refreshRightButton();
      break;
    }
  }

  // setLayerType is looked up reflectively since it only exists on newer API levels
  private void setSoftwareLayer(View view) {
    // Passes the value 1, which matches LAYER_TYPE_SOFTWARE, along with a null Paint. Null views
    // and SDK levels 10 or lower are skipped. Any exception from lookup or invoke is swallowed,
    // which leaves the layer type unchanged.
    if ((view != null) && (Build.VERSION.SDK_INT > 10))
      try {
        Class cls = view.getClass();

        Method m = cls.getMethod("setLayerType", new Class[] { Integer.TYPE, Paint.class });

        m.invoke(view, new Object[] { Integer.valueOf(1), null });
      }
      catch (Exception e) {
      }
  }

  private void initTabs()
  {
    // Each addTabSpec call pairs a tag, an indicator from createTabIndicator and an intent for
    // that tab's activity class. The indicators must be built before recommendTab is coloured
    // below, because createTabIndicator is what assigns that field.
    this.tabHost = ((PluginTabHost)findViewById(16908306));
    super.setPluginTabHost(this.tabHost);

    Intent intent1 = new Intent(this, RecommendSealActivity.class);
    super.addTabSpec(this.tabHost.newTabSpec(this.tabTags[0]).setIndicator(
      createTabIndicator(this.tabTags[0], "推荐")), 
      RecommendSealActivity.class.getName(), intent1);

    Intent intent2 = new Intent(this, AllSealActivity.class);
    super.addTabSpec(this.tabHost.newTabSpec(this.tabTags[1]).setIndicator(
      createTabIndicator(this.tabTags[1], "分类")), 
      AllSealActivity.class.getName(), intent2);

    Intent intent3 = new Intent(this, SealAdvActivity.class);
    super.addTabSpec(this.tabHost.newTabSpec(this.tabTags[2]).setIndicator(
      createTabIndicator(this.tabTags[2], "活动")), 
      SealAdvActivity.class.getName(), intent3);

    Intent intent4 = new Intent(this, MySealActivity.class);
    super.addTabSpec(this.tabHost.newTabSpec(this.tabTags[3]).setIndicator(
      createTabIndicator(this.tabTags[3], "我的")), 
      MySealActivity.class.getName(), intent4);

    this.tabHost.getTabWidget().setDividerDrawable(null);

    this.tabHost.setOnTabChangedListener(new QzoneSealSelectTabChangeListener(this));
    // Marks the first tab with the same -1 colour that highlightTab uses for the selected tab.
    this.recommendTab.setTextColor(-1);
    // Lets the current tab's page call back into this host; RecommendSealActivity uses this to
    // call showBadge.
    attachToCurrentActivity();
  }

  /**
   * index must be 0 to 3, in tabTags order, and all four indicator TextViews must already exist.
   * Every tab is reset to normalTextColor before the chosen one gets -1.
   */
  private void highlightTab(int index) {
    TextView[] textViews = { this.recommendTab, this.allSealTab, this.advTab, this.mySealTab };

    for (TextView textview : textViews) {
      textview.setTextColor(this.normalTextColor);
    }
    textViews[index].setTextColor(-1);
  }

  protected void onResume() {
    super.onResume();
    resumeTabs();
  }

  private void resumeTabs() {
    // Forwards onResume to the plugin activity behind each tag. A null lookup is skipped.
    String[] tags = this.tabTags; int count = tags.length; for (int i = 0; i < count; i++) { String tag = tags[i];
      resumeTab(tag);
    }
  }

  private void resumeTab(String tag) {
    IPluginActivity pluginActivity = getActivityByTag(tag);
    if (pluginActivity != null)
      pluginActivity.IOnResume();
  }

  protected void onPause()
  {
    super.onPause();
    pauseTabs();
  }

  private void pauseTabs() {
    // Mirrors resumeTabs, calling IOnPause on each tag's activity.
    String[] tags = this.tabTags; int count = tags.length; for (int i = 0; i < count; i++) { String tag = tags[i];
      pauseTab(tag);
    }
  }

  private void pauseTab(String tag) {
    IPluginActivity pluginActivity = getActivityByTag(tag);
    if (pluginActivity != null)
      pluginActivity.IOnPause();
  }

  public void attachToCurrentActivity()
  {
    // The cast assumes the current tab's activity extends QzoneSealBaseActivity. A null result is
    // ignored.
    QzoneSealBaseActivity hostActivity = 
      (QzoneSealBaseActivity)getCurrentActivity();
    if (hostActivity != null)
      hostActivity.setHostActivity(this);
  }

  public GeoInfo getGeoInfo()
  {
    return this.geoInfo;
  }

  private View createTabIndicator(String tag, String label)
  {
    FrameLayout wrapLayout = new FrameLayout(this);
    TextView tab = new TextView(this);

    // Each indicator is a quarter of the screen width less 20dp. For a 1080-pixel screen where
    // dip2px(20) returns 60, round(1020 / 4.0) gives 255 pixels. The height is 30dp.
    int width = Math.round(Math.round(BaseConfig.getScreenWidth() - 
      ViewUtils.dip2px(20.0F)) / 4.0F);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, 
      ViewUtils.dip2px(30.0F));

    // The tag decides both the background and which field stores the TextView; the two middle tabs
    // share one background. An unmatched tag still gets a TextView but no field.
    if (tag.equals(this.tabTags[0]))
    {
      tab.setBackgroundDrawable(super.getResources().getDrawable(
        2130840680));
      this.recommendTab = tab;
    } else if (tag.equals(this.tabTags[1]))
    {
      tab.setBackgroundDrawable(super.getResources().getDrawable(
        2130840682));
      this.allSealTab = tab;
    } else if (tag.equals(this.tabTags[2]))
    {
      tab.setBackgroundDrawable(super.getResources().getDrawable(
        2130840682));
      this.advTab = tab;
    } else if (tag.equals(this.tabTags[3]))
    {
      tab.setBackgroundDrawable(super.getResources().getDrawable(
        2130840681));
      this.mySealTab = tab;
    }

    tab.setText(label);
    tab.setTextColor(super.getResources().getColor(2131362252));
    tab.setGravity(Gravity.CENTER);
    wrapLayout.addView(tab);
    tab.setLayoutParams(lp);

    // Only the third tab carries the badge. It sits over the TextView in the same FrameLayout and
    // stays hidden until showBadge.
    if (tag.equals(this.tabTags[2])) {
      this.badgeImage = new ImageView(this);
      this.badgeImage.setImageResource(2130840925);

      lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

      lp.gravity = 53;
      this.badgeImage.setLayoutParams(lp);
      this.badgeImage.setVisibility(View.INVISIBLE);
      wrapLayout.addView(this.badgeImage);
    }
    return wrapLayout;
  }

  public void showBadge()
  {
    // Skipped while tab index 2 is current; badgeImage exists only after initTabs.
    if (this.tabHost.getCurrentTab() != 2)
      this.badgeImage.setVisibility(View.VISIBLE);
  }

  public void hideBadge()
  {
    // Needs initTabs to have run, because badgeImage is created there.
    this.badgeImage.setVisibility(View.INVISIBLE);
  }

  public void finish()
  {
    super.finish();
    // Called after super.finish so the given animations replace the default closing transition.
    overridePendingTransition(2130968583, 2130968584);
  }

  public void onDestroy() {
    // Unregisters the receiver from onCreate before the superclass tears down.
    if (this.stackControlBroadcast != null) {
      this.stackControlBroadcast.unregister();
    }
    super.onDestroy();
  }
}
