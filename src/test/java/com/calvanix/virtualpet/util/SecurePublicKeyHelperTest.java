package com.calvanix.virtualpet.util;

import static org.junit.Assert.*;

import org.junit.Test;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class SecurePublicKeyHelperTest {

    @Test
    public void storeKeyDecodesToAnRsaPublicKey() throws Exception {
        // The stored key is Base64 of an X.509 public key, and its RSA modulus must be 2048 bits
        byte[] key = Base64.getDecoder().decode(new SecurePublicKeyHelper().returnSecurekey());
        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
        assertEquals(2048, publicKey.getModulus().bitLength());
    }
}
