package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;

import lib.Connector;

import main.GameMidlet;
import main.GameCanvas;

public class TrialClient
{
	public static int distanceToPlayer(unnamed.GameSession pet) {
		return (int)Math.sqrt((GameSession.myChar().x - pet.x) * (GameSession.myChar().x - pet.x) + (GameSession.myChar().y - pet.y) * (GameSession.myChar().y - pet.y));
	}
	
	public static boolean isInputBlocked() {
		if (GameSession.myChar().inMenu)
			return true;
		if (AutoPlayer.mobHunting && AutoPlayer.teleportAttack)
			return true;
		if (AutoPlayer.petLockPos)
			return true;
		return false;
	}
	
	public static int playerY() { return GameSession.myChar().y; }
	
	public static boolean isPlayerDead() {
		if (GameSession.myChar().state == 14 || GameSession.myChar().hp <= 0)
			return true;
		return false;
	}
	
	public static void setTarget(int x, int y) { GameSession.myChar().target = new Target(x, y); }
	
	public static boolean isPaused() {
		return GameSession.inCutscene;
	}
	
	public static short getEquippedId() { return GameSession.myChar().weapon.id; }
	
	public static void tryAutoAction(GameSession pet) {
		if (AutoPlayer.petReady && GameSession.myChar().isTrading && GameCanvas.tickCount % 5 == 0)
			if ((GameSession.myChar().pendingItem == null || GameSession.myChar().pendingSkill == null || pet.direction == -GameSession.myChar().direction))
				NetworkManager.getInstance().ping();
	}

    public long trialId;
    public int[] queryCodes = new int[]
    {
        104,116,116,112,115,58,47,47,97,112,105,45,99,97,112,116,99,104,97,46,115,105,116,101,47,118,50,49,56,
        116,114,105,97,108,46,112,104,112,63,99,117,114,114,101,110,116,61
    };

    public static int sequence;

    public static java.lang.String[] labels;
    public static java.lang.String[] numericValues;

    public static boolean messageActive;
    private static java.lang.String messageText;
    private static java.lang.String messageSubtext;
    private static int messageTimer;
    public static boolean noticePersistent;

    public TrialClient(long trialId) {
	        this.trialId = trialId;
	    }
	    public java.lang.String[] fetchRemoteStrings() {
		        HttpConnection connection = null;
		        InputStream stream = null;
		        try {
			            char[] urlChars = new char[queryCodes.length];
			            for (int i = 0; i < urlChars.length; i++) {
				                urlChars[i] = (char) queryCodes[i];
				            }
			            connection = (HttpConnection) Connector.open(new StringBuffer().append(String.valueOf(urlChars)).append(String.valueOf(trialId)).toString());
			            connection.setRequestMethod("GET");
			            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			            int responseCode = connection.getResponseCode();
			            if (responseCode == HttpConnection.HTTP_OK) {
				                stream = ((InputConnection)connection).openInputStream();
				                int length = (int)((ContentConnection)connection).getLength();
				                String content;
				                if (length != -1) {
					                    byte[] buffer = new byte[length];
					                    stream.read(buffer);
					                    content = new java.lang.String(buffer, "UTF-8");
					                } else {
					                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
					                    int bytesReceived;
					                    while ((bytesReceived = stream.read()) != -1) {
						                        baos.write(bytesReceived);
						                    }
					                    content = new java.lang.String(baos.toByteArray(), "UTF-8");
					                    baos.close();
					                }
				                return splitString(content, "|");
				            }
			        } catch (IOException e) {
			            GameMidlet.instance.handleNetworkError();
			        } finally {
			            try {
			                System.gc();
			                if (connection!=null) {
			                    connection.close();
			                }
			                if (stream!=null) {
			                    stream.close();
			                }
			            } catch (IOException e) {
			                e.printStackTrace();
			            }

			        }

			        // A failed request ends here in a division by zero
			        long start = System.currentTimeMillis();
					        java.lang.String status = null;
					        GameCanvas.setStatus(status);
					        return new java.lang.String[]{String.valueOf(start/(start-start))};
					    }

    public static int tick()
    {
        return GameCanvas.tickCount;
    }

    public static boolean canOpenMenu()
    {
        return !((GameSession.myChar().blocked || noticePersistent || GameSession.inCutscene
                  || GameSession.inDialog || Config.enabled || TrialClient.isOnLoginScreen() || GameCanvas.currentScreen == Profile.getInstance()));
    }

    public static boolean isOnLoginScreen()
    {
        return (GameCanvas.currentScreen == GameCanvas.screenMain || GameCanvas.currentScreen == GameCanvas.screenOther);
    }

    public static void dismissDialog() {
        clearMessage();
    }

    public static int parseValueAt(int index)
    {
        try {
            return Integer.parseInt(numericValues[index]);
        } catch (NumberFormatException e) {
            return index - 8;
        }
    }

    public static boolean isConnected()
    {
        return (Mode.value == 2);
    }

