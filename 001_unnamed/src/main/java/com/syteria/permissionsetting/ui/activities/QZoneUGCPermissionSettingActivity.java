/*
 * Lets the user choose who may see a piece of content: everyone, only the user, people who answer
 * a question, or a set of friends built from checked tags in one of two groups (codes 16 and 128).
 * The launching intent supplies the starting permission code, uins, source type, question, answer
 * and selected tags. Tag data loads on a background handler thread and is handed to the list
 * adapter. The adapter keeps one flat item list that both groups display, and rebuilds the
 * activity's selectedUins set whenever checks change. Back navigation packs the current choice
 * into the result intent and finishes, asking first when a partial permission has nobody selected.
 * Events from the "UGCPermission" source patch a locally created tag once it has a server id.
 */
package com.syteria.permissionsetting.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syteria.R;
import com.syteria.common.activities.QZoneQuestionActivity;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.permissionsetting.business.BusinessUGCTagInfo;
import com.syteria.permissionsetting.business.BusinessUGCTagListData;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.utils.DialogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.TitleBarClickListener;
import unnamed.LoadTagsTask;
import unnamed.ShowTagListRunnable;
import unnamed.LayoutClickListener;
import unnamed.DialogCancelListener;
import unnamed.DialogConfirmListener;
import NS_MOBILE_TAGLIST.TagInfo;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import com.syteria.permissionsetting.business.BusinessGroupInfo;
import com.syteria.permissionsetting.business.SimpleUGCTagInfo;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.utils.DisplayUtils;
import unnamed.FakeTagClickListener;
import unnamed.AddTagClickListener;
import unnamed.EditTagClickListener;
import unnamed.DeleteTagClickListener;
import unnamed.GroupViewHolder;
import unnamed.ChildViewHolder;
import android.app.Activity;

/**
 * Observer of the event center, so it receives the tag updates subscribed to in
 * registerEventListeners.
 */
public class QZoneUGCPermissionSettingActivity extends QZoneTitleBarActivity implements Observer {
    public static final String EXTRA_ANSWER = "key_answer";
    public static final String EXTRA_PERMISSION_CODE = "permission_code";
    public static final String EXTRA_QUESTION = "key_question";
    public static final String EXTRA_SELECTED_TAG = "key_selected_tag";
    public static final String EXTRA_SOURCE_TYPE = "source_type";
    public static final String EXTRA_UIN_LIST = "uin_list";
    /**
     * Upper bound on selectedUins after a tag is toggled or added. Going over shows a toast and
     * unchecks that tag.
     */
    private static final int MAX_UIN_COUNT = 1000;
    private static final int PERMISSION_ALL = 1;
    private static final int PERMISSION_FRIENDS = 2;
    private static final int PERMISSION_ONLY_ME = 4;
    private static final int PERMISSION_TAG = 3;
    private static final String TAG = "QZoneUGCPermissionSettingActivity";
    /**
     * Indexed by group position in the list: group 0 maps to 16 and group 1 to 128. The order
     * matches GROUP_NAMES and the adapter's groupExpanded array.
     */
    static final int[] GROUP_PERMISSION_CODES = {16, 128};
    /**
     * Group titles, one per entry of GROUP_PERMISSION_CODES. getGroupCount returns this length, so
     * the list has two groups.
     */
    static final String[] GROUP_NAMES = {"部分好友", "不给谁看"};
    /**
     * TYPE_PUBLIC is the default source type when the extra is missing, and it hides sourceRow.
     * readIntentExtras compares against the literal 3 where TYPE_SOURCE_TAG applies.
     */
    public static final int TYPE_PUBLIC = 1;
    public static final int TYPE_FRIENDS = 2;
    public static final int TYPE_SOURCE_TAG = 3;
    private ImageView allFriendsCheck;
    private ImageView onlyMeCheck;
    private ImageView questionCheck;
    private RelativeLayout sourceRow;
    private ImageView tagCheck;
    /**
     * String uins. They come from the intent or from handleSelectedMembers, and returnResult
     * replaces them with the contents of selectedUins.
     */
    private ArrayList uinList = new ArrayList();
    /**
     * Current choice. showPermissionView tells apart 1, 4, 16, 128, 64 and 9999, and any other
     * value shows the all-friends check.
     */
    private int permissionCode = 1;
    private int sourceType;
    private String question;
    private String answer;
    private Intent launchIntent = null;
    private int selectedIndex = -1;
    private QZoneUGCTagListAdapter tagListAdapter = null;
    /**
     * Union of the Long uins of every checked item. The adapter's syncSelectedUins clears and
     * refills it, so it is written from the adapter and read here.
     */
    HashSet selectedUins = new HashSet();
    /**
     * Once true, buildItems stops putting fakeTag at the head of the list, including on later
     * reloads.
     */
    boolean fakeTagRemoved = false;
    /**
     * Tags chosen before this screen opened. buildItems force-checks items whose id and type match
     * one of them.
     */
    ArrayList selectedTags = null;
    private int pendingPermission;
    private View.OnClickListener itemClickListener = new LayoutClickListener(this);

