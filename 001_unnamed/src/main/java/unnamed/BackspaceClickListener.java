/*
 * Deletes the character just before the cursor in the edit activity's content field when the view
 * is clicked, so the view acts as a delete key. The field is fetched again from the activity on
 * each use, so the listener always edits the field that is current.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class BackspaceClickListener implements View.OnClickListener {
	
	final QZoneShuoshuoEditActivity activity;
	
	public BackspaceClickListener(QZoneShuoshuoEditActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06tdOvcdk38xpag18O5UqypiXzT7ZfUXoYievSCgqPH8Aep0CdtZMGsJJB+Q2au1t0S8vCxTXcVjVrhg36kII4w2OAW8Q2TyQ0MBBb3JwlzBVg==",
                1);
        // A cursor at position 0 has nothing before it, so the click does nothing.
        if (QZoneShuoshuoEditActivity.getContentEditText(activity).getSelectionStart() != 0) {
            try {
                Editable text = QZoneShuoshuoEditActivity.getContentEditText(activity).getText();
                int selection = QZoneShuoshuoEditActivity.getContentEditText(activity).getSelectionStart();
                // getOffsetBefore steps back by one whole character, so a character made of two
                // UTF-16 units goes in one press; for example, a cursor at 5 after such a
                // character gives 3, and range 3 to 5 is deleted.
                int nextCursor = TextUtils.getOffsetBefore(QZoneShuoshuoEditActivity.getContentEditText(activity).getText(), selection);
                // Equal offsets mean there is nothing to remove; min and max keep the range in
                // order for Editable.delete.
                if (selection != nextCursor)
                    text.delete(Math.min(selection, nextCursor), Math.max(selection, nextCursor));
            } catch (Exception ex) {
                // An exception from editing is printed here instead of propagating out of the
                // click.
                ex.printStackTrace();
            }
        }
        
    }
}
