/*
 * Listens in the foreground for a spoken wake keyphrase with PocketSphinx and, on the first
 * partial result, hands listening over to VoiceCommandReceiver and asks itself to stop. onCreate
 * schedules recognizer setup if microphone permission is granted. Partial results call
 * requestStop, which sends a stop intent back to this service, and onStartCommand answers it by
 * leaving the foreground state and stopping. onDestroy releases the recognizer and cancels any
 * setup that is still pending.
 */
package com.dravinor.refactoring

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.core.ForegroundService
import app.log.Logger2
import com.dravinor.app.MLApp
import edu.cmu.pocketsphinx.Hypothesis
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import location.VoiceCommandReceiver
import speech.RecognitionListener2
import edu.cmu.pocketsphinx.Assets as RecognizerAssets
import edu.cmu.pocketsphinx.SpeechRecognizerSetup as RecognizerConfig
import edu.cmu.pocketsphinx.SpeechRecognizer as SpeechRecognizer2

class HeyPingRecogniserService : ForegroundService(), RecognitionListener2 {

    companion object {
        val stopAction = "com.dravinor.service.heyping.stopservice"

        /**
         * Does nothing unless the service is running. Otherwise it delivers stopAction to
         * onStartCommand through startForegroundService instead of stopping the service directly.
         */
        fun requestStop() {
            if (MLApp.getInstance().isServiceRunning(HeyPingRecogniserService::class.java)) {
                Logger2.debug("ML_HEY_PING_SERVICE", "Stop hey ping recogniser service")
                val intent = Intent(MLApp.getInstance(), HeyPingRecogniserService::class.java)
                intent.action = HeyPingRecogniserService.stopAction
                MLApp.getInstance().startForegroundService(intent)
            }
        }
    }

    private var recognizer: SpeechRecognizer2? = null
    private var setupJob: Job? = null
    private val wakeWordSearchName = "WAKEWORD_SEARCH"
    private val keyphrase = "hey  ping   "
    /**
     * Reset by setupRecognizer. It ensures that only the first partial result after setup starts
     * voice command recognition.
     */
    private var hasDetectedWake = false
    override fun onEndOfSpeech() {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        intent?.action?.let { action ->
            Logger2.debug("ML_HEY_PING_SERVICE", "action = $action")
            if (action == HeyPingRecogniserService.stopAction) {
                stopForegroundService(true)
                stopSelfSafely()
            }
        }

        // START_STICKY lets the system restart the service after it is killed. A new instance runs
        // onCreate and sets the recognizer up again.
        return START_STICKY
    }

    override fun onPartialResult(hypothesis: Hypothesis?) {
        // Every partial result, repeated ones included, requests a stop, but only the first starts
        // VoiceCommandReceiver.
        requestStop()

        if (!hasDetectedWake) {
            hasDetectedWake = true
            VoiceCommandReceiver.initRecognizer(this, true)
            VoiceCommandReceiver.startListening()
        }
    }

    override fun onKeyphraseDetected(hypothesis: Hypothesis?) {
        // The recognizer reports the keyphrase exactly as registered, spaces included; only that
        // match stops it.
        if (keyphrase != hypothesis?.hypstr)
            return

        recognizer?.stop()
    }

    override fun onBeginningOfSpeech() {
    }

    override fun onError(e: Exception) {
    }

    override fun onTimeout() {
    }

    private fun setupRecognizer() {
        hasDetectedWake = false

        try {
            // Runs on the main thread after a 2000 ms delay. The empty CoroutineExceptionHandler
            // drops exceptions thrown inside the coroutine, so the surrounding catch only covers
            // the launch call itself.
            setupJob = GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }) {
                delay(2000)

                // syncAssets copies the bundled recognizer assets to storage and returns the
                // directory from which the model and dictionary files are read.
                val assetsDir = RecognizerAssets(MLApp.getInstance()).syncAssets()

                recognizer = RecognizerConfig.defaultSetup()
                    .setAcousticModel(File(assetsDir, "en-us-ptm"))
                    .setDictionary(File(assetsDir, "cmudict-en-us.dict"))
                    .setKeywordThreshold(1e-7f)
                    .getRecognizer()

                // The keyphrase search is registered under wakeWordSearchName, and the same name
                // selects it in startListening.
                recognizer?.addKeyphraseSearch(wakeWordSearchName, keyphrase)
                recognizer?.addListener(this@HeyPingRecogniserService)
                recognizer?.startListening(wakeWordSearchName)
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            setupRecognizer()
        }
    }

    override fun onDestroy() {
        releaseRecognizer()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Cancels the setup job first, so a job still in its delay stops there and never builds a
     * recognizer. The listener is removed before cancel and shutdown so no further callbacks reach
     * this service, and setting null makes later safe calls skip.
     */
    private fun releaseRecognizer() {
        setupJob?.cancel()
        recognizer?.removeListener(this)
        recognizer?.cancel()
        recognizer?.shutdown()
        recognizer = null
    }
}
