package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * Stand-in for the game client's settings: each key is a record store holding its value as text.
 */
public class Settings {
    public boolean touchMode;

    public static String loadString(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            String value = store.getNumRecords() == 0 ? null : new String(store.getRecord(1), "UTF-8");
            store.closeRecordStore();
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    public static int loadInt(String key) {
        try {
            return Integer.parseInt(loadString(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static void saveString(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes("UTF-8");
            if (store.getNumRecords() == 0)
                store.addRecord(data, 0, data.length);
            else
                store.setRecord(1, data, 0, data.length);
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveInt(String key, int value) {
        saveString(key, String.valueOf(value));
    }
}
