/*
 * Hosts three cover-store tabs, each backed by its own activity, inside a plugin tab host with a
 * custom title bar. onCreate sets up the window before initLayout finds the title views and
 * initTabs registers the tabs. The "TabName" extra then selects the starting tab. Each tab
 * indicator is a text view one third of the screen width left after the tab widget's margins.
 */
package com.syteria.cover.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.util.ViewUtils;
import com.tencent.mobileqq.pluginsdk.PluginTab;
import com.tencent.mobileqq.pluginsdk.PluginTabHost;

import java.lang.reflect.Method;

import unnamed.CoverStoreCloseClickListener;
import com.syteria.R;
import android.view.Gravity;

public class QZoneCoverStoreActivity extends PluginTab
{

    public static final String TAG = "QzoneCoverStoreActivity";
    public static final String COVER_TAB_FIRST = "Tab_1";
    public static final String COVER_TAB_SECOND = "Tab_2";
    public static final String COVER_TAB_THIRD = "Tab_3";
    public static final int TAB_INDEX_FIRST = 0;
    public static final int TAB_INDEX_SECOND = 1;
    public static final int TAB_INDEX_THIRD = 2;
	public static final int LAYER_TYPE_SOFTWARE = 1;
	private PluginTabHost tabHost;
	private ViewGroup container;
    public static final int FROM_COVER = 1;
	public static final int FROM_SETTING = 2;
	
    public QZoneCoverStoreActivity()
    {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, and its layout can
		// only be set with setFeatureInt after the content exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    getWindow().setBackgroundDrawableResource(2130841187);
	    setContentView(2130903820);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, 2130904036);
	    initLayout();
	    initTabs();
        String str = getIntent().getStringExtra("TabName");
        // Runs after initTabs, because the tabs must be registered before setCurrentTab can select
        // one.
        int i = getTabIndex(str);
        if(tabHost != null)
            tabHost.setCurrentTab(i);
    }
    
    private void initLayout()
    {
        container = (ViewGroup)findViewById(R.id.content);
        // Switches the content container to a software layer through the reflection helper below.
        setSoftwareLayer(container);
        initFirstTab();
        initTip();
        firstTabText.setText(2131494725);
    }

    private void initTabs()
    {
        Intent intent = null;
        tabHost = (PluginTabHost)this.findViewById(android.R.id.tabhost);
        // The host is handed to the superclass before any addTabSpec call so the superclass can
        // attach the tabs to it.
        super.setPluginTabHost(tabHost);
        intent = new Intent(this, QZoneCoverStoreFirstTabActivity.class);
        if(intent != null)
        {
        	TabHost.TabSpec tabSpec = tabHost.newTabSpec("first")
        							 .setIndicator(createTabIndicator(getString(2131495121)));
        	// Tabs are added in order with tags "first", "second" and "third", giving indices 0 to
        	// 2 as returned by getTabIndex.
        	final String className = QZoneCoverStoreFirstTabActivity.class.getName();
        	super.addTabSpec(tabSpec, className, intent);
        }
        intent = new Intent(this, QZoneCoverStoreSecondTabActivity.class);
        if(intent != null)
        {
        	TabHost.TabSpec tabSpec = tabHost.newTabSpec("second")
        							 .setIndicator(createTabIndicator(getString(2131495122)));
        	final String className = QZoneCoverStoreSecondTabActivity.class.getName();
        	super.addTabSpec(tabSpec, className, intent);
        }
        intent = new Intent(this, QZoneCoverStoreThirdTabActivity.class);
        if(intent != null)
        {
        	TabHost.TabSpec tabSpec = tabHost.newTabSpec("third")
        							 .setIndicator(createTabIndicator(getString(2131495123)));
        	final String className = QZoneCoverStoreThirdTabActivity.class.getName();
        	super.addTabSpec(tabSpec, className, intent);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margin is 10 dp, so density 1.5 gives a 15 px margin.
        float density = ViewUtils.getDensity();
        int margin = (int)(density * 10F);
        layoutParams.setMargins(margin, margin, margin, margin);
        tabHost.getTabWidget().setLayoutParams(layoutParams);
        // When the first tab's activity is the current one, it is asked to show its confirm
        // dialog, with this host passed in.
        BaseActivity currentActivity = (BaseActivity) this.getCurrentActivity();
        if(currentActivity != null && (currentActivity instanceof QZoneCoverStoreFirstTabActivity))
        	((QZoneCoverStoreFirstTabActivity) currentActivity).showConfirmDialog(this);
    }

    private View createTabIndicator(String tag)
    {
        TextView textview = new TextView(this);
        // Width is the screen width minus two rounded 10 dp margins, divided by 3. At 1080 px and
        // density 3.0 that is (1080 - 60) / 3 = 340 px, and the height is 30 dp, or 90 px.
        int i = (int)((float)(ViewUtils.getScreenWidth() - (int)(10F * ViewUtils.getDensity() + 0.5F) * 2) / 3F);
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(i, (int)(30F * ViewUtils.getDensity() + 0.5F));
        // The background is chosen by matching the label against the three tab titles. Any other
        // label keeps the default background.
        if(tag.equals(getString(2131495121)))
            textview.setBackgroundDrawable(getResources().getDrawable(2130840496));
        else
        if(tag.equals(getString(2131495122)))
            textview.setBackgroundDrawable(getResources().getDrawable(2130840497));
        else
        if(tag.equals(getString(2131495123)))
            textview.setBackgroundDrawable(getResources().getDrawable(2130840498));
        textview.setClickable(true);
        textview.setText(tag);
        textview.setTextColor(getResources().getColorStateList(2131362231));
        textview.setGravity(Gravity.CENTER);
        textview.setLayoutParams(layoutparams);
        return textview;
    }

    private int getTabIndex(String s)
    {
        byte byte0 = 0;
        // "Tab_2" gives 1 and "Tab_3" gives 2. Null, "Tab_1" or any other string gives 0.
        if(s != null && !s.equals("Tab_1"))
            if(s.equals("Tab_2"))
                byte0 = 1;
            else
            if(s.equals("Tab_3"))
                byte0 = 2;
        return byte0;
    }


    public boolean IIsWrapContent()
    {
        return false;
    }

    // setLayerType only exists from API 11 on, so it is called by reflection
    private void setSoftwareLayer(View paramView)
    {
        // Invokes setLayerType(int, Paint) with type 1 and a null paint, since args[1] is left
        // unset. Any reflection exception is swallowed, so on failure the view just keeps its
        // current layer.
        if ((paramView != null) && (Build.VERSION.SDK_INT > 10))
            try
            {
                Class<?> localClass = paramView.getClass();
                Class<?>[] paramTypes = new Class[2];
                paramTypes[0] = Integer.TYPE;
                paramTypes[1] = Paint.class;
                Method localMethod = localClass.getMethod("setLayerType", paramTypes);
                Object[] args = new Object[2];
                args[0] = Integer.valueOf(1);
                localMethod.invoke(paramView, args);
            }
            catch (Exception localException)
            {
            }
    }


    protected TextView tipText;

	protected TextView firstTabText;

    protected View initTip()
    {
        tipText = (TextView)findViewById(R.id.title_tip);
        tipText.setText(2131495119);
        return tipText;
    }

    protected View initFirstTab()
    {
        firstTabText = (TextView)findViewById(R.id.first_tab_text);
        // The first-tab text becomes clickable through a listener built with this activity, and
        // also gets a software layer.
        firstTabText.setOnClickListener(new CoverStoreCloseClickListener(this));
        setSoftwareLayer(firstTabText);
        firstTabText.setText(2131494725);
        return firstTabText;
    }
}
