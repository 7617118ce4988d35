/*
 * Holds one shared hostname verifier, which starts as the platform's default HTTPS verifier.
 */
package app.followapp.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/** Settings shared by the app's OkHttp clients. */
public final class ServiceDefaults {
    public static HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
}
