/*
 * Fetches the gift club login QR from the profile repository, decodes its Base64 text into bytes
 * and publishes them in view state with loading flags. The first load starts at construction, and
 * later loads come from refresh events. The screen brightness is raised while the code is shown
 * and the earlier value is kept so it can be restored.
 */
package com.zenlelor.profile.giftClub.viewmodel.qr

import android.view.Window
import android.view.WindowManager
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.localRemote
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.profile.repository.IProfileRepository
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubQrViewState
import com.zenlelor.util.managers.SnackBarManager
import java.util.Base64
import javax.inject.Inject

class GiftClubQrViewModel @Inject constructor(
    private val repository: IProfileRepository,
    private val firebaseService: FirebaseService
) : BaseViewModel<GiftClubQrViewState, GiftClubQrViewEvent>() {
    /**
     * Brightness before the first override; it stays null until setMaxBrightness runs with a
     * non-null window.
     */
    private var originalBrightness: Float? = null

    override fun createInitialState(): GiftClubQrViewState = GiftClubQrViewState()

    init {
        giftClubQr(true)
    }

    override fun onTriggerEvent(event: GiftClubQrViewEvent) {
        when (event) {
            is GiftClubQrViewEvent.RerfreshQr -> {
                giftClubQr()
            }

            else -> {
                setEvent(event)
            }
        }
    }

    override fun onCleared() {

        super.onCleared()
    }

    private fun giftClubQr(isInit: Boolean = false) {
        // A first load sets isLoading=true and loadingRefresh=false, while a refresh sets
        // isLoading=false and loadingRefresh=true, so the screen can tell a first load from a
        // reload.
        setState { copy(isLoading = isInit, loadingRefresh = !isInit) }
        launch(block = {
            val result = repository.getGiftClubLoginQr()

            if (result.isSuccess) {
                // The QR image arrives as a Base64 string
                result.data?.let {
                    // The java.util.Base64 basic decoder throws IllegalArgumentException on
                    // characters outside the Base64 alphabet.
                    val byteArray = Base64.getDecoder().decode(it)
                    setState { copy(isLoading = false, loadingRefresh = false, qr = byteArray) }
                }
            } else {
                setState { copy(isLoading = false, loadingRefresh = false) }
                // The message falls back from the exception, to the friendly message, to the
                // localized global.err text.
                SnackBarManager.showSnackBar(
                    SnackBarData(
                        message = result.exception ?: result.friendlyMessage
                        ?: localRemote("global.err"),
                        false
                    )
                )
            }
        }) {
            setState { copy(isLoading = false, loadingRefresh = false) }
        }
    }

    fun setMaxBrightness(window: Window?) {
        window?.let {
            // The value is captured only once, so a second call does not record full brightness as
            // the original.
            if (originalBrightness == null) {
                originalBrightness = window.attributes.screenBrightness
            }
            val layoutParams = window.attributes
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            window.attributes = layoutParams
        }
    }

    fun restoreBrightness(window: Window?) {
        window?.let {
            // With no captured value, nothing changes. The value is never cleared, so it remains
            // the restore target for later calls.
            originalBrightness?.let { brightness ->
                val layoutParams = window.attributes
                layoutParams.screenBrightness = brightness
                window.attributes = layoutParams
            }
        }
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
