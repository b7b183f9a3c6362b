/*
 * A callback that a closing child screen runs, such as KeyBoard's done().
 */
package com.ralvelio.jqkpro.controller;

public interface ChildScrListener {
    void onChildScrDismiss();
}
