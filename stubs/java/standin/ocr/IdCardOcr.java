// Stand-in for the ID-card OCR service (a server that can't be had here): a plain replacement written for this app.
package standin.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * ID-card recognition. This stand-in does not look at the image: recognize() reports, posted on
 * the main Looper, the fields given by the Java system properties stubs.ocr.idNumber,
 * stubs.ocr.sex, stubs.ocr.nation, stubs.ocr.birthday, stubs.ocr.address,
 * stubs.ocr.issueAuthority and stubs.ocr.expiryDate (each "" when unset).
 */
public final class IdCardOcr {

    public interface Callback {
        void onResult(IdCardInfo info);
    }

    private IdCardOcr() {
    }

    public static void recognize(Context context, Bitmap front, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IdCardInfo info = new IdCardInfo();
                info.idNumber = property("idNumber");
                info.sex = property("sex");
                info.nation = property("nation");
                info.birthday = property("birthday");
                info.address = property("address");
                info.issueAuthority = property("issueAuthority");
                info.expiryDate = property("expiryDate");
                callback.onResult(info);
            }
        });
    }

    private static String property(String name) {
        return System.getProperty("stubs.ocr." + name, "");
    }
}
