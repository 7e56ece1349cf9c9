/*
 * Stand-in for the Umeng push library, whose served aar does not load under Robolectric: there is
 * no push service, so registering does nothing and the alias calls remember the alias and call
 * back success.
 */
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    /**
     * The alias bound for each alias type.
     */
    private final Map<String, String> aliases = new HashMap<>();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register() {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        aliases.put(type, alias);
        // Called at once on this thread; Umeng calls back only after its server answers.
        callback.onMessage(true, "");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        if (alias.equals(aliases.get(type))) {
            aliases.remove(type);
        }
        callback.onMessage(true, "");
    }

    /**
     * The alias bound for type, or null.
     */
    public String getAlias(String type) {
        return aliases.get(type);
    }
}
