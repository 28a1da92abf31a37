/*
 * Builds the onboarding screen where the user picks a country and a language before going on. The
 * stateful entry point gets the view model, reports a screen event once, turns one-off UI events
 * into navigation, and passes the current CountryLanguageState and the view model's onTriggerEvent
 * to a stateless overload. Every user action goes back as a CountryLanguageEvent, and nothing here
 * changes state directly, so selections and dropdown open flags always come from the state the
 * view model emits. Both dropdowns use the same layout: a 40 dp anchor that records its measured
 * size, and a DropdownMenu set to that width, moved up over the anchor and trimmed by
 * Modifier.crop.
 */
package com.zenlelor.onboarding.countrylanguageSelect

import android.app.Application
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.localStorage.model.LanguageMobileModel
import com.zenlelor.localStorage.model.RegionModel
import com.zenlelor.onboarding.update.UpdatePopup
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import timber.log.Timber

/**
 * Stateful entry point that wires the view model, analytics and navigation callbacks, then
 * delegates all drawing to the stateless overload below.
 */
@Composable
fun CountryLanguageSelectScreen(
    navigateHome: () -> Unit,
    navigateGender: () -> Unit,
    navigateBack: () -> Unit,
) {
    // hiltViewModel scopes the instance to the current navigation destination, so it survives
    // recomposition and configuration changes while this destination stays on the back stack.
    val viewModel: CountryLanguageSelectViewModel = hiltViewModel()
    val scope = rememberCoroutineScope()
    // collectAsState recomposes this function each time uiState emits, and every read below goes
    // through state.value so it always sees the latest emission.
    val state = viewModel.uiState.collectAsState()

    val context = LocalContext.current
    // The application context of an Android process is its Application, so this cast holds; the
    // Application is passed down so ActionClicked can carry it.
    val application = context.applicationContext as Application

    // Keyed on Unit, so the screen event is sent once when this destination enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen

        // Screen name is taken from the first Kotlin file on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        // Debug log only; the value it prints is the same one sent with the screen event below.
        Timber.d("ClassNameLog:: className: $className")

        // The fixed label and the derived class name are sent together, so the label stays the
        // same even if the stack lookup falls back to "Unknown".
        viewModel.sendScreenEvent("Language Screen", className)
    }

    // Collecting inside a LaunchedEffect ties the subscription to this composition: it is
    // cancelled when the screen leaves and started again only if the uiEvent flow instance
    // changes.
    LaunchedEffect(viewModel.uiEvent) {
        // The collector is built from the three navigation callbacks, the coroutine scope and the
        // contexts, so each emitted event is handled there rather than in this composable.
        viewModel.uiEvent.collect(
            CountryLanguageEventCollector(
                scope,
                viewModel,
                navigateHome,
                navigateGender,
                navigateBack,
                context,
                application,
            )
        )
    }

    // The update popup is drawn only while updateModel is non-null, and it overlays the rest of
    // the screen because it is emitted before the main content.
    state.value.updateModel?.let {
        UpdatePopup(it) {
            // Closing the popup is routed through the view model as NavigateHome instead of
            // calling navigateHome directly, so the navigation still passes through the event
            // collector.
            viewModel.onTriggerEvent(CountryLanguageEvent.NavigateHome)
        }
    }

    // The stateless overload keeps the layout free of the view model, which lets the preview below
    // render it with a plain default state.
    CountryLanguageSelectScreen(
        application,
        state.value,
        viewModel::onTriggerEvent,
    )
}

/**
 * Stateless layout: draws everything from the given state and reports each interaction through
 * onTriggerEvent.
 */
