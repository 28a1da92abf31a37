/*
 * Holds the lookup keys that the checkout screens pass to a string source to fetch their display
 * texts, plus a preview function that turns part of those keys into fixed sample text. Every key
 * is a String on one object, so callers use the constant name and each dotted key string is
 * written in one place. The preview lambda compares its argument with these same constants and
 * returns canned text, or an empty string when no branch matches. No mutable state is kept and no
 * call order is needed. Editing a constant's value changes both the key callers send and the
 * preview branch it selects.
 */
package com.zenlelor.checkout.checkout

/**
 * As a Kotlin object this is a single shared instance created on first access; nothing in it
 * changes after that, so any thread can read it without coordination.
 */
object CheckoutStaticStringKeys {

    /**
     * This first group is declared with plain val, not const val, so its values are read through
     * getters at run time and cannot be used where a compile-time constant is required, such as an
     * annotation argument; the preview `when` still matches them because it compares with equals.
     */
    val cardPointTitle= "mobile.expess.point.title"
    val cardPointSubTitle= "mobile.expess.point.subtitle"
    /**
     * Labels the amount input field in the card point entry; it has no preview branch, so the
     * preview lambda returns an empty string for it.
     */
    val cardPointPlaceHolder= "rewardpoint.useamount"
    val cardPointUseButton= "rewardpoint.use"
    val cardPointCancelButton= "point.cancel"
    val cardPointValidationMessage= "rewardpoint.amountnotvalid"
    /**
     * Covers the empty-input case of point entry, separate from cardPointValidationMessage;
     * neither this key nor the two max-amount keys below have preview text, so a preview shows
     * them blank.
     */
    val cardPointValidationEmptyMessage= "value.empty.validation"
    val cardPointValidationMaxPointAmount= "value.total.point.amount.validation"
    val cardPointValidationMaxAmount= "value.point.price.validation"
    /**
     * The preview text for this key carries a positional {0} token, which the lambda returns
     * unreplaced.
     */
    val usedMessage= "used.mobile.express.point"

    /**
     * From here on the keys are const val, so the compiler inlines the literal at each use site;
     * after a value changes, every module that reads it must be recompiled or it keeps the old
     * key.
     */
    const val subTotal: String= "od.subtotal"
    const val giftCard: String= "giftCard"
    const val shippmentPrice: String= "od.shipment"
    const val summaryTotal: String= "basket.summary.total.label"
    /**
     * Has the same key string as cardNumberPlaceholder below, so both fetch identical text, and
     * one preview branch answers for both names.
     */
    const val creditCardLabel: String= "credit.card.no"
    const val phoneHint: String= "mobilephone.hint"
    const val expireMonthLabel: String= "fieldname.month"
    const val expireYearLabel: String= "fieldname.year"
    /**
     * Equal to creditCardLabel; a lookup with either constant cannot be told apart, because only
     * the string value reaches the resource source or the preview `when`.
     */
    const val cardNumberPlaceholder: String= "credit.card.no"
    const val cvvLabel: String= "cvv.label"
    /**
     * Same key as onDeliveySubMessage further down; both names resolve to one text, and neither
     * has a preview branch.
     */
    const val smsSubMessage: String= "ondelivery.check.sms.info"
    /**
     * A separate key from smsDialogTitle on the next lines; only smsDialogTitle gets preview text,
     * so a preview of this one is empty.
     */
    const val smsDialogTitleNew:String = "phoneconfirmation.sms.dialog.title.new"

