/*
 * Computes an int array of sizes from screen width and height.
 */
package ui.metrics;

public interface SizeCalculator {
  public int[] calculate(int screenWidth, int screenHeight);
}
