/*
 * Drives the three-step identity check with Robolectric: the start screen, name and ID entry, both
 * card scans, then the liveness check and face compare, ending at the fail screen. Each test taps
 * with click so the debounce window has passed, reads the started intent with next, and builds the
 * following screen from that intent. Scanner and liveness results are handed to a screen by
 * filling LFIntentTransportData or an LFReturnResult and delivering an activity result, because
 * the real SDK screens finish at once with the licence failure toast. setUp fetches the shared
 * backend and grants the camera and storage permissions that the scan steps use.
 */
package com.obvonor.elearnning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.linkface.idcard.IDCardActivity;
import com.linkface.liveness.LFLivenessSDK;
import com.linkface.liveness.ui.LivenessActivity;
import com.linkface.liveness.util.LFReturnResult;
import com.linkface.ocr.idcard.IDCard;
import com.linkface.utils.LFIntentTransportData;
import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.TestSupport;
import com.welvirex.faceauth.utils.Logger;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/**
 * Runs under Robolectric, so activities, the main looper, toasts and dialogs are simulated on the
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    /**
     * The ID number with no spaces; step one types it with spaces, and step two must receive it in
     * this form.
     */
    static final String ID = "110101199003077777";
    /**
     * The toast shown when an SDK screen finishes without a licence; it is compared verbatim.
     */
    static final String SDK_FAILED = "算法SDK初始化失败：可能是授权文件或模型路径错误，SDK权限过期，包名绑定错误";

    /**
     * Fetched fresh for each test; later asserts read user fields from it and swap routes on it.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // Granted before any screen starts, so the scan and liveness steps find both permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A tap after the screens' fast-click guard has passed; ButterKnife's debouncing is over after it. */
    static void click(View view) {
        // Advancing the main looper 600 ms first lets any earlier tap's guard expire, so a second
        // click in the same test is not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Runs the work the click posted, such as starting the next activity or showing a toast,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started intent from the shadow and checks its target class; the intent is
     * consumed, so a second call sees the one after it, and if nothing was started this throws
     * instead of failing an assertion.
     */
    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A photo: 40x40 pixels, each of its own colour, or all of one. */
    static byte[] photo(boolean varied) throws Exception {
        // Pixels are filled row by row: i=41 lands at x=1, y=1 with colour 41*997=40877 when
        // varied, so neighbouring pixels differ, while the flat variant gives every pixel
        // 0x808080.
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 1600; i++) {
            img.setRGB(i % 40, i / 40, varied ? i * 997 : 0x808080);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Hands the screen a card scan's result as the linkface SDK leaves it. */
    static void scanned(Activity screen, Intent scan, String cardJson) throws Exception {
        // Both entries go into the transport singleton before the result is delivered, because the
        // screen reads them while it handles the result.
        LFIntentTransportData.getInstance().putData("com.linkface.card.scanResult",
                new IDCard(cardJson.getBytes(StandardCharsets.UTF_8)));
        LFIntentTransportData.getInstance().putData("com.linkface.card.image", photo(true));
        // Result code 1 with an empty intent marks a finished scan here; the card and image travel
        // through the singleton, not the intent.
        shadowOf(screen).receiveResult(scan, 1, new Intent());
    }

    @Test
    public void stepOneRefusesAnEmptyNameOrIdAndOpensStepTwo() {
        // Set before the first screen is built, ahead of the TestSupport.logged checks at the end
        // of this test.
        Logger.LOG_LEVEL = 6;
        AuthenticationActivity start = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        click(start.findViewById(R.id.btn));
        Authentication1Activity step1 = Robolectric.buildActivity(Authentication1Activity.class,
                next(start, Authentication1Activity.class)).setup().get();
        ((EditText) step1.findViewById(R.id.name_tv)).setText(" ");
        // A name of a single space still draws the empty-name toast, so blank input is refused as
        // well.
        click(step1.findViewById(R.id.btn));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) step1.findViewById(R.id.name_tv)).setText("张三");
        click(step1.findViewById(R.id.btn));
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) step1.findViewById(R.id.id_card_tv)).setText("110101 19900307 7777");
        click(step1.findViewById(R.id.btn));
        Intent step2 = next(step1, Authentication2Activity.class);
        assertEquals("张三", step2.getStringExtra("name"));
        assertEquals(ID, step2.getStringExtra("idCard"));
        // the licence request carries the institution the app handed the SDK at start: looked up, then
        // refused as the stand-in refuses every licence (not 100005, an unknown institution)
        TestSupport.await(() -> TestSupport.logged("license 延期失败，请重试！"));
        assertTrue(TestSupport.logged("\"rspCod\":\"200001\""));
    }

    @Test
    public void stepTwoScansBothSidesAndChecksTheIdNumber() throws Exception {
        // Step two is built directly with the extras step one passes, which skips the earlier
        // screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Authentication2Activity.class)
                .putExtra("name", "张三").putExtra("idCard", ID);
        Authentication2Activity step2 = Robolectric.buildActivity(Authentication2Activity.class, intent).setup().get();
        // Continuing with no front scan is refused first.
        click(step2.findViewById(R.id.btn));
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());

        // the scanner refuses without a valid licence
        click(step2.findViewById(R.id.id_front_rlt));
        Intent front = next(step2, IDCardActivity.class);
        // Building the real scanner shows that it finishes at once; its own result code and intent
        // are then handed back to step two as the framework would hand them.
        Activity scanner = Robolectric.buildActivity(IDCardActivity.class, front).setup().get();
        assertTrue(scanner.isFinishing());
        shadowOf(step2).receiveResult(front, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(SDK_FAILED, ShadowToast.getTextOfLatestToast());

        // behind the licence: the scans' results as the SDK hands them on
        ImageView frontImg = step2.findViewById(R.id.id_front_img);
        // The placeholder is kept so the await can tell when the scanned image has replaced it.
        Object placeholder = frontImg.getDrawable();
        scanned(step2, front, "{\"side\":\"front\",\"name\":\"张三\",\"idCardNo\":\"" + ID + "\"}");
        TestSupport.await(() -> frontImg.getDrawable() != placeholder);
        click(step2.findViewById(R.id.btn));
        assertEquals("请上传身份证背面", ShadowToast.getTextOfLatestToast());
        click(step2.findViewById(R.id.id_back_rlt));
        Intent back = next(step2, IDCardActivity.class);
        ImageView backImg = step2.findViewById(R.id.id_back_img);
        Object backPlaceholder = backImg.getDrawable();
        // A back side with authority and validity but no number is enough for the screen to move
        // on to step three.
        scanned(step2, back, "{\"side\":\"back\",\"authority\":\"北京市公安局东城分局\",\"validDate\":\"2015.03.07-2035.03.07\"}");
        TestSupport.await(() -> backImg.getDrawable() != backPlaceholder);
        click(step2.findViewById(R.id.btn));
        Intent step3 = next(step2, Authentication3Activity.class);
        assertEquals("张三", step3.getStringExtra("name"));
        assertEquals(ID, step3.getStringExtra("idCard"));

        // a card whose number is not the one typed in step 1
        Object firstScan = frontImg.getDrawable();
        click(step2.findViewById(R.id.id_front_rlt));
        scanned(step2, next(step2, IDCardActivity.class), "{\"side\":\"front\",\"name\":\"李四\",\"idCardNo\":\"110101198805061234\"}");
        TestSupport.await(() -> frontImg.getDrawable() != firstScan);
        click(step2.findViewById(R.id.btn));
        // A mismatched number draws a toast, and no further activity is started, as the null check
        // shows.
        assertEquals("身份证识别未通过", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step2).getNextStartedActivity());
    }

    /** Hands the screen a liveness check's result (one frame and a video) as the linkface SDK does. */
    static void liveness(Activity screen, Intent check, byte[] frame) throws Exception {
        // The video is a four-byte temp file; only its path is handed over inside the
        // LFReturnResult.
        File video = File.createTempFile("liveness", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        LFReturnResult result = new LFReturnResult();
        // The frame's bytes are what the hack check later sees: the flat photo fails it and the
        // varied one passes.
        result.setImageResults(new LFLivenessSDK.LFLivenessImageResult[]{new LFLivenessSDK.LFLivenessImageResult(frame)});
        result.setVideoResultPath(video.getPath());
        // Unlike the card scans, this result travels inside the intent under key_detect_result,
        // with RESULT_OK.
        shadowOf(screen).receiveResult(check, Activity.RESULT_OK, new Intent().putExtra("key_detect_result", result));
    }

    /**
     * Builds step three straight from a name and an ID, so a test can pair a face with someone
     * else's card.
     */
    static Authentication3Activity step3(String name, String idCard) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Authentication3Activity.class)
                .putExtra("name", name).putExtra("idCard", idCard);
        return Robolectric.buildActivity(Authentication3Activity.class, intent).setup().get();
    }

    @Test
    public void stepThreeComparesTheFaceThenAuthenticatesOrOpensTheFailScreen() throws Exception {
        // Logged in first, because a successful compare changes the account's authentication
        // field, which is read back below.
        TestSupport.login();
        Authentication3Activity step3 = step3("张三", ID);
        click(step3.findViewById(R.id.btn));
        Intent check = next(step3, LivenessActivity.class);
        // The real liveness screen also finishes at once without a licence, and its result yields
        // SDK_FAILED.
        Activity sdk = Robolectric.buildActivity(LivenessActivity.class, check).setup().get();
        shadowOf(step3).receiveResult(check, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertEquals(SDK_FAILED, ShadowToast.getTextOfLatestToast());

        // behind the licence: a flat frame fails the hack check, a live one passes the compare
        click(step3.findViewById(R.id.btn));
        liveness(step3, next(step3, LivenessActivity.class), photo(false));
        TestSupport.awaitToast("检测失败");
        // After a failed check the account's flag is still N.
        assertEquals("N", backend.user("zhangsan").authentication);
        // the hack check answered without its score: the dialog closes for another try
        Backend.Route hack = backend.route("person/ocr/hack", call -> Backend.ok(new JsonObject()));
        try {
            click(step3.findViewById(R.id.btn));
            liveness(step3, next(step3, LivenessActivity.class), photo(true));
            // Only the dialog closing is checked here; no toast or result is asserted for the
            // scoreless answer.
            TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            backend.route("person/ocr/hack", hack);
        }
        click(step3.findViewById(R.id.btn));
        liveness(step3, next(step3, LivenessActivity.class), photo(true));
        TestSupport.awaitToast("认证成功");
        // Success ends step three with result code 1 and type true, the pair the start screen
        // reads.
        assertEquals(1, shadowOf(step3).getResultCode());
        assertTrue(shadowOf(step3).getResultIntent().getBooleanExtra("type", false));
        // The flag moves from N to S only after the successful compare.
        assertEquals("S", backend.user("zhangsan").authentication);

        // someone else's card fails the compare; the start screen then opens the fail screen
        Authentication3Activity other = step3("李四", "110101198805061234");
        click(other.findViewById(R.id.btn));
        liveness(other, next(other, LivenessActivity.class), photo(true));
        TestSupport.awaitToast("认证失败");
        AuthenticationActivity start = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        click(start.findViewById(R.id.btn));
        // Step three's failure intent, delivered with code 1 to the start screen as if it came
        // back through step one, makes the start screen open the fail screen.
        shadowOf(start).receiveResult(next(start, Authentication1Activity.class), 1, shadowOf(other).getResultIntent());
        AuthenticationFailActivity fail = Robolectric.buildActivity(AuthenticationFailActivity.class,
                next(start, AuthenticationFailActivity.class)).setup().get();
        // The restart button on the fail screen leads back to step one, which next asserts.
        click(fail.findViewById(R.id.restart_btn));
        next(fail, Authentication1Activity.class);
    }
}
