package adcallbacks

/** Callbacks of the ad loads. */
object AdCallbacks {
    /** What a native-ad binder captured when its load started (NativeAdArgs). */
    interface BinderState
}
