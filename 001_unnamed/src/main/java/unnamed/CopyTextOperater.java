/*
 * Backs the copy action of a CellTextView text menu: the constructor keeps the text and the
 * listener whose activity supplies the clipboard, and onCopy puts that text on the clipboard and
 * shows a short success toast.
 */
package unnamed;

import android.content.Context;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.OnDetailFeedElementClickListener;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;

import mqq.app.MobileQQ;

/**
 * 复制文字CellTextView.OnTextOperater实现
 */
public class CopyTextOperater implements CellTextView.OnTextOperater
{
    final OnDetailFeedElementClickListener listener;
    final String text;

    public CopyTextOperater(OnDetailFeedElementClickListener listener, String text)
    {
        this.listener = listener;
        this.text = text;
        // 引用其他dex中的类，避免类被预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCopy()
    {
        try
        {
            // Uses the android.text ClipboardManager reached through the listener's activity; any
            // exception here, including one from a null activity, is caught and dropped, so no
            // toast appears.
            ClipboardManager clip = (ClipboardManager) listener.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(text);
            Toast.makeText(listener.activity, "复制成功", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onCancel()
    {
    }
}
