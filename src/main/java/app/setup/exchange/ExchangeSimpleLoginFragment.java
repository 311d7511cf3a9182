/*
 * Shows a short login form with only email and password fields. The login button is enabled only
 * while both fields hold text; each field's watcher checks the other one. A click trims both
 * values and calls the hosting activity's performLogin with an empty domain and a fixed server
 * host, so the host must be MLLoginMsExchangeActivity. A help text carries a clickable span that
 * opens a link taken from a string resource.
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

public class ExchangeSimpleLoginFragment extends Fragment {

    private EditText emailField, passwordField;
    private Button loginButton;
    private TextView twoStepTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching; the fragment manager attaches the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_login_msexchange_simple, container,
                false);

        emailField = (EditText) rootView.findViewById(R.id.etEmail);
        passwordField = (EditText) rootView.findViewById(R.id.etPass);

        loginButton = (Button) rootView.findViewById(R.id.bLogIn);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MLLoginMsExchangeActivity activity = (MLLoginMsExchangeActivity) getActivity();

                // The empty string and the fixed host fill the domain and server slots that the
                // extended form lets the user type in.
                activity.performLogin(
                        emailField.getText().toString().trim(),
                        passwordField.getText().toString().trim(),
                        "", "outlook.office365.com");

            }
        });

        emailField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Disables login when the new email text or the current password is empty; the
                // button is enabled only when both have at least one character.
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

                // Applies the same rule from the password side, so the button state follows
                // whichever field changed last.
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

        // Clicking the span opens the text of the same string resource that is highlighted.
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
                        // super sets the default link paint, then the underline is cleared so only
                        // the colour marks the link.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                });

        return rootView;
    }

}
