package com.jidesoft.combobox;

import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Stand-in, not JIDE's code: the base the stand-ins for JIDE's combo boxes share. A JComboBox that
 * shows each value as text from its converter (jide-oss's ObjectConverterManager when none is set)
 * and, with stretch-to-fit, widens its drop-down list to the widest item.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class StretchComboBox extends JComboBox {

    private ObjectConverter converter;
    private boolean stretchToFit;
    private boolean widening;

    public StretchComboBox() {
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, toText(value), index, isSelected, cellHasFocus);
            }
        });
    }

    /**
     * The text the box and its list show for a value.
     */
    protected String toText(Object value) {
        return converter != null ? converter.toString(value, null) : ObjectConverterManager.toString(value);
    }

    public void setConverter(ObjectConverter converter) {
        this.converter = converter;
        repaint();
    }

    public void setStretchToFit(boolean stretchToFit) {
        this.stretchToFit = stretchToFit;
    }

    @Override
    public void firePopupMenuWillBecomeVisible() {
        super.firePopupMenuWillBecomeVisible();
        widening = stretchToFit;
    }

    /**
     * The drop-down list takes its width from the size it asks for next, right after the event
     * above; that once, the box reports itself as wide as the list's widest item with a scroll bar.
     */
    @Override
    public Dimension getSize() {
        Dimension size = super.getSize();
        if (widening) {
            widening = false;
            JList list = ((ComboPopup) getUI().getAccessibleChild(this, 0)).getList();
            size.width = Math.max(size.width, list.getPreferredSize().width + new JScrollBar().getPreferredSize().width);
        }
        return size;
    }
}
