/*
 * Supplies the fixed list of 14 classes treated as SDK tasks, typed to SdkTask so the compiler
 * requires each entry to be a subtype of it.
 */
package com.dortelor.sdk;

import background.BackgroundTask;

import com.dortelor.sdk.events.EventUploader2;
import com.dortelor.sdk.events.EventsSyncTask;
import com.dortelor.sdk.events.EventsTask;
import com.dortelor.sdk.payload.submission.PayloadSubmitterTask;
import com.dortelor.sdk.task.SdkTask;
import com.dortelor.sdk.venuemapper.VenueMapperTask;

import engine.EngineTask;

import java.util.Arrays;
import java.util.List;

import jobs.JobsTask;

import app.log2.LogUploadTask;

import metadata.MetadataSnapshotTask;

import pipeline.PipelineTask;

import processing.ProcessingTask;

import state.StateTask;

import workers.WorkerTask;

public final class TaskModuleList {
    /**
     * Returns a new fixed-size list in the written order on every call. Five entries (EngineTask,
     * BackgroundTask, WorkerTask, EventsTask, MetadataSnapshotTask) also appear in
     * SdkModuleRegistry, so those classes are SdkModule types too.
     */
    public static List<Class<? extends SdkTask>> listTaskModules() {
        return Arrays.asList(
            MetadataSnapshotTask.class,
            EngineTask.class,
            JobsTask.class,
            PayloadSubmitterTask.class,
            EventsSyncTask.class,
            BackgroundTask.class,
            LogUploadTask.class,
            VenueMapperTask.class,
            ProcessingTask.class,
            EventsTask.class,
            PipelineTask.class,
            EventUploader2.class,
            WorkerTask.class,
            StateTask.class
        );
    }
}
