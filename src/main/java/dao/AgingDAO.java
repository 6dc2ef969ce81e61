/*
 * Room data access for the VMAgeing table: bulk insert of AgingList rows and deletion of every
 * row.
 */
package dao;

import Models.salesdata.AgingList;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface AgingDAO {
    @Insert
    void insertAll(List<AgingList> list);

    @Query("DELETE FROM VMAgeing")
    void Delete_Aging();
}
