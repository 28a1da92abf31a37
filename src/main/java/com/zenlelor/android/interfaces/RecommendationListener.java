/*
 * Delivers a list of personalised recommended products on success, or a failure signal with no
 * data.
 */
package com.zenlelor.android.interfaces;

import com.zenlelor.android.data.model.personalization.PersonalizationRecoProduct;

import java.util.List;

public interface RecommendationListener {
    public void onRecommendationSuccess(List<PersonalizationRecoProduct> list);

    public void onRecommendationFailed();
}
