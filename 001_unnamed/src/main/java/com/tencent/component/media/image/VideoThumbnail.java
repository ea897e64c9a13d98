/*
 * Produces a thumbnail bitmap for a video path, first by decoding the file with ThumbnailUtils
 * and, if that yields nothing, by finding the file in the external MediaStore video table and
 * asking for its stored thumbnail. getThumbnail wraps the result, which may be null, in a
 * BitmapReference and swallows any Throwable from either step.
 */
package com.tencent.component.media.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.MediaFile;

import java.io.File;

import mqq.app.MobileQQ;

public class VideoThumbnail
{
  private static final String FILE_SCHEME_PREFIX = "file://";
  private static final String TAG = VideoThumbnail.class.getSimpleName();
  private static final String[] THUMBNAIL_PROJECTION = { "DISTINCT _id", "_data" };

  public VideoThumbnail()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public static boolean isVideoFile(String path)
  {
    MediaFile.MediaFileType fileType = MediaFile.getFileType(path);
    return (fileType != null) && (MediaFile.isVideoFileType(fileType.fileType));
  }

  /**
   * Kind 1 is MINI_KIND; below API level 8 ThumbnailUtils is unavailable, so null is returned.
   */
  private static Bitmap createVideoThumbnail(String path) {
    if (Build.VERSION.SDK_INT < 8) {
      return null;
    }
    return ThumbnailUtils.createVideoThumbnail(path, 1);
  }

  private static Bitmap queryThumbnail(Context context, String path)
  {
    if ((context == null) || (Build.VERSION.SDK_INT < 5)) {
      return null;
    }
    Bitmap bitmap = null;
    Cursor cursor = null;
    try {
      // Matching ignores case, so a stored path differing only in letter case still matches; a
      // null normalized path is sent as the text "null" by String.valueOf.
      String selection = "_data=? COLLATE NOCASE";
      String[] selectionArgs = { String.valueOf(normalizePath(path)) };

      cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, THUMBNAIL_PROJECTION, selection, selectionArgs, null);
      if ((cursor != null) && (cursor.getCount() > 0)) {
        // Only the first matching row is used; its id selects the mini thumbnail.
        if (cursor.moveToFirst()) {
          long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
          bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), id, 1, null);
        }
      }
    }
    finally
    {
      // Closed in finally so the cursor is released even when the query or the thumbnail lookup
      // throws.
      if (cursor != null)
        cursor.close();
    }
    return bitmap;
  }

  // Strips a file:// scheme and makes the path absolute.
  private static String normalizePath(String path)
  {
    if (TextUtils.isEmpty(path)) {
      path = null;
    }
    else {
      if (path.startsWith("file://")) {
        path = path.substring("file://".length());
      }
      if (!path.startsWith(File.separator)) {
        path = File.separator + path;
      }

    }

    return path;
  }

  public static BitmapReference getThumbnail(Context context, String path)
  {
    // Any exception or error from decoding or the query ends the attempt quietly, and the
    // reference is then built from null.
    Bitmap bitmap = null;
    try {
      bitmap = createVideoThumbnail(path);
      if (bitmap == null)
        bitmap = queryThumbnail(context, path);
    }
    catch (Throwable e)
    {
    }
    return BitmapReference.getBitmapReference(bitmap);
  }
}
