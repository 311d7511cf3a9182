// Stand-in for speedviewlib (com.github.anastr.speedviewlib), which no registry serves: speedometer with a pointer. It draws as a
// plain view and keeps what it is set to.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;

import com.github.anastr.speedviewlib.components.indicators.Indicator;

public class PointerSpeedometer extends Gauge {

    private int centerCircleColor;
    private int backgroundCircleColor;
    private int startDegree = 135;
    private int endDegree = 405;
    private float speedometerWidth;
    private int pointerColor;
    private int markColor;
    private int speedometerColor;
    private int indicatorLightColor;
    private Indicator.Indicators indicator;

    public PointerSpeedometer(Context context) {
        super(context);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCenterCircleColor(int color) {
        centerCircleColor = color;
        invalidate();
    }

    public void setBackgroundCircleColor(int color) {
        backgroundCircleColor = color;
        invalidate();
    }

    public void setStartDegree(int startDegree) {
        this.startDegree = startDegree;
        invalidate();
    }

    public void setEndDegree(int endDegree) {
        this.endDegree = endDegree;
        invalidate();
    }

    public void setSpeedometerWidth(float width) {
        speedometerWidth = width;
        invalidate();
    }

    public void setPointerColor(int color) {
        pointerColor = color;
        invalidate();
    }

    public void setMarkColor(int color) {
        markColor = color;
        invalidate();
    }

    public void setSpeedometerColor(int color) {
        speedometerColor = color;
        invalidate();
    }

    public void setIndicator(Indicator.Indicators indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setIndicatorLightColor(int color) {
        indicatorLightColor = color;
        invalidate();
    }
}
