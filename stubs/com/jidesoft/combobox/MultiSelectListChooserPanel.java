package com.jidesoft.combobox;

import com.jidesoft.converter.ConverterContext;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Stand-in, not JIDE's code: the chooser a MultiSelectListComboBox pops up. A list of the model's
 * items, in which several can be selected, starting with the model's selected objects, and below it
 * OK and Cancel buttons running the actions handed in.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MultiSelectListChooserPanel extends JPanel {

    private final ComboBoxModel model;
    private final Action okAction;
    private final Action cancelAction;
    private final JList list;

    public MultiSelectListChooserPanel(ComboBoxModel model, Class type, ConverterContext context, Action okAction, Action cancelAction) {
        super(new BorderLayout());
        this.model = model;
        this.okAction = okAction;
        this.cancelAction = cancelAction;
        list = new JList(model);
        setupList(list);
        add(new JScrollPane(list));
        add(createButtonPanel(0), BorderLayout.SOUTH);
    }

    public JList getList() {
        return list;
    }

    /**
     * Selects in the list what the model holds as selected: an array of objects, or a lone item.
     */
    protected void setupList(JList list) {
        Object value = model.getSelectedItem();
        List selected = Arrays.asList(value instanceof Object[] ? (Object[]) value : new Object[] {value});
        for (int i = 0; i < model.getSize(); i++) {
            if (selected.contains(model.getElementAt(i))) {
                list.addSelectionInterval(i, i);
            }
        }
    }

    public Component createButtonPanel(int resizable) {
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(new JButton(okAction));
        buttonPanel.add(new JButton(cancelAction));
        return buttonPanel;
    }
}
