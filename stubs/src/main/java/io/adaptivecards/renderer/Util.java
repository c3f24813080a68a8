// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: unit conversion.
package io.adaptivecards.renderer;

import android.content.Context;
import android.util.TypedValue;

public final class Util {
    private Util() {
    }

    public static int dpToPixels(Context context, long dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
