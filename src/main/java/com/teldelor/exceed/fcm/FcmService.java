package com.teldelor.exceed.fcm;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.teldelor.exceed.ExceedApp;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Receives FCM messages and token changes, rebroadcasting notification messages and passing new
 * tokens to FcmTokenSenderService.
 */
public class FcmService extends FirebaseMessagingService {
    private static final String TAG = FcmService.class.getSimpleName();

    public static final String FCM_BROADCAST_ACTION = "FCM_BROADCAST_ACTION";


    @Inject
    Bus bus;


    @Override
    public void onCreate() {
        super.onCreate();
        Timber.tag(TAG);
        // @Inject fields stay null until this line runs, so nothing earlier in onCreate may use
        // them.
        ExceedApp.get().getComponent().inject(this);
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        // Start a background service to send the token to server.
        final Intent intent = new Intent(this, FcmTokenSenderService.class);
        intent.putExtra(FcmTokenSenderService.KEY_TOKEN, refreshedToken);
        startService(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("FCM message received");

        // process notification payload, if present:
        if (remoteMessage.getNotification() != null) {
            // Data-only messages, which carry no notification payload, are logged and then
            // dropped.
            broadcastFcmMessage(remoteMessage);
        }
    }

    private void broadcastFcmMessage(RemoteMessage fcmMessage) {
        Intent intent = new Intent();
        intent.setAction(FCM_BROADCAST_ACTION);
        // Only this app's receivers get it; they filter on FCM_BROADCAST_ACTION and read the
        // RemoteMessage parcel from the "message" extra.
        intent.setPackage(getPackageName());
        intent.putExtra("message", fcmMessage);
        sendBroadcast(intent);
    }

}
