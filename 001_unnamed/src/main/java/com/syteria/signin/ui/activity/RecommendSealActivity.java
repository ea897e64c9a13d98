/*
 * Shows the recommended-seal tab as a pull-to-refresh list. Its header rows are an ad banner, a
 * daily-seal title with a seal header below it, and a second title, all above an adapter of static
 * seals. onCreate first fills the page from getters on the inherited sealService through
 * refreshContent, then starts a refresh when the network is up. onGeoInfoResult sends the list
 * request, and onSealResult applies each response. Page one replaces banners, header data and
 * colours; later pages append seals. Every response stores its attach info in sealKey for the next
 * request and prunes sealIdList. A red-point flag shows the badge on the hosting
 * QzoneSealSelectActivity.
 */
package com.syteria.signin.ui.activity;

import NS_MOBILE_OPERATION.GeoInfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.drawable.RoundCornerDrawable;
import com.syteria.config.BaseConfig;
import com.syteria.signin.business.model.RecommendSealData;
import com.syteria.signin.business.model.SealInfo;
import com.syteria.signin.ui.adapter.RecommendSealAdapter;
import com.syteria.signin.ui.widget.BannerView;
import com.syteria.signin.ui.widget.SealRecommendHeader;
import com.syteria.util.ToastUtil;
import com.syteria.util.ViewUtils;
import com.syteria.utils.NetworkUtil;
import com.syteria.widget.PullToRefreshBase;
import com.syteria.widget.QZoneEmptyView;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.RecommendSealRefreshListener;
import unnamed.RecommendSealLoadMoreListener;
import unnamed.RecommendSealItemClickListener;
import unnamed.RecommendSealHeaderClickListener;
import unnamed.RecommendSealBannerClickListener;
import unnamed.RecommendSealBannerDrawableRunnable;
import unnamed.RecommendSealBannerImageCallback;
import unnamed.RecommendSealEmptyClickListener;

public class RecommendSealActivity extends QzoneSealBaseActivity
{
  public RecommendSealAdapter recommendAdapter;
  public SealRecommendHeader recommendHeader;
  public QZonePullToRefreshListView recommendListView;
  /**
   * Becomes true after the first successful page-one response fills the adapter. From then on,
   * page-one responses no longer replace the static seals, and a failed page one no longer falls
   * back to refreshContent.
   */
  private boolean adapterFilled;
  public long sealId;
  public ArrayList sealIdList;
  private BannerView bannerView;
  /**
   * Set together with bannerView's urls and built from the same list, so positions line up.
   */
  public List adBannerList;
  private PullToRefreshBase.OnRefreshListener refreshListener = 
    new RecommendSealRefreshListener(this);
  private QZonePullToRefreshListView.OnLoadMoreListener loadMoreListener = 
    new RecommendSealLoadMoreListener(this);

  private AdapterView.OnItemClickListener itemClickListener = 
    new RecommendSealItemClickListener(this);

  private View.OnClickListener headerClickListener = 
    new RecommendSealHeaderClickListener(this);

  private View.OnClickListener bannerClickListener = 
    new RecommendSealBannerClickListener(this);

  protected void onGeoInfoResult(GeoInfo geoInfo)
  {
    // Calls the superclass first. It then requests recommended seals with the service's geo info,
    // the sealKey from the last response, the user's sealId and the cached ids in sealIdList, and
    // the reply is posted to getHandler().
    super.onGeoInfoResult(geoInfo);
    this.sealService.requestRecommendSealList(this.sealService.getGeoInfo(), 
      8, 
      1, 
      this.sealKey, 
      this.sealId, this.sealIdList, 
      getHandler());
  }

  /**
   * Wraps the bitmap with 6dp rounded corners; used for the banner image and the header
   * background.
   */
  private Drawable toRoundDrawable(Bitmap bmp)
  {
    Drawable d = new BitmapDrawable(bmp);
    RoundCornerDrawable rd = new RoundCornerDrawable(d, ViewUtils.dip2px(6.0F));
    return rd;
  }

  /**
   * Decodes the file on the calling thread and posts only the finished drawable to the UI thread
   * through RecommendSealBannerDrawableRunnable.
   */
  private void showBannerFromFile(File file)
  {
    Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
    Drawable rd = toRoundDrawable(bmp);
    runOnUiThread(new RecommendSealBannerDrawableRunnable(this, rd));
  }

