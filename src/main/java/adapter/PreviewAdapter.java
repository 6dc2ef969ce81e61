package adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenneren.ccpcatalog.R;

import database.DBHelpersync;

import java.util.ArrayList;

import SQL_Fields.SQLITE;

/**
 * Shows one order-preview row per index, drawn from eight parallel lists backed by the
 * Orderpreview table. All lists must stay the same length and order, because each row reads every
 * list at the same position.
 */
public class PreviewAdapter extends ArrayAdapter<String>
{
    private ArrayList<String> NameList;
    private ArrayList<String> ProductList;
    private ArrayList<String> PackList;
    private ArrayList<String> QuantityList;
    private ArrayList<String> DisList,TypeList;
    private ArrayList<String> DateList;
    private ArrayList<Integer> IDList;

    private Context context;

    /**
     * The lists are kept as given and then edited in place, so the caller sees every delete and
     * update. NameList is handed to the base adapter and sets the row count.
     */
    public PreviewAdapter(Context contex, ArrayList<Integer> iDList, ArrayList<String> nameList, ArrayList<String> productList, ArrayList<String> pack_list,ArrayList<String> Quantity_list, ArrayList<String> DisList1, ArrayList<String> Date_list, ArrayList<String> Type_list) {
        super(contex, R.layout.preview_adapter,nameList);

        context = contex;
        NameList = nameList;
        ProductList = productList;
        PackList = pack_list;
        QuantityList = Quantity_list;
        DisList = DisList1;
        DateList = Date_list;
        TypeList = Type_list;
        IDList = iDList;

    }

    /**
     * Inflates a fresh row on every call, ignoring convertView. The serial number is 1-based:
     * position 0 shows "1".
     */
    public View getView(final int position, final View convertView, ViewGroup parent)
    {
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.preview_adapter, parent, false);

        ImageView delete = (ImageView) rowView.findViewById(R.id.delete);
        ImageView update = (ImageView) rowView.findViewById(R.id.update);

        TextView sno = (TextView) rowView.findViewById(R.id.sno);
        TextView Name = rowView.findViewById(R.id.text1);
        TextView product = rowView.findViewById(R.id.text2);
        TextView pack = rowView.findViewById(R.id.text3);
        TextView qty = rowView.findViewById(R.id.text4);
        TextView dis = rowView.findViewById(R.id.text5);
        TextView date = rowView.findViewById(R.id.text6);
        TextView type = rowView.findViewById(R.id.text7);

        rowView.setTag(rowView);

        sno.setText(Integer.toString((position+1)));
        Name.setText(NameList.get(position));
        product.setText(ProductList.get(position));
        pack.setText(PackList.get(position));
        qty.setText(QuantityList.get(position));
        dis.setText(DisList.get(position));
        date.setText(DateList.get(position));
        type.setText(TypeList.get(position));

        delete.setTag(position);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle("Delete?");
                dialog.setMessage("Are you sure you want to delete " + ProductList.get(position));

                dialog.setNegativeButton("Cancel", null);
                dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            // The stored row is removed by id before the lists change. Then the
                            // same index is dropped from each list, so the later rows shift down
                            // by one and stay aligned with their ids.
                            deletelist(IDList.get(position));
                            IDList.remove(position);
                            NameList.remove(position);
                            ProductList.remove(position);
                            PackList.remove(position);
                            QuantityList.remove(position);
                            DisList.remove(position);
                            DateList.remove(position);
                            TypeList.remove(position);
                            notifyDataSetChanged();
                    }
                });

                dialog.show();
            }
        });

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the edit dialog with this row's current values. Saving there updates both
                // the table and the lists.
                showAlertbox(IDList.get(position),position,NameList.get(position),ProductList.get(position),PackList.get(position),TypeList.get(position),DisList.get(position),QuantityList.get(position));

                notifyDataSetChanged();
            }
        });

        return rowView;
    }

    /**
     * Deletes the Orderpreview row matching id, using its own database handle that is closed
     * afterwards.
     */
    private void deletelist(int id){
        SQLiteDatabase db = new DBHelpersync(context).getWritableDatabase();
        String query = "delete from " + SQLITE.TABLE_Additems + " where id='" + id + "'";
        db.execSQL(query);
        db.close();
    }

    /**
     * The context must be an Activity, because the inflater comes from a cast to one. Only
     * discount and quantity can be edited.
     */
    public void showAlertbox(final int id, final int pos, String cust_name, String product, String pack, String type, String dis, String quantity){

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.update_order, null);
        dialog.setView(dialogLayout);

        TextView Customer_name = dialogLayout.findViewById(R.id.customer);
        TextView Product_Name = dialogLayout.findViewById(R.id.product);
        TextView Pack = dialogLayout.findViewById(R.id.pack);
        TextView Type = dialogLayout.findViewById(R.id.type);

        final EditText Discount = dialogLayout.findViewById(R.id.discount);
        final EditText Quantity = dialogLayout.findViewById(R.id.quantity);

        Button save = dialogLayout.findViewById(R.id.save);
        Button cancel = dialogLayout.findViewById(R.id.cancel);

        Customer_name.setText(cust_name);
        Product_Name.setText(product);
        Pack.setText(pack);
        Type.setText(type);

        Discount.setText(dis);
        Quantity.setText(quantity);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { SQLiteDatabase db1 = new DBHelpersync(context).getWritableDatabase();
                // Quantity and discount are passed as bind arguments and stored as typed,
                // including empty text.
                String query1 = "update " + SQLITE.TABLE_Additems + " set quantity = ?, " +
                        "discount = ? where id = '" + id + "'";

                db1.execSQL(query1, new Object[]{Quantity.getText().toString(), Discount.getText().toString()});
                db1.close();

                // Remove then add at pos replaces the entry in place, keeping each list's length
                // and the positions of all other rows.
                QuantityList.remove(pos);
                DisList.remove(pos);

                QuantityList.add(pos, Quantity.getText().toString());
                DisList.add(pos, Discount.getText().toString());
                notifyDataSetChanged();
                dialog.dismiss();

            }
        });

        // Attaching the cancel listener after show still works, since no click can arrive before
        // it.
        dialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    };

}
