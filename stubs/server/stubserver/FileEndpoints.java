// Stand-in server, files: what the app's file and image hosts serve. A file the app uploaded is
// kept (table "files") and served at its path; an image the stored data names (the seed's covers,
// avatars, receipts) or the app's code names (the course choice's banner, an exam's icon by its
// short name) is served as a plain placeholder, one solid colour a name. The hosts' own
// folders before those paths (e.g. yunmanager/) are allowed for.
package stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public class FileEndpoints implements StubServer.Endpoints {

    /** An image named in a stored value, without the scheme and host of a whole address. */
    private static final Pattern IMAGE = Pattern.compile("(?:https?://[^/\\s\"]+/)?([^\\s\"'\\\\;<>()]+\\.(?:png|jpe?g|gif))");

    /** The images the app's code names: the course choice's banner and an exam's icon by its short name. */
    private static final Pattern APP_IMAGE = Pattern.compile("images/2\\.png|static/themes/base/images/app/\\w+\\.png");

    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;
        server.on("*", this::file);
    }

    /** Keeps the multipart body's file part under the path (its uploaded address). */
    static void keep(Store store, String path, Request request) {
        String raw = new String(request.bytes, StandardCharsets.ISO_8859_1);
        Matcher part = Pattern.compile("filename=\"[^\"]*\"(?:\r\nContent-Type: (\\S+))?").matcher(raw);
        boolean named = part.find();
        int start = named ? raw.indexOf("\r\n\r\n", part.start()) + 4 : 0;
        int end = raw.indexOf("\r\n--", start);
        JsonObject file = new JsonObject();
        file.addProperty("path", path);
        file.addProperty("type", named && part.group(1) != null ? part.group(1) : "application/octet-stream");
        file.addProperty("data", Base64.getEncoder().encodeToString(Arrays.copyOfRange(request.bytes, start, end < 0 ? raw.length() : end)));
        store.put("files", file);
    }

    private Reply file(Request request) throws IOException {
        for (JsonObject file : store.all("files")) {
            if (at(request.path, file.get("path").getAsString())) {
                return Reply.file(file.get("type").getAsString(), Base64.getDecoder().decode(file.get("data").getAsString()));
            }
        }
        if (APP_IMAGE.matcher(request.path).matches()) {
            return Reply.file("image/png", placeholder(request.path));
        }
        for (String table : store.tables()) {
            for (JsonObject row : store.all(table)) {
                Matcher image = IMAGE.matcher(row.toString());
                while (image.find()) {
                    if (at(request.path, image.group(1))) {
                        return Reply.file("image/png", placeholder(image.group(1)));
                    }
                }
            }
        }
        return Reply.status(404, Reply.fail(404, "no endpoint or file " + request.path).body);
    }

    /** Whether the requested path is the file's, under any folder of the host. */
    private static boolean at(String requested, String path) {
        return requested.equals(path) || requested.endsWith("/" + path);
    }

    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((name.hashCode() & 0xff) / 256f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
