/*
 * The bitmap is copied and its pixels are unpacked into one int array. A horizontal pass writes
 * per-channel averages into separate r, g and b arrays. A vertical pass then reads those arrays
 * and writes the packed result back into the pixel array. Both passes share the same circular
 * stack buffer, the same division lookup table and the same vmin edge-index cache, all built
 * inside blurPixels.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Stack blur on the CPU: each pass (rows, then columns) keeps a running "stack" of weighted sums
 * whose weights rise linearly to the centre pixel and fall again, so every pixel costs the same
 * whatever the radius. The source is left as it is; alpha is kept.
 */
public class StackBlurAlgorithm implements BlurAlgorithm {

    @Override
    public Bitmap blur(Bitmap source, int radius) {
        // A null source gives null and no copy is made.
        if (source == null) {
            return null;
        }
        // Converting to ARGB_8888 makes each pixel one packed int, which the channel masks below
        // rely on. copy can return null, and that case is checked next.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the copy unblurred.
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        blurPixels(pix, w, h, radius);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs pix in place. w and h must be positive, because wm and hm are the indexes of the last
     * column and the last row.
     */
    private static void blurPixels(int[] pix, int w, int h, int radius) {
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // div is the window width. For example, radius 2 gives div 5.
        int div = radius + radius + 1;

        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        // In the row pass, vmin holds the clamped index of each column's incoming pixel. In the
        // column pass, it holds each row's incoming offset. It is sized for the longer side.
        int[] vmin = new int[Math.max(w, h)];

        // divsum is the total of the triangular weights, ((div+1)/2)^2. Radius 2 gives weights
        // 1,2,3,2,1, which sum to 9.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        // dv turns any weighted sum, which is at most 255*divsum, straight into its average
        // without a division. For example, dv[9*200] is 200.
        int[] dv = new int[256 * divsum];
        for (int i = 0; i < 256 * divsum; i++) {
            dv[i] = i / divsum;
        }

        // stack is a ring holding the div pixels that are now inside the window.
        int[][] stack = new int[div][3];
        int r1 = radius + 1;
        int yw = 0;
        int yi = 0;

        for (int y = 0; y < h; y++) {
            int rinsum = 0, ginsum = 0, binsum = 0;
            int routsum = 0, goutsum = 0, boutsum = 0;
            int rsum = 0, gsum = 0, bsum = 0;
            // Seeds the window for x=0. Offsets left of the row clamp to the first pixel and
            // offsets past the end clamp to the last one, so edge pixels repeat. Entries i<=0,
            // which include the centre, go into outsum, and entries i>0 go into insum.
            for (int i = -radius; i <= radius; i++) {
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                // The weight is r1-|i|, so radius 2 gives 1,2,3,2,1.
                int rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            // stackpointer marks the ring slot of the centre pixel.
            int stackpointer = radius;
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];

                // When the window slides right, each entry from the left edge through the centre
                // loses one unit of weight.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;

                // stackstart is the oldest slot. Adding div keeps the modulo operand non-negative.
                // The pixel in that slot leaves outsum and is overwritten by the incoming pixel.
                int stackstart = stackpointer - radius + div;
                int[] sir = stack[stackstart % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];

                if (y == 0) {
                    // The incoming index x+radius+1, clamped to the last column, is the same for
                    // every row, so it is computed only while y is 0.
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                int p = pix[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);

                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];

                // Adding insum raises each right-half entry by one unit. This includes the
                // newcomer, which starts at weight 1.
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                // The next pixel becomes the centre and moves from the rising half (insum) to the
                // falling half (outsum).
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer % div];

                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];

                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];

                yi++;
            }
            yw += w;
        }

        // The same sliding window moves down each column, but it reads the horizontal results from
        // r, g and b instead of from pix.
        for (int x = 0; x < w; x++) {
            int rinsum = 0, ginsum = 0, binsum = 0;
            int routsum = 0, goutsum = 0, boutsum = 0;
            int rsum = 0, gsum = 0, bsum = 0;
            // yp starts radius rows above the top. Math.max clamps those rows to row 0.
            int yp = -radius * w;
            for (int i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];
                int rbs = r1 - Math.abs(i);
                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // yp stops at hm*w, so offsets below the bottom repeat the last row.
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            int stackpointer = radius;
            for (int y = 0; y < h; y++) {
                // keep the pixel's own alpha
                pix[yi] = (0xff000000 & pix[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];

                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;

                int stackstart = stackpointer - radius + div;
                int[] sir = stack[stackstart % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];

                if (x == 0) {
                    // Stores the incoming row's offset, clamped to hm and multiplied by w, so p is
                    // just x plus that offset.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                int p = x + vmin[y];
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];

                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];

                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];

                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];

                yi += w;
            }
        }
    }
}
