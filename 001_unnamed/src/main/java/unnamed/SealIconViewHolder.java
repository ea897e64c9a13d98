package unnamed;

import android.widget.TextView;

import com.syteria.signin.business.model.SealInfo;
import com.syteria.signin.ui.component.SealIcon;

/**
 * The views of one seal icon cell and the seal it shows; kept on the cell's tag, where the click
 * listener finds the seal.
 */
public class SealIconViewHolder {
    private SealIcon icon;
    private TextView textView;
    private SealInfo sealInfo;

    public static SealIcon getIcon(SealIconViewHolder holder) {
        return holder.icon;
    }

    public static SealIcon setIcon(SealIconViewHolder holder, SealIcon icon) {
        holder.icon = icon;
        return icon;
    }

    public static TextView getTextView(SealIconViewHolder holder) {
        return holder.textView;
    }

    public static TextView setTextView(SealIconViewHolder holder, TextView textView) {
        holder.textView = textView;
        return textView;
    }

    public static SealInfo getSealInfo(SealIconViewHolder holder) {
        return holder.sealInfo;
    }

    public static SealInfo setSealInfo(SealIconViewHolder holder, SealInfo sealInfo) {
        holder.sealInfo = sealInfo;
        return sealInfo;
    }
}
