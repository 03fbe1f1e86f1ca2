/*
 * Round-trips RsaUtils.sign through the JDK verifier with a freshly generated key pair.
 */
package com.sydevo.jieqianbeiyongjin.utils;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Test;

public class RsaUtilsTest {

    @Test
    public void signVerifiesWithThePublicKey() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        byte[] data = "{\"phone\":\"13800000000\"}".getBytes(StandardCharsets.UTF_8);
        // getEncoded on an RSA private key yields PKCS#8 bytes, which are base64 encoded here
        // because sign expects that form.
        String sign = RsaUtils.sign(data, Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));

        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update(data);
        // The signature comes back as base64, so it is decoded before being verified over the same
        // bytes.
        assertTrue(verifier.verify(Base64.getDecoder().decode(sign)));
    }
}
