/*
 * Runs the personalization settings page: a banner carousel, three entry views with a song count,
 * and three content cells. onCreate builds the views, registers for "Personalize" events 1 and 6
 * and posts a PersonalizeDataLoadTask; each onResume posts song count and settings tasks when the
 * network is up. Cell and banner lists arrive either as events or as handler messages, and both
 * paths end in showCells and showBanners. A cell click reaches handleCellClick, which passes the
 * cell id to the service and routes the schema URL by prefix to cover, decoration or avatar widget
 * pages, or to the mall.
 */
package com.syteria.personalize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.config.LocalConfig;
import com.syteria.cover.ui.BannerView;
import com.syteria.music.IBackgroundMusicListener;
import com.syteria.music.QQMusicManager;
import com.syteria.network.NetworkState;
import com.syteria.personalize.business.QZonePersonalizeService;
import com.syteria.personalize.model.BannerCacheData;
import com.syteria.personalize.model.PersonalizeCacheData;
import com.syteria.util.QZLog;
import com.syteria.util.ViewUtils;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.util.jump.QZoneUrlCommUtils;
import com.tencent.util.URLUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.TitleBackClickListener;
import unnamed.SettingInfoLoadTask;
import unnamed.FirstEntryClickListener;
import unnamed.SecondEntryClickListener;
import unnamed.ThirdEntryClickListener;
import unnamed.MusicCountListener;
import unnamed.PersonalizeDataLoadTask;
import unnamed.BannerClickCallback;
import unnamed.PersonalizeCellClickListener;
import unnamed.MusicCountLoadTask;
import com.syteria.R;

/**
 * 皮肤商城设置Activity
 */
public class QZonePersonalizeSettingActivity extends QZoneTitleBarActivity implements Observer
{
    // 数据
    public static final int REQUEST_CODE_SETTING = 2000;
    /**
     * A child started with REQUEST_CODE_SETTING that returns this result code closes this page as
     * well; see onActivityResult.
     */
    public static final int RESULT_CODE_DONE = 1000;
    private static final String TAG = "personal_setting";
    
    // 横幅数据
    public List banners;

    // 顶部横幅
    private BannerView bannerView;

    // 音乐支持数目
    private TextView musicCountView;
    
    // 三个背景Cell
    private QZonePersonalizeSettingCell firstCell;
    private QZonePersonalizeSettingCell secondCell;
    private QZonePersonalizeSettingCell thirdCell;
    
    // cell点击回调
    public QZonePersonalizeCellClickListener cellClickListener = new PersonalizeCellClickListener(this);

    //音乐可支持数目变动回调
    private IBackgroundMusicListener musicListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls read from it.
        setContentView(R.layout.qz_activity_personalize_setting);

