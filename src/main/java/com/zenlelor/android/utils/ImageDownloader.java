/*
 * Downloads an image in the background from the first URL argument and decodes it into a Bitmap.
 * On the main thread it then writes the result as splash.png in a splash_screen folder under the
 * app's files directory. A read failure is logged and yields null, which skips the save.
 */
package com.zenlelor.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.zenlelor.android.application.DefactoApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import timber.log.Timber;

public class ImageDownloader extends AsyncTask<String, String, Bitmap> {

    private static final String TAG = "AsyncTaskLoadImage";
    private ImageView imageView;

    protected Bitmap doInBackground(String... args) {
        Bitmap bitmap = null;
        try {
            // Only args[0] is read; try-with-resources closes the stream even if decoding throws.
            try (InputStream in = (InputStream) new URL(args[0]).getContent()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            Timber.tag(TAG).e(e);
        }
        return bitmap;
    }

    protected void onPostExecute(Bitmap bitmap) {
        saveImage(bitmap);
    }

    private void saveImage(Bitmap finalBitmap) {
        if (finalBitmap == null) {
            return;
        }
        // mkdir creates only the last folder level, which is enough because the app's files
        // directory is the parent.
        File myDir = new File(DefactoApplication.getInstance().getFilesDir() + "/splash_screen");
        File file = new File(myDir.getAbsoluteFile() + "/splash.png");
        if (!myDir.exists()) {
            myDir.mkdir();
        }
        try {
            // A failure here is only printed; the stream below still tries to open the file and
            // overwrites any existing content.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null bitmap returns earlier, so an existing splash.png is left as it was.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Bitmap.compress ignores the quality value 70.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
