package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.home.cms.model.GiftClubCampaingModel
import com.zenlelor.home.cms.model.GiftClubInfoListModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider

/**
 * Gift club campaign block of a landing page: its header and its HTML body.
 */
@Composable
fun AppGiftClubCampaignDetail(model: GiftClubCampaingModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        model.header?.let {
            Text(text = it, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(8.dp))
        }
        HtmlComposable(htmlContent = model.html)
    }
}

/**
 * Gift club info block of a landing page: one card per item with its image, header, caption,
 * description and button. A button with a link hands the link's route to [navigate]; a link with
 * no route does nothing.
 */
@Composable
fun AppGiftClubInfoListView(
    model: GiftClubInfoListModel,
    navigate: (NavSources) -> Unit,
    authenticationManager: AuthenticationManager,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        model.items.forEach { item ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                item.imageUrl?.let {
                    AsyncImage(
                        model = it,
                        contentDescription = item.header,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                item.header?.let { Text(text = it, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
                item.caption?.let { Text(text = it, fontSize = 14.sp) }
                item.description?.let { HtmlComposable(htmlContent = it) }
                val label = item.buttonName ?: item.button
                if (label != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Button(onClick = {
                        item.buttonLink?.let { link ->
                            LinkModelRouteProvider(link, model.auth, authenticationManager).getRoute()?.let { navigate(it) }
                        }
                    }) {
                        Text(text = label)
                    }
                }
            }
        }
    }
}
