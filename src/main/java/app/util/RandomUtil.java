/*
 * Produces random integers with a given number of decimal digits.
 */
package app.util;

import java.util.Random;

public class RandomUtil {

    /**
     * 随机生成指定位数的数字
     */
    public static int generateRandomNumber(int digit) {
        if (digit == 0){
            return 0;
        }
        // For digit 3, min is 100 and max is 1000, so results fall in 100 to 999.
        int min = (int) Math.pow(10, digit - 1);
        int max = (int) Math.pow(10, digit);

        Random random = new Random();
        // Math.max keeps the bound at least 1; digit 1 gives results from 1 to 9.
        return random.nextInt(Math.max(max - min, 1)) + min;
    }
}
