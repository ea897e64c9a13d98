/*
 * Fetches a VIP reminder for the logged-in user, pulls an image URL out of the ad JSON in the
 * reply, and shows or hides a reminder layout in an activity; it also reports exposure and clicks.
 * A single shared instance runs each request as a task on the business looper and receives the
 * result through onTaskResponse. Get tasks use type 0 and are parsed; report tasks use type 1 and
 * their replies are ignored. Parsing stores reminderImageUrl and bossTrace, which later calls
 * read, and then notifies observers with event 1.
 */
package com.syteria.reminder.service;

import NS_VipReminderSvrProto.GetReminderRsp;
import NS_VipReminderSvrProto.QbossAdv;
import NS_VipReminderSvrProto.ReminderInfo;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.event.Observable;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.reminder.protocol.VipReminderRequest;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VipReminderImageClickListener;
import unnamed.VipReminderClickListener;
import android.view.View;

public class VipReminderService extends Observable implements IQZoneServiceListener
{
  /**
   * Volatile, so the double-checked locking in getInstance never hands out a half-built instance.
   */
  private static volatile VipReminderService instance;
  private static Object lock = new Object();
  private static final int TASK_GET = 0;
  private static final int TASK_SET = 1;
  private String reminderImageUrl = null;
  private String bossTrace = null;

  private VipReminderService()
  {
    super("Vip");
  }

  public static VipReminderService getInstance()
  {
    if (instance == null)
      synchronized (lock)
      {
        if (instance == null)
          instance = new VipReminderService();
      }
    return instance;
  }

  public String getReminderImageUrl()
  {
    return this.reminderImageUrl;
  }

  public void requestReminder(long uin)
  {
    // Request kind 0 with task type 0 routes the reply to the parsing branch of onTaskResponse.
    VipReminderRequest request = new VipReminderRequest(0, uin, null);
    QZoneTask task = new QZoneTask(request, null, this, 0);

    QZoneBusinessLooper.getInstance().runTask(task);
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
    // Only type 0 replies are handled; type 1 report replies fall to default and are dropped.
    switch (task.taskType)
    {
    case 0:
      try
      {
        // If the JSON is malformed, the error is only printed, and notifyEvent is skipped for that
        // reply.
        parseReminderResponse(task);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      break;
    default:
      break;
    }
  }

  private void parseReminderResponse(QZoneTask task)
    throws JSONException
  {
    QZoneRequest ss = task.request;
    GetReminderRsp getReminderRsp = (GetReminderRsp)ss.rsp;
    // Cleared first, so a missing reply, a failed result or a zero remind type all leave it null
    // and showReminder hides the layout.
    this.reminderImageUrl = null;
    if (getReminderRsp == null) {
      QZLog.w("Feeds", "getVipReminder no response! ");
    } else {
      if (task.resultCode != 0) {
        QZLog.w("Feeds", "getVipReminder failed! ");
      } else {
        ReminderInfo reminderInfo = getReminderRsp.stReminderInfo;
        if (reminderInfo.iRemindType != 0) {
          List qbossAdvs = reminderInfo.vecQbossAdv;
          if ((qbossAdvs != null) && (qbossAdvs.size() > 0))
            for (QbossAdv advs : (List<QbossAdv>)qbossAdvs)
            {
              // Every ad overwrites bossTrace, and every ad with the key overwrites the URL. With
              // two ads both holding image_640, the second ad's URL is kept, and bossTrace comes
              // from the last ad even if that ad has no data.
              String data = advs.sExtData;
              this.bossTrace = advs.sBosstrace;
              if ((data != null) && (data.length() > 0)) {
                JSONObject jsonObject = new JSONObject(data);
                // A key scan that matches only "image_640"; if that key is absent, the URL keeps
                // its earlier value.
                Iterator iter = jsonObject.keys();
                while (iter.hasNext()) {
                  String key = (String)iter.next();
                  if (key.equals("image_640")) {
                    this.reminderImageUrl = jsonObject.getString(key);
                  }
                }
              }
            }
        }
      }
    }
    // Sent on the no-reply and failure paths too, so observers hear of every parsed response.
    notifyEvent(1, new Object[0]);
  }

  public void reportReminderExposure(long uin)
  {
    // Action 1 marks an exposure and action 2 marks a click. Both send the bossTrace from the last
    // parsed reply, which is null before any reply arrives.
    VipReminderRequest request = new VipReminderRequest(1, uin, this.bossTrace, 1);
    QZoneTask task = new QZoneTask(request, null, this, 1);

    QZoneBusinessLooper.getInstance().runTask(task);
  }

  public void reportReminderClick(long uin) {
    VipReminderRequest request = new VipReminderRequest(1, uin, this.bossTrace, 2);
    QZoneTask task = new QZoneTask(request, null, this, 1);

    QZoneBusinessLooper.getInstance().runTask(task);
  }

  /**
   * Starts the fetch, attaches the close and image listeners if those views exist, and hides the
   * layout until a reply comes.
   */
  public void bindReminderViews(Activity activity)
  {
    requestReminder(LoginData.getInstance().getUinLong());

    ImageButton vipClose = (ImageButton)activity.findViewById(2131301935);
    if (vipClose != null) {
      vipClose.setOnClickListener(new VipReminderClickListener(this, activity));
    }
    AsyncImageView vipImage = (AsyncImageView)activity.findViewById(2131301934);
    if (vipImage != null) {
      vipImage.setOnClickListener(new VipReminderImageClickListener(this, activity));
    }
    RelativeLayout layout = (RelativeLayout)activity.findViewById(2131301933);
    if (layout != null)
      layout.setVisibility(View.GONE);
  }

  /**
   * Reached only through the static refreshReminder. It hides the layout and reports an exposure.
   */
  private void resetReminderLayout(Activity activity)
  {
    RelativeLayout layout = (RelativeLayout)activity.findViewById(2131301933);
    if (layout != null) {
      layout.setVisibility(View.GONE);
    }
    reportReminderExposure(LoginData.getInstance().getUinLong());
  }

  public static void refreshReminder(VipReminderService service, Activity activity) {
    service.resetReminderLayout(activity);
  }

  public void showReminder(Activity activity)
  {
    // The layout is shown only once a URL was parsed; otherwise it stays hidden.
    RelativeLayout layout = (RelativeLayout)activity.findViewById(2131301933);
    if (layout != null)
      if (this.reminderImageUrl != null) {
        // The image view is assumed present whenever the layout is.
        layout.setVisibility(View.VISIBLE);

        AsyncImageView vipImage = (AsyncImageView)activity.findViewById(2131301934);
        vipImage.setAsyncImage(this.reminderImageUrl);
      } else {
        layout.setVisibility(View.GONE);
      }
  }
}
