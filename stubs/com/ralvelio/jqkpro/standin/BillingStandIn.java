// Stand-in for the platform's in-app billing: no store, no network. It lists its products and
// answers every purchase unpaid; only a test's own markPaid call pays one.
package com.ralvelio.jqkpro.standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingStandIn {
    /** The store's products: id (as the game server lists them), title, price. */
    private static final String[][] PRODUCTS = {
            {"jqk.xu.100k", "100.000 Xu", "22.000 đ"},
            {"jqk.xu.250k", "250.000 Xu", "50.000 đ"},
            {"jqk.xu.600k", "600.000 Xu", "109.000 đ"}};
    private static final List<String> purchases = new ArrayList<String>();
    private static final Set<String> paid = new HashSet<String>();

    /** The store's entries (id, title, price) of the ids it knows, in the order asked. */
    public static List<String[]> products(List<String> ids) {
        List<String[]> found = new ArrayList<String[]>();
        for (String id : ids) {
            for (String[] p : PRODUCTS) {
                if (p[0].equals(id)) {
                    found.add(p);
                }
            }
        }
        return found;
    }

    /** Records the purchase; it is paid only when a test marked the product paid. */
    public static synchronized boolean purchase(String productId) {
        // Answers at once, unlike the platform store, which completes a purchase asynchronously
        // after the user confirms it.
        purchases.add(productId);
        return paid.remove(productId);
    }

    public static synchronized void markPaid(String productId) {
        paid.add(productId);
    }

    /** Every product a purchase was asked for, oldest first. */
    public static synchronized List<String> purchases() {
        return new ArrayList<String>(purchases);
    }
}
