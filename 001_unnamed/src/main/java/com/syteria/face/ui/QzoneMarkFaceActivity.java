/*
 * Lets the user attach a friend to each face found in one photo, then returns the faces that carry
 * a friend. onCreate loads the face list and photo URLs from saved state or from the launching
 * intent, seeds checkedMap with faces that are already tagged, and builds the list, whose adapter
 * and listeners reach back in through the public static accessors. The face stored as pendingFace
 * is filled in by onActivityResult when the member picker returns. checkSelection and
 * finishSelection expose the checks and the result step. Face crops come from a generator built
 * lazily on the largest cached copy of the photo, and onDestroy recycles every bitmap the activity
 * holds.
 */
package com.syteria.face.ui;

import NS_MOBILE_FEEDS.FACE_CONFIRM_TYPE;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.face.service.QZoneFaceBitmapGenerator;
import com.syteria.friend.business.model.Friend;
import com.syteria.util.QZLog;
import com.syteria.util.image.ImageUtil;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.model.FaceData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.MarkFaceImageUpdater;
import unnamed.MarkFaceBitmapRefresher;
import unnamed.MarkFaceItemClickListener;
import unnamed.MarkFaceLeftButtonListener;
import unnamed.MarkFaceListAdapter;
import unnamed.MarkFaceRightButtonListener;
import android.app.Activity;

