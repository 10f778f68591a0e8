/*
 * startWalk rebuilds the map link table, then beginWalk checks level gates and the known-map list
 * before it starts a thread. run plans with findRoute, may first jump by capsule, then takes each
 * step by exit or NPC link until the current map changes. A missing quest sprite can change the
 * links of maps 27 to 29 mid-walk, and finishWalk restores them.
 */
package app.bot;

import java.util.Vector;

import app.bot.main.Game;

/**
 * Walks the player across maps along a route of map ids, on a thread started by beginWalk. All
 * state is static, so only one walk runs at a time. walking stays true from the start until
 * finishWalk, or until a replan that starts no new walk.
 */
public final class PathWalker implements Runnable {
	/**
	 * beginWalk sets the destination, and run and drawWalkStatus read it.
	 */
	private static int targetMap;
	private static int[] route;
	public static boolean walking;
	/**
	 * Set when the links of the current map were replaced; finishWalk then restores maps 27 to 29.
	 */
	private static boolean usedShortcut;
	/**
	 * Pause between step checks, from the delayTrans setting.
	 */
	private static long delay;
	public static boolean capsuleEnabled;
	/**
	 * Set when a capsule jump is sent, so a restart in the same walk skips the capsule. Only
	 * finishWalk(1) clears it.
	 */
	private static boolean capsuleUsed;
	private static String statusText;

	static {
		Static.regClass(64);
		cinitclone();
	}

	// Depth-first search over the map links; returns the shortest route that avoids gated passages
	private static int[] findRoute(int[] path, int target) {
		MenuList routes = new MenuList("vGoWays");
		MenuList current = new MenuList("vWayGo");

		// path is the maps visited so far. The search grows from its last element.
		for (int i = 0; i < path.length; i++) {
			current.addElement(new Integer(path[i]));
		}
		if (MapLink.viewMaps.get(current.lastElement()) == null) {
			return null;
		}
		Vector links = (MenuList) MapLink.viewMaps.get(current.lastElement());
		for (int i = 0; i < links.size(); i++) {
			MapLink link = (MapLink) links.elementAt(i);
			// A direct link to the target returns path plus target right away, and the remaining
			// links at this level are not tried.
			if (target == link.code) {
				current.addElement(new Integer(target));
				int[] result = new int[current.size()];

				for (int j = 0; j < result.length; j++) {
					result[j] = ((Integer) current.elementAt(j)).intValue();
				}
				return result;
			}
			// Maps already on the path are skipped, so the search cannot loop.
			if (!current.contains(new Integer(link.code))) {
				MenuList branch = new MenuList("vSmallWay");
				for (int j = 0; j < current.size(); j++) {
					branch.addElement(current.elementAt(j));
				}
				branch.addElement(new Integer(link.code));
				int[] next = new int[branch.size()];

				for (int j = 0; j < next.length; j++) {
					next[j] = ((Integer) branch.elementAt(j)).intValue();
				}

				int[] found;
				if ((found = findRoute(next, target)) != null) {
					for (int j = 0; j < found.length; j++) {
						routes.addElement(found);
					}
				}
			}
		}
		// Keeps the shortest unblocked candidate, and on a tie the first one found. A route is
		// rejected if it contains 27/28/29, then 102, then 24. It is also rejected if it contains
		// 105 then 80 while getPlayerStat() is 30 or less, also as its first step.
		int shortest = 10000;
		int[] best = null;
		for (int i = 0; i < routes.size(); i++) {
			int[] candidate = (int[]) routes.elementAt(i);
			boolean blocked = false;
			for (int j = candidate.length - 1; j >= 1; j--) {
				if ((j >= 2) && (candidate[j] == 24)
						&& (candidate[j - 1] == 102)
						&& ((candidate[j - 2] == 27) || (candidate[j - 2] == 28) || (candidate[j - 2] == 29))) {
					blocked = true;
					break;
				}
				if ((candidate[j] == 80) && (candidate[j - 1] == 105)
						&& (GameUtil.getPlayerStat() <= 30)) {
					blocked = true;
					break;
				}
			}
			// Starting at 10000 means any unblocked route wins first. It returns null when no
			// route was found or every one is blocked.
			if ((candidate.length < shortest) && (!blocked)) {
				best = candidate;
				shortest = candidate.length;
			}
		}
		return best;
	}

