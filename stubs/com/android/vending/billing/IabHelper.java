// Stand-in for the in-app billing helper (store purchases). The store always answers "cancelled":
// nothing is paid and no product is ever owned. Only a test may set `paid`, by reflection.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;

/** Products by index: 0 removes ads, 1..4 are coin packs. */
public class IabHelper {
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final int RESULT_PAID = 0;
    public static final int RESULT_USER_CANCELED = 1;
    private static final String[] PRICES = {"$1.99", "$0.99", "$1.99", "$4.99", "$9.99"};

    private boolean paid;
    private final boolean[] owned = new boolean[PRICES.length];
    private int pendingProduct = -1;
    private int pendingRequest;

    /** Opens the store's purchase screen; returns the answer the activity will receive. */
    public Intent launchPurchaseFlow(int productIndex, int requestCode) {
        pendingProduct = productIndex;
        pendingRequest = requestCode;
        return new Intent().putExtra(RESPONSE_CODE, paid ? RESULT_PAID : RESULT_USER_CANCELED);
    }

    /** Takes the purchase screen's result; false when it is not the pending purchase. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingProduct < 0 || requestCode != pendingRequest) return false;
        int product = pendingProduct;
        pendingProduct = -1;
        if (resultCode == Activity.RESULT_OK && data != null
                && data.getIntExtra(RESPONSE_CODE, RESULT_USER_CANCELED) == RESULT_PAID) {
            owned[product] = true;
        }
        return true;
    }

    public boolean[] getPurchased() {
        return owned.clone();
    }

    public String[] getPrices() {
        return PRICES.clone();
    }
}
