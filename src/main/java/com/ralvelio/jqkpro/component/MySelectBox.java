/*
 * Wraps libGDX's SelectBox, adding only a style-taking constructor.
 */
package com.ralvelio.jqkpro.component;

import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;

public class MySelectBox<T> extends SelectBox<T> {
    public MySelectBox(SelectBox.SelectBoxStyle style) {
        super(style);
    }
}
