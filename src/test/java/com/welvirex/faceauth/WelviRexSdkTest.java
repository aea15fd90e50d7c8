/*
 * Calls the face-auth SDK's public entry points the way an app does, against the welvirex routes
 * served through TestSupport.backend(), and checks both the answers and the licence handling.
 * setUp starts the backend, locates the licence file and calls commonInit on the WelviRexService
 * singleton, so ids changed by one test are reset before the next. tearDown deletes the licence
 * file. Answers reach the test through a Result handler or a Callback, both of which record what
 * arrives so the test can await it. Pictures are PNGs drawn with WelvirexRoutes.textImage, and
 * their text is what the routes read.
 */
package com.welvirex.faceauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvonor.elearnning.TestSupport;
import com.welvirex.faceauth.auth.BankDecryptAPI;
import com.welvirex.faceauth.auth.BusinessLicenseAPI;
import com.welvirex.faceauth.auth.CardAuthAPI;
import com.welvirex.faceauth.auth.FaceAuthAPI;
import com.welvirex.faceauth.auth.IDCardDecryptAPI;
import com.welvirex.faceauth.auth.VehicleAPI;
import com.welvirex.faceauth.auth.XLBankAPI;
import com.welvirex.faceauth.auth.XLCardAPI;
import com.welvirex.faceauth.bean.BankInfoBean;
import com.welvirex.faceauth.bean.IDCardInfo;
import com.welvirex.faceauth.http.HttpUtil;
import com.welvirex.faceauth.inter.ILicenseOcrResultCallback;
import com.welvirex.faceauth.service.WelviRexService;
import com.welvirex.faceauth.utils.Logger;
import com.welvirex.faceauth.utils.PreUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import stub.backend.WelvirexRoutes;

