/*
 * Stand-in for the outside game engine's native bridge; written from its callers. It keeps the
 * calls registered for the game (invokeExternalInterface plays the game) and logs and keeps each
 * message sent to the game.
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {
    public interface ExternalInterface {
        void callback(String message);
    }

    private final Map<String, ExternalInterface> interfaces = new HashMap<>();
    /** Messages sent to the game, in order, each {name, message}. */
    public final List<String[]> sent = new ArrayList<>();

    public EgretNativeAndroid(Context context) {}

    public void setExternalInterface(String name, ExternalInterface callback) { interfaces.put(name, callback); }

    /** Returns false when nothing is registered under name. */
    public boolean invokeExternalInterface(String name, String message) {
        ExternalInterface callback = interfaces.get(name);
        if (callback != null) callback.callback(message);
        return callback != null;
    }

    public void callExternalInterface(String name, String message) {
        Log.i("EgretNativeAndroid", name + " " + message);
        sent.add(new String[] {name, message});
    }
}
