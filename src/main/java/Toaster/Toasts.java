/*
 * Shows short styled toasts with white text on the context given at construction. Errors get a red
 * background and successes a green one.
 */
package Toaster;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.fenneren.ccpcatalog.R;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

public class Toasts {
    /**
     * Holds the most recently created toast. Each call replaces it with a new one.
     */
    StyleableToast st;
    private Context context;

    public Toasts(Context context){
        this.context=context;
    }

    public void ShowErrorToast(String msg){
        st= new StyleableToast(context,msg, Toast.LENGTH_SHORT);
        st.setBackgroundColor(context.getResources().getColor(R.color.red));
        st.setTextColor(Color.WHITE);
        st.setMaxAlpha();
        st.show();
    }

    public void ShowSuccessToast(String msg){
        st= new StyleableToast(context,msg, Toast.LENGTH_SHORT);
        st.setBackgroundColor(context.getResources().getColor(R.color.green));
        st.setTextColor(Color.WHITE);
        st.setMaxAlpha();
        st.show();
    }
}
