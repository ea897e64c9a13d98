/*
 * Shows a server-kept list of users and lets the user select one row, add friends picked in
 * SelectMemberActivity, and switch all rows between a selectable and a plain layout with
 * animations. Subclasses supply the entries through loadUsers and start each server request,
 * returning the message what code its answer will carry. dispatchMessage compares incoming
 * messages with the stored codes and routes each answer to its handler, and most handlers reload
 * the adapter on success. Listener and runnable classes outside this type reach its private state
 * through the static access methods. The one selected row is kept as a uin in the adapter and
 * found again through a tag on its shader view.
 */
package com.syteria.permissionsetting.ui.activities;

import com.syteria.R;
import com.syteria.util.ToastUtil;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.permissionsetting.business.BusinessSimpleUserData;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.XListView;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.AdapterDataObserver;
import unnamed.CollapseFinishRunnable;
import unnamed.ExpandFinishRunnable;
import unnamed.FooterClickListener;
import unnamed.ListHeaderClickListener;
import unnamed.PermissionListItemClickListener;
import unnamed.ItemTouchListener;
import unnamed.ListHeaderClickListener;
import unnamed.NetworkErrorRunnable;
import unnamed.PanelClickListener;
import unnamed.PermissionItemHolder;
import unnamed.PermissionListAdapter;
import unnamed.ShaderAnimationListener;
import unnamed.TitleLeftClickListener;
import unnamed.TitleRightClickListener;

public abstract class QZoneBasePermissionListActivity extends QZoneTitleBarActivity {
    /**
     * Length of the slide animations in animateView; expandPanel and collapsePanel also post their
     * finish runnable ANIM_DURATION_MS + 150 = 400 ms later.
     */
    public static final int ANIM_DURATION_MS = 250;
    /**
     * Slide offset in dp; animateView multiplies it by the screen density, so at density 3 a row
     * moves 34 × 3 = 102 px.
     */
    public static final int SLIDE_DISTANCE_DP = 34;

    /**
     * Request code that onActivityResult uses to send the member picker's answer to
     * handleSelectResult.
     */
    private static final int REQUEST_SELECT_MEMBER = 1;
    /**
     * Passed to the picker as param_max, so one pick holds at most 300 members; param_min is 1.
     */
    private static final int MAX_SELECT_COUNT = 300;

    private float density;
    private XListView listView;
    private TextView headerText;
    private TextView footerText;
    private LayoutInflater inflater;
    /**
     * Reused by convertResults on every pick: it is cleared and refilled, so addCollection
     * receives the same list object each time.
     */
    private ArrayList selectedUsers = new ArrayList();
    private PermissionListAdapter adapter;
    private boolean selectAll = false;					//是否处于全选状态
    /**
     * Guard for expandPanel and collapsePanel: both return at once while it is false and set it to
     * false themselves, and nothing in this class sets it back to true.
     */
    public boolean canToggle = true;
    /**
     * Static, so one flag is shared by every instance of every subclass; onResume reloads once
     * when it is set and then clears it.
     */
    public static boolean needReload = false;
    private boolean touchHandled;

    // 供外部监听器类访问本页面成员的入口
    public static Handler accessHandler(QZoneBasePermissionListActivity activity) {
        return activity.handler;
    }

    public static LayoutInflater accessInflater(QZoneBasePermissionListActivity activity) {
        return activity.inflater;
    }

    public static View.OnClickListener accessItemClickListener(QZoneBasePermissionListActivity activity) {
        return activity.itemClickListener;
    }

    public static View.OnTouchListener accessItemTouchListener(QZoneBasePermissionListActivity activity) {
        return activity.itemTouchListener;
    }

    public static TextView accessTitleTextView(QZoneBasePermissionListActivity activity) {
        return activity.titleTextView;
    }

    public static PermissionListAdapter accessAdapter(QZoneBasePermissionListActivity activity) {
        return activity.adapter;
    }

    public static void accessCollapsePanel(QZoneBasePermissionListActivity activity) {
        activity.collapsePanel();
    }

    public static void accessToggleItem(QZoneBasePermissionListActivity activity, View view) {
        activity.toggleItem(view);
    }

