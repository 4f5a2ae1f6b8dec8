/*
 * Shows a swipeable, full-screen pager over the static list that Sample_Activity fills, starting
 * at the index passed in the "position" extra, and lets the user share the page on screen as an
 * image. onCreate wires up the ads, the header buttons, the arrow buttons and the pager. The arrow
 * handlers and the page-change listener both hide the left and right arrows at the first and last
 * index. Sharing runs in the interstitial callback: the pager is drawn into a bitmap, trimmed,
 * scaled and written to temp.png in external storage, then offered through a FileProvider URI.
 * Pressing back deletes that file and its MediaStore record before finishing.
 */
package inspirational.morning.wishesmaker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import inspirational.morning.wishesmaker.ads.AdsCallBack;
import inspirational.morning.wishesmaker.ads.AdsUtils;
import inspirational.morning.wishesmaker.utils.TouchImageView;
import inspirational.morning.wishesmaker.utils.Utils;
import inspirational.morning.wishesmaker.utils.Wishesmodel;
import inspirational.morning.wishesmaker.utils.ZoomableImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SampleSwipe_Activity extends Activity {

    /**
     * Assigned in onCreate only after bindViews and setArrowListeners have run; that order works
     * because the arrow handlers read it when clicked, not when they are attached.
     */
    ViewPager mViewPager;
    private ImageView btnback, btnShare, Iv_Left, Iv_Right;
    /**
     * Target page index: seeded from the "position" extra in onCreate and recomputed from the
     * pager's current item on each arrow click, so a swipe between clicks is taken into account.
     */
    int Position;
    ZoomableImageView iv_image;

    /**
     * Set by whichever page's Glide target delivers last; since the pager also builds neighbouring
     * pages, it can hold a bitmap other than the one on screen.
     */
    Bitmap bmp;

    /**
     * Must run after setContentView, since the views are looked up here, and before
     * setArrowListeners, which attaches listeners to the arrow views found here.
     */
    private void bindViews() {
        btnShare = findViewById(R.id.btnShare);
        btnback = findViewById(R.id.btnback);
        Iv_Right = findViewById(R.id.Iv_Right);
        Iv_Left = findViewById(R.id.Iv_Left);
        getIntent().getStringExtra("Tital");

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the overridden onBackPressed, so the on-screen back button also deletes
                // temp.png before finishing.
                onBackPressed();
            }
        });
    }

    private void shareImage() {
        // All share work runs inside the ad callback, so the capture happens only once the
        // interstitial step reports onFinished.
        AdsUtils.showInterstitial(SampleSwipe_Activity.this, new AdsCallBack() {
            @Override
            public void onFinished() {
                String appName = getResources().getString(R.string.app_name);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, appName);
                // Captures the visible pager, trims transparent edges and writes the result to a
                // temporary file. If the save fails, uri is null and nothing is shared.
                Bitmap mSaveFile = Utils.trimTransparent(capturePagerBitmap());
                Uri uri = saveTempImage(mSaveFile);
                if (uri == null) {
                    Toast.makeText(SampleSwipe_Activity.this, "Could not save the image", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The MIME type matches the PNG format that saveTempImage compresses to, and
                // EXTRA_STREAM carries the FileProvider content URI.
                share.setType("image/png");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
    }

    // Removes the file's MediaStore record, trying the canonical path first and then the absolute one.
    public static void deleteMediaEntry(ContentResolver contentResolver, File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // Rows in the external files table are matched on the _data column, which stores each
        // file's path.
        Uri contentUri = MediaStore.Files.getContentUri("external");
        int delete = contentResolver.delete(contentUri, "_data=?", new String[]{canonicalPath});
        // The second delete is tried only when the canonical path removed no row and the absolute
        // path is a different string, for example when the storage path runs through a symbolic
        // link; equal strings would just match the same rows again.
        if (delete == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath});
            }
        }
    }

    // Renders the current pager content into a new bitmap through the drawing cache.
    private Bitmap capturePagerBitmap() {
        // The drawing cache renders what the pager currently shows; createBitmap takes its bitmap
        // from the cache before destroyDrawingCache releases it.
        mViewPager.postInvalidate();
        mViewPager.setDrawingCacheEnabled(true);
        mViewPager.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(mViewPager.getDrawingCache());
        mViewPager.destroyDrawingCache();
        return bitmap;
    }

    private void setArrowListeners() {
        Iv_Right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with five items while item 3 is shown: Position becomes 4, which reaches
                // the last index 4, so it stays 4 and the right arrow hides. The left arrow is
                // shown after any right click.
                Position = mViewPager.getCurrentItem();
                Position = Position + 1;
                // Using >= with size - 1 hides the arrow both when landing exactly on the last
                // page and when overshooting it.
                if (Position >= Sample_Activity.SampleImgList.size() - 1) {
                    Position = Sample_Activity.SampleImgList.size() - 1;
                    Iv_Right.setVisibility(View.GONE);
                }
                Iv_Left.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(Position);
            }
        });

        Iv_Left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from item 1, Position becomes 0 and the left arrow hides; from item 0
                // it would be -1 and is clamped back to 0.
                Position = mViewPager.getCurrentItem();
                Position = Position - 1;
                if (Position <= 0) {
                    Position = 0;
                    Iv_Left.setVisibility(View.GONE);
                }
                Iv_Right.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(Position);
            }
        });
    }

    /**
     * The bitmap is scaled by Utils.scaleBitmap with 750, then written as PNG to a fixed file
     * named temp.png in external storage. Each share overwrites the previous file. A write error
     * is logged and gives null, so no URI is built for a stale or missing file.
     */
    public Uri saveTempImage(Bitmap bitmap) {
        Uri imUri = null;
        try {
            // The file goes to the root of external storage under a fixed name, the same path that
            // onBackPressed removes.
            File file = Environment.getExternalStorageDirectory();
            file = new File(file, "temp" + ".png");

            bitmap = Utils.scaleBitmap(bitmap, 750);

            // try-with-resources closes the stream on success and on failure; a false compress
            // result becomes an IOException and reaches the same catch, so a partly written file
            // never gets a URI.
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("PNG compression failed");
                }
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // FileProvider resolves the file only if this authority and a path covering the
            // storage root are configured for the app; otherwise getUriForFile throws and the
            // outer catch leaves imUri null.
            imUri = FileProvider.getUriForFile(SampleSwipe_Activity.this, "inspirational.morning.wishesmaker.provider", file);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Your Error Message", e.getMessage());
        }
        return imUri;
    }

    @Override
    public void onBackPressed() {
        // Rebuilds the same path that saveTempImage writes to; super is not called, and finish
        // alone closes the screen.
        File file = Environment.getExternalStorageDirectory();
        file = new File(file, "temp" + ".png");
        if (file.exists()) {
            deleteMediaEntry(getContentResolver(), file);
            file.delete();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep-screen-on is added here and in onResume, and cleared in onPause, onStop and
        // onDestroy, so it holds only while the screen is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_sample_swipe);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        AdsUtils.loadInterstitial(this);
        AdsUtils.loadBanner(SampleSwipe_Activity.this, findViewById(R.id.adContainer));
        TextView tvTitle = findViewById(R.id.tvTitle);
        Typeface typeface = ResourcesCompat.getFont(getApplicationContext(), R.font.play);
        tvTitle.setTypeface(typeface);
        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(this);
        // Falls back to the first page when the caller supplied no index.
        Position = getIntent().getIntExtra("position", 0);
        Log.e("Position==>", "" + Position);

        bindViews();
        setArrowListeners();

        // Sets arrow visibility for the start index by the same rules as the click handlers; with
        // a single item both arrows end up hidden, since index 0 is also the last index.
        if (Position == 0) {
            Iv_Left.setVisibility(View.GONE);
        } else {
            Iv_Left.setVisibility(View.VISIBLE);
        }

        if (Position >= Sample_Activity.SampleImgList.size() - 1) {
            Iv_Right.setVisibility(View.GONE);
        } else {
            Iv_Right.setVisibility(View.VISIBLE);
        }

        mViewPager = findViewById(R.id.pager);
        // The adapter is set before setCurrentItem so that the start index can be resolved against
        // its count.
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.setCurrentItem(Position);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both arrows are shown first and then hidden at whichever end the new page sits,
                // so swipes and arrow clicks leave the arrows in the same state.
                Iv_Right.setVisibility(View.VISIBLE);
                Iv_Left.setVisibility(View.VISIBLE);
                if (position <= 0) {
                    Iv_Left.setVisibility(View.GONE);
                    position = 0;
                }
                if (position >= Sample_Activity.SampleImgList.size() - 1) {
                    position = Sample_Activity.SampleImgList.size();
                    Iv_Right.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * One page per SampleImgList entry, each an inflated pager_item. destroyItem casts the page to
     * LinearLayout, so pager_item's root has to be a LinearLayout.
     */
    class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;


        public CustomPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Counts the static list on every call, so it reflects whatever Sample_Activity last
            // put there.
            return Sample_Activity.SampleImgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added to the container explicitly before being
            // returned, as PagerAdapter expects.
            final View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
            final TouchImageView imageView = itemView.findViewById(R.id.Iv_p_img);
            Wishesmodel wishesmodel = Sample_Activity.SampleImgList.get(position);

            try {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder_1);


                // Both branches build the same request; the asset flag only selects which one
                // runs.
                if (wishesmodel.isFromAssets()) {
                    Glide.with(SampleSwipe_Activity.this)
                            .asBitmap()
                            .load(Uri.parse(wishesmodel.getPath()))
                            .apply(options)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    showBitmap(resource, transition);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }

                                public void showBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    // Writes the activity-wide field as well as this page's view.
                                    bmp = bitmap;
                                    imageView.setImageBitmap(bitmap);
                                }
                            });
                } else {
                    Glide.with(SampleSwipe_Activity.this)
                            .asBitmap()
                            .load(Uri.parse(wishesmodel.getPath()))
                            .apply(options)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    showBitmap(resource, transition);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }

                                public void showBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    bmp = bitmap;
                                    imageView.setImageBitmap(bitmap);
                                }
                            });
                }
            } catch (Exception e) {

            }

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }
}
