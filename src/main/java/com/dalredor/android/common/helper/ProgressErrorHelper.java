/*
 * Switches a loading panel between three exclusive states: a spinner, a recoverable error and an
 * irrecoverable error. Each show method sets all three child views together, so exactly one of
 * them is visible after any call. Unlike the base show and hide, these changes are made directly
 * and are not posted.
 */
package com.dalredor.android.common.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalredor.android.common_ui.R;

public class ProgressErrorHelper extends AbstractViewHelper {

    private final View progressBar;
    private final LinearLayout errorControlLayout;
    private final LinearLayout irrecoverableErrorControlLayout;

    public ProgressErrorHelper(ViewGroup layout) {
        super(layout);
        progressBar = layout.findViewById(R.id.progress_bar);
        errorControlLayout = layout.findViewById(R.id.error_control_layout);
        // All three ids must exist under the layout, because findViewById returns null otherwise
        // and the show methods would then throw.
        irrecoverableErrorControlLayout = layout.findViewById(R.id.irrevocable_error_control_layout);
    }

    public void showError() {
        progressBar.setVisibility(View.GONE);
        errorControlLayout.setVisibility(View.VISIBLE);
        irrecoverableErrorControlLayout.setVisibility(View.GONE);
    }

    public void showIrrevocableError() {
        progressBar.setVisibility(View.GONE);
        errorControlLayout.setVisibility(View.GONE);
        irrecoverableErrorControlLayout.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        errorControlLayout.setVisibility(View.GONE);
        irrecoverableErrorControlLayout.setVisibility(View.GONE);
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        errorControlLayout.setOnClickListener(clickListener);
    }
}
