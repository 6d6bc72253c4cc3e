package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Google Mobile Ads banner: an empty view; no ad is fetched or shown. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Setters discard what the real banner stores.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
