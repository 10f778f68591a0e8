package unnamed;

/**
 * Stand-in for the game client's text input dialog; the game hands the text typed into it back to
 * the mod.
 */
public class InputDialog {
    private static InputDialog instance = new InputDialog();
    public InputField frame = new InputField();
    public Object owner;
    public String title;
    public String hint;
    public boolean visible;

    public static InputDialog getInstance() {
        return instance;
    }

    public void show(String title, String hint, int maxLength, int mode) {
        this.title = title;
        this.hint = hint;
        visible = true;
        Recorder.add("input: " + title);
    }

    public void open() {
        visible = true;
    }
}
