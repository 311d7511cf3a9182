/*
 * Supplies the fixed set of component classes that make up the SDK core, as a list typed to
 * SdkComponent so the compiler requires every entry to be a subtype of it. PendingModuleRegistry
 * appends this list after its own registered classes whenever it is asked for its contents.
 */
package com.dortelor.sdk;

import aggregation.AggregationComponent;

import com.dortelor.sdk.alarm.AlarmScheduler;
import com.dortelor.sdk.detectionupdates.DetectionUpdatesManager;
import com.dortelor.sdk.events.EventsComponent;
import com.dortelor.sdk.events.EventsHandler;
import com.dortelor.sdk.exception.NativeExceptionHandler;
import com.dortelor.sdk.geofence.GeofenceManager;
import com.dortelor.sdk.location.LocationModule;
import com.dortelor.sdk.payload.batching.PayloadBatcher;
import com.dortelor.sdk.payload.creation.DetectionIdManager;
import com.dortelor.sdk.payload.creation.PayloadCreator;
import com.dortelor.sdk.payload.creation.PayloadFactory;
import com.dortelor.sdk.payload.submission.PayloadSubmissionComponent;
import com.dortelor.sdk.quota.QuotaTracker;
import com.dortelor.sdk.util.SdkComponent;
import com.dortelor.sdk.venuemapper.VenueCache;
import com.dortelor.sdk.venuemapper.VenueMapper;

import diagnostics.DiagnosticsComponent;

import java.util.Arrays;
import java.util.List;

import pipeline.PipelineComponent;

import app.runtime.CorrelationIdCache;

import service.ServiceComponent;

import state.LocationStateProvider;
import state.MovingState;
import state.StateManager;

import tracking.TrackingComponent;

import transport.TransportComponent;

public final class CoreModuleList {
    /**
     * Each call builds a new fixed-size list of 25 classes: set() works on it, but add() or
     * remove() throws UnsupportedOperationException. Nothing here removes duplicates, and twelve
     * of these classes also appear in SdkModuleRegistry's list, so they implement SdkModule as
     * well.
     */
    public static List<Class<? extends SdkComponent>> listCoreModules() {
        // Entries come back in exactly this written order.
        return Arrays.asList(
            MovingState.class,
            TransportComponent.class,
            CorrelationIdCache.class,
            PipelineComponent.class,
            StateManager.class,
            AggregationComponent.class,
            DetectionIdManager.class,
            PayloadBatcher.class,
            AlarmScheduler.class,
            LocationStateProvider.class,
            PayloadSubmissionComponent.class,
            EventsComponent.class,
            QuotaTracker.class,
            VenueCache.class,
            VenueMapper.class,
            PayloadFactory.class,
            PayloadCreator.class,
            DetectionUpdatesManager.class,
            TrackingComponent.class,
            LocationModule.class,
            NativeExceptionHandler.class,
            ServiceComponent.class,
            DiagnosticsComponent.class,
            GeofenceManager.class,
            EventsHandler.class
        );
    }
}
