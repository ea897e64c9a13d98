/*
 * Entry point for the media player's HTTP calls. It keeps one lazily created asynchronous client
 * and one synchronous client. When setup succeeds, each client trusts only one certificate
 * embedded as PEM text and checks host names strictly. The get, post, request and
 * requestWithMethod methods call the asynchronous client directly when the current thread has a
 * Looper. Otherwise they hand the same arguments to a task run on ThreadUtil.executor.
 * stripJsonPrefix and unwrapJson remove a fixed prefix from text responses.
 */
package com.syteria.TVK_SDK.mediaplayer.utils;

import android.content.Context;
import android.os.Looper;

import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpClient;
import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpResponseHandler;
import com.syteria.TVK_SDK.mediaplayer.http.RequestParams;
import com.syteria.TVK_SDK.mediaplayer.http.SyncHttpClient;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import mqq.app.MobileQQ;

import org.apache.http.Header;
import org.apache.http.conn.ssl.SSLSocketFactory;

import unnamed.ContextEntityPostTask;
import unnamed.ContextPostTask;
import unnamed.GetRequestTask;
import unnamed.PostRequestTask;

/**
 * HTTP的实用类
 */
public class HttpUtils {

    private static final String FILE_NAME = "HttpUtils.java";
    private static final String LOG_TAG = "MediaPlayerMgr";
    
    /**
     * Parsed as X.509 by both client builders and stored as the only entry of an otherwise empty
     * key store. That key store then serves as the trust store for HTTPS connections.
     */
    private static final byte[] certificateBytes =
            ("-----BEGIN CERTIFICATE-----\n" +
                      "MIIFTTCCBDWgAwIBAgIQYchHr+oEwp3/pb7nAV+JszANBgkqhkiG9w0BAQUFADCB\n" +
                      "vDELMAkGA1UEBhMCVVMxFzAVBgNVBAoTDlZlcmlTaWduLCBJbmMuMR8wHQYDVQQL\n" +
                      "ExZWZXJpU2lnbiBUcnVzdCBOZXR3b3JrMTswOQYDVQQLEzJUZXJtcyBvZiB1c2Ug\n" +
                      "YXQgaHR0cHM6Ly93d3cudmVyaXNpZ24uY29tL3JwYSAoYykxMDE2MDQGA1UEAxMt\n" +
                      "VmVyaVNpZ24gQ2xhc3MgMyBJbnRlcm5hdGlvbmFsIFNlcnZlciBDQSAtIEczMB4X\n" +
                      "DTE0MDcxMDAwMDAwMFoXDTE3MDkwNzIzNTk1OVowgZMxCzAJBgNVBAYTAkNOMRIw\n" +
                      "EAYDVQQIEwlndWFuZ2RvbmcxETAPBgNVBAcUCHNoZW56aGVuMTgwNgYDVQQKFC9U\n" +
                      "ZW5jZW50IFRlY2hub2xvZ3kgICAoU2hlbnpoZW4pIENvbXBhbnkgTGltaXRlZDEM\n" +
                      "MAoGA1UECxQDUiZEMRUwEwYDVQQDFAxncmFwaC5xcS5jb20wggEiMA0GCSqGSIb3\n" +
                      "DQEBAQUAA4IBDwAwggEKAoIBAQDcqw6TelrHCBaDeiS4xlPI1MHbhAyssf43wPoL\n" +
                      "NMR5dXgYr7s91tKqpUDg+V6Hx12S3wrnS/IdUNgo6B0iTncfuqvDcKB9S/AYNWFq\n" +
                      "gJQVd11KIdZUX4pLP7zw80m/i4r/NEQZmw1iZZ2xI+02p075Us9ldQ0ClIFmWNeV\n" +
                      "zef4Aaejlun5TE+XzVeEuodF0dSUvpCK+1CgG5D1EWlgqQWp9v3iw2hfIganCm9j\n" +
                      "NEMrMReBGnJ7rW9/nXk1EEMmFDsDCeuyMrsBggUltFu69V91cuzFyH5ET5fA9ONS\n" +
                      "1erieqLQJRr0Ni5SFq7MUGPkuSbd3OKhgSQzgq2867g/m3IVAgMBAAGjggFwMIIB\n" +
                      "bDAXBgNVHREEEDAOggxncmFwaC5xcS5jb20wCQYDVR0TBAIwADAOBgNVHQ8BAf8E\n" +
                      "BAMCBaAwZQYDVR0gBF4wXDBaBgpghkgBhvhFAQc2MEwwIwYIKwYBBQUHAgEWF2h0\n" +
                      "dHBzOi8vZC5zeW1jYi5jb20vY3BzMCUGCCsGAQUFBwICMBkWF2h0dHBzOi8vZC5z\n" +
                      "eW1jYi5jb20vcnBhMCsGA1UdHwQkMCIwIKAeoByGGmh0dHA6Ly9zZS5zeW1jYi5j\n" +
                      "b20vc2UuY3JsMCgGA1UdJQQhMB8GCCsGAQUFBwMBBggrBgEFBQcDAgYJYIZIAYb4\n" +
                      "QgQBMB8GA1UdIwQYMBaAFNebfNgioBX33a1fzimbWMO8RgC1MFcGCCsGAQUFBwEB\n" +
                      "BEswSTAfBggrBgEFBQcwAYYTaHR0cDovL3NlLnN5bWNkLmNvbTAmBggrBgEFBQcw\n" +
                      "AoYaaHR0cDovL3NlLnN5bWNiLmNvbS9zZS5jcnQwDQYJKoZIhvcNAQEFBQADggEB\n" +
                      "AH9P0mPYDQSXeVe0DPGcaVT1fXcaXC2Fdz9NvHR32u97wfS3PLTLG8I8O80IqYzx\n" +
                      "EmzMiPNH5Lm3bulDwvOJeEMC5goo1tj2erL44cEc0g/Lyav2gpGDD0638gldybLJ\n" +
                      "iGRo+OQxWXMswedduv4bfLSjm3925Z8hRzJO7LXnnL0fHZzXpJD9lJEEG7ZTMx1p\n" +
                      "wPphQIELUvjqMjgmYkdVq940hhigX3M9Hml5McgwtnvCCPjt/KAKzAc/12kyuExG\n" +
                      "RcBWbDsN02geLdkUKl0hdYxjI6cdnSv86z5BlkX/rRlGHNxw52p3InMXjapVqfkA\n" +
                      "Xikoc8/3wcMSWjrnz4v/+Eg=\n" +
                      "-----END CERTIFICATE-----\n")
                      .getBytes();


    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;
    /**
     * Both client fields are volatile so the double-checked creation below hands a fully
     * configured client to other threads. Each client is created at most once and then shared by
     * all callers.
     */
    private static volatile SyncHttpClient syncClient;

