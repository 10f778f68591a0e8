/*
 * Moves the player between maps automatically. startRoute rebuilds the map graph, and startTravel
 * checks the request and spawns a thread. That thread's run finds a shortest path through
 * MapCell.vMapTable by depth-first search and may jump ahead with a capsule item. It then walks
 * each hop, either by moving to a waypoint or by talking to an NPC, until the current map changes.
 * The static traveling flag tells AutoSellThread and ReconnectOverlay that a trip is under way;
 * stopTravel clears it and restores any map entries patched during the trip.
 */
package app.map;

import app.map.main.GameConfig;
import java.util.Vector;

public final class AutoTravel implements Runnable {
	private static int targetMap;
	private static int[] route;
	public static boolean traveling;
	/**
	 * Set when map entries were replaced with versions lacking their link to map 102, so
	 * stopTravel knows to rebuild maps 27 to 29.
	 */
	private static boolean mapChangePending;
	/**
	 * Pause in ms between checks while waiting for a hop, read from the delayTrans setting.
	 */
	private static long delay;
	public static boolean useCapsule;
	/**
	 * Becomes true once a capsule destination is chosen, which blocks capsule use on later runs;
	 * only stopTravel(1) clears it.
	 */
	private static boolean capsuleInUse;
	private static String status;

	public static void cinitclone() {
		delay = RemoteFetcher.getDelaySetting("delayTrans");
		useCapsule = RemoteFetcher.isFlagSet("useCapsule");
		status = "";
	}

	public static void clears() {
		targetMap = 0;
		route = null;
		traveling = false;
		mapChangePending = false;
		delay = 0;
		useCapsule = false;
		capsuleInUse = false;
		status = null;
	}

	/**
	 * Extends currentRoute, a path whose last element is the map to expand, with each neighbour
	 * not already on it and recurses. When target is a direct neighbour, the path ending in it is
	 * returned at once; otherwise the shortest allowed path collected from the recursion is
	 * returned, or null if none exists. Example: from [5] toward 7, where 5 links to 6 and 6 to 7,
	 * the call on [5,6] returns [5,6,7].
	 */
	private static int[] findRoute(int[] currentRoute, int target) {
		NamedList routes = new NamedList("vGoWays");
		NamedList copy = new NamedList("vWayGo");
		for (int i = 0; i < currentRoute.length; i++) {
			copy.addElement(new Integer(currentRoute[i]));
		}

		// A map without a table entry has no known exits, so this branch yields no path.
		if (MapCell.vMapTable.get(copy.lastElement()) == null) {
			return null;
		}

		Vector connections = (NamedList) MapCell.vMapTable.get(copy.lastElement());
		for (int i = 0; i < connections.size(); i++) {
			MapCell neighbor = (MapCell) connections.elementAt(i);
			if (target == neighbor.cellId) {
				copy.addElement(new Integer(target));
				int[] result = new int[copy.size()];
				for (int j = 0; j < result.length; j++) {
					result[j] = (Integer) copy.elementAt(j);
				}
				return result;
			} else if (!copy.contains(new Integer(neighbor.cellId))) {
				NamedList altRoute = new NamedList("vSmallWay");
				for (int k = 0; k < copy.size(); k++) {
					altRoute.addElement(copy.elementAt(k));
				}
				altRoute.addElement(new Integer(neighbor.cellId));
				int[] routeArray = new int[altRoute.size()];
				for (int k = 0; k < routeArray.length; k++) {
					routeArray[k] = (Integer) altRoute.elementAt(k);
				}
				int[] subRoute = findRoute(routeArray, target);
				if (subRoute != null) {
					for (int k = 0; k < subRoute.length; k++)
						routes.addElement(subRoute);
				}
			}
		}

		// Any allowed candidate shorter than 10000 steps can win, and the shortest one found first
		// is kept.
		int minLength = 10000;
		int[] bestRoute = null;
		for (int i = 0; i < routes.size(); i++) {
			int[] candidate = (int[]) routes.elementAt(i);
			boolean invalid = false;
			// Rejects any route with 27/28/29 followed by 102 then 24, and any with 105 then 80
			// (first step included) while getSlot() is 30 or less.
			for (int k = candidate.length - 1; k >= 1; k--) {
				if (k >= 2 && candidate[k] == 24 && candidate[k - 1] == 102
						&& (candidate[k - 2] == 27 || candidate[k - 2] == 28 || candidate[k - 2] == 29)) {
					invalid = true;
					break;
				}
				if (candidate[k] == 80 && candidate[k - 1] == 105 && RemoteFetcher.getSlot() <= 30) {
					invalid = true;
					break;
				}
			}
			if (candidate.length < minLength && !invalid) {
				minLength = candidate.length;
				bestRoute = candidate;
			}
		}

		return bestRoute;
	}

