/*
 * Fills a RecyclerView with background thumbnails from a list of Wishesmodel entries, loading each
 * entry's path through Glide with one shared placeholder and a fixed decode size. Two Boolean
 * lists are read at the same position as the model list and decide, per row, whether the progress
 * bar and the selection mark show. A tap on a thumbnail passes the position, the view and the path
 * to the listener given to setListener, with isColor false. getItemCount reads only the model
 * list, so the caller must keep both flag lists at least as long as it, or binding a row throws
 * IndexOutOfBoundsException.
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
import com.makeramen.roundedimageview.RoundedImageView;

import inspirational.morning.wishesmaker.R;
import inspirational.morning.wishesmaker.utils.Wishesmodel;

import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter {
    /**
     * Per-position flag: false on a row that is not from assets shows the progress bar; true hides
     * it.
     */
    List<Boolean> ImageListClick;
    private RequestOptions requestOptions;
    RecyclerViewItemClickListener listener = null;
    private int width;
    private int height;
    Context context;
    List<Wishesmodel> list;

    /**
     * Per-position flag read in reverse of its name: false shows the selection mark and true hides
     * it.
     */
    List<Boolean> isClicked;
    List<Integer> listrandoms;

    public BackgroundAdapter(Context context, List<Wishesmodel> list, List<Boolean> ImageListClick, List<Boolean> isClicked) {
        this.context = context;
        this.list = list;
        this.ImageListClick = ImageListClick;
        this.isClicked = isClicked;

        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int deviceWidth = displaymetrics.widthPixels;

        // A third of the screen width, with 90 px added for the height; a 1080 px wide screen
        // gives 360 by 450.
        width = deviceWidth / 3;
        height = width + 90;
        requestOptions = new RequestOptions();
        requestOptions = requestOptions.placeholder(R.drawable.animated_thumbnail_gradient);
        // Glide decodes every image at 150 by 250 px whatever size the view has, which keeps
        // memory per thumbnail fixed.
        requestOptions = requestOptions.override(150, 250);
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_personalized, parent, false);
        return new ViewHolderList1(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((ViewHolderList1) holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The position and path are captured when the row is bound, so a tap reports the values from
     * the last bind of that holder.
     */
    public void bindItem(final ViewHolderList1 holder, final int position) {
        final String item = list.get(position).getPath();

        holder.ImgPersionaliz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are dropped until setListener has been called.
                if (listener != null) {
                    listener.onItemClick2(position, v, item, false);
                }

            }
        });

        // Sizes are converted with the system display metrics, not the app's; at density 3.0, 70
        // dp becomes 210 px, 46 dp 138 px and 58 dp 174 px, with the cast dropping any fraction.
        Resources r = Resources.getSystem();

        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, r.getDisplayMetrics());
        int imgwidth = (int) px;
        float px2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, r.getDisplayMetrics());
        int imgheight = (int) px2;
        float px3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58, r.getDisplayMetrics());
        int imageSize = (int) px3;


        // The thumbnail is a square of 58 dp with 5 px margins and 5 px padding, set again on
        // every bind because holders are reused.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        imageParams.setMargins(5, 5, 5, 5);
        holder.ImgPersionaliz.setPadding(5, 5, 5, 5);
        // Both branches load the path the same way, so Uri.parse must accept asset and file paths
        // alike.
        if (list.get(position).isFromAssets()) {
            //in assets
            Glide.with(context).load(Uri.parse(item)).apply(requestOptions).into(holder.ImgPersionaliz);
        } else {
            Glide.with(context).load(Uri.parse(item)).apply(requestOptions).into(holder.ImgPersionaliz);
        }
        holder.ImgPersionaliz.setLayoutParams(imageParams);
        RelativeLayout.LayoutParams params_rl = new RelativeLayout.LayoutParams(imgwidth, imgheight);
        params_rl.setMargins(5, 5, 5, 5);
        params_rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.ImgPersionaliz.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The bar is shown only for unflagged, non-asset rows.
        if (!ImageListClick.get(position)) {
            if (!list.get(position).isFromAssets()) {
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
        // The mark is set on every bind, so a reused holder never keeps the state of its previous
        // row.
        if (!isClicked.get(position)) {
            holder.ImgSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ImgSelected.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Holds the views of one row_personalized row. Its own onClick is empty, so a tap on the row
     * outside the thumbnail does nothing.
     */
    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundedImageView ImgPersionaliz;
        ImageView ImgSelected;
        ProgressBar progressBar;
        private final RelativeLayout llLatest;

        public ViewHolderList1(View itemView) {
            super(itemView);
            llLatest = itemView.findViewById(R.id.rl_parent);
            ImgPersionaliz = itemView.findViewById(R.id.imgpersionaliz);
            ImgSelected = itemView.findViewById(R.id.imgSelection);
            progressBar = itemView.findViewById(R.id.progressBar);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public void setListener(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

}
