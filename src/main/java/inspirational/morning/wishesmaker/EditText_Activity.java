/*
 * A text editor screen where the user types a message and styles it with a font, bold or italic,
 * size, opacity, a plain color or two-color vertical gradient, and a drop shadow. onCreate looks
 * up the views, attaches the listeners and seek bars, then, when the launching intent has extras,
 * restores the text and the style held in public static fields, which keep their values for as
 * long as the process lives. Palette taps from the shared Color_Adapter arrive in onItemClick2.
 * That method sends each tap to the text color, one gradient end or the shadow color, based on the
 * multiline checkbox, fromshadowcolor and the isbtn1/isbtn2 pair. Every shadow change goes through
 * setShadowOffset or setShadowRadius, which reapply radius, offset and color together. Confirming
 * non-empty text finishes with RESULT_OK, and cancelling finishes with RESULT_CANCELED.
 */
package inspirational.morning.wishesmaker;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inspirational.morning.wishesmaker.adapter.Color_Adapter;
import inspirational.morning.wishesmaker.adapter.RecyclerViewItemClickListener;
import inspirational.morning.wishesmaker.ads.AdsUtils;
import inspirational.morning.wishesmaker.meowbottomnavigation.MeowBottomNavigation;
import inspirational.morning.wishesmaker.utils.ColorPicker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the palette adapter's click listener: initViews registers this activity, and each tap
 * comes back through onItemClick2 with the tapped position.
 */
public class EditText_Activity extends Activity implements RecyclerViewItemClickListener {

    private ImageView Back_Iv;
    private ImageView Save_Iv;
    private ImageView Cancel_Iv;
    private ImageView Correct_Iv;
    private SeekBar SizeSeek;
    private SeekBar UpShadow_seek;
    private SeekBar DownShadow_Seek;
    private SeekBar ShadowRadius_seek;
    
    /**
     * Ids given to the three bottom-navigation items; onShowItem switches on them to choose which
     * settings panel is visible.
     */
    private static final int ID_FONTSTYLE = 1;
    private static final int ID_COLOR = 2;
    private static final int ID_SHADOW = 3;
    /**
     * Plain text color and first gradient stop; static, so onCreate can reapply it when the screen
     * is opened again in the same process.
     */
    public static int color = Color.BLACK;
    /**
     * Second gradient stop, used while the multiline checkbox is ticked; in that mode a shadow
     * color pick also overwrites it.
     */
    public static int color2 = Color.BLACK;

    public static String[] fonts = new String[]{"Abc", "Abc", "Abc", "Abc", "Abc", "Abc"};
    /**
     * Last shadow offset in pixels, written only by setShadowOffset and reused by setShadowRadius
     * and by color picks, so changing one shadow property keeps the others.
     */
    public static int x, y;
    /**
     * Blur radius handed to setShadowLayer; the radius seek bar sets it from 0 to 25, and a radius
     * of 0 makes setShadowLayer remove the shadow entirely.
     */
    public static int shadowRadius = 1;
    /**
     * Routes palette taps in onItemClick2: true sends them to the shadow color, false to the text
     * color. Both the image buttons and the bottom-navigation items set it before attaching the
     * adapter.
     */
    public static boolean fromshadowcolor = false;
    public static int shadowcolor = Color.GRAY;

    /**
     * Select which gradient end a multiline palette tap changes. They start with the first end
     * selected, and btn1 and btn2 each set one flag true and the other false, so only one of the
     * two branches in onItemClick2 runs.
     */
    protected boolean isbtn1 = true;
    protected boolean isbtn2;

    private SeekBar Alpha_seek;
    public static CheckBox Multiline_cb;
    /**
     * Text opacity on a 0 to 255 scale; it is divided by 255 when applied as view alpha, so 128
     * gives about 0.50.
     */
    public static int alpha = 255;

    private LinearLayout Fonts_Linear;
    private LinearLayout Size_Linear;
    private LinearLayout Color_Linear;
    private LinearLayout Shadow_Linear;
    public static EditText edit;
    /**
     * Size last chosen on the size seek bar, passed to setTextSize as scaled pixels and reapplied
     * in onCreate.
     */
    public static int size = 20;

    /**
     * Typeface restored in onCreate; it is null until a font or style is picked, and a null
     * typeface makes the view use the default family.
     */
    public static Typeface face;

