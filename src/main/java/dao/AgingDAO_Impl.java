/*
 * Stores AgingList rows in the VMAgeing table of a Room database and clears that table. The
 * constructor prepares two helpers tied to the database: an insertion adapter that binds each
 * AgingList field to the 28 placeholders of an INSERT OR ABORT, and a shared DELETE statement that
 * is borrowed and returned on each use. Both public methods run inside a transaction, so an insert
 * batch is stored whole or not at all, and a delete either empties the table or leaves it
 * unchanged.
 */
package dao;

import Models.salesdata.AgingList;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import java.util.List;

public class AgingDAO_Impl implements AgingDAO {
  private final RoomDatabase __db;

  /**
   * Builds the insert once and binds one AgingList per row; insertAll passes it the whole list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAgingList;

  /**
   * A reusable compiled statement. Delete_Aging must pair acquire with release so later calls can
   * use it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_Aging;

  public AgingDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgingList = new EntityInsertionAdapter<AgingList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `VMAgeing`(`aid`,`Id`,`address1`,`address2`,`Amount`,`Balance`,`BranchCode`,`City`,`ContactPerson1`,`ContactPerson2`,`Country`,`CreditDays`,`CreditLimit`,`CustomerCode`,`CustomerName`,`Date`,`Days`,`DocumentNumber`,`DocumentType`,`EmailId`,`ExcessDays`,`Expr1`,`Expr2`,`LandLine`,`Mobile`,`Name`,`Pincode`,`SalesPersonName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgingList value) {
        // aid is bound without a null check, unlike every later column.
        stmt.bindLong(1, value.getAid());
        // Each nullable field is bound as NULL or as its value at the placeholder matching its
        // place in the column list. Adding a column means changing both the list and these
        // indices.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress2());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(5);
        } else {
          // Amount and Balance are bound as doubles. Id, CreditDays, CreditLimit, Days and
          // ExcessDays are bound as longs, and the rest as strings.
          stmt.bindDouble(5, value.getAmount());
        }
        if (value.getBalance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getBalance());
        }
        if (value.getBranchCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBranchCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCity());
        }
        if (value.getContactPerson1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContactPerson1());
        }
        if (value.getContactPerson2() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContactPerson2());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCountry());
        }
        if (value.getCreditDays() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCreditDays());
        }
        if (value.getCreditLimit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCreditLimit());
        }
        if (value.getCustomerCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCustomerCode());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCustomerName());
        }
        if (value.getDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDate());
        }
        if (value.getDays() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getDays());
        }
        if (value.getDocumentNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDocumentNumber());
        }
        if (value.getDocumentType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDocumentType());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEmailId());
        }
        if (value.getExcessDays() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getExcessDays());
        }
        if (value.getExpr1() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getExpr1());
        }
        if (value.getExpr2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getExpr2());
        }
        if (value.getLandLine() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLandLine());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMobile());
        }
        if (value.getName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getName());
        }
        if (value.getPincode() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPincode());
        }
        if (value.getSalesPersonName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSalesPersonName());
        }
      }
    };
    this.__preparedStmtOfDelete_Aging = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM VMAgeing";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AgingList> list) {
    // If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back. For
    // example, with three rows where the third breaks a constraint, none of the three are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgingList.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void Delete_Aging() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_Aging.acquire();
    __db.beginTransaction();
    try {
      // Removes every VMAgeing row. The affected-row count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_Aging.release(_stmt);
    }
  }
}
