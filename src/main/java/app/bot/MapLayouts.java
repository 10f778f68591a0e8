/*
 * Builds and holds a static table of links between numbered maps, and moves a shared on-screen
 * cursor toward map entries or sprites. initViewMaps fills viewMaps, keyed by map id, with a
 * MenuList of MapLayouts per id; each MapLayouts is one outgoing link (target id, an extra value,
 * a kind). It also fills id arrays that group those keys. Several links and one key depend on the
 * player's tier, so the table must be built after the tier is set and rebuilt if it changes.
 * resetCursor, moveCursorTo and advanceSelection write the shared cursorX/cursorY, mode, frame,
 * selecting and needsScroll fields, and clears returns every static field to its default.
 */
package app.bot;

import app.bot.main.Game;

/**
 * One instance describes a single link in a map's list; the map it belongs to is the viewMaps key
 * under which its list is stored.
 */
public class MapLayouts {

    /**
     * Set from the third constructor argument; initViewMaps only passes 0, 1 or 2, and the
     * tier-dependent entries pick 2 or 1 by comparing the player's tier.
     */
    public int kind;
    /**
     * Id of the map this link points to; in most entries it matches a key of viewMaps, so a reader
     * can fetch the next list with it.
     */
    public int code;
    /**
     * -1 in most links; the rest carry 10, 11, 12, 38 or 60, and matching pairs use the same value
     * on both sides (for example 80 to 131 and 131 to 80 both carry 60).
     */
    public int extra;
    /**
     * Maps a map id (boxed as Integer) to the MenuList of its links; null until initViewMaps runs
     * and again after clears.
     */
    public static MapTable viewMaps;

    /**
     * Group arrays of map ids; every value in them is a key of viewMaps, and together with the
     * tier's home id they make up allIds.
     */
    public static int[] mainIds;
    public static int[] secondIds;
    public static int[] thirdIds;
    public static int[] cityIds;
    public static int[] castleIds;
    public static int[] townIds;
    public static int[] roadIds;
    /**
     * The tier's home id (21 + tier) followed by the seven group arrays in order, 84 ids in all;
     * it is a separate literal, so a change to a group must also be made here.
     */
    public static int[] allIds;

    /**
     * Cursor position set from a camera target, a menu entry or a sprite by the three cursor
     * methods.
     */
    public static int cursorX;
    public static int cursorY;
    /**
     * resetCursor writes 0, or 1 when Game.turbo is set; moveCursorTo writes 0 and
     * advanceSelection writes 1.
     */
    public static int mode;
    public static int index;

    public static boolean hidden;
    public static boolean paused;
    public static boolean locked;
    /**
     * Only moveCursorTo can set this true; the other methods clear it while Game.session.blocked
     * is set.
     */
    public static boolean needsScroll;
    /**
     * Set true whenever a cursor method actually places the cursor; only clears sets it back to
     * false in this class.
     */
    public static boolean selecting;

    /**
     * Reset to 0 each time resetCursor or moveCursorTo places the cursor.
     */
    public static int frame;
    public static boolean ready;
    public static boolean loaded;

    static {
        // Runs once when the class is loaded, before any static method; cinitclone does nothing,
        // so only the regClass call has an effect.
        Static.regClass(44);
        cinitclone();
    }

    /**
     * Argument order is (code, extra, kind), not the field order; every call in initViewMaps
     * relies on it.
     */
    public MapLayouts(int code, int extra, int kind) {
        this.code = code;
        this.extra = extra;
        this.kind = kind;
    }

