/*
 * Shows an extended login form with email, password, domain and server name fields plus a login
 * button. The button is enabled only while both email and password hold text; each field's watcher
 * checks the other field, and domain and server may stay empty. A click trims all four values and
 * hands them to the hosting activity's performLogin, so the fragment only works inside
 * MLLoginMsExchangeActivity. A help text carries a clickable span that opens a link taken from a
 * string resource.
 */
package app.setup.exchange;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravinor.R;
import com.dravinor.setup.account.MLLoginMsExchangeActivity;
import app.device.DeviceUtils;
import app.util.AndroidUtils;

public class ExchangeAdvancedLoginFragment extends Fragment {
    private EditText emailField, passwordField, serverNameField, domainField;
    private Button loginButton;
    private TextView twoStepTextView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(
                R.layout.fragment_login_msexchange_advanced, container, false);

        emailField = (EditText) rootView.findViewById(R.id.etEmail);
        passwordField = (EditText) rootView.findViewById(R.id.etPass);
        domainField = (EditText) rootView.findViewById(R.id.etDomain);
        serverNameField = (EditText) rootView.findViewById(R.id.etServerName);

        loginButton = (Button) rootView.findViewById(R.id.bLogIn);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MLLoginMsExchangeActivity activity = (MLLoginMsExchangeActivity) getActivity();

                // Arguments go in the order email, password, domain, server name; surrounding
                // whitespace is trimmed only here, at submit time.
                activity.performLogin(
                        emailField.getText().toString().trim(),
                        passwordField.getText().toString().trim(),
                        domainField.getText().toString().trim(),
                        serverNameField.getText().toString().trim());

            }
        });

        emailField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Uses the new email text s and the current password length; if either is empty,
                // login is disabled, so email a@b with an empty password stays disabled.
                if (s.length() == 0
                        || passwordField.getText().length() <= 0) {
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setEnabled(true);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        passwordField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mirrors the email watcher with the roles swapped, so whichever field changed
                // last sets the button state.
                if (s.length() == 0
                        || emailField.getText().length() <= 0) {
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setEnabled(true);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        twoStepTextView = (TextView) rootView.findViewById(R.id.tvAddYouiMapHere);

        // The helper gets the string resource to highlight and a span; clicking the span passes
        // that same resource's text to openUrl.
        DeviceUtils.setClickableTextDefaultColor(
                getActivity(), twoStepTextView, R.string.two_step_verification_highlight,
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AndroidUtils.openUrl(getActivity(),
                                getString(R.string.two_step_verification_highlight));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super applies the default link paint first, then the underline is turned
                        // off, so only the link colour remains.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                });


        return rootView;
    }

}
