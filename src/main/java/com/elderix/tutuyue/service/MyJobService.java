/*
 * Serves the platform job scheduler by returning the JobManager held by the MyApp instance, so
 * scheduled jobs run through it.
 */
package com.elderix.tutuyue.service;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.elderix.tutuyue.MyApp;

public class     MyJobService extends FrameworkJobSchedulerService {

    @Override
    protected JobManager getJobManager() {
        return MyApp.getInstances().getJobManager();
    }
}
