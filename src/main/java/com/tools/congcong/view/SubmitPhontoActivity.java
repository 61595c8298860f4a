/*
 * Drives a screen where the user supplies four photos (slot types 1 to 4) and uploads each one to
 * the server. openPhotoDialog shows an instruction dialog for one slot and records it in
 * photoType. requestPhoto runs the permission check, which then opens an image picker for the
 * id-card slot or the camera for the others, writing to one shared file on external storage.
 * onActivityResult picks the image path and starts UploadTask, which recompresses the file off the
 * main thread and then calls uploadImage to post it as multipart form data. Server data in
 * onUserUrlInfo fills the four image records, shows the stored pictures and recomputes whether
 * submit is enabled.
 */
package com.tools.congcong.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.tools.congcong.R;
import com.tools.congcong.application.MyApplication;
import com.tools.congcong.event.LivenessEvent;
import com.tools.congcong.network.bean.GetUserUrlInfo;
import com.tools.congcong.network.bean.UpPhotoInfo;
import com.tools.congcong.network.bean.UpUserImageInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiConfig;
import unnamed.BaseRequest;
import unnamed.BaseView;
import unnamed.DialogOptionClickListener;
import unnamed.EventBusHelper;
import unnamed.HandCardClickListener;
import unnamed.IdCardClickListener;
import unnamed.ImagePicker;
import unnamed.LayoutClickListener;
import unnamed.ScreenUtil;
import unnamed.SubmitPhotoClickListener;
import unnamed.BankCardClickListener;
import unnamed.WorkCardClickListener;
import unnamed.ToastQueue;
import unnamed.SystemToast;
import unnamed.PhotoUploadCallback;
import unnamed.UserInfoLoader;
import unnamed.UserSession;
import unnamed.UserUrlInfoCallback;

/**
 * The overrides of getLayoutId, initViews, setListeners and initData supply the layout, view
 * binding, click handlers and first data load to the base activity, and implementing
 * UserUrlInfoCallback lets code holding this activity deliver stored photo data to onUserUrlInfo.
 */
public class SubmitPhontoActivity extends BaseActivityFULL implements BaseView, UserUrlInfoCallback {

    public LinearLayout clickLayout;
    public ImageView idCardView;
    public ImageView handCardView;
    public ImageView bankView;
    public ImageView workView;
    public TextView tipText;
    /**
     * Path of the file that UploadTask recompresses and uploadImage sends; onActivityResult sets
     * it to the shared camera file, or to the picker's result for the id-card slot.
     */
    public String imagePath;
    public String photoPath;
    public TextView submitButton;
    /**
     * Slot being captured, one of the four type constants below; only showPhotoDialog writes it,
     * and it is read when choosing picker or camera and when starting the upload.
     */
    public int photoType;
    /**
     * Slot codes; UploadTask carries their string form and parses it back, so for example 3
     * travels as "3" and reaches uploadImage as 3 again.
     */
    public final int idCardType = 1;
    public final int handCardType = 2;
    public final int workType = 3;
    public final int bankType = 4;
    /**
     * Computed once when the class loads; onActivityResult builds the camera file path from it,
     * the same path openCamera prepares.
     */
    public static final String storageDir = Environment.getExternalStorageDirectory().getPath();
    /**
     * Created in initViews and replaced on every upload, so onDestroy cancels only the latest
     * task.
     */
    public UploadTask uploadTask;
    /**
     * Server-side records for each slot, built in onUserUrlInfo; updateSubmitState dereferences
     * them, so they must be set before it runs.
     */
    public UpPhotoInfo.DataBean idCardImage;
    public UpPhotoInfo.DataBean handCardImage;
    public UpPhotoInfo.DataBean workImage;
    public UpPhotoInfo.DataBean bankImage;
    public File cameraFile = new File(
            Environment.getExternalStorageDirectory().getPath() + "/camera_photos.jpg");
    /**
     * Server flag: when true, submit needs only three photos and the id-card view shows a
     * drawable; when false, all four are needed and the stored id card is loaded.
     */
    public boolean showFlag = true;
    /**
     * Server success-or-fail flag; stays -1 until onUserUrlInfo runs, and while showFlag is true
     * only the values 0 and 2 allow submit.
     */
    public int verifyStatus = -1;
    public Gson gson;
    /**
     * Set to 1 when an id-card upload starts and to 2 for each of the other slots.
     */
    public int uploadState;
    /**
     * Bound to the main looper; onDestroy clears its queue and then drops the reference.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * These static accessors and setters give code that holds an activity access to its fields and
     * actions; each setter returns the value it stored.
     */
    public static UpPhotoInfo.DataBean getIdCardImage(SubmitPhontoActivity activity) {
        return activity.idCardImage;
    }

