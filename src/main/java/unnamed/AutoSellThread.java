/*
 * Runs one automated sell trip on its own thread. It drives PathFinder through its static running
 * flag and goToMap, then sells and optionally stores bag items through the network helpers. The
 * keep test used throughout is: item template type 4 or less, and either findKindSlot above 0,
 * findSkillSlot above 1 or hasSpecialPrefix. Items passing it are stored, other items of type 4 or
 * less are sold, and all other types are left alone. Both static flags are shared with the rest of
 * the program, and storeToChest is read from saved settings when the class loads.
 */
package unnamed;

public final class AutoSellThread extends Thread
{
    /**
     * Nothing in this class sets it true; only run and clears reset it.
     */
    public static boolean running;
    /**
     * Loaded from the saved flag autoSellChest by cinitclone; when false the trip stops after
     * selling.
     */
    public static boolean storeToChest;
    /**
     * Runs one sell cycle: reach map planet * 7, talk to NPC planet + 7, sell items not
     * worth keeping, then optionally go to map planet + 21 and store the kept ones. Every exit
     * path clears running.
     */
    public final void run() {
        try {
            while (true) {
                // A new route is requested only while no PathFinder route is active; otherwise it
                // rechecks every 2 s. Example: planet 2 targets map 14.
                if (!PathFinder.running) {
                    if (GameWorld.currentMapId != GameSession.myChar().planet * 7) {
                        PathFinder.goToMap(GameSession.myChar().planet * 7);
                    } else {
                        break;
                    }
                } else {
                    try {
                        Thread.sleep(2000L);
                    }
                    catch (InterruptedException ex) {}
                }
            }
            // The NPC id follows the planet: planet 2 talks to NPC 9.
            AutoPlayer.moveToNpc(GameSession.myChar().planet + 7);
            // sell every item that is not worth keeping
            for (int i = GameSession.myChar().bag.length - 1; i >= 0; --i) {
                final Item item;
                // Walks the bag from the last slot down and sells an item when it is type 4 or
                // less and fails the keep test, pausing 1 s before each sale.
                if ((item = GameSession.myChar().bag[i]) != null && item.template.type <= 4 && TrialClient.findSkillSlot(item) <= 1 && TrialClient.findKindSlot(item) <= 0 && !TrialClient.hasSpecialPrefix(item)) {
                    try {
                        Thread.sleep(1000L);
                    }
                    catch (InterruptedException ex2) {}
                    final short itemId = (short)item.id;
                    // The same item id goes out twice, first with leading byte 0 and then with 1;
                    // the id is narrowed to a short before sending.
                    NetworkManager.getInstance().sendItemSale((byte)0, (byte)1, itemId);
                    NetworkManager.getInstance().sendItemSale((byte)1, (byte)1, itemId);
                }
            }
            boolean keepsItems = false;
            // Rescans after selling: keepsItems turns true if any remaining slot passes the keep
            // test.
            for (int j = 0; j < GameSession.myChar().bag.length; ++j) {
                final Item item2;
                if ((item2 = GameSession.myChar().bag[j]) != null && item2.template.type <= 4 && (TrialClient.findKindSlot(item2) > 0 || TrialClient.findSkillSlot(item2) > 1 || TrialClient.hasSpecialPrefix(item2))) {
                    keepsItems = true;
                }
            }
            // Storing is skipped when nothing is kept, storing is off, or countEmptySlots reports
            // zero.
            if (!keepsItems || !AutoSellThread.storeToChest || AutoPlayer.countEmptySlots() == 0) {
                AutoSellThread.running = false;
                return;
            }
            // go home and wait there before storing the kept items
            try {
                // Polls once a second and asks for a route to map planet + 21 only while not there
                // and no route is running; once there it waits 5 s more.
                while (true) {
                    Thread.sleep(1000L);
                    if (GameWorld.currentMapId != GameSession.myChar().planet + 21 && !PathFinder.running) {
                        PathFinder.goToMap(GameSession.myChar().planet + 21);
                        continue;
                    }
                    if (GameWorld.currentMapId == GameSession.myChar().planet + 21) {
                        Thread.sleep(5000L);
                        TrialClient.showToast("OK");
                        break;
                    }
                }
            }
            catch (Exception ex3) {}
            // Reached after arriving, or early when any exception, including an interrupt during
            // the sleeps, leaves the wait; storing goes ahead either way, walking the bag from the
            // last slot and storing each kept item 1 s apart.
            for (int k = GameSession.myChar().bag.length - 1; k >= 0; --k) {
                final Item item3;
                if ((item3 = GameSession.myChar().bag[k]) != null && item3.template.type <= 4 && (TrialClient.findKindSlot(item3) > 0 || TrialClient.findSkillSlot(item3) > 1 || TrialClient.hasSpecialPrefix(item3))) {
                    try {
                        Thread.sleep(1000L);
                    }
                    catch (InterruptedException ex4) {
                        ex4.printStackTrace();
                    }
                    // Action 1 on the item's id, narrowed to a byte.
                    PacketSender.itemAction((byte)1, (byte)item3.id);
                }
            }
        }
        catch (Exception ex5) {}
        // Reached after storing, or after any exception inside the trip.
        AutoSellThread.running = false;
    }
    public static void cinitclone() {
        AutoSellThread.storeToChest = TrialClient.loadFlag("autoSellChest");
    }
    static {
        Static.regClass(62);
        cinitclone();
    }
    public static void clears() {
        AutoSellThread.running = false;
        AutoSellThread.storeToChest = false;
    }
}
