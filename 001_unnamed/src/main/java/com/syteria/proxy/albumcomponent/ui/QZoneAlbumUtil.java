/*
 * Static helpers for the album photo list, with no shared state. One group converts packed decimal
 * dates (yyyyMMdd, and yyyyMMddHHmmss in one method) to and from Calendar objects, milliseconds
 * and text. Another picks list adapters and photo comparators from numeric album types and display
 * modes. A third sends image requests to the shared ImageLoader, adding nine-patch processing when
 * the URL names a .9.png file. The last copies location POI data into the album model. Each date
 * method builds its own Calendar and SimpleDateFormat in the default time zone; on a parse failure
 * it logs the stack trace and returns 0, "" or a fallback.
 */
package com.syteria.proxy.albumcomponent.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.BaseAdapter;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.album.business.model.PoiInfo;
import com.syteria.proxy.albumcomponent.ui.adapter.BigParentingPhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.BigPhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.BigTemplatePhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.BigTravelPhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.ParentingPhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.QzoneVideoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.TravelPhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.widget.NinePatchDrawableProcessor;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.component.media.image.ImageLoader;

import cooperation.qzone.LbsDataV2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;

import mqq.app.MobileQQ;

import unnamed.ImageLoadForwarder;
import unnamed.ImageLoadForwarderTwo;
import unnamed.ShootTimeAscComparator;
import unnamed.ShootTimeAscUploadTimeDescComparator;
import unnamed.ShootTimeDescComparator;
import unnamed.ShootTimeDescUploadTimeDescComparator;
import unnamed.UploadTimeDescComparator;

public class QZoneAlbumUtil
{
  private static final String TAG = "QZoneAlbumUtil";

  public QZoneAlbumUtil()
  {
    // Prevents Dalvik pre-verification of this class
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  /**
   * Reads the year from the first four digits of the decimal text, with no range check: 12345678
   * gives 1234. Any value without exactly eight digits, including negatives and seven-digit
   * values, gives 0.
   */
  public static int getYear(long time)
  {
    String temp = String.valueOf(time);
    int result = 0;
    if ((temp != null) && (temp.length() == 8)) {
      result = Integer.parseInt(temp.substring(0, 4));
    }
    return result;
  }
  /**
   * Digits four and five, unchecked: 12345678 gives month 56. Returns 0 unless the value has
   * exactly eight digits.
   */
  public static int getMonth(long time) {
    String temp = String.valueOf(time);
    int result = 0;
    if ((temp != null) && (temp.length() == 8)) {
      result = Integer.parseInt(temp.substring(4, 6));
    }
    return result;
  }
  /**
   * Digits six and seven, unchecked: 12345678 gives day 78. Returns 0 unless the value has exactly
   * eight digits.
   */
  public static int getDay(long time) {
    String temp = String.valueOf(time);
    int result = 0;
    if ((temp != null) && (temp.length() == 8)) {
      result = Integer.parseInt(temp.substring(6, 8));
    }
    return result;
  }

  /**
   * Fields 1, 2 and 5 are YEAR, the zero-based MONTH (hence the +1) and DAY_OF_MONTH. There is no
   * zero padding, so single-digit months and days print as one digit.
   */
  public static String formatDateDotted(long millis)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);

    if (calendar != null) {
      return calendar.get(1) + "." + (calendar.get(2) + 1) + "." + calendar.get(5);
    }

