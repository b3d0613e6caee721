/*
 * Keeps PushService alive through JobScheduler on API 21 and up. startScheduler2 cancels any job
 * with id 110 and schedules one job with a 30-second minimum latency. Each run of that job starts
 * PushService, finishes itself and schedules the next run, forming a chain. The scheduler and job
 * description live in static fields shared by every caller, and KeepAliveService both starts and
 * cancels the chain.
 */
package com.valrivel.lanvavan.service;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import lanvavan.Logger;
import lanvavan.ServiceStarter;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class JobAliveService extends JobService {
    /**
     * Set on each startScheduler2 call; until then cancelJob does nothing.
     */
    public static JobScheduler scheduler;
    /**
     * Built once and reused for every later schedule, so it keeps the component name taken from
     * the first context passed in.
     */
    public static JobInfo jobInfo;

    public static final int JOB_ID = 110;
    public static final String jobTag = "keeplivejob";
    public static final long MIN_LATENCY = 30 * 1000;


    public static void cancelJob() {
        if (scheduler != null) {
            scheduler.cancel(JOB_ID);
        }
    }

    public static boolean startScheduler2(Context context) {
        if (context == null) {
            Logger.error("JobAliveService:startScheduler() fail, context is null.");
            return false;
        }
        scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // Drops any pending job with this id before scheduling a fresh one, so repeated calls
        // restart the 30-second wait.
        cancelJob();

        if (jobInfo == null) {
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, JobAliveService.class));
            builder.setMinimumLatency(MIN_LATENCY);
            jobInfo = builder.build();
        }

        if (scheduler != null) {
            int result = scheduler.schedule(jobInfo);
            Logger.info("JobAliveService:startScheduler() add job: " + result);
            return (JobScheduler.RESULT_SUCCESS == result);
        } else {
            Logger.info("JobAliveService:startScheduler() get service fail.");
            return false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.info("JobAliveService:onStartJob()-start");
        synchronized (JobAliveService.class) {
            Intent serviceIntent = new Intent(this, PushService.class);
            ServiceStarter.startServiceCompat(this, serviceIntent);
            // The job is reported finished with no reschedule request; the next run comes from the
            // startScheduler2 call below instead.
            jobFinished(params, false);
            Logger.info("JobAliveService:onStartJob()-end");
            startScheduler2(this);
            return true;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.info("JobAliveService:onStopJob()");
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
