/*
 * Downloads a sales person's customer, aging, balance and PDC data from the server and replaces
 * the four local database tables with it. Building an instance reads the stored sales name and
 * starts the request at once. The Retrofit call runs asynchronously, and its callback does the
 * table work, records the outcome under K_Synchronize and shows a message. A progress dialog that
 * cannot be cancelled stays up from the start of the request until an outcome branch dismisses it.
 */
package Synchronization;

import APIService.APIService_2;

import Models.salesdata.AgingList;
import Models.salesdata.BalanceList;
import Models.salesdata.CustomerList;
import Models.salesdata.Data;
import Models.salesdata.PDCList;
import Models.salesdata.SalesData;

import Retroclient.RetroClient;

import SharedPreference.Shared;

import alertbox.Alertbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import appdatabase.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class synchronization {

    private Context context;
    private Alertbox alertbox;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private ArrayList<String>TableNames;
    /**
     * Read once in the constructor. If no name was stored it is the empty string, and that empty
     * string is still sent as the request argument.
     */
    private String SalesName;

    public synchronization(Context ctx) {
        context=ctx;
        alertbox=new Alertbox(context);
        myshare =context.getSharedPreferences(Shared.MyPREFERENCES,Context.MODE_PRIVATE);
        // One editor is shared by every outcome branch. Each branch calls apply, so the flag is
        // visible to later reads at once while the disk write happens in the background.
        editor = myshare.edit();
        SalesName=myshare.getString(Shared.K_Sales_name,"");
        // Starting the download here makes building the object the only way to trigger it, so ctx
        // must be a context that can show a dialog.
        Download_data();
    }



    /**
     * Requests fresh data, then clears the four local tables and refills them. K_Synchronize ends
     * true only for the Success and OnlyCustomer results.
     */
    private void Download_data() {

        // Declared final so the anonymous callback can dismiss it later.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        try {
            progressDialog.setMessage("Downloading data from online database \nplease wait...");
            // With cancelling off, only the dismiss calls in the outcome branches and the catch
            // block can close the dialog.
            progressDialog.setCancelable(false);
            progressDialog.show();

            APIService_2 apiService = RetroClient.getApiService();
            final AppDatabase db = AppDatabase.getAppDatabase(context);

            // enqueue returns immediately, so the constructor finishes before any response arrives
            // and every table change happens inside the callbacks.
            apiService.SALES_DATA_CALL(SalesName)
                    .enqueue(new Callback<SalesData>() {
                        @Override
                        public void onResponse(Call<SalesData> call, Response<SalesData> response) {
                            // The result string decides both the stored flag and the message. Any
                            // unrecognised or missing value falls to default and counts as not
                            // synchronized.
                            String result = response.body() == null || response.body().getResult() == null ? "" : response.body().getResult();
                            // The tables are emptied only once the server has answered with the sales
                            // person's data; a failure keeps the previous data.
                            if (result.equals("Success") || result.equals("OnlyCustomer") || result.equals("NoCustomer")) {
                                db.agingDAO().Delete_Aging();
                                db.balanceDAO().Delete_Balance();
                                db.customerDAO().Delete_Customers();
                                db.pdcDAO().Delete_PDC();
                            }
                            switch (result) {
                                case "Success":

                                    // The body is non-null here because the result was read from
                                    // it. Each list must be non-null. An empty list skips its
                                    // insert, leaving that table empty after the clear above.
                                    Data data=response.body().getData();
                                    if (data.getCustomerList().size()>0){
                                        List<CustomerList>customerLists=data.getCustomerList();
                                        db.customerDAO().insertCustomers(customerLists);
                                    }
                                    if (data.getAgingList().size()>0){
                                        List<AgingList>agingLists=data.getAgingList();
                                        db.agingDAO().insertAll(agingLists);
                                    }
                                    if (data.getBalanceList().size()>0){
                                        List<BalanceList>balanceLists=data.getBalanceList();
                                        db.balanceDAO().insertAll(balanceLists);
                                    }
                                    if (data.getPDCList().size()>0){
                                        List<PDCList>PDCLists=data.getPDCList();
                                        db.pdcDAO().insertall(PDCLists);
                                    }
                                    // The flag is set to true only after all the inserts have run.
                                    editor.putBoolean(Shared.K_Synchronize,true);
                                    editor.apply();
                                    progressDialog.dismiss();
                                    alertbox.showAlertbox("Data updated Successfully");

                                    break;
                                // The tables were already cleared above, so this result leaves all
                                // four empty and the flag false.
                                case "NoCustomer":
                                    progressDialog.dismiss();
                                    editor.putBoolean(Shared.K_Synchronize,false);
                                    editor.apply();
                                    alertbox.showAlertbox("No Customers found for this Sales Executive!");

                                    break;
                                case "OnlyCustomer":
                                    // Only the customer list is read, so the aging, balance and
                                    // PDC tables stay empty after the clear.
                                    Data singledata=response.body().getData();
                                    if (singledata.getCustomerList().size()>0){
                                        List<CustomerList>customerLists=singledata.getCustomerList();
                                        db.customerDAO().insertCustomers(customerLists);
                                    }
                                    progressDialog.dismiss();
                                    editor.putBoolean(Shared.K_Synchronize,true);
                                    editor.apply();
                                    alertbox.showAlertbox("Only Customers found for this Sales Executive!"+"\n\n No other data found!");
                                    break;
                                // Nothing was cleared for this result. The user gets a retry
                                // message that differs from the server-error text.
                                case "Failure":
                                    progressDialog.dismiss();
                                    editor.putBoolean(Shared.K_Synchronize,false);
                                    editor.apply();
                                    alertbox.showAlertbox("Downloading failed! \nPlease try again!");

                                    break;
                                // Covers an empty result from a missing body or field as well as
                                // any unknown string. It uses the same message as onFailure and
                                // the catch block.
                                default:
                                    progressDialog.dismiss();
                                    editor.putBoolean(Shared.K_Synchronize,false);
                                    editor.apply();
                                    alertbox.showAlertbox("Server error in downloading! \nPlease try again!");

                                    break;
                            }
                        }

                        @Override
                        public void onFailure(Call<SalesData> call, Throwable throwable) {
                            // Called for network or response-conversion errors. No table is
                            // touched, so the local data stays as it was.
                            progressDialog.dismiss();
                            editor.putBoolean(Shared.K_Synchronize,false);
                            editor.apply();
                            alertbox.showAlertbox("Server error in downloading! \nPlease try again!");

                        }
                    });
        }
        catch (Exception e){
            // Reached only for exceptions thrown before enqueue returns, for example from building
            // the API client.
            progressDialog.dismiss();
            // Same flag value and message as a server error.
            editor.putBoolean(Shared.K_Synchronize,false);
            editor.apply();
            alertbox.showAlertbox("Server error in downloading! \nPlease try again!");

            // Logged at verbose level after the alert has been shown.
            Log.v("Download Exception",e.getMessage());
        }

    }
}
