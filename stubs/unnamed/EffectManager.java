package unnamed;

/**
 * Stand-in for the game client's visual effects: each effect shown is recorded.
 */
public class EffectManager {
    public static void spawnEffect(int effectId, int x, int y, int loops) {
        Recorder.add("effect " + effectId + " " + x + " " + y);
    }
}