@Composable
fun CountryLanguageSelectScreen(
    application: Application,
    state: CountryLanguageState,
    onTriggerEvent: (CountryLanguageEvent) -> Unit,
) {
    // isFullScreen is read from state so the view model decides how baseScreen lays out the root
    // box.
    Box(Modifier.baseScreen(state.isFullScreen)) {
        // Runs again whenever countryList changes to a new value, so every freshly loaded list is
        // followed by a ChangeCountry event.
        LaunchedEffect(state.countryList) {

            // A null or empty list sends nothing; otherwise an existing selection is kept, and the
            // first region is used only when nothing is selected yet.
            state.countryList?.let { countryList ->
                if (countryList.isNotEmpty()) {
                    if (state.selectedCountry != null) {
                        // A selection that already exists is sent again as ChangeCountry, so
                        // whatever the view model does on a country change also runs for it after
                        // the list reloads.
                        onTriggerEvent(CountryLanguageEvent.ChangeCountry(state.selectedCountry))
                    } else {
                        onTriggerEvent(CountryLanguageEvent.ChangeCountry(countryList.first()))
                    }
                }
            }
        }

        // The loading dialog is drawn first and the rest of the box is drawn after it.
        DefactoLoadingDialog(isLoading = state.isLoading.safeGetFalse())

        // Full-bleed background image; Crop fills the whole box and cuts off any overflow instead
        // of letterboxing.
        Image(
            painter = painterResource(
                com.zenlelor.features.settings.R.drawable.language_image_new,
            ),
            contentDescription = "languageBackground",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // The back arrow is hidden while loading, so NavigateBack cannot be sent during a load.
        if (!state.isLoading) {
            Image(
                painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_product_back),
                contentDescription = "back",
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopStart)
                    .safeClickable { onTriggerEvent(CountryLanguageEvent.NavigateBack) },
                colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn),
            )
        }

        // Centered column holding the logo and the selector row, with 14 dp side margins.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, end = 14.dp)
                .align(Alignment.Center),
        ) {

            // FillWidth scales the logo to the column width and wrapContentHeight lets its height
            // follow the aspect ratio.
            Image(
                painter = painterResource(
                    id = com.zenlelor.features.common.R.drawable.ic_defacto_logo,
                ),
                contentDescription = "languageBackground",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentScale = ContentScale.FillWidth,
            )

            Spacer(Modifier.height(32.dp))

            // spacedBy puts 12 dp between the country box, the language box and the fixed 40 dp go
            // button; the two weighted boxes split the rest evenly.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This runs on every recomposition of the row, so the log repeats each time state
                // changes.
                TimberTagsEnum.Basic.sendLog("selectedCountry", state.selectedCountry?.regionName)

                // The country dropdown is left out until a country list exists; when both lists
                // are missing, the go button takes the row on its own.
                state.countryList?.let { regions ->
                    ChangeCountryDropdown(
                        Modifier.weight(1f),
                        onTriggerEvent,
                        regions,
                        selectedCountry = state.selectedCountry,
                        state.countryExpanded,
                        { onTriggerEvent(CountryLanguageEvent.ToggleCountry(it)) },
                    )
                }

                // The language area is drawn only once a language list exists, even an empty one.
                state.languageList?.let { languageList ->

                    Box(modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight()){
                        // While no language is selected, a placeholder with the same 40 dp height,
                        // white fill and border shows a spinner, so the row keeps its height until
                        // selectedLanguage arrives.
                        if (state.selectedLanguage == null) {
                            Row(
                                modifier = Modifier
                                    .background(Color.White)
                                    .height(40.dp)
                                    .border(
                                        width = 1.dp,
                                        color = localColorsPalette.current.gray50,
                                        shape = RectangleShape,
                                    ),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The weighted spacer pushes the spinner to the end of the
                                // placeholder, where the dropdown arrow would sit.
                                Spacer(modifier = Modifier.weight(1f))
                                CircularProgressIndicator(
                                    Modifier
                                        .padding(8.dp)
                                        .size(16.dp),
                                    color = localColorsPalette.current.blackDefault,
                                    strokeWidth = 1.dp,
                                )
                            }
                        } else {
                            // Selecting a language and toggling the menu are both sent as events,
                            // so the open flag comes only from state.languageExpanded.
                            ChangeLanguageDropdown(
                                languageList = languageList,
                                selectedLanguage = state.selectedLanguage,
                                onChangeLanguage = { onTriggerEvent(CountryLanguageEvent.ChangeLanguage(it)) },
                                expanded = state.languageExpanded,
                                onExpandedChange = { onTriggerEvent(CountryLanguageEvent.ToggleLanguage(it)) },
                            )
                        }

                    }

                }

                // Go Button
                Box(
                    modifier = Modifier
                        .safeClickable {
                            // Each tap sends ActionClicked with the Application; what happens next
                            // is decided by the event handler, not here.
                            onTriggerEvent(CountryLanguageEvent.ActionClicked(application))
                        }
                        .size(40.dp)
                        .border(1.dp, color = Color.Black)
                        .background(Color.White, RectangleShape)
                        .padding(12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_arrow_right_edit_size),
                        contentDescription = null,
                        modifier = Modifier.rtl(),
                    )
                }
            }
        }
    }
}

