/*
 * Gives request callbacks default cancel and failure handling that only log, leaving onSuccess to
 * subclasses. The stored context supplies resources for failure messages and, when it is a
 * FragmentActivity, the activity too.
 */
package app.network;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.log.Logger2;
import app.util.StringUtils2;

import com.dravinor.R;

public abstract class ApiCallbackBase<T extends BaseRequest> implements ApiCallback<T> {

    protected Context context;
    protected FragmentActivity activity;

    public ApiCallbackBase(Context context) {
        super();
        this.attachContext(context);
    }

    @Override
    public void onCancel(T request) {
        Logger2.debug(getClass().getSimpleName(), "API calling canceled.");
    }

    @Override
    public void onFailure(T request) {
        try {
            // Any exception from the subclass's failure handling is printed and swallowed, so
            // onFailure does not throw to its caller.
            handleFailure(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void attachContext(Context context) {
        this.context = context;
        // activity keeps its previous value, null at first, when the new context is not a
        // FragmentActivity.
        if (context instanceof FragmentActivity)
            activity = (FragmentActivity) context;
    }

    protected void handleFailure(T request) {
        if (!StringUtils2.isEmpty(request.getErrorMessage())) {
            Logger2.debug(getClass().getSimpleName(), "API calling failed (" + request.getErrorCode() + "): " + request.getErrorMessage());
            return;
        }

        // With no server message, a fallback string is read from resources, which needs a non-null
        // context.
        Logger2.debug(getClass().getSimpleName(), "API calling failed (" + request.getErrorCode() + "): " + context.getResources().getString(R.string.disconnected_server_communication));
    }
}
