package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.syteria.preview.PictureViewerFactory;
import com.syteria.widget.FlowLayout;

import java.util.ArrayList;

/**
 * Tap on one of a comment's pictures: opens the picture viewer on all the comment's pictures, at
 * the tapped one (the picture view's tag is its index).
 */
public class CommentPictureClickListener implements View.OnClickListener {
    final Context context;
    final FlowLayout flowLayout;
    final ArrayList pictures;

    public CommentPictureClickListener(Context context, ArrayList pictures) {
        this(context, null, pictures);
    }

    public CommentPictureClickListener(Context context, FlowLayout flowLayout, ArrayList pictures) {
        this.context = context;
        this.flowLayout = flowLayout;
        this.pictures = pictures;
    }

    @Override
    public void onClick(View v) {
        if (!(context instanceof Activity) || pictures == null || pictures.isEmpty()) {
            return;
        }
        int index = v.getTag() instanceof Integer ? ((Integer) v.getTag()).intValue() : 0;
        if (index < 0 || index >= pictures.size()) {
            index = 0;
        }
        PictureViewerFactory.showMultiPictureViewer((Activity) context, pictures, null, index);
    }
}
