package com.splunk.mint;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Splunk MINT's Mint (crash and event reporting to an outside service). Each call
 * the app makes only writes what it is given to android.util.Log under the tag "Mint"; nothing is
 * sent anywhere. The API key is not logged.
 */
public class Mint {

    private static final String TAG = "Mint";

    public static void initAndStartSession(Context context, String apiKey) {
        Log.i(TAG, "session started");
    }

    public static void setUserIdentifier(String userIdentifier) {
        Log.i(TAG, "user: " + userIdentifier);
    }

    public static void leaveBreadcrumb(String breadcrumb) {
        Log.d(TAG, "breadcrumb: " + breadcrumb);
    }

    public static void logEvent(String event) {
        Log.i(TAG, "event: " + event);
    }

    public static void logException(Exception exception) {
        Log.e(TAG, "exception", exception);
    }

    public static void transactionStart(String transactionId) {
        Log.d(TAG, "transaction started: " + transactionId);
    }

    public static void transactionStop(String transactionId) {
        Log.d(TAG, "transaction stopped: " + transactionId);
    }

    public static void transactionCancel(String transactionId, String reason) {
        Log.d(TAG, "transaction cancelled: " + transactionId + ": " + reason);
    }
}
