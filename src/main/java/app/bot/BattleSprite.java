/*
 * Drives one battle mob on screen through a per-tick state machine in update: easing toward a
 * target point, walking to it at its type's speed, falling under gravity, or playing an attack
 * that hits a list of players at one frame. Its animation rows come from a frame table that stays
 * null until the shared sprite type has a frame set; loadFrames then pulls the table from Config.
 * Until then update does nothing. Callers steer the sprite by changing its state and target
 * through setTarget, setTargets, attackTarget and die. Each tick, update also finds the ground
 * tile below the sprite, which render uses to place its shadow.
 */
package app.bot;

import javax.microedition.lcdui.Image;
import app.bot.main.Game;

public final class BattleSprite extends BaseSprite implements Tickable {
    /**
     * Shared by every instance; set by cinitclone and released by clears, so cinitclone must run
     * again after clears before a shadow is drawn.
     */
    private static Image shadowImage;
    public int targetX;
    public int targetY;
    private int frameIndex;
    private int frameId;
    /**
     * Players hit by the current attack; targetDirs is read at the same index, so it needs at
     * least as many entries as targets.
     */
    private Player[] targets;
    private int[] targetDirs;
    /**
     * Selects the attack row frameTable[animIndex + 1] and, through animIndex - 1, the hit frame
     * in row 15 and the effect in row 16, so it must be at least 1.
     */
    private byte animIndex;
    /**
     * Rows used here: 0 loops while standing, 1 loops while walking, animIndex + 1 holds an
     * attack, 13 plays once in states 0 and 1, and 15 and 16 hold per-attack hit frames and effect
     * ids.
     */
    private int[][] frameTable;
    /**
     * Ground point under the sprite found by update and used by render to place and clip the
     * shadow.
     */
    private int tileX;
    private int tileY;
    private boolean showShadow = true;

    static {
        Static.regClass(23);
        cinitclone();
    }

    public static void cinitclone() {
        shadowImage = ImageLoader.loadImage("/mainImage/shadowBig.png");
        ImageLoader.loadImage("/mainImage/myTexture2dmobHP.png");
    }

    public final void setMoveSpeed(short moveSpeed) {
        moving = true;
        this.moveSpeed = moveSpeed;
    }

    public final void stopMoving() {
        moving = false;
    }