/** The SDK's public calls as an app makes them, against the welvirex server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WelviRexSdkTest {

    /**
     * The id number of the registered person. face.png is drawn with this same text, which is why
     * the first face match succeeds.
     */
    static final String ID = "110101199003077777";
    private Context context;
    /**
     * This is a singleton, so ids set by one test's init calls stay in place until setUp's
     * commonInit replaces them.
     */
    private final WelviRexService service = WelviRexService.getInstance();
    private File licence;

    @Before
    public void setUp() {
        TestSupport.backend();
        context = RuntimeEnvironment.getApplication();
        Logger.LOG_LEVEL = 6;
        // checkLicenseValid and getRemainingDays depend on this file, as the licence tests below
        // show.
        licence = new File(Constant.LIC_PATH, Constant.LIC_NAME);
        service.commonInit("XL2001", "0001", "FIN1001", "0001", context);
    }

    @After
    public void tearDown() {
        // Deleting the file keeps a licence written by one test from making checkLicenseValid true
        // in another. The initLic test needs the file absent.
        licence.delete();
    }

    /** Captures the message the SDK sends to the caller's handler. */
    static class Result extends Handler {
        volatile Message msg;

        Result() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message m) {
            msg = Message.obtain(m);
        }

        /**
         * Waits until a message has arrived and returns the copy. Tests then also read r.msg,
         * which is the same object.
         */
        Message await() {
            TestSupport.await(() -> msg != null);
            return msg;
        }
    }

    static class Callback implements ILicenseOcrResultCallback {
        volatile boolean started;
        volatile String success;
        volatile String fail;
        /**
         * Starts true and is ANDed with each answer's thread check, so a single answer off the
         * main thread leaves it false for good.
         */
        volatile boolean onMain = true; // where the answer came (a callback that updates the screen needs it)

        @Override
        public void start() {
            started = true;
        }

        @Override
        public void success(String s) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            success = s;
        }

        @Override
        public void fail(String s) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            fail = s;
        }

        Callback await() {
            // Either success or fail ends the wait. The thread assertion follows, so every
            // Callback answer is also checked to arrive on the main looper.
            TestSupport.await(() -> success != null || fail != null);
            assertTrue("answered on the main thread", onMain);
            return this;
        }
    }

    /** A picture carrying the text (what the stand-in "reads" from it). */
    private String picture(String name, String text) throws Exception {
        File f = new File(context.getCacheDir(), name);
        ImageIO.write(WelvirexRoutes.textImage(text, 640, 400), "png", f);
        return f.getAbsolutePath();
    }

    /**
     * The argument is cast to String, so this fits message objs and callback strings that carry
     * JSON, and throws ClassCastException for anything else.
     */
    private static JsonObject json(Object s) {
        return JsonParser.parseString((String) s).getAsJsonObject();
    }

    /**
     * Returns today shifted by fromToday days, in yyyyMMdd form. For example, day(-1) is yesterday
     * and day(100) is a hundred days ahead.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    @Test
    public void initCallsStoreTheIds() {
        // init sets both FIN ids. finInit with an empty operator id stores neither, so FIN9 stays.
        // XLInit sets only the XL pair.
        service.init("FIN9", "op9", context);
        assertEquals("FIN9", PreUtil.getFinInsid(context));
        assertEquals("op9", PreUtil.getFinOperid(context));
        service.finInit("FIN8", "", context); // an empty id changes nothing
        assertEquals("FIN9", PreUtil.getFinInsid(context));
        service.XLInit("XL7", "op7", context);
        assertEquals("XL7", PreUtil.getXLInsid(context));
        assertEquals("op7", PreUtil.getXLOperid(context));
        assertEquals("FIN9", PreUtil.getFinInsid(context));
    }

    @Test
    public void initLicAsksTheLicenceServerAndIsRefused() {
        assertFalse(service.checkLicenseValid(context));
        assertEquals(-1, service.getRemainingDays(context));
        // Clearing the log means the logged checks below see only what initLic writes.
        ShadowLog.clear();
        service.initLic(context);
        TestSupport.await(() -> TestSupport.logged("license 延期失败，请重试！"));
        // The decrypted server reply carrying rspCod 200001 is logged, and no licence file is
        // written after it.
        assertTrue(TestSupport.logged("服务器解密数据：") && TestSupport.logged("\"rspCod\":\"200001\""));
        assertFalse(licence.exists());
        assertFalse(service.checkLicenseValid(context));
    }

    @Test
    public void licenceDatesAreReadFromTheLicenceFile() throws Exception {
        // Worked cases: a range from ten days ago to thirty days ahead leaves 30 days. A range
        // that ended long ago gives fewer than -1000. A range starting in two days is not valid
        // yet. A range ending today leaves 0 and still counts as valid.
        writeLicence(day(-10), day(30));
        assertEquals(30, service.getRemainingDays(context));
        assertTrue(service.checkLicenseValid(context));
        writeLicence("20200101", "20201231"); // expired
        assertTrue(service.getRemainingDays(context) < -1000);
        assertFalse(service.checkLicenseValid(context));
        writeLicence(day(2), day(40)); // not valid yet
        assertFalse(service.checkLicenseValid(context));
        writeLicence(day(-1), day(0)); // last day
        assertEquals(0, service.getRemainingDays(context));
        assertTrue(service.checkLicenseValid(context));
    }

    /**
     * Writes the three-line text with Expiration given as from-to. mkdirs runs first because
     * LIC_PATH may not exist in the test file system.
     */
    private void writeLicence(String from, String to) throws Exception {
        licence.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(licence)) {
            out.write(("Version: 1\nExpiration: " + from + "-" + to + "\nProduct: test\n").getBytes("UTF-8"));
        }
    }

    @Test
    public void faceMatchComparesThePhotoWithTheRegister() throws Exception {
        Result r = new Result();
        // A photo whose text matches ID gives arg1 0, rspCod 000000, score 100.00 and validity 1.
        FaceAuthAPI.faceMatch(ID, "张三", picture("face.png", ID), r, context);
        JsonObject a = json(r.await().obj);
        assertEquals(0, r.msg.arg1);
        assertEquals("000000", a.get("rspCod").getAsString());
        assertEquals("100.00", a.get("verifyScore").getAsString());
        assertEquals("1", a.get("validity").getAsString());

        r = new Result(); // the photo shows someone else, the name is not the registered one
        FaceAuthAPI.faceMatch(ID, "李四", picture("face2.png", "110101199001011234"), r, context);
        a = json(r.await().obj);
        assertEquals("0", a.get("validity").getAsString());
        assertEquals("0.00", a.get("verifyScore").getAsString());

        r = new Result();
        // For a missing file, arg1 here is 2, not the 1 that the other APIs give for failures, and
        // obj is the FILE_NOT_FOUND constant.
        FaceAuthAPI.faceMatch(ID, "张三", new File(context.getCacheDir(), "none.png").getPath(), r, context);
        assertEquals(2, r.await().arg1);
        assertEquals(Constant.FILE_NOT_FOUND, r.msg.obj);

        // init replaces the FIN ids for the rest of this test only, and the server then answers
        // with rspCod 100005.
        service.init("FIN0", "0001", context); // an institution the server doesn't know
        r = new Result();
        FaceAuthAPI.faceMatch(ID, "张三", picture("face.png", ID), r, context);
        assertEquals("100005", json(r.await().obj).get("rspCod").getAsString());
    }

    @Test
    public void cardAuthChecksNameNumberAndValidity() {
        assertEquals("一致", cardAuth("张三", ID, day(100)).obj);
        assertEquals("不一致", cardAuth("李四", ID, day(100)).obj);
        // An end date of yesterday fails with arg1 1, and a four-digit number fails on its format.
        Message m = cardAuth("张三", ID, day(-1));
        assertEquals(1, m.arg1);
        assertEquals("证件已过期", m.obj);
        m = cardAuth("张三", "1234", day(100));
        assertEquals("身份证号码格式错误", m.obj);
    }

    /**
     * Sends type 01 and a fixed start date together with the given end date, and returns the
     * handler's message.
     */
    private Message cardAuth(String name, String id, String end) {
        Result r = new Result();
        CardAuthAPI.cardAuth(name, id, "01", "20200101", end, r, context);
        return r.await();
    }

    @Test
    public void bankCardImageIsDecrypted() throws Exception {
        Result r = new Result();
        // decryptData takes the picture's bytes rather than its path, hence readAllBytes.
        byte[] card = Files.readAllBytes(new File(picture("card.png", "6222 0202 0011 2233 445")).toPath());
        BankDecryptAPI.decryptData(card, r, context);
        BankInfoBean info = (BankInfoBean) r.await().obj;
        assertEquals(Constant.OCR_SUCCESS, r.msg.arg1);
        assertEquals("6222020200112233445", info.getCardNumber());
        assertEquals("中国工商银行", info.getBankName());
        assertEquals(0, r.msg.arg2);
        // The card number must not appear in the log.
        assertFalse(TestSupport.logged("6222020200112233445")); // card details stay out of the log

        r = new Result();
        BankDecryptAPI.decryptData("not an image".getBytes(), r, context);
        assertEquals(Constant.OCR_FAIL, r.await().arg1);
        assertEquals("图片无法识别", r.msg.obj);
    }

    @Test
    public void idCardImageIsDecrypted() throws Exception {
        // Only the name and number are drawn, so the sex, birthday and address asserted below are
        // not on the picture.
        byte[] card = Files.readAllBytes(new File(picture("id.png", "姓名:王五\n公民身份号码:440305199512240024")).toPath());
        Result r = new Result();
        IDCardDecryptAPI.decryptData(card, r, context);
        IDCardInfo info = (IDCardInfo) r.await().obj;
        assertEquals(0, r.msg.arg1);
        assertEquals("王五", info.getName());
        assertEquals("女", info.getSex());
        assertEquals("19951224", info.getBirthday());
        assertEquals("广东省深圳市南山区", info.getAddress());

        // Empty values for the last two ids make the same picture fail with arg1 1 and 机构号或操作员号无效.
        service.commonInit("XL2001", "0001", "", "", context); // not initialised: refused
        r = new Result();
        IDCardDecryptAPI.decryptData(card, r, context);
        assertEquals(1, r.await().arg1);
        assertEquals("机构号或操作员号无效", r.msg.obj);
    }

    @Test
    public void xlBankOcrInBothForms() throws Exception {
        String card = picture("xlcard.png", "6217 0000 1234 5678");
        Result r = new Result();
        // The handler form gives the JSON answer as obj with arg1 0. The callback form below calls
        // start, then fail with a JSON body that carries rspMsg.
        XLBankAPI.xlBankOcrForHandler(card, r, context);
        assertEquals(0, r.await().arg1);
        assertEquals("中国建设银行", json(r.msg.obj).getAsJsonObject("result").get("bankName").getAsString());

        Callback c = new Callback();
        XLBankAPI.xlBankOcrForCallback(picture("nonumber.png", "no number"), c, context);
        assertTrue(c.await().started);
        assertEquals("未识别到银行卡号", json(c.fail).get("rspMsg").getAsString());

        // In the handler form, a missing file fails with arg1 1 and the plain text 获取数据失败！ rather
        // than JSON.
        String missing = new File(context.getCacheDir(), "missing.png").getPath();
        r = new Result();
        XLBankAPI.xlBankOcrForHandler(missing, r, context);
        assertEquals(1, r.await().arg1);
        assertEquals("获取数据失败！", r.msg.obj);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes and compresses as a device does (and the start)
    public void aCameraSizedPictureIsCompressedBeforeItsOcr() throws Exception {
        // 640 × 400 pixels at 3 bytes each is 768,000 bytes, about 750 KB, which is large enough
        // for the SDK to compress it before the OCR request.
        File card = new File(context.getCacheDir(), "camera.bmp"); // uncompressed, 750 KB: Luban compresses it
        ImageIO.write(WelvirexRoutes.textImage("6217 0000 1234 5678", 640, 400), "bmp", card);
        Result r = new Result();
        XLBankAPI.xlBankOcrForHandler(card.getPath(), r, context);
        assertEquals(0, r.await().arg1);
        assertEquals("中国建设银行", json(r.msg.obj).getAsJsonObject("result").get("bankName").getAsString());
        // The test passes only if no compressed copy is left in the shared external folder
        // welvirex/compress.
        File[] shared = new File(Environment.getExternalStorageDirectory(), "welvirex/compress").listFiles();
        assertTrue("the compressed copy stays private", shared == null || shared.length == 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeCompressedFailsItsOcr() throws Exception {
        File broken = new File(context.getCacheDir(), "broken.jpg"); // a cut-off photo: 200 KB, no picture
        // 200 KB of zero bytes under a .jpg name: the file exists but holds no decodable picture.
        Files.write(broken.toPath(), new byte[200 * 1024]);
        Callback c = new Callback();
        XLBankAPI.xlBankOcrForCallback(broken.getPath(), c, context);
        // Each API reports the failure in its own form. The callbacks get 数据获取失败！, XLCard's
        // handler gets 获取数据失败！, and the vehicle handler gets arg1 1.
        assertEquals("数据获取失败！", c.await().fail);
        c = new Callback();
        BusinessLicenseAPI.licenseOcr(broken.getPath(), c, context);
        assertEquals("数据获取失败！", c.await().fail);
        Result r = new Result();
        XLCardAPI.xlCardOcrForHandler(broken.getPath(), r, context);
        assertEquals("获取数据失败！", r.await().obj);
        r = new Result();
        VehicleAPI.vehicleOcrForHandler(broken.getPath(), r, context);
        assertEquals(1, r.await().arg1);
    }

    @Test
    public void xlCardOcrInBothForms() throws Exception {
        Callback c = new Callback();
        XLCardAPI.xlCardOcrForCallback(picture("xlcard2.png", "6258 8888 0000 1111"), c, context);
        assertEquals("6258888800001111", json(c.await().success).getAsJsonObject("result").get("cardNumber").getAsString());
        // As with the bank card, the recognised number must stay out of the log.
        assertFalse(TestSupport.logged("6258888800001111"));

        Result r = new Result();
        XLCardAPI.xlCardOcrForHandler(new File(context.getCacheDir(), "missing.png").getPath(), r, context);
        assertEquals(1, r.await().arg1);
        c = new Callback();
        XLCardAPI.xlCardOcrForCallback(new File(context.getCacheDir(), "missing.png").getPath(), c, context);
        assertEquals("数据获取失败！", c.await().fail);
    }

    @Test
    public void vehicleLicenceOcrInBothForms() throws Exception {
        String text = "号牌号码:京A12345\n车辆类型:小型普通客车\n所有人:张三\n注册日期:20180301";
        Result r = new Result();
        VehicleAPI.vehicleOcrForHandler(picture("car.png", text), r, context);
        // The handler form nests the fields under result. The callback below fails when the plate
        // number is missing, even though the owner is present.
        JsonObject result = json(r.await().obj).getAsJsonObject("result");
        assertEquals(0, r.msg.arg1);
        assertEquals("京A12345", result.get("plateNo").getAsString());
        assertEquals("张三", result.get("owner").getAsString());

        Callback c = new Callback();
        VehicleAPI.vehicleOcrForCallback(picture("car2.png", "所有人:张三"), c, context);
        assertEquals("未识别到号牌号码", json(c.await().fail).get("rspMsg").getAsString());
    }

    @Test
    public void aJsonBodyIsSentAsUtf8() {
        // The echo route sends back the request body as JSON, so getting 张三 back intact shows that
        // doPost sends the body as UTF-8.
        TestSupport.backend().route("echo.do", call -> call.json());
        String back = HttpUtil.doPost(Constant.XL_SERVER_URL + "echo.do", "{\"name\":\"张三\"}");
        assertEquals("张三", json(back).get("name").getAsString());
    }

    @Test
    public void businessLicenceOcrInBothForms() throws Exception {
        String lic = picture("biz.png", "名称:北京某某科技有限公司\n统一社会信用代码:91110108MA01ABCD1X\n法定代表人:张三");
        Result r = new Result();
        // licenseOcr is overloaded for a Handler and a Callback, and both forms read the same
        // picture. The fields sit under result.baseInfo.
        BusinessLicenseAPI.licenseOcr(lic, r, context);
        JsonObject base = json(r.await().obj).getAsJsonObject("result").getAsJsonObject("baseInfo");
        assertEquals(Constant.OCR_SUCCESS, r.msg.arg1);
        assertEquals("北京某某科技有限公司", base.get("entName").getAsString());
        assertEquals("张三", base.get("frName").getAsString());

        Callback c = new Callback();
        BusinessLicenseAPI.licenseOcr(lic, c, context);
        assertNotNull(c.await().success);
        assertEquals("91110108MA01ABCD1X", json(c.success).getAsJsonObject("result")
                .getAsJsonObject("baseInfo").get("creditCode").getAsString());

        r = new Result();
        BusinessLicenseAPI.licenseOcr(new File(context.getCacheDir(), "missing.png").getPath(), r, context);
        assertEquals(Constant.OCR_FAIL, r.await().arg1);
        assertEquals("获取数据失败！", r.msg.obj);
    }
}
