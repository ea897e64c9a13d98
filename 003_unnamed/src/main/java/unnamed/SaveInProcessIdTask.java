/*
 * Writes the manager's current dating id under inprocess_dating_id in the account's private
 * SharedPreferences and then logs it.
 */
package unnamed;

import android.content.SharedPreferences;

import com.tencent.mobileqq.dating.DatingManager;
import com.tencent.mobileqq.dating.DatingUtil;
import android.content.Context;

public class SaveInProcessIdTask implements Runnable
{
    final DatingManager manager;
    
    public SaveInProcessIdTask(final DatingManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void run() {
        final SharedPreferences.Editor edit = this.manager.app.getApplication().getSharedPreferences(this.manager.app.getAccount(), Context.MODE_PRIVATE).edit();
        edit.putString("inprocess_dating_id", DatingManager.getDatingId(this.manager));
        // commit is synchronous, so the log line runs only after the write has finished.
        edit.commit();
        DatingUtil.log("saveInProcessDatingId", new Object[] { DatingManager.getDatingId(this.manager) });
    }
}
