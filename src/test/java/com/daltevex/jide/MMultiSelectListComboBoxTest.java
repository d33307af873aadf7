/*
 * Tests the multi-select wrapper: setting a selection in code, choosing in the drop-down chooser
 * with OK, Cancel or update-on-change, the dialog chooser, and the Reset button. Tests that open a
 * chooser first put the box in a visible frame, because a popup needs a showing component. The
 * rule runs every test on the event dispatch thread, and the frame is disposed after each test.
 * chooser and find walk the windows and the component tree to reach the chooser's list and
 * buttons.
 */
package com.daltevex.jide;

import static com.daltevex.jide.ComboBoxesTest.inner;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.daltevex.jide.ComboBoxesTest.Heard;
import com.jidesoft.combobox.MultiSelectListComboBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MMultiSelectListComboBoxTest {

    // JUnit builds a new instance for each test, so each test gets its own frame, which closeFrame
    // disposes.
    private final JFrame frame = new JFrame();

    /**
     * Runs each test on the event dispatch thread, as Swing wants for boxes that are shown.
     */
    @Rule
    public final TestRule onEventThread = new TestRule() {
        @Override
        public Statement apply(final Statement test, Description description) {
            return new Statement() {
                @Override
                public void evaluate() throws Throwable {
                    // An exception thrown inside invokeAndWait would come back wrapped, so it is
                    // caught on the event thread and kept here in its original type.
                    final Throwable[] thrown = new Throwable[1];
                    SwingUtilities.invokeAndWait(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                test.evaluate();
                            } catch (Throwable t) {
                                thrown[0] = t;
                            }
                        }
                    });
                    if (thrown[0] != null) {
                        // Rethrown on the test thread so that failures and assertion errors reach
                        // JUnit as they were thrown.
                        throw thrown[0];
                    }
                }
            };
        }
    };

    @After
    public void closeFrame() {
        frame.dispose();
    }

    private MMultiSelectListComboBox show(MMultiSelectListComboBox box) {
        // Each box shown here gets the items a, b and c; packing and showing the frame gives the
        // box a screen position for its popup.
        box.setModel(new DefaultComboBoxModel(new String[] {"a", "b", "c"}));
        frame.setLayout(new FlowLayout());
        frame.add(box);
        frame.pack();
        frame.setVisible(true);
        return box;
    }

    /**
     * The open chooser: the popup under the box, or the dialog.
     */
    private static Container chooser(JComboBox box) {
        // A showing dialog is taken first, so a dialog chooser is found even while a drop-down
        // popup object also exists.
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
                return window;
            }
        }
        // For the basic combo UI, accessible child 0 is the popup that holds the chooser panel.
        return (Container) box.getUI().getAccessibleChild(box, 0);
    }

    /**
     * The first component of the type in the container, a button by its text.
     */
    private static <T> T find(Container container, Class<T> type, String text) {
        for (Component child : container.getComponents()) {
            // The text is compared only after casting to AbstractButton, so a text is given only
            // when looking for buttons; a null text matches the first instance of the type.
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            // Searches depth-first into nested containers and returns the first match in that
            // order, or null when there is none.
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void choosesSeveralAndTellsListeners() {
        MMultiSelectListComboBox box = new MMultiSelectListComboBox();
        box.setModel(new DefaultComboBoxModel(new String[] {"a", "b", "c"}));
        Heard heard = Heard.on(box);
        // One call with two objects is one change, so each count is 1, and getSelectedItem returns
        // the same array.
        box.setSelectedObjects(new Object[] {"a", "c"});
        assertArrayEquals(new Object[] {"a", "c"}, box.getSelectedObjects());
        assertArrayEquals(new Object[] {"a", "c"}, (Object[]) box.getSelectedItem());
        assertEquals(1, heard.actions);
        assertEquals(1, heard.selections);
        box.removeActionListener(heard);
        box.removeItemListener(heard);
        // An empty array clears the selection; with the listeners removed, the counts stay at 1.
        box.setSelectedObjects(new Object[0]);
        assertEquals(0, box.getSelectedObjects().length);
        assertEquals(1, heard.actions);
        assertEquals(1, heard.selections);
    }

    @Test
    public void choosesInPopup() {
        MMultiSelectListComboBox box = show(new MMultiSelectListComboBox());
        JComboBox combo = inner(box);
        Heard heard = Heard.on(box);
        combo.showPopup();
        // Selecting in the list changes nothing in the box until OK is pressed.
        find(chooser(combo), JList.class, null).setSelectedIndices(new int[] {0, 2});
        // OK copies the list's selection into the box (one action event) and closes the popup.
        find(chooser(combo), AbstractButton.class, "OK").doClick();
        assertArrayEquals(new Object[] {"a", "c"}, box.getSelectedObjects());
        assertEquals(1, heard.actions);
        assertFalse(combo.isPopupVisible());

        combo.showPopup();
        JList list = find(chooser(combo), JList.class, null);
        // Reopening builds a new list that starts from the box's selection, so indices 0 and 2 are
        // already selected.
        assertArrayEquals(new int[] {0, 2}, list.getSelectedIndices());
        list.setSelectedIndex(1);
        // Cancel closes the chooser and drops the change to index 1.
        find(chooser(combo), AbstractButton.class, "Cancel").doClick();
        assertArrayEquals(new Object[] {"a", "c"}, box.getSelectedObjects());

        // With update-on-change, each finished change of the list's selection becomes the box's
        // selection at once, with no OK.
        box.setUpdateOnChange(true);
        combo.showPopup();
        find(chooser(combo), JList.class, null).setSelectedIndex(1);
        assertArrayEquals(new Object[] {"b"}, box.getSelectedObjects());
        combo.hidePopup();

        // In dialog mode the chooser opens in a JDialog, which chooser finds by scanning the
        // showing windows.
        box.setPopupType(MultiSelectListComboBox.DIALOG);
        combo.showPopup();
        assertNotNull(find((JDialog) chooser(combo), JList.class, null));
        combo.hidePopup();
    }

    @Test
    public void resetClearsTheChoice() {
        MMultiSelectListComboBox box = show(new MMultiSelectListComboBox(true));
        JComboBox combo = inner(box);
        box.setSelectedObjects(new Object[] {"a"});
        combo.showPopup();
        // Reset clears only the list's selection; the box keeps "a" until OK commits the empty
        // choice.
        find(chooser(combo), AbstractButton.class, "Reset").doClick();
        assertEquals(0, find(chooser(combo), JList.class, null).getSelectedIndices().length);
        find(chooser(combo), AbstractButton.class, "OK").doClick();
        assertEquals(0, box.getSelectedObjects().length);

        // A box built without true has no Reset button but still has OK.
        MMultiSelectListComboBox plain = show(new MMultiSelectListComboBox());
        inner(plain).showPopup();
        assertNull(find(chooser(inner(plain)), AbstractButton.class, "Reset"));
        assertNotNull(find(chooser(inner(plain)), AbstractButton.class, "OK"));
    }
}
