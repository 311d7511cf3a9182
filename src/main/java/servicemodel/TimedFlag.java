/*
 * Named boolean flag stamped with its creation time, serialized to and from JSON through Gson by
 * its public fields.
 */
package servicemodel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class TimedFlag {
    public String name;
    public boolean enabled = false;
    public long timestampMs;

    /**
     * The timestamp is taken from the wall clock when the flag is constructed.
     */
    public TimedFlag(String name, boolean enabled) {
        this.name = name;
        this.timestampMs = System.currentTimeMillis();

        this.enabled = enabled;
    }

    public static TimedFlag fromJson2(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, TimedFlag.class);
    }

    /**
     * Returns the JSON form, which fromJson2 can read back into a TimedFlag.
     */
    @Override
    public String toString() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this);
    }
}
