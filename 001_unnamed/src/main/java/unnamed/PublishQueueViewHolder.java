/*
 * Holds the child views of one publish-queue row, so PublishQueueAdapter looks them up once per
 * inflated row and reuses them when the row is recycled. The fields are package-private and filled
 * by the adapter right after construction.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.PercentProgressBar;
import com.tencent.mobileqq.widget.ShaderAnimLayout;

import mqq.app.MobileQQ;

public class PublishQueueViewHolder {
    ImageView videoIcon;
    TextView imageCountText;
    TextView statusText;
    CellTextView titleText;
    AsyncImageView thumbnailImage;
    Button deleteButton;
    PercentProgressBar uploadProgressBar;
    ProgressBar loadingBar;
    RelativeLayout rootLayout;
    LinearLayout statusLayout;
    ShaderAnimLayout animLayout;

    /**
     * No fields are set here. The body only resolves the MobileQQ class when sForceLoadMobileQQ is
     * set.
     */
    PublishQueueViewHolder() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
