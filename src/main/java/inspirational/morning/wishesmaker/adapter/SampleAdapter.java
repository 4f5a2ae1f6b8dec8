/*
 * Binds a list of Wishesmodel items into RecyclerView cells that each show one image loaded by
 * Glide from the item's path. The constructor fixes a cell size from the screen width and builds
 * one Glide request shared by all cells. onCreateViewHolder inflates a cell, and onBindViewHolder
 * passes it to bindItemView, which sets the image, its size and the progress bar. The boolean
 * lists are read at the same position as the item list, so each must be at least as long. Taps on
 * the image go to the listener given to setListener.
 */
package inspirational.morning.wishesmaker.adapter;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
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

public class SampleAdapter extends RecyclerView.Adapter {
    List<Wishesmodel> list = new ArrayList<>();
    /**
     * Read by position in bindItemView, so a missing entry for any bound item throws from get.
     */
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
     * The lists are stored as passed, so later changes the caller makes to them show up here.
     * Example: a 1080 px wide screen gives width 360 and height 450.
     */
    public SampleAdapter(Context context, List<Wishesmodel> list, List<Boolean> ImageListClick, List<Boolean> isClicked) {
        this.context = context;
        this.list = list;
        this.ImageListClick = ImageListClick;
        this.isClicked = isClicked;

        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int deviceWidth = displaymetrics.widthPixels;

        width = deviceWidth / 3;
        height = width + 90;
        requestOptions = new RequestOptions();
        requestOptions = requestOptions.placeholder(R.drawable.animated_thumbnail_gradient);
        // Glide decodes every image at 150 by 250 px whatever the cell size, and shows the
        // placeholder until the load finishes.
        requestOptions = requestOptions.override(150, 250);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates ViewHolderList1.
        bindItemView((ViewHolderList1) holder, position);
    }

    public void bindItemView(ViewHolderList1 holder, int position) {

        final String item = list.get(position).getPath();

        // The listener is checked when the tap happens, so a listener set after binding still
        // receives taps; the last argument is always false here.
        holder.ImgPersionaliz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick2(position, v, item, false);
                }

            }
        });


        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(5, 5, 5, 5);
        // Both branches parse the path as a Uri and load it the same way.
        if (list.get(position).isFromAssets()) {
            Glide.with(context).load(Uri.parse(item)).apply(requestOptions).into(holder.ImgPersionaliz);
        } else {
            Glide.with(context).load(Uri.parse(item)).apply(requestOptions).into(holder.ImgPersionaliz);
        }

        holder.ImgPersionaliz.setLayoutParams(params);
        params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.ImgPersionaliz.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The bar is shown only for a false flag on an item not from assets. A false flag on an
        // asset item leaves the bar's visibility as the recycled cell had it.
        if (!ImageListClick.get(position)) {
            if (!list.get(position).isFromAssets())
                holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wishes_list, viewGroup, false);
        return new ViewHolderList1(view);
    }


    /**
     * Holds the views of one cell. Its own click handler is empty, so only the image listener set
     * in bindItemView reacts to taps.
     */
    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ImgPersionaliz, ImgSelected;
        ProgressBar progressBar;
        private final RelativeLayout llLatest;

        public ViewHolderList1(View itemView) {
            super(itemView);

            llLatest = itemView.findViewById(R.id.ll_pic);
            ImgPersionaliz = itemView.findViewById(R.id.ImgPersionaliz);
            ImgSelected = itemView.findViewById(R.id.ImgSelected);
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