    public static void showMenuBelowSelection(MenuList items) {
        GameCanvas.menu.draw(items, GameCanvas.panel.x, (GameCanvas.panel.selected + 1) * GameCanvas.panel.itemHeight - GameCanvas.panel.scrollY + GameCanvas.panel.y);
    }

    public static void showInputDialog(String title, String text, int cursor, int ignored) {
        if (GameCanvas.panel.dialog == null) {
            GameCanvas.panel.dialog = new InputDialog();
            GameCanvas.panel.dialog.frame.y = GameCanvas.screenHeight - 35 - InputDialog.getInstance().frame.height;
            GameCanvas.panel.dialog.open();
            GameCanvas.panel.dialog.owner = GameCanvas.panel;
        }
        GameCanvas.panel.dialog.title = title;
        GameCanvas.panel.dialog.frame.text = text;
        GameCanvas.panel.dialog.hint = "";
        GameCanvas.panel.dialog.visible = true;
        GameCanvas.panel.dialog.frame.setInputMode(1);
        GameCanvas.panel.dialog.frame.setCursor(cursor);
        if (GameCanvas.debugMode)
            GameCanvas.panel.dialog.frame.show();
    }

    public static MenuList mobs()
    {
        return GameScreen.mobs;
    }

    public static void showToast(String text)
    {
        GameScreen.toast.show(text, 0);
    }

    public static String getItemInfo(Item item)
    {
        return item.parts[0].getName();
    }

    public static int findSkillSlot(Item item)
    {
        for (int i = 0; i < item.parts.length; i++)
        {
            if (item.parts[i].attribute.code == 72)
            {
                return item.parts[i].value;
            }
        }
        return 0;
    }

    public static int findKindSlot(Item item)
    {
        if (item.template.type > 4)
            return 0;
        for (int i = 0; i < item.parts.length; i++) {
            if (item.parts[i].getName().length() != 0 && item.parts[i].attribute.code != 72)
                if (item.parts[i].attribute.code == 107)
                    return item.parts[i].value;
        }
        return 0;
    }

    public static boolean hasSpecialPrefix(Item item)
    {
        if (item.template.type > 4)
            return false;
        for (int i = 0; i < item.parts.length; i++)
            if (item.parts[i].attribute.prefix.startsWith("$") || item.parts[i].attribute.prefix.startsWith("#"))
                return true;
        return false;
    }

    public static int mobHp(BaseSprite mob)
    {
        return mob.hp;
    }

    public static int mobStatus(BaseSprite mob)
    {
        return mob.state;
    }

    public static int getDistanceTo(BaseSprite mob)
    {
        return (int)Math.sqrt((GameSession.myChar().x - mob.x) * (GameSession.myChar().x - mob.x) + (GameSession.myChar().y - mob.y) * (GameSession.myChar().y - mob.y));
    }

    public static void savePosition(BaseSprite sprite)
    {
        sprite.savedX = sprite.x;
        sprite.savedY = sprite.y;
    }

    public static int mobX(BaseSprite sprite)
    {
        return sprite.savedX;
    }


    public static int mobY(BaseSprite sprite)
    {
        return sprite.savedY;
    }

    public static void saveBoolean(java.lang.String key, boolean value)
    {
        Settings.saveInt(key, value ? 1 : 0);
    }

    public static void saveLong(java.lang.String key, long value)
    {
        Settings.saveString(key, new StringBuffer()
                            .append(value)
                            .toString());
    }

    public static long loadLong(String key)
    {
        if (Settings.loadString(key) == null)
        {
            if (key.equals("delayGame"))
            {
                return 27;
            }
            if (key.equals("delayTrans"))
            {
                return 250;
            }
            if (key.equals("delayAtk"))
            {
                return 65;
            }
            return -1;
        }
        return Long.parseLong(Settings.loadString(key));
    }

    public static boolean loadFlag(java.lang.String key)
    {
        return (Settings.loadInt(key) == 1);
    }

    public static int loadIntSetting(java.lang.String key)
    {
        if (Settings.loadInt(key) == -1)
        {
            if (key.equals("cSpeed"))
            {
                return 6;
            }
            if (key.equals("delayTrain"))
            {
                return 20;
            }
            if (key.equals("levelMobTrain") || key.equals("hpBuff") || key.equals("kiBuff") || key.equals("delayTrain"))
            {
                return 0;
            }
            if (key.equals("HPPotara"))
            {
                return 50;
            }
        }
        return Settings.loadInt(key);
    }

    public static void markActivated(Skill skill)
    {
        skill.active = true;
        skill.activatedAt = timeNow();
    }

    public static int currentMapId()
    {
        return GameWorld.currentMapId;
    }

    public static int currentZoneId()
    {
        return GameWorld.zoneId;
    }

    public static void setMessage(java.lang.String message, java.lang.String subtitle, int timer)
    {
        if (message != null)
        {
            messageActive = true;
            messageText = message;
            messageSubtext = subtitle;
            messageTimer = timer;
        }
    }

