package com.bradador.eduol.util.sms;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA signing of the SMS requests: the text is encrypted with the server's public key (PKCS#1, in
 * 117-byte blocks) and sent as Base64.
 */
public class RSAUtils {

    /**
     * X.509 public key, Base64. The product's own key is not in the sources; this one belongs to
     * no server, so a server checking the sign needs its matching private key.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDLS6c4od0yy+sByqk7PqkBenMcgPx1s258TMGJdO1GD9EhilhqN6l7/EG+/9HTHLNaHHuFTL3pRegfUw2UVssSuuIRFXvgubIopEywfx+jWUP2OXHhshKk2+3C9Pd1BEdSrupEfVu0cccyjlq44yT7c+Oqtv5LxJh3hmQBqDu6qQIDAQAB";

    public static String encryptByPublicKey(String data) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // a 1024-bit key takes at most 117 bytes a block
        for (int i = 0; i < plain.length; i += 117) {
            out.write(cipher.doFinal(plain, i, Math.min(117, plain.length - i)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
