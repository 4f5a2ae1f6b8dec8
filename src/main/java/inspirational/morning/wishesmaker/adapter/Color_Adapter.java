/*
 * Shows a row of colour swatches, one for each int colour in the list. Each bind decodes the same
 * asset image, copies it into a mutable ARGB_8888 bitmap and tints it with tintBitmap before
 * showing it. Each swatch is sized to a tenth of the screen's width and height. A tap passes the
 * position, an empty name and isColor true to the listener given to setOnItemClickListener.
 */
package inspirational.morning.wishesmaker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import inspirational.morning.wishesmaker.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Color_Adapter extends RecyclerView.Adapter {
    Context context;
    List<Integer> list;
    RecyclerViewItemClickListener listener = null;

    public Color_Adapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
    }

    // Redraws the bitmap in place, filtered by its top-left pixel and the given colour
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        // LightingColorFilter multiplies each RGB channel by the matching channel of its first
        // colour over 255, then adds the second colour's channel and clamps to 255. Here the
        // multiplier is the image's own top-left pixel, so a white corner keeps the source and
        // adds the chosen colour. The bitmap must be mutable for the Canvas, and at least 1 by 1
        // for getPixel.
        int mColor = bitmap.getPixel(0, 0);
        ColorFilter filter = new LightingColorFilter(mColor, color);
        paint.setColorFilter(filter);
        // Drawing the bitmap onto its own canvas replaces its pixels with the filtered ones, so
        // the same object is returned.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderList1(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_color, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((ViewHolderList1) holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void bindItem(final ViewHolderList1 holder, final int position) {
        DisplayMetrics dis = context.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 1080 by 2340 screen gives a 108 by 234 px swatch.
        params.width = dis.widthPixels / 10;
        params.height = dis.heightPixels / 10;
        holder.img_view.setLayoutParams(params);

        holder.img_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A colour tap has no name, so an empty string is sent with isColor true.
                    listener.onItemClick2(position, v, "", true);
                }

            }
        });
        // The asset is opened, decoded and copied on every bind, and the stream closed after.
        try (InputStream image = context.getAssets().open("1_color-for-change.png")) {
            Bitmap lOriginalBMP = BitmapFactory.decodeStream(image);
            // BitmapFactory returns an immutable bitmap by default, and a Canvas can only draw
            // into a mutable one, so a mutable copy is taken.
            Bitmap originalbmp1 = lOriginalBMP.copy(Bitmap.Config.ARGB_8888, true);
            int colorCode = list.get(position);
            holder.img_view.setImageBitmap(tintBitmap(originalbmp1, colorCode));
        } catch (IOException e) {
            // When the asset cannot be opened, the ImageView keeps whatever bitmap it held from an
            // earlier bind.
            e.printStackTrace();
        }
    }

    /**
     * Holds the swatch view of one row_color row; its own onClick is empty, so only taps on the
     * image are reported.
     */
    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img_view;

        public ViewHolderList1(View itemView) {
            super(itemView);
            img_view = itemView.findViewById(R.id.img_color);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
}
