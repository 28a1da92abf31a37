/*
 * Loads the member's gift club campaigns once, from the init block, and publishes them in state as
 * UI models. The loader sets isLoading, fetches through the repository inside launch, maps each
 * item with toUiModel, then stores the list and clears the flag.
 */
package com.zenlelor.profile.giftClub.viewmodel.giftClubMemberCampaigns

import com.zenlelor.base.BaseViewModel
import com.zenlelor.network.profile.repository.IProfileRepository
import com.zenlelor.profile.giftClub.model.toUiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GiftClubMemberCampaignsViewModel @Inject constructor(
    private val profileRepository: IProfileRepository
) : BaseViewModel<GiftClubMemberCampaignsState, GiftClubMemberCampaignsEvent>() {

    init {
        getGiftClubQueryMemberCampaigns()
    }

    override fun createInitialState(): GiftClubMemberCampaignsState = GiftClubMemberCampaignsState()

    override fun onTriggerEvent(event: GiftClubMemberCampaignsEvent) {
        // Only NavigateBack is re-emitted; the query event falls into the empty branch.
        when (event) {

            is GiftClubMemberCampaignsEvent.NavigateBack -> {
                setEvent(GiftClubMemberCampaignsEvent.NavigateBack)
            }

            else -> {}
        }
    }

    private fun getGiftClubQueryMemberCampaigns() {
        // Set before launch so the flag is already on while the request runs.
        setState { copy(isLoading = true) }
        launch(
            {
                val response = profileRepository.getGiftClubQueryMemberCampaigns()
                // When data is null, the list is left as it was; onCompleted below clears isLoading.
                response.data?.let { giftClubQueryMemberCampaignsList ->
                    val result = giftClubQueryMemberCampaignsList.map { it.toUiModel() }
                    setState {
                        copy(
                            isLoading = false,
                            memberCampaignList = result
                        )
                    }
                }
            },
            onError = {
                println("Error: $it")
            },
            // Every ending, with data, without it or with an error, clears the flag.
            onCompleted = { setState { copy(isLoading = false) } }
        )
    }

}
