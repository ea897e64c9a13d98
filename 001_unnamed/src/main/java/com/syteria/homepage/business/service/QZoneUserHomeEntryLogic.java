package com.syteria.homepage.business.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syteria.common.account.LoginData;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.business.model.QZoneUserHomeConstants;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.homepage.ui.activity.QzoneMsgbListActivity;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.tencent.mobileqq.activity.AddFriendLogicActivity;
import com.tencent.mobileqq.activity.ChatActivity;
import com.tencent.mobileqq.activity.ProfileActivity;

/**
 * What a user's home page shows and where its entries lead, decided from who is looking (the
 * host's uin against the logged-in one), the host's user info (relation, certification) and how
 * the page was entered (the entry code and whether the two users have talked, e.g. from the
 * nearby-people list). Opens the pages the home page leads to: the host's profile card, a chat,
 * an add-friend request, the message board, the visitor list, the user's detail page.
 */
public final class QZoneUserHomeEntryLogic {
    /** Entry codes: how the home page was opened. */
    public static final int ENTRY_DEFAULT = 0;
    public static final int ENTRY_PROFILE_CARD = 1;
    public static final int ENTRY_NEARBY = 2;
    public static final int ENTRY_SEARCH = 3;

    /** Relations of the viewer to the host (BusinessUserInfoData.relationShip). */
    public static final int RELATION_SELF = 1;
    public static final int RELATION_FRIEND = 4;
    public static final int RELATION_FORBIDDEN = 3;
    public static final int RELATION_STRANGER = 7;

    /** Profile-card sources (AllInOne.pa) of a card opened from a home page. */
    public static final int CARD_SELF = 0;
    public static final int CARD_FRIEND = 1;
    public static final int CARD_STRANGER = 19;
    public static final int CARD_NEARBY = 41;

    /** Pages of a space opened by url; the host uin is added to each. */
    private static final String URL_VISITORS = "https://h5.example/visitor/list?uin=";
    private static final String URL_USER_DETAIL = "https://h5.example/profile/detail?uin=";
    private static final String URL_SPACE = "https://h5.example/space/main?uin=";

    private QZoneUserHomeEntryLogic() {
    }

    // ---------------------------------------------------------------- who is looking

    public static boolean isValidUin(long uin) {
        return uin > 10000L;
    }

    /** True when the host is the logged-in user. */
    public static boolean isOwner(long hostUin) {
        return hostUin != 0L && hostUin == LoginData.getInstance().getUin();
    }

    /** True when the home page is another user's. */
    public static boolean isGuest(long hostUin) {
        return !isOwner(hostUin);
    }

    public static boolean isOtherUser(long uin) {
        return isGuest(uin);
    }

    /** True for a certified (famous) space's host info. */
    public static boolean isFamousSpace(BusinessUserInfoData info) {
        return info != null && info.isCertification;
    }

    /** True when the space of uin is a famous space: the cached user info says it is certified. */
    public static boolean isFamousSpace(long uin) {
        BusinessUserInfoData info = com.syteria.common.business.QZoneBusinessService.getInstance().getFriendService().getCachedUserInfo(uin);
        return isFamousSpace(info);
    }

    /** True when the viewer may see the host's content (self, a friend, or a space open to all). */
    public static boolean canViewContent(long hostUin, BusinessUserInfoData info) {
        if (isOwner(hostUin)) {
            return true;
        }
        return info != null && info.relationShip != RELATION_FORBIDDEN && !info.isReverseBlack;
    }

    /** A certified space of another user may be followed. */
    public static boolean isFollowable(BusinessUserInfoData info, long hostUin) {
        return isGuest(hostUin) && info != null && info.isCertification;
    }

    public static boolean canFollow(BusinessUserInfoData info, long hostUin) {
        return isFollowable(info, hostUin);
    }

    /** The option menu is hidden for a host who has blocked the viewer. */
    public static boolean hideOptionByInfo(BusinessUserInfoData info, long hostUin) {
        return isGuest(hostUin) && info != null && info.isReverseBlack;
    }

    /** The option menu is hidden for a host uin that is not a real user. */
    public static boolean hideOptionByUin(long hostUin, BusinessUserInfoData info) {
        return !isValidUin(hostUin);
    }

