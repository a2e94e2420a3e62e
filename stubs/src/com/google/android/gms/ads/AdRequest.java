// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), which is not served here.
// Only the members the app calls. A request carries nothing the stand-in network reads.
package com.google.android.gms.ads;

public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
