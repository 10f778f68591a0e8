package unnamed;

import main.GameCanvas;
import main.GameMidlet;

public final class AutoPlayer implements AutoTickable {
   private static long petPowerLimit;
   public static String registerStatus;
   private static AutoPlayer instance;
   private static boolean recordingMobs;
   private static int state;
   public static long gameDelay;
   private static boolean goingBack;
   private static String mobFilter;
   private static boolean hideSkillEffect;
   public static boolean mobHunting;
   private static int trainDelay;
   private static int clickSpeed;
   private static boolean autoReconnect;
   private static int[] savedTargets;
   private static long lastMoveTime;
   private static long lastPotionTime;
   private static boolean pickupReady;
   public static boolean teleportAttack;
   private static MenuList listSkillUse;
   private static long nextActionTime;
   private static boolean autoAttack;
   private static boolean autoGoback;
   private static long lastReborn;
   public static boolean idleStarted;
   public static long idleStart;
   private static boolean idleWarned;
   private static MenuList mobList;
   public static int paintListMode;
   public static boolean showInfo;
   private static boolean homeDone;
   public static boolean hideGraphics;
   public static boolean hideEffects;
   public static boolean hideMap;
   private static long attackDelay;
   private static String signature;
   private static int buyItemId;
   private static int buyCount;
   private static Item buyItem;
   private static long lastBuyTime;
   private static long lastSkillTime;
   private static boolean autoBuyCapsule;
   private static boolean autoReborn;
   private static boolean retaliate;
   private static long lastMoveCmd;
   private static boolean serverChatFlag;
   private static int pickCount;
   private static MapItem[] pickTargets;
   private static int[] pickTries;
   public static String key;
   private static GameSession lockedTarget;
   private static int trainStep;
   private static int hpBuffPercent;
   private static int kiBuffPercent;
   private static long maxHpMob;
   private static long minHpMob;
   private static int mobLevelFilter;
   private static String[] mobTypeNames;
   private static boolean autoSell;
   private static boolean autoYardat;
   private static boolean autoTrapMob;
   private static boolean autoUseSkillPotion;
   public static int menuMode;
   private static int yardatIndex;
   private static int trapMobType;
   private static int[] trapMobOrder;
   public static boolean petReady;
   public static boolean autoPet;
   private static boolean autoPetRevive;
   private static boolean autoPetKaioken;
   public static boolean petLockPos;
   private static boolean petLockMapUp;
   private static boolean petLockMapKhu;
   private static int[] petLockData;
   private static boolean autoPick;
   private static boolean autoMoveToMob;
   private static int selectedMobIndex;
   private static boolean petRunMode;
   private static int petAttackOffset;
   private static BaseSprite petTargetMob;
   private static MenuList listSkillAuto;
   private static long lastBeanRequest;
   private static boolean xindauEnabled;
   private static boolean chodauEnabled;
   private static boolean thudauEnabled;
   private static boolean autoPickItems;
   public static String[] keyParts;
   private static boolean avoidPK;
   private static int hpPointsToAdd;
   private static int mpPointsToAdd;
   private static int damagePointsToAdd;
   private static int potaraMode;
   private static String[] potaraOptions;
   private static int potaraHpPercent;
   private static long lastPotara;
   static { Static.regClass(26); cinitclone(); }

   public static AutoPlayer getInstance() {
      if (instance == null) {
         instance = new AutoPlayer();
      }

      return instance;
   }

   public static boolean hasLockedTarget() {
      return lockedTarget != null;
   }

