/*
 * Supplies the fixed list of classes treated as SDK modules, typed to SdkModule so the compiler
 * requires every entry to be a subtype of it. The list overlaps the other registries. Twelve
 * entries also appear in CoreModuleList as SdkComponent types, and five (EngineTask,
 * BackgroundTask, WorkerTask, EventsTask, MetadataSnapshotTask) also appear in TaskModuleList as
 * SdkTask types, so one class can be reached through several lists.
 */
package com.dortelor.sdk;

import com.dortelor.sdk.activitytransition.ActivityTransitionModule;
import com.dortelor.sdk.alarm.AlarmScheduler;
import com.dortelor.sdk.detectionupdates.DetectionUpdatesManager;
import com.dortelor.sdk.events.EventUploader;
import com.dortelor.sdk.events.EventsModule;
import com.dortelor.sdk.events.EventsTask;
import com.dortelor.sdk.exception.ExceptionModule;
import com.dortelor.sdk.exception.ExceptionReporter;
import com.dortelor.sdk.exception.NativeExceptionHandler;
import com.dortelor.sdk.geofence.GeofenceManager;
import com.dortelor.sdk.location.LocationModule;
import com.dortelor.sdk.motionactivity.MotionActivityModule;
import com.dortelor.sdk.payload.batching.PayloadBatcher;
import com.dortelor.sdk.payload.creation.PayloadCreator;
import com.dortelor.sdk.payload.submission.PayloadSubmitter;
import com.dortelor.sdk.quota.BandwidthQuotaMonitor;
import com.dortelor.sdk.task.TaskManager;
import com.dortelor.sdk.timezone.TimezoneModule;
import com.dortelor.sdk.venuemapper.VenueMapper;

import background.BackgroundTask;

import common.CommonModule;

import core.CoreModule;

import diagnostics.AnalyticsLogger;
import diagnostics.DiagnosticsComponent;
import diagnostics.DiagnosticsModule;
import diagnostics.DiagnosticsMonitor;
import diagnostics.DiagnosticsService;
import diagnostics.ErrorLog;

import engine.EngineModule;
import engine.EngineTask;

import integration.IntegrationModule;

import internal.InternalModule;
import internal.InternalService;

import java.util.Arrays;
import java.util.List;

import jobs.JobsModule;

import lifecycle.SdkModule;

import logupload.LogUploadModule;

import management.ManagementModule;

import metadata.MetadataSnapshotTask;

import monitoring.MonitoringModule;

import pipeline.PipelineComponent;
import pipeline.PipelineModule;

import platform.PlatformModule;

import processing.ProcessingModule;

import service.ServiceModule;

import shared.SharedModule;
import shared.SharedService;

import state.MovingState;
import state.StateManager;

import support.SupportModule;

import system.SystemModule;

import workers.WorkerTask;

/**
 * Holds no state and cannot be subclassed; callers use only the static method.
 */
public final class SdkModuleRegistry {
    /**
     * Each call returns a new fixed-size list of 50 classes backed by a fresh varargs array, so a
     * caller changing an element with set() cannot affect another caller's list; add() and
     * remove() throw UnsupportedOperationException.
     */
    public static List<Class<? extends SdkModule>> listSdkModules() {
        // The list is neither deduplicated nor sorted, and every caller iterating it receives
        // entries in this order, from PayloadSubmitter to AnalyticsLogger; inserting a class here
        // shifts the position of every later entry.
        return Arrays.asList(
            PayloadSubmitter.class,
            MovingState.class,
            EngineTask.class,
            CoreModule.class,
            TimezoneModule.class,
            ExceptionModule.class,
            DiagnosticsModule.class,
            CommonModule.class,
            PayloadBatcher.class,
            JobsModule.class,
            ErrorLog.class,
            SupportModule.class,
            ActivityTransitionModule.class,
            EventUploader.class,
            EngineModule.class,
            ProcessingModule.class,
            VenueMapper.class,
            TaskManager.class,
            LogUploadModule.class,
            PlatformModule.class,
            SharedModule.class,
            InternalModule.class,
            NativeExceptionHandler.class,
            GeofenceManager.class,
            PipelineModule.class,
            WorkerTask.class,
            MotionActivityModule.class,
            IntegrationModule.class,
            EventsModule.class,
            PipelineComponent.class,
            DiagnosticsService.class,
            StateManager.class,
            BackgroundTask.class,
            ServiceModule.class,
            InternalService.class,
            DiagnosticsMonitor.class,
            AlarmScheduler.class,
            SharedService.class,
            SystemModule.class,
            EventsTask.class,
            ExceptionReporter.class,
            BandwidthQuotaMonitor.class,
            MonitoringModule.class,
            MetadataSnapshotTask.class,
            PayloadCreator.class,
            DetectionUpdatesManager.class,
            LocationModule.class,
            ManagementModule.class,
            DiagnosticsComponent.class,
            AnalyticsLogger.class
        );
    }
}
