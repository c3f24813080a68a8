// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: base of the renderers of body elements.
package io.adaptivecards.renderer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import io.adaptivecards.objectmodel.BaseCardElement;
import io.adaptivecards.objectmodel.ContainerStyle;
import io.adaptivecards.objectmodel.ForegroundColor;
import io.adaptivecards.objectmodel.HostConfig;
import io.adaptivecards.objectmodel.Spacing;
import io.adaptivecards.renderer.actionhandler.ICardActionHandler;

public abstract class BaseCardElementRenderer {
    /** Adds the element's view(s) to viewGroup and returns the element's view (null if none was added). */
    public abstract View render(RenderedAdaptiveCard renderedCard, Context context, FragmentManager fragmentManager,
                                ViewGroup viewGroup, BaseCardElement baseCardElement, ICardActionHandler cardActionHandler,
                                HostConfig hostConfig, ContainerStyle containerStyle);

    /**
     * Adds the gap (and, with separator, a line in the middle of it) that goes before the next
     * view of viewGroup. Nothing is added before the first view. horizontalLine is true in
     * vertical layouts, where the gap is a height; otherwise it is a width.
     */
    public static void setSpacingAndSeparator(Context context, ViewGroup viewGroup, Spacing spacing, boolean separator,
                                              HostConfig hostConfig, boolean horizontalLine) {
        int gap = Util.dpToPixels(context, hostConfig.getSpacingSize(spacing));
        if (viewGroup.getChildCount() == 0 || (gap == 0 && !separator)) {
            return;
        }
        View view = new View(context);
        int thickness = separator ? Util.dpToPixels(context, hostConfig.getSeparatorThickness()) : gap;
        LinearLayout.LayoutParams params = horizontalLine
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thickness)
                : new LinearLayout.LayoutParams(thickness, ViewGroup.LayoutParams.MATCH_PARENT);
        if (separator) {
            view.setBackgroundColor(Color.parseColor(hostConfig.getSeparatorColor()));
            if (horizontalLine) {
                params.setMargins(0, gap / 2, 0, gap / 2);
            } else {
                params.setMargins(gap / 2, 0, gap / 2, 0);
            }
        }
        view.setLayoutParams(params);
        viewGroup.addView(view);
    }

    /** The ARGB colour of color in colors, its subtle variant if isSubtle. */
    public static int getColor(ForegroundColor color, HostConfig.ColorsConfig colors, boolean isSubtle) {
        HostConfig.ColorConfig config = colors.get(color);
        return Color.parseColor(isSubtle ? config.getSubtleColor() : config.getDefaultColor());
    }
}
