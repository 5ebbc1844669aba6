/*
 * Unpacks a reward outcome from an Android Bundle, giving callers a positive amount and a non-null
 * name.
 */
package app.res;

import android.os.Bundle;
import android.text.TextUtils;

public class RewardResult {
    public int errorCode;
    public String errorMsg;
    public String rewardName;
    public int rewardAmount;

    public RewardResult(Bundle bundle) {
        try {
            this.errorCode = bundle.getInt("reward_extra_key_error_code");
            this.errorMsg = bundle.getString("reward_extra_key_error_msg");
            this.rewardName = bundle.getString("reward_extra_key_reward_name");
            // The cast truncates toward zero, so 0.5 becomes 0 and then triggers the fallback
            // below.
            this.rewardAmount = (int)bundle.getFloat("reward_extra_key_reward_amount");
            // A missing or non-positive amount falls back to 10
            if (this.rewardAmount <= 0) {
                this.rewardAmount = 10;
            }
        }
        catch (Exception e) {
            // A null bundle lands here, and fields read before the failure keep their values.
            e.printStackTrace();
            this.rewardAmount = 10;
        }
    }

    public int getRewardAmount() {
        return this.rewardAmount;
    }

    public String getRewardName() {
        // Covers both null and empty, so callers never get null.
        if (TextUtils.isEmpty(this.rewardName)) {
            return "";
        }
        return this.rewardName;
    }
}
