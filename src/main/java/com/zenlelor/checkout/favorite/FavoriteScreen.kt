/*
 * Connects the favorites screen to its Hilt view model and draws it through a stateless overload
 * that receives the collected UI state and the onTriggerEvent dispatcher. One-shot UI events from
 * the view model are routed to the navigation callbacks through FavoriteEventCollector. On first
 * composition the screen sends an analytics event, starts the initial load and registers a
 * lifecycle observer that resets the search (ObserverSearchReset) on every ON_STOP until the
 * composable leaves.
 */
package com.zenlelor.checkout.favorite

import androidx.compose.material3.TextButton
import androidx.compose.material3.AlertDialog
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.chatbot.component.ChatBotButton
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.dialog.CustomTimedDismissDialog
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ReferrerModel
import com.zenlelor.quickAddToBasket.QuickAddToBasketScreen
import com.zenlelor.quickAddToBasket.success.CartConfirmationBar
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.safeClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.platform.SoftwareKeyboardController

// The screen's composable entry point. It sets up back handling, the view model,
// the launched effects and the lifecycle observer, then shows the stateless overload.
@Composable
fun FavoriteScreen(
    entry: NavBackStackEntry? = null,
    navigate: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    goPreviousTab: () -> Unit,
    continueShopping: () -> Unit,
    refresh: Boolean = false,
) {
    // Back presses always go to the previous tab instead of popping the navigation stack.
    BackHandler(enabled = true) { goPreviousTab() }

    val favoriteViewModel = hiltViewModel<FavoriteViewModel>()
    val viewState by favoriteViewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    // This effect restarts whenever entry changes, and every value written under "notRefresh" in
    // that entry's saved state is passed to refreshFavorites.
    DisposableEffect(entry) {
        val liveData = entry?.savedStateHandle?.getLiveData<Boolean>("notRefresh")
        val observer = Observer<Boolean> { favoriteViewModel.refreshFavorites(it) }
        liveData?.observeForever(observer)
        onDispose { liveData?.removeObserver(observer) }
    }

    LaunchedEffect(key1 = Unit) {
        FirebaseConstant.screen
        // Name of the first Kotlin source file on the current call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName
            ?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        favoriteViewModel.sendScreenEvent("Favorite Screen", className)
    }

    // collect suspends for as long as the screen stays composed, so it needs its own effect to
    // keep it from blocking the other startup work.
    LaunchedEffect(key1 = Unit) {
        favoriteViewModel.uiEvent.collect(
            FavoriteEventCollector(
                navigate,
                changeTab,
                navigateBack,
                goPreviousTab,
                continueShopping
            )
        )
    }

    LaunchedEffect(key1 = Unit) {
        // viewState is read only once, at launch, so the initial load runs when the caller asks
        // for a refresh or the state is not already marked as refreshing.
        if (refresh || viewState.refresh.not()) favoriteViewModel.onTriggerEvent(FavoriteViewEvent.LoadFavorites(true))
    }

    val currentLifecycleOwner = rememberUpdatedState(newValue = LocalLifecycleOwner.current)

    DisposableEffect(Unit) {
        // The effect is keyed on Unit, so the owner is read once and later owner changes are not
        // picked up.
        val lifecycle = currentLifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    // The observer callback cannot suspend, so the search reset runs in the
                    // composition's scope and is cancelled when the composable leaves.
                    coroutineScope.launch(block = ObserverSearchReset(favoriteViewModel))
                }

                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    // The refresh parameter only forces the initial load above; the header stays shown.
    FavoriteScreen(viewState, favoriteViewModel::onTriggerEvent, navigate)
}

// ---- from FavoriteScreen.2.kt ----
/*
 * Draws the favorites screen from a FavoriteViewState and never changes business state itself:
 * every user action becomes a FavoriteViewEvent sent through onTriggerEvent. The dialog state
 * chooses between a timed cart-confirmation dialog and a quick-add bottom sheet, and either one
 * appears over the main layout. The main layout shows an optional header, a search bar and a
 * loading indicator, then either a two-column grid of favorites or an empty-state prompt. A
 * chatbot button sits over the bottom-end corner. The grid's cells are FavoriteGridItem, through
 * favoriteScreenItems; hideNavHeader hides the header and turns the cells' tab-screen variant off.
 */

/**
 * navIn is passed only to the quick-add sheet; all other navigation here goes out as NavigateNext,
 * ChangeTab or GoPreviousTab events.
 */