  private void loadBannerImage(String url) {
    if (url == null)
      return;
    // A cached file is shown at once. The URL is still requested from ImageLoader afterwards in
    // every non-null case, with the result going to RecommendSealBannerImageCallback.
    File file = ImageLoader.getInstance().resolveFile(url);
    if ((file != null) && (file.exists())) {
      showBannerFromFile(file);
    }
    ImageLoader.getInstance().loadDrawableWithOptions(url, 
      new RecommendSealBannerImageCallback(this), null);
  }

  protected void onPause()
  {
    super.onPause();
    // Stops banner auto-scroll while the tab is paused; onResume restarts it.
    if (this.bannerView != null)
      this.bannerView.stopAutoScroll();
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.recommendListView = new QZonePullToRefreshListView(this);

    // Header rows are added in display order: banner, daily-seal title, seal header, then the
    // hot-recommend title. All of them go in before setAdapter, which older ListView versions
    // require.
    this.bannerView = new BannerView(this);
    ViewGroup bannerViewContainer = wrapBannerView(this.bannerView);
    ((ListView)this.recommendListView.getRefreshableView()).addHeaderView(bannerViewContainer);
    this.recommendHeader = new SealRecommendHeader(this);
    this.recommendHeader.setOnClickListener(this.headerClickListener);

    ((ListView)this.recommendListView.getRefreshableView()).addHeaderView(createHeaderTitle("每日一签", 
      ViewUtils.dip2px(10.0F), ViewUtils.dip2px(10.0F)));

    ((ListView)this.recommendListView.getRefreshableView()).addHeaderView(wrapHeaderView(this.recommendHeader));

    ((ListView)this.recommendListView.getRefreshableView()).addHeaderView(createHeaderTitle("热门推荐", 
      ViewUtils.dip2px(12.0F), ViewUtils.dip2px(5.0F)));

    // The adapter gets the full screen width to size its items.
    this.recommendAdapter = new RecommendSealAdapter(this, 
      BaseConfig.getScreenWidth());
    ((ListView)this.recommendListView.getRefreshableView()).setAdapter(this.recommendAdapter);
    ((ListView)this.recommendListView.getRefreshableView()).setSelector(new ColorDrawable(0));
    ((ListView)this.recommendListView.getRefreshableView()).setCacheColorHint(0);
    ((ListView)this.recommendListView.getRefreshableView()).setOnItemClickListener(
      this.itemClickListener);

    ((ListView)this.recommendListView.getRefreshableView()).setDivider(null);
    // Pull-down and load-more events go to the listener objects created when the fields are
    // initialised.
    this.recommendListView.setOnRefreshListener(this.refreshListener);
    this.recommendListView.setOnLoadMoreListener(this.loadMoreListener);

    // emptyView is an inherited field. The list shows it when it has no items, and a tap on it
    // goes to RecommendSealEmptyClickListener.
    this.emptyView = new QZoneEmptyView(this);
    this.emptyView.setOnClickListener(new RecommendSealEmptyClickListener(this));

    this.recommendListView.setEmptyView(this.emptyView);
    this.recommendListView.setEmptyEnabled(true);
    this.emptyView.setMessage(super.getResources().getString(2131495066));

    setContentViewWithFrame(this.recommendListView);

    // The logged-in uin selects the user's seal id here, and in refreshContent it selects the
    // cached colours and background.
    long uin = LoginData.getInstance().getUin();
    // sealIdList collects ids of locally cached seals; ids reported off the shelf are removed
    // later in onSealResult.
    this.sealId = this.sealService.queryUserSealId(this, uin);

    this.sealIdList = new ArrayList();
    // The count check skips the copy when nothing recent is cached. Each id is boxed as Integer so
    // later remove calls match by value.
    if (this.sealService.getRecentSealCount() > 0) {
      ArrayList list = this.sealService.getRecentSeals();
      if (list != null) {
        Iterator iterator = list.iterator(); while (iterator.hasNext()) { SealInfo info = (SealInfo)iterator.next();
          this.sealIdList.add(Integer.valueOf(info.getSealId()));
        }
      }
    }

    // The banner starts hidden and becomes visible only when refreshContent or onSealResult finds
    // a non-empty ad list.
    hideBanner();

    // Cached data is shown first, so the page is filled even with no network; in that case only a
    // toast appears and no refresh starts.
    refreshContent();
    if (NetworkUtil.isNetworkAvailable(BaseApplication.getContext()))
      this.recommendListView.setRefreshing(false);
    else
      ToastUtil.showToast(2131494870);
  }

