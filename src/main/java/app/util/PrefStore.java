/*
 * A singleton facade over MMKV's default store for typed key-value preferences, plus two fixed
 * entries: the selected student id and a notice kept as JSON. The constructor assigns the static
 * kv, so MMKV must be initialized before the first getInstance call.
 */
package app.util;

import com.jaldezo.library_base.bean.EventBean;
import com.tencent.mmkv.MMKV;

public class PrefStore {
    public static MMKV kv;
    public static volatile PrefStore instance;

    public PrefStore() {
        kv = MMKV.defaultMMKV();
    }


    public static PrefStore getInstance() {
        if (instance == null) {
            synchronized (PrefStore.class) {
                if (instance == null) {
                    instance = new PrefStore();
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return kv.decodeBool(key, def);
    }

    public int getSelectedStuId() {
        // Returns 0 when no student has been selected yet.
        return getInt("select_stu_id", 0);
    }

    public int getInt(String key, int def) {
        return kv.decodeInt(key, def);
    }


    public EventBean getNotice() {
        String json = getString("save_notice_bean");
        // With nothing saved, getString returns an empty string and Gson turns that into null, so
        // callers get null.
        return JsonUtils.fromJson(json, EventBean.class);
    }

    public String getString(String key) {
        return getStringOrDefault(key, "");
    }


    public String getStringOrDefault(String key, String def) {
        return kv.decodeString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        kv.encode(key, value);

    }


    public void setSelectedStuId(int value) {
        putInt("select_stu_id", value);
    }

    public void putInt(String key, int value) {
        kv.encode(key, value);
    }

    public void putString(String key, String value) {
        kv.encode(key, value);
    }

    public void remove(String key) {
        kv.remove(key);
    }

    public void saveNotice(EventBean eventBean) {
        // A null argument is ignored, leaving any earlier notice in place; clearNotice is the way
        // to remove it.
        if (eventBean == null) {
            return;
        }
        putString("save_notice_bean", JsonUtils.toJson(eventBean));
    }


    public void clearNotice() {
        remove("save_notice_bean");
    }

}
