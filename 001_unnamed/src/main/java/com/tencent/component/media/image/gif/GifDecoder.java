/*
 * Decodes every frame of a GIF stream into full-canvas ARGB bitmaps. read resets all state, reads
 * the header and global colour table, then walks the blocks in readContents. Each graphic control
 * extension sets disposal, transparency and delay for the next image. readImage unpacks that
 * image's LZW data into colour indices (decodeImageData), paints them over what the previous frame
 * left (setPixels), stores the frame, and resetFrame carries its rectangle and disposal forward.
 * Any failure sets status, which stops every loop; the LZW tables and index buffer are kept and
 * reused across frames and calls.
 */
package com.tencent.component.media.image.gif;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes every frame of a GIF (87a/89a) into ARGB bitmaps, honouring local and global colour
 * tables, transparency, interlacing and the frame disposal methods. read returns STATUS_OK,
 * STATUS_FORMAT_ERROR or STATUS_OPEN_ERROR; frames and their delays are then available.
 */
public class GifDecoder {
    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    /**
     * The LZW code table limit: prefix and suffix are sized to it, and decoding stops once the
     * next free code reaches it.
     */
    private static final int MAX_STACK_SIZE = 4096;
    /**
     * Delays under 20 ms become 100 ms: a stored value of 1 centisecond gives 10 ms, so it becomes
     * 100, while 2 gives 20 and is kept.
     */
    private static final int MIN_DELAY_MS = 20;
    private static final int DEFAULT_DELAY_MS = 100;

    private InputStream in;
    private int status;
    private int width;
    private int height;
    private boolean globalColorTableFlag;
    private int globalColorTableSize;
    private int backgroundIndex;
    private int[] globalColorTable;
    private int[] localColorTable;
    private int[] activeColorTable;
    private int backgroundColor;
    /**
     * Stays 1 unless a NETSCAPE2.0 application block supplies a loop count.
     */
    private int loopCount = 1;

    private boolean interlace;
    /**
     * The current image's rectangle on the logical screen; the last* fields hold the previous
     * frame's values for disposal in setPixels.
     */
    private int ix;
    private int iy;
    private int iw;
    private int ih;
    private int lastIx;
    private int lastIy;
    private int lastIw;
    private int lastIh;
    private int lastBackgroundColor;
    private Bitmap image;
    private Bitmap lastImage;

    /**
     * One data sub-block; its length comes from a single byte, so it never exceeds 255. blockSize
     * keeps the last length byte read.
     */
    private final byte[] block = new byte[256];
    private int blockSize;

    private int dispose;
    private int lastDispose;
    private boolean transparency;
    private int delay;
    private int transIndex;

    /**
     * LZW tables and the index buffer, allocated on first use and reused for later frames and
     * later calls to read.
     */
    private short[] prefix;
    private byte[] suffix;
    private byte[] pixelStack;
    private byte[] pixels;

    private final List<GifFrame> frames = new ArrayList<GifFrame>();

    private static final class GifFrame {
        final Bitmap image;
        final int delay;

        GifFrame(Bitmap image, int delay) {
            this.image = image;
            this.delay = delay;
        }
    }

