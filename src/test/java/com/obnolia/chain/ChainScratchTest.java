package com.obnolia.chain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.obnolia.common.base.model.CommonForm;
import com.obnolia.message.activity.ImagePreviewActivity;
import com.obnolia.message.activity.SingleChatActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.ChainServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChainScratchTest {
    private static ChainServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ChainServer.start(new File("stubs/server/seed.json"));
        System.setProperty(ChainApplication.API_HOST_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void shot(Activity a, String name) throws Exception {
        Launch.settle();
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("/tmp/chain-x/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SHOT " + name + " -> " + a.getClass().getSimpleName());
    }

    static <T extends Activity> T build(Class<T> c) { return build(c, new Intent()); }
    static <T extends Activity> T build(Class<T> c, Intent i) {
        org.robolectric.android.controller.ActivityController<T> ctl = Robolectric.buildActivity(c, i);
        ctl.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return ctl.setup().get();
    }

    @Test
    public void screens() throws Exception {
        shot(build(StartActivity.class), "start");
        MainActivity main = build(MainActivity.class);
        shot(main, "main");
        main.findViewById(R.id.tv_information).performClick();
        shot(main, "main_info");
        main.findViewById(R.id.tv_message).performClick();
        shot(main, "main_message");
        shot(build(LoginActivity.class), "login");
        shot(build(RegisterActivity.class), "register");
        CommonForm form = new CommonForm();
        form.setPhoneNumber("13800000009");
        form.setUuid("u-1");
        Bundle b = new Bundle();
        b.putSerializable("param", form);
        shot(build(RegisterMsgCodeCheckActivity.class, new Intent().putExtras(b)), "code");
        shot(build(CompleteDataActivity.class), "complete");
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add("http://127.0.0.1:1/x.png");
        Intent pi = new Intent().putStringArrayListExtra("images", imgs).putExtra("position", 0);
        shot(build(ImagePreviewActivity.class, pi), "preview");
        CommonForm chat = new CommonForm();
        chat.setOtherUserHxId("hx1002");
        Bundle cb = new Bundle();
        cb.putSerializable("param", chat);
        shot(build(SingleChatActivity.class, new Intent().putExtras(cb)), "chat");
    }
}
