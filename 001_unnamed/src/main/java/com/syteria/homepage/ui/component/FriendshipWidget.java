package com.syteria.homepage.ui.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syteria.R;
import com.syteria.homepage.business.model.BusinessUserInfoData;

import unnamed.FriendshipClickListener;

/**
 * The friendship strip of a friend's home page: how long the viewer and the host have been
 * friends, and a link to the page of their friendship. Hidden on the viewer's own page and for
 * users who are not friends.
 */
public class FriendshipWidget {
    private final Context context;
    private View view;
    private TextView textView;
    private long uin;
    private String url;

    public FriendshipWidget(Context context) {
        this.context = context;
    }

    public static String getJumpUrl(FriendshipWidget widget) {
        return widget.url;
    }

    public static String getUrl(FriendshipWidget widget) {
        return widget.url;
    }

    /** The parameters added to the friendship page's url: the host. */
    public static String getJumpParam(FriendshipWidget widget) {
        return "uin=" + widget.uin;
    }

    public static long getUin(FriendshipWidget widget) {
        return widget.uin;
    }

    public static Context getContext(FriendshipWidget widget) {
        return widget.context;
    }

    public static Activity getActivity(FriendshipWidget widget) {
        return widget.context instanceof Activity ? (Activity) widget.context : null;
    }

    /** The strip's view, hidden until data is bound. */
    public View createView() {
        view = LayoutInflater.from(context).inflate(R.layout.qzone_user_home_friendship, null);
        textView = (TextView) view.findViewById(R.id.friendship_text);
        view.setOnClickListener(new FriendshipClickListener(this));
        view.setVisibility(View.GONE);
        return view;
    }

    /** Shows the friendship of the viewer and the host uin. */
    public void bindData(BusinessUserInfoData info, long uin) {
        this.uin = uin;
        if (view == null) {
            return;
        }
        boolean friends = info != null && info.relationShip == 4 && info.friendshipDays > 0;
        this.url = friends ? info.friendshipUrl : null;
        if (friends && textView != null) {
            textView.setText(context.getString(R.string.qzone_friendship_days, info.friendshipDays));
        }
        view.setVisibility(friends ? View.VISIBLE : View.GONE);
        if (friends) {
            view.setClickable(!TextUtils.isEmpty(url));
        }
    }
}
