/*
 * Sends a new messaging registration token to the server from an IntentService worker thread,
 * using DataManager for the stored auth token and the last sent token. onHandleIntent stops on an
 * empty token, an already-sent token or a missing auth token. Otherwise createFcmTokenCall builds
 * a JSON POST, which runs synchronously. The outcome goes to handleFcmTokenSuccess, which records
 * the token, or to handleFcmTokenFailure, which logs and passes null to saveSentInstanceId.
 * dataManager must be injected in onCreate before any intent is handled.
 */
package com.teldelor.exceed.fcm;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.iid.InstanceID;
import com.teldelor.exceed.Config;
import com.teldelor.exceed.ExceedApp;
import com.teldelor.exceed.data.DataManager;
import com.teldelor.exceed.data.remote.Utils;
import com.teldelor.exceed.utils.HttpUtils;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FcmTokenSenderService extends IntentService {

    public static final String TAG = FcmTokenSenderService.class.getSimpleName();

    /**  String extra field assigned to the generated intent. */
    public static final String KEY_TOKEN = "KEY_TOKEN";

    @Inject
    DataManager dataManager;


    public FcmTokenSenderService() {
        super(FcmTokenSenderService.class.getSimpleName());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Timber.tag(TAG);

        // Must run before onHandleIntent, which reads dataManager on every path past the
        // empty-token check.
        ExceedApp.get().getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Declared outside the try so the catch and finally can see it. It stays null if anything
        // throws before execute returns, and the failure handler then logs a null response.
        Response response = null;

        try {
            final String newToken = intent.getStringExtra(KEY_TOKEN);
            if (TextUtils.isEmpty(newToken)) {
                Timber.e(new RuntimeException("newToken is empty"), "Can't send an empty token");
                return;
            }

            final String lastSentToken = dataManager.getSentFcmToken();
            // equals is called on newToken, already known to be non-empty, so a null stored token
            // fails the match and the send goes ahead.
            if (newToken.equals(lastSentToken)) {
                Timber.d("This token has been sent to the server already. Ignoring.");
                return;
            }

            if (TextUtils.isEmpty(dataManager.getAuthToken())) {
                Timber.e("Not authenticated with the server. Skipping the change of FCM token.");
                return;
            }

            final Call call = createFcmTokenCall(newToken);
            // A blocking call is acceptable here because onHandleIntent runs off the main thread.
            // An IOException from it lands in the catch with response still null.
            response = call.execute();

            if (response.isSuccessful()) {
                handleFcmTokenSuccess(response, newToken);
            } else {
                handleFcmTokenFailure(response);
            }
        } catch (Exception exc) {
            // Also reached when the intent is null or when handleFcmTokenSuccess throws. In the
            // second case response is set, so its code is logged.
            handleFcmTokenFailure(response);
        } finally {
            // Closes the response on success, failure and exception alike, so its connection is
            // released.
            if (response != null) response.close();
        }

    }

    private Call createFcmTokenCall(String newToken) {
        // A new client is built for each request from the shared builder, with a logging
        // interceptor added.
        final OkHttpClient httpClient = HttpUtils.getOkHttpClientBuilder()
                .addInterceptor(new HttpLoggingInterceptor()).build();

        JSONObject requestJson = new JSONObject();
        try {
            final String deviceId = InstanceID.getInstance(getApplicationContext()).getId();
            requestJson.put("device_id", deviceId);
            requestJson.put("registration_token", newToken);
        } catch (JSONException e) {}

        final String content = requestJson.toString();
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                content);

        // The stored auth token goes in the Cookie header. onHandleIntent has checked that it is
        // non-empty just before this call.
        return httpClient.newCall(new Request.Builder()
                .header("Cookie", dataManager.getAuthToken())
                .url(Config.BASE_URL + Config.FCM_REGISTER_DEVICE_URL)
                .post(body)
                .build());
    }

    private void handleFcmTokenSuccess(Response response, String newToken) {
        // The token is recorded only for a code that Utils.isSuccessfulResponse accepts. Any other
        // code is handled like a failed request.
        final boolean isSuccess = Utils.isSuccessfulResponse(response.code());
        if (isSuccess) {
            dataManager.saveSentInstanceId(newToken);
        } else {
            handleFcmTokenFailure(response);
        }
    }

    private void handleFcmTokenFailure(Response response) {
        final String msgTemplate = "Failed sending FCM token to the server.";
        if (response != null) {
            Timber.e(new RuntimeException(response.message()), msgTemplate + " %s", response.code());
        } else {
            Timber.e(new RuntimeException("FCM server response is null"), msgTemplate);
        }
        // Runs for every failure, after logging, whether or not a response exists.
        dataManager.saveSentInstanceId(null);
    }

}