   public static void runAutoPlay() {
      if (GameCanvas.currentScreen == GameScreen.getInstance() || GameCanvas.currentScreen == Profile.getInstance()) {
         if (state == -1 || state == 0) {
            state = 1;
            TrialClient.setTarget(GameSession.myChar().x, GameSession.myChar().y - 50);
         }

         if (GameSession.myChar().speed != clickSpeed) {
            GameSession.myChar().speed = clickSpeed;
         }

         if (autoGoback && !autoReborn && GameCanvas.tickCount % 50 == 0) {
            if (TrialClient.isPlayerDead()) {
               if (!goingBack && !mobHunting) {
                  savedTargets[0] = GameWorld.currentMapId;
                  savedTargets[1] = GameWorld.zoneId;
                  savedTargets[2] = GameSession.myChar().x;
                  savedTargets[3] = GameSession.myChar().y;
               }

               PageLink.buildPageMaps();
               boolean listed = false;

               for(int i = 0; i < PageLink.allPageIds.length; ++i) {
                  if (PageLink.allPageIds[i] == savedTargets[0]) {
                     listed = true;
                     break;
                  }
               }

               if (listed) {
                  if (System.currentTimeMillis() - lastReborn > 5000L) {
                     lastReborn = System.currentTimeMillis();
                     NetworkManager.getInstance().returnHome();
                  }

                  goingBack = true;
                  homeDone = false;
               }
            } else if (!homeDone && goingBack && !GameSession.inTransition && !PathFinder.running && GameWorld.currentMapId == GameSession.myChar().planet + 21 && GameWorld.currentMapId != savedTargets[0]) {
               NetworkManager.getInstance().pickItem(-1);
               if (canHarvestBeans()) {
                  NetworkManager.getInstance().openNpcMenu(4);
                  PacketSender.openNpc((short)4, (byte)0);
               } else {
                  homeDone = true;
               }
            } else if (homeDone && goingBack && !PathFinder.running && GameWorld.currentMapId != savedTargets[0]) {
               PathFinder.goToMap(savedTargets[0]);
            } else if (goingBack && GameWorld.zoneId != savedTargets[1] && !PathFinder.running) {
               if (System.currentTimeMillis() - lastMoveTime > 1000L) {
                  lastMoveTime = System.currentTimeMillis();
                  NetworkManager.getInstance().changeZone(savedTargets[1]);
               }
            } else if (!PathFinder.running && goingBack) {
               teleportTo(savedTargets[2], savedTargets[3]);
               goingBack = false;
            }
         }

         if (!TrialClient.isPlayerDead() && (PathFinder.running || mobHunting || autoMoveToMob) && GameCanvas.tickCount % 12 == 0) {
            try {
               if (GameSession.myChar().state == 2 || GameSession.myChar().state == 4 || GameSession.myChar().state == 10) {
                  int aheadX = GameSession.myChar().x + GameSession.myChar().direction * 24;
                  int x = GameSession.myChar().x;
                  if (GameWorld.tileTypeAt(x, GameSession.myChar().y - 24) == 0 && GameWorld.tileTypeAt(aheadX, GameSession.myChar().y - 24) > 0 && GameWorld.tileTypeAt(aheadX, GameSession.myChar().y - 24) < 14) {
                     int row = 0;

                     for(int r = 6; r < GameWorld.tileRows; ++r) {
                        if (GameWorld.tileAt(aheadX / 24, r) != 0) {
                           row = r;
                           break;
                        }
                     }

                     teleportTo(aheadX, row * 24);
                     lastSkillTime = System.currentTimeMillis();
                  }
               }
            } catch (Exception e) {
            }
         }

         if ((thudauEnabled || chodauEnabled || xindauEnabled) && GameCanvas.tickCount % 50 == 0) {
            if (thudauEnabled && GameWorld.currentMapId == GameSession.myChar().planet + 21 && canHarvestBeans()) {
               NetworkManager.getInstance().openNpcMenu(4);
               PacketSender.openNpc((short)4, (byte)0);
               if (GameScreen.beanCount > 0 && !goingBack) {
                  for(byte slot = (byte)(GameSession.myChar().bag.length - 1); slot > 0; --slot) {
                     Item item;
                     if ((item = GameSession.myChar().bag[slot]) != null && item.template.type == 6) {
                        PacketSender.itemAction((byte)1, slot);
                     }
                  }
               }
            }

            if (GameSession.myChar().clan != null) {
               if (chodauEnabled && countBoxBeans() > 0) {
                  for(int i = 0; i < Bullet.all.size(); ++i) {
                     Bullet request;
                     if ((request = (Bullet)Bullet.all.elementAt(i)) != null && request.type == 1 && request.count < request.maxCount && request.playerId != GameSession.myChar().charId) {
                        NetworkManager.getInstance().giveBean(request.playerId);
                        break;
                     }
                  }
               }

               if (xindauEnabled && System.currentTimeMillis() - lastBeanRequest > 310000L) {
                  NetworkManager.getInstance().requestBean(1, "", -1);
                  lastBeanRequest = System.currentTimeMillis();
               }
            }
         }

         if (!TrialClient.isPlayerDead() && !goingBack && !PathFinder.running && GameSession.myChar().speed != 1 && !AutoSellThread.running) {
            huntStep: {
               if (mobHunting && (trainDelay == 0 || GameCanvas.tickCount % trainDelay == 0)) {
                  if (GameScreen.getInstance().attackWait > 0) {
                     --GameScreen.getInstance().attackWait;
                  }

                  if (autoBuyCapsule && GameSession.myChar().getTrainLevel() >= 2 && !hasTrainingPotion()) {
                     prepareTraining();
                  }

                  if (!autoBuyCapsule || trainStep == -1) {
                     if (autoPickItems) {
                        boolean mustStore = false;
                        if (countEmptySlots() > 0) {
                           for(byte slot = 0; slot < GameSession.myChar().bag.length; ++slot) {
                              Item item;
                              if ((item = GameSession.myChar().bag[slot]) != null && item.template.type != 6 && item.quantity > 98 && (findItemInBox(item.template.id) == null || findItemInBox(item.template.id).quantity < 99)) {
                                 mustStore = true;
                                 break;
                              }
                           }

                           if (mustStore && GameWorld.currentMapId != GameSession.myChar().planet + 21) {
                              PathFinder.goToMap(GameSession.myChar().planet + 21);
                           } else if (mustStore) {
                              for(byte slot = (byte)(GameSession.myChar().bag.length - 1); slot >= 0; --slot) {
                                 Item item;
                                 if ((item = GameSession.myChar().bag[slot]) != null && item.template.type != 6 && item.quantity > 98) {
                                    PacketSender.itemAction((byte)1, slot);
                                 }
                              }
                           }
                        }

                        if (mustStore) {
                           break huntStep;
                        }
                     }

                     if (savedTargets[0] != -1 && GameWorld.currentMapId != savedTargets[0]) {
                        PathFinder.goToMap(savedTargets[0]);
                     } else if (savedTargets[1] != -1 && savedTargets[1] != GameWorld.zoneId) {
                        if (System.currentTimeMillis() - lastMoveTime > 1000L) {
                           lastMoveTime = System.currentTimeMillis();
                           NetworkManager.getInstance().changeZone(savedTargets[1]);
                        }
                     } else {
                        if (autoPick) {
                           pickUpItems();
                        }

                        if (System.currentTimeMillis() >= nextActionTime && !pickupReady && !GameScreen.actionLocked && !TrialClient.isPlayerDead() && GameSession.myChar().state != 5 && !GameSession.myChar().stunned && !GameSession.myChar().frozen && !GameSession.myChar().isBusy()) {
                           if (autoSell) {
                              int emptySlots = 0;

                              for(int i = 0; i < GameSession.myChar().bag.length; ++i) {
                                 if (GameSession.myChar().bag[i] == null) {
                                    ++emptySlots;
                                 }
                              }

                              if (emptySlots < 3) {
                                 AutoSellThread.running = true;
                                 TrialClient.showToast("Đi bán đồ nào");
                                 new Thread(new AutoSellThread()).start();
                                 break huntStep;
                              }
                           }

                           if (autoUseSkillPotion && !GameScreen.autoTrainActive && hasTrainingPotion()) {
                              PacketSender.useItem((short)521);
                              nextActionTime = System.currentTimeMillis() + 2000L;
                           } else {
                              boolean hasBean = false;
                              short staminaItemId = 0;

                              for(int i = 0; i < GameSession.myChar().bag.length; ++i) {
                                 Item item;
                                 if ((item = GameSession.myChar().bag[i]) != null) {
                                    if (item.template.type == 6) {
                                       hasBean = true;
                                    }

                                    if ((item.template.id == 211 || item.template.id == 212) && item.template.id > staminaItemId) {
                                       staminaItemId = item.template.id;
                                    }
                                 }
                              }

                              if (hasBean && (GameSession.myChar().hp <= GameSession.myChar().maxHp * hpBuffPercent / 100 || GameSession.myChar().mp <= GameSession.myChar().maxMp * kiBuffPercent / 100)) {
                                 GameScreen.getInstance().useBean();
                              }

                              if (staminaItemId != 0 && (short)GameSession.myChar().stamina < GameSession.myChar().maxStamina * 5 / 100 && System.currentTimeMillis() - lastPotionTime >= 10000L) {
                                 PacketSender.useItem(staminaItemId);
                                 lastPotionTime = System.currentTimeMillis();
                              }

                              if (GameSession.myChar().focusedMob != null && (GameSession.myChar().focusedMob == null || isValidTarget(GameSession.myChar().focusedMob)) && (mobFilter.length() <= 0 || mobFilter.equals("trainPos") || GameSession.myChar().focusedMob == null || GameSession.myChar().focusedMob.getTemplate().name.equals(mobFilter)) && (!mobFilter.equals("trainPos") || mobList.contains("mod " + GameSession.myChar().focusedMob.mobId)) && (GameSession.myChar().focusedMob == null || !GameSession.myChar().focusedMob.isHidden)) {
                                 if (GameSession.myChar().focusedMob.hp <= 0 || GameSession.myChar().focusedMob.state == 1 || GameSession.myChar().focusedMob.state == 0) {
                                    GameScreen.getInstance().targetState = 0;
                                    GameSession.myChar().focusedMob = null;
                                 }
                              } else {
                                 BaseSprite best = null;
                                 int bestDistance = 10000;

                                 for(int i = 0; i < GameScreen.mobs.size(); ++i) {
                                    BaseSprite mob;
                                    if ((mob = (BaseSprite)GameScreen.mobs.elementAt(i)) != null && isValidTarget(mob) && mob.state != 0 && mob.state != 1 && mob.hp > 0 && !mob.isHidden) {
                                       if (mobFilter.length() > 0 && !mob.getTemplate().name.equals(mobFilter) && (!mobFilter.equals("trainPos") || !mobList.contains("mod " + mob.mobId))) {
                                          continue;
                                       }

                                       if (TrialClient.getDistanceTo(mob) < bestDistance) {
                                          best = mob;
                                          bestDistance = TrialClient.getDistanceTo(mob);
                                       }
                                    }
                                 }

                                 if (best == null && maxHpMob <= 0L && minHpMob <= 0L) {
                                    long earliestRespawn = Long.MAX_VALUE;

                                    for(int i = 0; i < GameScreen.mobs.size(); ++i) {
                                       BaseSprite mob;
                                       if ((mob = (BaseSprite)GameScreen.mobs.elementAt(i)) != null && !mob.isHidden && mob.respawnTime > 0L && mob.respawnTime < earliestRespawn && isValidTarget(mob)) {
                                          best = mob;
                                          earliestRespawn = mob.respawnTime;
                                       }
                                    }
                                 }

                                 if (best != null) {
                                    TrialClient.savePosition(best);
                                    if (TrialClient.getDistanceTo(best) > 48) {
                                       if (teleportAttack && System.currentTimeMillis() - lastSkillTime > 1000L || GameScreen.autoTrainActive) {
                                          lastSkillTime = System.currentTimeMillis();
                                          teleportTo(best.x, best.y);
                                       }

                                       if (!teleportAttack) {
                                          TrialClient.setTarget(best.x, best.y);
                                       }
                                    }

                                    if (best.hp > 0 && best.state != 0 && best.state != 1) {
                                       GameSession.myChar().focus(best);
                                    }
                                 }
                              }

                              if (GameSession.myChar().focusedMob != null && (GameSession.myChar().focusedMob == null || isValidTarget(GameSession.myChar().focusedMob)) && GameScreen.getInstance().attackWait == 0 && (GameSession.myChar().getSkillFrames() == null || GameSession.myChar().frameIndex >= GameSession.myChar().getSkillFrames().length || GameSession.myChar().attackEffect == null || GameSession.myChar().skillEffect == null)) {
                                 Skill[] skills = GameCanvas.altKeyLayout ? GameScreen.altSkillBar : GameScreen.skillBar;
                                 Skill chosenSkill = null;

                                 for(int k = 0; k < skills.length; ++k) {
                                    if (listSkillUse.contains(skills[k]) && skills[k] != null && System.currentTimeMillis() - skills[k].lastUse >= skills[k].cooldown && GameSession.myChar().getSkillFrames() == null) {
                                       int requiredKI;
                                       if (skills[k].template.manaType == 2) {
                                          requiredKI = 1;
                                       } else if (skills[k].template.manaType == 1) {
                                          requiredKI = skills[k].manaCost * GameSession.myChar().maxMp / 100;
                                       } else {
                                          requiredKI = skills[k].manaCost;
                                       }

                                       if (GameSession.myChar().mp >= requiredKI && (chosenSkill == null || chosenSkill.cooldown < skills[k].cooldown)) {
                                          chosenSkill = skills[k];
                                       }
                                    }
                                 }

                                 if (chosenSkill == null) {
                                    chosenSkill = GameSession.myChar().currentSkill;
                                 }

                                 if (chosenSkill != null) {
                                    if ((teleportAttack || GameScreen.autoTrainActive) && TrialClient.getDistanceTo(GameSession.myChar().focusedMob) > chosenSkill.range + 65) {
                                       teleportTo(GameSession.myChar().focusedMob.x, GameSession.myChar().focusedMob.y);
                                       lastSkillTime = System.currentTimeMillis();
                                    }

                                    if (chosenSkill != GameSession.myChar().currentSkill) {
                                       nextActionTime = System.currentTimeMillis() + 600L;
                                       GameScreen.getInstance().selectSkill(chosenSkill);
                                    }

                                    if (System.currentTimeMillis() - chosenSkill.lastUse >= chosenSkill.cooldown) {
                                       if (chosenSkill.template.id == 7) {
                                          MenuList targets;
                                          (targets = new MenuList("myChar")).addElement(GameSession.myChar());
                                          PacketSender.sendAttack(new MenuList((String)null), targets, 2);
                                          TrialClient.markActivated(chosenSkill);
                                          nextActionTime = System.currentTimeMillis() + 1500L;
                                       } else {
                                          outOfRange: {
                                             if (!hideSkillEffect && GameSession.myChar().focusedMob != null) {
                                                if (chosenSkill.template.type == 1 && TrialClient.getDistanceTo(GameSession.myChar().focusedMob) > 65 + chosenSkill.range) {
                                                   break outOfRange;
                                                }

                                                BaseSprite mob;
                                                if ((mob = GameSession.myChar().focusedMob) != null) {
                                                   GameScreen.getInstance().attackMob(mob);
                                                }

                                                break huntStep;
                                             }
                                          }

                                          if (hideSkillEffect) {
                                             if (chosenSkill.template.type == 1) {
                                                castSkillOnTarget(65);
                                             } else if (chosenSkill.template.type == 3) {
                                                GameScreen.getInstance().castSelfSkill(chosenSkill);
                                                nextActionTime = System.currentTimeMillis() + 1500L;
                                                TrialClient.markActivated(chosenSkill);
                                             }
                                          }
                                       }
                                    }
                                 }
                              } else {
                                 GameScreen.getInstance().targetState = 0;
                              }
                           }
                        }
                     }
                  }
               }
            }

            if (autoPick && !mobHunting && GameCanvas.tickCount % 20 == 0) {
               pickUpItems();
            }

            if (lockedTarget != null && GameSession.myChar().focusedChar != lockedTarget && GameCanvas.tickCount % 15 == 0) {
               GameSession.myChar().focusedChar = lockedTarget;
               if (findCharByRef(lockedTarget) == null) {
                  TrialClient.showToast("Đã huỷ giữ mục tiêu do không thấy " + lockedTarget.name + " trong map");
                  lockedTarget = null;
               }
            }

            if (potaraMode != -1 && System.currentTimeMillis() - lastPotara > 1000L && GameSession.myChar().hasPet && GameCanvas.tickCount % 20 == 0 && (findItemById(454) != null || findItemById(921) != null)) {
               switch(potaraMode) {
               case 0:
                  if (!GameSession.myChar().isFused && GameSession.myChar().hp < GameSession.myChar().maxHp * potaraHpPercent / 100) {
                     if (findItemById(921) != null) {
                        PacketSender.useItem((short)921);
                     } else {
                        PacketSender.useItem((short)454);
                     }

                     lastPotara = System.currentTimeMillis();
                  } else if (GameSession.myChar().isFused) {
                     if (findItemById(921) != null) {
                        PacketSender.useItem((short)921);
                     } else {
                        PacketSender.useItem((short)454);
                     }

                     lastPotara = System.currentTimeMillis();
                  }
                  break;
               case 1:
                  if (!GameSession.myChar().isFused && GameSession.myChar().hp < GameSession.myChar().maxHp * potaraHpPercent / 100) {
                     if (findItemById(921) != null) {
                        PacketSender.useItem((short)921);
                     } else {
                        PacketSender.useItem((short)454);
                     }

                     lastPotara = System.currentTimeMillis();
                     break;
                  }

                  if (GameSession.myChar().isFused) {
                     if (findItemById(921) != null) {
                        PacketSender.useItem((short)921);
                     } else {
                        PacketSender.useItem((short)454);
                     }

                     lastPotara = System.currentTimeMillis();
                  }

                  if (!GameSession.myChar().isFused && GameSession.myChar().petStatus != 3) {
                     NetworkManager.getInstance().setPetStatus((byte)3);
                     lastPotara = System.currentTimeMillis();
                  }
                  break;
               case 2:
                  if (GameSession.myChar().isFused && GameSession.myChar().hp < GameSession.myChar().maxHp * potaraHpPercent / 100) {
                     if (findItemById(921) != null) {
                        PacketSender.useItem((short)921);
                     } else {
                        PacketSender.useItem((short)454);
                     }

                     lastPotara = System.currentTimeMillis();
                  } else if (!GameSession.myChar().isFused) {
                     if (findItemById(921) != null) {
                        PacketSender.useItem((short)921);
                        lastPotara = System.currentTimeMillis();
                     } else {
                        PacketSender.useItem((short)454);
                        lastPotara = System.currentTimeMillis();
                     }
                  }
                  break;
               default:
                  break;
               }
            }

            if ((hpPointsToAdd > 0 || mpPointsToAdd > 0 || damagePointsToAdd > 0) && GameCanvas.tickCount % 50 == 0) {
               if (hpPointsToAdd >= 2000 && GameSession.myChar().potential >= 100 * (2 * (GameSession.myChar().baseHp + 1000) + 1980) / 2) {
                  PacketSender.addPotential(0, 100);
                  hpPointsToAdd -= 2000;
               } else if (hpPointsToAdd >= 200 && GameSession.myChar().potential >= 10 * (2 * (GameSession.myChar().baseHp + 1000) + 180) / 2) {
                  PacketSender.addPotential(0, 10);
                  hpPointsToAdd -= 200;
               } else if (hpPointsToAdd >= 20 && GameSession.myChar().potential >= GameSession.myChar().baseHp + 1000L) {
                  PacketSender.addPotential(0, 1);
                  hpPointsToAdd -= 20;
               } else if (hpPointsToAdd <= 0 || (hpPointsToAdd >= 20 && GameSession.myChar().potential >= GameSession.myChar().baseHp + 1000L)) {
                  if (mpPointsToAdd >= 2000 && GameSession.myChar().potential >= 100 * (2 * (GameSession.myChar().baseMp + 1000) + 1980) / 2) {
                     PacketSender.addPotential(1, 100);
                     mpPointsToAdd -= 2000;
                  } else if (mpPointsToAdd >= 200 && GameSession.myChar().potential >= 10 * (2 * (GameSession.myChar().baseMp + 1000) + 180) / 2) {
                     PacketSender.addPotential(1, 10);
                     mpPointsToAdd -= 200;
                  } else if (mpPointsToAdd >= 20 && GameSession.myChar().potential >= GameSession.myChar().baseMp + 1000L) {
                     PacketSender.addPotential(1, 1);
                     mpPointsToAdd -= 20;
                  } else if (mpPointsToAdd <= 0 || (mpPointsToAdd >= 20 && GameSession.myChar().potential >= GameSession.myChar().baseMp + 1000L)) {
                     if (damagePointsToAdd >= 100 && GameSession.myChar().potential >= 100 * (2 * GameSession.myChar().baseDamage + 99) / 2 * 100) {
                        PacketSender.addPotential(2, 100);
                        damagePointsToAdd -= 100;
                     } else if (damagePointsToAdd >= 10 && GameSession.myChar().potential >= 10 * (2 * GameSession.myChar().baseDamage + 9) / 2 * 100) {
                        PacketSender.addPotential(2, 10);
                        damagePointsToAdd -= 10;
                     } else if (damagePointsToAdd > 0 && GameSession.myChar().potential >= GameSession.myChar().baseDamage * 100) {
                        PacketSender.addPotential(2, 1);
                        --damagePointsToAdd;
                     } else if (damagePointsToAdd > 0 && GameSession.myChar().potential < GameSession.myChar().baseDamage * 100) {
                        damagePointsToAdd = 0;
                        TrialClient.showToast("Not enough for Dame");
                     }
                  } else {
                     mpPointsToAdd = 0;
                     TrialClient.showToast("Not enough for MP");
                  }
               } else {
                  hpPointsToAdd = 0;
                  TrialClient.showToast("Not enough for HP");
               }
            }

            if (autoAttack && !mobHunting) {
               castSkillOnTarget((int)attackDelay);
            }

            if (autoTrapMob && !mobHunting && GameSession.myChar().planet == 2 && GameCanvas.tickCount % 10 == 0) {
               tryTrapMob();
            }

            if (autoYardat && !mobHunting && GameCanvas.tickCount % 20 == 0) {
               if (GameSession.myChar().currentSkill != null && GameSession.myChar().currentSkill.template.type == 1) {
                  if (findCharByName("-" + String.valueOf(yardatIndex)) == null) {
                     yardatIndex = 0;
                  }

                  GameSession target;
                  if ((target = findCharByName("-" + String.valueOf(yardatIndex))) != null && TrialClient.distanceToPlayer(target) > GameSession.myChar().currentSkill.range + 60) {
                     ++yardatIndex;
                  } else if (target != null && System.currentTimeMillis() - GameSession.myChar().currentSkill.lastUse > GameSession.myChar().currentSkill.cooldown + 100L) {
                     GameSession.myChar().focus(target);
                     castSkillOnTarget(0);
                     ++yardatIndex;
                  }
               } else {
                  Skill skill;
                  if ((skill = findSoonestSkill(1, 1)) != null) {
                     GameScreen.getInstance().selectSkill(skill);
                  }
               }
            }

            if (mobHunting && autoBuyCapsule && GameCanvas.tickCount % 100 == 0 && GameSession.myChar().getTrainLevel() >= 2 && !hasTrainingPotion()) {
               prepareTraining();
            }

            if (buyItem != null && buyItemId != -1 && buyCount > 0 && System.currentTimeMillis() - lastBuyTime > 750L) {
               lastBuyTime = System.currentTimeMillis();
               if (!GameCanvas.panel.isShowing) {
                  TrialClient.showToast("Đã ngừng mua đồ do thoát shop");
                  buyCount = 0;
               } else {
                  GameCanvas.panel.buyItem(buyItemId, buyItem);
                  --buyCount;
               }
            }

            petStep: {
               if (GameCanvas.tickCount % 50 == 0) {
                  GameSession pet;
                  if (GameSession.myChar().hasPet && GameSession.myPet().state != 14 && GameSession.myPet().hp > 0 && (pet = findCharById(-GameSession.myChar().charId)) != null) {
                     if (autoPet && GameSession.myPet().stamina < GameSession.myPet().maxStamina / 20 && GameScreen.beanCount > 0) {
                        GameScreen.getInstance().useBean();
                     }

                     if (autoPet && retaliate) {
                        BaseSprite mob;
                        Skill skill;
                        if ((mob = findFarthestMob()) != null && (skill = findSoonestSkill(1, 1)) != null && System.currentTimeMillis() - skill.lastUse >= skill.cooldown) {
                           int requiredKI;
                           if (skill.template.manaType == 2) {
                              requiredKI = 1;
                           } else if (skill.template.manaType == 1) {
                              requiredKI = skill.manaCost * GameSession.myChar().maxMp / 100;
                           } else {
                              requiredKI = skill.manaCost;
                           }

                           if (GameSession.myChar().mp >= requiredKI) {
                              GameScreen.getInstance().selectSkill(skill);
                              MenuList targets;
                              (targets = new MenuList("vMob")).addElement(mob);
                              PacketSender.sendAttack(targets, new MenuList((String)null), 1);
                              retaliate = false;
                              break petStep;
                           }
                        }
                     }

                     if (autoPetKaioken && TrialClient.distanceToPlayer(pet) > 125 && System.currentTimeMillis() - lastSkillTime > 2000L) {
                        int x = GameSession.myChar().x;
                        int y = GameSession.myChar().y;
                        GameSession.myChar().x = x;
                        GameSession.myChar().y = y - 1;
                        NetworkManager.getInstance().sendPosition();
                        GameSession.myChar().x = x;
                        GameSession.myChar().y = y;
                        NetworkManager.getInstance().sendPosition();
                     }
                  }

                  GameSession weakPet;
                  Skill reviveSkill;
                  if (autoPetRevive && GameSession.myChar().planet == 1 && GameSession.myChar().hasPet && (weakPet = findCharById(-GameSession.myChar().charId)) != null && weakPet != null && (weakPet.hp < weakPet.maxHp / 3 || weakPet.mp < weakPet.maxMp / 5) && (reviveSkill = findSkillById(7)) != null && System.currentTimeMillis() - reviveSkill.lastUse >= reviveSkill.cooldown) {
                     int requiredKI;
                     if (reviveSkill.template.manaType == 2) {
                        requiredKI = 1;
                     } else if (reviveSkill.template.manaType == 1) {
                        requiredKI = reviveSkill.manaCost * GameSession.myChar().maxMp / 100;
                     } else {
                        requiredKI = reviveSkill.manaCost;
                     }

                     if (GameSession.myChar().mp >= requiredKI) {
                        GameScreen.getInstance().selectSkill(reviveSkill);
                        MenuList targets;
                        (targets = new MenuList("myPet")).addElement(weakPet);
                        PacketSender.sendAttack(new MenuList((String)null), targets, 2);
                        TrialClient.markActivated(reviveSkill);
                     }
                  }

                  // stop when the pet is close to the configured power limit
                  if (petPowerLimit > 0L && GameSession.myChar().hasPet && GameSession.myPet().power >= petPowerLimit * 0.99) {
                     if (GameSession.myPet().petStatus == 0) {
                        petPowerLimit = 0L;
                        LoginTask.prepareExit();
                        if (Mode.alternateExit) {
                           GameCanvas.app.quit();
                           break petStep;
                        }

                        GameCanvas.app.exit();
                        break petStep;
                     }

                     NetworkManager.getInstance().setPetStatus((byte)0);
                  }

                  if (petLockPos && (GameSession.myChar().x != petLockData[0] || TrialClient.playerY() != petLockData[1]) && TrialClient.timeNow() - lastSkillTime > 1000L) {
                     lastSkillTime = TrialClient.timeNow();
                     teleportTo(petLockData[0], petLockData[1]);
                  } else if ((petLockMapUp || petLockMapKhu) && TrialClient.currentMapId() != petLockData[2]) {
                     PathFinder.goToMap(petLockData[2]);
                  } else if (petLockMapKhu && TrialClient.currentZoneId() != petLockData[3] && TrialClient.timeNow() - lastMoveTime > 1000L) {
                     lastMoveTime = TrialClient.timeNow();
                     NetworkManager.getInstance().changeZone(petLockData[3]);
                  }
               }
            }

            if (autoMoveToMob && !mobHunting && TrialClient.tick() % 30 == 0 && TrialClient.mobs().size() != 0) {
               if ((petTargetMob == null || TrialClient.mobHp(petTargetMob) <= 0 || TrialClient.mobStatus(petTargetMob) == 1 || TrialClient.mobStatus(petTargetMob) == 0) && (petTargetMob = findNearestMob(selectedMobIndex)) != null) {
                  TrialClient.savePosition(petTargetMob);
               }

               if (petTargetMob != null) {
                  if (petRunMode && TrialClient.getDistanceTo(petTargetMob) > 12 + petAttackOffset && TrialClient.timeNow() - lastMoveCmd > 1000L) {
                     teleportTo(TrialClient.mobX(petTargetMob), TrialClient.mobY(petTargetMob) - petAttackOffset);
                     lastMoveCmd = TrialClient.timeNow();
                  } else if (!petRunMode && TrialClient.getDistanceTo(petTargetMob) > petAttackOffset + 33) {
                     TrialClient.setTarget(TrialClient.mobX(petTargetMob), TrialClient.mobY(petTargetMob));
                  } else if (!petRunMode && petAttackOffset > 0 && TrialClient.timeNow() - lastMoveCmd > 1500L) {
                     GameSession.myChar().target = null;
                     teleportTo(TrialClient.mobX(petTargetMob), TrialClient.mobY(petTargetMob) - petAttackOffset);
                     lastMoveCmd = TrialClient.timeNow();
                  }
               }
            }

            if (!mobHunting && listSkillAuto.size() > 0 && TrialClient.tick() % 50 == 0) {
               castAutoSkills();
            }
         }
      }

      if (TrialClient.isOnLoginScreen()) {
         if (state != 0 && state != -1) {
            state = 0;
         }

         if (state != -1 && (autoReconnect || mobHunting) && !TrialClient.isPaused()) {
            if (!idleStarted) {
               idleStarted = true;
               idleStart = TrialClient.timeNow();
               return;
            }

            if (idleStarted && !idleWarned && TrialClient.timeNow() - idleStart >= 15000L) {
               idleWarned = true;
               Mode.onDisconnect();
            }

            if (idleStarted && idleWarned && TrialClient.timeNow() - idleStart >= 25000L) {
               idleStart = TrialClient.timeNow();
               idleWarned = false;
               if (TrialClient.isConnected()) {
                  idleStarted = false;
                  if (GameCanvas.loginScreen == null) {
                     GameCanvas.loginScreen = new LoginTask();
                  }

                  GameCanvas.loginScreen.init();
                  GameCanvas.loginScreen.login();
               }
            }
         }
      }

   }

