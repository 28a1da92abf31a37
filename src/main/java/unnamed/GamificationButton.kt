/*
 * Draws a 64dp round white button that calls onClick. Its content is chosen in order: a looping
 * Lottie animation loaded from a URL, then a supplied painter, then a built-in controller icon.
 * The composition stays null while it loads, so the first frames show the fallback, and
 * recomposition swaps in the animation once it arrives.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Round floating button that opens the game module. It plays the Lottie animation at the given
 * URL ([animationUrl] or [gamificationAnimationIconUrl]); until that loads, or without one, it
 * shows [gamificationButtonIcon] or a game controller icon.
 */
@Composable
fun GamificationButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    animationUrl: String? = null,
    gamificationButtonIcon: Painter? = null,
    gamificationAnimationIconUrl: String? = null,
) {
    // animationUrl wins whenever it is non-null. An empty animationUrl still wins over
    // gamificationAnimationIconUrl, and then the fallback shows.
    val url = animationUrl ?: gamificationAnimationIconUrl
    // clip comes before background and clickable, so both the white fill and the touch ripple stay
    // circular.
    Box(
        modifier = modifier
            .size(64.dp)
            .clip(CircleShape)
            .background(Color.White)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The composition is requested on every path. When there is no URL, the check below keeps
        // the result of the empty spec from being drawn.
        val composition by rememberLottieComposition(
            if (url.isNullOrEmpty()) LottieCompositionSpec.Url("") else LottieCompositionSpec.Url(url)
        )
        // Both conditions are needed, because a non-empty URL still has a null composition until
        // it loads.
        if (!url.isNullOrEmpty() && composition != null) {
            LottieAnimation(
                composition = composition,
                iterations = LottieConstants.IterateForever,
                modifier = Modifier.size(64.dp),
            )
        } else if (gamificationButtonIcon != null) {
            // A supplied painter is drawn at 40dp, larger than the 32dp default icon.
            Image(painter = gamificationButtonIcon, contentDescription = "Games", modifier = Modifier.size(40.dp))
        } else {
            Icon(imageVector = Icons.Filled.SportsEsports, contentDescription = "Games", modifier = Modifier.size(32.dp))
        }
    }
}
