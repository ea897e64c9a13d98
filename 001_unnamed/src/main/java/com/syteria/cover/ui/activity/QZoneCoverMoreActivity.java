/*
 * Shows one category's covers as three-column rows in a pull-to-refresh list, with an optional
 * banner and description header and paging. The intent supplies the category, current cover, first
 * page and paging state. Those covers are built into pendingRows, which the adapter holds as the
 * same list object, so each rebuild is followed by notifyDataSetChanged. onCreate reads the intent
 * before building views, because the header and adapter use those fields, and then requests the
 * full list. Replies reach onHandleMessage, which replaces or appends rows, takes the new
 * attachInfo and hasMore, and clears the flag that keeps the scroll listener from asking twice.
 */
package com.syteria.cover.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.config.BaseConfig;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.business.model.CoverCaregoryCacheData.CoverItemCache;
import com.syteria.cover.business.model.GetCoverListResponse;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.util.ToastUtil;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.QZonePullToRefreshListView;

import cooperation.qzone.model.CoverCacheData;

import java.util.ArrayList;
import java.util.List;

import unnamed.CoverItemClickHandler;
import unnamed.CoverRefreshListener;
import android.view.View;
import android.app.Activity;

public class QZoneCoverMoreActivity extends CustomListViewActivity
{
  public static final String KEY_CURRENT_COVER = "CurrentCover";
  public static final String KEY_COVER_LIST = "CoverList";
  public static final String KEY_CATEGORY_NAME = "CategoryName";
  public static final String KEY_CATEGORY_TYPE = "CategoryType";
  public static final String KEY_COVERCATE_TYPE = "cover_cate_type";
  public static final String KEY_ATTACHINFO = "attachinfo";
  public static final String KEY_HASMORE = "hasMore";
  public static final String DEFAULT_TITLE = "背景列表";
  public static final String KEY_BANNER_URL = "BannerImageUrl";
  public static final String KEY_COVER_CATE_DESCRIPTION = "CoverCateDescription";
  private String categoryName = "";
  private String categoryType;
  private String bannerUrl;
  private String coverCateDescription;
  private String attachInfo;
  private boolean hasMore;
  private int coverCateType;
  private CoverCacheData currentCover;
  private QZoneCoverService coverService;
  /**
   * Rows of three cover items, shared with the adapter. buildRows only clears and refills this
   * list and never replaces it, so the adapter always sees the current rows.
   */
  private ArrayList pendingRows = new ArrayList();
  public int fromSource = 1;
  public int setSource = 0;
  private boolean needCheckVip = false;
  /**
   * True from doGetMore2 until the next reply is handled; the scroll listener asks for no page
   * while it is set.
   */
  private boolean loadingMore = false;

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.coverService = QZoneBusinessService.getInstance().getCoverService();
    initFromIntent();
    initView();
    doRefresh2();
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // For this request code, a cancel that carries data records whether VIP status must be
    // rechecked on the next successful reply. An OK result is passed on to this activity's caller,
    // and then the activity closes.
    if (requestCode == 90331)
    {
      if ((resultCode == Activity.RESULT_CANCELED) && (data != null))
        this.needCheckVip = data.getBooleanExtra("key_qzone_vip_open_back_need_check_vipinfo", false);
      if (resultCode == Activity.RESULT_OK)
      {
        setResult(Activity.RESULT_OK);
        finish();
      }
    }
  }

  private void initFromIntent()
  {
    Intent intent = getIntent();
    if (intent != null)
    {
      this.currentCover = ((CoverCacheData)intent.getParcelableExtra("CurrentCover"));
      this.categoryName = intent.getStringExtra("CategoryName");
      this.categoryType = intent.getStringExtra("CategoryType");
      this.attachInfo = intent.getStringExtra("attachinfo");
      this.hasMore = intent.getBooleanExtra("hasMore", false);
      // Missing extras default to category type 1, source 1, set source 0 and no further pages.
      this.coverCateType = intent.getIntExtra("cover_cate_type", 1);
      this.fromSource = intent.getIntExtra("key_from", 1);
      this.setSource = intent.getIntExtra("set_source", 0);
      this.bannerUrl = intent.getStringExtra("BannerImageUrl");
      this.coverCateDescription = intent.getStringExtra("CoverCateDescription");
      // An absent or empty name falls back to the same text as DEFAULT_TITLE.
      if (TextUtils.isEmpty(this.categoryName))
        this.categoryName = "背景列表";
      ArrayList localArrayList = intent.getParcelableArrayListExtra("CoverList");
      // Built with append false, so the intent's covers become the first rows; a missing or empty
      // list leaves no rows.
      buildRows(localArrayList, false);
    }
  }

  private void initView()
  {
    setContentView(2130903860);
    setTitle(this.categoryName);
    initListView();
  }

  private void initListView()
  {
    this.listView = ((QZonePullToRefreshListView)findViewById(2131299389));
    ((ListView)this.listView.getRefreshableView()).setDescendantFocusability(393216);
    LinearLayout localLinearLayout = (LinearLayout)getLayoutInflater().inflate(2130904049, null);
    AsyncImageView localAsyncImageView = (AsyncImageView)localLinearLayout.findViewById(2131300207);
    TextView localTextView = (TextView)localLinearLayout.findViewById(2131300208);
    if (!TextUtils.isEmpty(this.bannerUrl))
    {
      localAsyncImageView.setVisibility(View.VISIBLE);
      int i = BaseConfig.getScreenWidth();
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)localAsyncImageView.getLayoutParams();
      localLayoutParams.width = i;
      // Example: a 1080 px wide screen gives a 1080 by 405 px banner, a fixed 8:3 ratio.
      localLayoutParams.height = ((int)(i * 3.0F / 8.0F));
      localAsyncImageView.setAsyncImage(this.bannerUrl);
      localAsyncImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    else
    {
      // Banner and description use GONE when empty, so the header keeps no space for them.
      localAsyncImageView.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(this.coverCateDescription))
    {
      localTextView.setText(this.coverCateDescription);
      localTextView.setVisibility(View.VISIBLE);
    }
    else
    {
      localTextView.setVisibility(View.GONE);
    }
    ((ListView)this.listView.getRefreshableView()).addHeaderView(localLinearLayout);
    // The adapter receives pendingRows and the current VIP state, and onHandleMessage refreshes
    // both after each successful reply.
    this.adapter = new QZoneCoverListMoreAdapter(this, this.listView);
    ((QZoneCoverListMoreAdapter)this.adapter).setOnCoverItemClickListener(new CoverItemClickHandler(this));
    ((QZoneCoverListMoreAdapter)this.adapter).setCornerScale(density);
    ((QZoneCoverListMoreAdapter)this.adapter).setVipEnabled(LoginData.getInstance().isVip());
    ((QZoneCoverListMoreAdapter)this.adapter).setCurrentCover(this.currentCover);
    ((QZoneCoverListMoreAdapter)this.adapter).setCoverList(this.pendingRows);
    this.listView.setOnRefreshListener(new CoverRefreshListener(this));
    this.listView.setOnScrollListener(new CoverScrollListener(this));
    createFooterDefault();
    ((ListView)this.listView.getRefreshableView()).setAdapter(this.adapter);
    this.listView.setSupportPullUp(true);
    // Sets the footer from the hasMore read from the intent, before any reply arrives.
    updateLoadState();
  }

  /**
   * Turns rows back into a flat list in order, dropping null slots and null or empty rows. Rows
   * [a,b,c] and [d,null,null] give [a,b,c,d].
   */
  private List flattenRows(ArrayList paramArrayList)
  {
    ArrayList localArrayList = new ArrayList();
    for (int i = 0; i < paramArrayList.size(); i++)
    {
      CoverCaregoryCacheData.CoverItemCache[] row = (CoverCaregoryCacheData.CoverItemCache[])paramArrayList.get(i);
      if ((row != null) && (row.length > 0))
        for (int j = 0; j < row.length; j++)
          if (row[j] != null)
            localArrayList.add(row[j]);
    }
    return localArrayList;
  }

  // Groups the covers into rows of three; when appending, the existing rows are merged back in first.
  private void buildRows(List paramList, boolean append)
  {
    // A null or empty page returns at once, so even a replacing call keeps the old rows.
    if ((paramList == null) || (paramList.size() == 0))
      return;
    if (!append)
      this.pendingRows.clear();
    else if ((this.pendingRows != null) && (this.pendingRows.size() > 0))
    {
      // The old covers are inserted at the front of the incoming list itself, which changes the
      // caller's list. Rows are then rebuilt from the start, leaving no gap after the old partial
      // row.
      paramList.addAll(0, flattenRows(this.pendingRows));
      this.pendingRows.clear();
    }
    // Example: seven covers a to g give rows [a,b,c], [d,e,f] and [g,null,null]. A row is pushed
    // only when the next cover finds it full, and the last row, full or partial, is pushed after
    // the loop.
    int i = 0;
    CoverCaregoryCacheData.CoverItemCache[] row = new CoverCaregoryCacheData.CoverItemCache[3];
    for (int j = 0; j < paramList.size(); j++)
    {
      CoverCaregoryCacheData.CoverItemCache localCoverItemCache = (CoverCaregoryCacheData.CoverItemCache)paramList.get(j);
      // The first cover skips the full-row check, because i is 0 there and 0 % 3 == 0 would push
      // an empty row.
      if (j == 0)
        row[(i++)] = localCoverItemCache;
      else
      {
        if (i % 3 == 0)
        {
          this.pendingRows.add(row);
          row = new CoverCaregoryCacheData.CoverItemCache[3];
          i = 0;
        }
        row[(i++)] = localCoverItemCache;
      }
    }
    if (row != null)
      this.pendingRows.add(row);
  }

  @Override
  protected void onHandleMessage(Message paramMessage)
  {
    super.onHandleMessage(paramMessage);
    QZoneResult localQZoneResult = QZoneResult.unpack(paramMessage);
    switch (paramMessage.what)
    {
    case 1000017:
      if (localQZoneResult != null)
      {
        if (localQZoneResult.isSuccess())
        {
          // needCheckVip, set in onActivityResult, is consumed by the first successful reply, and
          // a toast shows if the account still isn't VIP.
          if (this.needCheckVip)
          {
            this.needCheckVip = false;
            if (!LoginData.getInstance().isVip())
              showToast(2131495136);
          }
          ArrayList localArrayList1 = ((GetCoverListResponse)localQZoneResult.getData()).categoryList;
          CoverCaregoryCacheData category = null;
          // The reply lists categories, and the first one whose categoryType, as text, equals this
          // screen's categoryType is used.
          if ((localArrayList1 != null) && (localArrayList1.size() > 0))
            for (int i = 0; i < localArrayList1.size(); i++)
            {
              CoverCaregoryCacheData localCoverCaregoryCacheData = (CoverCaregoryCacheData)localArrayList1.get(i);
              if (String.valueOf(localCoverCaregoryCacheData.categoryType).equals(this.categoryType))
              {
                category = (CoverCaregoryCacheData)localArrayList1.get(i);
                break;
              }
            }
          // No matching category: the list itself is left as it is.
          if (category != null)
          {
          // attachInfo from this reply is what doGetMore2 sends for the next page; hasMore drives
          // the footer and the scroll listener.
          this.attachInfo = category.attachInfo;
          this.hasMore = category.hasMore;
          // A reply whose message is "get_more" appends to the current rows, and any other message
          // replaces them.
          boolean append = localQZoneResult.getMessage().equals("get_more");
          ArrayList localArrayList2 = category.items;
          buildRows(localArrayList2, append);
          ((QZoneCoverListMoreAdapter)this.adapter).setCoverList(this.pendingRows);
          ((QZoneCoverListMoreAdapter)this.adapter).setVipEnabled(LoginData.getInstance().isVip());
          this.adapter.notifyDataSetChanged();
          }
        }
        else if (!TextUtils.isEmpty(localQZoneResult.getMessage()))
        {
          ToastUtil.showToast(localQZoneResult.getMessage());
        }
      }
      // Runs for success, failure and a null result alike, so a failed page request still clears
      // loadingMore and ends the refresh indicator.
      this.loadingMore = false;
      updateLoadState();
      hideProgress();
      this.listView.onRefreshSuccess("");
      onRefreshComplete();
      break;
    }
  }

  @Override
  public void doRefresh2()
  {
    super.doRefresh2();
    // The reply arrives on this activity's handler and is processed in onHandleMessage.
    this.coverService.getCoverList(getHandler(), this.categoryType);
  }

  @Override
  public void doGetMore2()
  {
    super.doGetMore2();
    // Set before the request so the scroll listener does not ask for the same page while this one
    // is pending.
    this.loadingMore = true;
    this.coverService.getCoverListByTab(getHandler(), this.attachInfo, this.categoryType);
  }

  /**
   * The list came to rest at its end while the server reports more covers: the next page is asked
   * for, as a pull up would.
   */
  static class CoverScrollListener implements android.widget.AbsListView.OnScrollListener
  {
    final QZoneCoverMoreActivity activity;

    CoverScrollListener(QZoneCoverMoreActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(android.widget.AbsListView view, int scrollState)
    {
      // getCount includes header views, so this fires only when the last entry of the whole list
      // is visible and scrolling has stopped.
      if ((scrollState == SCROLL_STATE_IDLE) && (this.activity.hasMore) && (!this.activity.loadingMore) && (view.getCount() > 0)
          && (view.getLastVisiblePosition() >= view.getCount() - 1))
        this.activity.doGetMore2();
    }

    @Override
    public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }
  }

  /**
   * Called at setup and after every reply, so the footer tracks the latest hasMore.
   */
  private void updateLoadState()
  {
    // Footer state 5 is used while the server reports more covers, and 4 otherwise.
    if (this.hasMore)
      setFooterState(5);
    else
      setFooterState(4);
  }
}
