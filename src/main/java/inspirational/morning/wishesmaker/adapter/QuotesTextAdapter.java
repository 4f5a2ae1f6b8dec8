/*
 * Lists quotes as text: each model's path string is shown as the quote, in the Pacifico font with
 * a 1-based number. Each card's background is tinted from an eight-colour palette that cycles by
 * position. A tap on the card passes the position and the quote text to the listener, with isColor
 * false.
 */
package inspirational.morning.wishesmaker.adapter;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import inspirational.morning.wishesmaker.R;
import inspirational.morning.wishesmaker.utils.Wishesmodel;

import java.util.ArrayList;
import java.util.List;

public class QuotesTextAdapter extends RecyclerView.Adapter {
    List<Boolean> ImageListClick = new ArrayList<>();
    private RequestOptions requestOptions;
    RecyclerViewItemClickListener listener = null;
    private int width;
    private int height;
    Context context;
    List<Wishesmodel> list = new ArrayList<>();
    List<Boolean> isClicked = new ArrayList<>();
    List<Integer> listrandoms = new ArrayList<>();

    /**
     * Eight colours, chosen by position modulo 8.
     */
    String[] color_arr = {"#539CEE", "#F25A64", "#9D7162", "#8763D1", "#00BADC", "#26B65E", "#EA8F2D","#546AF1"};

    public QuotesTextAdapter(Context context, List<Wishesmodel> list, List<Boolean> ImageListClick, List<Boolean> isClicked) {
        this.context = context;
        this.list = list;
        this.ImageListClick = ImageListClick;
        this.isClicked = isClicked;

        // Half the screen width, plus 90 px for the height; these and the placeholder are set here
        // but not read in bindItem.
        width = context.getResources().getDisplayMetrics().widthPixels / 2;
        height = width + 90;
        requestOptions = new RequestOptions();
        requestOptions = requestOptions.placeholder(R.drawable.placeholder_1);
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quotes_text, parent, false);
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
        // The path field carries the quote text itself, so the same string is both shown and
        // reported on tap.
        final String item = list.get(position).getPath();

        holder.card_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick2(position, v, item, false);
                }

            }
        });

        holder.txtQuotes.setText(list.get(position).getPath());

        Typeface typeface = ResourcesCompat.getFont(context, R.font.pacifico);
        holder.txtQuotes.setTypeface(typeface);
        // Numbers start at 1, so position 0 shows "1)".
        holder.txtNo.setText((position + 1) + ")");

        // Both branches pick color_arr[position % 8], since position % 8 equals position below 8;
        // position 10 uses index 2. SRC_IN keeps the background's shape and alpha and replaces its
        // colour.
        if (position >= 8) {
            holder.llLatest.getBackground().setColorFilter(Color.parseColor(color_arr[position % 8]), PorterDuff.Mode.SRC_IN);
        } else {
            holder.llLatest.getBackground().setColorFilter(Color.parseColor(color_arr[position]), PorterDuff.Mode.SRC_IN);
        }

    }


    /**
     * Holds the number, the quote text, the tinted background and the clickable card of one
     * row_quotes_text row.
     */
    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtQuotes;
        private TextView txtNo;
        private final RelativeLayout llLatest;
        private final CardView card_view;

        public ViewHolderList1(View itemView) {
            super(itemView);
            llLatest = itemView.findViewById(R.id.rl_parent);
            txtQuotes = itemView.findViewById(R.id.txtQuotes);
            txtNo = itemView.findViewById(R.id.no);
            card_view = itemView.findViewById(R.id.card_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
}
