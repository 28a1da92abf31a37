package com.zenlelor.android.data.model.spechy

/** Reply of the chat service's user call; no caller reads it. */
class SpechyResponseModel
