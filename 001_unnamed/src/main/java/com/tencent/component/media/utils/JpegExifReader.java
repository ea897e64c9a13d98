/*
 * Reads a JPEG's Exif orientation, and checks whether its ExposureTime tag is stored as a double,
 * by walking the file's marker segments and TIFF IFD entries from a buffered stream.
 * readOrientation either hands the file to Android's ExifInterface or parses the stream itself.
 * That choice comes from the registered callback's isEnabled, is made once, and is then kept in
 * static state. Both stream parsers skip APP0 segments, enter an Exif APP1 segment, detect the
 * byte order and scan IFD entries with the endian-aware readers at the bottom, and any thrown
 * exception yields the default result. readRotationDegrees turns the orientation into an angle.
 */
package com.tencent.component.media.utils;

import android.media.ExifInterface;
import android.os.Build;
import android.os.SystemClock;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import mqq.app.MobileQQ;

public class JpegExifReader
{
  /**
   * TIFF format code 12 means a double-precision value; hasDoubleExposureTag compares the
   * ExposureTime format against it.
   */
  private static final int DOUBLE_FORMAT_CODE = 12;
  private static final int EXIF_HEADER_SIZE = 6;
  private static final String EXIF_IDENTIFIER = "EXIF";
  private static final String LITTLE_ENDIAN_ID = "II";
  private static final String BIG_ENDIAN_ID = "MM";
  private static final String TAG = "JpegExifReader";
  private static final String ORIENTATION_EVENT_NAME = "actReadJpegOrientation";
  /**
   * Registered callback, read by readOrientation both to pick the parsing mode and to report
   * timing.
   */
  public static JpegExifReaderInterface sCallback;
  /**
   * Becomes true at the first readOrientation call that finds a callback set, so isEnabled is
   * consulted at most once; later changes to its answer have no effect.
   */
  private static boolean callbackChecked = false;
  // true: parse the JPEG stream directly, false: fall back to ExifInterface
  private static boolean useStreamReader = true;
  /**
   * JPEG marker bytes as signed Java bytes: 0xDA (start of scan), 0xFF (marker prefix), 0xE0
   * (APP0), 0xE1 (APP1).
   */
  private static final byte MARKER_SOS = -38;
  private static final byte MARKER_PREFIX = -1;
  private static final byte MARKER_APP0 = -32;
  private static final byte MARKER_APP1 = -31;
  /**
   * TIFF/Exif tag ids for Orientation (0x0112), ExposureTime (0x829A) and the Exif sub-IFD pointer
   * (0x8769).
   */
  private static final int TAG_ORIENTATION = 274;
  private static final int TAG_EXPOSURE_TIME = 33434;
  private static final int TAG_EXIF_IFD_POINTER = 34665;
  // size in bytes of one component for each TIFF format code
  private static final byte[] BYTES_PER_FORMAT = { 0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8 };

