package unnamed;

/**
 * Stand-in for the game client's network service: each request to the game server is recorded
 * instead of sent.
 */
public final class NetworkManager {
    private static NetworkManager instance = new NetworkManager();
    public ServerConnection connection = new ServerConnection();

    public static NetworkManager getInstance() {
        return instance;
    }

    private static void request(String text) {
        Recorder.add("NetworkManager." + text);
    }

    private static String ids(MenuList targets) {
        StringBuffer text = new StringBuffer("[");
        for (int i = 0; i < targets.size(); i++) {
            Object target = targets.elementAt(i);
            text.append(i == 0 ? "" : " ").append(target instanceof BaseSprite ? "mob " + ((BaseSprite)target).mobId : "char " + ((GameSession)target).charId);
        }
        return text.append(']').toString();
    }

    public void buy(byte type, int itemId) { request("buy " + type + " " + itemId); }

    public void changeZone(int zone) { request("changeZone " + zone); }

    public void giveBean(int playerId) { request("giveBean " + playerId); }

    public void openNpcMenu(int npcId) { request("openNpcMenu " + npcId); }

    public void pickItem(int itemId) { request("pickItem " + itemId); }

    public void ping() { request("ping"); }

    public void requestBean(int type, String text, int id) { request("requestBean " + type + " " + text + " " + id); }

    public void requestChangeMap() { request("requestChangeMap"); }

    public void requestExitMap() { request("requestExitMap"); }

    public void requestSprite(int typeIndex) { request("requestSprite " + typeIndex); }

    public void requestTarget(int id) { request("requestTarget " + id); }

    public void resetState() { request("resetState"); }

    public void returnHome() { request("returnHome"); }

    public void selectNpcMenu(short npcId, byte option) { request("selectNpcMenu " + npcId + " " + option); }

    public void sendIntPair(int stat, int points) { request("sendIntPair " + stat + " " + points); }

    public void sendItemBoxAction(byte action, byte slot) { request("sendItemBoxAction " + action + " " + slot); }

    public void sendItemSale(byte action, byte type, short slot) { request("sendItemSale " + action + " " + type + " " + slot); }

    public void sendMove(MenuList mobs, MenuList chars, int type) { request("sendMove " + ids(mobs) + " " + ids(chars) + " " + type); }

    public void sendPosition() {
        GameSession me = GameSession.myChar();
        request("sendPosition " + me.x + " " + me.y);
    }

    public void setPetStatus(byte status) { request("setPetStatus " + status); }

    public void submitCredentials(String user, String password) { request("submitCredentials " + user + " " + password); }

    public void useItem(byte type, byte where, byte index, short itemId) { request("useItem " + type + " " + where + " " + index + " " + itemId); }
}
