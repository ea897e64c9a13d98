package unnamed;

import com.syteria.signin.ui.activity.SealTabHostAdapter;

import java.util.List;

/**
 * Hands the seal groups to the tab adapter on the main thread.
 */
public class SetTabListRunnable implements Runnable {
    final SealTabHostAdapter adapter;
    final List list;

    public SetTabListRunnable(SealTabHostAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void run() {
        SealTabHostAdapter.applyTabs(this.adapter, this.list);
    }
}
