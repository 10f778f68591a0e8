package unnamed;

/**
 * Stand-in for the game client's localized strings and the chosen server.
 */
public class Texts {
    public static int serverIndex;
    public static String yes = "C\u00f3";
    public static String no = "Kh\u00f4ng";
    public static String hideMapPrompt = "Xo\u00e1 \u0111\u1ecba h\u00ecnh?";
    public static String closeLabel = "\u0110\u00f3ng";
    public static String confirmLabel = "X\u00e1c nh\u1eadn";
    public static String usernameLabel = "T\u00e0i kho\u1ea3n";
    public static String passwordLabel = "M\u1eadt kh\u1ea9u";
    public static String formDescription = "Nh\u1eadp t\u00e0i kho\u1ea3n v\u00e0 m\u1eadt kh\u1ea9u \u0111\u1ec3 \u0111\u0103ng k\u00fd";
    public static String emptyUsernameMessage = "Ch\u01b0a nh\u1eadp t\u00e0i kho\u1ea3n";
    public static String emptyPasswordMessage = "Ch\u01b0a nh\u1eadp m\u1eadt kh\u1ea9u";
    public static String trialStart = "D\u00f9ng th\u1eed";
}
