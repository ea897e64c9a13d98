/*
 * Decodes a GIF file into Android bitmaps one frame at a time, starting from a file path.
 * nextFrame opens the file when no stream is held, reading the signature, logical screen and
 * global color table. It then walks blocks until it decodes one image descriptor, reaches the
 * trailer or hits an error. Extension blocks met on the way update the State object for the coming
 * image. readFrame picks a color table, LZW-decodes into indexPixels, composites over the previous
 * frame and lets commitFrame record the last-frame fields the next composite reads. All steps
 * share one InputStream, one State and a sticky status code that ends every read loop once
 * nonzero.
 */
package com.syteria.util.image;

import android.graphics.Bitmap;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class GifStreamDecoder
{
  protected static final int MAX_CODE_TABLE_SIZE = 4096;
  /**
   * Values held in status: 0 is ok, 1 a malformed or short stream, 2 a file that could not be
   * opened or whose header failed.
   */
  public static final int STATUS_FORMAT_ERROR = 1;
  public static final int STATUS_OK = 0;
  public static final int STATUS_OPEN_ERROR = 2;
  /**
   * Frame most recently built by readFrame; nextFrame hands it out and release clears it.
   */
  protected GifFrame currentFrame;
  protected String filePath = null;
  protected InputStream inputStream;
  protected State state;
  /**
   * Sticky error code tested by hasError; only resetState puts it back to 0.
   */
  protected int status;

  public GifStreamDecoder(String filePath)
  {
    this.filePath = filePath;
  }

  /**
   * Starts a fresh pass: new state, new stream, then the header. Returns true only when status is
   * still 0 afterwards.
   */
  private boolean openFile()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUagZo1TdYCOaBzFGxyq7KRQ0=", 0);
    resetState();
    try
    {
      this.inputStream = new FileInputStream(this.filePath);
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    if (this.inputStream != null)
    {
      readHeader();
      // A header format error is reported as STATUS_OPEN_ERROR here, so callers see 2 rather than
      // 1.
      if (hasError())
        this.status = 2;
    }
    else
    {
      this.status = 2;
    }
    return this.status == 0;
  }

  public int release()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUahCjSkxXj8qlix8R45us2JM=", 0);
    if (this.inputStream != null)
    {
      try
      {
        this.inputStream.close();
        // With the stream nulled, the next nextFrame call reopens the file and decodes from the
        // first frame again.
        this.inputStream = null;
      }
      catch (Exception e)
      {
        // close failures are ignored
      }
    }
    this.state = null;
    this.currentFrame = null;
    return 0;
  }

  /**
   * Builds the full-canvas bitmap for the current frame. It starts from the previous frame's
   * pixels when one is kept, or from all-zero (transparent) pixels otherwise. If that frame's
   * disposal was 2, its rectangle is first cleared. The current frame's non-zero colors are then
   * written at its offset.
   */
  protected void composeFrame()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUaoVyKmQqr8WZolTP1ojUGNw=", 0);
    int[] pixels = new int[this.state.width * this.state.height];
    // lastDisposalMethod 0 occurs at the start and after a frame that had no graphic control
    // block; in that case the canvas starts blank.
    if (this.state.lastDisposalMethod > 0)
    {
      // Disposal 3 drops the previous bitmap, so the canvas below starts blank.
      if (this.state.lastDisposalMethod == 3)
      {
        if (this.state.frameCount - 2 > 0)
          this.state.lastBitmap = null;
        else
          this.state.lastBitmap = null;
      }
      if (this.state.lastBitmap != null)
      {
        this.state.lastBitmap.getPixels(pixels, 0, this.state.width, 0, 0, this.state.width, this.state.height);
        if (this.state.lastDisposalMethod == 2)
        {
          // restore the previous frame's area to the background
          int fillColor = !this.state.hasTransparency ? this.state.lastBgColor : 0;
          // The fill is clipped to the canvas. With width 100, lastFrameX 90 and lastFrameWidth
          // 20, row y fills from y*100+90 up to rowEnd y*100+100, which is 10 pixels rather than
          // 20. The fill color depends on the current frame's transparency flag.
          for (int row = 0; row < this.state.lastFrameHeight; row++)
          {
            int y = this.state.lastFrameY + row;
            if (y >= this.state.height)
              break;
            if (this.state.lastFrameX >= this.state.width)
              break;
            int pos = y * this.state.width + this.state.lastFrameX;
            int end = this.state.lastFrameWidth + pos;
            int rowEnd = (y + 1) * this.state.width;
            if (end > rowEnd)
              end = rowEnd;
            for (; pos < end; pos++)
              pixels[pos] = fillColor;
          }
        }
      }
    }
    // interlaced rows come in four passes: every 8th from 0, every 8th from 4, every 4th from 2, every 2nd from 1
    int inc = 8;
    int pass = 1;
    int line = 0;
    for (int i = 0; i < this.state.frameHeight; i++)
    {
      int row;
      if (this.state.interlaced)
      {
        // With frameHeight 10, pass 1 yields rows 0 and 8, pass 2 row 4, pass 3 rows 2 and 6, and
        // pass 4 rows 1, 3, 5, 7 and 9. That makes ten rows for ten iterations.
        if (line >= this.state.frameHeight)
        {
          switch (++pass)
          {
          case 2:
            line = 4;
            break;
          case 3:
            line = 2;
            inc = 4;
            break;
          case 4:
            line = 1;
            inc = 2;
            break;
          default:
            break;
          }
        }
        row = line;
        line += inc;
      }
      else
      {
        row = i;
      }
      // row is the reordered output row, while i still numbers the decoded data rows.
      int targetRow = row + this.state.frameY;
      if ((targetRow < this.state.height) && (this.state.frameX < this.state.width))
      {
        int rowStart = this.state.width * targetRow;
        int dx = rowStart + this.state.frameX;
        int dlim = this.state.frameWidth + dx;
        // Clips the destination run at the right canvas edge.
        if (this.state.width + rowStart < dlim)
          dlim = this.state.width + rowStart;
        // sx walks source row i of indexPixels, which is frameWidth wide; clipping only shortens
        // the destination.
        int sx = this.state.frameWidth * i;
        while (dx < dlim)
        {
          int index = this.state.indexPixels[sx++] & 0xFF;
          int color = this.state.activeColorTable[index];
          // Color 0 comes from the transparent entry zeroed by readFrame or from an unfilled table
          // slot. Such pixels keep whatever the canvas already holds.
          if (color != 0)
            pixels[dx] = color;
          dx++;
        }
      }
    }
    this.state.currentBitmap = Bitmap.createBitmap(pixels, this.state.width, this.state.height, Bitmap.Config.ARGB_4444);
  }

  /**
   * Decodes one frame's LZW data into frameWidth*frameHeight color indices. It pulls sub-blocks
   * through readBlock into state.buffer and unpacks codes low bit first. Each code's string is
   * pushed in reverse onto pixelStack and popped one index per loop pass. Decoding stops at
   * end-of-information, a code above the next free slot, a full table or the end of data.
   * Unreached pixels become index 0.
   */
  protected void decodeImageData()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUarJC2TLRfSL/GE0+cqqh/FOiVWBFKh2E9Q==", 0);
    int pixelCount = this.state.frameWidth * this.state.frameHeight;
    // Buffers are kept across frames and replaced only when a frame needs more pixels.
    if ((this.state.indexPixels == null) || (this.state.indexPixels.length < pixelCount))
      this.state.indexPixels = new byte[pixelCount];
    // Tables hold 4096 entries, enough for codes up to 12 bits.
    if (this.state.codePrefix == null)
      this.state.codePrefix = new short[4096];
    if (this.state.codeSuffix == null)
      this.state.codeSuffix = new byte[4096];
    if (this.state.pixelStack == null)
      this.state.pixelStack = new byte[4097];
    // LZW decoding of the image data sub-blocks into color indices
    int dataSize = readByte();
    // The first code width is dataSize+1, so values above 11 would exceed 12 bits. The -1 that
    // readByte returns at end of stream is also rejected here.
    if ((dataSize < 0) || (dataSize > 11))
    {
      this.status = 1;
      return;
    }
    // For dataSize 8: clear is 256, end-of-information 257, the first free code 258, and codes
    // start 9 bits wide with mask 511.
    int clear = 1 << dataSize;
    int endOfInformation = clear + 1;
    int available = clear + 2;
    int codeSize = dataSize + 1;
    int codeMask = (1 << codeSize) - 1;
    // Each root code stands for its own single index.
    for (int code = 0; code < clear; code++)
    {
      this.state.codePrefix[code] = 0;
      this.state.codeSuffix[code] = (byte)code;
    }
    int pixelIndex = 0;
    int top = 0;
    int first = 0;
    int datum = 0;
    int decoded = 0;
    int count = 0;
    int bits = 0;
    int oldCode = -1;
    int blockIndex = 0;
    while (decoded < pixelCount)
    {
      int code;
      // top == 0 means the stack is empty and a new code is needed; otherwise the else branch pops
      // the next index of the current string.
      if (top == 0)
      {
        if (bits < codeSize)
        {
          if (count == 0)
          {
            count = readBlock();
            if (count <= 0)
              break;
            blockIndex = 0;
          }
          // Each new byte goes above the bits already held, so codes are taken from the low end.
          datum += (this.state.buffer[blockIndex] & 0xFF) << bits;
          bits += 8;
          blockIndex++;
          count--;
          continue;
        }
        code = datum & codeMask;
        datum >>= codeSize;
        bits -= codeSize;
        if ((code > available) || (code == endOfInformation))
          break;
        if (code == clear)
        {
          codeSize = dataSize + 1;
          codeMask = (1 << codeSize) - 1;
          available = clear + 2;
          oldCode = -1;
          continue;
        }
        // The first code after a clear is emitted as is and becomes the previous code.
        if (oldCode == -1)
        {
          this.state.pixelStack[top] = this.state.codeSuffix[code];
          top++;
          oldCode = code;
          first = code;
          continue;
        }
        int stackTop;
        int current;
        // A code equal to available is being used in the same step it is defined. Its string is
        // the previous string plus that string's first index, so first is pushed and the walk
        // starts from oldCode.
        if (code == available)
        {
          stackTop = top + 1;
          this.state.pixelStack[top] = (byte)first;
          current = oldCode;
        }
        else
        {
          stackTop = top;
          current = code;
        }
        // Follows prefixes back to a root code, pushing suffixes so the string is read in reverse.
        while (current > clear)
        {
          this.state.pixelStack[stackTop] = this.state.codeSuffix[current];
          current = this.state.codePrefix[current];
          stackTop++;
        }
        first = this.state.codeSuffix[current] & 0xFF;
        // Once 4096 entries exist, no entry can be added and decoding stops.
        if (available >= 4096)
          break;
        top = stackTop + 1;
        this.state.pixelStack[stackTop] = (byte)first;
        // New entry: previous string followed by the first index of the current string.
        this.state.codePrefix[available] = (short)oldCode;
        this.state.codeSuffix[available] = (byte)first;
        available++;
        // The code width grows when available reaches a power of two. At codeSize 9, available 512
        // gives codeSize 10 and codeMask 511+512 = 1023. The width is capped at 12 bits.
        if (((available & codeMask) == 0) && (available < 4096))
        {
          codeSize++;
          codeMask += available;
        }
      }
      else
      {
        // While popping, code is set to oldCode so the assignment below leaves oldCode as it was.
        code = oldCode;
      }
      // Exactly one index is emitted per loop pass, so decoded counts pixels.
      top--;
      this.state.indexPixels[pixelIndex] = this.state.pixelStack[top];
      decoded++;
      pixelIndex++;
      oldCode = code;
    }
    // Zero-fills the remainder when data ends early.
    for (; pixelIndex < pixelCount; pixelIndex++)
      this.state.indexPixels[pixelIndex] = 0;
  }

  public int getFrameCount()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUaj/H/ZyPl4vh7YQIUGxOICKfgaSHSbbLAA==", 0);
    // Counts frames decoded since the last open, not frames in the file.
    return this.state != null ? this.state.frameCount : 0;
  }

  public int getLoopCount()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUanTOUMv2bCzrWat/R83p04rMUbHKrspFDQ==", 0);
    // Loop count taken from a NETSCAPE2.0 extension once one has been read.
    return this.state != null ? this.state.loopCount : 0;
  }

  protected boolean hasError()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUasXlEkcE29QTnivA/P4xVL0=", 0);
    return this.status != 0;
  }

  /**
   * Reads blocks until one frame is decoded and returns it. Returns null on error or when the file
   * cannot be opened. At the trailer or on error the decoder releases itself, so a later call
   * reopens the file and starts over.
   */
  public GifFrame nextFrame()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUaqLgYMo54gnZzFGxyq7KRQ0=", 0);
    if (this.inputStream == null)
      openFile();
    GifFrame frame;
    if (this.inputStream == null)
    {
      frame = null;
    }
    else
    {
      boolean done = false;
      boolean frameRead = false;
      while ((!frameRead) && (!done) && (!hasError()))
      {
        // Block introducers: 33 (0x21) is an extension, 44 (0x2C) an image and 59 (0x3B) the
        // trailer. Any other value, including -1 at end of stream, is a format error.
        switch (readByte())
        {
        case 33:
          switch (readByte())
          {
          default:
            skipBlock();
            break;
          case 1:
            skipBlock();
            break;
          // Only graphic control (0xF9) and a NETSCAPE2.0 application block are interpreted. Plain
          // text, comment and other extensions are skipped whole.
          case 249:
            readGraphicControl();
            break;
          case 254:
            skipBlock();
            break;
          case 255:
          {
            // The application block's first sub-block is its 11-byte identifier, compared from the
            // shared buffer.
            readBlock();
            StringBuilder builder = new StringBuilder();
            for (int k = 0; k < 11; k++)
              builder.append((char)this.state.buffer[k]);
            if (builder.toString().equals("NETSCAPE2.0"))
              readNetscapeExtension();
            else
              skipBlock();
            break;
          }
          }
          break;
        case 44:
          readFrame();
          frameRead = true;
          break;
        case 59:
          done = true;
          break;
        default:
          this.status = 1;
          break;
        }
      }
      // currentFrame is read before release, because release nulls it.
      frame = hasError() ? null : this.currentFrame;
      if (done || hasError())
        release();
    }
    return frame;
  }

  /**
   * Reads one size-prefixed sub-block into state.buffer and returns the count read. A size of 0 is
   * the terminator and yields 0, and so does -1 at end of stream. Fewer bytes than the size sets a
   * format error.
   */
  protected int readBlock()
  {
    int total = 0;
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUapaOYHzqu+wH/2vt+WIZ5h4=", 0);
    this.state.blockSize = readByte();
    if (this.state.blockSize > 0)
    {
      try
      {
        int count;
        // read may return fewer bytes than asked, so this loops until the block is full or the
        // stream ends.
        for (; total < this.state.blockSize; total += count)
        {
          count = this.inputStream.read(this.state.buffer, total, this.state.blockSize - total);
          if (count == -1)
            break;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      if (total < this.state.blockSize)
        this.status = 1;
    }
    return total;
  }

  /**
   * Reads colorCount RGB triples into a 256-entry table of opaque ARGB ints, so any 8-bit index
   * can be looked up; slots past colorCount stay 0. Bytes 0x12 0x34 0x56 give 0xFF123456. If one
   * read returns fewer bytes, it sets a format error and returns null.
   */
  protected int[] readColorTable(int colorCount)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUapaOYHzqu+wH6ihWcwW92bWqbQ46GOLsUQ==", 0);
    int byteCount = colorCount * 3;
    int[] table = null;
    byte[] colors = new byte[byteCount];
    int read;
    try
    {
      read = this.inputStream.read(colors);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      read = 0;
    }
    if (read < byteCount)
    {
      this.status = 1;
    }
    else
    {
      table = new int[256];
      int pos = 0;
      for (int i = 0; i < colorCount; i++)
      {
        int r = colors[pos++] & 0xFF;
        int g = colors[pos++] & 0xFF;
        int b = colors[pos++] & 0xFF;
        table[i] = 0xFF000000 | r << 16 | g << 8 | b;
      }
    }
    return table;
  }

  /**
   * Reads every remaining block up to the trailer, with the same dispatch as nextFrame but without
   * stopping after a frame.
   */
  protected void readContents()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUapaOYHzqu+wHFrKuL7AbEyLMUbHKrspFDQ==", 0);
    boolean done = false;
    while ((!done) && (!hasError()))
    {
      switch (readByte())
      {
      default:
        this.status = 1;
        break;
      case 59:
        done = true;
        break;
      case 44:
        readFrame();
        break;
      case 33:
        switch (readByte())
        {
        default:
          skipBlock();
          break;
        case 1:
          skipBlock();
          break;
        case 249:
          readGraphicControl();
          break;
        case 254:
          skipBlock();
          break;
        case 255:
        {
          readBlock();
          StringBuilder builder = new StringBuilder();
          for (int k = 0; k < 11; k++)
            builder.append((char)this.state.buffer[k]);
          if (builder.toString().equals("NETSCAPE2.0"))
            readNetscapeExtension();
          else
            skipBlock();
          break;
        }
        }
        break;
      }
    }
  }

  /**
   * Parses an image descriptor and picks the color table, zeroing the transparent entry while the
   * frame is composed. It decodes and composes the frame, wraps it with the pending delay, and
   * commits state for the next frame.
   */
  protected void readFrame()
  {
    int savedColor = 0;
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUapaOYHzqu+wHsFRDwWGvE7IuwhqtYI6VRw==", 0);
    this.state.frameX = readShort();
    this.state.frameY = readShort();
    this.state.frameWidth = readShort();
    this.state.frameHeight = readShort();
    // Sizes are unsigned 16-bit values, so negatives only arise from -1 reads at end of stream.
    // The long product keeps the pixel count within int.
    if ((this.state.frameX < 0) || (this.state.frameY < 0) || (this.state.frameWidth < 0) || (this.state.frameHeight < 0) || ((long)this.state.frameWidth * this.state.frameHeight > Integer.MAX_VALUE))
      this.status = 1;
    int packed = readByte();
    this.state.hasLocalColorTable = (packed & 0x80) != 0;
    // A size field n means 2^(n+1) colors; n = 7 gives 256.
    this.state.localColorCount = ((int)Math.pow(2.0D, (packed & 0x7) + 1));
    this.state.interlaced = (packed & 0x40) != 0;
    if (this.state.hasLocalColorTable)
    {
      this.state.localColorTable = readColorTable(this.state.localColorCount);
      this.state.activeColorTable = this.state.localColorTable;
    }
    else
    {
      this.state.activeColorTable = this.state.globalColorTable;
      // With the global table, a background index equal to the transparent index makes the
      // background transparent.
      if (this.state.bgIndex == this.state.transparentIndex)
        this.state.backgroundColor = 0;
    }
    boolean applyTransparency = (this.state.hasTransparency) && (this.state.activeColorTable != null) && (this.state.transparentIndex >= 0) && (this.state.transparentIndex < this.state.activeColorTable.length);
    if (applyTransparency)
    {
      // The entry is saved for restoring after composing, because the global table is shared by
      // later frames.
      savedColor = this.state.activeColorTable[this.state.transparentIndex];
      this.state.activeColorTable[this.state.transparentIndex] = 0;
    }
    if (this.state.activeColorTable == null)
      this.status = 1;
    if (!hasError())
    {
      decodeImageData();
      // Consumes the rest of the image data through its terminator.
      skipBlock();
      if (!hasError())
      {
        this.state.frameCount += 1;
        this.state.currentBitmap = Bitmap.createBitmap(this.state.width, this.state.height, Bitmap.Config.ARGB_4444);
        composeFrame();
        // The delay comes from the preceding graphic control block; commitFrame clears it
        // afterwards.
        this.currentFrame = new GifFrame(this.state.currentBitmap, this.state.delayMs);
        if (applyTransparency)
          this.state.activeColorTable[this.state.transparentIndex] = savedColor;
        commitFrame();
      }
    }
  }

  /**
   * Reads a graphic control block whose values apply to the next image only, since commitFrame
   * resets them. Disposal is bits 2-4 of the packed byte, and 0 is stored as 1. The delay is in
   * hundredths of a second, so 5 becomes 50 ms.
   */
  protected void readGraphicControl()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUapaOYHzqu+wHE9ave5TuxTu4snihppDs/hwsG/YWV10k", 0);
    // block size
    readByte();
    int packed = readByte();
    this.state.disposalMethod = ((0x1C & packed) >> 2);
    if (this.state.disposalMethod == 0)
      this.state.disposalMethod = 1;
    this.state.hasTransparency = (packed & 0x1) != 0;
    this.state.delayMs = (readShort() * 10);
    this.state.transparentIndex = readByte();
    // block terminator
    readByte();
  }

  /**
   * Checks that the 6-byte signature starts with GIF; the version characters after it are not
   * compared. It then reads the logical screen and, when flagged, the global table and background
   * color.
   */
  protected void readHeader()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUapaOYHzqu+wHhpZxfOA9jjQuwhqtYI6VRw==", 0);
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < 6; i++)
      builder.append((char)readByte());
    if (!builder.toString().startsWith("GIF"))
    {
      this.status = 1;
    }
    else
    {
      readLogicalScreen();
      if ((this.state.hasGlobalColorTable) && (!hasError()))
      {
        this.state.globalColorTable = readColorTable(this.state.globalColorCount);
        if ((this.state.globalColorTable != null) && (this.state.bgIndex >= 0) && (this.state.bgIndex < this.state.globalColorTable.length))
          this.state.backgroundColor = this.state.globalColorTable[this.state.bgIndex];
      }
    }
  }

  protected void readLogicalScreen()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUapaOYHzqu+wHyiDZ8GgJb24=", 0);
    this.state.width = readShort();
    this.state.height = readShort();
    if ((this.state.width < 0) || (this.state.height < 0) || ((long)this.state.width * this.state.height > Integer.MAX_VALUE))
      this.status = 1;
    int packed = readByte();
    this.state.hasGlobalColorTable = (packed & 0x80) != 0;
    // 2 << n is the same 2^(n+1) rule as in readFrame: n = 0 gives 2, n = 7 gives 256.
    this.state.globalColorCount = (2 << (packed & 0x7));
    this.state.bgIndex = readByte();
    this.state.pixelAspect = readByte();
  }

  /**
   * Reads sub-blocks to the terminator. One whose first byte is 1 holds a little-endian loop
   * count, so bytes 1, 0x05, 0x00 give 5.
   */
  protected void readNetscapeExtension()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUapaOYHzqu+wHNf0NTrYI+wUEsSa8d5CmKQ==", 0);
    do
    {
      readBlock();
      if (this.state.buffer[0] == 1)
      {
        int low = this.state.buffer[1] & 0xFF;
        int high = this.state.buffer[2] & 0xFF;
        this.state.loopCount = (low | high << 8);
      }
    }
    while ((this.state.blockSize > 0) && (!hasError()));
  }

  /**
   * Little-endian: bytes 0x2C then 0x01 give 300.
   */
  protected int readShort()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUapaOYHzqu+wHfAOftOue8BE=", 0);
    int low = readByte();
    int high = readByte();
    return low | high << 8;
  }

  /**
   * Moves the current frame's disposal, rectangle, bitmap and background into the last-frame
   * fields composeFrame reads. It must run after composeFrame. It clears the per-image control
   * values, so an image without its own control block gets disposal 0, no transparency and 0
   * delay.
   */
  protected void commitFrame()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUap+kdDiAdM26sghNAiC1JGkuwhqtYI6VRw==", 0);
    this.state.lastDisposalMethod = this.state.disposalMethod;
    this.state.lastFrameX = this.state.frameX;
    this.state.lastFrameY = this.state.frameY;
    this.state.lastFrameWidth = this.state.frameWidth;
    this.state.lastFrameHeight = this.state.frameHeight;
    this.state.lastBitmap = this.state.currentBitmap;
    this.state.lastBgColor = this.state.backgroundColor;
    this.state.disposalMethod = 0;
    this.state.hasTransparency = false;
    this.state.delayMs = 0;
    this.state.localColorTable = null;
  }

  /**
   * Returns 0-255, or -1 at end of stream as InputStream.read does; an exception sets a format
   * error and returns 0.
   */
  protected int readByte()
  {
    int value = 0;
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUapaOYHzqu+wHzFGxyq7KRQ0=", 0);
    try
    {
      value = this.inputStream.read();
    }
    catch (Exception e)
    {
      this.status = 1;
    }
    return value;
  }

  protected void resetState()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUauO3qgtUxtuyzFGxyq7KRQ0=", 0);
    this.status = 0;
    this.state = new State();
    this.state.frameCount = 0;
    this.state.globalColorTable = null;
    this.state.localColorTable = null;
  }

  protected void skipBlock()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGjNNFDWOjdy4CseJqE1wUavSo+PflqMFizFGxyq7KRQ0=", 0);
    // Discards sub-blocks until a zero size, end of stream or an error.
    do
    {
      readBlock();
      if (this.state.blockSize <= 0)
        break;
    }
    while (!hasError());
  }

  /** One decoded frame: its picture and how long it stays (milliseconds). */
  public static class GifFrame
  {
    public final Bitmap bitmap;
    public final int delay;

    public GifFrame(Bitmap bitmap, int delay)
    {
      this.bitmap = bitmap;
      this.delay = delay;
    }
  }
}
