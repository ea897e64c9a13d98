package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.syteria.util.image.FeedsImagePreDownloader;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.qphone.base.util.BaseApplication;

/**
 * Hears the pre-download of a profile card image: when it has arrived, or failed, the host is told
 * with the "QZoneCardPreDownload" broadcast carrying the card's url and "sucess" or "fail".
 */
public class CardImageLoadListener implements ImageLoader.ImageLoadListener {
    /** The broadcast the host waits for. */
    public static final String ACTION_CARD_PRE_DOWNLOAD = "QZoneCardPreDownload";

    final FeedsImagePreDownloader downloader;

    public CardImageLoadListener(FeedsImagePreDownloader downloader) {
        this.downloader = downloader;
    }

    private static void report(String url, String result) {
        Intent intent = new Intent(ACTION_CARD_PRE_DOWNLOAD);
        intent.putExtra("cardurl", url);
        intent.putExtra("result", result);
        BaseApplication.getContext().sendBroadcast(intent);
    }

    @Override
    public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
        report(url, "sucess");
    }

    @Override
    public void onLoadFailed(String url, ImageLoader.Options options) {
        report(url, "fail");
    }

    @Override
    public void onLoadProgress(String url, float ratio, ImageLoader.Options options) {
        // Only the outcome is reported.
    }

    @Override
    public void onLoadStart(String url, ImageLoader.Options options) {
        // Only the outcome is reported.
    }
}
