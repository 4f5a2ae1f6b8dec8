/*
 * Each add appends an ImageView cell of width 0 and weight 1, so the cells share the bar's width
 * evenly. Each cell starts dimmed to 0.6 alpha. Every tap goes through onItemTap, which keeps the
 * shown item in shownModel. That field starts null, so the first tap on any item shows it. Items
 * are compared by object identity, not by id.
 */
package inspirational.morning.wishesmaker.meowbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Bottom bar of icon items. A tap calls the ClickListener; a tap on an item that is not shown
 * shows it (full opacity, the others dimmed) and calls the ShowListener, and a tap on the item
 * already shown calls the ReselectListener instead.
 */
public class MeowBottomNavigation extends LinearLayout {

    private ClickListener clickListener;
    private ShowListener showListener;
    private ReselectListener reselectListener;
    private Model shownModel;

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void add(final Model model) {
        ImageView cell = new ImageView(getContext());
        cell.setImageResource(model.icon);
        // 0.6 is the alpha of every item not shown; onItemTap uses the same value.
        cell.setAlpha(0.6f);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemTap(model, v);
            }
        });
        addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void onItemTap(Model model, View cell) {
        // The click listener fires on every tap, before the show or reselect handling.
        if (clickListener != null) {
            clickListener.onClickItem(model);
        }
        // Identity comparison: a different Model object with the same id counts as a new item.
        if (model == shownModel) {
            if (reselectListener != null) {
                reselectListener.onReselectItem(model);
            }
            return;
        }
        shownModel = model;
        // Every child of the bar is dimmed except the tapped cell, so only the shown item is at
        // full opacity.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(getChildAt(i) == cell ? 1f : 0.6f);
        }
        if (showListener != null) {
            showListener.onShowItem(model);
        }
    }

    public void setOnClickMenuListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    public void setOnReselectListener(ReselectListener reselectListener) {
        this.reselectListener = reselectListener;
    }

    /**
     * The icon is the drawable resource set on the cell; callers tell items apart by getId.
     */
    public static class Model {
        private final int id;
        private final int icon;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }
    }

    public interface ClickListener {
        void onClickItem(Model model);
    }

    public interface ShowListener {
        void onShowItem(Model model);
    }

    public interface ReselectListener {
        void onReselectItem(Model model);
    }
}
