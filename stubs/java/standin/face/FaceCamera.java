// Stand-in for the face-liveness SDK and the camera (a device, which can't be had here): a plain replacement written for this app.
package standin.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

/**
 * Face capture. This stand-in has no camera and no liveness check: capture() reports, posted on
 * the main Looper, what the Java system properties give:
 * <ul>
 * <li>stubs.face.timeout = "true": onTimeout() (no face was captured in time).</li>
 * <li>otherwise onCaptured() with the image decoded from the file named by stubs.face.image, or,
 * when that property is unset or empty, a plain 240x320 light-grey bitmap. A file that is named but
 * cannot be decoded is a setup mistake and throws IllegalStateException on the main Looper.</li>
 * </ul>
 */
public final class FaceCamera {

    public interface Callback {
        void onCaptured(Bitmap face);

        void onTimeout();
    }

    public static final int DEFAULT_WIDTH = 240;
    public static final int DEFAULT_HEIGHT = 320;

    private FaceCamera() {
    }

    public static void capture(Context context, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ("true".equals(System.getProperty("stubs.face.timeout"))) {
                    callback.onTimeout();
                } else {
                    callback.onCaptured(face());
                }
            }
        });
    }

    private static Bitmap face() {
        String path = System.getProperty("stubs.face.image");
        if (path != null && !path.isEmpty()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                throw new IllegalStateException("stubs.face.image: cannot decode " + path);
            }
            return bitmap;
        }
        Bitmap bitmap = Bitmap.createBitmap(DEFAULT_WIDTH, DEFAULT_HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0xDD, 0xDD, 0xDD));
        return bitmap;
    }
}
