/*
 * Tests the model that flattens a PivotDataModel into a single JTable. Row-header columns come
 * first, then one column per data column, named by joining that column's header cells and the data
 * column name with " - ", with null header cells left out. Values and column classes come through
 * from the pivot's parts. Replacing the pivot's models fires a header-row change, so the table
 * rebuilds its columns.
 */
package com.daltevex.jide.pivot;

import static org.junit.Assert.assertEquals;

import com.jidesoft.pivot.DataTableModel;
import com.jidesoft.pivot.PivotDataModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class PivotTableModelTest {

  private static DataTableModel rowHeader(int rows) {
    // The initializer block trims the shared three rows to the given count; 0 gives an empty model
    // that still has its columns.
    return new DataTableModel(new Object[][] {{"North", "Tea"}, {"South", "Coffee"}, {"South", "Tea"}}, new Object[] {"Region", "Product"}) {
      {
        setRowCount(rows);
      }
    };
  }

  private static DataTableModel data(int rows) {
    return new DataTableModel(new Object[][] {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}}, new Object[] {"Sales", "Sales", "Sales"}) {
      {
        setRowCount(rows);
      }
    };
  }

  @Test
  public void showsPivotAsOneFlatTable() {
    PivotDataModel pivot = new PivotDataModel(rowHeader(3),
        new DefaultTableModel(new Object[][] {{"East", "East", "West"}, {"Q1", "Q2", "Q1"}}, new Object[3]), data(3));
    PivotTableModel model = new PivotTableModel(pivot);
    JTable table = new JTable(model);
    // 2 row-header columns plus 3 data columns give 5.
    assertEquals(5, table.getColumnCount());
    assertEquals(3, table.getRowCount());
    assertEquals("Product", table.getColumnName(1));
    // Column 3 is data column 1, headed East over Q2, with data name Sales.
    assertEquals("East - Q2 - Sales", table.getColumnName(3));
    assertEquals("West - Q1 - Sales", table.getColumnName(4));
    assertEquals("South", table.getValueAt(1, 0));
    // Row 1, data column 2 (table column 4) holds 6.
    assertEquals(6, table.getValueAt(1, 4));
    assertEquals(String.class, model.getColumnClass(0));
    // Classes follow the values: String in the row header, Integer in the data.
    assertEquals(Integer.class, model.getColumnClass(2));

    final List<TableModelEvent> events = new ArrayList<TableModelEvent>();
    model.addTableModelListener(new TableModelListener() {
      @Override
      public void tableChanged(TableModelEvent e) {
        events.add(e);
      }
    });
    pivot.setTableModels(rowHeader(3), new DefaultTableModel(0, 1), new DataTableModel(new Object[][] {{1}}, new Object[] {"Total"}));
    // HEADER_ROW as the first row marks a change of structure, so the JTable recreates its
    // columns: 2 + 1 = 3.
    assertEquals(TableModelEvent.HEADER_ROW, events.get(0).getFirstRow());
    assertEquals(3, table.getColumnCount());
  }

  @Test
  public void namesAndClassesColumnsInEveryShapeOfPivot() {
    PivotDataModel pivot = new PivotDataModel(rowHeader(3), new DefaultTableModel(new Object[][] {{"East", null, "West"}, {"Q1", "Q2", "Q1"}}, new Object[3]), data(3));
    PivotTableModel model = new PivotTableModel(pivot);
    // The null East cell above column 1 is left out of the name, giving "Q2 - Sales".
    assertEquals("Q2 - Sales", model.getColumnName(3));

    pivot.setTableModels(rowHeader(0), new DefaultTableModel(0, 3), data(0));
    // With no column-header rows, the name is only the data name; with no rows at all, every
    // column class is Object.
    assertEquals("Sales", model.getColumnName(2));
    assertEquals(Object.class, model.getColumnClass(0));
    assertEquals(Object.class, model.getColumnClass(2));

    pivot.setTableModels(rowHeader(3), new DefaultTableModel(0, 3), new DefaultTableModel(new Object[][] {{1, 2, 3}}, new Object[3]));
    // With the data in a plain DefaultTableModel, the class stays Object although the values are
    // Integers.
    assertEquals(Object.class, model.getColumnClass(2));
  }
}
