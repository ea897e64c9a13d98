/*
 * Shows a shared album's name and its members in a four-column grid. The user can rename the
 * album, add members through the member selector, remove members, or open a member's profile card.
 * Album id and name come from the launching intent. onCreate first draws what the share album
 * service has cached for the album through refreshAlbumInfo, then asks the server for fresh info.
 * Info requests and member edits both reply to shareAlbumHandler, and each is sent only after
 * checkNetwork passes. The members list is shared with the grid adapter and is replaced whenever
 * refreshAlbumInfo finds a cached user list.
 */
package com.syteria.album.share.ui.activity;

import NS_MOBILE_FEEDS.s_user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.album.share.business.QZoneShareAlbumService;
import com.syteria.album.share.business.model.ShareAlbumUserCacheData;
import com.syteria.album.share.ui.adapter.QZoneShareAlbumMemberAdapter;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.util.ProfileCardJumpUtil;
import com.syteria.util.html.NetworkUtil;
import com.syteria.widget.ExtendGridView;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.ActionSheet;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.NetworkUnavailableRunnable;
import unnamed.ShareAlbumActionButtonClickListener;
import unnamed.ShareAlbumActionSheetClickListener;
import unnamed.ShareAlbumAddMemberClickListener;
import unnamed.ShareAlbumEditNameClickListener;
import unnamed.ShareAlbumInfoHandler;
import unnamed.ShareAlbumMemberItemClickListener;
import android.app.Activity;

public class QZoneShareAlbumInfoActivity extends QZoneTitleBarActivity
{
    private static final int ALBUM_NAME_MAX_LENGTH = 30;
    protected static final int GRID_COLUMN_COUNT = 4;
    private static final int REQUEST_CODE_EDIT_NAME = 101;
    private static final int REQUEST_CODE_FRIENDS = 2;
    public static final int EDIT_NAME = 0;
    private View addMemberView;
    private Button actionButton;
    private TextView albumNameView;
    public String albumId;
    public String albumName;
    protected ActionSheet actionSheet;
    protected ExtendGridView memberGrid;
    public QZoneShareAlbumMemberAdapter memberAdapter;
    /**
     * Shared with memberAdapter. refreshAlbumInfo swaps in the cache's list and hands it to the
     * adapter again. A removal edits this list in place before the server answers.
     */
    public ArrayList members;
    private View.OnClickListener editNameListener = new ShareAlbumEditNameClickListener(this);
    /**
     * Receives the replies to getAlbumInfo and editAlbumMembers. It is created with the activity,
     * before any view exists.
     */
    private Handler shareAlbumHandler = new ShareAlbumInfoHandler(this);
    private QZoneShareAlbumService shareAlbumService;
    private Dialog progressDialog = null;
    private ProgressBar progressBar = null;
    private TextView progressText = null;
    private ImageView progressIcon = null;

    public QZoneShareAlbumInfoActivity()
    {
        this.members = new ArrayList();
    }

    // Lets the listener classes outside this package handle a member click.
    public static void onMemberClicked(QZoneShareAlbumInfoActivity activity, int position)
    {
        activity.onMemberClicked(position);
    }

    // Lets the listener classes outside this package show a toast.
    public static void showToast(QZoneShareAlbumInfoActivity activity, String message)
    {
        activity.showToast(message);
    }

    /**
     * When offline, the notice is posted to the UI thread and false tells the caller to skip its
     * request. Nothing is queued for later.
     */
    private boolean checkNetwork()
    {
        if (NetworkUtil.isNetworkAvailable(this))
            return true;
        runOnUiThread(new NetworkUnavailableRunnable(this));
        return false;
    }

    private void initService()
    {
        this.shareAlbumService = QZoneBusinessService.getInstance().getShareAlbumService();
    }

    private void initViews()
    {
        setContentView(2130904001);
        setTitle(2131495279);
        setLeftButtonText(2131494725);
        this.albumNameView = ((TextView)findViewById(2131300064));
        this.albumNameView.setOnClickListener(this.editNameListener);
        // An empty or missing name from the intent keeps the layout's default text.
        if (!TextUtils.isEmpty(this.albumName))
            this.albumNameView.setText(this.albumName);
        this.memberGrid = ((ExtendGridView)findViewById(2131299878));
        this.memberGrid.setNumColumns(4);
        this.memberGrid.setOnItemClickListener(new ShareAlbumMemberItemClickListener(this));
        this.memberGrid.setPenetrateTouch(true);
        this.addMemberView = findViewById(2131299877);
        this.addMemberView.setOnClickListener(new ShareAlbumAddMemberClickListener(this));
        this.memberAdapter = new QZoneShareAlbumMemberAdapter(this, this.memberGrid);
        // The adapter starts with the empty list made in the constructor. refreshAlbumInfo later
        // replaces it.
        this.memberAdapter.setMembers(this.members);
        this.memberGrid.setAdapter(this.memberAdapter);
        this.actionButton = ((Button)findViewById(2131300065));
        this.actionButton.setOnClickListener(new ShareAlbumActionButtonClickListener(this));
    }

