/*
 * Lazily built singleton that connects one AudioFocusManager to the shared myspin SDK and maps its
 * focus events onto speech. A suspension of any type cancels speech, a resumption of Main restarts
 * it, and a close is only logged. Requests, releases and the focus-gain and transient-loss notices
 * pass through only while MLApp reports a myspin connection.
 */
package app.bosch;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.bosch.myspin.serversdk.audiomanagement.AudioType;
import com.dravinor.app.MLApp;

import app.log.Logger2;

import servicemodel.SpeechEngineManager;

public class BoschAudioManager {

   private static final String						TAG = "ML_BOSCH_LOUD";

   private static 	BoschAudioManager				instance;

	private 		AudioFocusManager				audioFocus;



   private BoschAudioManager() {
      Logger2.info("ML_BOSCH", "ML_BOSCH_LOUD", "initialize Bosch Speech Service");

		audioFocus = new AudioFocusManager();

		// Registering at construction means the first getInstance call also attaches the focus
		// listener to the SDK.
		audioFocus.initialize(MySpinServerSDK.sharedInstance(), focusCallback);
   }


    private final AudioFocusManager.FocusCallback focusCallback = new AudioFocusManager.FocusCallback() {


	   @Override
       public void onClosed() {
		   Logger2.debug("ML_BOSCH_LOUD", "onClose() called");
       }

       @Override
       public void onSuspended() {
		   Logger2.debug("ML_BOSCH_LOUD", "onSuspend() called");
           SpeechEngineManager.getInstance().cancelSpeech();
       }

       @Override
       public void onResume() {
		   Logger2.debug("ML_BOSCH_LOUD", "onResume() called");
			  SpeechEngineManager.getInstance().resumeSpeech(true);
       }
    };

    public static BoschAudioManager getInstance() {
        if (instance == null) {
            instance = new BoschAudioManager();
        }

        return instance;
    }



   public boolean requestCriticalAnnouncement(AudioFocusManager.FocusRequestCallback callback) {
      return requestAudio(callback, AudioType.CriticalAnnouncement);
   }



	/**
	 * Returns false without asking when there is no myspin connection. true means only that a
	 * request was sent or granted at once, not that focus was gained. The wrapper checks for null,
	 * so callback may be null.
	 */
	public boolean requestAudio(final AudioFocusManager.FocusRequestCallback callback, AudioType type) {

      if(!MLApp.getInstance().isMySpinConnected()) {
         return false;
      }

      Logger2.debug(TAG, "request gain audio device: " + type);


		audioFocus.requestAndPlay(new AudioFocusManager.FocusRequestCallback() {
			@Override
			public void onGained() {
				Logger2.debug(TAG, "onFocusGained() called");
				if(callback != null) {
					callback.onGained();
				}
			}

			@Override
			public void onRejected() {
				Logger2.debug(TAG, "onFocusRejected() called");
				if(callback != null) {
					callback.onRejected();
				}
			}
		}, type);

      return true;
   }

   /**
    * Only false acts, rejecting every queued focus request. true changes nothing.
    */
   public void setAudioEnabled(boolean enabled) {
      if (!enabled) {
         audioFocus.failPendingRequests(enabled);
      }
   }

   public void notifyFocusGained() {

      if(!MLApp.getInstance().isMySpinConnected()) {
         return;
      }

      audioFocus.onFocusGained();
   }

   /**
    * After a transient loss is marked, a later reopening of the Main type is accepted without
    * restarting speech. The mark lasts until notifyFocusGained or releasing Main clears it.
    */
   public void notifyTransientLoss() {

      if(!MLApp.getInstance().isMySpinConnected()) {
         return;
      }

      audioFocus.onTransientLoss();
   }


   public boolean releaseCriticalAnnouncement() {
      return releaseAudio(AudioType.CriticalAnnouncement);
   }

   /**
    * false means only that there is no connection. A type with no open focus is ignored inside
    * release, and this still returns true.
    */
   public boolean releaseAudio(AudioType type) {

      if(!MLApp.getInstance().isMySpinConnected()) {
         return false;
      }

      Logger2.debug(TAG, "release audio device: " + type);

		audioFocus.release(type);
      return true;
   }

}
