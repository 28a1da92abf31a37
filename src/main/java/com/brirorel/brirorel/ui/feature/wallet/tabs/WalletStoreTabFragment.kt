/*
 * Shows the wallet's store page by handing its list two store entries whose four fields are all
 * the literal string "a".
 */
package com.brirorel.brirorel.ui.feature.wallet.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brirorel.brirorel.core.ui.base.BaseFragment
import com.brirorel.brirorel.databinding.FragmentWalletStoreBinding
import com.brirorel.brirorel.ui.components.store.StoreList

class WalletStoreTabFragment : BaseFragment<FragmentWalletStoreBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup receives the whole list at once, and since both entries are identical the page
        // shows the same item twice.
        binding.walletList.setup(
            listOf(
                StoreList.ItemEntity("a", "a", "a", "a"),
                StoreList.ItemEntity("a", "a", "a", "a"),
            )
        )
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentWalletStoreBinding {
        return FragmentWalletStoreBinding.inflate(inflater, container, attachToRoot)
    }
}
