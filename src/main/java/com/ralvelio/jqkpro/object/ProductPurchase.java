/*
 * Holds a purchase entry's id, name and value, all three set by the constructor.
 */
package com.ralvelio.jqkpro.object;

public class ProductPurchase {
    public String id;
    public String name;
    public String value;

    public ProductPurchase(String id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }
}
