// Stand-in for the store's billing service: the outcome of a billing call.
package com.belvarel.skinmaster.utils;

public class IabResult {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        // Keeps the message as given, while the library's class appends the response's
        // description.
        this.message = message;
    }

    public boolean isFailure() {
        return response != BILLING_RESPONSE_RESULT_OK;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
