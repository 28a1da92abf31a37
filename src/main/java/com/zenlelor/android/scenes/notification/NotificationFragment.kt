/*
 * Shows the user's notifications under a toolbar with a back button. On view creation it inflates
 * the binding, sets up the toolbar, builds the repository callback and back listener, and then
 * shows a progress bar while asking the repository for data. The callback moves its work onto the
 * UI thread, hides the progress bar, and on success either fills the list or shows an empty-state
 * title. On failure it only logs.
 */
package com.zenlelor.android.scenes.notification

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zenlelor.android.R
import com.zenlelor.android.data.model.NotificationModel
import com.zenlelor.android.data.repository.NotificationRepository
import com.zenlelor.android.databinding.FragmentNotificationBinding
import com.zenlelor.android.interfaces.ItemOnClick
import com.zenlelor.android.scenes.base.BaseActivity
import com.zenlelor.android.scenes.base.BaseFragment
import com.zenlelor.android.utils.Utils
import com.zenlelor.android.utils.extention.hide
import com.zenlelor.android.utils.extention.show

class NotificationFragment : BaseFragment() {

    companion object {
        var TAG = "NotificationFragment"
    }

    lateinit var binding: FragmentNotificationBinding
    private lateinit var notificationAdapter: NotificationRecyclerViewAdapter
    var notificationModelList: List<NotificationModel>? = null
    /**
     * The repository is built on the first getRepository call and then reused.
     */
    private val repositoryDelegate: Lazy<NotificationRepository> =
        lazy { NotificationRepository() }

    /**
     * This is assigned in initListeners. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationCallback:NotificationListener

    /**
     * Click listener passed to the notifications adapter; clicks are ignored.
     */
    private val itemOnClick: ItemOnClick = object : ItemOnClick {
        override fun onItemClicked(view: View, position: Int) {

        }

    }

    override fun onCreateViewFinished(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false)
        initToolbar()
        initListeners()
        // This must run after initListeners, because it passes notificationCallback to the
        // repository.
        getNotifications()
        return binding.root
    }

    override fun getViewId(): Int {
        return 0
    }

    override fun initListeners() {
        notificationCallback = object : NotificationListener {
            override fun onSuccess(modelList: List<NotificationModel>) {
                // runOnUiThread keeps the view changes on the UI thread, whichever thread the
                // repository reports from.
                parent.runOnUiThread {
                    binding.progressBarNotification.hide()
                    initRecyclerView(modelList)
                    // The list is stored only after the recycler has been built from it.
                    notificationModelList = modelList
                }
            }

            override fun onFailure() {
                parent.runOnUiThread {
                    binding.progressBarNotification.hide()
                    // A failure changes neither the list nor the empty title; the progress bar is
                    // hidden and a log line is written.
                    Log.e(TAG, "notificationModelList is null")
                }
            }

        }
        parent.toolbarForFragment.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initToolbar() {
        // The info bar is set only when the host activity is a BaseActivity.
        if (parent is BaseActivity) {
            Utils.setInfoBarWithBackButton(
                parent,
                getString(R.string.notifications)
            )
        }
    }

     /**
      * A null list changes nothing. An empty list shows the empty title. Any other list gets a
      * fresh adapter on each call, replacing the earlier one.
      */
     fun initRecyclerView(modelList: List<NotificationModel>?) {
        modelList?.let {
            if (it.isNotEmpty()) {
                binding.tvNotfEmptyTitle.visibility = View.GONE
                binding.rvNotifications.visibility = View.VISIBLE
                notificationAdapter =
                    NotificationRecyclerViewAdapter(context, it, itemOnClick)
                binding.rvNotifications.adapter = notificationAdapter
            } else {
                binding.rvNotifications.visibility = View.GONE
                binding.tvNotfEmptyTitle.visibility = View.VISIBLE
            }
        }
    }

     private fun getNotifications() {
        binding.progressBarNotification.show()
         getRepository().getNotifications(notificationCallback)
    }

    private fun getRepository(): NotificationRepository = repositoryDelegate.value

    override fun onEvent(item: Any?) {

    }
}
