/*
 * A queue job that posts its SocketEvent on the default EventBus from onAdded, as soon as the job
 * is added to the queue. onRun is empty, so the 2500 ms delay and "all_push" tag only affect when
 * the queue later runs it.
 */
package com.elderix.tutuyue.utils.messagejob;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;

import org.greenrobot.eventbus.EventBus;

public class AllMessageJob extends Job {

    SocketEvent socketEvent;

    public AllMessageJob(SocketEvent socketEvent) {
        super(new Params(Priority.MID)
                .persist()
                .delayInMs(2500)
                .addTags("all_push"));
        this.socketEvent = socketEvent;
    }

    @Override
    public void onAdded() {
        try {
            EventBus.getDefault().post(socketEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable cancels the job instead of retrying it.
        return RetryConstraint.CANCEL;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
