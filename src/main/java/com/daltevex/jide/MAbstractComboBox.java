/*
 * Declares the listener, selection and model calls that the combo box wrappers share, so code can
 * register listeners and read or set a selection without knowing which wrapper it holds.
 */
package com.daltevex.jide;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;

/**
 * The calls every combo box wrapper answers, whichever box it wraps.
 */
@SuppressWarnings("rawtypes")
public interface MAbstractComboBox {

    void addItemListener(ItemListener aListener);

    void removeItemListener(ItemListener aListener);

    void addActionListener(ActionListener aListener);

    void removeActionListener(ActionListener aListener);

    Object getSelectedItem();

    void setSelectedItem(Object anObject);

    ComboBoxModel getModel();

    void setModel(ComboBoxModel aModel);
}