    return "";
  }

  /**
   * Same fields and unpadded output as formatDateDotted, joined with dashes.
   */
  public static String formatDateDashed(long millis)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);

    if (calendar != null) {
      return calendar.get(1) + "-" + (calendar.get(2) + 1) + "-" + calendar.get(5);
    }

    return "";
  }

  /**
   * Parses the decimal digits as yyyyMMdd, giving midnight in the default time zone. If parsing
   * fails, the Calendar keeps the current time and is still returned. The logged month is
   * zero-based.
   */
  public static Calendar convertBirthTimeToCalendar(long birthTime)
  {
    FLog.debug("QZoneAlbumUtil", "convertBirthTimeToCalendar birthTime=" + birthTime);
    Calendar ca = Calendar.getInstance();
    DateFormat f = new SimpleDateFormat("yyyyMMdd");
    try {
      ca.setTime(f.parse(String.valueOf(birthTime)));
      FLog.debug("QZoneAlbumUtil", "get result ca.year=" + ca.get(1) + "; month=" + ca.get(2) + "; day=" + ca.get(5));
    }
    catch (ParseException e) {
      e.printStackTrace();
    }

    return ca;
  }

  /**
   * Expects fourteen digits, yyyyMMddHHmmss. It returns 0 when parsing fails.
   */
  public static long parseTimeToMillis(long time) {
    long result = 0L;
    Calendar ca = Calendar.getInstance();
    DateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
    try {
      ca.setTime(f.parse(String.valueOf(time)));
      result = ca.getTimeInMillis();
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Builds the packed form that getYear, getMonth and getDay read back. Month and day are
   * zero-padded to two digits; the year is used as given, so (1234, 5, 6) gives "12340506".
   */
  public static String buildDateString(int year, int month, int day) {
    String result = year + "";
    if (month < 10)
      result = result + "0" + month;
    else {
      result = result + month;
    }
    if (day < 10)
      result = result + "0" + day;
    else {
      result = result + day;
    }
    return result;
  }

  /**
   * Subtracts the hour, minute and second fields, then one more second, while keeping the input's
   * millisecond part. For example, 10:30:15.250 becomes 00:00:00.250, then 23:59:59.250 on the
   * previous day.
   */
  public static long getPreviousDayEndMillis(long millis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    return millis - calendar.get(11) * 60 * 60 * 1000 - calendar
      .get(12) * 60 * 1000 - calendar.get(13) * 1000 - 1000L;
  }

  /** Midnight at the start of the day a time in milliseconds falls on (default time zone). */
  public static long getDayStartTime(long millis)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    // Clears milliseconds as well, unlike getPreviousDayEndMillis, so the result lands exactly on
    // midnight.
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }

  /**
   * Whether a time in milliseconds is less than a year after a yyyyMMdd date (a child's birth
   * date, for the first-year timeline).
   */
  public static boolean isWithinOneYear(long time, long date)
  {
    // If date does not parse, the Calendar starts at the current time, so the bound becomes one
    // year from now.
    Calendar oneYearOn = convertBirthTimeToCalendar(date);
    oneYearOn.add(Calendar.YEAR, 1);
    return time < oneYearOn.getTimeInMillis();
  }

  public static Comparator<PhotoCacheData> createDefaultPhotoComparator()
  {
    return new UploadTimeDescComparator();
  }

  /**
   * Only types 9 and 8 get a shoot-time comparator. Every other type returns null, which callers
   * must handle.
   */
  public static Comparator<PhotoCacheData> getPhotoComparator(int type) {
    Comparator<PhotoCacheData> photoComparator = null;
    if (type == 9) {
      photoComparator = new ShootTimeDescComparator();
    } else if (type == 8) {
      photoComparator = new ShootTimeAscComparator();
    }
    return photoComparator;
  }

  /**
   * Type 9 gets the travel adapter, 8 the parenting adapter, 10 the video adapter and anything
   * else the plain adapter. No header click listener is passed, and only the video adapter
   * receives isOwnerVisitor.
   */
  public static BaseAdapter createPhotoListAdapter(int albumType, PhotoListHelper helper, boolean isOwnerVisitor)
  {
    BaseAdapter adapter = null;
    switch (albumType) {
    case 9:
      adapter = new TravelPhotoListAdapter(helper, null);
      break;
    case 8:
      adapter = new ParentingPhotoListAdapter(helper, null);
      break;
    case 10:
      adapter = new QzoneVideoListAdapter(helper, null, isOwnerVisitor);
      break;
    default:
      adapter = new PhotoListAdapter(helper, null);
    }
    return adapter;
  }

  /**
   * Album type 10 always gets the video adapter, whatever the display mode. Otherwise mode 0 picks
   * the small-item adapters and mode 1 the big ones. Any other mode returns null.
   */
  public static BaseAdapter createPhotoListAdapterForMode(int albumType, int displayMode, PhotoListHelper helper, View.OnClickListener travelHeaderListener, boolean isOwnerVisitor, boolean forTempBigPhoto)
  {
    BaseAdapter adapter = null;

    if (albumType == 10)
    {
      adapter = new QzoneVideoListAdapter(helper, null, isOwnerVisitor);
    } else if (displayMode == 0) {
      switch (albumType) {
      case 9:
        adapter = new TravelPhotoListAdapter(helper, travelHeaderListener);
        break;
      case 8:
        adapter = new ParentingPhotoListAdapter(helper, travelHeaderListener);
        break;
      default:
        adapter = new PhotoListAdapter(helper, travelHeaderListener);
      }
    }
    else if (displayMode == 1) {
      switch (albumType) {
      case 9:
        adapter = new BigTravelPhotoListAdapter(helper, travelHeaderListener);
        break;
      case 8:
        adapter = new BigParentingPhotoListAdapter(helper, travelHeaderListener);
        break;
      default:
        // When forTempBigPhoto is true, the short-circuit skips the template check, so
        // helper.getAlbumCacheData is not called. The template adapter is used when either
        // condition holds.
        if ((!forTempBigPhoto) && (!AlbumCacheDataUtil.isTemplateAlbum(helper.getAlbumCacheData())))
          adapter = new BigPhotoListAdapter(helper, travelHeaderListener);
        else {
          adapter = new BigTemplatePhotoListAdapter(helper, travelHeaderListener);
        }
      }
    }
    return adapter;
  }

  /**
   * Numbers are set at 18 dip and the unit characters at 13 dip, because the true flag on
   * AbsoluteSizeSpan means dip. Parts that are zero or negative are left out, so (0, 5, 6) yields
   * 5月6日. All zeros give an empty builder.
   */
  public static SpannableStringBuilder buildDateSpannable(int year, int month, int day)
  {
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    if (year > 0) {
      ssb = appendSpannedText(ssb, year + "", new AbsoluteSizeSpan(18, true));

      ssb = appendSpannedText(ssb, "年", new AbsoluteSizeSpan(13, true));
    }
    if (month > 0) {
      ssb = appendSpannedText(ssb, month + "", new AbsoluteSizeSpan(18, true));

      ssb = appendSpannedText(ssb, "月", new AbsoluteSizeSpan(13, true));
    }
    if (day > 0) {
      ssb = appendSpannedText(ssb, day + "", new AbsoluteSizeSpan(18, true));

      ssb = appendSpannedText(ssb, "日", new AbsoluteSizeSpan(13, true));
    }
    return ssb;
  }

  /**
   * The span covers exactly the newly appended text, from the length before the append to that
   * length plus the text length. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The same builder is
   * returned, and a null builder returns null.
   */
  private static SpannableStringBuilder appendSpannedText(SpannableStringBuilder ssb, String text, AbsoluteSizeSpan span)
  {
    if (ssb != null) {
      int _start = ssb.length();
      ssb.append(text);
      ssb.setSpan(span, _start, _start + text.length(), 33);
      return ssb;
    }
    return null;
  }

  /**
   * The result does not depend on argument order. Fresh Calendars are used, so day1 and day2 are
   * not changed. The loop counts calendar-day boundaries (field 1 is YEAR, field 6 is
   * DAY_OF_YEAR), not 24-hour spans, so 23:00 to 01:00 the next day counts as 1. It takes one step
   * per day.
   */
  public static int daysBetween(Calendar day1, Calendar day2)
  {
    Calendar start = Calendar.getInstance();
    Calendar end = Calendar.getInstance();
    long millis1 = day1.getTimeInMillis();
    long millis2 = day2.getTimeInMillis();
    if (millis1 < millis2) {
      start.setTimeInMillis(millis1);
      end.setTimeInMillis(millis2);
    } else {
      start.setTimeInMillis(millis2);
      end.setTimeInMillis(millis1);
    }
    int daysBetween = 0;

    while ((start.before(end)) && ((start.get(1) != end.get(1)) || (start.get(6) != end.get(6))))
    {
      start.add(6, 1);
      daysBetween++;
    }
    return daysBetween;
  }

  /**
   * The comparison is strict against midnight of date, so a time exactly at midnight returns
   * false. An unparsable date yields "", which also returns false.
   */
  public static boolean isTimeAfterDate(long time, long date)
  {
    try {
      String temp = convertDateToMillisString(date);
      if ((!TextUtils.isEmpty(temp)) && (time > Long.parseLong(temp)))
        return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }return false;
  }

  /**
   * Returns midnight of the yyyyMMdd date as decimal millisecond text, or "" when parsing fails.
   */
  public static String convertDateToMillisString(long date)
  {
    String result = "";
    Calendar ca = Calendar.getInstance();
    DateFormat f = new SimpleDateFormat("yyyyMMdd");
    try {
      ca.setTime(f.parse(String.valueOf(date)));

      result = String.valueOf(ca.getTimeInMillis());
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Maps 5 to 8 and 6 to 9, the type codes the adapter and comparator switches use. Everything
   * else maps to 1.
   */
  public static int mapAlbumTypeToAdapterType(int albumType)
  {
    if (albumType == 5)
      return 8;
    if (albumType == 6) {
      return 9;
    }
    return 1;
  }

  /**
   * Inverse of mapAlbumTypeToAdapterType for 8 and 9 only. A round trip loses other values, for
   * example 10 becomes 1.
   */
  public static int mapAdapterTypeToAlbumType(int adapterType)
  {
    if (adapterType == 8)
      return 5;
    if (adapterType == 9) {
      return 6;
    }
    return 1;
  }

  public static void loadImage(String url, ImageLoader.ImageLoadListener loadListener)
  {
    // Loads without rounding and with placeholder 0.
    loadNinePatchImage(url, 0, loadListener);
  }

  /**
   * When isRound is false this is the same as loadImage. A nine-patch URL is scaled by densityDpi
   * / 240, so 480 dpi gives 2.0. If the loader returns a drawable right away, the listener is
   * called here at once; otherwise results come through ImageLoadForwarder.
   */
  public static void loadImageOptionally(String url, boolean isRound, final ImageLoader.ImageLoadListener loadListener)
  {
    Drawable drawable;
    if (!isRound)
    {
      loadNinePatchImage(url, 0, loadListener);
    } else {
      ImageLoader.Options localOptions = ImageLoader.Options.obtain();
      localOptions.isRounded = true;
      localOptions.config = Bitmap.Config.ARGB_4444;
      if ((url != null) && (url.contains(".9.png"))) {
        // Scale nine-patch images relative to the 240 dpi baseline
        localOptions.processor = new NinePatchDrawableProcessor(AlbumEnv.getInstance().getDensityDpi() / 240.0F);
      }
      drawable = ImageLoader.getInstance().loadDrawableWithListenerAndOptions(url, new ImageLoadForwarder(loadListener), localOptions);
      if ((drawable != null) && (loadListener != null))
        loadListener.onImageLoaded(url, drawable, localOptions);
    }
  }

  /**
   * A null URL skips the nine-patch check. The placeholder goes into the nine-patch processor, and
   * results come later through ImageLoadForwarderTwo, or at once below if the drawable is returned
   * right away.
   */
  public static void loadNinePatchImage(String url, int placeHolder, final ImageLoader.ImageLoadListener loadListener)
  {
    ImageLoader.Options localOptions = ImageLoader.Options.obtain();
    localOptions.isRounded = false;
    localOptions.config = Bitmap.Config.ARGB_4444;
    if ((url != null) && (url.contains(".9.png"))) {
      localOptions.processor = new NinePatchDrawableProcessor(placeHolder, 0, true);
    }
    Drawable drawable = ImageLoader.getInstance().loadDrawableWithListenerAndOptions(url, new ImageLoadForwarderTwo(loadListener), localOptions);
    if ((drawable != null) && (loadListener != null))
      loadListener.onImageLoaded(url, drawable, localOptions);
  }

  /**
   * Only album types 9 and 8 get a comparator. Any other type returns null.
   */
  public static Comparator<DbCacheData> getDbCacheComparator(int albumType)
  {
    Comparator<DbCacheData> dbCacheDataComparator = null;
    if (albumType == 9) {
      dbCacheDataComparator = new ShootTimeAscUploadTimeDescComparator();
    } else if (albumType == 8) {
      dbCacheDataComparator = new ShootTimeDescUploadTimeDescComparator();
    }
    return dbCacheDataComparator;
  }

  /**
   * lbsPoiInfo must not be null, since its fields are read directly. Coordinates are divided by
   * one million as floats, so 12500000 becomes "12.5", and float precision can round the trailing
   * digits. With no gpsInfo, poiX and poiY keep their PoiInfo defaults.
   */
  public static PoiInfo convertPoiInfo(LbsDataV2.PoiInfo lbsPoiInfo) {
    PoiInfo poiInfo = new PoiInfo();
    poiInfo.poiId = lbsPoiInfo.poiId;
    if (lbsPoiInfo.gpsInfo != null) {
      poiInfo.poiX = String.valueOf(lbsPoiInfo.gpsInfo.longitude / 1000000.0F);
      poiInfo.poiY = String.valueOf(lbsPoiInfo.gpsInfo.latitude / 1000000.0F);
    }
    poiInfo.poiName = lbsPoiInfo.poiName;
    poiInfo.poiAddress = lbsPoiInfo.address;
    poiInfo.poiType = lbsPoiInfo.poiType;
    return poiInfo;
  }

  /**
   * A base listener that subclasses extend to override only the callbacks they need. Every
   * callback except onLoadSuccess has an empty body.
   */
  public static abstract class OnLoadImageListener
    implements ImageLoader.ImageLoadListener
  {
    public OnLoadImageListener()
    {
      // Prevents Dalvik pre-verification of this class
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    @Override
    public void onLoadStart(String url, ImageLoader.Options options)
    {
    }

    /** The loaded image: subclasses take it under either name, onLoadSuccess or onLoadImage. */
    @Override
    public void onLoadSuccess(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
    {
      onLoadImage(paramString, paramDrawable, paramOptions);
    }

    /**
     * Empty by default. A subclass that overrides onLoadSuccess without calling super never
     * reaches this method.
     */
    public void onLoadImage(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
    {
    }

    @Override
    public void onLoadFailed(String url, ImageLoader.Options options)
    {
    }

    @Override
    public void onLoadProgress(String url, float progress, ImageLoader.Options options)
    {
    }
  }
}