    // Static access to the private state of an activity instance.
    public static int getPermissionCode(QZoneUGCPermissionSettingActivity activity) {
        return activity.permissionCode;
    }

    /**
     * Each setter returns the value it stores, so a caller can use the call as an expression.
     */
    public static int setSelectedIndex(QZoneUGCPermissionSettingActivity activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static QZoneUGCTagListAdapter getTagListAdapter(QZoneUGCPermissionSettingActivity activity) {
        return activity.tagListAdapter;
    }

    public static ArrayList setUinList(QZoneUGCPermissionSettingActivity activity, ArrayList uinList) {
        activity.uinList = uinList;
        return uinList;
    }

    public static void runConfirmOrFinish(QZoneUGCPermissionSettingActivity activity) {
        activity.confirmOrFinish();
    }

    public static int getSelectedIndex(QZoneUGCPermissionSettingActivity activity) {
        return activity.selectedIndex;
    }

    public static int setPermissionCode(QZoneUGCPermissionSettingActivity activity, int permissionCode) {
        activity.permissionCode = permissionCode;
        return permissionCode;
    }

    public static void runLoadTagListData(QZoneUGCPermissionSettingActivity activity) {
        activity.loadTagListData();
    }

    public static int getPendingPermission(QZoneUGCPermissionSettingActivity activity) {
        return activity.pendingPermission;
    }

    public static int setPendingPermission(QZoneUGCPermissionSettingActivity activity, int pendingPermission) {
        activity.pendingPermission = pendingPermission;
        return pendingPermission;
    }

    public static void runOpenQuestionEditor(QZoneUGCPermissionSettingActivity activity) {
        activity.openQuestionEditor();
    }

    public static void runRemoveFakeTagAndRefresh(QZoneUGCPermissionSettingActivity activity) {
        activity.removeFakeTagAndRefresh();
    }

    public static void runReturnResult(QZoneUGCPermissionSettingActivity activity) {
        activity.returnResult();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before bindViews, because findViewById searches it.
        setContentView(2130904334);
        setLeftButton(2131365114, new TitleBarClickListener(this));
        setTitle("谁能看见");
        // bindViews creates tagListAdapter, and readIntentExtras calls into it
        // (setFakeTagFromList), so this order is required.
        registerEventListeners();
        bindViews();
        readIntentExtras();
    }

    protected void registerEventListeners() {
        // Subscribes to event code 1 of source "UGCPermission"; such events arrive in
        // onEventUIThread.
        EventCenter.getInstance().addObserver(this, "UGCPermission", new int[]{1});
    }

    @Override
    public void onEventAsyncThread(Event event) {
    }

    @Override
    public void onEventUIThread(Event event) {
        // params is cast to Object[] before the source check, so any event delivered here must
        // carry an Object[] or null.
        Object[] objArr = (Object[]) event.params;
        if (!"UGCPermission".equals(event.source.getName())) {
            return;
        }
        switch (event.what) {
            case 1:
                // Only a BusinessUGCTagInfo as the first parameter triggers an update. Any other
                // payload, or an adapter not yet built, is ignored.
                if (objArr != null && objArr.length > 0 && (objArr[0] instanceof BusinessUGCTagInfo) && this.tagListAdapter != null) {
                    this.tagListAdapter.updateFakeTag((BusinessUGCTagInfo) objArr[0]);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void bindViews() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(2131301800);
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(2131301803);
        RelativeLayout relativeLayout3 = (RelativeLayout) findViewById(2131301809);
        this.sourceRow = (RelativeLayout) findViewById(2131301806);
        // Starts with an empty data object, so the list shows only placeholder rows until real tag
        // data arrives through setTagListData.
        this.tagListAdapter = new QZoneUGCTagListAdapter(this, this, new BusinessUGCTagListData());
        ExpandableListView tagList = (ExpandableListView) findViewById(R.id.ugc_tag_list);
        tagList.setAdapter(this.tagListAdapter);
        // A tap on a tag (a row with friends) of a group checks it or clears it, and the group's
        // permission becomes the one handed back, with the friends of every tag checked.
        tagList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
                BusinessUGCTagInfo tag = (BusinessUGCTagInfo) tagListAdapter.getChild(group, child);
                // Placeholder and header rows have no uinList and are not toggled. Returning false
                // leaves the click to the list's default handling.
                if (tag.uinList == null) {
                    return false;
                }
                tag.toggleChecked();
                // The permission becomes the code of the group the tap happened in, e.g. a tap
                // under group 1 sets 128.
                permissionCode = tagListAdapter.getGroupPermissionCode(group);
                tagListAdapter.syncSelectedUins();
                // Example: checked tags already cover 990 distinct uins and the toggled tag adds
                // 20 new ones. The set grows to 1010, which is over 1000, so the toast shows, the
                // tag is unchecked and the set goes back to 990. Shared uins count once because
                // the set is a HashSet.
                if (selectedUins.size() > MAX_UIN_COUNT) {
                    ToastUtil.show(2131365676);
                    tag.checked = false;
                    tagListAdapter.syncSelectedUins();
                }
                // Redraws the checks so the tapped group's header shows as checked.
                refreshPermissionViews();
                return true;
            }
        });
        this.allFriendsCheck = (ImageView) findViewById(2131301801);
        this.onlyMeCheck = (ImageView) findViewById(2131301804);
        this.tagCheck = (ImageView) findViewById(2131301810);
        this.questionCheck = (ImageView) findViewById(2131301807);
        // The three option rows and sourceRow share one click listener.
        relativeLayout.setOnClickListener(this.itemClickListener);
        relativeLayout2.setOnClickListener(this.itemClickListener);
        relativeLayout3.setOnClickListener(this.itemClickListener);
        this.sourceRow.setOnClickListener(this.itemClickListener);
    }

