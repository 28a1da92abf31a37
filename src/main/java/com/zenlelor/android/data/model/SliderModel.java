package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Content of a module page: its banners. */
public class SliderModel {

    @SerializedName("bl")
    private List<BannerModel> bannerList;

    public List<BannerModel> getBannerList() {
        return bannerList;
    }

}
