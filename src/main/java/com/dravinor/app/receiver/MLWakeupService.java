package com.dravinor.app.receiver;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.dravinor.app.MLApp;

import app.log.Logger2;

/**
 * The wake-up job MLApp schedules (job id 0). Running it starts the app process if it was gone;
 * the job then schedules its next run, so the app is woken again within the next cycle.
 */
public class MLWakeupService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger2.debug("ML_WAKEUP", "Wake-up job started");
        MLApp.scheduleWakeupJobAsync(getApplicationContext());
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
