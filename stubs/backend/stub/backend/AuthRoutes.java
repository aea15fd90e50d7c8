/*
 * The backend stand-in's real-name authentication routes (see Backend): ID-card OCR, the liveness photos'
 * upload, the hack (spoofing) check and the face compare. OCR and face recognition can't be had here:
 * the card's fields are decoded from the card data the scanner read (see the linkface IDCard stand-in),
 * and the scores are computed from the stored photo itself (the share of its pixels in its commonest
 * colour: a flat picture, or none, is no live face) and from whether the name and ID number the caller
 * sends are those of the user's own card. A face compare that passes makes the user authenticated ("S").
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class AuthRoutes implements Backend.Routes {

    /** The face compare passes from this confidence on. */
    static final double FACE_PASS = 0.7;

    private final Map<String, byte[]> files = new HashMap<>();

    @Override
    public void register(Backend backend) {
        backend.route("person/ocr/idCard", call -> {
            String side = String.valueOf(call.param("type"));
            JsonObject card;
            try {
                byte[] data = Base64.getDecoder().decode(String.valueOf(call.param("encryptStr")));
                card = backend.gson.fromJson(new String(data, StandardCharsets.UTF_8), JsonObject.class);
            } catch (RuntimeException e) {
                card = null;
            }
            if (card == null || !card.has("side") || ("front".equals(side) && !(card.has("name") && card.has("idCardNo")))) {
                return Backend.fail("身份证信息无法识别");
            } else if (!side.equals(card.remove("side").getAsString())) {
                return Backend.fail("front".equals(side) ? "请拍摄身份证正面" : "请拍摄身份证背面");
            } else if (image(decode(call.param("img"))) == null) {
                return Backend.fail("身份证照片无法识别");
            }
            return Backend.ok(card);
        });
        backend.route("person/ocr/uploadImage", call -> {
            if (call.files.isEmpty()) {
                return Backend.fail("请选择上传的文件");
            }
            List<String> fileIds = new ArrayList<>();
            for (Backend.Part part : call.files) {
                String fileId = "F" + (files.size() + 1);
                files.put(fileId, part.content);
                fileIds.add(fileId);
            }
            return Backend.ok(Collections.singletonMap("fileIds", fileIds));
        });
        backend.route("person/ocr/hack", call -> {
            byte[] file = files.get(call.param("fileId"));
            if (file == null) {
                return Backend.fail("文件不存在");
            }
            return Backend.ok(Collections.singletonMap("score", flatShare(file)));
        });
        backend.route("person/ocr/face", call -> {
            User user = call.user();
            byte[] file = files.get(call.param("fileId"));
            if (user == null) {
                return Backend.fail("请先登录");
            } else if (file == null) {
                return Backend.fail("文件不存在");
            }
            boolean ownCard = user.name.equals(call.param("name"))
                    && user.idCardNo.equalsIgnoreCase(String.valueOf(call.param("idCardNo")));
            double confidence = ownCard ? 1 - flatShare(file) : 0;
            if (confidence >= FACE_PASS) {
                user.authentication = "S";
            }
            return Backend.ok(Collections.singletonMap("confidence", confidence));
        });
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.getDecoder().decode(base64);
        } catch (RuntimeException e) {
            return new byte[0];
        }
    }

    private static BufferedImage image(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (Exception e) {
            return null;
        }
    }

    /** The share of the picture's pixels in its commonest colour, rounded to 0.01; 1 for no picture. */
    static double flatShare(byte[] data) {
        BufferedImage img = image(data);
        if (img == null) {
            return 1;
        }
        Map<Integer, Integer> counts = new HashMap<>();
        int most = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                most = Math.max(most, counts.merge(img.getRGB(x, y), 1, Integer::sum));
            }
        }
        return Math.round(100.0 * most / (img.getWidth() * img.getHeight())) / 100.0;
    }

    @Override
    public void reset(Backend backend) {
        files.clear();
    }
}