    /** The friend settings (exclude, block) are offered on another user's page once info is loaded. */
    public static boolean canShowFriendSetting(BusinessUserInfoData info, long hostUin) {
        return info != null && isGuest(hostUin) && !info.isCertification;
    }

    public static boolean isFriendSettingEnabled(BusinessUserInfoData info, long hostUin) {
        return canShowFriendSetting(info, hostUin);
    }

    /** The brief-info entry (to the profile) works for real users only. */
    public static boolean isEntryEnabled(long uin) {
        return isValidUin(uin);
    }

    /** The floating decoration shows on the pages of users whose info is loaded and not forbidden. */
    public static boolean shouldShowFloat(long uin, BusinessUserInfoData info) {
        return info != null && canViewContent(uin, info);
    }

    /** True when the host has a yellow-diamond (VIP) decoration. */
    public static boolean isDecorated(BusinessUserInfoData info) {
        return info != null && info.isVip;
    }

    // ---------------------------------------------------------------- how the page was entered

    /** The uin is hidden on pages entered from the nearby list, where users are not known by uin. */
    public static boolean shouldHideUin(int entry) {
        return entry == ENTRY_NEARBY;
    }

    /** True when the page was opened from a profile card, so going back returns there. */
    public static boolean isFromProfileCard(int entry) {
        return entry == ENTRY_PROFILE_CARD;
    }

    /** Entered from the nearby list by users who have not talked: the nearby profile is the card. */
    public static boolean isNearbyEntry(int entry, boolean hasTalk) {
        return entry == ENTRY_NEARBY && !hasTalk;
    }

    public static boolean shouldOpenNearbyProfile(int entry, boolean hasTalk) {
        return isNearbyEntry(entry, hasTalk);
    }

    public static boolean shouldAddNearbyFriend(int entry, boolean hasTalk) {
        return isNearbyEntry(entry, hasTalk);
    }

    /** The profile-card source of the host: own card, a friend's, or a stranger's. */
    public static int getProfileSource(BusinessUserInfoData info, long hostUin) {
        if (isOwner(hostUin)) {
            return CARD_SELF;
        }
        return info != null && info.relationShip == RELATION_FRIEND ? CARD_FRIEND : CARD_STRANGER;
    }

    // ---------------------------------------------------------------- opening pages

    private static ProfileActivity.AllInOne card(long uin, int source) {
        ProfileActivity.AllInOne allInOne = new ProfileActivity.AllInOne(String.valueOf(uin), source);
        allInOne.fromPlugin = true;
        return allInOne;
    }

    /** The host's profile card, as a card of the given source. */
    public static void openProfile(Activity activity, long uin, ProfileActivity.AllInOne profile, int source) {
        if (activity == null) {
            return;
        }
        ProfileActivity.AllInOne allInOne = profile != null ? profile : card(uin, source);
        ProfileActivity.openProfileCard(activity, allInOne);
    }

    public static void openProfile(Activity activity, long uin) {
        openProfile(activity, uin, null, isOwner(uin) ? CARD_SELF : CARD_STRANGER);
    }

    /** The nearby-people profile the page was entered from; title names the page opened. */
    public static void openNearbyProfile(Activity activity, long uin, ProfileActivity.AllInOne nearbyProfile, String title) {
        ProfileActivity.AllInOne allInOne = nearbyProfile != null ? nearbyProfile : card(uin, CARD_NEARBY);
        if (title != null && allInOne.nickname == null) {
            allInOne.nickname = title;
        }
        openProfile(activity, uin, allInOne, CARD_NEARBY);
    }

    public static void openNearbyEntry(Activity activity, long uin, ProfileActivity.AllInOne nearbyProfile, String title) {
        openNearbyProfile(activity, uin, nearbyProfile, title);
    }

