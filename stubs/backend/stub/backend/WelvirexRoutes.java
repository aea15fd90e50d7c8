/*
 * Stand-in for the welvirex identity-check server (/xlzxop/...), which can't be had here. Each request
 * carries its parameters RSA-encrypted and signed with the keys of src/main/assets/initKey (read from the
 * working directory): the stand-in decrypts them, checks the signature and the institution/operator ids
 * (data/welvirex.json), and answers {"encrypt": ...} with the answer encrypted by the same key pair.
 * Face, card and licence "recognition" reads what the uploaded image carries: a readable image, and the text
 * written into it as a strip of grey cells (see textImage; a camera photo carries none). The licence
 * endpoint always refuses: there is no licence to hand out.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class WelvirexRoutes implements Backend.Routes {

    static final String OK = "000000";
    /** Cells per row of the text strip an image carries; each cell holds two bits as a grey level. */
    static final int COLUMNS = 64;

    static class Data {
        List<Map<String, String>> institutions;
        Map<String, Map<String, String>> banks;
        Map<String, String> regions;
    }

    /** One service: the decrypted request and the uploaded image (or null). */
    interface Service {
        Map<String, Object> answer(JsonObject request, byte[] image) throws Exception;
    }

    private Data data;
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        serve(backend, "api/hackFaceQuery.do", this::faceQuery);
        serve(backend, "api/cardAuth.do", this::cardAuth);
        serve(backend, "api/parse/bank_ocr.do", (req, img) -> {
            Map<String, Object> rsp = bankOcr(img, "bankOcrContent");
            rsp.put("relationId", str(req, "relationId"));
            return rsp;
        });
        serve(backend, "api/parse/idCard_ocr.do", this::idCardOcr);
        serve(backend, "bankCardOcr.do", (req, img) -> bankOcr(img, "result"));
        serve(backend, "drivingLicenseOcr.do", this::drivingLicenseOcr);
        serve(backend, "businessLicenseOcr.do", this::businessLicenseOcr);
        serve(backend, "v2json/linkface/downLoadFile/fromUrlHttps.do",
                (req, img) -> refuse("200001", "没有可用的授权文件"));
    }

    @Override
    public void reset(Backend backend) {
        data = backend.load("welvirex.json", Data.class);
    }

    private void serve(Backend backend, String path, Service service) {
        backend.route(path, call -> {
            Map<String, String> env = new HashMap<>(call.params);
            byte[] image = call.files.isEmpty() ? null : call.files.get(0).content;
            if (call.contentType.startsWith("application/json")) {
                for (Map.Entry<String, JsonElement> e : call.json().getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonArray()) { // imgStr: the bytes of the image's Base64 text
                        JsonArray a = e.getValue().getAsJsonArray();
                        byte[] b = new byte[a.size()];
                        for (int i = 0; i < b.length; i++) {
                            b[i] = a.get(i).getAsByte();
                        }
                        env.put(e.getKey(), new String(b, StandardCharsets.UTF_8));
                    } else if (!e.getValue().isJsonNull()) {
                        env.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
            String b64 = env.containsKey("imgDataStr") ? env.get("imgDataStr") : env.get("imgStr");
            if (b64 != null) {
                image = Base64.getMimeDecoder().decode(b64);
            }
            // Both key pairs in initKey are tried, and the answer is encrypted with the public key
            // of the pair that verified; if neither verifies, the refusal is still encrypted with
            // the fin pair.
            String pair = "fin";
            JsonObject request = null;
            for (String p : new String[]{"fin", "xl"}) {
                try {
                    byte[] plain = cipher(Cipher.DECRYPT_MODE, decode(env.get("encrypt")), key(p + "_privKey"));
                    Signature s = Signature.getInstance("SHA256withRSA");
                    s.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                            new X509EncodedKeySpec(decode(key(p + "_pubKey")))));
                    s.update(plain);
                    if (s.verify(decode(env.get("sign")))) {
                        pair = p;
                        request = backend.gson.fromJson(new String(plain, StandardCharsets.UTF_8), JsonObject.class);
                        break;
                    }
                } catch (Exception ignored) {
                    // not this key pair
                }
            }
            Map<String, Object> answer;
            if (request == null) {
                answer = refuse("100001", "验签失败");
            } else if (!known(env.get("insId"), env.get("operId"))) {
                answer = refuse("100005", "机构号或操作员号无效");
            } else {
                answer = service.answer(request, image);
            }
            Map<String, Object> rsp = new LinkedHashMap<>();
            rsp.put("reqSerialNo", request == null ? null
                    : str(request, request.has("reqSerialNo") ? "reqSerialNo" : "serialNo"));
            rsp.put("paySerialNo", UUID.randomUUID().toString().replace("-", ""));
            rsp.putAll(answer);
            byte[] json = backend.gson.toJson(rsp).getBytes(StandardCharsets.UTF_8);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("encrypt", Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, json, key(pair + "_pubKey"))));
            return out;
        });
    }

    private boolean known(String insId, String operId) {
        for (Map<String, String> i : data.institutions) {
            if (i.get("insId").equals(insId) && i.get("operId").equals(operId)) {
                return true;
            }
        }
        return false;
    }

    /** Face compare: the person in the register (the backend's users) and the face the photo shows. */
    private Map<String, Object> faceQuery(JsonObject req, byte[] image) throws Exception {
        BufferedImage img = image(image);
        if (img == null) {
            return refuse("100002", "照片无法识别");
        }
        String cidNo = str(req, "cidNo");
        User person = person(cidNo);
        boolean valid = person != null && person.name.equals(str(req, "name"));
        String face = readText(img); // whose face the photo shows (its id number), null if no face
        // No face is compared here: verifyScore is the share of positions where the id number
        // written into the photo matches cidNo, so 17 of 18 gives 94.44, and it is 0.00 when the
        // name does not match the backend's user.
        int same = 0;
        for (int i = 0; valid && face != null && i < Math.min(face.length(), cidNo.length()); i++) {
            same += face.charAt(i) == cidNo.charAt(i) ? 1 : 0;
        }
        Map<String, Object> rsp = ok();
        rsp.put("verifyScore", String.format("%.2f", 100.0 * same / cidNo.length()));
        // A photo that carries no text strip, such as a real camera photo, is scored here as a
        // full spoof.
        rsp.put("hackScore", face == null ? "100.00" : "0.00");
        rsp.put("validity", valid ? "1" : "0");
        return rsp;
    }

    /** Card check against the register: name and number, and the card's validity dates. */
    private Map<String, Object> cardAuth(JsonObject req, byte[] image) throws Exception {
        String idNumber = str(req, "idNumber");
        if (idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
            return refuse("100003", "身份证号码格式错误");
        }
        String end = str(req, "validEnd");
        if (end != null && end.matches("\\d{8}") && end.compareTo(new SimpleDateFormat("yyyyMMdd").format(new Date())) < 0) {
            return refuse("100004", "证件已过期");
        }
        User person = person(idNumber);
        Map<String, Object> rsp = ok();
        // The register consulted is only the backend's own users, matched by id number regardless
        // of letter case.
        rsp.put("result", person == null ? "库中无此号" : person.name.equals(str(req, "name")) ? "一致" : "不一致");
        return rsp;
    }

    private Map<String, Object> bankOcr(byte[] image, String field) throws Exception {
        BufferedImage img = image(image);
        if (img == null) {
            return refuse("100002", "图片无法识别");
        }
        String text = readText(img);
        Matcher m = Pattern.compile("\\d{16,19}").matcher(text == null ? "" : text.replace(" ", ""));
        if (!m.find()) {
            return refuse("100006", "未识别到银行卡号");
        }
        // The bank is looked up by the first six digits of the first run of 16 to 19 digits in the
        // image's text, using data/welvirex.json; an unlisted prefix gives 未知银行 and 未知.
        Map<String, String> bank = data.banks.get(m.group().substring(0, 6));
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardNumber", m.group());
        card.put("bankName", bank == null ? "未知银行" : bank.get("bankName"));
        card.put("cardType", bank == null ? "未知" : bank.get("cardType"));
        Map<String, Object> rsp = ok();
        rsp.put(field, card);
        // Layout comes only from the image's shape: 0 for landscape or square, 1 for portrait.
        rsp.put("layout", img.getWidth() >= img.getHeight() ? 0 : 1);
        return rsp;
    }

    private Map<String, Object> idCardOcr(JsonObject req, byte[] image) throws Exception {
        Map<String, String> text = labels(image);
        if (text == null) {
            return refuse("100002", "图片无法识别");
        }
        Matcher m = Pattern.compile("\\d{17}[\\dX]").matcher(String.valueOf(text.get("公民身份号码")));
        if (!m.find()) {
            return refuse("100006", "未识别到身份证号码");
        }
        String id = m.group();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", text.get("姓名"));
        info.put("sex", (id.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        info.put("birthday", id.substring(6, 14));
        // When the text has no 住址 line, the address falls back to the region named in
        // data/welvirex.json for the number's first six digits, which may be null. Sex is taken
        // from the parity of the 17th digit, with odd giving 男.
        info.put("address", text.containsKey("住址") ? text.get("住址") : data.regions.get(id.substring(0, 6)));
        info.put("idNumber", id);
        Map<String, Object> rsp = ok();
        rsp.put("relationId", str(req, "relationId"));
        rsp.put("idCardOcrContent", info);
        return rsp;
    }

    private Map<String, Object> drivingLicenseOcr(JsonObject req, byte[] image) throws Exception {
        return fields(image, "号牌号码", null, "plateNo", "号牌号码", "vehicleType", "车辆类型", "owner", "所有人",
                "model", "品牌型号", "registerDate", "注册日期");
    }

    private Map<String, Object> businessLicenseOcr(JsonObject req, byte[] image) throws Exception {
        return fields(image, "统一社会信用代码", "baseInfo", "entName", "名称", "creditCode", "统一社会信用代码",
                "entType", "类型", "frName", "法定代表人", "opScope", "经营范围", "regCap", "注册资本",
                "esDate", "成立日期", "opDate", "营业期限", "address", "住所");
    }

    /** The labelled lines of the image's text as result fields (field, label, ...); the required label must be there. */
    private Map<String, Object> fields(byte[] image, String required, String wrap, String... fieldLabels) throws Exception {
        Map<String, String> text = labels(image);
        if (text == null) {
            return refuse("100002", "图片无法识别");
        }
        if (!text.containsKey(required)) {
            return refuse("100006", "未识别到" + required);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (int i = 0; i < fieldLabels.length; i += 2) {
            // A label that is missing from the image's text gives an empty string, so every field
            // listed is always present in the result.
            result.put(fieldLabels[i], text.containsKey(fieldLabels[i + 1]) ? text.get(fieldLabels[i + 1]) : "");
        }
        Map<String, Object> rsp = ok();
        rsp.put("result", wrap == null ? result : java.util.Collections.singletonMap(wrap, result));
        return rsp;
    }

    /** The image's text as "label:value" lines; null if the image can't be read, empty if it carries no text. */
    private Map<String, String> labels(byte[] image) throws Exception {
        BufferedImage img = image(image);
        if (img == null) {
            return null;
        }
        Map<String, String> m = new LinkedHashMap<>();
        String text = readText(img);
        for (String line : text == null ? new String[0] : text.split("\n")) {
            int i = line.indexOf(':');
            if (i > 0) {
                m.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
            }
        }
        return m;
    }

    private User person(String idCardNo) {
        for (User u : backend.users) {
            if (u.idCardNo != null && u.idCardNo.equalsIgnoreCase(idCardNo)) {
                return u;
            }
        }
        return null;
    }

    private static Map<String, Object> ok() {
        return refuse(OK, "成功");
    }

    private static Map<String, Object> refuse(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rspCod", code);
        m.put("rspMsg", msg);
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static BufferedImage image(byte[] bytes) {
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An image of the given size carrying the text: 64 cells a row, each cell a grey level for two bits;
     * first the text's UTF-8 length (16 bits), then its bytes, high bits first.
     */
    public static BufferedImage textImage(String text, int width, int height) {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        byte[] all = ByteBuffer.allocate(2 + b.length).putShort((short) b.length).put(b).array();
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int cell = width / COLUMNS;
        for (int i = 0; i < all.length * 4; i++) {
            int level = (all[i / 4] >> (6 - 2 * (i % 4)) & 3) * 85;
            for (int y = 0; y < cell; y++) {
                for (int x = 0; x < cell; x++) {
                    img.setRGB(i % COLUMNS * cell + x, i / COLUMNS * cell + y, level << 16 | level << 8 | level);
                }
            }
        }
        return img;
    }

    /** The text textImage wrote into the image (read from each cell's centre), or null if it carries none. */
    static String readText(BufferedImage img) {
        double cell = img.getWidth() / (double) COLUMNS;
        int capacity = COLUMNS * (int) (img.getHeight() / cell) / 4 - 2;
        byte[] b = new byte[Math.max(0, capacity + 2)];
        for (int i = 0; i < b.length * 4; i++) {
            int rgb = img.getRGB((int) ((i % COLUMNS + 0.5) * cell), (int) ((i / COLUMNS + 0.5) * cell));
            int grey = ((rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)) / 3;
            b[i / 4] |= Math.round(grey / 85f) << (6 - 2 * (i % 4));
        }
        int length = b.length < 2 ? -1 : (b[0] & 255) << 8 | (b[1] & 255);
        if (length <= 0 || length > capacity) {
            return null;
        }
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(b, 2, length)).toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static Properties keys;

    private static synchronized String key(String name) throws Exception {
        if (keys == null) {
            Properties p = new Properties();
            try (InputStream in = new FileInputStream("src/main/assets/initKey")) {
                p.load(in);
            }
            keys = p;
        }
        return keys.getProperty(name);
    }

    private static byte[] decode(String base64) {
        return Base64.getMimeDecoder().decode(base64);
    }

    private static byte[] cipher(int mode, byte[] data, String base64Key) throws Exception {
        KeyFactory f = KeyFactory.getInstance("RSA");
        Key key = mode == Cipher.ENCRYPT_MODE ? f.generatePublic(new X509EncodedKeySpec(decode(base64Key)))
                : f.generatePrivate(new PKCS8EncodedKeySpec(decode(base64Key)));
        int size = ((RSAKey) key).getModulus().bitLength() / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? size - 11 : size;
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(mode, key);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            out.write(c.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }
}
