/*
 * Routes the result of an SDK reset to one of two targets fixed at construction: a pending
 * operation that is completed or failed directly on the calling thread, or a public callback
 * invoked through MainThreadPoster. Each constructor leaves the other target null, so a given
 * instance reports through only one of them. Internal failure reasons are translated into the
 * callback's own enum before delivery.
 */
package app.reset;

import app.thread.MainThreadPoster;

import com.dortelor.sdk.InitState;
import com.dortelor.sdk.ResetCallback;
import com.dortelor.sdk.pendingoperation.PendingOperation;
import com.dortelor.sdk.reset.ResetError;
import com.dortelor.sdk.reset.ResetFailureReason;
import com.dortelor.sdk.reset.ResetResult;

/**
 * Delivers reset outcomes either to a pending reset operation or to the public reset callback.
 */
public class ResetCallbackAdapter {
    private PendingOperation<ResetResult, ResetError> operation = null;
    private ResetCallback callback;

    public ResetCallbackAdapter(ResetCallback callback) {
        this.callback = callback;
    }

    public ResetCallbackAdapter(PendingOperation<ResetResult, ResetError> operation) {
        this.callback = null;
        this.operation = operation;
    }

    private void notifySuccess() {
        callback.onResetSuccess();
    }

    private void notifyFailure(ResetFailureReason reason) {
        callback.onResetFailure(toCallbackFailureReason(reason));
    }

    /**
     * Only the two in-progress reasons have matching callback values; every other reason collapses
     * to EXCEPTION_OR_ERROR.
     */
    private ResetCallback.ResetFailureReason toCallbackFailureReason(ResetFailureReason reason) {
        switch (reason) {
            case SDK_RESET_IN_PROGRESS:
                return ResetCallback.ResetFailureReason.SDK_RESET_IN_PROGRESS;
            case SDK_INIT_IN_PROGRESS:
                return ResetCallback.ResetFailureReason.SDK_INIT_IN_PROGRESS;
            default:
                return ResetCallback.ResetFailureReason.EXCEPTION_OR_ERROR;
        }
    }

    /**
     * The init state reaches the operation inside a ResetResult but is dropped on the callback
     * path, because the callback's success method takes no argument.
     */
    public void onInitState(InitState state) {
        if (operation != null) {
            operation.complete(new ResetResult(state));
        } else if (callback != null) {
            MainThreadPoster.postNow(this::notifySuccess);
        }
    }

    public void onError(ResetFailureReason reason,
                        Throwable error) {
        if (callback != null) {
            MainThreadPoster.postNow(() -> notifyFailure(reason));
        } else if (operation != null) {
            operation.fail(new ResetError(reason, error));
        }
    }
}
