/*
 * Produces a base64 SHA256withRSA signature from a private key given as base64 PKCS#8 text.
 */
package com.sydevo.jieqianbeiyongjin.utils;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

public class RsaUtils {

    /** SHA256withRSA signature of data with a base64 PKCS#8 private key, returned base64. */
    public static String sign(byte[] data, String privateKey) throws Exception {
        // A new Signature is made per call, so concurrent callers share no signing state.
        Signature signature = Signature.getInstance("SHA256withRSA");
        // Bad base64, or a key that is not PKCS#8 RSA, throws instead of returning a signature.
        signature.initSign(KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
        signature.update(data);
        return Base64.getEncoder().encodeToString(signature.sign());
    }
}