    /**
     * Spawn x is shifted 20 px right of the given x, and the target starts equal to the position,
     * so the sprite rests in state 2 without drifting.
     */
    public BattleSprite(int id, short x, short groundY, int kind, int hp, int maxHp) {
        this.frameTable = new int[][]{
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1}
        };
        this.id = id;
        this.x = spawnX = x + 20;
        this.groundY = groundY;
        this.y = groundY;
        targetX = this.x;
        targetY = this.y;
        this.maxHp = maxHp;
        this.hp = hp;
        this.kind = kind;
        // If this type's frames are not yet known, asks for them through CommandSender; update
        // waits until they arrive.
        if (BaseSprite.spriteTypes[this.kind].frameSet == null) {
            CommandSender.getInstance().requestSpriteType(this.kind);
        }
        state = 2;
        // Left null so update skips all work until loadFrames can fill it.
        frameTable = null;
    }

    /**
     * Steps one frame and wraps to 0 past the row's end, so a row of 4 goes from index 3 to 0. It
     * then copies the frame number into frameId for render.
     */
    public final void advanceFrame(int[] frames) {
        frameIndex++;
        if (frameIndex > frames.length - 1) {
            frameIndex = 0;
        }
        frameId = frames[frameIndex];
    }

    public final void onIdle() {
    }

    public final void update() {
        // Loads the table lazily on the first tick after the type's frame set becomes available.
        if (frameTable == null && BaseSprite.spriteTypes[kind].frameSet != null) {
            loadFrames();
        }
        if (frameTable == null) {
            return;
        }
        if (!isActive()) {
            return;
        }
        tileX = x;
        int tmpY = 0;
        // look for ground below in tile steps, giving up after 30 tiles
        groundSearch:
        {
            // Flag 2 marks ground. If the sprite is not on it, tileY walks down 24 px at a time
            // and snaps to a tile edge, so y 50 with ground at 98 gives 96. After 30 misses the
            // loop stops with tileY at y + 720, unsnapped.
            if (!TileMap.hasFlag(x, y, 2)) {
                tileY = y;
                do {
                    if (tmpY >= 30) {
                        break groundSearch;
                    }
                    tmpY++;
                    tileY += 24;
                } while (!TileMap.hasFlag(tileX, tileY, 2));
                if (tileY % 24 != 0) {
                    tileY -= tileY % 24;
                }
            } else {
                tileY = y;
            }
        }
        // States 0 and 1 play row 13 once and hold its last frame, 2 loops row 0, 3 plays an
        // attack, 5 walks and 6 falls. States 4 and 7 leave the sprite unchanged.
        switch (state) {
            case 0:
            case 1: {
                frameIndex++;
                if (frameIndex > frameTable[13].length - 1) {
                    frameIndex = frameTable[13].length - 1;
                }
                frameId = frameTable[13][frameIndex];
                if (x != targetX || y != targetY) {
                    // Eases a quarter of the remaining gap per tick. Integer division truncates,
                    // so a 10 px gap closes by 2, 2, 1, 1, 1 and stops 3 px short.
                    x += (targetX - x) / 4;
                    y += (targetY - y) / 4;
                }
                break;
            }
            case 2: {
                advanceFrame(frameTable[0]);
                if (x != targetX || y != targetY) {
                    x += (targetX - x) / 4;
                    y += (targetY - y) / 4;
                }
                break;
            }
            case 3: {
                attackTargets();
                break;
            }
            case 5: {
                hold = 0;
                approachTarget();
                break;
            }
            case 6: {
                hold = 0;
                // Gravity adds 1 to the speed each tick; on reaching groundY the sprite is clamped
                // there and switches to walking toward its target.
                velocityY++;
                y += velocityY;
                if (y >= groundY) {
                    y = groundY;
                    velocityY = 0;
                    state = 5;
                    break;
                }
                break;
            }
            case 7: {
                break;
            }
        }
    }

    public final void attackTarget(Player target) {
        this.target = target;
        velocityY = 0;
        offsetY = 0;
        state = 3;
        frameIndex = 0;
        int tx = target.x;
        int ty = target.y;
        // Near means within twice the width and twice the height. Then the sprite snaps one width
        // beside the target on its own side and needs no walk; otherwise needsWalk flags that it
        // must travel first.
        if (MathUtil.abs(tx - x) < width << 1 && MathUtil.abs(ty - y) < height << 1) {
            if (x < tx) {
                x = tx - width;
            } else {
                x = tx + width;
            }
            needsWalk = 0;
        } else {
            needsWalk = 1;
        }
    }

    public final void startRetreat() {
        state = 4;
    }

    /**
     * Sets state 3 so the next update plays the attack from the current frameIndex, and takes one
     * easing step toward the target point.
     */
    public final void setTargets(Player[] targets, int[] targetDirs, byte animIndex, byte facing) {
        this.targets = targets;
        this.targetDirs = targetDirs;
        this.animIndex = animIndex;
        this.facing = facing;
        state = 3;
        if (x != targetX || y != targetY) {
            x += (targetX - x) / 4;
            y += (targetY - y) / 4;
        }
    }

    public final void attackTargets() {
        int i;
        // Checked before advancing: once the last frame was shown on the previous tick, state
        // returns to 2 while advanceFrame still wraps to frame 0 this tick.
        if (frameIndex == frameTable[animIndex + 1].length - 1) {
            state = 2;
        }
        advanceFrame(frameTable[animIndex + 1]);
        // Hits land only on the tick the attack reaches this attack's frame in row 15. Each target
        // gets applyHit with its own direction and an effect from row 16 at its position.
        if (frameIndex == frameTable[15][animIndex - 1]) {
            for (i = 0; i < targets.length; ++i) {
                targets[i].applyHit(targetDirs[i], 0, false, false);
                EffectManager.spawnEffect(frameTable[16][animIndex - 1], targets[i].x, targets[i].y, 1);
            }
        }
    }

    public final void approachTarget() {
        byte speed;
        advanceFrame(frameTable[1]);
        // The step is the type's speed, shortened to the remaining gap so it never overshoots.
        // With speed 4, x 10 and target 13 the sprite moves 3, lands exactly and returns to state
        // 2.
        int xSpeed = speed = BaseSprite.spriteTypes[kind].speed;
        if (MathUtil.abs(x - targetX) < speed) {
            xSpeed = MathUtil.abs(x - targetX);
        }
        x += x < targetX ? xSpeed : -xSpeed;
        // The vertical position snaps straight to the target; only x is walked.
        y = targetY;
        if (x < targetX) {
            facing = 1;
        } else if (x > targetX) {
            facing = -1;
        }
        if (MathUtil.abs(x - targetX) <= 1) {
            this.x = targetX;
            state = 2;
        }
    }

    public final boolean isOnScreen() {
        if (x < Camera.cameraX) {
            return false;
        } else if (x > Camera.cameraX + Camera.viewWidth) {
            return false;
        } else if (y < Camera.cameraY) {
            return false;
        } else if (y > Camera.cameraY + Camera.viewHeight + 30) {
            return false;
        } else if (state == 0) {
            return false;
        } else {
            return true;
        }
    }

    public final boolean isActive() {
        if (state == 0) {
            return false;
        } else {
            return true;
        }
    }

    public final boolean isBusy() {
        // Busy while attacking or while cooldown is above zero.
        if (!attacking && cooldown <= 0) {
            return false;
        } else {
            return true;
        }
    }

    public final void render(GameGraphics graphics) {
        if (BaseSprite.spriteTypes[kind].frameSet == null) {
            return;
        }
        if (showShadow) {
            byte tileSize = TileMap.tileSize;
            // Shadow clipping is skipped for map ids 114 to 120, 127 and 128. Otherwise flag 4
            // below, an empty tile to one side, or flag 8 on the left narrows the clip around the
            // ground tile.
            if ((TileMap.mapId < 114 || TileMap.mapId > 120) && TileMap.mapId != 127 && TileMap.mapId != 128) {
                if (TileMap.hasFlag(tileX + tileSize / 2, tileY + 1, 4)) {
                    graphics.setClip(tileX / tileSize * tileSize, (tileY - 30) / tileSize * tileSize, tileSize, 100);
                } else if (TileMap.getTile((tileX - tileSize / 2) / tileSize, (tileY + 1) / tileSize) == 0) {
                    graphics.setClip(tileX / tileSize * tileSize, (tileY - 30) / tileSize * tileSize, 100, 100);
                } else if (TileMap.getTile((tileX + tileSize / 2) / tileSize, (tileY + 1) / tileSize) == 0) {
                    graphics.setClip(tileX / tileSize * tileSize, (tileY - 30) / tileSize * tileSize, tileSize, 100);
                } else if (TileMap.hasFlag(tileX - tileSize / 2, tileY + 1, 8)) {
                    graphics.setClip(tileX / 24 * tileSize, (tileY - 30) / tileSize * tileSize, tileSize, 100);
                }
            }
            graphics.drawImage(shadowImage, tileX, tileY - 5, 3);
            // Restores the clip to the camera view, widened by yOffset above and below to match
            // the translated sprite drawing.
            graphics.setClip(Camera.cameraX, Camera.cameraY - Game.yOffset, Camera.viewWidth, Camera.viewHeight + 2 * Game.yOffset);
        }
        graphics.translate(0, Game.yOffset);
        // A facing of 1 draws unmirrored and any other value draws mirrored; the translate pair
        // shifts only the sprite body by yOffset.
        BaseSprite.spriteTypes[kind].frameSet.drawFrame(graphics, frameId, x, y, facing == 1 ? 0 : 1, 2);
        graphics.translate(0, -Game.yOffset);
        int barWidth;
        // Bar width is hp scaled to 50 px, computed as a long so hp * 50 cannot overflow; hp 30 of
        // 60 gives 25. maxHp must be nonzero, and a result of 0, such as hp 1 of 100, hides the
        // bar.
        if ((barWidth = (int) (hp * 50L / maxHp)) != 0) {
            int barY;
            int backY;
            // The black 54 x 8 backing sits 2 px above and 2 px left of the 4 px red bar.
            backY = (barY = y - height - 5) - 2;
            graphics.setColor(0);
            graphics.fillRect(x - 27, backY, 54, 8);
            graphics.setColor(16711680);
            graphics.fillRect(x - 25, barY, barWidth, 4);
        }
    }

    /**
     * Zeroes hp and enters state 1 with an upward speed of 3 and offsetY opposite to facing.
     */
    public final void resetState() {
        hp = 0;
        state = 1;
        velocityY = -3;
        offsetY = -facing;
        needsWalk = 0;
    }

    /**
     * Same placement as attackTarget, but clears target so no player is tracked.
     */
    public final void approachSprite(BaseSprite sprite) {
        target = null;
        velocityY = 0;
        offsetY = 0;
        state = 3;
        frameIndex = 0;
        int tx = sprite.x;
        int ty = sprite.y;
        if (MathUtil.abs(tx - x) < width << 1 && MathUtil.abs(ty - y) < height << 1) {
            if (x < tx) {
                x = tx - width;
            } else {
                x = tx + width;
            }
            needsWalk = 0;
        } else {
            needsWalk = 1;
        }
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * Ends a walk only from state 5; any other state is left as is.
     */
    public final void finishLanding() {
        if (state == 5) {
            this.state = 2;
            this.needsWalk = 0;
            this.offsetY = 0;
            this.velocityY = 0;
        }
    }

    /**
     * True only in states 0 and 1.
     */
    public final boolean isIdle() {
        if (state == 0 || state == 1) {
            return true;
        } else {
            return false;
        }
    }

    public final void resetPending() {
        if (pending != 0) {
            pending = 0;
        }
    }

    public final void onPause() {
    }

    public final void onResume() {
    }

    public final void setTarget(short tx, short ty) {
        // A ty of -1 changes only the x target and keeps y, and the sprite always walks.
        if (ty != -1) {
            // Beyond 100 px from the new target the sprite jumps straight there instead of walking.
            if (MathUtil.distance(x, y, tx, ty) > 100) {
                this.x = this.targetX = tx;
                this.y = this.targetY = ty;
                this.state = 2;
            } else {
                this.targetX = tx;
                this.targetY = ty;
                this.state = 5;
            }
        } else {
            this.targetX = tx;
            this.state = 5;
        }
    }

    public final void loadFrames() {
        // The table is looked up with kind as a string key; the loaded width and height feed the
        // proximity tests in attackTarget and approachSprite.
        frameTable = (int[][]) Config.frameTables.get(kind + "");
        width = BaseSprite.spriteTypes[kind].frameSet.frameWidth;
        height = BaseSprite.spriteTypes[kind].frameSet.frameHeight;
    }

    /**
     * State 0 makes isActive false, so update returns before its switch and isOnScreen reports
     * false.
     */
    public final void die() {
        state = 0;
    }

    /**
     * Releases the shared shadow image; cinitclone reloads it.
     */
    public static void clears() {
        shadowImage = null;
    }
}
