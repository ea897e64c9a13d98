/*
 * Opens the friendship widget's link in the in-app browser, after reporting the click.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syteria.homepage.ui.component.FriendshipWidget;
import com.syteria.network.report.ClickReport;
import com.syteria.util.JumpDetailUtil;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

public class FriendshipWidgetClickListener implements View.OnClickListener {
    final FriendshipWidget widget;

    public FriendshipWidgetClickListener(FriendshipWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lzVFpTvawm8XVi1CJAHhh/mNnHSMwNPFBkJskqwuKCBdfhuoS71dLOoPjq8Fw5HEDMJ7aeNLFhJGQ==",
                0);
        // TextUtils.isEmpty treats null like "", so a widget without a link ignores the click and
        // reports nothing.
        if (!TextUtils.isEmpty(FriendshipWidget.getUrl(widget))) {
            ClickReport.report(1, "getActiveFeeds",
                    new int[]{308, 17});
            // The URL is normalised by formatUrl first, then the widget's jump parameter is
            // appended to it.
            String url = JumpDetailUtil.appendParam(JumpDetailUtil.formatUrl(FriendshipWidget.getUrl(widget)),
                    FriendshipWidget.getJumpParam(widget));
            // The Intent is built on the application context but started from the widget's own
            // context.
            Intent i = new Intent(BaseApplication.getContext(), QQBrowserActivity.class);
            i.putExtra("url", url);
            i.putExtra("fromQZone", true);
            FriendshipWidget.getContext(widget).startActivity(i);
        }
    }
}
