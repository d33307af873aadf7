/*
 * Flattens a JIDE pivot data model into one Swing table model. The row header model's columns come
 * first, followed by the data model's columns shifted right by the row header column count. Each
 * lookup recomputes that count, so the mapping follows the pivot's current layout. Any property
 * change on the pivot fires a full structure change.
 */
package com.daltevex.jide.pivot;

import com.jidesoft.pivot.DataTableModel;
import com.jidesoft.pivot.PivotDataModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.table.AbstractTableModel;

public class PivotTableModel extends AbstractTableModel {

  private final PivotDataModel pivotDataModel;

  public PivotTableModel(PivotDataModel pivotDataModel) {
    this.pivotDataModel = pivotDataModel;
    // Every pivot property change, whatever its name, makes attached tables rebuild their columns
    // and rows.
    pivotDataModel.addPropertyChangeListener(new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        fireTableStructureChanged();
      }
    });
  }

  @Override
  public Class<?> getColumnClass(int columnIndex) {
    int leftCount = pivotDataModel.getRowHeaderTableModel().getColumnCount();
    if (columnIndex < leftCount) {
      // With at least one row, the class of the first cell is used; an empty model falls back to
      // the declared column class.
      if (pivotDataModel.getRowHeaderTableModel().getRowCount() > 0) {
        return pivotDataModel.getRowHeaderTableModel().getCellClassAt(0, columnIndex);
      }
      
      return pivotDataModel.getRowHeaderTableModel().getColumnClass(columnIndex);
    }
    else {
      if (pivotDataModel.getDataTableModel().getRowCount() > 0) {
        // Only a DataTableModel offers a per-cell class, so other data models use the declared
        // column class.
        if (pivotDataModel.getDataTableModel() instanceof DataTableModel) {
          return ((DataTableModel) pivotDataModel.getDataTableModel()).getCellClassAt(0, columnIndex - leftCount);
        }
      }
      return pivotDataModel.getDataTableModel().getColumnClass(columnIndex - leftCount);
    }
  }

  @Override
  public String getColumnName(int column) {
    int leftCount = pivotDataModel.getRowHeaderTableModel().getColumnCount();
    if (column < leftCount) {
      return pivotDataModel.getRowHeaderTableModel().getColumnName(column);
    }
    else {
      int topCount = pivotDataModel.getColumnHeaderTableModel().getRowCount();
      if (topCount > 0) {
        String columnName = pivotDataModel.getDataTableModel().getColumnName(column - leftCount);
        // Prefix the data column name with the non-null column header values, outermost first
        for (int i = topCount - 1; i >= 0; i--) {
          Object value = pivotDataModel.getColumnHeaderTableModel().getValueAt(i, column - leftCount);
          if (value != null) {
            columnName = value + " - " + columnName;
          }
        }
        return columnName;
      }
      else {
        return pivotDataModel.getDataTableModel().getColumnName(column - leftCount);
      }
    }
  }

  @Override
  public int getRowCount() {
    // The row count comes from the data model alone, while getValueAt reads row header cells at
    // the same row index.
    return pivotDataModel.getDataTableModel().getRowCount();
  }

  @Override
  public int getColumnCount() {
    return pivotDataModel.getRowHeaderTableModel().getColumnCount() + pivotDataModel.getDataTableModel().getColumnCount();
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    int leftCount = pivotDataModel.getRowHeaderTableModel().getColumnCount();
    if (columnIndex < leftCount) {
      return pivotDataModel.getRowHeaderTableModel().getValueAt(rowIndex, columnIndex);
    }
    else {
      return pivotDataModel.getDataTableModel().getValueAt(rowIndex, columnIndex - leftCount);
    }
  }
}
