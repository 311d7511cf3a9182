/*
 * Runs the onboarding choice between Google sign-in and continuing without an account, and opens
 * HomeActivity as a fresh task once the view model emits a navigate event. The Google button signs
 * in only when the news checkbox is ticked; otherwise it takes the same path as continuing.
 * Sign-in results return through onActivityResult and go to the view model. A sign-in error signs
 * the client out, and the view model then sets languageSupported to false, which unticks the
 * checkbox through the observer.
 */
package com.dravinor.refactoring.features.onboarding.get_started

import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.AnalyticsTracker as Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.GetStartedFragmentBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.dravinor.R
import com.dravinor.refactoring.core.base.ViewModelFragment
import com.dravinor.refactoring.features.home_activity.HomeActivity
import extensions.TextLinks
import javax.inject.Inject

class GetStartedFragment : ViewModelFragment<GetStartedViewModel>() {

    private val viewModelLazy: GetStartedViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var mGoogleSignInClient: GoogleSignInClient

    @Inject
    lateinit var analytics: Analytics

    /**
     * Assigned in onCreateView; valid only while the view exists, which is why every observer uses
     * viewLifecycleOwner.
     */
    lateinit var binding: GetStartedFragmentBinding
    /**
     * Request codes are compared in onActivityResult to route each returned result.
     */
    private val REQUEST_SIGN_IN = 9001
    private val REQUEST_CONTINUE = 7894

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = GetStartedFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupPrivacyLinks()
        observeViewModel()
    }

    private fun setupClickListeners() {
        binding.btSigninWithGoogle.setOnClickListener {
            // An unticked box skips Google sign-in entirely and continues without an account.
            if (binding.cbNews.isChecked) {
                startSignIn()
            } else {
                viewModelLazy.onGetStartedClicked()
            }
        }

        binding.btContinueWithoutAccount.setOnClickListener {
            viewModelLazy.onGetStartedClicked()
        }
    }

    private fun startSignIn() {
        val signInIntent = mGoogleSignInClient.signInIntent
        // The result arrives in onActivityResult under REQUEST_SIGN_IN.
        startActivityForResult(signInIntent, REQUEST_SIGN_IN)
    }

    private fun signOut2() {
        mGoogleSignInClient.signOut()
            .addOnCompleteListener {
                viewModelLazy.updateLanguageSupported(false)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Cancelled or failed sign-in screens return a non-OK code and change nothing.
        if (requestCode == REQUEST_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                GoogleSignIn.getSignedInAccountFromIntent(intent).let {
                    viewModelLazy.handleGoogleSignInResult(it)
                }
            }
        }

        // An OK result for this code follows the same path as the continue button.
        if (requestCode == REQUEST_CONTINUE) {
            if (resultCode == Activity.RESULT_OK) {
                viewModelLazy.onGetStartedClicked()
            }
        }
    }

    private fun observeViewModel() {
        viewModelLazy.languageSupported.observe(viewLifecycleOwner) {
            binding.cbNews.isChecked = it
        }

        // The emitted value is ignored; any emission opens home.
        viewModelLazy.navigateEvent.observe(viewLifecycleOwner) {
            openHome()
        }

        // Any emitted error triggers a sign-out.
        viewModelLazy.signInError.observe(viewLifecycleOwner) {
            signOut2()
        }
    }

    private fun openHome() {
        val intent = Intent(requireContext(), HomeActivity::class.java)
        // NEW_TASK with CLEAR_TASK starts HomeActivity as the root of a new task, and finishing
        // the current activity keeps it off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        requireActivity().finish()
    }

    override fun createViewModel(): GetStartedViewModel = viewModelLazy

    private fun setupPrivacyLinks() {
        // Both links go into the same tvPrivacy view, each tied to its own string resource.
        TextLinks.setLink(
            binding.tvPrivacy,
            getString(R.string.privacy_policy_string_for_link),
            "https://support.example/hc/en-us/articles/360003492554",
            false
        )
        TextLinks.setLink(
            binding.tvPrivacy,
            getString(R.string.terms_and_conditions_string_for_link),
            "https://support.example/hc/en-us/articles/360003492734",
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
