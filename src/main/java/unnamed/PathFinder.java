package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * Runs one route on its own thread. All state is static, so only one route is tracked, and running
 * reflects it.
 */
public final class PathFinder implements Runnable
{
    private static int targetMapId;
    private static int[] path;
    public static boolean running;
    private static boolean mapsModified;
    private static long stepDelay;
    public static boolean useCapsule;
    private static boolean capsuleInUse;
    private static String statusText;
    
    // Depth-first search over the map links; returns the shortest route that avoids the blocked transitions.
    private static int[] findPath(final int[] array, final int n) {
        // array is the route so far, with the current map last; n is the target. Maps already on
        // the route are never revisited, so recursion ends. Returns null when the last map has no
        // links or no unblocked route exists. Example: [5] with links 5 to 6 to 9 and target 9
        // gives [5, 6, 9].
        final MenuList gameVector = new MenuList("vGoWays");
        final MenuList gameVector2 = new MenuList("vWayGo");
        for (int i = 0; i < array.length; ++i) {
            gameVector2.addElement(new Integer(array[i]));
        }
        if (PageLink.pageMaps.get(gameVector2.lastElement()) == null) {
            return null;
        }
        final Vector vector = (MenuList)PageLink.pageMaps.get(gameVector2.lastElement());
        for (int j = 0; j < vector.size(); ++j) {
            final PageLink pageLink;
            if (n == (pageLink = (PageLink)vector.elementAt(j)).targetId) {
                gameVector2.addElement(new Integer(n));
                final int[] array2 = new int[gameVector2.size()];
                for (int k = 0; k < array2.length; ++k) {
                    array2[k] = (Integer)gameVector2.elementAt(k);
                }
                return array2;
            }
            if (!gameVector2.contains(new Integer(pageLink.targetId))) {
                final MenuList gameVector3 = new MenuList("vSmallWay");
                for (int l = 0; l < gameVector2.size(); ++l) {
                    gameVector3.addElement(gameVector2.elementAt(l));
                }
                gameVector3.addElement(new Integer(pageLink.targetId));
                final int[] array3 = new int[gameVector3.size()];
                for (int n2 = 0; n2 < array3.length; ++n2) {
                    array3[n2] = (Integer)gameVector3.elementAt(n2);
                }
                final int[] findPath;
                if ((findPath = findPath(array3, n)) != null) {
                    for (int n3 = 0; n3 < findPath.length; ++n3) {
                        gameVector.addElement(findPath);
                    }
                }
            }
        }
        // Sentinel length; a route must be shorter to be kept, and among equal lengths the first
        // found wins.
        int n4 = 10000;
        int[] array4 = null;
        for (int n6 = 0; n6 < gameVector.size(); ++n6) {
            final int[] array5 = (int[])gameVector.elementAt(n6);
            boolean blocked = false;
            // Rejects any route passing 27, 28 or 29, then 102, then 24, and any passing 105 then
            // 80 while getEquippedId is 30 or less. The first test needs n7 of 2 or more so n7 - 2
            // stays in range.
            for (int n7 = array5.length - 1; n7 >= 1; --n7) {
                if (n7 >= 2 && array5[n7] == 24 && array5[n7 - 1] == 102 && (array5[n7 - 2] == 27 || array5[n7 - 2] == 28 || array5[n7 - 2] == 29)) {
                    blocked = true;
                    break;
                }
                if (array5[n7] == 80 && array5[n7 - 1] == 105 && TrialClient.getEquippedId() <= 30) {
                    blocked = true;
                    break;
                }
            }
            if (array5.length < n4 && !blocked) {
                array4 = array5;
                n4 = array5.length;
            }
        }
        return array4;
    }
    
