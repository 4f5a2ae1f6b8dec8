/*
 * Builds one picture from a background image and a StickerView, and saves the editor_canvas frame
 * as a whole. Two server lists fill horizontal RecyclerViews, and their taps come back through
 * onItemClick2. The text and quote screens are opened for a result. onActivityResult then reads
 * the text from static fields of EditText_Activity or Utils, not from the result Intent.
 * textBitmap turns that text into a bitmap with the same static style, and saveImage writes the
 * frame to a PNG and hands its path to the viewer.
 */
package inspirational.morning.wishesmaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import inspirational.morning.wishesmaker.adapter.BackgroundAdapter;
import inspirational.morning.wishesmaker.adapter.RecyclerViewItemClickListener;
import inspirational.morning.wishesmaker.adapter.StickerAdapter;
import inspirational.morning.wishesmaker.model.ApiResponseModel;
import inspirational.morning.wishesmaker.stickers.StickerView;
import inspirational.morning.wishesmaker.utils.Utils;
import inspirational.morning.wishesmaker.utils.Wishesmodel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Composes a picture: a background from the server's list, stickers from its sticker list, and
 * texts styled in EditText_Activity or picked in QuotesActivity, then saves it as a PNG into
 * Pictures/<app_name> and opens it in ViewImage_Activity.
 */
public class Editor_Activity extends Activity implements RecyclerViewItemClickListener {

    /**
     * onActivityResult tells the three returns apart by these codes: a new text sticker, a
     * replacement for the selected text sticker, or a new sticker holding the quote.
     */
    private static final int REQUEST_TEXT = 1;
    private static final int REQUEST_EDIT_TEXT = 2;
    private static final int REQUEST_QUOTE = 3;

    /**
     * Its width caps the width of rendered text in textBitmap, and its size and drawing become the
     * saved PNG.
     */
    private FrameLayout editorCanvas;
    private ImageView background;
    private StickerView stickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        editorCanvas = findViewById(R.id.editor_canvas);
        background = findViewById(R.id.editor_background);
        stickerView = findViewById(R.id.sticker_view);
        // Both lists load asynchronously; the flag picks BackgroundAdapter or StickerAdapter, and
        // both report taps to this activity.
        loadList(BuildConfig.BACKGROUND_URL, findViewById(R.id.background_list), true);
        loadList(BuildConfig.STICKERS_URL, findViewById(R.id.sticker_list), false);

