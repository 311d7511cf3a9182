package com.dortelor.sdk.events;

/**
 * Enumerates the control messages that are sent between the components of the SDK.
 */
public enum ControlMessage {
    /**
     * Request to start the sensors.
     */
    SENSORS_START,
    /**
     * Request to stop the sensors.
     */
    SENSORS_STOP,
    /**
     * Notifies the various modules about a config update.
     */
    CONFIGURATION_UPDATED,
    /**
     * A geofence waiting-for-enter period has timed out.
     */
    GEOFENCE_WAITING_ENTER_TIMEOUT,
    /**
     * Schedules a new alarm.
     */
    ALARM_SCHEDULE,
    /**
     * Cancels a single alarm
     */
    ALARM_CANCEL,
    /**
     * A geofence transition has timed out.
     */
    GEOFENCE_TRANSITION_TIMEOUT,
    /**
     * Start the call state detection.
     */
    CALL_DETECTOR_START,
    /**
     * Stop the call state detection.
     */
    CALL_DETECTOR_STOP,
    /**
     * Active phone call.
     */
    CALL_ACTIVE,
    /**
     * Start a single motion activity listen.
     */
    MOTION_ACTIVITY_START_SINGLE,
    /**
     * Check if an OTG is needed.
     */
    OTG_CHECK,
    /**
     * Request a single location fix.
     */
    LOCATION_FIX_START,
    /**
     * Stop the location fix.
     */
    LOCATION_FIX_STOP,
    /**
     * The location fix timed out.
     */
    LOCATION_FIX_TIMEDOUT,
    /**
     * Start forced moving state.
     */
    FORCED_MOVING_START,
    /**
     * Stop forced moving state.
     */
    FORCED_MOVING_STOP,
    /**
     * Enter a geofence timeout OTG.
     */
    GEOFENCE_TIMEOUT_OTG,
    /**
     * Exit a geofence timeout OTG.
     */
    GEOFENCE_TIMEOUT_OTG_RESOLVED,
    /**
     * Stop the motion activity.
     */
    MOTION_ACTIVITY_STOP_SINGLE,
    /**
     * Emitted when the request to start forced moving has finished.
     */
    FORCED_MOVING_START_RESULT,
    /**
     * Emitted when the request to stop forced moving has finished.
     */
    FORCED_MOVING_STOP_RESULT,
    /**
     * Payload is ready.
     */
    PAYLOAD_READY,
    /**
     * Force payload submission.
     */
    PAYLOAD_FORCE_SUBMISSION,
    /**
     * Geofence state has been reset.
     */
    GEOFENCE_STATE_RESET,
    /**
     * A config update was requested.
     */
    CONFIG_UPDATE_REQUEST,
    /**
     * Disk quota status has changed.
     */
    DISK_QUOTA_STATUS_UPDATED,
    /**
     * Bandwidth status has changed.
     */
    BANDWIDTH_QUOTA_STATUS_UPDATED,
    /**
     * Emitted by the payload submitter with the result of a submission.
     */
    PAYLOAD_SUBMISSION_RESULT,
    /**
     * Notify that a forced moving timeout occurred.
     */
    FORCED_MOVING_TIMEOUT,
    /**
     * Enter a no accurate locations OTG.
     */
    NO_ACCURATE_LOCATIONS_OTG,
    /**
     * Exit a no accurate locations OTG.
     */
    NO_ACCURATE_LOCATIONS_OTG_RESOLVED,
    /**
     * The moving state has timed out.
     */
    MOVING_STATE_TIMEOUT,
    /**
     * Create a stationary geofence.
     */
    CREATE_STATIONARY_GEOFENCE,
    /**
     * A positive detection of a likely stationary indicator trigger has occurred.
     */
    LIKELY_STATIONARY,
    /**
     * Destroy the stationary geofence.
     */
    DESTROY_STATIONARY_GEOFENCE,
    /**
     * Geofence state has stopped.
     */
    GEOFENCE_STATE_STOP,
    /**
     * Ensure a stationary geofence is present.
     */
    ENSURE_STATIONARY_GEOFENCE,
    /**
     * Check the power status.
     */
    CHECK_POWER_INFO,
    /**
     * Will trigger the upload of the logs.
     */
    UPLOAD_LOGS,
    /**
     * Start the activity transition events listening.
     */
    ACTIVITY_TRANSITION_START,
    /**
     * Stop the activity transition events listening.
     */
    ACTIVITY_TRANSITION_STOP,
    /**
     * Location mode has changed.
     */
    LOCATION_MODE_CHANGED,
    /**
     * Gets the last known location.
     */
    GET_LAST_KNOWN_LOCATION,
    /**
     * Emitted after the request to get last known location request has been processed.
     */
    LAST_KNOWN_LOCATION_RESPONSE,
    /**
     * A user activity has been published.
     */
    NEW_USER_ACTIVITY,
    /**
     * A payload batch needs to be submitted.
     */
    SUBMIT_BATCHED_PAYLOADS,
    /**
     * Payload batching was triggered.
     */
    PAYLOAD_BATCHER_TRIGGERED,
    /**
     * Request a venue map update.
     */
    VENUEMAP_UPDATE_REQUEST,
    /**
     * Token refresh has completed.
     */
    TOKEN_REFRESH_COMPLETE,
    /**
     * Start continuous motion activity recognition.
     */
    MOTION_ACTIVITY_START_CONTINUOUS,
    /**
     * Stop continuous motion activity recognition.
     */
    MOTION_ACTIVITY_STOP_CONTINUOUS,
    /**
     * Start crash detector.
     */
    CRASH_DETECTOR_START,
    /**
     * Stopping crash detection.
     */
    CRASH_DETECTOR_STOP,
    /**
     * New on-device models are available.
     */
    ONDEVICE_MODEL_UPDATED,
    /**
     * Start on-device transport mode classifier.
     */
    ONDEVICE_TRANSPORT_CLASSIFIER_START,
    /**
     * Stop on-device transport mode classifier.
     */
    ONDEVICE_TRANSPORT_CLASSIFIER_STOP,
    /**
     * On-device transport mode classifier has started.
     */
    ONDEVICE_TRANSPORT_CLASSIFIER_STARTED,
    /**
     * On-device transport mode classifier has stopped.
     */
    ONDEVICE_TRANSPORT_CLASSIFIER_STOPPED,
    /**
     * Emitted when the tile provider loads a new tile.
     */
    TILE_PROVIDER_NEW_TILE_LOADED,
    /**
     * Make diagnostics about a detected vehicle crash.
     */
    VEHICLE_CRASH_DIAGNOSTIC,

    /**
     * Start keyguard state detector.
     */
    KEYGUARD_STATE_DETECTOR_START,
    /**
     * Stop keyguard state detector.
     */
    KEYGUARD_STATE_DETECTOR_STOP,
    /**
     * Emitted when a transport session has completed.
     */
    TRANSPORT_SESSION_COMPLETED,
    /**
     * Emitted when harsh event detector should be started.
     */
    HARSH_EVENT_DETECTOR_START,
    /**
     * Emitted when harsh event detector should be stopped.
     */
    HARSH_EVENT_DETECTOR_STOP,
    /**
     * Emitted when phone usage detector should be started.
     */
    PHONE_USAGE_DETECTOR_START,
    /**
     * Emitted when phone usage detector should be stopped.
     */
    PHONE_USAGE_DETECTOR_STOP
}
