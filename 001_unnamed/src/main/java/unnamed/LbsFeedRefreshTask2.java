/*
 * Runnable that reports one feed item as shown. When it runs, it reads the adapter, view, position
 * and data kept by the callback passed in. It hands these, together with the adapter's current
 * item count, to the activity that owns that adapter.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneLbsFeedAdapter;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class LbsFeedRefreshTask2 implements Runnable {

   /**
    * The callback's fields are read only inside run, so any change made to them before the task
    * runs is what gets reported.
    */
   final LbsFeedConfigCallback holder;


   LbsFeedRefreshTask2(LbsFeedConfigCallback holder) {
      this.holder = holder;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void run() {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbR3PaIPGzJPw6LLYkUg3trWPw8Orx/ZK5JCb0wm2NjFz47OujvaZ8/0zWMCg5qQuyrI9UBSTNJjSbPmsH6YHnBJKA4ylw8NqrRC45dQVAni5A27LdnPrpgEanMQRGCTGv1vVpyi7fRiTnTX6hQLTsPX2X3V4kNuCOChRG84syAzNsGE+gmG6NKjpDCKKM/Q+17O5QL3Ca6OaZTsAgzGrSj0vQKZTNp9No=");
      QZoneLbsFeedAdapter.getActivity(this.holder.adapter).onItemShown(this.holder.view, this.holder.position, this.holder.adapter.getCount(), this.holder.data);
   }
}
