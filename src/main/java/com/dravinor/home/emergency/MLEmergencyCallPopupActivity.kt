/*
 * Shows an emergency popup that counts down while an announcement is spoken, then texts an
 * emergency message to every saved emergency contact unless the activity is closed first. onCreate
 * registers the SMS result receiver, loads the preferences, hooks up the speech engine and starts
 * the timer. When the timer finishes, sendToAllContacts builds the message and sends it to each
 * contact. Each sent-result broadcast shows a toast and finishes the activity. onDestroy then
 * stops the timer, the speech and the receiver.
 */
package com.dravinor.home.emergency

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Geocoder
import android.os.Bundle
import android.os.CountDownTimer
import android.speech.tts.TextToSpeech
import android.telephony.SmsManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.core.ErrorLogger
import app.device.DeviceUtils
import app.res.ViewIds
import com.lokalise.sdk.LokaliseContextWrapper
import com.dravinor.R
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.AnalyticsHelper
import prefs.responder.GlobalPreferences
import servicemodel.SpeechEngineManager
import servicemodel.TimedLabel
import java.util.ArrayList
import java.util.Locale

class MLEmergencyCallPopupActivity : AppCompatActivity(), TextToSpeech.OnInitListener {

    private var countDownTimer: CountDownTimer? = null
    private var userProfile: GlobalPreferences? = null
    private val announcementId = "announcement"
    private val smsSentAction = "SMS_SENT"
    /**
     * Receives the broadcast fired through the PendingIntent made in sendSms, where resultCode is
     * the send result. finish() is called on success and on failure alike, after a matching toast.
     */
    private val smsSentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (resultCode == RESULT_OK) {
                DeviceUtils.showToast(
                    this@MLEmergencyCallPopupActivity,
                    getString(R.string.emergency_message_sent)
                )

                finish()
            } else {
                val log = AnalyticsHelper.logger
                log.logI("ML_IN_SMS", "SMS sent failed: $resultCode")
                DeviceUtils.showToast(
                    this@MLEmergencyCallPopupActivity,
                    getString(R.string.emergency_message_not_sent)
                )

                finish()
            }
        }
    }

    /**
     * The address stays unknown_location unless the intent carries user_lat, the coordinates are
     * not both 0.0, the network is connected and the geocoder returns a list. For example, lat 0.0
     * with lng 12.5 is still geocoded, because only the both-zero pair is skipped.
     */
    private fun buildEmergencyMessage(): String {
        var userAddress = getString(R.string.unknown_location)

        try {
            if (intent.hasExtra("user_lat")) {
                val lat = intent.getDoubleExtra("user_lat", 0.0)
                val lng = intent.getDoubleExtra("user_lng", 0.0)
                if (lat != 0.0 || lng != 0.0) {
                    if (DeviceUtils.isNetworkConnected(this)) {
                        val addressList = Geocoder(this, Locale.getDefault()).getFromLocation(
                            lat, lng,
                            1
                        )
                        // An empty list makes addressList[0] throw inside the try, so the catch
                        // logs it and the unknown_location text is kept.
                        addressList?.let {
                            userAddress =
                                addressList[0].featureName + " " + addressList[0].thoroughfare + ", " + addressList[0].locality + ", " + addressList[0].countryCode + ", " + addressList[0].postalCode
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError("ML_LOCATION", e)
        }

        var message = getString(R.string.emergency_sms_text)
        message = String.format(message, getUserName(), userAddress)
        return message
    }

    /**
     * Joins the last name, then a space, then the first name. When both names are empty the result
     * is a single space, which isBlank treats as blank, so unknown_user is used instead.
     */
    private fun getUserName(): String {
        var name = userProfile?.getEmergencyLastName() + " " + userProfile?.getEmergencyFirstName()

        if (name.isBlank())
            name = getString(R.string.unknown_user)

        return name
    }

    /**
     * Null entries and entries with a null phone are skipped. Each remaining phone gets its own
     * sendSms call, so the message and its geocoding are rebuilt per contact.
     */
    private fun sendToAllContacts() {
        userProfile?.getEmergencyContacts()?.forEach {
            it?.phone?.let { phone ->
                sendSms(phone)
            }
        }
    }

    /**
     * Every call creates an equal PendingIntent (request code 0, same action). Its SMS_SENT
     * broadcast reaches smsSentReceiver, which onCreate registered.
     */
    private fun sendSms(phone: String) {
        val sentPIntent =
            PendingIntent.getBroadcast(
                this, 0, Intent(smsSentAction),
                PendingIntent.FLAG_IMMUTABLE
            )

        // Get the default instance of the SmsManager
        val smsManager: SmsManager = SmsManager.getDefault()

        val list = buildEmergencyMessage()
        // divideMessage splits text longer than one SMS into parts, while the sent-intent list
        // below always holds a single entry whatever the part count.
        val parts: ArrayList<String>? = smsManager.divideMessage(list)
        smsManager.sendMultipartTextMessage(
            phone,
            null,
            parts,
            arrayListOf<PendingIntent?>(sentPIntent),
            null
        )
    }

    private fun setupClickListeners() {
        (getCachedView(ViewIds.btnCancel) as Button).setOnClickListener {
            finish()
        }
    }

    private fun startCountdown() {
        // Runs 11000 ms with 1000 ms ticks. Each tick shows the whole seconds left by integer
        // division, so 7400 ms remaining shows 7.
        countDownTimer = object : CountDownTimer(11000, 1000) {
            override fun onTick(longTime: Long) {
                (getCachedView(ViewIds.tvCountdown) as TextView).text = (longTime / 1000).toString()
            }

            // Sending happens only here, when the timer runs out. Once onDestroy has cancelled the
            // timer, onFinish no longer runs.
            override fun onFinish() {
                sendToAllContacts()
            }
        }
        countDownTimer?.start()
    }

    private fun configureSpeechManager() {
        // Registering this activity as the init listener is what makes the engine call onInit,
        // which starts the announcement.
        SpeechEngineManager.getInstance().startTimeLimit(Int.MAX_VALUE)
        SpeechEngineManager.getInstance().setInitListener(this)
    }

    /**
     * Wrapping the base context routes this activity's string lookups through the Lokalise
     * wrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emergency_call_popup)

        // Registered before the timer starts so that the result of any send reaches the receiver;
        // onDestroy unregisters it.
        registerReceiver(
            smsSentReceiver, IntentFilter(smsSentAction), RECEIVER_NOT_EXPORTED
        )

        userProfile = GlobalPreferences.getInstance(this)

        configureSpeechManager()

        startCountdown()

        setupClickListeners()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Undoes what onCreate set up. The shared SpeechEngineManager instance has its speech stopped
     * and both listeners cleared, so it no longer calls into this finished activity.
     */
    override fun onDestroy() {
        unregisterReceiver(smsSentReceiver)
        countDownTimer?.cancel()
        SpeechEngineManager.getInstance().stopSpeech(true, true)
        SpeechEngineManager.getInstance().setInitListener(null)
        SpeechEngineManager.getInstance().setProgressListener(null)
        super.onDestroy()
    }

    /**
     * Queues emergency_speech_text twice as two segments under announcementId. status is not
     * checked, so this runs on any init result.
     */
    override fun onInit(status: Int) {
        val speechText = DeviceUtils.getLokaliseString(R.string.emergency_speech_text)
        val labels: MutableList<TimedLabel> = ArrayList()
        labels.add(TimedLabel(speechText, 2000))
        labels.add(TimedLabel(speechText, 0))
        SpeechEngineManager.getInstance().speakSegments(labels, false, announcementId, true)
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * A missing view makes the lambda return null from getCachedView itself, so nothing is cached
     * and the lookup repeats on the next call. Views that are found are cached by id.
     */
    fun getCachedView(viewId: Int): View? =
        viewCache.getOrPut(viewId) { findViewById(viewId) ?: return null }
}
