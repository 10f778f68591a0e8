/*
 * Builds and holds a static graph of page links: each PageLink is one edge to a target page id,
 * tagged with a group and a slot. buildPageMaps fills pageMaps, which maps each page id to a
 * MenuList of its outgoing links, and fills seven id arrays plus allPageIds. The same class also
 * holds static cursor and selection state. resetCursor, selectItem and advanceSelection move
 * cursorX and cursorY to the camera's focus, a menu entry or a sprite, and set drawHighlight,
 * needsRedraw, focusMode and hoverIndex. clears returns every static field to its Java default, so
 * buildPageMaps must run again before the maps or arrays are read.
 */
package unnamed;

/**
 * Each instance is one directed edge, from the page whose list holds it to targetId; the reverse
 * edge, where present, is a separate PageLink in the target's list.
 */
public class PageLink {
    /**
     * Page id the link leads to; buildPageMaps uses it as a pageMaps key, e.g. the link 1 -> 0 is
     * matched by vm0's entry for 1.
     */
    public int targetId;
    /**
     * Set to -1 on plain links; the shown data also uses 10, 11, 12, 38 and 60, and links in one
     * list can share a value, e.g. vm24's three links all carry 10.
     */
    public int group;
    /**
     * A small position index, 0 to 2 in the shown data; it is not unique within a list, since vm29
     * holds two links with slot 1, one to 30 and one to 102.
     */
    public int slot;

    /**
     * Stores the three values as given, with no range check.
     */
    public PageLink(int targetId, int group, int slot) {
        this.targetId = targetId;
        this.group   = group;
        this.slot   = slot;
    }

    /**
     * Null until buildPageMaps runs and again after clears; keys are Integer page ids and values
     * are MenuLists of PageLink.
     */
    public static MapTable pageMaps;

    /**
     * The seven id arrays below split the keyed pages into groups; none of them includes 21, 22 or
     * 23, which appear only through the home entry at the head of allPageIds.
     */
    public static int[] firstPageIds;

    /**
     * Holds the ids of the chain built around page 7, from 43 through 34.
     */
    public static int[] secondPageIds;

    /**
     * Holds the ids around page 14, including 84 and 104, whose lists depend on the planet field.
     */
    public static int[] thirdPageIds;

    /**
     * Holds the twenty pages of the two-way chain from 68 to 80.
     */
    public static int[] fourthPageIds;

    /**
     * Holds 131 to 133, reached from 80 through group 60.
     */
    public static int[] fifthPageIds;

    /**
     * Holds the chain from 102 to 103.
     */
    public static int[] sixthPageIds;

    /**
     * Holds the cluster of pages 105 to 110.
     */
    public static int[] seventhPageIds;

    /**
     * The home id followed by the seven arrays in order, 84 entries in all; it is written as its
     * own literal, so any change to one of the seven arrays must be repeated there.
     */
    public static int[] allPageIds;

    /**
     * Set together with cursorY by resetCursor, selectItem and advanceSelection; none of them
     * bounds-checks the value.
     */
    public static int cursorX;

    public static int cursorY;

    /**
     * advanceSelection sets 1 and selectItem sets 0; resetCursor sets 1 when
     * main.GameCanvas.cursorVisible is true and 0 otherwise.
     */
    public static int focusMode;

    /**
     * Within this class, clears is the only writer of lastIndex, loaded, visible, ready, paused
     * and locked.
     */
    public static int lastIndex;

    public static boolean loaded;

    public static boolean visible;

    public static boolean ready;

    /**
     * Cleared by resetCursor and advanceSelection in touch mode; selectItem sets it only for an
     * unlocked, enabled entry while the cursor is visible.
     */
    public static boolean drawHighlight;

    /**
     * Each method here that moves the cursor sets this true; only clears sets it back to false in
     * this class.
     */
    public static boolean needsRedraw;

    /**
     * Reset to 0 by resetCursor and selectItem whenever they move the cursor.
     */
    public static int hoverIndex;

    public static boolean paused;

    public static boolean locked;

