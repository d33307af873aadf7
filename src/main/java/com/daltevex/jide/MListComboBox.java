/*
 * Presents a JIDE list combo box as a JPanel, and falls back to a plain Swing JComboBox if
 * building the JIDE box throws. The constructor decides which of the two exists and adds that one
 * as the panel's only child. After that, each public method checks listComboBox and forwards to
 * it, or to comboBox when it is null. Besides the usual selection and listener calls, it exposes
 * item adding, index selection, a JIDE converter and enabling.
 */
package com.daltevex.jide;

import com.jidesoft.combobox.ListComboBox;
import com.jidesoft.converter.ObjectConverter;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.OverlayLayout;

/**
 * Displays a simple combo box with a list of selectable objects.
 */
@SuppressWarnings("rawtypes")
public class MListComboBox extends JPanel implements MAbstractComboBox {

    private ListComboBox listComboBox;
    private JComboBox comboBox;

    public MListComboBox() {
        setLayout(new OverlayLayout(this));

        // Any exception while creating or configuring the JIDE box selects the fallback. If the
        // failure comes after listComboBox has been assigned, that field stays non-null, so the
        // JIDE box is still the one added and used.
        try {
            listComboBox = new ListComboBox();
            listComboBox.setEditable(false);
            listComboBox.setStretchToFit(true);
            // With a prototype display value, the box takes its size from this one string instead
            // of measuring each item.
            listComboBox.setPrototypeDisplayValue("Dummy");
        } catch (Exception e) {
            comboBox = new JComboBox();
        }
        if (listComboBox != null) {
            add(listComboBox);
        } else {
            add(comboBox);
        }
    }

    public void setRenderer(ListCellRenderer aCellRenderer) {
        if (listComboBox != null) {
            listComboBox.setRenderer(aCellRenderer);
        } else {
            comboBox.setRenderer(aCellRenderer);
        }
    }

    public void setStretchToFit(boolean stretchToFit) {
        if (listComboBox != null) {
            listComboBox.setStretchToFit(stretchToFit);
        }
    }

    public void setEditable(boolean aFlag) {
        if (listComboBox != null) {
            listComboBox.setEditable(aFlag);
        } else {
            comboBox.setEditable(aFlag);
        }
    }

    @Override
    public void addItemListener(ItemListener aListener) {
        if (listComboBox != null) {
            listComboBox.addItemListener(aListener);
        } else {
            comboBox.addItemListener(aListener);
        }
    }

    @Override
    public void removeItemListener(ItemListener aListener) {
        if (listComboBox != null) {
            listComboBox.removeItemListener(aListener);
        } else {
            comboBox.removeItemListener(aListener);
        }
    }

    @Override
    public Object getSelectedItem() {
        if (listComboBox != null) {
            return listComboBox.getSelectedItem();
        } else {
            return comboBox.getSelectedItem();
        }
    }

    @Override
    public void setModel(ComboBoxModel aModel) {
        if (listComboBox != null) {
            listComboBox.setModel(aModel);
        } else {
            comboBox.setModel(aModel);
        }
    }

    @Override
    public ComboBoxModel getModel() {
        if (listComboBox != null) {
            return listComboBox.getModel();
        } else {
            return comboBox.getModel();
        }
    }

    public void addItem(Object anObject) {
        if (listComboBox != null) {
            listComboBox.addItem(anObject);
        } else {
            comboBox.addItem(anObject);
        }
    }

    /**
     * On the plain JComboBox, -1 clears the selection, and any index below -1 or at or past the
     * item count throws IllegalArgumentException.
     */
    public void setSelectedIndex(int anIndex) {
        if (listComboBox != null) {
            listComboBox.setSelectedIndex(anIndex);
        } else {
            comboBox.setSelectedIndex(anIndex);
        }
    }

    @Override
    public void setSelectedItem(Object anObject) {
        if (listComboBox != null) {
            listComboBox.setSelectedItem(anObject);
        } else {
            comboBox.setSelectedItem(anObject);
        }
    }

    @Override
    public void addActionListener(ActionListener aListener) {
        if (listComboBox != null) {
            listComboBox.addActionListener(aListener);
        } else {
            comboBox.addActionListener(aListener);
        }
    }

    @Override
    public void removeActionListener(ActionListener aListener) {
        if (listComboBox != null) {
            listComboBox.removeActionListener(aListener);
        } else {
            comboBox.removeActionListener(aListener);
        }
    }

    /**
     * Reports zero minimum width with the inherited height, so 90x20 becomes 0x20 and layouts that
     * honour minimum sizes can narrow the panel freely.
     */
    @Override
    public Dimension getMinimumSize() {
        Dimension dim = super.getMinimumSize();
        dim.width = 0;
        return dim;
    }

    /**
     * Converters are a JIDE feature; the plain fallback has no equivalent, so the call is ignored
     * there.
     */
    public void setConverter(ObjectConverter converter) {
        if (listComboBox != null) {
            listComboBox.setConverter(converter);
        }

    }

    /**
     * The inner box is enabled or disabled first because a container's setEnabled does not cascade
     * to its children. super then updates the panel itself, so both report the same state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (listComboBox != null) {
            listComboBox.setEnabled(enabled);
        } else {
            comboBox.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }
}
