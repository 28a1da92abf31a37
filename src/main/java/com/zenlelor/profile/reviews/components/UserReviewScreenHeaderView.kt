/*
 * Draws a search bar that holds no state of its own: the caller owns the query text and gets each
 * edit back through onQueryChange. A light gray row holds a search icon, a gap, and a single-line
 * text field. The field shows a localized placeholder while the query is empty. Pressing the
 * keyboard's search action sends the current query to the same callback again, so the caller gets
 * no separate submit event.
 */
package com.zenlelor.profile.reviews.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun UserReviewScreenHeaderView(
    modifier: Modifier = Modifier, query: String = "", onQueryChange: (String) -> Unit = {},
) {
    // The palette is read once and gives both the row background and the typed text color.
    val colorsPalette = localColorsPalette.current
    Row(
        modifier.background(colorsPalette.lightGray).padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.height(32.dp).safeClickable {
            }.padding(start = 8.dp), contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = "Search",
                modifier = Modifier.size(13.dp),
                tint = Color(0xFF908E97)
            )

        }

        Spacer(modifier = Modifier.width(16.dp))

        // The field is controlled by query, so an edit appears only after the caller passes the
        // new value back. With the default no-op callback, typing leaves the shown text unchanged.
        BasicTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.height(32.dp).background(Color.Transparent),
            readOnly = false,
            textStyle = DefactoTypography.current.w400.copy(
                color = colorsPalette.blackDefault, fontSize = 14.sp, lineHeight = 14.sp
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                onQueryChange(query)
            }),
            singleLine = true,
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A weight of 1f gives this box all the remaining row width, so the
                    // placeholder and the typed text line up at the same start edge.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Placeholder shown while the query is empty
                        if (query.isEmpty()) {
                            // This is drawn before innerTextField, so the editable text sits on
                            // top. It uses 12sp against the field's 14sp and the same tint as the
                            // search icon.
                            Text(
                                localRemote("search.orderno.or.product"),
                                style = DefactoTypography.current.w400.copy(
                                    color = Color(0xFF908E97), fontSize = 12.sp, lineHeight = 12.sp
                                ),
                            )
                        }
                        // The decoration box has to call this once, or the editable text and
                        // cursor are never drawn.
                        innerTextField()
                    }


                }
            })
    }

}

@Preview(showBackground = true)
@Composable
private fun PreviewComponent() {
    // An empty query makes the preview show the placeholder instead of typed text.
    UserReviewScreenHeaderView(query = "")

}
