// Stand-in for the host messenger app's image library: the check for JPEG files whose EXIF data
// would crash the platform's EXIF parser.
package com.tencent.image;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class JpegExifReader {
    /**
     * True for a JPEG whose marker segments are broken (a segment length shorter than its own
     * length field, or running past the end of the file) before the image data starts. Non-JPEG
     * files and unreadable files are not flagged.
     */
    public static boolean isCrashJpeg(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        long fileLength = file.length();
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            if (in.readUnsignedShort() != 0xFFD8) {
                return false;
            }
            long position = 2;
            while (true) {
                int marker = in.readUnsignedShort();
                position += 2;
                if ((marker & 0xFF00) != 0xFF00) {
                    return true;
                }
                if (marker == 0xFFDA || marker == 0xFFD9) {
                    return false;
                }
                if (marker >= 0xFFD0 && marker <= 0xFFD7 || marker == 0xFF01) {
                    continue;
                }
                int length = in.readUnsignedShort();
                if (length < 2 || position + length > fileLength) {
                    return true;
                }
                long toSkip = length - 2;
                while (toSkip > 0) {
                    long skipped = in.skip(toSkip);
                    if (skipped <= 0) {
                        return true;
                    }
                    toSkip -= skipped;
                }
                position += length;
            }
        } catch (EOFException e) {
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
