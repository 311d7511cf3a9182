/*
 * Custom FrameLayout button that inflates its own layout and shows a background image or tint, an
 * optional icon with badge, and a title and subtitle, set from XML attributes or setters and
 * reapplied by refreshViews on focus or content changes. Over the children it draws a rounded
 * border, solid or dashed, and a progress outline that runs around the edge. Animation is a loop
 * of local broadcasts tagged with this view's identity hash: each frame advances progress, shifts
 * the outline's dash phase and schedules the next broadcast, until the animating flag is cleared.
 */
package com.dravinor.services.bosch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dravinor.R;

import app.log.Logger2;

import broadcast.LocalBroadcaster;

import app.res.StyleableIds;

import app.ui.binding.BoschButtonBinding;

public class MLBoschButtonWidget extends FrameLayout
        implements View.OnFocusChangeListener, View.OnClickListener
{
    private CharSequence title, subtitle;
    private int icon;
    private int badgeCount;
    private int titleTextSize = -1, subtitleTextSize = -1;
    private OnClickListener clickListener;
    private boolean animating = false;
    /**
     * Percent of the outline shown, 0 to 100; at 0 onDraw skips the outline entirely.
     */
    private float progress = 0f;
    private static int progressStep = 2;
    private Path progressPath = new Path();
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float pathLength;
    private int backgroundColor = Color.TRANSPARENT;
    private int focusBackgroundColor = Color.TRANSPARENT;
    private int highlightColor = Color.TRANSPARENT;
    private int unfocusedBorderColor = Color.TRANSPARENT;
    private int focusBorderColor = Color.TRANSPARENT;
    /**
     * Background drawables per focus state; -1 means none, and a border is drawn only for a state
     * without an image.
     */
    private int focusedImage, unfocusedImage;
    private float[] dashIntervals = new float[]{0.0f, 0.0f};
    private boolean dashedBorder = false;
    private Path borderPath = new Path();
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Non-null while frameReceiver is registered; onAttachedToWindow checks it to avoid
     * registering twice.
     */
    private IntentFilter frameFilter;
    // Advances the progress outline one step per frame broadcast and schedules the next frame while animating.
    private BroadcastReceiver frameReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Logger2.verbose("ML_BOSCH_UI", "action = " + intent.getAction());

            // Each widget's frames name it, so other animating widgets do not answer them.
            if (!animating || intent.getIntExtra("widget", 0) != System.identityHashCode(MLBoschButtonWidget.this)) {
                return;
            }

            // Draws the current step, then advances; at 100 the outline is full, and the next
            // value, 102, wraps to 0, so one lap takes 51 frames.
            setProgress(progress);
            progress += progressStep;

            if (progress > 100f) {
                progress = 0f;
            }

            // With progressStep 2 the delay is 5000 / 50 - 20 = 80 ms, so a lap of 51 frames takes
            // a little over 4 seconds plus broadcast time.
            new Handler().postDelayed(() -> {
                sendAnimationFrame();
            }, 5000 / ((100 / progressStep)) - 20);
        }

        private void sendAnimationFrame()
        {
            Intent intent = new Intent("action_animation_frame_event");
            intent.putExtra("widget", System.identityHashCode(MLBoschButtonWidget.this));
            LocalBroadcaster.getInstance(getContext()).sendBroadcast(intent);
        }
    };

    private BoschButtonBinding binding;

    /**
     * Attributes must be read before initViews, whose refreshViews applies them; registering first
     * sets frameFilter, so the first attach does not register again.
     */
    public MLBoschButtonWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        registerFrameReceiver();
        readAttributes(attrs);
        initViews();
    }

    private void registerFrameReceiver()
    {
        frameFilter = new IntentFilter("action_animation_frame_event");
        LocalBroadcaster.getInstance(getContext()).registerReceiver(frameReceiver, frameFilter);
    }

    private void initViews()
    {
        // Inflated without a parent and added as a match-parent child, so the binding's root fills
        // this frame.
        binding = BoschButtonBinding.inflate(LayoutInflater.from(getContext()));

        View view = binding.getRoot();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        addView(view);

        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.bosch_button_progress_stroke_width));

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.bosch_button_focus_border_size));

        // super is needed because this class's setOnClickListener only stores the caller's
        // listener; the view's real listener stays this object, so onClick can take focus before
        // forwarding.
        super.setOnClickListener(this);
        setOnFocusChangeListener(this);
        refreshViews();
    }

    /**
     * The focused state uses focusedImage or else tints with focusBackgroundColor, the other state
     * unfocusedImage or backgroundColor; null titles and a badge count of 0 or less hide their
     * views. The final invalidate redraws the border, whose colour also depends on focus.
     */
    private void refreshViews()
    {
        int colorFocus;
        if (isFocused()) {
            colorFocus = focusBackgroundColor;
            if (-1 != focusedImage) {
                binding.backgroundImage.setImageResource(focusedImage);
            }

            else if (-1 != colorFocus) {
                binding.backgroundImage.setColorFilter(colorFocus);
            }
        }

        else {
            colorFocus = backgroundColor;
            if (-1 != unfocusedImage) {
                binding.backgroundImage.setImageResource(unfocusedImage);
            }

            else if (-1 != colorFocus) {
                binding.backgroundImage.setColorFilter(colorFocus);
            }
        }

        if (-1 != icon) {
            binding.leftIcon.setImageResource(icon);
            binding.leftContent.setVisibility(VISIBLE);
            binding.leftIcon.setVisibility(VISIBLE);
        }

        else {
            binding.leftContent.setVisibility(GONE);
            binding.leftIcon.setVisibility(GONE);
        }

        if (badgeCount > 0) {
            binding.leftTopNumber.setText(String.valueOf(badgeCount));
            binding.leftTopNumber.setVisibility(VISIBLE);
        }

        else {
            binding.leftTopNumber.setVisibility(GONE);
        }

        if (title != null) {
            binding.rightText.setText(title);
            binding.rightText.setVisibility(VISIBLE);
        }

        else {
            binding.rightText.setVisibility(GONE);
        }

        if (titleTextSize != -1) {
            binding.rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }

        if (subtitle != null) {
            binding.rightSubText.setText(subtitle);
            binding.rightSubText.setVisibility(VISIBLE);
        }

        else {
            binding.rightSubText.setVisibility(GONE);
        }

        if (subtitleTextSize != -1) {
            binding.rightSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
        }

        invalidate();
    }

    /**
     * Calls onDraw after the children have drawn, so the border and progress outline appear over
     * the inflated layout.
     */
    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        onDraw(canvas);
    }

    public void setDashedBorder(boolean dashed)
    {
        dashedBorder = dashed;
        refreshViews();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Registered again when the view comes back after being detached.
        if (frameFilter == null) {
            registerFrameReceiver();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // A closed screen keeps no receiver: the broadcaster would otherwise hold this view. The
        // animation ends with it, and the screen starts it again when it shows the button.
        stopAnimation();
        LocalBroadcaster.getInstance(getContext()).unregisterReceiver(frameReceiver);
        frameFilter = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void finalize() throws Throwable
    {
        LocalBroadcaster.getInstance(getContext()).unregisterReceiver(frameReceiver);
        super.finalize();
    }

    /**
     * In touch mode requestFocus only succeeds on a view focusable in touch mode, so that flag is
     * switched on around the request and off again.
     */
    public void focusIfNeeded()
    {
        if (!isFocused()) {
            setFocusableInTouchMode(true);
            requestFocus();
            setFocusableInTouchMode(false);
        }

    }

    /**
     * Values are read by position in the styleable id array, so that array's order must match
     * these indices. Colours fall back in a chain: a ColorDrawable background, then
     * backgroundColor, and the focus border defaults to the focus background; focusedImage
     * defaults to unfocusedImage, and resource ids and sizes default to -1.
     */
    public void readAttributes(AttributeSet attrs)
    {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, StyleableIds.boschButtonAttrs);
        Drawable background = this.getBackground();

        if (background instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable)background).getColor();
        }

        backgroundColor = a.getColor(1, backgroundColor);
        focusBackgroundColor = a.getColor(4, backgroundColor);
        highlightColor = a.getColor(7, backgroundColor);
        unfocusedBorderColor = a.getColor(2, backgroundColor);
        focusBorderColor = a.getColor(5, focusBackgroundColor);
        dashedBorder = a.getBoolean(8, false);
        unfocusedImage = a.getResourceId(0, -1);
        focusedImage = a.getResourceId(3, unfocusedImage);
        icon = a.getResourceId(10, -1);
        badgeCount = a.getInteger(9, 0);
        title = a.getText(13);
        titleTextSize = a.getDimensionPixelSize(14, -1);
        subtitle = a.getText(11);
        subtitleTextSize = a.getDimensionPixelSize(12, -1);
        a.recycle();
    }

    public void setContent(int icon, int badgeCount, CharSequence title, CharSequence subtitle)
    {
        this.icon = icon;
        this.badgeCount = badgeCount;
        this.title = title;
        this.subtitle = subtitle;
        refreshViews();
    }

    public void setIconAndBadge(int icon, int badgeCount)
    {
        CharSequence currentTitle = this.title;
        CharSequence currentSubtitle = this.subtitle;
        setContent(icon, badgeCount, currentTitle, currentSubtitle);
    }

    public void setTitles(CharSequence title, CharSequence subtitle)
    {
        int currentIcon = this.icon;
        int currentBadgeCount = this.badgeCount;
        setContent(currentIcon, currentBadgeCount, title, subtitle);
    }

    /**
     * Returns early when already animating: a second start broadcast would begin a second frame
     * chain and double the speed.
     */
    public void startAnimation()
    {
        if (this.animating) {
            return;
        }

        this.progress = 0.0f;
        this.animating = true;
        Intent intent = new Intent("action_animation_frame_event");
        intent.putExtra("widget", System.identityHashCode(this));
        LocalBroadcaster.getInstance(this.getContext()).sendBroadcast(intent);
    }

    /**
     * Clearing the flag makes the next pending frame return without scheduling another, which ends
     * the loop; the outline is hidden at once.
     */
    public void stopAnimation()
    {
        if (!this.animating) {
            return;
        }

        this.animating = false;
        this.progress = 0.0f;
        this.setProgress(0.0f);
    }

    @Override
    public void onClick(View v)
    {
        this.focusIfNeeded();
        if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
    }

    /**
     * Draws the border for the current focus state only when that state has no image and a
     * non-zero border colour, then the progress outline when progress is non-zero; super.onDraw
     * runs only when neither was drawn. A dashed border uses dashes as long as the stroke width
     * with 10 px gaps.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        boolean drawBackground = false;

        if (this.dashedBorder) {
            DashPathEffect dashEffect = new DashPathEffect(new float[]{borderPaint.getStrokeWidth(), 10.0f}, 0.0f);
            borderPaint.setPathEffect(dashEffect);
        }

        if (this.isFocused() && -1 == this.focusedImage && 0 != this.focusBorderColor) {
            borderPaint.setColor(this.focusBorderColor);
            canvas.drawPath(borderPath, borderPaint);
            drawBackground = true;
        }

        else if (!this.isFocused() && -1 == this.unfocusedImage && 0 != this.unfocusedBorderColor) {
            borderPaint.setColor(unfocusedBorderColor);
            canvas.drawPath(borderPath, borderPaint);
            drawBackground = true;
        }

        if (progress != 0.0f) {
            canvas.drawPath(progressPath, progressPaint);
            drawBackground = true;
        }

        if (!drawBackground) {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        Logger2.debug("ML_BOSCH_UI", "Focus changed: " + hasFocus + ", " + v);
        refreshViews();
    }

    /**
     * Each rectangle is inset by half its stroke and its radius reduced by half its stroke, so the
     * stroke lies inside the bounds and its outer edge follows the rounded-radius dimension; a 4
     * px stroke and a 12 px radius give a path inset by 2 px with radius 10.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh)
    {
        borderPath.reset();

        int borderRadius = getResources().getDimensionPixelOffset(R.dimen.bosch_rounded_radius) - (int)(borderPaint.getStrokeWidth() / 2.0f);
        RectF borderRect = new RectF(0.0f, 0.0f, (float)width, (float)height);
        borderRect.inset(borderPaint.getStrokeWidth() / 2.0f, borderPaint.getStrokeWidth() / 2.0f);

        float r = (float)borderRadius;
        Path.Direction direction = Path.Direction.CW;
        borderPath.addRoundRect(borderRect, r, r, direction);
        progressPath.reset();

        RectF progressRect = new RectF(0.0f, 0.0f, (float)width, (float)height);
        progressRect.inset(progressPaint.getStrokeWidth() / 2.0F, progressPaint.getStrokeWidth() / 2.0F);
        borderRadius = getResources().getDimensionPixelOffset(R.dimen.bosch_rounded_radius) - (int)(progressPaint.getStrokeWidth() / 2.0F);
        progressPath.addRoundRect(progressRect, (float)borderRadius, (float)borderRadius, Path.Direction.CW);

        // Dash and gap both equal the outline length L, and a phase of L starts the pattern inside
        // the gap, so the outline begins hidden.
        pathLength = (new PathMeasure(progressPath, false)).getLength();
        dashIntervals[1] = pathLength;
        dashIntervals[0] = pathLength;
        DashPathEffect pathEffect = new DashPathEffect(dashIntervals, pathLength);
        progressPaint.setPathEffect(pathEffect);
    }

    /**
     * Clears the view's own background so the colour is shown only as the tint of the background
     * image, applied by refreshViews.
     */
    @Override
    public void setBackgroundColor(int color)
    {
        super.setBackgroundColor(0);
        this.backgroundColor = color;
        this.refreshViews();
    }

    public void setFocusBackgroundColor(int color)
    {
        focusBackgroundColor = color;
        refreshViews();
    }

    @Override
    public void setOnClickListener(OnClickListener l)
    {
        clickListener = l;
    }

    /**
     * Shows progress percent of the outline by moving the dash phase to L - L * progress / 100:
     * with L = 400 px, progress 0 gives 400 (all gap), 25 gives 300 (a quarter drawn) and 100
     * gives 0 (all dash). Relies on pathLength and dashIntervals set in onSizeChanged.
     */
    public void setProgress(float progress)
    {
        float len = pathLength - pathLength * progress / 100f;
        DashPathEffect pathEffect = new DashPathEffect(dashIntervals, len);
        progressPaint.setPathEffect(pathEffect);
        invalidate();
    }
}