/**
 * Country selector: an anchor showing the selected region and a menu listing every region, with
 * the selected one first.
 */
@Composable
fun ChangeCountryDropdown(
    modifier: Modifier = Modifier,
    onTriggerEvent: (CountryLanguageEvent) -> Unit = {},
    regions: List<RegionModel>,
    selectedCountry: RegionModel? = null,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit = {},
) {
    // Holds the anchor's measured size in pixels; it stays null until the first layout pass, and
    // the menu is kept closed until then.
    val dropdownWidth = remember { mutableStateOf<IntSize?>(null) }
    // false sorts before true, so the region whose id matches the selection comes first and the
    // rest keep their order because sorting is stable; ids 3, 5, 7 with 5 selected give 5, 3, 7,
    // and with no selection the order stays the same.
    val sortedRegions = regions.sortedWith(compareBy({ it.id != selectedCountry?.id }))
    val itemHeight = 40.dp
    val density = LocalDensity.current

    // A tap on the anchor only asks to flip the open flag; the menu opens when the caller passes
    // back expanded as true.
    Box(
        modifier = modifier
            .background(Color.White)
            .height(itemHeight)
            .border(
                width = 1.dp,
                color = localColorsPalette.current.gray50,
                shape = RectangleShape,
            )
            .onGloballyPositioned { layoutCoordinates ->
                dropdownWidth.value = layoutCoordinates.size
            }
            .clickable { onExpandedChange(!expanded) },
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp)
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The flag is drawn at a fixed 16 by 11 dp, and FillBounds stretches the image to that
            // box whatever its own aspect ratio.
            DefactoAsyncImage(
                model = selectedCountry?.regionFlagImageFileName,
                contentDescription = "Flag Image",
                modifier = Modifier
                    .width(16.dp)
                    .height(11.dp),
                contentScale = ContentScale.FillBounds,
            )

            Spacer(modifier = Modifier.width(4.dp))

            // When localeName is null, regionName is shown twice, as "name (name)".
            Text(
                text = selectedCountry?.let { "${it.regionName} (${it.localeName ?: it.regionName})" } ?: "",
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp,
                ),
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )

            Icon(
                painter = painterResource(id = com.zenlelor.features.settings.R.drawable.ic_arrow_down_settings),
                contentDescription = "Dropdown Icon",
                modifier = Modifier.size(16.dp),
                tint = localColorsPalette.current.blackDefault,
            )
        }
    }

    // expanded && measured keeps the menu shut until the anchor width is known; the width is
    // converted from pixels to dp, and the negative 40 dp offset moves the menu up so it opens
    // over the anchor instead of below it.
    DropdownMenu(
        expanded = expanded && dropdownWidth.value != null,
        onDismissRequest = { onExpandedChange(false) },
        modifier = Modifier
            .crop(vertical = 8.dp)
            .width(with(density) { dropdownWidth.value?.width?.toDp() ?: 0.dp })
            .wrapContentHeight()
            .background(Color.White),
        offset = DpOffset(0.dp, -itemHeight),
        border = BorderStroke(1.dp, localColorsPalette.current.gray50),
    ) {
        // The index is not used; each region gets a 40 dp row like the anchor.
        sortedRegions.forEachIndexed { _, regionModel ->

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(itemHeight)
                    .background(
                        color = if (regionModel.countryId == selectedCountry?.countryId) {
                            // The highlight compares countryId, while the sort above compares id,
                            // so which row is shaded depends only on countryId.
                            localColorsPalette.current.black200
                        } else {
                            Color.White
                        },
                    )
                    .clickable {
                        // The menu is closed before the new country is sent, so the view model
                        // gets the collapse before the selection change.
                        onExpandedChange(false)
                        onTriggerEvent(CountryLanguageEvent.ChangeCountry(regionModel))
                    }
                    .padding(horizontal = 14.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Row content comes from CountryDropdownItem.
                CountryDropdownItem(regionModel)
            }
        }
    }
}

