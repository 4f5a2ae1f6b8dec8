/*
 * Binds image thumbnails for quotes with the same steps as BackgroundAdapter, but uses row_quotes,
 * smaller margins and a Glide request with no placeholder or size override. The class has no
 * constructor or setter, so context, list, listener and both flag lists are package-private fields
 * that code in the same package must set before the adapter is attached; a null list makes
 * getItemCount throw. A tap on a thumbnail reports the position and path with isColor false.
 */
package inspirational.morning.wishesmaker.adapter;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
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

import java.util.List;

public class QuotesAdapter extends RecyclerView.Adapter {
    List<Boolean> ImageListClick;
    /**
     * Plain options with no placeholder or size override, so Glide sizes each decode to the target
     * view.
     */
    private RequestOptions requestOptions = new RequestOptions();
    RecyclerViewItemClickListener listener = null;
    private int width;
    private int height;
    Context context;
    List<Wishesmodel> list;

    List<Boolean> isClicked;
    List<Integer> listrandoms;

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quotes, parent, false);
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

    public void bindItem(final ViewHolderList1 holder, final int position) {
        final String item = list.get(position).getPath();

        holder.ImgPersionaliz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick2(position, v, item, false);
                }

            }
        });

        Resources r = Resources.getSystem();

        // At density 3.0 the 60 dp width becomes 180 px; the cast drops any fraction.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());
        int imgwidth = (int) px;
        float px2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, r.getDisplayMetrics());
        int imgheight = (int) px2;
        float px3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58, r.getDisplayMetrics());
        int imageSize = (int) px3;

        // The 58 dp square thumbnail gets 2 px margins; no padding is set here.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        imageParams.setMargins(2, 2, 2, 2);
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

        // An unflagged row shows the progress bar only when it is not from assets.
        if (!ImageListClick.get(position)) {
            if (!list.get(position).isFromAssets()) {
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
        // Both branches hide the mark, so it never shows in this list, whatever isClicked holds.
        if (!isClicked.get(position)) {
            holder.ImgSelected.setVisibility(View.INVISIBLE);
        } else {
            holder.ImgSelected.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Holds the views of one row_quotes row; its own onClick is empty, so only taps on the
     * thumbnail are reported.
     */
    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ImgPersionaliz,ImgSelected;
        ProgressBar progressBar;
        private final RelativeLayout llLatest;

        public ViewHolderList1(View itemView) {
            super(itemView);
            llLatest = itemView.findViewById(R.id.rl_parent);
            ImgPersionaliz = itemView.findViewById(R.id.img_quotes);
            ImgSelected = itemView.findViewById(R.id.imgSelection);
            progressBar = itemView.findViewById(R.id.progressBar);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
