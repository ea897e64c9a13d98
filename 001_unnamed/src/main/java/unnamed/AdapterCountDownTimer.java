package unnamed;

import android.os.CountDownTimer;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 倒计时结束后重置当前Holder的timer类
 */
public class AdapterCountDownTimer extends CountDownTimer {
    final QzoneVideoRecommendListAdapter adapter;

    public AdapterCountDownTimer(QzoneVideoRecommendListAdapter listAdapter, long millisInFuture, long countDownInterval) {
        // The timer counts down for millisInFuture. Only the finish has any effect.
        super(millisInFuture, countDownInterval);
        adapter = listAdapter;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // When the timer ends, the overlay of the holder current at that moment is hidden, not the one
        // current at start.
        adapter.hideHolderOverlay(adapter.currentHolder);
    }
}
