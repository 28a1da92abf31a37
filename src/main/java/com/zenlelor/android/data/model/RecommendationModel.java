package com.zenlelor.android.data.model;

/** Reply of the product recommendations call; no caller reads its content. */
public class RecommendationModel {
}