public class QzoneMarkFaceActivity
        extends QZoneTitleBarActivity
        implements QZoneFaceBitmapGenerator.QZoneFaceBitmapListener {
    /**
     * mark_face_data carries the result, mark_face_list is the input list, mark_face_list_all is
     * read by findOtherFace, the three URL keys locate the cached photo, and mark_face_chkmap is
     * used only in saved state.
     */
    public static final String EXTRA_FACE_DATA = "mark_face_data";
    public static final String EXTRA_FACE_LIST = "mark_face_list";
    public static final String EXTRA_FACE_LIST_ALL = "mark_face_list_all";
    private static final int PLACEHOLDER_ICON = 2130841195;
    public static final String EXTRA_PHOTO_URL_MID = "mark_face_photo_url_mid";
    public static final String EXTRA_PHOTO_URL_BIG = "mark_face_photo_url_big";
    public static final String EXTRA_PHOTO_URL_SMALL = "mark_face_photo_url_small";
    public static final String EXTRA_FACE_CHKMAP = "mark_face_chkmap";
    private static final String TAG = QzoneMarkFaceActivity.class
            .getName();
    private MarkFaceListAdapter faceAdapter;
    /**
     * Working list of faces. initViews hands it to the adapter, while updateConfirmState,
     * validateSelection and finishWithResult read the adapter's list.
     */
    private ArrayList faceList = new ArrayList();
    /**
     * Built on first request by createFaceGenerator and released in onDestroy.
     */
    private QZoneFaceBitmapGenerator faceGenerator;
    /**
     * Decoded photo that backs the generator; this activity recycles it in onDestroy.
     */
    private Bitmap sourceBitmap;
    private QZonePullToRefreshListView faceListView;
    private TextView tipView;
    /**
     * Face that the next member-picker result is written into; across recreation it is saved as
     * its index in faceList.
     */
    private FaceData pendingFace;
    /**
     * Maps a buildFaceKey string to Boolean; only true values are ever put, so a missing key means
     * unchecked.
     */
    private HashMap checkedMap = new HashMap();
    private String bigPhotoUrl;
    private String midPhotoUrl;
    private String smallPhotoUrl;

    // Accessors used by the listener and adapter classes outside this package.
    public static QZoneFaceBitmapGenerator getFaceGenerator(QzoneMarkFaceActivity activity) {
        // May return null when no cached copy of the photo exists or it cannot be decoded.
        return activity.createFaceGenerator();
    }

    public static QZonePullToRefreshListView getFaceListView(QzoneMarkFaceActivity activity) {
        return activity.faceListView;
    }

    /**
     * Returns the face it was given, so a caller can set and use it in one expression.
     */
    public static FaceData setPendingFace(QzoneMarkFaceActivity activity, FaceData face) {
        activity.pendingFace = face;
        return face;
    }

    public static String getFaceKey(QzoneMarkFaceActivity activity, FaceData face) {
        return activity.buildFaceKey(face);
    }

    public static HashMap getCheckedMap(QzoneMarkFaceActivity activity) {
        return activity.checkedMap;
    }

    public static void startMemberPicker(QzoneMarkFaceActivity activity) {
        activity.openMemberPicker();
    }

    public static void showFaceBitmap(QzoneMarkFaceActivity activity, ImageView view, Bitmap bitmap) {
        activity.postBitmapToView(view, bitmap);
    }

    public static void finishSelection(QzoneMarkFaceActivity activity, boolean confirmed) {
        activity.finishWithResult(confirmed);
    }

    public static boolean checkSelection(QzoneMarkFaceActivity activity) {
        return activity.validateSelection();
    }

    public static boolean checkFaceChecked(QzoneMarkFaceActivity activity, FaceData face) {
        return activity.isFaceChecked(face);
    }

    public static void refreshConfirmState(QzoneMarkFaceActivity activity) {
        activity.updateConfirmState();
    }

    private void updateConfirmState() {
        ArrayList list = this.faceAdapter.getFaceList();
        // The confirm button is enabled only while the adapter holds at least one face.
        if ((list != null) && (list.size() > 0))
            rightButton.setEnabled(true);
        else
            rightButton.setEnabled(false);
    }

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Duplicates by position, size, album id and photo id are dropped; the first
            // occurrence in the intent is kept.
            this.faceList.clear();
            Iterator iterator = intent.getParcelableArrayListExtra("mark_face_list").iterator();
            while (iterator.hasNext()) {
                FaceData face = (FaceData) (Parcelable) iterator.next();
                if (!containsFace(this.faceList, face))
                    this.faceList.add(face);
            }
            this.bigPhotoUrl = intent.getStringExtra("mark_face_photo_url_big");
            this.midPhotoUrl = intent.getStringExtra("mark_face_photo_url_mid");
            this.smallPhotoUrl = intent.getStringExtra("mark_face_photo_url_small");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saved state wins over the intent, and the checked map is seeded only on a fresh start,
        // so a restored map is not overwritten.
        if (bundle != null) {
            this.faceList = bundle.getParcelableArrayList("mark_face_list");
            this.bigPhotoUrl = bundle.getString("mark_face_photo_url_big");
            this.midPhotoUrl = bundle.getString("mark_face_photo_url_mid");
            this.smallPhotoUrl = bundle.getString("mark_face_photo_url_small");
            this.checkedMap = ((HashMap) bundle.getSerializable("mark_face_chkmap"));
        } else {
            readIntentData();
            initCheckedMap();
        }
        // initViews must run before updateConfirmState, because updateConfirmState reads
        // faceAdapter and rightButton.
        initViews();
        updateConfirmState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The source photo is recycled first, then each face crop, and the generator is released
        // last.
        if ((this.sourceBitmap != null) && (!this.sourceBitmap.isRecycled())) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }
        Iterator iterator = this.faceList.iterator();
        while (iterator.hasNext()) {
            FaceData face = (FaceData) iterator.next();
            if ((face != null) && (face.faceBitmap != null) && (!face.faceBitmap.isRecycled())) {
                face.faceBitmap.recycle();
                face.faceBitmap = null;
            }
        }
        if (this.faceList != null)
            this.faceList.clear();
        if (this.faceGenerator != null)
            this.faceGenerator.release();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (bundle != null) {
            bundle.putString("mark_face_photo_url_big", this.bigPhotoUrl);
            bundle.putString("mark_face_photo_url_mid", this.midPhotoUrl);
            bundle.putString("mark_face_photo_url_small", this.smallPhotoUrl);
            bundle.putParcelableArrayList("mark_face_list", this.faceList);
            bundle.putSerializable("mark_face_chkmap", this.checkedMap);
            // indexOf gives -1 when pendingFace is null or not in the list; the restore step
            // ignores -1.
            bundle.putInt("mark_face_pending_index", this.faceList.indexOf(this.pendingFace));
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            this.faceList = bundle.getParcelableArrayList("mark_face_list");
            this.bigPhotoUrl = bundle.getString("mark_face_photo_url_big");
            this.midPhotoUrl = bundle.getString("mark_face_photo_url_mid");
            this.smallPhotoUrl = bundle.getString("mark_face_photo_url_small");
            this.checkedMap = ((HashMap) bundle.getSerializable("mark_face_chkmap"));
            int pendingIndex = bundle.getInt("mark_face_pending_index", -1);
            // The restored list holds new objects, so pendingFace is pointed back into it. For
            // example, a saved index of 2 with three faces selects faceList.get(2); -1 or an index
            // out of range leaves pendingFace as it was.
            if ((pendingIndex >= 0) && (pendingIndex < this.faceList.size()))
                this.pendingFace = (FaceData) this.faceList.get(pendingIndex);
        }
        super.onRestoreInstanceState(bundle);
    }

    private void initViews() {
        setContentView(2130904157);
        setLeftButton(2131365115, new MarkFaceLeftButtonListener(this));
        // The confirm button starts disabled; onCreate turns it on once updateConfirmState sees
        // faces.
        setRightButtonEnabled(2131365595, new MarkFaceRightButtonListener(this), false);
        setTitle(2131365594);
        this.tipView = ((TextView) findViewById(2131301023));
        this.faceAdapter = new MarkFaceListAdapter(this, this);
        this.faceAdapter.setFaceList(this.faceList);
        this.faceListView = ((QZonePullToRefreshListView) findViewById(2131301024));
        this.faceListView.getListView().setAdapter(this.faceAdapter);
        // Pull-to-refresh is switched off in both directions, so the view acts as a plain list.
        this.faceListView.setSupportPullDown(false);
        this.faceListView.setSupportPullUp(false);
        this.faceListView.getListView().setOnItemClickListener(new MarkFaceItemClickListener(this));
    }

    private QZoneFaceBitmapGenerator createFaceGenerator() {
        QZoneFaceBitmapGenerator generator = null;
        if (this.faceGenerator == null) {
            // Use the largest cached photo that is available.
            File file = ImageLoader.getInstance().getCachedFile(this.bigPhotoUrl);
            if ((file == null) || (!file.exists())) {
                file = ImageLoader.getInstance().getCachedFile(this.midPhotoUrl);
                if ((file == null) || (!file.exists())) {
                    file = ImageLoader.getInstance().getCachedFile(this.smallPhotoUrl);
                    if ((file == null) || (!file.exists()))
                        file = null;
                }
            }
            if (file != null) {
                ImageUtil.Size size = ImageUtil.getImageSize(file.getAbsolutePath());
                if (size != null) {
                    int width = size.width;
                    int height = size.height;
                    // The photo is decoded at the size read from the file header, and the
                    // generator is built only if decoding succeeds; a failed decode leaves
                    // faceGenerator null, so the next call tries again.
                    this.sourceBitmap = ImageUtil.decodeBitmap(file.getAbsolutePath(), width, height);
                    if (this.sourceBitmap != null)
                        this.faceGenerator = new QZoneFaceBitmapGenerator(this.sourceBitmap, width, height);
                    generator = this.faceGenerator;
                }
            }
        } else {
            generator = this.faceGenerator;
        }
        return generator;
    }

    private void initCheckedMap() {
        Iterator iterator = this.faceList.iterator();
        while (iterator.hasNext()) {
            FaceData face = (FaceData) iterator.next();
            // A face counts as tagged only with a non-zero targetUin and a non-empty targetNick.
            if ((face.targetUin != 0L) && (!TextUtils.isEmpty(face.targetNick)))
                this.checkedMap.put(buildFaceKey(face), Boolean.valueOf(true));
        }
    }

    private String buildFaceKey(FaceData face) {
        // Key is geometry plus photo id, e.g. x 10, y 20, width 30, height 40 and photoId "p1"
        // give "10_20_30_40_p1"; unlike isSameFace, albumId is not part of it.
        return face.x + "_" + face.y + "_" + face.width + "_" + face.height + "_" + face.photoId;
    }

    private boolean isFaceChecked(FaceData face) {
        String key = buildFaceKey(face);
        return this.checkedMap.containsKey(key) ? ((Boolean) this.checkedMap.get(key)).booleanValue() : false;
    }

    @Override
    public void onBackPressed() {
        // Back sets RESULT_CANCELED with no data intent.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    private void finishWithResult(boolean confirmed) {
        Intent intent = new Intent();
        ArrayList result = new ArrayList();
        if (confirmed) {
            Iterator iterator = this.faceAdapter.getFaceList().iterator();
            while (iterator.hasNext()) {
                FaceData face = (FaceData) iterator.next();
                // Only tagged faces are returned, each stamped as confirmed with the current user
                // as writer.
                if ((face.targetUin != 0L) && (!TextUtils.isEmpty(face.targetNick))) {
                    face.confirmType = FACE_CONFIRM_TYPE.FACE_CONFIRM_CONFIRMED.value();
                    face.writerNick = LoginData.getInstance().getNickName(null);
                    face.writerUin = LoginData.getInstance().getUin();
                    result.add(face);
                }
            }
            // With no tagged face, a toast is shown and the method returns without finishing, so
            // the screen stays open.
            if (result.size() == 0) {
                Toast.makeText(BaseApplication.getContext(), "请选择圈人信息", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        intent.putParcelableArrayListExtra("mark_face_data", result);
        if (confirmed)
            setResult(Activity.RESULT_OK, intent);
        else
            setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    private boolean isSameFace(FaceData first, FaceData second) {
        // Faces match on position, size, and case-insensitive album and photo ids; faceId is not
        // compared.
        return (first.x == second.x) && (first.y == second.y) && (first.width == second.width) && (first.height == second.height) && (first.albumId.equalsIgnoreCase(second.albumId)) && (first.photoId.equalsIgnoreCase(second.photoId));
    }

    private boolean containsFace(ArrayList list, FaceData face) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            FaceData other = (FaceData) iterator.next();
            if (isSameFace(other, face))
                return true;
        }
        return false;
    }

    private void showTip(String tip, boolean showToast) {
        // Without a tip view, nothing is shown, not even the toast.
        if (this.tipView != null) {
            this.tipView.setText(tip);
            if (showToast)
                showToast(tip);
        }
    }

    private boolean hasDuplicateFriend(FaceData face, ArrayList list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            FaceData other = (FaceData) iterator.next();
            // True when a different face in the list carries the same non-zero uin and an equal
            // nick; for example, two faces both tagged uin 1001 and nick "A" return true.
            if ((!isSameFace(other, face)) && (other.targetUin == face.targetUin) && (other.targetNick.equals(face.targetNick)) && (other.targetUin != 0L))
                return true;
        }
        return false;
    }

    private FaceData findOtherFace(FaceData face) {
        Intent intent = getIntent();
        if (intent != null) {
            // The full face list is read from the intent on every call, not cached.
            Iterator iterator = intent.getParcelableArrayListExtra("mark_face_list_all").iterator();
            while (iterator.hasNext()) {
                FaceData other = (FaceData) (Parcelable) iterator.next();
                // A match is a different face tagged with the same non-zero uin and nick whose
                // confirmType is 1.
                if ((isSameFace(other, face)) || (other.targetUin != face.targetUin) || (!other.targetNick.equals(face.targetNick)) || (other.confirmType != 1) || (other.targetUin == 0L))
                    continue;
                return other;
            }
        }
        return null;
    }

    public static boolean hasNetwork() {
        return NetworkUtils.isNetworkAvailable(BaseApplication.getContext());
    }

    private boolean validateSelection() {
        ArrayList list = this.faceAdapter.getFaceList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            FaceData face = (FaceData) iterator.next();
            // Checks run in order: duplicate friend within the list, then a friend already tagged
            // elsewhere in the photo, then an empty list. The first failure shows its message and
            // returns false.
            if (hasDuplicateFriend(face, list)) {
                showTip("不能圈重复的好友！", true);
                return false;
            }
        }
        Iterator otherIterator = list.iterator();
        while (otherIterator.hasNext()) {
            FaceData otherFace = findOtherFace((FaceData) otherIterator.next());
            if (otherFace != null) {
                showTip(otherFace.targetNick + "已经在照片上被圈过啦！", true);
                return false;
            }
        }
        // An empty list skips both loops above and fails only here.
        if (list.size() == 0) {
            Toast.makeText(BaseApplication.getContext(), "请选择圈人信息", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void postBitmapToView(ImageView view, Bitmap bitmap) {
        // A missing or recycled bitmap is ignored; the rounded copy is set through the view's
        // post, so the update runs on the view's thread.
        if ((bitmap != null) && (!bitmap.isRecycled())) {
            Bitmap converted = ImageUtil.getRoundedCornerBitmap(bitmap);
            if (converted != null)
                view.post(new MarkFaceImageUpdater(this, view, converted));
        }
    }

    private void openMemberPicker() {
        Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
        // The picker is limited to one friend, and the user may pick themselves.
        intent.putExtra("param_only_friends", true);
        intent.putExtra("param_show_myself", true);
        intent.putExtra("param_max", 1);
        intent.addFlags(67108864);
        // This request code is the one onActivityResult matches.
        startActivityForResult(intent, 20110905);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 20110905:
                if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                    ArrayList records = data.getParcelableArrayListExtra("result_set");
                    // Exactly one record is expected; any other count leaves the face unchanged.
                    if ((records != null) && (records.size() == 1)) {
                        SelectMemberActivity.ResultRecord record = (SelectMemberActivity.ResultRecord) records.get(0);
                        Friend friend = new Friend();
                        // An empty name falls back to the uin string.
                        if (!TextUtils.isEmpty(record.name))
                            friend.name = record.name;
                        else
                            friend.name = record.uin;
                        long uin = 0L;
                        try {
                            // A uin that does not parse leaves uin at 0, for example "abc"; the
                            // face then gets uin 0 and is not marked checked below.
                            uin = Long.valueOf(record.uin);
                        } catch (NumberFormatException e) {
                        }
                        friend.id = uin;
                        // Without a pending face, the result is logged and dropped.
                        if (this.pendingFace == null) {
                            QZLog.e(TAG, "mFaceData is null !");
                            break;
                        }
                        this.pendingFace.targetNick = friend.name;
                        this.pendingFace.targetUin = friend.id;
                        if (TextUtils.isEmpty(LoginData.getInstance().getNickName(null)))
                            this.pendingFace.writerNick = "";
                        else
                            this.pendingFace.writerNick = LoginData.getInstance().getNickName(null);
                        this.pendingFace.writerUin = LoginData.getInstance().getUin();
                        // Only a complete tag marks the face checked, and an earlier true entry is
                        // never cleared here.
                        if ((this.pendingFace.targetUin != 0L) && (!TextUtils.isEmpty(this.pendingFace.targetNick)))
                            this.checkedMap.put(buildFaceKey(this.pendingFace), Boolean.valueOf(true));
                        // The list is refreshed first, then the confirm button state.
                        notifyAdapterChanged(this.faceAdapter);
                        updateConfirmState();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFaceBitmapResponse(QZoneFaceBitmapGenerator.QZoneFaceBitmapResponse response) {
        if ((response.succeeded) && (response.faceData != null)) {
            Iterator iterator = this.faceList.iterator();
            while (iterator.hasNext()) {
                FaceData face = (FaceData) iterator.next();
                // The first face with case-insensitively equal photoId and faceId receives the
                // crop.
                if ((!face.photoId.equalsIgnoreCase(response.faceData.photoId)) || (!face.faceId.equalsIgnoreCase(response.faceData.faceId)))
                    continue;
                face.faceBitmap = response.faceData.faceBitmap;
                break;
            }
        }
        // A refresh is posted to the UI handler for every response, whether or not it succeeded.
        getUiHandler().post(new MarkFaceBitmapRefresher(this, response));
    }

    @Override
    public void onFaceBitmapComplete() {
    }

    @Override
    public void onFaceBitmapError(QZoneFaceBitmapGenerator.QZoneFaceBitmapResponse response) {
    }
}
