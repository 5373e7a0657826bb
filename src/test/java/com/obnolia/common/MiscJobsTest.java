/*
 * Exercises features that span modules, each reached through the app's own screens or controller
 * calls against AppTest's server: QR scanning of a contract link, image and file previews, the
 * update download, sharing, push notices, deep links, the enquiry tab's gates, click throttling,
 * avatar picking and cropping, and network loss. A screen started by a tap is taken from
 * Robolectric's started-activity queue, either with next() or with nextStarted, which reads the
 * application's queue. A result is handed back by hand with receiveResult, so each hop of a chain
 * of screens is driven step by step. frame, pick, preview, picture, texts and scale build inputs
 * or read state for these tests.
 */
package com.obnolia.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calrifen.store.activity.APartyActivity;
import com.calrifen.store.activity.PriceTableActivity;
import com.calrifen.store.activity.SendEmailActivity;
import com.calrifen.store.activity.StartScanActivity;
import com.calrifen.store.activity.UploadContractActivity;
import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obnolia.chain.AppTest;
import com.obnolia.chain.LoginActivity;
import com.obnolia.chain.MainActivity;
import com.obnolia.chain.RegisterActivity;
import com.obnolia.common.base.activity.CropActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.database.DataBaseUtils;
import com.obnolia.common.dialog.UpdateDialog;
import com.obnolia.common.photoview.src.main.photoview.PhotoView;
import com.obnolia.common.view.qrcode.SweepQRCodeActivity;
import com.obnolia.common.view.qrcode.barcodescanner.SourceData;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import server.MessageApi;
import server.StandInState;

/** Scan, previews, update, share, push, deep links, gates, network; from the app's start. */
public class MiscJobsTest extends AppTest {

    /**
     * The one Application shared by all helpers; nextStarted reads its queue, not one activity's.
     */
    private static final Application APP = RuntimeEnvironment.getApplication();

    private static MainActivity main() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so tests clear the queue first and
     * read it once per expected launch.
     */
    private static String nextStarted() {
        Intent intent = shadowOf(APP).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void scannedQrCodeOfAPcContractComesBackToTheUploadChoice() throws Exception {
        String code = "https://contracts.example/pc?id=77&name=supply-2024.pdf&url=https://contracts.example/supply-2024.pdf";
        UploadContractActivity upload = Robolectric.buildActivity(UploadContractActivity.class).setup().get();
        upload.findViewById(com.calrifen.store.R.id.ll_sao_upload).performClick();
        Intent scanIntent = shadowOf(upload).getNextStartedActivity();
        StartScanActivity scan = Robolectric.buildActivity(StartScanActivity.class, scanIntent).setup().get();

        // Camera permission is granted before the tap, so the scan screen goes on to start the
        // camera screen.
        shadowOf(APP).grantPermissions(Manifest.permission.CAMERA);
        scan.findViewById(com.calrifen.store.R.id.tv_start_scan).performClick();
        Intent cameraIntent = shadowOf(scan).getNextStartedActivity();
        assertEquals(SweepQRCodeActivity.class.getName(), cameraIntent.getComponent().getClassName());
        ActivityController<SweepQRCodeActivity> cameraScreen = Robolectric.buildActivity(SweepQRCodeActivity.class, cameraIntent);
        // Set before setup() so the theme is in place when the activity inflates its views.
        cameraScreen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        SweepQRCodeActivity camera = cameraScreen.setup().get();
        // A generated frame holding the QR code is passed to onPreview in place of a camera frame.
        camera.onPreview(frame(code));

        shadowOf(scan).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue(scan.isFinishing());
        shadowOf(upload).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertTrue(upload.isFinishing());
        Intent answer = shadowOf(upload).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        // The upload screen answers with the scan upload type and the scanned text unchanged.
        assertEquals(UploadContractActivity.UPLOAD_BY_SWEEP_QRCODE, answer.getIntExtra(UploadContractActivity.UPLOAD_TYPE, -1));
        assertEquals(code, answer.getStringExtra("sweep_qrcode_key"));
    }

    private static SourceData frame(String text) throws Exception {
        // A 240 by 240 luminance plane, one byte per pixel in row order, with dark modules 0 and
        // light ones 255.
        int size = 240;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] plane = new byte[size * size];
        for (int i = 0; i < plane.length; i++) {
            // Index to coordinates: column i % size, row i / size; e.g. i = 245 gives column 5,
            // row 1.
            plane[i] = (byte) (matrix.get(i % size, i / size) ? 0 : 255);
        }
        return new SourceData(plane, size, size, ImageFormat.NV21, 0);
    }

