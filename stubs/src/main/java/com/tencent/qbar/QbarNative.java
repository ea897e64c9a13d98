// Stand-in for the outside code scanner SDK. It holds no decoder, so it cannot read a code's
// content; ScanImage only tells whether the image shows a QR code, by finding the code's three
// finder patterns (dark-light-dark-light-dark runs in the ratio 1:1:3:1:1, across and down). Plain
// Java, no native code.
package com.tencent.qbar;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class QbarNative {
    private static final String TAG = "QbarNative";

    private static boolean initialized;
    private static int[] readers = new int[0];

    private QbarNative() {
    }

    /** Starts a scanning session; returns 0. */
    public static synchronized int Init(int searchMode, int decodeMode, String charset, String encoding) {
        initialized = true;
        Log.i(TAG, "Init mode=" + searchMode + "/" + decodeMode + " charset=" + charset + " encoding=" + encoding);
        return 0;
    }

    /** Keeps the reader ids of the session; -1 before Init. */
    public static synchronized int SetReaders(int[] readerIds, int count) {
        if (!initialized || readerIds == null || count < 0 || count > readerIds.length) {
            return -1;
        }
        readers = Arrays.copyOf(readerIds, count);
        Log.i(TAG, "SetReaders " + Arrays.toString(readers));
        return 0;
    }

    /**
     * 1 when the gray image (one byte per pixel) shows a QR code, 0 when not, -1 before Init or
     * for a buffer smaller than width x height.
     */
    public static int ScanImage(byte[] gray, int width, int height, int flags) {
        synchronized (QbarNative.class) {
            if (!initialized) {
                return -1;
            }
        }
        if (gray == null || width <= 0 || height <= 0 || gray.length < width * height) {
            return -1;
        }
        return new FinderSearch(gray, width, height).countPatterns() >= 3 ? 1 : 0;
    }

    /** Ends the session; returns 0. */
    public static synchronized int Release() {
        initialized = false;
        readers = new int[0];
        return 0;
    }

    /** Looks for finder patterns in a thresholded gray image. */
    private static final class FinderSearch {
        private final byte[] gray;
        private final int width;
        private final int height;
        private final int threshold;
        /** x, y, module size and row hits of each centre found. */
        private final List<float[]> centres = new ArrayList<float[]>();

        FinderSearch(byte[] gray, int width, int height) {
            this.gray = gray;
            this.width = width;
            this.height = height;
            long sum = 0;
            int n = width * height;
            for (int i = 0; i < n; i++) {
                sum += gray[i] & 0xff;
            }
            this.threshold = (int) (sum / n);
        }

        private boolean dark(int x, int y) {
            return (gray[y * width + x] & 0xff) < threshold;
        }

        /** Centres confirmed by at least two rows. */
        int countPatterns() {
            for (int y = 0; y < height; y++) {
                scanRow(y);
            }
            int count = 0;
            for (float[] c : centres) {
                if (c[3] >= 2) {
                    count++;
                }
            }
            return count;
        }

        private void scanRow(int y) {
            int[] runs = new int[5];
            int state = 0;
            for (int x = 0; x < width; x++) {
                boolean d = dark(x, y);
                if (d) {
                    if ((state & 1) == 1) {
                        state++;
                    }
                    runs[state]++;
                } else if ((state & 1) == 0) {
                    if (state == 4) {
                        if (ratioOk(runs)) {
                            confirm(runs, x, y);
                        }
                        shift(runs);
                        state = 3;
                        runs[state]++;
                    } else {
                        state++;
                        runs[state]++;
                    }
                } else {
                    runs[state]++;
                }
            }
            if (state == 4 && ratioOk(runs)) {
                confirm(runs, width, y);
            }
        }

        /** Keeps the last dark-light pair as the start of the next try. */
        private static void shift(int[] runs) {
            runs[0] = runs[2];
            runs[1] = runs[3];
            runs[2] = runs[4];
            runs[3] = 0;
            runs[4] = 0;
        }

        private static boolean ratioOk(int[] runs) {
            int total = 0;
            for (int r : runs) {
                if (r == 0) {
                    return false;
                }
                total += r;
            }
            if (total < 7) {
                return false;
            }
            float module = total / 7f;
            float tolerance = module / 2f;
            return Math.abs(module - runs[0]) < tolerance
                    && Math.abs(module - runs[1]) < tolerance
                    && Math.abs(3f * module - runs[2]) < 3f * tolerance
                    && Math.abs(module - runs[3]) < tolerance
                    && Math.abs(module - runs[4]) < tolerance;
        }

        /** Checks the column through the row pattern's centre and records the centre found. */
        private void confirm(int[] runs, int endX, int y) {
            int total = runs[0] + runs[1] + runs[2] + runs[3] + runs[4];
            int cx = endX - runs[4] - runs[3] - runs[2] / 2;
            if (cx < 0 || cx >= width || !dark(cx, y)) {
                return;
            }
            float cy = columnCentre(cx, y, total);
            if (Float.isNaN(cy)) {
                return;
            }
            float module = total / 7f;
            for (float[] c : centres) {
                if (Math.abs(c[0] - cx) <= module && Math.abs(c[1] - cy) <= module) {
                    c[3]++;
                    return;
                }
            }
            centres.add(new float[] { cx, cy, module, 1 });
        }

        /** The centre y of a 1:1:3:1:1 run down column x through (x, y), or NaN. */
        private float columnCentre(int x, int y, int rowTotal) {
            int[] runs = new int[5];
            int i = y;
            while (i >= 0 && dark(x, i)) {
                runs[2]++;
                i--;
            }
            while (i >= 0 && !dark(x, i)) {
                runs[1]++;
                i--;
            }
            while (i >= 0 && dark(x, i)) {
                runs[0]++;
                i--;
            }
            i = y + 1;
            while (i < height && dark(x, i)) {
                runs[2]++;
                i++;
            }
            while (i < height && !dark(x, i)) {
                runs[3]++;
                i++;
            }
            while (i < height && dark(x, i)) {
                runs[4]++;
                i++;
            }
            int total = runs[0] + runs[1] + runs[2] + runs[3] + runs[4];
            if (!ratioOk(runs) || 5 * Math.abs(total - rowTotal) >= 2 * rowTotal) {
                return Float.NaN;
            }
            return (i - runs[4] - runs[3]) - runs[2] / 2f;
        }
    }
}