    public static UpPhotoInfo.DataBean getHandCardImage(SubmitPhontoActivity activity) {
        return activity.handCardImage;
    }

    public static ImageView getIdCardView(SubmitPhontoActivity activity) {
        return activity.idCardView;
    }

    public static ImageView getHandCardView(SubmitPhontoActivity activity) {
        return activity.handCardView;
    }

    public static ImageView getWorkView(SubmitPhontoActivity activity) {
        return activity.workView;
    }

    public static ImageView getBankView(SubmitPhontoActivity activity) {
        return activity.bankView;
    }

    public static void refreshSubmitState(SubmitPhontoActivity activity) {
        activity.updateSubmitState();
    }

    public static String getImagePath(SubmitPhontoActivity activity) {
        return activity.imagePath;
    }

    public static UpPhotoInfo.DataBean getWorkImage(SubmitPhontoActivity activity) {
        return activity.workImage;
    }

    public static UpPhotoInfo.DataBean getBankImage(SubmitPhontoActivity activity) {
        return activity.bankImage;
    }

    public static boolean isShowFlag(SubmitPhontoActivity activity) {
        return activity.showFlag;
    }

    public static int getVerifyStatus(SubmitPhontoActivity activity) {
        return activity.verifyStatus;
    }

    /**
     * Entry point for photo capture; it goes through the permission check, so the picker or camera
     * opens only once camera and storage access are granted.
     */
    public static void requestPhoto(SubmitPhontoActivity activity) {
        activity.checkPermissions();
    }

    public static Handler getHandler(SubmitPhontoActivity activity) {
        return activity.handler;
    }

    public static Gson getGson(SubmitPhontoActivity activity) {
        return activity.gson;
    }

    public static UpPhotoInfo.DataBean setIdCardImage(SubmitPhontoActivity activity, UpPhotoInfo.DataBean idCardImage) {
        activity.idCardImage = idCardImage;
        return idCardImage;
    }

    public static UpPhotoInfo.DataBean setHandCardImage(SubmitPhontoActivity activity, UpPhotoInfo.DataBean handCardImage) {
        activity.handCardImage = handCardImage;
        return handCardImage;
    }

    public static UpPhotoInfo.DataBean setWorkImage(SubmitPhontoActivity activity, UpPhotoInfo.DataBean workImage) {
        activity.workImage = workImage;
        return workImage;
    }

    public static UpPhotoInfo.DataBean setBankImage(SubmitPhontoActivity activity, UpPhotoInfo.DataBean bankImage) {
        activity.bankImage = bankImage;
        return bankImage;
    }

    public static Gson setGson(SubmitPhontoActivity activity, Gson gson) {
        activity.gson = gson;
        return gson;
    }

