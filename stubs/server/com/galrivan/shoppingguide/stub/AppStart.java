package com.galrivan.shoppingguide.stub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galrivan.shoppingguide.TestUtil;
import com.galrivan.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (its host here): runs the API stand-in, launches IndexActivity,
 * prints the texts on screen and writes target/screenshot.png. Run by README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiStubServer.start();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // 首页精选商品加载完成
        TestUtil.waitFor(() -> TestUtil.texts(decor).stream().anyMatch(text -> text.startsWith("券后")));
        for (String text : TestUtil.texts(decor)) {
            System.out.println("[screen] " + text);
        }
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(new File("target/screenshot.png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }
}
