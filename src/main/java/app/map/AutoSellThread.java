/*
 * Runs one automatic selling pass on its own thread. It waits out any AutoTravel trip and routes
 * to the map derived from the local player's homeMap, then moves to an NPC and sends two commands
 * for each sellable item. If autoSellChest is on, it carries the remaining kept items to a second
 * home-derived map. The static running flag is cleared on every exit from run, and autoSellChest
 * is read from RemoteFetcher when the class initializes.
 */
package app.map;

public final class AutoSellThread extends Thread {
	public static boolean running;
	public static boolean autoSellChest;

	public static void cinitclone() {
		autoSellChest = RemoteFetcher.isFlagSet("autoSellChest");
	}

	public static void clears() {
		running = false;
		autoSellChest = false;
	}

	public final void run() {
		try {
			// Polls until the player stands on map homeMap*7, e.g. homeMap 2 gives map 14. While
			// AutoTravel is traveling it only sleeps 2 s, otherwise it starts a new route, so each
			// startRoute call is followed by waiting.
			while (true) {
				if (AutoTravel.traveling) {
					try {
						Thread.sleep(2000L);
					} catch (InterruptedException e) {
					}
					continue;
				}
				if (MapData.currentMapId == Player.getLocalPlayer().homeMap * 7)
					break;
				AutoTravel.startRoute(Player.getLocalPlayer().homeMap * 7);
			}
		AutoBot.moveToNpc(7 + Player.getLocalPlayer().homeMap);
		// Walks the inventory from the last slot down. An item is sold only when its tier is 4 or
		// less, its code value is 1 or less, its secondary value is 0 or less and it has no
		// prefixed key, with a 1 s pause before each pair of commands.
		for (int i = Player.getLocalPlayer().items.length - 1; i >= 0;) {
			Item item = Player.getLocalPlayer().items[i];
			if (item != null && item.info.tier <= 4 && RemoteFetcher.getCodeValue(item) <= 1 &&
					RemoteFetcher.getSecondaryValue(item) <= 0 && !RemoteFetcher.hasPrefixedKey(item)) {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException ex) {
				}
				ActionSender.getSender().sendCommand((byte) 0, (byte) 1, (short) item.itemId);
				ActionSender.getSender().sendCommand((byte) 1, (byte) 1, (short) item.itemId);
			}
			i--;
		}

		boolean hasKeptItems = false;
		// Items of tier 4 or less that fail the sell test because of one of those three value
		// checks count as kept; this scan only decides whether the second trip is worth making.
		for (int j = 0; j < Player.getLocalPlayer().items.length; j++) {
			Item item = Player.getLocalPlayer().items[j];
			if (item != null && item.info.tier <= 4 &&
					(RemoteFetcher.getSecondaryValue(item) > 0 || RemoteFetcher.getCodeValue(item) > 1 || RemoteFetcher.hasPrefixedKey(item))) {
				hasKeptItems = true;
			}
		}

		// Ends early unless kept items exist, autoSellChest is on and AutoBot reports at least one
		// empty slot.
		if (!hasKeptItems || !autoSellChest || AutoBot.countEmptySlots() == 0) {
			running = false;
			return;
		}
		try {
			do {
				Thread.sleep(1000L);
				// The target here is homeMap + 21, e.g. homeMap 2 gives map 23; on arrival it
				// waits a further 5 s before the toast.
				if (MapData.currentMapId == Player.getLocalPlayer().homeMap + 21) {
					Thread.sleep(5000L);
					RemoteFetcher.showToast("OK");
					break;
				}
				if (!AutoTravel.traveling)
					AutoTravel.startRoute(21 + Player.getLocalPlayer().homeMap);
			} while (true);
		} catch (Exception exception) {
		}
		// Applies the same kept-item test from the last slot down, sending each item's itemId cast
		// to a byte.
		for (int k = Player.getLocalPlayer().items.length - 1; k >= 0;) {
			Item item = Player.getLocalPlayer().items[k];
			if (item != null && item.info.tier <= 4 &&
					(RemoteFetcher.getSecondaryValue(item) > 0 || RemoteFetcher.getCodeValue(item) > 1 || RemoteFetcher.hasPrefixedKey(item))) {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				PacketSender.sendBytePair((byte) 1, (byte) item.itemId);
			}
			k--;
		}
		} catch (Exception e) {
			running = false;
		}
		running = false;
	}

	static {
		Static.regClass(62);
		cinitclone();
	}
}
