/*
 * Shows a pre-subscription screen: it pauses the app, reports a setup step, and displays a
 * clickable support email plus a pager of user testimonials built from two parallel string arrays.
 * The caller passes a role and a request code as intent extras. The close button starts manual
 * detection and finishes only when the request code is 0. A matching activity result is forwarded
 * as this screen's result before it finishes. setupViews uses the binding inflated in onCreate, so
 * it must run after it.
 */
package com.dravinor.purchase;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.purchase.model.MLInAppGBBRole;
import com.dravinor.refactoring.core.data.shared_repo.network.helpers.SetupStep;

import api.SetupStepRequest;
import app.device.DeviceUtils;
import app.log.Logger2;
import app.ratingprompt.BaseActivity2;
import app.ui.binding.PreSubscriptionDeprecatedBinding;
import app.ui.binding.UserFeedbackBinding;

@Deprecated
public class MLPreSubscriptionActivity extends BaseActivity2 {
	private PreSubscriptionDeprecatedBinding binding;

	private int requestCode;
	private MLInAppGBBRole requiredRole;

	/**
	 * Indexed by pager position together with userNameIds. getItemCount uses only this array's
	 * length, so both arrays must stay the same length.
	 */
	private static int[] feedbackStringIds = new int[]{
			R.string.user_feedback1, R.string.user_feedback2, R.string.user_feedback3, R.string.user_feedback4, R.string.user_feedback5
	};

	private static int[] userNameIds = new int[]{
			R.string.user_name1, R.string.user_name2, R.string.user_name3, R.string.user_name4, R.string.user_name5
	};

	// region fragments

	public static class FeedbackFragment extends Fragment {
		private UserFeedbackBinding binding;

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			binding = UserFeedbackBinding.inflate(inflater);
			return binding.getRoot();
		}

		@Override
		public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
			// The index comes from the position set in createFragment, 0 to 4 with these arrays.
			int feedbackIndex = getArguments().getInt("feedback_index");
			binding.tvUserFeedback.setText(feedbackStringIds[feedbackIndex]);
			binding.tvUserName.setText("- " + getString(userNameIds[feedbackIndex]));
		}
	}

	/**
	 * Builds one page per feedback string. The index travels in the arguments bundle, so a
	 * fragment recreated from its saved state shows the same entry.
	 */
	public class FeedbackPagerAdapter extends FragmentStateAdapter {

		public FeedbackPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
			super(fragmentActivity);
		}

		@NonNull
		@Override
		public Fragment createFragment(int position) {
			Fragment fragment = new FeedbackFragment();
			Bundle args = new Bundle();
			args.putInt("feedback_index", position);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getItemCount() {
			return feedbackStringIds.length;
		}

	}

	private FeedbackPagerAdapter pagerAdapter;

	// endregion

	// region logic

	private View.OnClickListener closeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MLApp.getInstance().startManualDetection(MLPreSubscriptionActivity.this);

			// With a nonzero request code the screen stays open until onActivityResult receives
			// that code.
			if (requestCode == 0) finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Phones are locked to portrait, while tablets keep free rotation.
		if (!getResources().getBoolean((R.bool.tablet))) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		MLApp.getInstance().pauseAppInternal(this, true);

		requiredRole = (MLInAppGBBRole) getIntent().getSerializableExtra("key_required_role");
		// A missing extra defaults to 0, which makes the close button finish the screen directly.
		requestCode = getIntent().getIntExtra("key_request_code", 0);
		Logger2.debug("ML_IN_APP", "Pre-subscription: role = " + requiredRole + ", reqestCode = " + requestCode);

		super.onCreate(savedInstanceState);

		new SetupStepRequest(this, SetupStep.SetupStepPreSubscription).send();

		binding = PreSubscriptionDeprecatedBinding.inflate(LayoutInflater.from(this));
		View view = binding.getRoot();
		ViewGroup.LayoutParams viewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(viewParams);
		setContentView(view);
	}

	@Override
	protected synchronized void setupViews() {
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}

		// Makes the support email text clickable; tapping it opens an email app addressed to that
		// same string. A toast is shown if no app handles SENDTO, and the link's underline is
		// removed.
		DeviceUtils.setClickableText(this, binding.welcomeDescriptionText, R.string.support_email_highlight, getColor(R.color.email_highlight_text), new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				try {
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
					emailIntent.setData(Uri.parse("mailto:" + getResources().getString(R.string.support_email_highlight)));
					startActivity(emailIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), "Error while trying to send the email", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}
		});

		pagerAdapter = new FeedbackPagerAdapter(this);
		binding.feedbackPager.setAdapter(pagerAdapter);

		binding.userFeedbackIndicator.setViewPager(binding.feedbackPager);

		// Keeps three pages on each side laid out, so neighbouring cards exist to peek in beside
		// the current one.
		binding.feedbackPager.setOffscreenPageLimit(3);
		float pageMargin = getResources().getDimensionPixelOffset(R.dimen.user_feedback_card_margin);
		float pageOffset = getResources().getDimensionPixelOffset(R.dimen.user_feedback_card_offset);

		binding.feedbackPager.setPageTransformer((page, position) -> transformPage(pageOffset, pageMargin, page, position));

		binding.understandButton.setOnClickListener(closeClickListener);
	}

	// Shifts neighbouring pages so that their edges peek in beside the current card
	private void transformPage(float pageOffset, float pageMargin, View page, float position) {
		// Example: offset 20px and margin 10px give a factor of 50, so the page at position 1
		// moves 50px back toward the current card and the page at -1 moves 50px forward. Under RTL
		// the X shift is negated so the effect mirrors.
		float offset = position * -(2 * pageOffset + pageMargin);
		if (binding.feedbackPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
			if (ViewCompat.getLayoutDirection(binding.feedbackPager) == View.LAYOUT_DIRECTION_RTL) {
				page.setTranslationX(-offset);
			} else {
				page.setTranslationX(offset);
			}
		} else {
			page.setTranslationY(offset);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result for the request code passed in the intent closes this screen, handing
		// resultCode back to the caller.
		if (requestCode == this.requestCode) {
			setResult(resultCode);
			finish();
		}
	}

	// endregion
}
