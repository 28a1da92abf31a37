/*
 * What SpeechManager reports while it listens: ready, speech began, the input level, the
 * recognized text or an error code of android.speech.SpeechRecognizer.
 */
package com.zenlelor.util.managers

interface ISpeechCallback {
    fun onReadyForSpeech()

    fun onBeginningOfSpeech()

    fun onRmsChanged(rmsdB: Float)

    fun onResult(text: String)

    fun onError(error: Int)
}
