package app.zc.com.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;

/**
 * The host's gallery (the media store under "media"): each image the app inserts gets a row and
 * a file, which the app then writes.
 */
public class Gallery extends ContentProvider {

    private final List<File> images = new ArrayList<>();

    /** The files of the images saved so far. */
    public List<File> images() {
        return images;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = new File(getContext().getCacheDir(), "gallery");
        dir.mkdirs();
        File image = new File(dir, values.getAsString("_display_name"));
        images.add(image);
        Uri row = Uri.withAppendedPath(uri, String.valueOf(images.size()));
        // the app writes the image through the content resolver, to the row's file
        Shadows.shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
            try {
                return new FileOutputStream(image);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return images.remove(images.get(Integer.parseInt(uri.getLastPathSegment()) - 1)) ? 1 : 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
