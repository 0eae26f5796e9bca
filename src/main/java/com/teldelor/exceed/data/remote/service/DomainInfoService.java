/*
 * Fetches the organization info JSON on a worker thread, stores it through the DataManager and
 * posts a DomainInfoReadyEvent on the bus. Each intent builds a fresh client without a cookie jar,
 * which fetchJson uses. The text is saved only when it parses as a JSON object. A network failure,
 * an HTTP error or a non-object response saves nothing, and the event carries an error message
 * instead. The finally block posts one event per intent.
 */
package com.teldelor.exceed.data.remote.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.teldelor.exceed.Config;
import com.teldelor.exceed.ExceedApp;
import com.teldelor.exceed.data.DataManager;
import com.teldelor.exceed.data.remote.Utils;
import com.teldelor.exceed.event.DomainInfoReadyEvent;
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

public class DomainInfoService extends IntentService {

    public static final String TAG = "DomainInfoService";

    @Inject
    Bus bus;

    @Inject
    DataManager dataManager;

    private OkHttpClient client;

    public DomainInfoService() {
        super("DomainInfoService");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.tag(TAG);
        // Injection must finish before onHandleIntent uses bus or dataManager.
        ExceedApp.get().getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DomainInfoReadyEvent event = new DomainInfoReadyEvent();
        try {
            client = HttpUtils.getOkHttpClientBuilder()
                    .addInterceptor(new HttpLoggingInterceptor())
                    .build();

            String domainInfoString = fetchDomainInfo();
            Timber.d("Response: %s", domainInfoString);

            // parsed only to reject a response that is not a JSON document
            if (!new JsonParser().parse(domainInfoString).isJsonObject()) {
                // Valid JSON that is not an object, such as an array, ends up here. An empty body
                // parses to JSON null and is rejected too. Malformed text already throws
                // JsonSyntaxException from parse.
                throw new JsonSyntaxException("Not a JSON document");
            }

            dataManager.saveOrganization(domainInfoString);

        } catch (UnknownHostException e) {
            event = new DomainInfoReadyEvent();
            event.errorMessage = "Unable to connect to the server. Please check your internet connection.";
            Timber.e(e, "Login error - %s", e.getMessage());

        } catch (JsonSyntaxException e) {
            event = new DomainInfoReadyEvent();
            event.errorMessage = "We've been notified about this problem and we are currently working on fixing this. Please check back in later.";
            Timber.e(e, "Login error - %s", e.getMessage());

        } catch (Exception e) {
            event = new DomainInfoReadyEvent();
            event.errorMessage = e.getMessage();
            Timber.e(e, "Login error - %s", e.getMessage());
        } finally {
            bus.post(event);
        }
    }


    private String fetchDomainInfo() throws IOException {
        return fetchJson(Config.BASE_URL + "neeman/info");
    }

    /**
     * Returns the body for codes 200 to 399. Any other code throws RuntimeException with
     * errorMessageForCode's text. The body is read fully before the try block closes the response.
     */
    private String fetchJson(String url) throws IOException {
        Timber.d("Fetching Domain Info: %s", url);

        Request request = new Request.Builder()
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
