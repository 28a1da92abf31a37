/*
 * Shows a customer's reward points: an active score, a waiting reward, and completed and waiting
 * credit lists, each list in its own collapsible section. onCreateViewFinished inflates the
 * binding, sets up the toolbar and arrow icons, builds a token and, if one exists, starts four
 * repository requests. Each request's callback writes its result straight into the bound views, so
 * binding must already be set when any callback runs. Two flags, isCollapseCompleted and
 * isCollapseWaiting, are shared by the click handlers, initUI, clearViewMargin and
 * changeViewBackground, and the layout styling depends on their combined state.
 */
package com.zenlelor.android.scenes.moneyscoreinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.zenlelor.android.R
import com.zenlelor.android.data.model.WinWinCreditModel
import com.zenlelor.android.data.repository.MoneyScoreRepository
import com.zenlelor.android.databinding.FragmentMoneyScoreInfoBinding
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.scenes.base.BaseFragment
import com.zenlelor.android.scenes.linkshare.LinkShareDialogFragment
import com.zenlelor.android.utils.TokenGenerator
import com.zenlelor.android.utils.Utils
import com.zenlelor.android.utils.extention.hide
import com.zenlelor.android.utils.extention.show
import org.greenrobot.eventbus.Subscribe

class MoneyScoreInfoFragment : BaseFragment() {

    private lateinit var binding: FragmentMoneyScoreInfoBinding
    private lateinit var moneyRecyclerAdapter: MoneyScoreRecyclerAdapter
    /**
     * Stays null when context is null, and then none of the four point and credit requests are
     * started.
     */
    private var token: String? = null
    private val repository by lazy { MoneyScoreRepository() }

    /**
     * Starts empty and is replaced as a whole by a successful getWinWinCredits callback;
     * initRecyclerViews reads this field, so it must be assigned first.
     */
    private var winWinCreditCompletedModelList: List<WinWinCreditModel> = mutableListOf()
    private var winWinCreditWaitingModelList: List<WinWinCreditModel> = mutableListOf()


    override fun onCreateViewFinished(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        // Inflated before anything else that touches binding, since initUI and every request
        // callback read it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_money_score_info, container, false)
        initToolbar()
        token = context?.let { TokenGenerator.tokenCreate(it) }
        initUI()
        // Both credit sections are fetched by separate calls, one per isCompleted value, and their
        // callbacks may finish in either order.
        token?.let {
            getMoneyScore(it)
            getCustomerWaitingRewardPoints(it)
            getWinWinCredits(it, true)
            getWinWinCredits(it, false)
        }
        getStaticContentMap()
        return binding.root
    }

    /**
     * True means the section is shown with the up arrow, despite the name; both sections start
     * expanded.
     */
    var isCollapseCompleted = true
    var isCollapseWaiting = true
    /**
     * Holds "0" until the waiting reward request returns a non-null result.
     */
    private var waitingReward = "0"

    override fun getViewId(): Int = 0


