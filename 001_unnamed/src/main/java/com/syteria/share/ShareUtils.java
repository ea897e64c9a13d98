/*
 * Builds and sends share requests to QQ and Weixin, and also reports share clicks and looks up
 * share links. For QQ, shareToQQ packs a QQShareData into an Intent for ForwardRecentActivity and
 * starts it for a result. For Weixin, share creates and registers an api object and hands it to
 * shareToWeixin, which checks the installed app, builds a webpage message with a 100x100 thumbnail
 * and sends it. Both paths tag the detail link with a per-target source id and show failures as
 * toasts.
 */
package com.syteria.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.QzoneOutShareConstants;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.util.DrawableUtils;
import com.syteria.util.ToastUtil;
import com.syteria.util.WeixinUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.activity.ForwardRecentActivity;
import com.tencent.mobileqq.util.BitmapManager;

import mqq.app.MobileQQ;

public class ShareUtils
{
  /**
   * These source ids are appended to the detail link as the g_f parameter: this one on the QQ
   * path, WEIXIN_SOURCE_ID on the Weixin path.
   */
  public static final int QQ_SOURCE_ID = 2000000393;
  public static final int SCOPE_PUBLIC = 0;
  public static final int SCOPE_RESTRICTED = 1;
  public static final int TYPE_QQ = 1;
  public static final int TYPE_QZONE = 0;
  public static final int TYPE_WEIXIN = 2;
  public static final int WEIXIN_SOURCE_ID = 2000000392;
  