    const val smsDialogTitle: String= "phoneconfirmation.sms.dialog.title"
    const val smsDialogSubTitle: String= "phoneconfirmation.sms.dialog.subtitle"
    const val remainingTimeText: String= "phoneconfirmation.sms.dialog.timer.text"
    const val resendButtonText: String= "phoneconfirmation.sms.dialog.resend.button"
    const val deliveryDetailTitle: String= "delivery.info"
    const val deliveryShippingAddressTitle: String= "shipping.address"
    const val deliveryBillingAddressTitle: String= "billing.address"
    const val paymentType: String= "od.paymentmethod"
    const val kaspiGotoAppText: String= "craft.gate.kaspi.page.gotoapp"
    const val kaspiGoToCart: String= "gotocart"
    const val kaspiCretingTitle: String= "craft.gate.kaspi.page.creating"
    const val kaspiCreatingInfo: String= "craft.gate.kaspi.page.creating.info"
    const val kaspiCheckingTitle: String= "craft.gate.kaspi.page.checking"
    const val kaspiCheckingInfo: String= "craft.gate.kaspi.page.checking.info"
    const val kaspiCheckedTitle: String= "craft.gate.kaspi.page.checked"
    const val kaspiCheckedInfo: String= "craft.gate.kaspi.page.checked.info"
    const val kaspiBottomInfo: String= "craft.gate.kaspi.page.gotoapp.info"
    /**
     * Maps to the checkout call-to-action button; the preview branch supplies its label, so this
     * button has non-empty preview text.
     */
    const val checkoutCtaButtonText: String= "goto.payment"
    const val onDeliveryOtpTitle: String= "ondelivery.check.sms"
    const val onDeliveryOTPDescription: String= "ondelivery.otp.description"
    const val savedCardErrorPopupDefaultMessage: String= "savedcard.not.saved"
    const val savedCardSmsDialogTitle: String= "mobilexpress.check.sms"
    const val savedLidioCardSmsDescription: String= "mobilexpress.check.sms.description"
    const val savedCardSuccessPopupDefaultMessage: String= "success.saved.card"
    /**
     * Screen header key; it is the first branch the preview `when` tests, and branch order only
     * matters when two constants hold the same value.
     */
    const val checkoutHeader: String= "completeorder"
    const val contractTitle: String= "checkout.contracts.title"
    const val checkoutContractInfo: String= "checkout.contract.info"
    /**
     * Variant of checkoutContractInfo used when no checkbox is shown; only the checkbox variant
     * has preview text, so this returns an empty string in preview.
     */
    const val checkoutContractInfoWithOutCb: String= "checkout.contract.info.without.checkbox"
    const val alternativePaymentsContinueWithOtherCreditCard: String= "alternativePayments.continueWithOtherCreditCard"
    const val alternativePaymentsChangeType: String= "alternativePayments.changeType"
    const val alternativePaymentDialogTitle: String= "alternativePayments.title"
    const val alternativePaymentDialogMessage: String= "alternativePayments.message"
    /**
     * Paired with giftClubPoint on the next line for the multiple-point and single-point wording;
     * neither has a preview branch.
     */
    const val giftClubPointMultiple: String= "od.giftclub.multiplepoint"
    const val giftClubPoint: String= "od.giftclub.point"
    const val hepsiPayItemViewSubmessage: String= "savedcards.hepsipay.desc"

    const val hepsiPaySmsSubMiniMessage: String= "savedcards.select.hepsipay.otp.description"
    const val giftClubLoginMessage2: String= "orderSummary.giftClub.description2"

    const val giftClubLoginMessage: String= "orderSummary.giftClub.description"
    const val giftClubGuestMessage: String= "orderSummary.giftClub.guest.description"

