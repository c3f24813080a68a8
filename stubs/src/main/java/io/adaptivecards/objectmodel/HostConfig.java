// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the host's styling, parsed from HostConfig JSON.
package io.adaptivecards.objectmodel;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Keys missing from the JSON keep the defaults given here. */
public class HostConfig {
    private final ActionsConfig actions;
    private final String fontFamily;
    private final FontSizesConfig fontSizes;
    private final ContainerStylesDefinition containerStyles;
    private final boolean supportsInteractivity;
    private final Map<Spacing, Long> spacing = new EnumMap<>(Spacing.class);
    private final long separatorThickness;
    private final String separatorColor;

    /**
     * The library parses HostConfig in native code through JNI, while this stub parses it in Java
     * with ElementReader, so only the keys read here have any effect.
     */
    private HostConfig(JSONObject json) {
        ElementReader reader = new ElementReader(json);
        actions = new ActionsConfig(reader.object("actions"));
        fontFamily = reader.string("fontFamily", "sans-serif");
        fontSizes = new FontSizesConfig(reader.object("fontSizes"));
        containerStyles = new ContainerStylesDefinition(reader.object("containerStyles"));
        supportsInteractivity = reader.bool("supportsInteractivity", true);
        ElementReader spacings = new ElementReader(reader.object("spacing"));
        long[] spacingDefaults = {8, 0, 3, 20, 30, 40, 15};
        for (Spacing size : Spacing.values()) {
            String key = size.name().substring(0, 1).toLowerCase(Locale.ROOT) + size.name().substring(1);
            spacing.put(size, size == Spacing.None ? 0 : spacings.number(key, spacingDefaults[size.ordinal()]));
        }
        ElementReader separator = new ElementReader(reader.object("separator"));
        separatorThickness = separator.number("lineThickness", 1);
        separatorColor = separator.string("lineColor", "#B2000000");
    }

    /** @throws IOException when the text is not a JSON object */
    public static HostConfig DeserializeFromString(String json) throws IOException {
        try {
            return new HostConfig(new JSONObject(json));
        } catch (JSONException e) {
            throw new IOException("Invalid HostConfig JSON", e);
        }
    }

    public ActionsConfig getActions() {
        return actions;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public FontSizesConfig getFontSizes() {
        return fontSizes;
    }

    public ContainerStylesDefinition getContainerStyles() {
        return containerStyles;
    }

    public boolean getSupportsInteractivity() {
        return supportsInteractivity;
    }

    /** The gap in dp that a spacing value puts above an element (0 for None). */
    public long getSpacingSize(Spacing size) {
        return spacing.get(size);
    }

    public long getSeparatorThickness() {
        return separatorThickness;
    }

    public String getSeparatorColor() {
        return separatorColor;
    }

    public static class ActionsConfig {
        private final ActionsOrientation actionsOrientation;
        private final ActionAlignment actionAlignment;
        private final long buttonSpacing;

        ActionsConfig(JSONObject json) {
            ElementReader reader = new ElementReader(json);
            actionsOrientation = reader.enumValue("actionsOrientation", ActionsOrientation.Horizontal);
            actionAlignment = reader.enumValue("actionAlignment", ActionAlignment.Stretch);
            buttonSpacing = reader.number("buttonSpacing", 10);
        }

        public ActionsOrientation getActionsOrientation() {
            return actionsOrientation;
        }

        public ActionAlignment getActionAlignment() {
            return actionAlignment;
        }

        /** dp between buttons. */
        public long getButtonSpacing() {
            return buttonSpacing;
        }
    }

    /** Text sizes in sp. */
    public static class FontSizesConfig {
        private final long small, normal, medium, large, extraLarge;

        FontSizesConfig(JSONObject json) {
            ElementReader reader = new ElementReader(json);
            small = reader.number("small", 12);
            normal = reader.number("default", 14);
            medium = reader.number("medium", 17);
            large = reader.number("large", 21);
            extraLarge = reader.number("extraLarge", 26);
        }

        public long getSmallFontSize() {
            return small;
        }

        public long getDefaultFontSize() {
            return normal;
        }

        public long getMediumFontSize() {
            return medium;
        }

        public long getLargeFontSize() {
            return large;
        }

        public long getExtraLargeFontSize() {
            return extraLarge;
        }
    }

    public static class ContainerStylesDefinition {
        private final ContainerStyleDefinition defaultPalette;
        private final ContainerStyleDefinition emphasisPalette;

        ContainerStylesDefinition(JSONObject json) {
            ElementReader reader = new ElementReader(json);
            defaultPalette = new ContainerStyleDefinition(reader.object("default"));
            emphasisPalette = new ContainerStyleDefinition(reader.object("emphasis"));
        }

        public ContainerStyleDefinition getDefaultPalette() {
            return defaultPalette;
        }

        public ContainerStyleDefinition getEmphasisPalette() {
            return emphasisPalette;
        }
    }

    public static class ContainerStyleDefinition {
        private final ColorsConfig foregroundColors;

        ContainerStyleDefinition(JSONObject json) {
            foregroundColors = new ColorsConfig(new ElementReader(json).object("foregroundColors"));
        }

        public ColorsConfig getForegroundColors() {
            return foregroundColors;
        }
    }

    /** Colours as "#AARRGGBB" or "#RRGGBB" text, a normal and a subtle one per ForegroundColor. */
    public static class ColorsConfig {
        private static final String[] DEFAULTS = {"#FF000000", "#FF000000", "#FFFFFFFF", "#FF0063B1", "#FF54A254", "#FFC3AB23", "#FFD13438"};
        private final Map<ForegroundColor, ColorConfig> colors = new EnumMap<>(ForegroundColor.class);

        ColorsConfig(JSONObject json) {
            ElementReader reader = new ElementReader(json);
            for (ForegroundColor color : ForegroundColor.values()) {
                String normal = DEFAULTS[color.ordinal()];
                String subtle = "#B2" + normal.substring(3);
                colors.put(color, new ColorConfig(reader.object(color.name().toLowerCase(Locale.ROOT)), normal, subtle));
            }
        }

        public ColorConfig get(ForegroundColor color) {
            return colors.get(color);
        }
    }

    public static class ColorConfig {
        private final String defaultColor;
        private final String subtleColor;

        ColorConfig(JSONObject json, String defaultColor, String subtleColor) {
            ElementReader reader = new ElementReader(json);
            this.defaultColor = reader.string("default", defaultColor);
            // Without a subtle colour, a given colour's subtle one is itself at 70% opacity.
            this.subtleColor = reader.string("subtle", json != null && json.has("default") && this.defaultColor.length() >= 7
                    ? "#B2" + this.defaultColor.substring(this.defaultColor.length() - 6) : subtleColor);
        }

        public String getDefaultColor() {
            return defaultColor;
        }

        public String getSubtleColor() {
            return subtleColor;
        }
    }
}
