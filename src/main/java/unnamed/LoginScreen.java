/*
 * Paints the loading/login screen layers from shared static state. paintBackground fills the
 * screen with fillColor; paintStatus draws two header lines, the path finder and a timed banner;
 * paintOverlay adds a list and the map/zone label. cinitclone sets the defaults at class load, and
 * clears zeroes the same fields.
 */
package unnamed;

import main.GameCanvas;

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
        // The split key part needs at least two ';'-separated pieces, or parts[1] throws.
        String[] parts = TrialClient.splitString(AutoPlayer.keyParts[0], ";");
        FontRenderer.defaultFont.drawString(g, parts[0], GameCanvas.screenWidth / 2, 2, 3);
        FontRenderer.defaultFont.drawString(g, parts[1], GameCanvas.screenWidth / 2, 13, 3);
        if (PathFinder.running)
            PathFinder.paint(g);

        // The banner shows only while idle has started and the session is not locked.
        if (!(!AutoPlayer.idleStarted || GameSession.isLocked))
        {
            g.fillRect(0, GameCanvas.screenHeight / 2 - 25, GameCanvas.screenWidth, 50, 0);
            FontRenderer.defaultFont.drawString(g, "\u0110ang \u0111\u0103ng nh\u1eadp l\u1ea1i" + LoginScreen.loadingDots(), GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 18, 3);
            // Remaining seconds are 26 s minus the time since idleStart, truncated: 5,500 ms
            // elapsed gives 20s. The value goes negative after 26 s.
            FontRenderer.defaultFont.drawString(g, "Vui l\u00f2ng ch\u1edd " + (26000L - System.currentTimeMillis() + AutoPlayer.idleStart) / 1000L + "s", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 6, 3);
            FontRenderer.defaultFont.drawString(g, "Status: " + (TrialClient.isConnected() ? "Connect OK" : "Connect Fail"), GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + 6, 3);
        }
    }

    public static String loadingDots()
    {
        // The phase advances every 10 ticks, so the dots go 1, 2, 3, then none; tick 35 gives
        // phase 3 and "".
        int n = GameCanvas.tickCount / 10 % 4;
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
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    public static void paintOverlay(GameGraphics g)
    {
        // Modes other than 0 and 1 draw no list.
        if (AutoPlayer.paintListMode != -1)
        {
            if (AutoPlayer.paintListMode == 0)
            {
                ListPanel.paint(g);
            } else if (AutoPlayer.paintListMode == 1)
            {
                AutoPlayer.drawMobList(g);
            }
        }
        // The map and zone label is drawn only when showInfo is false.
        if (!AutoPlayer.showInfo)
        {
            FontRenderer.infoFont.drawBorderedString(g, "" + GameWorld.currentMapName + " - K" + GameWorld.zoneId, 15, 85, 0, FontRenderer.borderFont);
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
