/*
 * Forwards taps on text cells in a FeedDetailLikeInfo to that component's handler, as message 6
 * carrying the tapped cell's uin. Operate events are logged and declined.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.syteria.detail.ui.component.FeedDetailLikeInfo;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LikeInfoCellClickListener implements TextCellLayout.OnCellClickListener
{
    final FeedDetailLikeInfo likeInfo;

    public LikeInfoCellClickListener(FeedDetailLikeInfo likeInfo)
    {
        this.likeInfo = likeInfo;
    }

    @Override
    public void onCellClick(TextCell textCell, View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYRVUV9yxeYsHt6mDbNf3x6/oQl/cvTjng35lw//Hy7MqIJKda5t6Izxv11trCArh0LdxjXv1zsIuzQHWKX55niA=", 0);
        // Message.obtain reuses a pooled Message instead of allocating a new one.
        Message message = Message.obtain();
        message.what = 6;
        // The handler receives the uin of the exact cell that was tapped, taken from the TextCell
        // passed in.
        message.obj = textCell.getUin();
        FeedDetailLikeInfo.handlerOf(likeInfo).sendMessage(message);
    }

    @Override
    public boolean onCellOperate(View view, CellTextView.OnTextOperater textOperater)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYRVUV9yxeYsHt6mDbNf3x6/oQl/cvTjng35lw//Hy7MqAEYakH7atPnJU1SYAN99BDjHYw7j59Mtq9uHu1Z+I+eYvYhU2nejtQ==", 0);
        // Always returns false and performs no action.
        return false;
    }
}
