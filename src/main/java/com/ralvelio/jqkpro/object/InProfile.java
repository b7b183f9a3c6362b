/*
 * Holds one profile entry as a name, a display name and a value, all three set by the constructor.
 */
package com.ralvelio.jqkpro.object;

public class InProfile {
    public String name;
    public String displayName;
    public String value;

    // The last two arguments carry nothing the client reads.
    public InProfile(String name, String displayName, String value, int i, boolean b) {
        this.name = name;
        this.displayName = displayName;
        this.value = value;
    }
}
