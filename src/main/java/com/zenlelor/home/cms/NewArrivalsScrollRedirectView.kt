/*
 * Renders a centered card with a title, a description and a looping Lottie animation, and sends
 * the user to the module's button link as soon as the card is composed. A composition-keyed effect
 * performs the redirect and reports a select-promotion event. A visibility callback on the card
 * reports a view-promotion event. Both events build their promotion fields with the same fallback
 * rules, so analytics see matching values for one module.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenlelor.DefactoTypography
import com.zenlelor.bodoniModaRegular
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.features.common.R
import com.zenlelor.home.cms.model.NewArrivalsModuleModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.models.LinkModel
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun NewArrivalsScrollRedirectView(
    module: NewArrivalsModuleModel,
    onTriggerEvent: (HomeLandingEvent) -> Unit,
    onRedirectLinkModel: (LinkModel) -> Unit,
    sendSelectPromotionEvent: (HomeLandingEvent) -> Unit
) {
    // The composition is null until the raw resource loads, and the animation draws nothing until
    // then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scroll_redirect))
    // IterateForever keeps the progress looping for as long as the view stays composed.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )
    // Redirects to the button link as soon as the module is composed and reports it as a selected promotion
    LaunchedEffect(module) {
        // A null or blank id or name falls back to a fixed placeholder string, so the event never
        // carries an empty value.
        val promotionId = module.promotionId.takeIf { it.isNullOrBlank().not() } ?: "promotionId"
        val name = module.promotionName.takeIf { it.isNullOrBlank().not() } ?: "promotionName"
        // The display order is sent as text, so a displayOrder of 1 becomes "1".
        val index = "${module.displayOrder}"
        // Unlike the id and the name, this check uses isNullOrEmpty, so a whitespace-only creative
        // name is kept as it is.
        val creativeName = module.creativeName.takeIf { it.isNullOrEmpty().not() } ?: ""
        // Without a button link the effect ends here, so neither the redirect nor the
        // select-promotion event is sent.
        val redirectLinkModel = module.buttonLink ?: return@LaunchedEffect
        onRedirectLinkModel(
            redirectLinkModel
        )
        // The position parameter is the string form of the link's parameters, taken after the
        // redirect callback has already been called.
        val positionParam = "${redirectLinkModel.parameters}"
        sendSelectPromotionEvent(
            HomeLandingEvent.SendSelectPromotionEvent(
                promotionId,
                name,
                index,
                creativeName,
                positionParam
            )
        )
    }
    // The first padding sits outside the background and acts as a margin. The 300dp height applies
    // inside the 16dp padding, so the card is 332dp tall and takes 352dp in total.
    Column(
        Modifier
            .isVisibleAlsoDo {
                // These fallbacks repeat the effect's rules so that view and select events
                // describe the module the same way.
                val promotionId = module.promotionId.takeIf { it.isNullOrBlank().not() }?: "promotionId"
                val name = module.promotionName.takeIf { it.isNullOrBlank().not() }?: "promotionName"
                val index = "${module.displayOrder}"
                val creativeName = module.creativeName.takeIf { it.isNullOrEmpty().not() }?:""

                onTriggerEvent(
                    HomeLandingEvent.SendViewPromotionEvent(promotionId, name, index, creativeName)
                )
            }
            .padding(10.dp)
            .background(LocalColorsPalette.current.white1)
            .padding(16.dp)
            .fillMaxWidth()
            .height(300.dp), verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Null text or description renders as an empty string instead of failing.
        Text(text = module.text.orEmpty()
                , style = DefactoTypography.current.w400.copy(color = LocalColorsPalette.current.blackDefault, fontSize = 24.sp,fontFamily = bodoniModaRegular))
        Spacer(modifier = Modifier.height(10.dp))
        Text(
                text = module.desc.orEmpty()
                , style = DefactoTypography.current.w300.copy(color = LocalColorsPalette.current.blackDefault, fontSize = 18.sp, fontFamily = bodoniModaRegular))
        Spacer(modifier = Modifier.height(10.dp))

        // The animation is drawn in a narrow 5dp by 100dp box below the texts.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(width = 5.dp, height = 100.dp),
        )
    }
}

@Preview
@Composable
private fun NewArrivalsScrollRedirectViewPreview() {
    Box(modifier = Modifier.padding(5.dp), contentAlignment = Alignment.TopStart) {
        // The preview passes no-op callbacks, so the redirect and the analytics events go nowhere.
        NewArrivalsScrollRedirectView(
            module = NewArrivalsModuleModel(
                "",
                "Yeni Sezon Trendleri",
                LinkModel(),
                "Hemen Keşfet",
                "https://picsum.photos/seed/preview/800/600",
                "/cms/new-arrivals-banner",
                "0",
                1,
                "Homepage_NewArrivals_Summer25",
                desc = "Bu yazın en canlı renkleri ve modern kesimleriyle gardırobunu yenile."
            ),
            onTriggerEvent = { },
            onRedirectLinkModel = { },
            sendSelectPromotionEvent = { },
        )
    }
}
