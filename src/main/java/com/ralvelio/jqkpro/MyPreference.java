/*
 * Wraps one libGDX Preferences store named "jqkpro" that holds the login and the "amthanh" and
 * "rung" switches. Every put writes to storage at once through flush(). Every get falls back to a
 * default when the key was never saved: "" for strings and true for both switches.
 */
package com.ralvelio.jqkpro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class MyPreference {
    private final Preferences pref;

    public MyPreference() {
        pref = Gdx.app.getPreferences("jqkpro");
    }

    public void putUsername(String s) {
        pref.putString("username", s).flush();
    }

    public String getUsername() {
        return pref.getString("username", "");
    }

    public void putPassword(String s) {
        pref.putString("password", s).flush();
    }

    public String getPassword() {
        return pref.getString("password", "");
    }

    public void putAmthanh(boolean b) {
        pref.putBoolean("amthanh", b).flush();
    }

    public boolean getAmthanh() {
        return pref.getBoolean("amthanh", true);
    }

    public void putRung(boolean b) {
        pref.putBoolean("rung", b).flush();
    }

    public boolean getRung() {
        return pref.getBoolean("rung", true);
    }
}
