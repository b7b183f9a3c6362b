// Stand-in for Facebook sign-in: no network. It signs in at once as this machine's user and hands
// out an id and a token that the stand-in game server (GameServer, login type 3) accepts.
package com.ralvelio.jqkpro.standin;

public class FacebookStandIn {
    public final String id;
    public final String token;

    private FacebookStandIn(String id) {
        this.id = id;
        this.token = tokenFor(id);
    }

    public static FacebookStandIn signIn() {
        return new FacebookStandIn("fb-" + System.getProperty("user.name", "user"));
    }

    static String tokenFor(String id) {
        return "token-" + Integer.toHexString(id.hashCode());
    }

    public static boolean isValid(String id, String token) {
        return tokenFor(id).equals(token);
    }
}