    /**
     * Replaces viewMaps and every id array with new objects, so calling it again drops the old
     * table. It reads Player.getPlayer().tier many times, and the player must exist by then. With
     * tier 1, map 0 links to 42 with kind 1 and gets no link to 21, map 7 links to 43 with kind 2
     * plus a link to 22, and key 22 gets the home list pointing at 7.
     */
    public static void initViewMaps() {
        // Each table and list gets a name string, assembled from pieces; lookups use the Integer
        // keys, not these names.
        viewMaps = new MapTable(new StringBuffer().append("hash").append("Map").toString());
        MenuList home0 = new MenuList(new StringBuffer().append("v").append("Map0").toString());
        home0.addElement(new MapLayouts(1, -1, 0));
        // Kind is 2 only for the tier that owns this map; for any other tier it is 1.
        home0.addElement(new MapLayouts(42, -1, Player.getPlayer().tier == 0 ? 2 : 1));
        // The extra link to 21 exists only for tier 0; tiers 1 and 2 get the same kind of link
        // from maps 7 and 14 to 22 and 23.
        if (Player.getPlayer().tier == 0) {
            home0.addElement(new MapLayouts(21, -1, 1));
        }
        viewMaps.put(new Integer(0), home0);
        MenuList home7 = new MenuList(new StringBuffer().append("v").append("Map7").toString());
        home7.addElement(new MapLayouts(8, -1, 0));
        home7.addElement(new MapLayouts(43, -1, Player.getPlayer().tier == 1 ? 2 : 1));
        if (Player.getPlayer().tier == 1) {
            home7.addElement(new MapLayouts(22, -1, 1));
        }

        viewMaps.put(new Integer(7), home7);
        MenuList home14 = new MenuList(new StringBuffer().append("v").append("Map14").toString());
        home14.addElement(new MapLayouts(15, -1, 0));
        home14.addElement(new MapLayouts(44, -1, Player.getPlayer().tier == 2 ? 2 : 1));
        if (Player.getPlayer().tier == 2) {
            home14.addElement(new MapLayouts(23, -1, 1));
        }

        viewMaps.put(new Integer(14), home14);
        MenuList home42 = new MenuList(new StringBuffer().append("v").append("Map42").toString());
        home42.addElement(new MapLayouts(0, -1, 0));
        viewMaps.put(new Integer(42), home42);
        MenuList home43 = new MenuList(new StringBuffer().append("v").append("Map43").toString());
        home43.addElement(new MapLayouts(7, -1, 0));
        viewMaps.put(new Integer(43), home43);
        MenuList home44 = new MenuList(new StringBuffer().append("v").append("Map44").toString());
        home44.addElement(new MapLayouts(14, -1, 0));
        home44.addElement(new MapLayouts(52, -1, 1));
        viewMaps.put(new Integer(44), home44);
        // Only one home list is built: for tier t it holds one link to t * 7 (0, 7 or 14) and is
        // stored under 21 + t, matching the extra links added above.
        MenuList home21 = new MenuList(new StringBuffer().append("v").append("MapHome").toString());
        home21.addElement(new MapLayouts(Player.getPlayer().tier * 7, -1, 0));

        viewMaps.put(new Integer(21 + Player.getPlayer().tier), home21);
        // Maps 1, 8 and 15 link back to 0, 7 and 14 and forward into the numbered maps below.
        MenuList entry1 = new MenuList(new StringBuffer().append("v").append("Map1").toString());
        entry1.addElement(new MapLayouts(0, -1, 0));
        entry1.addElement(new MapLayouts(2, -1, 1));
        entry1.addElement(new MapLayouts(47, -1, 2));
        viewMaps.put(new Integer(1), entry1);
        MenuList entry8 = new MenuList(new StringBuffer().append("v").append("Map8").toString());
        entry8.addElement(new MapLayouts(7, -1, 0));
        entry8.addElement(new MapLayouts(9, -1, 1));
        viewMaps.put(new Integer(8), entry8);
        MenuList entry15 = new MenuList(new StringBuffer().append("v").append("Map15").toString());
        entry15.addElement(new MapLayouts(14, -1, 0));
        entry15.addElement(new MapLayouts(16, -1, 1));
        viewMaps.put(new Integer(15), entry15);
        // Each list from here to map 20 links to the neighbours on either side, and several also
        // link into the 24 to 38 range with kind 2.
        MenuList node2 = new MenuList(new StringBuffer().append("v").append("Map2").toString());
        node2.addElement(new MapLayouts(1, -1, 0));
        node2.addElement(new MapLayouts(3, -1, 1));
        node2.addElement(new MapLayouts(24, -1, 2));
        viewMaps.put(new Integer(2), node2);
        MenuList node9 = new MenuList(new StringBuffer().append("v").append("Map9").toString());
        node9.addElement(new MapLayouts(8, -1, 0));
        node9.addElement(new MapLayouts(11, -1, 1));
        node9.addElement(new MapLayouts(25, -1, 2));
        viewMaps.put(new Integer(9), node9);
        MenuList node16 = new MenuList(new StringBuffer().append("v").append("Map16").toString());
        node16.addElement(new MapLayouts(15, -1, 0));
        node16.addElement(new MapLayouts(17, -1, 1));
        node16.addElement(new MapLayouts(26, -1, 2));
        viewMaps.put(new Integer(16), node16);
        MenuList node3 = new MenuList(new StringBuffer().append("v").append("Map3").toString());
        node3.addElement(new MapLayouts(2, -1, 0));
        node3.addElement(new MapLayouts(4, -1, 1));
        node3.addElement(new MapLayouts(27, -1, 2));
        viewMaps.put(new Integer(3), node3);
        MenuList node11 = new MenuList(new StringBuffer().append("v").append("Map11").toString());
        node11.addElement(new MapLayouts(9, -1, 0));
        node11.addElement(new MapLayouts(12, -1, 1));
        node11.addElement(new MapLayouts(31, -1, 2));
        viewMaps.put(new Integer(11), node11);
        MenuList node17 = new MenuList(new StringBuffer().append("v").append("Map17").toString());
        node17.addElement(new MapLayouts(16, -1, 0));
        node17.addElement(new MapLayouts(18, -1, 1));
        node17.addElement(new MapLayouts(35, -1, 2));
        viewMaps.put(new Integer(17), node17);
        MenuList node4 = new MenuList(new StringBuffer().append("v").append("Map4").toString());
        node4.addElement(new MapLayouts(3, -1, 0));
        node4.addElement(new MapLayouts(5, -1, 1));
        viewMaps.put(new Integer(4), node4);
        MenuList node12 = new MenuList(new StringBuffer().append("v").append("Map12").toString());
        node12.addElement(new MapLayouts(11, -1, 0));
        node12.addElement(new MapLayouts(13, -1, 1));
        viewMaps.put(new Integer(12), node12);
        MenuList node18 = new MenuList(new StringBuffer().append("v").append("Map18").toString());
        node18.addElement(new MapLayouts(17, -1, 0));
        node18.addElement(new MapLayouts(20, -1, 1));
        viewMaps.put(new Integer(18), node18);
        MenuList node5 = new MenuList(new StringBuffer().append("v").append("Map5").toString());
        node5.addElement(new MapLayouts(4, -1, 0));
        node5.addElement(new MapLayouts(6, -1, 1));
        node5.addElement(new MapLayouts(29, -1, 2));
        viewMaps.put(new Integer(5), node5);
        MenuList node13 = new MenuList(new StringBuffer().append("v").append("Map13").toString());
        node13.addElement(new MapLayouts(12, -1, 0));
        node13.addElement(new MapLayouts(10, -1, 1));
        node13.addElement(new MapLayouts(33, -1, 2));
        viewMaps.put(new Integer(13), node13);
        // The list named Map20 is stored under key 20; key 19 gets its own list further down.
        MenuList node19 = new MenuList(new StringBuffer().append("v").append("Map20").toString());
        node19.addElement(new MapLayouts(18, -1, 0));
        node19.addElement(new MapLayouts(19, -1, 1));
        node19.addElement(new MapLayouts(37, -1, 2));
        viewMaps.put(new Integer(20), node19);
        MenuList node29 = new MenuList(new StringBuffer().append("v").append("Map29").toString());
        node29.addElement(new MapLayouts(28, -1, 0));
        node29.addElement(new MapLayouts(30, -1, 1));
        node29.addElement(new MapLayouts(5, -1, 2));
        // Maps 27, 28 and 29 each carry a link to 102 with extra 38; map 102 in turn links to 24
        // with extra 38.
        node29.addElement(new MapLayouts(102, 38, 1));
        viewMaps.put(new Integer(29), node29);
        MenuList node33 = new MenuList(new StringBuffer().append("v").append("Map33").toString());
        node33.addElement(new MapLayouts(32, -1, 0));
        node33.addElement(new MapLayouts(13, -1, 1));
        node33.addElement(new MapLayouts(34, -1, 2));
        viewMaps.put(new Integer(33), node33);
        MenuList node37 = new MenuList(new StringBuffer().append("v").append("Map37").toString());
        node37.addElement(new MapLayouts(20, -1, 0));
        node37.addElement(new MapLayouts(38, -1, 1));
        node37.addElement(new MapLayouts(36, -1, 2));
        viewMaps.put(new Integer(37), node37);
        MenuList node30 = new MenuList(new StringBuffer().append("v").append("Map30").toString());
        node30.addElement(new MapLayouts(29, -1, 0));
        viewMaps.put(new Integer(30), node30);
        MenuList node34 = new MenuList(new StringBuffer().append("v").append("Map34").toString());
        node34.addElement(new MapLayouts(33, -1, 0));
        viewMaps.put(new Integer(34), node34);
        MenuList node38 = new MenuList(new StringBuffer().append("v").append("Map38").toString());
        node38.addElement(new MapLayouts(37, -1, 0));
        viewMaps.put(new Integer(38), node38);
        MenuList node28 = new MenuList(new StringBuffer().append("v").append("Map28").toString());
        node28.addElement(new MapLayouts(27, -1, 0));
        node28.addElement(new MapLayouts(29, -1, 1));
        node28.addElement(new MapLayouts(102, 38, 1));
        viewMaps.put(new Integer(28), node28);
        MenuList node32 = new MenuList(new StringBuffer().append("v").append("Map32").toString());
        node32.addElement(new MapLayouts(31, -1, 0));
        node32.addElement(new MapLayouts(33, -1, 1));
        viewMaps.put(new Integer(32), node32);
        MenuList node36 = new MenuList(new StringBuffer().append("v").append("Map36").toString());
        node36.addElement(new MapLayouts(35, -1, 0));
        node36.addElement(new MapLayouts(37, -1, 1));
        viewMaps.put(new Integer(36), node36);
        MenuList node27 = new MenuList(new StringBuffer().append("v").append("Map27").toString());
        node27.addElement(new MapLayouts(3, -1, 0));
        node27.addElement(new MapLayouts(28, -1, 1));
        node27.addElement(new MapLayouts(102, 38, 1));
        viewMaps.put(new Integer(27), node27);
        MenuList node31 = new MenuList(new StringBuffer().append("v").append("Map31").toString());
        node31.addElement(new MapLayouts(11, -1, 0));
        node31.addElement(new MapLayouts(32, -1, 1));
        viewMaps.put(new Integer(31), node31);
        MenuList node35 = new MenuList(new StringBuffer().append("v").append("Map35").toString());
        node35.addElement(new MapLayouts(17, -1, 0));
        node35.addElement(new MapLayouts(36, -1, 1));
        viewMaps.put(new Integer(35), node35);
        // Maps 6 and 10 have a single link each, back to 5 and 13.
        MenuList node6 = new MenuList(new StringBuffer().append("v").append("Map6").toString());
        node6.addElement(new MapLayouts(5, -1, 0));
        viewMaps.put(new Integer(6), node6);
        MenuList node10 = new MenuList(new StringBuffer().append("v").append("Map10").toString());
        node10.addElement(new MapLayouts(13, -1, 0));
        viewMaps.put(new Integer(10), node10);
        // Map 19 links to 20 with extra -1 and to 109 and 68 with extra 12; map 68 links back to
        // 19 with extra 12.
        MenuList node19b = new MenuList(new StringBuffer().append("v").append("Map19").toString());
        node19b.addElement(new MapLayouts(20, -1, 0));
        node19b.addElement(new MapLayouts(109, 12, 0));
        node19b.addElement(new MapLayouts(68, 12, 1));
        viewMaps.put(new Integer(19), node19b);
        // Maps 24, 25 and 26 link to each other with extra 10, 11 and 12 respectively, and each
        // also links to 84 with kind 2.
        MenuList node24 = new MenuList(new StringBuffer().append("v").append("Map24").toString());
        node24.addElement(new MapLayouts(2, -1, 0));
        node24.addElement(new MapLayouts(25, 10, 0));
        node24.addElement(new MapLayouts(26, 10, 1));
        node24.addElement(new MapLayouts(84, 10, 2));
        viewMaps.put(new Integer(24), node24);
        MenuList node25 = new MenuList(new StringBuffer().append("v").append("Map25").toString());
        node25.addElement(new MapLayouts(9, -1, 0));
        node25.addElement(new MapLayouts(24, 11, 0));
        node25.addElement(new MapLayouts(26, 11, 1));
        node25.addElement(new MapLayouts(84, 11, 2));
        viewMaps.put(new Integer(25), node25);
        MenuList node26 = new MenuList(new StringBuffer().append("v").append("Map26").toString());
        node26.addElement(new MapLayouts(16, -1, 0));
        node26.addElement(new MapLayouts(24, 12, 0));
        node26.addElement(new MapLayouts(25, 12, 1));
        node26.addElement(new MapLayouts(84, 12, 2));
        viewMaps.put(new Integer(26), node26);
        // Maps 47 and 111 form a two-map branch off map 1.
        MenuList city47 = new MenuList(new StringBuffer().append("v").append("Map47").toString());
        city47.addElement(new MapLayouts(1, -1, 1));
        city47.addElement(new MapLayouts(111, -1, 2));
        viewMaps.put(new Integer(47), city47);
        MenuList city111 = new MenuList(new StringBuffer().append("v").append("Map111").toString());
        city111.addElement(new MapLayouts(47, -1, 0));
        viewMaps.put(new Integer(111), city111);
        MenuList city52 = new MenuList(new StringBuffer().append("v").append("Map52").toString());
        city52.addElement(new MapLayouts(44, -1, 0));
        viewMaps.put(new Integer(52), city52);
        MenuList city84 = new MenuList(new StringBuffer().append("v").append("Map84").toString());
        city84.addElement(new MapLayouts(104, -1, 0));
        // For tier t this points to 24 + t, so tier 0 gets 24, tier 1 gets 25 and tier 2 gets 26,
        // all with extra 10.
        city84.addElement(new MapLayouts(24 + Player.getPlayer().tier, 10, 0));
        viewMaps.put(new Integer(84), city84);
        MenuList city104 = new MenuList(new StringBuffer().append("v").append("Map104").toString());
        city104.addElement(new MapLayouts(84, -1, 0));
        viewMaps.put(new Integer(104), city104);
        // Map 80 links to the chain below, to the road group through 105 and to the castle group
        // through 131 with extra 60.
        MenuList city80 = new MenuList(new StringBuffer().append("v").append("Map80").toString());
        city80.addElement(new MapLayouts(79, -1, 0));
        city80.addElement(new MapLayouts(105, -1, 1));
        city80.addElement(new MapLayouts(131, 60, 0));
        viewMaps.put(new Integer(80), city80);
        // Maps 79 back to 68 form one chain in which each map links to its neighbours; cityIds
        // lists them in walking order from 68 to 80.
        MenuList city79 = new MenuList(new StringBuffer().append("v").append("Map79").toString());
        city79.addElement(new MapLayouts(83, -1, 0));
        city79.addElement(new MapLayouts(80, -1, 1));
        viewMaps.put(new Integer(79), city79);
        MenuList city83 = new MenuList(new StringBuffer().append("v").append("Map83").toString());
        city83.addElement(new MapLayouts(82, -1, 0));
        city83.addElement(new MapLayouts(79, -1, 1));
        viewMaps.put(new Integer(83), city83);
        MenuList city82 = new MenuList(new StringBuffer().append("v").append("Map82").toString());
        city82.addElement(new MapLayouts(81, -1, 0));
        city82.addElement(new MapLayouts(83, -1, 1));
        viewMaps.put(new Integer(82), city82);
        MenuList city81 = new MenuList(new StringBuffer().append("v").append("Map81").toString());
        city81.addElement(new MapLayouts(82, -1, 0));
        city81.addElement(new MapLayouts(77, -1, 1));
        viewMaps.put(new Integer(81), city81);
        MenuList city77 = new MenuList(new StringBuffer().append("v").append("Map77").toString());
        city77.addElement(new MapLayouts(76, -1, 0));
        city77.addElement(new MapLayouts(81, -1, 1));
        viewMaps.put(new Integer(77), city77);
        MenuList city76 = new MenuList(new StringBuffer().append("v").append("Map76").toString());
        city76.addElement(new MapLayouts(75, -1, 0));
        city76.addElement(new MapLayouts(77, -1, 1));
        viewMaps.put(new Integer(76), city76);
        MenuList city75 = new MenuList(new StringBuffer().append("v").append("Map75").toString());
        city75.addElement(new MapLayouts(74, -1, 0));
        city75.addElement(new MapLayouts(76, -1, 1));
        viewMaps.put(new Integer(75), city75);
        MenuList city74 = new MenuList(new StringBuffer().append("v").append("Map74").toString());
        city74.addElement(new MapLayouts(73, -1, 0));
        city74.addElement(new MapLayouts(75, -1, 1));
        viewMaps.put(new Integer(74), city74);
        MenuList city73 = new MenuList(new StringBuffer().append("v").append("Map73").toString());
        city73.addElement(new MapLayouts(74, -1, 0));
        city73.addElement(new MapLayouts(67, -1, 1));
        viewMaps.put(new Integer(73), city73);
        MenuList city67 = new MenuList(new StringBuffer().append("v").append("Map67").toString());
        city67.addElement(new MapLayouts(66, -1, 0));
        city67.addElement(new MapLayouts(73, -1, 1));
        viewMaps.put(new Integer(67), city67);
        MenuList city66 = new MenuList(new StringBuffer().append("v").append("Map66").toString());
        city66.addElement(new MapLayouts(63, -1, 0));
        city66.addElement(new MapLayouts(67, -1, 1));
        viewMaps.put(new Integer(66), city66);
        MenuList city63 = new MenuList(new StringBuffer().append("v").append("Map63").toString());
        city63.addElement(new MapLayouts(65, -1, 0));
        city63.addElement(new MapLayouts(66, -1, 1));
        viewMaps.put(new Integer(63), city63);
        MenuList city65 = new MenuList(new StringBuffer().append("v").append("Map65").toString());
        city65.addElement(new MapLayouts(64, -1, 0));
        city65.addElement(new MapLayouts(63, -1, 1));
        viewMaps.put(new Integer(65), city65);
        MenuList city64 = new MenuList(new StringBuffer().append("v").append("Map64").toString());
        city64.addElement(new MapLayouts(65, -1, 0));
        city64.addElement(new MapLayouts(72, -1, 1));
        viewMaps.put(new Integer(64), city64);
        MenuList city72 = new MenuList(new StringBuffer().append("v").append("Map72").toString());
        city72.addElement(new MapLayouts(71, -1, 0));
        city72.addElement(new MapLayouts(64, -1, 1));
        viewMaps.put(new Integer(72), city72);
        MenuList city71 = new MenuList(new StringBuffer().append("v").append("Map71").toString());
        city71.addElement(new MapLayouts(70, -1, 0));
        city71.addElement(new MapLayouts(72, -1, 1));
        viewMaps.put(new Integer(71), city71);
        MenuList city70 = new MenuList(new StringBuffer().append("v").append("Map70").toString());
        city70.addElement(new MapLayouts(69, -1, 0));
        city70.addElement(new MapLayouts(71, -1, 1));
        viewMaps.put(new Integer(70), city70);
        MenuList city69 = new MenuList(new StringBuffer().append("v").append("Map69").toString());
        city69.addElement(new MapLayouts(68, -1, 0));
        city69.addElement(new MapLayouts(70, -1, 1));
        viewMaps.put(new Integer(69), city69);
        MenuList city68 = new MenuList(new StringBuffer().append("v").append("Map68").toString());
        city68.addElement(new MapLayouts(69, -1, 0));
        city68.addElement(new MapLayouts(19, 12, 0));
        viewMaps.put(new Integer(68), city68);
        // Castle maps 131, 132 and 133 form a short chain, entered only from map 80.
        MenuList castle131 = new MenuList(new StringBuffer().append("v").append("Map131").toString());
        castle131.addElement(new MapLayouts(132, -1, 0));
        castle131.addElement(new MapLayouts(80, 60, 1));
        viewMaps.put(new Integer(131), castle131);
        MenuList castle132 = new MenuList(new StringBuffer().append("v").append("Map132").toString());
        castle132.addElement(new MapLayouts(131, -1, 0));
        castle132.addElement(new MapLayouts(133, -1, 1));
        viewMaps.put(new Integer(132), castle132);
        MenuList castle133 = new MenuList(new StringBuffer().append("v").append("Map133").toString());
        castle133.addElement(new MapLayouts(132, -1, 0));
        viewMaps.put(new Integer(133), castle133);
        // Town maps 102 to 103 form a chain in townIds order; 102 also links out to 24 with extra
        // 38.
        MenuList town102 = new MenuList(new StringBuffer().append("v").append("Map102").toString());
        town102.addElement(new MapLayouts(92, -1, 0));
        town102.addElement(new MapLayouts(24, 38, 1));
        viewMaps.put(new Integer(102), town102);
        MenuList town92 = new MenuList(new StringBuffer().append("v").append("Map92").toString());
        town92.addElement(new MapLayouts(93, -1, 0));
        town92.addElement(new MapLayouts(102, -1, 1));
        viewMaps.put(new Integer(92), town92);
        MenuList town93 = new MenuList(new StringBuffer().append("v").append("Map93").toString());
        town93.addElement(new MapLayouts(92, -1, 0));
        town93.addElement(new MapLayouts(94, -1, 1));
        viewMaps.put(new Integer(93), town93);
        MenuList town94 = new MenuList(new StringBuffer().append("v").append("Map94").toString());
        town94.addElement(new MapLayouts(93, -1, 0));
        town94.addElement(new MapLayouts(96, -1, 1));
        viewMaps.put(new Integer(94), town94);
        MenuList town96 = new MenuList(new StringBuffer().append("v").append("Map96").toString());
        town96.addElement(new MapLayouts(94, -1, 0));
        town96.addElement(new MapLayouts(97, -1, 1));
        viewMaps.put(new Integer(96), town96);
        MenuList town97 = new MenuList(new StringBuffer().append("v").append("Map97").toString());
        town97.addElement(new MapLayouts(98, -1, 0));
        town97.addElement(new MapLayouts(96, -1, 1));
        viewMaps.put(new Integer(97), town97);
        MenuList town98 = new MenuList(new StringBuffer().append("v").append("Map98").toString());
        town98.addElement(new MapLayouts(97, -1, 0));
        town98.addElement(new MapLayouts(99, -1, 1));
        viewMaps.put(new Integer(98), town98);
        MenuList town99 = new MenuList(new StringBuffer().append("v").append("Map99").toString());
        town99.addElement(new MapLayouts(98, -1, 0));
        town99.addElement(new MapLayouts(100, -1, 1));
        viewMaps.put(new Integer(99), town99);
        MenuList town100 = new MenuList(new StringBuffer().append("v").append("Map100").toString());
        town100.addElement(new MapLayouts(99, -1, 0));
        town100.addElement(new MapLayouts(103, -1, 1));
        viewMaps.put(new Integer(100), town100);
        MenuList town103 = new MenuList(new StringBuffer().append("v").append("Map103").toString());
        town103.addElement(new MapLayouts(100, -1, 0));
        viewMaps.put(new Integer(103), town103);
        // The six road maps link to each other in a loop with three links each, except 110, which
        // has two; 105 also links back to 80.
        MenuList road105 = new MenuList(new StringBuffer().append("v").append("Map105").toString());
        road105.addElement(new MapLayouts(108, -1, 0));
        road105.addElement(new MapLayouts(109, -1, 1));
        road105.addElement(new MapLayouts(80, -1, 2));
        viewMaps.put(new Integer(105), road105);
        MenuList road109 = new MenuList(new StringBuffer().append("v").append("Map109").toString());
        road109.addElement(new MapLayouts(106, -1, 0));
        road109.addElement(new MapLayouts(105, -1, 1));
        road109.addElement(new MapLayouts(108, -1, 2));
        viewMaps.put(new Integer(109), road109);
        MenuList road106 = new MenuList(new StringBuffer().append("v").append("Map106").toString());
        road106.addElement(new MapLayouts(109, -1, 0));
        road106.addElement(new MapLayouts(107, -1, 1));
        road106.addElement(new MapLayouts(110, -1, 2));
        viewMaps.put(new Integer(106), road106);
        MenuList road108 = new MenuList(new StringBuffer().append("v").append("Map108").toString());
        road108.addElement(new MapLayouts(107, -1, 0));
        road108.addElement(new MapLayouts(105, -1, 1));
        road108.addElement(new MapLayouts(109, -1, 2));
        viewMaps.put(new Integer(108), road108);
        MenuList road107 = new MenuList(new StringBuffer().append("v").append("Map107").toString());
        road107.addElement(new MapLayouts(106, -1, 0));
        road107.addElement(new MapLayouts(110, -1, 1));
        road107.addElement(new MapLayouts(108, -1, 2));
        viewMaps.put(new Integer(107), road107);
        MenuList road110 = new MenuList(new StringBuffer().append("v").append("Map110").toString());
        road110.addElement(new MapLayouts(107, -1, 0));
        road110.addElement(new MapLayouts(106, -1, 1));
        viewMaps.put(new Integer(110), road110);
        // mainIds begins with the ids 42, 0 and 1 tied to map 0; secondIds and thirdIds do the
        // same for 43/7 and 52/44/14.
        mainIds = new int[]{
            42, 0, 1, 47, 111, 2, 24, 3, 4, 5, 6, 27, 28, 29, 30
        };
        secondIds = new int[]{
            43, 7, 8, 9, 25, 11, 12, 13, 10, 31, 32, 33, 34
        };
        thirdIds = new int[]{
            52, 44, 14, 15, 16, 26, 17, 18, 20, 19, 35, 36, 37, 38, 84, 104
        };
        cityIds = new int[]{
            68, 69, 70, 71, 72, 64, 65, 63, 66, 67, 73, 74, 75, 76, 77, 81, 82, 83, 79, 80
        };
        castleIds = new int[]{
            131, 132, 133
        };
        townIds = new int[]{
            102, 92, 93, 94, 96, 97, 98, 99, 100, 103
        };
        roadIds = new int[]{
            105, 109, 106, 108, 107, 110
        };
        // The first element is computed from the tier, so this array is only valid for the tier
        // read during this call.
        allIds = new int[]{
            21 + Player.getPlayer().tier, 42, 0, 1, 47, 111, 2, 24, 3, 4, 5, 6, 27, 28, 29, 30, 43, 7, 8, 9, 25, 11, 12, 13, 10, 31, 32, 33, 34, 52, 44, 14, 15, 16, 26, 17, 18, 20, 19, 35, 36, 37, 38, 84, 104, 68, 69, 70, 71, 72, 64, 65, 63, 66, 67, 73, 74, 75, 76, 77, 81, 82, 83, 79, 80, 131, 132, 133, 102, 92, 93, 94, 96, 97, 98, 99, 100, 103, 105, 109, 106, 108, 107, 110
        };
    }