    /**
     * Short label text for a single, non-installment payment in the summary; the preview gives it
     * a one-word value.
     */
    const val advance: String= "advance"
    const val installementCount: String= "installment.count"
    const val giftCardTitle: String= "orderSummary.giftCard.title"
    const val giftCardDesc: String= "orderSummary.giftCard.description"
    const val summarySaveCardDescription: String= "summary.save.card.description"
    const val totalAmount: String= "total.amount"
    const val clickandcollect: String= "clickandcollect"
    const val deliveryToStoreFreeText: String= "clickandcollect.free"
    const val addAndEdit: String= "create.edit"
    const val delivery: String= "delivery"
    const val remainSecMessage: String= "ondelivery.again.send.sms.timer"
    const val onDeliveyButtonText: String= "send.password"
    const val onDeliveryCreditButtonText: String= "ondelivery.payment.creditCard"
    const val onDeliveryCashButtonText: String= "ondelivery.payment.cash"
    const val onDeliveryInfoSubMessage: String= "ondelivery.info"
    const val onDeliveryInfo1: String= "ondelivery.info1"
    const val onDeliveryInfo2: String= "ondelivery.info2"
    const val onDeliveryInfo3: String= "ondelivery.info3"
    const val paymentInfoTitle: String= "payment.info"
    const val continueWithCreditCard: String= "select.payment.creditcard"
    const val pickupPointTitle: String= "pickupPoint.title"
    const val goToOrderDetail: String= "anchor.order.detail"
    const val orderSendInfo: String= "order.send.info"
    const val orderNo: String= "orderno"
    const val continueShopping: String= "shopping"
    /**
     * Title above the bottom price in checkout; its preview text differs from totalAmount and
     * summaryTotal, which are separate keys with their own branches.
     */
    const val checkoutBottomPriceTitle: String= "payment.price"
    const val saleContract: String= "salecontract"
    /**
     * Read together with kvkkContractText2; each key has its own preview branch, and neither text
     * contains a token, so any joining of the two happens outside this object.
     */
    const val kvkkContractText1: String= "gcclarification.third"
    const val kvkkContractText2: String= "contracts.right"
    const val registeredCard: String= "registeredcard"
    const val register: String= "register"
    const val lidioSavedCardInfoText: String= "summary.saved.card.warning"
    const val preInfoTitle: String= "preinformation.subtitle"
    const val lidioSaveCardMessageText: String= "lidio.summary.save"
    const val lidioSaveCardButtonText: String= "save"
    /**
     * Despite the name, its preview text is a message sentence rather than a button label; the
     * lambda returns whatever the branch holds.
     */
    const val savedCardHepsiPayUseButtonText: String= "savedcards.select.item.description"
    const val savedCardHepsiPaySecondViewDescText: String= "savedcards.select.hepsipay.description"
    const val payTabsCreditCardPaymentTypeTitle: String= "payment.payTabsCreditCart.title"
    const val payTabsCreditCardPaymentTypeSubTitle: String= "payment.payTabsCreditCard.subtitle"
    const val payTabsCreditCardPaymentTypeInfo: String= "payTabsCreditCard.info"
    const val payTabsCreditCardImageText: String= "save.more"
    const val payBoxInfoTitle: String= "payment.paybox.title"
    const val payBoxInfoSubTitle: String= "payment.paybox.subtitle"
    const val nbePaymentTypeTitle: String= "payment.payTabsNbe.title"
    const val nbePaymentTypeInfoSubMessage: String= "payment.payTabsNbe.description"
    const val nbePaymentTypeInfo: String= "payment.payTabsNbe.info"
    const val valUPaymentTypeTitle: String= "payment.payTabsValU.title"
    const val valUPaymentTypeInfoSubMessage: String= "payment.payTabsValU.description"
    const val valUPaymentTypeInfo: String= "payment.payTabsValU.info"
    const val sodexoPaymentTypeTitle: String= "payment.sodexo.title"
    const val souhoolaPaymentTypeInfoSubMessage: String= "payment.payTabsSouhoola.description"
    const val souhoolaPaymentTypeTitle: String= "payment.payTabsSouhoola.title"
    const val sodexoPaymentTypeInfo: String= "payment.sodexo.info"
    const val alfaBankInfoTitle: String= "craft.gate.alfabank.title"
    const val alfaBankInfoSubTitle: String= "craft.gate.alfabank.subtitle"
    const val alfaBankInfoPrefix: String= "craft.gate.alfabank.info"
    const val vodafonePaymentTypeInfo: String= "payment.vodafone.info"
    const val vodafonePaymentTypeTitle: String= "payment.vodafone.title"
    /**
     * No preview branch; in preview, any payment type key in this block without a matching branch
     * below renders as an empty string.
     */
    const val cashOnDeliveryInfoText: String= "cashondelivery.infotext"
    const val compayPaymentTypeInfo1: String= "payment.compay.transfer.info1"
    const val compayPaymentTypeInfo2: String= "payment.compay.transfer.info2"
    const val compayPaymentTypeTitle: String= "payment.compay.transfer.title"
    const val paparaPaymentTypeInfo1: String= "teqPayPapara.info1"
    const val paparaPaymentTypeInfo2: String= "teqPayPapara.info2"
    const val paparaPaymentTypeTitle: String= "payment.teqpay.papara.title"
    const val hasoPaymentTypeTitle: String= "payment.teqPayHaso.title"
    const val compaySubMessage: String= "payment.compay.transfer.message"
    const val zipPaymentTypeInfo1: String= "teqPayZip.info1"
    const val zipPaymentTypeInfo2: String= "teqPayZip.info2"
    const val zipPaymentTypeTitle: String= "payment.teqPayZip.title"
    const val paycellCreditPaymentTypeTitle: String= "payment.PaycellCredit.title"
    const val paycellCreditPaymentTypeInfo: String= "paycell.credit.timeline.info"
    const val paycellCreditPaymentTypeSubMessage1: String= "paycell.credit.info1"
    const val paycellCreditPaymentTypeSubMessage2: String= "paycell.credit.info2"