    /**
     * Reads the whole GIF from the stream (and closes it).
     */
    public int read(InputStream stream) {
        // Reset happens before the null check so a failed call leaves no frames from an earlier
        // stream.
        init();
        if (stream == null) {
            status = STATUS_OPEN_ERROR;
            return status;
        }
        in = stream instanceof BufferedInputStream ? stream : new BufferedInputStream(stream);
        try {
            readHeader();
            if (!hasError()) {
                readContents();
                // A valid header followed by no image still counts as a format error.
                if (frames.isEmpty()) {
                    status = STATUS_FORMAT_ERROR;
                }
            }
        } catch (OutOfMemoryError e) {
            // Each frame allocates a width*height int array and a canvas-sized bitmap, so large
            // GIFs can run out of memory; that is reported as a format error.
            status = STATUS_FORMAT_ERROR;
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                // nothing more to do
            }
        }
        return status;
    }

    public int getStatus() {
        return status;
    }

    public int getFrameCount() {
        return frames.size();
    }

    /**
     * The display time of frame n in milliseconds, or -1 for no such frame.
     */
    public int getDelay(int n) {
        return n >= 0 && n < frames.size() ? frames.get(n).delay : -1;
    }

    public Bitmap getFrame(int n) {
        return n >= 0 && n < frames.size() ? frames.get(n).image : null;
    }

    /**
     * The first frame.
     */
    public Bitmap getFrame() {
        return getFrame(0);
    }

    public Bitmap getBitmap() {
        return getFrame(0);
    }

    public int getLoopCount() {
        return loopCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private void init() {
        status = STATUS_OK;
        frames.clear();
        globalColorTable = null;
        localColorTable = null;
        loopCount = 1;
        lastImage = null;
        image = null;
        dispose = 0;
        lastDispose = 0;
    }

    private boolean hasError() {
        return status != STATUS_OK;
    }

    /**
     * Returns -1 at end of stream, which readContents treats like the trailer; an IOException sets
     * the error and yields 0.
     */
    private int read() {
        try {
            return in.read();
        } catch (IOException e) {
            status = STATUS_FORMAT_ERROR;
            return 0;
        }
    }

    /**
     * Little-endian: bytes 0x40 then 0x01 give 0x140, which is 320.
     */
    private int readShort() {
        return read() | (read() << 8);
    }

    /**
     * The first byte is the length; 0 is the block terminator. At end of stream the length is -1
     * and 0 bytes are read. Fewer bytes than declared sets a format error.
     */
    private int readBlock() {
        blockSize = read();
        int n = 0;
        if (blockSize > 0) {
            try {
                while (n < blockSize) {
                    int count = in.read(block, n, blockSize - n);
                    if (count == -1) {
                        break;
                    }
                    n += count;
                }
            } catch (IOException e) {
                // counted below
            }
            if (n < blockSize) {
                status = STATUS_FORMAT_ERROR;
            }
        }
        return n;
    }

    /**
     * Consumes sub-blocks up to the zero-length terminator, or until an error.
     */
    private void skip() {
        do {
            readBlock();
        } while (blockSize > 0 && !hasError());
    }

    private int[] readColorTable(int entries) {
        int bytes = 3 * entries;
        byte[] c = new byte[bytes];
        int n = 0;
        try {
            while (n < bytes) {
                int count = in.read(c, n, bytes - n);
                if (count == -1) {
                    break;
                }
                n += count;
            }
        } catch (IOException e) {
            // counted below
        }
        if (n < bytes) {
            status = STATUS_FORMAT_ERROR;
            return null;
        }
        // The table always has 256 entries, so any byte index is in range. Entries past the
        // declared count stay 0, and setPixels treats 0 as transparent.
        int[] table = new int[256];
        for (int i = 0, j = 0; i < entries; i++) {
            int r = c[j++] & 0xff;
            int g = c[j++] & 0xff;
            int b = c[j++] & 0xff;
            table[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return table;
    }

    private void readHeader() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            id.append((char) read());
        }
        // Only the "GIF" prefix of the six-byte signature is checked.
        if (!id.toString().startsWith("GIF")) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        width = readShort();
        height = readShort();
        int packed = read();
        globalColorTableFlag = (packed & 0x80) != 0;
        // The low three bits n give 2 << n entries: 0 gives 2 and 7 gives 256.
        globalColorTableSize = 2 << (packed & 7);
        backgroundIndex = read();
        read(); // pixel aspect ratio
        if (width <= 0 || height <= 0) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        if (globalColorTableFlag && !hasError()) {
            globalColorTable = readColorTable(globalColorTableSize);
            if (globalColorTable != null) {
                // The index is a single byte, so it always falls inside the 256-entry table.
                backgroundColor = globalColorTable[backgroundIndex];
            }
        }
    }

    private void readContents() {
        boolean done = false;
        // Runs until the trailer, end of stream or an error; stray zero bytes are skipped, and any
        // other unknown byte is a format error.
        while (!(done || hasError())) {
            int code = read();
            switch (code) {
                case 0x2C: // image separator
                    readImage();
                    break;
                case 0x21: // extension
                    code = read();
                    if (code == 0xf9) {
                        // Its values apply to the next image descriptor and are cleared by
                        // resetFrame.
                        readGraphicControlExt();
                    } else if (code == 0xff) {
                        // The first sub-block of an application extension holds its identifier;
                        // only NETSCAPE2.0 is parsed, and the rest are skipped.
                        readBlock();
                        StringBuilder app = new StringBuilder();
                        for (int i = 0; i < 11 && i < blockSize; i++) {
                            app.append((char) block[i]);
                        }
                        if ("NETSCAPE2.0".equals(app.toString())) {
                            readNetscapeExt();
                        } else {
                            skip();
                        }
                    } else {
                        skip();
                    }
                    break;
                case 0x3b: // trailer
                case -1:
                    done = true;
                    break;
                case 0x00:
                    break;
                default:
                    status = STATUS_FORMAT_ERROR;
                    break;
            }
        }
    }

    private void readGraphicControlExt() {
        read(); // block size
        int packed = read();
        // Disposal is bits 2 to 4 of the packed byte. An unspecified value of 0 is taken as 1, so
        // the next frame composes over this one.
        dispose = (packed & 0x1c) >> 2;
        if (dispose == 0) {
            dispose = 1;
        }
        transparency = (packed & 1) != 0;
        int delayCs = readShort();
        delay = delayCs * 10;
        if (delay < MIN_DELAY_MS) {
            delay = DEFAULT_DELAY_MS;
        }
        transIndex = read();
        read(); // block terminator
    }

    private void readNetscapeExt() {
        do {
            readBlock();
            // A sub-block starting with 1 carries the loop count as a little-endian short; reading
            // continues to the terminator.
            if (block[0] == 1) {
                int b1 = block[1] & 0xff;
                int b2 = block[2] & 0xff;
                loopCount = (b2 << 8) | b1;
            }
        } while (blockSize > 0 && !hasError());
    }

    private void readImage() {
        ix = readShort();
        iy = readShort();
        iw = readShort();
        ih = readShort();
        int packed = read();
        boolean localColorTableFlag = (packed & 0x80) != 0;
        int localColorTableSize = 2 << (packed & 0x07);
        interlace = (packed & 0x40) != 0;
        if (localColorTableFlag) {
            localColorTable = readColorTable(localColorTableSize);
            activeColorTable = localColorTable;
        } else {
            activeColorTable = globalColorTable;
            // Without a local table, a background index equal to the transparent index makes
            // disposal 2 clear to transparent instead of a colour.
            if (backgroundIndex == transIndex) {
                backgroundColor = 0;
            }
        }
        int save = 0;
        // The transparent entry is zeroed so setPixels leaves those pixels untouched. The table
        // may be the shared global one, so the saved value is put back after the frame.
        if (transparency && activeColorTable != null) {
            save = activeColorTable[transIndex];
            activeColorTable[transIndex] = 0;
        }
        if (activeColorTable == null) {
            status = STATUS_FORMAT_ERROR;
        }
        if (hasError()) {
            return;
        }
        decodeImageData();
        skip();
        if (hasError()) {
            return;
        }
        // Each frame is stored as a whole canvas, not just its rectangle, so getFrame can return
        // it directly.
        image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        setPixels();
        frames.add(new GifFrame(image, delay));
        if (transparency) {
            activeColorTable[transIndex] = save;
        }
        resetFrame();
    }

    /**
     * A later image without a graphic control extension gets disposal 0 (drawn on an empty
     * canvas), no transparency and a stored delay of 0.
     */
    private void resetFrame() {
        lastDispose = dispose;
        lastIx = ix;
        lastIy = iy;
        lastIw = iw;
        lastIh = ih;
        lastImage = image;
        lastBackgroundColor = backgroundColor;
        dispose = 0;
        transparency = false;
        delay = 0;
        localColorTable = null;
    }

    /**
     * Composes the frame over what the previous frame's disposal left on the canvas.
     */
    private void setPixels() {
        // dest starts all 0, fully transparent, which is the backdrop when the previous disposal
        // is 0.
        int[] dest = new int[width * height];
        if (lastDispose > 0) {
            if (lastDispose == 3) {
                // restore to the frame before the previous one
                int n = frames.size() - 2;
                lastImage = n >= 0 ? frames.get(n).image : null;
            }
            if (lastImage != null) {
                lastImage.getPixels(dest, 0, width, 0, 0, width, height);
                // The previous frame's rectangle is cleared to its background colour, or to 0 when
                // this frame uses transparency; the index checks keep writes inside dest.
                if (lastDispose == 2) {
                    int c = transparency ? 0 : lastBackgroundColor;
                    for (int i = 0; i < lastIh; i++) {
                        int n1 = (lastIy + i) * width + lastIx;
                        int n2 = n1 + lastIw;
                        for (int k = n1; k < n2 && k < dest.length; k++) {
                            if (k >= 0) {
                                dest[k] = c;
                            }
                        }
                    }
                }
            }
        }
        // Interlaced rows come in four passes: every 8th row from 0, every 8th from 4, every 4th
        // from 2, then every 2nd from 1. For ih=10 the order is 0,8,4,2,6,1,3,5,7,9.
        int pass = 1;
        int inc = 8;
        int iline = 0;
        for (int i = 0; i < ih; i++) {
            int line = i;
            if (interlace) {
                if (iline >= ih) {
                    pass++;
                    switch (pass) {
                        case 2:
                            iline = 4;
                            break;
                        case 3:
                            iline = 2;
                            inc = 4;
                            break;
                        case 4:
                            iline = 1;
                            inc = 2;
                            break;
                        default:
                            break;
                    }
                }
                line = iline;
                iline += inc;
            }
            line += iy;
            // Rows below the canvas are dropped, and dlim is clipped to the row end so a wide
            // image never wraps into the next row.
            if (line < height) {
                int k = line * width;
                int dx = k + ix;
                int dlim = dx + iw;
                if (k + width < dlim) {
                    dlim = k + width;
                }
                // Source rows are read in stream order, i, while line is where that row lands.
                int sx = i * iw;
                while (dx < dlim) {
                    int index = pixels[sx++] & 0xff;
                    int c = activeColorTable[index];
                    if (c != 0) {
                        dest[dx] = c;
                    }
                    dx++;
                }
            }
        }
        image.setPixels(dest, 0, width, 0, 0, width, height);
    }

    /**
     * LZW decompression of one image's data into colour indices.
     */
    private void decodeImageData() {
        int nullCode = -1;
        int npix = iw * ih;
        if (pixels == null || pixels.length < npix) {
            pixels = new byte[npix];
        }
        if (prefix == null) {
            prefix = new short[MAX_STACK_SIZE];
        }
        if (suffix == null) {
            suffix = new byte[MAX_STACK_SIZE];
        }
        if (pixelStack == null) {
            pixelStack = new byte[MAX_STACK_SIZE + 1];
        }
        // The minimum code size; values above 11 are rejected, which keeps the initial codes under
        // the 4096 limit.
        int dataSize = read();
        if (dataSize > 11) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        // For dataSize 8: clear is 256, end of information is 257, the first free code is 258, and
        // codes start at 9 bits.
        int clear = 1 << dataSize;
        int endOfInformation = clear + 1;
        int available = clear + 2;
        int oldCode = nullCode;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        for (int code = 0; code < clear; code++) {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }
        int datum = 0;
        int bits = 0;
        int count = 0;
        int first = 0;
        int top = 0;
        int pi = 0;
        int bi = 0;
        // While the stack is empty, bytes are shifted into datum until a whole code is available;
        // each pass outputs one pixel popped from the stack.
        for (int i = 0; i < npix; ) {
            if (top == 0) {
                if (bits < codeSize) {
                    if (count == 0) {
                        count = readBlock();
                        if (count <= 0) {
                            break;
                        }
                        bi = 0;
                    }
                    datum += (block[bi] & 0xff) << bits;
                    bits += 8;
                    bi++;
                    count--;
                    continue;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                // A code past the next free slot, or end of information, ends the image.
                if (code > available || code == endOfInformation) {
                    break;
                }
                if (code == clear) {
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    oldCode = nullCode;
                    continue;
                }
                // The first code after a clear (or at the start) is a literal that is output
                // directly.
                if (oldCode == nullCode) {
                    pixelStack[top++] = suffix[code];
                    oldCode = code;
                    first = code;
                    continue;
                }
                int inCode = code;
                // The code is not in the table yet, so its string is oldCode's string plus that
                // string's first index.
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = oldCode;
                }
                // Suffixes are pushed from the last to the first, so popping the stack yields them
                // in order.
                while (code > clear) {
                    pixelStack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xff;
                if (available >= MAX_STACK_SIZE) {
                    break;
                }
                pixelStack[top++] = (byte) first;
                prefix[available] = (short) oldCode;
                suffix[available] = (byte) first;
                available++;
                // The code width grows when the next free code reaches a power of two: with
                // codeSize 9 and mask 511, reaching 512 gives mask 1023 and codeSize 10.
                if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
                    codeSize++;
                    codeMask += available;
                }
                oldCode = inCode;
            }
            top--;
            pixels[pi++] = pixelStack[top];
            i++;
        }
        // Pixels the data never reached are set to index 0.
        for (int i = pi; i < npix; i++) {
            pixels[i] = 0;
        }
    }
}
