/*
 * Screen for creating a shared album from a typed name and a list of chosen friends. Friends
 * picked in the selector come back through onActivityResult into selectedMembers, which the grid
 * adapter shows and edits. createAlbum sends the name and member uins through the share album
 * service with albumCreateHandler, blocks repeat submissions with canSubmit and shows a progress
 * dialog until hideProgress runs. Listener classes in another package call back through the public
 * static accessors and public fields.
 */
package com.syteria.album.share.ui.activity;

import NS_MOBILE_FEEDS.s_user;

import NS_SHARE_ALBUM.Album;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.album.share.business.model.ShareAlbumCacheData;
import com.syteria.album.share.ui.adapter.QZoneShareAlbumMemberAdapter;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.util.ProfileCardJumpUtil;
import com.syteria.widget.ExtendGridView;
import com.syteria.widget.ExtendScrollView;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddMemberClickListener;
import unnamed.AlbumCreateHandler;
import unnamed.ShareAlbumNameTextWatcher;
import unnamed.ClearButtonClickListener;
import unnamed.MemberItemClickListener2;
import unnamed.NameFocusChangeListener;
import unnamed.ScrollDownListener2;
import unnamed.ShowKeyboardRunnable;
import unnamed.ShareAlbumActionClickListener;
import android.app.Activity;

public class QZoneNewShareAlbumActivity extends QZoneTitleBarActivity {
    private static final int ALBUM_NAME_MAX_LENGTH = 30;
    public static final int EDIT_NAME = 0;
    /**
     * Column count of the member grid. initViews passes the literal 4, so keep the two in step.
     */
    protected static final int GRID_COLUMN_COUNT = 4;
    private static final int REQUEST_CODE_FRIENDS = 2;
    /**
     * Used by openMemberSelector, which reserves one place beyond the selected members, so the
     * selector is never offered more than 49 picks in total.
     */
    public static final int SHARE_ALBUM_MAX_MEMBER = 50;
    /**
     * Cleared when createAlbum sends a request and set again only in hideProgress, so taps in
     * between send nothing.
     */
    private boolean canSubmit = true;
    public String albumId;
    public String albumName;
    private View addMemberButton;
    private Handler albumCreateHandler = new AlbumCreateHandler(this);
    public EditText albumNameEdit;
    public InputMethodManager inputMethodManager;
    /**
     * These progress views are built lazily by showProgress and then reused.
     */
    private Dialog progressDialog = null;
    private ProgressBar progressBar = null;
    private TextView progressText = null;
    private ImageView progressIcon = null;
    private String referSource;
    public boolean selectMode = false;
    /**
     * Holds s_user objects. The adapter receives this same list through setMembers, and
     * createAlbum converts it to uins.
     */
    public ArrayList selectedMembers = new ArrayList();
    private ExtendScrollView scrollView;
    public QZoneShareAlbumMemberAdapter memberAdapter;
    public ImageView clearButton;
    private View.OnClickListener clearButtonListener = new ClearButtonClickListener(this);
    protected ExtendGridView memberGrid;
    private View.OnClickListener titleButtonListener = new ShareAlbumActionClickListener(this);

    // Accessors for the listener classes outside this package
    public static boolean isTouchOutside(QZoneNewShareAlbumActivity activity, MotionEvent event) {
        return activity.isTouchOutside(event);
    }

    public static void openPhotoList(QZoneNewShareAlbumActivity activity, String albumId) {
        activity.openPhotoList(albumId);
    }

    public static void showToast(QZoneNewShareAlbumActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void onMemberItemClick(QZoneNewShareAlbumActivity activity, int position) {
        activity.onMemberItemClick(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        initViews();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are optional: select_mode defaults to false, and refer stays null when
            // it is absent.
            this.selectMode = intent.getBooleanExtra("select_mode", false);
            this.referSource = intent.getStringExtra("refer");
        }
    }

    private void initViews() {
        setContentView(2130903944);
        setTitle(2131495278);
        this.leftButton.setText(getText(2131494725));
        setRightButtonEnabled(2131494724, this.titleButtonListener, false);
        this.scrollView = (ExtendScrollView) findViewById(2131299356);
        this.scrollView.setOnDownListener(new ScrollDownListener2(this));
        this.albumNameEdit = (EditText) findViewById(2131299876);
        this.albumNameEdit.addTextChangedListener(new ShareAlbumNameTextWatcher(this, 0));
        this.albumNameEdit.setOnFocusChangeListener(new NameFocusChangeListener(this));
        this.clearButton = (ImageView) findViewById(2131299875);
        this.clearButton.setOnClickListener(this.clearButtonListener);
        this.memberGrid = (ExtendGridView) findViewById(2131299878);
        this.memberGrid.setNumColumns(4);
        this.memberGrid.setOnItemClickListener(new MemberItemClickListener2(this));
        this.memberGrid.setPenetrateTouch(true);
        this.addMemberButton = findViewById(2131299877);
        this.addMemberButton.setOnClickListener(new AddMemberClickListener(this));
        this.memberAdapter = new QZoneShareAlbumMemberAdapter(this, this.memberGrid);
        this.memberGrid.setAdapter(this.memberAdapter);
        // Runs after albumNameEdit is assigned, because focusNameEdit does nothing while that
        // field is null.
        focusNameEdit();
    }

    /**
     * The add and delete slots are checked before edit mode, so they keep their meaning while
     * editing. In edit mode, a tap removes that member, and removing the last one resets the extra
     * button to type 0 and leaves edit mode. Outside edit mode, a tap on an s_user opens that
     * user's profile card. A negative position or a null adapter is ignored.
     */
    private void onMemberItemClick(int position) {
        if (this.memberAdapter != null && position >= 0) {
            if (this.memberAdapter.isAddPosition(position)) {
                openMemberSelector();
            } else if (this.memberAdapter.isDeletePosition(position)) {
                this.memberAdapter.setEditMode(true);
            } else if (this.memberAdapter.isEditMode()) {
                s_user user = (s_user) this.memberAdapter.getItem(position);
                // remove compares by equals against the item from the adapter. When it returns
                // false, nothing changes or redraws.
                if (this.selectedMembers.remove(user)) {
                    if (this.selectedMembers.size() == 0) {
                        this.memberAdapter.setExtraButtonType(0);
                        this.memberAdapter.setEditMode(false);
                    }
                    this.memberAdapter.setMembers(this.selectedMembers);
                    notifyAdapterChanged(this.memberAdapter);
                }
            } else {
                Object data = this.memberAdapter.getItem(position);
                if (data instanceof s_user) {
                    s_user user2 = (s_user) data;
                    ProfileCardJumpUtil.openProfileCardFromApp(BaseApplication.getContext(), user2.uin, user2.nickname, 2, 0);
                }
            }
        }
    }

    /**
     * The network is checked first, so an offline attempt shows a toast and leaves canSubmit true.
     * Otherwise canSubmit is cleared before the call, and the entered name is kept in albumName
     * for openPhotoList and saveAlbumCache. Members are sent as Long uins, or as null when none
     * are selected, because getUserLongUinList returns null for an empty list.
     */
    public final void createAlbum() {
        if (!isNetworkAvailable()) {
            showToast(com.syteria.R.string.network_error);
        } else if (this.canSubmit) {
            this.canSubmit = false;
            Album album = new Album();
            this.albumName = this.albumNameEdit.getText().toString();
            album.albumid = "";
            album.name = this.albumName;
            QZoneBusinessService.getInstance().getShareAlbumService().createAlbum(this.albumCreateHandler, album, getUserLongUinList(this.selectedMembers));
            showProgress(getString(2131494844));
            hideKeyboard();
        }
    }

    /**
     * The number of picks offered is SHARE_ALBUM_MAX_MEMBER minus the selected count minus one.
     * For example, 3 selected gives 50 - 3 - 1 = 46, while 49 selected gives 0, which shows a
     * toast instead of opening the selector. Uins already chosen are passed as defaults marked
     * unselectable, and at least one pick is required.
     */
    private void openMemberSelector() {
        int max = SHARE_ALBUM_MAX_MEMBER - this.selectedMembers.size();
        max--;
        if (max > 0) {
            Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
            intent.putExtra("param_entrance", 8);
            if (this.selectedMembers.size() > 0) {
                intent.putStringArrayListExtra("param_uins_selected_default", getUserStrUinList(this.selectedMembers));
                intent.putExtra("param_uins_selected_default_unselectable", true);
            }
            intent.putExtra("param_min", 1);
            intent.putExtra("param_max", max);
            intent.addFlags(67108864);
            startActivityForResult(intent, REQUEST_CODE_FRIENDS);
        } else {
            showToast("共享人数已达到最大上限");
        }
    }

    /**
     * Each returned record becomes an s_user: the nickname is its title, or its name when the
     * title is empty, and the uin is parsed from the name. Names that do not parse, and uins of
     * 10000 or below, are skipped without notice; for example, name 10001 is added and 9999 is
     * not. Records are appended with no duplicate check. The grid then shows the list, with extra
     * button type 1 when it is non-empty and 0 otherwise.
     */
    public void handleSelectResult(Intent data) {
        if (data != null) {
            ArrayList result_set = data.getParcelableArrayListExtra("result_set");
            if (result_set != null) {
                for (SelectMemberActivity.ResultRecord record : (ArrayList<SelectMemberActivity.ResultRecord>) result_set) {
                    s_user member = new s_user();
                    if (TextUtils.isEmpty(record.title)) {
                        member.nickname = record.name;
                    } else {
                        member.nickname = record.title;
                    }
                    try {
                        member.uin = Long.valueOf(record.name).longValue();
                        if (member.uin > 10000) {
                            this.selectedMembers.add(member);
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            }
            this.memberAdapter.setExtraButtonType(this.selectedMembers.size() > 0 ? 1 : 0);
            this.memberAdapter.setMembers(this.selectedMembers);
            notifyAdapterChanged(this.memberAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, or any other request code, goes to the base class.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FRIENDS:
                    // With RESULT_OK and this request code, the base class is never called, even
                    // when data is null.
                    if (data != null) {
                        handleSelectResult(data);
                        return;
                    }
                    return;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Whitespace-only names count as empty: "  " disables the button, while " a" enables it. If
     * there is no right button, nothing is changed.
     */
    public final void updateSubmitEnabled() {
        boolean enabled = !TextUtils.isEmpty(this.albumNameEdit.getText().toString().trim());
        if (this.rightButton != null) {
            this.rightButton.setEnabled(enabled);
        }
    }

    @Override
    public boolean IIsWrapContent() {
        return false;
    }

    /**
     * albumName should already be set, as createAlbum does. refer is forwarded only when it is
     * non-empty.
     */
    private void openPhotoList(String albumId) {
        Intent i = new Intent(this, QZoneSharePhotoListActivity.class);
        i.putExtra("UploadPhoto.key_album_id", albumId);
        i.putExtra("UploadPhoto.key_album_name", this.albumName);
        if (!TextUtils.isEmpty(this.referSource)) {
            i.putExtra("refer", this.referSource);
        }
        startActivity(i);
    }

    /**
     * Builds a local cache entry for the new album and hands it to the share album service's
     * saveAlbum. albumId is read here but never set by this class's methods, so it must be
     * assigned before the call. Times are epoch seconds cast to int, and the modify and last
     * upload times equal the create time.
     */
    public final void saveAlbumCache() {
        ShareAlbumCacheData album = new ShareAlbumCacheData();
        album.albumId = this.albumId;
        album.albumName = this.albumName;
        album.createTime = (int) (System.currentTimeMillis() / 1000);
        album.modifyTime = album.createTime;
        album.lastUploadTime = album.createTime;
        album.ownerUin = LoginData.getInstance().getUin();
        // The member count is the selected list size plus one: 3 selected gives 4, and a null list
        // gives 1.
        album.albumDesc = String.format("%d人共享", new Object[]{Integer.valueOf(this.selectedMembers != null ? this.selectedMembers.size() + 1 : 1)});
        album.visible = true;
        QZoneBusinessService.getInstance().getShareAlbumService().saveAlbum(album);
    }

    /**
     * Does nothing while the dialog is already showing. The dialog and its three views are built
     * once and reused, so later calls only reset the text, hide the icon and show the bar.
     */
    private void showProgress(String msg) {
        if (this.progressDialog == null || !this.progressDialog.isShowing()) {
            if (this.progressDialog == null) {
                this.progressDialog = new Dialog(QZoneNewShareAlbumActivity.this, 2131558638);
                this.progressDialog.setContentView(2130903973);
                this.progressText = (TextView) this.progressDialog.findViewById(2131296472);
                this.progressIcon = (ImageView) this.progressDialog.findViewById(2131299986);
                this.progressBar = (ProgressBar) this.progressDialog.findViewById(2131296471);
            }
            this.progressText.setText(msg);
            this.progressIcon.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressDialog.show();
        }
    }

    /**
     * canSubmit is reset after the try, so a failed dismiss still re-enables submission.
     */
    public final void hideProgress() {
        try {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.canSubmit = true;
    }

    public void showToast(String msg) {
        super.showToast(msg);
    }

    /**
     * Fetches the input method service on first use. Returns false when there is no service or the
     * name field is not its active view; otherwise returns whatever hideSoftInputFromWindow
     * reports.
     */
    public final boolean hideKeyboard() {
        boolean z = false;
        if (this.inputMethodManager == null) {
            this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        }
        if (this.inputMethodManager == null || !this.inputMethodManager.isActive(this.albumNameEdit)) {
            return false;
        }
        if (this.inputMethodManager.hideSoftInputFromWindow(this.albumNameEdit.getWindowToken(), 0)) {
            z = true;
        }
        return z;
    }

    /**
     * Moves the touch into window coordinates by adding the status bar and title bar heights to y,
     * matching the space getViewRect uses. Returns true when that point lies inside the name
     * field's rect or, failing that, the clear button's rect. With both views null it returns
     * false.
     */
    private boolean isTouchOutside(MotionEvent event) {
        if (this.albumNameEdit == null && this.clearButton == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) (event.getY() + com.syteria.util.ViewUtils.getStatusBarHeight(this) + getTitleBarHeight());
        Rect namelRect = null;
        if (this.albumNameEdit != null) {
            namelRect = getViewRect(this.albumNameEdit);
        }
        if ((namelRect != null && namelRect.contains(x, y)) || (namelRect != null && namelRect.contains(x, y))) {
            return true;
        }
        if (this.clearButton != null) {
            namelRect = getViewRect(this.clearButton);
        }
        if ((namelRect == null || !namelRect.contains(x, y)) && (namelRect == null || !namelRect.contains(x, y))) {
            return false;
        }
        return true;
    }

    /**
     * Builds a rect from the view's window position to that position plus its current size.
     * Returns null for a null view.
     */
    private Rect getViewRect(View v) {
        if (v == null) {
            return null;
        }
        int[] location = new int[2];
        v.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
    }

    /**
     * Hides the keyboard before the base class decides how to handle back.
     */
    @Override
    public boolean shouldInterceptBack() {
        hideKeyboard();
        return super.shouldInterceptBack();
    }

    @Override
    public void onPause() {
        hideKeyboard();
        super.onPause();
    }

    /**
     * Requests focus, then passes whether focus took effect to the delayed keyboard show.
     */
    public void focusNameEdit() {
        if (this.albumNameEdit != null) {
            this.albumNameEdit.setFocusable(true);
            this.albumNameEdit.requestFocus();
            postShowKeyboard(this.albumNameEdit.isFocused());
        }
    }

    /**
     * The input method service is fetched before posting, because showKeyboard skips a null
     * service. The runnable runs on the activity handler after 300 ms.
     */
    private void postShowKeyboard(boolean isAndroid3FocuseWorked) {
        if (this.inputMethodManager == null) {
            this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        }
        getHandler().postDelayed(new ShowKeyboardRunnable(this, isAndroid3FocuseWorked), 300);
    }

    /**
     * Does nothing unless both the service and the name field exist.
     */
    public void showKeyboard() {
        if (this.inputMethodManager != null && this.albumNameEdit != null) {
            this.inputMethodManager.showSoftInput(this.albumNameEdit, 2);
        }
    }

    /**
     * Returns null, not an empty list, for a null or empty input. Otherwise it returns each
     * member's uin as a string, so uin 10001 gives "10001". Every element must be an s_user, or
     * the loop throws ClassCastException.
     */
    public static ArrayList getUserStrUinList(List selectedMembers) {
        if (selectedMembers == null || selectedMembers.size() <= 0) {
            return null;
        }
        ArrayList uinStrs = new ArrayList();
        for (s_user member : (List<s_user>) selectedMembers) {
            uinStrs.add(String.valueOf(member.uin));
        }
        return uinStrs;
    }

    /**
     * Follows the same null rule as getUserStrUinList. The values are boxed Longs, which
     * createAlbum sends as the member list.
     */
    public static ArrayList getUserLongUinList(List selectedMembers) {
        if (selectedMembers == null || selectedMembers.size() <= 0) {
            return null;
        }
        ArrayList userLongUinList = new ArrayList();
        for (s_user member : (List<s_user>) selectedMembers) {
            userLongUinList.add(Long.valueOf(member.uin));
        }
        return userLongUinList;
    }
}
