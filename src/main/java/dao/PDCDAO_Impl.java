/*
 * Implements the PDCDAO operations against the VWPdccheque table using a RoomDatabase supplied at
 * construction. An insertion adapter turns each PDCList into 33 positional parameters, and a
 * shared parameterless DELETE statement clears the table. insertall and Delete_PDC each run their
 * one operation inside a transaction on that database and end it in a finally block, so a failure
 * leaves the table unchanged.
 */
package dao;

import Models.salesdata.PDCList;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import java.util.List;

@SuppressWarnings("unchecked")
public class PDCDAO_Impl implements PDCDAO {
  /**
   * Shared by the adapter, the delete statement and both methods; every transaction begins and
   * ends on this instance.
   */
  private final RoomDatabase __db;

  /**
   * Held as a raw type, which is what the class-level unchecked suppression covers when insertall
   * passes a typed list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPDCList;

  /**
   * Cached compiled DELETE lent out through acquire and release rather than recompiled on each
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_PDC;

  public PDCDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPDCList = new EntityInsertionAdapter<PDCList>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n receives column n of this list: pid is 1, Amount is 5, Pdc_ID is 30,
        // UpdateDate is 33. With OR ABORT, a constraint conflict on any row raises an exception
        // rather than dropping or overwriting it.
        return "INSERT OR ABORT INTO `VWPdccheque`(`pid`,`Acc_No`,`address1`,`address2`,`Amount`,`BankName`,`Bankaddress`,`BranchCode`,`Branchname`,`ChequeDate`,`ChequeNo`,`City`,`ContactPerson1`,`ContactPerson2`,`Country`,`CreditDays`,`CreditLimit`,`CurrentDate`,`CustomerCode`,`Dealecode`,`DealerId`,`Dealername`,`DeleteDate`,`Deleteflag`,`EmailId`,`Expr1`,`id`,`LandLine`,`Name`,`Pdc_ID`,`SalesPersonName`,`Status`,`UpdateDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Sets all 33 indexes for every entity, so the adapter can reuse one statement across the
      // list with no stale values from the previous row.
      @Override
      public void bind(SupportSQLiteStatement stmt, PDCList value) {
        // Checking for null before bindLong avoids unboxing a null; the row gets SQL NULL in pid
        // instead.
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPid());
        }
        if (value.getAccNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccNo());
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
        // Amount is bound as an integer, not as text or a real.
        if (value.getAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAmount());
        }
        if (value.getBankName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBankName());
        }
        if (value.getBankaddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBankaddress());
        }
        if (value.getBranchCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBranchCode());
        }
        if (value.getBranchname() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBranchname());
        }
        if (value.getChequeDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChequeDate());
        }
        if (value.getChequeNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChequeNo());
        }
        if (value.getCity() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCity());
        }
        if (value.getContactPerson1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getContactPerson1());
        }
        if (value.getContactPerson2() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContactPerson2());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCountry());
        }
        // CreditDays is text while CreditLimit at index 17 is an integer, the same pairing the
        // customer insert uses.
        if (value.getCreditDays() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreditDays());
        }
        if (value.getCreditLimit() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getCreditLimit());
        }
        if (value.getCurrentDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCurrentDate());
        }
        if (value.getCustomerCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCustomerCode());
        }
        if (value.getDealecode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDealecode());
        }
        // DealerId is bound as text, unlike the integer columns id at 27 and Pdc_ID at 30.
        if (value.getDealerId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDealerId());
        }
        if (value.getDealername() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDealername());
        }
        if (value.getDeleteDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeleteDate());
        }
        if (value.getDeleteflag() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDeleteflag());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getEmailId());
        }
        if (value.getExpr1() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getExpr1());
        }
        if (value.getId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getId());
        }
        if (value.getLandLine() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLandLine());
        }
        if (value.getName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getName());
        }
        // Pdc_ID is the third integer identifier column after pid at 1 and id at 27; each is
        // written from its own getter.
        if (value.getPdcID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getPdcID());
        }
        if (value.getSalesPersonName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSalesPersonName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getStatus());
        }
        // Index 33 closes the list; a new column needs a name in the column list, a placeholder
        // and a bind at index 34, all in matching position.
        if (value.getUpdateDate() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getUpdateDate());
        }
      }
    };
    this.__preparedStmtOfDelete_PDC = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes all rows with no filter; an already empty table is not an error.
        final String _query = "DELETE FROM VWPdccheque";
        return _query;
      }
    };
  }

  @Override
  public void insertall(List<PDCList> pdclist) {
    // The list is inserted as one unit: a row that aborts throws past setTransactionSuccessful,
    // and endTransaction then rolls back earlier rows from the same call. An empty list opens and
    // commits a transaction that changes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPDCList.insert(pdclist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void Delete_PDC() {
    // Taken before the transaction so the statement is held for the transaction's whole span, and
    // given back in finally after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_PDC.acquire();
    __db.beginTransaction();
    try {
      // The row count returned by the delete is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing even on an exception clears the in-use mark, so the next Delete_PDC can reuse
      // this compiled statement instead of building another.
      __preparedStmtOfDelete_PDC.release(_stmt);
    }
  }
}
