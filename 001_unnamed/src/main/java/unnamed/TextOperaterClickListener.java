/*
 * Dialog click listener for a text-operation choice: item 0 triggers copy, and any other index
 * runs the optional confirmListener and then closes. The operater is used without a null check, so
 * it must be supplied.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.util.DialogUtils;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class TextOperaterClickListener implements DialogInterface.OnClickListener {

    final CellTextView.OnTextOperater operater;
    final DialogUtils.OnDelComfirm confirmListener;

    public TextOperaterClickListener(CellTextView.OnTextOperater operater, DialogUtils.OnDelComfirm confirmListener) {
        this.operater = operater;
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/Oo4GxMuQj4iH0KSwb93prjs75UgKK0gG6URU4/IXqASrIXnZLJ2+suDVVSVHmRr7iId92cGdPwZ/OAg9BRKVKFFJ2qsgUVUZeG6Y6CmjxT5tWlEmYfABSaxvvJ+Vq86NnewXsUTQKTD7Y55H/kzs3OYF/56CS+VI9x1mbngFvSpN6T0JQDZb0M=", 0);
        if (which == 0) {
            this.operater.onCopy();
        } else {
            if (this.confirmListener != null) {
                this.confirmListener.onConfirm();
            }
            this.operater.onClose();
        }
    }
}