   private static void prepareTraining() {
      if (trainStep == -1) {
         trainStep = 0;
      }

      if (GameWorld.currentMapId != GameSession.myChar().planet * 7) {
         PathFinder.goToMap(GameSession.myChar().planet * 7);
      } else if (!GameCanvas.menu.isShowing && !GameCanvas.panel.isShowing) {
         moveToNpc(GameSession.myChar().planet + 7);
         NetworkManager.getInstance().openNpcMenu(GameSession.myChar().planet + 7);
      } else if (!GameCanvas.panel.isShowing) {
         PacketSender.openNpc((short)(GameSession.myChar().planet + 7), (byte)0);
      } else {
         NetworkManager.getInstance().buy((byte)1, 521);
         trainStep = -1;
      }
   }

   public static void moveToNpc(int npcId) {
      for(int i = 0; i < GameScreen.npcs.size(); ++i) {
         Quest quest;
         if ((quest = (Quest)GameScreen.npcs.elementAt(i)) != null && quest.template.id == npcId) {
            teleportTo(quest.x, quest.y - 3);
            return;
         }
      }

   }

   private static boolean hasTrainingPotion() {
      if (GameScreen.autoTrainActive) {
         return true;
      } else {
         for(int i = 0; i < GameSession.myChar().bag.length; ++i) {
            Item item;
            if ((item = GameSession.myChar().bag[i]) != null && item.template.id == 521) {
               String info = TrialClient.getItemInfo(item).substring(18, TrialClient.getItemInfo(item).length());

               try {
                  return Integer.parseInt(info.substring(0, info.length() - 5)) > 0;
               } catch (NumberFormatException e) {
                  return false;
               }
            }
         }

         return false;
      }
   }