    /**
     * A click on the delete button of the selected row: the row's user (the button's tag holds its
     * uin) is taken off the list on the server; the answer reloads the list (onSaveResult).
     */
    public static void onItemClicked(QZoneBasePermissionListActivity activity, View view) {
        long uin = (Long) view.getTag();
        // Linear scan for the uin in the tag, which must be a Long; the first matching entry goes
        // to addUserEntry, and with no match no request is sent.
        for (Object user : activity.adapter.getData()) {
            if (((BusinessSimpleUserData) user).uin == uin) {
                activity.addUserEntry((BusinessSimpleUserData) user);
                return;
            }
        }
    }

    public static boolean accessSelectAll(QZoneBasePermissionListActivity activity) {
        return activity.selectAll;
    }

    public static boolean accessAddUserEntry(QZoneBasePermissionListActivity activity, BusinessSimpleUserData data) {
        return activity.addUserEntry(data);
    }

    public static boolean accessSetTouchHandled(QZoneBasePermissionListActivity activity, boolean touchHandled) {
        activity.touchHandled = touchHandled;
        return touchHandled;
    }

    public static View.OnClickListener accessHeaderClickListener(QZoneBasePermissionListActivity activity) {
        return activity.headerClickListener;
    }

    public static TextView readTitleTextView(QZoneBasePermissionListActivity activity) {
        return activity.titleTextView;
    }

    public static void accessExpandPanel(QZoneBasePermissionListActivity activity) {
        activity.expandPanel();
    }

    public static boolean accessTouchHandled(QZoneBasePermissionListActivity activity) {
        return activity.touchHandled;
    }

    public static View.OnClickListener accessFooterClickListener(QZoneBasePermissionListActivity activity) {
        return activity.footerClickListener;
    }

    public static void accessOpenSelectMembers(QZoneBasePermissionListActivity activity) {
        activity.openSelectMembers();
    }

    public static void accessShowNetworkUnavailable(QZoneBasePermissionListActivity activity) {
        activity.showNetworkUnavailable();
    }

