/*
 * Animates, moves and draws one map actor with a per-tick state machine that runs on BaseSprite's
 * state field. update waits until the sprite definition and its cached frame table are loaded. It
 * then finds the ground under the actor for the shadow and branches on state: easing toward
 * targetX/targetY, walking sideways, playing a volley that triggers target players and spawns
 * effects, or falling to groundY. Callers switch state through setTargetPosition, setTargets,
 * approachTarget, approachEntity and startHitReaction. draw uses the frame and probe point that
 * update last computed.
 */
package app.map;

import app.map.main.GameConfig;
import javax.microedition.lcdui.Image;

public final class ActorSprite extends BaseSprite implements Tickable {

    /**
     * Shared by every instance; cinitclone loads it and clears sets it back to null.
     */
    private static Image shadowImage;
    /**
     * Destination used both by the quarter-step easing and by stepToTarget.
     */
    public int targetX;
    public int targetY;
    /**
     * Ground point under the actor, recomputed by each active update and used by draw as the
     * shadow anchor.
     */
    private int probeX;
    private int probeY;
    private boolean showShadow;
    private int frameIndex;
    private int frame;
    /**
     * Parallel to targetSlots: fireVolley passes targetSlots[i] to targets[i].
     */
    private Player[] targets;
    private int[] targetSlots;
    private byte stage;
    /**
     * Rows used here: 0 loops in state 2, 1 while walking, stage+1 during a volley, 13 in states 0
     * and 1, 15 holds the hit frame per stage and 16 the effect id per stage.
     */
    private int[][] frameTable;

