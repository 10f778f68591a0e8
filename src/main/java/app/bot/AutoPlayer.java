package app.bot;

import app.bot.main.Game;
import app.bot.main.GameMidlet;

public final class AutoPlayer implements BotListener {

    private static long petPowerLimit;
    public static String registerStatus;
    private static AutoPlayer instance;
    private static boolean recordingMobPos;
    private static int loginState;
    public static long gameDelay;
    private static boolean goingBack;
    private static String trainMobName;
    private static boolean hideSkillEffect;
    public static boolean isTraining;
    private static int trainDelay;
    private static int speed;
    private static boolean autoLogin;
    private static int[] savedPos;
    private static long lastMoveTime;
    private static long lastHealTime;
    private static boolean dropsFull;
    public static boolean teleportAttack;
    private static MenuList useSkillList;
    private static long nextActionTime;
    private static boolean autoAttack;
    private static boolean autoGoback;
    private static long lastReviveTime;
    public static boolean reconnectPending;
    public static long disconnectTime;
    private static boolean reconnectSent;
    private static MenuList trainTargets;
    public static int paintListMode;
    public static boolean showInfo;
    private static boolean homeDone;
    public static boolean hideGraphics;
    public static boolean hideEffects;
    public static boolean hideMap;
    private static long actionDelay;
    private static String tag;
    private static int buyItemId;
    private static int buyCount;
    private static Item buyItem;
    private static long lastBuyTime;
    private static long lastWalkTime;
    private static boolean autoSkillBuy;
    private static boolean autoReborn;
    private static boolean retaliate;
    private static long lastFollowTime;
    private static boolean serverChatFlag;
    private static int autoPickCount;
    private static MapItem[] dropCandidates;
    private static int[] dropAttempts;
    public static String authToken;
    private static Player lockedTarget;
    private static int buyStep;
    private static int hpBuffPercent;
    private static int kiBuffPercent;
    private static long maxHpMob;
    private static long minHpMob;
    private static int mobTypeFilter;
    private static String[] mobTypeNames;
    private static boolean autoSell;
    private static boolean autoAttackYardrat;
    private static boolean autoCatchMob;
    private static boolean autoUseSenzu;
    public static int menuMode;
    private static int yardratIndex;
    private static int catchMobType;
    private static int[] mobOrder;
    public static boolean flagH;
    public static boolean autoPet;
    private static boolean autoRevivePet;
    private static boolean autoKaioken;
    public static boolean lockPetPos;
    private static boolean lockPetMapUp;
    private static boolean lockPetMapKhu;
    private static int[] lockedPetPos;
    private static boolean autoPick;
    private static boolean followMob;
    private static int followMobType;
    private static boolean petRunMode;
    private static int petSkillOffset;
    private static BaseSprite followTarget;
    private static MenuList autoSkillList;
    private static long lastXindauTime;
    private static boolean isXindau;
    private static boolean isChodau;
    private static boolean isThudau;
    private static boolean autoUseItem;
    public static String[] sessionParts;
    private static boolean avoidPK;
    private static int hpPointsToAdd;
    private static int mpPointsToAdd;
    private static int damagePointsToAdd;
    private static int potaraMode;
    private static String[] potaraNames;
    private static int hpPotaraPercent;
    private static long lastPotaraTime;

    public static AutoPlayer getInstance() {
        if (instance == null) {
            instance = new AutoPlayer();
        }
        return instance;
    }

    public static boolean hasLockedTarget() {
        if (lockedTarget != null) {
            return true;
        }
        return false;
    }

