// Stand-in for the host messenger app's tablet-aware activity base (mqq.app.BasePadActivity).
package mqq.app;

import android.app.Activity;
import android.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity base of the host. On a tablet the host stacks screens as fragments of one activity;
 * these calls tell that stack: how many fragments are shown and which is on top. The host here
 * shows each screen as a full activity, never as a modal window.
 */
public class BasePadActivity extends Activity {
    /** The fragments currently added to this activity, in the order they were added. */
    private List<Fragment> shownFragments() {
        List<Fragment> shown = new ArrayList<Fragment>();
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded() && !fragment.isRemoving()) {
                shown.add(fragment);
            }
        }
        return shown;
    }

    /** Number of fragments shown in this activity. */
    public int getRealFragmentCount() {
        return shownFragments().size();
    }

    /** The fragment added last, or null when none is shown. */
    public Fragment getTopFragment() {
        List<Fragment> shown = shownFragments();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** Whether this activity is shown as a modal window over another (never, here). */
    public boolean isModeleWindow() {
        return false;
    }
}
