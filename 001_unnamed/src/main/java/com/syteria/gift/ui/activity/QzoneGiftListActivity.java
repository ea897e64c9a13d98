/*
 * Shows the list of gifts that can be sent back to one friend and opens the send-edit screen for a
 * chosen item. initViews wires the pull-to-refresh list and empty view, then shows any cached gift
 * types right away. A refresh asks the gift service for the type list, and onHandleMessage handles
 * the reply: it updates the refresh state, saves a per-account timestamp, and loads the items of
 * type 570 into the adapter. A RESULT_OK from the edit screen finishes this activity with
 * RESULT_OK, and a cancelled VIP-open result can arm a one-time VIP hint for the next successful
 * load.
 */
package com.syteria.gift.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.R;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.config.LocalConfig;
import com.syteria.gift.business.QzoneGiftCacheManager;
import com.syteria.gift.business.model.GiftItem;
import com.syteria.gift.business.model.GiftItemType;
import com.syteria.gift.business.model.GiftTypeResult;
import com.syteria.widget.QZonePullToRefreshListView;

import java.util.ArrayList;

import unnamed.GiftListRefreshListener;
import unnamed.GiftListClickListener;
import unnamed.GiftTypeCallback;
import unnamed.GiftTypeUpdater;
import unnamed.GiftItemAdapter;

/**
 * 礼物选择列表页面。
 */
public class QzoneGiftListActivity extends CustomListViewActivity
{

    /**
     * Request codes that onActivityResult uses to tell the send-edit screen's result from the
     * VIP-open screen's result.
     */
    private static final int REQUEST_SEND_GIFT = 1;

    private static final int REQUEST_OPEN_VIP = 2;

    /** 好友UIN */
    private long giftUin;

    /** 好友昵称 */
    private String giftNickname;

    /**
     * Read from the intent and passed unchanged to the send-edit screen.
     */
    private String giftBackId;
    
    public boolean refreshOnResume = true;
    