	public final void run() {
		// Plans from the current map. route can be null, and then only a capsule jump can move the
		// player.
		route = findRoute(
				new int[] { TileMap.currentMap },
				targetMap);
		// The capsule is used only when enabled, not yet used this walk, and item 193 or 194 is
		// held. 194 is tried first on each use.
		if ((capsuleEnabled) && (!capsuleUsed)
				&& ((AutoPlayer.findItemById(193) != null)
						|| (AutoPlayer.findItemById(194) != null))) {
			statusText = "Dùng capsule";
			// Placeholder stays until the server replies with the capsule destinations
			Game.menu.mapNames = new String[] { "JANEDOE" };
			// Uses the item again every gameDelay+1 ms until a reply replaces the first name.
			while (Game.menu.mapNames[0].equals("JANEDOE")) {
				if (AutoPlayer.findItemById(194) != null) {
					PacketSender.useItem((short) 194);
				} else {
					PacketSender.useItem((short) 193);
				}
				try {
					Thread.sleep(AutoPlayer.gameDelay + 1L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			int chosen = -1;
			// A destination equal to the target is taken at once. Otherwise a destination is
			// taken, and route replaced, when its onward route is shorter than the current one.
			// For example, route length 5, A gives 3 so A is chosen, then B gives 4 and is not.
			for (int j = 0; j < Game.menu.mapNames.length; j++) {
				if (targetMap == resolveMap(Game.menu.mapNames[j])) {
					chosen = j;
					break;
				}
				int[] shorter;
				if ((shorter = findRoute(
						new int[] { resolveMap(Game.menu.mapNames[j]) },
						targetMap)) != null && (route == null || shorter.length < route.length)) {
					chosen = j;
					route = shorter;
				}
			}
			if (chosen != -1) {
				long start = System.currentTimeMillis();
				capsuleUsed = true;
				PacketSender.sendByte(chosen);
				// Waits for the chosen map while not busy and either within 3.5 s or canShowDialog
				// is false. Otherwise finishWalk(0) keeps capsuleUsed and startWalk begins a fresh
				// walk.
				while (TileMap.currentMap != resolveMap(Game.menu.mapNames[chosen])) {
					if ((!isBusy())
							&& ((System.currentTimeMillis() - start <= 3500L) || (!GameUtil.canShowDialog()))) {
						try {
							Thread.sleep(AutoPlayer.gameDelay + 1L);
							continue;
						} catch (InterruptedException e) {
							continue;
						}
					}
					finishWalk(0);
					startWalk(targetMap);
					return;
				}
				// If the capsule did not land on the target, the loop below follows route, which
				// was planned from the chosen destination.
				if (TileMap.currentMap == targetMap) {
					finishWalk(1);
					return;
				}
			}
		}

		// Each step finds the link in viewMaps from route[j] to route[j+1]. Only a matching link
		// acts.
		for (int j = 0; route != null && j < route.length - 1; j++) {
			Vector links = (MenuList) MapLink.viewMaps.get(new Integer(route[j]));
			for (int k = 0; k < links.size(); k++) {
				MapLink link;
				if ((link = (MapLink) links.elementAt(k)).code == route[j + 1]) {
					// Waits out map loading, and being busy during it ends the walk.
					while (Player.isLoading) {
						if (isBusy()) {
							finishWalk(1);
							return;
						}
						try {
							Thread.sleep(AutoPlayer.gameDelay + 1L);
						} catch (InterruptedException e) {
						}
					}
					// A link with extra 38 needs a kind-38 sprite on screen. Without one, the
					// current map's entry is removed, maps 27, 28 and 29 get it back without their
					// link to 102, and the walk is planned again.
					if ((link.extra == 38) && (!hasQuestItem())) {
						usedShortcut = true;
						MapLink.viewMaps.remove(new Integer(TileMap.currentMap));
						switch (TileMap.currentMap) {
						case 27: {
							MenuList links27;
							(links27 = new MenuList("vMap27")).addElement(new MapLink(3, -1, 0));
							links27.addElement(new MapLink(28, -1, 1));
							MapLink.viewMaps.put(new Integer(27), links27);
							break;
						}
						case 28: {
							MenuList links28;
							(links28 = new MenuList("vMap28")).addElement(new MapLink(27, -1, 0));
							links28.addElement(new MapLink(29, -1, 1));
							MapLink.viewMaps.put(new Integer(28), links28);
							break;
						}
						case 29: {
							MenuList links29;
							(links29 = new MenuList("vMap29")).addElement(new MapLink(28, -1, 0));
							links29.addElement(new MapLink(30, -1, 1));
							links29.addElement(new MapLink(5, -1, 2));
							MapLink.viewMaps.put(new Integer(29), links29);
							break;
						}
						default:
							break;
						}
						// This uses beginWalk and not startWalk, so the changed table is not
						// rebuilt by initViewMaps. walking stays true for the new thread.
						beginWalk(targetMap);
						return;
					}
					// Allows at most 6 tries (attempts 0 to 5), at most one per second and only
					// when canShowDialog is true. After the sixth failure, or on becoming busy,
					// the walk ends.
					int attempts = 0;
					long lastTry = System.currentTimeMillis();
					while (TileMap.currentMap != link.code) {
						if ((!isBusy()) && (attempts <= 5)) {
							// Landing on an unexpected map plans again from there. beginWalk sets
							// walking again if it starts a thread.
							if (TileMap.currentMap != route[j]) {
								walking = false;
								beginWalk(targetMap);
								return;
							}
							if ((GameUtil.canShowDialog())
									&& (System.currentTimeMillis() - lastTry > 1000L)) {
								lastTry = System.currentTimeMillis();
								handleMove(link.extra, link.kind);
								attempts++;
							}
							try {
								Thread.sleep(delay);
								continue;
							} catch (InterruptedException e) {
								continue;
							}
						}
						finishWalk(1);
						return;
					}
					try {
						Thread.sleep(delay);
					} catch (InterruptedException e) {
					}
				}
			}
		}
		finishWalk(1);
	}

	/**
	 * id -1 means the exit at position index in TileMap.exits. The player moves to its x midpoint
	 * (startX 100, endX 140 gives 120), or 18 px inside a map edge, then sends down or up. Any
	 * other id is an NPC: it opens chat and sends index as the choice. Exceptions retry the same
	 * action.
	 */
	private static void handleMove(int id, int index) {
		while (true) {
			try {
				if (id == -1) {
					statusText = "Đang di chuyển";
					// An index past the exit list returns with nothing done.
					if (TileMap.exits.size() <= index) {
						return;
					}
					Exit exit = (Exit) TileMap.exits.elementAt(index);
					short startX = exit.startX;
					short endX = exit.endX;
					short y = exit.y;
					int x = startX + Math.abs(startX - endX) / 2;
					if (startX == 0) {
						x = 18;
					} else if (endX == TileMap.mapWidth) {
						x = TileMap.mapWidth - 18;
					}

					AutoPlayer.moveTo(x, y);
					if (exit.isDown) {
						CommandSender.getInstance().sendDown();
						return;
					}
					CommandSender.getInstance().sendUp();
					return;
				}
				statusText = "Giao tiếp Npc";
				CommandSender.getInstance().sendNpcChat(id);
				PacketSender.sendShortByte((short) id, (byte) index);
				return;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private static boolean isBusy() {
		// Callers end or restart the walk when this returns true.
		return (GameUtil.isPlayerFree()) || (GameUtil.isInMenuState());
	}

	public static void startWalk(int targetMap) {
		MapLink.initViewMaps();
		beginWalk(targetMap);
	}

	/**
	 * Targets 84 and 104 need getPlayerStat() above 15, and 92 to 103 need it above 24. Otherwise
	 * the quest toast is shown. The current map and the target are counted in allIds, and the walk
	 * starts only when the count is exactly 2.
	 */
	private static void beginWalk(int mapId) {
		if (mapId == TileMap.currentMap) {
			return;
		}
		if ((((mapId != 84) && (mapId != 104)) || (GameUtil.getPlayerStat() > 15))
				&& ((mapId < 92) || (mapId > 103) || (GameUtil.getPlayerStat() > 24))) {
			int count = 0;
			for (int k = 0; k < MapLink.allIds.length; k++) {
				if ((TileMap.currentMap == MapLink.allIds[k])
						|| (mapId == MapLink.allIds[k])) {
					count++;
				}
			}
			if (count == 2) {
				walking = true;
				targetMap = mapId;
				new Thread(new PathWalker()).start();
				return;
			}
			GameUtil.showToast("Không thể thực hiện");
			return;
		}
		GameUtil.showToast("Hãy hoàn thành nhiệm vụ trước");
	}

	/**
	 * A parsed value of 0 or more is a map id to walk to. -7 to -2 each pick a map group, and any
	 * other negative picks roads. The group's names and ids then fill the menu, which reloads.
	 */
	public static void selectMenu(int index) {
		int value;
		if (index < 0) {
			return;
		}
		if ((value = GameUtil.parseValue(index)) >= 0) {
			Game.menu.reset();
			GameUtil.resetMessage();
			startWalk(value);
		} else {
			int count;
			int[] mapIds;
			if (value == -7) {
				count = MapLink.mainIds.length;
				mapIds = MapLink.mainIds;
			} else {
				if (value == -6) {
					count = MapLink.secondIds.length;
					mapIds = MapLink.secondIds;
				} else {
					if (value == -5) {
						count = MapLink.thirdIds.length;
						mapIds = MapLink.thirdIds;
					} else {
						if (value == -4) {
							count = MapLink.cityIds.length;
							mapIds = MapLink.cityIds;
						} else {
							if (value == -3) {
								count = MapLink.castleIds.length;
								mapIds = MapLink.castleIds;
							} else {
								if (value == -2) {
									count = MapLink.townIds.length;
									mapIds = MapLink.townIds;
								} else {
									count = MapLink.roadIds.length;
									mapIds = MapLink.roadIds;
								}
							}
						}
					}
				}
			}
			GameUtil.menuNames = new String[count];
			GameUtil.menuCodes = new String[count];
			for (int i = 0; i < count; i++) {
				GameUtil.menuNames[i] = TileMap.mapNames[mapIds[i]];
				GameUtil.menuCodes[i] = String.valueOf(mapIds[i]);
			}
			Game.menu.loadList();
			Game.menu.refreshList();
		}
	}

	private static boolean hasQuestItem() {
		// Searches for a sprite of info kind 38, the same number as the extra of the gated link.
		for (int i = 0; i < Camera.sprites.size(); i++) {
			Sprite sprite;
			if (((sprite = (Sprite) Camera.sprites.elementAt(i)) != null)
					&& (sprite.info.kind == 38)) {
				return true;
			}
		}
		return false;
	}

	public static void drawWalkStatus(GameGraphics g) {
		g.fillBackground(0, Game.screenHeight / 2 - 27, Game.screenWidth, 54, 0);
		UiFonts.regular.drawText(g, statusText + HudOverlay.getDots(),
				Game.screenWidth / 2, Game.screenHeight / 2 - 18, 3);
		UiFonts.regular.drawText(g, "Map hiện tại: " + TileMap.mapName,
				Game.screenWidth / 2, Game.screenHeight / 2 - 6, 3);

		UiFonts.regular.drawText(g, "Map cần tới: " + TileMap.mapNames[targetMap],
				Game.screenWidth / 2, Game.screenHeight / 2 + 6, 3);
	}

	private static int resolveMap(String map) {
		// "Về nhà" means map zoneId+21. Other names lose the "Về chỗ cũ: " prefix and are matched
		// to their index in mapNames, and an unmatched name gives -1.
		if (map.equals("Về nhà")) {
			return Player.getCurrent().zoneId + 21;
		}
		String name = GameUtil.replaceAll("Về chỗ cũ: ", "", map);
		for (int i = 0; i < TileMap.mapNames.length; i++) {
			if (name.equals(TileMap.mapNames[i])) {
				return i;
			}
		}
		return -1;
	}

	private static void finishWalk(int end) {
		walking = false;
		// Only end 1 clears capsuleUsed. End 0 keeps it, so a restarted walk skips the capsule.
		if (end == 1) {
			capsuleUsed = false;
		}
		if (usedShortcut) {
			usedShortcut = false;
			
			// Puts back the full lists for 27, 28 and 29, each with the extra-38 link to 102.
			MapLink.viewMaps.remove(new Integer(27));
			MapLink.viewMaps.remove(new Integer(28));
			MapLink.viewMaps.remove(new Integer(29));
			MenuList links;
			
			(links = new MenuList("vMap27")).addElement(new MapLink(3, -1, 0));
			links.addElement(new MapLink(28, -1, 1));
			links.addElement(new MapLink(102, 38, 1));
			MapLink.viewMaps.put(new Integer(27), links);
			(links = new MenuList("vMap28")).addElement(new MapLink(27, -1, 0));
			links.addElement(new MapLink(29, -1, 1));
			links.addElement(new MapLink(102, 38, 1));
			MapLink.viewMaps.put(new Integer(28), links);
			(links = new MenuList("vMap29")).addElement(new MapLink(28, -1, 0));
			links.addElement(new MapLink(30, -1, 1));
			links.addElement(new MapLink(5, -1, 2));
			links.addElement(new MapLink(102, 38, 1));
			MapLink.viewMaps.put(new Integer(29), links);
			
			if (Game.screenId == Profile.loginScreen())
				Game.screenId = Camera.defaultScreen();
		}
	}

	public static void cinitclone() {
		// The static initializer calls this. clears zeroes everything, and calling this again
		// reloads the settings.
		delay = GameUtil.getDelay("delayTrans");
		capsuleEnabled = GameUtil.isFlagOn("useCapsule");
		statusText = "";
	}

	public static void clears() {
		targetMap = 0;
		route = null;
		walking = false;
		usedShortcut = false;
		delay = 0L;
		capsuleEnabled = false;
		capsuleUsed = false;
		statusText = null;
	}
}
