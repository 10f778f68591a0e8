/*
 * Holds one link in a graph of map ids, along with class-wide cursor and selection state for a map
 * screen. initMaps fills vMapTable, which maps each Integer map id to a NamedList of MapCell
 * links. It also fills seven id arrays and allIds, which joins a home id and those arrays into one
 * list. Parts of the graph depend on Player.current().classType at the moment of the call.
 * resetCursor, focusItem and selectNext each move cursorX and cursorY to a camera, a MenuEntry or
 * a Mob, and set dirty, mode and scrolling to match. All of this state is static and shared by
 * every caller; clears returns it to its declared values, leaving the table and arrays null until
 * initMaps runs again.
 */
package app.map;

import app.map.main.GameConfig;

/**
 * Each instance is one outgoing link from a map: the id it leads to, plus a target and a level
 * stored exactly as given. Within this class, only initMaps creates instances.
 */
public class MapCell
{
    /**
     * Id of the map this link leads to. When classType is 0, 1 or 2, every id used in initMaps is
     * also a key of vMapTable, so following a link always finds another list.
     */
    public int cellId;
    /**
     * This is -1 in most links built by initMaps; the rest carry 10, 11, 12, 38 or 60. For
     * example, the link from 24 to 25 carries 10, while the link from 25 to 24 carries 11.
     */
    public int target;
    /**
     * This is 0, 1 or 2 in every link built by initMaps. For map 0, the link to 42 gets 2 when
     * classType is 0 and 1 otherwise.
     */
    public int level;
    /**
     * Maps a boxed Integer map id to the NamedList of that map's MapCell links. It is null before
     * initMaps runs and again after clears, so lookups must wait for initMaps.
     */
    public static MapTable vMapTable = null;
    /**
     * topRow, midRow and bottomRow hold 15, 13 and 16 map ids, and only initMaps fills them.
     * allIds repeats them in this order, so any change here must be copied there by hand.
     */
    public static int[] topRow = null;
    public static int[] midRow = null;
    public static int[] bottomRow = null;
    /**
     * chainA to chainD hold 20, 3, 10 and 6 ids. chainA, chainB and chainC each list their ids in
     * link order through vMapTable: chainB is 131, 132, 133, where 131 links to 132 and 132 links
     * to 133.
     */
    public static int[] chainA = null;
    public static int[] chainB = null;
    public static int[] chainC = null;
    public static int[] chainD = null;
    /**
     * Holds the home id followed by topRow, midRow, bottomRow and chainA to chainD in that order,
     * for 1 + 15 + 13 + 16 + 20 + 3 + 10 + 6 = 84 entries. Its size and each entry are written out
     * on their own, so they must be kept in step with those arrays.
     */
    public static int[] allIds = null;
    /**
     * cursorX and cursorY hold the last position set from the camera, a menu entry or a mob. Both
     * are 0 before any of these runs and again after clears.
     */
    public static int cursorX = 0;
    public static int cursorY = 0;
    /**
     * resetCursor sets this to 1 when GameConfig.fastTravel is on and 0 when it is off; focusItem
     * sets it to 0, and selectNext sets it to 1.
     */
    public static int mode = 0;
    public static int selection = 0;
    public static boolean flagA = false;
    public static boolean flagB = false;
    public static boolean flagC = false;
    /**
     * resetCursor and selectNext clear this while GameConfig.state.paused is set. Only focusItem
     * sets it to true.
     */
    public static boolean scrolling = false;
    /**
     * Set to true each time this class moves the cursor; within this class only clears sets it
     * back to false.
     */
    public static boolean dirty = false;
    /**
     * resetCursor and focusItem set this back to 0 whenever they move the cursor.
     */
    public static int frame = 0;
    public static boolean flagF = false;
    public static boolean flagG = false;
    
    /**
     * Stores the three values with no range check, so any id, target or level is accepted.
     */
    public MapCell(int cellId, int target, int level) {
        this.cellId = cellId;
        this.target = target;
        this.level = level;
    }
    
