package com.zenlelor.android.data.model.personalization;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A widget of the recommendation reply with its products. */
public class PersonalizationWidget {

    @SerializedName("products")
    private List<PersonalizationRecoProduct> products;

    public List<PersonalizationRecoProduct> getProducts() {
        return products;
    }

}
