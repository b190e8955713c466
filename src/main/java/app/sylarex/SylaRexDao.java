/*
 * Declares Room data-access operations for skin_analysis_result_items: an insert that replaces
 * rows on conflict, a delete, and a query returning every row.
 */
package app.sylarex;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SylaRexDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SylaRexResultItemDto overview);

    @Delete
    void delete(SylaRexResultItemDto overview);

    @Query("SELECT * FROM skin_analysis_result_items")
    List<SylaRexResultItemDto> getAll();
}