   private static boolean canHarvestBeans() {
      try {
         return !(GameScreen.getInstance().beanTree.isGrowing || GameScreen.getInstance().beanTree.beansReady <= 0 || GameScreen.beanCount >= (GameSession.myChar().planet == 1 ? 20 : 10) && countBoxBeans() >= 20);
      } catch (Exception e) {
         return false;
      }
   }

   private static int countBoxBeans() {
      int total = 0;

      try {
         for(int i = 0; i < GameSession.myChar().box.length; ++i) {
            Item item;
            if ((item = GameSession.myChar().box[i]) != null && item.template.type == 6) {
               total += item.quantity;
            }
         }
      } catch (Exception e) {
      }

      return total;
   }

   private static boolean isValidTarget(BaseSprite mob) {
      if (mobLevelFilter == 3 && !mob.isSuper()) {
         return false;
      } else if (mobLevelFilter != 3 && mobLevelFilter != 4 && mob.isSuper()) {
         return false;
      } else if (mobLevelFilter == 1 && mob.getTemplate().moveType == 4) {
         return false;
      } else if (mobLevelFilter == 2 && mob.getTemplate().moveType != 4) {
         return false;
      } else if (mob.hp <= 0 || mob.state == 0 || mob.state == 1) {
         return true;
      } else if (maxHpMob > 0L && mob.hp > maxHpMob) {
         return false;
      } else {
         return minHpMob <= 0L || mob.hp >= minHpMob;
      }
   }

   public static int findFreeY(int x, int startY) {
      for(int y = startY; y < GameWorld.height - 24; ++y) {
         if (GameWorld.isBlocked(x, y, 2)) {
            return y;
         }
      }

      for(int y = startY; y > 24; --y) {
         if (GameWorld.isBlocked(x, y, 2)) {
            return y;
         }
      }

      return startY;
   }

   public static void teleportTo(int targetX, int targetY) {
      if (GameSession.myChar().state != 16 && (targetX != GameSession.myChar().x || targetY != GameSession.myChar().y)) {
         GameSession.myChar().setPosition(targetX, targetY);
         if (!GameScreen.autoTrainActive && (!PathFinder.running || Math.abs(targetX - GameSession.myChar().x) > 236)) {
            PacketSender.prepareMove();
            PacketSender.move(targetX, targetY);
            PacketSender.prepareMove();
            PacketSender.move(targetX, findFreeY(targetX, targetY) + 12);
            PacketSender.prepareMove();
            PacketSender.move(targetX, targetY);
         } else {
            PacketSender.prepareMove();
            PacketSender.move(targetX, targetY);
         }

         GameSession.myChar().targetX = targetX;
         GameSession.myChar().x = GameSession.myChar().targetX;
         GameSession.myChar().targetY = targetY;
         GameSession.myChar().y = GameSession.myChar().targetY;
      }
   }

   public static void resetAutoPlay() {
      Config.setMode((byte)0);
      NetworkManager.getInstance().resetState();
      GameSession.isAutoMode = false;
   }

   private static void castSkillOnTarget(int delay) {
      if (GameSession.myChar().currentSkill != null && GameSession.myChar().currentSkill.template.type == 1 && System.currentTimeMillis() - GameSession.myChar().currentSkill.lastUse >= (long)GameSession.myChar().currentSkill.cooldown + delay) {
         int requiredKI;
         if (GameSession.myChar().currentSkill.template.manaType == 2) {
            requiredKI = 1;
         } else if (GameSession.myChar().currentSkill.template.manaType == 1) {
            requiredKI = GameSession.myChar().currentSkill.manaCost * GameSession.myChar().maxMp / 100;
         } else {
            requiredKI = GameSession.myChar().currentSkill.manaCost;
         }

         if (GameSession.myChar().mp >= requiredKI && (GameSession.myChar().focusedMob != null || GameSession.myChar().focusedChar != null)) {
            if (GameSession.myChar().focusedMob != null && GameSession.myChar().focusedMob.state != 0 && GameSession.myChar().focusedMob.state != 1 && !GameSession.myChar().focusedMob.isHidden && TrialClient.getDistanceTo(GameSession.myChar().focusedMob) < 60 + GameSession.myChar().currentSkill.range && GameSession.myChar().focusedMob.hp > 0) {
               MenuList mobTargets;
               (mobTargets = new MenuList("vMob")).addElement(GameSession.myChar().focusedMob);
               PacketSender.sendAttack(mobTargets, new MenuList((String)null), 1);
               TrialClient.markActivated(GameSession.myChar().currentSkill);
               return;
            }

            if (GameSession.isEnemy(GameSession.myChar().focusedChar) && TrialClient.distanceToPlayer(GameSession.myChar().focusedChar) < 60 + GameSession.myChar().currentSkill.range) {
               MenuList charTargets;
               (charTargets = new MenuList("vChar")).addElement(GameSession.myChar().focusedChar);
               PacketSender.sendAttack(new MenuList((String)null), charTargets, 2);
               TrialClient.markActivated(GameSession.myChar().currentSkill);
            }
         }
      }
   }

   public static boolean handleCommand(String message, String target) {
      try {
         if (message.length() == 0 || target.length() == 0 || !target.endsWith("@")) {
            return false;
         }

         target = target.substring(0, target.length() - 1);
         if (target.equals("Độ trễ tự đánh")) {
            attackDelay = Integer.parseInt(message);
            TrialClient.showToast("Lưu độ trễ tự động đánh là " + attackDelay + "ms sau khi hồi chiêu");
            TrialClient.saveLong("delayAtk", attackDelay);
            return true;
         }

         if (target.equals("Cài đặt HP sử dụng bông tai")) {
            potaraHpPercent = Integer.parseInt(message);
            Settings.saveInt("HPPotara", potaraHpPercent);
            TrialClient.showToast("Đã cài đặt HP sử dụng bông tai là " + potaraHpPercent + "%");
            return true;
         }

         if (target.equals("Giới hạn sức mạnh đệ")) {
            petPowerLimit = Long.parseLong(message);
            if (petPowerLimit > 0L) {
               GameCanvas.showAlert("Đã đặt giới hạn sức mạnh cho đệ tử là\n" + TrialClient.formatNumber(petPowerLimit) + "\nkhi gần đạt mốc sẽ cho đệ tử đi theo và thoát game");
            } else {
               GameCanvas.showAlert("Đã huỷ giới hạn sức mạnh đệ tử");
            }
            return true;
         }
      } catch (NumberFormatException e) {
         TrialClient.showToast("Thông tin không hợp lệ");
         return true;
      }

      return false;
   }

   public final void openMainMenu() {
      menuMode = -1;
      MenuList items;
      (items = new MenuList("funcMenu")).addElement(new MenuItem("Bản thân", this, 10001, (Object)null));
      items.addElement(new MenuItem("Di chuyển", this, 10002, (Object)null));
      items.addElement(new MenuItem("Sát thú\nlệnh", this, 10003, (Object)null));
      items.addElement(new MenuItem("Tuỳ chọn\ntự đánh", this, 10004, (Object)null));
      items.addElement(new MenuItem("Chức năng\nđệ tử", this, 10007, (Object)null));
      items.addElement(new MenuItem("Giao diện\ngame", this, 10006, (Object)null));
      items.addElement(new MenuItem("Goback\n" + (autoGoback ? "Bật" : "Tắt"), this, 10005, (Object)null));
      items.addElement(new MenuItem("Chức năng\nkhác", this, 10008, (Object)null));
      GameCanvas.menu.show(items);
   }

   private void openSTypeMenu() {
      MenuList items = new MenuList("sTie");

      for(int i = 0; i < mobTypeNames.length; ++i) {
         items.addElement(new MenuItem(mobTypeNames[i], this, 11005, String.valueOf(i)));
      }

      GameCanvas.menu.show(items);
   }

   private void openVMobMenu() {
      MenuList items = new MenuList("vMob");
      items.addElement(new MenuItem("Tất cả", this, 20005, ""));
      MenuList names = new MenuList("vMobMap");

      for(int i = 0; i < GameScreen.mobs.size(); ++i) {
         BaseSprite mob;
         if ((mob = (BaseSprite)GameScreen.mobs.elementAt(i)) != null && !mob.isHidden && !names.contains(mob.getTemplate().name)) {
            names.addElement(mob.getTemplate().name);
         }
      }

      for(int i = 0; i < names.size(); ++i) {
         String name = (String)names.elementAt(i);
         items.addElement(new MenuItem(name, this, 20005, name));
      }

      GameCanvas.menu.show(items);
   }