        findViewById(R.id.btn_text).setOnClickListener(v -> startActivityForResult(new Intent(this, EditText_Activity.class), REQUEST_TEXT));
        findViewById(R.id.btn_quotes).setOnClickListener(v -> startActivityForResult(new Intent(this, QuotesActivity.class), REQUEST_QUOTE));
        findViewById(R.id.btn_save).setOnClickListener(v -> saveImage());
        // A tap on the text sticker already selected opens it again in the text screen.
        stickerView.setOnStickerClickListener(view -> {
            // getCurrentText gives null when nothing is selected or the selection is an image, so
            // only text stickers open the text screen.
            String text = view.getCurrentText();
            if (text != null) {
                Intent intent = new Intent(this, EditText_Activity.class);
                intent.putExtra("Msg", text);
                // String.split drops trailing empty parts, so "Good\nmorning" gives 2 and "Hi\n"
                // gives 1.
                intent.putExtra("lineCount", text.split("\n").length);
                // Multiline_cb is a static field that stays null until EditText_Activity has
                // created it; in that case the flag is false.
                intent.putExtra("isfrommulti", EditText_Activity.Multiline_cb != null && EditText_Activity.Multiline_cb.isChecked());
                startActivityForResult(intent, REQUEST_EDIT_TEXT);
            }
        });
    }

    /**
     * Sets the layout manager at once so the list can show as soon as the adapter arrives in
     * onSuccess. Each fetched item becomes a Wishesmodel whose id is "walpaper" plus its index
     * (the third item is "walpaper2"), with the item's image URL, name and a false flag.
     */
    private void loadList(String url, RecyclerView recyclerView, boolean isBackground) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        Utils.fetchApiData(url, new Utils.ApiResponseListener() {
            @Override
            public void onSuccess(ArrayList<ApiResponseModel> data) {
                List<Wishesmodel> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    list.add(new Wishesmodel("walpaper" + i, data.get(i).getImageUrl(), data.get(i).getName(), false));
                }
                // One loaded and one clicked flag per item, all true; Collections.nCopies returns
                // an unmodifiable list, so each is copied into an ArrayList that the adapter can
                // change.
                List<Boolean> loaded = new ArrayList<>(Collections.nCopies(list.size(), true));
                List<Boolean> clicked = new ArrayList<>(Collections.nCopies(list.size(), true));
                if (isBackground) {
                    BackgroundAdapter adapter = new BackgroundAdapter(Editor_Activity.this, list, loaded, clicked);
                    adapter.setListener(Editor_Activity.this);
                    recyclerView.setAdapter(adapter);
                } else {
                    StickerAdapter adapter = new StickerAdapter(Editor_Activity.this, list, loaded, clicked);
                    adapter.setListener(Editor_Activity.this);
                    recyclerView.setAdapter(adapter);
                }
            }

            // On failure no adapter is set, so the list stays empty.
            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onItemClick2(int position, View view, String path, boolean isColor) {
        // The id of the tapped view picks the layer: imgpersionaliz loads the path as the
        // background, and any other view adds it as a sticker.
        if (view.getId() == R.id.imgpersionaliz) {
            Glide.with(this).load(Uri.parse(path)).into(background);
        } else {
            // The bitmap is added only once Glide has decoded it, and addSticker centres it using
            // the view's current size.
            Glide.with(this).asBitmap().load(Uri.parse(path)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    stickerView.addSticker(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled text or quote screen leaves the stickers as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_QUOTE) {
            // The quote is stored as the sticker's text, so a later tap on it opens it in the text
            // screen like any typed text.
            stickerView.addSticker(textBitmap(Utils.quotetxt), Utils.quotetxt);
        } else {
            // Both text results read the static edit field of EditText_Activity, which still holds
            // the text after that screen has finished.
            String text = EditText_Activity.edit.getText().toString();
            if (requestCode == REQUEST_TEXT) {
                stickerView.addSticker(textBitmap(text), text);
            } else if (requestCode == REQUEST_EDIT_TEXT) {
                // Only the bitmap and text change, so the sticker keeps its place and flips; with
                // nothing selected, nothing changes.
                stickerView.replaceCurrentSticker(textBitmap(text), text);
            }
        }
    }

    // Draws the text with the style EditText_Activity keeps in its static fields.
    private Bitmap textBitmap(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(EditText_Activity.size);
        textView.setTypeface(EditText_Activity.face);
        textView.setTextColor(EditText_Activity.color);
        textView.setShadowLayer(EditText_Activity.shadowRadius, EditText_Activity.x, EditText_Activity.y, EditText_Activity.shadowcolor);
        // AT_MOST the editor width makes long text wrap inside the picture, and an UNSPECIFIED
        // height lets every line fit. layout then sets getWidth and getHeight, which the gradient
        // and the bitmap below rely on.
        textView.measure(View.MeasureSpec.makeMeasureSpec(editorCanvas.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        // With the multiline box checked, the text is painted with a vertical gradient from color
        // at the top to color2 at the bottom, across the text's full height.
        if (EditText_Activity.Multiline_cb != null && EditText_Activity.Multiline_cb.isChecked()) {
            textView.getPaint().setShader(new LinearGradient(0, 0, 0, textView.getHeight(),
                    EditText_Activity.color, EditText_Activity.color2, Shader.TileMode.CLAMP));
        }
        // The bitmap has exactly the laid-out size of the text.
        Bitmap bitmap = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The text is drawn into a layer with EditText_Activity.alpha (0 to 255), which is blended
        // in at restore; 51, for example, gives about 20% opacity.
        canvas.saveLayerAlpha(0, 0, bitmap.getWidth(), bitmap.getHeight(), EditText_Activity.alpha);
        textView.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    private void saveImage() {
        // With no selection, onDraw draws no frame or icons, so they stay out of the saved
        // picture; this must come before the draw below.
        stickerView.clearSelection();
        // The PNG has the on-screen size of the editor frame.
        Bitmap bitmap = Bitmap.createBitmap(editorCanvas.getWidth(), editorCanvas.getHeight(), Bitmap.Config.ARGB_8888);
        editorCanvas.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        dir.mkdirs();
        // The name carries the current time in milliseconds, so each save makes a new file.
        File file = new File(dir, "wishes_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // When the write fails, the viewer is not opened.
            return;
        }
        Intent intent = new Intent(this, ViewImage_Activity.class);
        intent.putExtra("imgPath", file.getPath());
        // False here means a delete in the viewer does not return RESULT_OK, which only matters to
        // the creations grid.
        intent.putExtra("isfromcreation", false);
        startActivity(intent);
    }
}
