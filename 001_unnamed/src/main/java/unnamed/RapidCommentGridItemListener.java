/*
 * Item-click handler for one page of the emoticon grid. It turns a cell position on its page into
 * a global emoticon index and reports either the matching system emoticon or a delete to the
 * adapter's callback.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.RapidCommentEmoView;
import com.tencent.mobileqq.emoticonview.SystemEmoticonInfo;
import com.tencent.mobileqq.text.EmotcationConstants;

import mqq.app.MobileQQ;

public class RapidCommentGridItemListener
  implements AdapterView.OnItemClickListener
{
  final RapidCommentEmoView.EmoPagerAdapter grid;
  final int page;
  
  public RapidCommentGridItemListener(RapidCommentEmoView.EmoPagerAdapter grid, int page)
  {
    this.grid = grid;
    this.page = page;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The last cell of each page is the delete key
    if (position == RapidCommentEmoView.EmoPagerAdapter.getPageSize(this.grid) - 1)
    {
      if (RapidCommentEmoView.EmoPagerAdapter.getCallback(this.grid) != null) {
        RapidCommentEmoView.EmoPagerAdapter.getCallback(this.grid).onDelete();
      }
      return;
    }
    // Each page holds pageSize-1 emoticons plus the delete cell, and pages count from 1. For
    // example, with a page size of 21, page 2 and position 3 give (2-1)*20+3 = 23.
    position = (this.page - 1) * (RapidCommentEmoView.EmoPagerAdapter.getPageSize(this.grid) - 1) + position;
    // Indices at or beyond SYS_EMOTICON_COUNT are ignored, and nothing is sent when no callback is
    // set.
    if ((position < EmotcationConstants.SYS_EMOTICON_COUNT) && (RapidCommentEmoView.EmoPagerAdapter.getCallback(this.grid) != null))
    {
      SystemEmoticonInfo info = new SystemEmoticonInfo();
      info.code = SystemEmoticonInfo.SYSTEM_CODES[position];
      info.type = 1;
      RapidCommentEmoView.EmoPagerAdapter.getCallback(this.grid).onEmoticonClick(info);
    }
  }
}
