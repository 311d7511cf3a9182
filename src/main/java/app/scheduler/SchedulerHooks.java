/*
 * Holds two optional global hooks that let callers replace how schedulers are created and
 * decorated. createScheduler runs the supplied Callable directly, or hands it to the callable hook
 * when one is set. decorateScheduler passes a scheduler through the scheduler hook, or returns it
 * unchanged when no hook is set. Both methods read their volatile hook once into a local, so a
 * concurrent setter or resetHooks cannot swap it mid-call. Null inputs, and null schedulers on the
 * creation path, raise NullPointerException.
 */
package app.scheduler;

import io.reactivex.internal.util.ExceptionHelper;
import app.function.ThrowingFunction;
import app.scheduling.WorkScheduler;

import java.util.concurrent.Callable;

public final class SchedulerHooks {
    private static volatile ThrowingFunction<Callable<WorkScheduler>, WorkScheduler> callableSchedulerHook;
    private static volatile ThrowingFunction<WorkScheduler, WorkScheduler> schedulerHook;

    /**
     * ExceptionHelper.wrapOrThrow rethrows Errors, returns RuntimeExceptions as they are and wraps
     * checked exceptions, so any hook failure surfaces unchecked.
     */
    static <T, R> R applyHook(ThrowingFunction<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    static WorkScheduler applyCallableHook(ThrowingFunction<Callable<WorkScheduler>,
            WorkScheduler> f, Callable<WorkScheduler> c) {
        WorkScheduler r = applyHook(f, c);
        if (r == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return r;
    }

    /**
     * A null return and a thrown exception both end at the single throw below, so both surface
     * through wrapOrThrow.
     */
    static WorkScheduler invokeCallable(Callable<WorkScheduler> c) {
        Throwable t;
        try {
            WorkScheduler r = c.call();
            if (r != null) {
                return r;
            }
            t = new NullPointerException("Scheduler Callable returned null");
        } catch (Throwable e) {
            t = e;
        }
        throw ExceptionHelper.wrapOrThrow(t);
    }

    public static WorkScheduler createScheduler(Callable<WorkScheduler> callable) {
        if (callable == null) {
            throw new NullPointerException("scheduler == null");
        }

        ThrowingFunction<Callable<WorkScheduler>, WorkScheduler> f = callableSchedulerHook;
        if (f == null) {
            return invokeCallable(callable);
        }

        return applyCallableHook(f, callable);
    }

    public static WorkScheduler decorateScheduler(WorkScheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        ThrowingFunction<WorkScheduler, WorkScheduler> f = schedulerHook;
        if (f == null) {
            return scheduler;
        }

        return applyHook(f, scheduler);
    }

    public static void resetHooks() {
        setCallableSchedulerHook(null);
        setSchedulerHook(null);
    }

    public static void setCallableSchedulerHook(ThrowingFunction<Callable<WorkScheduler>, WorkScheduler> callableSchedulerHook) {
        SchedulerHooks.callableSchedulerHook = callableSchedulerHook;
    }

    public static void setSchedulerHook(ThrowingFunction<WorkScheduler, WorkScheduler> schedulerHook) {
        SchedulerHooks.schedulerHook = schedulerHook;
    }
}
