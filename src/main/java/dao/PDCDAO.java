/*
 * Declares the two operations on the VWPdccheque table: deleting every row and inserting a list of
 * PDCList entities.
 */
package dao;

import Models.salesdata.PDCList;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface PDCDAO {
    @Query("DELETE FROM VWPdccheque")
    void Delete_PDC();


    @Insert
    void insertall(List<PDCList> pdclist);


}
