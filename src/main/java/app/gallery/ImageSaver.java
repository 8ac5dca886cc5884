/*
 * Writes a bitmap to a PNG file. The file's directory and name are set through chainable setters
 * before save is called. At save time the external-storage flag chooses the directory: an
 * app-private one from Context.getDir, or a named subfolder of the shared public Pictures
 * directory. save resolves the file, compresses into it and closes the stream whatever the
 * outcome, reporting any failure as false.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    private Context context;
    private String directoryName = "images";
    private String fileName = "image.png";
    private boolean useExternalStorage;

    public ImageSaver(Context context) {
        this.context = context;
    }

    /**
     * Returns whether the image was written.
     */
    public boolean save(Bitmap bitmapImage) {
        // fos starts as null so the finally block can tell whether a stream was opened; if
        // createFile or the stream constructor throws, there is nothing to close.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(createFile());
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            return bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private File createFile() {
        File directory;
        // The flag is read on each save, so setters called between two saves change where the next
        // file goes.
        if(useExternalStorage) {
            directory = getAlbumStorageDir(directoryName);
        }
        else {
            directory = context.getDir(directoryName, Context.MODE_PRIVATE);
        }
        return new File(directory, fileName);
    }

    private File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the directory already exists, so this log appears on
        // every save after the first; the path is returned either way and any real failure
        // surfaces when the stream is opened.
        if (!file.mkdirs()) {
            Log.e("ImageSaver", "Directory not created");
        }
        return file;
    }

    /**
     * Setters return this for chaining, as in new
     * ImageSaver(ctx).setDirectoryName("album").setFileName("a.png").setUseExternalStorage(true).save(bmp).
     */
    public ImageSaver setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ImageSaver setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
        return this;
    }

    public ImageSaver setUseExternalStorage(boolean useExternalStorage) {
        this.useExternalStorage = useExternalStorage;
        return this;
    }
}
