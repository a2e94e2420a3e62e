// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (com.google.android.gms.ads).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
