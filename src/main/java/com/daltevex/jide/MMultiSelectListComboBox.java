/*
 * Presents a JIDE multi-select list combo box as a JPanel, and falls back to a plain Swing
 * JComboBox if creating the JIDE box throws. The constructor chooses between them once and adds
 * the chosen one as the panel's only child. Each public method then checks multiSelectComboBox and
 * forwards to it, or to comboBox when it is null. The JIDE box is the private SelectListComboBox;
 * when it is built as resettable, its chooser panel gains a Reset button that clears the list
 * selection. Popup type and update-on-change exist only on the JIDE box and are ignored on the
 * fallback.
 */
package com.daltevex.jide;

import com.jidesoft.combobox.MultiSelectListChooserPanel;
import com.jidesoft.combobox.MultiSelectListComboBox;
import com.jidesoft.converter.ConverterContext;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.OverlayLayout;

/**
 * Displays a combo box with multiple selectable items.
 */
@SuppressWarnings("rawtypes")
public class MMultiSelectListComboBox extends JPanel implements MAbstractComboBox {

    private MultiSelectListComboBox multiSelectComboBox;
    private JComboBox comboBox;

    /**
     * Defaults to a chooser without the Reset button.
     */
    public MMultiSelectListComboBox() {
        this(false);
    }

    public MMultiSelectListComboBox(boolean resettable) {
        setLayout(new OverlayLayout(this));
        // If constructing SelectListComboBox throws, multiSelectComboBox stays null and every
        // method below uses the JComboBox instead.
        try {
            multiSelectComboBox = new SelectListComboBox(resettable);
        } catch (Exception e) {
            comboBox = new JComboBox();
        }
        if (multiSelectComboBox != null) {
            add(multiSelectComboBox);
        } else {
            add(comboBox);
        }
    }

    public void setRenderer(ListCellRenderer aCellRenderer) {
        if (multiSelectComboBox != null) {
            multiSelectComboBox.setRenderer(aCellRenderer);
        } else {
            comboBox.setRenderer(aCellRenderer);
        }
    }

    public void setStretchToFit(boolean stretchToFit) {
        if (multiSelectComboBox != null) {
            multiSelectComboBox.setStretchToFit(stretchToFit);
        }
    }

    public void setEditable(boolean aFlag) {
        if (multiSelectComboBox != null) {
            multiSelectComboBox.setEditable(aFlag);
        } else {
            comboBox.setEditable(aFlag);
        }
    }

    @Override
    public void addItemListener(ItemListener aListener) {
        if (multiSelectComboBox != null) {
            multiSelectComboBox.addItemListener(aListener);
        } else {
            comboBox.addItemListener(aListener);
        }
    }

    @Override
    public void removeItemListener(ItemListener aListener) {
        if (multiSelectComboBox != null) {
            multiSelectComboBox.removeItemListener(aListener);
        } else {
            comboBox.removeItemListener(aListener);
        }
    }

    @Override
    public Object getSelectedItem() {
        if (multiSelectComboBox != null) {
            return multiSelectComboBox.getSelectedItem();
        } else {
            return comboBox.getSelectedItem();
        }
    }

    /**
     * The JIDE box returns all selected items. The plain JComboBox returns an array holding its
     * one selected item, or an empty array when nothing is selected.
     */
    public Object[] getSelectedObjects() {
        if (multiSelectComboBox != null) {
            return multiSelectComboBox.getSelectedObjects();
        } else {
            return comboBox.getSelectedObjects();
        }
    }

    /**
     * The fallback has no multi-selection, so it stores the whole array as its one selected item.
     */
    public void setSelectedObjects(Object[] objects) {
        if (multiSelectComboBox != null) {
            multiSelectComboBox.setSelectedObjects(objects);
        } else {
            comboBox.setSelectedItem(objects);
        }
    }

    @Override
    public void setModel(ComboBoxModel aModel) {
        if (multiSelectComboBox != null) {
            multiSelectComboBox.setModel(aModel);
        } else {
            comboBox.setModel(aModel);
        }
    }

