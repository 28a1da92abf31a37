/*
 * Hosts a Usabilla feedback form behind a toolbar that shows only a close icon and title.
 * onCreateFinished initialises the SDK with this activity's fragment manager, then loads the form
 * along with a screenshot of the current screen. On success the form's fragment is shown under TAG
 * and the FormClient is kept in form. While started, a local broadcast receiver listens for the
 * form-close action, sends the customer id as a custom variable when feedback was sent, and
 * finishes the activity.
 */
package com.zenlelor.android.scenes.feedback

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zenlelor.android.R
import com.zenlelor.android.databinding.ActivityFeedbackBinding
import com.zenlelor.android.databinding.ToolbarbaseBinding
import com.zenlelor.android.helper.NavigationHelper
import com.zenlelor.android.scenes.base.BaseActivity
import com.zenlelor.android.utils.Utils
import com.zenlelor.android.utils.extention.hide
import com.zenlelor.android.utils.extention.show
import com.usabilla.sdk.ubform.Usabilla
import com.usabilla.sdk.ubform.UsabillaFormCallback
import com.usabilla.sdk.ubform.sdk.entity.FeedbackResult
import com.usabilla.sdk.ubform.sdk.form.FormClient

import java.util.HashMap

import org.greenrobot.eventbus.Subscribe

class FeedbackActivity : BaseActivity() {

    private lateinit var binding: ActivityFeedbackBinding
    /**
     * Holds the SDK object once initFeedbackForm runs; null before that.
     */
    private var usabilla: Usabilla? = null
    /**
     * Set only in formLoadSuccess; stays null until a form has loaded.
     */
    private var form: FormClient? = null
    private var robotoBold: Typeface? = null
    /**
     * Owned by this activity: recycled when loadForm replaces it and again in onDestroy.
     */
    private var screenshotBitmap: Bitmap? = null


    override fun onCreateFinished(savedInstance: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        robotoBold = ResourcesCompat.getFont(this, R.font.roboto_bold)
        initFeedbackForm()
        loadFeedbackForm()
    }


    /**
     * Hides the quantity, info bar, logo and basket views of the shared toolbar, and shows the
     * close icon with a bold feedback title.
     */
    override fun getToolBarBinding(): ToolbarbaseBinding {
        with(binding.feedbackToolbar) {
            atvProductQuantity.hide(true)
            rlInfoBar.hide()
            ivDefactoLogo.hide()
            ivBasket.hide()
            ivClose.show(true)
            toolbarTitle.show(true)
            toolbarTitle.typeface = robotoBold
            toolbarTitle.text = getString(R.string.feedback)

            return this
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means a close broadcast is handled only
        // while the activity is started.
        registerReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        screenshotBitmap?.recycle()
        // The reference is cleared so nothing later touches the recycled bitmap.
        screenshotBitmap = null
    }


    /* Usabilla Part */
    override fun initListeners() {
        // DO NOTHiNG
    }

    private fun initFeedbackForm() {
        usabilla = Usabilla
        usabilla?.initialize(this)
        usabilla?.setDebugEnabled(true)
        // The SDK gets this activity's fragment manager before any form is requested.
        usabilla?.updateFragmentManager(supportFragmentManager)
        val fragmentById = supportFragmentManager.findFragmentByTag(TAG)
        val client = if (fragmentById is FormClient) {
            fragmentById
        } else {
            null
        }
        attachFragment(supportFragmentManager, form)
    }

    private fun loadFeedbackForm(){
        loadForm(this, object : UsabillaFormCallback {
                override fun formLoadSuccess(formClient: FormClient) {
                    form = formClient
                    // The loaded form's fragment is added with TAG, the same tag initFeedbackForm
                    // looks up.
                    NavigationHelper.getInstance().startFeedbackFormFragment(
                        supportFragmentManager, formClient.fragment, TAG
                    )
                }

                override fun formLoadFail() {
                    // CALLBACK WHEN FORM HASN'T BEEN LOADED
                }

                override fun mainButtonTextUpdated(s: String) {
                    // CALLBACK WHEN MAIN BUTTON TEXT WAS UPDATED
                }
            })
    }

    /**
     * Reads the id at send time and passes it as the single entry under customer_id; it is called
     * only for a sent result.
     */
    private fun sendCustomerId() {
        val customerId = Utils.getCustomerId()
        val customVariables = HashMap<String, Any>()
        customVariables["customer_id"] = customerId
        setCustomVariables(customVariables)
    }

    private val usabillaCloserPassive: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The !! requires each close broadcast to carry a FeedbackResult under feedbackResult,
            // or this throws. The activity finishes whether or not feedback was sent.
            val isSent = intent.getParcelableExtra<FeedbackResult>("feedbackResult")!!.isSent
            if (isSent) {
                sendCustomerId()
            }
            finish()
        }
    }

    private fun registerReceiver() {
        // Registration goes through LocalBroadcastManager, so only broadcasts sent within this app
        // process with exactly this action reach the receiver.
        val usabillaFilterClosePassive = IntentFilter("com.usabilla.closeForm")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(usabillaCloserPassive, usabillaFilterClosePassive)
    }

    private var usabillaReceiverClosePassive: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (form != null) {
                supportFragmentManager.beginTransaction()
                    .remove(form!!.fragment).commit()
            }
        }
    }

    private fun unregisterReceiver() {
        // Removes the same receiver instance that onStart registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(usabillaCloserPassive)
    }

    private fun loadForm(activity: Activity, callback: UsabillaFormCallback) {
        // May be null when no screenshot is taken. It is recycled when the activity is
        // destroyed.
        val screenshot = getScreenshot(activity)
        // The form is requested by USABILLA_ID, and the result arrives through callback rather
        // than as a return value.
        Usabilla.loadFeedbackForm(
            USABILLA_ID,
            screenshot,
            null,
            callback
        )
        // The previous screenshot is recycled only after the new one has been handed to the SDK;
        // the new one, even when null, is kept so onDestroy or the next call can recycle it.
        screenshotBitmap?.recycle()
        screenshotBitmap = screenshot
    }

    private fun getScreenshot(activity: Activity): Bitmap? {
        return Usabilla.takeScreenshot(activity)
    }

    private fun attachFragment(fragmentManager: FragmentManager, formClient: FormClient?) {
        // Does nothing when formClient or its fragment is null; otherwise it replaces whatever
        // sits in flContainer and tags the fragment with TAG.
        val fragment = formClient?.fragment
        if (fragment != null) {
            fragmentManager.beginTransaction().replace(
                R.id.flContainer, fragment, TAG
            ).commit()
        }
    }

    private fun setCustomVariables(customVariables: HashMap<String, Any>?) {
        // A null map is ignored rather than passed to the SDK.
        if (customVariables != null) {
            Usabilla.setCustomVariables(customVariables)
        }
    }

    @Subscribe
    fun onEvent(objectOnEvent: Any?) {
    }

    companion object {
        private const val USABILLA_ID = "YOUR_USABILLA_FORM_ID"
        /**
         * The class's simple name serves as the fragment tag for both the lookup and the add, so
         * the two always match.
         */
        private val TAG = FeedbackActivity::class.java.simpleName
    }
}
