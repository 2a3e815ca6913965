package com.telredor.radio.application.bind;

import android.view.View;
import android.view.ViewGroup;

/**
 * Instance binding adapters of the app. The generated bindings reach them through
 * DataBindingComponent.getAppComponent(), for the status bar views of the immersive screens.
 */
public class AppComponent {

    /** Shows the view when visible is true, else removes it from the layout. */
    public void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Sets the view's layout height in pixels. */
    public void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
