package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Facebook Audience Network banner: an empty view; loadAd() fetches nothing. */
public class AdView extends View {

    /**
     * Placement id and size go unused.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
