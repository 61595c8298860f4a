package com.tools.congcong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tools.congcong.network.bean.GetUserUrlInfo;
import com.tools.congcong.view.BindBankActivity;
import com.tools.congcong.view.CertificationLivenessActivity;
import com.tools.congcong.view.MainActivity;
import com.tools.congcong.view.SubmitPhontoActivity;
import com.tools.congcong.view.liveness.ResultActivity;
import com.wildma.idcardcamera.camera.CameraPreview;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import server.ApiServer;
import unnamed.UserSession;

/**
 * The photo jobs: the ID card and the liveness check, the three camera photos, the submit that goes
 * on to the bank card. Each test has its own user in the API stand-in's store, logged in, with an
 * application whose other information is given (status 1; user 5 has sent it, status 2).
 */
public class PhotoTest extends AppTest {

    static final String[] PHOTOS = {"idCardImage", "handIdCardImage", "workImage", "bankImage"};

    /** The phone's storage: the app keeps its path in static fields, so every test has the same. */
    File storage;

    @BeforeClass
    public static void users() throws Exception {
        JsonObject store = new JsonObject();
        JsonObject users = new JsonObject();
        JsonObject tokens = new JsonObject();
        JsonObject orders = new JsonObject();
        JsonObject images = new JsonObject();
        // 1 new, 2 and 3 with the ID card of the certification, 4 with every photo, 5 with every photo and the order sent.
        String[][] photos = {{}, {}, {"idCardImage"}, {"idCardImage"}, PHOTOS, PHOTOS};
        for (int n = 1; n <= 5; n++) {
            JsonObject user = new JsonObject();
            user.addProperty("id", n);
            user.addProperty("phone", phone(n));
            user.addProperty("orderId", 1000 + n);
            JsonObject userImages = new JsonObject();
            for (String slot : photos[n]) {
                String id = String.format("%032x", n * 10 + userImages.size());
                JsonObject image = new JsonObject();
                image.addProperty("owner", phone(n));
                image.addProperty("data", "AAAA");
                images.add(id, image);
                userImages.addProperty(slot, id);
            }
            if (userImages.size() > 0) {
                user.add("images", userImages);
            }
            users.add(phone(n), user);
            tokens.addProperty(token(n), phone(n));
            JsonObject order = new JsonObject();
            order.addProperty("id", 1000 + n);
            order.addProperty("userId", n);
            order.addProperty("phone", phone(n));
            order.addProperty("status", n == 5 ? 2 : 1);
            order.addProperty("amount", "1000000");
            order.addProperty("days", 7);
            order.addProperty("hasOther", true);
            orders.add(String.valueOf(1000 + n), order);
        }
        store.add("users", users);
        store.add("tokens", tokens);
        store.add("orders", orders);
        store.add("images", images);
        File file = File.createTempFile("photo-store", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), store.toString(), StandardCharsets.UTF_8);
        System.setProperty("api.url", "http://127.0.0.1:" + ApiServer.start(0, file.getPath()) + "/");
    }

    static String phone(int n) {
        return "62812000000" + n;
    }

    static String token(int n) {
        return String.format("%032d", n);
    }

    /** User N, logged in earlier, starts the app, agrees, and comes to the photo screen from the application. */
    SubmitPhontoActivity openPhotos(int n) {
        storage = new File(SubmitPhontoActivity.storageDir);
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS);
        UserSession.getInstance().saveToken(token(n));
        try {
            host.launch();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        host.tap("agree_check_box");
        host.tap("btn_confirm");
        host.waitMs(3500);
        assertTrue(host.current() instanceof MainActivity);
        host.current().startActivity(new Intent(host.current(), SubmitPhontoActivity.class));
        host.settle();
        host.waitMs(500);
        return (SubmitPhontoActivity) host.current();
    }

    /** Writes a picture, as a camera does. */
    static void picture(OutputStream out) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (OutputStream o = out) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, o);
        }
    }

    /** The image view shows a loaded picture, not a resource of the app (its first image or a placeholder). */
    static boolean showsPicture(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId() == -1;
    }

    /** Taps the hint dialog's button and answers the camera that the app asks for (RESULT_OK after a picture, or RESULT_CANCELED). */
    void takeWithCamera(SubmitPhontoActivity photos, String slot, int result) throws Exception {
        assertEquals("tapped", host.tap(slot));
        host.tap("btn_next");
        ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        if (result == Activity.RESULT_OK) {
            assertEquals("taken", host.photo());
        } else {
            shadowOf(photos).receiveResult(camera.intent, result, null);
        }
        host.waitMs(1500);
    }

    /** Lets the app run until the activity is on top (at most the given time). */
    void waitFor(Class<?> type, long ms) {
        for (long t = 0; t < ms && !type.isInstance(host.current()); t += 200) {
            host.waitMs(200);
        }
        assertTrue(host.current().getClass().getName(), type.isInstance(host.current()));
    }

    @Test
    public void idCardAndLivenessCheckCertifyTheUser() throws Exception {
        SubmitPhontoActivity photos = openPhotos(1);
        assertFalse(photos.submitButton.isEnabled());
        assertEquals("tapped", host.tap("iv_id_card"));
        CertificationLivenessActivity certification = (CertificationLivenessActivity) host.current();
        assertFalse(host.find("btn_next").isEnabled());

        // The ID-card camera sees the picture; what it hands back is uploaded and shown.
        File card = new File(certification.getCacheDir(), "ktp.jpg");
        picture(new FileOutputStream(card));
        CameraPreview.setPictureFile(card.getPath());
        host.tap("iv_id_card");
        host.waitMs(600);
        host.tap("Ambil foto");
        assertEquals("tapped", host.tap("Konfirmasi"));
        CameraPreview.setPictureFile(null);
        host.waitMs(1500);
        assertTrue(host.find("btn_next").isEnabled());
        assertEquals(certification.getString(R.string.liveness_tip), ((TextView) host.find("tv_text_desc")).getText().toString());
        assertTrue(showsPicture(certification.idCardView));

        // A check that times out (no action for 11 s) says why, and can be started again.
        host.tap("btn_next");
        host.waitMs(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(ResultActivity.class, 2000);
        assertEquals(certification.getString(R.string.liveness_failed), ((TextView) host.find("tv_result_title")).getText().toString());
        assertEquals(certification.getString(R.string.liveness_failed_timeout), ((TextView) host.find("tv_result_message")).getText().toString());
        host.tap("btn_exit");
        assertTrue(host.current() == certification);

        // A passed check goes to the result screen, and back on the photo screen the ID card is done.
        assertEquals("tapped", host.tap("btn_next"));
        waitFor(ResultActivity.class, 8000);
        assertEquals(certification.getString(R.string.liveness_success), ((TextView) host.find("tv_result_title")).getText().toString());
        host.tap("btn_exit");
        assertTrue(host.current() == photos);
        host.tap("iv_id_card");
        assertTrue(host.current() == photos);
        assertFalse(photos.submitButton.isEnabled());
    }

    @Test
    public void cameraPhotosAreUploadedAndShownThenSubmitIsOpen() throws Exception {
        SubmitPhontoActivity photos = openPhotos(2);
        // The certification is done: the ID card is not asked for again.
        host.tap("iv_id_card");
        assertTrue(host.current() == photos);

        takeWithCamera(photos, "iv_hand_id_card", Activity.RESULT_OK);
        takeWithCamera(photos, "iv_work_card", Activity.RESULT_OK);
        assertTrue(showsPicture(photos.handCardView));
        assertTrue(showsPicture(photos.workView));
        assertFalse(photos.submitButton.isEnabled());
        takeWithCamera(photos, "iv_bank_card", Activity.RESULT_OK);
        assertTrue(showsPicture(photos.bankView));
        assertTrue(photos.submitButton.isEnabled());
    }

    @Test
    public void cancelledOrRefusedPhotoLeavesItsSlotEmpty() throws Exception {
        SubmitPhontoActivity photos = openPhotos(3);
        // An earlier photo is still in the camera's file; a cancelled camera does not send it.
        picture(new FileOutputStream(new File(storage, "camera_photos.jpg")));
        takeWithCamera(photos, "iv_hand_id_card", Activity.RESULT_CANCELED);
        assertFalse(showsPicture(photos.handCardView));

        // The session ended on the server: the upload is refused with its message.
        UserSession.getInstance().saveToken(token(9));
        takeWithCamera(photos, "iv_hand_id_card", Activity.RESULT_OK);
        assertEquals("Sesi berakhir, silakan login kembali", ShadowToast.getTextOfLatestToast());
        assertFalse(showsPicture(photos.handCardView));
    }

    /**
     * A camera that hands back no picture: the empty file is sent as it is and the server's refusal
     * shows. An answer without the hand-held and work photos leaves their slots empty.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void missingPicturesLeaveTheirSlotsEmpty() throws Exception {
        SubmitPhontoActivity photos = openPhotos(3);
        new FileOutputStream(new File(storage, "camera_photos.jpg")).close();
        assertEquals("tapped", host.tap("iv_work_card"));
        host.tap("btn_next");
        ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, null);
        host.waitMs(1500);
        assertEquals("File tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertFalse(showsPicture(photos.workView));

        photos.onUserUrlInfo(new Gson().fromJson("{\"code\":0,\"data\":{\"idCardImage\":{\"orginalUrl\":\"\",\"thumbnailUrl\":\"\"},"
                + "\"showFlag\":true,\"successOrFailFlag\":0}}", GetUserUrlInfo.class));
        assertFalse(showsPicture(photos.handCardView));
        assertFalse(photos.submitButton.isEnabled());
    }

    @Test
    public void submitGoesOnToTheBankCard() throws Exception {
        SubmitPhontoActivity photos = openPhotos(4);
        assertTrue(photos.submitButton.isEnabled());
        assertEquals("tapped", host.tap("btn_next"));
        host.waitMs(1000);
        assertTrue(host.current() instanceof BindBankActivity);
        assertTrue(api("operator/status/" + phone(4)).getAsJsonObject("data").get("photos").getAsBoolean());
    }

    @Test
    public void submitRefusedStaysOnThePhotos() throws Exception {
        SubmitPhontoActivity photos = openPhotos(5);
        assertEquals("tapped", host.tap("btn_next"));
        host.waitMs(1000);
        assertEquals("Pengajuan sudah dikirim", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() == photos);
    }
}
