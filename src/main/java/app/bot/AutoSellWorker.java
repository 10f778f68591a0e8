/*
 * Runs one selling trip per thread start. It waits while PathWalker is busy, walks to map
 * zoneId*7, moves to NPC zoneId+7, and sells every item of quality 4 or less with type value at
 * most 1, other value at most 0 and no variable tokens. If sellChestEnabled is set, some other
 * items of quality 4 or less remain, and countEmptySlots is not 0, it walks to map zoneId+21 and
 * sends each of those remaining items with sendPair. autoSelling is set false when the run ends or
 * fails.
 */
package app.bot;

public final class AutoSellWorker extends Thread {
	public static boolean autoSelling;
	public static boolean sellChestEnabled;

	static {
		Static.regClass(62);
		cinitclone();
	}

	public final void run() {
		try {
			while (true) {
				// While another walk is running it sleeps 2 s and checks again, so startWalk is
				// not called on top of it. An interrupt just retries.
				if (PathWalker.walking) {
					try {
						Thread.sleep(2000L);
						continue;
					} catch (InterruptedException ex) {
						continue;
					}
				}
				// The target is zoneId*7, so zoneId 2 gives map 14. When startWalk starts a walk
				// it sets walking before it returns, so the next pass waits at the top.
				if (TileMap.currentMap == Player.getCurrent().zoneId * 7) {
					break;
				}
				PathWalker.startWalk(Player.getCurrent().zoneId * 7);
			}
			AutoPlayer.moveToNpc(Player.getCurrent().zoneId + 7);
			// Scans from the last slot down. Each match waits 1 s, then sends two item actions
			// (first byte 0, then 1) with the item id cut to a short.
			for (int n = Player.getCurrent().inventory.length - 1; n >= 0; n--) {
				Item item;
				if ((item = Player.getCurrent().inventory[n]) != null) {
					if ((item.template.quality <= 4)
							&& (GameUtil.findTypeValue(item) <= 1)
							&& (GameUtil.findOtherValue(item) <= 0)
							&& (!GameUtil.hasVariableTokens(item))) {
						try {
							Thread.sleep(1000L);
						} catch (InterruptedException ex) {
						}
						short itemId = (short) item.itemId;
						CommandSender.getInstance().sendItemAction((byte) 0,
								(byte) 1, itemId);
						CommandSender.getInstance().sendItemAction((byte) 1,
								(byte) 1, itemId);
					}
				}
			}
			// Items kept after the cheap ones were sold go to the chest at home
			boolean hasKeptItems = false;
			// Kept items are the quality 4 or less items that failed the sell test: other value
			// above 0, type value above 1, or variable tokens.
			for (int i = 0; i < Player.getCurrent().inventory.length; i++) {
				Item item;
				if ((item = Player.getCurrent().inventory[i]) != null) {
					if ((item.template.quality <= 4)
							&& ((GameUtil.findOtherValue(item) > 0)
									|| (GameUtil.findTypeValue(item) > 1) || (GameUtil
									.hasVariableTokens(item)))) {
						hasKeptItems = true;
					}
				}
			}
			// Going to the chest needs all three: a kept item, the chest option on, and an empty
			// slot.
			if (!hasKeptItems || !sellChestEnabled || AutoPlayer.countEmptySlots() == 0) {
				autoSelling = false;
				return;
			}
			try {
				// Polls each second. Off the home map with no walk running, it starts one. On the
				// home map it waits 5 s more before the transfer. Any exception skips the rest of
				// the wait and goes straight to the transfer loop.
				while (true) {
					Thread.sleep(1000L);
					if ((TileMap.currentMap != Player.getCurrent().zoneId + 21)
							&& (!PathWalker.walking)) {
						PathWalker.startWalk(Player.getCurrent().zoneId + 21);
						continue;
					}
					if (TileMap.currentMap == Player.getCurrent().zoneId + 21) {
						Thread.sleep(5000L);
						GameUtil.showToast("OK");
						break;
					}
				}
			} catch (Exception ex) {
			}
			for (int n = Player.getCurrent().inventory.length - 1; n >= 0; n--) {
				Item item;
				if ((item = Player.getCurrent().inventory[n]) != null) {
					if ((item.template.quality <= 4)
							&& ((GameUtil.findOtherValue(item) > 0)
									|| (GameUtil.findTypeValue(item) > 1) || (GameUtil
									.hasVariableTokens(item)))) {
						try {
							Thread.sleep(1000L);
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}
						// sendPair takes the item id cut to a byte.
						PacketSender.sendPair((byte) 1,
								(byte) item.itemId);
					}
				}
			}
		} catch (Exception ex) {
			autoSelling = false;
		}
		autoSelling = false;
	}

	public static void cinitclone() {
		// The static initializer calls this, and clears resets both flags.
		sellChestEnabled = GameUtil.isFlagOn("autoSellChest");
	}

	public static void clears() {
		autoSelling = false;
		sellChestEnabled = false;
	}
}
