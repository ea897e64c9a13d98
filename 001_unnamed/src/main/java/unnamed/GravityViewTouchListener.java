/*
 * Touch listener that hides its GravityOperationView and returns false, so the event is never
 * consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.commoncode.module.videorecommend.widget.GravityOperationView;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * GravityOperationView的触摸监听类
 */
public class GravityViewTouchListener implements View.OnTouchListener {
    final GravityOperationView view;

    public GravityViewTouchListener(GravityOperationView operationView) {
        view = operationView;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs on every action, down, move and up alike, so hide is called repeatedly within one
        // gesture.
        view.hide();
        return false;
    }
}
