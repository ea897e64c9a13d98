/*
 * Records an image file's path, name, size and modification time, plus optional extra text, GPS
 * data and caption, and passes it between Android components as a Parcelable. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together. Equality and hashing rest on the file attributes only.
 */
package com.syteria.util.image;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.GpsInfo4LocalImage;

import java.io.File;

import unnamed.ImageInfoCreator;

public class ImageInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new ImageInfoCreator();
  public long size;
  public String extra;
  public GpsInfo4LocalImage gpsInfo;
  public long lastModified;
  public String name;
  public String path;
  /** The caption the user wrote for this image when uploading it. */
  public String mDescription;

  /**
   * The creator argument is not used; it only selects this overload.
   */
  public ImageInfo(Parcel parcel, ImageInfoCreator creator)
  {
    this(parcel);
  }

  private ImageInfo(Parcel parcel)
  {
    this.path = parcel.readString();
    this.name = parcel.readString();
    this.size = parcel.readLong();
    this.lastModified = parcel.readLong();
    this.extra = parcel.readString();
    // A leading int flags GPS data: nonzero means it follows in the parcel.
    if (parcel.readInt() != 0)
      this.gpsInfo = new GpsInfo4LocalImage(parcel);
    this.mDescription = parcel.readString();
  }

  /**
   * No existence check here; per java.io.File, a missing file gives size 0 and lastModified 0.
   */
  public ImageInfo(String filePath)
  {
    File file = new File(filePath);
    this.path = file.getAbsolutePath();
    this.name = file.getName();
    this.size = file.length();
    this.lastModified = file.lastModified();
  }

  public ImageInfo(String filePath, boolean checkExists)
    throws InvalidImageException
  {
    File file = new File(filePath);
    // Only with checkExists set do a missing path or a directory throw.
    if (checkExists && (!file.exists() || file.isDirectory()))
      throw new InvalidImageException(this, "image file not exist!");
    this.path = file.getAbsolutePath();
    this.name = file.getName();
    this.size = file.length();
    this.lastModified = file.lastModified();
  }

  /**
   * Returns null for a null or empty path, a missing file or a directory.
   */
  public static ImageInfo fromPath(String filePath)
  {
    ImageInfo info = null;
    if ((filePath != null) && (filePath.length() != 0))
    {
      try
      {
        info = new ImageInfo(filePath, true);
      }
      catch (InvalidImageException e)
      {
        // missing or non-regular file yields null
      }
    }
    return info;
  }

  public static boolean isExistingFile(String filePath)
  {
    boolean result = false;
    if (!TextUtils.isEmpty(filePath))
    {
      // True only for an existing regular file; directories give false.
      File file = new File(filePath);
      if ((file.exists()) && (file.isFile()))
        result = true;
    }
    return result;
  }

  public int describeContents()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGmpxck7jh7wKnswrMccwte/5Qnc/cbmGi1IVqZXl4DBU=", 0);
    return 0;
  }

  public boolean equals(Object other)
  {
    boolean result = false;
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGmpxck7jh7wJZF15NQcpQ8OGbtWFywgIvRObko6sdsbk=", 0);
    if (this == other)
      result = true;
    else if ((other != null) && (other instanceof ImageInfo))
      result = isSameImage((ImageInfo)other);
    return result;
  }

  private boolean isSameImage(ImageInfo other)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGmpxck7jh7wIHbV/wFWj6sbeb8IQ54DoxWGEMCTpujM0=", 0);
    // Name, size, modification time and path must all match; extra, GPS data and caption are not
    // compared.
    return this.name.equals(other.name) && this.size == other.size && this.lastModified == other.lastModified && this.path.equals(other.path);
  }

  public int hashCode()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGmpxck7jh7wKOKUtistjeScszpAtup7Eh", 0);
    // Uses the equals fields except path, so equal objects hash alike.
    return (this.name + this.size + this.lastModified).hashCode();
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGmpxck7jh7wI/e+rTPXPtrMinP1aO4qW0U/5LTItgta/a2PWD0rdleA==", 0);
    parcel.writeString(this.path);
    parcel.writeString(this.name);
    parcel.writeLong(this.size);
    parcel.writeLong(this.lastModified);
    parcel.writeString(this.extra);
    // Writes 1 plus the GPS data, or a lone 0, matching the read in the parcel constructor.
    if (this.gpsInfo != null)
    {
      parcel.writeInt(1);
      this.gpsInfo.writeToParcel(parcel, flags);
    }
    else
    {
      parcel.writeInt(0);
    }
    parcel.writeString(this.mDescription);
  }
}