        // Views come first because the event handlers and loadData write to them; registering
        // before loadData posts its task means the page is already listening when data can arrive.
        initViews();
        // 注册事件
        registerEvents();
        // 初始化数据
        loadData();

    }

    /**
     * 初始化View
     */
    private void initViews() {
        initTitleBar();
        initBanner();
        initEntries();
        initCells();
    }

    private void initTitleBar() {
        setTitle("个性化中心");
        // leftButton comes from the base title bar and may be absent, so the back listener is
        // attached only when it exists.
        if (leftButton != null) {
            leftButton.setOnClickListener(new TitleBackClickListener(this));
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    private void initBanner() {
        bannerView = (BannerView) findViewById(R.id.qzone_personalize_setting_banner);
        // The banner keeps its layout visibility until showBanners gets at least one picture URL.
        bannerView.setNavgationVisible(true);
    }

    private void initEntries() {
        musicCountView = (TextView) findViewById(R.id.music_count);
        View entry1 = findViewById(R.id.personalize_setting_entry1);
        View entry2 = findViewById(R.id.personalize_setting_entry2);
        View entry3 = findViewById(R.id.personalize_setting_entry3);
        entry1.setOnClickListener(new FirstEntryClickListener(this));
        entry2.setOnClickListener(new SecondEntryClickListener(this));
        entry3.setOnClickListener(new ThirdEntryClickListener(this));

        //设置接口
        musicListener = new MusicCountListener(this);
        QQMusicManager.getInstance().getMusicUI().addBackgroundMusicListener(musicListener);
    }

    private void initCells() {
        firstCell = (QZonePersonalizeSettingCell) findViewById(R.id.qzone_personlaize_cell_1);
        secondCell = (QZonePersonalizeSettingCell) findViewById(R.id.qzone_personlaize_cell_2);
        thirdCell = (QZonePersonalizeSettingCell) findViewById(R.id.qzone_personlaize_cell_3);
    }

    /**
     * 注册事件
     */
    private void registerEvents() {
        // Two registrations on the same source, one per event code; onEventUIThread treats 1 as
        // cell data and 6 as banner data.
        EventCenter.getInstance().addObserver(this, "Personalize", new int[]{1});
        EventCenter.getInstance().addObserver(this, "Personalize", new int[]{6});

    }

    /**
     * 解注册事件
     */
    private void unregisterEvents() {
        EventCenter.getInstance().removeObserver(this);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // 设置音乐支持数目
        setMusicCountText(getSavedMusicCount());

        // The cached count is shown before this post, so the view is filled before any load; the
        // data load itself runs on the "Normal_HandlerThread" rather than the UI thread.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new PersonalizeDataLoadTask(this));
    }
    
    /**
     * 显示顶部横幅
     * 
     * @param bannerList
     */
    private void showBanners(List bannerList) {
        // Each banner must be a BannerCacheData; only its picture URL is passed to the view.
        ArrayList<String> bannerPicURLList = new ArrayList<String>(); 
        // The list is kept even when it has no entries, since this runs before the empty check.
        this.banners = bannerList;
        for (BannerCacheData banner : (List<BannerCacheData>)bannerList) {
            bannerPicURLList.add(banner.strPicUrl);
        }
        
        // With no pictures the banner view is left as it was, neither shown nor scrolled.
        if (bannerPicURLList.size() == 0) {
            QZLog.info(TAG, "banner size is 0");
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setImages(bannerPicURLList, new BannerClickCallback(this));   
        // Auto scroll starts only after the images are set.
        bannerView.startAutoScroll();
    }

    /**
     * 设置音乐支持个数
     * @param countText 文字描述
     */
    private void setMusicCountText(String countText){
        // "0" is shown as blank text and leaves the margin as it was; any other text picks a left
        // margin by length: "7" gets 4 dp, "25" gets 3 dp, and "120" or longer gets 2 dp.
        if(countText.equals("0")){
            musicCountView.setText("" );
        }
        else{
            musicCountView.setText(countText);
            if(countText.length() == 1){
                setCountMargin(4);
            } else if(countText.length() == 2){
                setCountMargin(3);
            } else{
                setCountMargin(2);
            }
        }
    }

    private void setCountMargin(int margin){
        // The new params copy the current width and height; because they are LinearLayout params,
        // the count view is expected to sit in a LinearLayout. The dp value is converted to
        // pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(musicCountView.getLayoutParams());
        params.leftMargin = ViewUtils.dpToPx(margin);
        musicCountView.setLayoutParams(params);
    }

    /**
     * 显示Cells，这儿认为Cell数目是3个。
     * 
     * @param cellDataList
     */
    private void showCells(List cellDataList) {
        QZonePersonalizeSettingCell[] cellList = { firstCell, secondCell, thirdCell };
        // Exactly three entries are required, one per cell; any other size is logged, and the
        // cells keep their earlier content and visibility.
        if (cellDataList.size() != cellList.length) {
            // 暂不响应
            QZLog.e(TAG, "date size not match ui size, " + cellDataList.size() + " != " + cellList.length);
            return;
        }
        firstCell.setVisibility(View.VISIBLE);
        secondCell.setVisibility(View.VISIBLE);
        thirdCell.setVisibility(View.VISIBLE);
        // The margins are in dp and go to each cell's image, as setMargin applies them.
        firstCell.setMargin(20, 10, 20, 0);
        secondCell.setMargin(20, 10, 20, 0);
        thirdCell.setMargin(20, 10, 20, 0);

        for (int i = 0; i < cellDataList.size() && i < 3; i++) {
            // Entries must be PersonalizeCacheData; bind also gives the cell a click listener that
            // carries the entry's schema URL and cell id.
            cellList[i].bind((PersonalizeCacheData) cellDataList.get(i));
            // All three cells share the one cellClickListener.
            cellList[i].setClickListener(cellClickListener);
        }
    }

    /**
     * 处理cell点击
     * 
     * @param identifier
     * @param data
     * @param view
     * @param args
     */
    public void handleCellClick(final int identifier, final Object data, final View view,
            final Object... args) {
        // data must be the schema String, and args must hold at least one element, an Integer cell
        // id.
        String schemaUrl = (String) data;
        Integer cellId = (Integer) args[0];
        // The cell id goes to updateCTime before the schema is dispatched.
        QZonePersonalizeService.getInstance().updateCTime(cellId);

        dispatchSchema(schemaUrl);
    }

    /**
     * 分发个性商城二级入口schema ...
     * 
     * @param schemaString
     */
    private void dispatchSchema(String schemaString) {
        if (!TextUtils.isEmpty(schemaString)) {
            if (schemaString.startsWith("mqzone://arouse/setcover")) {
                handleSetCoverSchema(schemaString);
            } else if (schemaString.startsWith("mqzone://arouse/setdecoration")) {
                handleSetDecorationSchema(schemaString);
            } else if (schemaString.startsWith("mqzone://arouse/avatarwidget")) {
                handleAvatarWidgetSchema(schemaString);
            } else if (schemaString.startsWith("mqzone://arouse/setwidget")) {
                // 暂时没有跳转Qzone挂件的接口
                QZLog.info(TAG, "schema:" + schemaString + ",暂不支持挂件schema.");
            } else {
                QZoneJumpUrlManager.jumpToPersonalizeMall(this);
            }
        }
    }
    
    /**
     * 处理Activity返回
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match: only a child started with REQUEST_CODE_SETTING that finishes with
        // RESULT_CODE_DONE closes this page, and every other result goes to the base class.
        if (resultCode == RESULT_CODE_DONE && requestCode == REQUEST_CODE_SETTING) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * 处理TM封面schema
     * 
     * @param schemaString
     */
    private void handleSetCoverSchema(String schemaString) {
        // A parameter counts as absent when getParam returns null. With neither present, the cover
        // store opens for a result under REQUEST_CODE_SETTING. With only id, that cover opens.
        // With only classid, that category opens, so classid=3 opens category 3. With both
        // present, the schema is logged and ignored.
        Map<String, String> schemMaps = URLUtil.parseParams(schemaString);
        String coverId = URLUtil.getParam(schemMaps, "id");
        String classId = URLUtil.getParam(schemMaps, "classid");
        if (coverId == null && classId == null) {         
            // 当id和classId为null，跳转到封面设置
            Intent intent = IntentFactory.createCoverStoreIntent(this, null, 1);
            startActivityForResult(intent, REQUEST_CODE_SETTING);
        } else if (coverId != null && classId == null) {         
            // 只有id，跳转到单个封面
            QZoneJumpUrlManager.jumpToCoverDetail(this, coverId);                      
        } else if (coverId == null && classId != null) {
            // 只有classId，跳转到封面分类
            QZoneJumpUrlManager.jumpToCoverCategory(this, classId);
        } else{
            QZLog.info(TAG,"wrong schema:"+schemaString);
        }
    }
    
    /**
     * 处理个性化模板schema
     * 
     * @param schemaString
     */
    private void handleSetDecorationSchema(String schemaString) {
        // Same four cases as handleSetCoverSchema, but with neither parameter the mall opens, and
        // the single-item and category jumps both pass "feedsdetails".
        Map<String, String> schemMaps = URLUtil.parseParams(schemaString);
        String coverId = URLUtil.getParam(schemMaps, "id");
        String classId = URLUtil.getParam(schemMaps, "classid");
        if (coverId == null && classId == null) {         
            // 当id和classId为null，默认跳转
            QZoneJumpUrlManager.jumpToPersonalizeMall(this);
        } else if (coverId != null && classId == null) {         
            // 只有id，跳转到单个模板
            QZoneJumpUrlManager.jumpToDecorationDetail(this, coverId, "feedsdetails");
        } else if (coverId == null && classId != null) {
            // 只有classId，跳转到模板分类
            QZoneJumpUrlManager.jumpToDecorationCategory(this, classId, "feedsdetails");
        } else{
            QZLog.info(TAG,"wrong schema:"+schemaString);
        }
    }
    
    /**
     * 处理分享头像挂件schema
     * 
     * @param schemaString
     */
    private void handleAvatarWidgetSchema(String schemaString) {
        // Same four cases again, with "hostavatar" as the source tag; the detail and category
        // jumps also pass the current account's uin.
        Map<String, String> schemMaps = URLUtil.parseParams(schemaString);
        String id = URLUtil.getParam(schemMaps, "id");
        String classid = URLUtil.getParam(schemMaps, "classid");
        if ((id == null) && (classid == null)) {
            // id和classid都是空的，跳转到头像挂件
            QZoneJumpUrlManager.jumpToAvatarWidgetMall(this, "hostavatar");
        } else if ((id != null) && (classid == null)) {
            // 只有id，跳转到单个资源详情页
            QZoneJumpUrlManager.jumpToAvatarWidgetDetail(this,id,"hostavatar",LoginData.getInstance().getUin());
        } else if((id ==null) && (classid != null)) {
            // 只有classid，跳转到资源对应的tab
            QZoneJumpUrlManager.jumpToAvatarWidgetCategory(this, classid, "hostavatar",LoginData.getInstance().getUin());
        }else {
            QZLog.info(TAG,"wrong schema:"+schemaString);
        }
    }

    /**
     * 从Url里面跳转
     * 
     * @param url
     */
    private void jumpToUrl(String url) {
        Context context = this;
        // 替换url的UIN
        String uin = LoginData.getInstance().getUinString();
        // String.replace swaps every "{UIN}", not just the first, for the logged-in account's uin
        // string before the URL opens.
        url = url.replace("{UIN}", uin);
        QZoneUrlCommUtils.openUrl(url, context, null);
    }
    
    /**
     * onResume回调
     */
    @Override
    protected void onResume() {
        // The base class runs first; then each resume fetches the count again, so it refreshes
        // whenever the page comes back to the front.
        super.onResume();
        // 获取数据
        loadMusicCount();
    }
    
	/**
	 * 查询个数
	 */
	private void loadMusicCount() {
        // When offline, only a toast is shown and neither task is posted; when online, both tasks
        // go in this order to the same named thread.
        if(!NetworkState.getInstance().isNetworkAvailable()){
            showToast("网络无连接");
        }else {
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new MusicCountLoadTask(this));
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new SettingInfoLoadTask(this));
        }
	}

	@Override
    public boolean IIsWrapContent() {
        return false;
    }

    @Override
    public void onEventUIThread(Event event) {
        // Only events from the "Personalize" source are handled, and params must be an Object[]
        // whose first element carries the list. Codes other than 1 and 6 are ignored, and the
        // instanceof check also skips a null first element.
        if ("Personalize".equals(event.source.getName())) {
            Object[] argArray = (Object[]) event.params;
            switch (event.what) {
                case 1: {
                    if (argArray[0] != null && argArray[0] instanceof List) {
                        showCells((List) argArray[0]);
                    }
                    break;
                }
                case 6: {
                    if (argArray[0] != null && argArray[0] instanceof List) {
                        showBanners((List) argArray[0]);
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * Nothing is done off the UI thread; all event handling is in onEventUIThread.
     */
    @Override
    public void onEventAsyncThread(Event event) {
    }

    @Override
    public void onHandleMessage(Message msg) {
        // The base handling runs first, then the result is unpacked from the message for both
        // cases.
        super.onHandleMessage(msg);
        QZoneResult result = QZoneResult.fromMessage(msg);
        switch (msg.what) {
            // On success the data pack holds the cell list under "personal" and the banner list
            // under "banner", and cells are shown before banners. A failure only shows a toast.
            case 1000069: {
                if (!result.isSuccess()) {
                    showToast("获取商城信息失败");
                } else {
                    // cell数据
                    QZoneResult.DataPack pack = (QZoneResult.DataPack) result.getData();
                    List cellDataList = (List) pack.get("personal");
                    List bannerCacheDataList = (List) pack.get("banner");
                    showCells(cellDataList);
                    showBanners(bannerCacheDataList);
                }
                break;
            }
            // A null count is skipped; otherwise it is saved first and then shown, so the value
            // loadData shows on the next visit matches the last fetched count.
            case 1000087: {
                //请求音乐数目
                if(!result.isSuccess()){
                   showToast("获取音乐数目失败");
                }
                else{
                   Integer musicCount = (Integer) result.getData();
                   if(musicCount!=null){
                       QZLog.info(TAG, "music:" + musicCount + "首");
                       saveMusicCount(String.valueOf(musicCount));
                       setMusicCountText(""+musicCount);
                   }
                }   
                break;     
            }
            default: {
                // Unknown codes are only logged.
                QZLog.info(TAG, "unknow msg" + msg.what);
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observers are removed after the base class has torn down.
        unregisterEvents();
    }

    /** Lets the background music listener show and keep a new song count. */
    public static void showMusicCount(QZonePersonalizeSettingActivity activity, int count) {
        // Same save-then-show order as the 1000087 message branch, so the cache and the view
        // agree.
        activity.saveMusicCount(String.valueOf(count));
        activity.setMusicCountText(String.valueOf(count));
    }

    /**
     * 保存音乐数目
     */
    protected void saveMusicCount(String songNum){
        // The key ends with the account's uin, so each account keeps its own count.
        LocalConfig.putDefaultString("MUSIC_NUM_KEY"+LoginData.getInstance().getUin(),songNum);
    }

    protected String getSavedMusicCount(){
        // Reads the same per-account key and returns an empty default when nothing is stored.
        return LocalConfig.getString("MUSIC_NUM_KEY"+LoginData.getInstance().getUin(),"");
    }
}
