/*
 * Renders the favorites search bar as a stateless piece. The query comes in from the caller, and
 * every user action goes out as a FavoriteViewEvent through onTriggerEvent, so the caller must
 * pass each new query back for the field to show it. Inside a 54dp row, a gray strip that fills
 * the width holds a tappable leading icon and a single-line text field. The field's decoration
 * adds either a placeholder or a clear icon. The focus manager and the optional keyboard
 * controller are used only when the keyboard's search action fires.
 */
package com.zenlelor.checkout.favorite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

// Search bar section with its input field, placeholder, clear button and back control.
@Composable
fun FavoriteSearchBarSection(
    modifier: Modifier = Modifier,
    searchQuery: String,
    onTriggerEvent: (FavoriteViewEvent) -> Unit,
    focusManager: FocusManager,
    controller: SoftwareKeyboardController?,
) {
    // The caller's modifier is applied only to this outer Column, while the inner rows use their
    // own fixed heights and padding.
    Column(
        modifier = modifier,
    ) {
        Row(
            Modifier
                .height(54.dp)
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // weight(1f) gives this gray strip all the width left in the 54dp row after its 8dp
            // side padding, so the icon, field and clear button share that space.
            Row(
                Modifier
                    .weight(1f)
                    .background(LocalColorsPalette.current.lightGray),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // Tapping the leading search icon sends NavigateBack, not a search event. Because
                // padding is applied after safeClickable, the 8dp start padding is inside the
                // tappable area.
                Box(
                    Modifier
                        .height(36.dp)
                        .safeClickable {
                            onTriggerEvent(FavoriteViewEvent.NavigateBack)
                        }
                        .padding(start = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_searchbar_search),
                        contentDescription = "Search",
                        tint = LocalColorsPalette.current.ordersListColorGray,
                    )
                }
                Spacer(
                    modifier = Modifier.width(8.dp),
                )

                // The field is controlled. It shows searchQuery, and each keystroke only emits
                // OnSearchQueryChanged, so typed characters appear only once the caller passes the
                // new text back. The keyboard's Search key first hides the keyboard if a
                // controller was given and clears focus. It then re-emits the current query
                // unchanged, so the caller gets a change event even though the text did not
                // change.
                BasicTextField(
                    value = searchQuery,
                    onValueChange = { onTriggerEvent(FavoriteViewEvent.OnSearchQueryChanged(it)) },
                    modifier = Modifier
                        .height(32.dp)
                        .background(Color.Transparent),
                    textStyle = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 14.sp,
                        lineHeight = 14.sp,
                    ),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Search,
                    ),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            controller?.hide()
                            focusManager.clearFocus()
                            onTriggerEvent(FavoriteViewEvent.OnSearchQueryChanged(searchQuery))
                        },
                    ),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                // The placeholder and the typed text share this CenterStart box,
                                // so the localized hint appears only while the query is empty and
                                // is drawn beneath innerTextField.
                                if (searchQuery.isEmpty()) {
                                    Text(
                                        text = localRemote(key = "favorite.search"),
                                        style = DefactoTypography.current.w300.copy(
                                            color = LocalColorsPalette.current.ordersListColorGray,
                                            fontSize = 10.sp,
                                            lineHeight = 10.sp,
                                        ),
                                    )
                                }
                                // The decoration box must call innerTextField for the editable
                                // text to be drawn and to receive input.
                                innerTextField()
                            }
                            // The clear icon appears only for a non-empty query, the opposite of
                            // the placeholder's condition, so the two are never shown together.
                            // Tapping it emits an empty query. For example, "shirt" becomes "",
                            // and the placeholder returns once the caller passes that empty value
                            // back.
                            if (searchQuery.isNotEmpty()) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_close_common),
                                    contentDescription = "close",
                                    modifier = Modifier
                                        .padding(start = 4.dp, end = 16.dp)
                                        .size(20.dp)
                                        .safeClickable { onTriggerEvent(FavoriteViewEvent.OnSearchQueryChanged("")) },
                                )
                            }
                        }
                    },
                )
            }
        }
    }
}
