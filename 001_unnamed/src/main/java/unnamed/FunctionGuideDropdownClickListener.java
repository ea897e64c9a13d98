/*
 * Reports a tap on a function guide's dropdown to the element click listener as DROPDOWN_BUTTON,
 * attaching a ClickedPoint that locates the dropdown view.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.module.feedcomponent.ui.FunctionGuideFeedView;
import com.syteria.proxy.feedcomponent.model.ClickedPoint;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FunctionGuideDropdownClickListener
    implements android.view.View.OnClickListener
{
    final FunctionGuideFeedView view;

    public FunctionGuideDropdownClickListener(FunctionGuideFeedView functionguidefeedview)
    {
        view = functionguidefeedview;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view1)
    {
        if (view.elementClickListener != null)
        {
            // The point uses the dropdown's left, its top shifted down by
            // AreaManager.sIconSizeSmall, zeros for the two middle arguments, then its width and
            // height. getLeft and getTop are relative to the dropdown's parent. For example, left
            // 600, top 20 and an icon size of 40 give 600 and 60.
            ClickedPoint clickedpoint = new ClickedPoint(FunctionGuideFeedView.getDropdownView(view).getLeft(), FunctionGuideFeedView.getDropdownView(view).getTop() + AreaManager.sIconSizeSmall, 0, 0, FunctionGuideFeedView.getDropdownView(view).getWidth(), FunctionGuideFeedView.getDropdownView(view).getHeight());
            view.elementClickListener.onElementClick(view, FeedElement.DROPDOWN_BUTTON, view.feedPosition, clickedpoint);
        }
    }
}
