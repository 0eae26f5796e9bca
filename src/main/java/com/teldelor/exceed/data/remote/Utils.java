/*
 * Helpers for HTTP results: codes 200 through 399 count as success, and a 404 swaps the server's
 * message for a fixed unknown-account text.
 */
package com.teldelor.exceed.data.remote;

public class Utils {

    public static boolean isSuccessfulResponse(int code) {
        return code > 199 && code < 400;
    }

    /**
     * Any code other than 404 returns origMessage unchanged, even when it is null.
     */
    public static String errorMessageForCode(int code, String origMessage) {
        String msg;
        switch (code) {
            case 404:
                msg = "Unknown account. Please check the spelling and try again.";
                break;

            default:
                msg = origMessage;
        }
        return msg;
    }
}
