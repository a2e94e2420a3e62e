package com.google.android.gms.ads.mediation.customevent;

// Stand-in for the custom-event adapter of the Google Mobile Ads SDK (not served). TaskHandler
// (kind 2) only keeps one, so it has no members.
public class CustomEventAdapter {
}