/**
 * One menu row: flag, "regionName (localeName)" text ending in an ellipsis when too long, and the
 * arrow icon.
 */
@Composable
fun CountryDropdownItem(regionModel: RegionModel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DefactoAsyncImage(
            model = regionModel.regionFlagImageFileName,
            contentDescription = "Flag Image",
            modifier = Modifier
                .width(16.dp)
                .height(11.dp),
            contentScale = ContentScale.FillBounds,
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = buildString {
                // Same fallback as the anchor text: a null localeName repeats regionName inside
                // the parentheses.
                append(regionModel.regionName)
                append(" (")
                append(regionModel.localeName ?: regionModel.regionName)
                append(")")
            },
            fontSize = 12.sp,
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp,
            ),
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )

        Icon(
            painter = painterResource(id = com.zenlelor.features.settings.R.drawable.ic_arrow_down_settings),
            contentDescription = "Dropdown Icon",
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically), // Dikey hizalamayı CenterVertically yapın
            tint = localColorsPalette.current.blackDefault,
        )
    }
}

/**
 * Language selector with the same anchor and menu layout as the country one, except that with one
 * language or fewer it never opens and hides its arrow.
 */
@Composable
fun ChangeLanguageDropdown(
    modifier: Modifier = Modifier,
    languageList: List<LanguageMobileModel>,
    selectedLanguage: LanguageMobileModel? = null,
    onChangeLanguage: (LanguageMobileModel) -> Unit = {},
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit = {},
) {
    val dropdownWidth = remember { mutableStateOf<IntSize?>(null) }
    // Same stable sort as the country list: the language whose id matches the selection comes
    // first and the rest keep their order.
    val sortedLanguages = languageList.sortedWith(compareBy({ it.id != selectedLanguage?.id }))
    val itemHeight = 40.dp
    val density = LocalDensity.current

    Box(
        modifier = modifier
            .background(Color.White)
            .height(itemHeight)
            .border(
                width = 1.dp,
                color = localColorsPalette.current.gray50,
                shape = RectangleShape,
            )
            .onGloballyPositioned { layoutCoordinates ->
                dropdownWidth.value = layoutCoordinates.size
            }
            .clickable {
                // With a single language there is nothing to choose, so a tap does nothing and
                // expanded stays as the caller set it.
                if (languageList.size > 1) {
                    onExpandedChange(!expanded)
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = com.zenlelor.features.settings.R.drawable.ic_world_settings),
                contentDescription = "Language Icon",
                modifier = Modifier.size(11.dp),
                tint = localColorsPalette.current.blackDefault,
            )

            Spacer(modifier = Modifier.width(4.dp))

            // A null selection shows empty text; the parent only draws this dropdown once
            // selectedLanguage is non-null.
            Text(
                text = selectedLanguage?.languageName ?: "",
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp,
                ),
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )

            // The arrow is shown only when the menu can open, matching the tap guard above.
            if (languageList.size > 1) {
                Icon(
                    painter = painterResource(id = com.zenlelor.features.settings.R.drawable.ic_arrow_down_settings),
                    contentDescription = "Dropdown Icon",
                    modifier = Modifier.size(16.dp),
                    tint = localColorsPalette.current.blackDefault,
                )
            }
        }
    }

    // Same sizing and positioning rules as the country menu: closed until measured, as wide as the
    // anchor, moved up over it by one item height and cropped by 8 dp top and bottom.
    DropdownMenu(
        expanded = expanded && dropdownWidth.value != null,
        onDismissRequest = { onExpandedChange(false) },
        modifier = Modifier
            .crop(vertical = 8.dp)
            .width(with(density) { dropdownWidth.value?.width?.toDp() ?: 0.dp })
            .wrapContentHeight()
            .background(Color.White),
        offset = DpOffset(0.dp, -itemHeight),
        border = BorderStroke(1.dp, localColorsPalette.current.gray50),
    ) {
        // A divider follows every row, the last one included.
        sortedLanguages.forEachIndexed { index, languageModel ->

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(itemHeight)
                    .background(
                        color = if (languageModel.languageId == selectedLanguage?.languageId) {
                            // The highlight compares languageId, while the sort compares id.
                            localColorsPalette.current.black200
                        } else {
                            Color.White
                        },
                    )
                    .clickable {
                        // The menu closes first, then the chosen language goes to the caller.
                        onExpandedChange(false)
                        onChangeLanguage(languageModel)
                    }
                    .padding(horizontal = 14.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The list size is passed down so each row shows an arrow only when more than one
                // language exists.
                LanguageDropdownItem(languageModel, languageList.size)
            }

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = localColorsPalette.current.productDetailCampaignBorder,
            )
        }
    }
}

