/*
 * Saves the given locale info in the account's private SharedPreferences. Its serialized bytes go
 * in as a Base64 string under publish_dep_local_msg, and the current time in milliseconds under
 * publish_dep_local_time.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import appoint.define.appoint_define;

import com.tencent.mobileqq.dating.DatingManager;
import android.content.Context;

public class PublishLocalMsgTask implements Runnable
{
    final DatingManager manager;
    final appoint_define.LocaleInfo localeInfo;
    
    public PublishLocalMsgTask(final DatingManager manager, final appoint_define.LocaleInfo localeInfo) {
        this.manager = manager;
        this.localeInfo = localeInfo;
    }
    
    @Override
    public void run() {
        final SharedPreferences sharedPreferences = this.manager.app.getApplication().getSharedPreferences(this.manager.app.getAccount(), Context.MODE_PRIVATE);
        // The two values go through separate editors and separate commits, and each commit blocks
        // until it is written.
        sharedPreferences.edit().putString("publish_dep_local_msg", new String(Base64.encode(this.localeInfo.toByteArray(), 0))).commit();
        sharedPreferences.edit().putLong("publish_dep_local_time", System.currentTimeMillis()).commit();
    }
}
