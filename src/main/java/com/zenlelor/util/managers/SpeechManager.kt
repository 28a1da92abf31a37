/*
 * Voice input for search through the platform speech recognizer. startListening creates a
 * recognizer (when the device has one), listens once in the current locale and hands the best
 * match to the callback; stopListening stops and releases it. A device without recognition
 * reports ERROR_CLIENT at once. Must be used from the main thread, as SpeechRecognizer requires.
 */
package com.zenlelor.util.managers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

class SpeechManager @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private var speechRecognizer: SpeechRecognizer? = null

    fun startListening(callback: ISpeechCallback) {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            callback.onError(SpeechRecognizer.ERROR_CLIENT)
            return
        }
        stopListening()
        val recognizer = SpeechRecognizer.createSpeechRecognizer(context)
        recognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) = callback.onReadyForSpeech()

            override fun onBeginningOfSpeech() = callback.onBeginningOfSpeech()

            override fun onRmsChanged(rmsdB: Float) = callback.onRmsChanged(rmsdB)

            override fun onBufferReceived(buffer: ByteArray?) {}

            override fun onEndOfSpeech() {}

            override fun onError(error: Int) = callback.onError(error)

            override fun onResults(results: Bundle?) {
                val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                if (text != null) callback.onResult(text) else callback.onError(SpeechRecognizer.ERROR_NO_MATCH)
            }

            override fun onPartialResults(partialResults: Bundle?) {}

            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        speechRecognizer = recognizer
        recognizer.startListening(intent)
    }

    fun stopListening() {
        speechRecognizer?.let {
            it.stopListening()
            it.destroy()
        }
        speechRecognizer = null
    }
}
