/*
 * Carries nine float values as an immutable BaseModel subclass built through a fluent Builder. The
 * Builder setters just record values with no validation, and build() copies whatever is set into a
 * new sample, leaving unset values at 0.0f. A Builder can be reused: later setter calls do not
 * change samples already built, since each sample holds its own primitive copies.
 */
package app.sensing;

import app.sensor.util.BaseModel;

public class MotionSample extends BaseModel {

    /**
     * The fields are final and primitive, so a built sample never changes and its getters never
     * return null.
     */
    private final float valueA;
    private final float valueB;
    private final float valueC;
    private final float valueD;
    private final float valueE;
    private final float valueF;
    private final float valueG;
    private final float valueH;
    private final float valueI;

    private MotionSample(Builder builder) {
        super();

        valueA = builder.valueA;
        valueB = builder.valueB;
        valueC = builder.valueC;
        valueD = builder.valueD;
        valueE = builder.valueE;
        valueF = builder.valueF;
        valueG = builder.valueG;
        valueH = builder.valueH;
        valueI = builder.valueI;
    }

    public float getValueH() {
        return valueH;
    }

    public float getValueI() {
        return valueI;
    }

    public float getValueD() {
        return valueD;
    }

    public float getValueE() {
        return valueE;
    }

    public float getValueF() {
        return valueF;
    }

    public float getValueG() {
        return valueG;
    }

    public float getValueC() {
        return valueC;
    }

    public float getValueB() {
        return valueB;
    }

    public float getValueA() {
        return valueA;
    }

    public static class Builder {

        /**
         * Unset fields keep Java's default of 0.0f, so a sample built from a fresh Builder reports
         * zero for every value.
         */
        private float valueA;
        private float valueB;
        private float valueC;
        private float valueD;
        private float valueE;
        private float valueF;
        private float valueG;
        private float valueH;
        private float valueI;

        public Builder setValueH(float valueH) {
            this.valueH = valueH;
            return this;
        }

        /**
         * Can be called at any time and any number of times; it never throws, and each call yields
         * a separate sample holding the values set so far.
         */
        public MotionSample build() {
            return new MotionSample(this);
        }

        public Builder() {
            super();
        }

        public Builder setValueI(float valueI) {
            this.valueI = valueI;
            return this;
        }

        public Builder setValueD(float valueD) {
            this.valueD = valueD;
            return this;
        }

        public Builder setValueE(float valueE) {
            this.valueE = valueE;
            return this;
        }

        public Builder setValueF(float valueF) {
            this.valueF = valueF;
            return this;
        }

        public Builder setValueG(float valueG) {
            this.valueG = valueG;
            return this;
        }

        public Builder setValueC(float valueC) {
            this.valueC = valueC;
            return this;
        }

        public Builder setValueB(float valueB) {
            this.valueB = valueB;
            return this;
        }

        public Builder setValueA(float valueA) {
            this.valueA = valueA;
            return this;
        }
    }
}