    private ImageView fonts_1;
    private ImageView fonts_2;
    private ImageView fonts_3;
    private ImageView fonts_4;
    private ImageView fonts_5;
    private ImageView fonts_6;

    private ImageView Fontstyle_Iv;
    private ImageView Color_Iv;
    private ImageView ShadowColor_Iv;
    private ImageView Bold_Iv;

    private RecyclerView ColorRecyclerView;
    private RecyclerView shadowRecyclerView;
    private List<Integer> listColorImage = new ArrayList<>();

    Color_Adapter adapter;
    static MeowBottomNavigation bottomNavigation;

    private ImageButton btn1, btn2;
    private TextView text1, text2;
    /**
     * Decoded swatch image; every tint is drawn onto a mutable copy, so this bitmap itself is
     * never recolored.
     */
    private Bitmap bitmap;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while editing. The flag is cleared in onPause, onStop and onDestroy,
        // and set again in onResume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.edittext_activity);
        TextView Head = findViewById(R.id.headtv);
        Head.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.algerian_regular));
        // Order matters: initViews looks up every view that the following setup methods attach
        // listeners to, so calling them earlier would dereference null fields.
        initViews();
        setupClickListeners();
        setupSeekBars();
        setupMultilineListener();
        
        // Extras mean the screen is reopened for existing text; without them the field keeps what
        // the layout and initViews gave it, and no stored style is applied.
        if (getIntent().getExtras() != null) {
            Log.i("?>>>>Intent >>>", getIntent().getStringExtra("Msg"));
            String string = getIntent().getStringExtra("Msg");
            edit.setText(string);
            // Reapplies the style kept in the static fields, so a second visit starts from the
            // previous choices; for example, a stored alpha of 128 becomes a view alpha of about
            // 0.50.
            edit.setTextSize(size);
            edit.setTypeface(EditText_Activity.face);
            edit.setTextColor(color);
            setShadowOffset(x, y);
            edit.setAlpha(alpha / 255f);
            
            int lineCount = getIntent().getIntExtra("lineCount", 1);
            edit.getPaint().setShader(new LinearGradient(
                    0, 0, 0, lineCount,
                    color, color2,
                    Shader.TileMode.CLAMP));

            // Restores gradient mode or plain mode: true ticks the checkbox and shows the
            // swatches, and false unticks it and removes any shader.
            boolean isfrommulti = getIntent().getBooleanExtra("isfrommulti", false);
            if (isfrommulti) {
                // setupMultilineListener ran before this point, so setChecked fires the listener.
                // That sets a full-height gradient, which the gradient below then overrides.
                Multiline_cb.setChecked(true);
                Log.e("b", "b" + isfrommulti);
                AssetManager assetManager = getAssets();
                // Reloads the swatch image and tints fresh copies with the stored ends, so the two
                // buttons show the restored gradient colors.
                try (InputStream in = assetManager.open("1_color-for-change.png")) {
                    bitmap = BitmapFactory.decodeStream(in);
                    btn1.setImageBitmap(tintBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), EditText_Activity.color));
                    btn2.setImageBitmap(tintBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), EditText_Activity.color2));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Runs from y 0 to one line height; past that, CLAMP extends color2. It stays
                // until a text edit, a palette tap or the checkbox rebuilds the full-height
                // gradient.
                LinearGradient gradient = new LinearGradient(
                        0f, 0f,
                        0f, edit.getLineHeight(),
                        color, color2, Shader.TileMode.CLAMP);

                edit.getPaint().setShader(gradient);

            } else {
                // setChecked calls the listener only when the state actually changes, so the
                // shader is also cleared directly here.
                Multiline_cb.setChecked(false);
                Log.e("b", "b" + isfrommulti);
                edit.getPaint().setShader(null);
            }
        }

        AdsUtils.loadInterstitial(this);
        RelativeLayout bannerContainer = findViewById(R.id.juju);
        AdsUtils.loadBanner(this, bannerContainer);
    }

    /**
     * Looks up every view, tints the seek bar thumbs, builds the palette adapter and the bottom
     * navigation; the gradient swatches and their labels start hidden until multiline mode is
     * ticked.
     */
    private void initViews() {
        Back_Iv = findViewById(R.id.backbtn);
        Save_Iv = findViewById(R.id.save_iv);
        Cancel_Iv = findViewById(R.id.cancelbtn);
        Correct_Iv = findViewById(R.id.correctbtn);
        edit = findViewById(R.id.edit);

        // Starting font for the field; when extras are present, onCreate replaces it with the
        // stored face.
        Typeface font = ResourcesCompat.getFont(getApplicationContext(), R.font.algerian_regular);
        edit.setTypeface(font);

        SizeSeek = findViewById(R.id.Size_seekbar);
        // SRC_IN keeps the thumb's shape and paints its opaque pixels in the given color; the same
        // tint is applied to every seek bar below.
        SizeSeek.getThumb().setColorFilter(Color.parseColor("#FB4E00"), PorterDuff.Mode.SRC_IN);
        
        Fonts_Linear = findViewById(R.id.Font_linear);
        Size_Linear = findViewById(R.id.Size_linear);
        Color_Linear = findViewById(R.id.color_linear);
        Shadow_Linear = findViewById(R.id.shadow_linear);

        fonts_1 = findViewById(R.id.fonts1);
        fonts_2 = findViewById(R.id.fonts2);
        fonts_3 = findViewById(R.id.fonts3);
        fonts_4 = findViewById(R.id.fonts4);
        fonts_5 = findViewById(R.id.fonts5);
        fonts_6 = findViewById(R.id.fonts6);

        Fontstyle_Iv = findViewById(R.id.Fontstyle_iv);
        Color_Iv = findViewById(R.id.Color_iv);
        ShadowColor_Iv = findViewById(R.id.Shadow_iv);
        Bold_Iv = findViewById(R.id.Bold_Iv);

        Alpha_seek = findViewById(R.id.mltilineseek);
        Alpha_seek.getThumb().setColorFilter(Color.parseColor("#FB4E00"), PorterDuff.Mode.SRC_IN);
        Multiline_cb = findViewById(R.id.Multiline_seekbar);

        UpShadow_seek = findViewById(R.id.Radius_seek);
        UpShadow_seek.getThumb().setColorFilter(Color.parseColor("#FB4E00"), PorterDuff.Mode.SRC_IN);
        DownShadow_Seek = findViewById(R.id.Offtset_seek);
        DownShadow_Seek.getThumb().setColorFilter(Color.parseColor("#FB4E00"), PorterDuff.Mode.SRC_IN);
        ShadowRadius_seek = findViewById(R.id.Breadth_seek);
        ShadowRadius_seek.getThumb().setColorFilter(Color.parseColor("#FB4E00"), PorterDuff.Mode.SRC_IN);

        shadowRecyclerView = findViewById(R.id.shadow_recyclerview);
        ColorRecyclerView = findViewById(R.id.Color_recyclerview);
        ColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        shadowRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        listColorImage.clear();
        // The list is replaced by the palette from ColorPicker. Positions from adapter clicks index
        // into this same list.
        listColorImage = ColorPicker.getColors();
        // One adapter is shared by both recycler views. Whichever panel opens last attaches it,
        // and fromshadowcolor, not the recycler view, decides where a tap goes.
        adapter = new Color_Adapter(this, listColorImage);
        adapter.setOnItemClickListener(this);

        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);

        // The swatches and labels only make sense in gradient mode, so the checkbox listener shows
        // them and hides them again.
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        text1.setVisibility(View.GONE);
        text2.setVisibility(View.GONE);

        AssetManager assetManager = getAssets();
        // Try-with-resources closes the asset stream whether or not decoding succeeds; an
        // IOException only prints its stack trace.
        try (InputStream in = assetManager.open("1_color-for-change.png")) {
            bitmap = BitmapFactory.decodeStream(in);

            // Each swatch gets its own mutable copy, because tintBitmap draws into the bitmap it
            // is given and a Canvas needs a mutable bitmap.
            btn1.setImageBitmap(tintBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), EditText_Activity.color));
            btn2.setImageBitmap(tintBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), EditText_Activity.color2));
        } catch (IOException e) {
            e.printStackTrace();
        }

        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.add(new MeowBottomNavigation.Model(ID_FONTSTYLE, R.drawable.font_family));
        bottomNavigation.add(new MeowBottomNavigation.Model(ID_COLOR, R.drawable.g));
        bottomNavigation.add(new MeowBottomNavigation.Model(ID_SHADOW, R.drawable.search));

        bottomNavigation.setOnClickMenuListener(new MeowBottomNavigation.ClickListener() {
            @Override
            public void onClickItem(MeowBottomNavigation.Model model) {
            }
        });

        // Showing an item switches panels the same way as the matching image buttons in
        // setupClickListeners; the color and shadow items also set fromshadowcolor before
        // attaching the shared adapter.
        bottomNavigation.setOnShowListener(new MeowBottomNavigation.ShowListener() {
            @Override
            public void onShowItem(MeowBottomNavigation.Model model) {
                int id = model.getId();
                switch (id) {
                    case ID_FONTSTYLE:
                        Fonts_Linear.setVisibility(View.VISIBLE);
                        Size_Linear.setVisibility(View.GONE);
                        Shadow_Linear.setVisibility(View.GONE);
                        Color_Linear.setVisibility(View.GONE);
                        break;
                    case ID_COLOR:
                        fromshadowcolor = false;
                        Fonts_Linear.setVisibility(View.GONE);
                        Size_Linear.setVisibility(View.GONE);
                        Shadow_Linear.setVisibility(View.GONE);
                        Color_Linear.setVisibility(View.VISIBLE);
                        ColorRecyclerView.setAdapter(adapter);
                        break;
                    case ID_SHADOW:
                        fromshadowcolor = true;
                        Fonts_Linear.setVisibility(View.GONE);
                        Size_Linear.setVisibility(View.GONE);
                        Shadow_Linear.setVisibility(View.VISIBLE);
                        Color_Linear.setVisibility(View.GONE);
                        shadowRecyclerView.setAdapter(adapter);
                        break;
                }
            }
        });

        bottomNavigation.setOnReselectListener(new MeowBottomNavigation.ReselectListener() {
            @Override
            public void onReselectItem(MeowBottomNavigation.Model model) {
            }
        });
    }

    /**
     * Ticking the box turns on two-color mode: a vertical gradient from color to color2 across all
     * lines, with freshly tinted swatches shown. Unticking removes the shader so the plain text
     * color shows again, and hides the swatches.
     */
    private void setupMultilineListener() {
        Multiline_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The height is line height times line count; for example, 60 px lines and 3
                    // lines give a gradient from y 0 to 180.
                    edit.getPaint().setShader(new LinearGradient(
                            0, 0, 0, edit.getLineHeight() * edit.getLineCount(),
                            color, color2,
                            Shader.TileMode.CLAMP));
                    
                    btn1.setImageBitmap(tintBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), EditText_Activity.color));
                    btn2.setImageBitmap(tintBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), EditText_Activity.color2));
                    btn1.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                    text1.setVisibility(View.VISIBLE);
                    text2.setVisibility(View.VISIBLE);
                } else {
                    edit.getPaint().setShader(null);
                    btn1.setVisibility(View.GONE);
                    btn2.setVisibility(View.GONE);
                    text1.setVisibility(View.GONE);
                    text2.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupClickListeners() {
        // While multiline is on, the gradient is rebuilt after each edit because the line count
        // changes as text grows or wraps; going from 2 to 3 lines of 60 px stretches it from 120
        // to 180 px.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Multiline_cb.isChecked()) {
                    edit.getPaint().setShader(new LinearGradient(
                            0, 0, 0, edit.getLineHeight() * edit.getLineCount(),
                            color, color2,
                            Shader.TileMode.CLAMP));
                }
            }
        });

        Back_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Save_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Cancel_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither cancel nor confirm attaches result data, so the result code alone tells
                // them apart; the text and style remain in the static fields.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        Correct_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected; whitespace such as two spaces counts
                // as text and passes.
                if (!edit.getText().toString().equalsIgnoreCase("")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(EditText_Activity.this, "Please enter Text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        fonts_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each font button loads its asset and stores it in face, so onCreate can reapply
                // the choice on the next visit.
                face = Typeface.createFromAsset(getAssets(), "fonts/7.ttf");
                edit.setTypeface(face);
            }
        });

        fonts_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face = Typeface.createFromAsset(getAssets(), "fonts/3.ttf");
                edit.setTypeface(face);
            }
        });

        fonts_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face = Typeface.createFromAsset(getAssets(), "fonts/8.ttf");
                edit.setTypeface(face);
            }
        });

        fonts_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face = Typeface.createFromAsset(getAssets(), "fonts/6.ttf");
                edit.setTypeface(face);
            }
        });

        fonts_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face = Typeface.createFromAsset(getAssets(), "fonts/5.ttf");
                edit.setTypeface(face);
            }
        });

        fonts_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face = Typeface.createFromAsset(getAssets(), "fonts/1.ttf");
                edit.setTypeface(face);
            }
        });

        // The four settings panels act as a group: each of these buttons shows at most one of them
        // and hides the rest.
        Fontstyle_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fonts_Linear.setVisibility(View.VISIBLE);
                Size_Linear.setVisibility(View.GONE);
                Shadow_Linear.setVisibility(View.GONE);
                Color_Linear.setVisibility(View.GONE);
            }
        });

        Color_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromshadowcolor = false;
                Fonts_Linear.setVisibility(View.GONE);
                Size_Linear.setVisibility(View.GONE);
                Shadow_Linear.setVisibility(View.GONE);
                Color_Linear.setVisibility(View.VISIBLE);
                ColorRecyclerView.setAdapter(adapter);
            }
        });

        ShadowColor_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromshadowcolor = true;
                Fonts_Linear.setVisibility(View.GONE);
                Size_Linear.setVisibility(View.GONE);
                Shadow_Linear.setVisibility(View.VISIBLE);
                Color_Linear.setVisibility(View.GONE);
                shadowRecyclerView.setAdapter(adapter);
            }
        });

        // Hides every panel, then opens the style dialog, whose choice also replaces face.
        Bold_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fonts_Linear.setVisibility(View.GONE);
                Size_Linear.setVisibility(View.GONE);
                Shadow_Linear.setVisibility(View.GONE);
                Color_Linear.setVisibility(View.GONE);
                showStyleDialog();
            }
        });

        // These two buttons only pick the target gradient end; the next palette tap in
        // onItemClick2 applies the color.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isbtn1 = true;
                isbtn2 = false;
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isbtn1 = false;
                isbtn2 = true;
            }
        });
    }

    private void setupSeekBars() {
        // Progress is used directly as the size in scaled pixels, so 0 makes the text zero-sized;
        // the bar's range comes from the layout.
        SizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("prog", "" + progress);
                edit.setTextSize(progress);
                size = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Maps progress 0 to 220, in bands of ten, to fixed offset pairs with y at or below zero.
        // For example, 45 falls in the 40 to 50 band and gives (3, -7), and 0 to 10 gives (10, 0).
        // The band above 190 is twenty wide, so 195 and 205 both give (-2, -9).
        UpShadow_seek.setMax(220);
        UpShadow_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("Progress", "" + progress);
                if (progress <= 10) {
                    setShadowOffset(10, 0);
                } else if (progress > 10 && progress <= 20) {
                    setShadowOffset(0, -10);
                } else if (progress > 20 && progress <= 30) {
                    setShadowOffset(1, -9);
                } else if (progress > 30 && progress <= 40) {
                    setShadowOffset(2, -8);
                } else if (progress > 40 && progress <= 50) {
                    setShadowOffset(3, -7);
                } else if (progress > 50 && progress <= 60) {
                    setShadowOffset(4, -6);
                } else if (progress > 60 && progress <= 70) {
                    setShadowOffset(5, -5);
                } else if (progress > 70 && progress <= 80) {
                    setShadowOffset(6, -4);
                } else if (progress > 80 && progress <= 90) {
                    setShadowOffset(7, -3);
                } else if (progress > 90 && progress <= 100) {
                    setShadowOffset(8, -2);
                } else if (progress > 100 && progress <= 110) {
                    setShadowOffset(9, -1);
                } else if (progress > 110 && progress <= 120) {
                    setShadowOffset(-10, -1);
                } else if (progress > 120 && progress <= 130) {
                    setShadowOffset(-9, -2);
                } else if (progress > 130 && progress <= 140) {
                    setShadowOffset(-8, -3);
                } else if (progress > 140 && progress <= 150) {
                    setShadowOffset(-7, -4);
                } else if (progress > 150 && progress <= 160) {
                    setShadowOffset(-6, -5);
                } else if (progress > 160 && progress <= 170) {
                    setShadowOffset(-5, -6);
                } else if (progress > 170 && progress <= 180) {
                    setShadowOffset(-4, -7);
                } else if (progress > 180 && progress <= 190) {
                    setShadowOffset(-3, -8);
                } else if (progress > 190 && progress <= 210) {
                    setShadowOffset(-2, -9);
                } else if (progress > 210 && progress <= 220) {
                    setShadowOffset(-1, -10);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Radius runs from 0 to 25; setShadowRadius reapplies it with the stored offset and color.
        ShadowRadius_seek.setMax(25);
        ShadowRadius_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("Progress", "" + progress);
                setShadowRadius(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Same bands as the upper bar with y mirrored to positive; for example, 45 gives (3, 7),
        // and 0 to 10 gives (0, 0). Both bars write the shared x and y, so the bar moved last
        // decides the offset.
        DownShadow_Seek.setMax(220);
        DownShadow_Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("Progress", "" + progress);
                if (progress <= 10) {
                    setShadowOffset(0, 0);
                } else if (progress > 10 && progress <= 20) {
                    setShadowOffset(0, 10);
                } else if (progress > 20 && progress <= 30) {
                    setShadowOffset(1, 9);
                } else if (progress > 30 && progress <= 40) {
                    setShadowOffset(2, 8);
                } else if (progress > 40 && progress <= 50) {
                    setShadowOffset(3, 7);
                } else if (progress > 50 && progress <= 60) {
                    setShadowOffset(4, 6);
                } else if (progress > 60 && progress <= 70) {
                    setShadowOffset(5, 5);
                } else if (progress > 70 && progress <= 80) {
                    setShadowOffset(6, 4);
                } else if (progress > 80 && progress <= 90) {
                    setShadowOffset(7, 3);
                } else if (progress > 90 && progress <= 100) {
                    setShadowOffset(8, 2);
                } else if (progress > 100 && progress <= 110) {
                    setShadowOffset(9, 1);
                } else if (progress > 110 && progress <= 120) {
                    setShadowOffset(-10, 1);
                } else if (progress > 120 && progress <= 130) {
                    setShadowOffset(-9, 2);
                } else if (progress > 130 && progress <= 140) {
                    setShadowOffset(-8, 3);
                } else if (progress > 140 && progress <= 150) {
                    setShadowOffset(-7, 4);
                } else if (progress > 150 && progress <= 160) {
                    setShadowOffset(-6, 5);
                } else if (progress > 160 && progress <= 170) {
                    setShadowOffset(-5, 6);
                } else if (progress > 170 && progress <= 180) {
                    setShadowOffset(-4, 7);
                } else if (progress > 180 && progress <= 190) {
                    setShadowOffset(-3, 8);
                } else if (progress > 190 && progress <= 210) {
                    setShadowOffset(-2, 9);
                } else if (progress > 210 && progress <= 220) {
                    setShadowOffset(-1, 10);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Progress 0 to 255 maps to view alpha 0.0 to 1.0, for example 128 to about 0.50; the raw
        // value is stored so onCreate can reapply it.
        Alpha_seek.setMax(255);
        Alpha_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                edit.setAlpha(progress / 255.0f);
                alpha = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Does nothing unless the activity, window and decor view all exist. The decor view's token
     * covers the whole window, so the keyboard closes whichever field holds focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void showStyleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.style_dialog);
        AlertDialog dialog_ = builder.create();

        // The dialog's views are looked up only after show, because its content is set up when it
        // is first shown.
        dialog_.show();

        Window window = dialog_.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clearing this flag leaves the screen behind the dialog undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        RadioGroup RadioStyle = dialog_.findViewById(R.id.fontradioGroup);
        Button confirm = dialog_.findViewById(R.id.confirm);
        dialog_.show();
        confirm.setOnClickListener(new View.OnClickListener() {
            private RadioButton radioButton;

            @Override
            public void onClick(View v) {
                // With no button selected the id is -1 and matches no case, so the typeface is
                // unchanged but is still copied into face.
                int selectedId = RadioStyle.getCheckedRadioButtonId();
                radioButton = findViewById(selectedId);
                switch (selectedId) {
                    case R.id.style1:
                        // A null typeface with a style makes TextView use the default family in
                        // that style, so any asset font picked earlier is replaced.
                        edit.setTypeface(null, Typeface.BOLD);
                        break;
                    case R.id.style2:
                        edit.setTypeface(null, Typeface.BOLD_ITALIC);
                        break;
                    case R.id.style3:
                        edit.setTypeface(null, Typeface.ITALIC);
                        break;
                    case R.id.style4:
                        edit.setTypeface(null, Typeface.NORMAL);
                        break;
                }
                // Captures the resulting typeface so onCreate restores it on the next visit.
                face = edit.getTypeface();
                dialog_.dismiss();
            }
        });
    }

    @Override
    public void onItemClick2(int position, View view, String name, boolean isColor) {
        // Four routes: in multiline mode, a tap sets one gradient end, or sets the shadow color
        // together with the second end. In plain mode it sets the text color or the shadow color.
        if (Multiline_cb.isChecked()) {
            if (!fromshadowcolor) {
                if (isbtn1) {
                    // The position indexes the same list the adapter shows; for example, tapping
                    // the third swatch reads listColorImage.get(2).
                    color = listColorImage.get(position);
                    btn1.setImageBitmap(tintBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), EditText_Activity.color));
                    edit.setTextColor(EditText_Activity.color);
                }
                if (isbtn2) {
                    color2 = listColorImage.get(position);
                    btn2.setImageBitmap(tintBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), EditText_Activity.color2));
                    edit.setTextColor(EditText_Activity.color2);
                }
                // Rebuilt from both ends after either one changes, over the current line height
                // times line count.
                edit.getPaint().setShader(new LinearGradient(
                        0, 0, 0, edit.getLineHeight() * edit.getLineCount(),
                        color, color2,
                        Shader.TileMode.CLAMP));
            } else {
                shadowcolor = listColorImage.get(position);
                // setShadowOffset reads shadowcolor, so it must be assigned first; passing the
                // stored x and y keeps the offset and changes only the color.
                setShadowOffset(x, y);
                // In gradient mode the picked shadow color also becomes the second gradient stop.
                color2 = shadowcolor;

                LinearGradient gradient = new LinearGradient(
                        0f, 0f,
                        0f, edit.getLineHeight() * edit.getLineCount(),
                        color, color2, Shader.TileMode.CLAMP);
                edit.getPaint().setShader(gradient);
            }
        } else {
            if (!fromshadowcolor) {
                color = listColorImage.get(position);
                edit.setTextColor(color);
            } else {
                shadowcolor = listColorImage.get(position);
                setShadowOffset(x, y);
            }
        }
    }

    // Recolors the bitmap in place: multiplies by its top-left pixel and adds the given color.
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        // Drawing requires a mutable bitmap; callers pass copies made with copy(..., true).
        Canvas canvas = new Canvas(bitmap);
        // The top-left pixel is the multiplier. Each channel becomes c*m/255 + a, capped at 255,
        // and alpha is untouched. For example, a 0x808080 corner with color 0x204060 turns a white
        // pixel into 0xA0C0E0.
        int myColor = bitmap.getPixel(0, 0);
        paint.setColorFilter(new LightingColorFilter(myColor, color));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When a tap ends or a drag moves outside the focused EditText, the keyboard is hidden;
        // the event is always passed on, so normal touch handling still runs.
        View v = getCurrentFocus();
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the screen position into the view's parent frame. For example, a view with
            // left 100 at screen x 150 and a touch at raw x 120 gives 70, which is left of 100, so
            // the touch is outside.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * setShadowLayer replaces the whole shadow, so radius and color are passed again with the new
     * offset, which is stored only after it is applied.
     */
    public void setShadowOffset(int x, int y) {
        edit.setShadowLayer(shadowRadius, x, y, shadowcolor);
        EditText_Activity.x = x;
        EditText_Activity.y = y;
    }

    /**
     * Applies the new radius with the stored offset and color, then records it so later offset and
     * color changes keep it.
     */
    public void setShadowRadius(int r) {
        edit.setShadowLayer(r, x, y, shadowcolor);
        EditText_Activity.shadowRadius = r;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause: the flag applies to this window only, so it is held only while the
        // screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }
}
