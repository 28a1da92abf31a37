/*
 * Shows the wallet's history page by filling its list with a fixed set of three entries, each a
 * game title paired with a points string.
 */
package com.brirorel.brirorel.ui.feature.wallet.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brirorel.brirorel.core.ui.base.BaseFragment
import com.brirorel.brirorel.databinding.FragmentWalletHistoryBinding
import com.brirorel.brirorel.ui.components.wallet.WalletList

class WalletHistoryTabFragment : BaseFragment<FragmentWalletHistoryBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is filled from literal values each time the view is created; nothing is loaded,
        // so every entry reads "+100" on every visit.
        binding.walletHistoryList.setup(
            listOf(
                WalletList.ItemEntity("Happy Numbers", "+100"),
                WalletList.ItemEntity("Puzzle Match", "+100"),
                WalletList.ItemEntity("Heads Up", "+100"),
                )
        )
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentWalletHistoryBinding {
        return FragmentWalletHistoryBinding.inflate(layoutInflater, container, attachToRoot)
    }
}
