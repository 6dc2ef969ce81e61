/*
 * Writes and clears rows of the Customer table through a RoomDatabase supplied at construction.
 * The constructor builds two reusable statement holders: an insertion adapter that maps each
 * CustomerList onto 29 positional parameters, and a shared DELETE statement with no parameters.
 * insertCustomers and Delete_Customers each wrap their one database operation in a transaction on
 * that same database, so a failure partway leaves the table as it was.
 */
package dao;

import Models.salesdata.CustomerList;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import java.util.List;

@SuppressWarnings("unchecked")
public class CustomerDAO_Impl implements CustomerDAO {
  private final RoomDatabase __db;

  /**
   * Held as a raw type, which is why the class-level unchecked suppression is needed when a typed
   * List is passed to it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCustomerList;

  /**
   * Compiled once and lent out per call through acquire and release, so repeated deletes reuse one
   * statement when no other caller holds it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_Customers;

  public CustomerDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerList = new EntityInsertionAdapter<CustomerList>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the 1-based indexes in bind, one placeholder per column: cid is
        // 1, Name is 24, updatetime is 29. OR ABORT makes a constraint violation fail the
        // statement with an exception instead of skipping or replacing the row.
        return "INSERT OR ABORT INTO `Customer`(`cid`,`address1`,`address2`,`BranchCode`,`BranchName`,`City`,`ContactPerson1`,`ContactPerson2`,`Country`,`CreditDays`,`CreditLimit`,`CustomerCode`,`CustomerPostingGroup`,`Date`,`deletedate`,`deleteflag`,`EmailId`,`EmailId1`,`Id`,`LandLine`,`LocationCode`,`Mobile`,`Mobile1`,`Name`,`Pincode`,`SalesPersonName`,`Typeofcustomer`,`UpdateDateTime`,`updatetime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every index is set on each call, either to a value or to SQL NULL, so nothing bound for
      // the previous row carries over to the next.
      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerList value) {
        // Numeric getters are null-checked before bindLong because unboxing a null would throw; a
        // null cid is stored as NULL.
        if (value.getCid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCid());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress2());
        }
        if (value.getBranchCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBranchCode());
        }
        if (value.getBranchName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBranchName());
        }
        if (value.getCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity());
        }
        if (value.getContactPerson1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContactPerson1());
        }
        if (value.getContactPerson2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContactPerson2());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        // CreditDays is bound as text while CreditLimit below is bound as an integer; changing
        // either getter's type means changing the matching bind call.
        if (value.getCreditDays() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreditDays());
        }
        if (value.getCreditLimit() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCreditLimit());
        }
        if (value.getCustomerCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCustomerCode());
        }
        if (value.getCustomerPostingGroup() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCustomerPostingGroup());
        }
        if (value.getDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDate());
        }
        if (value.getDeletedate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeletedate());
        }
        if (value.getDeleteflag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDeleteflag());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEmailId());
        }
        if (value.getEmailId1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEmailId1());
        }
        if (value.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getId());
        }
        if (value.getLandLine() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLandLine());
        }
        if (value.getLocationCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLocationCode());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMobile());
        }
        if (value.getMobile1() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMobile1());
        }
        if (value.getName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getName());
        }
        if (value.getPincode() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPincode());
        }
        if (value.getSalesPersonName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSalesPersonName());
        }
        if (value.getTypeofcustomer() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTypeofcustomer());
        }
        if (value.getUpdateDateTime() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUpdateDateTime());
        }
        // Index 29 is the last placeholder; adding a column needs a new name in the column list, a
        // new placeholder and a bind at index 30, all in the same order.
        if (value.getUpdatetime() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUpdatetime());
        }
      }
    };
    this.__preparedStmtOfDelete_Customers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with no filter; on an empty table it succeeds and changes nothing.
        final String _query = "DELETE FROM Customer";
        return _query;
      }
    };
  }

  @Override
  public void insertCustomers(List<CustomerList> cust) {
    // The whole list is one unit: if any row aborts, the exception skips setTransactionSuccessful
    // and endTransaction rolls back rows already inserted by this call. An empty list commits an
    // empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomerList.insert(cust);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void Delete_Customers() {
    // Acquired before the transaction begins and released only after it ends, so no other caller
    // reuses this statement while the delete is pending.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_Customers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must follow endTransaction and stay in finally; skipping it on an exception would
      // leave the shared statement marked in use, forcing later calls to compile a fresh one.
      __preparedStmtOfDelete_Customers.release(_stmt);
    }
  }
}
