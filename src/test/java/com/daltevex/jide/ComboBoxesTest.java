/*
 * JUnit tests for the list, colour and font wrappers and for one layout rule all four wrappers
 * share. Heard counts what a wrapper's listeners receive, and inner reaches the JComboBox that is
 * the wrapper panel's first child, so the tests can drive its editor and renderer directly. The
 * tests check that each change of selection reaches the listeners as one action event and one
 * SELECTED item event, and that removed listeners hear nothing. They also check that editing,
 * renderers, converters and enabling pass through to the inner box.
 */
package com.daltevex.jide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jidesoft.converter.HexColorConverter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.Test;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ComboBoxesTest {

    /**
     * Counts the action events and the item selections a box's listeners hear.
     */
    static class Heard implements ActionListener, ItemListener {
        int actions;
        /**
         * Only SELECTED events are counted, because a change of selection also fires DESELECTED
         * for the old item; so each change adds exactly one here.
         */
        int selections;

        /**
         * Registers one counter as both listeners so a single object holds both tallies for the
         * box.
         */
        static Heard on(MAbstractComboBox box) {
            Heard heard = new Heard();
            box.addActionListener(heard);
            box.addItemListener(heard);
            return heard;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            actions++;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                selections++;
            }
        }
    }

    static JComboBox inner(JPanel wrapper) {
        // Relies on the wrapper keeping its JComboBox as child 0; any other first child gives
        // ClassCastException.
        return (JComboBox) wrapper.getComponent(0);
    }

    @Test
    public void listBoxChoosesItemsAndTellsListeners() {
        MListComboBox box = new MListComboBox();
        box.addItem("a");
        box.addItem("b");
        Heard heard = Heard.on(box);
        // Two changes follow, index 1 gives "b" and then "a" by value, so each count must reach 2.
        box.setSelectedIndex(1);
        assertEquals("b", box.getSelectedItem());
        box.setSelectedItem("a");
        assertEquals("a", box.getSelectedItem());
        assertEquals(2, heard.actions);
        assertEquals(2, heard.selections);
        box.removeActionListener(heard);
        box.removeItemListener(heard);
        // With both listeners removed, clearing the selection to index -1 gives null and leaves
        // both counts at 2.
        box.setSelectedIndex(-1);
        assertNull(box.getSelectedItem());
        assertEquals(2, heard.actions);
        assertEquals(2, heard.selections);

        // The new model replaces the items, and later selection works against it.
        box.setModel(new DefaultComboBoxModel(new String[] {"x", "y"}));
        box.setSelectedIndex(1);
        assertEquals("y", box.getSelectedItem());
        try {
            // With two items, index 2 is past the end; JComboBox throws IllegalArgumentException
            // and the selection stays "y".
            box.setSelectedIndex(2);
            fail("an index past the end is refused");
        } catch (IllegalArgumentException expected) {
            assertEquals("y", box.getSelectedItem());
        }
    }

    @Test
    public void editableListBoxTakesTypedTextAndDrawsWithGivenRenderer() {
        MListComboBox box = new MListComboBox();
        box.addItem("a");
        box.setEditable(true);
        JTextField editor = (JTextField) inner(box).getEditor().getEditorComponent();
        editor.setText("typed");
        // Posting the editor's action commits its text as the selection, as pressing Enter would.
        editor.postActionEvent();
        assertEquals("typed", box.getSelectedItem());

        final List<Object> drawn = new ArrayList<Object>();
        // Made non-editable so that the renderer, not the editor, draws the current value in the
        // box face.
        box.setEditable(false);
        box.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                drawn.add(value);
                return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            }
        });
        // The box is not in a window, so without a size and layout the inner box has zero size and
        // nothing is painted.
        box.setSize(120, 24);
        box.doLayout();
        box.paint(new BufferedImage(120, 24, BufferedImage.TYPE_INT_RGB).getGraphics());
        assertTrue(drawn.contains("typed"));
    }

    @Test
    public void listBoxShowsItemsAsConverterText() {
        MListComboBox box = new MListComboBox();
        box.addItem(Color.RED);
        HexColorConverter converter = new HexColorConverter();
        box.setConverter(converter);
        // The renderer is called directly, and its label text must match the converter's text for
        // red.
        JLabel shown = (JLabel) inner(box).getRenderer().getListCellRendererComponent(new JList(), Color.RED, 0, false, false);
        assertEquals(converter.toString(Color.RED, null), shown.getText());
    }

    @Test
    public void listBoxEnablesPanelAndBoxTogether() {
        MListComboBox box = new MListComboBox();
        box.setEnabled(false);
        assertFalse(box.isEnabled() || inner(box).isEnabled());
        box.setEnabled(true);
        assertTrue(box.isEnabled() && inner(box).isEnabled());
    }

    @Test
    public void colorBoxChoosesListedUnlistedAndTypedColours() {
        MColorComboBox box = new MColorComboBox();
        Heard heard = Heard.on(box);
        // Blue is one of the listed colours; the unlisted (1, 2, 3) must also become the selection
        // and be returned by getSelectedItem. That makes two changes, so each count must reach 2.
        box.setSelectedColor(Color.BLUE);
        assertEquals(Color.BLUE, box.getSelectedColor());
        Color unlisted = new Color(1, 2, 3);
        box.setSelectedColor(unlisted);
        assertEquals(unlisted, box.getSelectedColor());
        assertEquals(unlisted, box.getSelectedItem());
        assertEquals(2, heard.actions);
        assertEquals(2, heard.selections);

        box.setEditable(true);
        JTextField editor = (JTextField) inner(box).getEditor().getEditorComponent();
        // The typed text must be parsed into Color(0, 128, 255) when the editor's action commits
        // it.
        editor.setText("0, 128, 255");
        editor.postActionEvent();
        assertEquals(new Color(0, 128, 255), box.getSelectedColor());
    }

    @Test
    public void fontBoxListsFamiliesAndChoosesOne() {
        MFontComboBox box = new MFontComboBox();
        List<String> families = new ArrayList<String>();
        ListModel model = box.getModel();
        Font serif = null;
        for (int i = 0; i < model.getSize(); i++) {
            Font font = (Font) model.getElementAt(i);
            families.add(font.getFamily());
            // Serif and Monospaced are Java's logical font families, which the local graphics
            // environment always reports, so the check does not depend on the machine's fonts.
            if (font.getFamily().equals("Serif")) {
                serif = font;
            }
        }
        assertTrue(families.containsAll(Arrays.asList("Serif", "Monospaced")));
        Heard heard = Heard.on(box);
        box.setSelectedItem(serif);
        assertEquals(serif, box.getSelectedItem());
        // One change gives one action and one SELECTED event.
        assertEquals(1, heard.actions);
        assertEquals(1, heard.selections);
    }

    @Test
    public void everyBoxMayShrinkToNoWidthButKeepsItsHeight() {
        JPanel[] boxes = {new MListComboBox(), new MMultiSelectListComboBox(), new MColorComboBox(), new MFontComboBox()};
        for (JPanel box : boxes) {
            // Each wrapper must report a minimum width of 0 and the inner box's minimum height.
            assertArrayEquals(new int[] {0, inner(box).getMinimumSize().height},
                    new int[] {box.getMinimumSize().width, box.getMinimumSize().height});
        }
    }
}
