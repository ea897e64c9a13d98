/*
 * Attaches basic authentication to a request before the server asks for it. process reads the
 * target auth state, the credentials provider and the target host from the HTTP context; if no
 * auth scheme is set yet, it looks up credentials for that host name and port and, when some
 * exist, installs a BasicScheme with them.
 */
package unnamed;

import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpClient;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.IOException;

import mqq.app.MobileQQ;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * Internal class, representing the HttpRequestInterceptor, which will
 * be allowed to work with authentication
 *
 */
public class PreemptiveAuthInterceptor implements HttpRequestInterceptor {
    final AsyncHttpClient client;

    public PreemptiveAuthInterceptor(final AsyncHttpClient client) {
        this.client = client;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
        // All three attributes must be present in the context, because each is dereferenced below
        // with no null check.
        AuthState authState = (AuthState) context.getAttribute(ClientContext.TARGET_AUTH_STATE);
        CredentialsProvider credsProvider = (CredentialsProvider) context.getAttribute(ClientContext.CREDS_PROVIDER);
        HttpHost targetHost = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);

        // If not auth scheme has been initialized yet
        if (authState.getAuthScheme() == null) {
            AuthScope authScope = new AuthScope(targetHost.getHostName(), targetHost.getPort());
            // Obtain credentials matching the target host
            Credentials creds = credsProvider.getCredentials(authScope);
            // If found, generate BasicScheme preemptively
            if (creds != null) {
                // With scheme and credentials both set, the client can add the Authorization
                // header to this request without first waiting for a 401 challenge.
                authState.setAuthScheme(new BasicScheme());
                authState.setCredentials(creds);
            }
        }
    }
}