    /** The select button, as the title bar's right button: selects all entries, or clears them when all are selected. */
    public static void onSelectClicked(QZoneBasePermissionListActivity activity) {
        // Both branches do nothing while canToggle is false, so a second tap within the 400 ms
        // window is ignored.
        if (activity.selectAll) {
            activity.collapsePanel();
        } else {
            activity.expandPanel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        density = getResources().getDisplayMetrics().density;
        // Order matters: initViews needs the inflater and creates the adapter and the header and
        // footer text views that initTitle and refreshList use. Subclasses assign their service in
        // initTitle, which loadUsers needs, and the server load goes out last.
        initViews();
        initTitle();
        refreshList();
        initMessageWhat();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            refreshList();
            needReload = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // hasChanges is never cleared here, so once it is set every later pause asks the feed
        // service for a refresh.
        if (hasChanges)
            QZoneFeedService.getInstance().requestFeedRefresh();
    }

    // init views
    private void initViews() {
        setContentView(2130904246);

        setTitle(2131365291);

        setLeftButton(2131367061, new TitleLeftClickListener(this));
        updateRightButton(2131365286, new TitleRightClickListener(this));

        titleTextView.setVisibility(View.GONE);
        titleTextView.setContentDescription(getText(2131365287));

        View empty = findViewById(2131297469);
        // The empty list hides its "add" header with it, so a tap on the empty view adds as the header does.
        empty.setOnClickListener(headerClickListener);

        headerText = (TextView) findViewById(2131301101);
        findViewById(2131301481).setOnClickListener(new PanelClickListener(this));

        //初始化ListView
        listView = (XListView) findViewById(2131301480);
        listView.setEmptyView(empty);

        //添加列表Header
        View addFansImage = inflater.inflate(2130904245, null);
        addFansImage.setOnClickListener(new ListHeaderClickListener(this));
        listView.addHeaderView(addFansImage);

        //添加列表Footer
        View addFansText = inflater.inflate(2130904248, null);
        footerText = (TextView) addFansText.findViewById(2131301482);
        // The false makes the footer unselectable, so a tap on it is not a list item click.
        listView.addFooterView(addFansText, null, false);

        //设置适配器
        adapter = new PermissionListAdapter(this);
        listView.setAdapter(adapter);

        adapter.registerDataSetObserver(new AdapterDataObserver(this));
    }

    /**
     * Field initializers run during construction, before onCreate, so this listener already exists
     * when initViews gives it to the empty view.
     */
    private View.OnClickListener headerClickListener = new ListHeaderClickListener(this);

    private void refreshList() {
        //加载数据到适配器
        adapter.setData(loadUsers());
    }

    //init server interface key
    private void initMessageWhat() {
        //加载权限设置列表
        loadMsgWhat = requestSettings();
    }

    protected abstract int requestSettings();

    /**
     * Each holds the code returned by the request last sent for it; dispatchMessage checks them in
     * declaration order, and a message that matches none is ignored.
     */
    private int loadMsgWhat;
    private int updateMsgWhat;
    private int batchAddMsgWhat;
    private int addMsgWhat;

    protected abstract int requestAddUsers(Collection c);

    private void applyCollection(boolean suc, Object data) {
        // Only a successful answer whose data is a Collection replaces the list; instanceof
        // already rules out null, and a failed load leaves the list unchanged with no message.
        if (suc && data != null && data instanceof Collection) {
            adapter.setData((Collection) data);
        }
    }

    private void onRefreshResult(boolean suc, String info, Object data) {
        if (suc) {
            // Success reloads from loadUsers rather than from data; failure shows the server's
            // message.
            refreshList();
        } else {
            showToast(info);
        }
    }

    private void addCollection(Collection c) {
        if (isNetworkAvailable()) {
            // The returned code goes into batchAddMsgWhat, so the answer reaches onUpdateResult.
            batchAddMsgWhat = requestRemoveUsers(c);
        } else {
            // Offline, nothing is sent and NetworkErrorRunnable runs 200 ms later on the page
            // handler.
            getHandler().postDelayed(new NetworkErrorRunnable(this), 200);
        }
    }

    protected abstract int requestRemoveUsers(Collection c);

    private void onUpdateResult(boolean suc, String info, Object data) {
        if (suc) {
            refreshList();
        } else {
            showToast(info);
        }
    }

    private boolean addUserEntry(BusinessSimpleUserData data) {
        // Returns true only when a request went out, whose answer arrives under addMsgWhat and
        // goes to onSaveResult; offline it shows the network toast and returns false.
        if (isNetworkAvailable()) {
            addMsgWhat = requestAddUser(data);
            return true;
        } else {
            showNetworkUnavailable();
            return false;
        }
    }

    protected abstract int requestAddUser(BusinessSimpleUserData data);

    private void onSaveResult(boolean suc, String info) {
        // Success reloads the list and sets hasChanges so onPause asks for a feed refresh; failure
        // only shows the message.
        if (suc) {
            refreshList();
            hasChanges = true;
        } else {
            showToast(info);
        }
    }

    //打开添加成员列表
    private void openSelectMembers() {
        Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
        // The picker offers friends only, takes 1 to 300 picks, and hides the uins already in the
        // list so none can be picked twice.
        intent.putExtra("param_only_friends", true);
        intent.putExtra("param_min", 1);
        intent.putExtra("param_max", MAX_SELECT_COUNT);
        intent.putStringArrayListExtra("param_uins_hide",
                                       QZonePermissionService.toUinStringList(adapter.getData()));
        startActivityForResult(intent, REQUEST_SELECT_MEMBER);
    }

    //处理添加成员列表返回数据
    private void handleSelectResult(Intent data) {
        // Without extras nothing happens and hasChanges keeps its value.
        if (data == null || data.getExtras() == null) return;
        ArrayList<SelectMemberActivity.ResultRecord> result = data.getParcelableArrayListExtra("result_set");
        if (result != null) {
            Collection c = convertResults(result, selectedUsers);
            addCollection(c);
        }
        // Set even when result_set is absent, as long as the intent had extras.
        hasChanges = true;
    }

    protected final void setFooterText(int id) {
        // Does nothing until initViews has found the footer view; setHeaderText works the same
        // way.
        if (footerText != null) footerText.setText(id);
    }

    protected final void setHeaderText(int id) {
        if (headerText != null) headerText.setText(id);
    }

    private static Collection convertResults(ArrayList select_result, Collection result_to_display) {
        // The target is cleared first, so an empty or null pick returns it empty, or null if null
        // was passed.
        if (result_to_display != null) {
            result_to_display.clear();
        }
        if (select_result == null || select_result.size() == 0) {
            return result_to_display;
        }
        if (result_to_display == null) {
            result_to_display = new ArrayList();
        }
        for (SelectMemberActivity.ResultRecord record : (ArrayList<SelectMemberActivity.ResultRecord>) select_result) {
            long uin;
            try {
                // A uin that does not parse as a long, such as "abc", drops that record only.
                uin = Long.valueOf(record.uin);
            } catch (NumberFormatException e) {
                continue;
            }
            // An empty name is replaced by the uin string and written back into the record: uin
            // "10001" with name "" becomes the entry (10001, "10001").
            if (TextUtils.isEmpty(record.name)) record.name = record.uin;
            BusinessSimpleUserData fakeUserData = new BusinessSimpleUserData(uin, record.name);
            result_to_display.add(fakeUserData);
        }
        return result_to_display;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled pick changes nothing; super runs in every
        // case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case REQUEST_SELECT_MEMBER:
                handleSelectResult(data);
                break;
            default:
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void dispatchMessage(Message msg) {
        QZoneResult result = QZoneResult.fromMessage(msg);
        if (msg.what == loadMsgWhat) {
            applyCollection(result.isSuccess(), result.getData());
        } else if (msg.what == updateMsgWhat) {
            onRefreshResult(result.isSuccess(), result.getMessage(), result.getData());
        } else if (msg.what == batchAddMsgWhat) {
            onUpdateResult(result.isSuccess(), result.getMessage(), result.getData());
        } else if (msg.what == addMsgWhat) {
            onSaveResult(result.isSuccess(), result.getMessage());
        }
    }

    private View.OnTouchListener itemTouchListener = new ItemTouchListener(this);
    private View.OnClickListener itemClickListener = new PermissionListItemClickListener(this);
    private View.OnClickListener footerClickListener = new FooterClickListener(this);

    /**
     * 点击列表项切换状态
     * @param currentItem 点击的列表项
     */
    private void toggleItem(View currentItem) {
        long index = adapter.getSelectedUin();//如果无选中项则为-1, 否则为选中项的uin;
        long uin = (Long) currentItem.getTag();
        // Tapping the row that is already selected deselects it; any other tap selects this row
        // and then resets the previously selected one.
        if (index == uin) {
            //如果已经处于选中状态, 恢复
            animateView(currentItem, 2130968579, 3);
            PermissionItemHolder h = findHolder(currentItem);
            if (h != null) {
                h.checkIcon.setContentDescription("未选择");
                h.shaderView.hide();
                h.deleteButton.setOnClickListener(null);
                adapter.setSelectedUin(-1L);
            }
        } else {
            //如果处于未选状态, 选中当前项
            animateView(currentItem, 2130968580, 2);
            PermissionItemHolder h = findHolder(currentItem);
            if (h != null) {
                //更新新选中项的状态
                h.shaderView.show();
                // The tag lets a later toggle find this row through findViewWithTag: uin 12345
                // gives "shader_12345".
                h.shaderView.setTag("shader_" + uin);
                h.checkIcon.setContentDescription("已选择");
                h.deleteButton.setOnClickListener(itemClickListener);
                adapter.setSelectedUin(uin);
            }
            //重置上一个状态
            PermissionItemHolder lastH = findHolder(index != -1L ? listView.findViewWithTag("shader_" + index) : null);
            if (lastH != null) {
                lastH.shaderView.hide();
                lastH.deleteButton.setOnClickListener(null);
                lastH.checkIcon.setContentDescription("未选择");
                animateView(lastH.checkIcon, 2130968579, 3);
            }
        }
    }

    /**
     * The holder is the tag of the given view's parent, not of the view; a null view or one
     * without a parent yields null.
     */
    private PermissionItemHolder findHolder(View content) {
        PermissionItemHolder result = null;
        if (content != null) {
            View parent = (View) content.getParent();
            if (parent != null) result = (PermissionItemHolder) parent.getTag();
        }
        return result;
    }

    /** 
     * 展开全部列表项 
     */
    private void expandPanel() {
        if (!canToggle) return;
        selectAll = true;  //全选状态
        setRightButtonSelected(true);
        updateVisibleItems(selectAll);
        
        canToggle = false;
        // Posted 250 + 150 = 400 ms later, past the 250 ms slide animations.
        handler.postDelayed(new ExpandFinishRunnable(this), ANIM_DURATION_MS + 150);
    }

    private void collapsePanel() {
        if (!canToggle) return;
        selectAll = false; //全不选状态
        setRightButtonSelected(false);
        updateVisibleItems(selectAll);
        canToggle = false;
        handler.postDelayed(new CollapseFinishRunnable(this), ANIM_DURATION_MS + 150);
    }

    /**
     * 展开/收起所有列表项
     * @param expend
     */
    private void updateVisibleItems(boolean expend) {
        // Only rows now on screen are changed; children without a tag are skipped, and a tagged
        // child must hold a PermissionItemHolder.
        if (listView == null || listView.getChildCount() <= 0) return;
        int childCount = listView.getChildCount();
        PermissionItemHolder h;
        for (int i = 0; i < childCount; i++) {
            View content = listView.getChildAt(i);
            Object tag = content.getTag();
            if (tag != null) {
                h = (PermissionItemHolder) tag;
                if (expend) {

                    //全选状态隐藏选择图标
                    h.checkIcon.setVisibility(View.INVISIBLE);
                    h.checkBackground.setVisibility(View.INVISIBLE);
                    animateView(h.checkIcon, 2130968578, 4);
                    animateView(h.checkBackground, 2130968578, 4);
                    animateView(h.avatarView, 2130968582, 0);
                    animateView(h.nameText, 2130968582, 0);
                } else {
                    //全不选状态显示选择图标
                    animateView(h.checkIcon, 2130968577, 5);
                    animateView(h.checkBackground, 2130968577, 5);
                    animateView(h.avatarView, 2130968581, 1);
                    animateView(h.nameText, 2130968581, 1);
                    // Collapsing also clears a visible selection, both its shader and the
                    // adapter's selected uin.
                    if (h.shaderView.isShown()) {
                        h.shaderView.hide();
                        adapter.setSelectedUin(-1L);
                    }
                }
                
            }
        }
    }

    private void animateView(View view, int expandAnim, int collapseAnim) {
        Animation anim = null;
        // 0: 从左侧滑入, 1: 向左侧滑出, 其余使用动画资源
        if (collapseAnim == 0) {
            // The offset is in pixels: at density 2 the view starts 68 px to the left and ends in
            // place.
            anim = new TranslateAnimation(density * -SLIDE_DISTANCE_DP, 0, 0, 0);
            anim.setDuration(ANIM_DURATION_MS);
        } else if (collapseAnim == 1) {
            anim = new TranslateAnimation(0, density * -SLIDE_DISTANCE_DP, 0, 0);
            anim.setDuration(ANIM_DURATION_MS);
        } else {
            anim = AnimationUtils.loadAnimation(this, expandAnim);
        }
        if (anim != null) {
            // Keeps the view at its end position after the animation instead of snapping back.
            anim.setFillAfter(true);
            anim.setAnimationListener(new ShaderAnimationListener(this, view, collapseAnim));//为该view设置动画监听器 
            view.clearAnimation();
            view.startAnimation(anim);//启动动画 
        }
    }

    protected abstract Collection loadUsers();

    /**
     * Runs from onCreate after initViews and before refreshList, so subclasses can use the header
     * and footer setters and prepare what loadUsers needs.
     */
    protected abstract void initTitle();

    private boolean hasChanges = false;

    /** Tells the user there is no network to reach the server with. */
    private void showNetworkUnavailable() {
        ToastUtil.show(R.string.network_error);
    }

    /** Shows the title bar's right button as pressed (on) or not. */
    private void setRightButtonSelected(boolean selected) {
        if (rightButton != null) {
            rightButton.setSelected(selected);
        }
    }
}
