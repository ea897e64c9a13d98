// Stand-in for the host messenger app's sign-in ticket (oicq.wlogin_sdk.request.Ticket).
package oicq.wlogin_sdk.request;

import java.util.HashMap;
import java.util.Map;

/** The pskeys of an account, one per domain. */
public class Ticket {
    private final Map<String, String> pskeys = new HashMap<String, String>();

    public Ticket(Map<String, String> pskeysByDomain) {
        if (pskeysByDomain != null) {
            pskeys.putAll(pskeysByDomain);
        }
    }

    /** The pskey for the domain, or null when the ticket has none. */
    public String getPSkey(String domain) {
        return pskeys.get(domain);
    }
}