    // Builds the link lists keyed by page id; the home page depends on the player's region.
    public static void buildPageMaps() {
        // GameSession.myChar().planet is read many times in this method, so the player must exist
        // first. The region is built into several lists and into allPageIds, so this method must
        // run again after the region changes.
        pageMaps = new MapTable("hashMap");

        // List order differs from slot order here: when planet is 0 the list is [1 at slot 0, 42
        // at slot 2, 21 at slot 1]; for any other planet it is [1 at slot 0, 42 at slot 1].
        MenuList vm0;
        vm0 = new MenuList("vMap0");
        vm0.addElement(new PageLink(1, -1, 0));
        vm0.addElement(new PageLink(42, -1, GameSession.myChar().planet == 0 ? 2 : 1));
        if (GameSession.myChar().planet == 0) {
            vm0.addElement(new PageLink(21, -1, 1));
        }
        pageMaps.put(new Integer(0), vm0);

        // Same pattern as page 0, applied to planet 1 and home page 22.
        MenuList vm7;
        vm7 = new MenuList("vMap7");
        vm7.addElement(new PageLink(8, -1, 0));
        vm7.addElement(new PageLink(43, -1, GameSession.myChar().planet == 1 ? 2 : 1));
        if (GameSession.myChar().planet == 1) {
            vm7.addElement(new PageLink(22, -1, 1));
        }
        pageMaps.put(new Integer(7), vm7);

        // Same pattern as page 0, applied to planet 2 and home page 23.
        MenuList vm14;
        vm14 = new MenuList("vMap14");
        vm14.addElement(new PageLink(15, -1, 0));
        vm14.addElement(new PageLink(44, -1, GameSession.myChar().planet == 2 ? 2 : 1));
        if (GameSession.myChar().planet == 2) {
            vm14.addElement(new PageLink(23, -1, 1));
        }
        pageMaps.put(new Integer(14), vm14);

        // Pages 42, 43 and 44 each link back to 0, 7 and 14, which link to them; 44 also links to
        // 52.
        MenuList vm42;
        vm42 = new MenuList("vMap42");
        vm42.addElement(new PageLink(0, -1, 0));
        pageMaps.put(new Integer(42), vm42);

        MenuList vm43;
        vm43 = new MenuList("vMap43");
        vm43.addElement(new PageLink(7, -1, 0));
        pageMaps.put(new Integer(43), vm43);

        MenuList vm44;
        vm44 = new MenuList("vMap44");
        vm44.addElement(new PageLink(14, -1, 0));
        vm44.addElement(new PageLink(52, -1, 1));
        pageMaps.put(new Integer(44), vm44);

        // The home list is keyed at planet + 21 and links to planet * 7, e.g. planet 1 gives key
        // 22 linking to page 7, which pairs with vm7's extra link to 22; planets 0 to 2 give keys
        // 21 to 23, which no other list uses.
        MenuList vmH;
        vmH = new MenuList("vMapHome");
        vmH.addElement(new PageLink(GameSession.myChar().planet * 7, -1, 0));
        pageMaps.put(new Integer(GameSession.myChar().planet + 21), vmH);

        // The lists that follow form three chains, 0-1-2-3-4-5-6, 7-8-9-11-12-13-10 and
        // 14-15-16-17-18-20-19, with a third link from many pages out to a side page such as 47 or
        // 24.
        MenuList vm1;
        vm1 = new MenuList("vMap1");
        vm1.addElement(new PageLink(0, -1, 0));
        vm1.addElement(new PageLink(2, -1, 1));
        vm1.addElement(new PageLink(47, -1, 2));
        pageMaps.put(new Integer(1), vm1);

        MenuList vm8;
        vm8 = new MenuList("vMap8");
        vm8.addElement(new PageLink(7, -1, 0));
        vm8.addElement(new PageLink(9, -1, 1));
        pageMaps.put(new Integer(8), vm8);

        MenuList vm15;
        vm15 = new MenuList("vMap15");
        vm15.addElement(new PageLink(14, -1, 0));
        vm15.addElement(new PageLink(16, -1, 1));
        pageMaps.put(new Integer(15), vm15);

        MenuList vm2;
        vm2 = new MenuList("vMap2");
        vm2.addElement(new PageLink(1, -1, 0));
        vm2.addElement(new PageLink(3, -1, 1));
        vm2.addElement(new PageLink(24, -1, 2));
        pageMaps.put(new Integer(2), vm2);

        MenuList vm9;
        vm9 = new MenuList("vMap9");
        vm9.addElement(new PageLink(8, -1, 0));
        vm9.addElement(new PageLink(11, -1, 1));
        vm9.addElement(new PageLink(25, -1, 2));
        pageMaps.put(new Integer(9), vm9);

        MenuList vm16;
        vm16 = new MenuList("vMap16");
        vm16.addElement(new PageLink(15, -1, 0));
        vm16.addElement(new PageLink(17, -1, 1));
        vm16.addElement(new PageLink(26, -1, 2));
        pageMaps.put(new Integer(16), vm16);

        MenuList vm3;
        vm3 = new MenuList("vMap3");
        vm3.addElement(new PageLink(2, -1, 0));
        vm3.addElement(new PageLink(4, -1, 1));
        vm3.addElement(new PageLink(27, -1, 2));
        pageMaps.put(new Integer(3), vm3);

        MenuList vm11;
        vm11 = new MenuList("vMap11");
        vm11.addElement(new PageLink(9, -1, 0));
        vm11.addElement(new PageLink(12, -1, 1));
        vm11.addElement(new PageLink(31, -1, 2));
        pageMaps.put(new Integer(11), vm11);

        MenuList vm17;
        vm17 = new MenuList("vMap17");
        vm17.addElement(new PageLink(16, -1, 0));
        vm17.addElement(new PageLink(18, -1, 1));
        vm17.addElement(new PageLink(35, -1, 2));
        pageMaps.put(new Integer(17), vm17);

        MenuList vm4;
        vm4 = new MenuList("vMap4");
        vm4.addElement(new PageLink(3, -1, 0));
        vm4.addElement(new PageLink(5, -1, 1));
        pageMaps.put(new Integer(4), vm4);

        MenuList vm12;
        vm12 = new MenuList("vMap12");
        vm12.addElement(new PageLink(11, -1, 0));
        vm12.addElement(new PageLink(13, -1, 1));
        pageMaps.put(new Integer(12), vm12);

        MenuList vm18;
        vm18 = new MenuList("vMap18");
        vm18.addElement(new PageLink(17, -1, 0));
        vm18.addElement(new PageLink(20, -1, 1));
        pageMaps.put(new Integer(18), vm18);

        MenuList vm5;
        vm5 = new MenuList("vMap5");
        vm5.addElement(new PageLink(4, -1, 0));
        vm5.addElement(new PageLink(6, -1, 1));
        vm5.addElement(new PageLink(29, -1, 2));
        pageMaps.put(new Integer(5), vm5);

        MenuList vm13;
        vm13 = new MenuList("vMap13");
        vm13.addElement(new PageLink(12, -1, 0));
        vm13.addElement(new PageLink(10, -1, 1));
        vm13.addElement(new PageLink(33, -1, 2));
        pageMaps.put(new Integer(13), vm13);

        MenuList vm20;
        vm20 = new MenuList("vMap20");
        vm20.addElement(new PageLink(18, -1, 0));
        vm20.addElement(new PageLink(19, -1, 1));
        vm20.addElement(new PageLink(37, -1, 2));
        pageMaps.put(new Integer(20), vm20);

        // vm29 holds two slot-1 links; the one to 102 carries group 38, as do those from 28 and
        // 27, while vm102 links to 24 with group 38.
        MenuList vm29;
        vm29 = new MenuList("vMap29");
        vm29.addElement(new PageLink(28, -1, 0));
        vm29.addElement(new PageLink(30, -1, 1));
        vm29.addElement(new PageLink(5, -1, 2));
        vm29.addElement(new PageLink(102, 38, 1));
        pageMaps.put(new Integer(29), vm29);

        MenuList vm33;
        vm33 = new MenuList("vMap33");
        vm33.addElement(new PageLink(32, -1, 0));
        vm33.addElement(new PageLink(13, -1, 1));
        vm33.addElement(new PageLink(34, -1, 2));
        pageMaps.put(new Integer(33), vm33);

        MenuList vm37;
        vm37 = new MenuList("vMap37");
        vm37.addElement(new PageLink(20, -1, 0));
        vm37.addElement(new PageLink(38, -1, 1));
        vm37.addElement(new PageLink(36, -1, 2));
        pageMaps.put(new Integer(37), vm37);

        MenuList vm30;
        vm30 = new MenuList("vMap30");
        vm30.addElement(new PageLink(29, -1, 0));
        pageMaps.put(new Integer(30), vm30);

        MenuList vm34;
        vm34 = new MenuList("vMap34");
        vm34.addElement(new PageLink(33, -1, 0));
        pageMaps.put(new Integer(34), vm34);

        MenuList vm38;
        vm38 = new MenuList("vMap38");
        vm38.addElement(new PageLink(37, -1, 0));
        pageMaps.put(new Integer(38), vm38);

        MenuList vm28;
        vm28 = new MenuList("vMap28");
        vm28.addElement(new PageLink(27, -1, 0));
        vm28.addElement(new PageLink(29, -1, 1));
        vm28.addElement(new PageLink(102, 38, 1));
        pageMaps.put(new Integer(28), vm28);

        MenuList vm32;
        vm32 = new MenuList("vMap32");
        vm32.addElement(new PageLink(31, -1, 0));
        vm32.addElement(new PageLink(33, -1, 1));
        pageMaps.put(new Integer(32), vm32);

        MenuList vm36;
        vm36 = new MenuList("vMap36");
        vm36.addElement(new PageLink(35, -1, 0));
        vm36.addElement(new PageLink(37, -1, 1));
        pageMaps.put(new Integer(36), vm36);

        MenuList vm27;
        vm27 = new MenuList("vMap27");
        vm27.addElement(new PageLink(3, -1, 0));
        vm27.addElement(new PageLink(28, -1, 1));
        vm27.addElement(new PageLink(102, 38, 1));
        pageMaps.put(new Integer(27), vm27);

        MenuList vm31;
        vm31 = new MenuList("vMap31");
        vm31.addElement(new PageLink(11, -1, 0));
        vm31.addElement(new PageLink(32, -1, 1));
        pageMaps.put(new Integer(31), vm31);

        MenuList vm35;
        vm35 = new MenuList("vMap35");
        vm35.addElement(new PageLink(17, -1, 0));
        vm35.addElement(new PageLink(36, -1, 1));
        pageMaps.put(new Integer(35), vm35);

        MenuList vm6;
        vm6 = new MenuList("vMap6");
        vm6.addElement(new PageLink(5, -1, 0));
        pageMaps.put(new Integer(6), vm6);

        MenuList vm10;
        vm10 = new MenuList("vMap10");
        vm10.addElement(new PageLink(13, -1, 0));
        pageMaps.put(new Integer(10), vm10);

        // The links to 109 and 68 carry group 12; vm68 links back to 19 with group 12, but vm109
        // has no link to 19.
        MenuList vm19;
        vm19 = new MenuList("vMap19");
        vm19.addElement(new PageLink(20, -1, 0));
        vm19.addElement(new PageLink(109, 12, 0));
        vm19.addElement(new PageLink(68, 12, 1));
        pageMaps.put(new Integer(19), vm19);

        // Pages 24, 25 and 26 each link to the other two and to 84, using groups 10, 11 and 12
        // respectively, with slots 0 to 2.
        MenuList vm24;
        vm24 = new MenuList("vMap24");
        vm24.addElement(new PageLink(2, -1, 0));
        vm24.addElement(new PageLink(25, 10, 0));
        vm24.addElement(new PageLink(26, 10, 1));
        vm24.addElement(new PageLink(84, 10, 2));
        pageMaps.put(new Integer(24), vm24);

        MenuList vm25;
        vm25 = new MenuList("vMap25");
        vm25.addElement(new PageLink(9, -1, 0));
        vm25.addElement(new PageLink(24, 11, 0));
        vm25.addElement(new PageLink(26, 11, 1));
        vm25.addElement(new PageLink(84, 11, 2));
        pageMaps.put(new Integer(25), vm25);

        MenuList vm26;
        vm26 = new MenuList("vMap26");
        vm26.addElement(new PageLink(16, -1, 0));
        vm26.addElement(new PageLink(24, 12, 0));
        vm26.addElement(new PageLink(25, 12, 1));
        vm26.addElement(new PageLink(84, 12, 2));
        pageMaps.put(new Integer(26), vm26);

        MenuList vm47;
        vm47 = new MenuList("vMap47");
        vm47.addElement(new PageLink(1, -1, 1));
        vm47.addElement(new PageLink(111, -1, 2));
        pageMaps.put(new Integer(47), vm47);

        MenuList vm111;
        vm111 = new MenuList("vMap111");
        vm111.addElement(new PageLink(47, -1, 0));
        pageMaps.put(new Integer(111), vm111);

        MenuList vm52;
        vm52 = new MenuList("vMap52");
        vm52.addElement(new PageLink(44, -1, 0));
        pageMaps.put(new Integer(52), vm52);

        // The second target depends on the planet field, e.g. planet 1 gives 25, but its group
        // stays 10 even though vm25's own links use 11.
        MenuList vm84;
        vm84 = new MenuList("vMap84");
        vm84.addElement(new PageLink(104, -1, 0));
        vm84.addElement(new PageLink(GameSession.myChar().planet + 24, 10, 0));
        pageMaps.put(new Integer(84), vm84);

        MenuList vm104;
        vm104 = new MenuList("vMap104");
        vm104.addElement(new PageLink(84, -1, 0));
        pageMaps.put(new Integer(104), vm104);

        // The group-60 link to 131 is matched by vm131's group-60 link back to 80.
        MenuList vm80;
        vm80 = new MenuList("vMap80");
        vm80.addElement(new PageLink(79, -1, 0));
        vm80.addElement(new PageLink(105, -1, 1));
        vm80.addElement(new PageLink(131, 60, 0));
        pageMaps.put(new Integer(80), vm80);

        // Pages 80, 79, 83, 82, 81, 77, 76, 75, 74, 73, 67, 66, 63, 65, 64, 72, 71, 70, 69 and 68
        // form a two-way chain, each list naming both neighbours; the ends leave it through 80's
        // links and 68's link to 19.
        MenuList vm79;
        vm79 = new MenuList("vMap79");
        vm79.addElement(new PageLink(83, -1, 0));
        vm79.addElement(new PageLink(80, -1, 1));
        pageMaps.put(new Integer(79), vm79);

        MenuList vm83;
        vm83 = new MenuList("vMap83");
        vm83.addElement(new PageLink(82, -1, 0));
        vm83.addElement(new PageLink(79, -1, 1));
        pageMaps.put(new Integer(83), vm83);

        MenuList vm82;
        vm82 = new MenuList("vMap82");
        vm82.addElement(new PageLink(81, -1, 0));
        vm82.addElement(new PageLink(83, -1, 1));
        pageMaps.put(new Integer(82), vm82);

        MenuList vm81;
        vm81 = new MenuList("vMap81");
        vm81.addElement(new PageLink(82, -1, 0));
        vm81.addElement(new PageLink(77, -1, 1));
        pageMaps.put(new Integer(81), vm81);

        MenuList vm77;
        vm77 = new MenuList("vMap77");
        vm77.addElement(new PageLink(76, -1, 0));
        vm77.addElement(new PageLink(81, -1, 1));
        pageMaps.put(new Integer(77), vm77);

        MenuList vm76;
        vm76 = new MenuList("vMap76");
        vm76.addElement(new PageLink(75, -1, 0));
        vm76.addElement(new PageLink(77, -1, 1));
        pageMaps.put(new Integer(76), vm76);

        MenuList vm75;
        vm75 = new MenuList("vMap75");
        vm75.addElement(new PageLink(74, -1, 0));
        vm75.addElement(new PageLink(76, -1, 1));
        pageMaps.put(new Integer(75), vm75);

        MenuList vm74;
        vm74 = new MenuList("vMap74");
        vm74.addElement(new PageLink(73, -1, 0));
        vm74.addElement(new PageLink(75, -1, 1));
        pageMaps.put(new Integer(74), vm74);

        MenuList vm73;
        vm73 = new MenuList("vMap73");
        vm73.addElement(new PageLink(74, -1, 0));
        vm73.addElement(new PageLink(67, -1, 1));
        pageMaps.put(new Integer(73), vm73);

        MenuList vm67;
        vm67 = new MenuList("vMap67");
        vm67.addElement(new PageLink(66, -1, 0));
        vm67.addElement(new PageLink(73, -1, 1));
        pageMaps.put(new Integer(67), vm67);

        MenuList vm66;
        vm66 = new MenuList("vMap66");
        vm66.addElement(new PageLink(63, -1, 0));
        vm66.addElement(new PageLink(67, -1, 1));
        pageMaps.put(new Integer(66), vm66);

        MenuList vm63;
        vm63 = new MenuList("vMap63");
        vm63.addElement(new PageLink(65, -1, 0));
        vm63.addElement(new PageLink(66, -1, 1));
        pageMaps.put(new Integer(63), vm63);

        MenuList vm65;
        vm65 = new MenuList("vMap65");
        vm65.addElement(new PageLink(64, -1, 0));
        vm65.addElement(new PageLink(63, -1, 1));
        pageMaps.put(new Integer(65), vm65);

        MenuList vm64;
        vm64 = new MenuList("vMap64");
        vm64.addElement(new PageLink(65, -1, 0));
        vm64.addElement(new PageLink(72, -1, 1));
        pageMaps.put(new Integer(64), vm64);

        MenuList vm72;
        vm72 = new MenuList("vMap72");
        vm72.addElement(new PageLink(71, -1, 0));
        vm72.addElement(new PageLink(64, -1, 1));
        pageMaps.put(new Integer(72), vm72);

        MenuList vm71;
        vm71 = new MenuList("vMap71");
        vm71.addElement(new PageLink(70, -1, 0));
        vm71.addElement(new PageLink(72, -1, 1));
        pageMaps.put(new Integer(71), vm71);

        MenuList vm70;
        vm70 = new MenuList("vMap70");
        vm70.addElement(new PageLink(69, -1, 0));
        vm70.addElement(new PageLink(71, -1, 1));
        pageMaps.put(new Integer(70), vm70);

        MenuList vm69;
        vm69 = new MenuList("vMap69");
        vm69.addElement(new PageLink(68, -1, 0));
        vm69.addElement(new PageLink(70, -1, 1));
        pageMaps.put(new Integer(69), vm69);

        MenuList vm68;
        vm68 = new MenuList("vMap68");
        vm68.addElement(new PageLink(69, -1, 0));
        vm68.addElement(new PageLink(19, 12, 0));
        pageMaps.put(new Integer(68), vm68);

        MenuList vm131;
        vm131 = new MenuList("vMap131");
        vm131.addElement(new PageLink(132, -1, 0));
        vm131.addElement(new PageLink(80, 60, 1));
        pageMaps.put(new Integer(131), vm131);

        MenuList vm132;
        vm132 = new MenuList("vMap132");
        vm132.addElement(new PageLink(131, -1, 0));
        vm132.addElement(new PageLink(133, -1, 1));
        pageMaps.put(new Integer(132), vm132);

        MenuList vm133;
        vm133 = new MenuList("vMap133");
        vm133.addElement(new PageLink(132, -1, 0));
        pageMaps.put(new Integer(133), vm133);

        // Pages 102, 92, 93, 94, 96, 97, 98, 99, 100 and 103 form a two-way chain; 102 also leaves
        // it through its group-38 link to 24.
        MenuList vm102;
        vm102 = new MenuList("vMap102");
        vm102.addElement(new PageLink(92, -1, 0));
        vm102.addElement(new PageLink(24, 38, 1));
        pageMaps.put(new Integer(102), vm102);

        MenuList vm92;
        vm92 = new MenuList("vMap92");
        vm92.addElement(new PageLink(93, -1, 0));
        vm92.addElement(new PageLink(102, -1, 1));
        pageMaps.put(new Integer(92), vm92);

        MenuList vm93;
        vm93 = new MenuList("vMap93");
        vm93.addElement(new PageLink(92, -1, 0));
        vm93.addElement(new PageLink(94, -1, 1));
        pageMaps.put(new Integer(93), vm93);

        MenuList vm94;
        vm94 = new MenuList("vMap94");
        vm94.addElement(new PageLink(93, -1, 0));
        vm94.addElement(new PageLink(96, -1, 1));
        pageMaps.put(new Integer(94), vm94);

        MenuList vm96;
        vm96 = new MenuList("vMap96");
        vm96.addElement(new PageLink(94, -1, 0));
        vm96.addElement(new PageLink(97, -1, 1));
        pageMaps.put(new Integer(96), vm96);

        MenuList vm97;
        vm97 = new MenuList("vMap97");
        vm97.addElement(new PageLink(98, -1, 0));
        vm97.addElement(new PageLink(96, -1, 1));
        pageMaps.put(new Integer(97), vm97);

        MenuList vm98;
        vm98 = new MenuList("vMap98");
        vm98.addElement(new PageLink(97, -1, 0));
        vm98.addElement(new PageLink(99, -1, 1));
        pageMaps.put(new Integer(98), vm98);

        MenuList vm99;
        vm99 = new MenuList("vMap99");
        vm99.addElement(new PageLink(98, -1, 0));
        vm99.addElement(new PageLink(100, -1, 1));
        pageMaps.put(new Integer(99), vm99);

        MenuList vm100;
        vm100 = new MenuList("vMap100");
        vm100.addElement(new PageLink(99, -1, 0));
        vm100.addElement(new PageLink(103, -1, 1));
        pageMaps.put(new Integer(100), vm100);

        MenuList vm103;
        vm103 = new MenuList("vMap103");
        vm103.addElement(new PageLink(100, -1, 0));
        pageMaps.put(new Integer(103), vm103);

        // Each link among pages 105 to 110 has a matching reverse link, e.g. 105 -> 108 and 108 ->
        // 105, and 105 also links to 80, which links back.
        MenuList vm105;
        vm105 = new MenuList("vMap105");
        vm105.addElement(new PageLink(108, -1, 0));
        vm105.addElement(new PageLink(109, -1, 1));
        vm105.addElement(new PageLink(80, -1, 2));
        pageMaps.put(new Integer(105), vm105);

        MenuList vm109;
        vm109 = new MenuList("vMap109");
        vm109.addElement(new PageLink(106, -1, 0));
        vm109.addElement(new PageLink(105, -1, 1));
        vm109.addElement(new PageLink(108, -1, 2));
        pageMaps.put(new Integer(109), vm109);

        MenuList vm106;
        vm106 = new MenuList("vMap106");
        vm106.addElement(new PageLink(109, -1, 0));
        vm106.addElement(new PageLink(107, -1, 1));
        vm106.addElement(new PageLink(110, -1, 2));
        pageMaps.put(new Integer(106), vm106);

        MenuList vm108;
        vm108 = new MenuList("vMap108");
        vm108.addElement(new PageLink(107, -1, 0));
        vm108.addElement(new PageLink(105, -1, 1));
        vm108.addElement(new PageLink(109, -1, 2));
        pageMaps.put(new Integer(108), vm108);

        MenuList vm107;
        vm107 = new MenuList("vMap107");
        vm107.addElement(new PageLink(106, -1, 0));
        vm107.addElement(new PageLink(110, -1, 1));
        vm107.addElement(new PageLink(108, -1, 2));
        pageMaps.put(new Integer(107), vm107);

        MenuList vm110;
        vm110 = new MenuList("vMap110");
        vm110.addElement(new PageLink(107, -1, 0));
        vm110.addElement(new PageLink(106, -1, 1));
        pageMaps.put(new Integer(110), vm110);

        firstPageIds = new int[] {
            42, 0, 1, 47, 111,
            2, 24,
            3, 4, 5, 6, 27, 28, 29, 30
        };

        secondPageIds = new int[] {
            43, 7, 8, 9, 25,
            11, 12, 13, 10, 31,
            32, 33, 34
        };

        thirdPageIds = new int[] {
            52, 44, 14, 15, 16, 26,
            17, 18, 20, 19,
            35, 36, 37, 38,
            84, 104
        };

        fourthPageIds = new int[] {
            68, 69, 70, 71, 72,
            64, 65, 63, 66, 67,
            73, 74, 75, 76, 77,
            81, 82, 83, 79, 80
        };

        fifthPageIds = new int[] { 131, 132, 133 };

        sixthPageIds = new int[] { 102, 92, 93, 94, 96, 97, 98, 99, 100, 103 };

        seventhPageIds = new int[] { 105, 109, 106, 108, 107, 110 };

        // The first entry follows the planet field, e.g. planet 2 puts 23 first; the rest repeats
        // the seven arrays above in the same order.
        allPageIds = new int[] {
            GameSession.myChar().planet + 21,
            42, 0, 1, 47, 111,
            2, 24,
            3, 4, 5, 6, 27, 28, 29, 30,
            43, 7, 8, 9, 25,
            11, 12, 13, 10, 31,
            32, 33, 34,
            52, 44, 14, 15, 16, 26,
            17, 18, 20, 19,
            35, 36, 37, 38,
            84, 104,
            68, 69, 70, 71, 72,
            64, 65, 63, 66, 67,
            73, 74, 75, 76, 77,
            81, 82, 83, 79, 80,
            131, 132, 133,
            102, 92, 93, 94, 96, 97, 98, 99, 100, 103,
            105, 109, 106, 108, 107, 110
        };
    }

