package app.scheduling;

import io.reactivex.Scheduler;

/** RxJava's Scheduler under the name the scheduler hooks use. */
public abstract class WorkScheduler extends Scheduler {
}
