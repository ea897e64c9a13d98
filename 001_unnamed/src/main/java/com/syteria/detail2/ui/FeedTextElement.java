/*
 * Base element for a feed's rich text. It keeps a text string, creates a CellTextView the first
 * time it is needed, styles it and shows whatever getText returns. Subclasses change getText,
 * hasContent, configureTextView or getView to show titles, summaries or remarks. Taps on text
 * cells go through TextCellClickListener to onCellClick, which turns them into events passed to
 * dispatchEvent. Tapped links are also reported.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.common.account.LoginData;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.ViewUtils;
import com.syteria.widget.util.DialogUtils;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.QZoneClickReport;


public class FeedTextElement extends AbstractFeedElement
{
  /**
   * The field starts as an empty string, so the base getText returns "" rather than null before
   * setText is called.
   */
  protected String text = "";
  protected CellTextView cellTextView;

  public FeedTextElement(Context context)
  {
    super(context);
  }

  /** type is the element's view type (see getViewType). */
  public FeedTextElement(Context context, int type)
  {
    super(context, type);
  }

  protected String getText()
  {
    return this.text;
  }

  public void setText(String text)
  {
    // Passing null stores null. getView treats that as empty text and hides the view.
    if ((this.text == null) || (!this.text.equals(text)))
      this.text = text;
  }

  /**
   * Taps on the cells of the text: a user name opens that user's home (event 100 with the uin), a
   * link opens its url (event 101 with the url and its post data). Long presses are not handled.
   */
  static class TextCellClickListener implements com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout.OnCellClickListener
  {
    final FeedTextElement element;

    TextCellClickListener(FeedTextElement element)
    {
      this.element = element;
    }

    @Override
    public void onCellClick(TextCell cell, View view)
    {
      this.element.onCellClick(cell, view);
    }

    @Override
    public boolean onCellOperate(View view, CellTextView.OnTextOperater operater)
    {
      return false;
    }
  }

  /**
   * This runs on every getView that has text, so each bind installs a new cell listener.
   * Subclasses call super first and then replace individual settings.
   */
  protected void configureTextView()
  {
    this.cellTextView.setTextSize(BaseApplication.getContext().getResources().getDimensionPixelSize(2131494101));
    this.cellTextView.setTextColor(BaseApplication.getContext().getResources().getColor(2131427736));
    this.cellTextView.setLongclickable(true);
    this.cellTextView.setLineSpace(ViewUtils.dipToPx(4.0F));
    this.cellTextView.setOnCellClickListener(new TextCellClickListener(this));
  }

  @Override
  public View getView() {
    // The view is hidden if it exists. If it was never built, the null field is returned as is.
    if (!hasContent()) {
      if (this.cellTextView != null) {
        this.cellTextView.setVisibility(View.GONE);
      }
      return this.cellTextView;
    }
    if (this.cellTextView == null) {
      this.cellTextView = new CellTextView(this.context);
    }
    String str = getText();
    // Empty or null text hides the view and skips styling and setText.
    if (TextUtils.isEmpty(str)) {
      this.cellTextView.setVisibility(View.GONE);
      return this.cellTextView;
    }

    configureTextView();
    this.cellTextView.setVisibility(View.VISIBLE);
    this.cellTextView.setText((CharSequence) str);
    return this.cellTextView;
  }

  public void onCellClick(TextCell paramTextCell, View paramView)
  {
    // A null cell means the tap hit no cell. Only a summary whose actionType is 20 then sends
    // event 109, with no arguments.
    if (paramTextCell == null) {
      if (this.feedData.getCellSummary().actionType == 20) {
        dispatchEvent(this, 109, new Object[0]);
      }
    }
    else {
      // The uin is checked first, so a cell with both a uin and a URL sends only event 100. Only
      // the URL case is reported.
      if (paramTextCell.getUin() != null) {
        dispatchEvent(this, 100, new Object[] { paramTextCell.getUin() });
      }
      else if (!TextUtils.isEmpty(paramTextCell.getUrl())) {
        dispatchEvent(this, 101, new Object[] { paramTextCell.getUrl(), paramTextCell.getPost() });
        reportClick(this.feedData);
      }
    }
  }

  public static void reportClick(BusinessFeedData paramBusinessFeedData)
  {
    // If the data is null or the feed cannot be reported, both reports are skipped.
    // getFeedCommInfo is expected to be non-null.
    if ((paramBusinessFeedData == null) || (!paramBusinessFeedData.getFeedCommInfo().canReport()))
      return;
    String str = paramBusinessFeedData.getOperationInfo().qbossTrace;
    // Two reports are sent: a ClickReport with the codes 302, 16, 1, then a ReportInfo with the
    // logged-in uin, action "28" and subaction "1". The feed's qbossTrace is its report key.
    ClickReport.report(0, "", new int[] { 302, 16, 1 });

     QZoneClickReport.ReportInfo localReportInfo = new QZoneClickReport.ReportInfo();
    localReportInfo.uin = LoginData.getInstance().getUin();
    localReportInfo.actionType = "28";
    localReportInfo.subactionType = "1";
    localReportInfo.reportKey = str;
    ClickReport.report(localReportInfo);
  }

  /**
   * The text menu is shown for the given operater, and the method always returns true.
   */
  public boolean showOperaterDialog(View paramView, CellTextView.OnTextOperater paramOnTextOperater)
  {
    DialogUtils.showTextMenu(this.context, paramOnTextOperater);
    return true;
  }

  @Override
  public ViewGroup.LayoutParams getLayoutParams()
  {
    return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public boolean hasContent()
  {
    // The base only needs feed data. Empty text is checked later in getView, which then hides the
    // view.
    return this.feedData != null;
  }
}