    override fun initListeners() {
        binding.rlOkMoneyScoreTitle.setOnClickListener {
            isCollapseCompleted = !isCollapseCompleted
            binding.flCompletedContainer.isVisible = isCollapseCompleted
            binding.ivUpperLowerArrow.setImageResource(
                if (isCollapseCompleted) R.drawable.upper_arrow
                else R.drawable.lower_arrow
            )
            // Both handlers adjust llWaitingMoneyPoint, and they do so after the flag flips,
            // because the margin and backgrounds depend on the new state of both flags.
            clearViewMargin(binding.llWaitingMoneyPoint)
            changeViewBackground()
        }

        binding.rlWaitingMoneyScoreTitle.setOnClickListener {
            isCollapseWaiting = !isCollapseWaiting
            binding.flWaitingContainer.isVisible = isCollapseWaiting
            binding.ivUpperLowerArrowWaiting.setImageResource(
                if (isCollapseWaiting) R.drawable.upper_arrow
                else R.drawable.lower_arrow
            )
            clearViewMargin(binding.llWaitingMoneyPoint)
            changeViewBackground()
        }

        binding.tvShareWinInfo.setOnClickListener {
            // Passes the share.win.info entry from the language map as the dialog's content.
            LinkShareDialogFragment.start(
                fragmentManager,
                "",
                "",
                true,
                getStaticContentMap()
            )
        }

        parent.toolbarForFragment.rlInfoBar.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            activity?.onBackPressed()
        }
    }


    @Subscribe
    override fun onEvent(item: Any?) {

    }

    private fun initUI() {
        // Sets the arrow icons to match the starting flags, so both show the up arrow.
        binding.ivUpperLowerArrow.setImageResource(
            if (isCollapseCompleted) R.drawable.upper_arrow
            else R.drawable.lower_arrow
        )
        binding.ivUpperLowerArrowWaiting.setImageResource(
            if (!isCollapseWaiting) R.drawable.lower_arrow
            else R.drawable.upper_arrow
        )
    }

    private fun updateUI(status: StatusUI) {
        // SET_WAITING_REWARD is the only status, so this always copies waitingReward into the
        // passive bonus label.
        when (status) {
            StatusUI.SET_WAITING_REWARD -> {
                binding.tvMoneyScorePassiveBonusPrice.text = waitingReward
            }
        }
    }

    private fun initToolbar() {
        var toolbar: RelativeLayout = parent.toolbarForFragment.rlInfoBar
        toolbar.show()
        toolbar.setBackgroundColor(toolbar.resources.getColor(R.color.black))

        var title = parent.toolbarForFragment.atvPageTitle
        title.text = getString(R.string.money_score_info)
        title.setTextColor(title.resources.getColor(R.color.white))
    }

    private fun initRecyclerViews(isCompleted: Boolean) {
        // Each call builds a new adapter and overwrites the field, so after both credit requests
        // succeed it holds the adapter of whichever section loaded last.
        moneyRecyclerAdapter = MoneyScoreRecyclerAdapter(
            if (isCompleted) winWinCreditCompletedModelList else winWinCreditWaitingModelList,
            isCompleted
        )
        if (isCompleted)
            binding.rvOkMoneyPoint.adapter = moneyRecyclerAdapter
        else
            binding.rvWaitingMoneyPoint.adapter = moneyRecyclerAdapter
    }

    private fun updateSection(isCompleted: Boolean, hasItems: Boolean) {
        // Shows either the section's list container or its empty message, never both.
        val container = if (isCompleted) binding.clOkMoneyPoint else binding.clWaitingMoneyPoint
        val emptyText = if (isCompleted) binding.tvNoCompletedMoney else binding.tvNoWaitingMoney
        if (hasItems) {
            container.show()
            emptyText.hide()
        } else {
            emptyText.show()
            container.hide()
        }
    }

    // Tighter top margin when both sections are collapsed
    fun clearViewMargin(view: View) {
        // Only the both-collapsed case gives 2; for example, collapsing the completed section
        // while the waiting one is still open leaves the margin at 40.
        Utils.setMargins(
            view,
            0,
            if (!isCollapseCompleted && !isCollapseWaiting) 2 else 40,
            0,
            0
        )
    }

    fun changeViewBackground() {
        // When both sections are collapsed the completed card gets a top-rounded background and
        // the waiting card a bottom-rounded one; in every other state both use the same white
        // rounded background.
        binding.llCompletedContainer.background = when {
            !isCollapseWaiting && !isCollapseCompleted -> resources.getDrawable(R.drawable.custom_top_round_background)
            else -> resources.getDrawable(R.drawable.custom_white_round_background_no_stroke)
        }

        binding.llWaitingMoneyPoint.background = when {
            !isCollapseWaiting && !isCollapseCompleted -> resources.getDrawable(R.drawable.custom_bottom_round_background)
            else -> resources.getDrawable(R.drawable.custom_white_round_background_no_stroke)
        }
    }

    /**
     * Looks up the share.win.info key in the language map held by clientPreferencesFile.
     */
    private fun getStaticContentMap() = clientPreferencesFile.languageMap["share.win.info"]

    private fun getMoneyScore(mToken: String) {
        // The loading indicator covers only this request; the other three run without it, and it
        // is hidden on both success and failure.
        showLoadingIndicator()
        repository.getCustomerRewardPoints(mToken,
            object : ResponseListener<String> {
                override fun onSuccess(response: String?) {
                    hideLoadingIndicator()
                    binding.tvMoneyScoreActiveBonusPrice.text = response
                }

                override fun onFailure() {
                    hideLoadingIndicator()
                }

            })
    }

    private fun getCustomerWaitingRewardPoints(mToken: String) {
        repository.getCustomerWaitingRewardPoints(mToken, object : ResponseListener<String> {
            override fun onSuccess(result: String?) {
                // A null result leaves waitingReward and its label unchanged, the same as a
                // failure.
                result?.let {
                    waitingReward = it
                    updateUI(StatusUI.SET_WAITING_REWARD)
                }
            }

            override fun onFailure() {

            }
        })
    }

    private fun getWinWinCredits(mToken: String, isCompleted: Boolean) {
        repository.getWinWinCredits(
            mToken,
            isCompleted,
            "1",
            "20",
            object : ResponseListener<List<WinWinCreditModel>> {
                override fun onSuccess(modelList: List<WinWinCreditModel>?) {
                    // An empty or null result or a failure switches only this call's own section.
                    if (modelList.isNullOrEmpty()) {
                        updateSection(isCompleted, false)
                    } else {
                        if (isCompleted) {
                            winWinCreditCompletedModelList = modelList as ArrayList<WinWinCreditModel>
                        } else {
                            winWinCreditWaitingModelList = modelList as ArrayList<WinWinCreditModel>
                        }
                        // The list is stored before the adapter is built because initRecyclerViews
                        // picks it from the field.
                        initRecyclerViews(isCompleted)
                        updateSection(isCompleted, true)
                    }
                }

                override fun onFailure() {
                    // A failure shows the empty message for this call's section only, the same as
                    // an empty result.
                    updateSection(isCompleted, false)
                }
            })
    }

    /**
     * Names the kinds of update handled by updateUI.
     */
    enum class StatusUI {
        SET_WAITING_REWARD
    }

    companion object {
        const val TAG = "MoneyScoreInfoFragment"
    }

}
