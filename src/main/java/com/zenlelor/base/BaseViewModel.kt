/*
 * Keeps a screen's state in a state flow, sends one-off events through a shared flow, and runs
 * work in coroutines with shared error handling. Subclasses supply the initial state and handle
 * incoming events in onTriggerEvent. Failures are recorded and logged, and network failures become
 * an error-screen destination for the caller.
 */
package com.zenlelor.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.enums.NetworkErrorTypeEnum
import com.zenlelor.navigation.NavSources
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class BaseViewModel<State : IViewState, Event : IViewEvent> : ViewModel() {
    /**
     * This is evaluated while the base class is being constructed, because the initializer of
     * _uiState reads it, so createInitialState must not rely on subclass properties set in the
     * subclass constructor.
     */
    private val initialState: State by lazy { createInitialState() }

    abstract fun createInitialState(): State

    abstract fun onTriggerEvent(event: Event)

    private val _uiState: MutableStateFlow<State> = MutableStateFlow(initialState)
    val uiState = _uiState.asStateFlow()

    val currentState: State
        get() = _uiState.value

    @JvmName("currentStateOf")
    fun getCurrentState(): State = currentState

    /**
     * The reducer is applied atomically through update, which can run it again if another thread
     * changed the value meanwhile, so reduce should have no side effects.
     */
    fun setState(reduce: State.() -> State) {
        _uiState.update { it.reduce() }
    }

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped.
     */
    private val _uiEvent: MutableSharedFlow<Event> = MutableSharedFlow()
    val uiEvent = _uiEvent.asSharedFlow()

    fun setEvent(event: Event) {
        // The event is emitted from a new coroutine on IO, so the caller never suspends, and
        // events sent close together may arrive out of order.
        viewModelScope.launch(IO) {
            _uiEvent.emit(event)
        }

    }

    /**
     * Runs block on IO in viewModelScope, so the work is cancelled along with the view model. All
     * callbacks run on that IO thread, and onCompleted runs after either success or error
     * handling.
     */
    protected fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: (Exception) -> Unit = {},
        onErrorScreen: (NavSources) -> Unit = {},
        onCompleted: () -> Unit = {}
    ) = viewModelScope.launch(IO) {
        try {
            block()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Exception) {
            Firebase.crashlytics.recordException(error)
            TimberTagsEnum.Error.sendLog(
                "launch",
                "message = : ${error.message}\nlocalizedMessage = : ${error.localizedMessage}",
                saveNonFatal = true
            )

            // A SocketTimeoutException maps to the NETWORK_BUSY screen, and the other listed host
            // and socket errors map to NETWORK_404, both passed as enum ordinals. Any other error
            // gives null and goes to onError, so an IllegalStateException reaches onError and
            // onErrorScreen is skipped.
            val errorScreen = when (error) {
                is SocketTimeoutException -> NavSources.NavNetworkErrorScreen(NetworkErrorTypeEnum.NETWORK_BUSY.ordinal)
                is UnknownHostException,
                is ConnectException,
                is NoRouteToHostException,
                is SSLPeerUnverifiedException,
                is SocketException,
                -> NavSources.NavNetworkErrorScreen(NetworkErrorTypeEnum.NETWORK_404.ordinal)
                else -> null
            }
            if (errorScreen == null)
                onError(error)
            else
                onErrorScreen(errorScreen)
        } finally {
            onCompleted()
        }
    }
    /**
     * Handles errors the same way as launch, but runs in the caller's coroutine and dispatcher,
     * suspending it until call and onCompleted finish.
     */
    protected suspend fun launchSuspended(
        call: suspend () -> Unit,
        onError: (Exception) -> Unit = {},
        onErrorScreen: (NavSources) -> Unit = {},
        onCompleted: () -> Unit = {}
    ){
        try {
            call()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Exception) {
            Firebase.crashlytics.recordException(error)
            TimberTagsEnum.Error.sendLog(
                "launch",
                "message = : ${error.message}\nlocalizedMessage = : ${error.localizedMessage}",
                saveNonFatal = true
            )

            val errorScreen = when (error) {
                is SocketTimeoutException -> NavSources.NavNetworkErrorScreen(NetworkErrorTypeEnum.NETWORK_BUSY.ordinal)
                is UnknownHostException,
                is ConnectException,
                is NoRouteToHostException,
                is SSLPeerUnverifiedException,
                is SocketException,
                -> NavSources.NavNetworkErrorScreen(NetworkErrorTypeEnum.NETWORK_404.ordinal)
                else -> null
            }
            if (errorScreen == null)
                onError(error)
            else
                onErrorScreen(errorScreen)
        } finally {
            onCompleted()
        }
    }
}
