/*
 * Sends the navigator bars' selection events as broadcasts. Each method builds an Intent with its
 * own fixed action string, attaches the given account id as the "uin" string extra and sends it
 * through the view's context, so receivers tell the events apart only by action. The concrete bars
 * inflate their own layouts and call these methods from their click handlers.
 */
package com.syteria.navigationbar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class HDNavigatorBarBase extends LinearLayout
{
  public HDNavigatorBarBase(Context paramContext)
  {
    super(paramContext);
  }

  public HDNavigatorBarBase(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  /**
   * The tab actions differ only in their suffix, so a receiver must register each exact string;
   * the uin extra is passed on as given.
   */
  public void sendFirstTabBroadcast(String paramString)
  {
    Intent localIntent = new Intent("com.tencent.qzone.wrapper_2131301974");
    localIntent.putExtra("uin", paramString);
    getContext().sendBroadcast(localIntent);
  }

  public void sendFourthTabBroadcast(String paramString)
  {
    Intent localIntent = new Intent("com.tencent.qzone.wrapper_2131301971");
    localIntent.putExtra("uin", paramString);
    getContext().sendBroadcast(localIntent);
  }

  public void sendThirdTabBroadcast(String paramString)
  {
    Intent localIntent = new Intent("com.tencent.qzone.wrapper_2131301972");
    localIntent.putExtra("uin", paramString);
    getContext().sendBroadcast(localIntent);
  }

  public void sendFifthTabBroadcast(String paramString)
  {
    Intent localIntent = new Intent("com.tencent.qzone.wrapper_2131301973");
    localIntent.putExtra("uin", paramString);
    getContext().sendBroadcast(localIntent);
  }

  public void sendSecondTabBroadcast(String paramString)
  {
    Intent localIntent = new Intent("com.tencent.qzone.wrapper_2131301975");
    localIntent.putExtra("uin", paramString);
    getContext().sendBroadcast(localIntent);
  }

  /**
   * This action has no numeric suffix, so receivers need a separate filter entry for it.
   */
  public void clearSelectedBroadcast(String paramString)
  {
    Intent localIntent = new Intent("com.tencent.qzone.wrapper.selected.clear");
    localIntent.putExtra("uin", paramString);
    getContext().sendBroadcast(localIntent);
  }
}
