/*
 * Shares one drawable: it decodes the image, re-encodes it as JPEG in memory, writes it to a
 * single fixed file in a folder on external storage, and sends that file's Uri with a text line
 * through a system chooser. shareSticker checks the storage state before calling
 * createStickerFile. A null file means the write failed and the error toast has already been
 * shown. The text always names the app and adds the link string unless the "disableLink"
 * preference is true.
 */
package com.quavelin.tinderstickers.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.quavelin.tinderstickers.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sharing of one sticker image, used by the quote pager and both category tabs.
 */
public class ShareHelper {

    /**
     * Writes the image to external storage and opens a share chooser with it and a text line.
     * Without mounted storage, only a toast appears.
     */
    public static void shareSticker(Activity activity, int stickerId){
        //Create a new Intent to share the sticker
        Intent sticker_share_intent = new Intent(Intent.ACTION_SEND);

        //check if sdcard is available
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            //get the sticker as a File
            File sticker_file = createStickerFile(activity, stickerId);
            // null means the write failed. createStickerFile has already shown the error toast, so
            // nothing is shared.
            if(sticker_file!=null)
            {
                //put the file object to intent
                sticker_share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sticker_file));

                //add text to intent
                boolean disableLink = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("disableLink", false);
                // With disableLink false the text is "Share Via " + app name + two newlines +
                // link. With it true the text is only "Share Via Love Stickers".
                sticker_share_intent.putExtra(Intent.EXTRA_TEXT, "Share Via "+activity.getResources().getString(R.string.app_name)+(disableLink ? "" : "\n" + "\n" + activity.getString(R.string.app_bitly_link)));

                //set type to intent
                sticker_share_intent.setType("image/png");

                //start an activity for chooser to choose the app to start with
                activity.startActivity(Intent.createChooser(sticker_share_intent,"Share with:"));
            }
        }
        else
            Toast.makeText(activity.getApplicationContext(),"Please Insert a sdcard to send this Sticker",Toast.LENGTH_SHORT).show();
    }

    //Method to create a File Object from resource id in sdcard and be able to share as attachment
    private static File createStickerFile(Activity activity, int id){
        Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), id);
        // The whole image is encoded in memory so the file can be written in one call.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting. The whole encoded image sits in memory before
        // it is written.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        //create the folder and the "wallpaper.jpg" file on external storage
        new File(Environment.getExternalStorageDirectory() + File.separator + "Love Sticker").mkdirs();
        // Fixed path, so each share overwrites the previous file and only the latest image is
        // kept.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Love Sticker" + File.separator + "wallpaper.jpg");
        try {
            //write the bytes in file
            file.createNewFile();
            // Opening the stream truncates the existing file, so a shorter image leaves no bytes
            // of the previous one behind.
            FileOutputStream fo = new FileOutputStream(file);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (IOException e) {
            // This toast uses the activity, while the no-storage toast in shareSticker uses the
            // application context.
            Toast.makeText(activity,"Error in sdcard access",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            // null tells shareSticker to skip sharing.
            file = null;
        }
        return file;
    }
}
