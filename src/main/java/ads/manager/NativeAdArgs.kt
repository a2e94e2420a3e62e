package ads.manager

import adcallbacks.AdCallbacks
import android.view.LayoutInflater
import android.view.ViewGroup

/** What loadNativeAd hands to NativeAdBinder: which layout (banner on the main screen), and where. */
class NativeAdArgs(
    val isMain: Boolean,
    val inflater: LayoutInflater,
    val adManager: AdManager,
    val container: ViewGroup
) : AdCallbacks.BinderState
