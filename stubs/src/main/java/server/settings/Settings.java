// Stand-in for the social server (see server.Server): the handlers of one group of commands, the
// account settings (care push, safe mode, personalize switches and cells, phone tail, flashing
// nickname, the facades of the catalogue) and, through Permissions, who may see what.
package server.settings;

import NS_MOBILE_COMM.yellow_info;
import NS_MOBILE_CUSTOM.custom_list_switch;
import NS_MOBILE_CUSTOM.custom_list_switch_get_rsp;
import NS_MOBILE_CUSTOM.custom_list_switch_set_req;
import NS_MOBILE_CUSTOM.custom_list_switch_set_rsp;
import NS_MOBILE_CUSTOM.ConfigRect;
import NS_MOBILE_CUSTOM.CustomFileInfo;
import NS_MOBILE_CUSTOM.CustomSettingCell;
import NS_MOBILE_CUSTOM.FacadeView;
import NS_MOBILE_CUSTOM.QbossBanner;
import NS_MOBILE_CUSTOM.mobile_custom_setting_cell_get_req;
import NS_MOBILE_CUSTOM.mobile_custom_setting_cell_get_rsp;
import NS_MOBILE_CUSTOM.mobile_facade_get_req;
import NS_MOBILE_CUSTOM.mobile_facade_get_rsp;
import NS_MOBILE_EXTRA.DeviceInfo;
import NS_MOBILE_EXTRA.GetDeviceInfoRsp;
import NS_MOBILE_EXTRA.SetUserTailReq;
import NS_MOBILE_EXTRA.SetUserTailRsp;
import NS_MOBILE_MAIN_PAGE.mobile_get_uimbitmap_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_set_uimbitmap_req;
import NS_MOBILE_MAIN_PAGE.mobile_set_uimbitmap_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_getspecial_pushbit_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_setspecial_pushbit_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_setspecial_pushbit_rsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import server.Call;
import server.Catalogue;
import server.PictureHost;
import server.Server;

/** Registers this group's handlers with server.Server; answers what other groups ask of it. */
public final class Settings {
    /** Care push of an account that never set it: on (1), as the settings screen starts. */
    private static final int CARE_PUSH_ON = 1;
    /** The personalize switches' item bits (QZonePersonalizeService.setSwitch): feed skin, avatar. */
    private static final int ITEM_FEED_SKIN = 1;
    private static final int ITEM_AVATAR = 4;

    /** The catalogue's facades (their extra: the facade's style), as of the replacement's start. */
    private static final String FACADE = "facade";
    /** The catalogue's phone labels (tails); its "custom" entry opens the custom label screen. */
    private static final String PHONE_LABEL = "phone-label";
    /** The catalogue's personalize center cells (their extra: the store's scheme, then the detail). */
    private static final String PERSONALIZE_CELL = "personalize-cell";
    private static final long FACADES_SINCE = System.currentTimeMillis() / 1000L;
    /** The catalogue's placeholder pictures are this many pixels square. */
    private static final int PICTURE_SIZE = 64;

    private static final Map<Long, Integer> CARE_PUSH = new HashMap<Long, Integer>();
    private static final Map<Long, Boolean> SAFE_MODE = new HashMap<Long, Boolean>();
    private static final Map<Long, Boolean> FLASH_NICKNAME = new HashMap<Long, Boolean>();
    /** Per account: its feed-skin and avatar switches (0 on, as the server sends them). */
    private static final Map<Long, int[]> PERSONALIZE = new HashMap<Long, int[]>();
    /** Per account: the tails it set, by their identity code, and the one chosen now. */
    private static final Map<Long, Map<String, String>> TAILS = new HashMap<Long, Map<String, String>>();
    private static final Map<Long, String> CHOSEN_TAIL = new HashMap<Long, String>();

    private Settings() {
    }

