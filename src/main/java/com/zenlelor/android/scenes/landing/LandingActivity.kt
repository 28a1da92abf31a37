/*
 * Shows a vertical list of banners for one module, chosen by the module id passed in the launch
 * intent. start() stores the id under MODULE_ITEM, readExtras() reads it back, and
 * onCreateFinished then creates a token and, when the id is present, asks LandingRepository for
 * the module's items. On success, the banner list of the first entry in the first module goes to
 * LandingRecyclerAdapter. A click on a banner goes through imageClickListener and opens the
 * product list with the LinkModel of that banner.
 */
package com.zenlelor.android.scenes.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlelor.android.R
import com.zenlelor.android.data.model.LinkModel
import com.zenlelor.android.data.model.homepage.HomePageResponseModel
import com.zenlelor.android.data.model.landing.LandingModel
import com.zenlelor.android.data.repository.LandingRepository
import com.zenlelor.android.databinding.ActivityLandingBinding
import com.zenlelor.android.databinding.ToolbarbaseBinding
import com.zenlelor.android.helper.NavigationHelper
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.scenes.base.BaseActivity
import com.zenlelor.android.utils.TokenGenerator
import com.zenlelor.android.utils.enums.FragmentType
import com.zenlelor.android.utils.extention.show
import org.greenrobot.eventbus.Subscribe

class LandingActivity : BaseActivity() {

    /**
     * Created lazily, so no repository exists until getModuleItems first runs.
     */
    private val repository by lazy { LandingRepository() }

    private lateinit var binding: ActivityLandingBinding
    /**
     * When this is null, getModuleItems does nothing: no loading indicator and no request.
     */
    private var token: String? = null
    private var generalModuleId: String? = null

    /**
     * Holds the inner list of the first module in the response, for example response.moduleList =
     * [A, B] gives A.moduleList, and B is ignored.
     */
    private var listModels: List<HomePageResponseModel>? = null

    /**
     * The adapter takes this value when it is built, so it must already be set by initListeners
     * when the response arrives; if it is still null then, banner clicks do nothing.
     */
    private var imageClickListener: LandingRecyclerAdapter.LandingItemClick? = null
    private var landingRecyclerAdapter: LandingRecyclerAdapter? = null

    override fun onCreateFinished(savedInstance: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_landing)

        initToolbar()
        readExtras()

        // The token must exist before getModuleItems, which sends no request without it.
        token = TokenGenerator.tokenCreate(this)

        // When the intent carries no id, no request is made and the list stays empty.
        generalModuleId?.let {
            getModuleItems(it)
        }
    }

    override fun initListeners() {
        val toolbar = findViewById<View>(R.id.landingToolbar)
        // The right-hand toolbar image closes the screen.
        toolbar.findViewById<ImageView>(R.id.ivRightImage).setOnClickListener {
            finish()
        }

        imageClickListener = object : LandingRecyclerAdapter.LandingItemClick{
            override fun onItemClicked(view: View, linkModel: LinkModel, position: Int) {
                // Every banner click opens the product list fragment with the clicked link; the
                // view and the position are not used.
                NavigationHelper.getInstance().startMainActivityWithFragmentCodeWithLinkModel(this@LandingActivity,
                    FragmentType.FRAGMENT_PRODUCTLIST,null,linkModel
                )
            }
        }
    }

    private fun initToolbar() {

        binding.landingToolbar.ivDefactoLogo.show()

    }

    /**
     * No base toolbar binding is supplied; the toolbar used here comes from
     * binding.landingToolbar.
     */
    override fun getToolBarBinding(): ToolbarbaseBinding? {
        return null
    }

    private fun readExtras() {
        // A missing extra leaves generalModuleId null, which skips the request.
        intent?.let {
            this.generalModuleId = it.getStringExtra(MODULE_ITEM)
        }
    }

    private fun getModuleItems(moduleId: String) {
        this.token?.let { token ->
            showLoadingIndicator()
            repository.getModuleItems(token, moduleId, object : ResponseListener<LandingModel?> {
                override fun onSuccess(response: LandingModel?) {
                    hideLoadingIndicator()

                    if (response != null) {
                        // getOrNull keeps an empty or missing outer list from throwing and yields
                        // null instead.
                        listModels = response.moduleList?.getOrNull(FIRST_ITEM)?.moduleList
                        listModels?.takeIf { it.isNotEmpty() }?.let {
                            setRecyclerView(it)
                            // Leaves onSuccess, so the error below is logged only for a null
                            // response or a missing or empty list.
                            return
                        }
                    }
                    Log.e(TAG, "Does not load landing module")
                }

                // A failure only hides the loader; nothing is logged or shown.
                override fun onFailure() {
                    hideLoadingIndicator()
                }
            })
        }
    }

    private fun setRecyclerView(model: List<HomePageResponseModel>) {
        // Only the bannerList of model[0] is displayed; the non-empty check in onSuccess
        // guarantees that index 0 exists.
        landingRecyclerAdapter = LandingRecyclerAdapter(this,model[FIRST_ITEM].bannerList, imageClickListener)
        binding.rvLandingPage.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        binding.rvLandingPage.adapter = landingRecyclerAdapter
    }

    @Subscribe
    fun onEvent(item: Any?) {
    }

    companion object {
        fun instance(args: Bundle?): LandingActivity {
            return LandingActivity()
        }

        /**
         * The id is stored under the same MODULE_ITEM key that readExtras reads.
         */
        fun start(context: Context, moduleId: String) {
            val intent = Intent(context, LandingActivity::class.java)
            intent.putExtra(MODULE_ITEM, moduleId)
            context.startActivity(intent)
        }

        private const val TAG = "LandingActivity"
        private const val FIRST_ITEM = 0
        private const val MODULE_ITEM = "lid"
    }
}
