package inspirational.morning.wishesmaker.utils;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * The palette that the colour swatch lists show; a swatch's position indexes this list.
 */
public class ColorPicker {

    /**
     * The order fixes the positions: swatch position n picks entry n, and EditTextTest relies on
     * index 3.
     */
    private static final String[] COLORS = {"#000000", "#FFFFFF", "#9E9E9E", "#F44336", "#E91E63",
            "#9C27B0", "#3F51B5", "#2196F3", "#00BCD4", "#009688", "#4CAF50", "#CDDC39", "#FFEB3B",
            "#FFC107", "#FF9800", "#795548"};

    public static ArrayList<Integer> getColors() {
        // Builds a new list on every call, so a caller may change its copy.
        ArrayList<Integer> colors = new ArrayList<>();
        for (String color : COLORS) {
            colors.add(Color.parseColor(color));
        }
        return colors;
    }
}
