/*
 * Decides what the user is entitled to by checking purchased items in a fixed priority order, then
 * remaining trial time, then a new-versus-old split for non-paying users. It also picks which
 * subscription item to offer. After startReferrerConnection is called, the install referrer is
 * read on a background task. If the referrer contains a marker string and the phone is in Spain, a
 * global discount flag is set, and getSubscriptionItem reads that flag later. The single instance
 * caches the new-user flag at construction, so later changes to that setting are not seen.
 */
package com.dravinor.purchase;

import android.os.AsyncTask;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.dravinor.app.MLApp;
import com.dravinor.purchase.model.MLInAppGBBRole;
import com.dravinor.purchase.model.MLInAppItem;

import app.database.AppSettings;
import app.device.DeviceUtils;
import app.core.ErrorLogger;
import app.log.Logger2;
import prefs.responder.GlobalPreferences;

import java.util.Locale;

import static com.dravinor.purchase.model.MLInAppGBBRole.*;

public class MLBillingManager {

	public enum MLTrialStatus {
		MLTrialStarted,
		MLTrialInProgress,
		MLTrialExpired,
	}

	private static final String TAG_INSTALL_REFERRER = "ML_REFERRER";
	private static final String TAG_IN_APP = "ML_IN_APP";

	private boolean isNewUser;

	private InstallReferrerClient referrerClient;

	private static MLBillingManager ourInstance = null;

	/**
	 * The single instance is created lazily on the first call.
	 */
	public static MLBillingManager getInstance() {
		if (ourInstance == null) ourInstance = new MLBillingManager();
		return ourInstance;
	}

	private MLBillingManager() {
		isNewUser = AppSettings.getInstance().isGbbUpdated();
	}

	/**
	 * Runs on the background task from startReferrerConnection, after the OK response, and needs
	 * referrerClient to be built and connected. Any exception is logged and leaves the discount
	 * flag as it was.
	 */
	private void readInstallReferrer() {
		try {
			final ReferrerDetails response = referrerClient.getInstallReferrer();
			Logger2.debug(TAG_INSTALL_REFERRER, "response = ${response.toString()}");
			String referrerUrl = response.getInstallReferrer();
			Logger2.debug(TAG_INSTALL_REFERRER, "referrerUrl - " + referrerUrl);

			Logger2.debug(TAG_INSTALL_REFERRER, "referrerUrl - " + referrerUrl.contains("movistar"));
			Locale spain = new Locale("es", "ES");
			if (referrerUrl.contains("movistar") && DeviceUtils.isPhoneInCountry(MLApp.getInstance(), spain)) {
				Logger2.debug(TAG_INSTALL_REFERRER, "July 2023 discount");
				GlobalPreferences.getInstance(MLApp.getInstance()).setDiscountJuly2023Active(true);
			}

		} catch (Exception e) {
			ErrorLogger.logError(TAG_INSTALL_REFERRER, e);
		}
	}

	/**
	 * The choice depends only on the stored discount flag, so the discounted item is offered only
	 * after readInstallReferrer has set it.
	 */
	public MLInAppItem getSubscriptionItem() {
		if (GlobalPreferences.getInstance(MLApp.getInstance()).isDiscountJuly2023Active()) {
			return MLInAppItem.MLSubscriptionJuly2023ReferralLink;
		} else {
			return MLInAppItem.MLSubscriptionNov2022AllTime;
		}
	}

	public MLInAppGBBRole getPurchasedRole() {
		return resolveRole(true);
	}

	/**
	 * Checks run in priority order and the first match returns: any legacy item, then Best,
	 * Better, Good and the two later items. A user owning both Good and Best gets Best. Remaining
	 * trial time maps to the Nov2022AllTime role only when checkDeviceTime is true. Otherwise
	 * unpaid users are split by isNewUser.
	 */
	public MLInAppGBBRole resolveRole(boolean checkDeviceTime) {
		for (MLInAppItem item : MLInAppItem.getOldInAppItems()) {
			if (item.isPurchased()) return MLInAppItemOldPaid;
		}

		if (MLInAppItemBest.isPurchased()) return MLInAppItemBest;

		if (MLInAppItemBetter.isPurchased()) return MLInAppItemBetter;

		if (MLInAppItemGood.isPurchased()) return MLInAppItemGood;

		if (MLInAppItemNov2022AllTime.isPurchased()) return MLInAppItemNov2022AllTime;

		if (MLInAppItemJuly2023ReferralLink.isPurchased()) return MLInAppItemJuly2023ReferralLink;

		if (checkDeviceTime) if (hasTrialTime()) return MLInAppItemNov2022AllTime;

		if (isNewUser) return MLInAppItemNotPaid;

		return MLInAppItemOldNotPaid;
	}

	/**
	 * Example traces: 2000 left gives in progress, 1209300 or more gives started, and anything
	 * below 1000 gives expired, including zero and negative counts.
	 */
	public MLTrialStatus getTrialStatus() {
		long remainingTime = AppSettings.getInstance().getTrialLeftSeconds();
		MLTrialStatus mode = MLTrialStatus.MLTrialInProgress;
		if (remainingTime >= 1209300L) {
			mode = MLTrialStatus.MLTrialStarted;
		} else if (remainingTime < 1000L) {
			mode = MLTrialStatus.MLTrialExpired;
		}
		Logger2.debug(TAG_IN_APP, "trial status = " + mode);
		return mode;
	}

	public void startReferrerConnection() {
		referrerClient = InstallReferrerClient.newBuilder(MLApp.getInstance()).build();
		Logger2.debug(TAG_INSTALL_REFERRER, "referral link start");
		referrerClient.startConnection(new InstallReferrerStateListener() {
			@Override
			public void onInstallReferrerServiceDisconnected() {
				Logger2.debug(TAG_INSTALL_REFERRER, "referal link ReferrerServiceDisconnected");
			}

			@Override
			public void onInstallReferrerSetupFinished(int responseCode) {
				// Work is moved to a background task so readInstallReferrer runs off the
				// callback's thread. Response codes other than the three listed are ignored.
				AsyncTask.execute(() -> {
					switch (responseCode) {
						case InstallReferrerClient.InstallReferrerResponse.OK:
							readInstallReferrer();
							break;
						case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
							Logger2.debug(TAG_INSTALL_REFERRER, "referal link FEATURE_NOT_SUPPORTED");
							break;
						case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
							Logger2.debug(TAG_INSTALL_REFERRER, "referal link SERVICE_UNAVAILABLE");
							// Connection can't be established.
							break;
					}
				});
			}
		});
	}

	/**
	 * Any positive count passes, so with 500 seconds left this returns true while getTrialStatus
	 * already reports expired.
	 */
	public boolean hasTrialTime() {
		return AppSettings.getInstance().getTrialLeftSeconds() > 0L;
	}

	public boolean hasActiveAccess() {
		return hasAccess(true);
	}

	/**
	 * Access means any role other than the two unpaid ones. With checkTrial false, remaining trial
	 * time is not considered.
	 */
	public boolean hasAccess(boolean checkTrial) {
		MLInAppGBBRole role = resolveRole(checkTrial);
		return role != MLInAppItemNotPaid && role != MLInAppItemOldNotPaid;
	}
}
