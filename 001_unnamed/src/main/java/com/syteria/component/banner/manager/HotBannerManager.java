/*
 * Keeps one banner manager per friend-feed activity and runs the banners shown in that activity's
 * header. Feed data goes in through dispatchBanner, which looks up or builds the banner for its
 * type, inflating it into a ViewStub slot found once by initStubs, and binds the data. showBanner
 * and switchBanner decide which banner is visible by comparing getPriority() values, and
 * refreshBanner, hideAllBanners and removeBanner act on the banners already held. The shared
 * static map ties each activity's hash code to its manager until release removes it.
 */
package com.syteria.component.banner.manager;

import android.content.Context;
import android.os.Message;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.syteria.album.local.ui.base.LocalRecentPhotoCheckManager;
import com.syteria.component.banner.Banner;
import com.syteria.component.banner.OperationAdsBanner;
import com.syteria.component.banner.PhotosGuideBanner;
import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.QZLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import mqq.app.MobileQQ;

import unnamed.BannerPriorityComparator;
import unnamed.BannerDisplayListener;

public class HotBannerManager {
   // One manager per feed activity, keyed by the activity's hash code
   private static final HashMap instances = new HashMap();
   private static final String TAG = "HotBannerManager";
   /**
    * Held weakly so the manager does not keep the activity alive; every use re-reads it and gives
    * up when it has been collected.
    */
   private WeakReference activityRef;
   /**
    * Created lazily by findOrCreateBanner and holds at most one banner per type, since a banner is
    * only built when the search finds none of that type.
    */
   private ArrayList banners;
   /**
    * Maps banner type 3 or 6 to the ViewStub it inflates into; stays null if initStubs finds no
    * header or container.
    */
   private HashMap stubs;
   /**
    * Used only by switchBanner to order the list before it picks the next banner to show.
    */
   private Comparator bannerComparator;
   private Banner.OnDisplayListener displayListener;

   /**
    * Returns null when activity is null; otherwise the lookup and insert run under one lock on the
    * shared map, so two callers cannot create two managers for one activity.
    */
   public static HotBannerManager getInstance(QZoneFriendFeedActivity activity) {
      HotBannerManager manager = null;
      if(activity == null) {
         QZLog.i("QZLog", "QZoneFriendFeedActivity is not initialized!!");
      } else {
         synchronized(instances) {
            manager = (HotBannerManager)instances.get(Integer.valueOf(activity.hashCode()));
            if(manager == null) {
               manager = new HotBannerManager(activity);
               instances.put(Integer.valueOf(activity.hashCode()), manager);
            }
         }
      }

      return manager;
   }

   private HotBannerManager(QZoneFriendFeedActivity activity) {
      // Touching MobileQQ.class loads that class when the flag is set; the returned name is
      // discarded.
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

      this.bannerComparator = new BannerPriorityComparator(this);
      this.displayListener = new BannerDisplayListener(this);
      this.activityRef = new WeakReference(activity);
      // Runs once per manager, so if the header view is not ready yet the stubs map stays null and
      // later banners are built but never inflated.
      this.initStubs();
   }

   public void initStubs() {
      QZoneFriendFeedActivity activity = (QZoneFriendFeedActivity)this.activityRef.get();
      if(activity != null && activity.getHeaderView() != null) {
         ViewStub stub = (ViewStub)activity.getHeaderView().findViewById(2131303281);
         if(stub != null) {
            // A ViewStub replaces itself when inflated, so a second initStubs call finds no stub
            // and leaves the existing map as it is.
            stub.inflate();
            LinearLayout container = (LinearLayout)activity.getHeaderView().findViewById(2131303282);
            if(container == null) {
               QZLog.i("HotBannerManager", "initUI container==null");
            } else {
               this.stubs = new HashMap();
               ViewStub photos = (ViewStub)container.findViewById(2131303283);
               ViewStub operationAds = (ViewStub)container.findViewById(2131303284);
               // These keys are the only types createBanner and dispatchBanner accept.
               this.stubs.put(Integer.valueOf(3), photos);
               this.stubs.put(Integer.valueOf(6), operationAds);
            }
         }
      }

   }

   /**
    * Returns null for any type other than 3 or 6; without a matching stub the banner is still
    * returned, just not inflated and with no display listener.
    */
   public Banner createBanner(int bannerType, Context context) {
      Banner banner = null;
      switch(bannerType) {
      case 3:
         banner = new PhotosGuideBanner(context);
         break;
      case 6:
         banner = new OperationAdsBanner(context);
         break;
      default:
         break;
      }

      if(banner != null && this.stubs != null && this.stubs.get(Integer.valueOf(bannerType)) != null) {
         banner.setOnDisplayListener(this.displayListener);
         banner.inflate((ViewStub)this.stubs.get(Integer.valueOf(bannerType)));
      }

      return banner;
   }

   /**
    * Returns the first held banner of the type, otherwise builds one against the live activity and
    * adds it; returns null when the type is unknown or the activity is gone.
    */
   public Banner findOrCreateBanner(int bannerType) {
      if(this.banners == null) {
         this.banners = new ArrayList();
      }

      synchronized(this) {
         Iterator iterator = this.banners.iterator();
         while(iterator.hasNext()) {
            Banner banner = (Banner)iterator.next();
            if(banner != null && banner.getBannerType() == bannerType) {
               return banner;
            }
         }

         if(this.activityRef != null) {
            QZoneFriendFeedActivity activity = (QZoneFriendFeedActivity)this.activityRef.get();
            if(activity != null) {
               Banner banner = this.createBanner(bannerType, activity);
               if(banner != null) {
                  this.banners.add(banner);
               }

               return banner;
            }
         }

         return null;
      }
   }

