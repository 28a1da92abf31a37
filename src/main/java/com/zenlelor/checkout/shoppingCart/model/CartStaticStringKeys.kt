/*
 * Holds the lookup keys for the cart screen's texts as string constants, plus a preview resolver
 * that maps those keys to fixed Turkish texts. getStaticStringCartPreview returns a function from
 * key to text, which a caller passes wherever a key-to-text resolver is expected. The when matches
 * on string values, so constants that hold the same key string resolve to the same text. Only keys
 * that have a branch get text.
 */
package com.zenlelor.checkout.shoppingCart.model

/**
 * Several constants hold the same key string and are interchangeable for lookup: giftPackageTitle
 * and paidGiftPackageTitle, cartCtaButtonText and completeOrder, cargo and cargoPrice, and free
 * and cargoFree. The same holds for totalAmount and cartBottomPriceTitle, selection and
 * sizeSelection, emptyCartTitle and emptyBasketTitle, and moneyPointTitle and
 * usedRewardPointAmount. It also holds for giftCardRewardPoint and firstGiftCardTitle, and for
 * secondGiftCardTitle and usedGiftCardPointPriceAmount.
 */
object CartStaticStringKeys {

    /**
     * Each value is a lookup key, not display text; the text comes from whichever resolver the
     * caller uses, such as the preview function below.
     */
    const val login = "login"
    const val freeCargo = "cart.cargobar.freeshipping"
    const val clickAndCollectFreeCargo = "clickcollect.cart.cargobar.freeshipping"
    const val clickAndCollectRemainingCargo = "clickcollect.cart.cargobar.remaining"
    const val remainingCargo = "cart.cargobar.remaining"
    const val emptyCartTitle = "basket.empty.title"
    const val emptyCartDesc = "basket.emty.info"
    const val emptyCartTitleV2 = "basket.empty.title.v2"
    const val emptyCartDescV2 = "basket.empty.info.v2"
    const val emptyCartButtonText = "welcomescreen.shopping"
    const val cartCtaButtonText = "completeorder"
    const val completeOrder = "completeorder"
    const val cartHeader = "nav.cart"
    const val screenCartTitle = "cart.header.count"
    const val useMyGiftCLubPoint = "giftclubpoint.usemypoint"
    const val giftClubPlaceholder = "giftclub.useamount"
    const val giftClubError = "giftclub.amountnotvalid"
    const val giftClubButton = "giftclub.use"
    const val giftClubRemoveButton = "couponRain.remove"
    const val paidGiftPackageTitle = "paid.gift.package.title"
    const val giftPackageTitle = "paid.gift.package.title"
    const val i_want_gift_package = "paid.gift.package"
    const val giftPackagePrice = "gift.package.price"
    const val couponUseButton = "payment.codecoupon.apply"
    const val couponPlaceholder = "codecoupon.hint"
    const val couponHint = "payment.codecoupon.hint"
    const val sagTopInfoTitle = "quickshopping.fromstore"
    const val sagTopInfoMessage = "add.moreproduct"
    const val cvvPlaceholder = "giftCard.cardPin"
    const val yourBalanceText = "your.balance"
    const val cardNumberPlaceholder = "giftCard.cardNumber"
    const val cardNameEmptyValidation = "cartName.validation"
    const val giftCardValidation = "giftCard.cardNumber.error"
    const val giftCardCvvValidation = "giftCard.cardPin.error"
    const val selection = "cart.product.selection"
    const val quantity = "quantity"
    const val scanAndGoWarningMessage = "quickshopping.basket.attention"
    const val cargo = "cargo"
    const val free = "free"
    const val totalAmount = "payment.price"
    const val total = "sum"
    const val point = "point"
    const val totalPrice = "payment.total.price"
    const val totalEarning = "total.earning"
    const val totalDiscount = "total.discount.w.cargo"
    const val cargoPrice = "cargo"
    const val cargoFree = "free"
    const val orderSummaryCount = "order.summary.withcount"
    const val payOnDelivery = "payment.ondelivery.price"
    /**
     * This holds the same key as couponUseButton, so the preview returns the use text ("Kullan")
     * for it; the removal key is in couponRemove.
     */
    const val couponRemoveButton = "payment.codecoupon.apply"
    const val couponRemove = "payment.codecoupon.remove"
    const val cartBottomPriceTitle = "payment.price"
    const val moneyPointTitle = "moneypoint"
    const val yourPoint = "your.point"
    const val moneyPointYourPointText = "your.rewardpoint"
    const val emptyBasketTitle = "basket.empty.title"
    const val emptyBasketInfo = "basket.empty.info"
    const val sizeSelection = "cart.product.selection"
    const val shopping = "shopping"
    /**
     * Unlike the other keys, this one is a dotted page path with capitalised segments. The preview
     * still maps it like any other key.
     */
    const val giftPointEnteredAmountIsGreaterThanRewardPoint =
        "Pages.Shopping.Cart.UseGiftClubPoint.EnteredAmountIsGreaterThanRewardPoint"
    const val giftPoint = "gift.point"
    const val usedGiftClubPointPriceAmount = "usedGiftClub"
    const val usedRewardPointAmount = "moneypoint"
    const val usedGiftCardPointPriceAmount = "giftCard"
    const val usedGiftClubGift = "usedGiftClubGift"
    const val giftPointRemovedMessage = "giftclub.point.removed"
    const val giftRemove = "giftClub.removed"
    const val noService = "noservice"
    const val productDiscount = "product.discount"
    const val giftPointAppliedMessage = "giftclub.point.accepted"
    const val buttonEditPackage = "button.edit"
    const val commonDelete = "delete"
    const val commonAdd = "add"
    const val firstGiftCardTitle = "payment.userewardpointandgiftcard"
    const val secondGiftCardTitle = "giftCard"
    const val giftCardAmountPlaceHolder = "giftCard.usedAmount"
    const val delete = "customerCollection.delete"
    const val giftCardRewardPoint = "payment.userewardpointandgiftcard"
    const val giftCardLoginMessage = "guest.gift.card.text"
    const val giftCardAmountNotValid = "rewardpoint.amountnotvalid"
    const val giftClubPoint = "giftclub.point"
    const val giftClubPointValidation = "value.point.price.validation"
    const val giftCardUseErrorMessage = "giftCard.usedAmount.error"
    const val estimatedDelivery = "basket.product.estimated.delivery"
    const val discountAndCouponCodes = "discountandcouponcodes"


