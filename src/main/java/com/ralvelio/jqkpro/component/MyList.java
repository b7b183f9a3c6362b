/*
 * Wraps libGDX's List, adding only a style-taking constructor.
 */
package com.ralvelio.jqkpro.component;

import com.badlogic.gdx.scenes.scene2d.ui.List;

public class MyList<T> extends List<T> {
    public MyList(List.ListStyle style) {
        super(style);
    }
}