    /**
     * In touch mode the highlight is turned off even when nothing is focused; the cursor fields
     * change only when Camera.getFocused() returns non-null.
     */
    public static void resetCursor() {
        if (main.GameCanvas.settings.touchMode) {
            drawHighlight = false;
        }
        if (Camera.getFocused() != null) {
            cursorX     = Camera.getFocused().x;
            cursorY     = Camera.getFocused().y;
            hoverIndex  = 0;
            needsRedraw = true;
            focusMode   = main.GameCanvas.cursorVisible ? 1 : 0;
        }
    }

    /**
     * Moves the cursor onto a menu entry chosen by index and decides whether to highlight it;
     * touch mode ignores the call entirely.
     */
    public static void selectItem(int index) {
        if (main.GameCanvas.settings.touchMode) {
            return;
        }
        // Rejects only indices past the end, e.g. with 3 entries index 3 returns while 2 passes; a
        // negative index is not caught here and goes on to elementAt.
        if (MenuEntry.entries.size() - 1 < index) {
            return;
        }
        MenuEntry entry = (MenuEntry) MenuEntry.entries.elementAt(index);
        // Aims at the entry's horizontal middle and 30 below its y, e.g. x 10, width 40, y 100
        // gives (30, 130); width / 2 is integer division.
        cursorX = entry.x + entry.width / 2;
        cursorY = entry.y + 30;
        // An entry is highlighted only when it is both unlocked and enabled.
        if (!entry.locked && entry.enabled) {
            drawHighlight = true;
        } else {
            drawHighlight = false;
        }
        focusMode   = 0;
        needsRedraw = true;
        hoverIndex  = 0;
        // Runs after the entry check, so a hidden cursor ends with drawHighlight false whatever
        // the entry's state; moving this above the branch would let the branch turn it back on.
        if (!main.GameCanvas.cursorVisible) {
            drawHighlight = false;
        }
    }

