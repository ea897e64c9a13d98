// Stand-in for the host messenger app's fragment base (mqq.app.MyFragment).
package mqq.app;

import android.app.Activity;
import android.app.Fragment;

/** A fragment of the host's screen stack. */
public class MyFragment extends Fragment {
    /** The host activity the fragment is shown in, or null when it is not attached to one. */
    public BasePadActivity getBasePadAct() {
        Activity activity = getActivity();
        return activity instanceof BasePadActivity ? (BasePadActivity) activity : null;
    }
}
