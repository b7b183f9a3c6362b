// Stand-in for Facebook sign-in and friend invites: no network. It signs in at once as this
// machine's user and hands out an id and a token that the stand-in game server (GameServer, login
// type 3) accepts; an invite only records the friends it asked for, sends nothing.
package com.ralvelio.jqkpro.standin;

import java.util.ArrayList;
import java.util.List;

public class FacebookStandIn {
    private static final List<List<String>> invites = new ArrayList<List<String>>();
    public final String id;
    public final String token;

    private FacebookStandIn(String id) {
        this.id = id;
        this.token = tokenFor(id);
    }

    public static FacebookStandIn signIn() {
        return new FacebookStandIn("fb-" + System.getProperty("user.name", "user"));
    }

    /**
     * The token follows from the id alone, unlike Facebook, whose servers issue the access tokens
     * and check them.
     */
    static String tokenFor(String id) {
        return "token-" + Integer.toHexString(id.hashCode());
    }

    public static boolean isValid(String id, String token) {
        return tokenFor(id).equals(token);
    }

    public static synchronized void invite(List<String> friends) {
        invites.add(new ArrayList<String>(friends));
    }

    /** Every invite asked for, oldest first, each with its friends. */
    public static synchronized List<List<String>> invites() {
        return new ArrayList<List<String>>(invites);
    }
}