    // First pass checks whether any sprite is selected; second pass moves the cursor to it
    // or, if none is, selects the first sprite with a non-zero kind.
    public static void advanceSelection() {
        // Set before any sprite check, so focusMode becomes 1 even when Camera.sprites is empty.
        focusMode = 1;
        if (main.GameCanvas.settings.touchMode) {
            drawHighlight = false;
        }
        // The first pass only computes found; nothing is changed until the second loop.
        boolean found = false;
        int i = 0;
        while (i < Camera.sprites.size()) {
            if (((BaseSprite) Camera.sprites.elementAt(i)).selected) {
                found = true;
                break;
            }
            i++;
        }
        i = 0;
        while (i < Camera.sprites.size()) {
            BaseSprite s = (BaseSprite) Camera.sprites.elementAt(i);
            // A selected sprite with non-zero kind keeps its selection and gets the cursor; one
            // with kind 0 gets the cursor, is deselected, and the method returns. Example: sprites
            // [A kind 0, B kind 3], neither selected; the first call selects B without moving the
            // cursor, and the second call moves the cursor to (B.x, B.y + 5).
            if (s.selected) {
                cursorX     = s.x;
                cursorY     = s.y + 5;
                needsRedraw = true;
                if (s.kind != 0) break;
                s.selected = false;
                return;
            } else if (!found) {
                if (s.kind != 0) {
                    s.selected = true;
                    return;
                }
                s.selected = false;
            }
            i++;
        }
    }

    static {
        // Runs once, when the class is initialised: it calls Static.regClass with 44 and then
        // cinitclone.
        Static.regClass(44);
        cinitclone();
    }

    /**
     * The body is empty, so calling it changes no state.
     */
    public static void cinitclone() {
    }

    /**
     * Sets every static field back to its Java default; PageLink instances already handed out are
     * not touched.
     */
    public static void clears() {
        pageMaps = null;
        firstPageIds = null;
        secondPageIds = null;
        thirdPageIds = null;
        fourthPageIds = null;
        fifthPageIds = null;
        sixthPageIds = null;
        seventhPageIds = null;
        allPageIds = null;
        cursorX = 0;
        cursorY = 0;
        focusMode = 0;
        lastIndex = 0;
        loaded = false;
        visible = false;
        ready = false;
        drawHighlight = false;
        needsRedraw = false;
        hoverIndex = 0;
        paused = false;
        locked = false;
    }
}
