/*
 * Shows who liked a feed as one line of clickable name cells followed by a count phrase, inside a
 * frame view whose like region hides when there is nothing to show. setLikeList turns each User
 * into a coloured cell carrying that user's uin and puts separator cells between names. It then
 * appends a closing phrase and hands the whole cell list to a CellTextView, with cell clicks
 * routed to the listener made at construction.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout.OnCellClickListener;
import com.syteria.proxy.feedcomponent.model.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.LikeInfoCellClickListener;
import android.view.View;

public class FeedDetailLikeInfo extends FrameLayout
{
  private static final int MAXMUM_LIKE_REGION = 50;
  private CellTextView likeText;
  private LinearLayout likeLayout;
  private Handler handler;
  private OnCellClickListener cellClickListener = new LikeInfoCellClickListener(this);

  public static Handler handlerOf(FeedDetailLikeInfo paramFeedDetailLikeInfo)
  {
    return paramFeedDetailLikeInfo.handler;
  }

  public FeedDetailLikeInfo(Context paramContext, Handler handler)
  {
    super(paramContext);
    this.handler = handler;
    initView();
  }

  private void initView()
  {
    // Inflating with this view as parent attaches the layout directly, so the ids below are found
    // inside this frame.
    LayoutInflater.from(getContext()).inflate(2130904366, this);
    this.likeLayout = ((LinearLayout)findViewById(2131301901));
    this.likeText = ((CellTextView)findViewById(2131301903));
  }

  public void setLikeList(List<User> paramList, int likeCount)
  {
    // A null list, or a count of zero or less, hides the region whatever the other argument holds.
    if (paramList == null)
    {
      this.likeLayout.setVisibility(View.GONE);
      return;
    }
    if (likeCount <= 0)
    {
      this.likeLayout.setVisibility(View.GONE);
      return;
    }
    // Example: an empty list with likeCount 7 shows the plain text "7人觉得很赞", with no name cells
    // and no cell listener set here.
    if (paramList.size() <= 0)
    {
      // The total is already positive here. The layout is shown and only the count text is set.
      if (likeCount != 0)
      {
        this.likeLayout.setVisibility(View.VISIBLE);
        this.likeText.setPlainText((CharSequence)(likeCount + "人觉得很赞"));
        return;
      }
      this.likeLayout.setVisibility(View.GONE);
      return;
    }
    this.likeLayout.setVisibility(View.VISIBLE);
    ArrayList localArrayList = new ArrayList();
    // Only the first 50 likers are listed; the rest are dropped from the list
    if (paramList.size() > 50)
    {
      // The caller's list is shortened in place from its end, so after this call it holds at most
      // 50 users; the count comparison below then uses the trimmed size.
      for (int i = paramList.size(); i > 50; i--)
        paramList.remove(i - 1);
    }
    for (int j = 0; j < paramList.size(); j++)
    {
      User localUser = paramList.get(j);
      ColorTextCell localColorTextCell1 = new ColorTextCell(3);
      localColorTextCell1.setTextColor(getContext().getResources().getColor(2131427728));
      // An empty or null nickname falls back to the numeric uin as the shown name.
      if (TextUtils.isEmpty(localUser.nickName))
        localColorTextCell1.text = String.valueOf(localUser.uin);
      else
        localColorTextCell1.text = localUser.nickName;
      localColorTextCell1.setUin(localUser.uin);
      localArrayList.add(localColorTextCell1);
      ColorTextCell localColorTextCell2 = new ColorTextCell();
      // The separator is dropped after the last name, so n names get n-1 comma cells.
      if (j >= paramList.size() - 1)
        break;
      localColorTextCell2.setTextColor(getContext().getResources().getColor(2131427405));
      localColorTextCell2.text = "，";
      localArrayList.add(localColorTextCell2);
    }
    ColorTextCell localColorTextCell3 = new ColorTextCell();
    localColorTextCell3.setTextColor(getContext().getResources().getColor(2131427405));
    // Example: 80 users with likeCount 120 list 50 names and then "等120人觉得很赞"; 3 users with
    // likeCount 3 end with just "觉得很赞".
    if (likeCount > paramList.size())
      localColorTextCell3.text = "等" + likeCount + "人觉得很赞";
    else
      localColorTextCell3.text = "觉得很赞";
    localArrayList.add(localColorTextCell3);
    this.likeText.setText(localArrayList);
    // Cells become clickable only on this path; the count-only path above sets plain text.
    this.likeText.setCellClickable(true);
    this.likeText.setOnCellClickListener(this.cellClickListener);
  }
}
