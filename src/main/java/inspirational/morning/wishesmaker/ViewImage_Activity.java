/*
 * Reads the path and the isfromcreation flag from the starting Intent and decodes that file into a
 * ZoomableImageView. It then wires the back, share and delete buttons. Share goes through
 * AdsUtils.showInterstitial, which is given shareImage as the step to run. Delete first asks in a
 * dialog, then removes the file and its media store entry.
 */
package inspirational.morning.wishesmaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import inspirational.morning.wishesmaker.adapter.MyCreationAdapter;
import inspirational.morning.wishesmaker.ads.AdsUtils;
import inspirational.morning.wishesmaker.utils.ZoomableImageView;

import java.io.File;

/**
 * Shows one saved picture, zoomable, with share and delete. A delete of a picture that the
 * creations grid opened (isfromcreation) returns RESULT_OK so that the grid reloads.
 */
public class ViewImage_Activity extends Activity {

    private String imgPath;
    private boolean isfromcreation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        imgPath = getIntent().getStringExtra("imgPath");
        isfromcreation = getIntent().getBooleanExtra("isfromcreation", false);
        ZoomableImageView imageView = findViewById(R.id.iv_image);
        imageView.setImageBitmap(BitmapFactory.decodeFile(imgPath));
        findViewById(R.id.btnback).setOnClickListener(v -> onBackPressed());
        // shareImage is passed as a callback, so when the chooser appears depends on AdsUtils.
        findViewById(R.id.btnShare).setOnClickListener(v -> AdsUtils.showInterstitial(this, this::shareImage));
        findViewById(R.id.btnDelete).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("Delete this Photo?")
                .setPositiveButton("Yes", (dialog, which) -> deleteImage())
                .setNegativeButton("No", null)
                .show());
    }

    private void shareImage() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sharingIntent.setType("image/jpg");
        // The stream is a file Uri built straight from the saved path.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
        startActivity(Intent.createChooser(sharingIntent, "Share Image"));
    }

    private void deleteImage() {
        File file = new File(imgPath);
        // The media store entry is removed whatever delete returns, so galleries stop listing the
        // picture.
        file.delete();
        MyCreationAdapter.deleteFromMediaStore(getContentResolver(), file);
        // Otherwise the result stays at the Activity default, RESULT_CANCELED.
        if (isfromcreation) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