    // Builds the table of neighbouring cells for each map id
    public static void initMaps() {
        // Every call creates a new table and new arrays. Calling initMaps again therefore drops
        // the previous graph and rebuilds it for the current player's classType.
        MapCell.vMapTable = new MapTable("hashMap");
        NamedList nextCells;
        // Each block builds one list, adds that map's outgoing links and stores the list under its
        // map id. The name passed to NamedList is "vMap" followed by the key, except for the home
        // list.
        nextCells = new NamedList("vMap0");
        nextCells.addElement(new MapCell(1, -1, 0));
        // Maps 0, 7 and 14 each belong to one classType: 0, 1 and 2. For the matching class, the
        // link to 42, 43 or 44 gets level 2 and an extra link to 21, 22 or 23 is added. For any
        // other class, that link gets level 1 and no extra link is added.
        nextCells.addElement(new MapCell(42, -1, (Player.current().classType == 0) ? 2 : 1));
        if (Player.current().classType == 0) {
            nextCells.addElement(new MapCell(21, -1, 1));
        }
        MapCell.vMapTable.put(new Integer(0), nextCells);
        nextCells = new NamedList("vMap7");
        nextCells.addElement(new MapCell(8, -1, 0));
        nextCells.addElement(new MapCell(43, -1, (Player.current().classType == 1) ? 2 : 1));
        if (Player.current().classType == 1) {
            nextCells.addElement(new MapCell(22, -1, 1));
        }
        MapCell.vMapTable.put(new Integer(7), nextCells);
        nextCells = new NamedList("vMap14");
        nextCells.addElement(new MapCell(15, -1, 0));
        nextCells.addElement(new MapCell(44, -1, (Player.current().classType == 2) ? 2 : 1));
        if (Player.current().classType == 2) {
            nextCells.addElement(new MapCell(23, -1, 1));
        }
        MapCell.vMapTable.put(new Integer(14), nextCells);
        // Maps 42 and 43 each have a single link, back to 0 and to 7. Map 44 also links to 52,
        // which links back only to 44.
        nextCells = new NamedList("vMap42");
        nextCells.addElement(new MapCell(0, -1, 0));
        MapCell.vMapTable.put(new Integer(42), nextCells);
        nextCells = new NamedList("vMap43");
        nextCells.addElement(new MapCell(7, -1, 0));
        MapCell.vMapTable.put(new Integer(43), nextCells);
        nextCells = new NamedList("vMap44");
        nextCells.addElement(new MapCell(14, -1, 0));
        nextCells.addElement(new MapCell(52, -1, 1));
        MapCell.vMapTable.put(new Integer(44), nextCells);
        // Both the home list's key and its link come from classType. With classType 1 it is stored
        // under 22 with a link to 7, and map 7 links back to 22 from its own block above. Each
        // call creates exactly one home list.
        nextCells = new NamedList("vMapHome");
        nextCells.addElement(new MapCell(Player.current().classType * 7, -1, 0));
        MapCell.vMapTable.put(new Integer(Player.current().classType + 21), nextCells);
        nextCells = new NamedList("vMap1");
        nextCells.addElement(new MapCell(0, -1, 0));
        nextCells.addElement(new MapCell(2, -1, 1));
        // Each link is stored in one direction only. Map 1 lists 47 with level 2, while 47 lists 1
        // with level 1, so a two-way connection needs an edit in both lists.
        nextCells.addElement(new MapCell(47, -1, 2));
        MapCell.vMapTable.put(new Integer(1), nextCells);
        nextCells = new NamedList("vMap8");
        nextCells.addElement(new MapCell(7, -1, 0));
        nextCells.addElement(new MapCell(9, -1, 1));
        MapCell.vMapTable.put(new Integer(8), nextCells);
        nextCells = new NamedList("vMap15");
        nextCells.addElement(new MapCell(14, -1, 0));
        nextCells.addElement(new MapCell(16, -1, 1));
        MapCell.vMapTable.put(new Integer(15), nextCells);
        nextCells = new NamedList("vMap2");
        nextCells.addElement(new MapCell(1, -1, 0));
        nextCells.addElement(new MapCell(3, -1, 1));
        nextCells.addElement(new MapCell(24, -1, 2));
        MapCell.vMapTable.put(new Integer(2), nextCells);
        nextCells = new NamedList("vMap9");
        nextCells.addElement(new MapCell(8, -1, 0));
        nextCells.addElement(new MapCell(11, -1, 1));
        nextCells.addElement(new MapCell(25, -1, 2));
        MapCell.vMapTable.put(new Integer(9), nextCells);
        nextCells = new NamedList("vMap16");
        nextCells.addElement(new MapCell(15, -1, 0));
        nextCells.addElement(new MapCell(17, -1, 1));
        nextCells.addElement(new MapCell(26, -1, 2));
        MapCell.vMapTable.put(new Integer(16), nextCells);
        nextCells = new NamedList("vMap3");
        nextCells.addElement(new MapCell(2, -1, 0));
        nextCells.addElement(new MapCell(4, -1, 1));
        nextCells.addElement(new MapCell(27, -1, 2));
        MapCell.vMapTable.put(new Integer(3), nextCells);
        nextCells = new NamedList("vMap11");
        nextCells.addElement(new MapCell(9, -1, 0));
        nextCells.addElement(new MapCell(12, -1, 1));
        nextCells.addElement(new MapCell(31, -1, 2));
        MapCell.vMapTable.put(new Integer(11), nextCells);
        nextCells = new NamedList("vMap17");
        nextCells.addElement(new MapCell(16, -1, 0));
        nextCells.addElement(new MapCell(18, -1, 1));
        nextCells.addElement(new MapCell(35, -1, 2));
        MapCell.vMapTable.put(new Integer(17), nextCells);
        nextCells = new NamedList("vMap4");
        nextCells.addElement(new MapCell(3, -1, 0));
        nextCells.addElement(new MapCell(5, -1, 1));
        MapCell.vMapTable.put(new Integer(4), nextCells);
        nextCells = new NamedList("vMap12");
        nextCells.addElement(new MapCell(11, -1, 0));
        nextCells.addElement(new MapCell(13, -1, 1));
        MapCell.vMapTable.put(new Integer(12), nextCells);
        nextCells = new NamedList("vMap18");
        nextCells.addElement(new MapCell(17, -1, 0));
        nextCells.addElement(new MapCell(20, -1, 1));
        MapCell.vMapTable.put(new Integer(18), nextCells);
        nextCells = new NamedList("vMap5");
        nextCells.addElement(new MapCell(4, -1, 0));
        nextCells.addElement(new MapCell(6, -1, 1));
        nextCells.addElement(new MapCell(29, -1, 2));
        MapCell.vMapTable.put(new Integer(5), nextCells);
        nextCells = new NamedList("vMap13");
        nextCells.addElement(new MapCell(12, -1, 0));
        nextCells.addElement(new MapCell(10, -1, 1));
        nextCells.addElement(new MapCell(33, -1, 2));
        MapCell.vMapTable.put(new Integer(13), nextCells);
        nextCells = new NamedList("vMap20");
        nextCells.addElement(new MapCell(18, -1, 0));
        nextCells.addElement(new MapCell(19, -1, 1));
        nextCells.addElement(new MapCell(37, -1, 2));
        MapCell.vMapTable.put(new Integer(20), nextCells);
        nextCells = new NamedList("vMap29");
        nextCells.addElement(new MapCell(28, -1, 0));
        nextCells.addElement(new MapCell(30, -1, 1));
        nextCells.addElement(new MapCell(5, -1, 2));
        // This link to 102 carries target 38 and appears in the lists of 27, 28 and 29. Map 102
        // links back only to 24, also with target 38, and not to any of these three.
        nextCells.addElement(new MapCell(102, 38, 1));
        MapCell.vMapTable.put(new Integer(29), nextCells);
        nextCells = new NamedList("vMap33");
        nextCells.addElement(new MapCell(32, -1, 0));
        nextCells.addElement(new MapCell(13, -1, 1));
        nextCells.addElement(new MapCell(34, -1, 2));
        MapCell.vMapTable.put(new Integer(33), nextCells);
        nextCells = new NamedList("vMap37");
        nextCells.addElement(new MapCell(20, -1, 0));
        nextCells.addElement(new MapCell(38, -1, 1));
        nextCells.addElement(new MapCell(36, -1, 2));
        MapCell.vMapTable.put(new Integer(37), nextCells);
        nextCells = new NamedList("vMap30");
        nextCells.addElement(new MapCell(29, -1, 0));
        MapCell.vMapTable.put(new Integer(30), nextCells);
        nextCells = new NamedList("vMap34");
        nextCells.addElement(new MapCell(33, -1, 0));
        MapCell.vMapTable.put(new Integer(34), nextCells);
        nextCells = new NamedList("vMap38");
        nextCells.addElement(new MapCell(37, -1, 0));
        MapCell.vMapTable.put(new Integer(38), nextCells);
        nextCells = new NamedList("vMap28");
        nextCells.addElement(new MapCell(27, -1, 0));
        nextCells.addElement(new MapCell(29, -1, 1));
        nextCells.addElement(new MapCell(102, 38, 1));
        MapCell.vMapTable.put(new Integer(28), nextCells);
        nextCells = new NamedList("vMap32");
        nextCells.addElement(new MapCell(31, -1, 0));
        nextCells.addElement(new MapCell(33, -1, 1));
        MapCell.vMapTable.put(new Integer(32), nextCells);
        nextCells = new NamedList("vMap36");
        nextCells.addElement(new MapCell(35, -1, 0));
        nextCells.addElement(new MapCell(37, -1, 1));
        MapCell.vMapTable.put(new Integer(36), nextCells);
        nextCells = new NamedList("vMap27");
        nextCells.addElement(new MapCell(3, -1, 0));
        nextCells.addElement(new MapCell(28, -1, 1));
        nextCells.addElement(new MapCell(102, 38, 1));
        MapCell.vMapTable.put(new Integer(27), nextCells);
        nextCells = new NamedList("vMap31");
        nextCells.addElement(new MapCell(11, -1, 0));
        nextCells.addElement(new MapCell(32, -1, 1));
        MapCell.vMapTable.put(new Integer(31), nextCells);
        nextCells = new NamedList("vMap35");
        nextCells.addElement(new MapCell(17, -1, 0));
        nextCells.addElement(new MapCell(36, -1, 1));
        MapCell.vMapTable.put(new Integer(35), nextCells);
        nextCells = new NamedList("vMap6");
        nextCells.addElement(new MapCell(5, -1, 0));
        MapCell.vMapTable.put(new Integer(6), nextCells);
        nextCells = new NamedList("vMap10");
        nextCells.addElement(new MapCell(13, -1, 0));
        MapCell.vMapTable.put(new Integer(10), nextCells);
        nextCells = new NamedList("vMap19");
        nextCells.addElement(new MapCell(20, -1, 0));
        // Map 19 links out to 109 and to 68, both with target 12. Map 68 links back to 19 with
        // target 12, but 109's list has no link to 19.
        nextCells.addElement(new MapCell(109, 12, 0));
        nextCells.addElement(new MapCell(68, 12, 1));
        MapCell.vMapTable.put(new Integer(19), nextCells);
        nextCells = new NamedList("vMap24");
        nextCells.addElement(new MapCell(2, -1, 0));
        // Maps 24, 25 and 26 form a group. Each links to its own row map (2, 9 or 16) with target
        // -1. Each also links to the other two and to 84, with a target of 10, 11 or 12 that stays
        // the same within one list.
        nextCells.addElement(new MapCell(25, 10, 0));
        nextCells.addElement(new MapCell(26, 10, 1));
        nextCells.addElement(new MapCell(84, 10, 2));
        MapCell.vMapTable.put(new Integer(24), nextCells);
        nextCells = new NamedList("vMap25");
        nextCells.addElement(new MapCell(9, -1, 0));
        nextCells.addElement(new MapCell(24, 11, 0));
        nextCells.addElement(new MapCell(26, 11, 1));
        nextCells.addElement(new MapCell(84, 11, 2));
        MapCell.vMapTable.put(new Integer(25), nextCells);
        nextCells = new NamedList("vMap26");
        nextCells.addElement(new MapCell(16, -1, 0));
        nextCells.addElement(new MapCell(24, 12, 0));
        nextCells.addElement(new MapCell(25, 12, 1));
        nextCells.addElement(new MapCell(84, 12, 2));
        MapCell.vMapTable.put(new Integer(26), nextCells);
        nextCells = new NamedList("vMap47");
        // The first link of 47 has level 1, not 0 as in most lists. Map 47 also links on to 111,
        // whose only link is back to 47.
        nextCells.addElement(new MapCell(1, -1, 1));
        nextCells.addElement(new MapCell(111, -1, 2));
        MapCell.vMapTable.put(new Integer(47), nextCells);
        nextCells = new NamedList("vMap111");
        nextCells.addElement(new MapCell(47, -1, 0));
        MapCell.vMapTable.put(new Integer(111), nextCells);
        nextCells = new NamedList("vMap52");
        nextCells.addElement(new MapCell(44, -1, 0));
        MapCell.vMapTable.put(new Integer(52), nextCells);
        nextCells = new NamedList("vMap84");
        nextCells.addElement(new MapCell(104, -1, 0));
        // The way back from 84 depends on classType: classType 2 gives a link to 26. The target is
        // 10 for every class.
        nextCells.addElement(new MapCell(Player.current().classType + 24, 10, 0));
        MapCell.vMapTable.put(new Integer(84), nextCells);
        nextCells = new NamedList("vMap104");
        nextCells.addElement(new MapCell(84, -1, 0));
        MapCell.vMapTable.put(new Integer(104), nextCells);
        nextCells = new NamedList("vMap80");
        // Map 80 links to 131 with target 60, and 131 links back to 80 with target 60; this joins
        // chainB to the end of chainA. Map 80 also reaches 105, the first id of chainD, and 105
        // links back to 80.
        nextCells.addElement(new MapCell(79, -1, 0));
        nextCells.addElement(new MapCell(105, -1, 1));
        nextCells.addElement(new MapCell(131, 60, 0));
        MapCell.vMapTable.put(new Integer(80), nextCells);
        nextCells = new NamedList("vMap79");
        nextCells.addElement(new MapCell(83, -1, 0));
        nextCells.addElement(new MapCell(80, -1, 1));
        MapCell.vMapTable.put(new Integer(79), nextCells);
        nextCells = new NamedList("vMap83");
        nextCells.addElement(new MapCell(82, -1, 0));
        nextCells.addElement(new MapCell(79, -1, 1));
        MapCell.vMapTable.put(new Integer(83), nextCells);
        nextCells = new NamedList("vMap82");
        nextCells.addElement(new MapCell(81, -1, 0));
        nextCells.addElement(new MapCell(83, -1, 1));
        MapCell.vMapTable.put(new Integer(82), nextCells);
        nextCells = new NamedList("vMap81");
        nextCells.addElement(new MapCell(82, -1, 0));
        nextCells.addElement(new MapCell(77, -1, 1));
        MapCell.vMapTable.put(new Integer(81), nextCells);
        nextCells = new NamedList("vMap77");
        nextCells.addElement(new MapCell(76, -1, 0));
        nextCells.addElement(new MapCell(81, -1, 1));
        MapCell.vMapTable.put(new Integer(77), nextCells);
        nextCells = new NamedList("vMap76");
        nextCells.addElement(new MapCell(75, -1, 0));
        nextCells.addElement(new MapCell(77, -1, 1));
        MapCell.vMapTable.put(new Integer(76), nextCells);
        nextCells = new NamedList("vMap75");
        nextCells.addElement(new MapCell(74, -1, 0));
        nextCells.addElement(new MapCell(76, -1, 1));
        MapCell.vMapTable.put(new Integer(75), nextCells);
        nextCells = new NamedList("vMap74");
        nextCells.addElement(new MapCell(73, -1, 0));
        nextCells.addElement(new MapCell(75, -1, 1));
        MapCell.vMapTable.put(new Integer(74), nextCells);
        nextCells = new NamedList("vMap73");
        nextCells.addElement(new MapCell(74, -1, 0));
        nextCells.addElement(new MapCell(67, -1, 1));
        MapCell.vMapTable.put(new Integer(73), nextCells);
        nextCells = new NamedList("vMap67");
        nextCells.addElement(new MapCell(66, -1, 0));
        nextCells.addElement(new MapCell(73, -1, 1));
        MapCell.vMapTable.put(new Integer(67), nextCells);
        nextCells = new NamedList("vMap66");
        nextCells.addElement(new MapCell(63, -1, 0));
        nextCells.addElement(new MapCell(67, -1, 1));
        MapCell.vMapTable.put(new Integer(66), nextCells);
        nextCells = new NamedList("vMap63");
        nextCells.addElement(new MapCell(65, -1, 0));
        nextCells.addElement(new MapCell(66, -1, 1));
        MapCell.vMapTable.put(new Integer(63), nextCells);
        nextCells = new NamedList("vMap65");
        nextCells.addElement(new MapCell(64, -1, 0));
        nextCells.addElement(new MapCell(63, -1, 1));
        MapCell.vMapTable.put(new Integer(65), nextCells);
        nextCells = new NamedList("vMap64");
        nextCells.addElement(new MapCell(65, -1, 0));
        nextCells.addElement(new MapCell(72, -1, 1));
        MapCell.vMapTable.put(new Integer(64), nextCells);
        nextCells = new NamedList("vMap72");
        nextCells.addElement(new MapCell(71, -1, 0));
        nextCells.addElement(new MapCell(64, -1, 1));
        MapCell.vMapTable.put(new Integer(72), nextCells);
        nextCells = new NamedList("vMap71");
        nextCells.addElement(new MapCell(70, -1, 0));
        nextCells.addElement(new MapCell(72, -1, 1));
        MapCell.vMapTable.put(new Integer(71), nextCells);
        nextCells = new NamedList("vMap70");
        nextCells.addElement(new MapCell(69, -1, 0));
        nextCells.addElement(new MapCell(71, -1, 1));
        MapCell.vMapTable.put(new Integer(70), nextCells);
        nextCells = new NamedList("vMap69");
        nextCells.addElement(new MapCell(68, -1, 0));
        nextCells.addElement(new MapCell(70, -1, 1));
        MapCell.vMapTable.put(new Integer(69), nextCells);
        nextCells = new NamedList("vMap68");
        nextCells.addElement(new MapCell(69, -1, 0));
        // Map 68 is the first id of chainA. Its link back to 19 is the only one in this chain with
        // a target other than -1.
        nextCells.addElement(new MapCell(19, 12, 0));
        MapCell.vMapTable.put(new Integer(68), nextCells);
        nextCells = new NamedList("vMap131");
        nextCells.addElement(new MapCell(132, -1, 0));
        nextCells.addElement(new MapCell(80, 60, 1));
        MapCell.vMapTable.put(new Integer(131), nextCells);
        nextCells = new NamedList("vMap132");
        nextCells.addElement(new MapCell(131, -1, 0));
        nextCells.addElement(new MapCell(133, -1, 1));
        MapCell.vMapTable.put(new Integer(132), nextCells);
        nextCells = new NamedList("vMap133");
        nextCells.addElement(new MapCell(132, -1, 0));
        MapCell.vMapTable.put(new Integer(133), nextCells);
        nextCells = new NamedList("vMap102");
        nextCells.addElement(new MapCell(92, -1, 0));
        // Map 102 is the first id of chainC. Its way out is to 24 with target 38, not to the 27,
        // 28 and 29 that lead into it.
        nextCells.addElement(new MapCell(24, 38, 1));
        MapCell.vMapTable.put(new Integer(102), nextCells);
        nextCells = new NamedList("vMap92");
        nextCells.addElement(new MapCell(93, -1, 0));
        nextCells.addElement(new MapCell(102, -1, 1));
        MapCell.vMapTable.put(new Integer(92), nextCells);
        nextCells = new NamedList("vMap93");
        nextCells.addElement(new MapCell(92, -1, 0));
        nextCells.addElement(new MapCell(94, -1, 1));
        MapCell.vMapTable.put(new Integer(93), nextCells);
        nextCells = new NamedList("vMap94");
        nextCells.addElement(new MapCell(93, -1, 0));
        nextCells.addElement(new MapCell(96, -1, 1));
        MapCell.vMapTable.put(new Integer(94), nextCells);
        nextCells = new NamedList("vMap96");
        nextCells.addElement(new MapCell(94, -1, 0));
        nextCells.addElement(new MapCell(97, -1, 1));
        MapCell.vMapTable.put(new Integer(96), nextCells);
        nextCells = new NamedList("vMap97");
        nextCells.addElement(new MapCell(98, -1, 0));
        nextCells.addElement(new MapCell(96, -1, 1));
        MapCell.vMapTable.put(new Integer(97), nextCells);
        nextCells = new NamedList("vMap98");
        nextCells.addElement(new MapCell(97, -1, 0));
        nextCells.addElement(new MapCell(99, -1, 1));
        MapCell.vMapTable.put(new Integer(98), nextCells);
        nextCells = new NamedList("vMap99");
        nextCells.addElement(new MapCell(98, -1, 0));
        nextCells.addElement(new MapCell(100, -1, 1));
        MapCell.vMapTable.put(new Integer(99), nextCells);
        nextCells = new NamedList("vMap100");
        nextCells.addElement(new MapCell(99, -1, 0));
        nextCells.addElement(new MapCell(103, -1, 1));
        MapCell.vMapTable.put(new Integer(100), nextCells);
        nextCells = new NamedList("vMap103");
        nextCells.addElement(new MapCell(100, -1, 0));
        MapCell.vMapTable.put(new Integer(103), nextCells);
        nextCells = new NamedList("vMap105");
        // In this group, 105, 109, 106, 108 and 107 each have three links and 110 has two. Only
        // 105 leads out, to 80.
        nextCells.addElement(new MapCell(108, -1, 0));
        nextCells.addElement(new MapCell(109, -1, 1));
        nextCells.addElement(new MapCell(80, -1, 2));
        MapCell.vMapTable.put(new Integer(105), nextCells);
        nextCells = new NamedList("vMap109");
        nextCells.addElement(new MapCell(106, -1, 0));
        nextCells.addElement(new MapCell(105, -1, 1));
        nextCells.addElement(new MapCell(108, -1, 2));
        MapCell.vMapTable.put(new Integer(109), nextCells);
        nextCells = new NamedList("vMap106");
        nextCells.addElement(new MapCell(109, -1, 0));
        nextCells.addElement(new MapCell(107, -1, 1));
        nextCells.addElement(new MapCell(110, -1, 2));
        MapCell.vMapTable.put(new Integer(106), nextCells);
        nextCells = new NamedList("vMap108");
        nextCells.addElement(new MapCell(107, -1, 0));
        nextCells.addElement(new MapCell(105, -1, 1));
        nextCells.addElement(new MapCell(109, -1, 2));
        MapCell.vMapTable.put(new Integer(108), nextCells);
        nextCells = new NamedList("vMap107");
        nextCells.addElement(new MapCell(106, -1, 0));
        nextCells.addElement(new MapCell(110, -1, 1));
        nextCells.addElement(new MapCell(108, -1, 2));
        MapCell.vMapTable.put(new Integer(107), nextCells);
        nextCells = new NamedList("vMap110");
        nextCells.addElement(new MapCell(107, -1, 0));
        nextCells.addElement(new MapCell(106, -1, 1));
        MapCell.vMapTable.put(new Integer(110), nextCells);
        (MapCell.topRow = new int[15])[0] = 42;
        MapCell.topRow[1] = 0;
        MapCell.topRow[2] = 1;
        MapCell.topRow[3] = 47;
        MapCell.topRow[4] = 111;
        MapCell.topRow[5] = 2;
        MapCell.topRow[6] = 24;
        MapCell.topRow[7] = 3;
        MapCell.topRow[8] = 4;
        MapCell.topRow[9] = 5;
        MapCell.topRow[10] = 6;
        MapCell.topRow[11] = 27;
        MapCell.topRow[12] = 28;
        MapCell.topRow[13] = 29;
        MapCell.topRow[14] = 30;
        (MapCell.midRow = new int[13])[0] = 43;
        MapCell.midRow[1] = 7;
        MapCell.midRow[2] = 8;
        MapCell.midRow[3] = 9;
        MapCell.midRow[4] = 25;
        MapCell.midRow[5] = 11;
        MapCell.midRow[6] = 12;
        MapCell.midRow[7] = 13;
        MapCell.midRow[8] = 10;
        MapCell.midRow[9] = 31;
        MapCell.midRow[10] = 32;
        MapCell.midRow[11] = 33;
        MapCell.midRow[12] = 34;
        (MapCell.bottomRow = new int[16])[0] = 52;
        MapCell.bottomRow[1] = 44;
        MapCell.bottomRow[2] = 14;
        MapCell.bottomRow[3] = 15;
        MapCell.bottomRow[4] = 16;
        MapCell.bottomRow[5] = 26;
        MapCell.bottomRow[6] = 17;
        MapCell.bottomRow[7] = 18;
        MapCell.bottomRow[8] = 20;
        MapCell.bottomRow[9] = 19;
        MapCell.bottomRow[10] = 35;
        MapCell.bottomRow[11] = 36;
        MapCell.bottomRow[12] = 37;
        MapCell.bottomRow[13] = 38;
        MapCell.bottomRow[14] = 84;
        MapCell.bottomRow[15] = 104;
        (MapCell.chainA = new int[20])[0] = 68;
        MapCell.chainA[1] = 69;
        MapCell.chainA[2] = 70;
        MapCell.chainA[3] = 71;
        MapCell.chainA[4] = 72;
        MapCell.chainA[5] = 64;
        MapCell.chainA[6] = 65;
        MapCell.chainA[7] = 63;
        MapCell.chainA[8] = 66;
        MapCell.chainA[9] = 67;
        MapCell.chainA[10] = 73;
        MapCell.chainA[11] = 74;
        MapCell.chainA[12] = 75;
        MapCell.chainA[13] = 76;
        MapCell.chainA[14] = 77;
        MapCell.chainA[15] = 81;
        MapCell.chainA[16] = 82;
        MapCell.chainA[17] = 83;
        MapCell.chainA[18] = 79;
        MapCell.chainA[19] = 80;
        (MapCell.chainB = new int[3])[0] = 131;
        MapCell.chainB[1] = 132;
        MapCell.chainB[2] = 133;
        (MapCell.chainC = new int[10])[0] = 102;
        MapCell.chainC[1] = 92;
        MapCell.chainC[2] = 93;
        MapCell.chainC[3] = 94;
        MapCell.chainC[4] = 96;
        MapCell.chainC[5] = 97;
        MapCell.chainC[6] = 98;
        MapCell.chainC[7] = 99;
        MapCell.chainC[8] = 100;
        MapCell.chainC[9] = 103;
        (MapCell.chainD = new int[6])[0] = 105;
        MapCell.chainD[1] = 109;
        MapCell.chainD[2] = 106;
        MapCell.chainD[3] = 108;
        MapCell.chainD[4] = 107;
        MapCell.chainD[5] = 110;
        (MapCell.allIds = new int[84])[0] = Player.current().classType + 21;
        MapCell.allIds[1] = 42;
        MapCell.allIds[2] = 0;
        MapCell.allIds[3] = 1;
        MapCell.allIds[4] = 47;
        MapCell.allIds[5] = 111;
        MapCell.allIds[6] = 2;
        MapCell.allIds[7] = 24;
        MapCell.allIds[8] = 3;
        MapCell.allIds[9] = 4;
        MapCell.allIds[10] = 5;
        MapCell.allIds[11] = 6;
        MapCell.allIds[12] = 27;
        MapCell.allIds[13] = 28;
        MapCell.allIds[14] = 29;
        MapCell.allIds[15] = 30;
        MapCell.allIds[16] = 43;
        MapCell.allIds[17] = 7;
        MapCell.allIds[18] = 8;
        MapCell.allIds[19] = 9;
        MapCell.allIds[20] = 25;
        MapCell.allIds[21] = 11;
        MapCell.allIds[22] = 12;
        MapCell.allIds[23] = 13;
        MapCell.allIds[24] = 10;
        MapCell.allIds[25] = 31;
        MapCell.allIds[26] = 32;
        MapCell.allIds[27] = 33;
        MapCell.allIds[28] = 34;
        MapCell.allIds[29] = 52;
        MapCell.allIds[30] = 44;
        MapCell.allIds[31] = 14;
        MapCell.allIds[32] = 15;
        MapCell.allIds[33] = 16;
        MapCell.allIds[34] = 26;
        MapCell.allIds[35] = 17;
        MapCell.allIds[36] = 18;
        MapCell.allIds[37] = 20;
        MapCell.allIds[38] = 19;
        MapCell.allIds[39] = 35;
        MapCell.allIds[40] = 36;
        MapCell.allIds[41] = 37;
        MapCell.allIds[42] = 38;
        MapCell.allIds[43] = 84;
        MapCell.allIds[44] = 104;
        MapCell.allIds[45] = 68;
        MapCell.allIds[46] = 69;
        MapCell.allIds[47] = 70;
        MapCell.allIds[48] = 71;
        MapCell.allIds[49] = 72;
        MapCell.allIds[50] = 64;
        MapCell.allIds[51] = 65;
        MapCell.allIds[52] = 63;
        MapCell.allIds[53] = 66;
        MapCell.allIds[54] = 67;
        MapCell.allIds[55] = 73;
        MapCell.allIds[56] = 74;
        MapCell.allIds[57] = 75;
        MapCell.allIds[58] = 76;
        MapCell.allIds[59] = 77;
        MapCell.allIds[60] = 81;
        MapCell.allIds[61] = 82;
        MapCell.allIds[62] = 83;
        MapCell.allIds[63] = 79;
        MapCell.allIds[64] = 80;
        MapCell.allIds[65] = 131;
        MapCell.allIds[66] = 132;
        MapCell.allIds[67] = 133;
        MapCell.allIds[68] = 102;
        MapCell.allIds[69] = 92;
        MapCell.allIds[70] = 93;
        MapCell.allIds[71] = 94;
        MapCell.allIds[72] = 96;
        MapCell.allIds[73] = 97;
        MapCell.allIds[74] = 98;
        MapCell.allIds[75] = 99;
        MapCell.allIds[76] = 100;
        MapCell.allIds[77] = 103;
        MapCell.allIds[78] = 105;
        MapCell.allIds[79] = 109;
        MapCell.allIds[80] = 106;
        MapCell.allIds[81] = 108;
        MapCell.allIds[82] = 107;
        MapCell.allIds[83] = 110;
    }
    
