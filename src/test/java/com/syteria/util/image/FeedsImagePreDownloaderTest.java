package com.syteria.util.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.feed.business.protocol.QzoneGetPreDownloadPicRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A pre-download asks the server for the list of pictures; a failed answer ends the run and tells the listener. */
@RunWith(RobolectricTestRunner.class)
public class FeedsImagePreDownloaderTest {
    private final QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
    private final Handler businessHandler = looper.handler;
    private final List<String> finished = new ArrayList<String>();
    /** The downloader holds its listener weakly: the test keeps it. */
    private final FeedsImagePreDownloader.DownloadListener listener = () -> finished.add("done");

    @After
    public void restore() {
        looper.handler = businessHandler;
    }

    @Test
    public void listRequestIsSentAndAFailedAnswerEndsTheRun() throws Exception {
        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        Looper business = QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").getLooper();
        // Tasks run on the business thread as always; the ones it runs are noted.
        looper.handler = new Handler(business, m -> {
            if (m.what == 0) {
                sent.add((QZoneTask) m.obj);
            }
            return looper.handleMessage(m);
        });
        FeedsImagePreDownloader downloader = FeedsImagePreDownloader.getInstance();
        // The run the program's start began ends first (its request is answered with an error);
        // one whose answer an earlier test caught is ended as its answer would end it.
        waitUntil(() -> !downloader.isDownloading(), business);
        if (downloader.isDownloading()) {
            FeedsImagePreDownloader.callFinishPreDownload(downloader);
        }
        assertTrue(sent.isEmpty());

        downloader.startPreDownload(listener);
        assertTrue(downloader.isDownloading());
        waitUntil(() -> !finished.isEmpty(), business);

        assertEquals(1, sent.size());
        assertTrue(sent.get(0).request instanceof QzoneGetPreDownloadPicRequest);
        assertEquals(1, finished.size());
        assertFalse(downloader.isDownloading());
    }

    private static void waitUntil(BooleanSupplier done, Looper business) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(business).idle();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
