package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.widget.AsyncImageView;
import com.syteria.widget.PercentProgressBar;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.mobileqq.widget.ShaderAnimLayout;

/**
 * The views of one row of the publish queue: title, thumbnail, size, progress, state and the
 * slide-out delete button.
 */
public class QueueItemHolder {
    public RelativeLayout rootLayout;
    public LinearLayout contentLayout;
    public CellTextView titleView;
    public TextView sizeText;
    public AsyncImageView thumbView;
    public PercentProgressBar progressBar;
    public ImageView stateIcon;
    public TextView detailText;
    public ShaderAnimLayout slideLayout;
    public Button deleteButton;
}