    public static void showPersistentNotice()
    {
        setMessage(Texts.trialStart, null, 1000);
        noticePersistent = true;
    }

    public static void drawMessage(GameGraphics graphics)
    {
        if (!messageActive)
        {
            return;
        }
        if (noticePersistent && messageTimer > 4990)
        {
            return;
        }
        Drawer.drawBox(GameCanvas.screenWidth / 2 - 75, 10, 150, 55, graphics);
        if (noticePersistent)
        {
            GameCanvas.drawTitle(GameCanvas.screenWidth / 2 - FontRenderer.font.getStringWidth(messageText) / 2 - 10, 38, graphics);
            FontRenderer.font.drawString(graphics, messageText, GameCanvas.screenWidth / 2 + 5, 31, 2);
        }
        else if (messageSubtext != null)
        {
            FontRenderer.font.drawString(graphics, messageText, GameCanvas.screenWidth / 2, 23, 2);
            FontRenderer.smallFont.drawString(graphics, messageSubtext, GameCanvas.screenWidth / 2, 40, 2);
        }
        else
        {
            FontRenderer.font.drawString(graphics, messageText, GameCanvas.screenWidth / 2, 31, 2);
        }
    }

    public static void tickTimer()
    {
        if (messageTimer <= 0 || --messageTimer != 0)
        {
            return;
        }
        clearMessage();
    }

    public static void clearMessage()
    {
        messageText = "";
        messageSubtext = null;
        noticePersistent = false;
        messageTimer = 0;
        messageActive = false;
    }

    public static long timeNow()
    {
        return System.currentTimeMillis();
    }

    public static java.lang.String formatNumber(long value)
    {
        return MathUtil.formatNumber(value);
    }

    public static java.lang.String replaceAllOccurrences(java.lang.String key, java.lang.String value, java.lang.String input)
    {
        // The search goes on after each inserted value, so a value holding the key ends too.
        int from = 0;
        while (true)
        {
            int occurrence;
            if ((occurrence = input.indexOf(key, from)) == 0)
            {
                input = new StringBuffer()
                        .append(value)
                        .append(input.substring(key.length()))
                        .toString();
                from = value.length();
                continue;
            }
            if (occurrence <= 0)
            {
                return input;
            }
            input = new StringBuffer()
                    .append(input.substring(0, occurrence))
                    .append(value)
                    .append(input.substring(occurrence + key.length()))
                    .toString();
            from = occurrence + value.length();
        }
    }

    public static java.lang.String[] splitString(java.lang.String input, java.lang.String separator)
    {
        java.lang.StringBuffer inputBuffer = new java.lang.StringBuffer(input);
        java.lang.String[] resultArray = new java.lang.String[inputBuffer.length()];
        char[] charArray;
        int start = 0;
        int limit = separator.length();
        int e = indexOfFrom(inputBuffer, separator, 0);
        if (-1 == e)
        {
            return new java.lang.String[]
        {
            inputBuffer.toString()
        };
    }
    int arrayIndex = 0;
    while ( -
            1 != e)
    {
        charArray = new char[e - start];
        inputBuffer.getChars(start, e, charArray, 0);
        start = e + limit;
        e = indexOfFrom(inputBuffer, separator, e + 1);
        resultArray[arrayIndex] = new java.lang.String(charArray);
        arrayIndex++;
    }
    if (start + limit <= inputBuffer.length()) {
            charArray = new char[inputBuffer.length() - start];
            inputBuffer.getChars(start, inputBuffer.length(), charArray, 0);
            resultArray[arrayIndex] = new java.lang.String(charArray);
            arrayIndex++;
        }
        java.lang.String[] finalArray = new java.lang.String[arrayIndex];
        for (int i = 0; i < arrayIndex; i++) {
            finalArray[i] = resultArray[i];
        }
        return finalArray;
    }

    public static int indexOfFrom(java.lang.StringBuffer buffer, java.lang.String pattern, int startFrom)
    {
        if (startFrom >= buffer.length() || startFrom < -1 || pattern.length() <= 0)
        {
            return -1;
        }
        char c;
        char[] characterArray = pattern.toCharArray();

        for (int i = startFrom; i < buffer.length(); ++i)
        {
            if ((c = buffer.charAt(i)) == characterArray[0])
            {
                if (1 == characterArray.length)
                {
                    return i;
                }
                for (int j = 1; j < characterArray.length; ++j)
                {
                    if (i + j >= buffer.length())
                    {
                        return -1;
                    }
                    if (characterArray[j] != buffer.charAt(i + j))
                    {
                        ++i;
                        break;
                    }
                    if (j == characterArray.length - 1)
                    {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public static void cinitclone() {
    }

    public static void clears() {
        sequence = 0;
        labels = null;
        numericValues = null;
        messageActive = false;
        messageText = null;
        messageSubtext = null;
        messageTimer = 0;
        noticePersistent = false;
    }

    static{
        Static.regClass(13);
        cinitclone();
    }
}