    public void readIntentExtras() {
        this.launchIntent = getIntent();
        if (this.launchIntent != null) {
            Bundle extras = this.launchIntent.getExtras();
            if (extras != null) {
                if (extras.containsKey(EXTRA_PERMISSION_CODE)) {
                    this.permissionCode = extras.getInt(EXTRA_PERMISSION_CODE);
                }
                if (extras.containsKey(EXTRA_UIN_LIST)) {
                    this.uinList = extras.getStringArrayList(EXTRA_UIN_LIST);
                }
                this.sourceType = extras.getInt(EXTRA_SOURCE_TYPE, TYPE_PUBLIC);
                // For source type 3 with a partial permission, the incoming uins become a type-5
                // fake tag. The adapter was already built, so the fake tag shows up on the next
                // buildItems, which happens when tag data is set.
                if (this.sourceType == 3 && UGCPrivType.isPartialPriv(this.permissionCode)) {
                    this.tagListAdapter.setFakeTagFromList(this.uinList);
                }
                if (this.sourceType == TYPE_PUBLIC) {
                    this.sourceRow.setVisibility(View.GONE);
                }
                // Question and answer are read only for source type 3 whose code is 9999.
                if (this.sourceType == 3 && this.permissionCode == 9999) {
                    this.question = extras.getString(EXTRA_QUESTION);
                    this.answer = extras.getString(EXTRA_ANSWER);
                }
                // selectedTags is read before tags load, so the next buildItems can check the
                // matching items.
                if (UGCPrivType.isPartialPriv(this.permissionCode)) {
                    this.selectedTags = extras.getParcelableArrayList(EXTRA_SELECTED_TAG);
                    this.tagListAdapter.getGroupIndex(this.permissionCode);
                }
            }
        }
        // Tag loading runs off the UI thread. The refresh below shows the starting permission at
        // once, without waiting for it.
        QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new LoadTagsTask(this));
        refreshPermissionViews();
    }

    /**
     * Fetches the data on the calling thread and passes it to ShowTagListRunnable on the UI
     * thread.
     */
    private void loadTagListData() {
        BusinessUGCTagListData data = QZonePermissionService.getInstance().getTagListData();
        runOnUiThread(new ShowTagListRunnable(this, data));
    }

    private void removeFakeTagAndRefresh() {
        // The flag is set before removal, so later rebuilds also leave the fake tag out.
        this.fakeTagRemoved = true;
        this.tagListAdapter.removeFakeTag();
    }

    public void refreshPermissionViews() {
        // Clears every mark, then sets the one for the current code, so at most one option looks
        // checked.
        hideAllPermissionViews(this.permissionCode);
        showPermissionView(this.permissionCode);
    }

    private void hideAllPermissionViews(int i) {
        this.allFriendsCheck.setVisibility(View.GONE);
        this.onlyMeCheck.setVisibility(View.GONE);
        this.tagCheck.setVisibility(View.GONE);
        this.questionCheck.setVisibility(View.GONE);
        // Group header checks are cleared as well, since 16 and 128 are shown on group headers.
        this.tagListAdapter.clearGroupChecks();
    }

    private void showPermissionView(int i) {
        switch (i) {
            case 1:
                this.allFriendsCheck.setVisibility(View.VISIBLE);
                return;
            case 4:
                this.onlyMeCheck.setVisibility(View.VISIBLE);
                return;
            // The partial codes are marked on their group header in the list, not on an ImageView
            // of this activity.
            case 16:
            case 128:
                this.tagListAdapter.markGroupChecked(i);
                return;
            case 64:
                this.tagCheck.setVisibility(View.VISIBLE);
                return;
            case 9999:
                this.questionCheck.setVisibility(View.VISIBLE);
                return;
            default:
                this.allFriendsCheck.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean onBackEvent() {
        confirmOrFinish();
        return true;
    }

    private void confirmOrFinish() {
        // A tag-based permission with nobody selected asks before leaving.
        if (UGCPrivType.isPartialPriv(this.permissionCode) && this.selectedUins.isEmpty()) {
            DialogUtil.createCustomDialog(this, 230).setTitle(getResources().getString(2131365673)).setPositiveButton(2131365115, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    // Leaving anyway hands the permission back as it stands.
                    returnResult();
                }
            }).setNegativeButton(2131365114, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    // Staying closes the question and keeps the screen open.
                    dialog.dismiss();
                }
            }).show();
        } else {
            returnResult();
        }
    }

    private void openQuestionEditor() {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_QUESTION, this.question);
        bundle.putString(EXTRA_ANSWER, this.answer);
        Intent intent = new Intent(this, QZoneQuestionActivity.class);
        intent.putExtras(bundle);
        // Request code 4 is handled by case 4 of onActivityResult.
        startActivityForResult(intent, 4);
    }

    private void returnResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The code is always returned; the other extras depend on it.
        bundle.putInt(EXTRA_PERMISSION_CODE, this.permissionCode);
        if (UGCPrivType.isPartialPriv(this.permissionCode)) {
            // Rebuilt from selectedUins, so each uin appears once and the order follows the
            // HashSet, not the tag order.
            this.uinList = new ArrayList();
            Iterator it = this.selectedUins.iterator();
            while (it.hasNext()) {
                this.uinList.add(String.valueOf((Long) it.next()));
            }
            bundle.putStringArrayList(EXTRA_UIN_LIST, this.uinList);
        }
        // The question and answer are returned only with the question permission, 9999.
        if (this.permissionCode == 9999) {
            bundle.putString(EXTRA_QUESTION, this.question);
            bundle.putString(EXTRA_ANSWER, this.answer);
        }
        if (UGCPrivType.isPartialPriv(this.permissionCode)) {
            // getSelectedTags leaves out the type-5 fake tag, so only real tags are reported back.
            bundle.putParcelableArrayList(EXTRA_SELECTED_TAG, this.tagListAdapter.getSelectedTags());
        }
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // A result code of 0 only redraws the checks. The other cases read from the returned
        // intent.
        if (i2 == 0) {
            refreshPermissionViews();
            return;
        }
        switch (i) {
            // A newly created tag comes back checked and goes into the list. The same limit check
            // as for a tap then applies.
            case 2:
                BusinessUGCTagInfo businessUGCTagInfo = (BusinessUGCTagInfo) intent.getParcelableExtra("key_tag_info");
                if (businessUGCTagInfo != null) {
                    businessUGCTagInfo.checked = true;
                    this.tagListAdapter.addTag(businessUGCTagInfo);
                    this.tagListAdapter.syncSelectedUins();
                    if (this.selectedUins.size() > MAX_UIN_COUNT) {
                        ToastUtil.show(2131365676);
                        businessUGCTagInfo.checked = false;
                        this.tagListAdapter.syncSelectedUins();
                        // Over the limit, the new tag stays in the list, unchecked.
                        return;
                    }
                    removeFakeTagAndRefresh();
                    return;
                }
                return;
            case 3:
                BusinessUGCTagInfo businessUGCTagInfo2 = (BusinessUGCTagInfo) intent.getParcelableExtra("key_tag_info");
                // key_operation defaults to 2, which replaces the tag; 3 removes it; any other
                // value only resyncs.
                int intExtra = intent.getIntExtra("key_operation", 2);
                if (businessUGCTagInfo2 != null) {
                    if (intExtra == 2) {
                        this.tagListAdapter.replaceTag(businessUGCTagInfo2);
                    } else if (intExtra == 3) {
                        this.tagListAdapter.removeTag(businessUGCTagInfo2);
                    }
                    this.tagListAdapter.syncSelectedUins();
                    removeFakeTagAndRefresh();
                    return;
                }
                return;
            case 4:
                this.question = intent.getStringExtra(EXTRA_QUESTION);
                this.answer = intent.getStringExtra(EXTRA_ANSWER);
                // The question editor's result switches the permission to 9999 and keeps the
                // question and answer for returnResult.
                this.permissionCode = 9999;
                refreshPermissionViews();
                removeFakeTagAndRefresh();
                return;
            default:
                return;
        }
    }

    /**
     * Sets code 16 and replaces uinList with the non-empty uins from "result_set". selectedUins
     * and the views are not touched here.
     */
    public void handleSelectedMembers(Intent intent) {
        if (intent != null) {
            this.permissionCode = 16;
            this.uinList.clear();
            ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("result_set");
            if (parcelableArrayListExtra != null) {
                Iterator it = parcelableArrayListExtra.iterator();
                while (it.hasNext()) {
                    SelectMemberActivity.ResultRecord resultRecord = (SelectMemberActivity.ResultRecord) it.next();
                    if (!TextUtils.isEmpty(resultRecord.uin)) {
                        this.uinList.add(resultRecord.uin);
                    }
                }
            }
        }
    }

    private void handleTagListResult(QZoneResult qZoneResult) {
        // On failure a toast shows and the current items stay.
        if (!qZoneResult.isSucceed()) {
            ToastUtil.show("获取标签失败");
            return;
        }
        this.tagListAdapter.setTagListData((BusinessUGCTagListData) qZoneResult.getData());
    }

    @Override
    protected void handleMessage(Message message) {
        // Unpacked for every message, before the code is checked.
        QZoneResult result = QZoneResult.unpack(message);
        switch (message.what) {
            case 1000088:
                handleTagListResult(result);
                return;
            default:
                return;
        }
    }

