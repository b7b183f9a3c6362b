/*
 * Adds a setTextFieldFilter overload that wraps a MyTextField.TextFieldFilter in libGDX's filter
 * type, so acceptChar receives this MyTextField instead of a plain TextField.
 */
package com.ralvelio.jqkpro.component;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/** A TextField whose character filter is told the MyTextField itself. */
public class MyTextField extends TextField {

    public interface TextFieldFilter {
        boolean acceptChar(MyTextField textField, char c);
    }

    public MyTextField(String text, TextField.TextFieldStyle style) {
        super(text, style);
    }

    public void setTextFieldFilter(final MyTextField.TextFieldFilter filter) {
        // A null filter clears the filter instead of being wrapped.
        setTextFieldFilter(filter == null ? null : new TextField.TextFieldFilter() {
            @Override
            public boolean acceptChar(TextField textField, char c) {
                return filter.acceptChar(MyTextField.this, c);
            }
        });
    }
}
