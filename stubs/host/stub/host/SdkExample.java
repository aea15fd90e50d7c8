/*
 * An example caller of the bundled identity-check SDK (com.welvirex.faceauth), Robolectric standing in
 * for the device: starts the welvirex server stand-in, inits the SDK with the stand-in's institution,
 * makes an ID-card picture from -Dname / -Did (the text the stand-in's OCR reads), reads it back with
 * IDCardDecryptAPI, checks name and number with CardAuthAPI, and prints what each call answered.
 * Run: mvn -q test -Dtest=SdkExample -Dsurefire.failIfNoSpecifiedTests=false -Dname=张三 -Did=110101199003077777
 */
package stub.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obvonor.elearnning.TestSupport;
import com.welvirex.faceauth.auth.CardAuthAPI;
import com.welvirex.faceauth.auth.IDCardDecryptAPI;
import com.welvirex.faceauth.bean.IDCardInfo;
import com.welvirex.faceauth.service.WelviRexService;

import java.io.ByteArrayOutputStream;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;
import stub.backend.WelvirexRoutes;

@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() throws Exception {
        System.out.println("welvirex stand-in on " + Backend.shared().url() + "xlzxop/");
        Context context = RuntimeEnvironment.getApplication();
        WelviRexService.getInstance().init(System.getProperty("welvirex.orgId"),
                System.getProperty("welvirex.operatorId"), context);

        String text = "姓名:" + System.getProperty("name", "张三") + "\n公民身份号码:" + System.getProperty("id", "110101199003077777");
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ImageIO.write(WelvirexRoutes.textImage(text, 640, 400), "png", picture);
        Message read = call(handler -> IDCardDecryptAPI.decryptData(picture.toByteArray(), handler, context));
        if (read.arg1 != 0) {
            System.out.println("IDCardDecryptAPI refused: " + read.obj);
            return;
        }
        IDCardInfo card = (IDCardInfo) read.obj;
        System.out.println("IDCardDecryptAPI: " + card.getName() + ", " + card.getIdNumber() + ", " + card.getSex()
                + ", " + card.getBirthday() + ", " + card.getAddress());

        Message auth = call(handler -> CardAuthAPI.cardAuth(card.getName(), card.getIdNumber(), "01", "", "", handler, context));
        System.out.println("CardAuthAPI: " + auth.obj);
    }

    /** Makes an SDK call that answers a handler on the main thread, and waits for its message. */
    private static Message call(Consumer<Handler> sdkCall) {
        Message[] answer = new Message[1];
        sdkCall.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                answer[0] = Message.obtain(m);
            }
        });
        TestSupport.await(() -> answer[0] != null);
        return answer[0];
    }
}
