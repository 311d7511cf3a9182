/*
 * Contract to set a delay's duration and level and to query whether it is enabled.
 */
package app.delay;

public interface DelayConfig {
  void setDurationMillis(long durationMillis);

  boolean isEnabled();

  void setLevel(int level);
}
