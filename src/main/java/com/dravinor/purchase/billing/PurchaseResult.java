package com.dravinor.purchase.billing;

/** Outcome of a store request: a billing response code (0 = OK) and a message. */
public class PurchaseResult {
    private final int responseCode;
    private final String message;

    public PurchaseResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }
}
