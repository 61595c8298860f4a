/*
 * Checks round trips of share content and JSON data. Share models are written to a Parcel and read
 * back through the project's Creator classes. JSON objects are turned into Bundles and back by
 * BundleJsonConverter, which refuses values it cannot map. Camera effect arguments are converted
 * to JSON and their values read back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.AppGroupCreationContent;
import com.facebook.share.model.CameraEffectArguments;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FbShareContentTest {
    /**
     * Writes the content into a freshly obtained Parcel, rewinds it to position 0 so that the
     * creator reads from the start rather than from the end of the written data, and recycles the
     * parcel in finally even when reading throws.
     */
    static <T extends Parcelable> T throughParcel(T content, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            content.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void contentComesBackFromItsParcel() {
        // The URL and quote, the photo's URL and user-generated flag, and the group's name and
        // description must all survive the parcel.
        ShareLinkContent link = throughParcel(new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://example.com/loan")).setQuote("Fast loans").build(), new ShareLinkContentCreator());
        assertEquals("https://example.com/loan", link.getContentUrl().toString());
        assertEquals("Fast loans", link.getQuote());

        SharePhotoContent photos = throughParcel(new SharePhotoContent.Builder()
                .addPhoto(new SharePhoto.Builder().setImageUrl(Uri.parse("https://example.com/a.png")).setUserGenerated(true).build())
                .build(), new SharePhotoContentCreator());
        assertEquals("https://example.com/a.png", photos.getPhotos().get(0).getImageUrl().toString());
        assertTrue(photos.getPhotos().get(0).getUserGenerated());

        AppGroupCreationContent group = throughParcel(new AppGroupCreationContent.Builder().setName("Savers")
                .setDescription("Save together").build(), new AppGroupCreationContentCreator());
        assertEquals("Savers", group.getName());
        assertEquals("Save together", group.getDescription());
    }

    @Test
    public void jsonComesBackFromItsBundle() throws Exception {
        JSONObject json = new JSONObject("{\"name\":\"Ann\",\"age\":30,\"id\":12345678901,\"rate\":1.5,"
                + "\"ok\":true,\"tags\":[\"a\",\"b\"],\"inner\":{\"city\":\"Hanoi\"},\"gone\":null}");
        // Numbers are typed by size: 30 fits an int and is read with getInt, while 12345678901 is
        // beyond int range and comes back through getLong. A string array becomes a string
        // ArrayList, and a nested object becomes a nested Bundle.
        Bundle bundle = BundleJsonConverter.jsonToBundle(json);
        assertEquals(30, bundle.getInt("age"));
        assertEquals(12345678901L, bundle.getLong("id"));
        assertEquals(Arrays.asList("a", "b"), bundle.getStringArrayList("tags"));
        assertEquals("Hanoi", bundle.getBundle("inner").getString("city"));

        JSONObject back = BundleJsonConverter.bundleToJson(bundle);
        // The input has eight keys but the round trip yields seven, because the null-valued "gone"
        // is not carried through. The five scalars compare equal to json.get, so each keeps both
        // its value and its boxed type, for example 30 stays an Integer.
        assertEquals(7, back.length());
        for (String key : new String[]{"name", "age", "id", "rate", "ok"}) {
            assertEquals(json.get(key), back.get(key));
        }
        assertEquals("[\"a\",\"b\"]", back.getJSONArray("tags").toString());
        assertEquals("Hanoi", back.getJSONObject("inner").getString("city"));
    }

    @Test
    public void unsupportedValuesAreRefused() throws Exception {
        // A float in a Bundle has no JSON mapping here and raises IllegalArgumentException. A JSON
        // array of numbers is refused in the same way, although the string array above converts.
        Bundle floats = new Bundle();
        floats.putFloat("f", 1f);
        try {
            BundleJsonConverter.bundleToJson(floats);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            BundleJsonConverter.jsonToBundle(new JSONObject("{\"n\":[1,2]}"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void cameraEffectArgumentsBecomeJson() throws Exception {
        // A string argument becomes a JSON string, and a String[] becomes a JSON array with the
        // same order.
        CameraEffectArguments arguments = new CameraEffectArguments.Builder().putArgument("mask", "cat")
                .putArgument("colors", new String[]{"red", "blue"}).build();
        JSONObject json = CameraEffectJsonConverter.toJson(arguments);
        assertEquals("cat", json.getString("mask"));
        assertEquals("[\"red\",\"blue\"]", json.getJSONArray("colors").toString());
    }
}
