/*
 * Loads data the app needs after login, on a worker thread, in a fixed order: content filters,
 * then the who-am-i record, then the info document's theme, but only while no theme is stored.
 * Every request sends the stored auth token as its Cookie header and asks for JSON. Each result is
 * saved before the next fetch starts, so a failure part way leaves earlier results in place. The
 * who-am-i record gains a default screens list when it lacks one. The finally block posts one
 * StartupDataReadyEvent per intent, with an error message on failure.
 */
package com.teldelor.exceed.data.remote.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.teldelor.exceed.Config;
import com.teldelor.exceed.ExceedApp;
import com.teldelor.exceed.data.DataManager;
import com.teldelor.exceed.data.remote.Utils;
import com.teldelor.exceed.event.StartupDataReadyEvent;
import com.teldelor.exceed.utils.HttpUtils;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class StartupDataService extends IntentService {
    private static String SAMPLE_WHOAMI_RESPONSE = "{\"login\":\"100000000000000000001\",\"locale\":\"en\",\"ios_devices\":[],\"post_login_location\":\"/student/catalog\"}";

    public static final String TAG = "AuthService";

    @Inject
    DataManager dataManager;

    @Inject
    Bus mBus;

    private OkHttpClient client;

    /**
     * Default value that applyDefaultValues adds under "screens" when the who-am-i record has no
     * such key.
     */
    public static final String SCREENS = "[{\"id\":\"home\",\"url\":\"/student/catalog\",\"is_searchable\":true},{\"id\":\"browse\",\"url\":\"/student/catalog/browse\",\"is_searchable\":true},{\"id\":\"my_list\",\"url\":\"/student/home\",\"is_searchable\":true},{\"id\":\"mentor\",\"url\":\"/student/user_mentor_cards\"}]";

    public StartupDataService() {
        super("AuthService");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.tag(TAG);
        ExceedApp.get().getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        StartupDataReadyEvent event = new StartupDataReadyEvent();
        try {
            client = HttpUtils.getOkHttpClientBuilder()
                    .addInterceptor(new HttpLoggingInterceptor())
                    .build();

            String contentFiltersString = fetchContentFilters();
            // parsed only to reject a response that is not valid JSON
            new JsonParser().parse(contentFiltersString);
            dataManager.saveContentFilters(contentFiltersString);

            String whoAmIString = fetchWhoAmI();
            Timber.d(whoAmIString);
            JsonElement whoAmIJson = new JsonParser().parse(whoAmIString);
            // Fails with IllegalStateException, handled by the generic catch, when the who-am-i
            // JSON is not an object.
            String whoAmIStringWithDefaults = applyDefaultValues(whoAmIJson);
            dataManager.saveWhoAmI(whoAmIStringWithDefaults);

            // The info request runs only while no theme is stored, so a saved theme is never
            // refreshed by this service.
            if (dataManager.getTheme() == null) {
                String infoString = fetchInfo();
                Timber.d(infoString);
                JsonElement infoJson = new JsonParser().parse(infoString);
                JsonObject infoJsonObj = infoJson.getAsJsonObject();
                // A missing "theme" key saves nothing. A theme that is not an object throws from
                // getAsJsonObject and reaches the generic catch.
                if (infoJsonObj.has("theme"))
                    dataManager.saveTheme(infoJsonObj.get("theme").getAsJsonObject().toString());
            }

        } catch (UnknownHostException e) {
            event = new StartupDataReadyEvent();
            event.errorMessage = "Unable to connect to the server. Please check your internet connection.";
            Timber.e(e, "Login error - %s", e.getMessage());

        } catch (JsonSyntaxException e) {
            event = new StartupDataReadyEvent();
            event.errorMessage = "We've been notified about this problem and we are currently working on fixing this. Please check back in later.";
            Timber.e(e, "Login error - %s", e.getMessage());

        } catch (Exception e) {
            event = new StartupDataReadyEvent();
            // HTTP errors land here as well, so errorMessageForCode's text, including the 404
            // message, reaches only the log.
            event.errorMessage = "Unable to login. Please try again.";
            Timber.e(e, "Login error - %s", e.getMessage());

        } finally {
            mBus.post(event);
        }
    }

    private String applyDefaultValues(JsonElement whoAmIJson) {
        JsonObject whoAmIObj = whoAmIJson.getAsJsonObject();
        // An existing "screens" value is kept as is, even if empty. Example: {"login":"x"} becomes
        // {"login":"x","screens":[...SCREENS]}.
        if (!whoAmIObj.has("screens")) {
            whoAmIObj.add("screens", new JsonParser().parse(SCREENS));
        }
        return whoAmIObj.toString();
    }


    private String fetchContentFilters() throws IOException {
        return fetchJson(Config.BASE_URL + "neeman/content_type_filters.json");
    }

    private String fetchHistoryFilters() throws IOException {
        return fetchJson(Config.BASE_URL + "student/history/types.json");
    }

    private String fetchWhoAmI() throws IOException {
        return fetchJson(Config.BASE_URL + "neeman/who_am_i.json");
    }

    private String fetchInfo() throws IOException {
        return fetchJson(Config.BASE_URL + "neeman/info.json");
    }

    /**
     * Sends whatever getAuthToken returns as the Cookie header. Codes 200 to 399 return the body,
     * read before the response is closed. Any other code throws RuntimeException with
     * errorMessageForCode's text.
     */
    private String fetchJson(String url) throws IOException {
        String cookie = dataManager.getAuthToken();
        Timber.d("Fetching Startup Data: %s", url);

        Request request = new Request.Builder()
                .header("Cookie", cookie)
                .header("Accept", "application/json")
                .url(url)
                .get()
                .build();

        try (Response response = client.newCall(request).execute()) {
            int code = response.code();
            if (!Utils.isSuccessfulResponse(code)) {
                String errorMessage = Utils.errorMessageForCode(code, response.message());
                throw new RuntimeException(errorMessage);
            }

            return response.body().string();
        }
    }
}
