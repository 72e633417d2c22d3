// Stand-in for AE2's CellState: only what this project calls.
package appeng.api.storage.cells;

public enum CellState { NOT_EMPTY }
