// Stand-in for the host messenger app's servlet request intent (mqq.app.NewIntent).
package mqq.app;

import android.content.Context;
import android.content.Intent;

/** An intent naming the servlet that {@link AppRuntime#startServlet(NewIntent)} runs it through. */
public class NewIntent extends Intent {
    private final Class<? extends Servlet> servletClass;

    public NewIntent(Context context, Class<? extends Servlet> servletClass) {
        super();
        if (context != null) {
            setPackage(context.getPackageName());
        }
        this.servletClass = servletClass;
    }

    public Class<? extends Servlet> getServletClass() {
        return servletClass;
    }
}
