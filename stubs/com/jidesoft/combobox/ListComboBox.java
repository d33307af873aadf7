package com.jidesoft.combobox;

/**
 * Stand-in, not JIDE's code: a combo box with a list of items, each shown as its converter's text.
 */
public class ListComboBox extends StretchComboBox {
}
