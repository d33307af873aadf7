package com.jidesoft.pivot;

import javax.swing.table.DefaultTableModel;

/**
 * Stand-in, not JIDE's code: a table model that tells the class of each cell's value.
 */
public class DataTableModel extends DefaultTableModel {

  public DataTableModel(Object[][] data, Object[] columnNames) {
    super(data, columnNames);
  }

  /**
   * The class of the value in the cell, or the column's class when the cell is empty.
   */
  public Class<?> getCellClassAt(int row, int column) {
    Object value = getValueAt(row, column);
    return value != null ? value.getClass() : getColumnClass(column);
  }
}
