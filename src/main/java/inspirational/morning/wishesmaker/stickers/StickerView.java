/*
 * Each Sticker pairs a bitmap with a Matrix that maps its pixels to view coordinates. Drawing, hit
 * tests, flips and icon placement all go through that matrix. The current field is the selection:
 * when it is null, no frame or icons are drawn, and touch handling, the icon events and
 * Editor_Activity's text editing all act on it. Where ACTION_DOWN lands decides the gesture. An
 * icon, tested only while something is selected, keeps the whole gesture; otherwise the down picks
 * the topmost sticker and later moves drag it. placeIcons recomputes the icons from the current
 * matrix at each draw and each down.
 */
package inspirational.morning.wishesmaker.stickers;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inspirational.morning.wishesmaker.adapter.Color_Adapter;
import inspirational.morning.wishesmaker.utils.ColorPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds stickers (bitmaps; a text is drawn into one), draws them in the order added, selects the
 * topmost one under a tap and moves it with a drag. Around the selected sticker it draws one icon
 * per action (delete, copy, three flips, colour), its word on its circle, whose events get the
 * down, move and up touches that start on them.
 */
public class StickerView extends View {

    /**
     * List order is draw order: the last sticker added is drawn on top and is the first one found
     * by findSticker.
     */
    final List<Sticker> stickers = new ArrayList<>();
    /**
     * Order matters because placeIcons assigns places by index: Delete top-left, Copy top-right,
     * Flip H bottom-left, Flip V bottom-right, Flip top middle, Colour bottom middle.
     */
    final List<Icon> icons = Arrays.asList(
            new Icon(new DeleteIconEvent(), Color.RED, "Delete"),
            new Icon(new CopyStickerEvent(), Color.GREEN, "Copy"),
            new Icon(new FlipHorizontallyEvent(), Color.BLUE, "Flip H"),
            new Icon(new FlipVerticallyEvent(), Color.CYAN, "Flip V"),
            new Icon(new FlipBothDirectionsEvent(), Color.MAGENTA, "Flip"),
            new Icon(new ColorpickerEvent(), Color.YELLOW, "Colour"));
    Sticker current;
    private Icon activeIcon;
    private OnStickerClickListener onStickerClickListener;
    /**
     * True when the down hit the sticker that was already selected; only such a gesture can call
     * the click listener on the up.
     */
    private boolean tappedSelected;
    /**
     * down is where the gesture started, for the slop check; last is the previous event, for drag
     * deltas.
     */
    private float downX, downY, lastX, lastY;
    private final float iconRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20 dp in pixels: at density 3 the radius is 60 px and the label text is 30 px.
        iconRadius = 20 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(iconRadius / 2);
    }

    public void addSticker(Bitmap bitmap) {
        addSticker(bitmap, null);
    }

    /**
     * Adds a sticker in the middle of the view and selects it; text is null for an image.
     */
    public void addSticker(Bitmap bitmap, String text) {
        Sticker sticker = new Sticker(bitmap, text);
        // Translates by half the size difference; with a 1080 px view and a 400 px bitmap, x is
        // 340. A bitmap wider than the view gets a negative offset and is still centred.
        sticker.matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    /**
     * The text of the selected sticker, or null when none is selected or it is an image.
     */
    public String getCurrentText() {
        // Reads the model's flag, which the constructor and replaceCurrentSticker set from text !=
        // null.
        return current != null && current.model.isTextSticker ? current.text : null;
    }

    public void replaceCurrentSticker(Bitmap bitmap, String text) {
        if (current != null) {
            // The matrix is kept, so a new bitmap of another size extends from the same origin
            // instead of staying centred.
            current.bitmap = bitmap;
            current.text = text;
            current.model.setTextSticker(text != null);
            invalidate();
        }
    }

    public void clearSelection() {
        current = null;
        invalidate();
    }

    public void removeCurrentSticker() {
        stickers.remove(current);
        clearSelection();
    }

    public void copyCurrentSticker() {
        if (current == null) {
            return;
        }
        // The copy shares the original's Bitmap object. Tinting assigns a new bitmap to the tinted
        // sticker only, so the other one keeps its colour.
        Sticker copy = new Sticker(current.bitmap, current.text);
        copy.matrix.set(current.matrix);
        // Shifts the copy one icon diameter right and down, 120 px at density 3, so it does not
        // fully hide the original.
        copy.matrix.postTranslate(2 * iconRadius, 2 * iconRadius);
        stickers.add(copy);
        current = copy;
        invalidate();
    }

    /**
     * Mirrors the selected sticker about its centre: 1 horizontally, 2 vertically, 3 both.
     */
    public void flipCurrentSticker(int direction) {
        if (current == null) {
            return;
        }
        // The bitmap centre is mapped into view coordinates, so the mirror pivots about the
        // sticker's present centre and the sticker stays in place.
        float[] centre = {current.bitmap.getWidth() / 2f, current.bitmap.getHeight() / 2f};
        current.matrix.mapPoints(centre);
        // Bit 1 negates x and bit 2 negates y: 2 gives postScale(1, -1) and 3 negates both.
        current.matrix.postScale((direction & 1) != 0 ? -1 : 1, (direction & 2) != 0 ? -1 : 1, centre[0], centre[1]);
        invalidate();
    }

    /**
     * Opens the palette; a tapped colour tints the selected sticker.
     */
    public void showColorPicker() {
        if (current == null) {
            return;
        }
        // Captured now, so a later tap in the palette tints the sticker that was selected when the
        // dialog opened, even if the selection has changed since.
        final Sticker sticker = current;
        final List<Integer> colors = ColorPicker.getColors();
        RecyclerView palette = new RecyclerView(getContext());
        palette.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        Color_Adapter adapter = new Color_Adapter(getContext(), colors);
        palette.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(palette).create();
        adapter.setOnItemClickListener((position, v, name, isColor) -> {
            // SRC_IN keeps each pixel's alpha and replaces its colour, so the sticker's shape
            // comes out in one flat colour on a new bitmap of the same size.
            Bitmap tinted = Bitmap.createBitmap(sticker.bitmap.getWidth(), sticker.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint tint = new Paint();
            tint.setColorFilter(new PorterDuffColorFilter(colors.get(position), PorterDuff.Mode.SRC_IN));
            new Canvas(tinted).drawBitmap(sticker.bitmap, 0, 0, tint);
            sticker.bitmap = tinted;
            invalidate();
            dialog.dismiss();
        });
        dialog.show();
    }

    public void setOnStickerClickListener(OnStickerClickListener onStickerClickListener) {
        this.onStickerClickListener = onStickerClickListener;
    }

    // Places the icons on the corners and the top and bottom middles of the selected sticker, the
    // frame widened around a small sticker so that the icons stand apart.
    private void placeIcons() {
        // The four corners are mapped through the matrix; after a flip their order changes, so
        // bounds is filled from all four points.
        float[] corners = {0, 0, current.bitmap.getWidth(), 0, 0, current.bitmap.getHeight(),
                current.bitmap.getWidth(), current.bitmap.getHeight()};
        current.matrix.mapPoints(corners);
        StickerUtils.calculateBounds(bounds, corners);
        // A negative inset widens the frame to at least 5 radii wide and 3 high. With a 60 px
        // radius, a 200 × 100 sticker grows by 50 on each side and by 40 top and bottom, giving
        // 300 × 180; larger stickers are unchanged.
        bounds.inset(-Math.max(0, 5 * iconRadius - bounds.width()) / 2, -Math.max(0, 3 * iconRadius - bounds.height()) / 2);
        float[] places = {bounds.left, bounds.top, bounds.right, bounds.top, bounds.left, bounds.bottom,
                bounds.right, bounds.bottom, bounds.centerX(), bounds.top, bounds.centerX(), bounds.bottom};
        for (int i = 0; i < icons.size(); i++) {
            icons.get(i).x = places[2 * i];
            icons.get(i).y = places[2 * i + 1];
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, null);
        }
        if (current != null) {
            // The frame is the widened bounds, and the icons are drawn after it so they sit on
            // top.
            placeIcons();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(bounds, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Icon icon : icons) {
                paint.setColor(icon.color);
                canvas.drawCircle(icon.x, icon.y, iconRadius, paint);
                // Labels are black on light circles and white on dark ones: red (luminance about
                // 0.21) gets black, and blue (about 0.07) gets white.
                paint.setColor(Color.luminance(icon.color) > 0.18f ? Color.BLACK : Color.WHITE);
                // ascent is negative and descent positive, so subtracting half their sum moves the
                // baseline until the text is centred vertically on the circle.
                canvas.drawText(icon.label, icon.x, icon.y - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }

    /**
     * Needs a selected sticker, since placeIcons reads current; callers check this first. The
     * first icon in list order within one radius wins.
     */
    private Icon findIcon(float x, float y) {
        placeIcons();
        for (Icon icon : icons) {
            if (Math.hypot(icon.x - x, icon.y - y) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        // Walking backwards returns the topmost sticker under the point.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            float[] point = {x, y};
            // The inverse matrix maps the touch into the sticker's own pixels, so a flipped
            // sticker is hit on its real rectangle, edges included.
            sticker.matrix.invert(inverse);
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.bitmap.getWidth() && point[1] <= sticker.bitmap.getHeight()) {
                return sticker;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                activeIcon = current != null ? findIcon(x, y) : null;
                if (activeIcon != null) {
                    activeIcon.event.onActionDown(this, event);
                } else {
                    Sticker touched = findSticker(x, y);
                    // Compared before current is overwritten; a down on empty space sets current
                    // to null and clears the selection.
                    tappedSelected = touched != null && touched == current;
                    current = touched;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeIcon != null) {
                    activeIcon.event.onActionMove(this, event);
                } else if (current != null) {
                    // Moves by the change since the previous event; lastX and lastY are set at the
                    // end of every event, the down included.
                    current.matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (activeIcon != null) {
                    activeIcon.event.onActionUp(this, event);
                    activeIcon = null;
                } else if (tappedSelected && onStickerClickListener != null
                        && Math.hypot(x - downX, y - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    onStickerClickListener.onSelectedStickerClick(this);
                }
                break;
        }
        lastX = x;
        lastY = y;
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }

    public interface OnStickerClickListener {
        void onSelectedStickerClick(StickerView stickerView);
    }

    class Sticker {
        Bitmap bitmap;
        String text;
        final Matrix matrix = new Matrix();
        /**
         * The model carries the text flag that getCurrentText reads.
         */
        final StickerListModel model = new StickerListModel();

        Sticker(Bitmap bitmap, String text) {
            this.bitmap = bitmap;
            this.text = text;
            model.setTextSticker(text != null);
            model.setStickers(StickerView.this);
        }
    }

    static class Icon {
        final StickerIconEvent event;
        final int color;
        final String label;
        /**
         * Rewritten by placeIcons from the selected sticker's frame.
         */
        float x, y;

        Icon(StickerIconEvent event, int color, String label) {
            this.event = event;
            this.color = color;
            this.label = label;
        }
    }
}