    /**
     * Keys for an error dialog; both have preview branches, while the neighbouring info keys in
     * this block do not.
     */
    const val paycellErrorDialogTitle: String= "credit.error.popup.title"
    const val paycellErrorDialogInfo: String= "credit.error.popup.info"
    const val paycellCreditPaymentTypeSubMessage3: String= "paycell.credit.info3"
    const val albarakaPaymentTypeTitle: String= "payment.albaraka.title"
    const val albarakaPaymentTypeSubTitle: String= "payment.albaraka.subtitle"
    const val freePayPaymentTypeTitle: String= "checkout.payfree"
    const val paycellInvoicePaymentTypeTitle: String= "paycell.invoice.title"
    const val paycellInvoicePaymentTypeInfo: String= "paycell.invoice.info"
    const val paycellInvoicePaymentTypeInfoSubMessage: String= "paycell.invoice.submessage"
    /**
     * Shown after successful code verification; its preview text has no tokens.
     */
    const val smsVerificationSuccessMessage: String= "ondelivery.checked.sms.info"
    const val onDeliveryRemainingTimeText: String= "ondelivery.remainingtime.text"
    /**
     * Same key value as smsSubMessage near the top, so a change to one without the other makes the
     * two names point at different texts.
     */
    const val onDeliveySubMessage: String= "ondelivery.check.sms.info"
    const val defaultInfo3: String= "teqPay.info3"
    const val checkButtonText: String= "check"
    const val onDeliveryApproveButtonText: String= "ondelivery.approve.button.text"
    const val colorText: String= "color"
    const val sizeText: String= "size"
    /**
     * Product attribute labels used on checkout rows; none of color, size or quantity has preview
     * text.
     */
    const val quantityText: String= "quantity"
    const val installmentPaymentsTitle: String= "payments.installments.title"
    const val monthlypayment: String= "monthly.payment"
    /**
     * Its preview text is a full hint sentence, while installmentOptionTitle next to it previews
     * as a short heading.
     */
    const val installmentInfoText: String= "creditcard.installments.options.info"
    const val installmentOptionTitle: String= "creditcard.installment.options"
    /**
     * Key for the empty mobile phone case; it has no preview branch, unlike phoneValidationEmpty,
     * which the preview maps to a generic empty-field message.
     */
    const val mobilePhoneValidationEmpty: String= "mobilephone.v.empty"
    const val phoneNumberValiation: String= "mobilephone.v.notvalidlength"
    const val phoneValidationEmpty: String= "phonenumber.v.notvalid"
    /**
     * Same key string as estimatedDeliveryTimeForLocalAddress further down, so both names fetch
     * one text.
     */
    const val cargoDeliveryTime: String= "estimated.delivery.time.for.local.address"
    const val cargoDeliveryDate: String= "cargo.delivery.date"
    const val checking: String= "checking"
    const val commonDone: String= "done"
    /**
     * Generic failure message key; its preview branch returns a retry prompt, and commonDone and
     * commonClose give the matching dialog button labels.
     */
    const val commonErrorMessage: String= "noservice"
    const val commonClose: String= "common.close"
    const val hepsiPayCvvDialogTitle: String= "hepsipay.cvv.title"
    const val hepsiPayCvvDialogDescription: String= "hepsipay.cvv.description"
    const val hepsiPayExpireDialogTitle: String= "hepsipay.expirationdate.title"
    const val hepsiPayExpireDialogDescription: String= "hepsipay.expirationdate.description"
    const val hepsiPayExpireAndCvvTitle: String= "hepsipay.cvvandexpirationdate.title"
    const val hepsiPayExpireAndCvvDescription: String= "hepsipay.cvvandexpirationdate.description"
    const val summarySaveCardDecriptionPoint: String= "summary.save.card.description.point"
    const val crossBorderDifferentShipmentsMessage: String = "cart.differentShipmentsMessage"
    /**
     * The three validation keys here each have a preview branch with a complete sentence, so input
     * error states can be previewed.
     */
    const val validationCreditCard:String = "creditcard.v.length"
    const val validationCvv:String = "securitynumber.v.length"
    const val validationExpireDate:String = "expiredate.notvalid"
    const val craftGateCreditCardTitle:String = "craft.gate.credit.card.title"
    const val craftGateCreditCardSubTitle:String = "craft.gate.credit.card.subtitle"