    public static void install() {
        Permissions.install();
        Server.register("getCarePush", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_getspecial_pushbit_rsp rsp = new mobile_sub_getspecial_pushbit_rsp();
                rsp.status = valueOf(CARE_PUSH, call.uin, CARE_PUSH_ON);
                call.reply(rsp);
            }
        });
        Server.register("setCarePush", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_setspecial_pushbit_req req = Permissions.request(call, mobile_sub_setspecial_pushbit_req.class);
                if (req == null) {
                    return;
                }
                put(CARE_PUSH, call.uin, req.action);
                call.reply(new mobile_sub_setspecial_pushbit_rsp());
            }
        });
        Server.register("getSafeMode", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_get_uimbitmap_rsp rsp = new mobile_get_uimbitmap_rsp();
                rsp.switch_flag = valueOf(SAFE_MODE, call.uin, Boolean.FALSE);
                call.reply(rsp);
            }
        });
        Server.register("setSafeMode", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_set_uimbitmap_req req = Permissions.request(call, mobile_set_uimbitmap_req.class);
                if (req == null) {
                    return;
                }
                put(SAFE_MODE, call.uin, req.switch_flag);
                call.reply(new mobile_set_uimbitmap_rsp());
            }
        });
        Server.register("setNickBlinkFlag", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_set_uimbitmap_req req = call.struct(mobile_set_uimbitmap_req.class);
                // The flashing nickname is a VIP privilege, and no account is VIP here.
                if (req == null || req.switch_flag) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                put(FLASH_NICKNAME, call.uin, Boolean.FALSE);
                call.reply(new mobile_set_uimbitmap_rsp());
            }
        });
        installPersonalize();
        installTails();
    }

    private static void installPersonalize() {
        Server.register("getCustomListSwitch", new Server.Handler() {
            @Override
            public void handle(Call call) {
                int[] switches = switchesOf(call.uin);
                custom_list_switch_get_rsp rsp = new custom_list_switch_get_rsp();
                rsp.stSwitch = new custom_list_switch();
                synchronized (PERSONALIZE) {
                    rsp.stSwitch.iFeedSkin = switches[0];
                    rsp.stSwitch.iAvatar = switches[1];
                }
                call.reply(rsp);
            }
        });
        Server.register("setCustomListSwitch", new Server.Handler() {
            @Override
            public void handle(Call call) {
                custom_list_switch_set_req req = Permissions.request(call, custom_list_switch_set_req.class);
                if (req == null) {
                    return;
                }
                int[] switches = switchesOf(call.uin);
                synchronized (PERSONALIZE) {
                    if ((req.iSetItemBits & ITEM_FEED_SKIN) != 0) {
                        switches[0] = req.iFeedSkin;
                    }
                    if ((req.iSetItemBits & ITEM_AVATAR) != 0) {
                        switches[1] = req.iAvatar;
                    }
                }
                custom_list_switch_set_rsp rsp = new custom_list_switch_set_rsp();
                rsp.mapExtInfo = new HashMap<String, String>();
                rsp.mapExtInfo.put("iSetItemBits", String.valueOf(req.iSetItemBits & (ITEM_FEED_SKIN | ITEM_AVATAR)));
                call.reply(rsp);
            }
        });
        // The personalize center's cells are the catalogue's, each linking the program's scheme of its
        // store; a cell the account never opened (no time for it in the request) is new. No banners.
        Server.register("getNewCustomElementList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_custom_setting_cell_get_req req = Permissions.request(call, mobile_custom_setting_cell_get_req.class);
                if (req == null) {
                    return;
                }
                mobile_custom_setting_cell_get_rsp rsp = new mobile_custom_setting_cell_get_rsp();
                rsp.vecCell = new ArrayList<CustomSettingCell>();
                for (Catalogue.Entry entry : Catalogue.of(PERSONALIZE_CELL)) {
                    String[] linkAndDetail = entry.extra.split(" ", 2);
                    CustomSettingCell cell = new CustomSettingCell();
                    cell.iCellId = entry.id;
                    cell.strTitle = entry.name;
                    cell.strDetail = linkAndDetail.length > 1 ? linkAndDetail[1] : "";
                    cell.strImageUrl = entry.pictureUrl();
                    cell.strSchemaUrl = linkAndDetail[0];
                    cell.iHasNewFlag = req.mapCellTimestamp == null || !req.mapCellTimestamp.containsKey(entry.id) ? 1 : 0;
                    rsp.vecCell.add(cell);
                }
                rsp.vecBanner = new ArrayList<QbossBanner>();
                call.reply(rsp);
            }
        });
        // The facades are the server's catalogue; a paid one is bought (refused here), so every
        // account wears the catalogue's free facade.
        Server.register("getFacadeInfo", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_facade_get_rsp rsp = new mobile_facade_get_rsp();
                rsp.vecFacadeView = new ArrayList<FacadeView>();
                for (Catalogue.Entry facade : Catalogue.of(FACADE)) {
                    if (facade.price == 0) {
                        rsp.vecFacadeView.add(facadeView(facade));
                        rsp.iFacadeStyle = Integer.parseInt(facade.extra);
                        break;
                    }
                }
                rsp.timestamp = FACADES_SINCE;
                call.reply(rsp);
            }
        });
        // The pictures of the facades that changed since the time the program names, to preload.
        Server.register("getFacadeList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_facade_get_req req = call.struct(mobile_facade_get_req.class);
                mobile_facade_get_rsp rsp = new mobile_facade_get_rsp();
                rsp.vecFacadeView = new ArrayList<FacadeView>();
                rsp.vecPreloadUrl = new ArrayList<String>();
                if (req == null || req.lastRefreshTime < FACADES_SINCE) {
                    for (Catalogue.Entry facade : Catalogue.of(FACADE)) {
                        rsp.vecPreloadUrl.add(PictureHost.pictureUrl(facade.picture));
                    }
                }
                rsp.timestamp = FACADES_SINCE;
                call.reply(rsp);
            }
        });
    }

    private static void installTails() {
        Server.register("getDeviceInfo", new Server.Handler() {
            @Override
            public void handle(Call call) {
                GetDeviceInfoRsp rsp = new GetDeviceInfoRsp();
                rsp.vecDeviceInfo = new ArrayList<DeviceInfo>();
                synchronized (TAILS) {
                    String chosen = CHOSEN_TAIL.containsKey(call.uin) ? CHOSEN_TAIL.get(call.uin) : "";
                    Map<String, String> tails = TAILS.get(call.uin);
                    Map<String, String> memos = tails != null ? new LinkedHashMap<String, String>(tails)
                            : new LinkedHashMap<String, String>();
                    // The catalogue's tails first, each with the memo the account gave it, then the
                    // tails the account set that the catalogue does not hold.
                    for (Catalogue.Entry label : Catalogue.of(PHONE_LABEL)) {
                        String code = "strShow=" + label.name + ";strColor=";
                        String memo = memos.remove(code);
                        DeviceInfo info = device(code, memo != null ? memo : "", chosen);
                        // A tail a memo may go before is offered on the custom label screen.
                        info.iEditTag = "edit".equals(label.extra) ? 1 : 0;
                        rsp.vecDeviceInfo.add(info);
                    }
                    for (Map.Entry<String, String> tail : memos.entrySet()) {
                        rsp.vecDeviceInfo.add(device(tail.getKey(), tail.getValue(), chosen));
                    }
                    // The last entry is the "no tail" choice.
                    rsp.vecDeviceInfo.add(device("", "", chosen));
                }
                rsp.user_yellow_info = new yellow_info();
                call.reply(rsp);
            }
        });
        Server.register("setUserTail", new Server.Handler() {
            @Override
            public void handle(Call call) {
                SetUserTailReq req = Permissions.request(call, SetUserTailReq.class);
                if (req == null) {
                    return;
                }
                String code = req.code != null ? req.code : "";
                synchronized (TAILS) {
                    if (!code.isEmpty()) {
                        Map<String, String> tails = TAILS.get(call.uin);
                        if (tails == null) {
                            tails = new LinkedHashMap<String, String>();
                            TAILS.put(call.uin, tails);
                        }
                        String memo = tails.get(code);
                        // status 1: the text is the user's own memo for this tail.
                        tails.put(code, req.status == 1 && req.content != null ? req.content : memo != null ? memo : "");
                    }
                    CHOSEN_TAIL.put(call.uin, code);
                }
                call.reply(new SetUserTailRsp());
            }
        });
    }

    /** A facade of the catalogue: its picture (from the picture host), with no areas drawn over it. */
    private static FacadeView facadeView(Catalogue.Entry facade) {
        FacadeView view = new FacadeView();
        view.stFileInfo = new CustomFileInfo();
        view.stFileInfo.strFileUrl = PictureHost.pictureUrl(facade.picture);
        view.stFileInfo.iImageWidth = PICTURE_SIZE;
        view.stFileInfo.iImageHeight = PICTURE_SIZE;
        view.vecConfRect = new ArrayList<ConfigRect>();
        return view;
    }

    private static DeviceInfo device(String code, String memo, String chosen) {
        DeviceInfo info = new DeviceInfo();
        info.strIdentifySqua = code;
        info.strDeviceTail = tailOf(code);
        info.strDiyMemo = memo;
        info.iChooseTag = code.equals(chosen) ? 1 : 0;
        return info;
    }

    /**
     * The tail a code names: the value of its first "key=value" pair, as the program writes a
     * tail's code ("strShow=<tail>;strColor=") and reads it back; "" for a code of another form.
     */
    private static String tailOf(String code) {
        String[] pair = code.split(";")[0].split("=");
        return pair.length > 1 ? pair[1] : "";
    }

    private static int[] switchesOf(long uin) {
        synchronized (PERSONALIZE) {
            int[] switches = PERSONALIZE.get(uin);
            if (switches == null) {
                switches = new int[2];
                PERSONALIZE.put(uin, switches);
            }
            return switches;
        }
    }

    private static <T> T valueOf(Map<Long, T> values, long uin, T unset) {
        synchronized (values) {
            T value = values.get(uin);
            return value != null ? value : unset;
        }
    }

    private static <T> void put(Map<Long, T> values, long uin, T value) {
        synchronized (values) {
            values.put(uin, value);
        }
    }
}
