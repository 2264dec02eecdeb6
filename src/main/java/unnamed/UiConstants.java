/*
 * Groups fixed values for UI animations and layout as static constants: alpha runs from 0
 * (transparent) to 1 (opaque) over 200 ms, with scale, pivot, rotation, repeat and width values
 * alongside.
 */
package unnamed;

/**
 * Common ui constants.
 */
public class UiConstants {
    /**
     * Constants for alpha animation.
     */
    public static class AlphaConstants {
        /**
         * Fully transparent.
         */
        public static final float ALPHA_START = 0.0f;
        /**
         * Fully opaque.
         */
        public static final float ALPHA_END = 1.0f;

        /**
         * Animation duration in milliseconds.
         */
        public static final int DURATION_MS = 200;
    }

    /**
     * Constants for layout.
     */
    public static class LayoutConstants {

        /**
         * Plain integers with no unit stated in the code; nothing here enforces any ordering among
         * the three widths.
         */
        public static final int WIDTH_MEDIUM = 500;
        public static final int WIDTH_LARGE = 800;
        public static final int WIDTH_SMALL = 1000;

        /**
         * A factor of 0.5 on each axis, so a value of 200 maps to 100.
         */
        public static final float SCALE_HALF_X = 0.5f;
        public static final float SCALE_HALF_Y = 0.5f;

        public static final int REPEAT_COUNT = 1;

        /**
         * Animation start off set.
         */
        public static final int START_OFFSET = 0;

        /**
         * Animation rotation degree.
         */
        public static final int ROTATION_DEGREES = 90;

        /**
         * The same 0-to-1 alpha range as AlphaConstants, repeated for layout animations.
         */
        public static final float FROM_ALPHA = 0.0f;
        public static final float TO_ALPHA = 1.0f;

        public static final float FROM_SCALE = 0.0f;
        public static final float TO_SCALE = 1.0f;

        /**
         * Pivot values on each axis, kept apart from the SCALE_HALF values.
         */
        public static final float PIVOT_X = 0.0f;
        public static final float PIVOT_Y = 1.0f;
    }

}
