/*
 * Reports a device setup step to the backend. The constructor stores and logs the step, addParams
 * sends the step and its description, and parseResponse lets the base class judge the reply before
 * logging the outcome.
 */
package api;

import android.content.Context;

import app.core.ErrorLogger;
import app.log.Logger2;

import com.loopj.android.http.RequestParams;
import com.dravinor.refactoring.core.data.shared_repo.network.helpers.SetupStep;

import org.json.JSONException;
import org.json.JSONObject;

public class SetupStepRequest extends ApiRequest<SetupStepRequest>
{
    private SetupStep setupStep;

    public SetupStepRequest(Context c, SetupStep setupStep)
    {
        super(c, "/devices/setup_step");
        this.setupStep = setupStep;

        Logger2.debug("ML_API","Setup step: "+ this.setupStep);
    }

    /**
     * Both device-id hooks return true, so every setup-step request opts into both.
     */
    @Override
    protected boolean useDeviceId() {
        return true;
    }

    @Override
    protected boolean useMobileDeviceId() {
        return true;
    }

    @Override
    protected RequestParams addParams(RequestParams params)
    {
        super.addParams(params);
        // setupStep must be non-null by now; the constructor's log tolerates null, but this line
        // would throw.
        params.put("setup_step", setupStep.getSetupStep());
        params.put("setup_step_description", setupStep.getSetupStepDescription());
        return params;
    }

    @Override
    protected boolean parseResponse(JSONObject response) throws JSONException {
        if (super.parseResponse(response)) {
            Logger2.info("ML_API", "Setup status updated: " + setupStep.getSetupStep());
            return true;
        }
        // Failures go to ErrorLogger rather than Logger2.
        ErrorLogger.logMessage("ML_API", "Setup status update failed: "+setupStep.getSetupStep());
        return false;
    }
}
