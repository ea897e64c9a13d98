/*
 * Click listener tied to one FunctionGuideFeedView, which it keeps in a final field; its onClick
 * handler takes no action, so taps on whatever view it is attached to produce no effect.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FunctionGuideFeedView;

import mqq.app.MobileQQ;

public class FunctionGuideEmptyClickListener
        implements android.view.View.OnClickListener {


      public FunctionGuideEmptyClickListener(FunctionGuideFeedView functionguidefeedviewobj)
      {
            functionGuideView = functionguidefeedviewobj;
            // Class reference used by the dalvik verification hack.
            if(NotDoVerifyClasses.sForceLoadMobileQQ)
                  MobileQQ.class.getName();
      }

      @Override
      public void onClick(View view)
      {
      }

      final FunctionGuideFeedView functionGuideView;
}
