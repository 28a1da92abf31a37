package com.cyvazo

/** Values the app hands to the SDK at set-up; the stored id is the one the app sets, or none. */
internal class ConfigStore private constructor() {

    @Volatile
    private var storedId: String? = null

    fun setStoredId(id: String?) {
        storedId = id
    }

    fun getStoredId(): String? = storedId

    companion object {
        val instance: ConfigStore by lazy { ConfigStore() }
    }
}