@Composable
fun FavoriteScreen(
    viewState: FavoriteViewState,
    onTriggerEvent: (FavoriteViewEvent) -> Unit,
    navIn: (NavSources) -> Unit,
    hideNavHeader: Boolean = false,
) {
    // Read once per composition and shared by the background tap, the search bar and the
    // empty-state button, so that each of them can dismiss the keyboard.
    val softKeyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Scope tied to this composition; it runs the sheet-hide animation and the grid cells' work.
    val coroutine = rememberCoroutineScope()
    // Holds the grid's scroll position across recompositions.
    val listState = rememberLazyGridState()
    // Indexes of the cells whose view event has been logged, so each is logged once.
    val loggedItems = remember { mutableStateListOf<Int>() }

    // Either request a refresh or bring the grid back to its first item
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition and sees viewState
        // as it was then; in this branch refresh is true, so the event always carries false.
        if (viewState.refresh) {
            onTriggerEvent(FavoriteViewEvent.RefreshFavorites(!viewState.refresh))
        } else {
            // Runs only when no refresh was requested, so returning to the screen starts at the
            // top of the grid.
            listState.scrollToItem(0)
        }
    }

    // The dialog and the sheet are emitted before the Box but draw as overlays; any other dialog
    // state draws nothing here.
    when(viewState.dialogState){
        is FavouriteDialogState.ShowSuccessQuickAddToBasket -> {
            // Closes itself after the timer, and the close sends CloseDialog; the go-to-cart
            // action sends its events in order: the analytics click with the page name, the switch
            // to the cart tab, and then CloseDialog.
            CustomTimedDismissDialog(
                onDismiss = {
                    onTriggerEvent(FavoriteViewEvent.CloseDialog)
                },
                timeoutMillis = 3000,
                content = {
                    CartConfirmationBar(
                        onGoToCart = { pageName->
                            onTriggerEvent(FavoriteViewEvent.SendGoToCartClick("sepete_git_pop_up",pageName))
                            onTriggerEvent(FavoriteViewEvent.ChangeTab(NavSources.NavShoppingCartScreen))
                            onTriggerEvent(FavoriteViewEvent.CloseDialog)
                        },
                        message = viewState.dialogState.successMessage,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )

                }
            )
        }
        is FavouriteDialogState.QuickAddToBasket -> {
            // Keyed by product id so the sheet state is recreated for each product
            key(viewState.dialogState.id) {
                // skipPartiallyExpanded makes the sheet open fully, with no half-height stop.
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // A swipe down or a tap outside the sheet clears the dialog state through
                // CloseDialog.
                ModalBottomSheet(
                    onDismissRequest = {
                        onTriggerEvent(FavoriteViewEvent.CloseDialog)
                    },
                    sheetState = sheetState,
                    shape = RectangleShape,
                    dragHandle = {
                        Column(
                            modifier = Modifier
                                .background(Color.White)
                                .fillMaxWidth(),
                            horizontalAlignment = Alignment.End
                        ) {
                            // The close button first runs the hide animation; invokeOnCompletion
                            // sends CloseDialog when that job ends, even if it was cancelled, so
                            // the state is cleared only after the sheet has slid away.
                            IconButton(
                                onClick = {
                                    coroutine
                                        .launch { sheetState.hide() }
                                        .invokeOnCompletion {
                                            onTriggerEvent(FavoriteViewEvent.CloseDialog)
                                        }
                                },
                                content = {
                                    Icon(
                                        imageVector = Icons.Default.Close,
                                        contentDescription = "Close"
                                    )
                                })
                        }
                    }
                ) {
                    // After an add, the sheet is closed first and then OpenBasketSuccessDialog
                    // switches the dialog state to the timed confirmation; onFavoriteChanged
                    // ignores both of its arguments and only requests LoadFavorites(true).
                    QuickAddToBasketScreen(
                        productId = viewState.dialogState.id,
                        argument = viewState.dialogState.argument,
                        onDetailClick = {
                            onTriggerEvent(
                                FavoriteViewEvent.NavigateNext(
                                    NavSources.NavDetailScreen(
                                        it,
                                        "Favorite Screen"
                                    )
                                )
                            )
                        },
                        onAddedToBasket = {
                            onTriggerEvent(FavoriteViewEvent.CloseDialog)
                            onTriggerEvent(FavoriteViewEvent.OpenBasketSuccessDialog(it))
                        },
                        navToNext = navIn,
                        onFavoriteChanged = { variantIndex, isQuickAdd ->
                            onTriggerEvent(FavoriteViewEvent.LoadFavorites(true))
                        },
                        onDismiss = {
                            onTriggerEvent(FavoriteViewEvent.CloseDialog)
                        },
                        sceneName = viewState.sceneName,
                        offset = viewState.offset,
                        referrerModel = ReferrerModel(
                            "Favorite Screen",
                            "Favorite Screen"
                        )
                    )
                }
            }
        }
        is FavouriteDialogState.RemoveFavorite -> {
            // Confirming removes the favourite and closes the dialog; dismissing only closes it.
            val item = viewState.dialogState.item
            AlertDialog(
                onDismissRequest = { onTriggerEvent(FavoriteViewEvent.CloseDialog) },
                text = { Text(text = localRemote("favorite.remove.confirm")) },
                confirmButton = {
                    TextButton(onClick = {
                        onTriggerEvent(
                            FavoriteViewEvent.RemoveFavoriteClicked(item.favoriteId ?: "", item.productVariantId ?: "")
                        )
                        onTriggerEvent(FavoriteViewEvent.CloseDialog)
                    }) { Text(text = localRemote("delete")) }
                },
                dismissButton = {
                    TextButton(onClick = { onTriggerEvent(FavoriteViewEvent.CloseDialog) }) {
                        Text(text = localRemote("cancel"))
                    }
                }
            )
        }
        else -> {}
    }

    // The root box takes taps that no child handles and, with no ripple, clears focus and hides
    // the keyboard.
    Box(
        modifier = Modifier
            .baseScreen()
            .clickable(
                indication = null,
                interactionSource = remember {
                    // Remembered so that recomposition does not create a new interaction source
                    // each time.
                    MutableInteractionSource()
                }
            ) {
                focusManager.clearFocus()
                softKeyboardController?.hide()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header is drawn only in full mode; its back action sends GoPreviousTab.
            if (hideNavHeader.not()) {
                NavHeaderBar(
                    titleStyle = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 14.sp,
                        lineHeight = 14.sp
                    ),
                    title = localRemote(key = "favorites"),
                    onBackClick = {
                        onTriggerEvent(FavoriteViewEvent.GoPreviousTab)
                    },
                )
            }
            // Gets the current query and the same event callback, plus the focus and keyboard
            // handles so it can dismiss input itself.
            FavoriteSearchBarSection(
                searchQuery = viewState.searchQuery,
                onTriggerEvent = onTriggerEvent,
                focusManager = focusManager,
                controller = softKeyboardController
            )
            // Drawn whatever the list holds, so the indicator and the grid or empty state can show
            // together.
            DefactoLoading(isLoading = viewState.isScreenLoading)
            Spacer(modifier = Modifier.height(12.dp))
            // An empty list shows the empty-state prompt in place of the grid.
            if (viewState.favoritesList.isNotEmpty()) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    state = listState,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // One FavoriteGridItem per favourite; an odd count gets a filler cell.
                    favoriteScreenItems(viewState, onTriggerEvent, loggedItems, !hideNavHeader, coroutine, this)
                }
            } else {
                // Empty state: a heart icon, a localized message and a button that leads to
                // shopping.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Spacer(modifier = Modifier.height(32.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_heart_outlined_common),
                        contentDescription = "Like",
                        modifier = Modifier.size(40.dp),
                        tint = LocalColorsPalette.current.blackDefault
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = localRemote(key = "emptyfavoritesmessage"),
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.blackDefault,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // safeClickable is applied before background, so the whole black box is the
                    // tap area; it hides the keyboard, clears focus and navigates home with no
                    // deeplink.
                    Box(
                        modifier = Modifier
                            .safeClickable {
                                softKeyboardController?.hide()
                                focusManager.clearFocus()
                                onTriggerEvent(
                                    FavoriteViewEvent.ChangeTab(
                                        NavSources.NavHomeLandingScreen
                                    )
                                )
                            }
                            .background(LocalColorsPalette.current.blackDefault),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = localRemote(key = "start.shopping"),
                            modifier = Modifier.padding(horizontal = 36.dp, vertical = 10.dp),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.white,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }
        }
        // Drawn after the Column, so it floats over the grid at the bottom-end corner; it opens
        // the chatbot with the name and token from the view state.
        ChatBotButton(
            model = viewState.cultureModel,
            modifier = Modifier.align(
                Alignment.BottomEnd
            ),
            onButtonClick={
                onTriggerEvent(
                    FavoriteViewEvent.NavigateNext(
                        NavSources.NavChatBotScreen(viewState.name,viewState.token)
                    )
                )
            }
        )
    }
}

// ---- from FavoriteScreen.3.kt ----
/*
 * Renders the favorites search bar as a stateless piece. The query comes in from the caller, and
 * every user action goes out as a FavoriteViewEvent through onTriggerEvent, so the caller must
 * pass each new query back for the field to show it. Inside a 54dp row, a gray strip that fills
 * the width holds a tappable leading icon and a single-line text field. The field's decoration
 * adds either a placeholder or a clear icon. The focus manager and the optional keyboard
 * controller are used only when the keyboard's search action fires.
 */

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
