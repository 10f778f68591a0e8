package unnamed;

/**
 * Stand-in for the game client's skill on the skill bar. Plain state.
 */
public class Skill {
    public Template template = new Template();
    public long lastUse;
    public int cooldown;
    public int manaCost;
    public int range;
    public boolean active;
    public long activatedAt;
    public boolean isCharging;
}