    /** The home page of uin. */
    public static void openHome(Context context, long uin) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QZoneUserHomeActivity.class);
        intent.putExtra(QZoneUserHomeConstants.KEY_QQ_ID, uin);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The home page of uin opened from its profile card. */
    public static void openHomeFromProfile(Activity activity, String uin, ProfileActivity.AllInOne profile) {
        if (activity == null || uin == null) {
            return;
        }
        try {
            Intent intent = new Intent(activity, QZoneUserHomeActivity.class);
            intent.putExtra(QZoneUserHomeConstants.KEY_QQ_ID, Long.parseLong(uin));
            intent.putExtra(QZoneUserHomeConstants.KEY_QZONE_ENTRY, ENTRY_PROFILE_CARD);
            if (profile != null) {
                intent.putExtra(QZoneUserHomeConstants.KEY_NEARBY_PROFILE, profile);
            }
            activity.startActivity(intent);
        } catch (NumberFormatException e) {
            // not a uin: nothing to open
        }
    }

    /** The entry of the home page named by key (e.g. the space's own page), for the entry code. */
    public static void openEntryWithKey(Activity activity, long uin, String key, int entry) {
        if (activity == null) {
            return;
        }
        String url = URL_SPACE + uin + (key == null ? "" : "&key=" + key) + "&entry=" + entry;
        QZoneJumpUrlManager.jumpToUrl(activity, url);
    }

    /** The space's own page. */
    public static void openSpacePage(Activity activity, long uin) {
        if (activity != null) {
            QZoneJumpUrlManager.jumpToUrl(activity, URL_SPACE + uin);
        }
    }

    public static void openQzoneEntry(Activity activity, long uin) {
        openSpacePage(activity, uin);
    }

    /**
     * The guest panel's 申请访问: the apply screen for the host's space, which hands the typed text
     * back for request 14 (REQUEST_FRIEND_APPLY), where the home page sends it.
     */
    public static void openUserPage(Activity activity, long uin, BusinessUserInfoData info, int entry) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, com.syteria.homepage.ui.activity.ApplyAccessActivity.class);
        intent.putExtra(com.syteria.homepage.ui.activity.ApplyAccessActivity.KEY_APPLY_UIN, uin);
        if (info != null) {
            intent.putExtra(com.syteria.homepage.ui.activity.ApplyAccessActivity.KEY_APPLY_NICK_NAME, info.nickName);
            intent.putExtra("nick_name", info.nickName);
        }
        intent.putExtra(QZoneUserHomeConstants.KEY_QZONE_ENTRY, entry);
        activity.startActivityForResult(intent, QZoneUserHomeConstants.REQUEST_FRIEND_APPLY);
    }

    /** The page of the host's details (age, place, interests). */
    public static void openUserDetail(Activity activity, long uin, BusinessUserInfoData info) {
        if (activity != null) {
            QZoneJumpUrlManager.jumpToUrl(activity, URL_USER_DETAIL + uin);
        }
    }

    public static void openUserDetail(Activity activity, long uin, BusinessUserInfoData info, int entry) {
        if (isNearbyEntry(entry, false)) {
            openProfile(activity, uin, null, CARD_NEARBY);
        } else {
            openUserDetail(activity, uin, info);
        }
    }

    /** The host's message board. */
    public static void openMessageBoard(Activity activity, long uin) {
        if (activity != null) {
            Intent intent = new Intent(activity, QzoneMsgbListActivity.class);
            intent.putExtra("key_uin", uin);
            activity.startActivity(intent);
        }
    }

    /** The visitors of the host's space. */
    public static void openVisitorList(Activity activity, long uin, BusinessUserInfoData info) {
        if (activity != null) {
            QZoneJumpUrlManager.jumpToUrl(activity, URL_VISITORS + uin);
        }
    }

    /** A chat with the host. */
    public static void openChat(Activity activity, long uin) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("uin", String.valueOf(uin));
        activity.startActivity(intent);
    }

    /** A friend request to the host; nick is the name shown in it. */
    public static void addFriend(Activity activity, long uin, String nick) {
        if (activity == null) {
            return;
        }
        Intent intent = AddFriendLogicActivity.createAddFriendIntent(activity, 1, String.valueOf(uin), nick, 3012, 0,
                null, null, null, null, null);
        activity.startActivity(intent);
    }

    /** A friend request to a user met in the nearby list. */
    public static void addNearbyFriend(Activity activity, long uin, ProfileActivity.AllInOne nearbyProfile, String title) {
        String nick = nearbyProfile != null && nearbyProfile.nickname != null ? nearbyProfile.nickname : title;
        if (activity == null) {
            return;
        }
        Intent intent = AddFriendLogicActivity.createAddFriendIntent(activity, 1, String.valueOf(uin), nick, 3045, 0,
                null, null, null, null, null);
        activity.startActivity(intent);
    }
}
