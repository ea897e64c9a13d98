/*
 * Inflates one face item view and binds a FaceData to it. The holder is stored as the root's tag
 * so that FaceDataAdapter can reuse it for recycled views.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.FaceData;
import com.syteria.widget.AsyncImageView;
import com.tencent.component.media.image.processor.OvalProcessor;

import mqq.app.MobileQQ;

class FaceViewHolder2 {
    private AsyncImageView avatarView;
    private TextView nameView;

    private FaceViewHolder2() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    static View inflateView(ViewGroup parent) {
        // Passing false builds the view with the parent's layout params but does not attach it;
        // the adapter view attaches it itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(2130904610, parent, false);
        FaceViewHolder2 holder = new FaceViewHolder2();
        root.setTag(holder);
        holder.nameView = (TextView) root.findViewById(2131303455);
        holder.avatarView = (AsyncImageView) root.findViewById(2131303454);
        holder.avatarView.setAsyncImageProcessor(new OvalProcessor());
        return root;
    }

    public void bindFace(FaceData faceData) {
        // A nickname of "0" or an empty one falls back to the uin, e.g. targetnick "0" with
        // targetuin 10001 shows "10001".
        if ("0".equals(faceData.targetnick) || TextUtils.isEmpty(faceData.targetnick)) {
            this.nameView.setText("" + faceData.targetuin);
        } else {
            this.nameView.setText(faceData.targetnick);
        }
        this.avatarView.setAsyncImage(faceData.faceUrl);
    }
}
