// Stand-in for android.databinding.adapters.TextViewBindingAdapter of the data binding adapters library
// (not served): the android:text setter that the generated bindings call. It leaves the view alone when the
// text has not changed, so a rebind keeps the cursor and selection of an unchanged field.
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        boolean bothEmpty = TextUtils.isEmpty(text) && TextUtils.isEmpty(old);
        if (bothEmpty || (text != null && old != null && TextUtils.equals(text.toString(), old.toString())
                && !(text instanceof android.text.Spanned))) {
            return;
        }
        view.setText(text);
    }
}
