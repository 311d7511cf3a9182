/*
 * Call detector built on the older PhoneStateListener API. The constructor asks MainThreadPoster
 * to create the listener, whose callback forwards each call state to the inherited
 * handleCallState. startListening and stopListening subscribe that listener to LISTEN_CALL_STATE
 * or LISTEN_NONE. Availability depends only on READ_PHONE_STATE.
 */
package app.velbevia;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.devicestate.Permission;
import com.dortelor.sdk.events.BootEvent;
import com.dortelor.sdk.events.EventStore;
import com.dortelor.sdk.util.TimeUtil;

import app.log2.SdkLogger;
import app.thread.MainThreadPoster;
import devicestate.PermissionHelper;

@InjectUsing(componentName = "MobileCallDetector")
public class PhoneStateCallDetector extends AnalyticsLogger {
    private final SdkLogger logger;
    private final TelephonyManager telephonyManager;
    private final PermissionHelper permissions;
    private final PhoneStateListenerFactory listenerFactory;
    /**
     * Set by the runnable posted from the constructor, so it stays null until that runnable has
     * run; start and stop calls before then only log.
     */
    private PhoneStateListener phoneStateListener;

    public PhoneStateCallDetector(
            TelephonyManager telManager,
            SdkLogger logger,
            PermissionHelper permissions,
            BootEvent eventFactory,
            EventStore eventConfig,
            TimeUtil contextData,
            PhoneStateListenerFactory listenerFactory) {
        super(logger, eventFactory, eventConfig, contextData, telManager);
        this.logger = logger;
        this.telephonyManager = telManager;
        this.permissions = permissions;
        this.listenerFactory = listenerFactory;
        initListenerAsync();
    }

    @Override
    public boolean isAvailable() {
        return permissions.hasPermission(Permission.READ_PHONE_STATE);
    }

    /**
     * Creates the phone state listener through the main thread poster.
     */
    void initListenerAsync() {
        // PhoneStateListener binds to the Looper of the thread that constructs it, so the listener
        // is created through the main-thread poster.
        MainThreadPoster.postNow(new Runnable() {
            @Override
            public void run() {
                phoneStateListener = listenerFactory.createListener(
                        new PhoneStateListenerFactory.CallStateCallback() {
                            @Override
                            public void onCallStateChanged2(int callSt, String number) {
                                // The phone number is dropped; only the state is passed on.
                                handleCallState(callSt);
                            }
                        });
            }
        });
    }

    @Override
    void startListening() {
        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } else {
            logger.debug("PhoneStateListener instance is null");
        }
    }

    @Override
    void stopListening() {
        if (phoneStateListener != null) {
            // LISTEN_NONE unsubscribes this same listener instance.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        } else {
            logger.debug("PhoneStateListener instance is null");
        }
    }
}
