/*
 * Adds the owner activity's floating item view to the FrameLayout that holds the home list,
 * filling it below a top margin. HomeFloatViewTask posts this task to the activity's UI handler
 * right after it creates that view, so the attach happens later, on the handler's thread.
 */
package unnamed;

import android.widget.FrameLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class FloatViewAttachTask2 implements Runnable {

    final HomeFloatViewTask owner;

    FloatViewAttachTask2(HomeFloatViewTask owner) {
        this.owner = owner;
        // When the flag is set, the class literal makes the runtime resolve MobileQQ here, and the
        // returned name is discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NwRpVptLAskONXW85rzG/INL4l43aXK1zy39g+XK2RHt1BZERvsk5DQkRyGfbrGwNHs/v3u9M6agVBZERvsk5DQos8IPB259qMi8ZXfvOH4Pudb6iY51XOox/9ETe3c8ug=");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The top margin comes from a dimension resource converted to whole pixels, so the float
        // view starts that far below the parent's top edge.
        params.topMargin = owner.homeActivity.getResources().getDimensionPixelSize(2131492911);
        FrameLayout parent = (FrameLayout) QZoneUserHomeActivity.getListView(owner.homeActivity).getParent();
        // The view is attached only once. A view that already has a parent would make addView
        // throw, and a null parent or view leaves nothing to attach.
        if (parent != null && owner.homeActivity.floatItemView != null && owner.homeActivity.floatItemView.getParent() == null) {
            parent.addView(owner.homeActivity.floatItemView, params);
        }
    }

}