    const val setCardPaymentTypeTitle:String = "payment.setcard.title"
    const val setCardPaymentTypeInfo:String = "payment.setcard.info"

    /**
     * Short expiry date label; its preview branch returns a longer wording, and expireMonthLabel
     * and expireYearLabel cover the separate month and year fields.
     */
    const val expDate:String = "exp.date"
    const val creditCardAndBank:String = "creditcard"
    const val creditcardinstallmentoption:String = "creditcard.installment.option"
    const val otherPaymentsTitle:String = "payment.digitalPayment.title"
    const val creditCardInfoTitle:String = "credit.card.info"
    const val craftgateKaspiInfoTitle:String = "craft.gate.kaspi.title"

    const val boldPreContract:String = "contracts.bold"
    const val shipping:String = "shipping"
    const val estimatedDeliveryDate:String = "estimateddeliverydate"
    /**
     * Equal to cargoDeliveryTime above; neither has preview text.
     */
    const val estimatedDeliveryTimeForLocalAddress:String = "estimated.delivery.time.for.local.address"
    const val billAddresCheckBoxText:String = "delivery.invoice.info"


    /**
     * Used for the emphasised part of the sale contract text; its preview value differs from
     * saleContract, which returns an uppercase heading.
     */
    const val boldSaleContract:String = "checkout.check.salecontract"
    const val useText:String = "use"
    const val selectCardTitle:String = "savedcards.select.title"
    const val hepsiWalletSubMessage:String = "checkout.savedcards.hepsipay.wallet.description"
    const val hepsiPayWalletAmount:String = "checkout.savedcards.hepsipay.wallet.amount"
    const val continueText:String = "continue"
    const val orderSuccessTitle:String = "order.received"
    const val orderSubmessage:String = "order.info2"
    /**
     * showMore and showLess toggle a collapsible section; neither has a preview branch, so both
     * preview as empty strings.
     */
    const val showMore:String = "showmore"
    const val showLess:String = "showless"

    const val hasoPaymentTypeInfo:String = "teqPayHaso.info"

    const val garantiPaymentTypeTitle:String = "payment.teqpayGaranti.title"
    const val garantiPaymentTypeInfo:String = "teqPayGarantiPay.info1"
    const val garantiPaymentTypeInfo2:String = "teqPayGarantiPay.info2"

    const val juzdanPaymentTypeButtonText:String = "teqPay.juzdan.pay"
    const val juzdanPaymentTypeInfoHowToTitle:String = "teqPay.juzdan.howto.title"
    const val juzdanPaymentTypeInfoHowToDesc:String = "teqPay.juzdan.howto.description"
    const val juzdanPaymentTypeInfoWhatIsTitle:String = "teqPay.juzdan.whatis.title"
    const val juzdanPaymentTypeInfoWhatIsDesc:String = "teqPay.juzdan.whatis.description"
    /**
     * Last key in the object; it and the other keys in this group have no preview branches.
     */
    const val juzdanPaymentTypeTitle:String = "payment.teqpayJuzdan.title"


