package unnamed;

import android.widget.Toast;

import com.syteria.video.activity.NoneState;

import mqq.app.MobileQQ;

/**
 * The recorder's devices did not all become ready in time: the user is told and the recording
 * screen is left (its unfinished file is deleted).
 */
public class ReadyTimeoutTask implements Runnable {
    final NoneState state;

    public ReadyTimeoutTask(NoneState state) {
        this.state = state;
    }

    @Override
    public void run() {
        Toast.makeText(MobileQQ.getContext(), "录制初始化失败，请重试", Toast.LENGTH_LONG).show();
        this.state.onBackPressed();
    }
}