    @Override
    public ComboBoxModel getModel() {
        if (multiSelectComboBox != null) {
            return multiSelectComboBox.getModel();
        } else {
            return comboBox.getModel();
        }
    }

    /**
     * A prototype value sizes the box from that one value instead of measuring every item.
     */
    public void setPrototypeDisplayValue(Object aValue) {
        if (multiSelectComboBox != null) {
            multiSelectComboBox.setPrototypeDisplayValue(aValue);
        } else {
            comboBox.setPrototypeDisplayValue(aValue);
        }
    }

    /**
     * Popup type is specific to the JIDE box; the fallback ignores it.
     */
    public void setPopupType(int popupType) {
        if (multiSelectComboBox != null) {
            multiSelectComboBox.setPopupType(popupType);
        }
    }

    /**
     * Also JIDE-only, so nothing happens when the fallback is in use.
     */
    public void setUpdateOnChange(boolean updateOnChange) {
        if (multiSelectComboBox != null) {
            multiSelectComboBox.setUpdateOnChange(updateOnChange);
        }
    }

    @Override
    public void setSelectedItem(Object anObject) {
        if (multiSelectComboBox != null) {
            multiSelectComboBox.setSelectedItem(anObject);
        } else {
            comboBox.setSelectedItem(anObject);
        }
    }

    @Override
    public void addActionListener(ActionListener aListener) {
        if (multiSelectComboBox != null) {
            multiSelectComboBox.addActionListener(aListener);
        } else {
            comboBox.addActionListener(aListener);
        }
    }

    @Override
    public void removeActionListener(ActionListener aListener) {
        if (multiSelectComboBox != null) {
            multiSelectComboBox.removeActionListener(aListener);
        } else {
            comboBox.removeActionListener(aListener);
        }
    }

    @Override
    public Dimension getMinimumSize() {
        Dimension dim = super.getMinimumSize();
        dim.width = 0;
        return dim;
    }

    /**
     * Multi-select combo box whose chooser panel can offer a button that clears the selection.
     */
    private static class SelectListComboBox extends MultiSelectListComboBox {
        /**
         * Read when the chooser panel is created, to decide whether it gets a Reset button.
         */
        private final boolean resettable;

        public SelectListComboBox(boolean resettable) {
            this.resettable = resettable;
        }

        /**
         * Replaces the JIDE chooser panel only when resettable; otherwise the superclass builds
         * its usual panel from the same arguments. The custom panel passes the dialog OK and
         * Cancel actions through. It also forwards setupList to this combo box's own setupList, so
         * list setup defined on the combo box still applies to it.
         */
        @Override
        protected MultiSelectListChooserPanel createListChooserPanel(ComboBoxModel dataModel, Class type, ConverterContext converterContext) {
            if (resettable) {
                return new MultiSelectListChooserPanel(this.dataModel, type, converterContext, getDialogOKAction(), getDialogCancelAction()) {
                    @Override
                    protected void setupList(JList list) {
                        // The panel's default list setup runs first, and then the combo box's hook
                        // can adjust the same list.
                        super.setupList(list);
                        SelectListComboBox.this.setupList(list);
                    }

                    @Override
                    public Component createButtonPanel(int resizable) {
                        // The cast requires the superclass to return a JComponent so the extra
                        // button can be added; any other Component type would throw
                        // ClassCastException here.
                        final JComponent buttonPanel = (JComponent) super.createButtonPanel(resizable);
                        final JButton resetButton = new JButton("Reset");
                        resetButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                // Clears every selection in the chooser list, leaving no item
                                // selected.
                                getList().clearSelection();
                            }
                        });
                        // Added as the last child of the panel the superclass built, after its own
                        // buttons.
                        buttonPanel.add(resetButton);
                        return buttonPanel;
                    }
                };
            } else {
                return super.createListChooserPanel(dataModel, type, converterContext);
            }
        }
    }
}
