package unnamed;

/**
 * Stand-in for the game client's item option template: its code and name prefix.
 */
public class OptionTemplate {
    public int code;
    public String prefix = "";
}