    private static volatile AsyncHttpClient asyncClient;
    
    
    
    public HttpUtils() 
    {
    	if(NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
    	
	}
    
    
    public static SyncHttpClient getSyncHttpClient() {
        return getSyncClient();
    }


    
    public static String unwrapJson(String response) {
        return stripJsonPrefix(response);
    }

    
    /**
     * Only a leading "QZOutputJson=" is removed; anything after the payload, such as a trailing
     * semicolon, is kept. For example, "QZOutputJson={"a":1};" becomes "{"a":1};". Null, or text
     * without the prefix, is returned unchanged.
     */
    public static String stripJsonPrefix(String response) {
        if (response != null && response.startsWith("QZOutputJson=")) {
            return response.substring("QZOutputJson=".length());
        }
        return response;
    }
    
    
    
    /**
     * Double-checked lazy creation. The unsynchronized null check keeps the common path free of
     * locking. The second check inside the lock stops two threads from both building a client.
     */
    private static AsyncHttpClient getAsyncClient() {
        if (asyncClient == null) {
            synchronized (HttpUtils.class){
                if (asyncClient == null) {
                    AsyncHttpClient client = new AsyncHttpClient();
                    
                    
                    try {
                        CertificateFactory cf = CertificateFactory.getInstance("X.509");
                        InputStream caInput = new ByteArrayInputStream(certificateBytes);
                        Certificate ca;
                        ca = cf.generateCertificate(caInput);
                        
                        String keyStoreType = KeyStore.getDefaultType();
                        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                        // Loading with null input creates an empty key store, so the embedded
                        // certificate is its only trusted entry.
                        keyStore.load(null, null);
                        keyStore.setCertificateEntry("qq", ca);

                        // The key store passed here is used as the trust store, so the server's
                        // chain must lead to the embedded certificate. STRICT_HOSTNAME_VERIFIER
                        // also requires the host name to match that certificate.
                        SSLSocketFactory sf = new SSLSocketFactory(keyStore);
                        sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
                        client.setSSLSocketFactory(sf);
                        
                    } catch (Exception e) {
                        LogUtil.log(FILE_NAME, 0, LogUtil.LEVEL_WARN,
                                LOG_TAG, e.toString());
                    }
                    // Assigned only after configuration, so other threads never see a half-set-up
                    // client.
                    asyncClient = client;
                }
            }
        }

        return asyncClient;
    }

    
    /**
     * Built the same way as getAsyncClient, with the same single trusted certificate and the same
     * fallback on failure, but for the client that runs requests on the calling thread.
     */
    private static SyncHttpClient getSyncClient() {
        if (syncClient == null) 
        {
            synchronized (HttpUtils.class) 
            {
                if(syncClient == null)
                {
                    SyncHttpClient client = new SyncHttpClient();
                    
                    
                    try {
                        CertificateFactory cf = CertificateFactory.getInstance("X.509");
                        InputStream caInput = new ByteArrayInputStream(certificateBytes);
                        Certificate ca;
                        ca = cf.generateCertificate(caInput);
                        
                        String keyStoreType = KeyStore.getDefaultType();
                        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                        keyStore.load(null, null);
                        keyStore.setCertificateEntry("qq", ca);
                        
                        SSLSocketFactory sf = new SSLSocketFactory(keyStore);
                        sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
                        client.setSSLSocketFactory(sf);
                        
                    } catch (Exception e) {
                        LogUtil.log(FILE_NAME, 0, LogUtil.LEVEL_WARN,
                                LOG_TAG, e.toString());
                    }
                    syncClient = client;
                }
                
            }
        }

        return syncClient;
    }
    
    
    public static void get(String url, RequestParams params,
                           AsyncHttpResponseHandler responseHandler) 
    {
        // A thread with a Looper uses the asynchronous client directly. A thread without one gets
        // the request queued as a task on the shared executor instead.
        if( null != Looper.myLooper())
        {
            getAsyncClient().get(url, params, responseHandler);
        }
        else
        {
            // The executor has no rejection handler, so it uses the default abort policy. When
            // every pool thread is busy and the 128-slot queue is full, execute throws
            // RejectedExecutionException to the caller.
            ThreadUtil.executor.execute(new GetRequestTask(url, params, responseHandler));
        }
    }
    
    
    public static void post(String url, RequestParams params,
                            AsyncHttpResponseHandler responseHandler) 
    {
        if( null != Looper.myLooper())
        {
            getAsyncClient().post(url, params, responseHandler);
        }
        else
        {
            ThreadUtil.executor.execute(new PostRequestTask(url, params, responseHandler));
        }
    }
    
    

    
    /**
     * Overload that sends no request parameters.
     */
    public static void get(String url, AsyncHttpResponseHandler responseHandler) {
        get(url, null, responseHandler);
    }
    
    
    public static void post(String url, AsyncHttpResponseHandler responseHandler) {
        post(url, null, responseHandler);
    }

    
    /**
     * Always issues a POST with the given context, headers and content type. requestWithMethod is
     * the variant that takes an HTTP method name.
     */
    public static void request(Context ctx, String url, Header[] headers, RequestParams params,
            String contentType,
            AsyncHttpResponseHandler responseHandler) {
        if( null != Looper.myLooper())
        {
            getAsyncClient().post(ctx, url, headers, params, contentType, responseHandler);
        }
        else
        {
            ThreadUtil.executor.execute(new ContextPostTask(ctx, url, headers, params, contentType, responseHandler));
        }
    }

    /**
     * The method name is passed through unchanged, either to the client's request call or into the
     * queued task.
     */
    public static void requestWithMethod(Context ctx, String url, String httpMethod, Header[] headers,
            RequestParams params, String contentType, AsyncHttpResponseHandler responseHandler) {

        if( null != Looper.myLooper())
        {
            getAsyncClient().request(ctx, url, httpMethod, headers, params, contentType, responseHandler);
        }
        else
        {
            ThreadUtil.executor.execute(new ContextEntityPostTask(ctx, url, httpMethod, headers, params, contentType, responseHandler));
        }
    }


}
