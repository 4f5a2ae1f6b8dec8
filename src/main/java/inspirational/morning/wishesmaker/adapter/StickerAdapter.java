/*
 * Binds Wishesmodel items into RecyclerView cells of the row_sticker layout, each showing one
 * image loaded by Glide from the item's path. The constructor stores the caller's lists and builds
 * a Glide request that sets only a placeholder. onCreateViewHolder inflates a cell, and
 * bindItemView sets the image, a fixed density-based size, the progress bar and the selection
 * marker. Both boolean lists are read at each bound position, so each must be at least as long as
 * the item list. Image taps go to the listener given to setListener.
 */
package inspirational.morning.wishesmaker.adapter;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import inspirational.morning.wishesmaker.R;
import inspirational.morning.wishesmaker.utils.Wishesmodel;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter {
    List<Wishesmodel> list = new ArrayList<>();
    List<Boolean> ImageListClick = new ArrayList<>();
    List<Boolean> isClicked = new ArrayList<>();
    List<Integer> listrandoms = new ArrayList<>();

    Context context;
    RecyclerViewItemClickListener listener = null;
    private int width;
    private int height;

    private RequestOptions requestOptions;

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stores the passed lists themselves, so caller changes are seen here. Example: a 1080 px wide
     * screen gives width 540 and height 630.
     */
    public StickerAdapter(Context context, List<Wishesmodel> list, List<Boolean> ImageListClick, List<Boolean> isClicked) {
        this.context = context;
        this.list = list;
        this.ImageListClick = ImageListClick;
        this.isClicked = isClicked;

        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int deviceWidth = displaymetrics.widthPixels;

        width = deviceWidth / 2;
        height = width + 90;
        requestOptions = new RequestOptions();
        requestOptions = requestOptions.placeholder(R.drawable.animated_thumbnail_gradient);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates ViewHolderList1.
        bindItemView((ViewHolderList1) holder, position);
    }

    public void bindItemView(ViewHolderList1 holder, int position) {

        final String item = list.get(position).getPath();

        // Reads the listener at tap time and reports the position and path, always with false as
        // the last argument.
        holder.ImgPersionaliz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick2(position, v, item, false);
                }

            }
        });


        // Converts dp to pixels with the system display metrics. The int casts below truncate, so
        // at density 2.625 the 58 dp inner size is 152.25 and becomes 152 px.
        Resources r = Resources.getSystem();
        float PiXSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, r.getDisplayMetrics());
        float PiYSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46f, r.getDisplayMetrics());
        float innerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58f, r.getDisplayMetrics());

        RelativeLayout.LayoutParams params;
        // The image gets a square of the inner size with 10 px margins, independent of the width
        // and height set in the constructor.
        params = new RelativeLayout.LayoutParams((int) innerSize, (int) innerSize);
        params.setMargins(10, 10, 10, 10);
        // Both branches parse the path as a Uri and load it the same way.
        if (list.get(position).isFromAssets()) {
            Glide.with(context).load(Uri.parse(item)).apply(requestOptions).into(holder.ImgPersionaliz);
        } else {
            Glide.with(context).load(Uri.parse(item)).apply(requestOptions).into(holder.ImgPersionaliz);
        }

        holder.ImgPersionaliz.setLayoutParams(params);
        params = new RelativeLayout.LayoutParams((int) PiXSize, (int) PiYSize);
        params.setMargins(5, 5, 5, 5);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The 10 px padding with FIT_CENTER keeps the whole image visible inside the square,
        // unlike the cropping used by a full-cell image.
        holder.ImgPersionaliz.setPadding(10, 10, 10, 10);
        holder.ImgPersionaliz.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The bar is visible only for a false flag on an item not from assets. Every other case
        // hides it explicitly, so a recycled cell never keeps an old state.
        if (!ImageListClick.get(position)) {
            if (!list.get(position).isFromAssets())
                holder.progressBar.setVisibility(View.VISIBLE);
            else
                holder.progressBar.setVisibility(View.INVISIBLE);
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
        }

        // Both branches hide ImgSelected, so the marker stays hidden whatever the flag holds.
        if (!isClicked.get(position)) {
            holder.ImgSelected.setVisibility(View.INVISIBLE);
        } else {
            holder.ImgSelected.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_sticker, viewGroup, false);
        return new ViewHolderList1(view);
    }


    /**
     * Caches the cell's views; the image view comes from the img_sticker id. The item view's own
     * click handler is empty.
     */
    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ImgSelected, ImgPersionaliz;
        ProgressBar progressBar;
        private final RelativeLayout llLatest;

        public ViewHolderList1(View itemView) {
            super(itemView);

            llLatest = itemView.findViewById(R.id.ll_pic);
            ImgSelected = itemView.findViewById(R.id.ImgSelected);
            ImgPersionaliz = itemView.findViewById(R.id.img_sticker);
            progressBar = itemView.findViewById(R.id.progressBar);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    public void setListener(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

}
