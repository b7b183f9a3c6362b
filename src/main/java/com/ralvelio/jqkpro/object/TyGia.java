/*
 * Holds a menhgia and xu pair, both set by the constructor.
 */
package com.ralvelio.jqkpro.object;

public class TyGia {
    public int menhgia;
    public int xu;

    public TyGia(int menhgia, int xu) {
        this.menhgia = menhgia;
        this.xu = xu;
    }
}
