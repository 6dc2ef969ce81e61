/*
 * Room data access for the VWCustomerBalance table: bulk insert of BalanceList rows and deletion
 * of every row.
 */
package dao;

import Models.salesdata.BalanceList;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface BalanceDAO {
    @Insert
    void insertAll(List<BalanceList> list);

    @Query("DELETE FROM VWCustomerBalance")
    void Delete_Balance();


}
