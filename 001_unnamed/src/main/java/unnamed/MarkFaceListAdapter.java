package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.face.service.QZoneFaceBitmapGenerator;
import com.syteria.face.ui.QzoneMarkFaceActivity;

import cooperation.qzone.model.FaceData;

import java.util.ArrayList;

/**
 * Rows of the face tagging screen, one per face found on the photo: the face cut out of the photo
 * (asked of the screen's face generator until it is there), the friend tagged on it or a
 * "tap to tag" hint, and a check mark when it is tagged.
 */
public class MarkFaceListAdapter extends BaseAdapter {
    /** Layout of one face row: check mark, face image, name. */
    private static final int ROW_LAYOUT = 2130903701;
    private static final int CHECK_ID = 2131233457;
    private static final int FACE_IMAGE_ID = 2131233458;
    private static final int NAME_ID = 2131233459;
    /** Placeholder shown until the face is cut out. */
    private static final int FACE_PLACEHOLDER = 2130839432;
    /** "Tap to tag a friend" hint. */
    private static final int UNTAGGED_TEXT = 2131561362;

    final QzoneMarkFaceActivity activity;
    private final LayoutInflater inflater;
    private ArrayList faceList = new ArrayList();

    /** The row's views and the face it shows, kept on the row's tag. */
    public static class ViewHolder {
        public CheckBox checkBox;
        public ImageView faceImage;
        public TextView nameText;
        public FaceData faceData;
    }

    public MarkFaceListAdapter(QzoneMarkFaceActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    /** Shows the given faces (the list itself is kept, so tagging changes show on refresh). */
    public void setFaceList(ArrayList faces) {
        this.faceList = faces != null ? faces : new ArrayList();
        notifyDataSetChanged();
    }

    public ArrayList getFaceList() {
        return this.faceList;
    }

    @Override
    public int getCount() {
        return this.faceList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.faceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(ROW_LAYOUT, parent, false);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(CHECK_ID);
            holder.faceImage = (ImageView) convertView.findViewById(FACE_IMAGE_ID);
            holder.nameText = (TextView) convertView.findViewById(NAME_ID);
            // The check mark only shows the state; a tap on the row opens the friend picker.
            holder.checkBox.setClickable(false);
            holder.checkBox.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FaceData face = (FaceData) this.faceList.get(position);
        holder.faceData = face;
        holder.checkBox.setChecked(QzoneMarkFaceActivity.checkFaceChecked(this.activity, face));
        if (face.faceBitmap != null) {
            QzoneMarkFaceActivity.showFaceBitmap(this.activity, holder.faceImage, face.faceBitmap);
        } else {
            holder.faceImage.setImageResource(FACE_PLACEHOLDER);
            QZoneFaceBitmapGenerator generator = QzoneMarkFaceActivity.getFaceGenerator(this.activity);
            if (generator != null) {
                generator.requestFace(face, this.activity);
            }
        }
        if (!TextUtils.isEmpty(face.targetNick)) {
            holder.nameText.setText(face.targetNick);
        } else {
            holder.nameText.setText(UNTAGGED_TEXT);
        }
        return convertView;
    }
}