	public final void run() {
		// The walking route from the current map is computed first; the capsule branch may replace
		// it with a shorter route that starts at a capsule destination.
		route = findRoute(new int[] { MapData.currentMapId }, targetMap);

		// A capsule is tried only when the setting is on, no capsule was used yet and item 193 or
		// 194 is held.
		if (useCapsule && !capsuleInUse
				&& (AutoBot.findItemById(193) != null || AutoBot.findItemById(194) != null)) {
			status = "Dùng capsule";
			// placeholder entry, replaced once the capsule destinations arrive
			GameConfig.gameScreen.guardNames = new String[] { "TRANVANAN" };
			// Re-sends the use-item command, preferring 194, every gameDelay+1 ms until guardNames
			// is replaced by the destination list; this loop has no other exit.
			while (GameConfig.gameScreen.guardNames[0].equals("TRANVANAN")) {
				if (AutoBot.findItemById(194) != null) {
					PacketSender.sendShort((short) 194);
				} else {
					PacketSender.sendShort((short) 193);
				}
				try {
					Thread.sleep(AutoBot.gameDelay + 1L);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}

			int bestIndex = -1;

			// A destination equal to targetMap is taken at once; otherwise the destination whose
			// route is shorter than the current one wins. Names are turned into map ids through
			// findMapIndex.
			for (int i = 0; i < GameConfig.gameScreen.guardNames.length; i++) {
				if (targetMap == findMapIndex(GameConfig.gameScreen.guardNames[i])) {
					bestIndex = i;
					break;
				}
				int[] tempRoute = findRoute(new int[] { findMapIndex(GameConfig.gameScreen.guardNames[i]) },
						targetMap);
				if (tempRoute != null && (route == null || tempRoute.length < route.length)) {
					bestIndex = i;
					route = tempRoute;
				}
			}

			if (bestIndex != -1) {
				int finalIndex = bestIndex;
				long startTime = System.currentTimeMillis();
				capsuleInUse = true;
				PacketSender.sendActionByte(finalIndex);
				// Waits to arrive at the chosen destination. If isBusy holds, or 3.5 s pass while
				// canSave holds, it calls stopTravel(0), which leaves capsuleInUse set, and
				// restarts the trip on foot.
				while (MapData.currentMapId != findMapIndex(GameConfig.gameScreen.guardNames[finalIndex])) {
					if (isBusy()
							|| (System.currentTimeMillis() - startTime > 3500L && RemoteFetcher.canSave())) {
						stopTravel(0);
						startRoute(targetMap);
						return;
					}
					try {
						Thread.sleep(AutoBot.gameDelay + 1L);
					} catch (InterruptedException interruptedexception) {
					}
				}
				// Landing on the target ends the trip; otherwise the loop below walks the route
				// from the capsule destination.
				if (MapData.currentMapId == targetMap) {
					stopTravel(1);
					return;
				}
			}
		}

		// For each hop from route[i] to route[i+1] it finds the MapCell in route[i]'s connections
		// whose cellId is the next map; a null route skips walking and goes straight to
		// stopTravel.
		for (int i = 0; route != null && i < route.length - 1; i++) {
			Vector connections = (NamedList) MapCell.vMapTable.get(new Integer(route[i]));
			for (int j = 0; j < connections.size(); j++) {
				MapCell neighbor = (MapCell) connections.elementAt(j);
				if (neighbor.cellId != route[i + 1])
					continue;
				// Holds while the player is stalled, giving up if isBusy becomes true.
				while (Player.stalled) {
					if (isBusy()) {
						stopTravel(1);
						return;
					}
					try {
						Thread.sleep(AutoBot.gameDelay + 1L);
					} catch (InterruptedException interruptedexception1) {
					}
				}
				// A link whose target is 38 needs NPC 38. When no NPC with info id 38 is present,
				// the current map's entry is removed, and for maps 27 to 29 it is put back without
				// the link to 102. Travel is then re-planned so that findRoute picks another path.
				if (neighbor.target == 38 && !hasQuest38()) {
					mapChangePending = true;
					MapCell.vMapTable.remove(new Integer(MapData.currentMapId));
					switch (MapData.currentMapId) {
					case 27:
						NamedList patch27 = new NamedList("vMap27");
						patch27.addElement(new MapCell(3, -1, 0));
						patch27.addElement(new MapCell(28, -1, 1));
						MapCell.vMapTable.put(new Integer(27), patch27);
						break;
					case 28:
						NamedList patch28 = new NamedList("vMap28");
						patch28.addElement(new MapCell(27, -1, 0));
						patch28.addElement(new MapCell(29, -1, 1));
						MapCell.vMapTable.put(new Integer(28), patch28);
						break;
					case 29:
						NamedList patch29 = new NamedList("vMap29");
						patch29.addElement(new MapCell(28, -1, 0));
						patch29.addElement(new MapCell(30, -1, 1));
						patch29.addElement(new MapCell(5, -1, 2));
						MapCell.vMapTable.put(new Integer(29), patch29);
						break;
					}
					startTravel(targetMap);
					return;
				}
				// Retries the step at most once per second while canSave holds. More than 5
				// attempts or isBusy abort the trip, and landing anywhere but route[i] or the next
				// map re-plans from the current position.
				int attempts = 0;
				long lastTime = System.currentTimeMillis();
				while (MapData.currentMapId != neighbor.cellId) {
					if (isBusy() || attempts > 5) {
						stopTravel(1);
						return;
					}
					if (MapData.currentMapId != route[i]) {
						traveling = false;
						startTravel(targetMap);
						return;
					}
					if (RemoteFetcher.canSave() && System.currentTimeMillis() - lastTime > 1000L) {
						lastTime = System.currentTimeMillis();
						travelStep(neighbor.target, neighbor.level);
						attempts++;
					}
					try {
						Thread.sleep(delay);
					} catch (InterruptedException interruptedexception2) {
					}
				}
				try {
					Thread.sleep(delay);
				} catch (InterruptedException interruptedexception3) {
				}
			}

		}
		// Also reached when no route was found, so a failed search ends the trip without a
		// message.
		stopTravel(1);
	}

	/**
	 * npcId -1 means walk to waypoint number index of the current map; any other value talks to
	 * that NPC with index as the option. An exception repeats the whole step, so the loop ends
	 * only when a step completes or the waypoint index is out of range.
	 */
	private static void travelStep(int npcId, int index) {
		while (true) {
			try {
				if (npcId == -1) {
					status = "Đang di chuyển";
					if (MapData.waypoints.size() <= index)
						break;
					Waypoint wp = (Waypoint) MapData.waypoints.elementAt(index);
					short startX = wp.x1;
					short endX = wp.x2;
					short targetY = wp.y;
					// Aims at the midpoint of the waypoint's x span, e.g. x1 100 and x2 160 give
					// 130; a span starting at 0 or ending at maxX is replaced by a point 18 px
					// inside that edge.
					int targetX = startX + Math.abs(startX - endX) / 2;
					if (startX == 0) {
						targetX = 18;
					} else if (endX == MapData.maxX) {
						targetX = MapData.maxX - 18;
					}
					AutoBot.moveTo(targetX, targetY);
					if (wp.needsJump) {
						ActionSender.getSender().jump();
					} else {
						ActionSender.getSender().walk();
					}
					break;
				}
				status = "Giao tiếp Npc";
				ActionSender.getSender().selectNpc(npcId);
				PacketSender.sendNpcTalk((short) npcId, (byte) index);
				break;
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	/**
	 * Every waiting loop in run treats a true result here as a reason to abort.
	 */
	private static boolean isBusy() {
		if (RemoteFetcher.isFree() || RemoteFetcher.isInMenuState()) {
			return true;
		}
		return false;
	}

	/**
	 * Calls MapCell.initMaps before a new request; the re-planning inside run calls startTravel
	 * directly, so the entries patched there stay in effect.
	 */
	public static void startRoute(int targetMap) {
		MapCell.initMaps();
		startTravel(targetMap);
	}

	private static void startTravel(int mapId) {
		if (mapId == MapData.currentMapId) {
			return;
		}
		// Maps 84 and 104 require getSlot above 15, and maps 92 to 103 require above 24; otherwise
		// a toast refuses the trip.
		if ((mapId == 84 || mapId == 104) && RemoteFetcher.getSlot() <= 15) {
			RemoteFetcher.showToast("Hãy hoàn thành nhiệm vụ trước");
			return;
		}
		if ((mapId >= 92 && mapId <= 103) && RemoteFetcher.getSlot() <= 24) {
			RemoteFetcher.showToast("Hãy hoàn thành nhiệm vụ trước");
			return;
		}
		// Counts how many entries of MapCell.allIds equal the current or the target map. A thread
		// starts only when the count is exactly 2, e.g. when both maps are listed once.
		int valid = 0;
		for (int i = 0; i < MapCell.allIds.length; i++) {
			if (MapData.currentMapId == MapCell.allIds[i] || mapId == MapCell.allIds[i]) {
				valid++;
			}
		}
		if (valid == 2) {
			traveling = true;
			targetMap = mapId;
			new Thread(new AutoTravel()).start();
		} else {
			RemoteFetcher.showToast("Không thể thực hiện");
		}
	}

	/**
	 * Negative input is ignored. A non-negative parseNumber result starts a route. A negative
	 * result of -7 to -2 picks a MapCell row or chain, and any other negative value picks chainD;
	 * that list's names and ids are copied into RemoteFetcher's string arrays and the menu is
	 * refreshed.
	 */
	public static void openMapSelector(int index) {
		if (index < 0)
			return;
		if ((index = RemoteFetcher.parseNumber(index)) >= 0) {
			GameConfig.gameScreen.resetSelection();
			RemoteFetcher.resetMessage();
			startRoute(index);
		} else {
			int mapCount = index == -7
					? MapCell.topRow.length
					: index == -6
							? MapCell.midRow.length
							: index == -5
									? MapCell.bottomRow.length
									: index == -4
											? MapCell.chainA.length
											: index == -3
													? MapCell.chainB.length
													: index == -2
															? MapCell.chainC.length
															: MapCell.chainD.length;

			int[] mapTable = index == -7
					? MapCell.topRow
					: index == -6
							? MapCell.midRow
							: index == -5
									? MapCell.bottomRow
									: index == -4
											? MapCell.chainA
											: index == -3
													? MapCell.chainB
													: index == -2 ? MapCell.chainC : MapCell.chainD;

			RemoteFetcher.sharedStrings = new String[mapCount];
			RemoteFetcher.numericStrings = new String[mapCount];

			for (int i = 0; i < mapCount; i++) {
				RemoteFetcher.sharedStrings[i] = MapData.mapNames[mapTable[i]];
				RemoteFetcher.numericStrings[i] = String.valueOf(mapTable[i]);
			}

			GameConfig.gameScreen.refreshMenu();
			GameConfig.gameScreen.refreshOptions();

		}
	}

	/**
	 * True when World.npcs holds an entry, null slots skipped, whose info id is 38.
	 */
	private static boolean hasQuest38() {
		for (int i = 0; i < World.npcs.size(); i++) {
			Npc npc = (Npc) World.npcs.elementAt(i);
			if (npc == null)
				continue;
			if (npc.info.id == 38) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Draws a 54 px band across the middle of the screen with the status and animated dots, the
	 * current map name and the target map name.
	 */
	public static void renderStatus(Painter g) {
		g.fillBox(0, GameConfig.screenHeight / 2 - 27, GameConfig.screenWidth, 54, 0);
		TextFont.renderer.drawText(g, status + ReconnectOverlay.getLoadingDots(), GameConfig.screenWidth / 2, GameConfig.screenHeight / 2 - 18, 3);
		TextFont.renderer.drawText(g, "Map hiện tại: " + MapData.currentMapName, GameConfig.screenWidth / 2, GameConfig.screenHeight / 2 - 6, 3);
		TextFont.renderer.drawText(g, "Map cần tới: " + MapData.mapNames[targetMap], GameConfig.screenWidth / 2, GameConfig.screenHeight / 2 + 6, 3);
	}

	/**
	 * "Về nhà" maps to homeMap + 21. Other names lose the "Về chỗ cũ: " prefix and must equal a
	 * mapNames entry exactly; otherwise the result is -1.
	 */
	private static int findMapIndex(String keyword) {
		if (keyword.equals("Về nhà")) {
			return 21 + Player.getLocalPlayer().homeMap;
		}
		keyword = RemoteFetcher.replaceAll("Về chỗ cũ: ", "", keyword);
		for (int i = 0; i < MapData.mapNames.length; i++) {
			if (keyword.equals(MapData.mapNames[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * A stop value of 1 clears capsuleInUse and 0 keeps it. If maps were patched, the entries for
	 * 27, 28 and 29 are rebuilt with their link to 102 through NPC 38, and the default GameMode
	 * view is switched to World's default view.
	 */
	private static void stopTravel(int stop) {
		traveling = false;
		if (stop == 1)
			capsuleInUse = false;
		if (mapChangePending) {
			mapChangePending = false;
			MapCell.vMapTable.remove(new Integer(27));
			MapCell.vMapTable.remove(new Integer(28));
			MapCell.vMapTable.remove(new Integer(29));

			NamedList map27 = new NamedList("vMap27");
			map27.addElement(new MapCell(3, -1, 0));
			map27.addElement(new MapCell(28, -1, 1));
			map27.addElement(new MapCell(102, 38, 1));
			MapCell.vMapTable.put(new Integer(27), map27);

			NamedList map28 = new NamedList("vMap28");
			map28.addElement(new MapCell(27, -1, 0));
			map28.addElement(new MapCell(29, -1, 1));
			map28.addElement(new MapCell(102, 38, 1));
			MapCell.vMapTable.put(new Integer(28), map28);

			NamedList map29 = new NamedList("vMap29");
			map29.addElement(new MapCell(28, -1, 0));
			map29.addElement(new MapCell(30, -1, 1));
			map29.addElement(new MapCell(5, -1, 2));
			map29.addElement(new MapCell(102, 38, 1));
			MapCell.vMapTable.put(new Integer(29), map29);

			if (GameConfig.currentView == GameMode.getDefaultMode()) {
				GameConfig.currentView = World.getDefaultView();
			}
		}
	}

	static {
		Static.regClass(64);
		cinitclone();
	}
}