/**
 * Both groups show the same items list. groupExpanded holds which header is checked, and checked
 * items feed the activity's selectedUins.
 */
public static class QZoneUGCTagListAdapter extends BaseExpandableListAdapter {
    /**
     * Type-5 item built from the launching uins. removeFakeTag clears it.
     */
    private BusinessUGCTagInfo fakeTag;
    private ArrayList items;
    public final QZoneUGCPermissionSettingActivity activity;
    private BusinessUGCTagListData tagListData;
    private LayoutInflater inflater = null;
    /**
     * Index matches GROUP_PERMISSION_CODES. getGroupView shows a header's check and count only
     * where the entry is true.
     */
    private boolean[] groupExpanded = {false, false};

    public QZoneUGCTagListAdapter(QZoneUGCPermissionSettingActivity qZoneUGCPermissionSettingActivity, Context context, BusinessUGCTagListData businessUGCTagListData) {
        this.activity = qZoneUGCPermissionSettingActivity;
        this.inflater = LayoutInflater.from(context);
        // The first build has no previous items and includes the loading row.
        buildItems(businessUGCTagListData, true);
    }

    public void setTagListData(BusinessUGCTagListData businessUGCTagListData) {
        // Later builds drop the loading row, and notifyDataSetChanged redraws the list.
        buildItems(businessUGCTagListData, false);
        notifyDataSetChanged();
    }

