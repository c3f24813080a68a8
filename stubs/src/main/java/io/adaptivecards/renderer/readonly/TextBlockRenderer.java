// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the built-in TextBlock renderer.
package io.adaptivecards.renderer.readonly;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import io.adaptivecards.objectmodel.BaseCardElement;
import io.adaptivecards.objectmodel.ContainerStyle;
import io.adaptivecards.objectmodel.HeightType;
import io.adaptivecards.objectmodel.HostConfig;
import io.adaptivecards.objectmodel.TextBlock;
import io.adaptivecards.objectmodel.TextWeight;
import io.adaptivecards.renderer.BaseCardElementRenderer;
import io.adaptivecards.renderer.RenderedAdaptiveCard;
import io.adaptivecards.renderer.actionhandler.ICardActionHandler;

/** Shows a TextBlock as a TextView styled from the host config (plain text; markdown is not interpreted). */
public class TextBlockRenderer extends BaseCardElementRenderer {
    public TextBlockRenderer() {
    }

    @Override
    public View render(RenderedAdaptiveCard renderedCard, Context context, FragmentManager fragmentManager, ViewGroup viewGroup,
                       BaseCardElement baseCardElement, ICardActionHandler cardActionHandler, HostConfig hostConfig,
                       ContainerStyle containerStyle) {
        TextBlock textBlock = TextBlock.dynamic_cast(baseCardElement);
        if (textBlock == null) {
            throw new IllegalArgumentException("Not a TextBlock: " + baseCardElement.GetElementTypeString());
        }
        TextView textView = new TextView(context);
        textView.setTag(textBlock);
        // The text is set exactly as written, so DATE() and TIME() functions stay unexpanded. The
        // real renderer formats them for the locale.
        textView.setText(textBlock.GetText());
        if (!textBlock.GetWrap()) {
            textView.setMaxLines(1);
        } else if (textBlock.GetMaxLines() > 0) {
            textView.setMaxLines((int) textBlock.GetMaxLines());
        }
        textView.setEllipsize(TextUtils.TruncateAt.END);

        HostConfig.FontSizesConfig sizes = hostConfig.getFontSizes();
        long size;
        switch (textBlock.GetTextSize()) {
            case Small: size = sizes.getSmallFontSize(); break;
            case Medium: size = sizes.getMediumFontSize(); break;
            case Large: size = sizes.getLargeFontSize(); break;
            case ExtraLarge: size = sizes.getExtraLargeFontSize(); break;
            default: size = sizes.getDefaultFontSize();
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        int style = textBlock.GetTextWeight() == TextWeight.Bolder ? Typeface.BOLD : Typeface.NORMAL;
        textView.setTypeface(Typeface.create(hostConfig.getFontFamily(), style));
        HostConfig.ContainerStylesDefinition palettes = hostConfig.getContainerStyles();
        textView.setTextColor(getColor(textBlock.GetTextColor(), (containerStyle == ContainerStyle.Emphasis
                ? palettes.getEmphasisPalette() : palettes.getDefaultPalette()).getForegroundColors(), textBlock.GetIsSubtle()));
        switch (textBlock.GetHorizontalAlignment()) {
            case Center: textView.setGravity(Gravity.CENTER_HORIZONTAL); break;
            case Right: textView.setGravity(Gravity.END); break;
            default: textView.setGravity(Gravity.START);
        }

        setSpacingAndSeparator(context, viewGroup, textBlock.GetSpacing(), textBlock.GetSeparator(), hostConfig, true);
        textView.setLayoutParams(textBlock.GetHeight() == HeightType.Stretch
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewGroup.addView(textView);
        return textView;
    }
}
