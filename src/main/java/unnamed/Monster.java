/*
 * An enemy sprite whose behaviour is chosen by a state number. The constructor asks the network
 * for the type's sprite if it is missing, and update() stays inert until that sprite exists and
 * loadAnimations() has filled the frame table. Each tick, update() probes downward for the ground
 * under the shadow, then idles, eases, strikes, walks or falls according to state. setPath(),
 * moveToward() and setTargetPosition() set the state that update() then plays out, and render()
 * draws the shadow, the sprite and a health bar from the positions update() leaves behind.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class Monster extends BaseSprite implements Tickable {
    /**
     * No code in this class reassigns it, so render() draws the shadow whenever the sprite is
     * loaded.
     */
    private boolean showShadow = true;
    /**
     * Point that the easing and walk() move toward; the constructor sets it to the spawn point.
     */
    public int targetY;
    public int targetX;
    /**
     * Ground point found by update() and read by render() to place and clip the shadow.
     */
    private int probeX;
    private int probeY;
    /**
     * Rows of frame indices: row 0 idle, row 1 walk, row step+1 strike, row 13 for states 0 and 1,
     * row 15 the hit frame per step, row 16 the effect per step; null until loadAnimations()
     * succeeds.
     */
    private int[][] animations;
    private int frame;
    private int frameIndex;
    /**
     * Must be at least 1, because strike() reads rows 15 and 16 at step-1.
     */
    private byte step;
    private GameSession[] targets;
    private static Image shadowImage;
    private int[] waitTimes;

    static {
        Static.regClass(23);
        cinitclone();
    }

    public static void cinitclone() {
        shadowImage = ImageLoader.loadImage("/mainImage/shadowBig.png");
        ImageLoader.loadImage("/mainImage/myTexture2dmobHP.png");
    }

    /**
     * clearDelay() drops only the flag and leaves the stored delay value in place.
     */
    public final void setDelay(final short value) {
        this.delayed = true;
        this.delay = value;
    }

    public final void clearDelay() {
        this.delayed = false;
    }
    
    /**
     * Spawn x is shifted by 20 for both x and homeX, and the spawn y becomes groundY, the landing
     * level for state 6.
     */
    public Monster(final int type, final short x, final short y, final int enemyIdx, final int currentHP, final int maxHP) {
        this.animations = new int[][]{{0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}};
        this.typeId = type;
        this.x = this.homeX = x + 20;
        this.groundY = y;
        this.y = y;
        this.targetX = this.x;
        this.targetY = this.y;
        this.total = maxHP;
        this.hp = currentHP;
        this.typeIndex = enemyIdx;
        if (BaseSprite.spriteTypes[this.typeIndex].sprite == null) {
            NetworkManager.getInstance().requestSprite(this.typeIndex);
        }
        this.state = 2;
        // Clearing the table makes update() call loadAnimations() once the type's sprite has
        // arrived.
        this.animations = null;
    }

    /**
     * Advances before reading, so the first call after frameIndex is set to 0 shows frames[1];
     * with 8 frames, index 7 becomes 8 and wraps to 0.
     */
    public final void animate(final int[] frames) {
        ++this.frameIndex;
        if (this.frameIndex > frames.length - 1) {
            this.frameIndex = 0;
        }
        this.frame = frames[this.frameIndex];
    }

    public final void idle() {
    }

    public final void update() {
        int i = 0;
        // The table is loaded lazily, and loading is retried on every tick until the animation map
        // has an entry for this type.
        if (this.animations == null && BaseSprite.spriteTypes[this.typeIndex].sprite != null) {
            this.loadAnimations();
        }
        if (this.animations == null) {
            return;
        }
        if (!this.isAlive()) {
            return;
        }
        // Search downward (at most 30 tiles) for the ground the shadow is drawn on
        this.probeX = this.x;
        // From open space the probe drops 24 pixels per step and snaps to the tile top it hits:
        // y=50 probes 74, then 98; if 98 is blocked, 98%24=2 gives 96. If nothing is hit within 30
        // steps, probeY is left at y+720.
        if (!GameWorld.isBlocked(this.x, this.y, 2)) {
            this.probeY = this.y;
            while (i < 30) {
                ++i;
                this.probeY += 24;
                if (GameWorld.isBlocked(this.probeX, this.probeY, 2)) {
                    if (this.probeY % 24 == 0) break;
                    this.probeY -= this.probeY % 24;
                    break;
                }
            }
        } else {
            this.probeY = this.y;
        }
        switch (this.state) {
            case 0:
            // Plays row 13 once and holds its last frame while easing a quarter of the gap. With
            // integer division, a gap of 10 moves 2, and a gap under 4 moves 0.
            case 1: {
                ++this.frameIndex;
                if (this.frameIndex > this.animations[13].length - 1) {
                    this.frameIndex = this.animations[13].length - 1;
                }
                this.frame = this.animations[13][this.frameIndex];
                if (this.x == this.targetX && this.y == this.targetY) break;
                this.x += (this.targetX - this.x) / 4;
                this.y += (this.targetY - this.y) / 4;
                break;
            }
            case 2: {
                this.animate(this.animations[0]);
                if (this.x != this.targetX || this.y != this.targetY) {
                    this.x += (this.targetX - this.x) / 4;
                    this.y += (this.targetY - this.y) / 4;
                    break;
                }
                break;
            }
            case 3: {
                this.strike();
                break;
            }
            case 5: {
                this.timer = 0;
                this.walk();
                break;
            }
            case 7: {
                break;
            }
            // Falls with velocityY growing by 1 per tick, lands on groundY, then walks (state 5)
            // toward the target.
            case 6: {
                this.timer = 0;
                ++this.velocityY;
                this.y += this.velocityY;
                if (this.y >= this.groundY) {
                    this.y = this.groundY;
                    this.velocityY = 0;
                    this.state = 5;
                    break;
                }
                break;
            }
        }
    }

    /**
     * Enters the strike state. If the target is within twice the width and height, the monster
     * snaps one width away on its current side; for example, width 20, target x 100 and own x 70
     * give 30<40, so x becomes 80.
     */
    public final void moveToward(final GameSession target) {
        this.target = target;
        this.velocityY = 0;
        this.velocityX = 0;
        this.state = 3;
        this.frameIndex = 0;
        int x = target.x;
        int y = target.y;

        if (MathUtil.abs(x - this.x) < this.width << 1 && MathUtil.abs(y - this.y) < this.height << 1) {
            if (this.x < x) {
                this.x = x - this.width;
            } else {
                this.x = x + this.width;
            }
            this.moving = 0;
        } else {
            this.moving = 1;
        }
    }

    public final void die() {
        this.state = 4;
    }

    /**
     * waitTimes is read with the same index as targets, so it must be at least as long.
     */
    public final void setPath(final GameSession[] targets, final int[] skipFrames, final byte ticks, final byte facing) {
        this.targets = targets;
        this.waitTimes = skipFrames;
        this.step = ticks;
        this.facing = facing;
        this.state = 3;
        if (this.x != this.targetX || this.y != this.targetY) {
            this.x += (this.targetX - this.x) / 4;
            this.y += (this.targetY - this.y) / 4;
        }
    }

    public final void strike() {
        // The end check runs before animate(), so state returns to 2 on the tick after the last
        // frame, with the frame wrapped to the row start.
        if (this.frameIndex == this.animations[step + 1].length - 1) {
            this.state = 2;
        }
        this.animate(this.animations[step + 1]);
        // Row 15 gives the frame on which the hit lands for this step, and row 16 gives the effect
        // to spawn. waitTimes is read by the same index as targets, so it must be at least as
        // long.
        if (this.frameIndex == this.animations[15][step - 1]) {
            for (int i = 0; i < this.targets.length; i++) {
                this.targets[i].perform(this.waitTimes[i], 0, false, false);
                EffectManager.spawnEffect(this.animations[16][step - 1], this.targets[i].x, this.targets[i].y, 1);
            }
            return;
        }
    }


    /**
     * Moves horizontally by at most the type's speed and sets y straight to targetY; for example,
     * speed 5, x 100 and target 103 give a distance of 3, so the step is 3 and the monster
     * arrives.
     */
    public final void walk() {
        this.animate(this.animations[1]);
        int stepLength = BaseSprite.spriteTypes[this.typeIndex].speed;
        int distance = MathUtil.abs(this.x - this.targetX);
        if (distance < stepLength) {
            stepLength = distance;
        }
        this.x += this.x < this.targetX ? stepLength : -stepLength;
        this.y = this.targetY;
        // Facing is left unchanged when x already equals targetX.
        if (this.x < this.targetX) {
            this.facing = 1;
        } else if (this.x > this.targetX) {
            this.facing = -1;
        }
        if (MathUtil.abs(this.x - this.targetX) <= 1) {
            this.x = this.targetX;
            this.state = 2;
        }
    }

    /**
     * Allows 30 extra pixels below the camera bottom, and never counts state 0 as in view.
     */
    public final boolean isInView() {
        if (this.x < Camera.x) {
            return false;
        }
        if (this.x > Camera.x + Camera.width) {
            return false;
        }
        if (this.y < Camera.y) {
            return false;
        }
        if (this.y > Camera.y + Camera.height + 30) {
            return false;
        }
        if (this.state == 0) {
            return false;
        }
        return true;
    }

    public final boolean isAlive() {
        if (this.state == 0) {
            return false;
        }
        return true;
    }

    public final boolean isActive() {
        // Active while busy or while actionTimer is still positive.
        if (!this.busy && this.actionTimer <= 0) {
            return false;
        }
        return true;
    }

    public final void render(final GameGraphics graphics) {
        if (BaseSprite.spriteTypes[this.typeIndex].sprite == null) {
            return;
        }
        if (this.showShadow) {
            final byte tileSize = GameWorld.tileSize;
            // For these map ids the shadow is drawn with no extra clip; otherwise the neighbouring
            // ground tiles decide the clip width.
            if ((GameWorld.currentMapId >= 114 && GameWorld.currentMapId <= 120) || GameWorld.currentMapId == 127 || GameWorld.currentMapId == 128) {
                ;
            } else if (GameWorld.isBlocked(this.probeX + tileSize / 2, this.probeY + 1, 4)) {
                graphics.setClip(this.probeX / tileSize * tileSize, (this.probeY - 30) / tileSize * tileSize, tileSize, 100);
            } else if (GameWorld.tileAt((this.probeX - tileSize / 2) / tileSize, (this.probeY + 1) / tileSize) == 0) {
                graphics.setClip(this.probeX / tileSize * tileSize, (this.probeY - 30) / tileSize * tileSize, 100, 100);
            } else if (GameWorld.tileAt((this.probeX + tileSize / 2) / tileSize, (this.probeY + 1) / tileSize) == 0) {
                graphics.setClip(this.probeX / tileSize * tileSize, (this.probeY - 30) / tileSize * tileSize, tileSize, 100);
            } else if (GameWorld.isBlocked(this.probeX - tileSize / 2, this.probeY + 1, 8)) {
                graphics.setClip(this.probeX / 24 * tileSize, (this.probeY - 30) / tileSize * tileSize, tileSize, 100);
            }
            graphics.drawImage(shadowImage, this.probeX, this.probeY - 5, 3);
            // Restores the clip to the camera view, extended by offsetY above and below.
            graphics.setClip(Camera.x, Camera.y - GameCanvas.offsetY, Camera.width, Camera.height + (GameCanvas.offsetY << 1));
        }
        graphics.translate(0, GameCanvas.offsetY);
        // Facing 1 is passed as the first draw flag, and any other facing as the second.
        BaseSprite.spriteTypes[this.typeIndex].sprite.draw(graphics, this.frame, this.x, this.y, this.facing == 1 ? 0 : 1, 2);
        graphics.translate(0, -GameCanvas.offsetY);
        // Health bar, 50 pixels wide at full health
        final int barWidth = (int) (this.hp * 50L / this.total);
        if (barWidth != 0) {
            final int barY = this.y - this.height - 5;
            graphics.setColor(0);
            graphics.fillRect(this.x - 27, barY - 2, 54, 8);
            graphics.setColor(16711680);
            graphics.fillRect(this.x - 25, barY, barWidth, 4);
        }
    }

    /**
     * Sets state 1, which update() plays as row 13 with easing; the velocities set here are not
     * read by the state-1 branch.
     */
    public final void reset() {
        this.hp = 0;
        this.state = 1;
        this.velocityY = -3;
        this.velocityX = -this.facing;
        this.moving = 0;
    }

    /**
     * Same placement as moveToward(), but with no target, so there is no session to apply hits to.
     */
    public final void moveTowardUnit(final BaseSprite baseSprite) {
        this.target = null;
        this.velocityY = 0;
        this.velocityX = 0;
        this.state = 3;
        this.frameIndex = 0;
        int x = baseSprite.x;
        int y = baseSprite.y;
        if (MathUtil.abs(x - this.x) < this.width << 1 && MathUtil.abs(y - this.y) < this.height << 1) {
            if (this.x < x) {
                this.x = x - this.width;
            } else {
                this.x = x + this.width;
            }
            this.moving = 0;
        } else {
            this.moving = 1;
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
     * Ends a walk (state 5) early; other states are left alone.
     */
    public final void recover() {
        if (this.state == 5) {
            this.state = 2;
            this.moving = 0;
            this.velocityX = 0;
            this.velocityY = 0;
        }
    }

    public final boolean isIdle() {
        if (this.state != 0 && this.state != 1) {
            return false;
        }
        return true;
    }

    /**
     * Any nonzero timer is set to 0.
     */
    public final void resetStatus() {
        if (this.statusTimer != 0) {
            this.statusTimer = 0;
        }
    }

    public final void onPause() {
    }

    public final void onResume() {
    }

    /**
     * A targetY of -1 updates only x and walks there. Otherwise, a target more than 100 away is
     * reached instantly in state 2; for example, from (0,0) to (120,0) the monster jumps, while to
     * (60,0) it walks.
     */
    public final void setTargetPosition(final short targetX, final short targetY) {
        if (targetY != -1) {
            // Teleport when too far away, otherwise walk there
            if (MathUtil.distance(this.x, this.y, targetX, targetY) > 100) {
                this.x = this.targetX = targetX;
                this.y = this.targetY = targetY;
                this.state = 2;
            } else {
                this.targetX = targetX;
                this.targetY = targetY;
                this.state = 5;
            }
        } else {
            this.targetX = targetX;
            this.state = 5;
        }
    }

    public final void loadAnimations() {
        // The key is typeIndex in decimal, and width and height come from the sprite, which
        // update() has already checked is non-null.
        this.animations = (int[][]) Config.animationSets.get(new StringBuffer(String.valueOf(this.typeIndex)).toString());
        this.width = BaseSprite.spriteTypes[this.typeIndex].sprite.frameWidth;
        this.height = BaseSprite.spriteTypes[this.typeIndex].sprite.frameHeight;
    }

    public final void deactivate() {
        // State 0 makes isAlive() false, so update() returns early from then on.
        this.state = 0;
    }

    public static void clears() {
        // cinitclone() loads the shadow again.
        shadowImage = null;
    }
}
