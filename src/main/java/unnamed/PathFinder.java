/*
 * Plans a route as a list of map ids over PageLink.pageMaps and walks it on a background thread;
 * each map id in that table maps to links naming a target map, a group and a slot. goToMap and
 * travelToMap rebuild the link table and call startRoute, which checks the target, sets running
 * and starts run, while other code such as AutoSellThread polls running to learn when travel ends.
 * run may first use capsule item 193 or 194 to jump. Then, for each hop, it repeats performStep
 * until the current map changes, replanning when it lands elsewhere or when a link through NPC 38
 * is unavailable. finishRoute clears running and, after such an edit, restores the default links
 * of maps 27, 28 and 29.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class PathFinder implements Runnable
{
    /**
     * Destination of the active route, also shown by paint.
     */
    private static int targetMapId;
    /**
     * Current plan from findPath, or null when no route was found; replaced by a shorter route
     * after a capsule jump.
     */
    private static int[] path;
    public static boolean running;
    /**
     * Set when run has removed the NPC 38 links, so finishRoute knows to restore them.
     */
    private static boolean mapsModified;
    /**
     * Sleep in ms between checks during a hop, loaded from the saved setting delayTrans.
     */
    private static long stepDelay;
    public static boolean useCapsule;
    /**
     * True from sending a capsule option until a finishRoute(1); finishRoute(0) leaves it set so
     * that the replanned trip walks instead of using another capsule.
     */
    private static boolean capsuleInUse;
    /**
     * Text drawn by paint to show the walking, NPC or capsule stage.
     */
    private static String statusText;
    
    // Depth-first search over the map links; returns the shortest route that avoids the blocked transitions.
    private static int[] findPath(final int[] route, final int targetId) {
        // route is the route so far, with the current map last. Maps already on the route are
        // never revisited, so recursion ends. Returns null when the last map has no links or no
        // unblocked route exists. Example: [5] with links 5 to 6 to 9 and target 9 gives [5, 6, 9].
        final MenuList routes = new MenuList("vGoWays");
        final MenuList way = new MenuList("vWayGo");
        for (int i = 0; i < route.length; ++i) {
            way.addElement(new Integer(route[i]));
        }
        if (PageLink.pageMaps.get(way.lastElement()) == null) {
            return null;
        }
        // Links of the last map on the route so far.
        final Vector links = (MenuList)PageLink.pageMaps.get(way.lastElement());
        for (int j = 0; j < links.size(); ++j) {
            final PageLink link;
            // A direct link to the target returns at once, since no extension of the same prefix
            // can be shorter.
            if (targetId == (link = (PageLink)links.elementAt(j)).targetId) {
                way.addElement(new Integer(targetId));
                final int[] found = new int[way.size()];
                for (int k = 0; k < found.length; ++k) {
                    found[k] = (Integer)way.elementAt(k);
                }
                return found;
            }
            // Each unvisited neighbour is explored with the route extended by one map, and every
            // route found is collected for the choice below.
            if (!way.contains(new Integer(link.targetId))) {
                final MenuList longer = new MenuList("vSmallWay");
                for (int l = 0; l < way.size(); ++l) {
                    longer.addElement(way.elementAt(l));
                }
                longer.addElement(new Integer(link.targetId));
                final int[] next = new int[longer.size()];
                for (int k = 0; k < next.length; ++k) {
                    next[k] = (Integer)longer.elementAt(k);
                }
                final int[] onward;
                if ((onward = findPath(next, targetId)) != null) {
                    for (int k = 0; k < onward.length; ++k) {
                        routes.addElement(onward);
                    }
                }
            }
        }
        // Strict less-than keeps the first of equally short routes; 10000 is a ceiling above any
        // route length.
        int shortest = 10000;
        int[] best = null;
        for (int i = 0; i < routes.size(); ++i) {
            final int[] candidate = (int[])routes.elementAt(i);
            boolean blocked = false;
            // Rejects any route passing 27, 28 or 29, then 102, then 24, and any passing 105 then
            // 80 while getEquippedId is 30 or less. The first test needs k of 2 or more so k - 2
            // stays in range.
            for (int k = candidate.length - 1; k >= 1; --k) {
                if (k >= 2 && candidate[k] == 24 && candidate[k - 1] == 102 && (candidate[k - 2] == 27 || candidate[k - 2] == 28 || candidate[k - 2] == 29)) {
                    blocked = true;
                    break;
                }
                if (candidate[k] == 80 && candidate[k - 1] == 105 && TrialClient.getEquippedId() <= 30) {
                    blocked = true;
                    break;
                }
            }
            if (candidate.length < shortest && !blocked) {
                best = candidate;
                shortest = candidate.length;
            }
        }
        return best;
    }
    
    public final void run() {
        // Plans from the map the player is on now.
        PathFinder.path = findPath(new int[] { GameWorld.currentMapId }, PathFinder.targetMapId);
        // Capsule use needs the useCapsule setting, no capsule already used on this trip, and item
        // 193 or 194 in the bag.
        if (PathFinder.useCapsule && !PathFinder.capsuleInUse && (AutoPlayer.findItemById(193) != null || AutoPlayer.findItemById(194) != null)) {
            PathFinder.statusText = "D\u00f9ng capsule";
            // placeholder entry until the server sends the capsule destinations
            GameCanvas.panel.options = new String[] { "JANEDOE" };
            // Uses item 194 if present, else 193, every gameDelay + 1 ms until options[0] changes.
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
            int option = -1;
            // Takes the option that is the target itself, else the option whose onward route is
            // shorter than the walking route, or any onward route when there is no walking route,
            // replacing path with it.
            for (int i = 0; i < GameCanvas.panel.options.length; ++i) {
                if (PathFinder.targetMapId == findMapIndex(GameCanvas.panel.options[i])) {
                    option = i;
                    break;
                }
                final int[] onward;
                if ((onward = findPath(new int[] { findMapIndex(GameCanvas.panel.options[i]) }, PathFinder.targetMapId)) != null && (PathFinder.path == null || onward.length < PathFinder.path.length)) {
                    option = i;
                    PathFinder.path = onward;
                }
            }
            // capsuleInUse is set before sending, so a replan after a failure will not use a
            // capsule again.
            if (option != -1) {
                final long sentAt = System.currentTimeMillis();
                PathFinder.capsuleInUse = true;
                PacketSender.sendByte(option);
                // Waits to land on the chosen option's map. Being dead or paused, or still not
                // being there 3.5 s later while a menu can open, ends with finishRoute(0),
                // rebuilds the link table and replans from scratch.
                while (GameWorld.currentMapId != findMapIndex(GameCanvas.panel.options[option])) {
                    if (isBusy() || (System.currentTimeMillis() - sentAt > 3500L && TrialClient.canOpenMenu())) {
                        finishRoute(0);
                        PageLink.buildPageMaps();
                        startRoute(PathFinder.targetMapId);
                        return;
                    }
                    try {
                        Thread.sleep(AutoPlayer.gameDelay + 1L);
                    }
                    catch (InterruptedException ex2) {}
                }
                // Landing on the target ends the trip; otherwise path, as set in the loop above,
                // is walked from here.
                if (GameWorld.currentMapId == PathFinder.targetMapId) {
                    finishRoute(1);
                    return;
                }
            }
        }
        // Hop j goes from path[j] to path[j + 1] over the link whose targetId is the next map; a
        // null path skips straight to finishRoute(1).
        for (int j = 0; PathFinder.path != null && j < PathFinder.path.length - 1; ++j) {
            final Vector links = (MenuList)PageLink.pageMaps.get(new Integer(PathFinder.path[j]));
            for (int k = 0; k < links.size(); ++k) {
                final PageLink link;
                if ((link = (PageLink)links.elementAt(k)).targetId == PathFinder.path[j + 1]) {
                    // Waits while the session is locked, giving up when dead or paused.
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
                    if (link.group == 38 && !hasQuest38()) {
                        // the link through NPC 38 is not available: drop it from the current map and search again
                        PathFinder.mapsModified = true;
                        // Maps 27, 28 and 29 get walking-only link lists without the 102 link; any
                        // other map loses its entry, so a replan from it finds no route.
                        PageLink.pageMaps.remove(new Integer(GameWorld.currentMapId));
                        switch (GameWorld.currentMapId) {
                            case 27: {
                                final MenuList replacement;
                                (replacement = new MenuList("vMap27")).addElement(new PageLink(3, -1, 0));
                                replacement.addElement(new PageLink(28, -1, 1));
                                PageLink.pageMaps.put(new Integer(27), replacement);
                                break;
                            }
                            case 28: {
                                final MenuList replacement;
                                (replacement = new MenuList("vMap28")).addElement(new PageLink(27, -1, 0));
                                replacement.addElement(new PageLink(29, -1, 1));
                                PageLink.pageMaps.put(new Integer(28), replacement);
                                break;
                            }
                            case 29: {
                                final MenuList replacement;
                                (replacement = new MenuList("vMap29")).addElement(new PageLink(28, -1, 0));
                                replacement.addElement(new PageLink(30, -1, 1));
                                replacement.addElement(new PageLink(5, -1, 2));
                                PageLink.pageMaps.put(new Integer(29), replacement);
                                break;
                            }
                            default:
                                break;
                        }
                        // The new thread takes over, and this one returns without calling
                        // finishRoute, leaving running true and mapsModified set.
                        startRoute(PathFinder.targetMapId);
                        return;
                    }
                    // A hop allows six steps, each at least 1 s apart and only while canOpenMenu
                    // is true; the check after the sixth ends the trip.
                    int attempts = 0;
                    long lastStep = System.currentTimeMillis();
                    while (GameWorld.currentMapId != link.targetId) {
                        if (isBusy() || attempts > 5) {
                            finishRoute(1);
                            return;
                        }
                        // Landing on an unexpected map replans from where the player now is; the
                        // route ends there when that map is the target or is not listed.
                        if (GameWorld.currentMapId != PathFinder.path[j]) {
                            // running is cleared first because startRoute may return without
                            // starting a thread.
                            PathFinder.running = false;
                            startRoute(PathFinder.targetMapId);
                            return;
                        }
                        if (TrialClient.canOpenMenu() && System.currentTimeMillis() - lastStep > 1000L) {
                            lastStep = System.currentTimeMillis();
                            performStep(link.group, link.slot);
                            ++attempts;
                        }
                        try {
                            Thread.sleep(PathFinder.stepDelay);
                        }
                        catch (InterruptedException ex4) {}
                    }
                    // One more stepDelay pause after arriving, before the next hop.
                    try {
                        Thread.sleep(PathFinder.stepDelay);
                    }
                    catch (InterruptedException ex5) {}
                }
            }
        }
        finishRoute(1);
    }
    
    private static void startRoute(final int targetMapId) {
        // When the player is already on the target, nothing starts and running is left unchanged.
        if (targetMapId == GameWorld.currentMapId) {
            return;
        }
        // Maps 84 and 104 need getEquippedId above 15, and maps 92 to 103 need it above 24;
        // otherwise a toast is shown. Example: target 95 with a value of 20 fails the second test.
        if ((targetMapId != 84 && targetMapId != 104 || TrialClient.getEquippedId() > 15) && (targetMapId < 92 || targetMapId > 103 || TrialClient.getEquippedId() > 24)) {
            int listed = 0;
            // Counts the allPageIds entries equal to the current or the target map; exactly 2
            // means both are listed once, e.g. current 5 and target 14 both present.
            for (int i = 0; i < PageLink.allPageIds.length; ++i) {
                if (GameWorld.currentMapId == PageLink.allPageIds[i] || targetMapId == PageLink.allPageIds[i]) {
                    ++listed;
                }
            }
            if (listed == 2) {
                // running is set before the thread starts, so pollers never see a gap.
                PathFinder.running = true;
                PathFinder.targetMapId = targetMapId;
                new Thread(new PathFinder()).start();
                return;
            }
            TrialClient.showToast("Kh\u00f4ng th\u1ec3 th\u1ef1c hi\u1ec7n");
            return;
        }
        TrialClient.showToast("H\u00e3y ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 tr\u01b0\u1edbc");
    }
    
    public static void travelToMap(final int index) {
        if (index < 0) {
            return;
        }
        final int value;
        // A value of 0 or more is a map id to travel to, and the panel and dialog are closed
        // first.
        if ((value = TrialClient.parseValueAt(index)) >= 0) {
            GameCanvas.panel.close();
            TrialClient.dismissDialog();
            PageLink.buildPageMaps();
            startRoute(value);
            return;
        }
        // negative values select one of the map groups to list
        final int length = value == -7 ? PageLink.firstPageIds.length
                : value == -6 ? PageLink.secondPageIds.length
                : value == -5 ? PageLink.thirdPageIds.length
                : value == -4 ? PageLink.fourthPageIds.length
                : value == -3 ? PageLink.fifthPageIds.length
                : value == -2 ? PageLink.sixthPageIds.length : PageLink.seventhPageIds.length;
        // -7 to -2 pick the first to sixth group; any other negative value, including -1, picks
        // the seventh.
        final int[] mapIds = value == -7 ? PageLink.firstPageIds
                : value == -6 ? PageLink.secondPageIds
                : value == -5 ? PageLink.thirdPageIds
                : value == -4 ? PageLink.fourthPageIds
                : value == -3 ? PageLink.fifthPageIds
                : value == -2 ? PageLink.sixthPageIds : PageLink.seventhPageIds;
        // Fills the custom tab with parallel arrays, map names as labels and ids as strings, then
        // shows it.
        TrialClient.labels = new String[length];
        TrialClient.numericValues = new String[length];
        for (int i = 0; i < length; ++i) {
            TrialClient.labels[i] = GameWorld.mapNames[mapIds[i]];
            TrialClient.numericValues[i] = String.valueOf(mapIds[i]);
        }
        GameCanvas.panel.initCustomTab();
        GameCanvas.panel.show();
    }
    
    // group -1 means walking through a waypoint; any other group is the NPC to talk to
    private static void performStep(final int group, final int slot) {
        // The loop retries after any exception and returns only once a request has been sent or
        // slot has no waypoint.
        while (true) {
            try {
                if (group == -1) {
                    PathFinder.statusText = "\u0110ang di chuy\u1ec3n";
                    if (GameWorld.waypoints.size() <= slot) {
                        return;
                    }
                    final Waypoint waypoint = (Waypoint)GameWorld.waypoints.elementAt(slot);
                    final short startX = waypoint.startX;
                    final short endX = waypoint.endX;
                    final short y = waypoint.y;
                    // Aims at the waypoint's midpoint, e.g. startX 100 and endX 200 give x 150; a
                    // waypoint at the left edge uses x 18, and one reaching mapWidth uses mapWidth
                    // - 18.
                    int x = startX + Math.abs(startX - endX) / 2;
                    if (startX == 0) {
                        x = 18;
                    }
                    else if (endX == GameWorld.mapWidth) {
                        x = GameWorld.mapWidth - 18;
                    }
                    AutoPlayer.teleportTo(x, y);
                    // Waypoints flagged useExit request an exit, and the others request a map
                    // change.
                    if (waypoint.useExit) {
                        NetworkManager.getInstance().requestExitMap();
                        return;
                    }
                    NetworkManager.getInstance().requestChangeMap();
                    return;
                }
                PathFinder.statusText = "Giao ti\u1ebfp Npc";
                // Opens the menu of NPC group, then selects option slot.
                NetworkManager.getInstance().openNpcMenu(group);
                PacketSender.openNpc((short)group, (byte)slot);
                return;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    private static boolean isBusy() {
        // Busy means dead or paused; every wait in run aborts on it.
        if (!TrialClient.isPlayerDead() && !TrialClient.isPaused()) {
            return false;
        }
        return true;
    }
    
    public static void goToMap(final int mapId) {
        // Rebuilds the link table before routing.
        PageLink.buildPageMaps();
        startRoute(mapId);
    }
    
    private static boolean hasQuest38() {
        // True when any entry of GameScreen.npcs has template id 38.
        for (int i = 0; i < GameScreen.npcs.size(); ++i) {
            final Quest quest;
            if ((quest = (Quest)GameScreen.npcs.elementAt(i)) != null && quest.template.id == 38) {
                return true;
            }
        }
        return false;
    }
    
    private static void finishRoute(final int end) {
        PathFinder.running = false;
        // end 1 also clears capsuleInUse; end 0, used after a failed capsule jump, keeps it set so
        // the next plan walks.
        if (end == 1) {
            PathFinder.capsuleInUse = false;
        }
        if (PathFinder.mapsModified) {
            // restore the default links of maps 27, 28 and 29
            PathFinder.mapsModified = false;
            PageLink.pageMaps.remove(new Integer(27));
            PageLink.pageMaps.remove(new Integer(28));
            PageLink.pageMaps.remove(new Integer(29));
            final MenuList map27;
            (map27 = new MenuList("vMap27")).addElement(new PageLink(3, -1, 0));
            map27.addElement(new PageLink(28, -1, 1));
            map27.addElement(new PageLink(102, 38, 1));
            PageLink.pageMaps.put(new Integer(27), map27);
            final MenuList map28;
            (map28 = new MenuList("vMap28")).addElement(new PageLink(27, -1, 0));
            map28.addElement(new PageLink(29, -1, 1));
            map28.addElement(new PageLink(102, 38, 1));
            PageLink.pageMaps.put(new Integer(28), map28);
            final MenuList map29;
            (map29 = new MenuList("vMap29")).addElement(new PageLink(28, -1, 0));
            map29.addElement(new PageLink(30, -1, 1));
            map29.addElement(new PageLink(5, -1, 2));
            map29.addElement(new PageLink(102, 38, 1));
            PageLink.pageMaps.put(new Integer(29), map29);
            // Leaves the Profile screen for GameScreen if it is the one showing.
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
     * The home option maps to planet + 21. Other options lose a fixed prefix, then must equal a
     * map name; -1 when none matches.
     */
    private static int findMapIndex(final String option) {
        if (option.equals("V\u1ec1 nh\u00e0")) {
            return GameSession.myChar().planet + 21;
        }
        final String name = TrialClient.replaceAllOccurrences("V\u1ec1 ch\u1ed7 c\u0169: ", "", option);
        // Exact match against mapNames; the matching index is the map id.
        for (int i = 0; i < GameWorld.mapNames.length; ++i) {
            if (name.equals(GameWorld.mapNames[i])) {
                return i;
            }
        }
        return -1;
    }
    
    public static void cinitclone() {
        // Loads the step delay and the capsule setting from saved values; runs at class load.
        PathFinder.stepDelay = TrialClient.loadLong("delayTrans");
        PathFinder.useCapsule = TrialClient.loadFlag("useCapsule");
        PathFinder.statusText = "";
    }
    
    public static void clears() {
        // Resets every static field.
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