    public final void run() {
        PathFinder.path = findPath(new int[] { GameWorld.currentMapId }, PathFinder.targetMapId);
        // Capsule is tried only when enabled, not already used in this route, and item 193 or 194
        // is held; 194 is preferred.
        if (PathFinder.useCapsule && !PathFinder.capsuleInUse && (AutoPlayer.findItemById(193) != null || AutoPlayer.findItemById(194) != null)) {
            PathFinder.statusText = "D\u00f9ng capsule";
            // placeholder entry until the server sends the capsule destinations
            GameCanvas.panel.options = new String[] { "JANEDOE" };
            // Resends the use request every gameDelay + 1 ms until the server replaces the
            // placeholder options.
            while (GameCanvas.panel.options[0].equals("JANEDOE")) {
                if (AutoPlayer.findItemById(194) != null) {
                    PacketSender.useItem((short)194);
                }
                else {
                    PacketSender.useItem((short)193);
                }
                try {
                    Thread.sleep(AutoPlayer.gameDelay + 1L);
                }
                catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            int n = -1;
            // Takes the option that is the target itself, else the option whose onward route is
            // shorter than the walking route, or any onward route when there is no walking route,
            // replacing path with it.
            for (int i = 0; i < GameCanvas.panel.options.length; ++i) {
                if (PathFinder.targetMapId == findMapIndex(GameCanvas.panel.options[i])) {
                    n = i;
                    break;
                }
                final int[] path;
                if ((path = findPath(new int[] { findMapIndex(GameCanvas.panel.options[i]) }, PathFinder.targetMapId)) != null && (PathFinder.path == null || path.length < PathFinder.path.length)) {
                    n = i;
                    PathFinder.path = path;
                }
            }
            if (n != -1) {
                final int n2 = n;
                final long currentTimeMillis = System.currentTimeMillis();
                // Set before sending so a restarted route walks instead of using the capsule
                // again; only finishRoute(1) clears it.
                PathFinder.capsuleInUse = true;
                PacketSender.sendByte(n2);
                while (GameWorld.currentMapId != findMapIndex(GameCanvas.panel.options[n2])) {
                    // Gives up when busy, or after 3.5 s once a menu can open, then rebuilds the
                    // links and restarts on foot.
                    if (isBusy() || (System.currentTimeMillis() - currentTimeMillis > 3500L && TrialClient.canOpenMenu())) {
                        finishRoute(0);
                        final int targetMapId = PathFinder.targetMapId;
                        PageLink.buildPageMaps();
                        startRoute(targetMapId);
                        return;
                    }
                    try {
                        Thread.sleep(AutoPlayer.gameDelay + 1L);
                    }
                    catch (InterruptedException ex2) {}
                }
                // If the capsule landed short of the target, the walk below follows the route
                // chosen from the option's map.
                if (GameWorld.currentMapId == PathFinder.targetMapId) {
                    finishRoute(1);
                    return;
                }
            }
        }
        for (int j = 0; PathFinder.path != null && j < PathFinder.path.length - 1; ++j) {
            final Vector vector = (MenuList)PageLink.pageMaps.get(new Integer(PathFinder.path[j]));
            for (int k = 0; k < vector.size(); ++k) {
                final PageLink pageLink;
                if ((pageLink = (PageLink)vector.elementAt(k)).targetId == PathFinder.path[j + 1]) {
                    // Waits out the lock before each hop.
                    while (GameSession.isLocked) {
                        if (isBusy()) {
                            finishRoute(1);
                            return;
                        }
                        try {
                            Thread.sleep(AutoPlayer.gameDelay + 1L);
                        }
                        catch (InterruptedException ex3) {}
                    }
                    if (pageLink.group == 38 && !hasQuest38()) {
                        // the link through NPC 38 is not available: drop it from the current map and search again
                        PathFinder.mapsModified = true;
                        // The replacement lists are the default links of 27, 28 and 29 without the
                        // 102 link; finishRoute restores the defaults. For any other map the list
                        // is removed and nothing is put back.
                        PageLink.pageMaps.remove(new Integer(GameWorld.currentMapId));
                        switch (GameWorld.currentMapId) {
                            case 27: {
                                final MenuList gameVector4;
                                (gameVector4 = new MenuList("vMap27")).addElement(new PageLink(3, -1, 0));
                                gameVector4.addElement(new PageLink(28, -1, 1));
                                PageLink.pageMaps.put(new Integer(27), gameVector4);
                                break;
                            }
                            case 28: {
                                final MenuList gameVector4;
                                (gameVector4 = new MenuList("vMap28")).addElement(new PageLink(27, -1, 0));
                                gameVector4.addElement(new PageLink(29, -1, 1));
                                PageLink.pageMaps.put(new Integer(28), gameVector4);
                                break;
                            }
                            case 29: {
                                final MenuList gameVector4;
                                (gameVector4 = new MenuList("vMap29")).addElement(new PageLink(28, -1, 0));
                                gameVector4.addElement(new PageLink(30, -1, 1));
                                gameVector4.addElement(new PageLink(5, -1, 2));
                                PageLink.pageMaps.put(new Integer(29), gameVector4);
                                break;
                            }
                            default:
                                break;
                        }
                        startRoute(PathFinder.targetMapId);
                        return;
                    }
                    int attempts = 0;
                    long currentTimeMillis2 = System.currentTimeMillis();
                    while (GameWorld.currentMapId != pageLink.targetId) {
                        // Up to 6 attempts, each at least 1 s apart and counted only when a menu
                        // can open.
                        if (isBusy() || attempts > 5) {
                            finishRoute(1);
                            return;
                        }
                        // Landing on an unexpected map replans from where the player now is; the
                        // route ends there when that map is the target or is not listed.
                        if (GameWorld.currentMapId != PathFinder.path[j]) {
                            PathFinder.running = false;
                            startRoute(PathFinder.targetMapId);
                            return;
                        }
                        if (TrialClient.canOpenMenu() && System.currentTimeMillis() - currentTimeMillis2 > 1000L) {
                            currentTimeMillis2 = System.currentTimeMillis();
                            performStep(pageLink.group, pageLink.slot);
                            ++attempts;
                        }
                        try {
                            Thread.sleep(PathFinder.stepDelay);
                        }
                        catch (InterruptedException ex4) {}
                    }
                    try {
                        Thread.sleep(PathFinder.stepDelay);
                    }
                    catch (InterruptedException ex5) {}
                }
            }
        }
        finishRoute(1);
    }
    
    /**
     * Maps 84 and 104 are refused while getEquippedId is 15 or less, maps 92–103 while it is 24 or
     * less. The route starts only if the current and target maps each appear once in allPageIds.
     */
    private static void startRoute(final int targetMapId) {
        if (targetMapId == GameWorld.currentMapId) {
            return;
        }
        if ((targetMapId != 84 && targetMapId != 104 || TrialClient.getEquippedId() > 15) && (targetMapId < 92 || targetMapId > 103 || TrialClient.getEquippedId() > 24)) {
            int n = 0;
            for (int i = 0; i < PageLink.allPageIds.length; ++i) {
                if (GameWorld.currentMapId == PageLink.allPageIds[i] || targetMapId == PageLink.allPageIds[i]) {
                    ++n;
                }
            }
            if (n == 2) {
                PathFinder.running = true;
                PathFinder.targetMapId = targetMapId;
                final Thread thread;
                (thread = new Thread(new PathFinder())).start();
                return;
            }
            TrialClient.showToast("Kh\u00f4ng th\u1ec3 th\u1ef1c hi\u1ec7n");
            return;
        }
        TrialClient.showToast("H\u00e3y ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 tr\u01b0\u1edbc");
    }
    
    public static void travelToMap(final int n) {
        if (n < 0) {
            return;
        }
        final int parseValueAt;
        // A non-negative value is a map id. -7 to -2 pick a map group to list; any other negative
        // value lists seventhPageIds.
        if ((parseValueAt = TrialClient.parseValueAt(n)) >= 0) {
            GameCanvas.panel.close();
            TrialClient.dismissDialog();
            final int n3 = parseValueAt;
            PageLink.buildPageMaps();
            startRoute(n3);
            return;
        }
        // negative values select one of the map groups to list
        final int n4 = parseValueAt;
        final int length = n4 == -7 ? PageLink.firstPageIds.length
                : n4 == -6 ? PageLink.secondPageIds.length
                : n4 == -5 ? PageLink.thirdPageIds.length
                : n4 == -4 ? PageLink.fourthPageIds.length
                : n4 == -3 ? PageLink.fifthPageIds.length
                : n4 == -2 ? PageLink.sixthPageIds.length : PageLink.seventhPageIds.length;
        final int[] array = n4 == -7 ? PageLink.firstPageIds
                : n4 == -6 ? PageLink.secondPageIds
                : n4 == -5 ? PageLink.thirdPageIds
                : n4 == -4 ? PageLink.fourthPageIds
                : n4 == -3 ? PageLink.fifthPageIds
                : n4 == -2 ? PageLink.sixthPageIds : PageLink.seventhPageIds;
        TrialClient.labels = new String[length];
        TrialClient.numericValues = new String[length];
        for (int n6 = 0; n6 < length; ++n6) {
            TrialClient.labels[n6] = GameWorld.mapNames[array[n6]];
            TrialClient.numericValues[n6] = String.valueOf(array[n6]);
        }
        GameCanvas.panel.initCustomTab();
        GameCanvas.panel.show();
    }
    
    // group -1 means walking through a waypoint; any other group is the NPC to talk to
    private static void performStep(final int n, final int n2) {
        // Loops only when an exception is thrown; every normal branch returns.
        while (true) {
            try {
                if (n == -1) {
                    PathFinder.statusText = "\u0110ang di chuy\u1ec3n";
                    if (GameWorld.waypoints.size() <= n2) {
                        return;
                    }
                    final Waypoint waypoint = (Waypoint)GameWorld.waypoints.elementAt(n2);
                    final short startX = waypoint.startX;
                    final short endX = waypoint.endX;
                    final short y = waypoint.y;
                    // Walk to the waypoint's middle, e.g. startX 100, endX 160 gives 130. At the
                    // left edge use x 18, at the right edge mapWidth - 18.
                    int x = startX + Math.abs(startX - endX) / 2;
                    if (startX == 0) {
                        x = 18;
                    }
                    else if (endX == GameWorld.mapWidth) {
                        x = GameWorld.mapWidth - 18;
                    }
                    AutoPlayer.teleportTo(x, y);
                    if (waypoint.useExit) {
                        NetworkManager.getInstance().requestExitMap();
                        return;
                    }
                    NetworkManager.getInstance().requestChangeMap();
                    return;
                }
                PathFinder.statusText = "Giao ti\u1ebfp Npc";
                NetworkManager.getInstance().openNpcMenu(n);
                PacketSender.openNpc((short)n, (byte)n2);
                return;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    private static boolean isBusy() {
        if (!TrialClient.isPlayerIdle() && !TrialClient.isPaused()) {
            return false;
        }
        return true;
    }
    
    public static void goToMap(final int n) {
        PageLink.buildPageMaps();
        startRoute(n);
    }
    
    private static boolean hasQuest38() {
        for (int i = 0; i < GameScreen.npcs.size(); ++i) {
            final Quest quest;
            if ((quest = (Quest)GameScreen.npcs.elementAt(i)) != null && quest.template.id == 38) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 1 means the route is over and clears the capsule flag; 0 keeps it so a restart walks.
     */
    private static void finishRoute(final int n) {
        PathFinder.running = false;
        if (n == 1) {
            PathFinder.capsuleInUse = false;
        }
        if (PathFinder.mapsModified) {
            // restore the default links of maps 27, 28 and 29
            PathFinder.mapsModified = false;
            PageLink.pageMaps.remove(new Integer(27));
            PageLink.pageMaps.remove(new Integer(28));
            PageLink.pageMaps.remove(new Integer(29));
            final MenuList gameVector;
            (gameVector = new MenuList("vMap27")).addElement(new PageLink(3, -1, 0));
            gameVector.addElement(new PageLink(28, -1, 1));
            gameVector.addElement(new PageLink(102, 38, 1));
            PageLink.pageMaps.put(new Integer(27), gameVector);
            final MenuList gameVector2;
            (gameVector2 = new MenuList("vMap28")).addElement(new PageLink(27, -1, 0));
            gameVector2.addElement(new PageLink(29, -1, 1));
            gameVector2.addElement(new PageLink(102, 38, 1));
            PageLink.pageMaps.put(new Integer(28), gameVector2);
            final MenuList gameVector3;
            (gameVector3 = new MenuList("vMap29")).addElement(new PageLink(28, -1, 0));
            gameVector3.addElement(new PageLink(30, -1, 1));
            gameVector3.addElement(new PageLink(5, -1, 2));
            gameVector3.addElement(new PageLink(102, 38, 1));
            PageLink.pageMaps.put(new Integer(29), gameVector3);
            // Leaves the Profile screen when the links were modified.
            if (GameCanvas.currentScreen == Profile.getInstance()) {
                GameCanvas.currentScreen = GameScreen.getInstance();
            }
        }
    }
    
    public static void paint(final GameGraphics g) {
        g.fillRect(0, GameCanvas.screenHeight / 2 - 27, GameCanvas.screenWidth, 54, 0);
        FontRenderer.defaultFont.drawString(g, PathFinder.statusText + LoginScreen.loadingDots(), GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 18, 3);
        FontRenderer.defaultFont.drawString(g, "Map hi\u1ec7n t\u1ea1i: " + GameWorld.currentMapName, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 6, 3);
        FontRenderer.defaultFont.drawString(g, "Map c\u1ea7n t\u1edbi: " + GameWorld.mapNames[PathFinder.targetMapId], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + 6, 3);
    }
    
    /**
     * The home option maps to homeMapId + 21. Other options lose a fixed prefix, then must equal a
     * map name; -1 when none matches.
     */
    private static int findMapIndex(final String s) {
        if (s.equals("V\u1ec1 nh\u00e0")) {
            return GameSession.myChar().planet + 21;
        }
        final String replaceAllOccurrences = TrialClient.replaceAllOccurrences("V\u1ec1 ch\u1ed7 c\u0169: ", "", s);
        for (int i = 0; i < GameWorld.mapNames.length; ++i) {
            if (replaceAllOccurrences.equals(GameWorld.mapNames[i])) {
                return i;
            }
        }
        return -1;
    }
    
    public static void cinitclone() {
        // Loaded once at class init; clears() zeroes them.
        PathFinder.stepDelay = TrialClient.loadDelayValue("delayTrans");
        PathFinder.useCapsule = TrialClient.loadFlag("useCapsule");
        PathFinder.statusText = "";
    }
    
    public static void clears() {
        PathFinder.targetMapId = 0;
        PathFinder.path = null;
        PathFinder.running = false;
        PathFinder.mapsModified = false;
        PathFinder.stepDelay = 0L;
        PathFinder.useCapsule = false;
        PathFinder.capsuleInUse = false;
        PathFinder.statusText = null;
    }
    
    static {
        Static.regClass(64);
        cinitclone();
    }
}
