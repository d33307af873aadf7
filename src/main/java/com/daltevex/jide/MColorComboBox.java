/*
 * Presents a JIDE color-picker combo box as a JPanel so callers work through one set of combo-box
 * methods. The constructor builds the picker, makes it commit edited text on focus loss, and adds
 * it as the panel's only child. Each public method tests whether colorComboBox is set and forwards
 * the call to it, otherwise to the plain JComboBox in comboBox. colorComboBox is assigned only in
 * the constructor, so the branch taken stays the same for the object's whole life.
 */
package com.daltevex.jide;

import com.jidesoft.combobox.ColorComboBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.OverlayLayout;

/**
 * Combobox that lets the user select a color.
 */
@SuppressWarnings("rawtypes")
public class MColorComboBox extends JPanel implements MAbstractComboBox {

    /**
     * Set in the constructor; while non-null, every delegating method below routes here rather
     * than to comboBox.
     */
    private ColorComboBox colorComboBox;
    private JComboBox comboBox;

    public MColorComboBox() {
        // OverlayLayout stacks all children in the same area, so the single inner box fills the
        // panel instead of being laid out beside anything.
        setLayout(new OverlayLayout(this));
        colorComboBox = new ColorComboBox();
        // With COMMIT, text edited in the field is committed as the value when focus leaves it; if
        // that text cannot be parsed, it stays in the field.
        colorComboBox.setFocusLostBehavior(JFormattedTextField.COMMIT);
        if (colorComboBox != null) {
            add(colorComboBox);
        } else {
            add(comboBox);
        }
    }

    public void setRenderer(ListCellRenderer aCellRenderer) {
        if (colorComboBox != null) {
            colorComboBox.setRenderer(aCellRenderer);
        } else {
            comboBox.setRenderer(aCellRenderer);
        }
    }

    /**
     * Stretch-to-fit exists only on the JIDE box, so this is a no-op when it is absent.
     */
    public void setStretchToFit(boolean stretchToFit) {
        if (colorComboBox != null) {
            colorComboBox.setStretchToFit(stretchToFit);
        }
    }

    public void setEditable(boolean aFlag) {
        if (colorComboBox != null) {
            colorComboBox.setEditable(aFlag);
        } else {
            comboBox.setEditable(aFlag);
        }
    }

    @Override
    public void addItemListener(ItemListener aListener) {
        if (colorComboBox != null) {
            colorComboBox.addItemListener(aListener);
        } else {
            comboBox.addItemListener(aListener);
        }
    }

    @Override
    public void removeItemListener(ItemListener aListener) {
        if (colorComboBox != null) {
            colorComboBox.removeItemListener(aListener);
        } else {
            comboBox.removeItemListener(aListener);
        }
    }

    @Override
    public Object getSelectedItem() {
        if (colorComboBox != null) {
            return colorComboBox.getSelectedItem();
        } else {
            return comboBox.getSelectedItem();
        }
    }

    /**
     * The fallback casts the selected item, so a model holding a non-Color item throws
     * ClassCastException, while no selection yields null.
     */
    public Color getSelectedColor() {
        if (colorComboBox != null) {
            return colorComboBox.getSelectedColor();
        } else {
            return (Color) comboBox.getSelectedItem();
        }
    }

    @Override
    public void setModel(ComboBoxModel aModel) {
        if (colorComboBox != null) {
            colorComboBox.setModel(aModel);
        } else {
            comboBox.setModel(aModel);
        }
    }

    @Override
    public ComboBoxModel getModel() {
        if (colorComboBox != null) {
            return colorComboBox.getModel();
        } else {
            return comboBox.getModel();
        }
    }

    @Override
    public void setSelectedItem(Object anObject) {
        if (colorComboBox != null) {
            colorComboBox.setSelectedItem(anObject);
        } else {
            comboBox.setSelectedItem(anObject);
        }
    }

    public void setSelectedColor(Color color) {
        if (colorComboBox != null) {
            colorComboBox.setSelectedColor(color);
        } else {
            comboBox.setSelectedItem(color);
        }
    }

    @Override
    public void addActionListener(ActionListener aListener) {
        if (colorComboBox != null) {
            colorComboBox.addActionListener(aListener);
        } else {
            comboBox.addActionListener(aListener);
        }
    }

    @Override
    public void removeActionListener(ActionListener aListener) {
        if (colorComboBox != null) {
            colorComboBox.removeActionListener(aListener);
        } else {
            comboBox.removeActionListener(aListener);
        }
    }

    /**
     * Keeps the inherited minimum height but reports zero minimum width, so a layout honouring
     * minimum sizes can shrink the panel horizontally; an inherited 120x24 becomes 0x24.
     */
    @Override
    public Dimension getMinimumSize() {
        Dimension dim = super.getMinimumSize();
        dim.width = 0;
        return dim;
    }

}
