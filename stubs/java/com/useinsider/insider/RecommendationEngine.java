// Stand-in for the Insider SDK's smart recommendation listener (com.useinsider.insider.RecommendationEngine); the SDK is not served by any registry.
package com.useinsider.insider;

import org.json.JSONObject;

public final class RecommendationEngine {
    private RecommendationEngine() {
    }

    public interface SmartRecommendation {
        void loadRecommendationData(JSONObject recommendation);
    }
}
