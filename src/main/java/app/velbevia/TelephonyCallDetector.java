/*
 * Call detector built on the TelephonyCallback API. A single CallStateListener created in the
 * constructor is registered with the executor from ExecutorProvider on start and unregistered on
 * stop. Each state it receives goes to the inherited handleCallState, and availability depends
 * only on READ_PHONE_STATE.
 */
package app.velbevia;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.devicestate.Permission;
import com.dortelor.sdk.events.BootEvent;
import com.dortelor.sdk.events.EventStore;
import com.dortelor.sdk.util.TimeUtil;

import app.executors.ExecutorProvider;
import app.log2.SdkLogger;
import devicestate.PermissionHelper;

@InjectUsing(componentName = "MobileCallDetector")
public class TelephonyCallDetector extends AnalyticsLogger {
    private final TelephonyManager telephonyManager;
    private final PermissionHelper permissions;
    private final ExecutorProvider executor;
    /**
     * Unregistering needs the instance that was registered, so one final instance is kept.
     */
    private final TelephonyStateCallback callStateListener;

    public TelephonyCallDetector(
            TelephonyManager telManager,
            SdkLogger logger,
            PermissionHelper permissions,
            BootEvent eventFactory,
            EventStore eventConfig,
            TimeUtil contextData,
            ExecutorProvider executor) {
        super(logger, eventFactory, eventConfig, contextData, telManager);
        this.telephonyManager = telManager;
        this.permissions = permissions;
        this.executor = executor;
        this.callStateListener = new TelephonyStateCallback();
    }

    private class TelephonyStateCallback extends TelephonyCallback implements
            TelephonyCallback.CallStateListener {
        @Override
        public void onCallStateChanged(int state) {
            handleCallState(state);
        }
    }

    @Override
    public boolean isAvailable() {
        return permissions.hasPermission(Permission.READ_PHONE_STATE);
    }

    @Override
    void startListening() {
        // Call state callbacks run on the provided executor.
        telephonyManager.registerTelephonyCallback(executor.getExecutor(), callStateListener);
    }

    @Override
    void stopListening() {
        telephonyManager.unregisterTelephonyCallback(callStateListener);
    }
}
