/*
 * Draws the bot's screen layer from static state. drawStatus shows two session lines, the walk
 * status box and a reconnect countdown. drawOverlay shows the list picked by paintListMode plus
 * the map name, and drawBackdrop fills the screen with one color.
 */
package app.bot;

import app.bot.main.Game;

public final class HudOverlay {
	public static boolean enabled;
	private static boolean reconnecting; 
	private static int backdropColor;
	
	static {
		Static.regClass(61);
		cinitclone();
	}

	public static void drawStatus(GameGraphics g) {
		// sessionParts[0] must have at least two ';'-separated parts. They are centered at y 2 and
		// y 13.
		String[] parts = GameUtil.split(AutoPlayer.sessionParts[0], ";");
		FontRenderer.normal.drawText(g, parts[0], Game.screenWidth / 2, 2, 3);
		FontRenderer.normal.drawText(g, parts[1], Game.screenWidth / 2, 13, 3);
		if (PathWalker.walking) {
			PathWalker.drawWalkStatus(g);
		}
		
		if (AutoPlayer.reconnectPending == true && Player.isLoading == false) {
			g.fillBackground(0, Game.screenHeight / 2 - 25, Game.screenWidth, 50, 0);
			FontRenderer.normal.drawText(g, "Đang đăng nhập lại" + HudOverlay.getDots(), Game.screenWidth / 2, Game.screenHeight / 2 - 18, 3);
			// Shows the seconds left of a 26 s wait counted from disconnectTime. For example, 6000
			// ms after the disconnect it shows (26000-6000)/1000 = 20s.
			FontRenderer.normal.drawText(g, "Vui lòng chờ " + (26000L - System.currentTimeMillis() + AutoPlayer.disconnectTime) / 1000L + "s", Game.screenWidth / 2, Game.screenHeight / 2 - 6, 3);
			FontRenderer.normal.drawText(g, "Status: " + (GameUtil.isCompactMode() ? "Connect OK" : "Connect Fail"), Game.screenWidth / 2, Game.screenHeight / 2 + 6, 3);
		}
		
	}

	public static String getDots() {
		// Cycles ".", "..", "...", "" and holds each for 10 frames. frameCounter 25 gives 25/10 %
		// 4 = 2, so "...".
		switch (Game.frameCounter / 10 % 4) {
		case 0:
			return ".";
		case 1:
			return "..";
		case 2:
			return "...";
		}
		return "";
	}

	public static void drawBackdrop(GameGraphics g) {
		g.setColor(backdropColor);
		g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
	}

	public static void drawOverlay(GameGraphics g) {
		// -1 draws no list, 0 draws the menu and 1 draws the player list. Other values also draw
		// nothing.
		if (AutoPlayer.paintListMode != -1) {
			if (AutoPlayer.paintListMode == 0) {
				MenuScreen.draw(g);
			} else if (AutoPlayer.paintListMode == 1) {
				AutoPlayer.paintPlayerList(g);
			}
		}
		// When showInfo is set, the map name line is skipped.
		if (AutoPlayer.showInfo) return;
		FontRenderer.fontOutline.drawText(g, TileMap.mapName + " - K" + TileMap.mapId, 15, 85, 0, FontRenderer.colorText);
	}

	public static void cinitclone() {
		enabled = true;
		reconnecting = false;
		backdropColor = 1000000;
	}

	public static void clears() {
		enabled = false;
		reconnecting = false;
		backdropColor = 0;
	}
}
