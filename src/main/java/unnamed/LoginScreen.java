package unnamed;

/**
 * Lớp render màn hình loading/login của client.
 */
public final class LoginScreen
{
    public static boolean active;
    private static boolean reconnecting;
    private static int fillColor;

    static
    {
        Static.regClass(61);
        cinitclone();
    }

    public static void paintStatus(GameGraphics g)
    {
        // Both index 0 and index 1 are drawn, so keyParts[0] must split into at least two
        // ';'-separated parts.
        String[] arrtext = TrialClient.splitString(AutoPlayer.keyParts[0], ";");
        GameFont.defaultFont.drawString(g, arrtext[0], main.canvas.width / 2, 2, 3);
        GameFont.defaultFont.drawString(g, arrtext[1], main.canvas.width / 2, 13, 3);
        if (PathFinder.running)
            PathFinder.paint(g);

        // The relogin banner shows only while idle has started and the session is not logged in.
        if (!(!AutoPlayer.idleStarted || Session.loggedIn))
        {
            g.fillColoredRect(0, main.canvas.height / 2 - 25, main.canvas.width, 50, 0);
            GameFont.defaultFont.drawString(g, "\u0110ang \u0111\u0103ng nh\u1eadp l\u1ea1i" + LoginScreen.loadingDots(), main.canvas.width / 2, main.canvas.height / 2 - 18, 3);
            // Shows the seconds left of a 26000 ms wait from idleStart. For example, 6500 ms
            // elapsed gives 19s. Nothing clamps it, so the value goes negative after 26 s.
            GameFont.defaultFont.drawString(g, "Vui l\u00f2ng ch\u1edd " + (26000L - System.currentTimeMillis() + AutoPlayer.idleStart) / 1000L + "s", main.canvas.width / 2, main.canvas.height / 2 - 6, 3);
            GameFont.defaultFont.drawString(g, "Status: " + (TrialClient.isModeTwo() ? "Connect OK" : "Connect Fail"), main.canvas.width / 2, main.canvas.height / 2 + 6, 3);
        }
    }

    public static String loadingDots()
    {
        // Cycles every 40 ticks: 0–9 gives ".", 10–19 "..", 20–29 "...", and 30–39 an empty
        // string.
        int n = main.canvas.tick / 10 % 4;
        if (n == 0)
            return ".";
        if (n == 1)
            return "..";
        if (n == 2)
            return "...";
        return "";
    }

    public static void paintBackground(GameGraphics g)
    {
        g.setColor(fillColor);
        g.fillRect(0, 0, main.canvas.width, main.canvas.height);
    }

    public static void paintOverlay(GameGraphics g)
    {
        if (AutoPlayer.paintListMode != -1)
        {
            if (AutoPlayer.paintListMode == 0)
            {
                ListPanel.paint(g);
            } else if (AutoPlayer.paintListMode == 1)
            {
                AutoPlayer.paintMobList(g);
            }
        }
        // The map name and zone are drawn only when showInfo is false.
        if (!AutoPlayer.showInfo)
        {
            GameFont.infoFont.drawStringBordered(g, "" + GameWorld.mapName + " - K" + GameWorld.zoneId, 15, 85, 0, GameFont.borderFont);
        }
    }

    public static void cinitclone()
    {
        active = true;
        reconnecting = false;
        fillColor = 1000000;
    }

    public static void clears()
    {
        active = false;
        reconnecting = false;
        fillColor = 0;
    }
}
