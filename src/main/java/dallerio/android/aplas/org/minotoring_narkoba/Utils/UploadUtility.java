package dallerio.android.aplas.org.minotoring_narkoba.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * Builds the parts of the multipart forms and lets the user pick the image that goes with them.
 */
public class UploadUtility {

    public static RequestBody text(String value) {
        return MultipartBody.create(MediaType.parse("multipart/form-data"), value);
    }

    public static RequestBody text(EditText field) {
        return text(field.getText().toString());
    }

    /**
     * The picked image comes back to the activity's onActivityResult with this request code.
     */
    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The image as a file part under the form-data name of its model field. With no image picked,
     * or one that can't be read, it is null and Retrofit leaves the part out.
     */
    public static MultipartBody.Part image(Context context, String name, Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] bytes = Okio.buffer(Okio.source(in)).readByteArray();
            return MultipartBody.Part.createFormData(name, uri.getLastPathSegment(),
                    RequestBody.create(MediaType.parse("image/*"), bytes));
        } catch (IOException e) {
            return null;
        }
    }
}