    // Preview texts for the cart string keys; unknown keys give an empty string
    fun getStaticStringCartPreview(): (String) -> String = { key: String ->
        when (key) {
            // Branches are checked top to bottom with string equality, and the first match wins.
            // giftClubButton and couponUseButton hold different keys but return the same word
            // through separate branches.
            useMyGiftCLubPoint -> "Gift Club Puanımı Kullan"
            giftClubButton -> "Kullan"
            giftClubPlaceholder -> "Kullanmak istediğiniz TL miktar"
            giftClubError -> "Girdiğiniz tutar geçerli değildir"
            giftClubRemoveButton -> "Kaldır"
            paidGiftPackageTitle -> "Özel Hediye Paketi"
            giftPackagePrice -> "Paket Ücreti"
            i_want_gift_package -> "Özel Hediye Paketi İstiyorum"
            couponPlaceholder -> "İndirim Kodunu Giriniz"
            couponHint -> "Lütfen kupon kodunuzu giriniz."
            couponUseButton -> "Kullan"
            couponRemove -> "Kaldır"
            sagTopInfoTitle -> "Mağazada Mobil Öde"
            sagTopInfoMessage -> "Mağazadan Yeni bir ürün daha Ekle"
            cvvPlaceholder -> "CVV Kodu"
            yourBalanceText -> "Bakiyeniz"
            yourPoint -> "Puanınız"
            cardNumberPlaceholder -> "Hediye Kartınızın 16 Haneli Numarasını Giriniz"
            cardNameEmptyValidation -> "Kart ismini giriniz"
            giftCardValidation -> "Eksik ya da hatalı numara girdiniz"
            giftCardCvvValidation -> "Eksik ya da hatalı numara girdiniz"
            giftCardAmountNotValid -> "Girdiğiniz tutar geçerli değildir"
            selection -> "Seçim"
            giftCardUseErrorMessage -> "Hatalı tutar girdiniz"
            quantity -> "Adet"
            scanAndGoWarningMessage -> "Ürünlerinizi kasadan almadan önce alışverişi tamamlayınız."
            totalDiscount -> "Toplam İndirim"
            payOnDelivery -> "Kapıda Ödeme Ücreti"
            moneyPointYourPointText -> "Puanınız"
            emptyBasketTitle -> "Sepetinizde Ürün Yok"
            // emptyBasketInfo and emptyCartDesc hold different key strings but share this text
            // through one comma-separated branch.
            emptyBasketInfo, emptyCartDesc -> "Alışverişe hemen başla Acme'nin trend ürünlerini kaçırma."
            login -> "Giriş Yap"
            freeCargo -> "<b>ÜCRETSİZ KARGO</b> FIRSATINI YAKALADIN"
            // The text keeps the @remainingAmount token and the <b> tags exactly as written;
            // nothing here fills in an amount.
            remainingCargo -> "@remainingAmount ÜRÜN EKLE, <b>ÜCRETSİZ KARGO<b>"
            cartHeader, screenCartTitle -> "Sepetim"
            free -> "Ücretsiz"
            // The @count token is returned unchanged, so the preview shows the same text whatever
            // the item count.
            orderSummaryCount -> "<strong>Sipariş Özeti</strong> (@count Ürün)"
            commonDelete -> "Sil"
            giftCardRewardPoint-> "Hediye Kartı/Para Puan"
            giftCardLoginMessage-> "Hediye Kartı Kullan"
            // giftClubPoint and giftPoint hold different keys, yet both branches return the same
            // text.
            giftClubPoint-> "Gift Puan"
            giftClubPointValidation -> "Girilen puan toplam fiyattan fazla olmamalı."
            giftPoint-> "Gift Puan"
            moneyPointTitle-> "Para Puan"
            totalPrice-> "Ürün Toplamı"
            secondGiftCardTitle-> "Hediye Kartı"
            giftPointEnteredAmountIsGreaterThanRewardPoint -> "Girdiğiniz değer Gift Puanınızdan büyük olamaz."
            total -> "Toplam"
            delete -> "Sil"
            totalAmount-> "Ödenecek Tutar"
            commonAdd-> "Ekle"
            buttonEditPackage-> "Düzenle"
            giftCardAmountPlaceHolder-> "Kullanmak istediğiniz tutarı giriniz"
            totalEarning-> "Toplam Kazanç"
            giftPointRemovedMessage-> "Uygulanan Gift Puan Kaldırılmıştır"
            giftRemove-> "Kaldır"
            cargo-> "Kargo"
            giftPointAppliedMessage-> "Girilen Gift Puan Kullanılmıştır"
            usedGiftClubPointPriceAmount-> "Gift Club Puanı"
            point -> "Puan"
            cartCtaButtonText -> "Alışverişi Tamamla"
            emptyCartButtonText, shopping -> "Alışverişe Başla"
            // Keys without a branch fall to else. Examples are emptyCartTitleV2, emptyCartDescV2,
            // discountAndCouponCodes, noService, productDiscount and usedGiftClubGift.
            estimatedDelivery -> "Tahmini Teslimat"
            else -> ""
        }
    }
}
