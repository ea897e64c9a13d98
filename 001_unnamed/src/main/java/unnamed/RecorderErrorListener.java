/*
 * Error hook for an AudioMediaRecorder. It records state 5, forwards the error to the recorder's
 * own listener if one is set, then releases the recorder.
 */
package unnamed;

import android.media.MediaRecorder;

import com.syteria.component.sound.AudioMediaRecorder;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    final AudioMediaRecorder recorder;

    public RecorderErrorListener(final AudioMediaRecorder recorder) {
        this.recorder = recorder;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onError(final MediaRecorder mediaRecorder, final int what, final int extra) {
        // The state is set before the callback, so the listener sees it; the release runs after
        // the callback.
        AudioMediaRecorder.updateState(this.recorder, 5);
        if (AudioMediaRecorder.getErrorListener(this.recorder) != null) {
            AudioMediaRecorder.getErrorListener(this.recorder).onError(mediaRecorder, what, extra);
        }
        AudioMediaRecorder.releaseRecorder(this.recorder);
    }
}