    /**
     * Needs no argument; it takes its position from Camera.getTarget() and does nothing to the
     * cursor when that returns null.
     */
    public static void resetCursor() {
        // Being blocked clears needsScroll, but unlike moveCursorTo the method keeps going.
        if (Game.session.blocked) {
            needsScroll = false;
        }
        // getTarget is called again for each coordinate, so it is expected to return the same
        // object within this call.
        if (Camera.getTarget() != null) {
            cursorX = Camera.getTarget().posX;
            cursorY = Camera.getTarget().posY;
            frame = 0;
            selecting = true;
            // Example: with Game.turbo false mode becomes 0, with it true mode becomes 1.
            mode = !Game.turbo ? 0 : 1;
        }
    }

    /**
     * Puts the cursor over the menu entry at the given index of MenuEntry.entries; nothing changes
     * while blocked or when the index is past the end.
     */
    public static void moveCursorTo(int code) {
        if (Game.session.blocked) {
            return;
        }
        // With 5 entries, index 4 passes (5 - 1 < 4 is false) and index 5 returns.
        if (MenuEntry.entries.size() - 1 < code) {
            return;
        }
        MenuEntry node = (MenuEntry) MenuEntry.entries.elementAt(code);
        // Aims at the horizontal middle of the entry and 30 below its extra value: code 100, width
        // 40 and extra 50 give cursorX 120 and cursorY 80.
        cursorX = node.code + node.width / 2;
        cursorY = node.extra + 30;
        // needsScroll becomes true only when flag is false and flag2 is true.
        if ((!node.flag) && (node.flag2)) {
            needsScroll = true;
        } else {
            needsScroll = false;
        }
        mode = 0;
        selecting = true;
        frame = 0;
        // Outside turbo mode the flag set above is always undone, so needsScroll can end true only
        // when Game.turbo is set.
        if (!Game.turbo) {
            needsScroll = false;
        }
    }