  public ShareUtils()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }
  
  public static String getScopeLabel(int scope)
  {
    // Scope 0 has no label and yields null; every other value, not only SCOPE_RESTRICTED, yields
    // the fixed label.
    switch (scope)
    {
    case 0: 
      return null;
    default: 
      return "非全公开";
    }
  }
  
  public static void reportShareClickQQ()
  {
    // All three reports share their first two codes and differ only in the last one, which
    // separates QQ, Qzone and Weixin clicks.
    ClickReport.report("302", "34", "8");
  }
  
  public static void reportShareClickQzone()
  {
    ClickReport.report("302", "34", "7");
  }
  
  public static void reportShareClickWeixin()
  {
    ClickReport.report("302", "34", "9");
  }
  
  /**
   * The share link set in the configuration for a share type ("OutSiteShareUrl" and the type), or
   * "" when none is set, in which case the screen asks the server for one.
   */
  public static String getShareUrl(int shareType)
  {
    // For example, shareType 2 reads the key OutSiteShareUrl2 in the QZoneSetting section.
    return common.config.service.QzoneConfig.getInstance().getConfig("QZoneSetting", "OutSiteShareUrl" + shareType, "");
  }

  public static boolean shareToQQ(BaseActivity activity, QQShareData data, int requestCode)
  {
    if (data != null)
    {
      try
      {
        Intent intent = new Intent(activity.getOutActivity(), ForwardRecentActivity.class);
        intent.putExtra("forward_type", data.forwardType);
        if (!TextUtils.isEmpty(data.shareId)) {
          // When shareId is present it must be a decimal number; if parseLong fails, control jumps
          // to the catch, which shows a toast and starts nothing.
          intent.putExtra("req_share_id", Long.parseLong(data.shareId));
        }
        intent.putExtra("image_url_remote", data.imageUrl);
        intent.putExtra("req_type", data.reqType);
        intent.putExtra("detail_url", data.detailUrl + "&g_f=" + 2000000393);
        intent.putExtra("title", data.title);
        intent.putExtra("desc", data.desc);
        if (!TextUtils.isEmpty(data.desc2)) {
          // A non-empty desc2 overwrites the desc extra that was put just above.
          intent.putExtra("desc", data.desc2);
        }
        intent.putExtra("refuse_show_share_result_dialog", data.refuseShowResultDialog);
        if (!TextUtils.isEmpty(data.text)) {
          intent.putExtra("app_name", data.text);
        }
        if (data.videoUrl != null) {
          intent.putExtra("video_url", data.videoUrl);
        }
        activity.startActivityForResult(intent, requestCode);
      }
      catch (NumberFormatException exception)
      {
        exception.printStackTrace();
        ToastUtil.showToast(2131366446);
      }
    }
    return false;
  }
  
  /**
   * Shares the data to Weixin with this app's registered Weixin api: type 1 a chat, type 2 the
   * moments (as shareToWeixin).
   */
  public static boolean share(BaseActivity activity, int type, ShareData data)
  {
    IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
    // A null api is still passed on, and shareToWeixin then does nothing.
    if (api != null) {
      api.registerApp("YOUR_WECHAT_APP_ID");
    }
    return shareToWeixin(activity, api, type, data);
  }

  public static boolean shareToWeixin(BaseActivity activity, IWXAPI api, int type, ShareData data)
  {
    if (api != null)
    {
      // The checks run in order: Weixin not installed, then too old for the type (type 1 checks
      // api support, type 2 the installed version). Each failure shows a toast and opens the
      // download page, and data is used only after both checks pass.
      if (!WeixinUtil.isWeixinInstalled(activity))
      {
        ToastUtil.showToast(2131366448);
        WeixinUtil.openWeixinDownloadPage(activity);
      }
      else if (((type == 1) && (!WeixinUtil.isWxApiSupported(api))) || ((type == 2) && (!WeixinUtil.isWeixinVersionSupported((Context)activity))))
      {
        ToastUtil.showToast(2131366449);
        WeixinUtil.openWeixinDownloadPage(activity);
      }
      else if (data != null)
      {
        try
        {
          String title = data.title;
          String desc = data.desc;
          Drawable drawable = QzoneOutShareConstants.loadImageDrawable(data.imageUrl);
          String description = desc;
          if (TextUtils.isEmpty(desc)) {
            // An empty description is replaced by the fixed site address.
            description = "m.syteria.com";
          }
          WXWebpageObject webpageObject = new WXWebpageObject();
          webpageObject.webpageUrl = (data.detailUrl + "&g_f=" + 2000000392);
          WXMediaMessage message = new WXMediaMessage(webpageObject);
          message.title = title;
          message.description = description;
          message.mediaObject = webpageObject;
          Bitmap bitmap;
          // A BitmapDrawable gives its bitmap directly and any other drawable is converted. A null
          // or recycled result falls back to a bundled image resource.
          if ((drawable != null) && ((drawable instanceof BitmapDrawable))) {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
          } else {
            bitmap = DrawableUtils.drawableToBitmap(drawable);
          }
          if ((bitmap == null) || (bitmap.isRecycled())) {
            bitmap = BitmapManager.decodeResource(activity.getResources(), 2130841954);
          }
          // Thumbnail: scale to cover 100x100, then crop to exactly 100x100
          if ((bitmap != null) && (!bitmap.isRecycled()))
          {
            // For example, a 200x400 bitmap gives scale max(0.5, 0.25) = 0.5, so it becomes
            // 100x200, and the crop keeps the 100x100 block at the top-left corner, not the
            // center.
            float scale = Math.max(100.0F / bitmap.getWidth(), 100.0F / bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            message.thumbData = WeixinUtil.bitmapToPngBytes(Bitmap.createBitmap(scaledBitmap, 0, 0, 100, 100), true);
          }
          SendMessageToWX.Req req = new SendMessageToWX.Req();
          req.transaction = WeixinUtil.appendTimestamp("webpage");
          req.message = message;
          // Type 1 maps to scene 0, a chat session; any other type maps to scene 1, the moments
          // timeline.
          req.scene = (type == 1 ? 0 : 1);
          // Both a false return here and any exception while building the message end in the same
          // failure toast.
          if (!api.sendReq(req)) {
            ToastUtil.showToast(2131366446);
          }
        }
        catch (Exception exception)
        {
          exception.printStackTrace();
          ToastUtil.showToast(2131366446);
        }
      }
    }
    return false;
  }

public static class QQShareData extends ShareData
{
  public String desc2;
  /**
   * A numeric string, sent as a long under req_share_id and left out when empty.
   */
  public String shareId;
  public int forwardType;
  public int reqType;
  public boolean refuseShowResultDialog;
  /**
   * Added to the intent only when it is non-null.
   */
  public String videoUrl;
  /** The app the share is made for, how it is shown (1: a link card), and whether the extra line shows. */
  public String appId;
  public int shareMode;
  public boolean extraFlag;
  /** The line shown under the card naming where the share comes from. */
  public String text;
  public QQShareData()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }
}

public static class ShareData
{
  /**
   * Both share paths read these fields: detailUrl gets &g_f= and a source id appended, and
   * imageUrl is loaded for the Weixin thumbnail.
   */
  public String title;
  public String desc;
  public String imageUrl;
  public String detailUrl;
  public ShareData()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }
}
}
