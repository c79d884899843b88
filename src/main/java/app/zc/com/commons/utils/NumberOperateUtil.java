package app.zc.com.commons.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and number helpers. The server counts money in fen (1/100 yuan); the returnMoney methods
 * turn fen into yuan for display and back. Rounding is half up throughout.
 */
public class NumberOperateUtil {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private NumberOperateUtil() {
    }

    /**
     * Fen to yuan, rounded to two decimals: 1234 gives 12.34.
     */
    public static double returnMoneyDouble(double fen) {
        return BigDecimal.valueOf(fen).divide(HUNDRED, 2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Fen to yuan text with exactly two decimals: 1200 gives "12.00".
     */
    public static String returnMoneyString(double fen) {
        return BigDecimal.valueOf(fen).divide(HUNDRED, 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Fen to whole yuan, dropping any remainder: 1299 gives 12.
     */
    public static int returnMoneyInt(int fen) {
        return fen / 100;
    }

    /**
     * Yuan to fen: 5 gives 500, 12.345 gives 1235.
     */
    public static int returnMoneyFen(double yuan) {
        return BigDecimal.valueOf(yuan).multiply(HUNDRED).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /**
     * dividend / divisor rounded to scale decimals: (12345, 1000, 1) gives 12.3. A zero divisor
     * gives 0.
     */
    public static double divideReturnDouble(double dividend, double divisor, int scale) {
        if (divisor == 0) {
            return 0;
        }
        return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * dividend / divisor rounded to two decimals: (1250, 100) gives 12.5.
     */
    public static double divideReturnDouble(double dividend, double divisor) {
        return divideReturnDouble(dividend, divisor, 2);
    }

    /**
     * Whole quotient, dropping the fraction: (7300, 3600) gives 2. A zero divisor gives 0.
     */
    public static int divideReturnInt(double dividend, double divisor) {
        if (divisor == 0) {
            return 0;
        }
        return (int) (dividend / divisor);
    }

    /**
     * Whole remainder of dividend / divisor: (7300, 3600) gives 100. A zero divisor gives 0.
     */
    public static int modulusReturnIn(double dividend, double divisor) {
        if (divisor == 0) {
            return 0;
        }
        return (int) (dividend % divisor);
    }
}