    /**
     * Set only from a cancelled VIP-open result, and cleared by the next successful gift-type
     * reply.
     */
    private boolean needCheckVip = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_list);

        // The views are built before the intent extras are read, which works because nothing in
        // initViews uses the friend's uin, nickname or back id.
        initViews();

        Intent intent = getIntent();
        // If the extra is missing, the uin falls back to 0.
        giftUin = intent.getLongExtra("gift_uin", 0L);
        giftNickname = intent.getStringExtra("gift_nickname");
        giftBackId = intent.getStringExtra("gift_back_id");
    }
    
    @Override
    protected boolean shouldRefreshOnCreate()
    {
        return true;
    }

    private void initViews()
    {
        listView = (QZonePullToRefreshListView) findViewById(R.id.listview);
        // The adapter starts with no items and is filled later by setItems.
        adapter = new GiftItemAdapter(this, null, this);
        setRefreshEnabled(true);
        ((ListView) listView.getRefreshableView()).setAdapter(adapter);
        // 下拉刷新
        listView.setOnRefreshListener(new GiftListRefreshListener(this));
        resetLoadState();

        LayoutInflater lf = LayoutInflater.from(this);
        // The view is inflated with a null root, so the root's layout params from XML are not
        // applied here.
        View emptyView = lf.inflate(R.layout.common_listview_empty, null, false);
        if (null != emptyView)
        {
            TextView emptyText = (TextView) emptyView.findViewById(R.id.loading_text);
            ProgressBar emptyLoading = (ProgressBar) emptyView.findViewById(R.id.loading_progress);
            if (null != emptyText)
            {
                emptyTextView = emptyText;
                // The hint and the spinner reflect the network state only at setup time.
                if (isNetworkAvailable())
                {
                    setEmptyText(R.string.loading_progress_loading_net_loading);
                    showLoading();
                }
                else
                {
                    setEmptyText(R.string.loading_progress_network_warning);
                }
            }
            if (null != emptyLoading)
            {
                loadingProgress = emptyLoading;
                setLoading(isNetworkAvailable());
            }

            emptyView.setOnClickListener(new GiftListClickListener(this));
            listView.setEmptyView(emptyView);
            listView.setEmptyEnabled(true);
        }

        // title
        setTitle("回赠礼物");
        listView.setSupportPullUp(true);

        // 先从缓存中读取礼物
        loadGiftTypes();
    }

    /**
     * 请求礼物类型列表.
     */
    @Override
    public void doRefresh2()
    {
        // The reply comes back through getHandler() rather than as a return value.
        QZoneBusinessService.getInstance().getGiftService().getGiftTypeList(0, 10, getHandler());
    }

    /**
     * 处理Results
     * 
     * @param result
     */
    private void handleResult(QZoneResult result)
    {
        // A null result marks the refresh failed with no detail and skips onRefreshFinished, so
        // the saved refresh timestamp stays unchanged.
        if (result != null)
        {
            // 成功或者失败
            if (result.isSuccess())
            {
                listView.setRefreshSuccess(getString(R.string.loading_progress_qzone_success));
            }
            else
            {
                listView.setRefreshFailed(getString(R.string.loading_progress_qzone_fail), result.getMessage());
            }

            // Runs after both success and failure, so a failed reply also updates the refresh
            // timestamp.
            onRefreshFinished();
        }
        else
        {
            listView.setRefreshFailed(getString(R.string.loading_progress_qzone_fail), null);
        }
    }

    @Override
    protected void onHandleMessage(Message msg)
    {
        super.onHandleMessage(msg);

        switch (msg.what)
        {
        case 1000002:
            // handleResult updates the list UI first, then the items are applied or an error toast
            // is shown.
            QZoneResult result = QZoneResult.unpack(msg);
            handleResult(result);
            if(null!=result){
                GiftTypeResult rs = (GiftTypeResult)result.getData();
                
                if(result.isSuccess()&& null!=rs){
                    // The hint appears only when a VIP check was pending and the user is still not
                    // VIP, and the flag is dropped either way.
                    if(needCheckVip&& !LoginData.getInstance().isVip()){
                        showToast(R.string.new_qzone_vip_open_help_hint);
                    }
                    needCheckVip = false;
                    ArrayList<GiftItemType> giftTypes = rs.getTypes();
                    // An empty or missing type list leaves the adapter's current items in place.
                    if(null == giftTypes|| giftTypes.isEmpty()){
                    }else{
                        for(int i=0;i<giftTypes.size();i++){
                            // Only the first type with typeId 570 is used, so for types with ids
                            // 3, 570, 570, the second entry's items are shown and the third is
                            // ignored.
                            if(null!=giftTypes.get(i)&& giftTypes.get(i).typeId == 570){
                                if (null != adapter)
                                {
                                    ((GiftItemAdapter) adapter).setItems(giftTypes.get(i).items);
                                }
                                break;
                            }
                        }
                    }
                }else{
                    if(null!=result.getMessage()){
                        showToast(result.getMessage());
                    }
                }
            }else{
                showToast("拉去礼物列表失败");
            }
            break;
        default:
            break;
        }

    }
    
    private void loadGiftTypes(){
        // A non-null cached result is shown at once, and cacheCallback is handed to the service
        // along with the request.
        GiftTypeResult result = QZoneBusinessService.getInstance().getGiftService().getCachedGiftTypes(cacheCallback);
        if(null!= result){
            showGiftTypes(result);
        }
    }
    
    /**
     * Field initializers run when the object is constructed, before onCreate, so this callback is
     * already set when initViews calls loadGiftTypes.
     */
    private QzoneGiftCacheManager.Callback cacheCallback = new GiftTypeCallback(this);
    
    private void showGiftTypes(GiftTypeResult typeRS)
    {
        if(null!=typeRS){
            // runOnUiThread runs the update at once on the UI thread and posts it from any other
            // thread.
            runOnUiThread(new GiftTypeUpdater(this,typeRS));
        }
    }

    @Override
    protected final void onRefreshFinished()
    {
        super.onRefreshFinished();

        // 保存当前的刷新时间戳
        LocalConfig.putLong4Uin("key_gift_list_refresh_last_timestamp", System.currentTimeMillis(), LoginData.getInstance().getUin());
    }
    
    /**
     * 最近一次刷新的时间戳
     */
    @Override
    public final long getLastUpdateTime()
    {
        super.getLastUpdateTime();
        // Returns 0 when this account has never completed a refresh.
        return LocalConfig.getLong4Uin("key_gift_list_refresh_last_timestamp", 0l, LoginData.getInstance().getUin());
    }

    private void startSendGift(GiftItem item)
    {
        // 跳转礼物赠送编辑页
        Intent intent = new Intent(this, QzoneGiftSendEditActivity.class);
        // These keys match the constants the edit screen reads. The item is read there with
        // getParcelableExtra, so it must travel as a Parcelable.
        intent.putExtra(QzoneGiftSendEditActivity.INTENT_KEY_UIN, giftUin);
        intent.putExtra(QzoneGiftSendEditActivity.INTENT_KYE_NICK_NAME, giftNickname);
        intent.putExtra(QzoneGiftSendEditActivity.INTENT_KYE_GIFT_BACK_ID, giftBackId);
        intent.putExtra("gift_INFOR", item);
        this.startActivityForResult(intent, REQUEST_SEND_GIFT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled send returns to this list unchanged, and only a cancelled VIP-open result
        // that carries data updates needCheckVip, which defaults to false.
        if (resultCode == RESULT_CANCELED)
        {
            if (requestCode == REQUEST_OPEN_VIP && null != data)
            {
                needCheckVip = data.getBooleanExtra("key_qzone_vip_open_back_need_check_vipinfo", false);
            }
        }
        else if (resultCode == RESULT_OK && requestCode == REQUEST_SEND_GIFT)
        {
            // A successful send closes the list too and passes RESULT_OK back to whoever opened
            // it.
            setResult(RESULT_OK);
            finish();
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        refreshOnResume = true;
    }
}