   private void openSkillMenu() {
      MenuList items = new MenuList("vListSkill");
      Skill[] skills = GameCanvas.altKeyLayout ? GameScreen.altSkillBar : GameScreen.skillBar;

      for(int i = 0; i < skills.length; ++i) {
         if (skills[i] != null && skills[i].template.id != 10 && skills[i].template.id != 11 && skills[i].template.id != 14) {
            items.addElement(new MenuItem(skills[i].template.name + "\n" + (listSkillUse.contains(skills[i]) ? "Bật" : "Tắt"), this, 30000, skills[i]));
         }
      }

      GameCanvas.menu.show(items);
   }

   public final void onMenuAction(int action, Object data) {
      MenuList items;
      switch(action) {
      case 9888:
         autoPick = !autoPick;
         TrialClient.saveBoolean("autoPick", autoPick);
         break;
      case 10001:
         GameCanvas.panel.initSelfTab();
         GameCanvas.panel.show();
         break;
      case 10002:
         PageLink.buildPageMaps();
         menuMode = 0;
         TrialClient.labels = new String[8];
         TrialClient.numericValues = new String[8];
         TrialClient.labels[0] = "Về nhà";
         TrialClient.numericValues[0] = String.valueOf(GameSession.myChar().planet + 21);
         TrialClient.labels[1] = "Trái Đất";
         TrialClient.numericValues[1] = "Chọn địa điểm tới Trái Đất";
         TrialClient.labels[2] = "Namếc";
         TrialClient.numericValues[2] = "Chọn địa điểm tới Namếc";
         TrialClient.labels[3] = "Xayda";
         TrialClient.numericValues[3] = "Chọn địa điểm tới Xayda";
         TrialClient.labels[4] = "Fide";
         TrialClient.numericValues[4] = "Chọn địa điểm tới hành tinh Fide";
         TrialClient.labels[5] = "Yardrat";
         TrialClient.numericValues[5] = "Chọn địa điểm tới hành tinh Yardrat";
         TrialClient.labels[6] = "Tương lai";
         TrialClient.numericValues[6] = "Chọn địa điểm tới Tương lai";
         TrialClient.labels[7] = "Cold";
         TrialClient.numericValues[7] = "Chọn địa điểm tới hành tinh Cold";
         GameCanvas.panel.initCustomTab();
         GameCanvas.panel.show();
         break;
      case 10003:
         items = new MenuList("autoPlayMenu");
         if (!mobHunting) {
            items.addElement(new MenuItem("Chọn quái", this, 20001, (Object)null));
            items.addElement(new MenuItem("Đánh theo\nvị trí", this, 20002, (Object)null));
         } else {
            items.addElement(new MenuItem("Dừng", this, 20003, (Object)null));
         }

         items.addElement(new MenuItem("Dùng\nkĩ năng", this, 20004, (Object)null));
         items.addElement(new MenuItem("Tuỳ chỉnh", this, 20006, (Object)null));
         GameCanvas.menu.show(items);
         break;
      case 10004:
         items = new MenuList("menuAtk");
         items.addElement(new MenuItem((autoYardat ? "Tắt" : "Bật") + "\ntự đánh\nYardat", this, 11000, (Object)null));
         items.addElement(new MenuItem((autoAttack ? " Tắt" : "Bật") + "\ntự đánh", this, 11001, (Object)null));
         items.addElement(new MenuItem("Độ trễ\n" + attackDelay + "ms", this, 11002, (Object)null));
         if (GameSession.myChar().planet == 2) {
            items.addElement(new MenuItem((autoTrapMob ? "Tắt" : "Bật") + "\ntự động\ntrói quái", this, 11004, (Object)null));
         }

         GameCanvas.menu.show(items);
         break;
      case 10005:
         autoGoback = !autoGoback;
         Settings.saveInt("autoGoback", autoGoback ? 1 : 0);
         TrialClient.showToast((autoGoback ? "Đã bật" : "Đã tắt") + " tự động goback");
         break;
      case 10006:
         items = new MenuList("vGraphicsMenu");
         items.addElement(new MenuItem("Hiển thị", this, 50000, (Object)null));
         items.addElement(new MenuItem((hideMap ? "Hiện" : "Xoá") + "\nđịa hình", this, 50001, (Object)null));
         items.addElement(new MenuItem((hideEffects ? "Hiện" : "Xoá") + "\nhiệu ứng", this, 50002, (Object)null));
         items.addElement(new MenuItem((hideGraphics ? "Hiện" : "Xoá") + "\nđồ hoạ", this, 50003, (Object)null));
         items.addElement(new MenuItem((GameScreen.showServerNotice ? "Tắt" : "Bật") + "\nthông báo\nmáy chủ", this, 50006, (Object)null));
         GameCanvas.menu.show(items);
         break;
      case 10007:
         this.openPetMenu();
         break;
      case 10008:
         items = new MenuList("other");
         items.addElement(new MenuItem("Tự động\ndùng chiêu", this, 85000, (Object)null));
         if (lockedTarget == null) {
            items.addElement(new MenuItem("Khoá\nmục tiêu", this, 22002, (Object)null));
         } else {
            items.addElement(new MenuItem("Huỷ khoá\nmục tiêu", this, 22001, (Object)null));
         }

         items.addElement(new MenuItem("Cài đặt\nđậu thần", this, 22003, (Object)null));
         items.addElement(new MenuItem("Đổi cờ\ntránh PK\n" + (avoidPK ? "Bật" : "Tắt"), this, 20012, (Object)null));
         items.addElement(new MenuItem((PathFinder.useCapsule ? "Bật" : "Tắt") + " capsule\nnextmap\n", this, 20010, (Object)null));
         items.addElement(new MenuItem("Tự nhặt\n" + (autoPick ? "Bật" : "Tắt"), this, 9888, (Object)null));
         items.addElement(new MenuItem("Sử dụng\nbông tai", this, 20022, (Object)null));
         items.addElement(new MenuItem("Reconnect\n" + (autoReconnect ? "Bật" : "Tắt"), this, 20011, (Object)null));
         GameCanvas.menu.show(items);
         break;
      case 11000:
         autoYardat = !autoYardat;
         autoAttack = false;
         TrialClient.showToast((autoYardat ? "Đã bật" : "Đã tắt") + " tự động đánh Yardat ở gần");
         break;
      case 11001:
         autoAttack = !autoAttack;
         autoYardat = false;
         autoTrapMob = false;
         TrialClient.showToast((autoAttack ? "Đã bật" : "Đã tắt") + " tự động tấn công");
         break;
      case 11002:
         InputDialog.getInstance().show("Độ trễ tự đánh", "Nhập độ trễ (milis)", 9, 2);
         break;
      case 11004:
         if (autoTrapMob) {
            autoTrapMob = false;
            TrialClient.showToast("Đã tắt tự động trói quái trong map");
         } else {
            this.openSTypeMenu();
         }
         break;
      case 11005:
         trapMobType = Integer.parseInt((String)data);
         autoAttack = false;
         autoTrapMob = true;
         TrialClient.showToast("Đã bật tự động trói quái trong map");
         break;
      case 13000:
         buyItem = (Item)data;
         TrialClient.showInputDialog("Mua nhiều bằng vàng", "Nhập số lượng", 2, 1);
         break;
      case 13001:
         buyItem = (Item)data;
         TrialClient.showInputDialog("Mua nhiều bằng ngọc", "Nhập số lượng", 2, 1);
         break;
      case 17000:
         TrialClient.showInputDialog("Cộng nhiều tiềm năng " + data, "Nhập số " + data + " muốn cộng", 9, 1);
         break;
      case 17001:
         String stat = ((String)data).substring(0, 2);
         int amount = Integer.parseInt(((String)data).substring(2));
         GameCanvas.showConfirm("Bạn có chắc muốn cộng " + amount + stat, new MenuItem(Texts.yes, this, 17002, stat + amount), new MenuItem(Texts.no, this, 17003, (Object)null));
         break;
      case 17002:
         String chosenStat = ((String)data).substring(0, 2);
         int chosenAmount = Integer.parseInt(((String)data).substring(2));
         if (chosenStat.equals("HP")) {
            hpPointsToAdd = chosenAmount;
         } else if (chosenStat.equals("MP")) {
            mpPointsToAdd = chosenAmount;
         } else {
            damagePointsToAdd = chosenAmount;
         }

         GameCanvas.closeDialog();
         break;
      case 17003:
         GameCanvas.closeDialog();
         break;
      case 20001:
         this.openVMobMenu();
         break;
      case 20002:
         items = new MenuList("selectMobPos");
         items.addElement(new MenuItem("Tàn sát\nSL: " + mobList.size(), this, 20005, "trainPos"));
         if (!recordingMobs) {
            items.addElement(new MenuItem("Thêm\nvị trí", this, 40001, (Object)null));
         }

         items.addElement(new MenuItem("Xoá\ndanh sách", this, 40002, (Object)null));
         GameCanvas.menu.show(items);
         break;
      case 20003:
         mobHunting = false;
         TrialClient.showToast("Sát thú lệnh đã tắt");
         break;
      case 20004:
         this.openSkillMenu();
         break;
      case 20005:
         autoAttack = false;
         autoYardat = false;
         savedTargets[0] = GameWorld.currentMapId;
         savedTargets[1] = GameWorld.zoneId;
         mobHunting = true;
         mobFilter = (String)data;
         recordingMobs = false;
         TrialClient.showToast("Sát thú lệnh đã được kích hoạt");
         break;
      case 20006:
         menuMode = 1;
         GameCanvas.panel.initCustomTab();
         GameCanvas.panel.show();
         break;
      case 20010:
         PathFinder.useCapsule = !PathFinder.useCapsule;
         TrialClient.saveBoolean("useCapsule", PathFinder.useCapsule);
         break;
      case 20011:
         autoReconnect = !autoReconnect;
         break;
      case 20012:
         avoidPK = !avoidPK;
         break;
      case 20022:
         items = new MenuList("potara");
         if (potaraMode != -1) {
            items.addElement(new MenuItem("Tắt\ntự dùng\nbông tai", this, 45000, new Integer(-1)));
         }

         for(int i = 0; i < potaraOptions.length; ++i) {
            items.addElement(new MenuItem(potaraOptions[i], this, 45001, new Integer(i)));
         }

         items.addElement(new MenuItem("Mức HP\n" + potaraHpPercent + "%", this, 45002, (Object)null));
         GameCanvas.menu.show(items);
         break;
      case 22000:
         lockedTarget = (GameSession)data;
         TrialClient.showToast("Đã khoá mục tiêu " + lockedTarget.name);
         break;
      case 22001:
         lockedTarget = null;
         TrialClient.showToast("Đã huỷ khoá mục tiêu");
         break;
      case 22002:
         this.openCharList();
         break;
      case 22003:
         this.openBeanMenu();
         break;
      case 30000:
         Skill toggledSkill = (Skill)data;
         if (listSkillUse.contains(toggledSkill)) {
            listSkillUse.removeElement(toggledSkill);
         } else {
            listSkillUse.addElement(toggledSkill);
         }

         this.openSkillMenu();
         break;
      case 33000:
         autoPet = !autoPet;
         TrialClient.saveBoolean("autoPet", autoPet);
         break;
      case 33001:
         autoPetRevive = !autoPetRevive;
         break;
      case 33002:
         autoPetKaioken = !autoPetKaioken;
         break;
      case 33003:
         petLockPos = !petLockPos;
         petLockData[0] = GameSession.myChar().x;
         petLockData[1] = GameSession.myChar().y;
         break;
      case 33004:
         petLockMapUp = !petLockMapUp;
         petLockData[2] = GameWorld.currentMapId;
         break;
      case 33005:
         petLockMapKhu = !petLockMapKhu;
         petLockData[2] = GameWorld.currentMapId;
         petLockData[3] = GameWorld.zoneId;
         break;
      case 33006:
         items = new MenuList("menuPet2");
         if (autoMoveToMob) {
            items.addElement(new MenuItem("Dừng", this, 33100, (Object)null));
         } else {
            items.addElement(new MenuItem("Đệ chiêu\n[1]", this, 33101, "skill1"));
            items.addElement(new MenuItem("Đệ chiêu\n[2]", this, 33101, "skill2"));
         }

         items.addElement(new MenuItem("Chuyển sang\n" + (!petRunMode ? "dịch chuyển" : "chạy bộ"), this, 33103, (Object)null));
         GameCanvas.menu.show(items);
         break;
      case 33007:
         InputDialog.getInstance().show("Giới hạn sức mạnh đệ", "Nhập SM giới hạn", 11, 0);
         break;
      case 33100:
         autoMoveToMob = false;
         TrialClient.showToast("Tắt tự di chuyển đến quái ");
         break;
      case 33101:
         if (((String)data).equals("skill1")) {
            petAttackOffset = 0;
         } else {
            petAttackOffset = 50;
         }

         this.openPetSkillMenu();
         break;
      case 33103:
         petRunMode = !petRunMode;
         break;
      case 33200:
         selectedMobIndex = Integer.parseInt((String)data);
         autoMoveToMob = true;
         petTargetMob = null;
         TrialClient.showToast("Bật tự di chuyển đến quái: " + mobTypeNames[selectedMobIndex]);
         break;
      case 40001:
         recordingMobs = true;
         GameCanvas.showAlert("Bắt đầu ghi dánh sách quái, đánh quái để thêm vào danh sách");
         break;
      case 40002:
         mobList.removeAllElements();
         GameCanvas.showAlert("Đã xoá toàn bộ danh sách quái");
         break;
      case 45000:
         potaraMode = -1;
         break;
      case 45001:
         potaraMode = (Integer)data;
         break;
      case 45002:
         InputDialog.getInstance().show("Cài đặt HP sử dụng bông tai", "%HP sử dụng bông tai", 3, 2);
         break;
      case 50000:
         items = new MenuList("paintListMenu");
         items.addElement(new MenuItem("Thông tin", this, 60000, (Object)null));
         items.addElement(new MenuItem("Trạng thái", this, 60001, (Object)null));
         if (paintListMode != 1) {
            items.addElement(new MenuItem("Người chơi\nkhác", this, 60002, "1"));
         }

         if (paintListMode != 0) {
            items.addElement(new MenuItem("Thông báo\nboss", this, 60002, "0"));
         }

         if (paintListMode != -1) {
            items.addElement(new MenuItem("Ẩn\ndanh sách", this, 60002, "-1"));
         }

         GameCanvas.menu.show(items);
         break;
      case 50001:
         GameCanvas.showConfirm(Texts.hideMapPrompt, new MenuItem(Texts.yes, this, 50005, (Object)null), new MenuItem(Texts.no, this, 50004, (Object)null));
         break;
      case 50002:
         hideEffects = !hideEffects;
         TrialClient.saveBoolean("hideEff", hideEffects);
         break;
      case 50003:
         hideGraphics = !hideGraphics;
         TrialClient.saveBoolean("hideGra", hideGraphics);
         break;
      case 50004:
         GameCanvas.closeDialog();
         break;
      case 50005:
         hideMap = !hideMap;
         TrialClient.saveBoolean("hideMap", hideMap);
         GameMidlet.instance.refresh();
         break;
      case 60002:
         paintListMode = Integer.parseInt((String)data);
         Settings.saveInt("paintList", paintListMode);
         break;
      case 50006:
         GameScreen.showServerNotice = !GameScreen.showServerNotice;
         TrialClient.saveBoolean("serverChat", !GameScreen.showServerNotice);
         TrialClient.showToast((GameScreen.showServerNotice ? "Đã bật" : "Đã tắt") + " thông báo máy chủ phía cuối màn hình");
         break;
      case 55000:
         Skill autoSkill = (Skill)data;
         if (listSkillAuto.contains(autoSkill)) {
            listSkillAuto.removeElement(autoSkill);
         } else {
            listSkillAuto.addElement(autoSkill);
         }

         this.openAutoSkillMenu();
         break;
      case 55100:
         autoSell = !autoSell;
         TrialClient.saveBoolean("autoSell", autoSell);
         break;
      case 55101:
         AutoSellThread.storeToChest = !AutoSellThread.storeToChest;
         TrialClient.saveBoolean("autoSellChest", AutoSellThread.storeToChest);
         break;
      case 85000:
         this.openAutoSkillMenu();
         break;
      case 88000:
         xindauEnabled = !xindauEnabled;
         TrialClient.saveBoolean("isXindau", xindauEnabled);
         break;
      case 88001:
         chodauEnabled = !chodauEnabled;
         TrialClient.saveBoolean("isChodau", chodauEnabled);
         break;
      case 88002:
         thudauEnabled = !thudauEnabled;
         TrialClient.saveBoolean("isThudau", thudauEnabled);
         break;
      case 150000:
         mobLevelFilter = Integer.parseInt((String)data);
         Settings.saveInt("levelMobTrain", mobLevelFilter);
         break;
      default:
         TrialClient.showToast(signature + "\nChức năng chưa mở\nID:" + String.valueOf(action));
      }

      if (action >= 33000 && action <= 33005) {
         this.openPetMenu();
      } else if (action >= 88000 && action <= 88003) {
         this.openBeanMenu();
      }

   }

