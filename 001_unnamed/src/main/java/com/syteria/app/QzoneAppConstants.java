/*
 * Holds constants for the Qzone-related parts of the program: mostly HTTP and HTTPS URL templates
 * for web pages and static images, plus a few method-name strings, flags and numbers. Templates
 * mark their variable parts with tokens in braces, such as {uin} or {qua`}`, which are left
 * unfilled here, so each token must be replaced in the exact spelling its template uses before the
 * URL is opened. Every field is implicitly public static final, and all but SCREENSHOT_PATH are
 * compile-time constants inlined where they are used. SCREENSHOT_PATH is computed when the
 * interface is initialized, from the host's AppConstants.IMAGE_SAVE_DIR, so reading it needs that
 * host class available.
 */
package com.syteria.app;

/**
 * Implementing this interface brings every name into scope unqualified, while code that does not
 * implement it reads the same values as QzoneAppConstants.NAME.
 */
public interface QzoneAppConstants {
    /** Folder that screenshots are saved to, under the host's picture folder (ends with "/"). */
    public static final String SCREENSHOT_PATH = com.tencent.mobileqq.app.AppConstants.IMAGE_SAVE_DIR + "screenshot" + java.io.File.separator;
    /**
     * Tokens differ in case across templates, {SID} here but {sid} in MOOD_PHOTO_SELECTOR_URL, so
     * each template must be filled with the spelling it contains.
     */
    public static final String MUSIC_PLAY_SONG_URL = "http://data.music.qq.com/playsong.html?uin={uin}&songid={songid}&sid={SID}&qqsc=qqbgmusic&_wv=3&_bid=203&supportSetPlayMode=1";
    public static final String MUSIC_GUEST_INDEX_URL = "http://y.qq.com/m/qzonemusic/mqzindex.html?uin={uin}&guestuin={guestuin}&sid={SID}&qqsc=qqbgmusic&_wv=3&_bid=203&supportSetPlayMode=1";
    public static final String STORE_BASE_URL = "http://p.store.qq.com/";
    /**
     * {low_id}, {id} and {resolution} fill path segments, the last one directly before "_v2.png";
     * the "#kp=1" fragment is not sent in the HTTP request.
     */
    public static final String SPACE_ITEM_FEED_IMAGE_URL = "http://qzonestyle.gtimg.cn/qzone/space_item/feeds/org/{low_id}/{id}/{resolution}_v2.png#kp=1";
    /**
     * Ends with "?", so text added after it starts the query string without another separator.
     */
    public static final String URL_JUMP_URL = "http://m.syteria.com/urljump/urljump?";
    public static final String PENDANT_INDEX_URL = "http://h5.qzone.qq.com/pendant/index?_wv=3";
    public static final String MOOD_PHOTO_SELECTOR_URL = "http://h5.qzone.qq.com/mood/photoselector?_wv=2097155&_bid=2104&qua={qua}&sid={sid}";
    public static final String MOOD_WHISPER_URL = "http://h5.qzone.qq.com/mood/whisper?_wv=2097159&txt={word}&qua={qua}";
    public static final String QUN_FEED_EMPTY_IMAGE_URL = "http://qzonestyle.gtimg.cn/qzone/phone/n/QQ-Qzone-Android/qzone_qun_feed_empty.jpg";
    public static final String GROUP_PHOTO_ALBUM_SELECT_URL = "http://h5.qzone.qq.com/groupphoto/inqq/album/{QUN_ID}/select?_wv=3";
    public static final String GROUP_PHOTO_PHOTO_URL = "http://h5.qzone.qq.com/groupphoto/inqq/photo/{QUN_ID}/{ALBUM_ID}?_wv=3";
    public static final String LINK_URL_1554 = "http://mobile.qzone.qq.com/l?g=1554";
    public static final String MUSIC_CLIENT_APK_URL = "http://dldir1.qq.com/music/clntupate/QQMusic10003347.apk";
    /**
     * {style} appears twice, so a replacement that handles only the first match leaves the second
     * token in the URL.
     */
    public static final String AUTHENTICATE_URL = "http://h5.qzone.qq.com/authenticate/qzone?_wv=2162691&sid={sid}&uin={uin}&targetuin={targetuin}&style={style}&guestuin={guestuin}&style={style}&qua={qua}";
    public static final String CHECKIN_URL = "http://h5s.qzone.qq.com/checkin/index?_proxy=1&_wv=2098179&is_winphone=2&qua={qua}&manu={manu}";
    public static final String GAME_BAR_URL = "http://mobile.qzone.qq.com/activity/gamebar/index.html?sid={SID}&hostuin={hostuin}&_bid=268&_wv=3";
    /**
     * Uses {hostUin} in camel case, while GAME_BAR_URL uses {hostuin}; the text after "#init="
     * contains no token and stays as written.
     */
    public static final String PHOTO_VISITOR_SETTING_URL = "http://qzs.qzone.qq.com/qzone/photo/v7/page/visitorSetting.html?sid={sid}&hostUin={hostUin}&from={from}&_wv=3#init=photo.v7/module/mobile/visitorSetting/index";
    public static final String ANSWER_POWER_URL = "http://h5.qzone.qq.com/answer/power?_wv=3";
    public static final String VISIT_POWER_SETTING_URL = "http://h5.qzone.qq.com/visitpower/setting?sid={SID}&uin={UIN}&qua={QUA}&_wv=3";
    /**
     * Differs from HIDE_TO_ME_URL only in the page name and in the module path after "#init=".
     */
    public static final String HIDE_ME_URL = "http://qzs.qzone.qq.com/qzone/photo/v7/page/hideMe.html?sid={sid}&_wv=7&hostUin={hostUin}&from={from}#init=photo.v7/module/mobile/hideMe/index";
    public static final String HIDE_TO_ME_URL = "http://qzs.qzone.qq.com/qzone/photo/v7/page/hideToMe.html?sid={sid}&_wv=7&hostUin={hostUin}&from={from}#init=photo.v7/module/mobile/hideToMe/index";
    public static final String FRIENDS_VISIT_NOTE_URL = "http://qzs.qzone.qq.com/qzone/hybrid/module/friendsVisitNote/index.html?_wv=2097155&_bid=2047&uin={uin}";
    /**
     * {res_id} and {res_uin} sit after "#" in the fragment, so they reach only the page's script
     * and not the server; {sid} is the only token in the query.
     */
    public static final String GIFT_DETAIL_RES_URL = "http://mobile.qzone.qq.com/index.jsp?is_qq=1&g_f=2000000379&no_top=1&sid={sid}#gift/detail?res_id={res_id}&res_uin={res_uin}&replytype=8";
    /**
     * {to_uin} appears twice, once in the query and again in the fragment, and both need the same
     * value; replacing only the first occurrence leaves the fragment's token in place.
     */
    public static final String WX_GIFT_LIST_URL = "http://mobile.qzone.qq.com/index.jsp?_wv=7&g_f=2000000379&sid={sid}&is_qq=1&no_top=1&formHeader=1&to_uin={to_uin}&isback=1&answerid={answerid}#wxgift/list?to_uin={to_uin}&isback=1";
    /**
     * Has seven tokens, all query values: from, feedsType, hostUin, feedsKey, ugcKey,
     * isSingleAlbumFeed and qua.
     */
    public static final String FEED_VISITOR_URL = "http://h5.qzone.qq.com/feed/visitor?_wv=2098179&from={from}&feedsType={feedsType}&hostUin={hostUin}&feedsKey={feedsKey}&ugcKey={ugcKey}&isSingleAlbumFeed={isSingleAlbumFeed}&qua={qua}&_bid=2184";
    public static final String VISITOR_PERSONAL_URL = "http://h5.qzone.qq.com/visitor/qzone/personal?uin={uin}&qua={qua}&clicktime={clicktime}&_bid=329&_wv=3&_proxy=true";
    public static final int QQ_OPEN_SDK_APPID = 10001;
    /**
     * VALUE_ONE to VALUE_FOUR hold digits as String, so they compare with equals against other
     * strings and need Integer.parseInt to be used as numbers.
     */
    public static final String VALUE_FOUR = "4";
    public static final String GIFT_DETAIL_UGC_URL = "http://h5.qzone.qq.com/gift/detail?_wv=2097155&_bid=2188&uin={uin}&ugcid={ugcid}";
    public static final String SHOW_TAIL_URL = "https://h5.qzone.qq.com/show/tail?_wv=2097159&_bid=2178&uin={uin}&qua={qua}";
    public static final String DESC_URL = "https://h5.qzone.qq.com/show/desc?_wv=2097159&_bid=2181&uin={uin}&qua={qua}";
    public static final String BLOG_LIST_URL = "http://h5.qzone.qq.com/blog/list?_wv=3&hostuin={hostuin}";
    public static final String FRIEND_SETTING_URL = "http://h5.qzone.qq.com/friend/setting/friendsetting?uin={UIN}&hostuin={HOST_UIN}&_wv=3";
    public static final String COVER_DRESS_URL = "http://h5.qzone.qq.com/coverdress/index?_bid=2051&_wv=2097155&uin={uin}&qua={qua}&from={from}&hostUin={hostUin}";
    /**
     * Three names hold the identical string "qunGetAlbumList", and their numeric suffixes do not
     * change it. As compile-time constants they are interned, so equals and even == give the same
     * result for any pair of them.
     */
    public static final String QUN_GETALBUMLIST = "qunGetAlbumList";
    public static final String QUN_GETALBUMLIST1027 = "qunGetAlbumList";
    public static final String QUN_GETALBUMLIST2097155 = "qunGetAlbumList";
    /**
     * Same case as the album-list names above: both names hold "qunGetPhotoList".
     */
    public static final String QUN_GETPHOTOLIST = "qunGetPhotoList";
    public static final String QUN_GETPHOTOLIST1027 = "qunGetPhotoList";
    public static final String ISTODAYINHISTORYFEED = "isTodayInHistoryFeed";
    /**
     * {uin}, {albumid} and {itemid} fill path segments, while {entry}, {qua}, {width} and {height}
     * fill query values.
     */
    public static final String ALBUM_SKIN_PREVIEW_URL = "http://h5.qzone.qq.com/albumskin/preview/{uin}/{albumid}/{itemid}/albumskin_preview?_proxy=1&_wv=536871939&entry={entry}&qua={qua}&width={width}&height={height}";
    public static final String PHOTO_STORE_URL = "http://h5.qzone.qq.com/photoStore/index?_wv=2098179&qua={qua}&entry={entry}&uin={uin}&albumid={albumid}";
    public static final String SOLA_IMAGE_URL = "http://qzonestyle.gtimg.cn/aoi/sola/20160122174435_JB9nd5ApXQ.png";
    /**
     * {ugcid} fills a path segment; {uin}, {appid}, {platform} and {type} fill query values.
     */
    public static final String AUTH_LIST_URL = "http://h5.qzone.qq.com/auth/list/{ugcid}/authlist?uin={uin}&appid={appid}&platform={platform}&type={type}&_wv=1027&_proxy=1";
    /**
     * The hostuin parameter is filled from the {uin} token, and {QUA} is upper case, unlike {qua}
     * in most other templates.
     */
    public static final String ALBUM_VISITOR_URL = "http://qzs.qq.com/qzone/hybrid/module/albumvisitor/index.html?_bid=364&hostuin={uin}&aid={aid}&QUA={QUA}&starttime={starttime}&_wv=1027";
    public static final String ALBUM_COMMENT_URL = "http://h5.qzone.qq.com/album/comment/{aid}/{uin}/ac?_wv=1027";
    /**
     * {hostUin} fills a path segment, and {uin} in the query is a separate token with its own
     * value.
     */
    public static final String HOST_VISITOR_URL = "http://h5.qzone.qq.com/visitor/qzone/{hostUin}/visitor?uin={uin}&from={from}&qua={qua}&clicktime={clicktime}&_bid=329&_wv=3&_proxy=true";
    /**
     * The three feeddress templates share one base and differ in page=mall, preview or list;
     * preview adds {direct} and {id}, and list adds {id}.
     */
    public static final String FEED_ADDRESS_MALL_URL = "https://h5.qzone.qq.com/feeddress/index?_wv=2098179&_bid=325&qua={qua}&page=mall&from={from}&uin={uin}&hostUin={hostUin}";
    public static final String FEED_ADDRESS_PREVIEW_URL = "https://h5.qzone.qq.com/feeddress/index?_wv=2098179&_bid=325&qua={qua}&page=preview&direct={direct}&id={id}&from={from}&uin={uin}&hostUin={hostUin}";
    public static final String FEED_ADDRESS_LIST_URL = "https://h5.qzone.qq.com/feeddress/index?_wv=2098179&_bid=325&qua={qua}&page=list&id={id}&from={from}&uin={uin}&hostUin={hostUin}";
    /**
     * The three avatarDress templates pick a view through router=home, detail or list; detail adds
     * {avatar_id}, and list adds {cateid}.
     */
    public static final String AVATAR_DRESS_HOME_URL = "http://h5.qzone.qq.com/avatarDress/index?_wv=2098179&_bid=2225&from={from}&qua={qua}&router=home&uin={uin}&hostUin={hostUin}";
    public static final String AVATAR_DRESS_DETAIL_URL = "http://h5.qzone.qq.com/avatarDress/index?_wv=2098179&_bid=2225&qua={qua}&router=detail&from={from}&avatar_id={avatar_id}&uin={uin}&hostUin={hostUin}";
    /**
     * The query key is cate_id but the token is {cateid}, so the token, not the key name, is what
     * gets replaced.
     */
    public static final String AVATAR_DRESS_LIST_URL = "http://h5.qzone.qq.com/avatarDress/index?_wv=2098179&_bid=2225&from={from}&qua={qua}&router=list&cate_id={cateid}&uin={uin}&hostUin={hostUin}";
    /**
     * Ends with "url=" and has no token, so the URL to check goes after it as the last query
     * value; an unencoded "&" or "#" in that URL would end the value early.
     */
    public static final String URL_CHECK_URL = "http://www.urlshare.cn/mqz_url_check?url=";
    /**
     * Same path as LINK_URL_1554, with a different g value.
     */
    public static final String LINK_URL_360 = "http://mobile.qzone.qq.com/l?g=360";
    public static final String APPEAL_END_URL = "http://jubao.qq.com/cn/appeal/appeal_end";
    public static final String APP_DETAIL_URL = "http://a.myapp.com/h/?g_f=990542#id=appdetail&appid=YOUR_APP_ID&icfa=13145982048157020000";
    /**
     * Token spelling is mixed, {vipType}, {AID}, {month}, {openuin}, {as} and {pf}, and the sl
     * value is fixed.
     */
    public static final String OPEN_VIP_PAY_URL = "http://pay.qq.com/h5/index.shtml?m=buy&c={vipType}&aid={AID}&n={month}&u={openuin}&as={as}&pf={pf}&sl=xxjzgw,xxjzghh";
    public static final String OPEN_QZONE_VIP_SCHEME_SUFFIX = "&su=pay%3A%2F%2FrequestQzoneOpenVip";
    /**
     * Ends with "/", so a file name can be appended directly.
     */
    public static final String EMOTION_BASE_URL = "http://qzonestyle.gtimg.cn/qzone/em/";
    public static final String CLIENT_UPDATE_URL = "http://qzs.qq.com/qzone/hybrid/page/download/client_update.html?activityID=8";
    public static final String MOOD_KEEP_MEMOS_URL = "http://h5.qzone.qq.com/mood/keepmemos?_wv=3&uin={uin}&sid={sid}";
    public static final String FORBID_COMMENT_HELP_URL = "http://kf.qq.com/touch/qzone/qzone_rm_forbit_com_app.html?platform=14&ADTAG=veda.qzone.qqapp&tj_src=qqapp";
    /**
     * The friends parameter takes one {uin_uin} token, separate from the {uin} token in the same
     * template.
     */
    public static final String FRIEND_TALK_SEND_GIFT_URL = "http://h5.qzone.qq.com/friendtalk/sendgift?_wv=2097155&_bid=2045&uin={uin}&clicktime={clicktime}&friends={uin_uin}";
    public static final String NICKNAME_FLICKER_URL = "http://h5.qzone.qq.com/nickname/flicker?_bid=2037&_wv=2097155&uin={uin}";
    public static final String SPECIAL_CARE_URL = "http://qzs.qzone.qq.com/qzone/hybrid/module/specialCare/index.html?_wv=2097155&_bid=2046&uin={uin}";
    public static final String BLACKLIST_URL = "http://h5.qzone.qq.com/blacklist/index?_bid=2068&uin={uin}&_wv=2097155";
    public static final String UGC_SETTING_URL = "http://h5.qzone.qq.com/ugc/setting?_wv=3&type={type}&uin={uin}&qua={qua}";
    public static final String SHOW_INDEX_URL = "http://h5.qzone.qq.com/show/index?_wv=2098179&uin={uin}&qua={qua}&reddot={reddot}&idlist={idlist}&_proxy=1";
    /**
     * {openUin}, {openMonth} and {openVipType} fill path segments; {aid} is the only token in the
     * query.
     */
    public static final String PAY_DIALOG_URL = "http://h5.qzone.qq.com/payDialog/index/{openUin}/{openMonth}/{openVipType}?_wv=16777219&_bid=2138&_proxy=true&aid={aid}";
    public static final String BLOG_EDITOR_URL = "http://h5.qzone.qq.com/blog/editor?_wv=1027&uin={UIN}";
    /**
     * {BUNDLE_ID} comes directly before ".zip", so the value that fills it should not include the
     * extension.
     */
    public static final String REACT_BUNDLE_URL = "http://h5.qzone.qq.com/proxy/domain/qzonestyle.gtimg.cn/qzone/hybrid/react/app/m1/{BUNDLE_ID}.zip?uin=3331937413";
    /**
     * 300000 milliseconds is 300 seconds, which is five minutes.
     */
    public static final int TIMEOUT_MILLISECOND = 300000;
    public static final String VALUE_ONE = "1";
    public static final int EVENT_CODE = 1000027;
    public static final String VALUE_TWO = "2";
    public static final boolean DEFAULT_ENABLED = false;
    public static final int BASE_CODE = 1000000;
    public static final String VALUE_THREE = "3";
    /**
     * As with the album-list names, all three names hold the same interned string "qunGetFeeds".
     */
    public static final String QUN_GETFEEDS = "qunGetFeeds";
    public static final String QUN_GETFEEDS1027 = "qunGetFeeds";
    public static final String QUN_GETFEEDS2097155 = "qunGetFeeds";
    /**
     * These image URLs have no tokens and can be loaded as written.
     */
    public static final String CONSTELLATION_DETAIL_BG_URL = "http://qzonestyle.gtimg.cn/qzone/phone/m/app/default/sq/android/widget/constellation_detail_bg.jpg";
    public static final String WEATHER_DETAIL_BG_URL = "http://qzonestyle.gtimg.cn/qzone/phone/m/app/default/sq/android/widget/weather_detail_bg.jpg";
    public static final String DEFAULT_COVER_URL = "http://qzonestyle.gtimg.cn/qzone/phone/n/QQ-Qzone-Android/qzone_cover_default.jpg";
    public static final String GIFT_DETAIL_BG_URL = "http://qzonestyle.gtimg.cn/qzone/phone/n/QQ-Qzone-Android/qzone_bg_gift_detail.jpg";
    public static final String QUN_DEFAULT_GUIDE_URL = "http://qzonestyle.gtimg.cn/qzone/phone/n/QQ-Qzone-Android/qzone_qun_default_guide.jpg";
    public static final String DEFAULT_IMAGE_VIDEO_EMPTY = "http://qzonestyle.gtimg.cn/qzone/phone/n/QQ-Qzone-Android/qzone_video_empty_bg.png";
    public static final String TRAVEL_TAIL_PHOTO_URL = "http://qzonestyle.gtimg.cn/qzone/phone/n/QQ-Qzone-Android/qzone_skin_album_photolist_travel_tail_photo.jpg";
    /**
     * Apart from its tokens, this URL carries fixed query values, including g_tk, zoneid, pfkey
     * and the callback name; {sid} fills the userkey parameter.
     */
    public static final String MIDAS_ORDERS_URL = "http://playzone2.qzone.qq.com/fcg-bin/fcg_get_orders_midas?t=0.032533612567931414&g_tk=5381&callback=order_Callback&userid={userid}&userkey={sid}&type=uin&appid=YOUR_MIDAS_APP_ID&zoneid=1&iteminfo={iteminfo}&pfkey=pfkey&login_type=2&login_key={login_key}&_=1411374419460&true=order_Callback";
    public static final String GIFT_INDEX_URL = "http://h5.qzone.qq.com/gift/index?_wv=2097155&sid={SID}&uin={UIN}&_bid=350";
    public static final String VPAGE_LIST_URL = "http://h5.qzone.qq.com/vpage/list/index?qua={qua}&_proxy=1&_wv=2102275&_ws=1";
    /**
     * Common prefix, ending in "/", of QUN_FEED_EMPTY_IMAGE_URL, DEFAULT_COVER_URL,
     * GIFT_DETAIL_BG_URL and the other image URLs under the same folder.
     */
    public static final String PHONE_RESOURCE_BASE_URL = "http://qzonestyle.gtimg.cn/qzone/phone/n/QQ-Qzone-Android/";
    public static final String FLOWER_INDEX_URL = "http://h5.qzone.qq.com/flower/index?from=client&platform=qq&sid={SID}";
    public static final String PHOTO_RECYCLE_URL = "http://h5.qzone.qq.com/photo/recycle/{uin}/recycle?_wv=3";
    public static final String VIP_INFO_URL = "https://h5.qzone.qq.com/vipinfo/index?aid={aid}&_wv=3&source={source}&_bid=368&qua={qua}";
    public static final String VIP_PK_URL = "http://h5.qzone.qq.com/vip/pk?pkUin={pkUin}&_wv=2098179&from={from}&qua={qua}";
    public static final String MOOD_EDITOR_URL = "http://h5.qzone.qq.com/mood/editor?tid={tid}&uin={uin}&hostuin={hostuin}&_wv=3";
    public static final String VIP_NAMEPLATE_URL = "https://h5.qzone.qq.com/vip/nameplate?_wv=3&_bid=2182&qua={qua}";
    public static final String DESCRIBE_PREVIEW_IMAGE_URL = "http://qzonestyle.gtimg.cn/qzone/phone/n/QQ-Qzone-Android/qzone_describe_preview.png";
    /**
     * Has eight tokens; the version parameter is filled from {qua}, and uintype stays fixed at 1.
     */
    public static final String IMPEACH_URL = "http://jubao.qq.com/uniform_impeach/impeach_entry?system={system}&version={qua}&uintype=1&eviluin={eviluin}&appname={appname}&appid={appid}&scene={scene}&subapp={subapp}&srv_para={srv_para}";
}
