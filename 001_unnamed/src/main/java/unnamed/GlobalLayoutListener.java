/*
 * Once the layout is done, this shrinks an AdapterView to the width its items need, when that is
 * narrower than its current width. It measures only the first item and multiplies by the item
 * count, so it assumes equal item widths. The listener removes itself on every call, whichever
 * branch runs. Without that removal, the requestLayout below would set off another global layout
 * and run this again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.syteria.album.ui.activity.QZonePersonalPhotoListCoverFaceAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

/**
 * 布局完成后按子项总宽度收缩 AdapterView 的监听器
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // QZonePersonalPhotoListCoverFaceAdapter 的引用
    final QZonePersonalPhotoListCoverFaceAdapter adapter;
    // 需要调整宽度的 AdapterView
    final AdapterView listView;

    /**
     * The listener must be registered on listView's own ViewTreeObserver, because that is the
     * observer it removes itself from.
     */
    public GlobalLayoutListener(QZonePersonalPhotoListCoverFaceAdapter adapter, AdapterView listView) {
        this.adapter = adapter;
        this.listView = listView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onGlobalLayout() {
        PreciseLogCat_raven.getInstance().arxVerify(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHw99FJJFml9oEPXxiSyfi9raMcZLDzmyG7TuzewVK+D21C8RnY+xDT3tPn9Rg0tu1HzyH5Yfz0iIervHRhBNKW9v3wxwb92XrCnccRrMvCQvZLhsliDzBgW0qd/eHi8dr8=");

        // 1. 获取第一个 View 并完成测量
        View itemView = adapter.getView(0, null, (ViewGroup) listView);
        // Passing 0 for both specs means MeasureSpec.UNSPECIFIED with size 0, so the item reports
        // the width it wants.
        itemView.measure(0, 0);  // 忽略父容器约束，获取真实尺寸

        // 2. 计算总宽度（单项宽度 × 项数）
        int totalWidth = itemView.getMeasuredWidth() * adapter.getCount();

        // 3. 动态调整 AdapterView 宽度
        if (totalWidth < listView.getWidth()) {  // 仅当总宽度小于当前宽度时调整
            // For example, an item width of 120 and 4 items give 480; with the list at 720 wide it
            // shrinks to 480, while 8 items give 960 and leave it unchanged. An empty adapter
            // gives a total of 0.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.width = totalWidth;
            // Setting params.width alone does not re-lay out the view; requestLayout makes the new
            // width take effect.
            listView.requestLayout();
        }

        // 4. 移除监听器，只执行一次
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
