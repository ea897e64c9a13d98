package com.syteria.feed.ui.activity;

/**
 * Each constant carries the int returned by value(), numbered 0 to 4 in declaration order.
 */
public enum QZoneFriendFeedActivity$BannerType {
    BanaerType_PushMes(0),
    BanaerType_FriendMes(1),
    BanaerType_HighOperate(2),
    BanaerType_PhotoGuide(3),
    BanaerType_LowOperate(4);
    
    private final int value;

    private QZoneFriendFeedActivity$BannerType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
