/*
 * Builds the header cards shown above order lists in three variants: online orders with a status
 * line and an optional progress bar, in-store orders with store details and a refund deadline, and
 * guest orders with only the detail grid. Each card lays out label/value pairs through
 * OrderDetailTitleDescription in two content-sized columns pushed apart by a weighted spacer.
 * Labels come from localRemote keys. The order number alone is routed through
 * SelectableActionMenuSupportedText, a platform TextView whose Compose font is converted by
 * FontFamily.toTypeface so the user can select the value.
 */
package com.zenlelor.profile.orders.components

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import com.zenlelor.DefactoTypography
import com.zenlelor.LocalDefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.mulishRegular
import com.zenlelor.theme.LocalColorsPalette

/**
 * Header for an online order: bold status text, an optional progress bar, then the two-column grid
 * of summary, date, order number and total.
 */
@Composable
fun OrdersHeaderRow(
    orderStatus: String,
    progress: Int?,
    productCount: Int,
    orderNo: String,
    orderDate: String,
    orderTotalPrice: String,
    orderCurrency:String,
) {
    Column(
        modifier = Modifier
            .background(LocalColorsPalette.current.ordersListTextInputBackground)
            .padding(horizontal = 16.dp)
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = orderStatus,
            style = DefactoTypography.current.w700.copy(
                color = LocalColorsPalette.current.ordersListColorBlack,
                fontSize = 12.sp
            )
        )
        // When progress is null, both the bar and its 12dp spacer are skipped, so only the 20dp
        // gap follows the status text.
        progress?.let {
            Spacer(modifier = Modifier.height(12.dp))
            OrdersProgressBar(it)
        }
        Spacer(modifier = Modifier.height(20.dp))
        Row {
            Column(
                modifier = Modifier.wrapContentSize(),
            ) {
                // The description joins the count and the localized word, so a productCount of 3
                // renders as "3 " followed by the text for the "product" key.
                OrderDetailTitleDescription(
                    title = localRemote("order.summary"),
                    description = "$productCount ${localRemote("product")}"
                )
                Spacer(modifier = Modifier.height(12.dp))
                OrderDetailTitleDescription(
                    title = localRemote("orderdate"),
                    description = orderDate
                )
            }
            // The weighted spacer takes all width the two wrap-content columns leave over, so the
            // right column sits against the end padding.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.wrapContentSize(),
            ) {
                // Only the order number passes selectable = true, which swaps the Compose Text for
                // the TextView-backed composable.
                OrderDetailTitleDescription(
                    title = localRemote("orderno"),
                    description = orderNo,
                    selectable = true
                )
                Spacer(modifier = Modifier.height(12.dp))
                // A non-empty orderCurrency is shown after the price; an empty one makes the
                // region setting's currencyDisplayName the suffix instead.
                OrderDetailTitleDescription(
                    title = localRemote("totalamount"),
                    description = "$orderTotalPrice ${
                        if (orderCurrency.isNotEmpty())
                            orderCurrency
                        else
                            ContentManager.regionsSettingModel?.currencyDisplayName}"
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * In-store variant: the store name and address replace the status and progress, and a refund
 * deadline takes the order number's slot, so nothing here is selectable.
 */
@Composable
fun OfflineOrdersHeaderRow(
    productCount: Int,
    refundDeadline: String,
    orderDate: String,
    orderTotalPrice: String,
    storeName: String,
    storeAddress: String,
) {
    Column(
        modifier = Modifier
            .background(LocalColorsPalette.current.ordersListTextInputBackground)
            .padding(horizontal = 16.dp)
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = storeName,
            style = DefactoTypography.current.w700.copy(
                color = LocalColorsPalette.current.ordersListColorBlack,
                fontSize = 12.sp
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = storeAddress,
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.ordersListColorBlack,
                fontSize = 10.sp,
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row {
            Column(
                modifier = Modifier.wrapContentSize(),
            ) {
                OrderDetailTitleDescription(
                    title = localRemote("order.summary"),
                    description = "$productCount ${localRemote("product")}"
                )
                Spacer(modifier = Modifier.height(12.dp))
                OrderDetailTitleDescription(
                    title = localRemote("orderdate"),
                    description = orderDate
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.wrapContentSize(),
            ) {
                // This variant has no currency parameter, so the suffix always comes from the
                // region settings.
                OrderDetailTitleDescription(
                    title = localRemote("totalamount"),
                    description = "$orderTotalPrice ${ContentManager.regionsSettingModel?.currencyDisplayName}"
                )
                Spacer(modifier = Modifier.height(12.dp))
                OrderDetailTitleDescription(
                    title = localRemote("offline.order.refundDeadline"),
                    description = refundDeadline
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Guest variant: no status text or progress bar, only the detail grid with the same currency
 * fallback as OrdersHeaderRow.
 */
@Composable
fun GuestOrdersHeaderRow(
    productCount: Int,
    orderNo: String,
    orderDate: String,
    orderTotalPrice: String,
    orderCurrency:String,
) {
    // Padding of 16dp on every side takes the place of the 16dp top and bottom spacers the other
    // variants use.
    Column(
        modifier = Modifier
            .background(LocalColorsPalette.current.ordersListTextInputBackground)
            .padding(16.dp)
    ) {

        Row {
            Column(
                modifier = Modifier.wrapContentSize(),
            ) {
                OrderDetailTitleDescription(
                    title = localRemote("order.summary"),
                    description = "$productCount ${localRemote("product")}"
                )
                Spacer(modifier = Modifier.height(12.dp))
                OrderDetailTitleDescription(
                    title = localRemote("orderdate"),
                    description = orderDate
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.wrapContentSize(),
            ) {
                OrderDetailTitleDescription(
                    title = localRemote("orderno"),
                    description = orderNo,
                    selectable = true
                )
                Spacer(modifier = Modifier.height(12.dp))
                OrderDetailTitleDescription(
                    title = localRemote("totalamount"),
                    description = "$orderTotalPrice ${
                        if (orderCurrency.isNotEmpty())
                            orderCurrency
                        else
                            ContentManager.regionsSettingModel?.currencyDisplayName}"
                )
            }
        }
    }
}

/**
 * Renders "title:" in bold at 10sp, a 4dp gap, then the value in regular weight at the same size
 * and colour.
 */
@Composable
fun OrderDetailTitleDescription(title: String, description: String, selectable: Boolean = false) {
    Row(
        modifier = Modifier.wrapContentSize(),
    ) {
        Text(
            text = "$title:",
            style = DefactoTypography.current.w700
                .copy(
                    color = LocalColorsPalette.current.ordersListColorBlack,
                    fontSize = 10.sp
                )
        )

        Spacer(modifier = Modifier.width(4.dp))

        // The selectable path needs a FontFamily for the TextView; if the w400 style has none,
        // FontFamily.Default is passed, which toTypeface maps to Typeface.DEFAULT.
        if (selectable) {
            SelectableActionMenuSupportedText(
                text = description,
                textSize = 10f,
                color = LocalColorsPalette.current.ordersListColorBlack,
                fontFamily = LocalDefactoTypography.current.w400.fontFamily ?: FontFamily.Default,
            )
        } else {
            Text(
                text = description,
                style = DefactoTypography.current.w400
                    .copy(
                        color = LocalColorsPalette.current.ordersListColorBlack,
                        fontSize = 10.sp
                    )
            )
        }
    }
}

/**
 * Wraps a platform TextView so the text gets native selection, which Compose Text alone does not
 * give here; size is in sp and the colour is converted to an ARGB int.
 */
@Composable
fun SelectableActionMenuSupportedText(
    text: String,
    textSize: Float = 16f,
    color: Color = Color.Black,
    fontFamily: FontFamily,

    ) {
    // All properties are set inside factory, which runs when the view is first created; the update
    // block applies the current text, size, colour and font again on each recomposition.
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                this.text = text
                // The size is set in COMPLEX_UNIT_SP so that 10f matches the 10.sp used by the
                // neighbouring Compose texts.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                setTextColor(color.toArgb())
                // Converts the Compose font to a platform Typeface through the extension below;
                // any family it does not recognise becomes the default typeface.
                typeface = fontFamily.toTypeface(context)
                setTextIsSelectable(true) // ✅ enables native text selection + action menu
                // onCreateActionMode returns true so the selection mode starts;
                // onPrepareActionMode returns false to report no menu changes; onActionItemClicked
                // returns false so item clicks fall through to the TextView's default handling.
                customSelectionActionModeCallback = object : ActionMode.Callback {
                    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = true

                    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

                    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

                    override fun onDestroyActionMode(mode: ActionMode?) {
                    }
                }
                // WRAP_CONTENT in both directions, together with the wrap-content modifiers, keeps
                // the view sized to its text inside the row.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        },
        update = { view ->
            view.text = text
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            view.setTextColor(color.toArgb())
            view.typeface = fontFamily.toTypeface(view.context)
        },
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
    )
}

/**
 * Matches the receiver by equality against known families: mulishRegular loads its font resource
 * and falls back to Typeface.DEFAULT if that returns null, the four generic families map to their
 * platform constants, and any other family gets Typeface.DEFAULT.
 */
fun FontFamily.toTypeface(context: Context): Typeface {
    return when (this) {
        mulishRegular -> ResourcesCompat.getFont(context, R.font.mulish_regular) ?: Typeface.DEFAULT
        FontFamily.Default -> Typeface.DEFAULT
        FontFamily.SansSerif -> Typeface.SANS_SERIF
        FontFamily.Serif -> Typeface.SERIF
        FontFamily.Monospace -> Typeface.MONOSPACE
        else -> Typeface.DEFAULT
    }
}
