package com.jidesoft.combobox;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

/**
 * Stand-in, not JIDE's code: lists one plain 12 point Font for each font family of the machine,
 * shown by its family name.
 */
@SuppressWarnings("unchecked")
public class FontComboBox extends StretchComboBox {

    public FontComboBox() {
        for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            addItem(new Font(family, Font.PLAIN, 12));
        }
    }

    @Override
    protected String toText(Object value) {
        return value instanceof Font ? ((Font) value).getFamily() : super.toText(value);
    }
}
