// Stand-in for the social server (see server.Server): who may see an account's space, its block
// and exclude lists, its friend tags and its special-care list, kept per account for the process,
// and who one of its posts is shown to.
package server.settings;

import NS_MOBILE_MAIN_PAGE.mobile_set_visitor_notify_list_req;
import NS_MOBILE_MAIN_PAGE.mobile_set_visitor_notify_list_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_black_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_ugcright_list_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_ugcright_list_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_getspaceright_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_setblack_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_setspaceright_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_setspaceright_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_setspecial_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_setuncare_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_setuncare_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_uncare_rsp;
import NS_MOBILE_MAIN_PAGE.s_black;
import NS_MOBILE_MAIN_PAGE.s_uncare;
import NS_MOBILE_MAIN_PAGE.s_user;
import NS_MOBILE_TAGLIST.AddTagReq;
import NS_MOBILE_TAGLIST.DelTagReq;
import NS_MOBILE_TAGLIST.GetTagListRsp;
import NS_MOBILE_TAGLIST.GroupInfo;
import NS_MOBILE_TAGLIST.ModTagReq;
import NS_MOBILE_TAGLIST.TagInfo;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Call;
import server.Post;
import server.Posts;
import server.Server;

/** The permission commands: space right, block list, exclude list, friend tags, special care. */
public final class Permissions {
    /** List actions of the set requests (QZonePermissionService): remove, add, replace the list. */
    private static final int ACTION_REMOVE = 0;
    private static final int ACTION_ADD = 1;
    private static final int ACTION_REPLACE = 2;
    /** Special-care actions (QzoneFriendService.SPECIAL_CARE_ADD / _REMOVE). */
    private static final int CARE_ADD = 1;
    private static final int CARE_REMOVE = 2;
    /** The space right of an account that never set one: everyone may visit. */
    private static final int RIGHT_EVERYONE = 0;
    /** The space right of a space open to its owner alone. */
    public static final int RIGHT_OWNER_ONLY = 5;

    private static final Map<Long, Integer> SPACE_RIGHTS = new HashMap<Long, Integer>();
    private static final Map<Long, Set<Long>> BLOCKED = new HashMap<Long, Set<Long>>();
    private static final Map<Long, Set<Long>> EXCLUDED = new HashMap<Long, Set<Long>>();
    private static final Map<Long, Set<Long>> SPECIAL_CARE = new HashMap<Long, Set<Long>>();
    /** Per owner: the friends the owner's visits are (operation) notified to or not. */
    private static final Map<Long, Map<Long, Integer>> VISIT_NOTIFY = new HashMap<Long, Map<Long, Integer>>();
    private static final Map<Long, Map<Long, TagInfo>> TAGS = new HashMap<Long, Map<Long, TagInfo>>();
    private static long lastTagId;

    private Permissions() {
    }

