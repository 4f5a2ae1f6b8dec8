/*
 * Builds the sample gallery: every asset under stickers/sample becomes an entry in the static
 * SampleImgList that SampleSwipe_Activity pages through, and SampleAdapter shows the entries in a
 * three-column RecyclerView. When a connection is reported, ads load and entries fetched from a
 * web API are appended after the asset entries behind a blocking progress dialog, and a fresh
 * adapter is set. A tap on an item's ImgPersionaliz view shows an interstitial and then opens
 * SampleSwipe_Activity at the tapped index. SampleImgList and the two Boolean flag lists grow
 * together, so each index refers to one entry in all three.
 */
package inspirational.morning.wishesmaker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import inspirational.morning.wishesmaker.adapter.RecyclerViewItemClickListener;
import inspirational.morning.wishesmaker.adapter.SampleAdapter;
import inspirational.morning.wishesmaker.ads.AdsCallBack;
import inspirational.morning.wishesmaker.ads.AdsUtils;
import inspirational.morning.wishesmaker.model.ApiResponseModel;
import inspirational.morning.wishesmaker.utils.HasItem;
import inspirational.morning.wishesmaker.utils.Utils;
import inspirational.morning.wishesmaker.utils.Wishesmodel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Sample_Activity extends Activity implements AdapterView.OnItemClickListener, RecyclerViewItemClickListener {


    int screenHeight;
    private RecyclerView recyclerviewSample;
    /**
     * Static so that the swipe screen and its pager adapter read the same entries; it outlives
     * this activity, which is why onCreate and onBackPressed empty it.
     */
    public static List<Wishesmodel> SampleImgList = new ArrayList<>();
    private SampleAdapter sampleAdapter;
    /**
     * Grown in step with SampleImgList, one true per entry, and handed with it to SampleAdapter.
     */
    private List<Boolean> SamplelistClick = new ArrayList<Boolean>();
    private List<Boolean> SampleisClicked = new ArrayList<Boolean>();

    int pos = 0;
    /**
     * Backing list for ImageAdapter and for onItemClick, which indexes it with the same position
     * as names.
     */
    ArrayList<HasItem> list1 = new ArrayList<HasItem>();
    ImageAdapter adapter;
    GridView gridView;
    private ImageLoader imageLoader;
    /**
     * names holds asset paths relative to the asset root, such as stickers/sample/x.png, used both
     * to build asset URIs and to open streams in onItemClick.
     */
    String[] folders, names;
    private ProgressDialog progressDialog;
    private boolean isfromidea;
    private RelativeLayout adContainer;

    String folderName;
    /**
     * Static bitmap decoded in onItemClick and copied into Utils.bmp before the swipe screen
     * opens.
     */
    public static Bitmap bmp;
    ImageView back;
    private List<String> Imagelist = new ArrayList<>();
    DisplayMetrics displayMetrics;
    int screenWidth;
    int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep-screen-on follows the same lifecycle pattern as the swipe screen: added here and in
        // onResume, cleared in onPause, onStop and onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_sample);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;

        screenHeight = displayMetrics.heightPixels;

        // On an IO failure the exception is dropped and folders stays null.
        try {
            folders = getAssets().list("stickers");
        } catch (IOException e) {
        }
        folderName = getIntent().getStringExtra("folderName");

        TextView tvTitle = findViewById(R.id.tv_title);
        adContainer = findViewById(R.id.adContainer);
        Typeface typeface = ResourcesCompat.getFont(getApplicationContext(), R.font.play);
        tvTitle.setTypeface(typeface);
        back = findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerviewSample = findViewById(R.id.recyclerviewSample);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerviewSample.setLayoutManager(layoutManager);
        initImageLoader();
        // The lists are emptied before refilling, so a second creation of this screen does not
        // duplicate entries in the static list.
        SampleImgList.clear();
        Imagelist.clear();
        SamplelistClick.clear();
        SampleisClicked.clear();
        names = listAssetPaths("stickers/sample");
        for (String listAV : names) {
            Imagelist.add("file:///android_asset/" + listAV);
            SamplelistClick.add(true);
        }


        for (int i = 0; i < Imagelist.size(); i++) {
            // Each asset URI is passed twice with an index-based id, for example walpaper0 for the
            // first file; the last argument is true here and false for fetched entries.
            Wishesmodel wishesmodel = new Wishesmodel("walpaper" + i, Imagelist.get(i), Imagelist.get(i), true);
            SampleImgList.add(wishesmodel);
            SampleisClicked.add(true);
        }

        sampleAdapter = new SampleAdapter(Sample_Activity.this, SampleImgList, SamplelistClick, SampleisClicked);
        sampleAdapter.setListener(this);
        recyclerviewSample.setAdapter(sampleAdapter);
        // The fetch starts after the asset adapter is set, so the asset samples are on screen
        // while the request is pending.
        loadSamples();
    }


    // Lists the asset folder's entries, each prefixed with the folder path.
    private String[] listAssetPaths(String path) {
        String[] list;
        try {
            // Returns null rather than an empty array when the listing fails.
            list = getAssets().list(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        for (int i = 0; i < list.length; ++i) {
            // Example: in stickers/sample, an entry x.png becomes stickers/sample/x.png, a path
            // that getAssets().open accepts directly.
            list[i] = path + "/" + list[i];
        }
        return list;
    }

    private void loadSamples() {
        // The retry and cancel callbacks do nothing; when the check reports no connection, this
        // method does nothing more, so neither ads nor remote samples load.
        boolean isInternet = Utils.checkInternetConnection(this, Utils.NoInternetType.Toast,
                new Utils.AlertButtonListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRetry() {
                    }
                });

        if (isInternet) {
            AdsUtils.loadInterstitial(this);
            AdsUtils.loadBanner(this, adContainer);
            // The user cannot cancel the dialog, so the screen stays blocked until one of the API
            // callbacks dismisses it.
            progressDialog = new ProgressDialog(Sample_Activity.this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("please wait!!");
            progressDialog.show();
            Utils.fetchApiData("https://testapp.example/inspirational/sample/", new Utils.ApiResponseListener() {
                @Override
                public void onSuccess(ArrayList<ApiResponseModel> data) {
                    if (!data.isEmpty()) {
                        Log.w("msg", "onSuccess: " + data.get(0).getTitle());
                    }


                    try {
                        // Fetched entries are appended after the assets, so their indices in
                        // SampleImgList start at the asset count; each one also adds a flag to
                        // both lists to keep all three the same length.
                        for (int i = 0; i < data.size(); i++) {
                            Wishesmodel wishesmodel = new Wishesmodel("walpaper" + i, data.get(i).getImageUrl(), data.get(i).getImageUrl(), false);
                            SampleImgList.add(wishesmodel);
                            SamplelistClick.add(true);
                            SampleisClicked.add(true);
                        }
                        // A new adapter over the same list objects replaces the old one instead of
                        // notifying it.
                        sampleAdapter = new SampleAdapter(Sample_Activity.this, SampleImgList, SamplelistClick, SampleisClicked);
                        sampleAdapter.setListener(Sample_Activity.this);
                        recyclerviewSample.setAdapter(sampleAdapter);

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            // Clearing the field records that the dialog has been dismissed.
                            progressDialog = null;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure() {
                    progressDialog.dismiss();
                }
            });
        }
    }

    private void initImageLoader() {
        // Configures the shared ImageLoader singleton with memory and disk caching as default
        // options; ImageAdapter displays its images through it.
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions).build();
        imageLoader.init(config);

    }

    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        public Activity activity;

        @Override
        public int getCount() {
            return list1.size();
        }

        @Override
        public Object getItem(int position) {
            return list1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        int width, height;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses convertView through the ViewHolder kept in its tag; the container is sized to
            // width and height only when a view is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.sticker_layout, null);
                holder.iv = convertView.findViewById(R.id.iv_thumb);
                holder.rowthumb_Iv = convertView.findViewById(R.id.rowthumb_iv);
                holder.container = convertView.findViewById(R.id.container);
                holder.container.setLayoutParams(new LinearLayout.LayoutParams(width,
                        height));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            HasItem item = list1.get(position);
            // Both branches display item.path the same way.
            if (item.isAvailable) {
                imageLoader.displayImage(item.path, holder.iv);
            } else {
                imageLoader.displayImage(item.path, holder.iv);
            }

            return convertView;
        }

        public class ViewHolder {
            ImageView iv, rowthumb_Iv;
            FrameLayout container;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // The work runs in the ad callback; only an available item opens the swipe screen, and
        // this activity then finishes.
        AdsUtils.showInterstitial(this, new AdsCallBack() {
            @Override
            public void onFinished() {
                final HasItem h = list1.get(position);

                pos = position;

                adapter.notifyDataSetChanged();

                if (h.isAvailable) {
                    try {
                        bmp = BitmapFactory.decodeStream(getAssets().open(names[position]));
                        Bitmap bb = BitmapFactory.decodeStream(getAssets().open(names[position]));
                        Log.i(">>NAmes>>>>", "" + bb.toString());
                    } catch (Exception e) {
                        bmp = BitmapFactory.decodeFile(h.path.replace("file://", ""));
                    }

                    isfromidea = true;

                    Utils.bmp = bmp;

                    Intent intent = new Intent(Sample_Activity.this, SampleSwipe_Activity.class);
                    intent.putExtra("ImagePath", "" + h.path);
                    intent.putExtra("position", position);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SampleImgList.clear();
        finish();
    }

    @Override
    public void onItemClick2(final int position, View view, String name, boolean isColor) {
        // Only taps on the ImgPersionaliz view react; unlike onItemClick, this path does not
        // finish the gallery, so going back from the swipe screen returns here.
        if (view.getId() == R.id.ImgPersionaliz) {
            AdsUtils.showInterstitial(Sample_Activity.this, new AdsCallBack() {
                @Override
                public void onFinished() {
                    isfromidea = true;
                    Utils.bmp = bmp;
                    Intent intent = new Intent(Sample_Activity.this, SampleSwipe_Activity.class);
                    intent.putExtra("ImagePath", "" + SampleImgList.get(position).getPath());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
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
