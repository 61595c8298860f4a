/*
 * Stores strings in app-private files as Base64 text. write encodes the string's bytes and
 * replaces any existing file, read reverses that, and delete removes the file. read returns null
 * when the file is missing or any step fails. write does nothing for a null context and ignores IO
 * errors.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class FileStore {

    public static void write(Context context, String filename, String data) {
        if (context == null) {
            return;
        }
        try {
            byte[] bytes = Base64.encode(data.getBytes(), Base64.DEFAULT);
            delete(context, filename);

            context.openFileOutput(filename, Context.MODE_PRIVATE).write(bytes);
        } catch (IOException e) {
        }
    }

    public static String read(Context context, String filename) {
        try {
            FileInputStream stream = context.openFileInput(filename);
            // The capacity is 8 KB, or the bytes available now if that is larger; the stream still
            // grows if more bytes arrive.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8 * 1024, stream.available()));

            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = stream.read(buffer)) >= 0) {
                out.write(buffer, 0, len);
            }
            byte[] bytes = out.toByteArray();
            bytes = Base64.decode(bytes, Base64.DEFAULT);

            return new String(bytes);
        } catch (Exception exception) {
            return null;
        }
    }

    public static void delete(Context context, String filename) {
        context.deleteFile(filename);
    }
}
