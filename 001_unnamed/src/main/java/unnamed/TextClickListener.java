package unnamed;

import android.content.Context;
import android.view.View;

import com.syteria.album.share.ui.adapter.QZoneSharePhotoListAdapter;
import com.syteria.common.activities.base.IntentFactory;

/**
 * A tap on the title of an upload group in the shared album's photo list. The title names who
 * uploaded the group and carries that user's uin as its tag; the user's home opens.
 */
public class TextClickListener implements View.OnClickListener {
    final QZoneSharePhotoListAdapter adapter;

    public TextClickListener(QZoneSharePhotoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v == null || !(v.getTag() instanceof Long)) {
            return;
        }
        long uin = ((Long) v.getTag()).longValue();
        if (uin <= 0) {
            return;
        }
        Context context = v.getContext();
        context.startActivity(IntentFactory.createUserHomeIntent(context, Long.valueOf(uin), 0));
    }
}
