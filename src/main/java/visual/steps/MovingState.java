package visual.steps;

/**
 * Set while a step screenshot is being taken, so a second capture does not start meanwhile.
 */
public class MovingState {

    private volatile boolean moving;

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    public boolean isMoving() {
        return moving;
    }
}