  private View wrapHeaderView(SealRecommendHeader recommendHeader)
  {
    FrameLayout container = new FrameLayout(this);

    // The header height is a third of the screen width less 20dp, using integer division. With a
    // 1080-pixel screen and dip2px(20) of 60, (1080 - 60) / 3 gives 340 pixels; the width is the
    // full screen.
    int width = (BaseConfig.getScreenWidth() - ViewUtils.dip2px(20.0F)) / 3;
    recommendHeader
      .setBackgroundDrawable(toRoundDrawable(BitmapFactory.decodeResource(
      super.getResources(), 
      2130840084)));

    container.setLayoutParams(new AbsListView.LayoutParams(
      BaseConfig.getScreenWidth(), 
      width));
    container.addView(recommendHeader);
    return container;
  }

  private ViewGroup wrapBannerView(BannerView bannerView) {
    // The banner sits inside a LinearLayout so its 10dp left, right and top margins apply within
    // the list header row.
    LinearLayout bannerViewContainer = new LinearLayout(this);
    bannerViewContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 
      ViewUtils.dip2px(120.0F));

    int margin = ViewUtils.dip2px(10.0F);
    params.leftMargin = margin;
    params.rightMargin = margin;
    params.topMargin = margin;
    bannerView.setLayoutParams(params);

