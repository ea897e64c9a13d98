/*
 * Click listener on the forbidden page. It records the click under the page's log tag, then opens
 * the home page of the user whose id was captured at construction, passing -1 as the final
 * argument.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneUgcForbiddenPage;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class UgcForbiddenJumpListener implements View.OnClickListener {
   /**
    * A boxed value, so a null given to the constructor is kept until a click unboxes it.
    */
   final Long pageId;
   final QzoneUgcForbiddenPage page;

   public UgcForbiddenJumpListener(QzoneUgcForbiddenPage page, Long pageId) {
      this.page = page;
      this.pageId = pageId;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void onClick(View view) {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLrnWbeeDaeCABKJ6i2mDh3Hczmhv+6C7vEMZrpj+v9aDZMAWoRJJu7lmI2h4YhnwbA1jnNKR0RVeuHQcSXy22WcLkF+TdC7YLJCn8yt02DsDCspXToONoJ8=");
      RDMEtraMsgCollector.getInstance().collectClick(this.page.logTag, view);
      // longValue() throws NullPointerException when the id is null. The click has already been
      // recorded by then, but no jump happens.
      QZoneJumpExternalManager.jumpToUserHome(this.page, this.pageId.longValue(), -1);
   }
}
