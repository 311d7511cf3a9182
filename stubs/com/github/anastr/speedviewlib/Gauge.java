// Stand-in for speedviewlib (com.github.anastr.speedviewlib), which no registry serves: base gauge view. It draws as a plain view
// and keeps what it is set to: the speed range, the current speed and the sections.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.anastr.speedviewlib.components.Section;

import java.util.ArrayList;
import java.util.List;

public abstract class Gauge extends View {

    private final List<Section> sections = new ArrayList<>();
    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private float speed = 0f;
    private int speedTextColor;
    private int unitTextColor;
    private int textColor;
    private boolean withTremble = true;

    public Gauge(Context context) {
        super(context);
    }

    public Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Gauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<Section> getSections() {
        return new ArrayList<>(sections);
    }

    public void clearSections() {
        sections.clear();
        invalidate();
    }

    public void addSections(List<Section> newSections) {
        sections.addAll(newSections);
        invalidate();
    }

    public void setMinMaxSpeed(float minSpeed, float maxSpeed) {
        if (minSpeed >= maxSpeed) {
            throw new IllegalArgumentException("minSpeed must be smaller than maxSpeed");
        }
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        setSpeedAt(speed);
    }

    public float getSpeed() {
        return speed;
    }

    /** Moves to the speed at once, kept within the min..max range. */
    public void setSpeedAt(float speed) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        invalidate();
    }

    /** Moves to the speed; this plain view has no animation, so it arrives at once. */
    public void speedTo(float speed, long moveDuration) {
        setSpeedAt(speed);
    }

    public void setSpeedTextColor(int color) {
        speedTextColor = color;
        invalidate();
    }

    public void setUnitTextColor(int color) {
        unitTextColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setWithTremble(boolean withTremble) {
        this.withTremble = withTremble;
    }
}
