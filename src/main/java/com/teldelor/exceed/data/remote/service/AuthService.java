/*
 * Runs a web form login on a worker thread and reports the outcome on the event bus. Each intent
 * builds a fresh HTTP client with its own in-memory cookie jar, fetches a page to scrape the
 * form's authenticity token, then posts the credentials with that token. The login counts as
 * failed when the post returns an unsuccessful code or ends on the base or login URL. On success
 * it saves the final URL and a cookie string taken from the jar for later API calls. The finally
 * block posts one AuthEvent per intent, whatever the outcome.
 */
package com.teldelor.exceed.data.remote.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.teldelor.exceed.Config;
import com.teldelor.exceed.ExceedApp;
import com.teldelor.exceed.data.DataManager;
import com.teldelor.exceed.data.remote.Utils;
import com.teldelor.exceed.event.AuthEvent;
import com.teldelor.exceed.utils.HttpUtils;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class AuthService extends IntentService {

    public static final String TAG = "AuthService";

    public static final String EXTRA_KEY_USERNAME = "EXTRA_KEY_USERNAME";
    /**
     * Intent extras read by onHandleIntent; a missing extra reaches the form builder as null.
     */
    public static final String EXTRA_KEY_PASSWORD = "EXTRA_KEY_PASSWORD";


    @Inject
    DataManager dataManager;

    @Inject
    Bus mBus;

    /**
     * Rebuilt on every intent; authWithWeb and getAuthenticityToken use it, so they only work
     * after onHandleIntent has assigned it.
     */
    private OkHttpClient client;


    public AuthService() {
        super("AuthService");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.tag(TAG);
        // Injection must happen here, before onHandleIntent touches dataManager or mBus.
        ExceedApp.get().getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String username = intent.getStringExtra(EXTRA_KEY_USERNAME);
        String password = intent.getStringExtra(EXTRA_KEY_PASSWORD);

        // Only whether the password is empty is logged, never its value.
        Timber.d("username: %s, password: %s, domain: %s", username, TextUtils.isEmpty(password), "");

        // Starts as a failure, so every exception path only has to set the message and success is
        // set in one place.
        AuthEvent authEvent = new AuthEvent(false);

        try {
            // A new jar per attempt, so each login starts with no cookies; the token GET and the
            // login POST share it, which carries the token page's cookies into the post.
            TeldelorCookieJar cookieJar = new TeldelorCookieJar();

            // Redirects are followed so that response.request().url() in authWithWeb is the page
            // the login finally landed on.
            client = HttpUtils.getOkHttpClientBuilder()
                    .cookieJar(cookieJar)
                    .addInterceptor(new HttpLoggingInterceptor())
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .build();

            String resultUrl = authWithWeb(username, password);
            dataManager.savePostAuthUrl(resultUrl);

            // Must run after the post so the jar already holds the session cookie the login set.
            storeTokens(cookieJar);

            authEvent = new AuthEvent(true);
            Timber.d("Login Success");

        } catch (UnknownHostException e) {
            authEvent.errorMessage = "Unable to connect to the server. Please check your internet connection.";
            Timber.e(e, "Login error - %s", e.getMessage());
        } catch (AuthException e) {
            // AuthException and any other exception give the same generic text; the specific
            // message, such as the 404 account text, only reaches the log.
            authEvent.errorMessage = "Unable to login. Please try again.";
            Timber.e(e, "Login error - %s", e.getMessage());
        } catch (Exception e) {
            authEvent.errorMessage = "Unable to login. Please try again.";
            Timber.e(e, "Login error - %s", e.getMessage());
        } finally {
            // Posted from finally so listeners always get exactly one result, success or not.
            mBus.post(authEvent);
        }
    }

    private void storeTokens(TeldelorCookieJar cookieJar) {
        // for api calls
        storeApiToken(cookieJar.getCookieStore());
    }

    private void storeApiToken(Map<String, List<Cookie>> cookieStore) {
        String apiToken = mergeCookiesForDomain(cookieStore, Config.DOMAIN);
        dataManager.setAuthToken(apiToken);
        Timber.d("API token saved");
    }


    /**
     * Builds a Cookie header value from only the cookies named _base_session for one host, joined
     * by "; ". Example: [a=1, _base_session=xyz] gives "_base_session=xyz".
     */
    private String mergeCookiesForDomain(Map<String, List<Cookie>> cookieStore, String domain) {
        String result = "";
        // The key must equal the host string the jar stored, as HttpUrl.host() reports it; a domain
        // with no cookies gives "".
        List<Cookie> cookies = cookieStore.get(domain);
        for (Cookie cookie : cookies != null ? cookies : new ArrayList<Cookie>()) {
            if (!TextUtils.isEmpty(result) && cookie.name().equals("_base_session")) {
                result += "; ";
            }
            String cookieValue = cookie.value();
            String cookieName = cookie.name();
            if (cookieName.equals("_base_session")) {
                // Cuts at the first ';' only when it is past position 0; "abc;x" becomes "abc",
                // while ";x" stays whole.
                if ((cookieValue.indexOf(";")) > 0)
                    cookieValue = cookieValue.substring(0, cookieValue.indexOf(";"));
                result += cookieName + "=" + cookieValue;
            } else {
                continue;
            }
        }
        return result;
    }

    /**
     * Posts the login form and returns the URL after redirects. Landing back on the base URL or
     * the login URL is read as a rejected login and throws AuthException.
     */
    private String authWithWeb(String username, String password) throws Exception {
        Timber.d("starting auth");

        String authenticityToken = getAuthenticityToken();

        Timber.d("logging in: %s", username);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("login", username);
        builder.add("password", password);
        builder.add("authenticity_token", authenticityToken);

        FormBody requestBody = builder.build();

        Request request = new Request.Builder()
                .url(Config.BASE_URL + Config.AUTH_URL)
                .post(requestBody)
                .build();
        String resultUrl;
        // try-with-resources closes the response, whatever the outcome.
        try (Response response = client.newCall(request).execute()) {
            resultUrl = response.request().url().toString();

            if (!Utils.isSuccessfulResponse(response.code())
                    || resultUrl.equals(Config.BASE_URL)
                    || resultUrl.equals(Config.BASE_URL + Config.AUTH_URL)) {
                throw new AuthException("Wrong username or password. Please try again.");
            }
        }

        return resultUrl;
    }

    /**
     * GETs the student page and scrapes the form token from its HTML. A code outside 200 to 399
     * throws AuthException with errorMessageForCode's text, so a 404 carries the unknown-account
     * message. A missing or empty token also throws.
     */
    private String getAuthenticityToken() throws IOException {
        Timber.d("extracting authenticity token");

        String url = Config.BASE_URL + "student";
        Timber.i("REQUEST: %s", url);

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        String authenticityToken = null;

        try (Response response = client.newCall(request).execute()) {
            int code = response.code();
            if (!Utils.isSuccessfulResponse(code)) {
                String errorMessage = Utils.errorMessageForCode(code, response.message());
                throw new AuthException(errorMessage);
            }

            // The body is read while the response is still open, before the try block closes it.
            authenticityToken = extractAuthenticityToken(response.body().string());

            if (TextUtils.isEmpty(authenticityToken)) throw new AuthException("Empty authenticity token");
        }

        return authenticityToken;
    }


    private String extractAuthenticityToken(String body) {
        final int authTokenPosition = body.indexOf("name=\"authenticity_token\" value=\"");

        if (authTokenPosition == -1) return null;

        // Skips past the 33-character marker so the substring starts at the token's first
        // character.
        int startPosition = authTokenPosition + 33; // "name=\"authenticity_token\" value=\"".length() = 33;

        // Reads up to the next "\" />" after the token; if that is absent, indexOf gives -1 and
        // substring throws, which the generic catch in onHandleIntent handles.
        return body.substring(startPosition, body.indexOf("\" />", startPosition));
    }

    /**
     * Keyed by host; each response's cookies are merged into that host's list. An unknown host
     * gets an empty list, never null.
     */
    private class TeldelorCookieJar implements CookieJar {
        /**
         * Plain HashMap keyed by url.host(); mergeCookiesForDomain looks it up by Config.DOMAIN.
         */
        private final Map<String, List<Cookie>> cookieStore = new HashMap<>();

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Merged with the stored ones: a new cookie replaces only one of the same name.
            List<Cookie> merged = new ArrayList<>(loadForRequest(url));
            for (Cookie cookie : cookies) merged.removeIf(old -> old.name().equals(cookie.name()));
            merged.addAll(cookies);
            // Replaces the host's whole entry with the merged list.
            cookieStore.put(url.host(), merged);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = cookieStore.get(url.host());
            // The empty list is fresh and not stored, so adding to it does not change the jar.
            return cookies != null ? cookies : new ArrayList<Cookie>();
        }

        /**
         * Returns the live map, not a copy.
         */
        public Map<String, List<Cookie>> getCookieStore() {
            return cookieStore;
        }
    }


    /**
     * Unchecked, so it passes through authWithWeb and getAuthenticityToken and is caught in
     * onHandleIntent.
     */
    class AuthException extends RuntimeException {

        public AuthException() {
        }

        public AuthException(String message) {
            super(message);
        }
    }
}
