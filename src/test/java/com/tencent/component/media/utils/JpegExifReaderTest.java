/*
 * Builds minimal JPEG files by hand, each with one APP1 EXIF segment holding a single orientation
 * entry in either byte order. It checks how the reader maps orientation to degrees, and its
 * fallbacks for a file that is not a JPEG and for one that does not exist.
 */
package com.tencent.component.media.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** EXIF rotation: the orientation tag of a JPEG's first IFD becomes degrees. */
@RunWith(RobolectricTestRunner.class)
public class JpegExifReaderTest {
    /**
     * TemporaryFolder gives each test fresh files and deletes them afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** SOI, APP1 "Exif" with a one-entry IFD holding the orientation as a SHORT, then SOS. */
    private String jpeg(boolean bigEndian, int orientation) throws Exception {
        byte[] tiff = bigEndian
                ? new byte[] {'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 18, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0, 0, 0, 0, 0}
                : new byte[] {'I', 'I', 42, 0, 8, 0, 0, 0, 1, 0, 18, 1, 3, 0, 1, 0, 0, 0, (byte) orientation, 0, 0, 0, 0, 0, 0, 0};
        File file = tmp.newFile();
        FileOutputStream out = new FileOutputStream(file);
        // The segment length counts its own two bytes, the six of the Exif header and the TIFF
        // block; the 26-byte little-endian block gives 34.
        int length = 2 + 6 + tiff.length;
        // The length goes high byte first, as JPEG segment lengths are big-endian.
        out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, (byte) (length >> 8), (byte) length});
        out.write(new byte[] {'E', 'x', 'i', 'f', 0, 0});
        out.write(tiff);
        out.write(new byte[] {(byte) 0xFF, (byte) 0xDA, 0, 2});
        out.close();
        return file.getPath();
    }

    @Test
    public void orientationTagGivesRotationInBothByteOrders() throws Exception {
        assertEquals(90, JpegExifReader.readRotationDegrees(jpeg(false, 6)));
        assertEquals(180, JpegExifReader.readRotationDegrees(jpeg(true, 3)));
        assertEquals(270, JpegExifReader.readRotationDegrees(jpeg(false, 8)));
        // An orientation of 2 yields no rotation.
        assertEquals(0, JpegExifReader.readRotationDegrees(jpeg(true, 2)));
    }

    @Test
    public void notAJpegOrMissingFileGivesNoRotation() throws Exception {
        File text = tmp.newFile();
        FileOutputStream out = new FileOutputStream(text);
        out.write("hello".getBytes());
        out.close();
        // Without a readable tag, the orientation falls back to 1.
        assertEquals(1, JpegExifReader.readOrientation(text.getPath()));
        // A path that does not exist gives 0 degrees rather than an exception.
        assertEquals(0, JpegExifReader.readRotationDegrees(new File(tmp.getRoot(), "none.jpg").getPath()));
    }
}
