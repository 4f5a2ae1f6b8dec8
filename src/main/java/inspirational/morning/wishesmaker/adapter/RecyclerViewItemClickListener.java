/*
 * Shared tap callback for the adapters; in the code shown, isColor is true only for swatch taps
 * from Color_Adapter, which send an empty name.
 */
package inspirational.morning.wishesmaker.adapter;

import android.view.View;

public interface RecyclerViewItemClickListener {
    public void onItemClick2(int position, View v, String name, boolean isColor);
}