   public static void recordMobName() {
      if (recordingMobs && GameSession.myChar().focusedMob != null && !mobList.contains("mod " + GameSession.myChar().focusedMob.mobId)) {
         mobList.addElement("mod " + GameSession.myChar().focusedMob.mobId);
         TrialClient.showToast("Đã thêm quái ở vị trí thứ " + String.valueOf(GameSession.myChar().focusedMob.mobId));
      }

   }

   public static Item findItemById(int itemId) {
      for(int i = 0; i < GameSession.myChar().bag.length; ++i) {
         Item item;
         if ((item = GameSession.myChar().bag[i]) != null && item.template.id == itemId) {
            return item;
         }
      }

      return null;
   }

   public static boolean isAttackActive() {
      return autoAttack && !mobHunting || mobHunting && hideSkillEffect;
   }

   public static void drawMobList(GameGraphics g) {
      int row = 0;

      for(int i = 0; i < GameScreen.chars.size(); ++i) {
         GameSession player;
         if ((player = (GameSession)GameScreen.chars.elementAt(i)) != null && player.name.length() > 0 && player.name.indexOf("Đệ tử") == -1 && player.name.indexOf("Ma bư") == -1 && (player.name.charAt(0) <= 'Z' && player.name.charAt(0) >= 'A' || player.charId > 0)) {
            String name;
            if ((name = player.name).startsWith("$") || name.startsWith("#")) {
               name = name.substring(1);
            }

            FontRenderer font = FontRenderer.normalFont;
            if (name.charAt(0) <= 'Z' && name.charAt(0) >= 'A') {
               font = FontRenderer.bossFont;
            } else if (GameSession.isEnemy(player)) {
               font = FontRenderer.enemyFont;
            }

            String arrow = GameSession.myChar().x < player.x ? " >" : " <";
            String planetName = "";
            switch(player.planet) {
            case 0:
               planetName = "TD";
               break;
            case 1:
               planetName = "NM";
               break;
            case 2:
               planetName = "XD";
            }

            font.drawBorderedString(g, name + " - " + planetName + arrow, GameCanvas.screenWidth - 2, 55 + row * 10, 1, FontRenderer.borderFont);
            ++row;
         }
      }

   }

   public static boolean isPaused() {
      return false;
   }

   public static void useTeleport(int charId) {
      Item worn;
      if ((worn = GameSession.myChar().body[5]) != null) {
         if (worn.template.id == 591) {
            PacketSender.teleportToChar(charId);
            return;
         }

         if (worn.template.id == 592 + GameSession.myChar().planet) {
            PacketSender.teleportToChar(charId);
            return;
         }
      }

      int slot;
      if ((slot = findItemSlot(591)) == -1 && (slot = findItemSlot(GameSession.myChar().planet + 592)) == -1) {
         TrialClient.showToast("Không tìm thấy cải trang có thể dịch chuyển");
         return;
      }

      PacketSender.itemAction((byte)4, (byte)slot);
      PacketSender.teleportToChar(charId);

      try {
         if (worn != null && findItemSlot(worn.template.id) != -1) {
            PacketSender.itemAction((byte)4, (byte)findItemSlot(worn.template.id));
         } else {
            PacketSender.itemAction((byte)4, (byte)slot);
         }
      } catch (Exception e) {
      }

   }

   private static int findItemSlot(int itemId) {
      for(int i = 0; i < GameSession.myChar().bag.length; ++i) {
         Item item;
         if ((item = GameSession.myChar().bag[i]) != null && item.template.id == itemId) {
            return i;
         }
      }

      return -1;
   }

   public final void onChatTrigger(int action, MenuList items, Object data) {
      if (action == 13000 || action == 13001) {
         items.addElement(new MenuItem("Mua nhiều", this, action, data));
      }

      if (data != null && data instanceof String && action == 17000) {
         items.addElement(new MenuItem("Cộng nhiều\ntiềm năng\n" + data, this, 17000, data));
      }

   }

