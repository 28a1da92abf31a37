/*
 * Banner read from JSON, with a name, a link and a list of images under keys n, lnk and mf.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerModel {

    @SerializedName("lnk")
    LinkModel linkModel;

    @SerializedName("n")
    String name;

    /**
     * Stays null when the JSON has no mf key, so callers should check it before iterating.
     */
    @SerializedName("mf")
    List<ImageModel> imageList;

    public List<ImageModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageModel> imageList) {
        this.imageList = imageList;
    }

    public LinkModel getLinkModel() {
        return linkModel;
    }

    public void setLinkModel(LinkModel linkModel) {
        this.linkModel = linkModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
