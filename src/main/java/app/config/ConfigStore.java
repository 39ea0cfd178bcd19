package app.config;

/**
 * Holds settings as public static volatile fields that any thread can read or write directly. The
 * getters return the current field, and the string setters leave the field unchanged on null.
 * Volatile makes each single write visible to other threads, but updates across several fields are
 * not atomic as a group, so a reader may see a new host alongside an old region.
 */
public final class ConfigStore {
    /**
     * Starts at -1 and has no setter here. resetFlag writes 4, so getFlag returns -1 until
     * resetFlag runs and 4 afterwards.
     */
    public static volatile byte flag = -1;
    /**
     * String fields start as empty strings rather than null, and the setters reject null, so
     * values set through them stay non-null.
     */
    public static volatile String name = "";
    public static volatile String token = "";
    public static volatile String host = "";
    public static volatile String region = "";
    public static volatile String path = "";
    public static volatile String key = "";
    public static volatile String secret = "";
    public static volatile String label = "";
    public static volatile String owner = "";
    public static volatile String title = "";
    /**
     * Unlike the string fields, count has no filtering: setCount stores any int, including zero
     * and negatives.
     */
    public static volatile int count = 0;
    public static volatile String mode = "";

    public static byte getFlag() {
        return flag;
    }

    public static String getName() {
        return name;
    }

    public static void setName(String value) {
        // A null argument keeps the previous value. For example, setName("a") followed by
        // setName(null) still leaves name as "a".
        if (value != null) {
            name = value;
        }
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String value) {
        if (value != null) {
            token = value;
        }
    }

    public static String getHost() {
        return host;
    }

    public static void setHost(String value) {
        if (value != null) {
            host = value;
        }
    }

    public static String getRegion() {
        return region;
    }

    public static void setRegion(String value) {
        if (value != null) {
            region = value;
        }
    }

    public static String getPath() {
        return path;
    }

    public static void setPath(String value) {
        if (value != null) {
            path = value;
        }
    }

    public static String getKey() {
        return key;
    }

    // Intentionally does nothing.
    public static void ignoreValue(String value) {
    }

    public static void setKey(String value) {
        if (value != null) {
            key = value;
        }
    }

    public static String getSecret() {
        return secret;
    }

    public static void setSecret(String value) {
        if (value != null) {
            secret = value;
        }
    }

    public static String getLabel() {
        return label;
    }

    // Intentionally does nothing.
    public static void discardValue(String value) {
    }

    public static void setLabel(String value) {
        if (value != null) {
            label = value;
        }
    }

    public static String getOwner() {
        return owner;
    }

    // Intentionally does nothing.
    public static void skipValue(String value) {
    }

    public static void setOwner(String value) {
        if (value != null) {
            owner = value;
        }
    }

    public static String getTitle() {
        return title;
    }

    // Intentionally does nothing.
    public static void dropValue(String value) {
    }

    public static void setTitle(String value) {
        if (value != null) {
            title = value;
        }
    }

    public static int getCount() {
        return count;
    }

    // Intentionally does nothing.
    public static void ignoreLongValue(long value) {
    }

    /**
     * A primitive int cannot be null, so the value is stored with no range check.
     */
    public static void setCount(int value) {
        count = value;
    }

    public static String getMode() {
        return mode;
    }

    public static void setMode(String value) {
        if (value != null) {
            mode = value;
        }
    }

    // Intentionally does nothing.
    public static void acceptValue(String value) {
    }

    // Intentionally does nothing.
    public static void consumeValue(String value) {
    }
    /**
     * This writes 4 rather than the starting value of -1, so calling it does not restore the
     * initial state of flag.
     */
    public static void resetFlag(){flag = 0x04;}
}
