// Stand-in for the Google Mobile Ads banner view: a plain View that is sized, laid out and shown.
// No ad is fetched; loadAd only keeps the last request.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        request = null;
    }
}
