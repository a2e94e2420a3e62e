package adapter;

// Stand-in for the banner listener of the Google Mobile Ads custom-event adapter (the ads SDK is
// not served). TaskHandler (kind 2) implements it and none of its callbacks is called, so it has
// no members.
public interface CustomEventBanner {
}
