// Stand-in for speedviewlib (com.github.anastr.speedviewlib), which no registry serves: the needle drawn on a speedometer.
package com.github.anastr.speedviewlib.components.indicators;

public abstract class Indicator {
    public enum Indicators {
        NoIndicator
    }
}