   public static boolean handleValueInput(String value) {
      try {
         String title;
         if ((title = GameCanvas.panel.dialog.title).startsWith("Cộng nhiều tiềm năng")) {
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
            TrialClient.saveLong("minHpMob", minHpMob);
            return true;
         }

         if (title.equals("Đánh quái có HP dưới")) {
            maxHpMob = Long.parseLong(value);
            TrialClient.saveLong("maxHpMob", maxHpMob);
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

         if (title.equals("Độ trễ đánh quái")) {
            trainDelay = Integer.parseInt(value);
            Settings.saveInt("delayTrain", trainDelay);
            return true;
         }
      } catch (NumberFormatException e) {
         TrialClient.showToast("Thông tin không hợp lệ");
      }

      return false;
   }

   public static void paintSkillMenu(GameGraphics g) {
      g.setClip(GameCanvas.panel.x, GameCanvas.panel.y, GameCanvas.panel.width, GameCanvas.panel.height);
      g.translate(0, -GameCanvas.panel.scrollY);

      for(int i = 0; i < getMenuItems().length; ++i) {
         int itemX = GameCanvas.panel.x;
         int itemY = GameCanvas.panel.y + i * GameCanvas.panel.itemHeight;
         int itemWidth = GameCanvas.panel.width - 1;
         int itemHeight = GameCanvas.panel.itemHeight - 1;
         if (itemY - GameCanvas.panel.scrollY <= GameCanvas.panel.y + GameCanvas.panel.height && itemY - GameCanvas.panel.scrollY >= GameCanvas.panel.y - GameCanvas.panel.itemHeight) {
            g.setColor(i == GameCanvas.panel.selected ? 16383818 : 15196114);
            g.fillRect(itemX, itemY, itemWidth, itemHeight);
            if (menuMode == 0) {
               FontRenderer.titleFont.drawString(g, TrialClient.labels[i], 5, itemY + 1, 0);
               FontRenderer.descFont.drawString(g, TrialClient.numericValues[i], 5, itemY + 11, 0);
            } else {
               FontRenderer.menuFont.drawString(g, getMenuItems()[i], GameCanvas.panel.x + GameCanvas.panel.width / 2, itemY + 6, 2);
            }
         }
      }

      GameCanvas.panel.paintScroll(g);
   }

   public static void onMenuSelect(int index) {
      switch(menuMode) {
      case 0:
         PathFinder.travelToMap(index);
         break;
      case 1:
         switch(index) {
         case 0:
            TrialClient.showInputDialog("Độ trễ đánh quái", "Nhập độ trễ ", 4, 1);
            break;
         case 1:
            TrialClient.showInputDialog("Dùng đậu thần khi HP còn", "Nhập %HP dùng đậu", 3, 1);
            break;
         case 2:
            TrialClient.showInputDialog("Dùng đậu thần khi KI còn", "Nhập %KI dùng đậu", 3, 1);
            break;
         case 3:
            hideSkillEffect = !hideSkillEffect;
            TrialClient.saveBoolean("hideEffSkill", hideSkillEffect);
            break;
         case 4:
            teleportAttack = !teleportAttack;
            TrialClient.saveBoolean("teleAtk", teleportAttack);
            break;
         case 5:
            AutoPlayer player = getInstance();
            MenuList typeItems = new MenuList("sTypeMob");

            for(int i = 0; i < mobTypeNames.length; ++i) {
               typeItems.addElement(new MenuItem(mobTypeNames[i], player, 150000, String.valueOf(i)));
            }

            TrialClient.showMenuBelowSelection(typeItems);
            break;
         case 6:
            TrialClient.showInputDialog("Đánh quái có HP dưới", "Nhập HP tối đa", 9, 1);
            break;
         case 7:
            TrialClient.showInputDialog("Đánh quái có HP trên", "Nhập HP tối thiểu", 9, 1);
            break;
         case 8:
            autoBuyCapsule = !autoBuyCapsule;
            break;
         case 9:
            autoUseSkillPotion = !autoUseSkillPotion;
            break;
         case 10:
            autoPickItems = !autoPickItems;
            break;
         case 11:
            AutoPlayer owner = getInstance();
            MenuList sellItems;
            (sellItems = new MenuList("menuSell")).addElement(new MenuItem("Tự động\nbán đồ\n" + (autoSell ? "Bật" : "Tắt"), owner, 55100, (Object)null));
            sellItems.addElement(new MenuItem("Cất đồ\nvào rương\n" + (AutoSellThread.storeToChest ? "Bật" : "Tắt"), owner, 55101, (Object)null));
            TrialClient.showMenuBelowSelection(sellItems);
         }
      }

   }

   public static String[] getMenuItems() {
      switch(menuMode) {
      case 0:
         return TrialClient.labels;
      case 1:
         return new String[]{"Độ trễ đánh quái: " + trainDelay, "Dùng đậu khi HP <= " + hpBuffPercent + "%", "Dùng đậu khi KI <= " + kiBuffPercent + "%", (!hideSkillEffect ? "Ẩn" : "Hiện") + " hiệu ứng kĩ năng", "Kiểu di chuyển: " + (teleportAttack ? "Dịch chuyển" : "Chạy bộ"), "Kiểu quái: " + mobTypeNames[mobLevelFilter], maxHpMob > 0L ? "Đánh quái có HP <= " + maxHpMob + "HP" : "Chưa thiết lập HP tối đa", minHpMob > 0L ? "Đánh quái có HP >= " + minHpMob + "HP" : "Chưa thiết lập HP tối thiểu", (!autoBuyCapsule ? "Bật" : "Tắt") + " tự mua TĐLT khi hết", (!autoUseSkillPotion ? "Bật" : "Tắt") + " tự động dùng TĐLT", (!autoPickItems ? "Bật" : "Tắt") + " tự động cất item", "Tự động bán trang bị rác"};
      default:
         return new String[]{"Code By TranKhoa"};
      }
   }

   public static String getMenuTitle() {
      switch(menuMode) {
      case 0:
         return "Chọn nơi muốn đến";
      case 1:
         return "Tuỳ chọn đánh quái";
      default:
         return "Menu";
      }
   }

   private static GameSession findCharByName(String suffix) {
      for(int i = 0; i < GameScreen.chars.size(); ++i) {
         GameSession player;
         if ((player = (GameSession)GameScreen.chars.elementAt(i)) != null && player.name.endsWith(suffix)) {
            return player;
         }
      }

      return null;
   }

   private static Skill findSkillById(int skillId) {
      Skill[] skills = GameCanvas.altKeyLayout ? GameScreen.altSkillBar : GameScreen.skillBar;

      for(int i = 0; i < skills.length; ++i) {
         Skill skill;
         if ((skill = skills[i]) != null && skill.template.id == skillId) {
            return skill;
         }
      }

      return null;
   }

   private static Skill findSoonestSkill(int unusedA, int unusedB) {
      long shortestCooldown = Long.MAX_VALUE;
      Skill[] skills = GameCanvas.altKeyLayout ? GameScreen.altSkillBar : GameScreen.skillBar;
      Skill found = null;

      for(int i = 0; i < skills.length; ++i) {
         Skill skill;
         if ((skill = skills[i]) != null && skill.template.type == 1 && skill.cooldown < shortestCooldown) {
            shortestCooldown = skill.cooldown;
            found = skill;
         }
      }

      return found;
   }

   private static boolean isValidTargetMode(BaseSprite mob, int mode) {
      if (mode == 3 && !mob.isSuper()) {
         return false;
      } else if (mode != 3 && mode != 4 && mob.isSuper()) {
         return false;
      } else if (mode == 1 && mob.getTemplate().moveType == 4) {
         return false;
      } else {
         return !(mode == 2 && mob.getTemplate().moveType != 4);
      }
   }

   private static BaseSprite findNearestMob(int mode) {
      int nearest = Integer.MAX_VALUE;
      BaseSprite found = null;

      for(int i = 0; i < GameScreen.mobs.size(); ++i) {
         BaseSprite mob;
         if ((mob = (BaseSprite)GameScreen.mobs.elementAt(i)) != null && mob.hp > 0 && mob.state != 0 && mob.state != 1 && !mob.isHidden && (isValidTargetMode(mob, mode) || mode == -1) && TrialClient.getDistanceTo(mob) < nearest) {
            found = mob;
            nearest = TrialClient.getDistanceTo(mob);
         }
      }

      return found;
   }

   private static BaseSprite findFarthestMob() {
      int farthest = Integer.MIN_VALUE;
      BaseSprite found = null;

      for(int i = 0; i < GameScreen.mobs.size(); ++i) {
         BaseSprite mob;
         if ((mob = (BaseSprite)GameScreen.mobs.elementAt(i)) != null && mob.hp > 0 && mob.state != 0 && mob.state != 1 && !mob.isHidden && TrialClient.getDistanceTo(mob) > farthest) {
            found = mob;
            farthest = TrialClient.getDistanceTo(mob);
         }
      }

      return found;
   }

   private static void tryTrapMob() {
      if (GameSession.myChar().currentSkill != null && GameSession.myChar().currentSkill.template.id == 23) {
         BaseSprite target = null;
         if (GameWorld.currentMapId != 135) {
            target = findNearestMob(trapMobType);
         } else {
            for(int i = 0; i < trapMobOrder.length; ++i) {
               BaseSprite mob;
               if ((mob = (BaseSprite)GameScreen.mobs.elementAt(trapMobOrder[i])) != null && mob.hp > 0 && mob.state != 0 && mob.state != 1 && isValidTargetMode(mob, trapMobType)) {
                  target = mob;
                  break;
               }
            }
         }

         if (target != null && target.holdState == 0 && GameScreen.isInView(target) && !GameSession.myChar().currentSkill.isCharging) {
            MenuList targets;
            (targets = new MenuList("vMob")).addElement(target);
            PacketSender.sendAttack(targets, new MenuList((String)null), 1);
            TrialClient.markActivated(GameSession.myChar().currentSkill);
         }

      } else {
         Skill skill;
         if ((skill = findSkillById(23)) != null) {
            GameScreen.getInstance().selectSkill(skill);
         }

      }
   }

   private void openPetMenu() {
      MenuList items = new MenuList("menuPet");
      if (GameSession.myChar().hasPet) {
         items.addElement(new MenuItem("Tự động\nbuff đệ\n" + (autoPet ? "Bật" : "Tắt"), this, 33000, (Object)null));
         if (GameSession.myChar().planet == 1) {
            items.addElement(new MenuItem("Hồi sinh\ncho đệ\n" + (autoPetRevive ? "Bật" : "Tắt"), this, 33001, (Object)null));
         }

         items.addElement(new MenuItem((!autoPetKaioken ? "Bật" : "Tắt") + "\nup đệ\nkaioken", this, 33002, (Object)null));
         items.addElement(new MenuItem((!petLockPos ? "Khoá" : "Huỷ khoá") + "\ntoạ độ", this, 33003, (Object)null));
         items.addElement(new MenuItem((!petLockMapUp ? "Khoá" : "Huỷ khoá") + "\nmap up", this, 33004, (Object)null));
         items.addElement(new MenuItem((!petLockMapKhu ? "Khoá" : "Huỷ khoá") + "\nmap khu", this, 33005, (Object)null));
         items.addElement(new MenuItem("Di chuyển\nđến quái", this, 33006, (Object)null));
         items.addElement(new MenuItem("Giới hạn\nSM đệ\n" + (petPowerLimit > 0L ? MathUtil.formatNumber(petPowerLimit) : "Tắt"), this, 33007, (Object)null));
      }

      GameCanvas.menu.show(items);
   }

   private void openPetSkillMenu() {
      MenuList items = new MenuList("menuPet3");

      for(int i = 0; i < mobTypeNames.length; ++i) {
         items.addElement(new MenuItem(mobTypeNames[i], this, 33200, String.valueOf(i)));
      }

      GameCanvas.menu.show(items);
   }

   private static GameSession findCharById(int charId) {
      for(int i = 0; i < GameScreen.chars.size(); ++i) {
         GameSession player;
         if ((player = (GameSession)GameScreen.chars.elementAt(i)) != null && player.charId == charId) {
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

   private static void castAutoSkills() {
      Skill[] skills = GameCanvas.altKeyLayout ? GameScreen.altSkillBar : GameScreen.skillBar;

      for(int i = 0; i < skills.length; ++i) {
         Skill skill;
         if ((skill = skills[i]) != null && listSkillAuto.contains(skill) && System.currentTimeMillis() - skill.lastUse > skill.cooldown) {
            int requiredKI;
            if (skill.template.manaType == 2) {
               requiredKI = 1;
            } else if (skill.template.manaType == 1) {
               requiredKI = skill.manaCost * GameSession.myChar().maxMp / 100;
            } else {
               requiredKI = skill.manaCost;
            }

            if (GameSession.myChar().mp >= requiredKI) {
               GameScreen.getInstance().selectSkill(skill);
               if (skill.template.id == 7) {
                  MenuList self = new MenuList("myChar");
                  self.addElement(GameSession.myChar());
                  PacketSender.sendAttack(new MenuList((String)null), self, 2);
                  TrialClient.markActivated(skill);
               } else {
                  MenuList self = new MenuList("myChar");
                  self.addElement(GameSession.myChar());
                  PacketSender.sendAttack(new MenuList((String)null), self, 2);
                  TrialClient.markActivated(skill);
                  GameScreen.getInstance().castSelfSkill(skill);
               }

               return;
            }
         }
      }

   }

   private void openAutoSkillMenu() {
      Skill[] skills = GameCanvas.altKeyLayout ? GameScreen.altSkillBar : GameScreen.skillBar;
      MenuList items = new MenuList("menuAutoSkill");

      for(int i = 0; i < skills.length; ++i) {
         Skill skill;
         if ((skill = skills[i]) != null && (skill.template.type == 3 || skill.template.id == 7)) {
            items.addElement(new MenuItem(skill.template.name + "\n" + (listSkillAuto.contains(skill) ? "Bật" : "Tắt"), this, 55000, skill));
         }
      }

      if (items.size() == 0) {
         GameCanvas.showAlert("Không tìm thấy chiêu hợp lệ trên ô phím tắt");
      } else {
         GameCanvas.menu.show(items);
      }
   }

   private static GameSession findCharByRef(GameSession target) {
      for(int i = 0; i < GameScreen.chars.size(); ++i) {
         GameSession player;
         if ((player = (GameSession)GameScreen.chars.elementAt(i)) != null && player.equals(target)) {
            return player;
         }
      }

      return null;
   }

   private void openCharList() {
      MenuList items = new MenuList("vListChar");

      for(int i = 0; i < GameScreen.chars.size(); ++i) {
         GameSession player;
         if ((player = (GameSession)GameScreen.chars.elementAt(i)) != null && player.name.length() != 0) {
            items.addElement(new MenuItem(player.name, this, 22000, player));
         }
      }

      GameCanvas.menu.show(items);
   }

   private void openBeanMenu() {
      MenuList items;
      (items = new MenuList("pean")).addElement(new MenuItem("Xin đậu\n" + (xindauEnabled ? "[Bật]" : "[Tắt]"), this, 88000, (Object)null));
      items.addElement(new MenuItem("Cho đậu\n" + (chodauEnabled ? "[Bật]" : "[Tắt]"), this, 88001, (Object)null));
      items.addElement(new MenuItem("Thu đậu\n" + (thudauEnabled ? "[Bật]" : "[Tắt]"), this, 88002, (Object)null));
      GameCanvas.menu.show(items);
   }

   public static int countEmptySlots() {
      int empty = 0;

      for(int i = 0; i < GameSession.myChar().box.length; ++i) {
         if (GameSession.myChar().box[i] == null) {
            ++empty;
         }
      }

      return empty;
   }

   private static Item findItemInBox(int itemId) {
      for(int i = 0; i < GameSession.myChar().box.length; ++i) {
         Item item;
         if ((item = GameSession.myChar().box[i]) != null && item.template.id == itemId) {
            return item;
         }
      }

      return null;
   }

   // collects up to ten pickable map items, then walks to and picks them from the last one down
   private static void pickUpItems() {
      if (!GameScreen.autoTrainActive || !GameScreen.skipPickWhileTraining) {
         for(int i = 0; !pickupReady && i < GameScreen.mapItems.size(); ++i) {
            MapItem mapItem;
            if ((mapItem = (MapItem)GameScreen.mapItems.elementAt(i)) != null && (mapItem.ownerId == -1 || mapItem.ownerId == GameSession.myChar().charId)) {
               boolean skip;
               if (mapItem.template.id == 225 || mapItem.template.id == 76 || mapItem.template.id >= 353 && mapItem.template.id <= 360) {
                  skip = true;
               } else {
                  skip = autoPet && mapItem.template.type > 4 && (mapItem.template.id < 663 || mapItem.template.id > 667);
               }

               if (!skip) {
                  pickTargets[pickCount] = mapItem;
                  ++pickCount;
               }
            }

            if (i + 1 >= GameScreen.mapItems.size() && pickCount != 0 || pickCount == 10) {
               pickupReady = true;
            }
         }

         if (pickupReady && pickCount > 0) {
            if (!GameScreen.mapItems.contains(pickTargets[pickCount - 1])) {
               pickTries[pickCount - 1] = 0;
               --pickCount;
            } else {
               if (pickTries[pickCount - 1] > 50) {
                  GameScreen.mapItems.removeElement(pickTargets[pickCount - 1]);
                  return;
               }

               if (GameSession.myChar().state == 1) {
                  MapItem target = pickTargets[pickCount - 1];
                  if ((int)Math.sqrt((GameSession.myChar().x - target.x) * (GameSession.myChar().x - target.x) + (GameSession.myChar().y - target.y) * (GameSession.myChar().y - target.y)) > 48 && !autoYardat) {
                     GameScreen.getInstance().targetState = 0;
                     teleportTo(pickTargets[pickCount - 1].x, pickTargets[pickCount - 1].y);
                  }

                  NetworkManager.getInstance().pickItem(pickTargets[pickCount - 1].id);
                  pickTries[pickCount - 1] = pickTries[pickCount - 1] + 1;
               }
            }
         }

         if (pickupReady && pickCount == 0) {
            pickupReady = false;
         }

      }
   }

   public static void refreshKey() {
      keyParts = new TrialClient(System.currentTimeMillis() / 1000L).fetchRemoteStrings();
      key = keyParts[2];
   }

   public static void cinitclone() {
      registerStatus = "Chưa đăng kí";
      listSkillUse = new MenuList("listSkillUse");
      autoReborn = TrialClient.loadFlag("autoReborn");
      serverChatFlag = TrialClient.loadFlag("serverChat");
      pickTargets = new MapItem[10];
      pickTries = new int[10];
      GameScreen.showServerNotice = !serverChatFlag;
      state = -1;
      gameDelay = TrialClient.loadLong("delayGame");
      TrialClient.loadIntSetting("distanceFind");
      mobFilter = "";
      hideSkillEffect = TrialClient.loadFlag("hideEffSkill");
      trainDelay = TrialClient.loadIntSetting("delayTrain");
      clickSpeed = TrialClient.loadIntSetting("cSpeed");
      autoReconnect = TrialClient.loadFlag("autoLogin");
      savedTargets = new int[]{-1, -1, -1, -1};
      TrialClient.loadFlag("reZone");
      teleportAttack = TrialClient.loadFlag("teleAtk");
      autoGoback = TrialClient.loadFlag("autoGoback");
      mobList = new MenuList("vMobList");
      paintListMode = TrialClient.loadIntSetting("paintList");
      showInfo = TrialClient.loadFlag("showInfo");
      TrialClient.loadFlag("showMe");
      hideGraphics = TrialClient.loadFlag("hideGra");
      hideEffects = TrialClient.loadFlag("hideEff");
      hideMap = TrialClient.loadFlag("hideMap");
      attackDelay = TrialClient.loadLong("delayAtk");
      signature = "[TranKhoa]";
      buyItemId = -1;
      buyCount = -1;
      trainStep = -1;
      hpBuffPercent = TrialClient.loadIntSetting("hpBuff");
      kiBuffPercent = TrialClient.loadIntSetting("kiBuff");
      maxHpMob = TrialClient.loadLong("maxHpMob");
      minHpMob = TrialClient.loadLong("minHpMob");
      mobLevelFilter = TrialClient.loadIntSetting("levelMobTrain");
      mobTypeNames = new String[]{"Chỉ quái thường", "Chỉ quái bộ", "Chỉ quái bay", "Chỉ siêu quái", "Tất cả"};
      autoSell = TrialClient.loadFlag("autoSell");
      menuMode = -1;
      trapMobOrder = new int[]{0, 1, 2, 3, 7, 6, 5, 4, 8, 9, 12, 11};
      petReady = true;
      autoPet = TrialClient.loadFlag("autoPet");
      petLockData = new int[4];
      autoPick = TrialClient.loadFlag("autoPick");
      xindauEnabled = TrialClient.loadFlag("isXindau");
      chodauEnabled = TrialClient.loadFlag("isChodau");
      thudauEnabled = TrialClient.loadFlag("isThudau");
      listSkillAuto = new MenuList("listSkillAuto");
      potaraMode = -1;
      potaraOptions = new String[]{"Cho đệ\nbảo vệ", "Cho đệ\nvề nhà", "Hợp thể\ntrở lại"};
      potaraHpPercent = TrialClient.loadIntSetting("HPPotara");
   }

   public static void clears() {
      petPowerLimit = 0L;
      registerStatus = null;
      instance = null;
      recordingMobs = false;
      state = 0;
      gameDelay = 0L;
      goingBack = false;
      mobFilter = null;
      hideSkillEffect = false;
      mobHunting = false;
      trainDelay = 0;
      clickSpeed = 0;
      autoReconnect = false;
      savedTargets = null;
      lastMoveTime = 0L;
      lastPotionTime = 0L;
      pickupReady = false;
      teleportAttack = false;
      listSkillUse = null;
      nextActionTime = 0L;
      autoAttack = false;
      autoGoback = false;
      lastReborn = 0L;
      idleStarted = false;
      idleStart = 0L;
      idleWarned = false;
      mobList = null;
      paintListMode = 0;
      showInfo = false;
      homeDone = false;
      hideGraphics = false;
      hideEffects = false;
      hideMap = false;
      attackDelay = 0L;
      signature = null;
      buyItemId = 0;
      buyCount = 0;
      buyItem = null;
      lastBuyTime = 0L;
      lastSkillTime = 0L;
      autoBuyCapsule = false;
      autoReborn = false;
      retaliate = false;
      lastMoveCmd = 0L;
      serverChatFlag = false;
      pickCount = 0;
      pickTargets = null;
      pickTries = null;
      key = null;
      lockedTarget = null;
      trainStep = 0;
      hpBuffPercent = 0;
      kiBuffPercent = 0;
      maxHpMob = 0L;
      minHpMob = 0L;
      mobLevelFilter = 0;
      mobTypeNames = null;
      autoSell = false;
      autoYardat = false;
      autoTrapMob = false;
      autoUseSkillPotion = false;
      menuMode = 0;
      yardatIndex = 0;
      trapMobType = 0;
      trapMobOrder = null;
      petReady = false;
      autoPet = false;
      autoPetRevive = false;
      autoPetKaioken = false;
      petLockPos = false;
      petLockMapUp = false;
      petLockMapKhu = false;
      petLockData = null;
      autoPick = false;
      autoMoveToMob = false;
      selectedMobIndex = 0;
      petRunMode = false;
      petAttackOffset = 0;
      petTargetMob = null;
      listSkillAuto = null;
      lastBeanRequest = 0L;
      xindauEnabled = false;
      chodauEnabled = false;
      thudauEnabled = false;
      autoPickItems = false;
      keyParts = null;
      avoidPK = false;
      hpPointsToAdd = 0;
      mpPointsToAdd = 0;
      damagePointsToAdd = 0;
      potaraMode = 0;
      potaraOptions = null;
      potaraHpPercent = 0;
      lastPotara = 0L;
   }
}
