/*
 * Encodes the album's url as a QR code off the UI thread and hands the bitmap to the activity's
 * showQrCode. run reads the url, calls encode, and reports null when the url is empty or encoding
 * or allocation fails, so the screen still gets its call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syteria.album.share.ui.activity.QZoneShareAlbumQRCodeActivity;
import com.syteria.util.QZLog;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws the QR code of the shared album's url on the background thread and hands the bitmap (null
 * when there is no url or it cannot be encoded) to the screen.
 */
public class QrCodeLoadTask implements Runnable {
    private static final String TAG = "QrCodeLoadTask";
    /**
     * The requested width and height in pixels; QRCodeWriter returns a matrix at least this large.
     */
    private static final int SIZE = 480;

    final QZoneShareAlbumQRCodeActivity activity;

    public QrCodeLoadTask(QZoneShareAlbumQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = QZoneShareAlbumQRCodeActivity.getAlbumUrl(this.activity);
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                bitmap = encode(url, SIZE);
            } catch (WriterException e) {
                QZLog.e(TAG, "encode qr code failed", e);
            } catch (OutOfMemoryError e) {
                QZLog.e(TAG, "no memory for the qr code bitmap", e);
            }
        }
        QZoneShareAlbumQRCodeActivity.showQrCode(this.activity, bitmap);
    }

    private static Bitmap encode(String text, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Margin 1 keeps a one-module quiet zone, smaller than ZXing's default of 4, so the code
        // fills more of the image.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major buffer: module (x, y) lands at index y*width + x, e.g. (3, 2) at width 480 is
        // 963.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                pixels[row + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because the buffer has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
