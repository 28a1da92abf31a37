/*
 * Renders the My Styles screen: the customer's saved body photo with a delete action, or an empty
 * view with a refresh. The screen gets its Hilt view model, collects its state flow and passes the
 * state and a callback to the stateless MyStylesContent. Every user action goes back to the view
 * model as a MyStylesViewEvent. Navigation goes the other way: events on the view model's uiEvent
 * stream are mapped to the navigate and navigateBack lambdas. One analytics screen event is sent
 * on entry, and a loading dialog covers the content while the state reports loading.
 */
package com.zenlelor.profile.mystyles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.mystyles.components.DeletePhotoBottomSheet
import com.zenlelor.profile.mystyles.components.MyStylesEmptyView
import timber.log.Timber

@Composable
internal fun MyStylesScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
) {
    // hiltViewModel scopes the view model to the current navigation destination, so the same
    // instance survives recomposition.
    val viewModel: MyStylesViewModel = hiltViewModel()

    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the analytics event is sent once when the screen enters composition, not
    // on each recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen

        // save classname for firebase analytic
        val className =
            Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }
        // The class name comes from the first stack frame whose file name ends in ".kt", with that
        // suffix removed; a frame from MyStylesScreen.kt, for example, gives "MyStylesScreen".
        val classNameString = className?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $classNameString")

        viewModel.sendScreenEvent(
            screenName = "My Styles Screen",
            screenClass = classNameString
        )
    }

    // Keyed on the uiEvent object, so collection restarts only if the view model exposes a
    // different stream. Events other than navigation and back are ignored by this collector.
    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is MyStylesViewEvent.OnNavigate -> navigate(event.navSources)
                is MyStylesViewEvent.OnBackClicked -> navigateBack()
                else -> { /*nothing to do*/
                }
            }
        }
    }

    Box(modifier = Modifier.baseScreen()) {
        MyStylesContent(
            state = uiState,
            onTriggerEvent = { viewModel.onTriggerEvent(it) },
        )
        // The dialog is placed after the content inside the Box, so it draws on top of it.
        if (uiState.isLoading) {
            DefactoLoadingDialog()
        }
    }
}

@Composable
private fun MyStylesContent(
    state: MyStylesViewState,
    onTriggerEvent: (MyStylesViewEvent) -> Unit,
) {

    // The sheet is driven only by state. Tapping delete or dismissing just sends an event, and the
    // sheet goes away only once showDeleteBottomSheet turns false.
    if (state.showDeleteBottomSheet) {
        DeletePhotoBottomSheet(
            onDeleteClick = {
                onTriggerEvent(MyStylesViewEvent.OnDeletePhotoClicked)
            },
            onDismiss = {
                onTriggerEvent(MyStylesViewEvent.OnDismissDeleteBottomSheet)
            }
        )
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The header's delete action exists only when a body image is present. Passing null leaves
        // the header with no trailing content.
        val trailingContent: (@Composable () -> Unit)? = if (state.hasCustomerBodyImage) {
            {
                Text(
                    modifier = Modifier
                        .clickable {
                            onTriggerEvent(MyStylesViewEvent.OnShowDeleteBottomSheet)
                        },
                    text = localRemote(key = "my.styles.delete.image"),
                    style = DefactoTypography.current.w400.copy(fontSize = 10.sp),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        } else null

        NavHeaderBar(
            onBackClick = {
                onTriggerEvent(MyStylesViewEvent.OnBackClicked)
            },
            title = localRemote(key = "vto.my.styles"),
            trailingContent = trailingContent,
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
        ) {
            // hasCustomerBodyImage chooses between the photo view and the empty view. If the flag
            // is true but bodyImageUrl is null, the texts still show but no image is drawn.
            if (state.hasCustomerBodyImage) {
                Text(
                    text = localRemote(key = "my.styles.used.image"),
                    style = DefactoTypography.current.w300.copy(fontSize = 12.sp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = localRemote(key = "my.styles.used.image.description"),
                    style = DefactoTypography.current.w300.copy(fontSize = 10.sp)
                )
                Spacer(modifier = Modifier.height(32.dp))
                state.bodyImageUrl?.let {
                    DefactoAsyncImage(
                        modifier = Modifier.width(160.dp),
                        model = it
                    )
                }
            } else {
                // The loading flag is passed through so the empty view can reflect a refresh that
                // is in progress.
                MyStylesEmptyView(
                    isRefreshing = state.isLoading,
                    onRefreshClick = { onTriggerEvent(MyStylesViewEvent.OnRefresh) },
                )
            }
        }
    }
}
