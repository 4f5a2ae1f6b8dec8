/*
 * Shows the PNG images saved in the app's folder under the shared Pictures directory as a grid, or
 * a placeholder layout when there are none. A background task scans the folder, sorts the paths in
 * reverse order into the shared imgList field, and then, on the UI thread, either installs a
 * MyCreationAdapter or reveals TempLinear. Tapping an image plays an interstitial and then opens
 * ViewImage_Activity for a result. A RESULT_OK answer starts a new scan, which rebuilds the grid.
 * The create button also waits for an interstitial, then opens the editor and closes this screen.
 */
package inspirational.morning.wishesmaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import inspirational.morning.wishesmaker.adapter.MyCreationAdapter;
import inspirational.morning.wishesmaker.ads.AdsCallBack;
import inspirational.morning.wishesmaker.ads.AdsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreation_Activity extends Activity {
    ImageView imageViewBack;
    RelativeLayout Create;
    GridView lvImageList;
    ArrayList<String> imgList;
    /**
     * Request code used both by startActivityIfNeeded in the image click handler and by the check
     * in onActivityResult, so the two must stay equal.
     */
    private final int REFRESH_LIST_CODE = 200;
    /**
     * Placeholder shown instead of the grid when no images are found; the inner task reads it
     * through getTempLinear.
     */
    private LinearLayout TempLinear;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Other request codes, or a cancelled result, leave the grid as it is.
            if (requestCode == REFRESH_LIST_CODE && resultCode == Activity.RESULT_OK) {
                // AsyncTask allows execute only once per instance, so each refresh needs a new
                // task, which replaces imgList and builds a new adapter.
                new loadCursordata().execute();
            }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_my_creation);

        getWindow().setStatusBarColor(getResources().getColor(R.color.steal));
        AdsUtils.loadInterstitial(MyCreation_Activity.this);
        AdsUtils.loadBanner(MyCreation_Activity.this,findViewById(R.id.adlayout));
        // The scan starts before lvImageList and TempLinear are looked up below. This works
        // because onPostExecute is posted to the main thread, so it cannot run until onCreate
        // returns.
        new loadCursordata().execute();
        TextView ToolBarTextTv = findViewById(R.id.ToolBarTextTv);
        TextView no_DataTv = findViewById(R.id.no_DataTv);
        TextView sub_NoData = findViewById(R.id.sub_NoData);
        TextView Create_Txt = findViewById(R.id.Create_Txt);
        Typeface type = ResourcesCompat.getFont(getApplicationContext(),R.font.robotoregular);
        Typeface typeRegular = ResourcesCompat.getFont(getApplicationContext(),R.font.robotomedium);
        ToolBarTextTv.setTypeface(type);
        no_DataTv.setTypeface(type);
        sub_NoData.setTypeface(typeRegular);
        Create_Txt.setTypeface(type);
        lvImageList = findViewById(R.id.lvImageList);
        imageViewBack = findViewById(R.id.imageViewBack);
        Create = findViewById(R.id.CreatePostRL);
        TempLinear = findViewById(R.id.TempLinear);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor opens only from the ad callback. The finish() that follows removes
                // this screen, so leaving the editor does not return here.
                AdsUtils.showInterstitial(MyCreation_Activity.this, new AdsCallBack() {
                    @Override
                    public void onFinished() {
                        Intent intentsampleImage = new Intent(MyCreation_Activity.this, Editor_Activity.class);
                        startActivity(intentsampleImage);
                        finish();
                    }
                });

            }
        });


    }
    @SuppressLint("StaticFieldLeak")
    class loadCursordata extends AsyncTask<Void, Void, Boolean> {
        Cursor ecursor = null;
        MyCreationAdapter imageadapter;

        @SuppressLint("WrongThread")
        @Override
        protected Boolean doInBackground(Void... params) {
            // For an app name X, the folder scanned is <Pictures>/X.
            String path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath() + "/" + getResources().getString(R.string.app_name);

            // A new list is assigned on each run rather than cleared. If the folder is missing,
            // the list stays empty and onPostExecute shows the placeholder.
            imgList = new ArrayList<>();
            File dir = new File(path);

            if (dir.exists()) {
                String[] filelist = dir.list();
                // list() returns null when the folder cannot be read
                if (filelist != null) {
                    for (String aFilelist : filelist) {
                        File f = new File(dir.getPath() + "/" + aFilelist);
                        // Filters by suffix only: "a.png" is kept and "a.jpg" is skipped.
                        if (f.getName().endsWith("png"))
                            imgList.add(f.getPath());
                    }
                }
                // Full paths are sorted in descending string order, so ".../img_2.png" comes
                // before ".../img_10.png", because the character '2' sorts after '1'.
                Collections.sort(imgList, Collections.reverseOrder());
            }
            // The result is always true, and onPostExecute does not read it.
            return true;
        }
        @Override
        protected void onPostExecute(Boolean result) {

            // Either the grid or the placeholder is shown, never both.
            if (imgList.size() > 0) {
                lvImageList.setVisibility(View.VISIBLE);
                getTempLinear(MyCreation_Activity.this).setVisibility(View.GONE);
                imageadapter = new MyCreationAdapter(MyCreation_Activity.this,imgList);
                imageadapter.setMyCreationImageListener(new MyCreationAdapter.MyCreationImageListener() {
                    @Override
                    public void onImageClick(int pos) {
                        AdsUtils.showInterstitial(MyCreation_Activity.this, new AdsCallBack() {
                            @Override
                            public void onFinished() {
                                Intent i = new Intent(MyCreation_Activity.this, ViewImage_Activity.class);
                                // The item is turned into a String by concatenating it with an
                                // empty string, and isfromcreation is passed as true.
                                i.putExtra("imgPath", imageadapter.getItem(pos) + "");
                                i.putExtra("isfromcreation",true);
                                // Started for a result with REFRESH_LIST_CODE, so onActivityResult
                                // rescans the folder when the viewer returns RESULT_OK.
                                startActivityIfNeeded(i,REFRESH_LIST_CODE);
                            }
                        });

                    }
                });
                lvImageList.setAdapter(imageadapter);
            } else {
                lvImageList.setVisibility(View.GONE);
                getTempLinear(MyCreation_Activity.this).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static accessor that takes the activity explicitly and returns its field, which is null if
     * called before onCreate assigns it.
     */
    static LinearLayout getTempLinear(MyCreation_Activity activity) {
        return activity.TempLinear;
    }

    @Override
    protected void onStop() {
        // Keep-screen-on is added in onCreate and again in onResume, so clearing it here or in
        // onPause holds only while another screen is in front.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        super.onStop();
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

    /**
     * Clearing the flag here pairs with adding it in onResume, so the screen stays on only while
     * this activity is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
