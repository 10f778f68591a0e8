package unnamed;

import main.GameCanvas;

/**
 * Stand-in for the game client's screen base class: the three soft-key commands, painted at the
 * bottom of the screen.
 */
public class Screen {
    public static int itemHeight = 20;

    public MenuItem leftCommand;
    public MenuItem centerCommand;
    public MenuItem rightCommand;

    public void show() {
        GameCanvas.currentScreen = this;
    }

    public void update() {
    }

    public void updateKey() {
    }

    public void keyPress(int keyCode) {
    }

    public void paint(GameGraphics g) {
        int y = GameCanvas.screenHeight - 14;
        if (leftCommand != null)
            FontRenderer.defaultFont.drawString(g, leftCommand.caption, 5, y, 0);
        if (centerCommand != null)
            FontRenderer.defaultFont.drawString(g, centerCommand.caption, GameCanvas.screenWidth / 2, y, 2);
        if (rightCommand != null)
            FontRenderer.defaultFont.drawString(g, rightCommand.caption, GameCanvas.screenWidth - 5, y, 1);
    }
}
