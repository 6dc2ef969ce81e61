/*
 * Stores BalanceList rows in the VWCustomerBalance table of a Room database and clears that table.
 * The constructor builds an insertion adapter that binds each BalanceList to the 25 placeholders
 * of an INSERT OR ABORT, plus a shared DELETE statement that is acquired and released around each
 * use. Both methods run inside a transaction, so a failed batch leaves no partial rows and a
 * failed delete leaves the table as it was.
 */
package dao;

import Models.salesdata.BalanceList;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import java.util.List;

public class BalanceDAO_Impl implements BalanceDAO {
  private final RoomDatabase __db;

  /**
   * Prepared once and reused for every insertAll call; it binds one BalanceList per row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBalanceList;

  /**
   * A shared statement; Delete_Balance returns it with release so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_Balance;

  public BalanceDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBalanceList = new EntityInsertionAdapter<BalanceList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `VWCustomerBalance`(`bid`,`address1`,`address2`,`Balance`,`BalanceAsOn`,`BranchCode`,`City`,`ContactPerson1`,`ContactPerson2`,`Country`,`CreditDays`,`CreditLimit`,`CustomerCode`,`CustomerName`,`DateOfImport`,`EmailId`,`Expr1`,`FileName`,`Id`,`LandLine`,`Mobile`,`Name`,`Pincode`,`SalesPersonName`,`TrailBalance`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceList value) {
        // bid has no null check, whereas every other field does.
        stmt.bindLong(1, value.getBid());
        // Placeholder indices follow the column list order, with Id coming late at 19. Null fields
        // bind NULL and others bind their typed value, so a column change needs the list and
        // indices updated together.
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
        if (value.getBalance() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getBalance());
        }
        if (value.getBalanceAsOn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBalanceAsOn());
        }
        if (value.getBranchCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBranchCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity());
        }
        if (value.getContactPerson1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContactPerson1());
        }
        if (value.getContactPerson2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContactPerson2());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountry());
        }
        if (value.getCreditDays() == null) {
          stmt.bindNull(11);
        } else {
          // In this table CreditDays is bound as a string, whereas the ageing insert binds it as a
          // long.
          stmt.bindString(11, value.getCreditDays());
        }
        if (value.getCreditLimit() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCreditLimit());
        }
        if (value.getCustomerCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCustomerCode());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCustomerName());
        }
        if (value.getDateOfImport() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDateOfImport());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEmailId());
        }
        if (value.getExpr1() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExpr1());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFileName());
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
        if (value.getMobile() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMobile());
        }
        if (value.getName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getName());
        }
        if (value.getPincode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPincode());
        }
        if (value.getSalesPersonName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSalesPersonName());
        }
        if (value.getTrailBalance() == null) {
          stmt.bindNull(25);
        } else {
          // Balance and TrailBalance are the double-valued columns; CreditLimit and Id are bound
          // as longs.
          stmt.bindDouble(25, value.getTrailBalance());
        }
      }
    };
    this.__preparedStmtOfDelete_Balance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM VWCustomerBalance";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<BalanceList> list) {
    // The whole list goes in one transaction. A throw skips setTransactionSuccessful, so
    // endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBalanceList.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void Delete_Balance() {
    // Acquired outside the transaction and released in finally after endTransaction, so the shared
    // statement is returned even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_Balance.acquire();
    __db.beginTransaction();
    try {
      // Deletes all VWCustomerBalance rows. The returned count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_Balance.release(_stmt);
    }
  }
}
