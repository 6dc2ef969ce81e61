/*
 * Room data access for the Customer table: bulk insert of CustomerList rows and removal of all
 * customers.
 */
package dao;

import Models.salesdata.CustomerList;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface CustomerDAO {
    @Insert
    void insertCustomers(List<CustomerList> customerLists);
    @Query("DELETE FROM Customer")
    void Delete_Customers();

}
