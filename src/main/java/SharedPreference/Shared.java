/*
 * Defines the name of a private preferences file, the keys stored in it, and a helper that turns a
 * sales ID and a password into the value stored under K_Sales_pass. Other classes open the file by
 * MyPREFERENCES and read or write values under these keys. For example, synchronization reads
 * K_Sales_name and writes K_Synchronize.
 */
package SharedPreference;

import android.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Shared {
    public static final String MyPREFERENCES = "Registration";
    public static final String K_Synchronize = "synchronize";
    public static final String K_Login = "islogin";
    public static final String K_Sales_name = "name";
    public static final String K_Sales_salesID = "salesID";
    public static final String K_Sales_mobile = "mobile";
    public static final String K_Sales_email = "email";
    public static final String K_Sales_signature = "signature";
    public static final String K_Sales_pass = "pass";
    public static final String K_Sales_salessms = "salessms";
    public static final String K_Sales_salesemail = "salesemail";
    public static final String K_Sales_emailpass = "emailpass";
    public static final String K_Sales_salesbranch = "salesbranch";
    public static final String K_Sales_paymentsms = "paymentsms";
    public static final String K_Sales_paymentemail = "paymentemail";
    public static final String K_Register="isregister";
    /**
     * Keys are case-sensitive, so "Name" here and "name" in K_Sales_name are separate entries in
     * the same file.
     */
    public static final String K_RegisterName="Name";
    public static final String K_RegisterUsertype="Usertype";
    public static final String K_RegisterEmail="Email";
    public static final String K_RegisterMobNo="MobNo";

    /** What K_Sales_pass holds: a salted PBKDF2 hash of the account password, never the password itself. */
    public static String passwordHash(String salesID, String password) {
        try {
            // The salt is "Registration:" followed by the sales ID, so for ID "S01" it is the
            // UTF-8 bytes of "Registration:S01". The same ID and password always give the same
            // hash, which lets a stored value be compared. With 10000 iterations and a 256-bit
            // key, the result is 32 bytes.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), ("Registration:" + salesID).getBytes("UTF-8"), 10000, 256);
            // 32 bytes encode to 44 Base64 characters, and NO_WRAP keeps them on one line with no
            // trailing newline.
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null password or an unavailable algorithm, surfaces as an
            // unchecked IllegalStateException instead of a return value.
            throw new IllegalStateException(e);
        }
    }
}
