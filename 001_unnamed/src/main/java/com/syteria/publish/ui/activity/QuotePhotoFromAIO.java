/*
 * Holds the photos quoted from a chat for the upload screen and sets how that screen behaves in
 * this state. init reads the intent: readIntentExtras fills four parallel lists, where entry k of
 * each describes the same photo, and adds the thumbnail paths to the activity's selected images;
 * the parseIntent hook runs after that. publish uploads only when the network is available.
 * uploadPhotos and parseIntent do nothing here and are overridden by
 * QuotePhotoFromAIOToQzoneState. Most feature flags return false, but canSelectAlbum returns true.
 */
package com.syteria.publish.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.network.NetworkState;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;
import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuotePhotoFromAIO extends QZoneUploadPhotoActivity.State
{
  /**
   * These lists stay null until init finds an intent. bigPhotoFileIds and msgTimes can also stay
   * null when their extra is missing or is not an ArrayList.
   */
  protected ArrayList bigPhotoUuids;
  protected ArrayList bigPhotoFileIds;
  protected ArrayList thumbFilePaths;
  protected ArrayList msgTimes;

  public QuotePhotoFromAIO(QZoneUploadPhotoActivity paramQZoneUploadPhotoActivity)
  {
    super(paramQZoneUploadPhotoActivity);
  }

  @Override
  public String getStateName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZri9a8R8zd5AaXNbbqp8zpUWwznNz/z3rix8R45us2JM=", 0);
    return "";
  }

  @Override
  public void onStateResume()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZcoElRJzHlGTW9CCEdlQfty84Zwq5PvYm", 0);
  }

  @Override
  public void publish(List paramList, BusinessAlbumInfo paramBusinessAlbumInfo, int paramInt, LbsDataV2.PoiInfo paramQzonePoiInfo, QZonePreUploadInfo paramQZonePreUploadInfo, Map paramMap, Object... paramArrayOfObject)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZAG4UamcU4Wj+dbPnrFXkEARtOWqb905FOmVWMpmfOLP6ax1P0Y7AYXoxBneoDEZoJu/prCYph1+oVch9vNc79X897aarGVEoxhKmlQuiIGJE5uSjqx2xuQ==", 0);
    // With no network only a toast is shown and nothing is queued. Otherwise only the album and
    // the trailing objects reach uploadPhotos; the other arguments are not used here.
    if (!NetworkState.getInstance().isNetworkAvailable())
      ToastUtil.show(2131561368);
    else
      uploadPhotos(paramBusinessAlbumInfo, paramArrayOfObject);
  }

  protected void uploadPhotos(BusinessAlbumInfo paramBusinessAlbumInfo, Object... paramArrayOfObject)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZ2Zqw9piA2JFFc9Y+DW+ZnFgc3tWYNAxFhm0/K5+aO6xUNbJ/KzOnli7CGq1gjpVH", 0);
  }

  @Override
  public void init()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZaOmmXjTtnPRxIq3fhEZSMA==", 0);
    // getIntent can return null; then the lists stay null and no selected images are added.
    Intent localIntent = this.activity.getIntent();
    if (localIntent != null)
    {
      // The photo lists are filled before parseIntent runs, so an override can use them.
      readIntentExtras(localIntent);
      parseIntent(localIntent);
    }
  }

  /** Takes the photo at index out of the four parallel lists, as the grid did. */
  public void removePhotoAt(int index)
  {
    ArrayList[] lists = { this.bigPhotoUuids, this.bigPhotoFileIds, this.thumbFilePaths, this.msgTimes };
    // Each list is checked on its own, so a null or too short list is skipped while the others
    // still lose their entry. The lists stay aligned only if they had the same length.
    for (ArrayList list : lists) {
      // index is an int, so remove drops the element at that position rather than searching for an
      // equal object.
      if (list != null && index >= 0 && index < list.size())
        list.remove(index);
    }
  }

  private void readIntentExtras(Intent paramIntent)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZaOmmXjTtnPQHR83rPWchjwCHcCGhZ5+1", 0);
    // File ids and message times are read as untyped lists because their entries are later cast to
    // Long.
    this.bigPhotoUuids = paramIntent.getStringArrayListExtra("key_big_photo_uuids");
    this.bigPhotoFileIds = getListExtra(paramIntent, "key_big_photo_fileids");
    this.thumbFilePaths = paramIntent.getStringArrayListExtra("key_thumb_file_paths");
    this.msgTimes = getListExtra(paramIntent, "key_msg_times");
    // No list extras given: fall back to the single-photo extras
    if (this.bigPhotoUuids == null)
    {
      // Every list is replaced with a single entry, even if a file id or time list was given. A
      // missing long becomes 0 and a missing string is stored as null.
      this.bigPhotoUuids = new ArrayList();
      this.bigPhotoUuids.add(paramIntent.getStringExtra("key_big_photo_uuid"));
      this.bigPhotoFileIds = new ArrayList();
      this.bigPhotoFileIds.add(Long.valueOf(paramIntent.getLongExtra("key_big_photo_file_id", 0L)));
      this.thumbFilePaths = new ArrayList();
      this.thumbFilePaths.add(paramIntent.getStringExtra("key_thumb_file_path"));
      this.msgTimes = new ArrayList();
      this.msgTimes.add(Long.valueOf(paramIntent.getLongExtra("key_msg_time", 0L)));
    }
    if (this.thumbFilePaths != null)
    {
      Iterator localIterator = this.thumbFilePaths.iterator();
      while (localIterator.hasNext())
      {
        String str = (String)localIterator.next();
        // Null or empty paths are skipped, so the selected images may hold fewer entries than
        // thumbFilePaths, and their positions need not match.
        if (!TextUtils.isEmpty(str))
          this.activity.getSelectedImages().add(str);
      }
    }
  }

  private ArrayList getListExtra(Intent paramIntent, String paramString)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZri9a8R8zd5BR4Wnws5wct16bu0d/19LAJ+wr8a5GguG8bwSNtHpHaAqLrhcPte54", 0);
    // A missing key gives null.
    Object localObject = paramIntent.getExtras().get(paramString);
    if (localObject == null)
      return null;
    try
    {
      // A value that is not an ArrayList throws ClassCastException, which is caught and also gives
      // null. The element types are not checked.
      ArrayList localArrayList = (ArrayList)localObject;
      return localArrayList;
    }
    catch (ClassCastException localClassCastException)
    {
      localClassCastException.printStackTrace();
    }
    return null;
  }

  protected void parseIntent(Intent paramIntent)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZOWsGubiqYUCy7SuMGV8r5SS2mPVoezWo", 0);
  }

  @Override
  public boolean isAlbumSelectable()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZ2c9F7tAScE7gL8IY2KQEBue+JW9E7XHp", 0);
    return false;
  }

  @Override
  public boolean canSelectPhotos()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZ2c9F7tAScE6CBokTyHjVhEOeYopEC2gO", 0);
    return false;
  }

  @Override
  public int getTitleResId()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZri9a8R8zd5CrxW8/Ja9ybS7CGq1gjpVH", 0);
    return 2131561354;
  }

  @Override
  public int getSubtitleResId()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZri9a8R8zd5CPJoPtlQPbZu5d80IrUg8g", 0);
    return 2131561355;
  }

  
  /**
   * Not an override; getDefaultAlbumName loads its placeholder text from this resource.
   */
  public int getEmptyResId()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZri9a8R8zd5BIHc6Veb3IibIKkosrBcqcLsIarWCOlUc=", 0);
    return 2131561003;
  }

  @Override
  public boolean hasPhotoGrid()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZ2c9F7tAScE78Dq5GPGJZiw==", 0);
    return false;
  }

  @Override
  public boolean isPreUploadSupported()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZutIklsi/ALOp3d5ASA0hH7vSHmDzti+kMIbSzq+Y4iaeK8D8/jFUvQ==", 0);
    return false;
  }

  @Override
  public boolean hasUploadSizeView()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZ2c9F7tAScE6LMUF2D1GHSZ4rwPz+MVS9", 0);
    return false;
  }

  @Override
  public boolean hasAlbumPrivacy()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZutIklsi/ALN7t8xS2SUX6uw8ODuCl3eeBRlNh3sOjQ4=", 0);
    return false;
  }

  @Override
  public boolean hasCoverImage()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZutIklsi/ALN7t8xS2SUX6vuZF3dtvFSiBRlNh3sOjQ4=", 0);
    return false;
  }

  @Override
  public boolean canSelectAlbum()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZutIklsi/ALN59vfjZ9j2yfGYkEzVcsuPLsIarWCOlUc=", 0);
    // Album selection stays on although isAlbumSelectable returns false; the subclass opens an
    // album picker when resumed.
    return true;
  }

  /** Upload handed over: the screen closes and reports success to its caller. */
  @Override
  public void finishAfterUpload()
  {
    // The result is set before finish so that the caller receives RESULT_OK.
    this.activity.setResult(android.app.Activity.RESULT_OK);
    this.activity.finish();
  }

  /** Name shown for the album while none is chosen. */
  @Override
  public String getDefaultAlbumName()
  {
    // The resource from getEmptyResId is resolved through the activity.
    return this.activity.getString(getEmptyResId());
  }
}
