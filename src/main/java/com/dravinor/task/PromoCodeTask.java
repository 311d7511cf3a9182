package com.dravinor.task;

import android.content.Context;

import com.dravinor.purchase.model.MLInAppItem;
import com.gpit.android.task.BaseTask;
import com.gpit.android.task.TaskListener;

import api.PromoVerifyRequest;
import app.network.ApiCallbackBase;

/**
 * Checks a promo code with the backend (promotions/verify) for a product. The listener gets this
 * task: onSucceeded when the server accepts the code, onFailed otherwise (also when unreachable).
 */
public class PromoCodeTask extends BaseTask {

    private final String promoCode;
    private final MLInAppItem inAppItem;
    private String message;

    public PromoCodeTask(Context context, String promoCode, MLInAppItem inAppItem) {
        super(context);
        this.promoCode = promoCode;
        this.inAppItem = inAppItem;
    }

    public void start(final TaskListener listener) {
        new PromoVerifyRequest(context, promoCode, inAppItem).execute(new ApiCallbackBase<PromoVerifyRequest>(context) {
            @Override
            public void onSuccess(PromoVerifyRequest request) {
                message = request.getMessage();
                listener.onSucceeded(PromoCodeTask.this);
            }

            @Override
            public void onFailure(PromoVerifyRequest request) {
                super.onFailure(request);
                message = request.getMessage() != null ? request.getMessage() : request.getErrorMessage();
                listener.onFailed(PromoCodeTask.this);
            }
        });
    }

    public String getPromoCode() {
        return promoCode;
    }

    /** The server's reason, when it gave one. */
    public String getMessage() {
        return message;
    }
}