    public ActorSprite(int sType, short posX, short groundY, int defIndex, int curHP, int maxHP) {
        this.showShadow = true;
        this.frameIndex = 0;
        this.frame = 0;
        this.frameTable = new int[][]{
                new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1},
                new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1},
                new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1},
                new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1},
                new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1},
                new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1},
                new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1},
                new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1},
                new int[]{0, 0, 0, 0, 1, 1, 1, 1}};
        this.type = sType;
        // The spawn x is shifted 20 to the right, and homeX gets the same value.
        this.posX = this.homeX = posX + 20;
        super.groundY = groundY;
        super.posY = groundY;
        this.targetX = this.posX;
        this.targetY = this.posY;
        this.maxHp = maxHP;
        super.health = curHP;
        this.defIndex = defIndex;
        // The sprite is requested only once here; update keeps polling until it has arrived.
        if (spriteDefs[this.defIndex].sprite == null) {
            CommandSender.getInstance().requestSprite(this.defIndex);
        }
        super.state = 2;
        this.frameTable = null;
    }

    public void setFrameSequence(int[] arr) {
        // Advances cyclically: with an 8-entry sequence, index 7 becomes 8, which is past 7, so it
        // wraps to 0.
        this.frameIndex++;
        if (this.frameIndex > arr.length - 1) {
            this.frameIndex = 0;
        }
        this.frame = arr[this.frameIndex];
    }

    public void onStart() {
    }

    public void onEnd() {
    }

    public void onReset() {
    }

    public void update() {
        int i = 0;
        // The frame table cannot load until the sprite exists, because loadFrameTable reads the
        // sprite's width and height.
        if (this.frameTable == null && spriteDefs[this.defIndex].sprite != null) {
            loadFrameTable();
        }
        if (this.frameTable == null) {
            return;
        }
        if (!isActive()) {
            return;
        }
        // search downward (up to 30 tiles) for the ground the shadow is drawn on
        this.probeX = this.posX;
        if (TileMap.hasFlag(this.posX, this.posY, (byte) 2)) {
            this.probeY = this.posY;
        } else {
            this.probeY = this.posY;
            // Steps one 24-pixel row at a time; if no row carries flag 2 within 30 steps, probeY
            // stays 720 below posY.
            while (i < 30) {
                i++;
                this.probeY += 24;
                if (TileMap.hasFlag(this.probeX, this.probeY, (byte) 2)) {
                    // Snaps the probe to the top of its 24-pixel row.
                    if (this.probeY % 24 != 0) {
                        this.probeY -= this.probeY % 24;
                    }
                    break;
                }
            }
        }
        switch (super.state) {
            case 0:
            case 1:
                // Unlike setFrameSequence, this plays row 13 once and holds its last frame.
                this.frameIndex++;
                if (this.frameIndex > this.frameTable[13].length - 1) {
                    this.frameIndex = this.frameTable[13].length - 1;
                }
                this.frame = this.frameTable[13][this.frameIndex];
                if (this.posX == this.targetX && this.posY == this.targetY) {
                    return;
                }
                // Each tick covers a quarter of the remaining gap, truncated toward zero: a gap of
                // 10 moves 2, but a gap of 3 moves 0, so motion stops up to 3 pixels short.
                this.posX += (this.targetX - this.posX) / 4;
                this.posY += (this.targetY - this.posY) / 4;
                return;
            case 2:
                setFrameSequence(this.frameTable[0]);
                if (this.posX != this.targetX || this.posY != this.targetY) {
                    this.posX += (this.targetX - this.posX) / 4;
                    this.posY += (this.targetY - this.posY) / 4;
                    return;
                }
                return;
            case 3:
                fireVolley();
                return;
            case 5:
                // Walking and falling both clear waitTimer every tick.
                this.waitTimer = 0;
                stepToTarget();
                return;
            case 6:
                this.waitTimer = 0;
                // Gravity of 1 per tick; once posY reaches groundY the actor lands and goes back
                // to walking (state 5).
                this.jumpVelocity++;
                this.posY += this.jumpVelocity;
                if (this.posY >= super.groundY) {
                    this.posY = super.groundY;
                    this.jumpVelocity = 0;
                    super.state = 5;
                    return;
                }
                return;
            case 7:
                return;
            default:
                return;
        }
    }

    /**
     * A target at least two widths away horizontally or two heights away vertically is marked
     * pathPending; a nearer one makes the actor snap to the side of the target it is already on,
     * one width away.
     */
    public void approachTarget(Player target) {
        // These locals shadow the targetX/targetY fields, which stay unchanged.
        int targetX = target.x;
        int targetY = target.y;
        this.target = target;
        super.jumpVelocity = 0;
        super.knockbackX = 0;
        super.state = 3;
        this.frameIndex = 0;
        if (MathUtil.abs(targetX - this.posX) >= this.width << 1 || MathUtil.abs(targetY - this.posY) >= this.height << 1) {
            super.pathPending = 1;
        } else {
            if (this.posX < targetX) {
                this.posX = targetX - this.width;
            } else {
                this.posX = this.width + targetX;
            }
            super.pathPending = 0;
        }
    }

    public boolean isOnScreen() {
        // The view is extended by 30 pixels at the bottom only.
        if (this.posX < Camera.cameraX || this.posX > Camera.cameraX + Camera.viewWidth || this.posY < Camera.cameraY || this.posY > (Camera.cameraY + Camera.viewHeight) + 30 || super.state == 0) {
            return false;
        }
        return true;
    }

    public boolean isActive() {
        if (super.state == 0) {
            return false;
        }
        return true;
    }

    public boolean isBusy() {
        if (this.busy || this.busyTimer > 0) {
            return true;
        }
        return false;
    }

    /**
     * Zeroes health and launches the actor upward (velocity -3) and back, against its facing, in
     * state 1.
     */
    public void startHitReaction() {
        super.health = 0;
        super.health = 0;
        super.state = 1;
        super.jumpVelocity = -3;
        super.knockbackX = -super.facing;
        super.pathPending = 0;
    }

    /**
     * Works like approachTarget but takes the position from a BaseSprite and clears target.
     */
    public void approachEntity(BaseSprite t) {
        int tx = t.posX;
        int ty = t.posY;
        super.target = null;
        super.jumpVelocity = 0;
        super.knockbackX = 0;
        super.state = 3;
        this.frameIndex = 0;
        if (MathUtil.abs(tx - this.posX) >= this.width << 1 || MathUtil.abs(ty - this.posY) >= this.height << 1) {
            super.pathPending = 1;
        } else {
            if (this.posX < tx) {
                this.posX = tx - this.width;
            } else {
                this.posX = this.width + tx;
            }
            super.pathPending = 0;
        }
    }

    public void resetSpeedFlag() {
        super.moveEnabled = false;
    }

    public void setMoveSpeed(short s) {
        super.moveEnabled = true;
        super.moveSpeed = s;
    }

    public void startExit() {
        super.state = 4;
    }

    public int getX() {
        return this.posX;
    }

    public int getY() {
        return this.posY;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public void resumeIdle() {
        // Only an actor in the walking state (5) returns to state 2; other states are left as they
        // are.
        if (super.state == 5) {
            super.state = 2;
            super.pathPending = 0;
            super.knockbackX = 0;
            super.jumpVelocity = 0;
        }
    }

    public boolean isIdleState() {
        // True for state 0 (inactive) and state 1 (the hit reaction).
        if (super.state == 0 || super.state == 1) {
            return true;
        }
        return false;
    }

    public void resetCooldown() {
        if (super.cooldown != 0) {
            super.cooldown = 0;
        }
    }

    /**
     * Starts a volley (state 3); stage chooses the animation row stage+1 and the columns stage-1
     * of rows 15 and 16, so it must be at least 1.
     */
    public void setTargets(Player[] targets, int[] targetSlots, byte stage, byte facingVal) {
        this.targets = targets;
        this.targetSlots = targetSlots;
        this.stage = stage;
        super.facing = facingVal;
        super.state = 3;
        // Takes one easing step right away, the same quarter step update uses.
        if (this.posX != this.targetX || this.posY != this.targetY) {
            this.posX += (this.targetX - this.posX) / 4;
            this.posY += (this.targetY - this.posY) / 4;
        }
    }

    public void setTargetPosition(short x, short y) {
        // A y of -1 changes only the x destination and keeps the current vertical target.
        if (y != -1) {
            // Past 100 from the new point the actor jumps straight to it and idles.
            if (MathUtil.distance(this.posX, this.posY, x, y) > 100) {
                this.posX = this.targetX = x;
                this.posY = this.targetY = y;
                super.state = 2;
                return;
            }
            this.targetX = x;
            this.targetY = y;
            super.state = 5;
            return;
        }
        this.targetX = x;
        super.state = 5;
    }

    public void fireVolley() {
        // Checked before the frame advances, so the last frame is still shown and the sequence
        // then wraps to 0 as state returns to 2.
        if (this.frameIndex == this.frameTable[this.stage + 1].length - 1) {
            super.state = 2;
        }
        setFrameSequence(this.frameTable[this.stage + 1]);
        int i;
        // Example: with stage 2, the hits fire when the index into row 3 equals frameTable[15][1],
        // and each spawns effect frameTable[16][1] at a target's position.
        if (this.frameIndex == this.frameTable[15][this.stage - 1]) {
            for (i = 0; i < this.targets.length; i++) {
                this.targets[i].setAction(this.targetSlots[i], 0, false, false);
                EffectManager.spawn(this.frameTable[16][this.stage - 1], this.targets[i].x, this.targets[i].y, 1);
            }
        }
    }

    public void stepToTarget() {
        setFrameSequence(this.frameTable[1]);
        // The step is the definition's speed, cut to the remaining gap: at speed 4, x 10 and
        // target 13 it moves 3 and arrives.
        int dist = spriteDefs[this.defIndex].speed;
        if (MathUtil.abs(this.posX - this.targetX) < dist) {
            dist = MathUtil.abs(this.posX - this.targetX);
        }
        this.posX += this.posX < this.targetX ? dist : -dist;
        // Walking is horizontal; y snaps to the target at once.
        this.posY = this.targetY;
        // Facing is set after the move, so a step that lands exactly on the target keeps the
        // previous facing.
        if (this.posX < this.targetX) {
            super.facing = 1;
        } else if (this.posX > this.targetX) {
            super.facing = -1;
        }
        // Within 1 pixel the actor snaps onto the target and returns to state 2.
        if (MathUtil.abs(this.posX - this.targetX) <= 1) {
            this.posX = this.targetX;
            super.state = 2;
        }
    }

    public void loadFrameTable() {
        // Keyed by defIndex as a decimal string; if no entry exists frameTable stays null and
        // update retries on the next tick.
        this.frameTable = (int[][]) DataCache.frameTables.get(String.valueOf(this.defIndex));
        this.width = spriteDefs[this.defIndex].sprite.width;
        this.height = spriteDefs[this.defIndex].sprite.height;
    }

    public void deactivate() {
        super.state = 0;
    }

    public void draw(GameGraphics g) {
        if (spriteDefs[this.defIndex].sprite == null) {
            return;
        }
        if (this.showShadow) {
            byte tileSize = TileMap.tileSize;
            // Map modes 114-120, 127 and 128 skip the tile checks below, but the shadow image is
            // still drawn.
            if (!(TileMap.mapMode >= 114 && TileMap.mapMode <= 120)) {
                if (!(TileMap.mapMode == 127 || TileMap.mapMode == 128)) {
                    // The checks test tiles half a tile left and right of the probe, one pixel
                    // below it, and the first match wins.
                    if (TileMap.hasFlag(this.probeX + (tileSize / 2), this.probeY + 1, (byte) 4)) {
                        g.fillArea((this.probeX / tileSize) * tileSize, (this.probeY - 30) / tileSize * tileSize, tileSize, 100);
                    } else if (TileMap.tileAt((this.probeX - (tileSize / 2)) / tileSize, (this.probeY + 1) / tileSize) == (byte) 0) {
                        g.fillArea((this.probeX / tileSize) * tileSize, (this.probeY - 30) / tileSize * tileSize, 100, 100);
                    } else if (TileMap.tileAt((this.probeX + (tileSize / 2)) / tileSize, (this.probeY + 1) / tileSize) == (byte) 0) {
                        g.fillArea((this.probeX / tileSize) * tileSize, (this.probeY - 30) / tileSize * tileSize, tileSize, 100);
                    } else if (TileMap.hasFlag(this.probeX - (tileSize / 2), this.probeY + 1, (byte) 8)) {
                        g.fillArea((this.probeX / 24) * tileSize, (this.probeY - 30) / tileSize * tileSize, tileSize, 100);
                    }
                }
            }
            g.drawImage(shadowImage, this.probeX, this.probeY - 5, 3);
            g.fillArea(Camera.cameraX, Camera.cameraY - GameConfig.spriteOffset, Camera.viewWidth, (GameConfig.spriteOffset * 2) + Camera.viewHeight);
        }
        // The offset is applied only around the sprite frame and undone right after, so the HP bar
        // is drawn without it.
        g.translate(0, GameConfig.spriteOffset);
        // Facing 1 draws unflipped (0); any other facing passes 1.
        spriteDefs[this.defIndex].sprite.drawFrame(g, this.frame, this.posX, this.posY, super.facing == 1 ? 0 : 1, 2);
        g.translate(0, -GameConfig.spriteOffset);
        // Scales health to a 50-pixel bar in long arithmetic so the product cannot overflow an
        // int: health 30 of maxHp 60 gives 25.
        int redHpWidth = (int) (((long) super.health) * 50 / ((long) this.maxHp));
        if (redHpWidth != 0) {
            // The bar sits 5 pixels above the sprite's top, taken as posY minus height.
            int hpY = (this.posY - this.height) - 5;
            g.setColor(0);
            // A 54x8 black frame with a 2-pixel margin around the full 50x4 bar area.
            g.fillRect((this.posX - 25) - 2, hpY - 2, 54, 8);
            g.setColor(16711680);
            g.fillRect(this.posX - 25, hpY, redHpWidth, 4);
        }
    }

    public static void clears() {
        shadowImage = null;
    }

    static {
        // Registers the class, then loads the shared images through cinitclone.
        Static.regClass(23);
        cinitclone();
    }

    public static void cinitclone() {
        shadowImage = ImageLoader.load("/mainImage/shadowBig.png");
        ImageLoader.load("/mainImage/myTexture2dmobHP.png");
    }
}
