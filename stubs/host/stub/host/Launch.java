/*
 * The app's host here: Robolectric stands in for an Android device. Starts the backend stand-in on
 * 127.0.0.1, then the launcher activity, and follows the screens a user reaches (the countdown to
 * login, login as -Daccount / -Dpassword, the main screen), saving each as a PNG under target/screens.
 * Run: mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.AdActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    private final File dir = new File("target/screens");

    @Test
    public void start() throws Exception {
        Backend backend = Backend.shared();
        System.out.println("backend stand-in on " + backend.url());
        dir.mkdirs();

        Activity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        save(ad, "1-launcher");
        // idleFor moves Robolectric's looper clock forward instead of waiting, so the launcher's
        // three-second countdown passes at once.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Activity login = follow(ad, "2-login");

        ((EditText) login.findViewById(R.id.account_et)).setText(System.getProperty("account", "zhangsan"));
        ((EditText) login.findViewById(R.id.password_et)).setText(System.getProperty("password", "123456"));
        login.findViewById(R.id.login_tv).performClick();
        // The login reply is awaited in real time: the main looper is idled every 20 ms until a
        // new activity is started or a toast appears, giving up after 10 s.
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(login).peekNextStartedActivity()) == null && ShadowToast.getTextOfLatestToast() == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (next == null) {
            System.out.println("login: " + ShadowToast.getTextOfLatestToast());
            save(login, "3-login-refused");
            return;
        }
        Activity main = follow(login, "3-main");
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        save(main, "3-main");
    }

    /** Starts the activity the given one asked for, and saves its screen. */
    private Activity follow(Activity from, String name) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println(from.getClass().getSimpleName() + " -> " + cls.getSimpleName());
        save(activity, name);
        return activity;
    }

    private void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getPath());
    }
}
