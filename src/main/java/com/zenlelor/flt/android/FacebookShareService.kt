/*
 * Opens the Facebook share dialog over the given activity for one link. The URL is parsed as
 * given, with no checks here.
 */
package com.zenlelor.flt.android

import android.app.Activity
import android.net.Uri
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

class FacebookShareService{
  public companion object {
    fun shareLink(urlToShare: String, activity: Activity){
      val linkContent = ShareLinkContent.Builder()
        .setContentUrl(Uri.parse(urlToShare))
        .build()
      ShareDialog.show(activity, linkContent)
    }
  }
}
