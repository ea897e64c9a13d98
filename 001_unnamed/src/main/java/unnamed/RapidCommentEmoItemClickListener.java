/*
 * Handles taps in an emoji grid page. The last cell calls the callback's onDelete. Any other cell
 * is turned into a global emoji index and sent as a SystemEmoticonInfo of type 1.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.emoticonview.SystemEmoticonInfo;
import com.tencent.mobileqq.text.EmotcationConstants;

import mqq.app.MobileQQ;

class RapidCommentEmoItemClickListener
        implements android.widget.AdapterView.OnItemClickListener
{
    RapidCommentEmoItemClickListener(RapidCommentPagerAdapter rapidcommentpageradapter, int i)
    {
        adapter = rapidcommentpageradapter;
        pageIndex = i;
        // references a class from another dex so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // the last cell of a page is the delete button
        if (i == adapter.pageSize - 1)
        {
            if (adapter.callback != null)
                adapter.callback.onDelete();
        } else
        {
            // pageIndex is 1-based and each page holds pageSize - 1 emoji. For example, with
            // pageSize 21, position 5 on page 2 gives 1*20+5 = 25.
            i = (pageIndex - 1) * (adapter.pageSize - 1) + i;
            // Cells past the last emoji on the final page do nothing, and so does any tap when
            // there is no callback.
            if (i < EmotcationConstants.EMOTICON_COUNT && adapter.callback != null)
            {
                SystemEmoticonInfo systememoticoninfo = new SystemEmoticonInfo();
                systememoticoninfo.code = SystemEmoticonInfo.emoticonCodes[i];
                systememoticoninfo.type = 1;
                adapter.callback.send(systememoticoninfo);
            }
        }
    }

    final int pageIndex;

    final RapidCommentPagerAdapter adapter;
}