    /**
     * Moves the cursor to the camera's position. While GameConfig.state.paused is set, scrolling
     * is cleared first. When there is no camera, nothing else changes and the cursor keeps its old
     * position. getCamera is called once for the check and again for each coordinate, so x and y
     * come from whatever camera each call returns.
     */
    public static void resetCursor() {
        if (GameConfig.state.paused) {
            MapCell.scrolling = false;
        }
        if (World.getCamera() != null) {
            MapCell.cursorX = World.getCamera().x;
            MapCell.cursorY = World.getCamera().y;
            MapCell.frame = 0;
            MapCell.dirty = true;
            // mode follows GameConfig.fastTravel: 1 when it is set, 0 when it is not.
            MapCell.mode = (GameConfig.fastTravel ? 1 : 0);
        }
    }
    
    /**
     * Moves the cursor onto menu entry index. Nothing changes while paused or when index is past
     * the last entry; with an empty list every index >= 0 returns early. The size check guards
     * only the upper end, so index must not be negative.
     */
    public static void focusItem(final int index) {
        if (GameConfig.state.paused) {
            return;
        }
        if (MenuEntry.entries.size() - 1 < index) {
            return;
        }
        // elementAt returns Object, so every entry in MenuEntry.entries must be a MenuEntry or
        // this cast throws ClassCastException.
        final MenuEntry menuEntry = (MenuEntry)MenuEntry.entries.elementAt(index);
        // The cursor goes to the entry's horizontal middle, using integer division, and 30 below
        // its y. For example, x 10 and width 25 give cursorX 22.
        MapCell.cursorX = menuEntry.x + menuEntry.width / 2;
        MapCell.cursorY = menuEntry.y + 30;
        // scrolling is set from the entry here, but the fastTravel check below can still turn it
        // off. It ends true only for an enabled, visible entry while GameConfig.fastTravel is set.
        if (!menuEntry.disabled && menuEntry.visible) {
            MapCell.scrolling = true;
        }
        else {
            MapCell.scrolling = false;
        }
        MapCell.mode = 0;
        MapCell.dirty = true;
        MapCell.frame = 0;
        if (!GameConfig.fastTravel) {
            MapCell.scrolling = false;
        }
    }
    