    /**
     * Each call either moves the cursor to the first selected sprite, or, when none is selected,
     * marks the first sprite of non-zero type so a later call moves to it. With sprites [type 0,
     * type 3] and none selected, call one marks index 1 without moving the cursor; call two finds
     * it selected and moves the cursor to it, and later calls keep it there.
     */
    public static void advanceSelection() {
        // Set before any early return, so every call leaves mode at 1.
        mode = 1;
        if (Game.session.blocked) {
            needsScroll = false;
        }
        // First pass only records whether any sprite is already selected; it decides which branch
        // the second pass uses.
        boolean slotReady = false;
        int i;
        for (i = 0; i < Camera.sprites.size(); i++) {
            if (((BaseSprite) Camera.sprites.elementAt(i)).selected) {
                slotReady = true;
                break;
            }
        }
        // Moves the cursor to the selected sprite, or selects the first sprite of a non-zero type
        for (i = 0; i < Camera.sprites.size(); i++) {
            BaseSprite node = (BaseSprite) Camera.sprites.elementAt(i);
            // The first selected sprite ends the loop either way, so any later selected sprites
            // are never visited.
            if (node.selected) {
                cursorX = node.x;
                cursorY = node.y + 5;
                selecting = true;
                // A non-zero type keeps its selection; a type 0 sprite receives the cursor but
                // loses its selection, so the next call starts the search afresh.
                if (node.type != 0) {
                    break;
                } else {
                    node.selected = false;
                    return;
                }
            } else {
                // When a selection existed at the start, unselected sprites before it are simply
                // skipped.
                if (!slotReady) {
                    if (node.type != 0) {
                        node.selected = true;
                        return;
                    }
                    node.selected = false;
                }
            }
        }
    }

    /**
     * Called from the static initializer; its body is empty, so it adds nothing to class loading.
     */
    public static void cinitclone() {
    }

    /**
     * Resets every static field to its default and leaves instance fields alone; after it viewMaps
     * and the id arrays are null, so initViewMaps must run again before any lookup.
     */
    public static void clears() {
        viewMaps = null;
        mainIds = null;
        secondIds = null;
        thirdIds = null;
        cityIds = null;
        castleIds = null;
        townIds = null;
        roadIds = null;
        allIds = null;
        cursorX = 0;
        cursorY = 0;
        mode = 0;
        index = 0;
        hidden = false;
        paused = false;
        locked = false;
        needsScroll = false;
        selecting = false;
        frame = 0;
        ready = false;
        loaded = false;
    }
}
