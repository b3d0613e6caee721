/*
 * Builds a learners label from a count, switching to ten-thousand units with one decimal from
 * 10000 up; for example, 15000 gives "1.5万人已学".
 */
package app.core;

import java.text.DecimalFormat;

public class LearnerCountFormatter {
    public static String formatLearnerCount(int i) {
        if (i < 10000) {
            return i + "人已学";
        }
        return new DecimalFormat(".0").format((float) (i / 10000.0)) + "万人已学";
    }
}
