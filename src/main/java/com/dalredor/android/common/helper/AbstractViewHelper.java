/*
 * Holds one layout and shows, hides or makes it clickable, posting each visibility change to the
 * layout so that it runs on the UI thread later rather than straight away.
 */
package com.dalredor.android.common.helper;

import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractViewHelper {

    protected ViewGroup layout;

    public AbstractViewHelper(ViewGroup layout) {
        this.layout = layout;
    }

    public void show() {
        layout.post(() -> layout.setVisibility(View.VISIBLE));
    }

    public void hide() {
        layout.post(() -> layout.setVisibility(View.GONE));
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        layout.setOnClickListener(clickListener);
    }
}