  public JpegExifReader()
  {
    // When the flag is set, naming MobileQQ.class forces that class to load as a side effect of
    // construction.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static void setCallback(JpegExifReaderInterface callback)
  {
    sCallback = callback;
  }

  /**
   * Only orientations 3, 6 and 8 give a nonzero angle; 1, the mirrored values 2, 4, 5, 7 and the 0
   * returned on read failure all give 0.
   */
  public static int readRotationDegrees(String path)
  {
    int degrees = 0;
    switch (readOrientation(path))
    {
    case 3:
      degrees = 180;
      break;
    case 6:
      degrees = 90;
      break;
    case 8:
      degrees = 270;
      break;
    default:
      break;
    }
    return degrees;
  }

  public static int readOrientation(String path)
  {
    long startTime = SystemClock.uptimeMillis();
    int orientation = 1;
    // The mode is fixed only once a callback exists, so calls made before setCallback use the
    // stream reader and leave the question open.
    if ((!callbackChecked) && (sCallback != null))
    {
      useStreamReader = sCallback.isEnabled();
      callbackChecked = true;
    }
    if (!useStreamReader)
    {
      ExifInterface exif = null;
      try
      {
        exif = new ExifInterface(path);
      }
      catch (IOException e)
      {
      }
      // A file ExifInterface cannot open gives 0, while a readable file without the tag gives 1.
      orientation = exif == null ? 0 : exif.getAttributeInt("Orientation", 1);
    }
    else
    {
      // Counts the bytes consumed from the file; it is reported to the callback as the event size.
      int bytesRead = 0;
      BufferedInputStream in = null;
      try
      {
        in = new BufferedInputStream(new FileInputStream(path), 512);
        boolean isJpeg = false;
        byte[] buffer = new byte[2];
        // A JPEG must start with the SOI marker 0xFF 0xD8; anything else leaves the orientation at
        // 1.
        if (in.read(buffer, 0, 2) == 2)
          isJpeg = ((0xFF & buffer[0]) == 255) && ((0xFF & buffer[1]) == 216);
        bytesRead = 2;
        if (isJpeg)
        {
          byte[] buffer4 = new byte[4];
          while (true)
          {
            byte prefix = (byte)(0xFF & in.read());
            bytesRead++;
            byte marker = (byte)(0xFF & in.read());
            // Start of scan means the headers are over, so the orientation stays 1.
            if (marker == MARKER_SOS)
              break;
            bytesRead++;
            if (in.read(buffer, 0, 2) != 2)
              break;
            bytesRead += 2;
            // The big-endian segment length includes its own two bytes, hence the minus 2; for
            // example, length bytes 0x00 0x10 give 14 bytes left to skip.
            int segmentLength = (buffer[0] << 8 & 0xFF00 | 0xFF & buffer[1]) - 2;
            // Only APP0 segments are skipped. The first segment that is neither APP0 nor an Exif
            // APP1 ends the scan at the break below.
            if ((prefix == MARKER_PREFIX) && (marker == MARKER_APP0))
            {
              if (skipFully(in, segmentLength) == segmentLength)
              {
                bytesRead += segmentLength;
                continue;
              }
              break;
            }
            // The short-circuit order matters: the identifier is read only for an APP1 segment.
            // After the "Exif" identifier, the two padding bytes are skipped to reach the TIFF
            // header.
            if ((prefix == MARKER_PREFIX) && (marker == MARKER_APP1) && (in.read(buffer4, 0, 4) == 4)
                && EXIF_IDENTIFIER.equalsIgnoreCase(new String(buffer4)) && (in.skip(2L) == 2L))
            {
              bytesRead += 6;
              if (in.read(buffer, 0, 2) != 2)
                break;
              bytesRead += 2;
              String byteOrder = new String(buffer);
              boolean bigEndian;
              // "MM" selects big-endian and "II" little-endian, compared case-insensitively; any
              // other value ends the scan with orientation 1.
              if (BIG_ENDIAN_ID.equalsIgnoreCase(byteOrder))
              {
                bigEndian = true;
              }
              else
              {
                if (!LITTLE_ENDIAN_ID.equalsIgnoreCase(byteOrder))
                {
                  String message = "byte order identifier: " + byteOrder + ", Malformed byte order.";
                  break;
                }
                bigEndian = false;
              }
              // Skips the two-byte TIFF magic number, then reads the four-byte offset of IFD0.
              if ((skipFully(in, 2L) != 2L) || (in.read(buffer4, 0, 4) != 4))
                break;
              bytesRead += 6;
              // offset of the first IFD, relative to the TIFF header (8 bytes already read)
              int ifdOffset = readInt(bigEndian, buffer4) - 8;
              // An offset of exactly 8 gives 0, so IFD0 follows at once and nothing is skipped; a
              // zero or negative result skips nothing.
              if (((ifdOffset > 0) && (skipFully(in, ifdOffset) != ifdOffset)) || (in.read(buffer, 0, 2) != 2))
                break;
              // Adds the two entry-count bytes so bytesRead covers both the skipped gap and the
              // count.
              ifdOffset += 2;
              bytesRead += ifdOffset;
              int entryCount = readUnsignedShort(bigEndian, buffer);
              int entry = 0;
              // Each IFD entry is 12 bytes: tag (2), format (2), component count (4) and value or
              // offset (4).
              while ((entry < entryCount) && (in.read(buffer, 0, 2) == 2))
              {
                bytesRead += 2;
                if (readUnsignedShort(bigEndian, buffer) == TAG_ORIENTATION)
                {
                  if (in.read(buffer, 0, 2) != 2)
                    break;
                  bytesRead += 2;
                  int format = readUnsignedShort(bigEndian, buffer);
                  if (in.read(buffer4, 0, 4) != 4)
                    break;
                  bytesRead += 4;
                  // Values wider than 4 bytes are stored elsewhere and the field holds an offset,
                  // so such entries are abandoned; for example, format 3 with count 1 gives 2
                  // bytes and is read inline.
                  int byteCount = readInt(bigEndian, buffer4) * BYTES_PER_FORMAT[format];
                  if (byteCount > 4)
                  {
                    String message = "Malformed orientation data, format: " + format + ", byte count: " + byteCount;
                    break;
                  }
                  if (in.read(buffer4, 0, 4) != 4)
                    break;
                  bytesRead += 4;
                  // TIFF left-justifies inline values, so each format is decoded from the start of
                  // the 4-byte field: 3 unsigned short, 4 unsigned long, 6 signed byte, 8 signed
                  // short, 9 signed long.
                  switch (format)
                  {
                  case 3:
                    orientation = readUnsignedShort(bigEndian, buffer4);
                    break;
                  case 4:
                    orientation = (int)readUnsignedInt(bigEndian, buffer4);
                    break;
                  case 6:
                    orientation = buffer4[0];
                    break;
                  case 8:
                    orientation = readShort(bigEndian, buffer4);
                    break;
                  case 9:
                    orientation = readInt(bigEndian, buffer4);
                    break;
                  default:
                  {
                    String message = "Orientation format code: " + format;
                    break;
                  }
                  }
                  // Once the Orientation entry is handled the entry loop ends, and the break after
                  // it ends the segment scan.
                  break;
                }
                // skip the rest of this 12-byte IFD entry
                if (skipFully(in, 10L) != 10L)
                  break;
                entry++;
                bytesRead += 10;
              }
            }
            break;
          }
        }
        try
        {
          in.close();
        }
        catch (IOException e)
        {
        }
      }
      catch (Throwable e)
      {
        // Any exception, including a bad format index, leaves the orientation at 1 and closes the
        // stream if it was opened.
        if (in != null)
        {
          orientation = 1;
          try
          {
            in.close();
          }
          catch (IOException e1)
          {
          }
        }
      }
      long elapsed = SystemClock.uptimeMillis() - startTime;
      // Only the stream-reader path reports timing and bytes read, and only when a callback is
      // set.
      if (sCallback != null)
        sCallback.onEvent(null, ORIENTATION_EVENT_NAME, true, elapsed, bytesRead, null, null);
    }
    return orientation;
  }

  public static boolean hasDoubleExposureTag(String path)
  {
    boolean result = false;
    // On API 24 and above the method returns false without opening the file.
    if (Build.VERSION.SDK_INT >= 24)
    {
      result = false;
    }
    else
    {
      long startTime = SystemClock.uptimeMillis();
      BufferedInputStream in = null;
      try
      {
        in = new BufferedInputStream(new FileInputStream(path), 1024);
        byte[] buffer = new byte[2];
        boolean isJpeg = (in.read(buffer, 0, 2) == 2) && ((0xFF & buffer[0]) == 255) && ((0xFF & buffer[1]) == 216);
        int bytesRead = 2;
        if (isJpeg)
        {
          byte[] buffer4 = new byte[4];
          // The label lets any failure inside the nested IFD loops end the whole scan at once.
          segments: while (true)
          {
            byte prefix = (byte)(0xFF & in.read());
            bytesRead++;
            byte marker = (byte)(0xFF & in.read());
            if (marker == MARKER_SOS)
              break;
            bytesRead++;
            if (in.read(buffer, 0, 2) != 2)
              break;
            bytesRead += 2;
            int segmentLength = (buffer[0] << 8 & 0xFF00 | 0xFF & buffer[1]) - 2;
            if ((prefix == MARKER_PREFIX) && (marker == MARKER_APP0))
            {
              if (skipFully(in, segmentLength) == segmentLength)
              {
                bytesRead += segmentLength;
                continue;
              }
              break;
            }
            if ((prefix == MARKER_PREFIX) && (marker == MARKER_APP1))
            {
              if (in.read(buffer4, 0, 4) != 4)
                break;
              bytesRead += 4;
              if (!EXIF_IDENTIFIER.equalsIgnoreCase(new String(buffer4)))
                break;
              if (in.skip(2L) != 2L)
                break;
              // start of the TIFF header; IFD offsets are relative to it
              int tiffStart = bytesRead + 2;
              if (in.read(buffer, 0, 2) != 2)
                break;
              // position tracks the absolute file offset consumed, so that an offset relative to
              // the TIFF header can be turned into a forward skip.
              int position = tiffStart + 2;
              String byteOrder = new String(buffer);
              boolean bigEndian;
              if (BIG_ENDIAN_ID.equalsIgnoreCase(byteOrder))
              {
                bigEndian = true;
              }
              else
              {
                if (!LITTLE_ENDIAN_ID.equalsIgnoreCase(byteOrder))
                {
                  String message = "byte order identifier: " + byteOrder + ", Malformed byte order.";
                  break;
                }
                bigEndian = false;
              }
              if (skipFully(in, 2L) != 2L)
                break;
              if (in.read(buffer4, 0, 4) != 4)
                break;
              position += 6;
              int ifdOffset = readInt(bigEndian, buffer4) - 8;
              if ((ifdOffset > 0) && (skipFully(in, ifdOffset) != ifdOffset))
                break;
              if (in.read(buffer, 0, 2) != 2)
                break;
              ifdOffset += 2;
              // ifdOffset already includes the two entry-count bytes here, so position lands just
              // past the count.
              position += ifdOffset;
              int entryCount = readUnsignedShort(bigEndian, buffer);
              for (int entry = 0; entry < entryCount; entry++)
              {
                if (in.read(buffer, 0, 2) != 2)
                  break segments;
                position += 2;
                if (readUnsignedShort(bigEndian, buffer) == TAG_EXIF_IFD_POINTER)
                {
                  if (in.read(buffer, 0, 2) != 2)
                    break segments;
                  // Advances past the tag and format; after the count and value fields below,
                  // exifPosition sits at the end of this 12-byte entry.
                  int exifPosition = position + 2;
                  int format = readUnsignedShort(bigEndian, buffer);
                  if (in.read(buffer4, 0, 4) != 4)
                    break segments;
                  exifPosition += 4;
                  int byteCount = readInt(bigEndian, buffer4) * BYTES_PER_FORMAT[format];
                  if (in.read(buffer4, 0, 4) != 4)
                    break segments;
                  exifPosition += 4;
                  // jump to the Exif sub-IFD
                  long skipCount = readValueAsLong(format, bigEndian, buffer4) + tiffStart - exifPosition;
                  if (skipFully(in, skipCount) != skipCount)
                    break segments;
                  if (in.read(buffer, 0, 2) != 2)
                    break segments;
                  int exifEntryCount = readUnsignedShort(bigEndian, buffer);
                  int exifEntryPosition = exifPosition + 2;
                  // Entries are read in full 12-byte steps: a matching tag consumes its format,
                  // count and value fields, and any other tag skips its remaining 10 bytes.
                  for (int exifEntry = 0; exifEntry < exifEntryCount; exifEntry++)
                  {
                    if (in.read(buffer, 0, 2) != 2)
                      break segments;
                    exifEntryPosition += 2;
                    if (readUnsignedShort(bigEndian, buffer) == TAG_EXPOSURE_TIME)
                    {
                      if (in.read(buffer, 0, 2) != 2)
                        break segments;
                      exifEntryPosition += 2;
                      int valueFormat = readUnsignedShort(bigEndian, buffer);
                      if (in.read(buffer4, 0, 4) != 4)
                        break segments;
                      exifEntryPosition += 4;
                      int valueByteCount = readInt(bigEndian, buffer4) * BYTES_PER_FORMAT[valueFormat];
                      if (in.read(buffer4, 0, 4) != 4)
                        break segments;
                      exifEntryPosition += 4;
                      // Only the storage format decides the result; the exposure value itself is
                      // never decoded.
                      if (valueFormat == DOUBLE_FORMAT_CODE)
                      {
                        result = true;
                        break segments;
                      }
                    }
                    else
                    {
                      if (skipFully(in, 10L) != 10L)
                        break segments;
                      exifEntryPosition += 10;
                    }
                  }
                  // The first Exif IFD pointer ends the search, whether or not ExposureTime was
                  // found.
                  break segments;
                }
                if (skipFully(in, 10L) != 10L)
                  break segments;
                position += 10;
              }
            }
            break;
          }
        }
        try
        {
          in.close();
        }
        catch (IOException e)
        {
        }
      }
      catch (Throwable e)
      {
        // Any exception, such as a missing file or a format code beyond the table, yields false.
        result = false;
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException e1)
          {
          }
        }
      }
      long elapsed = SystemClock.uptimeMillis() - startTime;
    }
    return result;
  }

  /**
   * Returns how many bytes were actually skipped, so a result below count means end of stream.
   * When skip returns 0, one byte is read, both to make progress and to detect end of stream.
   * Because the loop never runs for zero or negative counts, those return 0.
   */
  private static long skipFully(InputStream in, long count)
    throws IOException
  {
    long remaining = count;
    while (remaining > 0L)
    {
      long skipped = in.skip(remaining);
      if (skipped > 0L)
      {
        remaining -= skipped;
        continue;
      }
      if (skipped != 0L)
        throw new IOException("skip() return a negative value.");
      if (in.read() == -1)
        break;
      remaining -= 1L;
    }
    return count - remaining;
  }

  /**
   * Decodes an inline IFD value by its format code, using the same mapping as readOrientation;
   * unknown codes give 0, and signed byte and signed formats are sign-extended.
   */
  private static long readValueAsLong(int format, boolean bigEndian, byte[] bytes)
  {
    long value = 0L;
    switch (format)
    {
    case 3:
      value = readUnsignedShort(bigEndian, bytes);
      break;
    case 4:
      value = readUnsignedInt(bigEndian, bytes);
      break;
    case 6:
      value = bytes[0];
      break;
    case 8:
      value = readShort(bigEndian, bytes);
      break;
    case 9:
      value = readInt(bigEndian, bytes);
      break;
    default:
      break;
    }
    return value;
  }

  /**
   * For example, bytes {0x12, 0x34} give 0x1234 big-endian and 0x3412 little-endian, always in the
   * range 0 to 65535.
   */
  private static int readUnsignedShort(boolean bigEndian, byte[] bytes)
  {
    return bigEndian ? bytes[0] << 8 & 0xFF00 | bytes[1] & 0xFF : bytes[1] << 8 & 0xFF00 | bytes[0] & 0xFF;
  }

  /**
   * Same byte order as readUnsignedShort but keeps the sign; for example, {0xFF, 0xFE} big-endian
   * gives -2.
   */
  private static short readShort(boolean bigEndian, byte[] bytes)
  {
    return bigEndian ? (short)(bytes[0] << 8 & 0xFF00 | bytes[1] & 0xFF) : (short)(bytes[1] << 8 & 0xFF00 | bytes[0] & 0xFF);
  }

  /**
   * Assembled in long arithmetic so that values with the top bit set, such as 0xFFFFFFFF, stay
   * positive.
   */
  private static long readUnsignedInt(boolean bigEndian, byte[] bytes)
  {
    return bigEndian ? (long)bytes[0] << 24 & 0xFF000000L | (long)bytes[1] << 16 & 0xFF0000L | (long)bytes[2] << 8 & 0xFF00L
        | bytes[3] & 0xFFL
        : (long)bytes[3] << 24 & 0xFF000000L | (long)bytes[2] << 16 & 0xFF0000L | (long)bytes[1] << 8 & 0xFF00L
        | bytes[0] & 0xFFL;
  }

  /**
   * The result is negative when the top bit is set. Callers use it for counts and offsets, where a
   * negative offset leads to no skip.
   */
  private static int readInt(boolean bigEndian, byte[] bytes)
  {
    return bigEndian ? bytes[0] << 24 & 0xFF000000 | bytes[1] << 16 & 0xFF0000 | bytes[2] << 8 & 0xFF00 | bytes[3] & 0xFF
        : bytes[3] << 24 & 0xFF000000 | bytes[2] << 16 & 0xFF0000 | bytes[1] << 8 & 0xFF00 | bytes[0] & 0xFF;
  }

  /**
   * Hooks supplied by the host: isEnabled picks the stream parser over ExifInterface, and onEvent
   * receives the event name, success flag, elapsed milliseconds and byte count. readOrientation
   * passes null for userId, params and extra.
   */
  public abstract interface JpegExifReaderInterface
  {
    public abstract void onEvent(String userId, String eventName, boolean success, long elapsedTime, long size, HashMap params, String extra);

    public abstract boolean isEnabled();
  }
}
