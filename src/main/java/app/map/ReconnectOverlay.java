/*
 * Draws screen overlays: the session header, AutoTravel's status while traveling, a reconnect
 * countdown, a list screen chosen by AutoBot.paintListMode, and the map and zone caption.
 * getLoadingDots supplies the animated dots also used by AutoTravel.renderStatus.
 */
package app.map;

import app.map.main.GameConfig;

public final class ReconnectOverlay {
	public static boolean reconnecting;
	private static boolean hidden;

	private static int color;

	public ReconnectOverlay() {
	}

	public static void renderReconnect(Painter g) {
		// sessionParts[0] must hold at least two ";"-separated parts; the first two are drawn at y
		// 2 and y 13.
		String[] info = RemoteFetcher.split(AutoBot.sessionParts[0], ";");
		Palette.mainFont.drawText(g, info[0], GameConfig.screenWidth / 2, 2, 3);
		Palette.mainFont.drawText(g, info[1], GameConfig.screenWidth / 2, 13, 3);

		if (AutoTravel.traveling) {
			AutoTravel.renderStatus(g);
		}

		if (AutoBot.isReconnecting && !Player.stalled) {
			g.fillBox(0, GameConfig.screenHeight / 2 - 25, GameConfig.screenWidth, 50, 0);
			Palette.mainFont.drawText(g, "Đang đăng nhập lại" + getLoadingDots(), GameConfig.screenWidth / 2,
					GameConfig.screenHeight / 2 - 18, 3);
			// Counts down from 26 s after reconnectStartTime, so 10 s into the wait it shows 16s;
			// integer division truncates the seconds.
			Palette.mainFont.drawText(g,
					"Vui lòng chờ " + (26000L - System.currentTimeMillis() + AutoBot.reconnectStartTime) / 1000L
							+ "s",
					GameConfig.screenWidth / 2, GameConfig.screenHeight / 2 - 6, 3);
			Palette.mainFont.drawText(g, "Status: " + ((RemoteFetcher.isOnline() ? "Connect OK" : "Connect Fail")),
					GameConfig.screenWidth / 2, GameConfig.screenHeight / 2 + 6, 3);
		}
	}

	/**
	 * Advances one step every 10 ticks through one, two, three and then no dots, so a full cycle
	 * takes 40 ticks.
	 */
	public static String getLoadingDots() {
		switch ((GameConfig.tickCounter / 10) % 4) {
		case 0:
			return ".";
		case 1:
			return "..";
		case 2:
			return "...";
		default:
			return "";
		}
	}

	public static void renderBackground(Painter g) {
		g.setColor(color);
		g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
	}

	/**
	 * Mode 0 draws the start screen, mode 1 the player list, and any other value neither; the map
	 * caption is drawn whenever showInfo is off.
	 */
	public static void renderOverlay(Painter g) {
		if (AutoBot.paintListMode != -1) {
			if (AutoBot.paintListMode == 0)
				StartScreen.draw(g);
		else if (AutoBot.paintListMode == 1) {
				AutoBot.drawPlayerList(g);
		}
	}

		if (!AutoBot.showInfo) {
			Palette.outlineFont.drawTextWithColor(g, MapData.currentMapName + " - K" + MapData.currentZone, 15, 85, 0,
				Palette.outlineColor);
		}
	}

	public static void cinitclone() {
		reconnecting = true;
		hidden = false;
		color = 0xf4240;
	}

	public static void clears() {
		reconnecting = false;
		hidden = false;
		color = 0;
	}

	static {
		Static.regClass(61);
		cinitclone();
	}
}
