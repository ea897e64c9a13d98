/*
 * Confirms a rapid comment chosen by clicking a view tagged with a RapidCommentExpressionInfo. It
 * sends a click report built from the expression's two ids. It then returns RESULT_OK with an
 * intent carrying the expression, the feed key and a rapid-comment flag, and closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.QZoneRapidCommentActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.widget.RapidCommentExpressionInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class RapidCommentConfirmListener implements View.OnClickListener
{

    final QZoneRapidCommentActivity activity;

    public RapidCommentConfirmListener(QZoneRapidCommentActivity activity)
    {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutN1ODwYB3pdCax18CLoL2NA8xjGCmp/zZcqWQiIqCDASax18CLoL2NO8qQTFKl10S4dBxJfLbZZ0iW/8dKTGdKXwsGZmWOOY/NAdYpfnmeIA==");

        Object tag = v.getTag();
        // A click on a view whose tag is null or of another type does nothing.
        if (tag instanceof RapidCommentExpressionInfo)
        {
            RapidCommentExpressionInfo expinfo = (RapidCommentExpressionInfo) tag;
            // 开始上报

            long rightNow = expinfo.primaryId;
            long seconds = expinfo.secondaryId;
            // primaryId 12 and secondaryId 3 give "12_3".
            String sttr = String.format("%d_%d", rightNow, seconds);

            // The report sends the joined ids and also each id on its own as the last two fields,
            // for the current login uin.
            ClickReport.report(LoginData.getInstance().getUin(), "", "", "", true, new String[]{"359", "2", sttr, "", "", Long.toString(rightNow), Long.toString(seconds)});

            Intent intent;
            // The launching intent is reused, so its existing extras go back with the result; a
            // new Intent is made only if there is none.
            if ((intent = activity.getIntent()) == null)
            {
                intent = new Intent();
            }
            // An empty content string is put in the result alongside the selected expression.
            intent.putExtra("contentIntentKey", "");

            intent.putExtra("rapidCommentCommitInfo", expinfo);
            String key = QZoneRapidCommentActivity.getFeedUgcKey(activity);
            intent.putExtra("extraCacheKey", key);
            //标识为快速评论
            intent.putExtra("isRapidComment", true);
            // The result is set before finish, so the caller receives it.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