    /**
     * Moves the cursor to the first active Mob in World.sprites. When no Mob is active, it instead
     * activates the first Mob whose state is not 0 and leaves the cursor where it is. Every
     * element of World.sprites must be a Mob, or the casts throw ClassCastException. mode becomes
     * 1 on every call, even when the list is empty.
     */
    public static void selectNext() {
        MapCell.mode = 1;
        if (GameConfig.state.paused) {
            MapCell.scrolling = false;
        }
        // This first pass only decides which branch the second pass takes. If any mob is active,
        // inactive ones are skipped until the first active one is found.
        boolean anyActive = false;
        for (int i = 0; i < World.sprites.size(); ++i) {
            if (((Mob)World.sprites.elementAt(i)).active) {
                anyActive = true;
                break;
            }
        }
        // j advances only past inactive mobs, and both branches that find a target break. So at
        // most one mob's active flag actually changes per call.
        int j = 0;
        while (j < World.sprites.size()) {
            final Mob mob = (Mob)World.sprites.elementAt(j);
            if (!mob.active) {
                // With no mob active, the walk stops at the first mob whose state is not 0 and
                // marks it active; mobs with state 0 are skipped. Example: with sprites [A
                // inactive, state 0; B inactive, state 2], this call activates B, and the next
                // call moves the cursor to B.
                if (!anyActive) {
                    if (mob.state != 0) {
                        mob.active = true;
                        break;
                    }
                    // Writing false keeps a state-0 mob inactive; it is already false in this
                    // branch.
                    mob.active = false;
                }
                ++j;
            }
            else {
                // The cursor goes 5 below the mob's y, and dirty records the move.
                MapCell.cursorX = mob.x;
                MapCell.cursorY = mob.y + 5;
                MapCell.dirty = true;
                // A mob whose state is not 0 stays active, so repeated calls keep coming back to
                // it. A state-0 mob is deactivated once the cursor reaches it, so the next call
                // finds nothing active and activates the first mob with a non-zero state, if there
                // is one.
                if (mob.state != 0) {
                    break;
                }
                mob.active = false;
                break;
            }
        }
    }
    
    static {
        // Runs once when the class is loaded: it calls Static.regClass(44) and then cinitclone.
        Static.regClass(44);
        cinitclone();
    }
    
    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void cinitclone() {
    }
    
    /**
     * Returns every static field to its declared initial value: the table and all id arrays become
     * null, numbers become 0 and flags become false. Instances already built keep their own fields
     * but can no longer be reached through vMapTable. initMaps must run before any code reads the
     * table or arrays again.
     */
    public static void clears() {
        MapCell.vMapTable = null;
        MapCell.topRow = null;
        MapCell.midRow = null;
        MapCell.bottomRow = null;
        MapCell.chainA = null;
        MapCell.chainB = null;
        MapCell.chainC = null;
        MapCell.chainD = null;
        MapCell.allIds = null;
        MapCell.flagA = false;
        MapCell.flagB = false;
        MapCell.flagC = false;
        MapCell.frame = 0;
        MapCell.selection = 0;
        MapCell.mode = 0;
        MapCell.cursorY = 0;
        MapCell.cursorX = 0;
        MapCell.flagF = false;
        MapCell.flagG = false;
        MapCell.dirty = false;
        MapCell.scrolling = false;
    }
}