    private void showLoading(String message)
    {
        // Does nothing while the dialog is already showing, so a second call keeps the first
        // message. The dialog and its views are built once and reused.
        if ((this.progressDialog == null) || (!this.progressDialog.isShowing()))
        {
            if (this.progressDialog == null)
            {
                this.progressDialog = new Dialog(QZoneShareAlbumInfoActivity.this, 2131558638);
                this.progressDialog.setContentView(2130903973);
                this.progressText = ((TextView)this.progressDialog.findViewById(2131296472));
                this.progressIcon = ((ImageView)this.progressDialog.findViewById(2131299986));
                this.progressBar = ((ProgressBar)this.progressDialog.findViewById(2131296471));
            }
            this.progressText.setText(message);
            // Only the spinner shows.
            this.progressIcon.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressDialog.show();
        }
    }

    public void showToast(String message)
    {
        super.showToast(message);
    }

    private void loadAlbumMembers()
    {
        if (checkNetwork())
        {
            QZoneBusinessService.getInstance().getShareAlbumService().getAlbumInfo(this.shareAlbumHandler, this.albumId);
            // The spinner appears only after the request is sent, and only when the network check
            // passed.
            showLoading(getString(2131495283));
        }
    }

    private void addShareMembers(int type, ArrayList users)
    {
        if (checkNetwork())
            QZoneBusinessService.getInstance().getShareAlbumService().editAlbumMembers(this.shareAlbumHandler, this.albumId, type, users);
    }

    private void openSelectMember()
    {
        this.members.size();
        // Room left under the 50-member cap. With 12 members the selector may return up to 38; at
        // 50 or more a toast is shown instead.
        int i = 50 - this.members.size();
        if (i > 0)
        {
            Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
            intent.putExtra("param_entrance", 8);
            // Current members' ids are passed as default selections marked unselectable. When the
            // helper returns null, the selector opens with none.
            ArrayList localArrayList = QZoneNewShareAlbumActivity.getUserStrUinList(this.members);
            if (localArrayList != null)
            {
                intent.putStringArrayListExtra("param_uins_selected_default", localArrayList);
                intent.putExtra("param_uins_selected_default_unselectable", true);
            }
            // The selector must return at least 1 user and at most the remaining room.
            intent.putExtra("param_min", 1);
            intent.putExtra("param_max", i);
            intent.addFlags(67108864);
            // onActivityResult handles its result.
            startActivityForResult(intent, REQUEST_CODE_FRIENDS);
        }
        else
        {
            showToast("共享人数已达到最大上限");
        }
    }

    /**
     * Does nothing when the dialog was never created. Any exception from dismiss is printed and
     * swallowed.
     */
    public final void dismissLoading()
    {
        try
        {
            if (this.progressDialog != null)
                this.progressDialog.dismiss();
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    /**
     * The cases are checked in order. The adapter's add cell opens the selector, and its delete
     * cell turns on edit mode. In edit mode any other cell removes that member; otherwise it opens
     * the member's profile card. Negative positions and a missing adapter are ignored.
     */
    private void onMemberClicked(int position)
    {
        if ((this.memberAdapter != null) && (position >= 0))
        {
            if (this.memberAdapter.isAddPosition(position))
            {
                openSelectMember();
            }
            else if (this.memberAdapter.isDeletePosition(position))
            {
                this.memberAdapter.setEditMode(true);
            }
            else if (this.memberAdapter.isEditMode())
            {
                s_user locals_user = (s_user)this.memberAdapter.getItem(position);
                // The logged-in user cannot remove themself. The request goes out only if the
                // member was in the local list, and that list is changed before the server
                // answers.
                if ((locals_user.uin != LoginData.getInstance().getUin()) && (this.members.remove(locals_user)))
                {
                    ArrayList localArrayList = new ArrayList(1);
                    localArrayList.add(locals_user);
                    // Type 2 is passed for removals here; onSelectMembersResult passes 1 for
                    // additions.
                    addShareMembers(2, localArrayList);
                }
            }
            else
            {
                Object item = this.memberAdapter.getItem(position);
                // Items that are not users open nothing.
                if (item instanceof s_user)
                {
                    s_user locals_user = (s_user)item;
                    ProfileCardJumpUtil.openProfileCardFromApp(BaseApplication.getContext(), locals_user.uin, locals_user.nickname, 2, 0);
                }
            }
        }
    }

    private void readIntentExtras()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            this.albumId = intent.getStringExtra("albumId");
            this.albumName = intent.getStringExtra("albumName");
        }
    }

