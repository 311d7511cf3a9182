/*
 * Shows a rating dialog with two modes, chosen by a GlobalPreferences flag: a rate-the-app prompt
 * or a four-answer feedback question. onCreate builds the views through setupViews, picks the
 * mode, then stores the default account's URL-encoded email in responseText. Each feedback answer
 * opens a survey URL with that email filled into its e parameter. The rate, close, later and
 * first-answer actions write the flag back, so the next dialog's mode depends on what was clicked
 * here.
 */
package app.ratingprompt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravinor.R;

import app.database.AppSettings;
import app.database.MessageDatabase;

import app.util.AppVersion;

import prefs.responder.GlobalPreferences;

public class RateUsDialog extends Dialog implements View.OnClickListener
{
    private Context context;
    private ViewGroup rootView;
    private ImageView closeButton, thumbsUpImage;
    private Button definitelyWillButton, probablyWillButton, mayOrMayNotButton, definitelyWillNotButton;
    private TextView titleText, weAreHappyText, mindTakingText, rateUsText, maybeLaterText;
    /**
     * Stays empty unless a default account exists, in which case the e= query value is blank in
     * every feedback URL.
     */
    private String responseText = "";

    public RateUsDialog(Context context)
    {
        // Dialog receives this theme id, so the window is styled with R.style.AppTheme.
        super(context, R.style.AppTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The context is captured only here, so setupViews and onClick depend on onCreate having
        // run first.
        this.context = getContext();
        setupViews();
        // The null check guards the second getDefaultAccount call, and Uri.encode percent-escapes
        // characters such as @ so the email fits inside a query string.
        if (MessageDatabase.getInstance(context).getDefaultAccount() != null)
            responseText = Uri.encode(MessageDatabase.getInstance(context).getDefaultAccount().getEmail());
    }

    private void setupViews()
    {
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        rootView = (ViewGroup) View.inflate(context, R.layout.popup_rateus, null);
        // Content must be set before the next statement, because the root view has a parent only
        // once it is attached; that parent's padding is then zeroed.
        setContentView(rootView);
        ((ViewGroup) rootView.getParent()).setPadding(0, 0, 0, 0);

        thumbsUpImage = rootView.findViewById(R.id.ivThumbsup);
        titleText = rootView.findViewById(R.id.tvTitle);
        weAreHappyText = rootView.findViewById(R.id.tvWeAreHappy);
        mindTakingText = rootView.findViewById(R.id.tvMindTaking);
        maybeLaterText = rootView.findViewById(R.id.tvMaybeLater);
        maybeLaterText.setOnClickListener(this);
        rateUsText = rootView.findViewById(R.id.tvRateUs);
        rateUsText.setOnClickListener(this);
        closeButton = rootView.findViewById(R.id.btClose);
        closeButton.setOnClickListener(this);
        definitelyWillButton = rootView.findViewById(R.id.btDefinitelyWill);
        definitelyWillButton.setOnClickListener(this);
        probablyWillButton = rootView.findViewById(R.id.btProbablyWill);
        probablyWillButton.setOnClickListener(this);
        mayOrMayNotButton = rootView.findViewById(R.id.btMayOrMayNot);
        mayOrMayNotButton.setOnClickListener(this);
        definitelyWillNotButton = rootView.findViewById(R.id.btDefinitelyWillNot);
        definitelyWillNotButton.setOnClickListener(this);

        // A true flag shows the rate prompt and a false flag shows the feedback buttons; the flag
        // is read once per onCreate.
        if (GlobalPreferences.getInstance(context).isRateUsDialogShouldBeShown())
            showRatePrompt();
        else
            showFeedbackOptions();
    }

    /**
     * Shows the five rate-prompt views and hides the title and four answer buttons;
     * showFeedbackOptions sets each of the same ten views to the opposite state.
     */
    private void showRatePrompt()
    {
        weAreHappyText.setVisibility(View.VISIBLE);
        mindTakingText.setVisibility(View.VISIBLE);
        thumbsUpImage.setVisibility(View.VISIBLE);
        maybeLaterText.setVisibility(View.VISIBLE);
        rateUsText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        definitelyWillButton.setVisibility(View.GONE);
        probablyWillButton.setVisibility(View.GONE);
        mayOrMayNotButton.setVisibility(View.GONE);
        definitelyWillNotButton.setVisibility(View.GONE);
    }

    private void showFeedbackOptions()
    {
        weAreHappyText.setVisibility(View.GONE);
        mindTakingText.setVisibility(View.GONE);
        thumbsUpImage.setVisibility(View.GONE);
        maybeLaterText.setVisibility(View.GONE);
        rateUsText.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        definitelyWillButton.setVisibility(View.VISIBLE);
        probablyWillButton.setVisibility(View.VISIBLE);
        mayOrMayNotButton.setVisibility(View.VISIBLE);
        definitelyWillNotButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tvRateUs:
                // Rating or closing clears the flag, so the next dialog opens on the feedback
                // question.
                GlobalPreferences.getInstance(context).setRateUsDialogShouldBeShown(false);
                AppVersion.rateApp(context);
                dismiss();
                break;
            case R.id.btClose:
                GlobalPreferences.getInstance(context).setRateUsDialogShouldBeShown(false);
                dismiss();
                break;
            case R.id.btDefinitelyWill:
                // This answer sets the flag and, unlike the other three, switches this same dialog
                // to the rate prompt instead of dismissing it.
                GlobalPreferences.getInstance(context).setRateUsDialogShouldBeShown(true);
                Intent definitelyWillIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format("https://app.customerthermometer.com/?template=log_feedback&hash=fc857a61&embed_data=dGVtcGVyYXR1cmVfaWQ9MSZ0aGVybW9tZXRlcl9pZD0yNTk4Ng==&e=%s" +
                                "&f=&l=&c=&c1=&c2=&c3=&c4=&c5=&c6=&c7=&c8=&c9=&c10=", responseText)));
                context.startActivity(definitelyWillIntent);
                showRatePrompt();
                break;
            case R.id.btProbablyWill:
                // The four survey URLs differ only in their hash and embed_data values, and %s
                // takes responseText; this answer and the two below leave the flag unchanged and
                // dismiss.
                Intent probablyWillIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format("https://app.customerthermometer.com/?template=log_feedback&hash=6f3120e5&embed_data=dGVtcGVyYXR1cmVfaWQ9MiZ0aGVybW9tZXRlcl9pZD0yNTk4Ng==&e=%s" +
                                "&f=&l=&c=&c1=&c2=&c3=&c4=&c5=&c6=&c7=&c8=&c9=&c10=", responseText)));
                context.startActivity(probablyWillIntent);
                dismiss();
                break;
            case R.id.btMayOrMayNot:
                Intent mayOrMayNotIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format("https://app.customerthermometer.com/?template=log_feedback&hash=657a341b&embed_data=dGVtcGVyYXR1cmVfaWQ9MyZ0aGVybW9tZXRlcl9pZD0yNTk4Ng==&e=%s" +
                                "&f=&l=&c=&c1=&c2=&c3=&c4=&c5=&c6=&c7=&c8=&c9=&c10=", responseText)));
                context.startActivity(mayOrMayNotIntent);
                dismiss();
                break;
            case R.id.btDefinitelyWillNot:
                Intent definitelyWillNotIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format("https://app.customerthermometer.com/?template=log_feedback&hash=ffa427f4&embed_data=dGVtcGVyYXR1cmVfaWQ9NCZ0aGVybW9tZXRlcl9pZD0yNTk4Ng==&e=%s" +
                                "&f=&l=&c=&c1=&c2=&c3=&c4=&c5=&c6=&c7=&c8=&c9=&c10=", responseText)));
                context.startActivity(definitelyWillNotIntent);
                dismiss();
                break;
            case R.id.tvMaybeLater:
                // The net shift is 172800000 - 1296000000 = -1123200000 ms, so the stored
                // first-use time lands 13 days before now.
                GlobalPreferences.getInstance(context).setRateUsDialogShouldBeShown(true);
                // now plus 2 days minus 15 days, in milliseconds
                AppSettings.getInstance().setFirstUsedTimestamp(System.currentTimeMillis() + 172800000L - 1296000000L);
                dismiss();
                break;
        }
    }
}