    public static void openPhotoDialog(SubmitPhontoActivity activity, int type) {
        activity.showPhotoDialog(type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            try {
                File file = new File(storageDir, "camera_photos.jpg");
                // Uri.fromFile followed by getPath yields the same absolute path as the file, so
                // photoPath and imagePath hold the camera file's path.
                photoPath = Uri.fromFile(file).getPath();
                imagePath = photoPath;
                switch (photoType) {
                    case idCardType:
                        // The id-card slot uses the picker, so its path comes from the returned
                        // intent instead of the camera file.
                        imagePath = ImagePicker.getPathFromResult(data);
                        uploadTask = new UploadTask();
                        // Starts the background recompression; the slot type goes in as a string
                        // and comes back to onPostExecute.
                        uploadTask.execute(String.valueOf(idCardType));
                        uploadState = 1;
                        break;
                    case handCardType:
                        uploadTask = new UploadTask();
                        uploadTask.execute(String.valueOf(handCardType));
                        uploadState = 2;
                        break;
                    case workType:
                        uploadTask = new UploadTask();
                        uploadTask.execute(String.valueOf(workType));
                        uploadState = 2;
                        break;
                    case bankType:
                        uploadTask = new UploadTask();
                        uploadTask.execute(String.valueOf(bankType));
                        uploadState = 2;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Exceptions while resolving the path or starting the task are only printed, and
                // no upload follows.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uploadTask.cancel(true);
        EventBusHelper.getInstance().unregister(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(LivenessEvent event) {
        if (event.isRefreshData()) {
            //-----------更新
            new UserInfoLoader(SubmitPhontoActivity.this).load();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3: {
                // 如果请求被取消，那么结果数组为空。
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限被授予，继续您的操作
                    if (isSdCardMounted()) {
                        if (photoType == idCardType) {
                            ImagePicker.from(SubmitPhontoActivity.this).pick(1);
                        } else {
                            openCamera();
                        }
                    } else {
                        SystemToast.showToast(SubmitPhontoActivity.this, "设备没有SD卡！");
                    }
                } else {
                    SystemToast.showToast(SubmitPhontoActivity.this, "Izinkan kamera dihidupkan！！");
                    openAppPermissionSettings();
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * True only when external storage is mounted read-write, which is where the camera file lives.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Makes sure the shared camera file exists, then asks a camera app to write its full-size
     * picture into that file through EXTRA_OUTPUT; the result comes back to onActivityResult.
     */
    public final void openCamera() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "camera_photos.jpg");
        if (ensureFileExists(file)) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // From API 24 on, passing a plain file URI to another app throws, so a FileProvider
            // content URI with read permission granted is used instead; older versions take the
            // file URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                final Uri photoURI = FileProvider.getUriForFile(this, "com.tools.congcong"
                        + ".fileprovider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            } else {
                Uri uri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            /* 取得相片后返回本画面 */
            startActivityForResult(intent, 0xa1);
        } else {
            // If the file cannot be created, the camera is not opened and only a log line is
            // written.
            Log.e("photo", "创建文件失败");
        }
    }

    @Override
    public boolean isNavBarTranslucent() {
        return false;
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit;
    }

    /**
     * First load of the stored photos; the loader is given this activity, which is a
     * UserUrlInfoCallback.
     */
    @Override
    public void initData() {
        // Mendapatkan info pengguna dan status verifikasi foto
        new UserInfoLoader(SubmitPhontoActivity.this).load();
    }

    /**
     * Each image view gets its own listener class that holds this activity; whether the submit
     * button is enabled is decided separately in updateSubmitState.
     */
    @Override
    public void setListeners() {
        submitButton.setOnClickListener(new SubmitPhotoClickListener(this));
        idCardView.setOnClickListener(new IdCardClickListener(this));
        handCardView.setOnClickListener(new HandCardClickListener(this));
        bankView.setOnClickListener(new BankCardClickListener(this));
        workView.setOnClickListener(new WorkCardClickListener(this));
    }

    /**
     * Creates an initial UploadTask, so onDestroy has a task to cancel even if no upload ever
     * started, and sizes the spacer view to the status bar height before binding the other views.
     */
    @Override
    public void initViews() {
        uploadTask = new UploadTask();
        ScreenUtil.init(this);
        ((RelativeLayout.LayoutParams) findViewById(R.id.view).getLayoutParams()).height =
                ScreenUtil.getStatusBarHeight(this);

        // This registration pairs with the unregister in onDestroy; onGetMessage receives events
        // only while registered.
        EventBusHelper.getInstance().register(this);

        clickLayout = (LinearLayout) findViewById(R.id.ll_root);
        idCardView = findViewById(R.id.iv_id_card);
        handCardView = findViewById(R.id.iv_hand_id_card);
        bankView = findViewById(R.id.iv_bank_card);
        workView = findViewById(R.id.iv_work_card);
        tipText = findViewById(R.id.tv_text_desc);
        submitButton = findViewById(R.id.btn_next);
        clickLayout.setOnClickListener(new LayoutClickListener(this));
    }

    @Override
    public void showToast(String message) {
        ToastQueue.enqueueMessage(message);
    }

    /**
     * Recompresses on a background thread, then starts the upload on the main thread. It reads the
     * activity's imagePath field at both steps, so that path must not change while the task runs.
     */
    class UploadTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... strings) {
            // Decoding loads the whole image; if it succeeds, the image is written back as JPEG
            // over the same file, replacing the original.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            //图片名
            File file = new File(imagePath);
            //将要保存图片的路径; a file that does not decode is sent as it is
            if (bitmap != null) {
                saveBitmap(bitmap, file);
            }
            // Returns the slot code unchanged so that onPostExecute knows which type to upload.
            return strings[0];
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread; uploadImage only enqueues the request, so this step does
            // not block.
            uploadImage(imagePath, Integer.parseInt(s));
        }
    }

    /**
     * When showFlag is true, submit is enabled only if verifyStatus is 0 or 2 and the hand-held,
     * work and bank records all have non-empty original URLs; the id card is not required. When
     * showFlag is false, all four URLs must be non-empty. Example: showFlag true with verifyStatus
     * 1 keeps the button disabled even with every photo present, while verifyStatus 2 with those
     * three URLs enables it.
     */
    public final void updateSubmitState() {
        if (showFlag) {
            if (verifyStatus == 0 || verifyStatus == 2) {
                if (!handCardImage.getOrginalUrl().isEmpty()
                        && !workImage.getOrginalUrl().isEmpty()
                        && !bankImage.getOrginalUrl().isEmpty()) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            } else {
                submitButton.setEnabled(false);
            }
        } else {
            if (!idCardImage.getOrginalUrl().isEmpty()
                    && !handCardImage.getOrginalUrl().isEmpty()
                    && !workImage.getOrginalUrl().isEmpty()
                    && !bankImage.getOrginalUrl().isEmpty()) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    }

    /**
     * Buka layar pengaturan izin aplikasi
     */
    public final void openAppPermissionSettings() {
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName(
                    "com.miui.securitycenter", "com.miui.permcenter.permissions" + ".PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", getPackageName());
            startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName(
                        "com.miui.securitycenter", "com.miui.permcenter.permissions" + ".AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", getPackageName());
                startActivity(intent);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * When showFlag is true, verifyStatus 0 or 2 gets the static picture and any other value gets
     * the camera picture, both with the same tip. When showFlag is false, the static id-card image
     * and the image tip are shown, and onUserUrlInfo then loads the stored id card over that
     * image.
     */
    public final void updateIdCardHint() {
        if (showFlag) {
            if (verifyStatus == 0 || verifyStatus == 2) {
                idCardView.setImageResource(R.mipmap.bg_id_card_static);
                tipText.setText(getResources().getString(R.string.id_card_tip));
            } else {
                idCardView.setImageResource(R.mipmap.bg_id_card_camera);
                tipText.setText(getResources().getString(R.string.id_card_tip));
            }
        } else {
            idCardView.setImageResource(R.mipmap.id_card_static);
            tipText.setText(getResources().getString(R.string.id_card_image_tip));
        }
    }

    /**
     * Inflates the instruction layout for the slot and records the slot in photoType, which later
     * decides picker or camera and the upload type. The dialog shows only the rl_content child at
     * full screen, and that child's btn_next button gets a listener that holds the dialog.
     */
    public final void showPhotoDialog(int type) {
        View layout = null;
        LayoutInflater inflater = LayoutInflater.from(SubmitPhontoActivity.this);
        switch (type) {
            case idCardType:
                layout = inflater.inflate(R.layout.take_photo_idcard, null);
                photoType = idCardType;
                break;
            case handCardType:
                layout = inflater.inflate(R.layout.take_photo_handcard, null);
                photoType = handCardType;
                break;
            case workType:
                layout = inflater.inflate(R.layout.take_photo_work, null);
                photoType = workType;
                break;
            case bankType:
                layout = inflater.inflate(R.layout.take_photo_bank, null);
                photoType = bankType;
                break;
        }
        RelativeLayout view = layout.findViewById(R.id.rl_content);
        TextView textView = view.findViewById(R.id.btn_next);
        Dialog dialog = new Dialog(SubmitPhontoActivity.this, R.style.MyDialog); // 无border的全屏dialog
        textView.setOnClickListener(new DialogOptionClickListener(SubmitPhontoActivity.this, dialog));
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    @Override
    public void onUserUrlInfo(GetUserUrlInfo response) {
        if (response.getData().getIdCardImage() != null) {    //上传过图片

            showFlag = response.getData().isShowFlag();
            verifyStatus = response.getData().getSuccessOrFailFlag();
            idCardImage = new UpPhotoInfo.DataBean();
            // Called only after showFlag and verifyStatus are set, because it branches on both.
            updateIdCardHint();

            idCardImage.setThumbnailUrl(response.getData().getIdCardImage().getThumbnailUrl());
            idCardImage.setOrginalUrl(response.getData().getIdCardImage().getOrginalUrl());
            // A photo the answer lacks is an empty slot (empty URLs), as for the bank card.
            handCardImage = new UpPhotoInfo.DataBean();
            if (response.getData().getHandIdCardImage() != null) {
                handCardImage.setThumbnailUrl(response.getData().getHandIdCardImage().getThumbnailUrl
                        ());
                handCardImage.setOrginalUrl(response.getData().getHandIdCardImage().getOrginalUrl());
            }
            workImage = new UpPhotoInfo.DataBean();
            if (response.getData().getWorkImage() != null) {
                workImage.setOrginalUrl(response.getData().getWorkImage().getOrginalUrl());
                workImage.setThumbnailUrl(response.getData().getWorkImage().getThumbnailUrl());
            }
            bankImage = new UpPhotoInfo.DataBean();
            if (response.getData().getBankImage() != null) {
                bankImage.setThumbnailUrl(response.getData().getBankImage().getThumbnailUrl());
                bankImage.setOrginalUrl(response.getData().getBankImage().getOrginalUrl());
            }
            // A salary image, when present, overwrites the bank record's URLs, so the bank slot
            // reflects the salary image whenever both exist.
            if (response.getData().getSalaryImag() != null) {
                bankImage.setThumbnailUrl(response.getData().getSalaryImag().getThumbnailUrl());
                bankImage.setOrginalUrl(response.getData().getSalaryImag().getOrginalUrl());
            }

            // The stored id card is loaded only when showFlag is false; otherwise the drawable set
            // by updateIdCardHint stays.
            if (!showFlag) {
                DrawableTypeRequest<String> idCardRequest = Glide.with(this)
                        .load(response.getData().getIdCardImage().getOrginalUrl());
                idCardRequest.placeholder(R.mipmap.id_card_static);
                // With no disk cache, each load fetches the picture from its URL instead of
                // reusing a saved copy.
                idCardRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                idCardRequest.into(idCardView);
            }

            if (response.getData().getHandIdCardImage() != null) {
                DrawableTypeRequest<String> handCardRequest = Glide.with(this)
                        .load(response.getData().getHandIdCardImage().getOrginalUrl());
                handCardRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                handCardRequest.placeholder(R.mipmap.hand_id_card_static);
                handCardRequest.into(handCardView);
            }
            if (response.getData().getWorkImage() != null) {
                DrawableTypeRequest<String> workRequest = Glide.with(this)
                        .load(response.getData().getWorkImage().getOrginalUrl());
                workRequest.placeholder(R.mipmap.work_card_static);
                workRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                workRequest.into(workView);
            }

            if (response.getData().getBankImage() != null) {
                DrawableTypeRequest<String> bankRequest = Glide.with(this)
                        .load(response.getData().getBankImage().getOrginalUrl());
                bankRequest.placeholder(R.mipmap.bank_card_static);
                bankRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                bankRequest.into(bankView);
            }
            // Loaded after the bank image into the same view, and a newer Glide request on a view
            // replaces the older one, so the salary picture is the one that stays when both exist.
            if (response.getData().getSalaryImag() != null) {
                DrawableTypeRequest<String> salaryRequest = Glide.with(this)
                        .load(response.getData().getSalaryImag().getOrginalUrl());
                salaryRequest.placeholder(R.mipmap.bank_card_static);
                salaryRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                salaryRequest.into(bankView);
            }
            // Runs last, once all four records have been created.
            updateSubmitState();
        }
    }

    @Override
    public void onUrlError(String message) {
        showMessage(this, message, false);
    }

    /**
     * Periksa Izin Ketika mendapatkan semua izin sebelum melakukan operasi
     */
    public final void checkPermissions() {    //权限检查
        // Camera, read-storage and write-storage permissions must all be granted already. The
        // id-card slot then opens the picker with argument 1, and the other slots open the camera.
        // Otherwise all three permissions are requested with code 3, which
        // onRequestPermissionsResult answers.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            if (photoType == idCardType) {
                ImagePicker.from(SubmitPhontoActivity.this).pick(1);
            } else {
                openCamera();
            }
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        }
    }

    /**
     * Posts the file at the given path as the form part named file, using its own file name, to
     * the certificate upload path under ApiConfig's base URL. The headers carry the session token,
     * device id, two fixed channel values, the app version code and the current locale. The slot
     * type is not part of the request; it goes only to PhotoUploadCallback, which receives the
     * answer after enqueue returns.
     */
    public void uploadImage(String imagePath, int type) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        OkHttpClient okHttpClient = MyApplication.getInstance().getOkHttpClient();
        RequestBody requestBody;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(imagePath);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(mediaType, file));
        requestBody = builder.build();
        Request.Builder req = new Request.Builder().addHeader(
                "x-auth-token", UserSession.getInstance().getToken()).addHeader(
                "deviceId", BaseRequest.getDeviceId(MyApplication.getInstance())).addHeader(
                "channelId", "106").addHeader(
                "channel", "217").addHeader(
                "version", "" + BaseRequest.getVersionCode(MyApplication.getInstance()))
                .addHeader("lang", "" + getResources().getConfiguration().locale)
                .url(ApiConfig.getUrl() + "/ex/order/uploadCertificateImage").post(requestBody);
        Request request = req.build();
        okHttpClient.newCall(request).enqueue(new PhotoUploadCallback(this, type));
    }

    @Override
    public void onUploadSuccess(UpUserImageInfo response) {
        ToastQueue.showToast(response.getMsg());
        startActivity(new Intent(this, BindBankActivity.class));
    }

    /**
     * Returns true at once if the path already names a regular file; otherwise it creates missing
     * parent folders and then the file. It returns false for null, when creation throws, or when
     * createNewFile reports false, for example because a folder already has that path.
     */
    public static boolean ensureFileExists(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists() && file.isFile()) {
            return true;
        } else {
            boolean result = false;
            try {
                File parent = file.getParentFile();
                if (!(parent.exists() && parent.isDirectory())) {
                    parent.mkdirs();
                }
                result = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Compresses the whole bitmap into memory as JPEG at quality 80, then overwrites the file with
     * those bytes; write errors are only printed and are not reported to the caller.
     */
    public static void saveBitmap(Bitmap bitmap, File file) {//保存bitmap图片
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