    // Maps a string key to its Turkish preview text; unknown keys give an empty string.
    val stringResourceCheckoutPreview: (String) -> String
        get() = { key ->
            when(key) {
                // Branches are tested top to bottom with equals, and the match is case-sensitive;
                // for example "od.subtotal" reaches the subTotal branch, while "OD.SUBTOTAL" falls
                // through to the empty-string else.
                checkoutHeader -> "Alışverişi Tamamla"
                paymentInfoTitle -> "Ödeme Bilgilerim"
                // A comma list lets one branch match either constant; because both hold
                // "credit.card.no", the first name alone would already catch that key.
                creditCardLabel, cardNumberPlaceholder -> "Kart Numarası"
                cvvLabel -> "Güvenlik Kodu"
                commonClose -> "Kapat"
                addAndEdit -> "Düzenle/Oluştur"
                deliveryToStoreFreeText -> "Mağazaya Ücretsiz Teslimat"
                clickandcollect -> "Click & Collect"
                delivery -> "Teslimat"
                pickupPointTitle -> "Teslim Noktası"
                registeredCard -> "Kayıtlı Kartlarım"
                useText -> "Kullan"
                savedCardHepsiPayUseButtonText -> "Kayıtlı kartlarınız var."
                // Returns the template with <b> tags and the @amount token left in place; this
                // lambda does no substitution or HTML handling.
                hepsiPayWalletAmount -> "Hepsipay cüzdan bakiyen : <b>@amount</b>"
                hepsiWalletSubMessage -> "Siparişinde Hepsipay cüzdan bakiyen kullanılacak, kalan tutar yukarıda seçili olan karttan çekilecektir."
                selectCardTitle -> "Kart Seçiniz"
                savedCardSmsDialogTitle -> "Sms Doğrulama"
                hepsiPayItemViewSubmessage -> "2000 TL üzerine 200 TL Hepsipara kazan!"
                // Its template holds an @name token, which the preview leaves unfilled.
                hepsiPaySmsSubMiniMessage -> "Sayın @name Hepsipay platformu içerisinde kayıtlı kartınızı vestra.example / Vestra App nezdinde kullanımı adına onay vermektesiniz."
                creditCardAndBank -> "Kredi Kartı / Banka Kartı"
                validationCreditCard -> "Lütfen geçerli bir kart numarası giriniz."
                validationCvv -> "Lütfen geçerli bir güvenlik kodu giriniz."
                validationExpireDate -> "Lütfen geçerli bir tarih giriniz."
                creditCardInfoTitle -> "Kart Bilgileri"
                expDate -> "Son Kullanma Tarihi"
                installmentInfoText -> "Kart bilgilerinizi girdikten sonra taksit seçeneklerine buradan ulaşabilirsiniz."
                installmentOptionTitle -> "Taksit Seçenekleri"
                expireYearLabel -> "Yıl"
                expireMonthLabel -> "Ay"
                creditcardinstallmentoption -> "Kredi Kartı Taksit Seçeneği"
                monthlypayment -> "Aylık Ödeme"
                totalAmount -> "Toplam Tutar"
                otherPaymentsTitle -> "Diğer Ödeme Yöntemleri"
                checkoutContractInfo -> "Ön Bilgilendirme Koşulları ve Mesafeli Satış Sözleşmesini okudum ve onaylıyorum."
                boldPreContract -> "Sözleşmeler"
                boldSaleContract -> "Satış Sözleşmesi"
                kvkkContractText1 -> "Aydınlatma Metni'ni"
                kvkkContractText2 -> "okudum ve onaylıyorum."
                checkoutBottomPriceTitle -> "Ödenecek Tutar"
                checkoutCtaButtonText -> "Onayla ve Öde"
                // The @length token is returned as-is, so a preview shows the raw token where the
                // digit count would go.
                phoneNumberValiation -> "Telefon numaranız @length karakter olmalıdır."
                phoneValidationEmpty -> "Bu alan boş olamaz."
                // The amounts in these on-delivery texts are fixed inside the literals rather than
                // passed in as tokens, so the preview cannot reflect other limits or fees.
                onDeliveryInfo1 -> "Kapıda ödeme seçeneğimizden 2000 TL'ye kadar olan siparişlerinizde faydalanabilirsiniz."
                onDeliveryInfo2 -> "Kapıda ödeme hizmet bedeli 19.99 TL'dir."
                onDeliveryInfo3 -> "Siparişinizin iadesi durumunda iade tutarınız vestra.example hesabınıza Vestra Para olarak yansıtılacaktır."
                onDeliveryInfoSubMessage -> "Siparişinizin tamamlanması için SMS ile onay vermeniz gerekmektedir."
                onDeliveryCashButtonText -> "Nakit Öde"
                onDeliveryCreditButtonText -> "Kredi Kartı ile Öde"
                phoneHint -> "Cep Telefonu"
                onDeliveyButtonText -> "Şifre Gönder"
                continueWithCreditCard -> "Ödemeye Kredi Kartıyla Devam Et"
                contractTitle -> "Satış Sözleşmesi ve Bilgilendirme"
                preInfoTitle -> "SATIŞ ÖN BİLGİLENDİRME FORMU"
                saleContract -> "MESAFELİ SATIŞ SÖZLEŞMESİ"
                orderSuccessTitle -> "Siparişiniz Alındı!"
                orderSendInfo -> "Siparişiniz hakkında detaylı bilgi mail adresinize gönderilmiştir."
                orderNo -> "Sipariş No"
                continueShopping -> "Alışverişe Devam Et"
                goToOrderDetail -> "Sipariş Detayına Git"
                deliveryDetailTitle -> "Teslimat Bilgileri"
                deliveryShippingAddressTitle -> "Teslimat Adresi"
                deliveryBillingAddressTitle -> "Fatura Adresi"
                paymentType -> "Ödeme Yöntemi"
                subTotal -> "Ara Toplam"
                giftCard -> "Hediye Kartı"
                installementCount -> "Taksit Sayısı"
                shippmentPrice -> "Kargo"
                summaryTotal -> "Toplam (KDV Dahil)"
                advance -> "Peşin"
                // Both timer texts use @timeoutInSeconds; the lambda never counts down, so a
                // preview shows one static string.
                remainingTimeText -> "Tekrar şifre gönderebilmek için kalan süre: @timeoutInSeconds sn"
                onDeliveryRemainingTimeText -> "Kalan Süre @timeoutInSeconds sn"
                // Holds an @phoneNumber token and a fixed duration written into the text; only the
                // token would change between calls.
                onDeliveryOTPDescription -> "SMS Kodu @phoneNumber nolu telefon numarasına başarıyla gönderildi. Lütfen size gelen kodu aşağıdaki kutucuğa 180 saniye içinde girerek onaylayınız."
                resendButtonText -> "Şifreyi Tekrar Gönder"
                smsDialogTitle -> "CEP TELEFONUNU DOĞRULA"
                // Uses the same @phoneNumber token as the on-delivery description, so one filler
                // could serve both texts.
                smsDialogSubTitle -> "@phoneNumber numaralı telefonunuza sms kodu başarıyla gönderildi."
                smsVerificationSuccessMessage -> "Doğrulama başarıyla gerçekleşmiştir."
                onDeliveryOtpTitle -> "Cep Telefonu Doğrulama"
                paycellErrorDialogTitle -> "Kredili Ödeme Yöntemi"
                paycellErrorDialogInfo -> "Sepetinize ürün ekleyebilir veya farklı bir ödeme yöntemi ile devam edebilirsiniz"
                commonDone -> "Tamam"
                commonErrorMessage -> "Beklenmedik bir hata oluştu. Lütfen tekrar deneyin."
                hepsiPayCvvDialogTitle -> "Hepsipay CVV ile Doğrulama"
                hepsiPayCvvDialogDescription -> "Kayıtlı Kredi Kartınızın arkasında yer alan 3 haneli güvenlik kodunu giriniz."
                hepsiPayExpireDialogTitle -> "Hepsipay SKT ile Doğrulama"
                hepsiPayExpireDialogDescription -> "Kayıtlı Kredi Kartınızın son kullanma tarihini giriniz."
                hepsiPayExpireAndCvvTitle -> "Hepsipay SKT ve CVV ile Doğrulama"
                hepsiPayExpireAndCvvDescription -> "Kayıtlı Kredi Kartınızın son kullanma tarihini ve arkasında yer alan 3 haneli güvenlik kodunu giriniz."
                checking -> "Kontrol Ediliyor"
                savedCardSuccessPopupDefaultMessage -> "KARTINIZ KAYDEDİLDİ"
                giftClubGuestMessage -> "<strong>Gift Club</strong> ayrıcalıklarıyla devam et! Sana özel fırsatları kaçırma!"
                // Built by joining two literals, so the result holds a <br /> tag followed by a
                // real newline character, plus bold markup around the @point, @amount and
                // @currency tokens.
                giftClubLoginMessage -> "<b>TEBRİKLER!</b><br />\n" +
                        "<b>@point (@amount @currency)</b> Puan Kazandın!"
                giftCardTitle -> "VESTRA HEDİYE KART"
                giftCardDesc -> "Hediye Kartınızdan <b>@amount @currency</b> harcama yaptınız."
                // Uses a positional {0} token instead of the @-prefixed tokens found elsewhere;
                // the lambda returns the text unchanged.
                cardPointTitle -> "Kredi kartınızda {0} puanınız var, kullanmak ister misiniz?"
                cardPointSubTitle -> "Kullanmak istediğiniz puan miktarını girin."
                // Returns the same word as useText, though the two keys differ ("rewardpoint.use"
                // versus "use"), so each still needs its own branch.
                cardPointUseButton -> "Kullan"
                cardPointCancelButton -> "Vazgeç"
                cardPointValidationMessage -> "Girdiğiniz tutar geçerli değildir"
                // Also carries a {0} token; for any key not listed in this `when`, including most
                // payment type keys, the else branch returns an empty string.
                usedMessage -> "{0} değerinde puan kullandınız."
                else -> ""
            }
        }

}
