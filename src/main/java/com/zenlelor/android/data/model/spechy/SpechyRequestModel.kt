package com.zenlelor.android.data.model.spechy

/** Body of the chat service's user call; no caller fills it yet. */
class SpechyRequestModel
