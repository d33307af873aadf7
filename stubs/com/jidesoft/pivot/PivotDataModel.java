package com.jidesoft.pivot;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.table.TableModel;

/**
 * Stand-in, not JIDE's code: JIDE's pivot engine is not rebuilt here. This only holds the three
 * tables a pivot produces, handed in by the caller: the row header table (a column per row field,
 * a row per data row), the column header table (a row per column field, a column per data column)
 * and the data table. Replacing them tells the property-change listeners.
 */
public class PivotDataModel {

  private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
  private DataTableModel rowHeaderTableModel;
  private TableModel columnHeaderTableModel;
  private TableModel dataTableModel;

  public PivotDataModel(DataTableModel rowHeaderTableModel, TableModel columnHeaderTableModel, TableModel dataTableModel) {
    setTableModels(rowHeaderTableModel, columnHeaderTableModel, dataTableModel);
  }

  public void setTableModels(DataTableModel rowHeaderTableModel, TableModel columnHeaderTableModel, TableModel dataTableModel) {
    this.rowHeaderTableModel = rowHeaderTableModel;
    this.columnHeaderTableModel = columnHeaderTableModel;
    this.dataTableModel = dataTableModel;
    changeSupport.firePropertyChange("tableModels", null, this);
  }

  public DataTableModel getRowHeaderTableModel() {
    return rowHeaderTableModel;
  }

  public TableModel getColumnHeaderTableModel() {
    return columnHeaderTableModel;
  }

  public TableModel getDataTableModel() {
    return dataTableModel;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    changeSupport.addPropertyChangeListener(listener);
  }
}
