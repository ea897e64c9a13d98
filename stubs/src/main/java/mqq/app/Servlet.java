// Stand-in for the host messenger app's servlet base (mqq.app.Servlet).
package mqq.app;

import android.content.Intent;

/** Handles requests that an {@link AppRuntime} runs through it. */
public abstract class Servlet {
    private AppRuntime appRuntime;

    final void init(AppRuntime runtime) {
        this.appRuntime = runtime;
    }

    /** The runtime that started this servlet. */
    public AppRuntime getAppRuntime() {
        return appRuntime;
    }

    /** Handles one request. */
    public abstract void service(Intent intent);
}
