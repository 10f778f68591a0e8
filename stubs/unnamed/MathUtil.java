package unnamed;

/**
 * Stand-in for the game client's number helpers.
 */
public class MathUtil {
    public static int abs(int value) {
        return value < 0 ? -value : value;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        return (int)Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * Groups the digits by thousands: 1500000 gives "1.500.000".
     */
    public static String formatNumber(long value) {
        String digits = String.valueOf(value);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0 && digits.charAt(i - 1) != '-')
                text.append('.');
            text.append(digits.charAt(i));
        }
        return text.toString();
    }
}
