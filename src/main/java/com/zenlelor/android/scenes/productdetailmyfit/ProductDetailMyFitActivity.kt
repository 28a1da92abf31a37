/*
 * Shows size help as a tabbed pager under a toolbar with a close icon and a privacy link.
 * onCreateFinished binds the layout, then sets the title, reads the sizeTableUrl extra and builds
 * the pager, in that order. readExtras must come before initPagerAdapter because SizeTableFragment
 * takes the URL when it is constructed. Whether the "find my size" tab is added depends on the
 * stored productModelMyFit id matching a default id. Event-bus strings for a successful login,
 * register or guest flow swap the fragment container for the content container.
 */
package com.zenlelor.android.scenes.productdetailmyfit

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.zenlelor.android.R
import com.zenlelor.android.databinding.ActivityProductDetailMyFitBinding
import com.zenlelor.android.databinding.ToolbarbaseBinding
import com.zenlelor.android.helper.NavigationHelper
import com.zenlelor.android.scenes.base.BaseActivity
import com.zenlelor.android.utils.Utils
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.Subscribe

class ProductDetailMyFitActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    /**
     * Null when the intent lacks the extra, and passed as is to SizeTableFragment.
     */
    private var sizeTableUrl: String? = null
    private lateinit var binding: ActivityProductDetailMyFitBinding

    override fun onCreateFinished(savedInstance: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail_my_fit)

        initToolbar()
        readExtras()
        initPagerAdapter()
    }

    override fun initListeners() {
        binding.productDetailMyFitToolbar.ivRightImage.setOnClickListener {
            finish()
        }
        binding.productDetailMyFitToolbar.tvLeftText.setOnClickListener {
            NavigationHelper.getInstance().startPrivacyPolicy(this)
        }
    }


    /**
     * Accepts any event object, but only the three strings below have an effect; all three do the
     * same swap, and any other event is ignored.
     */
    @Subscribe
    fun onEvent(event: Any?) {
        if (event == "SUCCESS_LOGIN_FOR_MYFIT") {

            binding.flFragmentContainerForMyFit.visibility = View.GONE
            binding.llContentContainer.visibility = View.VISIBLE
        } else if (event == "SUCCESS_REGISTER_FOR_MYFIT") {

            binding.flFragmentContainerForMyFit.visibility = View.GONE
            binding.llContentContainer.visibility = View.VISIBLE
        } else if (event == "SUCCESS_GUEST_FOR_MYFIT") {
            binding.flFragmentContainerForMyFit.visibility = View.GONE
            binding.llContentContainer.visibility = View.VISIBLE
        }
    }

    private fun initToolbar() {
        val clientPreferencesFile = getClientPreferencesFile()
        // If productModelMyFit is null, the title keeps its layout text.
        clientPreferencesFile.productModelMyFit?.let {
            if (!isEqualDefaultId(it.myFitId)) {
                binding.productDetailMyFitToolbar.tvMainText
                    .text = getString(R.string.my_fit_title)
            } else {
                binding.productDetailMyFitToolbar.tvMainText
                    .text = getString(R.string.my_fit_title_table)
            }
        }

        binding.productDetailMyFitToolbar.ivRightImage.setImageResource(R.drawable.ikn_kapat)
        binding.productDetailMyFitToolbar.tvLeftText.visibility = View.VISIBLE
        Utils.setHtmlText(
            binding.productDetailMyFitToolbar.tvLeftText,
            getString(R.string.gizlilik)
        )
    }

    private fun readExtras() {
        intent?.let { intent ->
            sizeTableUrl = intent.getStringExtra("sizeTableUrl")
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Both known positions only hide the keyboard; any other position does nothing.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.position?.let { position ->
            when (position) {
                TabState.MY_FIT.value -> {
                    hideKeyboard(binding.root)
                }
                TabState.SIZE_TABLE.value -> {
                    hideKeyboard(binding.root)
                }
            }
        }
    }

    private fun initPagerAdapter() {
        val layoutAdapter = TabLayoutPagerAdapter(supportFragmentManager)

        val clientPreferencesFile = getClientPreferencesFile()

        // Tab positions follow the order fragments are added. A non-default id puts MyFitFragment
        // at position 0 ahead of the size table. A default id hides the tab strip and indicator
        // and leaves only the size table page. If productModelMyFit is null, the tabs stay visible
        // with the size table as the only page.
        clientPreferencesFile.productModelMyFit?.let {
            if(!isEqualDefaultId(it.myFitId)) {
                val myFitFragment: Fragment = MyFitFragment()
                layoutAdapter.addFragment(myFitFragment, getString(R.string.tab_find_my_size))
            }else{
                binding.tlMyFit.visibility = View.GONE
                binding.tabIndicator.visibility = View.GONE
            }
        }

        val sizeTableFragment: Fragment = SizeTableFragment(sizeTableUrl)
        layoutAdapter.addFragment(sizeTableFragment, getString(R.string.tab_size_table))
        binding.vpMyFitContainer.adapter = layoutAdapter
        // The tabs are created from the adapter's page titles, so the adapter must be set first.
        binding.tlMyFit.setupWithViewPager(binding.vpMyFitContainer)
        binding.tlMyFit.addOnTabSelectedListener(this)
    }

    private fun isEqualDefaultId(id: String?): Boolean{
       return id == "00000000-0000-0000-0000-000000000000"
    }

    enum class TabState(val value: Int) {
        MY_FIT(0), SIZE_TABLE(1)
    }

    /**
     * The toolbar on this screen is reached through binding.productDetailMyFitToolbar instead.
     */
    override fun getToolBarBinding(): ToolbarbaseBinding? {
        return null
    }
}
