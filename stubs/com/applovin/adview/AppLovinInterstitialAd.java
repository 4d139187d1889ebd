// Stand-in for the AppLovin ad SDK (not served here): shows nothing, keeps the contexts it was
// asked to show an interstitial in.
package com.applovin.adview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppLovinInterstitialAd {
    private static final List<Context> shownIn = new ArrayList<>();

    public static void show(Context context) {
        shownIn.add(context);
    }

    public static List<Context> getShownIn() {
        return shownIn;
    }
}
