/*
 * A feed block that recommends users to follow. It shows a line of clickable user names with a
 * highlighted remark after them, and a follow button. setData fills it only when isAttrBit3 is
 * true. It tags the button with the feed position and sets the button label from hasExtra,
 * replaced by a third label when btnType is 2. Name and button clicks go to listener objects built
 * here with this view as their owner.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.CellFeedCommInfo;
import com.syteria.proxy.feedcomponent.model.CellRecommAction;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.CellTextView.OnCellClickListener;
import com.syteria.widget.textwidget.ColorTextCell;

import java.util.ArrayList;

import unnamed.FollowCellClickListener;
import unnamed.FollowClickListener2;

public class FeedActionFollow extends BaseFeedContent implements View.OnClickListener
{
  /**
   * Both labels are loaded from resources in the constructor and are public fields.
   */
  public String TextFollow;
  public String TextFollowed;
  private CellTextView.OnCellClickListener cellClickListener2 = new FollowCellClickListener(this);
  private CellTextView contentView;
  private Context context;
  private View followBtnView;
  public TextView followTextView;
  private int normalTextColor;
  private int textHighlightColor;

  public FeedActionFollow(Context context, AttributeSet paramAttributeSet)
  {
    super(context, paramAttributeSet);
    this.context = context;
    this.TextFollow = this.context.getResources().getString(2131495251);
    this.TextFollowed = this.context.getResources().getString(2131495252);
    LayoutInflater.from(context).inflate(2130903886, this);
    this.normalTextColor = getResources().getColor(2131362051);
    this.textHighlightColor = getResources().getColor(2131361852);
    this.contentView = ((CellTextView)findViewById(2131299653));
    this.followBtnView = findViewById(2131299654);
    this.followTextView = ((TextView)findViewById(2131299655));
    this.followBtnView.setOnClickListener(new FollowClickListener2(this));
  }

  @Override
  protected int getDisplayMode()
  {
    return 0;
  }

  @Override
  protected int getPhotoCount()
  {
    return 0;
  }

  @Override
  public void onClick(View view)
  {
  }

  public void setData(int paramInt, CellRecommAction paramCellRecommAction, CellFeedCommInfo paramCellFeedCommInfo)
  {
    if (!paramCellFeedCommInfo.isAttrBit3())
      return;
    this.used = true;
    // The feed position is stored on the button as an Integer tag.
    this.followBtnView.setTag(Integer.valueOf(paramInt));
    this.followTextView.setText(paramCellFeedCommInfo.hasExtra ? 2131495252 : 2131495251);
    // This overrides the label chosen from hasExtra just above.
    if (paramCellRecommAction.btnType == 2)
      this.followTextView.setText(2131495253);
    // One cell per user, showing the nickname or, when that is empty, the uin, and carrying the
    // uin. Cells are separated by "、" and the last one ends with a newline. For example, users
    // with nickname "x" and with uin 42 and no nickname give "x、" and "42\n".
    if ((paramCellRecommAction.users != null) && (paramCellRecommAction.users.size() > 0))
    {
      ArrayList localArrayList = new ArrayList();
      for (int j = 0; j < paramCellRecommAction.users.size(); j++)
      {
        User localUser = (User)paramCellRecommAction.users.get(j);
        ColorTextCell localColorTextCell3 = new ColorTextCell(3);
        localColorTextCell3.setTextColor(this.normalTextColor);
        if (!TextUtils.isEmpty(localUser.nickName))
          localColorTextCell3.text = localUser.nickName;
        else
          localColorTextCell3.text = String.valueOf(localUser.uin);
        localColorTextCell3.setUin(localUser.uin);
        if (j < paramCellRecommAction.users.size() - 1)
          localColorTextCell3.text = localColorTextCell3.text + "、";
        else
          localColorTextCell3.text = localColorTextCell3.text + "\n";
        localArrayList.add(localColorTextCell3);
      }
      ColorTextCell localColorTextCell1 = new ColorTextCell();
      localColorTextCell1.setTextColor(this.textHighlightColor);
      // The remark cell is added only when the remark is non-empty. It follows the newline, so it
      // starts on its own line.
      if (!TextUtils.isEmpty(paramCellRecommAction.remark))
      {
        localColorTextCell1.text = paramCellRecommAction.remark;
        localArrayList.add(localColorTextCell1);
      }
      this.contentView.setText(localArrayList);
      this.contentView.setCellClickable(true);
      this.contentView.setOnCellClickListener(this.cellClickListener2);
      showView(this.contentView);
    }
    else
    {
      // With no users, the whole content view is hidden, remark included.
      hideView(this.contentView);
    }
  }
}
