package com.jidesoft.combobox;

import com.jidesoft.converter.ConverterContext;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Stand-in, not JIDE's code: a combo box whose value is the array of selected objects, shown
 * joined as jide-oss's converter writes an array ("a; b"). Its popup, from the arrow or showPopup(),
 * is the panel createListChooserPanel makes, in a drop-down under the box or in a dialog.
 */
@SuppressWarnings("rawtypes")
public class MultiSelectListComboBox extends StretchComboBox {

    public static final int DROPDOWN = 0;
    public static final int DIALOG = 1;

    private int popupType;
    private boolean updateOnChange;
    private MultiSelectListChooserPanel chooserPanel;
    private JDialog dialog;

    /**
     * A basic UI whose popup shows the chooser panel instead of the plain list, and which keeps the
     * popup open while the focus moves into that panel.
     */
    @Override
    public void updateUI() {
        setUI(new BasicComboBoxUI() {
            @Override
            protected ComboPopup createPopup() {
                return new BasicComboPopup(comboBox) {
                    @Override
                    public void show() {
                        chooserPanel = createListChooserPanel(dataModel, Object.class, null);
                        removeAll();
                        if (popupType == DIALOG) {
                            dialog = new JDialog(SwingUtilities.getWindowAncestor(comboBox));
                            dialog.add(chooserPanel);
                            dialog.pack();
                            dialog.setLocationRelativeTo(comboBox);
                            dialog.setVisible(true);
                        } else {
                            add(chooserPanel);
                            show(comboBox, 0, comboBox.getHeight());
                        }
                    }

                    @Override
                    public void hide() {
                        if (dialog != null) {
                            dialog.dispose();
                            dialog = null;
                        }
                        super.hide();
                    }

                    @Override
                    public boolean isVisible() {
                        return dialog != null || super.isVisible();
                    }
                };
            }

            @Override
            protected FocusListener createFocusListener() {
                final FocusListener handler = super.createFocusListener();
                return new FocusListener() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        handler.focusGained(e);
                    }

                    @Override
                    public void focusLost(FocusEvent e) {
                        if (chooserPanel == null || !chooserPanel.isAncestorOf(e.getOppositeComponent())) {
                            handler.focusLost(e);
                        }
                    }
                };
            }
        });
    }

    protected MultiSelectListChooserPanel createListChooserPanel(ComboBoxModel dataModel, Class type, ConverterContext context) {
        return new MultiSelectListChooserPanel(dataModel, type, context, getDialogOKAction(), getDialogCancelAction()) {
            @Override
            protected void setupList(JList list) {
                super.setupList(list);
                MultiSelectListComboBox.this.setupList(list);
            }
        };
    }

    /**
     * Gives the chooser's list this box's renderer and, with update-on-change, makes each change of
     * its selection the box's value.
     */
    protected void setupList(final JList list) {
        list.setCellRenderer(getRenderer());
        list.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (updateOnChange && !e.getValueIsAdjusting()) {
                    setSelectedObjects(list.getSelectedValuesList().toArray());
                }
            }
        });
    }

    protected Action getDialogOKAction() {
        return new AbstractAction("OK") {
            @Override
            public void actionPerformed(ActionEvent e) {
                setSelectedObjects(chooserPanel.getList().getSelectedValuesList().toArray());
                hidePopup();
            }
        };
    }

    protected Action getDialogCancelAction() {
        return new AbstractAction("Cancel") {
            @Override
            public void actionPerformed(ActionEvent e) {
                hidePopup();
            }
        };
    }

    /**
     * Sets the array on the model, which takes any value; listeners hear the change from there.
     */
    public void setSelectedObjects(Object[] objects) {
        getModel().setSelectedItem(objects);
    }

    /**
     * The selected objects; a lone item, such as one the model selected itself, as one element.
     */
    @Override
    public Object[] getSelectedObjects() {
        Object value = getSelectedItem();
        return value instanceof Object[] ? (Object[]) value : super.getSelectedObjects();
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public void setUpdateOnChange(boolean updateOnChange) {
        this.updateOnChange = updateOnChange;
    }
}