    public ArrayList getSelectedTags() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            BusinessUGCTagInfo businessUGCTagInfo = (BusinessUGCTagInfo) it.next();
            // Type 5 is the fake tag and is not reported as a selected tag.
            if (businessUGCTagInfo.type != 5 && businessUGCTagInfo.checked) {
                arrayList.add(SimpleUGCTagInfo.fromTagInfo(businessUGCTagInfo));
            }
        }
        return arrayList;
    }

    /**
     * Builds a fresh item list in this order: fake tag (unless removed), NEW_TAG, LOADING_TAG when
     * z is true, server tags in reverse, then MY_QQ_GROUP_TAG and the groups when any exist. It
     * then swaps the list in and resyncs the uins.
     */
    private void buildItems(BusinessUGCTagListData businessUGCTagListData, boolean z) {
        this.tagListData = businessUGCTagListData;
        ArrayList arrayList = new ArrayList();
        if (!this.activity.fakeTagRemoved && this.fakeTag != null) {
            arrayList.add(this.fakeTag);
        }
        arrayList.add(BusinessUGCTagInfo.NEW_TAG);
        if (z) {
            arrayList.add(BusinessUGCTagInfo.LOADING_TAG);
        }
        if (businessUGCTagListData.tagList != null) {
            // Walks from the end, so a server list of A, B, C appears as C, B, A.
            for (int size = businessUGCTagListData.tagList.size() - 1; size >= 0; size--) {
                BusinessUGCTagInfo tagInfo = BusinessUGCTagInfo.fromTagInfo(businessUGCTagListData.tagList.get(size));
                // Keep the selection state of a tag that was already listed.
                if (this.items != null) {
                    Iterator it = this.items.iterator();
                    while (it.hasNext()) {
                        BusinessUGCTagInfo businessUGCTagInfo = (BusinessUGCTagInfo) it.next();
                        if (businessUGCTagInfo.id == tagInfo.id && businessUGCTagInfo.type == tagInfo.type) {
                            tagInfo.checked = businessUGCTagInfo.checked;
                        }
                    }
                }
                arrayList.add(tagInfo);
            }
        }
        if (businessUGCTagListData.groupList != null && businessUGCTagListData.groupList.size() > 0) {
            arrayList.add(BusinessUGCTagInfo.MY_QQ_GROUP_TAG);
            Iterator it2 = businessUGCTagListData.groupList.iterator();
            while (it2.hasNext()) {
                arrayList.add(BusinessUGCTagInfo.fromGroupInfo((BusinessGroupInfo) it2.next()));
            }
        }
        // Tags passed in at launch are forced checked. This step only sets checks and never clears
        // them.
        if (this.activity.selectedTags != null && !this.activity.selectedTags.isEmpty()) {
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                BusinessUGCTagInfo businessUGCTagInfo2 = (BusinessUGCTagInfo) it3.next();
                Iterator it4 = this.activity.selectedTags.iterator();
                while (it4.hasNext()) {
                    SimpleUGCTagInfo simpleUGCTagInfo = (SimpleUGCTagInfo) it4.next();
                    if (businessUGCTagInfo2.id == simpleUGCTagInfo.id && businessUGCTagInfo2.type == simpleUGCTagInfo.type) {
                        businessUGCTagInfo2.checked = true;
                        break;
                    }
                }
            }
        }
        this.items = arrayList;
        // Checked items may have changed, so the activity's uin set is rebuilt.
        syncSelectedUins();
    }

    public void setFakeTagFromList(ArrayList arrayList) {
        this.fakeTag = BusinessUGCTagInfo.fromUinStrings(arrayList);
    }

    /**
     * Removes the first type-5 item, then resyncs so its uins leave selectedUins.
     */
    public void removeFakeTag() {
        this.fakeTag = null;
        int size = this.items.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            } else if (((BusinessUGCTagInfo) this.items.get(i)).type == 5) {
                this.items.remove(i);
                break;
            } else {
                i++;
            }
        }
        syncSelectedUins();
    }

    /**
     * Only positions 0 and 1 exist in the code table.
     */
    public int getGroupPermissionCode(int i) {
        return QZoneUGCPermissionSettingActivity.GROUP_PERMISSION_CODES[i];
    }

    public int getGroupIndex(int i) {
        switch (i) {
            case 16:
                return 0;
            case 128:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Any code other than 16 maps to index 1. The other entry is cleared, so only one header is
     * checked.
     */
    public void markGroupChecked(int i) {
        int i2;
        if (i == 16) {
            i2 = 0;
        } else {
            i2 = 1;
        }
        this.groupExpanded[i2] = true;
        // Only one of the two groups can be checked.
        this.groupExpanded[(i2 + 1) % 2] = false;
        notifyDataSetChanged();
    }

    public void clearGroupChecks() {
        this.groupExpanded[0] = false;
        this.groupExpanded[1] = false;
        notifyDataSetChanged();
    }

    public void clearAllSelections() {
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            ((BusinessUGCTagInfo) it.next()).checked = false;
        }
        notifyDataSetChanged();
    }

    public void addTag(BusinessUGCTagInfo businessUGCTagInfo) {
        removeFakeTag();
        // With the fake tag gone, position 0 holds NEW_TAG as buildItems laid it out, so the new
        // tag goes right below it.
        this.items.add(1, businessUGCTagInfo);
        notifyDataSetChanged();
    }

    /**
     * Finds the first item whose clientKey matches the event's tag, gives it the server id and
     * isMarked, and clears its clientKey so it won't match again. A tag with an empty clientKey is
     * ignored.
     */
    public void updateFakeTag(BusinessUGCTagInfo businessUGCTagInfo) {
        if (businessUGCTagInfo != null && !TextUtils.isEmpty(businessUGCTagInfo.clientKey)) {
            QZLog.i("QZoneUGCPermissionSettingActivity", "refreshFakeTag tag id=" + businessUGCTagInfo.id + ", clientKey=" + businessUGCTagInfo.clientKey);
            Iterator it = this.items.iterator();
            while (true) {
                if (it.hasNext()) {
                    BusinessUGCTagInfo businessUGCTagInfo2 = (BusinessUGCTagInfo) it.next();
                    if (businessUGCTagInfo.clientKey.equals(businessUGCTagInfo2.clientKey)) {
                        businessUGCTagInfo2.id = businessUGCTagInfo.id;
                        businessUGCTagInfo2.clientKey = null;
                        businessUGCTagInfo2.isMarked = businessUGCTagInfo.isMarked;
                        notifyDataSetChanged();
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Swaps in the first item with the same type and id. The uin set is not resynced here; the
     * caller does it.
     */
    public void replaceTag(BusinessUGCTagInfo businessUGCTagInfo) {
        removeFakeTag();
        int size = this.items.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            BusinessUGCTagInfo businessUGCTagInfo2 = (BusinessUGCTagInfo) this.items.get(i);
            if (businessUGCTagInfo2.type != businessUGCTagInfo.type || businessUGCTagInfo2.id != businessUGCTagInfo.id) {
                i++;
            } else {
                this.items.set(i, businessUGCTagInfo);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first item with the same type and id. The caller resyncs the uins.
     */
    public void removeTag(BusinessUGCTagInfo businessUGCTagInfo) {
        removeFakeTag();
        Iterator it = this.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            BusinessUGCTagInfo businessUGCTagInfo2 = (BusinessUGCTagInfo) it.next();
            if (businessUGCTagInfo2.type == businessUGCTagInfo.type && businessUGCTagInfo2.id == businessUGCTagInfo.id) {
                this.items.remove(businessUGCTagInfo2);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the activity's set from every checked item with a uinList. Items without
     * one add nothing.
     */
    public void syncSelectedUins() {
        this.activity.selectedUins.clear();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            BusinessUGCTagInfo businessUGCTagInfo = (BusinessUGCTagInfo) it.next();
            if (businessUGCTagInfo.checked && businessUGCTagInfo.uinList != null) {
                Iterator it2 = businessUGCTagInfo.uinList.iterator();
                while (it2.hasNext()) {
                    this.activity.selectedUins.add((Long) it2.next());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return QZoneUGCPermissionSettingActivity.GROUP_NAMES.length;
    }

    @Override
    public int getChildrenCount(int i) {
        // The group position is not used: each group lists the whole items list.
        return this.items.size();
    }

    @Override
    public Object getGroup(int i) {
        // Every group position returns the same data object.
        return this.tagListData;
    }

    @Override
    public Object getChild(int i, int i2) {
        // An out-of-range child position returns null instead of throwing.
        if (i2 < 0 || i2 >= getChildrenCount(i)) {
            return null;
        }
        return this.items.get(i2);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i2) {
        return i2;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        if (view == null) {
            view = this.inflater.inflate(2130904335, (ViewGroup) null);
            groupViewHolder = new GroupViewHolder(this);
            groupViewHolder.titleView = (TextView) view.findViewById(2131301814);
            groupViewHolder.countView = (TextView) view.findViewById(2131301815);
            groupViewHolder.checkView = (ImageView) view.findViewById(2131301816);
            groupViewHolder.arrowView = (ImageView) view.findViewById(2131301817);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        groupViewHolder.titleView.setText(QZoneUGCPermissionSettingActivity.GROUP_NAMES[i]);
        // Both headers show the same count, the size of selectedUins. It is visible only on the
        // checked header.
        groupViewHolder.countView.setText("(" + this.activity.selectedUins.size() + ")");
        if (this.groupExpanded[i]) {
            groupViewHolder.checkView.setVisibility(View.VISIBLE);
            groupViewHolder.countView.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.checkView.setVisibility(View.GONE);
            groupViewHolder.countView.setVisibility(View.GONE);
        }
        // The arrow image follows the expanded flag the list passes in.
        if (z) {
            groupViewHolder.arrowView.setImageResource(2130841163);
        } else {
            groupViewHolder.arrowView.setImageResource(2130841162);
        }
        view.setClickable(false);
        return view;
    }

    @Override
    public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (view == null) {
            view = this.inflater.inflate(2130904336, (ViewGroup) null);
            childViewHolder = new ChildViewHolder(this);
            childViewHolder.titleView = (TextView) view.findViewById(2131301819);
            childViewHolder.countView = (TextView) view.findViewById(2131301820);
            childViewHolder.actionView = (ImageView) view.findViewById(2131301818);
            childViewHolder.extraView = (ImageView) view.findViewById(2131301795);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        BusinessUGCTagInfo businessUGCTagInfo = (BusinessUGCTagInfo) getChild(i, i2);
        switch (businessUGCTagInfo.type) {
            // Type 2: while loading, the action shows an animated drawable with no listener. A
            // marked tag gets FakeTagClickListener; otherwise it gets AddTagClickListener. The
            // left drawable shows the checked state.
            case 2:
                childViewHolder.titleView.setText(businessUGCTagInfo.displayName);
                childViewHolder.titleView.setTextColor(this.activity.getResources().getColor(2131427813));
                childViewHolder.countView.setText("(" + businessUGCTagInfo.uinCount + ")");
                childViewHolder.countView.setVisibility(View.VISIBLE);
                if (businessUGCTagInfo.isLoading()) {
                    Drawable drawable = this.activity.getResources().getDrawable(2130838136);
                    childViewHolder.actionView.setImageDrawable(drawable);
                    ((Animatable) drawable).start();
                    childViewHolder.actionView.setOnClickListener(null);
                } else if (businessUGCTagInfo.isMarked) {
                    childViewHolder.actionView.setImageResource(2130841554);
                    childViewHolder.actionView.setOnClickListener(new FakeTagClickListener(this));
                } else {
                    childViewHolder.actionView.setImageResource(2130838166);
                    childViewHolder.actionView.setOnClickListener(new AddTagClickListener(this, businessUGCTagInfo));
                }
                childViewHolder.actionView.setVisibility(View.VISIBLE);
                if (businessUGCTagInfo.checked) {
                    setLeftDrawable(childViewHolder.titleView, 2130841480);
                } else {
                    setLeftDrawable(childViewHolder.titleView, 2130838501);
                }
                childViewHolder.titleView.setMaxWidth((int) DisplayUtils.dp2px(this.activity, 230.0f));
                childViewHolder.extraView.setVisibility(View.INVISIBLE);
                break;
            // Type 1: like type 2 but always with the edit action and EditTagClickListener.
            case 1:
                childViewHolder.titleView.setText(businessUGCTagInfo.displayName);
                childViewHolder.titleView.setTextColor(this.activity.getResources().getColor(2131427813));
                childViewHolder.countView.setText("(" + businessUGCTagInfo.uinCount + ")");
                childViewHolder.countView.setVisibility(View.VISIBLE);
                childViewHolder.actionView.setImageResource(2130838116);
                childViewHolder.actionView.setVisibility(View.VISIBLE);
                childViewHolder.actionView.setOnClickListener(new EditTagClickListener(this, businessUGCTagInfo));
                if (businessUGCTagInfo.checked) {
                    setLeftDrawable(childViewHolder.titleView, 2130841480);
                } else {
                    setLeftDrawable(childViewHolder.titleView, 2130838501);
                }
                childViewHolder.titleView.setMaxWidth((int) DisplayUtils.dp2px(this.activity, 230.0f));
                childViewHolder.extraView.setVisibility(View.INVISIBLE);
                break;
            // Type 4: no count and no action; the extra view is shown.
            case 4:
                childViewHolder.titleView.setText(businessUGCTagInfo.displayName);
                childViewHolder.titleView.setTextColor(this.activity.getResources().getColor(2131427793));
                childViewHolder.countView.setVisibility(View.INVISIBLE);
                setLeftDrawable(childViewHolder.titleView, 2130841479);
                childViewHolder.titleView.setMaxWidth((int) DisplayUtils.dp2px(this.activity, 230.0f));
                childViewHolder.actionView.setVisibility(View.INVISIBLE);
                childViewHolder.extraView.setVisibility(View.VISIBLE);
                break;
            // Type 5, the fake tag: left drawable removed, delete action with
            // DeleteTagClickListener, extra view shown.
            case 5:
                childViewHolder.titleView.setText(businessUGCTagInfo.displayName);
                childViewHolder.titleView.setTextColor(this.activity.getResources().getColor(2131427814));
                childViewHolder.countView.setText("(" + businessUGCTagInfo.uinCount + ")");
                childViewHolder.countView.setVisibility(View.VISIBLE);
                childViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                childViewHolder.actionView.setImageResource(2130841478);
                childViewHolder.actionView.setVisibility(View.VISIBLE);
                childViewHolder.actionView.setOnClickListener(new DeleteTagClickListener(this, businessUGCTagInfo));
                childViewHolder.titleView.setMaxWidth((int) DisplayUtils.dp2px(this.activity, 230.0f));
                childViewHolder.extraView.setVisibility(View.VISIBLE);
                break;
            // Type 6: same drawable on both sides, count and action gone, and a wider 280dp title.
            case 6:
                childViewHolder.titleView.setText(businessUGCTagInfo.displayName);
                childViewHolder.titleView.setTextColor(this.activity.getResources().getColor(2131427814));
                childViewHolder.countView.setVisibility(View.GONE);
                childViewHolder.actionView.setVisibility(View.GONE);
                childViewHolder.titleView.setMaxWidth((int) DisplayUtils.dp2px(this.activity, 280.0f));
                int compoundDrawablePadding = childViewHolder.titleView.getCompoundDrawablePadding();
                childViewHolder.titleView.setCompoundDrawablePadding(0);
                childViewHolder.titleView.setCompoundDrawables(null, null, null, null);
                childViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(2130841475, 0, 2130841475, 0);
                childViewHolder.titleView.setCompoundDrawablePadding(compoundDrawablePadding);
                childViewHolder.extraView.setVisibility(View.INVISIBLE);
                break;
            case 7:
                childViewHolder.titleView.setText(businessUGCTagInfo.displayName);
                // Type 7: the left drawable is cast to AnimationDrawable and started, so that
                // drawable must be one.
                setLeftDrawable(childViewHolder.titleView, 2130838127);
                ((AnimationDrawable) childViewHolder.titleView.getCompoundDrawables()[0]).start();
                childViewHolder.countView.setVisibility(View.INVISIBLE);
                childViewHolder.actionView.setVisibility(View.INVISIBLE);
                childViewHolder.titleView.setMaxWidth((int) DisplayUtils.dp2px(this.activity, 230.0f));
                break;
            default:
                break;
        }
        // Keeping the action view unfocusable lets row taps still reach the list's child click
        // listener.
        childViewHolder.actionView.setFocusable(false);
        view.setClickable(false);
        return view;
    }

    // Replaces all compound drawables with a single left one, keeping the padding.
    private void setLeftDrawable(TextView textView, int i) {
        // The padding is saved and restored around the reset, so switching drawables keeps the
        // spacing.
        int compoundDrawablePadding = textView.getCompoundDrawablePadding();
        textView.setCompoundDrawablePadding(0);
        textView.setCompoundDrawables(null, null, null, null);
        textView.setCompoundDrawablesWithIntrinsicBounds(i, 0, 0, 0);
        textView.setCompoundDrawablePadding(compoundDrawablePadding);
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        // Every child is selectable, so onChildClick fires for all rows and itself skips rows with
        // no uins.
        return true;
    }
}
}
