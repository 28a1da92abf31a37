/*
 * Pairs each layer kind with its string code in value; a code can differ from its entry name, as
 * ProductList carries product_catalog.
 */
package com.appsamurai.storyly.videofeed.data

internal enum class StorylyLayerTypes(val value: String) {
    SwipeAction("swipe"),
    ButtonAction("button"),
    Text("text"),
    Emoji("emoji"),
    Image("image"),
    ImageCta("image_cta"),
    Poll("poll"),
    CountDown("countdown"),
    Quiz("quiz"),
    Rating("rating"),
    ProductTag("product_tag"),
    ProductCard("product_card"),
    ProductList("product_catalog"),
    PromoCode("promo_code"),
    Comment("comment"),
    Video("video"),
    CTA("link_cta"),
    ImageQuiz("image_quiz")
}
