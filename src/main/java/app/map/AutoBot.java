package app.map;

import b.main.GameConfig;
import b.main.GameMidlet;

public final class AutoBot implements CommandListener
{

    static
    {
        Static.regClass(26);
        cinitclone();
    }

    public static AutoBot getInstance()
    {
        if (instance == null)
        {
            instance = new AutoBot();
        }
        return instance;
    }

    public static boolean hasMarkedTarget()
    {
        return markedTarget != null;
    }

    public static void tick()
    {
        if (GameConfig.mode == World.getCurrent() || GameConfig.mode == GameMode.getMode())
        {
            if (autoPlayState == -1 || autoPlayState == 0)
            {
                autoPlayState = 1;
                RemoteFetcher.setTarget(Player.getLocalPlayer().posX, Player.getLocalPlayer().posY - 50);
            }

            if (Player.getLocalPlayer().speedLevel != clientSpeed)
            {
                Player.getLocalPlayer().speedLevel = clientSpeed;
            }

            /* Goback */
            if (autoGoback && !autoReborn)
            {
                if (GameConfig.frameCount % 50 == 0)
                {
                    if (RemoteFetcher.isFree())
                    {
                        if (!goingBack && !isTrainingMobs)
                        {
                            savedPosition[0] = MapData.currentMap;
                            savedPosition[1] = MapData.currentRoom;

                            savedPosition[2] = Player.getLocalPlayer().posX;
                            savedPosition[3] = Player.getLocalPlayer().posY;
                        }

                        MapCell.initMaps();

                        boolean mapListed = false;
                        for (int i = 0; i < MapCell.allIds.length; i++)
                        {
                            if (MapCell.allIds[i] == savedPosition[0])
                            {
                                mapListed = true;
                                break;
                            }
                        }

                        if (mapListed)
                        {
                            if (System.currentTimeMillis() - lastReviveTime > 5000)
                            {
                                lastReviveTime = System.currentTimeMillis();
                                ActionSender.getInstance().refreshInventory();
                            }

                            goingBack = true;
                            homeDone = false;
                        }
                    }
                    else
                    {
                        if (!homeDone && goingBack && !Player.isLoadingMap && !AutoTravel.traveling && MapData.currentMap == Player.getLocalPlayer().race + 21 && MapData.currentMap != savedPosition[0])
                        {
                            ActionSender.getInstance().selectTarget(-1);
                            if (canHarvestBeans())
                            {
                                ActionSender.getInstance().useSkill(4);
                                PacketSender.sendNpcTalk((short) 4, (byte) 0x00);
                            }
                            else
                            {
                                homeDone = true;
                            }
                        }
                        // Đi đến map vị trí cũ
                        else if (homeDone && goingBack && !AutoTravel.traveling && MapData.currentMap != savedPosition[0])
                        {
                            AutoTravel.startRoute(savedPosition[0]);
                        }
                        // Đi đến khu vị trí cũ
                        else if (goingBack && MapData.currentRoom != savedPosition[1] && !AutoTravel.traveling)
                        {
                            if (System.currentTimeMillis() - lastMoveTime > 1_000)
                            {
                                lastMoveTime = System.currentTimeMillis();
                                ActionSender.getInstance().changeRoom(savedPosition[1]);
                            }
                        }
                        else if (!AutoTravel.traveling && goingBack)
                        {
                            moveTo(savedPosition[2], savedPosition[3]);
                            goingBack = false;
                        }
                    }
                }
            }

            // Nhảy qua ô chặn phía trước khi đang chạy
            if (!RemoteFetcher.isFree() && (AutoTravel.traveling || isTrainingMobs || followMobMode) && GameConfig.frameCount % 12 == 0)
            {
                try
                {
                    if (Player.getLocalPlayer().state == 2 || Player.getLocalPlayer().state == 4 || Player.getLocalPlayer().state == 10)
                    {
                        int frontX = Player.getLocalPlayer().posX + Player.getLocalPlayer().stepSize * 24;
                        int x = Player.getLocalPlayer().posX;
                        if (MapData.getTile(x, Player.getLocalPlayer().posY - 24) == 0 && MapData.getTile(frontX, Player.getLocalPlayer().posY - 24) > 0 && MapData.getTile(frontX, Player.getLocalPlayer().posY - 24) < 14)
                        {
                            int row = 0;
                            for (int i = 6; i < MapData.rowCount; i++)
                            {
                                if (MapData.getCell(frontX / 24, i) != 0)
                                {
                                    row = i;
                                    break;
                                }
                            }

                            moveTo(frontX, row * 24);
                            lastSkillTime = System.currentTimeMillis();
                        }
                    }
                }
                catch (Exception e)
                {
                }
            }

            // Thu đậu, cho đậu, xin đậu
            if ((autoXindau || autoChodau || autoThudau) && GameConfig.frameCount % 50 == 0)
            {
                if (autoThudau && MapData.currentMap == Player.getLocalPlayer().race + 21 && canHarvestBeans())
                {
                    ActionSender.getInstance().useSkill(4);
                    PacketSender.sendNpcTalk((short) 4, (byte) 0x00);

                    if (World.potionCount > 0 && !goingBack)
                    {
                        Item it = null;
                        for (byte i = (byte) (Player.getLocalPlayer().inventory.length - 1); i > 0; i--)
                        {
                            if ((it = Player.getLocalPlayer().inventory[i]) != null && it.info.category == 6)
                            {
                                PacketSender.sendBytePair((byte) 1, i);
                            }
                        }
                    }
                }

                if (Player.getLocalPlayer().petSlots != null)
                {
                    if (autoChodau && countFoodItems() > 0)
                    {
                        for (int i = 0; i < Loot.lootList.size(); i++)
                        {
                            Loot lootInfo = null;
                            if ((lootInfo = (Loot) Loot.lootList.elementAt(i)) != null && lootInfo.type == 1 && lootInfo.hp < lootInfo.maxHp && lootInfo.ownerId != Player.getLocalPlayer().id)
                            {
                                ActionSender.getInstance().attackMob(lootInfo.ownerId);
                                break;
                            }
                        }
                    }

                    if (autoXindau)
                    {
                        if (System.currentTimeMillis() - lastXindauTime > 310000L)
                        {
                            ActionSender.getInstance().sendChat(1, "", -1);
                            lastXindauTime = System.currentTimeMillis();
                        }
                    }
                }
            }

            if (!RemoteFetcher.isFree() && !goingBack && !AutoTravel.traveling && Player.getLocalPlayer().speedLevel != 1 && !AutoSellThread.running)
            {
                train:
                {
                    if (isTrainingMobs && (delayTrain == 0 || GameConfig.frameCount % delayTrain == 0))
                    {
                        if (World.getCurrent().actionCooldown > 0)
                        {
                            World.getCurrent().actionCooldown--;
                        }

                        if (autoBuyAutoTrain && Player.getLocalPlayer().getLevelIndex() >= 2 && !hasTrainingItem())
                        {
                            buyTrainingItem();
                        }

                        if (!autoBuyAutoTrain || buyStep == -1)
                        {
                            // Cất vật phẩm đầy vào rương
                            if (autoStoreItems)
                            {
                                if (countEmptySlots() > 0)
                                {
                                    boolean isDiscarding = false;
                                    for (byte i = 0; i < Player.getLocalPlayer().inventory.length; i++)
                                    {
                                        Item it = null;
                                        if ((it = Player.getLocalPlayer().inventory[i]) != null && it.info.category != 6 && it.quantity > 98 && !(findInventoryItemById(it.info.id) != null && findInventoryItemById(it.info.id).quantity >= 99))
                                        {
                                            isDiscarding = true;
                                            break;
                                        }
                                    }

                                    if (isDiscarding && MapData.currentMap != Player.getLocalPlayer().race + 21)
                                    {
                                        // Về nhà
                                        AutoTravel.startRoute(Player.getLocalPlayer().race + 21);
                                    }
                                    else if (isDiscarding)
                                    {
                                        Item it = null;
                                        for (byte i = (byte) (Player.getLocalPlayer().inventory.length - 1); i >= 0; i--)
                                        {
                                            if ((it = Player.getLocalPlayer().inventory[i]) != null && it.info.category != 6 && it.quantity > 98)
                                            {
                                                PacketSender.sendBytePair((byte) 1, i);
                                            }
                                        }
                                    }

                                    if (isDiscarding)
                                    {
                                        break train;
                                    }
                                }
                            }

                            if (savedPosition[0] != -1 && MapData.currentMap != savedPosition[0])
                            {
                                AutoTravel.startRoute(savedPosition[0]);
                            }
                            else if (savedPosition[1] != -1 && savedPosition[1] != MapData.currentRoom)
                            {
                                if (System.currentTimeMillis() - lastMoveTime > 1_000)
                                {
                                    lastMoveTime = System.currentTimeMillis();
                                    ActionSender.getInstance().changeRoom(savedPosition[1]);
                                }
                            }
                            else
                            {
                                if (autoPickItem)
                                {
                                    pickupItems();
                                }

                                if (System.currentTimeMillis() >= nextActionTime && !isPickupPending && !World.isBlocked && !RemoteFetcher.isFree() && Player.getLocalPlayer().state != 5 && !Player.getLocalPlayer().isBusy && !Player.getLocalPlayer().isStunned && !Player.getLocalPlayer().isCasting())
                                {
                                    // Bán đồ
                                    if (autoSell)
                                    {
                                        int numEmpty = 0;
                                        for (int i = 0; i < Player.getLocalPlayer().inventory.length; i++)
                                        {
                                            if (Player.getLocalPlayer().inventory[i] == null)
                                            {
                                                numEmpty++;
                                            }
                                        }

                                        if (numEmpty < 3)
                                        {
                                            AutoSellThread.running = true;
                                            RemoteFetcher.showToast("Đi bán đồ nào");
                                            new Thread(new AutoSellThread()).start();
                                            break train;
                                        }
                                    }

                                    if (autoUseAutoTrain && !World.isFastMode && hasTrainingItem())
                                    {
                                        PacketSender.sendShort((short) 521);
                                        nextActionTime = System.currentTimeMillis() + 2_000;
                                    }
                                    else
                                    {
                                        boolean hasPotion = false;
                                        short goldBagIndex = 0;
                                        for (int i = 0; i < Player.getLocalPlayer().inventory.length; i++)
                                        {
                                            Item it = null;
                                            if ((it = Player.getLocalPlayer().inventory[i]) != null)
                                            {
                                                if (it.info.category == 6)
                                                {
                                                    hasPotion = true;
                                                }

                                                if (it.info.id == 211 || it.info.id == 212)
                                                {
                                                    if (it.info.id > goldBagIndex)
                                                    {
                                                        goldBagIndex = it.info.id;
                                                    }
                                                }
                                            }
                                        }

                                        if (hasPotion && (Player.getLocalPlayer().hp <= Player.getLocalPlayer().maxHp * hpPotionThreshold / 100 || Player.getLocalPlayer().ki <= Player.getLocalPlayer().maxKi * kiPotionThreshold / 100))
                                        {
                                            World.getCurrent().useHealItem();
                                        }

                                        // Thể lực
                                        if (goldBagIndex != 0 && (short) Player.getLocalPlayer().stamina < Player.getLocalPlayer().maxStamina * 5 / 100 && System.currentTimeMillis() - lastHealTime >= 10_000)
                                        {
                                            PacketSender.sendShort(goldBagIndex);
                                            lastHealTime = System.currentTimeMillis();
                                        }

                                        Mob focus = null;
                                        if (Player.getLocalPlayer().targetMob != null && (Player.getLocalPlayer().targetMob == null || isValidTarget(Player.getLocalPlayer().targetMob)) && (targetFilter.length() <= 0 || targetFilter.equals("trainPos") || Player.getLocalPlayer().targetMob == null || Player.getLocalPlayer().targetMob.getTemplate().name.equals(targetFilter)) && (!targetFilter.equals("trainPos") || trainMobList.contains("mod " + Player.getLocalPlayer().targetMob.index)) && (Player.getLocalPlayer().targetMob == null || !Player.getLocalPlayer().targetMob.ignored))
                                        {
                                            // Bỏ chọn mục tiêu đã chết
                                            if ((focus = Player.getLocalPlayer().targetMob).hp <= 0 || focus.state == 1 || focus.state == 0)
                                            {
                                                World.getCurrent().castDelayReset = 0;
                                                Player.getLocalPlayer().targetMob = null;
                                            }
                                        }
                                        else
                                        {
                                            Mob mobSelected = null;
                                            int distMin = 10000;
                                            for (int i = 0; i < World.mobs.size(); i++)
                                            {
                                                Mob mob = null;
                                                if ((mob = (Mob) World.mobs.elementAt(i)) != null && isValidTarget(mob) && mob.state != 0 && mob.state != 1 && mob.hp > 0 && !mob.ignored)
                                                {
                                                    if (AutoBot.targetFilter.length() > 0 && !mob.getTemplate().name.equals(AutoBot.targetFilter))
                                                    {
                                                        if (AutoBot.targetFilter.equals("trainPos"))
                                                        {
                                                            if (!AutoBot.trainMobList.contains("mod " + mob.index))
                                                            {
                                                                continue;
                                                            }
                                                        }
                                                        else
                                                        {
                                                            continue;
                                                        }
                                                    }

                                                    if (RemoteFetcher.distanceToPlayer(mob) < distMin)
                                                    {
                                                        mobSelected = mob;
                                                        distMin = RemoteFetcher.distanceToPlayer(mob);
                                                    }
                                                }
                                            }

                                            if (mobSelected == null && maxMobHp == 0 && minMobHp == 0)
                                            {
                                                long minSpawn = Long.MAX_VALUE;
                                                for (int i = 0; i < World.mobs.size(); i++)
                                                {
                                                    Mob mob = null;
                                                    if ((mob = (Mob) World.mobs.elementAt(i)) != null && !mob.ignored && mob.spawnTime > 0 && mob.spawnTime < minSpawn && isValidTarget(mob))
                                                    {
                                                        mobSelected = mob;
                                                        minSpawn = mob.spawnTime;
                                                    }
                                                }
                                            }

                                            if (mobSelected != null)
                                            {
                                                RemoteFetcher.savePosition(mobSelected);
                                                if (RemoteFetcher.distanceToPlayer(mobSelected) > 48)
                                                {
                                                    if (teleportAttack && System.currentTimeMillis() - lastSkillTime > 1000 || World.isFastMode)
                                                    {
                                                        lastSkillTime = System.currentTimeMillis();
                                                        moveTo(mobSelected.x, mobSelected.y);
                                                    }

                                                    if (!teleportAttack)
                                                    {
                                                        RemoteFetcher.setTarget(mobSelected.x, mobSelected.y);
                                                    }
                                                }

                                                if (mobSelected.hp > 0 && mobSelected.state != 0 && mobSelected.state != 1)
                                                {
                                                    Player.getLocalPlayer().setTarget(mobSelected);
                                                }
                                            }
                                        }

                                        // Sử dụng đòn đánh
                                        if (Player.getLocalPlayer().targetMob != null && (Player.getLocalPlayer().targetMob == null || isValidTarget(Player.getLocalPlayer().targetMob)) && World.getCurrent().actionCooldown == 0 && (Player.getLocalPlayer().getSkills() == null || Player.getLocalPlayer().skillIndex >= Player.getLocalPlayer().getSkills().length || Player.getLocalPlayer().castTarget == null || Player.getLocalPlayer().castArea == null))
                                        {
                                            Skill[] lst = GameConfig.altSkills ? World.skillsAlt : World.skills;
                                            Skill skillToUse = null;
                                            for (int i = 0; i < lst.length; i++)
                                            {
                                                if (skillUseList.contains(lst[i]) && lst[i] != null && System.currentTimeMillis() - lst[i].lastUseTime >= lst[i].cooldown && Player.getLocalPlayer().getSkills() == null)
                                                {
                                                    int needKi = lst[i].info.costType == 2 ? 1 : lst[i].info.costType == 1 ? lst[i].cost * Player.getLocalPlayer().maxKi / 100 : lst[i].cost;
                                                    if (Player.getLocalPlayer().ki >= needKi && (skillToUse == null || skillToUse.cooldown < lst[i].cooldown))
                                                    {
                                                        skillToUse = lst[i];
                                                    }
                                                }
                                            }

                                            if (skillToUse == null)
                                            {
                                                skillToUse = Player.getLocalPlayer().selectedSkill;
                                            }

                                            if (skillToUse != null)
                                            {
                                                if (teleportAttack || World.isFastMode)
                                                {
                                                    if (RemoteFetcher.distanceToPlayer(Player.getLocalPlayer().targetMob) > skillToUse.range + 65)
                                                    {
                                                        moveTo(Player.getLocalPlayer().targetMob.x, Player.getLocalPlayer().targetMob.y);
                                                        lastSkillTime = System.currentTimeMillis();
                                                    }
                                                }

                                                if (skillToUse != Player.getLocalPlayer().selectedSkill)
                                                {
                                                    nextActionTime = System.currentTimeMillis() + 600;
                                                    World.getCurrent().selectSkill(skillToUse);
                                                }

                                                // Sử dụng đòn đánh khi đã sẵn sàng
                                                if (System.currentTimeMillis() - skillToUse.lastUseTime >= skillToUse.cooldown)
                                                {
                                                    if (skillToUse.info.id == 7)
                                                    {
                                                        NamedList lst2 = new NamedList("myChar");
                                                        lst2.addElement(Player.getLocalPlayer());
                                                        PacketSender.sendPath(new NamedList(null), lst2, 2);

                                                        RemoteFetcher.markUpdated(skillToUse);
                                                        nextActionTime = System.currentTimeMillis() + 1_500;
                                                    }
                                                    else
                                                    {
                                                        if (!hideSkillEffects && Player.getLocalPlayer().targetMob != null && !(skillToUse.info.category == 1 && RemoteFetcher.distanceToPlayer(Player.getLocalPlayer().targetMob) > 65 + skillToUse.range))
                                                        {
                                                            if ((focus = Player.getLocalPlayer().targetMob) != null)
                                                            {
                                                                World.getCurrent().lockTarget(focus);
                                                            }
                                                        }
                                                        else
                                                        {
                                                            if (hideSkillEffects)
                                                            {
                                                                if (skillToUse.info.category == 1)
                                                                {
                                                                    attackWithSkill(65);
                                                                }
                                                                else if (skillToUse.info.category == 3)
                                                                {
                                                                    World.getCurrent().cancelSkill(skillToUse);
                                                                    nextActionTime = System.currentTimeMillis() + 1_500;
                                                                    RemoteFetcher.markUpdated(skillToUse);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            World.getCurrent().castDelayReset = 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (autoPickItem && !isTrainingMobs && GameConfig.frameCount % 20 == 0)
                {
                    pickupItems();
                }

                // Giữ mục tiêu đã khoá
                if (markedTarget != null && Player.getLocalPlayer().targetPlayer != markedTarget && GameConfig.frameCount % 15 == 0)
                {
                    Player.getLocalPlayer().targetPlayer = markedTarget;
                    if (findMatchingPlayer(markedTarget) == null)
                    {
                        RemoteFetcher.showToast("Đã huỷ giữ mục tiêu do không thấy " + markedTarget.name + " trong map");
                        markedTarget = null;
                    }
                }

                // Sử dụng bông tai
                if (potaraMode != -1 && System.currentTimeMillis() - lastPotaraTime > 1_000 && Player.getLocalPlayer().isActive && GameConfig.frameCount % 20 == 0 && (findItemById(454) != null || findItemById(921) != null))
                {
                    switch (potaraMode)
                    {
                    case 0:
                        if (!Player.getLocalPlayer().isDead && Player.getLocalPlayer().hp < Player.getLocalPlayer().maxHp * potaraHpPercent / 100)
                        {
                            if (findItemById(921) != null)
                            {
                                PacketSender.sendShort((short) 921);
                            }
                            else
                            {
                                PacketSender.sendShort((short) 454);
                            }

                            lastPotaraTime = System.currentTimeMillis();
                        }
                        else if (Player.getLocalPlayer().isDead)
                        {
                            if (findItemById(921) != null)
                            {
                                PacketSender.sendShort((short) 921);
                            }
                            else
                            {
                                PacketSender.sendShort((short) 454);
                            }

                            lastPotaraTime = System.currentTimeMillis();
                        }

                        break;
                    case 1:
                        if (!Player.getLocalPlayer().isDead && Player.getLocalPlayer().hp < Player.getLocalPlayer().maxHp * potaraHpPercent / 100)
                        {
                            if (findItemById(921) != null)
                            {
                                PacketSender.sendShort((short) 921);
                            }
                            else
                            {
                                PacketSender.sendShort((short) 454);
                            }

                            lastPotaraTime = System.currentTimeMillis();
                            break;
                        }

                        if (Player.getLocalPlayer().isDead)
                        {
                            if (findItemById(921) != null)
                            {
                                PacketSender.sendShort((short) 921);
                            }
                            else
                            {
                                PacketSender.sendShort((short) 454);
                            }

                            lastPotaraTime = System.currentTimeMillis();
                        }

                        if (!Player.getLocalPlayer().isDead && Player.getLocalPlayer().stance != 3)
                        {
                            ActionSender.getInstance().setStance((byte) 3);
                            lastPotaraTime = System.currentTimeMillis();
                        }

                        break;
                    case 2:
                        if (Player.getLocalPlayer().isDead && Player.getLocalPlayer().hp < Player.getLocalPlayer().maxHp * potaraHpPercent / 100)
                        {
                            if (findItemById(921) != null)
                            {
                                PacketSender.sendShort((short) 921);
                            }
                            else
                            {
                                PacketSender.sendShort((short) 454);
                            }

                            lastPotaraTime = System.currentTimeMillis();
                        }
                        else if (!Player.getLocalPlayer().isDead)
                        {
                            if (findItemById(921) != null)
                            {
                                PacketSender.sendShort((short) 921);
                                lastPotaraTime = System.currentTimeMillis();
                            }
                            else
                            {
                                PacketSender.sendShort((short) 454);
                                lastPotaraTime = System.currentTimeMillis();
                            }
                        }

                        break;
                    default:
                        break;
                    }
                }

                // Cộng tiềm năng
                if ((hpPointsToAdd > 0 || mpPointsToAdd > 0 || damagePointsToAdd > 0) && GameConfig.frameCount % 50 == 0)
                {
                    if (hpPointsToAdd >= 2000 && Player.getLocalPlayer().points >= 100 * (2 * (Player.getLocalPlayer().hpBase + 1000) + 1980) / 2)
                    {
                        // Hp
                        PacketSender.sendMove(0, 100);
                        hpPointsToAdd -= 2000;
                    }
                    else if (hpPointsToAdd >= 200 && Player.getLocalPlayer().points >= 10 * (2 * (Player.getLocalPlayer().hpBase + 1000) + 180) / 2)
                    {
                        PacketSender.sendMove(0, 10);
                        hpPointsToAdd -= 200;
                    }
                    else if (hpPointsToAdd >= 20 && Player.getLocalPlayer().points >= Player.getLocalPlayer().hpBase + 1000L)
                    {
                        PacketSender.sendMove(0, 1);
                        hpPointsToAdd -= 20;
                    }
                    else if (hpPointsToAdd > 0 && (hpPointsToAdd < 20 || Player.getLocalPlayer().points < Player.getLocalPlayer().hpBase + 1000L))
                    {
                        hpPointsToAdd = 0;
                        RemoteFetcher.showToast("Not enough for HP");
                    }
                    else if (mpPointsToAdd >= 2000 && Player.getLocalPlayer().points >= 100 * (2 * (Player.getLocalPlayer().mpBase + 1000) + 1980) / 2)
                    {
                        // Mp
                        PacketSender.sendMove(1, 100);
                        mpPointsToAdd -= 2000;
                    }
                    else if (mpPointsToAdd >= 200 && Player.getLocalPlayer().points >= 10 * (2 * (Player.getLocalPlayer().mpBase + 1000) + 180) / 2)
                    {
                        PacketSender.sendMove(1, 10);
                        mpPointsToAdd -= 200;
                    }
                    else if (mpPointsToAdd >= 20 && Player.getLocalPlayer().points >= Player.getLocalPlayer().mpBase + 1000L)
                    {
                        PacketSender.sendMove(1, 1);
                        mpPointsToAdd -= 20;
                    }
                    else if (mpPointsToAdd > 0 && (mpPointsToAdd < 20 || Player.getLocalPlayer().points < Player.getLocalPlayer().mpBase + 1000L))
                    {
                        mpPointsToAdd = 0;
                        RemoteFetcher.showToast("Not enough for MP");
                    }
                    else if (damagePointsToAdd >= 100 && Player.getLocalPlayer().points >= 100 * (2 * Player.getLocalPlayer().dameBase + 99) / 2 * 100)
                    {
                        // Dame
                        PacketSender.sendMove(2, 100);
                        damagePointsToAdd -= 100;
                    }
                    else if (damagePointsToAdd >= 10 && Player.getLocalPlayer().points >= 10 * (2 * Player.getLocalPlayer().dameBase + 9) / 2 * 100)
                    {
                        PacketSender.sendMove(2, 10);
                        damagePointsToAdd -= 10;
                    }
                    else if (damagePointsToAdd > 0 && Player.getLocalPlayer().points >= Player.getLocalPlayer().dameBase * 100)
                    {
                        PacketSender.sendMove(2, 1);
                        damagePointsToAdd--;
                    }
                    else if (damagePointsToAdd > 0 && Player.getLocalPlayer().points < Player.getLocalPlayer().dameBase * 100)
                    {
                        damagePointsToAdd = 0;
                        RemoteFetcher.showToast("Not enough for Dame");
                    }
                }

                if (autoAttackEnabled && !isTrainingMobs)
                {
                    attackWithSkill((int) delayAtk);
                }

                if (autoTrapMobs && !isTrainingMobs && Player.getLocalPlayer().race == 2 && GameConfig.frameCount % 10 == 0)
                {
                    tryTrapMob();
                }

                // Tự đánh Yardrat ở gần
                if (autoAttackNearby && !isTrainingMobs && GameConfig.frameCount % 20 == 0)
                {
                    if (Player.getLocalPlayer().selectedSkill != null && Player.getLocalPlayer().selectedSkill.info.category == 1)
                    {
                        if (findPlayerByNameSuffix("-" + String.valueOf(yardratIndex)) == null)
                        {
                            yardratIndex = 0;
                        }

                        Player player = null;
                        if ((player = findPlayerByNameSuffix("-" + String.valueOf(yardratIndex))) != null && RemoteFetcher.distanceTo(player) > Player.getLocalPlayer().selectedSkill.range + 60)
                        {
                            yardratIndex++;
                        }
                        else if (player != null && System.currentTimeMillis() - Player.getLocalPlayer().selectedSkill.lastUseTime > Player.getLocalPlayer().selectedSkill.cooldown + 100L)
                        {
                            Player.getLocalPlayer().setTarget(player);
                            attackWithSkill(0);
                            yardratIndex++;
                        }
                    }
                    else
                    {
                        Skill skill = null;
                        if ((skill = findSoonestSkill(1, 1)) != null)
                        {
                            World.getCurrent().selectSkill(skill);
                        }
                    }
                }

                if (isTrainingMobs && autoBuyAutoTrain && GameConfig.frameCount % 100 == 0 && Player.getLocalPlayer().getLevelIndex() >= 2 && !hasTrainingItem())
                {
                    buyTrainingItem();
                }

                // Mua nhiều
                if (itemToBuy != null && buyItemId != -1 && buyCount > 0 && System.currentTimeMillis() - lastBuyTime > 750L)
                {
                    lastBuyTime = System.currentTimeMillis();
                    if (!GameConfig.menu.isReady)
                    {
                        RemoteFetcher.showToast("Đã ngừng mua đồ do thoát shop");
                        buyCount = 0;
                    }
                    else
                    {
                        GameConfig.menu.buy(buyItemId, itemToBuy);
                        buyCount--;
                    }
                }

                // Đệ tử
                petCheck:
                {
                    if (GameConfig.frameCount % 50 == 0)
                    {
                        Player pet = null;
                        if (Player.getLocalPlayer().isActive && Player.getMyPet().state != 14 && Player.getMyPet().hp > 0 && (pet = findPlayerById(-Player.getLocalPlayer().id)) != null)
                        {
                            if (autoPet && Player.getMyPet().stamina < Player.getMyPet().maxStamina / 20 && World.potionCount > 0)
                            {
                                World.getCurrent().useHealItem();
                            }

                            if (autoPet && petRequestedAttack)
                            {
                                Mob farMob = null;
                                Skill skill = null;
                                if ((farMob = getFarthestMob()) != null && (skill = findSoonestSkill(1, 1)) != null && System.currentTimeMillis() - skill.lastUseTime >= skill.cooldown)
                                {
                                    int needKi = skill.info.costType == 2 ? 1 : skill.info.costType == 1 ? skill.cost * Player.getLocalPlayer().maxKi / 100 : skill.cost;
                                    if (Player.getLocalPlayer().ki >= needKi)
                                    {
                                        World.getCurrent().selectSkill(skill);
                                        NamedList lst = new NamedList("vMob");
                                        lst.addElement(farMob);
                                        PacketSender.sendPath(lst, new NamedList(null), 1);
                                        petRequestedAttack = false;
                                        break petCheck;
                                    }
                                }
                            }

                            // Kéo đệ kaioken về gần
                            if (autoKaioken && RemoteFetcher.distanceTo(pet) > 125 && System.currentTimeMillis() - lastSkillTime > 2000L)
                            {
                                int x = Player.getLocalPlayer().posX;
                                int y = Player.getLocalPlayer().posY;
                                Player.getLocalPlayer().posX = x;
                                Player.getLocalPlayer().posY = y - 1;
                                ActionSender.getInstance().sendPosition();
                                Player.getLocalPlayer().posX = x;
                                Player.getLocalPlayer().posY = y;
                                ActionSender.getInstance().sendPosition();
                            }
                        }

                        // Hồi sinh cho đệ
                        Player petToHeal = null;
                        Skill healSkill = null;
                        if (autoRevivePet && Player.getLocalPlayer().race == 1 && Player.getLocalPlayer().isActive && (petToHeal = findPlayerById(-Player.getLocalPlayer().id)) != null && petToHeal != null && (petToHeal.hp < petToHeal.maxHp / 3 || petToHeal.ki < petToHeal.maxKi / 5) && (healSkill = findSkillById(7)) != null)
                        {
                            if (System.currentTimeMillis() - healSkill.lastUseTime >= healSkill.cooldown)
                            {
                                int needKi = healSkill.info.costType == 2 ? 1 : healSkill.info.costType == 1 ? healSkill.cost * Player.getLocalPlayer().maxKi / 100 : healSkill.cost;
                                if (Player.getLocalPlayer().ki >= needKi)
                                {
                                    World.getCurrent().selectSkill(healSkill);
                                    NamedList lst = new NamedList("myPet");
                                    lst.addElement(petToHeal);
                                    PacketSender.sendPath(new NamedList(null), lst, 2);
                                    RemoteFetcher.markUpdated(healSkill);
                                }
                            }
                        }

                        // Giới hạn sức mạnh đệ
                        if (powerLimit > 0L && Player.getLocalPlayer().isActive && Player.getMyPet().power >= powerLimit * 0.99)
                        {
                            if (Player.getMyPet().stance == 0)
                            {
                                powerLimit = 0L;
                                Session.stop();
                                if (Reconnector.exitOnLimit)
                                {
                                    GameConfig.controller.quit();
                                    break petCheck;
                                }

                                GameConfig.controller.logout();
                                break petCheck;
                            }

                            ActionSender.getInstance().setStance((byte) 0);
                        }

                        if (lockPosition && (Player.getLocalPlayer().posX != lockedPosition[0] || RemoteFetcher.getPlayerY() != lockedPosition[1]) && RemoteFetcher.getCurrentTime() - lastSkillTime > 1000L)
                        {
                            lastSkillTime = RemoteFetcher.getCurrentTime();
                            moveTo(lockedPosition[0], lockedPosition[1]);
                        }
                        else if (!lockMapUp && !lockMapKhu || RemoteFetcher.getMapId() == lockedPosition[2])
                        {
                            if (lockMapKhu && RemoteFetcher.getZoneId() != lockedPosition[3] && RemoteFetcher.getCurrentTime() - lastMoveTime > 1000L)
                            {
                                lastMoveTime = RemoteFetcher.getCurrentTime();
                                PacketSender.requestZone(lockedPosition[3]);
                            }
                        }
                        else
                        {
                            AutoTravel.startRoute(lockedPosition[2]);
                        }
                    }
                }

                // Di chuyển đến quái
                if (followMobMode && !isTrainingMobs && RemoteFetcher.getFrameCount() % 30 == 0 && RemoteFetcher.getMobs().size() != 0)
                {
                    if ((followTarget == null || RemoteFetcher.getMobHp(followTarget) <= 0 || RemoteFetcher.getMobState(followTarget) == 1 || RemoteFetcher.getMobState(followTarget) == 0) && (followTarget = getMobByMode(followMobType)) != null)
                    {
                        RemoteFetcher.savePosition(followTarget);
                    }

                    if (followTarget != null)
                    {
                        if (isRunMode && RemoteFetcher.distanceToPlayer(followTarget) > 12 + followOffset && RemoteFetcher.getCurrentTime() - lastFollowTime > 1000L)
                        {
                            moveTo(RemoteFetcher.getMobX(followTarget), RemoteFetcher.getMobY(followTarget) - followOffset);
                            lastFollowTime = RemoteFetcher.getCurrentTime();
                        }
                        else if (!isRunMode && RemoteFetcher.distanceToPlayer(followTarget) > followOffset + 33)
                        {
                            RemoteFetcher.setTarget(RemoteFetcher.getMobX(followTarget), RemoteFetcher.getMobY(followTarget));
                        }
                        else if (!isRunMode && followOffset > 0 && RemoteFetcher.getCurrentTime() - lastFollowTime > 1500L)
                        {
                            Player.getLocalPlayer().pathTarget = null;
                            moveTo(RemoteFetcher.getMobX(followTarget), RemoteFetcher.getMobY(followTarget) - followOffset);
                            lastFollowTime = RemoteFetcher.getCurrentTime();
                        }
                    }
                }

                if (!isTrainingMobs && skillAutoList.size() > 0 && RemoteFetcher.getFrameCount() % 50 == 0)
                {
                    useAutoSkills();
                }
            }
        }

        // Tự động kết nối lại
        if (RemoteFetcher.isInMenuState())
        {
            if (autoPlayState != 0 && autoPlayState != -1)
            {
                autoPlayState = 0;
            }

            if (autoPlayState != -1 && (autoLogin || isTrainingMobs))
            {
                if (!RemoteFetcher.isPaused())
                {
                    if (!isReconnecting)
                    {
                        isReconnecting = true;
                        reconnectStartTime = RemoteFetcher.getCurrentTime();
                    }
                    else
                    {
                        if (isReconnecting && reconnectWarned == false && RemoteFetcher.getCurrentTime() - reconnectStartTime >= 15_000)
                        {
                            reconnectWarned = true;
                            Reconnector.startReconnect();
                        }

                        if (isReconnecting && reconnectWarned && RemoteFetcher.getCurrentTime() - reconnectStartTime >= 25_000)
                        {
                            reconnectStartTime = RemoteFetcher.getCurrentTime();
                            reconnectWarned = false;
                            if (RemoteFetcher.isOnline())
                            {
                                isReconnecting = false;
                                if (GameConfig.session == null)
                                {
                                    GameConfig.session = new Session();
                                }

                                GameConfig.session.login();
                                GameConfig.session.enterGame();
                            }
                        }
                    }
                }
            }
        }
    }

    // Mua vật phẩm 521 tại NPC
    private static void buyTrainingItem()
    {
        if (buyStep == -1)
        {
            buyStep = 0;
        }

        if (MapData.currentMap != Player.getLocalPlayer().race * 7)
        {
            AutoTravel.startRoute(Player.getLocalPlayer().race * 7);
        }
        else if (GameConfig.menuHost.isOpen || GameConfig.menu.isReady)
        {
            if (!GameConfig.menu.isReady)
            {
                PacketSender.sendNpcTalk((short) (Player.getLocalPlayer().race + 7), (byte) 0x00);
            }
            else
            {
                ActionSender.getInstance().useItem((byte) 1, 521);
                buyStep = -1;
            }
        }
        else
        {
            moveToNpc(Player.getLocalPlayer().race + 7);
            ActionSender.getInstance().useSkill(Player.getLocalPlayer().race + 7);
        }
    }

    public static void moveToNpc(int npcId)
    {
        for (int i = 0; i < World.npcs.size(); i++)
        {
            Npc npc = null;
            if ((npc = (Npc) World.npcs.elementAt(i)) != null && npc.template.id == npcId)
            {
                moveTo(npc.posX, npc.posY - 3);
                return;
            }
        }
    }

    private static boolean hasTrainingItem()
    {
        if (World.isFastMode)
        {
            return true;
        }

        for (int i = 0; i < Player.getLocalPlayer().inventory.length; i++)
        {
            Item it = null;
            if ((it = Player.getLocalPlayer().inventory[i]) != null && it.info.id == 521)
            {
                // Đọc thời gian còn lại trong mô tả vật phẩm
                String s = RemoteFetcher.getFirstLabel(it).substring(18, RemoteFetcher.getFirstLabel(it).length());
                try
                {
                    if (Integer.parseInt(s.substring(0, s.length() - 5)) > 0)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
                catch (NumberFormatException e)
                {
                    return false;
                }
            }
        }

        return false;
    }

    private static boolean canHarvestBeans()
    {
        try
        {
            if (World.getCurrent().stateFlags.disabled || World.getCurrent().stateFlags.beanCount <= 0)
            {
                return false;
            }
            int maxBeans = Player.getLocalPlayer().race == 1 ? 20 : 10;
            if (World.potionCount >= maxBeans && countFoodItems() >= 20)
            {
                return false;
            }
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public static int countFoodItems()
    {
        int numFood = 0;

        try
        {
            Item it = null;
            for (int i = 0; i < Player.getLocalPlayer().bag.length; i++)
            {
                if ((it = Player.getLocalPlayer().bag[i]) != null && it.info.category == 6)
                {
                    numFood += it.quantity;
                }
            }
        }
        catch (Exception e)
        {
        }

        return numFood;
    }

    private static boolean isValidTarget(Mob mob)
    {
        if (mobLevelFilter == 3 && !mob.isDead() || (mobLevelFilter != 3 && mobLevelFilter != 4) && mob.isDead())
        {
            return false;
        }

        if (mobLevelFilter == 1 && mob.getTemplate().category == 4)
        {
            return false;
        }

        if (mobLevelFilter == 2 && mob.getTemplate().category != 4)
        {
            return false;
        }
        else
        {
            if (mob.hp > 0 && mob.state != 0 && mob.state != 1)
            {
                if (maxMobHp > 0 && mob.hp > maxMobHp)
                {
                    return false;
                }
                else if (minMobHp > 0 && mob.hp < minMobHp)
                {
                    return false;
                }
            }

            return true;
        }
    }

    // Tìm ô đứng được theo cột x, ưu tiên đi xuống
    public static int findStandY(int x, int startY)
    {
        for (int y = startY; y < MapData.height - 24; y++)
        {
            if (MapData.isTileType(x, y, 2))
            {
                return y;
            }
        }

        for (int y = startY; y > 24; y--)
        {
            if (MapData.isTileType(x, y, 2))
            {
                return y;
            }
        }

        return startY;
    }

    public static void moveTo(int x, int y)
    {
        if (Player.getLocalPlayer().state != 16 && (x != Player.getLocalPlayer().posX || y != Player.getLocalPlayer().posY))
        {
            Player.getLocalPlayer().updatePosition(x, y);
            if (!World.isFastMode && (!AutoTravel.traveling || Math.abs(x - Player.getLocalPlayer().posX) > 236))
            {
                PacketSender.beginMove();
                PacketSender.sendCharMove(x, y);
                PacketSender.beginMove();
                PacketSender.sendCharMove(x, findStandY(x, y) + 12);
                PacketSender.beginMove();
                PacketSender.sendCharMove(x, y);
            }
            else
            {
                PacketSender.beginMove();
                PacketSender.sendCharMove(x, y);
            }

            Player.getLocalPlayer().destX = x;
            Player.getLocalPlayer().posX = Player.getLocalPlayer().destX;
            Player.getLocalPlayer().destY = y;
            Player.getLocalPlayer().posY = Player.getLocalPlayer().destY;
        }
    }

    public static void resetState()
    {
        Service.request((byte) 0);
        ActionSender.getInstance().sendReturn();
        Player.pendingAction = false;
    }

    private static void attackWithSkill(int extraDelay)
    {
        if (Player.getLocalPlayer().selectedSkill != null && Player.getLocalPlayer().selectedSkill.info.category == 1 && System.currentTimeMillis() - Player.getLocalPlayer().selectedSkill.lastUseTime >= (long) Player.getLocalPlayer().selectedSkill.cooldown + extraDelay)
        {
            int needKi = Player.getLocalPlayer().selectedSkill.info.costType == 2 ? 1 : Player.getLocalPlayer().selectedSkill.info.costType == 1 ? Player.getLocalPlayer().selectedSkill.cost * Player.getLocalPlayer().maxKi / 100 : Player.getLocalPlayer().selectedSkill.cost;
            if (Player.getLocalPlayer().ki >= needKi && (Player.getLocalPlayer().targetMob != null || Player.getLocalPlayer().targetPlayer != null))
            {
                if (Player.getLocalPlayer().targetMob != null && Player.getLocalPlayer().targetMob.state != 0 && Player.getLocalPlayer().targetMob.state != 1 && !Player.getLocalPlayer().targetMob.ignored && RemoteFetcher.distanceToPlayer(Player.getLocalPlayer().targetMob) < 60 + Player.getLocalPlayer().selectedSkill.range && Player.getLocalPlayer().targetMob.hp > 0)
                {
                    NamedList lst = new NamedList("vMob");
                    lst.addElement(Player.getLocalPlayer().targetMob);
                    PacketSender.sendPath(lst, new NamedList(null), 1);
                    RemoteFetcher.markUpdated(Player.getLocalPlayer().selectedSkill);
                }
                else if (Player.getLocalPlayer().isEnemy(Player.getLocalPlayer().targetPlayer) && RemoteFetcher.distanceTo(Player.getLocalPlayer().targetPlayer) < 60 + Player.getLocalPlayer().selectedSkill.range)
                {
                    NamedList lst = new NamedList("vChar");
                    lst.addElement(Player.getLocalPlayer().targetPlayer);
                    PacketSender.sendPath(new NamedList(null), lst, 2);
                    RemoteFetcher.markUpdated(Player.getLocalPlayer().selectedSkill);
                }
            }
        }
    }

    public static boolean isMobOrdered(String msg, String code)
    {
        try
        {
            if (msg.length() == 0 || code.length() == 0 || !code.endsWith("@"))
            {
                return false;
            }

            String key = code.substring(0, code.length() - 1);

            if (key.equals("Độ trễ tự đánh"))
            {
                delayAtk = Integer.parseInt(msg);
                RemoteFetcher.showToast("Lưu độ trễ tự động đánh là " + delayAtk + "ms sau khi hồi chiêu");
                RemoteFetcher.setLongValue("delayAtk", delayAtk);
                return true;
            }
            else if (key.equals("Cài đặt HP sử dụng bông tai"))
            {
                potaraHpPercent = Integer.parseInt(msg);
                Settings.saveInt("HPPotara", potaraHpPercent);
                RemoteFetcher.showToast("Đã cài đặt HP sử dụng bông tai là " + potaraHpPercent + "%");
                return true;
            }
            else if (key.equals("Giới hạn sức mạnh đệ"))
            {
                powerLimit = Long.parseLong(msg);
                if (powerLimit > 0)
                {
                    GameConfig.showMessage("Đã đặt giới hạn sức mạnh cho đệ tử là\n" + RemoteFetcher.getFormattedTime(powerLimit) + "\nkhi gần đạt mốc sẽ cho đệ tử đi theo và thoát game");
                }
                else
                {
                    GameConfig.showMessage("Đã huỷ giới hạn sức mạnh đệ tử");
                }
            }

            return false;
        }
        catch (NumberFormatException e)
        {
            RemoteFetcher.showToast("Thông tin không hợp lệ");
            return true;
        }
    }

    public final void showMainMenu()
    {
        menuMode = -1;
        NamedList lst = new NamedList("funcMenu");
        lst.addElement(new MenuItem("Bản thân", this, 10001, null));
        lst.addElement(new MenuItem("Di chuyển", this, 10002, null));
        lst.addElement(new MenuItem("Sát thú\nlệnh", this, 10003, null));
        lst.addElement(new MenuItem("Tuỳ chọn\ntự đánh", this, 10004, null));
        lst.addElement(new MenuItem("Chức năng\nđệ tử", this, 10007, null));
        lst.addElement(new MenuItem("Giao diện\ngame", this, 10006, null));
        lst.addElement(new MenuItem("Goback\n" + (autoGoback ? "Bật" : "Tắt"), this, 10005, null));
        lst.addElement(new MenuItem("Chức năng\nkhác", this, 10008, null));
        GameConfig.menuHost.show(lst);
    }

    private void showMobTypeMenu()
    {
        NamedList lst = new NamedList("sTie");
        for (int i = 0; i < mobTypeNames.length; i++)
        {
            lst.addElement(new MenuItem(mobTypeNames[i], this, 11005, String.valueOf(i)));
        }
        GameConfig.menuHost.show(lst);
    }

    private void showMobSelectMenu()
    {
        NamedList lst = new NamedList("vMob");
        lst.addElement(new MenuItem("Tất cả", this, 20005, ""));
        NamedList names = new NamedList("vMobMap");
        for (int i = 0; i < World.mobs.size(); i++)
        {
            Mob mob = null;
            if ((mob = (Mob) World.mobs.elementAt(i)) != null && !mob.ignored && !names.contains(mob.getTemplate().name))
            {
                names.addElement(mob.getTemplate().name);
            }
        }

        for (int i = 0; i < names.size(); i++)
        {
            String tName = (String) names.elementAt(i);
            lst.addElement(new MenuItem(tName, this, 20005, tName));
        }

        GameConfig.menuHost.show(lst);
    }

    private void showSkillMenu()
    {
        NamedList lst = new NamedList("vListSkill");
        Skill[] skills = GameConfig.altSkills ? World.skillsAlt : World.skills;
        for (int i = 0; i < skills.length; i++)
        {
            if (skills[i] != null && skills[i].info.id != 10 && skills[i].info.id != 11 && skills[i].info.id != 14)
            {
                lst.addElement(new MenuItem(skills[i].info.name + "\n" + (skillUseList.contains(skills[i]) ? "Bật" : "Tắt"), this, 30000, skills[i]));
            }
        }
        GameConfig.menuHost.show(lst);
    }

    public final void onMenuAction(int commandId, Object arg)
    {
        switch (commandId)
        {
        case 9888:
            autoPickItem = !autoPickItem;
            RemoteFetcher.setFlag("autoPick", autoPickItem);
            break;

        case 10001:
            GameConfig.menu.reset();
            GameConfig.menu.refresh();
            break;

        case 10002:
            MapCell.initMaps();
            menuMode = MODE_MOVE;

            RemoteFetcher.sharedStrings = new String[8];
            RemoteFetcher.numericStrings = new String[8];

            RemoteFetcher.sharedStrings[0] = "Về nhà";
            RemoteFetcher.numericStrings[0] = String.valueOf(Player.getLocalPlayer().race + 21);

            RemoteFetcher.sharedStrings[1] = "Trái Đất";
            RemoteFetcher.numericStrings[1] = "Chọn địa điểm tới Trái Đất";

            RemoteFetcher.sharedStrings[2] = "Namếc";
            RemoteFetcher.numericStrings[2] = "Chọn địa điểm tới Namếc";

            RemoteFetcher.sharedStrings[3] = "Xayda";
            RemoteFetcher.numericStrings[3] = "Chọn địa điểm tới Xayda";

            RemoteFetcher.sharedStrings[4] = "Fide";
            RemoteFetcher.numericStrings[4] = "Chọn địa điểm tới hành tinh Fide";

            RemoteFetcher.sharedStrings[5] = "Yardrat";
            RemoteFetcher.numericStrings[5] = "Chọn địa điểm tới hành tinh Yardrat";

            RemoteFetcher.sharedStrings[6] = "Tương lai";
            RemoteFetcher.numericStrings[6] = "Chọn địa điểm tới Tương lai";

            RemoteFetcher.sharedStrings[7] = "Cold";
            RemoteFetcher.numericStrings[7] = "Chọn địa điểm tới hành tinh Cold";

            GameConfig.menu.openList();
            GameConfig.menu.refresh();
            break;

        case 10003:
            AutoBot self = this;

            NamedList lst = new NamedList("autoPlayMenu");
            if (!isTrainingMobs)
            {
                lst.addElement(new MenuItem("Chọn quái", self, 20001, null));
                lst.addElement(new MenuItem("Đánh theo\nvị trí", self, 20002, null));
            }
            else
            {
                lst.addElement(new MenuItem("Dừng", self, 20003, null));
            }

            lst.addElement(new MenuItem("Dùng\nkĩ năng", self, 20004, null));
            lst.addElement(new MenuItem("Tuỳ chỉnh", self, 20006, null));

            GameConfig.menuHost.show(lst);
            break;

        case 10004:
            self = this;
            lst = new NamedList("menuAtk");
            lst.addElement(new MenuItem((!autoAttackNearby ? "Bật" : "Tắt") + "\ntự đánh\nYardat", self, 11000, null));
            lst.addElement(new MenuItem((!autoAttackEnabled ? "Bật" : " Tắt") + "\ntự đánh", self, 11001, null));
            lst.addElement(new MenuItem("Độ trễ\n" + delayAtk + "ms", self, 11002, null));

            if (Player.getLocalPlayer().race == 2)
            {
                lst.addElement(new MenuItem((!autoTrapMobs ? "Bật" : "Tắt") + "\ntự động\ntrói quái", self, 11004, null));
            }

            GameConfig.menuHost.show(lst);
            break;

        case 10005:
            autoGoback = !autoGoback;
            Settings.saveInt("autoGoback", autoGoback ? 1 : 0);
            RemoteFetcher.showToast((autoGoback ? "Đã bật" : "Đã tắt") + " tự động goback");
            break;

        case 10006:
            self = this;
            lst = new NamedList("vGraphicsMenu");
            lst.addElement(new MenuItem("Hiển thị", self, 50000, null));
            lst.addElement(new MenuItem((hideMap ? "Hiện" : "Xoá") + "\nđịa hình", self, 50001, null));
            lst.addElement(new MenuItem((hideEffects ? "Hiện" : "Xoá") + "\nhiệu ứng", self, 50002, null));
            lst.addElement(new MenuItem((hideGraphics ? "Hiện" : "Xoá") + "\nđồ hoạ", self, 50003, null));
            lst.addElement(new MenuItem((World.serverChatOn ? "Tắt" : "Bật") + "\nthông báo\nmáy chủ", self, 50006, null));
            GameConfig.menuHost.show(lst);
            break;

        case 10007:
            showPetMenu();
            break;

        case 10008:
            self = this;
            lst = new NamedList("other");
            lst.addElement(new MenuItem("Tự động\ndùng chiêu", self, 85000, null));

            if (markedTarget == null)
            {
                lst.addElement(new MenuItem("Khoá\nmục tiêu", self, 22002, null));
            }
            else
            {
                lst.addElement(new MenuItem("Huỷ khoá\nmục tiêu", self, 22001, null));
            }

            lst.addElement(new MenuItem("Cài đặt\nđậu thần", self, 22003, null));
            lst.addElement(new MenuItem("Đổi cờ\ntránh PK\n" + (avoidPk ? "Bật" : "Tắt"), self, 20012, null));
            lst.addElement(new MenuItem((AutoTravel.useCapsule ? "Bật" : "Tắt") + " capsule\nnextmap\n", self, 20010, null));
            lst.addElement(new MenuItem("Tự nhặt\n" + (autoPickItem ? "Bật" : "Tắt"), self, 9888, null));
            lst.addElement(new MenuItem("Sử dụng\nbông tai", self, 20022, null));
            lst.addElement(new MenuItem("Reconnect\n" + (autoLogin ? "Bật" : "Tắt"), self, 20011, null));
            GameConfig.menuHost.show(lst);
            break;

        case 11000:
            autoAttackNearby = !autoAttackNearby;
            autoAttackEnabled = false;
            RemoteFetcher.showToast((autoAttackNearby ? "Đã bật" : "Đã tắt") + " tự động đánh Yardat ở gần");
            break;

        case 11001:
            autoAttackEnabled = !autoAttackEnabled;
            autoAttackNearby = false;
            autoTrapMobs = false;
            RemoteFetcher.showToast((autoAttackEnabled ? "Đã bật" : "Đã tắt") + " tự động tấn công");
            break;

        case 11002:
            InputBox.getInstance().show("Độ trễ tự đánh", "Nhập độ trễ (milis)", 9, 2);
            break;

        case 11004:
            if (autoTrapMobs)
            {
                autoTrapMobs = false;
                RemoteFetcher.showToast("Đã tắt tự động trói quái trong map");
            }
            else
            {
                showMobTypeMenu();
            }
            break;

        case 11005:
            trapMobType = Integer.parseInt((String) arg);

            autoAttackEnabled = false;
            autoTrapMobs = true;
            RemoteFetcher.showToast("Đã bật tự động trói quái trong map");
            break;

        case 13000:
            itemToBuy = (Item) arg;
            RemoteFetcher.showDialog("Mua nhiều bằng vàng", "Nhập số lượng", 2, 1);
            break;

        case 13001:
            itemToBuy = (Item) arg;
            RemoteFetcher.showDialog("Mua nhiều bằng ngọc", "Nhập số lượng", 2, 1);
            break;

        case 17000:
            RemoteFetcher.showDialog("Cộng nhiều tiềm năng " + (String) arg, "Nhập số " + (String) arg + " muốn cộng", 9, 1);
            break;

        case 17001:
            String stat = ((String) arg).substring(0, 2);
            int value = Integer.parseInt(((String) arg).substring(2));

            GameConfig.showConfirm("Bạn có chắc muốn cộng " + value + stat, new MenuItem(Labels.labelYes, this, 17002, stat + value), new MenuItem(Labels.labelNo, this, 17003, null));
            break;

        case 17002:
            stat = ((String) arg).substring(0, 2);
            value = Integer.parseInt(((String) arg).substring(2));

            if (stat.equals("HP"))
            {
                hpPointsToAdd = value;
            }
            else if (stat.equals("MP"))
            {
                mpPointsToAdd = value;
            }
            else
            {
                damagePointsToAdd = value;
            }

            GameConfig.closeMenu();
            break;

        case 17003:
            GameConfig.closeMenu();
            break;

        case 20001:
            showMobSelectMenu();
            break;

        case 20002:
            self = this;
            lst = new NamedList("selectMobPos");
            lst.addElement(new MenuItem("Tàn sát\nSL: " + trainMobList.size(), self, 20005, "trainPos"));

            if (!isRecordingMobs)
            {
                lst.addElement(new MenuItem("Thêm\nvị trí", self, 40001, null));
            }

            lst.addElement(new MenuItem("Xoá\ndanh sách", self, 40002, null));

            GameConfig.menuHost.show(lst);
            break;

        case 20003:
            isTrainingMobs = false;
            RemoteFetcher.showToast("Sát thú lệnh đã tắt");
            break;

        case 20004:
            showSkillMenu();
            break;

        case 20005:
            autoAttackEnabled = false;
            autoAttackNearby = false;

            savedPosition[0] = MapData.currentMap;
            savedPosition[1] = MapData.currentRoom;

            isTrainingMobs = true;
            targetFilter = (String) arg;
            isRecordingMobs = false;

            RemoteFetcher.showToast("Sát thú lệnh đã được kích hoạt");
            break;

        case 20006:
            menuMode = MODE_AUTO;
            GameConfig.menu.openList();
            GameConfig.menu.refresh();
            break;

        case 20010:
            AutoTravel.useCapsule = !AutoTravel.useCapsule;
            RemoteFetcher.setFlag("useCapsule", AutoTravel.useCapsule);
            break;

        case 20011:
            autoLogin = !autoLogin;
            break;

        case 20012:
            avoidPk = !avoidPk;
            break;

        case 20022:
            self = this;
            lst = new NamedList("potara");
            if (potaraMode != -1)
            {
                lst.addElement(new MenuItem("Tắt\ntự dùng\nbông tai", self, 45000, new Integer(-1)));
            }

            for (int i = 0; i < potaraNames.length; i++)
            {
                lst.addElement(new MenuItem(potaraNames[i], self, 45001, new Integer(i)));
            }

            lst.addElement(new MenuItem("Mức HP\n" + potaraHpPercent + "%", self, 45002, null));

            GameConfig.menuHost.show(lst);
            break;

        case 22000:
            markedTarget = (Player) arg;
            RemoteFetcher.showToast("Đã khoá mục tiêu " + markedTarget.name);
            break;

        case 22001:
            markedTarget = null;
            RemoteFetcher.showToast("Đã huỷ khoá mục tiêu");
            break;

        case 22002:
            showCharMenu();
            break;

        case 22003:
            showBeanMenu();
            break;

        case 30000:
            if (skillUseList.contains((Skill) arg))
            {
                skillUseList.removeElement((Skill) arg);
            }
            else
            {
                skillUseList.addElement((Skill) arg);
            }

            showSkillMenu();
            break;

        case 33000:
            autoPet = !autoPet;
            RemoteFetcher.setFlag("autoPet", autoPet);
            break;

        case 33001:
            autoRevivePet = !autoRevivePet;
            break;

        case 33002:
            autoKaioken = !autoKaioken;
            break;

        case 33003:
            lockPosition = !lockPosition;
            lockedPosition[0] = Player.getLocalPlayer().posX;
            lockedPosition[1] = Player.getLocalPlayer().posY;
            break;

        case 33004:
            lockMapUp = !lockMapUp;
            lockedPosition[2] = MapData.currentMap;
            break;

        case 33005:
            lockMapKhu = !lockMapKhu;
            lockedPosition[2] = MapData.currentMap;
            lockedPosition[3] = MapData.currentRoom;
            break;

        case 33006:
            self = this;
            lst = new NamedList("menuPet2");

            if (followMobMode)
            {
                lst.addElement(new MenuItem("Dừng", self, 33100, null));
            }
            else
            {
                lst.addElement(new MenuItem("Đệ chiêu\n[1]", self, 33101, "skill1"));
                lst.addElement(new MenuItem("Đệ chiêu\n[2]", self, 33101, "skill2"));
            }

            lst.addElement(new MenuItem("Chuyển sang\n" + (!isRunMode ? "dịch chuyển" : "chạy bộ"), self, 33103, null));
            GameConfig.menuHost.show(lst);
            break;

        case 33007:
            InputBox.getInstance().show("Giới hạn sức mạnh đệ", "Nhập SM giới hạn", 11, 0);
            break;

        case 33100:
            followMobMode = false;
            RemoteFetcher.showToast("Tắt tự di chuyển đến quái ");
            break;

        case 33101:
            if (((String) arg).equals("skill1"))
            {
                followOffset = 0;
            }
            else
            {
                followOffset = 50;
            }

            showFollowMenu();
            break;

        case 33103:
            isRunMode = !isRunMode;
            break;

        case 33200:
            followMobType = Integer.parseInt((String) arg);
            followMobMode = true;
            followTarget = null;
            RemoteFetcher.showToast("Bật tự di chuyển đến quái: " + mobTypeNames[followMobType]);
            break;

        case 40001:
            isRecordingMobs = true;
            GameConfig.showMessage("Bắt đầu ghi dánh sách quái, đánh quái để thêm vào danh sách");
            break;

        case 40002:
            trainMobList.removeAllElements();
            GameConfig.showMessage("Đã xoá toàn bộ danh sách quái");
            break;

        case 45000:
            potaraMode = -1;
            break;

        case 45001:
            potaraMode = ((Integer) arg).intValue();
            break;

        case 45002:
            InputBox.getInstance().show("Cài đặt HP sử dụng bông tai", "%HP sử dụng bông tai", 3, 2);
            break;

        case 50000:
            self = this;
            lst = new NamedList("paintListMenu");
            lst.addElement(new MenuItem("Thông tin", self, 60000, null));
            lst.addElement(new MenuItem("Trạng thái", self, 60001, null));

            if (paintListMode != 1)
            {
                lst.addElement(new MenuItem("Người chơi\nkhác", self, 60002, "1"));
            }

            if (paintListMode != 0)
            {
                lst.addElement(new MenuItem("Thông báo\nboss", self, 60002, "0"));
            }

            if (paintListMode != -1)
            {
                lst.addElement(new MenuItem("Ẩn\ndanh sách", self, 60002, "-1"));
            }

            GameConfig.menuHost.show(lst);
            break;

        case 50001:
            GameConfig.showConfirm(Labels.confirmHideMap, new MenuItem(Labels.labelYes, this, 50005, null), new MenuItem(Labels.labelNo, this, 50004, null));
            break;

        case 50002:
            hideEffects = !hideEffects;
            RemoteFetcher.setFlag("hideEff", hideEffects);
            break;

        case 50003:
            hideGraphics = !hideGraphics;
            RemoteFetcher.setFlag("hideGra", hideGraphics);
            break;

        case 50004:
            GameConfig.closeMenu();
            break;

        case 50005:
            hideMap = !hideMap;
            RemoteFetcher.setFlag("hideMap", hideMap);
            GameMidlet.display.refresh();
            break;

        case 60002:
            paintListMode = Integer.parseInt((String) arg);
            Settings.saveInt("paintList", paintListMode);
            break;

        case 50006:
            World.serverChatOn = !World.serverChatOn;
            RemoteFetcher.setFlag("serverChat", !World.serverChatOn);
            RemoteFetcher.showToast((World.serverChatOn ? "Đã bật" : "Đã tắt") + " thông báo máy chủ phía cuối màn hình");
            break;

        case 55000:
            if (skillAutoList.contains((Skill) arg))
            {
                skillAutoList.removeElement((Skill) arg);
            }
            else
            {
                skillAutoList.addElement((Skill) arg);
            }

            showAutoSkillMenu();
            break;

        case 55100:
            autoSell = !autoSell;
            RemoteFetcher.setFlag("autoSell", autoSell);
            break;

        case 55101:
            AutoSellThread.autoSellChest = !AutoSellThread.autoSellChest;
            RemoteFetcher.setFlag("autoSellChest", AutoSellThread.autoSellChest);
            break;

        case 85000:
            showAutoSkillMenu();
            break;

        case 88000:
            autoXindau = !autoXindau;
            RemoteFetcher.setFlag("isXindau", autoXindau);
            break;

        case 88001:
            autoChodau = !autoChodau;
            RemoteFetcher.setFlag("isChodau", autoChodau);
            break;

        case 88002:
            autoThudau = !autoThudau;
            RemoteFetcher.setFlag("isThudau", autoThudau);
            break;

        case 150000:
            mobLevelFilter = Integer.parseInt((String) arg);
            Settings.saveInt("levelMobTrain", mobLevelFilter);
            break;

        default:
            RemoteFetcher.showToast(creditTag + "\nChức năng chưa mở\nID:" + String.valueOf(commandId));
            break;
        }

        // Cập nhật menu sau khi chọn
        if (commandId >= 33000 && commandId <= 33005)
        {
            showPetMenu();
        }
        else if (commandId >= 88000 && commandId <= 88003)
        {
            showBeanMenu();
        }
    }

    public static void addTargetToTrainList()
    {
        if (!isRecordingMobs || Player.getLocalPlayer().targetMob == null || trainMobList.contains("mod " + Player.getLocalPlayer().targetMob.index))
        {
            return;
        }

        trainMobList.addElement("mod " + Player.getLocalPlayer().targetMob.index);
        RemoteFetcher.showToast("Đã thêm quái ở vị trí thứ " + String.valueOf(Player.getLocalPlayer().targetMob.index));
    }

    public static Item findItemById(int itemId)
    {
        for (int i = 0; i < Player.getLocalPlayer().inventory.length; i++)
        {
            Item it = null;
            if ((it = Player.getLocalPlayer().inventory[i]) != null && it.info.id == itemId)
            {
                return it;
            }
        }

        return null;
    }

    public static boolean isAutoAttacking()
    {
        return autoAttackEnabled && !isTrainingMobs || isTrainingMobs && hideSkillEffects;
    }

    public static void drawPlayerList(Painter g)
    {
        int xLine = 0;
        for (int i = 0; i < World.players.size(); i++)
        {
            Player player = null;
            if ((player = (Player) World.players.elementAt(i)) != null && player.name.length() > 0 && player.name.indexOf("Đệ tử") == -1 && player.name.indexOf("Ma bư") == -1)
            {
                if (player.name.charAt(0) <= 'Z' && player.name.charAt(0) >= 'A' || player.id > 0)
                {
                    String pName = player.name;
                    if (pName.startsWith("$") || pName.startsWith("#"))
                    {
                        pName = pName.substring(1);
                    }

                    TextFont f = Palette.playerFont;
                    if (pName.charAt(0) <= 'Z' && pName.charAt(0) >= 'A')
                    {
                        f = Palette.enemyFont;
                    }
                    else if (Player.getLocalPlayer().isEnemy(player))
                    {
                        f = Palette.allyFont;
                    }

                    // Mũi tên chỉ hướng người chơi
                    String sHuongDen = Player.getLocalPlayer().posX < player.posX ? " >" : " <";

                    // Hành tinh
                    String pr = "";
                    switch (player.race)
                    {
                    case 0:
                        pr = "TD";
                        break;

                    case 1:
                        pr = "NM";
                        break;

                    case 2:
                        pr = "XD";
                        break;

                    default:
                        break;
                    }

                    f.drawText(g, pName + " - " + pr + sHuongDen, GameConfig.screenWidth - 2, 55 + xLine++ * 10, 1, Palette.shadowColor);
                }
            }
        }
    }

    public static boolean isSuspended()
    {
        return false;
    }

    // Mặc cải trang dịch chuyển rồi dịch chuyển đến người chơi
    public static void changeOutfit(int targetId)
    {
        Item it = null;
        if ((it = Player.getLocalPlayer().equipment[5]) != null && (it.info.id == 591 || it.info.id == 592 + Player.getLocalPlayer().race))
        {
            PacketSender.sendIntPacket(targetId);
            return;
        }

        int slot = -1;
        if ((slot = findItemSlot(591)) == -1)
        {
            if ((slot = findItemSlot(Player.getLocalPlayer().race + 592)) == -1)
            {
                RemoteFetcher.showToast("Không tìm thấy cải trang có thể dịch chuyển");
                return;
            }
        }

        PacketSender.sendBytePair((byte) 4, (byte) (slot));
        PacketSender.sendIntPacket(targetId);

        try
        {
            if (it != null && findItemSlot(it.info.id) != -1)
            {
                PacketSender.sendBytePair((byte) 4, (byte) (findItemSlot(it.info.id)));
            }
            else
            {
                PacketSender.sendBytePair((byte) 4, (byte) (slot));
            }
        }
        catch (Exception e)
        {
        }
    }

    private static int findItemSlot(int itemId)
    {
        for (int i = 0; i < Player.getLocalPlayer().inventory.length; i++)
        {
            Item it = null;
            if ((it = Player.getLocalPlayer().inventory[i]) != null && it.info.id == itemId)
            {
                return i;
            }
        }

        return -1;
    }

    public final void addMenuExtras(int commandId, NamedList list, Object data)
    {
        if (commandId == 13000 || commandId == 13001)
        {
            list.addElement(new MenuItem("Mua nhiều", this, commandId, data));
        }

        if (data != null && data instanceof String && commandId == 17000)
        {
            list.addElement(new MenuItem("Cộng nhiều\ntiềm năng\n" + data, this, 17000, data));
        }
    }

    public static boolean handleNumericInput(String value)
    {
        try
        {
            String receivedText = GameConfig.menu.popup.text;
            if (receivedText.startsWith("Cộng nhiều tiềm năng"))
            {
                AutoBot.getInstance().onMenuAction(17001, receivedText.substring(receivedText.length() - 2) + Integer.parseInt(value));
                return true;
            }
            if (receivedText.equals("Dùng đậu thần khi HP còn"))
            {
                hpPotionThreshold = Integer.parseInt(value);
                Settings.saveInt("hpBuff", hpPotionThreshold);
                return true;
            }
            else if (receivedText.equals("Dùng đậu thần khi KI còn"))
            {
                kiPotionThreshold = Integer.parseInt(value);
                Settings.saveInt("kiBuff", kiPotionThreshold);
                return true;
            }
            else if (receivedText.equals("Đánh quái có HP trên"))
            {
                minMobHp = Long.parseLong(value);
                RemoteFetcher.setLongValue("minHpMob", minMobHp);
                return true;
            }
            else if (receivedText.equals("Đánh quái có HP dưới"))
            {
                maxMobHp = Long.parseLong(value);
                RemoteFetcher.setLongValue("maxHpMob", maxMobHp);
                return true;
            }
            else if (receivedText.equals("Mua nhiều bằng vàng"))
            {
                buyItemId = 3000;
                buyCount = Integer.parseInt(value);
                return true;
            }
            else if (receivedText.equals("Mua nhiều bằng ngọc"))
            {
                buyItemId = 3001;
                buyCount = Integer.parseInt(value);
                return true;
            }
            else if (receivedText.equals("Độ trễ đánh quái"))
            {
                delayTrain = Integer.parseInt(value);
                Settings.saveInt("delayTrain", delayTrain);
                return true;
            }

            return false;
        }
        catch (NumberFormatException e)
        {
            RemoteFetcher.showToast("Thông tin không hợp lệ");
            return false;
        }
    }

    public static void paintMenu(Painter g)
    {
        g.setClip(GameConfig.menu.listX, GameConfig.menu.listY, GameConfig.menu.listWidth, GameConfig.menu.listHeight);
        g.translate(0, -GameConfig.menu.scrollY);
        for (int i = 0; i < getMenuOptions().length; i++)
        {
            int x = GameConfig.menu.listX;
            int y = GameConfig.menu.listY + i * GameConfig.menu.itemHeight;
            int w = GameConfig.menu.listWidth - 1;
            int h = GameConfig.menu.itemHeight - 1;
            if (y - GameConfig.menu.scrollY <= GameConfig.menu.listY + GameConfig.menu.listHeight && y - GameConfig.menu.scrollY >= GameConfig.menu.listY - GameConfig.menu.itemHeight)
            {
                g.setColor(i == GameConfig.menu.selectedIndex ? 16383818 : 15196114);
                g.fillRect(x, y, w, h);
                if (menuMode == MODE_MOVE)
                {
                    TextFont.titleFont.drawText(g, RemoteFetcher.sharedStrings[i], 5, y + 1, 0);
                    TextFont.smallFont.drawText(g, RemoteFetcher.numericStrings[i], 5, y + 11, 0);
                }
                else
                {
                    TextFont.normalFont.drawText(g, getMenuOptions()[i], GameConfig.menu.listX + GameConfig.menu.listWidth / 2, y + 6, 2);
                }
            }
        }
        GameConfig.menu.paintFrame(g);
    }

    public static void onMenuSelect(int index)
    {
        switch (menuMode)
        {
        case MODE_MOVE:
            AutoTravel.selectPlanet(index);
            return;
        case MODE_AUTO:
            switch (index)
            {
            case 0:
                RemoteFetcher.showDialog("Độ trễ đánh quái", "Nhập độ trễ ", 4, 1);
                return;
            case 1:
                RemoteFetcher.showDialog("Dùng đậu thần khi HP còn", "Nhập %HP dùng đậu", 3, 1);
                return;
            case 2:
                RemoteFetcher.showDialog("Dùng đậu thần khi KI còn", "Nhập %KI dùng đậu", 3, 1);
                return;
            case 3:
                hideSkillEffects = !hideSkillEffects;
                RemoteFetcher.setFlag("hideEffSkill", hideSkillEffects);
                return;
            case 4:
                teleportAttack = !teleportAttack;
                RemoteFetcher.setFlag("teleAtk", teleportAttack);
                return;
            case 5:
            {
                AutoBot self = getInstance();
                NamedList lst = new NamedList("sTypeMob");
                for (int i = 0; i < mobTypeNames.length; i++)
                {
                    lst.addElement(new MenuItem(mobTypeNames[i], self, 150000, String.valueOf(i)));
                }
                RemoteFetcher.showList(lst);
                return;
            }
            case 6:
                RemoteFetcher.showDialog("Đánh quái có HP dưới", "Nhập HP tối đa", 9, 1);
                return;
            case 7:
                RemoteFetcher.showDialog("Đánh quái có HP trên", "Nhập HP tối thiểu", 9, 1);
                return;
            case 8:
                autoBuyAutoTrain = !autoBuyAutoTrain;
                return;
            case 9:
                autoUseAutoTrain = !autoUseAutoTrain;
                return;
            case 10:
                autoStoreItems = !autoStoreItems;
                return;
            case 11:
            {
                AutoBot self = getInstance();
                NamedList lst = new NamedList("menuSell");
                lst.addElement(new MenuItem("Tự động\nbán đồ\n" + (autoSell ? "Bật" : "Tắt"), self, 55100, null));
                lst.addElement(new MenuItem("Cất đồ\nvào rương\n" + (AutoSellThread.autoSellChest ? "Bật" : "Tắt"), self, 55101, null));
                RemoteFetcher.showList(lst);
                return;
            }
            default:
                return;
            }
        default:
            break;
        }
    }

    public static String[] getMenuOptions()
    {
        switch (menuMode)
        {
        case MODE_MOVE:
            return RemoteFetcher.sharedStrings;
        case MODE_AUTO:
            return new String[] { "Độ trễ đánh quái: " + delayTrain, "Dùng đậu khi HP <= " + hpPotionThreshold + "%", "Dùng đậu khi KI <= " + kiPotionThreshold + "%", (!hideSkillEffects ? "Ẩn" : "Hiện") + " hiệu ứng kĩ năng", "Kiểu di chuyển: " + (teleportAttack ? "Dịch chuyển" : "Chạy bộ"), "Kiểu quái: " + mobTypeNames[mobLevelFilter], maxMobHp > 0 ? "Đánh quái có HP <= " + maxMobHp + "HP" : "Chưa thiết lập HP tối đa", minMobHp > 0 ? "Đánh quái có HP >= " + minMobHp + "HP" : "Chưa thiết lập HP tối thiểu", (!autoBuyAutoTrain ? "Bật" : "Tắt") + " tự mua TĐLT khi hết", (!autoUseAutoTrain ? "Bật" : "Tắt") + " tự động dùng TĐLT", (!autoStoreItems ? "Bật" : "Tắt") + " tự động cất item", "Tự động bán trang bị rác" };
        default:
            return new String[] { "Code By TranVu" };
        }
    }

    public static String getMenuTitle()
    {
        switch (menuMode)
        {
        case MODE_MOVE:
            return "Chọn nơi muốn đến";

        case MODE_AUTO:
            return "Tuỳ chọn đánh quái";

        default:
            return "Menu";
        }
    }

    private static Player findPlayerByNameSuffix(String nameSuffix)
    {
        for (int i = 0; i < World.players.size(); i++)
        {
            Player player = null;
            if ((player = (Player) World.players.elementAt(i)) != null && player.name.endsWith(nameSuffix))
            {
                return player;
            }
        }

        return null;
    }

    private static Skill findSkillById(int id)
    {
        Skill[] lst = GameConfig.altSkills ? World.skillsAlt : World.skills;
        for (int i = 0; i < lst.length; i++)
        {
            Skill skill = null;
            if ((skill = lst[i]) != null && skill.info.id == id)
            {
                return skill;
            }
        }

        return null;
    }

    private static Skill findSoonestSkill(int category, int minMp)
    {
        long minCooldown = Long.MAX_VALUE;
        Skill[] lst = GameConfig.altSkills ? World.skillsAlt : World.skills;
        Skill soonest = null;
        for (int i = 0; i < lst.length; i++)
        {
            Skill skill = null;
            if ((skill = lst[i]) != null && skill.info.category == 1 && skill.cooldown < minCooldown)
            {
                minCooldown = skill.cooldown;
                soonest = skill;
            }
        }

        return soonest;
    }

    private static boolean matchesMobType(Mob mob, int mobType)
    {
        if (mobType == 3 && !mob.isDead() || (mobType != 3 && mobType != 4) && mob.isDead())
        {
            return false;
        }

        if (mobType == 1 && mob.getTemplate().category == 4)
        {
            return false;
        }

        if (mobType == 2 && mob.getTemplate().category != 4)
        {
            return false;
        }

        return true;
    }

    private static Mob getMobByMode(int mode)
    {
        Mob targetMob = null;
        int minDist = Integer.MAX_VALUE;
        for (int i = 0; i < World.mobs.size(); i++)
        {
            Mob m = null;
            if ((m = (Mob) World.mobs.elementAt(i)) != null && m.hp > 0 && m.state != 0 && m.state != 1 && !m.ignored && (matchesMobType(m, mode) || mode == -1) && RemoteFetcher.distanceToPlayer(m) < minDist)
            {
                targetMob = m;
                minDist = RemoteFetcher.distanceToPlayer(m);
            }
        }

        return targetMob;
    }

    private static Mob getFarthestMob()
    {
        Mob farMob = null;
        int farDist = Integer.MIN_VALUE;
        for (int i = 0; i < World.mobs.size(); i++)
        {
            Mob m = null;
            if ((m = (Mob) World.mobs.elementAt(i)) != null && m.hp > 0 && m.state != 0 && m.state != 1 && !m.ignored && RemoteFetcher.distanceToPlayer(m) > farDist)
            {
                farMob = m;
                farDist = RemoteFetcher.distanceToPlayer(m);
            }
        }

        return farMob;
    }

    // Tự trói quái bằng kĩ năng 23
    private static void tryTrapMob()
    {
        Skill skill = null;
        if (Player.getLocalPlayer().selectedSkill != null && (skill = Player.getLocalPlayer().selectedSkill).info.id == 23)
        {
            Mob trapTarget = null;
            if (MapData.currentMap != 135)
            {
                trapTarget = getMobByMode(trapMobType);
            }
            else
            {
                for (int i = 0; i < mobTypeOrder.length; i++)
                {
                    Mob m = null;
                    if ((m = (Mob) World.mobs.elementAt(mobTypeOrder[i])) != null && m.hp > 0 && m.state != 0 && m.state != 1 && matchesMobType(m, trapMobType))
                    {
                        trapTarget = m;
                        break;
                    }
                }
            }

            if (trapTarget != null && trapTarget.lootCount == 0 && World.isReachable(trapTarget) && !(skill = Player.getLocalPlayer().selectedSkill).isLocked)
            {
                NamedList lst = new NamedList("vMob");
                lst.addElement(trapTarget);
                PacketSender.sendPath(lst, new NamedList(null), 1);
                RemoteFetcher.markUpdated(Player.getLocalPlayer().selectedSkill);
            }
        }
        else if ((skill = findSkillById(23)) != null)
        {
            World.getCurrent().selectSkill(skill);
        }
    }

    private void showPetMenu()
    {
        NamedList lst = new NamedList("menuPet");
        if (Player.getLocalPlayer().isActive)
        {
            lst.addElement(new MenuItem("Tự động\nbuff đệ\n" + (autoPet ? "Bật" : "Tắt"), this, 33000, null));
            if (Player.getLocalPlayer().race == 1)
            {
                lst.addElement(new MenuItem("Hồi sinh\ncho đệ\n" + (autoRevivePet ? "Bật" : "Tắt"), this, 33001, null));
            }
            lst.addElement(new MenuItem((!autoKaioken ? "Bật" : "Tắt") + "\nup đệ\nkaioken", this, 33002, null));
            lst.addElement(new MenuItem((!lockPosition ? "Khoá" : "Huỷ khoá") + "\ntoạ độ", this, 33003, null));
            lst.addElement(new MenuItem((!lockMapUp ? "Khoá" : "Huỷ khoá") + "\nmap up", this, 33004, null));
            lst.addElement(new MenuItem((!lockMapKhu ? "Khoá" : "Huỷ khoá") + "\nmap khu", this, 33005, null));
            lst.addElement(new MenuItem("Di chuyển\nđến quái", this, 33006, null));
            lst.addElement(new MenuItem("Giới hạn\nSM đệ\n" + (powerLimit > 0L ? NumberUtil.format(powerLimit) : "Tắt"), this, 33007, null));
        }
        GameConfig.menuHost.show(lst);
    }

    private void showFollowMenu()
    {
        NamedList lst = new NamedList("menuPet3");
        for (int i = 0; i < mobTypeNames.length; i++)
        {
            lst.addElement(new MenuItem(mobTypeNames[i], this, 33200, String.valueOf(i)));
        }
        GameConfig.menuHost.show(lst);
    }

    private static Player findPlayerById(int id)
    {
        for (int i = 0; i < World.players.size(); i++)
        {
            Player player = null;
            if ((player = (Player) World.players.elementAt(i)) != null && player.id == id)
            {
                return player;
            }
        }

        return null;
    }

    // Đệ tử than phiền sư phụ không đánh
    public static void onPetChat(String text)
    {
        if (text.startsWith("Sao sư phụ không đánh đi") || text.startsWith("Why ") || text.startsWith("Kenapa"))
        {
            petRequestedAttack = true;
        }
    }

    private static void useAutoSkills()
    {
        Skill[] lst = GameConfig.altSkills ? World.skillsAlt : World.skills;
        for (int i = 0; i < lst.length; i++)
        {
            Skill skill = null;
            if ((skill = lst[i]) != null && skillAutoList.contains(skill) && System.currentTimeMillis() - skill.lastUseTime > skill.cooldown)
            {
                int needKi = skill.info.costType == 2 ? 1 : skill.info.costType == 1 ? skill.cost * Player.getLocalPlayer().maxKi / 100 : skill.cost;
                if (Player.getLocalPlayer().ki >= needKi)
                {
                    World.getCurrent().selectSkill(skill);
                    if (skill.info.id == 7)
                    {
                        NamedList chars = new NamedList("myChar");
                        chars.addElement(Player.getLocalPlayer());
                        PacketSender.sendPath(new NamedList(null), chars, 2);
                        RemoteFetcher.markUpdated(skill);
                        return;
                    }

                    NamedList chars = new NamedList("myChar");
                    chars.addElement(Player.getLocalPlayer());
                    PacketSender.sendPath(new NamedList(null), chars, 2);
                    RemoteFetcher.markUpdated(skill);
                    World.getCurrent().cancelSkill(skill);
                    return;
                }
            }
        }
    }

    private void showAutoSkillMenu()
    {
        Skill[] skills = GameConfig.altSkills ? World.skillsAlt : World.skills;
        NamedList lst = new NamedList("menuAutoSkill");
        for (int i = 0; i < skills.length; i++)
        {
            Skill skill = null;
            if ((skill = skills[i]) != null && (skill.info.category == 3 || skill.info.id == 7))
            {
                lst.addElement(new MenuItem(skill.info.name + "\n" + (skillAutoList.contains(skill) ? "Bật" : "Tắt"), this, 55000, skill));
            }
        }

        if (lst.size() == 0)
        {
            GameConfig.showMessage("Không tìm thấy chiêu hợp lệ trên ô phím tắt");
            return;
        }

        GameConfig.menuHost.show(lst);
    }

    private static Player findMatchingPlayer(Player target)
    {
        for (int i = 0; i < World.players.size(); i++)
        {
            Player player = null;
            if ((player = (Player) World.players.elementAt(i)) != null && player.equals(target))
            {
                return player;
            }
        }

        return null;
    }

    private void showCharMenu()
    {
        NamedList lst = new NamedList("vListChar");
        for (int i = 0; i < World.players.size(); i++)
        {
            Player player = null;
            if ((player = (Player) World.players.elementAt(i)) != null && player.name.length() != 0)
            {
                lst.addElement(new MenuItem(player.name, this, 22000, player));
            }
        }

        GameConfig.menuHost.show(lst);
    }

    private void showBeanMenu()
    {
        NamedList lst = new NamedList("pean");
        lst.addElement(new MenuItem("Xin đậu\n" + (autoXindau ? "[Bật]" : "[Tắt]"), this, 88000, null));
        lst.addElement(new MenuItem("Cho đậu\n" + (autoChodau ? "[Bật]" : "[Tắt]"), this, 88001, null));
        lst.addElement(new MenuItem("Thu đậu\n" + (autoThudau ? "[Bật]" : "[Tắt]"), this, 88002, null));

        GameConfig.menuHost.show(lst);
    }

    public static int countEmptySlots()
    {
        int numEmpty = 0;
        for (int i = 0; i < Player.getLocalPlayer().bag.length; i++)
        {
            if (Player.getLocalPlayer().bag[i] == null)
            {
                numEmpty++;
            }
        }

        return numEmpty;
    }

    private static Item findInventoryItemById(int itemId)
    {
        for (int i = 0; i < Player.getLocalPlayer().bag.length; i++)
        {
            Item it = null;
            if ((it = Player.getLocalPlayer().bag[i]) != null && it.info.id == itemId)
            {
                return it;
            }
        }

        return null;
    }

    private static void pickupItems()
    {
        if (World.isFastMode && World.isMapLocked)
        {
            return;
        }

        // Gom tối đa 10 vật phẩm vào danh sách nhặt
        for (int i = 0; !isPickupPending && i < World.drops.size(); i++)
        {
            DroppedItem dI = null;
            if ((dI = (DroppedItem) World.drops.elementAt(i)) != null && (dI.ownerId == -1 || dI.ownerId == Player.getLocalPlayer().id))
            {
                // Bỏ qua những vật phẩm không lấy
                boolean mustIgnore = dI.template.id == 225 || dI.template.id == 76 || (dI.template.id >= 353 && dI.template.id <= 360) || (autoPet && dI.template.category > 4 && (dI.template.id < 663 || dI.template.id > 667));

                if (!mustIgnore)
                {
                    pickupCandidates[pendingCount] = dI;
                    pendingCount++;
                }
            }

            if (i + 1 >= World.drops.size() && pendingCount != 0 || pendingCount == 10)
            {
                isPickupPending = true;
            }
        }

        if (isPickupPending && pendingCount > 0)
        {
            if (!World.drops.contains(pickupCandidates[pendingCount - 1]))
            {
                // Vật phẩm không còn tồn tại
                pickupAttempts[pendingCount - 1] = 0;
                pendingCount--;
            }
            else
            {
                // Thử quá nhiều lần thì bỏ
                if (pickupAttempts[pendingCount - 1] > 50)
                {
                    DroppedItem dP = pickupCandidates[pendingCount - 1];
                    World.drops.removeElement(dP);
                    return;
                }

                if (Player.getLocalPlayer().state == 1)
                {
                    DroppedItem dP = pickupCandidates[pendingCount - 1];
                    int distance = (int) Math.sqrt((Player.getLocalPlayer().posX - dP.x) * (Player.getLocalPlayer().posX - dP.x) + (Player.getLocalPlayer().posY - dP.y) * (Player.getLocalPlayer().posY - dP.y));
                    if (distance > 48 && !autoAttackNearby)
                    {
                        World.getCurrent().castDelayReset = 0;
                        moveTo(pickupCandidates[pendingCount - 1].x, pickupCandidates[pendingCount - 1].y);
                    }

                    int dId = pickupCandidates[pendingCount - 1].dropId;
                    ActionSender.getInstance().selectTarget(dId);

                    pickupAttempts[pendingCount - 1] = pickupAttempts[pendingCount - 1] + 1;
                }
            }
        }

        if (isPickupPending && pendingCount == 0)
        {
            isPickupPending = false;
        }
    }

    public static void initSession()
    {
        sessionToken = (sessionParts = new RemoteFetcher(System.currentTimeMillis() / 1000L).fetchRecords())[2];
    }

    public static void cinitclone()
    {
        registrationStatus = "Chưa đăng kí";
        skillUseList = new NamedList("listSkillUse");
        autoReborn = RemoteFetcher.getFlag("autoReborn");
        serverChat = RemoteFetcher.getFlag("serverChat");
        pickupCandidates = new DroppedItem[10];
        pickupAttempts = new int[10];
        World.serverChatOn = !serverChat;
        autoPlayState = -1;
        gameDelay = RemoteFetcher.getLong("delayGame");
        RemoteFetcher.getInt("distanceFind");
        targetFilter = "";
        hideSkillEffects = RemoteFetcher.getFlag("hideEffSkill");
        delayTrain = RemoteFetcher.getInt("delayTrain");
        clientSpeed = RemoteFetcher.getInt("cSpeed");
        autoLogin = RemoteFetcher.getFlag("autoLogin");
        savedPosition = new int[] { -1, -1, -1, -1 };
        RemoteFetcher.getFlag("reZone");
        teleportAttack = RemoteFetcher.getFlag("teleAtk");
        autoGoback = RemoteFetcher.getFlag("autoGoback");
        trainMobList = new NamedList("vMobList");
        paintListMode = RemoteFetcher.getInt("paintList");
        showInfo = RemoteFetcher.getFlag("showInfo");
        RemoteFetcher.getFlag("showMe");
        hideGraphics = RemoteFetcher.getFlag("hideGra");
        hideEffects = RemoteFetcher.getFlag("hideEff");
        hideMap = RemoteFetcher.getFlag("hideMap");
        delayAtk = RemoteFetcher.getLong("delayAtk");
        creditTag = "[TranVu]";
        buyItemId = -1;
        buyCount = -1;
        buyStep = -1;
        hpPotionThreshold = RemoteFetcher.getInt("hpBuff");
        kiPotionThreshold = RemoteFetcher.getInt("kiBuff");
        maxMobHp = RemoteFetcher.getLong("maxHpMob");
        minMobHp = RemoteFetcher.getLong("minHpMob");
        mobLevelFilter = RemoteFetcher.getInt("levelMobTrain");
        mobTypeNames = new String[] { "Chỉ quái thường", "Chỉ quái bộ", "Chỉ quái bay", "Chỉ siêu quái", "Tất cả" };
        autoSell = RemoteFetcher.getFlag("autoSell");
        menuMode = -1;
        mobTypeOrder = new int[] { 0, 1, 2, 3, 7, 6, 5, 4, 8, 9, 12, 11 };
        isEnabled = true;
        autoPet = RemoteFetcher.getFlag("autoPet");
        lockedPosition = new int[4];
        autoPickItem = RemoteFetcher.getFlag("autoPick");
        skillAutoList = new NamedList("listSkillAuto");
        potaraMode = -1;
        potaraNames = new String[] { "Cho đệ\nbảo vệ", "Cho đệ\nvề nhà", "Hợp thể\ntrở lại" };
        potaraHpPercent = RemoteFetcher.getInt("HPPotara");
    }

    public static void clears()
    {
        powerLimit = 0L;
        registrationStatus = null;
        instance = null;
        isRecordingMobs = false;
        autoPlayState = 0;
        gameDelay = 0L;
        goingBack = false;
        targetFilter = null;
        hideSkillEffects = false;
        isTrainingMobs = false;
        delayTrain = 0;
        clientSpeed = 0;
        autoLogin = false;
        savedPosition = null;
        lastMoveTime = 0L;
        lastHealTime = 0L;
        isPickupPending = false;
        teleportAttack = false;
        skillUseList = null;
        nextActionTime = 0L;
        autoAttackEnabled = false;
        autoGoback = false;
        lastReviveTime = 0L;
        isReconnecting = false;
        reconnectStartTime = 0L;
        reconnectWarned = false;
        trainMobList = null;
        paintListMode = 0;
        showInfo = false;
        homeDone = false;
        hideGraphics = false;
        hideEffects = false;
        hideMap = false;
        delayAtk = 0L;
        creditTag = null;
        buyItemId = 0;
        buyCount = 0;
        itemToBuy = null;
        lastBuyTime = 0L;
        lastSkillTime = 0L;
        autoBuyAutoTrain = false;
        autoReborn = false;
        petRequestedAttack = false;
        lastFollowTime = 0L;
        serverChat = false;
        pendingCount = 0;
        pickupCandidates = null;
        pickupAttempts = null;
        sessionToken = null;
        markedTarget = null;
        buyStep = 0;
        hpPotionThreshold = 0;
        kiPotionThreshold = 0;
        maxMobHp = 0L;
        minMobHp = 0L;
        mobLevelFilter = 0;
        mobTypeNames = null;
        autoSell = false;
        autoAttackNearby = false;
        autoTrapMobs = false;
        autoUseAutoTrain = false;
        menuMode = 0;
        yardratIndex = 0;
        trapMobType = 0;
        mobTypeOrder = null;
        isEnabled = false;
        autoPet = false;
        autoRevivePet = false;
        autoKaioken = false;
        lockPosition = false;
        lockMapUp = false;
        lockMapKhu = false;
        lockedPosition = null;
        autoPickItem = false;
        followMobMode = false;
        followMobType = 0;
        isRunMode = false;
        followOffset = 0;
        followTarget = null;
        skillAutoList = null;
        lastXindauTime = 0L;
        autoXindau = false;
        autoChodau = false;
        autoThudau = false;
        autoStoreItems = false;
        sessionParts = null;
        avoidPk = false;
        hpPointsToAdd = 0;
        mpPointsToAdd = 0;
        damagePointsToAdd = 0;
        potaraMode = 0;
        potaraNames = null;
        potaraHpPercent = 0;
        lastPotaraTime = 0L;
    }

    private static final int MODE_MOVE = 0;
    private static final int MODE_AUTO = 1;

    private static long powerLimit;
    public static String registrationStatus;
    private static AutoBot instance;
    private static boolean isRecordingMobs;
    private static int autoPlayState;
    public static long gameDelay;
    private static boolean goingBack;
    private static String targetFilter;
    private static boolean hideSkillEffects;
    public static boolean isTrainingMobs;
    private static int delayTrain;
    private static int clientSpeed;
    private static boolean autoLogin;
    private static int[] savedPosition;
    private static long lastMoveTime;
    private static long lastHealTime;
    private static boolean isPickupPending;
    public static boolean teleportAttack;
    private static NamedList skillUseList;
    private static long nextActionTime;
    private static boolean autoAttackEnabled;
    private static boolean autoGoback;
    private static long lastReviveTime;
    public static boolean isReconnecting;
    public static long reconnectStartTime;
    private static boolean reconnectWarned;
    private static NamedList trainMobList;
    public static int paintListMode;
    public static boolean showInfo;
    private static boolean homeDone;
    public static boolean hideGraphics;
    public static boolean hideEffects;
    public static boolean hideMap;
    private static long delayAtk;
    private static String creditTag;
    private static int buyItemId;
    private static int buyCount;
    private static Item itemToBuy;
    private static long lastBuyTime;
    private static long lastSkillTime;
    private static boolean autoBuyAutoTrain;
    private static boolean autoReborn;
    private static boolean petRequestedAttack;
    private static long lastFollowTime;
    private static boolean serverChat;
    private static int pendingCount;
    private static DroppedItem[] pickupCandidates;
    private static int[] pickupAttempts;
    public static String sessionToken;
    private static Player markedTarget;
    private static int buyStep;
    private static int hpPotionThreshold;
    private static int kiPotionThreshold;
    private static long maxMobHp;
    private static long minMobHp;
    private static int mobLevelFilter;
    private static String[] mobTypeNames;
    private static boolean autoSell;
    private static boolean autoAttackNearby;
    private static boolean autoTrapMobs;
    private static boolean autoUseAutoTrain;
    public static int menuMode;
    private static int yardratIndex;
    private static int trapMobType;
    private static int[] mobTypeOrder;
    public static boolean isEnabled;
    public static boolean autoPet;
    private static boolean autoRevivePet;
    private static boolean autoKaioken;
    public static boolean lockPosition;
    private static boolean lockMapUp;
    private static boolean lockMapKhu;
    private static int[] lockedPosition;
    private static boolean autoPickItem;
    private static boolean followMobMode;
    private static int followMobType;
    // Dịch chuyển thay vì chạy bộ khi theo quái
    private static boolean isRunMode;
    private static int followOffset;
    private static Mob followTarget;
    private static NamedList skillAutoList;
    private static long lastXindauTime;
    private static boolean autoXindau;
    private static boolean autoChodau;
    private static boolean autoThudau;
    private static boolean autoStoreItems;
    public static String[] sessionParts;
    private static boolean avoidPk;
    private static int hpPointsToAdd;
    private static int mpPointsToAdd;
    private static int damagePointsToAdd;
    private static int potaraMode;
    private static String[] potaraNames;
    private static int potaraHpPercent;
    private static long lastPotaraTime;
}