    public final void reloadMembers()
    {
        if (checkNetwork())
            QZoneBusinessService.getInstance().getShareAlbumService().getAlbumInfo(this.shareAlbumHandler, this.albumId);
    }

    /**
     * Builds a new sheet on each call unless one is already showing. The sheet's click listener
     * gets both this activity and the sheet.
     */
    public final void showMemberMenu()
    {
        if ((this.actionSheet == null) || (!this.actionSheet.isShowing()))
        {
            ActionSheet localActionSheet = ActionSheet.create(this);
            localActionSheet.setMainTitle(2131495277);
            localActionSheet.addButton(getText(2131495281), 3);
            localActionSheet.addCancelButton(2131495303);
            localActionSheet.setOnButtonClickListener(new ShareAlbumActionSheetClickListener(this, localActionSheet));
            localActionSheet.show();
            this.actionSheet = localActionSheet;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled results are ignored but still passed to super.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
            default:
                break;
            // The returned name replaces the shown one as is.
            case REQUEST_CODE_EDIT_NAME:
                // A null result leaves the current name in place.
                if (data != null)
                {
                    this.albumName = data.getStringExtra("albumName");
                    this.albumNameView.setText(this.albumName);
                }
                break;
            case REQUEST_CODE_FRIENDS:
                if (data != null)
                    onSelectMembersResult(data);
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        // The order matters. The service must exist before refreshAlbumInfo reads its cache, and
        // the views must exist because refreshAlbumInfo writes to them. The network request comes
        // last.
        initService();
        initViews();
        refreshAlbumInfo();
        loadAlbumMembers();
    }

    /**
     * Turns each returned record into a user. The nickname is the record's name, or its uin text
     * when the name is empty. Records whose uin is not a number or is not above 10000 are dropped,
     * so "123456" is kept but "9999" and "abc" are not. All kept users go in one add request, and
     * no request is sent if none are left.
     */
    public void onSelectMembersResult(Intent paramIntent)
    {
        if (paramIntent != null)
        {
            ArrayList localArrayList1 = paramIntent.getParcelableArrayListExtra("result_set");
            ArrayList localArrayList2 = new ArrayList();
            if (localArrayList1 != null)
            {
                Iterator localIterator = localArrayList1.iterator();
                while (localIterator.hasNext())
                {
                    SelectMemberActivity.ResultRecord localResultRecord = (SelectMemberActivity.ResultRecord)localIterator.next();
                    s_user locals_user = new s_user();
                    if (!TextUtils.isEmpty(localResultRecord.name))
                        locals_user.nickname = localResultRecord.name;
                    else
                        locals_user.nickname = localResultRecord.uin;
                    try
                    {
                        locals_user.uin = Long.valueOf(localResultRecord.uin).longValue();
                        if (locals_user.uin > 10000L)
                            localArrayList2.add(locals_user);
                    }
                    catch (NumberFormatException localNumberFormatException)
                    {
                    }
                }
                if (localArrayList2.size() > 0)
                {
                    addShareMembers(1, localArrayList2);
                }
            }
        }
    }

    /**
     * Does nothing when the service has no cached entry or no user list for albumId, so the grid
     * keeps its current members.
     */
    public void refreshAlbumInfo()
    {
        ShareAlbumUserCacheData localShareAlbumUserCacheData = this.shareAlbumService.getAlbumUserData(this.albumId);
        if ((localShareAlbumUserCacheData != null) && (localShareAlbumUserCacheData.userList != null))
        {
            this.members = localShareAlbumUserCacheData.userList;
            this.albumName = localShareAlbumUserCacheData.albumName;
            this.albumNameView.setText(this.albumName);
            this.memberAdapter.setMembers(this.members);
            QZoneShareAlbumMemberAdapter localQZoneShareAlbumMemberAdapter = this.memberAdapter;
            // The extra button type is 1 only when the logged-in user created the album and at
            // least one other person is a member. Otherwise it is 0.
            int type = 0;
            if ((localShareAlbumUserCacheData.createUser.uin == LoginData.getInstance().getUin()) && (this.members.size() > 1))
                type = 1;
            localQZoneShareAlbumMemberAdapter.setExtraButtonType(type);
            // Leaves edit mode when the only member left is the logged-in user, who cannot remove
            // themself.
            if ((this.members.size() == 1) && (this.memberAdapter.isEditMode()) && (LoginData.getInstance().getUin() == ((s_user)this.members.get(0)).uin))
                this.memberAdapter.setEditMode(false);
            Button localButton = this.actionButton;
            // The action button shows only when the cached user list has at least one entry.
            if (localShareAlbumUserCacheData.userList.size() <= 0)
                localButton.setVisibility(View.GONE);
            else
                localButton.setVisibility(View.VISIBLE);
            // Setting the adapter again makes the grid rebuild with the new list and button type.
            this.memberGrid.setAdapter(this.memberAdapter);
        }
    }
}
