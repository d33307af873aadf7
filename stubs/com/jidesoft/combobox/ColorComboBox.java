package com.jidesoft.combobox;

import com.jidesoft.converter.ObjectConverterManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Stand-in, not JIDE's code: lists a handful of standard colours, each drawn with a swatch and its
 * text ("255, 0, 0"), and takes any colour, listed or not. Editable, it reads typed text as a Color.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ColorComboBox extends StretchComboBox {

    public ColorComboBox() {
        for (Color color : new Color[] {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.ORANGE, Color.GRAY}) {
            addItem(color);
        }
        final ListCellRenderer textRenderer = getRenderer();
        setRenderer(new ListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, final Object value, int index, boolean isSelected, boolean cellHasFocus) {
                JLabel label = (JLabel) textRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                label.setIcon(!(value instanceof Color) ? null : new Icon() {
                    @Override
                    public void paintIcon(Component c, Graphics g, int x, int y) {
                        g.setColor((Color) value);
                        g.fillRect(x, y, 12, 12);
                    }

                    @Override
                    public int getIconWidth() {
                        return 12;
                    }

                    @Override
                    public int getIconHeight() {
                        return 12;
                    }
                });
                return label;
            }
        });
        setEditor(new BasicComboBoxEditor() {
            @Override
            public void setItem(Object anObject) {
                super.setItem(ObjectConverterManager.toString(anObject));
            }

            @Override
            public Object getItem() {
                return ObjectConverterManager.fromString(editor.getText(), Color.class);
            }
        });
    }

    public Color getSelectedColor() {
        return (Color) getSelectedItem();
    }

    /**
     * Sets the colour on the model, which takes any value, so that an unlisted colour is chosen too.
     */
    public void setSelectedColor(Color color) {
        getModel().setSelectedItem(color);
    }

    /**
     * Only JFormattedTextField.COMMIT, commit the typed text when the editor loses focus, is known
     * here, and JComboBox already does that.
     */
    public void setFocusLostBehavior(int focusLostBehavior) {
    }
}
