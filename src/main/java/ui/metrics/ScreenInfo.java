/*
 * Exposes the screen height and a maximum height ratio as floats.
 */
package ui.metrics;

public interface ScreenInfo {
  public float getMaxHeightRatio();
  public float getScreenHeight();
}