    static void install() {
        Server.register("getspaceright", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_getspaceright_rsp rsp = new mobile_sub_getspaceright_rsp();
                rsp.rightval = spaceRight(call.uin);
                call.reply(rsp);
            }
        });
        Server.register("setspaceright", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_setspaceright_req req = request(call, mobile_sub_setspaceright_req.class);
                if (req == null) {
                    return;
                }
                synchronized (SPACE_RIGHTS) {
                    SPACE_RIGHTS.put(call.uin, req.rightval);
                }
                call.reply(new mobile_sub_setspaceright_rsp());
            }
        });
        Server.register("getBlack", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_black_rsp rsp = new mobile_sub_black_rsp();
                rsp.black = new s_black();
                rsp.black.datalist = users(BLOCKED, call.uin);
                rsp.black.allnum = rsp.black.datalist.size();
                call.reply(rsp);
            }
        });
        Server.register("setBlack", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_setblack_req req = request(call, mobile_sub_setblack_req.class);
                if (req == null) {
                    return;
                }
                change(BLOCKED, call.uin, req.action, req.black != null ? req.black.datalist : null);
            }
        });
        Server.register("getUncare", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_uncare_rsp rsp = new mobile_sub_uncare_rsp();
                rsp.uncare = new s_uncare();
                rsp.uncare.datalist = users(EXCLUDED, call.uin);
                rsp.uncare.allnum = rsp.uncare.datalist.size();
                call.reply(rsp);
            }
        });
        Server.register("setUncare", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_setuncare_req req = request(call, mobile_sub_setuncare_req.class);
                if (req == null) {
                    return;
                }
                ArrayList<s_user> users = req.uncare != null ? req.uncare.datalist : null;
                change(EXCLUDED, call.uin, req.action, users);
                // Whether the owner still has the (first) user on the special-care list.
                mobile_sub_setuncare_rsp rsp = new mobile_sub_setuncare_rsp();
                rsp.carestatus = users != null && !users.isEmpty()
                        && contains(SPECIAL_CARE, call.uin, users.get(0).uin) ? 1 : 0;
                call.reply(rsp);
            }
        });
        Server.register("setCareList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_setspecial_req req = call.struct(mobile_sub_setspecial_req.class);
                if (req == null || (req.action != CARE_ADD && req.action != CARE_REMOVE)) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                change(SPECIAL_CARE, call.uin, req.action == CARE_ADD ? ACTION_ADD : ACTION_REMOVE,
                        req.special != null ? req.special.datalist : null);
            }
        });
        Server.register("setVisitorNotify", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_set_visitor_notify_list_req req = request(call, mobile_set_visitor_notify_list_req.class);
                if (req == null) {
                    return;
                }
                synchronized (VISIT_NOTIFY) {
                    Map<Long, Integer> notify = VISIT_NOTIFY.get(call.uin);
                    if (notify == null) {
                        notify = new HashMap<Long, Integer>();
                        VISIT_NOTIFY.put(call.uin, notify);
                    }
                    if (req.fuin_vec != null) {
                        for (Long friend : req.fuin_vec) {
                            notify.put(friend, req.operation);
                        }
                    }
                }
                call.reply(new mobile_set_visitor_notify_list_rsp());
            }
        });
        // Who one of the caller's posts (its id the right key) is shown to, or hidden from: the accounts
        // its publish listed, when the privacy type asked for is the post's; none for another type.
        Server.register("getUgcRightList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_get_ugcright_list_req req = request(call, mobile_sub_get_ugcright_list_req.class);
                if (req == null) {
                    return;
                }
                Post post = req.udk != null && req.udk.dataid != null ? Posts.get(req.udk.dataid) : null;
                if (post == null || post.owner != call.uin) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                mobile_sub_get_ugcright_list_rsp rsp = new mobile_sub_get_ugcright_list_rsp();
                rsp.uinlist = post.right == req.type ? new ArrayList<Long>(post.allowed) : new ArrayList<Long>();
                call.reply(rsp);
            }
        });
        installTags();
    }

    private static void installTags() {
        Server.register("getTagList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                GetTagListRsp rsp = new GetTagListRsp();
                rsp.uin = call.uin;
                rsp.tagList = new ArrayList<TagInfo>();
                synchronized (TAGS) {
                    Map<Long, TagInfo> tags = TAGS.get(call.uin);
                    if (tags != null) {
                        for (TagInfo tag : tags.values()) {
                            rsp.tagList.add(new TagInfo(tag.id, tag.name, new ArrayList<Long>(tag.uinList)));
                        }
                    }
                }
                // The account's friend groups live in the host messenger, not here.
                rsp.friendInfo = new HashMap<Integer, GroupInfo>();
                call.reply(rsp);
            }
        });
        Server.register("addTag", new Server.Handler() {
            @Override
            public void handle(Call call) {
                AddTagReq req = call.struct(AddTagReq.class);
                // A tag without a name is shown by its members' names.
                if (req == null || req.tagInfo == null) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                synchronized (TAGS) {
                    TagInfo tag = new TagInfo(++lastTagId, req.tagInfo.name != null ? req.tagInfo.name : "",
                            members(req.tagInfo));
                    tagsOf(call.uin).put(tag.id, tag);
                }
            }
        });
        Server.register("modTag", new Server.Handler() {
            @Override
            public void handle(Call call) {
                ModTagReq req = call.struct(ModTagReq.class);
                synchronized (TAGS) {
                    TagInfo tag = req != null && req.tagInfo != null ? tagsOf(call.uin).get(req.tagInfo.id) : null;
                    if (tag == null) {
                        call.fail(Call.CODE_SERVER_ERROR);
                        return;
                    }
                    tag.name = req.tagInfo.name;
                    tag.uinList = members(req.tagInfo);
                }
            }
        });
        Server.register("delTag", new Server.Handler() {
            @Override
            public void handle(Call call) {
                DelTagReq req = call.struct(DelTagReq.class);
                synchronized (TAGS) {
                    if (req == null || req.tagInfo == null || tagsOf(call.uin).remove(req.tagInfo.id) == null) {
                        call.fail(Call.CODE_SERVER_ERROR);
                    }
                }
            }
        });
    }

    /** The request struct of the call, or null, the call then failing: the request sent none. */
    static <T extends JceStruct> T request(Call call, Class<T> type) {
        T request = call.struct(type);
        if (request == null) {
            call.fail(Call.CODE_SERVER_ERROR);
        }
        return request;
    }

    /** The space right owner set (0 everyone, 1 friends, 5 only the owner), 0 when never set. */
    public static int spaceRight(long owner) {
        synchronized (SPACE_RIGHTS) {
            Integer right = SPACE_RIGHTS.get(owner);
            return right != null ? right : RIGHT_EVERYONE;
        }
    }

    private static Map<Long, TagInfo> tagsOf(long owner) {
        Map<Long, TagInfo> tags = TAGS.get(owner);
        if (tags == null) {
            tags = new LinkedHashMap<Long, TagInfo>();
            TAGS.put(owner, tags);
        }
        return tags;
    }

    private static ArrayList<Long> members(TagInfo tag) {
        return tag.uinList != null ? new ArrayList<Long>(tag.uinList) : new ArrayList<Long>();
    }

    /** Whether owner has user on the block list. */
    public static boolean blocked(long owner, long user) {
        return contains(BLOCKED, owner, user);
    }

    /** Whether owner has user on the exclude list (does not see the user's posts). */
    public static boolean excluded(long owner, long user) {
        return contains(EXCLUDED, owner, user);
    }

    private static boolean contains(Map<Long, Set<Long>> lists, long owner, long user) {
        synchronized (lists) {
            Set<Long> list = lists.get(owner);
            return list != null && list.contains(user);
        }
    }

    /** The users on owner's list, in the order they were put there. */
    private static ArrayList<s_user> users(Map<Long, Set<Long>> lists, long owner) {
        ArrayList<s_user> users = new ArrayList<s_user>();
        synchronized (lists) {
            Set<Long> list = lists.get(owner);
            if (list != null) {
                for (Long uin : list) {
                    s_user user = new s_user();
                    user.uin = uin;
                    // No nickname was ever given: the account is named by its number, as the feeds name it.
                    user.nickname = String.valueOf(uin);
                    users.add(user);
                }
            }
        }
        return users;
    }

    /** Applies a list action of owner: removes, adds or replaces the given users. */
    private static void change(Map<Long, Set<Long>> lists, long owner, int action, List<s_user> users) {
        synchronized (lists) {
            Set<Long> list = lists.get(owner);
            if (list == null) {
                list = new LinkedHashSet<Long>();
                lists.put(owner, list);
            }
            if (action == ACTION_REPLACE) {
                list.clear();
            }
            if (users == null) {
                return;
            }
            for (s_user user : users) {
                if (user == null) {
                    continue;
                }
                if (action == ACTION_REMOVE) {
                    list.remove(user.uin);
                } else {
                    list.add(user.uin);
                }
            }
        }
    }
}