    @Test
    public void imagePreviewZoomsOnDoubleTapAndClosesOnTap() throws Exception {
        main();
        // The image comes from the test server, so a drawable being present shows it was loaded.
        ControllerFactory.getAppController().goImageDetailActivity(server.baseUrl() + "static/img/goods-201.png");
        ImageDetailActivity preview = next(ImageDetailActivity.class);
        PhotoView photo = preview.findViewById(R.id.photo_view);
        assertNotNull("the picture came from the server", photo.getDrawable());
        // The scale after fitting, the baseline the double tap is measured against.
        float fitted = scale(photo);

        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart at the same point, each a down followed 20 ms later by an up,
        // which makes a double tap.
        for (long at : new long[]{t, t + 100}) {
            photo.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        // A double tap doubles the fitted scale and leaves the preview open.
        assertEquals(2 * fitted, scale(photo), 0.01);
        assertFalse(preview.isFinishing());

        // A single tap closes the preview.
        photo.performClick();
        assertTrue(preview.isFinishing());
    }

    private static float scale(PhotoView photo) {
        float[] values = new float[9];
        // Reads a copy of the image matrix; MSCALE_X holds its horizontal scale.
        new Matrix(photo.getImageMatrix()).getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Party A's contract file opens in the preview, picked on the phone or downloaded from a scanned link. */
    @Test
    public void filePreviewOpensPartyAsContractPickedOrDownloaded() throws Exception {
        logIn("buyer", "buyer123");
        // Storage permissions are granted first so picking and downloading files can go ahead.
        shadowOf(APP).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ControllerFactory.getAppController().goToAParty("8", "1", false, 4097);
        APartyActivity party = next(APartyActivity.class);
        assertEquals("文件类型不符，请重新选择", pick(party, "terms.docx", 2048));
        // 6 << 20 is 6291456 bytes, 6 MiB, over the 5 MB limit, so a PDF of the right type is
        // still refused.
        assertEquals("文件大小不能超过5M，请重新选择", pick(party, "scan.pdf", 6 << 20));
        // A 2048-byte PDF passes both checks, and pick returns null.
        assertNull(pick(party, "glove-contract.pdf", 2048));
        assertNotNull(findText(preview(party).getWindow().getDecorView(), "glove-contract.pdf"));

        // a scanned link to the uploaded file: the preview downloads it whole, then opens it
        JsonArray contracts = StandInState.state(server).getAsJsonArray("contracts");
        // The newest contract's pdfHref; substring(1) drops its first character before it is
        // appended to baseUrl.
        String link = server.baseUrl() + contracts.get(contracts.size() - 1).getAsJsonObject().get("pdfHref").getAsString().substring(1);
        // A scan result built by hand: upload type 2 and a link whose url parameter is encoded, so
        // its own separators do not split the outer query.
        shadowOf(party).receiveResult(new Intent(party, UploadContractActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra("upload_type", 2).putExtra("sweep_qrcode_key", "https://contracts.example/pc?id=77&name=glove.pdf&url=" + Uri.encode(link)));
        FileDetailsActivity downloaded = preview(party);
        File[] saved = downloaded.getExternalCacheDir().listFiles((folder, name) -> name.endsWith(".pdf"));
        assertEquals(1, saved.length);
        // The saved file is 2048 zero bytes, the same as the picked file, so the preview
        // downloaded it whole.
        assertArrayEquals(new byte[2048], Files.readAllBytes(saved[0].toPath()));
        assertNotNull(findText(downloaded.getWindow().getDecorView(), saved[0].getName()));
    }

    /** Picks a file of that name and size for party A's contract: the upload screen's refusal, or null when party A takes it. */
    private static String pick(APartyActivity party, String name, int size) throws Exception {
        // Each pick starts at party A's upload entry and goes through a new upload screen.
        tap(party.findViewById(com.calrifen.store.R.id.ll_upload_contact));
        UploadContractActivity upload = next(UploadContractActivity.class);
        upload.findViewById(com.calrifen.store.R.id.ll_phone_upload).performClick();
        File file = new File(APP.getCacheDir(), name);
        // A zero-filled file of the given size, returned as the picker's result.
        Files.write(file.toPath(), new byte[size]);
        shadowOf(upload).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A screen that stays open has refused the file, and its last toast says why.
        if (!upload.isFinishing()) {
            return lastToast();
        }
        // An accepted file is forwarded to party A as if the upload screen's result had been
        // delivered.
        shadowOf(party).receiveResult(new Intent(party, UploadContractActivity.class), Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        settle();
        return null;
    }

    /** Party A's "view file": the file preview it opens. */
    private static FileDetailsActivity preview(APartyActivity party) throws InterruptedException {
        // Party A's view-file entry opens the preview of its current contract file.
        tap(party.findViewById(com.calrifen.store.R.id.tv_see_file));
        return next(FileDetailsActivity.class);
    }

    @Test
    public void newerVersionIsOfferedDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        // The installed versionCode is set to 11 before MainActivity starts, and the server's
        // update is then offered as newer.
        shadowOf(APP.getPackageManager()).getInternalMutablePackageInfo(APP.getPackageName()).versionCode = 11;
        main();
        UpdateDialog dialog = null;
        // Keeps the last shown UpdateDialog that is still showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof UpdateDialog && shown.isShowing()) {
                dialog = (UpdateDialog) shown;
            }
        }
        assertNotNull("update offered", dialog);
        assertEquals("Enquiry list filters and bug fixes.", dialog.getTvContent().getText().toString());

        dialog.getTvUpdate().performClick();
        settle();
        Intent install = shadowOf(APP).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download table holds the saved package's path under this key; it is opened as a zip
        // to check what was fetched.
        String path = DataBaseUtils.getInstance().selectDownloadByKey("app_db_download_key").getValue();
        try (ZipFile apk = new ZipFile(path)) {
            assertTrue(new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes()).contains("1.3.1"));
        }
        NotificationManager notifications = (NotificationManager) APP.getSystemService(Context.NOTIFICATION_SERVICE);
        // At least one notification was posted while the download ran.
        assertFalse("download progress notified", shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void sharingAPriceTableReportsTheShareResultAndEmailOpensItsScreen() throws Exception {
        main();
        CommonForm form = new CommonForm();
        form.setData(server.baseUrl() + "static/news/1.html");
        // A price-table form whose data is a page on the test server; that address is what the
        // copy-link action puts on the clipboard.
        form.setIsPriceTable("1");
        PriceTableActivity table = Robolectric.buildActivity(PriceTableActivity.class,
                new Intent(APP, PriceTableActivity.class).putExtra("param", form)).setup().get();
        table.findViewById(com.calrifen.store.R.id.iv_top_right).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(com.calrifen.store.R.id.ll_qq_share).performClick();
        settle();
        // No QQ app is installed, so sharing reports that and closes the share dialog.
        assertEquals("手机没有安装应用", lastToast());
        assertFalse(share.isShowing());

        table.findViewById(com.calrifen.store.R.id.iv_top_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.calrifen.store.R.id.ll_replication_link).performClick();
        assertEquals("复制成功", lastToast());
        ClipboardManager clipboard = (ClipboardManager) APP.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the form's address in the clipboard's first item.
        assertEquals(form.getData(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ControllerFactory.getAppController().goToEmail(form.getData());
        SendEmailActivity email = next(SendEmailActivity.class);
        assertEquals("邮箱", ((TextView) email.findViewById(R.id.txt_top_center)).getText().toString());
    }

    @Test
    public void pushedNoticeRefreshesTheNoticesAndInTheBackgroundNotifiesAndATapRousesTheApp() throws Exception {
        logIn("buyer", "buyer123");
        MainActivity main = next(MainActivity.class);
        main.findViewById(com.obnolia.chain.R.id.tv_message).performClick();
        settle();
        // The notice is published on the server first, so the refresh that follows the push can
        // find it.
        MessageApi.publishNotice(server, "Holiday shipping", "Orders placed after 28 Dec ship on 3 Jan.");
        UMessage message = new UMessage();
        message.title = "Holiday shipping";
        message.text = "Orders placed after 28 Dec ship on 3 Jan.";

        Notification foreground = PushAgent.getInstance(APP).deliver(APP, message);
        settle();
        // In the foreground the returned notification has no small icon, so nothing is shown; the
        // notice list on screen refreshes instead.
        assertNull("nothing shown in the foreground", foreground.getSmallIcon());
        assertTrue(texts(main.getWindow().getDecorView()).contains("Holiday shipping"));

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(APP.getPackageName(), 1, null);
        // A cached process counts as the app being in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) APP.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        Notification background = PushAgent.getInstance(APP).deliver(APP, message);
        assertEquals("Holiday shipping", background.extras.getString(Notification.EXTRA_TITLE));
        NotificationManager notifications = (NotificationManager) APP.getSystemService(Context.NOTIFICATION_SERVICE);
        // In the background exactly one notification is posted, titled with the message's title.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        shadowOf(APP).clearNextStartedActivities();
        // Tapping the notification starts RouseAppActivity.
        PushAgent.getInstance(APP).tap(APP, message);
        assertEquals(RouseAppActivity.class.getName(), nextStarted());
    }

    private static List<String> texts(View view) {
        // Depth-first collection: a TextView adds its text, a ViewGroup adds its children's texts
        // in order, and any other view adds nothing.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void deepLinksOpenTheirScreensAndWebAddressesTheWebPage() throws Exception {
        logIn("buyer", "buyer123");
        next(MainActivity.class);
        // Each row pairs a link with the suffix of the class it must open; endsWith lets a row
        // give just the simple class name.
        String[][] links = {
                {"cyl://zsts/mine/authentication", "com.calrifen.mine.activity.AuthenticationActivity"},
                {"cyl://zsts/message/apply?userId=1003&state=0&noticeId=3", "OtherUserInfoActivity"},
                {"cyl://zsts/mall/goodsdetail?id=201", "GoodsDetailsActivity"},
                {"cyl://zsts/mall/goodslist?id=1", "SearchResultActivity"},
                {"cyl://zsts/mine/login", "LoginActivity"},
                {"cyl://zsts/mall/shoppingcart", "ShoppingCarActivity"},
                {"cyl://zsts/mine/addresslist", "ReceiveAddressActivity"},
                {"cyl://zsts/mine/orderhome", "MyOrderActivity"},
                {"cyl://zsts/contract/checkSigning", "SignUpActivity"},
                {"cyl://zsts/mine/orderdetails?orderId=202405120001&goodsType=1", "OrderDetailsActivity"},
                {"cyl://zsts/mine/refunddetails?returnId=5", "RefundDetailActivity"},
                {"https://www.example.com/notice", "H5Activity"},
        };
        // Cleared once before the loop; each goToPage must start exactly one screen, read and
        // removed by nextStarted.
        shadowOf(APP).clearNextStartedActivities();
        for (String[] link : links) {
            ControllerFactory.getAppController().goToPage(link[0]);
            String opened = nextStarted();
            assertTrue(link[0] + " opened " + opened, opened != null && opened.endsWith(link[1]));
        }
        // This link opens its screen only after a permission check, so settle() runs before the
        // launch is read.
        ControllerFactory.getAppController().goToPage("cyl://zsts/contract/checkContractInfo?signingId=9");
        settle();
        assertTrue("after the permission check", nextStarted().endsWith("ContractDetailsActivity"));
    }

    @Test
    public void enquiryTabIsGuardedByLoginAndThePermissionGate() throws Exception {
        MainActivity tabs = main();
        shadowOf(APP).clearNextStartedActivities();
        // As a guest, the enquiry tab opens the login screen.
        tabs.findViewById(com.obnolia.chain.R.id.tv_enquiry).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());

        logIn("zhaomin", "zhaomin123");
        shadowOf(APP).clearNextStartedActivities();
        tabs.findViewById(com.obnolia.chain.R.id.tv_enquiry).performClick();
        settle();
        // This account is logged in but lacks the permission: a toast and no screen.
        assertEquals("无操作权限!", lastToast());
        assertNull(nextStarted());

        logIn("buyer", "buyer123");
        shadowOf(APP).clearNextStartedActivities();
        tabs.findViewById(com.obnolia.chain.R.id.tv_enquiry).performClick();
        settle();
        // An account with the permission reaches the publish screen.
        assertTrue(nextStarted().endsWith("PublishEnquiryActivity"));
    }

    @Test
    public void aSecondClickWithinASecondIsDropped() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ShadowToast.reset();
        View next = register.findViewById(com.obnolia.chain.R.id.tv_next_step_btn);
        next.performClick();
        next.performClick();
        // The second click lands within the one-second window and is dropped, so only one toast is
        // shown.
        assertEquals(1, ShadowToast.shownToastCount());
        // 1100 ms moves the clock past that window, and the next click is handled again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        next.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void anAvatarPictureFromTheGalleryGoesToTheCropScreen() throws Exception {
        logIn("buyer", "buyer123");
        MainActivity main = next(MainActivity.class);
        // A 64 by 48 picture in the app's cache to return as the gallery pick.
        File shelf = picture("shelf.png", 64, 48);
        main.findViewById(com.calrifen.mine.R.id.iv_user_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera_pop_album).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        // The gallery's answer is the picked file's uri.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(shelf)));

        Intent cropIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        // The crop screen receives the picked file's path unchanged.
        assertEquals("the crop screen gets the picked picture", shelf.getPath(), cropIntent.getStringExtra("path"));
    }

    @Test
    public void aCameraShotIsCroppedOnTheCropScreenAndBecomesTheAvatar() throws Exception {
        logIn("buyer", "buyer123");
        MainActivity main = next(MainActivity.class);
        // Camera and storage permissions are granted first, so the camera option starts the
        // capture.
        shadowOf(APP).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(com.calrifen.mine.R.id.iv_user_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera_pop_camera).performClick();
        Intent shoot = shadowOf(main).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        android.net.Uri output = shoot.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The camera writes its shot where the app's file provider maps that uri ("external" is the storage root).
        File shot = new File(android.os.Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        // Puts a 400 by 300 shot at the output file before the result comes back.
        Files.copy(picture("shot.png", 400, 300).toPath(), shot.toPath());
        // No data intent: the picture is at the EXTRA_OUTPUT location.
        shadowOf(main).receiveResult(shoot, Activity.RESULT_OK, null);

        Intent cropIntent = shadowOf(main).getNextStartedActivity();
        ActivityController<CropActivity> crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup();
        Thread.sleep(1200);
        settle();
        // Confirming the crop finishes the crop screen, and its result is passed back to
        // MainActivity.
        crop.get().findViewById(R.id.btn_top_right).performClick();
        assertTrue(crop.get().isFinishing());
        shadowOf(main).receiveResult(cropIntent, shadowOf(crop.get()).getResultCode(), shadowOf(crop.get()).getResultIntent());
        settle();

        // The uploaded avatar is read from the server's record of that account.
        String avatar = StandInState.find(server, "users", "username", "buyer").get("headImgUrl").getAsString();
        java.awt.image.BufferedImage uploaded = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(StandInState.file(server, avatar)));
        assertEquals("the 400x300 shot is cut to the square crop window", uploaded.getWidth(), uploaded.getHeight());
        // The uploaded image is square and under 320 pixels wide, so it is the crop and not the
        // whole 400 by 300 shot.
        assertTrue(uploaded.getWidth() < 320);
    }

    /** A PNG picture of that size in the app's cache. */
    private static File picture(String name, int width, int height) throws Exception {
        // A blank RGB image; only its size matters to the tests.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        File file = new File(APP.getCacheDir(), name);
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void losingTheNetworkIsToldAndRegainingItLetsTheStartGoOn() throws Exception {
        logIn("buyer", "buyer123");
        MainActivity main = next(MainActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) APP.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // No active network plus the connectivity broadcast makes the app see the network as lost.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        APP.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(main.getString(R.string.txt_network_disconnect), lastToast());
        shadowOf(APP).clearNextStartedActivities();
        Robolectric.buildActivity(com.obnolia.chain.StartActivity.class).setup();
        settle();
        // While offline, a new start page starts nothing.
        assertNull("offline, the start waits", nextStarted());

        ShadowToast.reset();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        APP.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        // Regaining the network shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());
        Robolectric.buildActivity(com.obnolia.chain.StartActivity.class).setup();
        settle();
        // Back online, the start page goes on to MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted());
    }
}
