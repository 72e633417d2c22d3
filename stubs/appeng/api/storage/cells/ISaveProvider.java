// Stand-in for AE2's ISaveProvider: what holds a cell, and saves it after a change.
package appeng.api.storage.cells;

public interface ISaveProvider {
    void saveChanges();
}
