/*
 * Drives a ListView of saved image files, given as filesystem paths, with a Glide thumbnail and
 * delete and share buttons on each row. Delete asks for confirmation, then removes the file, its
 * MediaStore row and the list entry. Share first calls AdsUtils.showInterstitial and builds the
 * send intent only in the onFinished callback. A thumbnail tap reports only the position to
 * MyCreationImageListener. Listeners capture positions on each getView, so after a removal
 * deleteItem calls notifyDataSetChanged to rebind them.
 */
package inspirational.morning.wishesmaker.adapter;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import inspirational.morning.wishesmaker.R;
import inspirational.morning.wishesmaker.ads.AdsCallBack;
import inspirational.morning.wishesmaker.ads.AdsUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MyCreationAdapter extends BaseAdapter {
    int height;
    int width = 0;
    MyCreationImageListener myCreationImageListener;
    private LayoutInflater inflater;
    /**
     * The constructor copies the caller's list, so removals here never change the caller's list,
     * and later changes to the caller's list never show here.
     */
    ArrayList<String> data = new ArrayList<String>();
    private final Activity mContext;
    private final RequestOptions requestOptions;
    String bucket;
    String id;


    /**
     * Deletes the MediaStore row whose DATA column matches the file, trying the canonical path
     * first and falling back to the absolute path if canonicalisation throws. If nothing matched
     * and the two paths differ, such as through a symlinked storage folder, it tries again with
     * the absolute path.
     */
    public static void deleteFromMediaStore(ContentResolver contentResolver, File file)
    {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }

        // The Files table of the external volume covers every media type, so one delete works
        // whatever kind of file was saved.
        final Uri uri = MediaStore.Files.getContentUri("external");

        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });

        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
            }
        }
    }
    /**
     * The file, the MediaStore row and the list entry are removed only when the file still exists,
     * yet the toast appears either way.
     */
    public void deleteItem(int position) {
        final String path = data.get(position);

        File file = new File(path);
        if (file.exists()) {
            file.delete();
            MyCreationAdapter.deleteFromMediaStore(this.mContext.getContentResolver(), file);
            removeItem(position);
            // The refresh makes each visible row capture its new position; without it, rows after
            // the removed one would report stale positions.
            notifyDataSetChanged();
        }
        Toast.makeText(mContext, "Delete Successfully..", Toast.LENGTH_SHORT).show();

    }

    public MyCreationAdapter(Activity c, ArrayList<String> l) {
        mContext = c;
        inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        data.addAll(l);
        int widthscreen = c.getResources().getDisplayMetrics().widthPixels;
        // A third of the screen width, with 90 px more for the height; 1080 px gives a 360 by 450
        // thumbnail.
        width = widthscreen / 3;
        int diff = 90;

        height = width + diff;
        this.requestOptions = new RequestOptions()
                .placeholder(R.drawable.placeholder_1)
                .override(150, 250);
    }


    void removeItem(int position) {
        data.remove(position);
    }

    public void setMyCreationImageListener(MyCreationImageListener myCreationImageListener) {
        this.myCreationImageListener = myCreationImageListener;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // The id is the position, so it shifts whenever an earlier item is removed.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated only when none is offered for reuse; the holder stored in its tag
        // lets reused rows skip the findViewById calls and keep the thumbnail size set once here.
        if (convertView == null) {
            // Inflating with a null parent ignores the layout params of the layout's root.
            convertView = inflater.inflate(R.layout.row_mycreation, null);
            holder = new ViewHolder();
            holder.ivThumb = convertView
                    .findViewById(R.id.imageView1);
            holder.rowtemp_Iv = convertView.findViewById(R.id.rowmyimageImView1);
            holder.btnDel = convertView.findViewById(R.id.button5);
            holder.btnshare = convertView.findViewById(R.id.btn_share);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                    height);
            holder.ivThumb.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(mContext)
                .load(Uri.parse("file://" + data.get(position).toString()))
                .apply(requestOptions)
                .into(holder.ivThumb);


        holder.ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (myCreationImageListener != null) {
                    myCreationImageListener.onImageClick(position);
                }

            }
        });
        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                android.content.DialogInterface.OnClickListener dialogClickListener = new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only "Yes" deletes; "No" does nothing.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            deleteItem(position);
                        }
                    }
                };
                // Both buttons share one listener, which tells them apart by the which argument.
                new androidx.appcompat.app.AlertDialog.Builder(MyCreationAdapter.this.mContext).setMessage("Delete this Photo?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();


            }
        });
        holder.btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdsUtils.showInterstitial(mContext,
                        new AdsCallBack() {
                            @Override
                            public void onFinished() {
                                // The path is read when the ad flow finishes, using the position
                                // captured at bind time.
                                String path = data.get(position);
                                File newFile = new File(path);
                                String shareBody = mContext.getResources().getString(R.string.app_name);
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                                Uri fileUri = Uri.fromFile(newFile);
                                // Every file is shared as image/jpg, whatever its real format.
                                sharingIntent.setType("image/jpg");
                                sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                                mContext.startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                            }
                        });

            }
        });

        return convertView;
    }
    private class ViewHolder {
        Button btnDel;
        Button btnshare;
        ImageView ivThumb;
        ImageView rowtemp_Iv;

        private ViewHolder() {
        }
    }

    /**
     * Reports only the tapped position; the caller looks up the path itself.
     */
    public interface MyCreationImageListener {
        void onImageClick(int i);
    }
}
