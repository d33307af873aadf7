/*
 * Presents a JIDE font-chooser combo box as a JPanel so callers work through one set of combo-box
 * methods. The constructor places the chooser in the panel with OverlayLayout as its only child.
 * Each public method tests whether fontComboBox is set and forwards the call to it, otherwise to
 * the plain JComboBox in comboBox. fontComboBox is assigned only in the constructor, so the route
 * never changes afterwards.
 */
package com.daltevex.jide;

import com.jidesoft.combobox.FontComboBox;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.OverlayLayout;

/**
 * A font combo box.
 */
@SuppressWarnings("rawtypes")
public class MFontComboBox extends JPanel implements MAbstractComboBox  {

    /**
     * Set once in the constructor; whether it is non-null is what every method below tests to pick
     * a delegate.
     */
    private FontComboBox fontComboBox;
    private JComboBox comboBox;

    public MFontComboBox() {
        // OverlayLayout puts every child in the same area, letting the single inner box fill the
        // panel.
        setLayout(new OverlayLayout(this));
        fontComboBox = new FontComboBox();
        if (fontComboBox != null) {
            add(fontComboBox);
        } else {
            add(comboBox);
        }
    }

    public void setRenderer(ListCellRenderer aCellRenderer) {
        if (fontComboBox != null) {
            fontComboBox.setRenderer(aCellRenderer);
        } else {
            comboBox.setRenderer(aCellRenderer);
        }
    }

    /**
     * Only the JIDE box has a stretch-to-fit setting; without it the call has no effect.
     */
    public void setStretchToFit(boolean stretchToFit) {
        if (fontComboBox != null) {
            fontComboBox.setStretchToFit(stretchToFit);
        }
    }

    public void setEditable(boolean aFlag) {
        if (fontComboBox != null) {
            fontComboBox.setEditable(aFlag);
        } else {
            comboBox.setEditable(aFlag);
        }
    }

    @Override
    public void addItemListener(ItemListener aListener) {
        if (fontComboBox != null) {
            fontComboBox.addItemListener(aListener);
        } else {
            comboBox.addItemListener(aListener);
        }
    }

    @Override
    public void removeItemListener(ItemListener aListener) {
        if (fontComboBox != null) {
            fontComboBox.removeItemListener(aListener);
        } else {
            comboBox.removeItemListener(aListener);
        }
    }

    @Override
    public Object getSelectedItem() {
        if (fontComboBox != null) {
            return fontComboBox.getSelectedItem();
        } else {
            return comboBox.getSelectedItem();
        }
    }

    /**
     * Swapping the model replaces both the list of choices and the current selection with whatever
     * aModel holds.
     */
    @Override
    public void setModel(ComboBoxModel aModel) {
        if (fontComboBox != null) {
            fontComboBox.setModel(aModel);
        } else {
            comboBox.setModel(aModel);
        }
    }

    @Override
    public ComboBoxModel getModel() {
        if (fontComboBox != null) {
            return fontComboBox.getModel();
        } else {
            return comboBox.getModel();
        }
    }

    @Override
    public void setSelectedItem(Object anObject) {
        if (fontComboBox != null) {
            fontComboBox.setSelectedItem(anObject);
        } else {
            comboBox.setSelectedItem(anObject);
        }
    }

    @Override
    public void addActionListener(ActionListener aListener) {
        if (fontComboBox != null) {
            fontComboBox.addActionListener(aListener);
        } else {
            comboBox.addActionListener(aListener);
        }
    }

    @Override
    public void removeActionListener(ActionListener aListener) {
        if (fontComboBox != null) {
            fontComboBox.removeActionListener(aListener);
        } else {
            comboBox.removeActionListener(aListener);
        }
    }

    /**
     * Keeps the inherited minimum height with zero minimum width: a 150x22 minimum is reported as
     * 0x22, so layouts that respect minimum sizes may make the panel as narrow as they need.
     */
    @Override
    public Dimension getMinimumSize() {
        Dimension dim = super.getMinimumSize();
        dim.width = 0;
        return dim;
    }

}
