// Stand-in for Google Play in-app billing (not served here): a purchase finishes at once and is
// unpaid, unless a test's own call to answerPaid says otherwise. No code of the app calls that.
package com.QUATERIX.ZombieScaryFall.util;

import android.app.Activity;

public class IabHelper {
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(boolean paid, String sku);
    }

    private static boolean paid;

    /** For tests only: how the store answers the purchases that follow. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public void launchPurchaseFlow(Activity activity, String sku, OnIabPurchaseFinishedListener listener) {
        listener.onIabPurchaseFinished(paid, sku);
    }
}
