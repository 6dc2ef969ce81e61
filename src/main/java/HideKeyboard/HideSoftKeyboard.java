/*
 * Hides the soft keyboard whenever the user touches a view outside a text field. It walks a view
 * tree once and attaches touch listeners that call the static hide method.
 */
package HideKeyboard;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class HideSoftKeyboard {

    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // When no view has focus, getCurrentFocus returns null and the resulting exception
                // lands in the catch below.
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            Log.v("hideSoftKeyboard", e.getMessage());
        }
    }

    public void setupUI(View view, final Activity activity) {
        // EditText views are skipped so that touching a field keeps its keyboard open. Every other
        // view's existing touch listener is replaced.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so the view still handles it
                    // normally.
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView, activity);
            }
        }
    }


}
