/*
 * Builds a frame view for the feed detail screen that shows an optional remark line and an upload
 * summary naming the target album. The constructor inflates the layout, looks up its child views
 * and then attaches the album click listener, so the setters can be used at once. Each setter
 * shows or hides its own region. setRemark drives remarkText, while the setUploadPhotoInfo
 * overloads and setUploadPhotoNum share uploadLayout and differ only in whether albumText is
 * shown. The album setters store an AlbumInfoTag on albumText, so the album's id, name and owner
 * travel with the clicked view.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.proxy.feedcomponent.model.CellRemarkInfo;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.util.DateUtil;

import unnamed.FeedInfoAlbumClickListener;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import mqq.app.MobileQQ;

public class FeedDetailFeedInfo extends FrameLayout
{
  private LinearLayout uploadLayout;
  private TextView uploadText;
  private TextView albumText;
  private TextView remarkText;
  private TextView extraText;
  private TextView countText;
  private View divider;
  private AsyncImageView photoImage;
  private OnClickListener clickListener = new FeedInfoAlbumClickListener(this);
  private Handler handler;
  private Context context;

  /**
   * Gives code outside the class read access to the private handler passed in at construction; it
   * returns whatever was given, including null.
   */
  public static Handler handlerOf(FeedDetailFeedInfo paramFeedDetailFeedInfo)
  {
    return paramFeedDetailFeedInfo.handler;
  }

  public FeedDetailFeedInfo(Context context, Handler handler)
  {
    super(context);
    this.context = context;
    this.handler = handler;
    initView();
    // Runs after initView because albumText is only assigned there; in the other order the
    // listener would be set on a null field.
    bindListeners();
  }

  private void bindListeners()
  {
    this.albumText.setOnClickListener(this.clickListener);
  }

  private void initView()
  {
    // With a null parent the inflated root's own layout attributes are not applied, and addView
    // gives it default frame params; the findViewById calls below search this frame and so reach
    // into the added layout.
    addView(LayoutInflater.from(this.context).inflate(2130904365, null));
    this.uploadLayout = ((LinearLayout)findViewById(2131301894));
    this.uploadText = ((TextView)findViewById(2131301895));
    this.albumText = ((TextView)findViewById(2131301896));
    this.remarkText = ((TextView)findViewById(2131301650));
    this.countText = ((TextView)findViewById(2131301900));
    this.countText.setTextColor(this.context.getResources().getColor(2131427735));
    this.divider = findViewById(2131301899);
    this.photoImage = ((AsyncImageView)findViewById(2131296551));
    // The upload region starts hidden and appears only once a setter is called with a positive
    // count.
    this.uploadLayout.setVisibility(View.GONE);
  }

  public void setRemark(CellRemarkInfo remarkInfo, int appId)
  {
    // All three conditions must hold: appId exactly 7035, a non-null info and a non-empty remark.
    // Otherwise the line is hidden, so a later call clears a remark shown earlier.
    if ((appId == 7035) && (remarkInfo != null) && (!TextUtils.isEmpty(remarkInfo.remark)))
    {
      this.remarkText.setVisibility(View.VISIBLE);
      // The remark and the formatted time are joined with no separator; time is scaled by 1000 to
      // the millisecond value formatTime receives, and the long literal keeps the product in long
      // arithmetic.
      this.remarkText.setText(remarkInfo.remark + DateUtil.formatTime(remarkInfo.time * 1000L));
      return;
    }
    this.remarkText.setVisibility(View.GONE);
  }

  public void setUploadPhotoInfo(int uploadCount, String albumName, String albumId, long ownerUin, int albumPhotoCount, boolean isReprint)
  {
    // Zero and negative counts both hide the whole upload region and leave the previous texts and
    // tag in place.
    if (uploadCount <= 0)
    {
      this.uploadLayout.setVisibility(View.GONE);
    }
    else
    {
      this.uploadLayout.setVisibility(View.VISIBLE);
      this.albumText.setVisibility(View.VISIBLE);
      String str = "上传";
      if (isReprint)
        str = "转载";
      // Example: uploadCount 3 with isReprint false gives "上传3张照片到"; with isReprint true the
      // prefix becomes "转载".
      this.uploadText.setText(str + uploadCount + "张照片到");
      // A null albumName is concatenated as the text "null"; for example "Trip" with
      // albumPhotoCount 20 shows "Trip(20)".
      this.albumText.setText(albumName + "(" + albumPhotoCount + ")");
      // A fresh tag on each call replaces the old one, so albumText always carries the album set
      // last; here albumType keeps its default 0.
      FeedDetailFeedInfo.AlbumInfoTag localAlbumInfoTag = new FeedDetailFeedInfo.AlbumInfoTag();
      localAlbumInfoTag.albumId = albumId;
      localAlbumInfoTag.albumName = albumName;
      localAlbumInfoTag.ownerUin = ownerUin;
      this.albumText.setTag(localAlbumInfoTag);
    }
  }

  /**
   * Same as the overload above, but also records albumType in the tag it stores on albumText.
   */
  public void setUploadPhotoInfo(int uploadCount, String albumName, String albumId, long ownerUin, int albumPhotoCount, int albumType, boolean isReprint)
  {
    if (uploadCount <= 0)
    {
      this.uploadLayout.setVisibility(View.GONE);
    }
    else
    {
      this.uploadLayout.setVisibility(View.VISIBLE);
      this.albumText.setVisibility(View.VISIBLE);
      String str = "上传";
      if (isReprint)
        str = "转载";
      this.uploadText.setText(str + uploadCount + "张照片到");
      this.albumText.setText(albumName + "(" + albumPhotoCount + ")");
      FeedDetailFeedInfo.AlbumInfoTag localAlbumInfoTag = new FeedDetailFeedInfo.AlbumInfoTag();
      localAlbumInfoTag.albumId = albumId;
      localAlbumInfoTag.albumName = albumName;
      localAlbumInfoTag.ownerUin = ownerUin;
      localAlbumInfoTag.albumType = albumType;
      this.albumText.setTag(localAlbumInfoTag);
    }
  }

  public void setUploadPhotoNum(int uploadCount)
  {
    if (uploadCount <= 0)
    {
      this.uploadLayout.setVisibility(View.GONE);
    }
    else
    {
      this.uploadLayout.setVisibility(View.VISIBLE);
      // Hides only the album link, not the region, so the same area shows a plain total with
      // nothing to click; for example 5 gives "共上传5张照片".
      this.albumText.setVisibility(View.GONE);
      this.uploadText.setText("共上传" + uploadCount + "张照片");
    }
  }

/**
 * Carries album details on a view through setTag. sourceType starts at 1, and uploadTime,
 * albumDesc, anonymity and individualAlbum are not filled by this file's setters.
 */
public static class AlbumInfoTag
{
  public String albumId;
  public String albumName;
  public int sourceType = 1;
  public Long uploadTime;
  /** Owner of the album; null until a setter fills it in. */
  public Long ownerUin;
  public String albumDesc;
  /** The album's kind (the feed's album type). */
  public int albumType;
  /** Who may see the album (QZoneAlbumUtil's anonymity types). */
  public int anonymity;
  /** The album wears a template of its own. */
  public boolean individualAlbum;

  public AlbumInfoTag()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }
}
}
