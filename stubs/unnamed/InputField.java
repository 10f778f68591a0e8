package unnamed;

/**
 * Stand-in for the game client's text field: keys type characters, the clear key (-8) deletes one.
 */
public class InputField {
    public String title = "";
    public String text = "";
    public int x;
    public int y;
    public int width;
    public int height = 20;
    public boolean isFocused;
    public MenuItem command;
    public int inputMode;
    public int cursor;

    public void setInputMode(int mode) {
        inputMode = mode;
    }

    public void setCursor(int position) {
        cursor = position;
    }

    public void show() {
        isFocused = true;
    }

    public String getText() {
        return text;
    }

    public void update() {
    }

    public void keyPress(int keyCode) {
        if (keyCode == -8 && text.length() > 0)
            text = text.substring(0, text.length() - 1);
        else if (keyCode >= 32)
            text += (char)keyCode;
    }

    public void paint(GameGraphics g) {
        FontRenderer.menuFont.drawString(g, title, x, y - 12, 0);
        g.fillRect(x, y, width, height, isFocused ? 0xFFFFFF : 0xD0D0D0);
        FontRenderer.menuFont.drawString(g, text, x + 4, y + 4, 0);
    }
}
