/*
 * Builds a Swing window on the event dispatch thread with the four combo box wrappers in one row
 * and, below them, a table that shows a small pivot. Each box gets an action listener that prints
 * the box's name and its selection at the time of the event. The boxes are handled through the
 * shared interface but added to the panel as JPanels, so each wrapper has to be both.
 */
package com.daltevex.jide.example;

import com.daltevex.jide.MAbstractComboBox;
import com.daltevex.jide.MColorComboBox;
import com.daltevex.jide.MFontComboBox;
import com.daltevex.jide.MListComboBox;
import com.daltevex.jide.MMultiSelectListComboBox;
import com.daltevex.jide.pivot.PivotTableModel;
import com.jidesoft.pivot.DataTableModel;
import com.jidesoft.pivot.PivotDataModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Example: a window with the four combo boxes and a table over a small pivot. Each box prints its
 * selection when it changes.
 */
public class Example {

    public static void main(String[] args) {
        // main returns at once after queueing this work, and the frame keeps the program running
        // until it is closed.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                MListComboBox list = new MListComboBox();
                for (String item : new String[] {"Apple", "Banana", "Cherry", "A rather long item, wider than the box"}) {
                    list.addItem(item);
                }
                // Passing true gives the chooser a Reset button, as the multi-select tests check;
                // the no-argument box has only OK and Cancel.
                MMultiSelectListComboBox multi = new MMultiSelectListComboBox(true);
                multi.setModel(new DefaultComboBoxModel(new String[] {"Red", "Green", "Blue", "Yellow"}));
                MColorComboBox color = new MColorComboBox();
                MFontComboBox font = new MFontComboBox();
                // One row of four cells with an 8-pixel gap between columns, so each box gets an
                // equal share of the frame's width.
                JPanel boxes = new JPanel(new GridLayout(1, 4, 8, 0));
                MAbstractComboBox[] all = {list, multi, color, font};
                // Parallel to all by index: names[i] labels the printout of all[i].
                String[] names = {"list", "multi", "color", "font"};
                for (int i = 0; i < all.length; i++) {
                    print(names[i], all[i]);
                    // The cast works only if every wrapper is a JPanel, and the tests cast the
                    // same way; any other wrapper would throw ClassCastException here.
                    boxes.add((JPanel) all[i]);
                }

                // Row header 3×2, column header 2×4 (region above quarter) and data 3×4, so the
                // flat table has 2 + 4 = 6 columns and 3 rows, with column 3 named "East - Q2 -
                // Sales" and holding 12 in row 0.
                PivotDataModel pivot = new PivotDataModel(
                        new DataTableModel(new Object[][] {{"North", "Tea"}, {"North", "Coffee"}, {"South", "Tea"}}, new Object[] {"Region", "Product"}),
                        new DefaultTableModel(new Object[][] {{"East", "East", "West", "West"}, {"Q1", "Q2", "Q1", "Q2"}}, new Object[] {"", "", "", ""}),
                        new DataTableModel(new Object[][] {{10, 12, 7, 9}, {4, 5, 6, 8}, {11, 3, 2, 14}}, new Object[] {"Sales", "Sales", "Sales", "Sales"}));
                JFrame frame = new JFrame("com.daltevex.jide example");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.add(boxes, BorderLayout.NORTH);
                frame.add(new JScrollPane(new JTable(new PivotTableModel(pivot))));
                frame.setSize(760, 260);
                frame.setVisible(true);
            }
        });
    }

    /**
     * The selection is read each time an event fires, not when the listener is registered.
     */
    private static void print(final String name, final MAbstractComboBox box) {
        box.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Object selection = box.getSelectedItem();
                if (box instanceof MMultiSelectListComboBox) {
                    // For the multi-select box the selection is an array, and printing an array
                    // shows only its identity, so it is wrapped in a list to print elements, e.g.
                    // [Red, Blue].
                    selection = Arrays.asList(((MMultiSelectListComboBox) box).getSelectedObjects());
                }
                System.out.println(name + ": " + selection);
            }
        });
    }
}
