// Stand-in for the Chartboost ad SDK (not served here): shows nothing, keeps the locations of the
// interstitials it was asked to show.
package com.chartboost.sdk;

import java.util.ArrayList;
import java.util.List;

public class Chartboost {
    private static final List<String> interstitialsAsked = new ArrayList<>();

    public static void showInterstitial(String location) {
        interstitialsAsked.add(location);
    }

    public static List<String> getInterstitialsAsked() {
        return interstitialsAsked;
    }
}