/**
 * The default count of 0 hides the arrow, so callers that leave out the count get rows without it.
 */
@Composable
fun LanguageDropdownItem(languageModel: LanguageMobileModel, languageCount: Int  = 0) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // World Icon
        Icon(
            painter = painterResource(id = com.zenlelor.features.settings.R.drawable.ic_world_settings),
            contentDescription = "Language Icon",
            modifier = Modifier.size(11.dp),
            tint = localColorsPalette.current.blackDefault,
        )

        // Add some space between icon and text
        Spacer(modifier = Modifier.width(4.dp))

        // Language Name
        Text(
            text = languageModel.languageName,
            fontSize = 12.sp,
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )

        // Same rule as the anchor: the arrow appears only when there is more than one language.
        if (languageCount > 1) {
            // Dropdown Icon
            Icon(
                painter = painterResource(id = com.zenlelor.features.settings.R.drawable.ic_arrow_down_settings),
                contentDescription = "Dropdown Icon",
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
                tint = localColorsPalette.current.blackDefault,
            )
        }
    }
}

/**
 * Measures the child with the incoming constraints, reports a size smaller by twice each inset,
 * and places the child moved up and left by one inset, so equal bands are cut from opposite edges;
 * at density 2, vertical 8 dp is 16 px, so a 200 px tall child is reported as 168 px and placed at
 * y of -16.
 */
fun Modifier.crop(horizontal: Dp = 0.dp, vertical: Dp = 0.dp) =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        // Each inset is turned into whole pixels separately, so the reported size and the
        // placement offset both use truncated pixel values.
        layout(
            placeable.width - (horizontal * 2).toPx().toInt(),
            placeable.height - (vertical * 2).toPx().toInt(),
        ) {
            // placeRelative mirrors the horizontal offset in right-to-left layouts, so the trim
            // stays on the same visual sides.
            placeable.placeRelative(
                -horizontal.toPx().toInt(),
                -vertical.toPx().toInt(),
            )
        }
    }

/**
 * Preview of the stateless layout with a default CountryLanguageState; with no country list the
 * country LaunchedEffect sends nothing, and the events go to an empty lambda.
 */
@Composable
@Preview
fun PreviewCountryLanguageSelectScreen() {
    val context = LocalContext.current

    CountryLanguageSelectScreen(
        context.applicationContext as Application,
        CountryLanguageState(),
        {},
    )
}