   /**
    * The argument is passed straight to findOrCreateBanner, so it selects a banner by type.
    * Example: a visible banner with priority 1 against a target with priority 2 makes this return
    * false; with priority 3 it is hidden and the target shown. Equal values let the target win.
    */
   private boolean showBanner(int priority) {
      Banner target = this.findOrCreateBanner(priority);
      if(target != null) {
         Iterator banner = this.banners.iterator();

         // Only the first other visible banner is compared and, if it yields, hidden
         while(banner.hasNext()) {
            Banner b = (Banner)banner.next();
            if(b == null || b == target || !b.isBannerVisible()) {
               continue;
            }

            if(b.getPriority() < target.getPriority()) {
               return false;
            }

            b.setShown(false);
            break;
         }

         target.setShown(true);
         return true;
      } else {
         return false;
      }
   }

   /**
    * The banner of type from is hidden first, then the sorted list is scanned so the first banner,
    * in comparator order, that is initialized, waiting to show, hidden and with priority above to
    * takes its place.
    */
   private void switchBanner(int from, int to) {
      Banner target = this.findOrCreateBanner(from);
      if(target != null) {
         target.setShown(false);
         Collections.sort(this.banners, this.bannerComparator);
         Iterator banner = this.banners.iterator();

         while(banner.hasNext()) {
            Banner b = (Banner)banner.next();
            if(b != null && b != target && b.initialized && b.pendingShow && b.getPriority() > to && !b.isBannerVisible()) {
               b.setShown(true);
               return;
            }
         }
      }

   }

   /**
    * Disabled banners and null data both end here with the same log line.
    */
   public void dispatchBanner(BannerStruct data) {
      Banner banner = null;
      if(data == null || BaseConfig.isBannerDisabled()) {
         QZLog.i("HotBannerManager", "dispatchBannerData==null");
         return;
      }

      switch(data.bannerType) {
      // Type 3 records the check time and requests image data, then falls through to share the
      // type 6 lookup.
      case 3:
         LocalRecentPhotoCheckManager.get().setLastCheckTime(System.currentTimeMillis());
         LocalRecentPhotoCheckManager.get().getBannerImageData();
      case 6:
         banner = this.findOrCreateBanner(data.bannerType);
         break;
      default:
         QZLog.i("HotBannerManager", "Unsupported Banner Type. data.bannerType=" + data.bannerType);
         return;
      }

      if(banner != null) {
         // A null banner, from an unknown type or a collected activity, simply drops the data.
         banner.bindData(data);
      }

   }

   /**
    * Closes at most one banner: the first that is initialized, visible and past its exposure time;
    * the rest wait for a later call.
    */
   public void refreshBanner() {
      if(this.banners != null && !this.banners.isEmpty()) {
         Iterator banner = this.banners.iterator();

         Banner b;
         do {
            if(!banner.hasNext()) {
               return;
            }

            b = (Banner)banner.next();
         } while(b == null || !b.initialized || !b.isBannerVisible() || !b.isExposureExpired());

         b.close();
      }

   }

   /** Hides every banner this manager holds. */
   public void hideAllBanners() {
      if(this.banners != null) {
         for(int i = 0; i < this.banners.size(); ++i) {
            Banner banner = (Banner)this.banners.get(i);
            if(banner != null) {
               banner.hide();
            }
         }
      }
   }

   /** Takes the banner of the given type down and forgets it; the next data of that type builds a new one. */
   public void removeBanner(int bannerType) {
      if(this.banners != null) {
         Iterator iterator = this.banners.iterator();
         while(iterator.hasNext()) {
            Banner banner = (Banner)iterator.next();
            if(banner != null && banner.getType() == bannerType) {
               banner.hide();
               banner.onRecycle();
               iterator.remove();
            }
         }
      }
   }

   /**
    * Passes a message of the feed screen (e.g. 1193 with the cover alpha in arg1) on to every
    * banner this manager holds; each banner reacts to the messages it knows.
    */
   public void handleMessage(Message message) {
      if(message == null || this.banners == null) {
         return;
      }

      for(int i = 0; i < this.banners.size(); ++i) {
         Banner banner = (Banner)this.banners.get(i);
         if(banner != null) {
            banner.handleMessage(message);
         }
      }
   }

   /**
    * Counts a banner only when it is both initialized and visible; an empty or unbuilt list gives
    * false.
    */
   public boolean hasVisibleBanner() {
      if(this.banners != null && !this.banners.isEmpty()) {
         Iterator banner = this.banners.iterator();

         Banner b;
         do {
            if(!banner.hasNext()) {
               return false;
            }

            b = (Banner)banner.next();
         } while(b == null || !b.initialized || !b.isBannerVisible());

         return true;
      } else {
         return false;
      }
   }

   /**
    * After release the list and stub map are empty but not null, so a banner built afterwards
    * finds no stub and is not inflated.
    */
   public void release() {
      if(this.banners != null && this.banners.size() > 0) {
         for(int i = 0; i < this.banners.size(); ++i) {
            Banner banner = (Banner)this.banners.get(i);
            banner.onRecycle();
         }

         this.banners.clear();
      }

      if(this.stubs != null) {
         this.stubs.clear();
      }

      if(this.activityRef != null) {
         QZoneFriendFeedActivity activity = (QZoneFriendFeedActivity)this.activityRef.get();
         if(activity != null) {
            instances.remove(Integer.valueOf(activity.hashCode()));
         }
      }

   }

   /**
    * Static entry points reach the private methods; showBannerOf passes a banner type into
    * showBanner, where findOrCreateBanner treats it as a type.
    */
   public static void switchBannerOf(HotBannerManager manager, int from, int to) {
      manager.switchBanner(from, to);
   }

   public static boolean showBannerOf(HotBannerManager manager, int bannerType) {
      return manager.showBanner(bannerType);
   }
}