    public static void update() {
        if (Game.currentScreen == Camera.getInstance() || Game.currentScreen == Profile.getInstance()) {
            if (loginState == -1 || loginState == 0) {
                loginState = 1;
                ResponseFetcher.walkTo(Player.getMyChar().x, Player.getMyChar().y - 50);
            }
            if (Player.getMyChar().speed != speed) {
                Player.getMyChar().speed = speed;
            }
            if (autoGoback && !autoReborn && Game.frameCount % 50 == 0) {
                if (ResponseFetcher.isDead()) {
                    if (!goingBack && !isTraining) {
                        savedPos[0] = TileMap.mapId;
                        savedPos[1] = TileMap.zoneId;
                        savedPos[2] = Player.getMyChar().x;
                        savedPos[3] = Player.getMyChar().y;
                    }
                    MapLayouts.initViewMaps();
                    boolean knownMap = false;
                    for (int index = 0; index < MapLayouts.allIds.length; index++) {
                        if (MapLayouts.allIds[index] == savedPos[0]) {
                            knownMap = true;
                            break;
                        }
                    }
                    if (knownMap) {
                        if (System.currentTimeMillis() - lastReviveTime > 5000L) {
                            lastReviveTime = System.currentTimeMillis();
                            CommandSender.getInstance().revive();
                        }
                        goingBack = true;
                        homeDone = false;
                    }
                } else if (!homeDone && goingBack && !Player.isChangingMap && !PathWalker.walking
                        && TileMap.mapId == Player.getMyChar().planet + 21 && TileMap.mapId != savedPos[0]) {
                    CommandSender.getInstance().pickItem(-1);
                    if (canHarvestBeans()) {
                        CommandSender.getInstance().openNpcMenu(4);
                        PacketSender.sendShortByte((short) 4, (byte) 0);
                    } else {
                        homeDone = true;
                    }
                } else if (homeDone && goingBack && !PathWalker.walking && TileMap.mapId != savedPos[0]) {
                    PathWalker.startWalk(savedPos[0]);
                } else if (goingBack && TileMap.zoneId != savedPos[1] && !PathWalker.walking) {
                    if (System.currentTimeMillis() - lastMoveTime > 1000L) {
                        lastMoveTime = System.currentTimeMillis();
                        CommandSender.getInstance().changeZone(savedPos[1]);
                    }
                } else if (!PathWalker.walking && goingBack) {
                    moveTo(savedPos[2], savedPos[3]);
                    goingBack = false;
                }
            }
            if (!ResponseFetcher.isDead() && (PathWalker.walking || isTraining || followMob) && Game.frameCount % 12 == 0) {
                try {
                    if (Player.getMyChar().state == 2 || Player.getMyChar().state == 4 || Player.getMyChar().state == 10) {
                        // Step onto the ledge in front when the way ahead is blocked
                        int frontX = Player.getMyChar().x + Player.getMyChar().dir * 24;
                        int currentX = Player.getMyChar().x;
                        int headY = Player.getMyChar().y - 24;
                        if (TileMap.tileTypeAt(currentX, headY) == 0
                                && TileMap.tileTypeAt(frontX, Player.getMyChar().y - 24) > 0
                                && TileMap.tileTypeAt(frontX, Player.getMyChar().y - 24) < 14) {
                            int groundRow = 0;
                            for (int row = 6; row < TileMap.rows; row++) {
                                if (TileMap.tileAt(frontX / 24, row) != 0) {
                                    groundRow = row;
                                    break;
                                }
                            }
                            moveTo(frontX, groundRow * 24);
                            lastWalkTime = System.currentTimeMillis();
                        }
                    }
                } catch (Exception e) {
                }
            }
            if ((isThudau || isChodau || isXindau) && Game.frameCount % 50 == 0) {
                if (isThudau && TileMap.mapId == Player.getMyChar().planet + 21 && canHarvestBeans()) {
                    CommandSender.getInstance().openNpcMenu(4);
                    PacketSender.sendShortByte((short) 4, (byte) 0);
                    if (Camera.beanCount > 0 && !goingBack) {
                        for (byte slot = (byte) (Player.getMyChar().bagItems.length - 1); slot > 0; --slot) {
                            Item item;
                            if ((item = Player.getMyChar().bagItems[slot]) != null && item.template.type == 6) {
                                PacketSender.sendPair((byte) 1, slot);
                            }
                        }
                    }
                }
                if (Player.getMyChar().clan != null) {
                    if (isChodau && countSenzu() > 0) {
                        for (int index = 0; index < Bullet.requests.size(); ++index) {
                            Bullet request;
                            if ((request = (Bullet) Bullet.requests.elementAt(index)) != null && request.type == 1
                                    && request.received < request.maxReceive
                                    && request.playerId != Player.getMyChar().charId) {
                                CommandSender.getInstance().giveBean(request.playerId);
                                break;
                            }
                        }
                    }
                    if (isXindau && System.currentTimeMillis() - lastXindauTime > 310000L) {
                        CommandSender.getInstance().requestBean(1, "", -1);
                        lastXindauTime = System.currentTimeMillis();
                    }
                }
            }
            if (!ResponseFetcher.isDead() && !goingBack && !PathWalker.walking && Player.getMyChar().speed != 1
                    && !AutoSellWorker.running) {
                trainStep:
                if (isTraining && (trainDelay == 0 || Game.frameCount % trainDelay == 0)) {
                    if (Camera.getInstance().attackCooldown > 0) {
                        --Camera.getInstance().attackCooldown;
                    }
                    if (autoSkillBuy && Player.getMyChar().getPowerLevel() >= 2 && !hasTrainingItem()) {
                        buyTrainingItem();
                    }
                    if (!autoSkillBuy || buyStep == -1) {
                        if (autoUseItem) {
                            // Store full stacks from the bag before going on training
                            boolean storing;
                            if (countEmptySlots() > 0) {
                                boolean found = false;
                                for (byte slot = 0; slot < Player.getMyChar().bagItems.length; ++slot) {
                                    Item item;
                                    if ((item = Player.getMyChar().bagItems[slot]) != null && item.template.type != 6
                                            && item.quantity > 98) {
                                        if (findBoxItem(item.template.id) != null
                                                && findBoxItem(item.template.id).quantity >= 99) {
                                            continue;
                                        }
                                        found = true;
                                        break;
                                    }
                                }
                                if (found && TileMap.mapId != Player.getMyChar().planet + 21) {
                                    PathWalker.startWalk(Player.getMyChar().planet + 21);
                                } else if (found) {
                                    for (byte slot = (byte) (Player.getMyChar().bagItems.length - 1); slot >= 0; --slot) {
                                        Item item;
                                        if ((item = Player.getMyChar().bagItems[slot]) != null && item.template.type != 6
                                                && item.quantity > 98) {
                                            PacketSender.sendPair((byte) 1, slot);
                                        }
                                    }
                                }
                                storing = found;
                            } else {
                                storing = false;
                            }
                            if (storing) {
                                break trainStep;
                            }
                        }
                        if (savedPos[0] != -1 && TileMap.mapId != savedPos[0]) {
                            PathWalker.startWalk(savedPos[0]);
                        } else if (savedPos[1] != -1 && savedPos[1] != TileMap.zoneId) {
                            if (System.currentTimeMillis() - lastMoveTime > 1000L) {
                                lastMoveTime = System.currentTimeMillis();
                                CommandSender.getInstance().changeZone(savedPos[1]);
                            }
                        } else {
                            if (autoPick) {
                                dropCandidatesScan();
                            }
                            if (System.currentTimeMillis() >= nextActionTime && !dropsFull && !Camera.isBlocked
                                    && !ResponseFetcher.isDead() && Player.getMyChar().state != 5
                                    && !Player.getMyChar().isFrozen && !Player.getMyChar().isBlocked
                                    && !Player.getMyChar().isCharging()) {
                                if (autoSell) {
                                    int emptySlots = 0;
                                    for (int index = 0; index < Player.getMyChar().bagItems.length; ++index) {
                                        if (Player.getMyChar().bagItems[index] == null) {
                                            ++emptySlots;
                                        }
                                    }
                                    if (emptySlots < 3) {
                                        AutoSellWorker.running = true;
                                        ResponseFetcher.showToast("Đi bán đồ nào");
                                        new Thread(new AutoSellWorker()).start();
                                        break trainStep;
                                    }
                                }
                                if (autoUseSenzu && !Camera.isTeleportMode && hasTrainingItem()) {
                                    PacketSender.useItem((short) 521);
                                    nextActionTime = System.currentTimeMillis() + 2000L;
                                } else {
                                    boolean hasBean = false;
                                    short staminaItemId = 0;
                                    for (int index = 0; index < Player.getMyChar().bagItems.length; ++index) {
                                        Item item;
                                        if ((item = Player.getMyChar().bagItems[index]) != null) {
                                            if (item.template.type == 6) {
                                                hasBean = true;
                                            }
                                            if ((item.template.id == 211 || item.template.id == 212)
                                                    && item.template.id > staminaItemId) {
                                                staminaItemId = item.template.id;
                                            }
                                        }
                                    }
                                    if (hasBean && (Player.getMyChar().hp <= Player.getMyChar().maxHp * hpBuffPercent / 100
                                            || Player.getMyChar().mp <= Player.getMyChar().maxMp * kiBuffPercent / 100)) {
                                        Camera.getInstance().useBean();
                                    }
                                    if (staminaItemId != 0
                                            && (short) Player.getMyChar().stamina < Player.getMyChar().maxStamina * 5 / 100
                                            && System.currentTimeMillis() - lastHealTime >= 10000L) {
                                        PacketSender.useItem(staminaItemId);
                                        lastHealTime = System.currentTimeMillis();
                                    }
                                    if (Player.getMyChar().mobFocus != null
                                            && (Player.getMyChar().mobFocus == null || isValidTarget(Player.getMyChar().mobFocus))
                                            && (trainMobName.length() <= 0 || trainMobName.equals("trainPos") || Player.getMyChar().mobFocus == null
                                            || Player.getMyChar().mobFocus.getTemplate().name.equals(trainMobName))
                                            && (!trainMobName.equals("trainPos")
                                            || trainTargets.contains("mod " + Player.getMyChar().mobFocus.mobId))
                                            && (Player.getMyChar().mobFocus == null || !Player.getMyChar().mobFocus.isHidden)) {
                                        if (Player.getMyChar().mobFocus.hp <= 0 || Player.getMyChar().mobFocus.status == 1
                                                || Player.getMyChar().mobFocus.status == 0) {
                                            Camera.getInstance().autoMode = 0;
                                            Player.getMyChar().mobFocus = null;
                                        }
                                    } else {
                                        BaseSprite nearest = null;
                                        int nearestDistance = 10000;
                                        for (int index = 0; index < Camera.mobs.size(); ++index) {
                                            BaseSprite mob;
                                            if ((mob = (BaseSprite) Camera.mobs.elementAt(index)) != null && isValidTarget(mob)
                                                    && mob.status != 0 && mob.status != 1 && mob.hp > 0 && !mob.isHidden) {
                                                if (trainMobName.length() > 0 && !mob.getTemplate().name.equals(trainMobName)) {
                                                    if (!trainMobName.equals("trainPos")) {
                                                        continue;
                                                    }
                                                    if (!trainTargets.contains("mod " + mob.mobId)) {
                                                        continue;
                                                    }
                                                }
                                                if (ResponseFetcher.distanceToMob(mob) < nearestDistance) {
                                                    nearest = mob;
                                                    nearestDistance = ResponseFetcher.distanceToMob(mob);
                                                }
                                            }
                                        }
                                        if (nearest == null && maxHpMob == 0L && minHpMob == 0L) {
                                            long earliestRespawn = Long.MAX_VALUE;
                                            for (int index = 0; index < Camera.mobs.size(); ++index) {
                                                BaseSprite mob;
                                                if ((mob = (BaseSprite) Camera.mobs.elementAt(index)) != null) {
                                                    if (!mob.isHidden && mob.respawnTime > 0L && mob.respawnTime < earliestRespawn
                                                            && isValidTarget(mob)) {
                                                        nearest = mob;
                                                        earliestRespawn = mob.respawnTime;
                                                    }
                                                }
                                            }
                                        }
                                        if (nearest != null) {
                                            ResponseFetcher.snapToPosition(nearest);
                                            if (ResponseFetcher.distanceToMob(nearest) > 48) {
                                                if (teleportAttack && System.currentTimeMillis() - lastWalkTime > 1000L
                                                        || Camera.isTeleportMode) {
                                                    lastWalkTime = System.currentTimeMillis();
                                                    moveTo(nearest.x, nearest.y);
                                                }
                                                if (!teleportAttack) {
                                                    ResponseFetcher.walkTo(nearest.x, nearest.y);
                                                }
                                            }
                                            if (nearest.hp > 0 && nearest.status != 0 && nearest.status != 1) {
                                                Player.getMyChar().focus(nearest);
                                            }
                                        }
                                    }
                                    if (Player.getMyChar().mobFocus != null
                                            && (Player.getMyChar().mobFocus == null || isValidTarget(Player.getMyChar().mobFocus))
                                            && Camera.getInstance().attackCooldown == 0
                                            && (Player.getMyChar().getSkillFrames() == null
                                            || Player.getMyChar().frameIndex >= Player.getMyChar().getSkillFrames().length
                                            || Player.getMyChar().skillEffect == null || Player.getMyChar().skillTarget == null)) {
                                        Skill[] skills = Game.isTouch ? Camera.touchSkills : Camera.keySkills;
                                        Skill chosen = null;
                                        for (int index = 0; index < skills.length; ++index) {
                                            if (useSkillList.contains(skills[index]) && skills[index] != null
                                                    && System.currentTimeMillis() - skills[index].lastTimeUse >= skills[index].coolDown
                                                    && Player.getMyChar().getSkillFrames() == null) {
                                                int manaCost = skills[index].template.manaUseType == 2 ? 1
                                                        : skills[index].template.manaUseType == 1
                                                        ? skills[index].manaUse * Player.getMyChar().maxMp / 100
                                                        : skills[index].manaUse;
                                                if (Player.getMyChar().mp >= manaCost) {
                                                    if (chosen != null && chosen.coolDown >= skills[index].coolDown) {
                                                        continue;
                                                    }
                                                    chosen = skills[index];
                                                }
                                            }
                                        }
                                        if (chosen == null) {
                                            chosen = Player.getMyChar().mySkill;
                                        }
                                        if (chosen != null) {
                                            if (teleportAttack || Camera.isTeleportMode) {
                                                int distance = ResponseFetcher.distanceToMob(Player.getMyChar().mobFocus);
                                                if (distance > chosen.range + 65) {
                                                    moveTo(Player.getMyChar().mobFocus.x, Player.getMyChar().mobFocus.y);
                                                    lastWalkTime = System.currentTimeMillis();
                                                }
                                            }
                                            if (chosen != Player.getMyChar().mySkill) {
                                                nextActionTime = System.currentTimeMillis() + 600L;
                                                Camera.getInstance().selectSkill(chosen);
                                            }
                                            long elapsed = System.currentTimeMillis() - chosen.lastTimeUse;
                                            if (elapsed >= chosen.coolDown) {
                                                if (chosen.template.id == 7) {
                                                    MenuList targets;
                                                    (targets = new MenuList("myChar")).addElement(Player.getMyChar());
                                                    PacketSender.sendRoute(new MenuList(null), targets, 2);
                                                    ResponseFetcher.markStart(chosen);
                                                    nextActionTime = System.currentTimeMillis() + 1500L;
                                                } else if (!hideSkillEffect && Player.getMyChar().mobFocus != null
                                                        && (chosen.template.type != 1
                                                        || ResponseFetcher.distanceToMob(Player.getMyChar().mobFocus) <= 65 + chosen.range)) {
                                                    BaseSprite focus;
                                                    if ((focus = Player.getMyChar().mobFocus) != null) {
                                                        Camera.getInstance().attackMob(focus);
                                                    }
                                                } else if (hideSkillEffect) {
                                                    if (chosen.template.type == 1) {
                                                        attackFocus(65);
                                                    } else if (chosen.template.type == 3) {
                                                        Camera.getInstance().castSelfSkill(chosen);
                                                        nextActionTime = System.currentTimeMillis() + 1500L;
                                                        ResponseFetcher.markStart(chosen);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        Camera.getInstance().autoMode = 0;
                                    }
                                }
                            }
                        }
                    }
                }
                if (autoPick && !isTraining && Game.frameCount % 20 == 0) {
                    dropCandidatesScan();
                }
                if (lockedTarget != null && Player.getMyChar().charFocus != lockedTarget && Game.frameCount % 15 == 0) {
                    Player.getMyChar().charFocus = lockedTarget;
                    if (findSamePlayer(lockedTarget) == null) {
                        ResponseFetcher.showToast(new StringBuffer().append("Đã huỷ giữ mục tiêu do không thấy ")
                                .append(lockedTarget.name).append(" trong map").toString());
                        lockedTarget = null;
                    }
                }
                if (potaraMode != -1 && System.currentTimeMillis() - lastPotaraTime > 1000L && Player.getMyChar().hasPet
                        && Game.frameCount % 20 == 0 && (findItemById(454) != null || findItemById(921) != null)) {
                    switch (potaraMode) {
                        case 0:
                            if (!Player.getMyChar().isFused
                                    && Player.getMyChar().hp < Player.getMyChar().maxHp * hpPotaraPercent / 100) {
                                if (findItemById(921) != null) {
                                    PacketSender.useItem((short) 921);
                                } else {
                                    PacketSender.useItem((short) 454);
                                }
                                lastPotaraTime = System.currentTimeMillis();
                                break;
                            }
                            if (Player.getMyChar().isFused) {
                                if (findItemById(921) != null) {
                                    PacketSender.useItem((short) 921);
                                } else {
                                    PacketSender.useItem((short) 454);
                                }
                                lastPotaraTime = System.currentTimeMillis();
                            }
                            break;
                        case 1:
                            if (!Player.getMyChar().isFused
                                    && Player.getMyChar().hp < Player.getMyChar().maxHp * hpPotaraPercent / 100) {
                                if (findItemById(921) != null) {
                                    PacketSender.useItem((short) 921);
                                } else {
                                    PacketSender.useItem((short) 454);
                                }
                                lastPotaraTime = System.currentTimeMillis();
                                break;
                            }
                            if (Player.getMyChar().isFused) {
                                if (findItemById(921) != null) {
                                    PacketSender.useItem((short) 921);
                                } else {
                                    PacketSender.useItem((short) 454);
                                }
                                lastPotaraTime = System.currentTimeMillis();
                            }
                            if (!Player.getMyChar().isFused && Player.getMyChar().petStatus != 3) {
                                CommandSender.getInstance().setPetStatus((byte) 3);
                                lastPotaraTime = System.currentTimeMillis();
                            }
                            break;
                        case 2:
                            if (Player.getMyChar().isFused
                                    && Player.getMyChar().hp < Player.getMyChar().maxHp * hpPotaraPercent / 100) {
                                if (findItemById(921) != null) {
                                    PacketSender.useItem((short) 921);
                                } else {
                                    PacketSender.useItem((short) 454);
                                }
                                lastPotaraTime = System.currentTimeMillis();
                                break;
                            }
                            if (!Player.getMyChar().isFused) {
                                if (findItemById(921) != null) {
                                    PacketSender.useItem((short) 921);
                                    lastPotaraTime = System.currentTimeMillis();
                                    break;
                                }
                                PacketSender.useItem((short) 454);
                                lastPotaraTime = System.currentTimeMillis();
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Spend potential points in the largest affordable step (100, 10 or 1 points)
                if ((hpPointsToAdd > 0 || mpPointsToAdd > 0 || damagePointsToAdd > 0) && Game.frameCount % 50 == 0) {
                    if (hpPointsToAdd >= 2000
                            && Player.getMyChar().potential >= 100 * (2 * (Player.getMyChar().baseHp + 1000) + 1980) / 2) {
                        PacketSender.sendUse(0, 100);
                        hpPointsToAdd -= 2000;
                    } else if (hpPointsToAdd >= 200
                            && Player.getMyChar().potential >= 10 * (2 * (Player.getMyChar().baseHp + 1000) + 180) / 2) {
                        PacketSender.sendUse(0, 10);
                        hpPointsToAdd -= 200;
                    } else if (hpPointsToAdd >= 20 && Player.getMyChar().potential >= Player.getMyChar().baseHp + 1000L) {
                        PacketSender.sendUse(0, 1);
                        hpPointsToAdd -= 20;
                    } else if (hpPointsToAdd > 0
                            && (hpPointsToAdd < 20 || Player.getMyChar().potential < Player.getMyChar().baseHp + 1000L)) {
                        hpPointsToAdd = 0;
                        ResponseFetcher.showToast("Not enough for HP");
                    } else if (mpPointsToAdd >= 2000
                            && Player.getMyChar().potential >= 100 * (2 * (Player.getMyChar().baseMp + 1000) + 1980) / 2) {
                        PacketSender.sendUse(1, 100);
                        mpPointsToAdd -= 2000;
                    } else if (mpPointsToAdd >= 200
                            && Player.getMyChar().potential >= 10 * (2 * (Player.getMyChar().baseMp + 1000) + 180) / 2) {
                        PacketSender.sendUse(1, 10);
                        mpPointsToAdd -= 200;
                    } else if (mpPointsToAdd >= 20 && Player.getMyChar().potential >= Player.getMyChar().baseMp + 1000L) {
                        PacketSender.sendUse(1, 1);
                        mpPointsToAdd -= 20;
                    } else if (mpPointsToAdd > 0
                            && (mpPointsToAdd < 20 || Player.getMyChar().potential < Player.getMyChar().baseMp + 1000L)) {
                        mpPointsToAdd = 0;
                        ResponseFetcher.showToast("Not enough for MP");
                    } else if (damagePointsToAdd >= 100
                            && Player.getMyChar().potential >= 100 * (2 * Player.getMyChar().baseDamage + 99) / 2 * 100) {
                        PacketSender.sendUse(2, 100);
                        damagePointsToAdd -= 100;
                    } else if (damagePointsToAdd >= 10
                            && Player.getMyChar().potential >= 10 * (2 * Player.getMyChar().baseDamage + 9) / 2 * 100) {
                        PacketSender.sendUse(2, 10);
                        damagePointsToAdd -= 10;
                    } else if (damagePointsToAdd > 0 && Player.getMyChar().potential >= Player.getMyChar().baseDamage * 100) {
                        PacketSender.sendUse(2, 1);
                        --damagePointsToAdd;
                    } else if (damagePointsToAdd > 0 && Player.getMyChar().potential < Player.getMyChar().baseDamage * 100) {
                        damagePointsToAdd = 0;
                        ResponseFetcher.showToast("Not enough for Dame");
                    }
                }
                if (autoAttack && !isTraining) {
                    attackFocus((int) actionDelay);
                }
                if (autoCatchMob && !isTraining && Player.getMyChar().planet == 2 && Game.frameCount % 10 == 0) {
                    tryCatchMob();
                }
                if (autoAttackYardrat && !isTraining && Game.frameCount % 20 == 0) {
                    if (Player.getMyChar().mySkill != null && Player.getMyChar().mySkill.template.type == 1) {
                        if (findCharByName(new StringBuffer().append("-").append(String.valueOf(yardratIndex)).toString()) == null) {
                            yardratIndex = 0;
                        }
                        Player target;
                        if ((target = findCharByName(new StringBuffer().append("-").append(String.valueOf(yardratIndex)).toString())) != null
                                && ResponseFetcher.distanceToChar(target) > Player.getMyChar().mySkill.range + 60) {
                            ++yardratIndex;
                        } else if (target != null && System.currentTimeMillis() - Player.getMyChar().mySkill.lastTimeUse
                                > Player.getMyChar().mySkill.coolDown + 100L) {
                            Player.getMyChar().focus(target);
                            attackFocus(0);
                            ++yardratIndex;
                        }
                    } else {
                        Skill skill;
                        if ((skill = findSoonestSkill(1, 1)) != null) {
                            Camera.getInstance().selectSkill(skill);
                        }
                    }
                }
                if (isTraining && autoSkillBuy && Game.frameCount % 100 == 0 && Player.getMyChar().getPowerLevel() >= 2
                        && !hasTrainingItem()) {
                    buyTrainingItem();
                }
                if (buyItem != null && buyItemId != -1 && buyCount > 0 && System.currentTimeMillis() - lastBuyTime > 750L) {
                    lastBuyTime = System.currentTimeMillis();
                    if (!Game.panel.isShowing) {
                        ResponseFetcher.showToast("Đã ngừng mua đồ do thoát shop");
                        buyCount = 0;
                    } else {
                        Game.panel.buyItem(buyItemId, buyItem);
                        --buyCount;
                    }
                }
                petStep:
                if (Game.frameCount % 50 == 0) {
                    Player pet;
                    if (Player.getMyChar().hasPet && Player.getMyPet().state != 14 && Player.getMyPet().hp > 0
                            && (pet = findPetById(-Player.getMyChar().charId)) != null) {
                        if (autoPet && Player.getMyPet().stamina < Player.getMyPet().maxStamina / 20 && Camera.beanCount > 0) {
                            Camera.getInstance().useBean();
                        }
                        if (autoPet && retaliate) {
                            BaseSprite mob;
                            Skill skill;
                            if ((mob = findFarthestMob()) != null && (skill = findSoonestSkill(1, 1)) != null
                                    && System.currentTimeMillis() - skill.lastTimeUse >= skill.coolDown) {
                                int manaCost = skill.template.manaUseType == 2 ? 1
                                        : skill.template.manaUseType == 1 ? skill.manaUse * Player.getMyChar().maxMp / 100
                                        : skill.manaUse;
                                if (Player.getMyChar().mp >= manaCost) {
                                    Camera.getInstance().selectSkill(skill);
                                    MenuList mobs;
                                    (mobs = new MenuList("vMob")).addElement(mob);
                                    PacketSender.sendRoute(mobs, new MenuList(null), 1);
                                    retaliate = false;
                                    break petStep;
                                }
                            }
                        }
                        if (autoKaioken && ResponseFetcher.distanceToChar(pet) > 125
                                && System.currentTimeMillis() - lastWalkTime > 2000L) {
                            int x = Player.getMyChar().x;
                            int y = Player.getMyChar().y;
                            Player.getMyChar().x = x;
                            Player.getMyChar().y = y - 1;
                            CommandSender.getInstance().sendPosition();
                            Player.getMyChar().x = x;
                            Player.getMyChar().y = y;
                            CommandSender.getInstance().sendPosition();
                        }
                    }
                    Player weakPet;
                    Skill revive;
                    if (autoRevivePet && Player.getMyChar().planet == 1 && Player.getMyChar().hasPet
                            && (weakPet = findPetById(-Player.getMyChar().charId)) != null && weakPet != null
                            && (weakPet.hp < weakPet.maxHp / 3 || weakPet.mp < weakPet.maxMp / 5)
                            && (revive = findSkillByType(7)) != null) {
                        if (System.currentTimeMillis() - revive.lastTimeUse >= revive.coolDown) {
                            int manaCost = revive.template.manaUseType == 2 ? 1
                                    : revive.template.manaUseType == 1 ? revive.manaUse * Player.getMyChar().maxMp / 100
                                    : revive.manaUse;
                            if (Player.getMyChar().mp >= manaCost) {
                                Camera.getInstance().selectSkill(revive);
                                MenuList pets;
                                (pets = new MenuList("myPet")).addElement(weakPet);
                                PacketSender.sendRoute(new MenuList(null), pets, 2);
                                ResponseFetcher.markStart(revive);
                            }
                        }
                    }
                    if (petPowerLimit > 0L && Player.getMyChar().hasPet && Player.getMyPet().power >= petPowerLimit * 0.99) {
                        if (Player.getMyPet().petStatus == 0) {
                            petPowerLimit = 0L;
                            LoginTask.cancel();
                            if (Mode.serverListMode) {
                                Game.loginScreen.show();
                                break petStep;
                            }
                            Game.loginScreen.showServerList();
                            break petStep;
                        }
                        CommandSender.getInstance().setPetStatus((byte) 0);
                    }
                    if (lockPetPos && (Player.getMyChar().x != lockedPetPos[0] || ResponseFetcher.getPlayerY() != lockedPetPos[1])
                            && ResponseFetcher.now() - lastWalkTime > 1000L) {
                        lastWalkTime = ResponseFetcher.now();
                        moveTo(lockedPetPos[0], lockedPetPos[1]);
                    } else if (!lockPetMapUp && !lockPetMapKhu || ResponseFetcher.getViewWidth() == lockedPetPos[2]) {
                        if (lockPetMapKhu && ResponseFetcher.getViewHeight() != lockedPetPos[3]
                                && ResponseFetcher.now() - lastMoveTime > 1000L) {
                            lastMoveTime = ResponseFetcher.now();
                            PacketSender.requestZone(lockedPetPos[3]);
                        }
                    } else {
                        PathWalker.startWalk(lockedPetPos[2]);
                    }
                }
                if (followMob && !isTraining && ResponseFetcher.getFrameCount() % 30 == 0
                        && ResponseFetcher.getCurrentScreen().size() != 0) {
                    if ((followTarget == null || ResponseFetcher.getCount(followTarget) <= 0 || ResponseFetcher.getHealth(followTarget) == 1
                            || ResponseFetcher.getHealth(followTarget) == 0)
                            && (followTarget = findNearestMob(followMobType)) != null) {
                        ResponseFetcher.snapToPosition(followTarget);
                    }
                    if (followTarget != null) {
                        if (petRunMode && ResponseFetcher.distanceToMob(followTarget) > 12 + petSkillOffset
                                && ResponseFetcher.now() - lastFollowTime > 1000L) {
                            moveTo(ResponseFetcher.getSnapX(followTarget), ResponseFetcher.getSnapY(followTarget) - petSkillOffset);
                            lastFollowTime = ResponseFetcher.now();
                        } else if (!petRunMode && ResponseFetcher.distanceToMob(followTarget) > petSkillOffset + 33) {
                            ResponseFetcher.walkTo(ResponseFetcher.getSnapX(followTarget), ResponseFetcher.getSnapY(followTarget));
                        } else if (!petRunMode && petSkillOffset > 0 && ResponseFetcher.now() - lastFollowTime > 1500L) {
                            Player.getMyChar().movePath = null;
                            moveTo(ResponseFetcher.getSnapX(followTarget), ResponseFetcher.getSnapY(followTarget) - petSkillOffset);
                            lastFollowTime = ResponseFetcher.now();
                        }
                    }
                }
                if (!isTraining && autoSkillList.size() > 0 && ResponseFetcher.getFrameCount() % 50 == 0) {
                    useAutoSkills();
                }
            }
        }
        if (ResponseFetcher.isSuspended()) {
            if (loginState != 0 && loginState != -1) {
                loginState = 0;
            }
            if (loginState != -1 && (autoLogin || isTraining) && !ResponseFetcher.isInMenuState()) {
                if (!reconnectPending) {
                    reconnectPending = true;
                    disconnectTime = ResponseFetcher.now();
                    return;
                }
                if (reconnectPending && !reconnectSent && ResponseFetcher.now() - disconnectTime >= 15000L) {
                    reconnectSent = true;
                    Mode.closeConnection();
                }
                if (reconnectPending && reconnectSent && ResponseFetcher.now() - disconnectTime >= 25000L) {
                    disconnectTime = ResponseFetcher.now();
                    reconnectSent = false;
                    if (ResponseFetcher.canShowDialog()) {
                        reconnectPending = false;
                        if (Game.relogin == null) {
                            Game.relogin = new LoginTask();
                        }
                        Game.relogin.reset();
                        Game.relogin.start();
                    }
                }
            }
        }
    }

    private static void buyTrainingItem() {
        if (buyStep == -1) {
            buyStep = 0;
        }
        if (TileMap.mapId != Player.getMyChar().planet * 7) {
            PathWalker.startWalk(Player.getMyChar().planet * 7);
            return;
        }
        if (!Game.menu.isShowing && !Game.panel.isShowing) {
            moveToNpc(Player.getMyChar().planet + 7);
            CommandSender.getInstance().openNpcMenu(Player.getMyChar().planet + 7);
            return;
        }
        if (!Game.panel.isShowing) {
            PacketSender.sendShortByte((short) (Player.getMyChar().planet + 7), (byte) 0);
            return;
        }
        CommandSender.getInstance().buyItem((byte) 1, 521);
        buyStep = -1;
    }

    public static void moveToNpc(int npcId) {
        for (int i = 0; i < Camera.npcs.size(); ++i) {
            Npc npc;
            if ((npc = (Npc) Camera.npcs.elementAt(i)) != null && npc.template.id == npcId) {
                moveTo(npc.x, npc.y - 3);
                return;
            }
        }
    }

    private static boolean hasTrainingItem() {
        if (Camera.isTeleportMode) {
            return true;
        }
        for (int i = 0; i < Player.getMyChar().bagItems.length; ++i) {
            Item item;
            if ((item = Player.getMyChar().bagItems[i]) != null && item.template.id == 521) {
                String substring = ResponseFetcher.getFirstLabel(item).substring(18, ResponseFetcher.getFirstLabel(item).length());
                try {
                    if (Integer.parseInt(substring.substring(0, substring.length() - 5)) > 0) {
                        return true;
                    }
                    return false;
                } catch (NumberFormatException ex) {
                    return false;
                }
            }
        }
        return false;
    }

    private static boolean canHarvestBeans() {
        try {
            if (Camera.getInstance().magicTree.isUpgrading || Camera.getInstance().magicTree.ripeBeans <= 0) {
                return false;
            }
            int limit = 10;
            if (Player.getMyChar().planet == 1) {
                limit = 20;
            }
            if (Camera.beanCount >= limit && countSenzu() >= 20) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    private static int countSenzu() {
        int total = 0;
        try {
            for (int i = 0; i < Player.getMyChar().boxItems.length; ++i) {
                Item item;
                if ((item = Player.getMyChar().boxItems[i]) != null && item.template.type == 6) {
                    total += item.quantity;
                }
            }
        } catch (Exception ex) {
        }
        return total;
    }

    private static boolean isValidTarget(BaseSprite m) {
        if (mobTypeFilter == 3 && !m.isSuperMob()) {
            return false;
        }
        if (mobTypeFilter != 3 && mobTypeFilter != 4 && m.isSuperMob()) {
            return false;
        }
        if (mobTypeFilter == 1 && m.getTemplate().type == 4) {
            return false;
        }
        if (mobTypeFilter == 2 && m.getTemplate().type != 4) {
            return false;
        }
        return !(m.hp > 0 && m.status != 0 && m.status != 1
                && ((maxHpMob > 0L && m.hp > maxHpMob) || (minHpMob > 0L && m.hp < minHpMob)));
    }

    public static int findWalkablePos(int x, int startY) {
        for (int i = startY; i < TileMap.pixelHeight - 24; ++i) {
            if (TileMap.hasTileType(x, i, 2)) {
                return i;
            }
        }
        for (int j = startY; j > 24; --j) {
            if (TileMap.hasTileType(x, j, 2)) {
                return j;
            }
        }
        return startY;
    }

    public static void moveTo(int x, int y) {
        if (Player.getMyChar().state == 16) {
            return;
        }
        if (x == Player.getMyChar().x && y == Player.getMyChar().y) {
            return;
        }
        Player.getMyChar().startMove(x, y);
        if (!Camera.isTeleportMode && (!PathWalker.walking || Math.abs(x - Player.getMyChar().x) > 236)) {
            PacketSender.beginMove();
            PacketSender.sendMove(x, y);
            PacketSender.beginMove();
            PacketSender.sendMove(x, findWalkablePos(x, y) + 12);
            PacketSender.beginMove();
            PacketSender.sendMove(x, y);
        } else {
            PacketSender.beginMove();
            PacketSender.sendMove(x, y);
        }
        Player.getMyChar().targetX = x;
        Player.getMyChar().x = Player.getMyChar().targetX;
        Player.getMyChar().targetY = y;
        Player.getMyChar().y = Player.getMyChar().targetY;
    }

    public static void resetState() {
        Config.setMode((byte) 0);
        CommandSender.getInstance().sendReady();
        Player.waitingResponse = false;
    }

    private static void attackFocus(int delay) {
        Skill skill;
        if (Player.getMyChar().mySkill != null && (skill = Player.getMyChar().mySkill).template.type == 1
                && System.currentTimeMillis() - Player.getMyChar().mySkill.lastTimeUse >= (long) Player.getMyChar().mySkill.coolDown + delay) {
            int manaCost = Player.getMyChar().mySkill.template.manaUseType == 2 ? 1
                    : Player.getMyChar().mySkill.template.manaUseType == 1
                    ? Player.getMyChar().mySkill.manaUse * Player.getMyChar().maxMp / 100
                    : Player.getMyChar().mySkill.manaUse;
            if (Player.getMyChar().mp >= manaCost && (Player.getMyChar().mobFocus != null || Player.getMyChar().charFocus != null)) {
                if (Player.getMyChar().mobFocus != null && Player.getMyChar().mobFocus.status != 0
                        && Player.getMyChar().mobFocus.status != 1 && !Player.getMyChar().mobFocus.isHidden
                        && ResponseFetcher.distanceToMob(Player.getMyChar().mobFocus) < 60 + Player.getMyChar().mySkill.range
                        && Player.getMyChar().mobFocus.hp > 0) {
                    MenuList mobs;
                    (mobs = new MenuList("vMob")).addElement(Player.getMyChar().mobFocus);
                    PacketSender.sendRoute(mobs, new MenuList(null), 1);
                    ResponseFetcher.markStart(Player.getMyChar().mySkill);
                    return;
                }
                if (Player.isAttackable(Player.getMyChar().charFocus)
                        && ResponseFetcher.distanceToChar(Player.getMyChar().charFocus) < 60 + Player.getMyChar().mySkill.range) {
                    MenuList chars;
                    (chars = new MenuList("vChar")).addElement(Player.getMyChar().charFocus);
                    PacketSender.sendRoute(new MenuList(null), chars, 2);
                    ResponseFetcher.markStart(Player.getMyChar().mySkill);
                }
            }
        }
    }

    public static boolean handleCommand(String message, String target) {
        try {
            if (message.length() == 0 || target.length() == 0) {
                return false;
            }
            if (!target.endsWith("@")) {
                return false;
            }
            String key = target.substring(0, target.length() - 1);
            if (key.equals("Độ trễ tự đánh")) {
                actionDelay = Integer.parseInt(message);
                ResponseFetcher.showToast("Lưu độ trễ tự động đánh là " + actionDelay + "ms sau khi hồi chiêu");
                ResponseFetcher.setLongValue("delayAtk", actionDelay);
                return true;
            }
            if (key.equals("Cài đặt HP sử dụng bông tai")) {
                hpPotaraPercent = Integer.parseInt(message);
                Settings.saveInt("HPPotara", hpPotaraPercent);
                ResponseFetcher.showToast(new StringBuffer().append("Đã cài đặt HP sử dụng bông tai là ").append(hpPotaraPercent).append("%").toString());
                return true;
            }
            if (key.equals("Giới hạn sức mạnh đệ")) {
                if ((petPowerLimit = Long.parseLong(message)) > 0L) {
                    Game.showMessage("Đã đặt giới hạn sức mạnh cho đệ tử là\n" + ResponseFetcher.formatTime(petPowerLimit) + "\nkhi gần đạt mốc sẽ cho đệ tử đi theo và thoát game");
                } else {
                    Game.showMessage("Đã huỷ giới hạn sức mạnh đệ tử");
                }
            }
        } catch (NumberFormatException e) {
            ResponseFetcher.showToast("Thông tin không hợp lệ");
            return true;
        }
        return false;
    }

    public final void buildFuncMenu() {
        menuMode = -1;
        MenuList menu;
        (menu = new MenuList("funcMenu")).addElement(new MenuItem("Bản thân", this, 10001, null));
        menu.addElement(new MenuItem("Di chuyển", this, 10002, null));
        menu.addElement(new MenuItem("Sát thú\nlệnh", this, 10003, null));
        menu.addElement(new MenuItem("Tuỳ chọn\ntự đánh", this, 10004, null));
        menu.addElement(new MenuItem("Chức năng\nđệ tử", this, 10007, null));
        menu.addElement(new MenuItem("Giao diện\ngame", this, 10006, null));
        menu.addElement(new MenuItem("Goback\n" + (autoGoback ? "Bật" : "Tắt"), this, 10005, null));
        menu.addElement(new MenuItem("Chức năng\nkhác", this, 10008, null));
        Game.menu.open(menu);
    }

    private void showTypeMenu() {
        MenuList menu = new MenuList("sTie");
        for (int i = 0; i < mobTypeNames.length; ++i) {
            menu.addElement(new MenuItem(mobTypeNames[i], this, 11005, String.valueOf(i)));
        }
        Game.menu.open(menu);
    }

    private void showMobMenu() {
        MenuList menu;
        (menu = new MenuList("vMob")).addElement(new MenuItem("Tất cả", this, 20005, ""));
        MenuList mobNames = new MenuList("vMobMap");
        for (int i = 0; i < Camera.mobs.size(); ++i) {
            BaseSprite mob;
            if ((mob = (BaseSprite) Camera.mobs.elementAt(i)) != null && !mob.isHidden
                    && !mobNames.contains(mob.getTemplate().name)) {
                mobNames.addElement(mob.getTemplate().name);
            }
        }
        for (int j = 0; j < mobNames.size(); ++j) {
            String s;
            menu.addElement(new MenuItem(s = (String) mobNames.elementAt(j), this, 20005, s));
        }
        Game.menu.open(menu);
    }

    private void showSkillMenu() {
        MenuList menu = new MenuList("vListSkill");
        Skill[] skills = Game.isTouch ? Camera.touchSkills : Camera.keySkills;
        for (int i = 0; i < skills.length; ++i) {
            if (skills[i] != null && skills[i].template.id != 10 && skills[i].template.id != 11 && skills[i].template.id != 14) {
                menu.addElement(new MenuItem(skills[i].template.name + "\n" + (useSkillList.contains(skills[i]) ? "Bật" : "Tắt"), this, 30000, skills[i]));
            }
        }
        Game.menu.open(menu);
    }

    @Override
    public final void onMenuAction(int action, Object data) {
        switch (action) {
            case 9888: {
                autoPick = !autoPick;
                ResponseFetcher.setFlag("autoPick", autoPick);
                break;
            }
            case 10001: {
                Game.panel.setTypeInventory();
                Game.panel.show();
                break;
            }
            case 10002: {
                MapLayouts.initViewMaps();
                menuMode = 0;
                ResponseFetcher.cachedValues = new String[8];
                ResponseFetcher.values = new String[8];
                ResponseFetcher.cachedValues[0] = "Về nhà";
                ResponseFetcher.values[0] = String.valueOf(Player.getMyChar().planet + 21);
                ResponseFetcher.cachedValues[1] = "Trái Đất";
                ResponseFetcher.values[1] = "Chọn địa điểm tới Trái Đất";
                ResponseFetcher.cachedValues[2] = "Namếc";
                ResponseFetcher.values[2] = "Chọn địa điểm tới Namếc";
                ResponseFetcher.cachedValues[3] = "Xayda";
                ResponseFetcher.values[3] = "Chọn địa điểm tới Xayda";
                ResponseFetcher.cachedValues[4] = "Fide";
                ResponseFetcher.values[4] = "Chọn địa điểm tới hành tinh Fide";
                ResponseFetcher.cachedValues[5] = "Yardrat";
                ResponseFetcher.values[5] = "Chọn địa điểm tới hành tinh Yardrat";
                ResponseFetcher.cachedValues[6] = "Tương lai";
                ResponseFetcher.values[6] = "Chọn địa điểm tới Tương lai";
                ResponseFetcher.cachedValues[7] = "Cold";
                ResponseFetcher.values[7] = "Chọn địa điểm tới hành tinh Cold";
                Game.panel.setTypeCustom();
                Game.panel.show();
                break;
            }
            case 10003: {
                MenuList menu = new MenuList("autoPlayMenu");
                if (!isTraining) {
                    menu.addElement(new MenuItem("Chọn quái", this, 20001, null));
                    menu.addElement(new MenuItem("Đánh theo\nvị trí", this, 20002, null));
                } else {
                    menu.addElement(new MenuItem("Dừng", this, 20003, null));
                }
                menu.addElement(new MenuItem("Dùng\nkĩ năng", this, 20004, null));
                menu.addElement(new MenuItem("Tuỳ chỉnh", this, 20006, null));
                Game.menu.open(menu);
                break;
            }
            case 10004: {
                MenuList menu;
                (menu = new MenuList("menuAtk")).addElement(new MenuItem("" + (!autoAttackYardrat ? "Bật" : "Tắt") + "\ntự đánh\nYardat", this, 11000, null));
                menu.addElement(new MenuItem("" + (!autoAttack ? "Bật" : " Tắt") + "\ntự đánh", this, 11001, null));
                menu.addElement(new MenuItem("Độ trễ\n" + actionDelay + "ms", this, 11002, null));
                if (Player.getMyChar().planet == 2) {
                    menu.addElement(new MenuItem("" + (!autoCatchMob ? "Bật" : "Tắt") + "\ntự động\ntrói quái", this, 11004, null));
                }
                Game.menu.open(menu);
                break;
            }
            case 10005: {
                autoGoback = !autoGoback;
                Settings.saveInt("autoGoback", autoGoback ? 1 : 0);
                ResponseFetcher.showToast(new StringBuffer().append(autoGoback ? "Đã bật" : "Đã tắt").append(" tự động goback").toString());
                break;
            }
            case 10006: {
                MenuList menu;
                (menu = new MenuList("vGraphicsMenu")).addElement(new MenuItem("Hiển thị", this, 50000, null));
                menu.addElement(new MenuItem("" + (hideMap ? "Hiện" : "Xoá") + "\nđịa hình", this, 50001, null));
                menu.addElement(new MenuItem("" + (hideEffects ? "Hiện" : "Xoá") + "\nhiệu ứng", this, 50002, null));
                menu.addElement(new MenuItem("" + (hideGraphics ? "Hiện" : "Xoá") + "\nđồ hoạ", this, 50003, null));
                menu.addElement(new MenuItem("" + (Camera.serverChatOff ? "Tắt" : "Bật") + "\nthông báo\nmáy chủ", this, 50006, null));
                Game.menu.open(menu);
                break;
            }
            case 10007: {
                buildPetMenu();
                break;
            }
            case 10008: {
                MenuList menu;
                (menu = new MenuList("other")).addElement(new MenuItem("Tự động\ndùng chiêu", this, 85000, null));
                if (lockedTarget == null) {
                    menu.addElement(new MenuItem("Khoá\nmục tiêu", this, 22002, null));
                } else {
                    menu.addElement(new MenuItem("Huỷ khoá\nmục tiêu", this, 22001, null));
                }
                menu.addElement(new MenuItem("Cài đặt\nđậu thần", this, 22003, null));
                menu.addElement(new MenuItem("Đổi cờ\ntránh PK\n" + (avoidPK ? "Bật" : "Tắt"), this, 20012, null));
                menu.addElement(new MenuItem("" + (PathWalker.capsuleEnabled ? "Bật" : "Tắt") + " capsule\nnextmap\n", this, 20010, null));
                menu.addElement(new MenuItem("Tự nhặt\n" + (autoPick ? "Bật" : "Tắt"), this, 9888, null));
                menu.addElement(new MenuItem("Sử dụng\nbông tai", this, 20022, null));
                menu.addElement(new MenuItem("Reconnect\n" + (autoLogin ? "Bật" : "Tắt"), this, 20011, null));
                Game.menu.open(menu);
                break;
            }
            case 11000: {
                autoAttackYardrat = !autoAttackYardrat;
                autoAttack = false;
                ResponseFetcher.showToast(new StringBuffer().append(autoAttackYardrat ? "Đã bật" : "Đã tắt").append(" tự động đánh Yardat ở gần").toString());
                break;
            }
            case 11001: {
                autoAttack = !autoAttack;
                autoAttackYardrat = false;
                AutoPlayer.autoCatchMob = false;
                ResponseFetcher.showToast(new StringBuffer().append(autoAttack ? "Đã bật" : "Đã tắt").append(" tự động tấn công").toString());
                break;
            }
            case 11002: {
                InputDialog.getInstance().show("Độ trễ tự đánh", "Nhập độ trễ (milis)", 9, 2);
                break;
            }
            case 11004: {
                if (AutoPlayer.autoCatchMob) {
                    AutoPlayer.autoCatchMob = false;
                    ResponseFetcher.showToast("Đã tắt tự động trói quái trong map");
                    break;
                }
                showTypeMenu();
                break;
            }
            case 11005: {
                catchMobType = Integer.parseInt((String) data);
                autoAttack = false;
                AutoPlayer.autoCatchMob = true;
                ResponseFetcher.showToast("Đã bật tự động trói quái trong map");
                break;
            }
            case 13000: {
                buyItem = (Item) data;
                ResponseFetcher.showDialog("Mua nhiều bằng vàng", "Nhập số lượng", 2, 1);
                break;
            }
            case 13001: {
                buyItem = (Item) data;
                ResponseFetcher.showDialog("Mua nhiều bằng ngọc", "Nhập số lượng", 2, 1);
                break;
            }
            case 17000: {
                String stat = (String) data;
                ResponseFetcher.showDialog(new StringBuffer().append("Cộng nhiều tiềm năng ").append(stat).toString(), new StringBuffer().append("Nhập số ").append(stat).append(" muốn cộng").toString(), 9, 1);
                break;
            }
            case 17001: {
                String s = ((String) data).substring(0, 2);
                int amount = Integer.parseInt(((String) data).substring(2));
                Game.showConfirm("Bạn có chắc muốn cộng " + amount + s, new MenuItem(Texts.yes, this, 17002, s + amount), new MenuItem(Texts.no, this, 17003, null));
                break;
            }
            case 17002: {
                String stat = ((String) data).substring(0, 2);
                int amount = Integer.parseInt(((String) data).substring(2));
                if (stat.equals("HP")) {
                    hpPointsToAdd = amount;
                } else if (stat.equals("MP")) {
                    mpPointsToAdd = amount;
                } else {
                    damagePointsToAdd = amount;
                }
                Game.closeDialog();
                break;
            }
            case 17003: {
                Game.closeDialog();
                break;
            }
            case 20001: {
                showMobMenu();
                break;
            }
            case 20002: {
                MenuList menu;
                (menu = new MenuList("selectMobPos")).addElement(new MenuItem("Tàn sát\nSL: " + trainTargets.size(), this, 20005, "trainPos"));
                if (!recordingMobPos) {
                    menu.addElement(new MenuItem("Thêm\nvị trí", this, 40001, null));
                }
                menu.addElement(new MenuItem("Xoá\ndanh sách", this, 40002, null));
                Game.menu.open(menu);
                break;
            }
            case 20003: {
                isTraining = false;
                ResponseFetcher.showToast("Sát thú lệnh đã tắt");
                break;
            }
            case 20004: {
                showSkillMenu();
                break;
            }
            case 20005: {
                autoAttack = false;
                autoAttackYardrat = false;
                savedPos[0] = TileMap.mapId;
                savedPos[1] = TileMap.zoneId;
                isTraining = true;
                trainMobName = (String) data;
                recordingMobPos = false;
                ResponseFetcher.showToast("Sát thú lệnh đã được kích hoạt");
                break;
            }
            case 20006: {
                menuMode = 1;
                Game.panel.setTypeCustom();
                Game.panel.show();
                break;
            }
            case 20010: {
                PathWalker.capsuleEnabled = !PathWalker.capsuleEnabled;
                ResponseFetcher.setFlag("useCapsule", PathWalker.capsuleEnabled);
                break;
            }
            case 20011: {
                autoLogin = !autoLogin;
                break;
            }
            case 20012: {
                avoidPK = !avoidPK;
                break;
            }
            case 20022: {
                MenuList menu = new MenuList("potara");
                if (potaraMode != -1) {
                    menu.addElement(new MenuItem("Tắt\ntự dùng\nbông tai", this, 45000, new Integer(-1)));
                }
                for (int i = 0; i < potaraNames.length; ++i) {
                    menu.addElement(new MenuItem(potaraNames[i], this, 45001, new Integer(i)));
                }
                menu.addElement(new MenuItem("Mức HP\n" + hpPotaraPercent + "%", this, 45002, null));
                Game.menu.open(menu);
                break;
            }
            case 22000: {
                lockedTarget = (Player) data;
                ResponseFetcher.showToast(new StringBuffer().append("Đã khoá mục tiêu ").append(lockedTarget.name).toString());
                break;
            }
            case 22001: {
                lockedTarget = null;
                ResponseFetcher.showToast("Đã huỷ khoá mục tiêu");
                break;
            }
            case 22002: {
                buildCharMenu();
                break;
            }
            case 22003: {
                buildBeanMenu();
                break;
            }
            case 30000: {
                Skill skill = (Skill) data;
                if (!useSkillList.contains(skill)) {
                    useSkillList.addElement(skill);
                } else {
                    useSkillList.removeElement(skill);
                }
                showSkillMenu();
                break;
            }
            case 33000: {
                autoPet = !autoPet;
                ResponseFetcher.setFlag("autoPet", autoPet);
                break;
            }
            case 33001: {
                autoRevivePet = !autoRevivePet;
                break;
            }
            case 33002: {
                autoKaioken = !autoKaioken;
                break;
            }
            case 33003: {
                lockPetPos = !lockPetPos;
                lockedPetPos[0] = Player.getMyChar().x;
                lockedPetPos[1] = Player.getMyChar().y;
                break;
            }
            case 33004: {
                lockPetMapUp = !lockPetMapUp;
                lockedPetPos[2] = TileMap.mapId;
                break;
            }
            case 33005: {
                lockPetMapKhu = !lockPetMapKhu;
                lockedPetPos[2] = TileMap.mapId;
                lockedPetPos[3] = TileMap.zoneId;
                break;
            }
            case 33006: {
                MenuList menu = new MenuList("menuPet2");
                if (followMob) {
                    menu.addElement(new MenuItem("Dừng", this, 33100, null));
                } else {
                    menu.addElement(new MenuItem("Đệ chiêu\n[1]", this, 33101, "skill1"));
                    menu.addElement(new MenuItem("Đệ chiêu\n[2]", this, 33101, "skill2"));
                }
                menu.addElement(new MenuItem("Chuyển sang\n" + (!petRunMode ? "dịch chuyển" : "chạy bộ"), this, 33103, null));
                Game.menu.open(menu);
                break;
            }
            case 33007: {
                InputDialog.getInstance().show("Giới hạn sức mạnh đệ", "Nhập SM giới hạn", 11, 0);
                break;
            }
            case 33100: {
                followMob = false;
                ResponseFetcher.showToast("Tắt tự di chuyển đến quái ");
                break;
            }
            case 33101: {
                if (((String) data).equals("skill1")) {
                    petSkillOffset = 0;
                } else {
                    petSkillOffset = 50;
                }
                showPetSkillMenu();
                break;
            }
            case 33103: {
                petRunMode = !petRunMode;
                break;
            }
            case 33200: {
                followMobType = Integer.parseInt((String) data);
                followMob = true;
                followTarget = null;
                ResponseFetcher.showToast("Bật tự di chuyển đến quái: " + mobTypeNames[followMobType]);
                break;
            }
            case 40001: {
                recordingMobPos = true;
                Game.showMessage("Bắt đầu ghi dánh sách quái, đánh quái để thêm vào danh sách");
                break;
            }
            case 40002: {
                trainTargets.removeAllElements();
                Game.showMessage("Đã xoá toàn bộ danh sách quái");
                break;
            }
            case 45000: {
                potaraMode = -1;
                break;
            }
            case 45001: {
                potaraMode = (Integer) data;
                break;
            }
            case 45002: {
                InputDialog.getInstance().show("Cài đặt HP sử dụng bông tai", "%HP sử dụng bông tai", 3, 2);
                break;
            }
            case 50000: {
                MenuList menu;
                (menu = new MenuList("paintListMenu")).addElement(new MenuItem("Thông tin", this, 60000, null));
                menu.addElement(new MenuItem("Trạng thái", this, 60001, null));
                if (paintListMode != 1) {
                    menu.addElement(new MenuItem("Người chơi\nkhác", this, 60002, "1"));
                }
                if (paintListMode != 0) {
                    menu.addElement(new MenuItem("Thông báo\nboss", this, 60002, "0"));
                }
                if (paintListMode != -1) {
                    menu.addElement(new MenuItem("Ẩn\ndanh sách", this, 60002, "-1"));
                }
                Game.menu.open(menu);
                break;
            }
            case 50001: {
                Game.showConfirm(Texts.confirmHideMap, new MenuItem(Texts.yes, this, 50005, null), new MenuItem(Texts.no, this, 50004, null));
                break;
            }
            case 50002: {
                hideEffects = !hideEffects;
                ResponseFetcher.setFlag("hideEff", hideEffects);
                break;
            }
            case 50003: {
                hideGraphics = !hideGraphics;
                ResponseFetcher.setFlag("hideGra", hideGraphics);
                break;
            }
            case 50004: {
                Game.closeDialog();
                break;
            }
            case 50005: {
                hideMap = !hideMap;
                ResponseFetcher.setFlag("hideMap", hideMap);
                GameMidlet.instance.refresh();
                break;
            }
            case 60002: {
                paintListMode = Integer.parseInt((String) data);
                Settings.saveInt("paintList", paintListMode);
                break;
            }
            case 50006: {
                Camera.serverChatOff = !Camera.serverChatOff;
                ResponseFetcher.setFlag("serverChat", !Camera.serverChatOff);
                ResponseFetcher.showToast(new StringBuffer().append(Camera.serverChatOff ? "Đã bật" : "Đã tắt").append(" thông báo máy chủ phía cuối màn hình").toString());
                break;
            }
            case 55000: {
                Skill skill = (Skill) data;
                if (!autoSkillList.contains(skill)) {
                    autoSkillList.addElement(skill);
                } else {
                    autoSkillList.removeElement(skill);
                }
                buildAutoSkillMenu();
                break;
            }
            case 55100: {
                autoSell = !autoSell;
                ResponseFetcher.setFlag("autoSell", autoSell);
                break;
            }
            case 55101: {
                AutoSellWorker.sellChestEnabled = !AutoSellWorker.sellChestEnabled;
                ResponseFetcher.setFlag("autoSellChest", AutoSellWorker.sellChestEnabled);
                break;
            }
            case 85000: {
                buildAutoSkillMenu();
                break;
            }
            case 88000: {
                isXindau = !isXindau;
                ResponseFetcher.setFlag("isXindau", isXindau);
                break;
            }
            case 88001: {
                isChodau = !isChodau;
                ResponseFetcher.setFlag("isChodau", isChodau);
                break;
            }
            case 88002: {
                isThudau = !isThudau;
                ResponseFetcher.setFlag("isThudau", isThudau);
                break;
            }
            case 150000: {
                mobTypeFilter = Integer.parseInt((String) data);
                Settings.saveInt("levelMobTrain", mobTypeFilter);
                break;
            }
            default: {
                ResponseFetcher.showToast(tag + "\nChức năng chưa mở\nID:" + String.valueOf(action));
                break;
            }
        }
        if (action >= 33000 && action <= 33005) {
            buildPetMenu();
            return;
        }
        if (action >= 88000 && action <= 88003) {
            buildBeanMenu();
        }
    }

    public static void addTrainTarget() {
        if (recordingMobPos && Player.getMyChar().mobFocus != null
                && !trainTargets.contains("mod " + Player.getMyChar().mobFocus.mobId)) {
            trainTargets.addElement("mod " + Player.getMyChar().mobFocus.mobId);
            ResponseFetcher.showToast(new StringBuffer().append("Đã thêm quái ở vị trí thứ ").append(String.valueOf(Player.getMyChar().mobFocus.mobId)).toString());
        }
    }

    public static Item findItemById(int id) {
        for (int i = 0; i < Player.getMyChar().bagItems.length; ++i) {
            Item item;
            if ((item = Player.getMyChar().bagItems[i]) != null && item.template.id == id) {
                return item;
            }
        }
        return null;
    }

    public static boolean isBusy() {
        if (autoAttack && !isTraining || isTraining && hideSkillEffect) {
            return true;
        }
        return false;
    }

    public static void drawPlayerList(GameGraphics g) {
        int row = 0;
        for (int i = 0; i < Camera.chars.size(); ++i) {
            Player player;
            if ((player = (Player) Camera.chars.elementAt(i)) != null && player.name.length() > 0
                    && player.name.indexOf("Đệ tử") == -1 && player.name.indexOf("Ma bư") == -1
                    && (player.name.charAt(0) <= 'Z' && player.name.charAt(0) >= 'A' || player.charId > 0)) {
                String displayName;
                if ((displayName = player.name).startsWith("$") || displayName.startsWith("#")) {
                    displayName = displayName.substring(1);
                }
                FontRenderer font = Colors.normal;
                if (displayName.charAt(0) <= 'Z' && displayName.charAt(0) >= 'A') {
                    font = Colors.highlight;
                } else if (Player.isAttackable(player)) {
                    font = Colors.enemy;
                }
                String arrow;
                if (Player.getMyChar().x < player.x) {
                    arrow = " >";
                } else {
                    arrow = " <";
                }
                String planetName = "";
                switch (player.planet) {
                    case 0: {
                        planetName = "TD";
                        break;
                    }
                    case 1: {
                        planetName = "NM";
                        break;
                    }
                    case 2: {
                        planetName = "XD";
                        break;
                    }
                    default:
                        break;
                }
                font.drawBorderedString(g, displayName + " - " + planetName + arrow, Game.screenWidth - 2, 55 + row * 10, 1, Colors.outline);
                ++row;
            }
        }
    }

    public static boolean isPaused() {
        return false;
    }

    public static void teleportWithCostume(int charId) {
        Item costume;
        if ((costume = Player.getMyChar().bodyItems[5]) != null) {
            if (costume.template.id == 591) {
                PacketSender.teleportTo(charId);
                return;
            }
            if (costume.template.id == 592 + Player.getMyChar().planet) {
                PacketSender.teleportTo(charId);
                return;
            }
        }
        int slot;
        if ((slot = findItemSlot(591)) == -1 && (slot = findItemSlot(Player.getMyChar().planet + 592)) == -1) {
            ResponseFetcher.showToast("Không tìm thấy cải trang có thể dịch chuyển");
            return;
        }
        PacketSender.sendPair((byte) 4, (byte) slot);
        PacketSender.teleportTo(charId);
        try {
            // Put the previous costume back on
            if (costume != null && findItemSlot(costume.template.id) != -1) {
                PacketSender.sendPair((byte) 4, (byte) findItemSlot(costume.template.id));
                return;
            }
            PacketSender.sendPair((byte) 4, (byte) slot);
        } catch (Exception e) {
        }
    }

    private static int findItemSlot(int id) {
        for (int i = 0; i < Player.getMyChar().bagItems.length; ++i) {
            Item item;
            if ((item = Player.getMyChar().bagItems[i]) != null && item.template.id == id) {
                return i;
            }
        }
        return -1;
    }

    public final void appendMenuItems(int action, MenuList menu, Object data) {
        if (action == 13000 || action == 13001) {
            menu.addElement(new MenuItem("Mua nhiều", this, action, data));
        }
        if (data != null && data instanceof String && action == 17000) {
            menu.addElement(new MenuItem("Cộng nhiều\ntiềm năng\n" + data, this, 17000, data));
        }
    }

    public static boolean handleInput(String value) {
        try {
            String title;
            if ((title = Game.panel.chatInput.title).startsWith("Cộng nhiều tiềm năng")) {
                getInstance().onMenuAction(17001, title.substring(title.length() - 2) + Integer.parseInt(value));
                return true;
            }
            if (title.equals("Dùng đậu thần khi HP còn")) {
                hpBuffPercent = Integer.parseInt(value);
                Settings.saveInt("hpBuff", hpBuffPercent);
                return true;
            }
            if (title.equals("Dùng đậu thần khi KI còn")) {
                kiBuffPercent = Integer.parseInt(value);
                Settings.saveInt("kiBuff", kiBuffPercent);
                return true;
            }
            if (title.equals("Đánh quái có HP trên")) {
                minHpMob = Long.parseLong(value);
                ResponseFetcher.setLongValue("minHpMob", minHpMob);
                return true;
            }
            if (title.equals("Đánh quái có HP dưới")) {
                maxHpMob = Long.parseLong(value);
                ResponseFetcher.setLongValue("maxHpMob", maxHpMob);
                return true;
            }
            if (title.equals("Mua nhiều bằng vàng")) {
                buyItemId = 3000;
                buyCount = Integer.parseInt(value);
                return true;
            }
            if (title.equals("Mua nhiều bằng ngọc")) {
                buyItemId = 3001;
                buyCount = Integer.parseInt(value);
                return true;
            }
            if (!title.equals("Độ trễ đánh quái")) {
                return false;
            }
            trainDelay = Integer.parseInt(value);
            Settings.saveInt("delayTrain", trainDelay);
            return true;
        } catch (NumberFormatException e) {
            ResponseFetcher.showToast("Thông tin không hợp lệ");
            return false;
        }
    }

    public static void drawSkillList(GameGraphics g) {
        g.setClip(Game.panel.xScroll, Game.panel.yScroll, Game.panel.wScroll, Game.panel.hScroll);
        g.translate(0, -Game.panel.scrollY);
        for (int i = 0; i < getMenuItems().length; ++i) {
            int left = Game.panel.xScroll;
            int top = Game.panel.yScroll + i * Game.panel.itemHeight;
            int width = Game.panel.wScroll - 1;
            int height = Game.panel.itemHeight - 1;
            if (top - Game.panel.scrollY <= Game.panel.yScroll + Game.panel.hScroll
                    && top - Game.panel.scrollY >= Game.panel.yScroll - Game.panel.itemHeight) {
                g.setColor((i == Game.panel.selected) ? 16383818 : 15196114);
                g.fillRect(left, top, width, height);
                if (menuMode == 0) {
                    FontRenderer.titleFont.drawString(g, ResponseFetcher.cachedValues[i], 5, top + 1, 0);
                    FontRenderer.smallFont.drawString(g, ResponseFetcher.values[i], 5, top + 11, 0);
                } else {
                    FontRenderer.menuFont.drawString(g, getMenuItems()[i], Game.panel.xScroll + Game.panel.wScroll / 2, top + 6, 2);
                }
            }
        }
        Game.panel.paintScrollBar(g);
    }

    public static void onSelectMenu(int index) {
        switch (menuMode) {
            case 0: {
                PathWalker.selectMenu(index);
                break;
            }
            case 1: {
                switch (index) {
                    case 0: {
                        ResponseFetcher.showDialog("Độ trễ đánh quái", "Nhập độ trễ ", 4, 1);
                        break;
                    }
                    case 1: {
                        ResponseFetcher.showDialog("Dùng đậu thần khi HP còn", "Nhập %HP dùng đậu", 3, 1);
                        break;
                    }
                    case 2: {
                        ResponseFetcher.showDialog("Dùng đậu thần khi KI còn", "Nhập %KI dùng đậu", 3, 1);
                        break;
                    }
                    case 3: {
                        hideSkillEffect = !hideSkillEffect;
                        ResponseFetcher.setFlag("hideEffSkill", hideSkillEffect);
                        break;
                    }
                    case 4: {
                        teleportAttack = !teleportAttack;
                        ResponseFetcher.setFlag("teleAtk", teleportAttack);
                        break;
                    }
                    case 5: {
                        AutoPlayer player = getInstance();
                        MenuList menu = new MenuList("sTypeMob");
                        for (int i = 0; i < mobTypeNames.length; ++i) {
                            menu.addElement(new MenuItem(mobTypeNames[i], player, 150000, String.valueOf(i)));
                        }
                        ResponseFetcher.showMenu(menu);
                        break;
                    }
                    case 6: {
                        ResponseFetcher.showDialog("Đánh quái có HP dưới", "Nhập HP tối đa", 9, 1);
                        break;
                    }
                    case 7: {
                        ResponseFetcher.showDialog("Đánh quái có HP trên", "Nhập HP tối thiểu", 9, 1);
                        break;
                    }
                    case 8: {
                        autoSkillBuy = !autoSkillBuy;
                        break;
                    }
                    case 9: {
                        autoUseSenzu = !autoUseSenzu;
                        break;
                    }
                    case 10: {
                        autoUseItem = !autoUseItem;
                        break;
                    }
                    case 11: {
                        AutoPlayer player = getInstance();
                        MenuList menu;
                        (menu = new MenuList("menuSell")).addElement(new MenuItem("Tự động\nbán đồ\n" + (autoSell ? "Bật" : "Tắt"), player, 55100, null));
                        menu.addElement(new MenuItem("Cất đồ\nvào rương\n" + (AutoSellWorker.sellChestEnabled ? "Bật" : "Tắt"), player, 55101, null));
                        ResponseFetcher.showMenu(menu);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    public static String[] getMenuItems() {
        switch (menuMode) {
            case 0: {
                return ResponseFetcher.cachedValues;
            }
            case 1: {
                return new String[]{new StringBuffer().append("Độ trễ đánh quái: ").append(trainDelay).toString(), new StringBuffer().append("Dùng đậu khi HP <= ").append(hpBuffPercent).append("%").toString(), new StringBuffer().append("Dùng đậu khi KI <= ").append(kiBuffPercent).append("%").toString(), new StringBuffer().append("" + (!hideSkillEffect ? "Ẩn" : "Hiện") + " hiệu ứng kĩ năng").toString(), new StringBuffer().append("Kiểu di chuyển: ").append(teleportAttack ? "Dịch chuyển" : "Chạy bộ").toString(), new StringBuffer().append("Kiểu quái: ").append(mobTypeNames[mobTypeFilter]).toString(), (maxHpMob > 0L) ? new StringBuffer().append("Đánh quái có HP <= ").append(maxHpMob).append("HP").toString() : "Chưa thiết lập HP tối đa", (minHpMob > 0L) ? new StringBuffer().append("Đánh quái có HP >= ").append(minHpMob).append("HP").toString() : "Chưa thiết lập HP tối thiểu", new StringBuffer().append("" + (!autoSkillBuy ? "Bật" : "Tắt") + " tự mua TĐLT khi hết").toString(), new StringBuffer().append("" + (!autoUseSenzu ? "Bật" : "Tắt") + " tự động dùng TĐLT").toString(), new StringBuffer().append("" + (!autoUseItem ? "Bật" : "Tắt") + " tự động cất item").toString(), "Tự động bán trang bị rác"};
            }
            default:
                return new String[]{"Code By SampleDev"};
        }
    }

    public static String getMenuTitle() {
        switch (menuMode) {
            case 0: {
                return "Chọn nơi muốn đến";
            }
            case 1: {
                return "Tuỳ chọn đánh quái";
            }
            default: {
                return "Menu";
            }
        }
    }

    private static Player findCharByName(String suffix) {
        for (int i = 0; i < Camera.chars.size(); ++i) {
            Player player;
            if ((player = (Player) Camera.chars.elementAt(i)) != null && player.name.endsWith(suffix)) {
                return player;
            }
        }
        return null;
    }

    private static Skill findSkillByType(int id) {
        Skill[] skills = Game.isTouch ? Camera.touchSkills : Camera.keySkills;
        for (int i = 0; i < skills.length; ++i) {
            Skill skill;
            if ((skill = skills[i]) != null && skill.template.id == id) {
                return skill;
            }
        }
        return null;
    }

    private static Skill findSoonestSkill(int n, int n2) {
        long shortestCoolDown = Long.MAX_VALUE;
        Skill[] skills = Game.isTouch ? Camera.touchSkills : Camera.keySkills;
        Skill found = null;
        for (int i = 0; i < skills.length; ++i) {
            if (skills[i] != null && skills[i].template.type == 1 && skills[i].coolDown < shortestCoolDown) {
                shortestCoolDown = skills[i].coolDown;
                found = skills[i];
            }
        }
        return found;
    }

    private static boolean matchesMobType(BaseSprite mob, int mobType) {
        if (mobType == 3 && !mob.isSuperMob()) {
            return false;
        }
        if (mobType != 3 && mobType != 4 && mob.isSuperMob()) {
            return false;
        }
        if (mobType == 1 && mob.getTemplate().type == 4) {
            return false;
        }
        if (mobType == 2 && mob.getTemplate().type != 4) {
            return false;
        }
        return true;
    }

    private static BaseSprite findNearestMob(int mobType) {
        int nearestDistance = Integer.MAX_VALUE;
        BaseSprite nearest = null;
        for (int i = 0; i < Camera.mobs.size(); ++i) {
            BaseSprite mob;
            if ((mob = (BaseSprite) Camera.mobs.elementAt(i)) != null && mob.hp > 0 && mob.status != 0 && mob.status != 1
                    && !mob.isHidden && (matchesMobType(mob, mobType) || mobType == -1) && ResponseFetcher.distanceToMob(mob) < nearestDistance) {
                nearest = mob;
                nearestDistance = ResponseFetcher.distanceToMob(mob);
            }
        }
        return nearest;
    }

    private static BaseSprite findFarthestMob() {
        int farthestDistance = Integer.MIN_VALUE;
        BaseSprite farthest = null;
        for (int i = 0; i < Camera.mobs.size(); ++i) {
            BaseSprite mob;
            if ((mob = (BaseSprite) Camera.mobs.elementAt(i)) != null && mob.hp > 0 && mob.status != 0 && mob.status != 1
                    && !mob.isHidden && ResponseFetcher.distanceToMob(mob) > farthestDistance) {
                farthest = mob;
                farthestDistance = ResponseFetcher.distanceToMob(mob);
            }
        }
        return farthest;
    }

    private static void tryCatchMob() {
        if (Player.getMyChar().mySkill != null && Player.getMyChar().mySkill.template.id == 23) {
            BaseSprite target = null;
            if (TileMap.mapId != 135) {
                target = findNearestMob(catchMobType);
            } else {
                for (int i = 0; i < mobOrder.length; ++i) {
                    BaseSprite mob;
                    if ((mob = (BaseSprite) Camera.mobs.elementAt(mobOrder[i])) != null && mob.hp > 0 && mob.status != 0
                            && mob.status != 1 && matchesMobType(mob, catchMobType)) {
                        target = mob;
                        break;
                    }
                }
            }
            if (target != null && target.bindState == 0 && Camera.isMobVisible(target) && !Player.getMyChar().mySkill.isLocked) {
                MenuList mobs;
                (mobs = new MenuList("vMob")).addElement(target);
                PacketSender.sendRoute(mobs, new MenuList(null), 1);
                ResponseFetcher.markStart(Player.getMyChar().mySkill);
            }
            return;
        }
        Skill catchSkill;
        if ((catchSkill = findSkillByType(23)) != null) {
            Camera.getInstance().selectSkill(catchSkill);
        }
    }

    private void buildPetMenu() {
        MenuList menu = new MenuList("menuPet");
        if (Player.getMyChar().hasPet) {
            menu.addElement(new MenuItem("Tự động\nbuff đệ\n" + (autoPet ? "Bật" : "Tắt"), this, 33000, null));
            if (Player.getMyChar().planet == 1) {
                menu.addElement(new MenuItem("Hồi sinh\ncho đệ\n" + (autoRevivePet ? "Bật" : "Tắt"), this, 33001, null));
            }
            menu.addElement(new MenuItem("" + (!autoKaioken ? "Bật" : "Tắt") + "\nup đệ\nkaioken", this, 33002, null));
            menu.addElement(new MenuItem("" + (!lockPetPos ? "Khoá" : "Huỷ khoá") + "\ntoạ độ", this, 33003, null));
            menu.addElement(new MenuItem("" + (!lockPetMapUp ? "Khoá" : "Huỷ khoá") + "\nmap up", this, 33004, null));
            menu.addElement(new MenuItem("" + (!lockPetMapKhu ? "Khoá" : "Huỷ khoá") + "\nmap khu", this, 33005, null));
            menu.addElement(new MenuItem("Di chuyển\nđến quái", this, 33006, null));
            menu.addElement(new MenuItem("Giới hạn\nSM đệ\n" + ((petPowerLimit > 0L) ? NumberText.format(petPowerLimit) : "Tắt"), this, 33007, null));
        }
        Game.menu.open(menu);
    }

    private void showPetSkillMenu() {
        MenuList menu = new MenuList("menuPet3");
        for (int i = 0; i < mobTypeNames.length; ++i) {
            menu.addElement(new MenuItem(mobTypeNames[i], this, 33200, String.valueOf(i)));
        }
        Game.menu.open(menu);
    }

    private static Player findPetById(int id) {
        for (int i = 0; i < Camera.chars.size(); ++i) {
            Player player;
            if ((player = (Player) Camera.chars.elementAt(i)) != null && player.charId == id) {
                return player;
            }
        }
        return null;
    }

    public static void onChatMessage(String message) {
        if (message.startsWith("Sao sư phụ không đánh đi") || message.startsWith("Why ") || message.startsWith("Kenapa")) {
            retaliate = true;
        }
    }

    private static void useAutoSkills() {
        Skill[] skills = Game.isTouch ? Camera.touchSkills : Camera.keySkills;
        for (int i = 0; i < skills.length; ++i) {
            Skill skill;
            if ((skill = skills[i]) != null && autoSkillList.contains(skill) && System.currentTimeMillis() - skill.lastTimeUse > skill.coolDown) {
                int manaCost = skill.template.manaUseType == 2 ? 1 : skill.template.manaUseType == 1 ? skill.manaUse * Player.getMyChar().maxMp / 100 : skill.manaUse;
                if (Player.getMyChar().mp >= manaCost) {
                    Camera.getInstance().selectSkill(skill);
                    if (skill.template.id == 7) {
                        MenuList targets;
                        (targets = new MenuList("myChar")).addElement(Player.getMyChar());
                        PacketSender.sendRoute(new MenuList(null), targets, 2);
                        ResponseFetcher.markStart(skill);
                    } else {
                        MenuList targets;
                        (targets = new MenuList("myChar")).addElement(Player.getMyChar());
                        PacketSender.sendRoute(new MenuList(null), targets, 2);
                        ResponseFetcher.markStart(skill);
                        Camera.getInstance().castSelfSkill(skill);
                    }
                    return;
                }
            }
        }
    }

    private void buildAutoSkillMenu() {
        Skill[] skills = Game.isTouch ? Camera.touchSkills : Camera.keySkills;
        MenuList menu = new MenuList("menuAutoSkill");
        for (int i = 0; i < skills.length; ++i) {
            Skill skill;
            if ((skill = skills[i]) != null && (skill.template.type == 3 || skill.template.id == 7)) {
                menu.addElement(new MenuItem(skill.template.name + "\n" + (autoSkillList.contains(skill) ? "Bật" : "Tắt"), this, 55000, skill));
            }
        }
        if (menu.size() == 0) {
            Game.showMessage("Không tìm thấy chiêu hợp lệ trên ô phím tắt");
            return;
        }
        Game.menu.open(menu);
    }

    private static Player findSamePlayer(Player target) {
        for (int i = 0; i < Camera.chars.size(); ++i) {
            Player player;
            if ((player = (Player) Camera.chars.elementAt(i)) != null && player.equals(target)) {
                return player;
            }
        }
        return null;
    }

    private void buildCharMenu() {
        MenuList menu = new MenuList("vListChar");
        for (int i = 0; i < Camera.chars.size(); ++i) {
            Player player;
            if ((player = (Player) Camera.chars.elementAt(i)) != null && player.name.length() != 0) {
                menu.addElement(new MenuItem(player.name, this, 22000, player));
            }
        }
        Game.menu.open(menu);
    }

    private void buildBeanMenu() {
        MenuList menu;
        (menu = new MenuList("pean")).addElement(new MenuItem("Xin đậu\n" + (isXindau ? "[Bật]" : "[Tắt]"), this, 88000, null));
        menu.addElement(new MenuItem("Cho đậu\n" + (isChodau ? "[Bật]" : "[Tắt]"), this, 88001, null));
        menu.addElement(new MenuItem("Thu đậu\n" + (isThudau ? "[Bật]" : "[Tắt]"), this, 88002, null));
        Game.menu.open(menu);
    }

    public static int countEmptySlots() {
        int empty = 0;
        for (int i = 0; i < Player.getMyChar().boxItems.length; ++i) {
            if (Player.getMyChar().boxItems[i] == null) {
                ++empty;
            }
        }
        return empty;
    }

    private static Item findBoxItem(int id) {
        for (int i = 0; i < Player.getMyChar().boxItems.length; ++i) {
            Item item;
            if ((item = Player.getMyChar().boxItems[i]) != null && item.template.id == id) {
                return item;
            }
        }
        return null;
    }

    private static void dropCandidatesScan() {
        if (Camera.isTeleportMode && Camera.skipPickup) {
            return;
        }
        for (int i = 0; !dropsFull && i < Camera.mapItems.size(); ++i) {
            MapItem item;
            if ((item = (MapItem) Camera.mapItems.elementAt(i)) != null
                    && (item.ownerId == -1 || item.ownerId == Player.getMyChar().charId)) {
                boolean skip;
                if (item.template.id == 225 || item.template.id == 76 || (item.template.id >= 353 && item.template.id <= 360)) {
                    skip = true;
                } else if (autoPet && item.template.type > 4) {
                    skip = item.template.id < 663 || item.template.id > 667;
                } else {
                    skip = false;
                }
                if (!skip) {
                    dropCandidates[autoPickCount] = item;
                    ++autoPickCount;
                }
            }
            if (i + 1 >= Camera.mapItems.size() && autoPickCount != 0 || autoPickCount == 10) {
                dropsFull = true;
            }
        }
        if (dropsFull && autoPickCount > 0) {
            if (!Camera.mapItems.contains(dropCandidates[autoPickCount - 1])) {
                dropAttempts[autoPickCount - 1] = 0;
                --autoPickCount;
            } else {
                if (dropAttempts[autoPickCount - 1] > 50) {
                    MapItem stale = dropCandidates[autoPickCount - 1];
                    Camera.mapItems.removeElement(stale);
                    return;
                }
                if (Player.getMyChar().state == 1) {
                    MapItem item = dropCandidates[autoPickCount - 1];
                    if ((int) Math.sqrt((Player.getMyChar().x - item.x) * (Player.getMyChar().x - item.x)
                            + (Player.getMyChar().y - item.y) * (Player.getMyChar().y - item.y)) > 48 && !autoAttackYardrat) {
                        Camera.getInstance().autoMode = 0;
                        moveTo(dropCandidates[autoPickCount - 1].x, dropCandidates[autoPickCount - 1].y);
                    }
                    CommandSender.getInstance().pickItem(dropCandidates[autoPickCount - 1].itemMapId);
                    dropAttempts[autoPickCount - 1] = dropAttempts[autoPickCount - 1] + 1;
                }
            }
        }
        if (dropsFull && autoPickCount == 0) {
            dropsFull = false;
        }
    }

    public static void loadSession() {
        authToken = (sessionParts = new ResponseFetcher(System.currentTimeMillis() / 1000L).fetchValues())[2];
    }

    public static void cinitclone() {
        registerStatus = "Chưa đăng kí";
        useSkillList = new MenuList("listSkillUse");
        autoReborn = ResponseFetcher.isFlagOn("autoReborn");
        serverChatFlag = ResponseFetcher.isFlagOn("serverChat");
        dropCandidates = new MapItem[10];
        dropAttempts = new int[10];
        Camera.serverChatOff = !serverChatFlag;
        loginState = -1;
        gameDelay = ResponseFetcher.getDelay("delayGame");
        ResponseFetcher.getIntValue("distanceFind");
        trainMobName = "";
        hideSkillEffect = ResponseFetcher.isFlagOn("hideEffSkill");
        trainDelay = ResponseFetcher.getIntValue("delayTrain");
        speed = ResponseFetcher.getIntValue("cSpeed");
        autoLogin = ResponseFetcher.isFlagOn("autoLogin");
        savedPos = new int[]{-1, -1, -1, -1};
        ResponseFetcher.isFlagOn("reZone");
        teleportAttack = ResponseFetcher.isFlagOn("teleAtk");
        autoGoback = ResponseFetcher.isFlagOn("autoGoback");
        trainTargets = new MenuList("vMobList");
        paintListMode = ResponseFetcher.getIntValue("paintList");
        showInfo = ResponseFetcher.isFlagOn("showInfo");
        ResponseFetcher.isFlagOn("showMe");
        hideGraphics = ResponseFetcher.isFlagOn("hideGra");
        hideEffects = ResponseFetcher.isFlagOn("hideEff");
        hideMap = ResponseFetcher.isFlagOn("hideMap");
        actionDelay = ResponseFetcher.getDelay("delayAtk");
        tag = "[SampleDev]";
        buyItemId = -1;
        buyCount = -1;
        buyStep = -1;
        hpBuffPercent = ResponseFetcher.getIntValue("hpBuff");
        kiBuffPercent = ResponseFetcher.getIntValue("kiBuff");
        maxHpMob = ResponseFetcher.getDelay("maxHpMob");
        minHpMob = ResponseFetcher.getDelay("minHpMob");
        mobTypeFilter = ResponseFetcher.getIntValue("levelMobTrain");
        mobTypeNames = new String[]{"Chỉ quái thường", "Chỉ quái bộ", "Chỉ quái bay", "Chỉ siêu quái", "Tất cả"};
        autoSell = ResponseFetcher.isFlagOn("autoSell");
        menuMode = -1;
        mobOrder = new int[]{0, 1, 2, 3, 7, 6, 5, 4, 8, 9, 12, 11};
        flagH = true;
        autoPet = ResponseFetcher.isFlagOn("autoPet");
        lockedPetPos = new int[4];
        autoPick = ResponseFetcher.isFlagOn("autoPick");
        autoSkillList = new MenuList("listSkillAuto");
        potaraMode = -1;
        potaraNames = new String[]{"Cho đệ\nbảo vệ", "Cho đệ\nvề nhà", "Hợp thể\ntrở lại"};
        hpPotaraPercent = ResponseFetcher.getIntValue("HPPotara");
    }

    public static void clears() {
        petPowerLimit = 0L;
        registerStatus = null;
        instance = null;
        recordingMobPos = false;
        loginState = 0;
        gameDelay = 0L;
        goingBack = false;
        trainMobName = null;
        hideSkillEffect = false;
        isTraining = false;
        trainDelay = 0;
        speed = 0;
        autoLogin = false;
        savedPos = null;
        lastMoveTime = 0L;
        lastHealTime = 0L;
        dropsFull = false;
        teleportAttack = false;
        useSkillList = null;
        nextActionTime = 0L;
        autoAttack = false;
        autoGoback = false;
        lastReviveTime = 0L;
        reconnectPending = false;
        disconnectTime = 0L;
        reconnectSent = false;
        trainTargets = null;
        paintListMode = 0;
        showInfo = false;
        homeDone = false;
        hideGraphics = false;
        hideEffects = false;
        hideMap = false;
        actionDelay = 0L;
        tag = null;
        buyItemId = 0;
        buyCount = 0;
        buyItem = null;
        lastBuyTime = 0L;
        lastWalkTime = 0L;
        autoSkillBuy = false;
        autoReborn = false;
        retaliate = false;
        lastFollowTime = 0L;
        serverChatFlag = false;
        autoPickCount = 0;
        dropCandidates = null;
        dropAttempts = null;
        authToken = null;
        lockedTarget = null;
        buyStep = 0;
        hpBuffPercent = 0;
        kiBuffPercent = 0;
        maxHpMob = 0L;
        minHpMob = 0L;
        mobTypeFilter = 0;
        mobTypeNames = null;
        autoSell = false;
        autoAttackYardrat = false;
        autoCatchMob = false;
        autoUseSenzu = false;
        menuMode = 0;
        yardratIndex = 0;
        catchMobType = 0;
        mobOrder = null;
        flagH = false;
        autoPet = false;
        autoRevivePet = false;
        autoKaioken = false;
        lockPetPos = false;
        lockPetMapUp = false;
        lockPetMapKhu = false;
        lockedPetPos = null;
        autoPick = false;
        followMob = false;
        followMobType = 0;
        petRunMode = false;
        petSkillOffset = 0;
        followTarget = null;
        autoSkillList = null;
        lastXindauTime = 0L;
        isXindau = false;
        isChodau = false;
        isThudau = false;
        autoUseItem = false;
        sessionParts = null;
        avoidPK = false;
        hpPointsToAdd = 0;
        mpPointsToAdd = 0;
        damagePointsToAdd = 0;
        potaraMode = 0;
        potaraNames = null;
        hpPotaraPercent = 0;
        lastPotaraTime = 0L;
    }

    static {
        Static.regClass(26);
        cinitclone();
    }
}