    // The image width is the screen width less the 10dp left and right margins, so images span the
    // banner exactly.
    bannerView.setImageWidth(BaseConfig.getScreenWidth() - ViewUtils.dip2px(20.0F));
    bannerView.setImageHeight(ViewUtils.dip2px(120.0F));
    bannerViewContainer.addView(bannerView);
    return bannerViewContainer;
  }

  private void showBanner() {
    // Visibility and auto-scroll always change together here and in hideBanner.
    this.bannerView.setVisibility(View.VISIBLE);
    this.bannerView.startAutoScroll();
  }

  private void hideBanner()
  {
    this.bannerView.setVisibility(View.GONE);
    this.bannerView.stopAutoScroll();
  }

  public void onResume()
  {
    super.onResume();
    if (this.bannerView != null)
      this.bannerView.startAutoScroll();
  }

  public void refreshContent()
  {
    // Fills the page from sealService getters rather than from a response: adapter items, header
    // seals, header colours, a cached banner background and ad banners.
    ArrayList itemList = this.sealService.getRecommendSeals();
    this.recommendAdapter.replaceItems(itemList);
    this.recommendAdapter.notifyDataSetChanged();

    ArrayList datas = this.sealService.getRecommendDynamicSeals();

    this.recommendHeader.setDatas(datas);
    long uin = LoginData.getInstance().getUin();
    this.recommendHeader.setFrameColor(this.sealService.getFrameColor(this, 
      uin));
    this.recommendHeader
      .setPressedColor(this.sealService.getPressedColor(this, uin));

    String bannerUrl = this.sealService.getBackground(this, uin);
    // The background is shown only from an already cached file; unlike loadBannerImage, nothing is
    // fetched here.
    if ((bannerUrl != null) && (!bannerUrl.equals(""))) {
      File file = ImageLoader.getInstance().resolveFile(bannerUrl);
      if ((file != null) && (file.exists())) {
        showBannerFromFile(file);
      }
    }
    this.sealService.getPressedColor(this, uin);
    this.recommendHeader.updateItems();

    ArrayList adList = this.sealService.getRecommendADBanners();
    // Ad urls are collected in list order. The banner is shown only when at least one ad exists;
    // otherwise it keeps its current visibility.
    if ((adList != null) && (adList.size() > 0)) {
      ArrayList urls = new ArrayList();
      for (Iterator iterator = adList.iterator(); iterator.hasNext(); ) { BusinessADBannerData bannerData = (BusinessADBannerData)iterator.next();
        urls.add(bannerData.imageUrl);
      }
      this.bannerView.setImageUrls(urls, this.bannerClickListener);
      this.adBannerList = adList;

      showBanner();
    }

    // Load-more stays off while cached content is shown.
    this.recommendListView.setLoadMoreEnabled(false);
  }

  private View createHeaderTitle(String text, int topPadding, int bottomPadding)
  {
    TextView title = new TextView(this);
    title.setText(text);
    // Left and right padding are fixed at 10dp, and the caller chooses top and bottom.
    int leftPadding = ViewUtils.dip2px(10.0F);
    title.setPadding(leftPadding, topPadding, leftPadding, bottomPadding);
    title.setTextColor(super.getResources().getColor(2131362112));
    title.setTypeface(null, 1);
    return title;
  }

  protected void onSealResult(QZoneResult result)
  {
    RecommendSealData data = null;
    // Only results whose what equals 1000900 are handled; a null result or any other code does
    // nothing.
    if (result != null)
      switch (result.what) {
      case 1000900:
        if (result.isSuccess())
        {
          data = (RecommendSealData)result.getData();
          // A success without data ends the refresh as failed, passes true to setLoadMoreComplete,
          // and reports the return code through showError.
          if (data == null) {
            this.recommendListView.setRefreshComplete(false);
            this.recommendListView.setLoadMoreComplete(true);
            QzoneSealBaseActivity.showError(result.getReturnCode());
            return;
          }

          // Page one is a full refresh, so banners, header seals, background, colours and hasMore
          // are all replaced.
          if (data.getPageNo() == 1) {
            List bannerList = data.getADBanners();
            if ((bannerList != null) && (bannerList.size() > 0)) {
              ArrayList urls = new ArrayList();
              for (Iterator iterator = bannerList.iterator(); iterator.hasNext(); ) { BusinessADBannerData bannerData = (BusinessADBannerData)iterator.next();
                urls.add(bannerData.imageUrl);
              }
              this.bannerView.setImageUrls(urls, this.bannerClickListener);
              this.adBannerList = bannerList;
              showBanner();
            }
            // The static list is replaced only on the first page-one success. A second
            // pull-to-refresh, for example, updates the header and banner but leaves the list
            // items as they were.
            if (!this.adapterFilled) {
              this.recommendAdapter.replaceItems(data.getStaticSeals());
              this.adapterFilled = true;
            }
            this.recommendHeader.setDatas(data.getDynamicSeals());
            // The background picture is loaded as the banner's image; null is ignored in
            // loadBannerImage.
            loadBannerImage(data.getBackground());
            this.recommendHeader.setFrameColor(data.getFrameColor());
            this.recommendHeader.setPressedColor(data.getPressedColor());
            this.recommendHeader.updateItems();
            this.recommendListView.setRefreshComplete(true);
            // A hasMore of 0 means no further pages; any other value keeps load-more available.
            if (data.getHasMore() == 0)
              this.recommendListView.setHasMore(false);
            else {
              this.recommendListView.setHasMore(true);
            }
          }
          else {
            // Later pages append their static seals. setLoadMoreComplete gets false when hasMore
            // is 0 and true otherwise.
            this.recommendAdapter.addItems(data.getStaticSeals());

            if (data.getHasMore() == 0)
              this.recommendListView.setLoadMoreComplete(false);
            else {
              this.recommendListView.setLoadMoreComplete(true);
            }
          }
          List hotSeals = data.getOffshelfSealIds();
          if (hotSeals != null) {
            Iterator iterator = hotSeals.iterator(); while (iterator.hasNext()) { int hotSealId = ((Integer)iterator.next()).intValue();
              // Integer.valueOf makes remove match by value; passing the raw int would remove by
              // position instead.
              this.sealIdList.remove(Integer.valueOf(hotSealId));
            }

          }

          // One notify covers both the replace path and the append path.
          this.recommendAdapter.notifyDataSetChanged();
          // The attach info becomes sealKey, which onGeoInfoResult sends with the next request.
          this.sealKey = data.getAttachInfo();
          // The cast assumes the host set through attachToCurrentActivity is a
          // QzoneSealSelectActivity.
          if (data.isShowRedPoint())
            ((QzoneSealSelectActivity)getHostActivity()).showBadge();
        }
        else
        {
          // On failure, page one falls back to refreshContent if no response has filled the
          // adapter yet. Either way the refresh or load-more is ended as failed and the return
          // code is shown in a toast.
          RecommendSealData recommendData = (RecommendSealData)result.getData();
          if ((recommendData.getPageNo() == 1) && (!this.adapterFilled))
            refreshContent();
          if (recommendData.getPageNo() == 1)
            this.recommendListView.setRefreshComplete(false);
          else {
            this.recommendListView.setLoadMoreComplete(false);
          }
          ToastUtil.showToast("获取签到信息失败(" + result.getReturnCode() + ")");
        }
        break;
      }
  }

  public long getSealId()
  {
    // Returns the id read by queryUserSealId in onCreate.
    return this.sealId;
  }
}
