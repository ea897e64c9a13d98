/*
 * Shows a list of recorded video playback entries. onCreate sets the layout, caches the activity's
 * LayoutInflater, and attaches a VideoPlayDataAdapter and a VideoPlayDataItemClickListener to the
 * list view, passing this activity to both. The static getInflater gives code outside the class
 * access to the cached inflater.
 */
package com.syteria.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import mqq.app.MobileQQ;

import unnamed.VideoPlayDataAdapter;
import unnamed.VideoPlayDataItemClickListener;

public class VideoPlayDataListActivity
  extends BasePluginActivity
{
  private LayoutInflater layoutInflater;
  
  public VideoPlayDataListActivity()
  { 
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
    	MobileQQ.class.getName();
    }
  }
  
  /**
   * Returns null until onCreate has assigned the field.
   */
  public static LayoutInflater getInflater(VideoPlayDataListActivity paramVideoPlayDataListActivity)
  {
    return paramVideoPlayDataListActivity.layoutInflater;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
	  PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HV8pMq9GWD9WzfIUcDQQoAQB6DX5xbB6daR5f6lHjc5A46QwiijP0PtwbfLgcV9M7hjg63OVMNiUC7CGq1gjpVH"); 
    super.onCreate(savedInstanceState);
    setTitle("视频播放流水列表");
    setContentView(2130904769);
    // Cached before the adapter is built, so any read through getInflater from this point on gets
    // the inflater rather than null.
    this.layoutInflater = getLayoutInflater();
    ListView localListView = (ListView)findViewById(2131296919);
    localListView.setAdapter(new VideoPlayDataAdapter(this));
    localListView.setOnItemClickListener(new VideoPlayDataItemClickListener(this));
    getWindow().setBackgroundDrawableResource(android.R.color.background_dark);
  }
}
