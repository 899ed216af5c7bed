/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and encrypts text with an
 * RSA public key. encrypt draws a fresh random IV and writes Base64 fields joined by ']': the IV
 * and the ciphertext, optionally preceded by the associated data. decrypt splits such a string and
 * reverses the steps with the same key. deriveKeyPad turns a password into the 256-bit AES key
 * both expect. Checked crypto and encoding exceptions are rethrown as RuntimeException.
 */
package com.gardeno.android.app.utils;

import android.util.Base64;

import com.gardeno.util.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * calls secured encryption
 */
public final class CryptUtils {

    private static final String TAG = DebugLog.toLogTag(CryptUtils.class.getSimpleName());
    private static final boolean DEBUG = false;

    /**
     * One generator is shared by all calls and is used only for IVs.
     */
    private static final SecureRandom sRandom = new SecureRandom();
    /**
     * ']' is not in the Base64 alphabet, so it never occurs inside an encoded field and splitting
     * on it is unambiguous.
     */
    private static final String DELIMITER = "]";

    private static final int KEY_LENGTH = 256; /*bits*/
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

    private CryptUtils() {
    }

    public static String decrypt(final String encryptedTextWithIv, final SecretKey key)
            throws IllegalArgumentException {
        System.currentTimeMillis();

        final String[] parts = encryptedTextWithIv.split(DELIMITER);

        // Only the two-field form iv]ciphertext is accepted; a string with an associated data
        // field splits into three parts and throws here.
        if (parts.length != 2) {
            throw new IllegalArgumentException("Invalid encrypted text format");
        }

        final byte[] iv = Base64.decode(parts[0], Base64.NO_WRAP);
        final byte[] cipherText = Base64.decode(parts[1], Base64.NO_WRAP);
        final String plainText = decrypt(cipherText, key, iv);

        return plainText;
    }

    private static String decrypt(final byte[] cipherText, final SecretKey key, final byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // The IV must be one cipher block, 16 bytes for AES, as produced by encrypt.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            // A wrong key or altered text usually ends in a padding error, which surfaces as a
            // RuntimeException.
            return new String(cipher.doFinal(cipherText), "UTF-8");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

    }

    // Does not require salting, does not require number of iterations
    public static SecretKey deriveKeyPad(String password) {
        try {
            System.currentTimeMillis();

            // 256 / 8 = 32 bytes, the AES-256 key size.
            byte[] keyBytes = new byte[KEY_LENGTH / Byte.SIZE];
            Arrays.fill(keyBytes, (byte) 0x0);

            byte[] passwordBytes = password.getBytes("UTF-8");
            // Shorter passwords are padded with trailing zeros and longer ones are cut. A 6-byte
            // password fills bytes 0 to 5 and leaves 26 zero bytes; a 40-byte one keeps only its
            // first 32 bytes.
            int length = passwordBytes.length < keyBytes.length ? passwordBytes.length
                    : keyBytes.length;

            // Pads key to satisfy length requirements
            System.arraycopy(passwordBytes, 0, keyBytes, 0, length);
            SecretKey key = new SecretKeySpec(keyBytes, "AES");

            return key;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This will lock using key 'password' and IV
     * Do not use String.getBytes() to create key, use deriveKeyPad
     */
    public static String encrypt(final String plainText,
                                 final SecretKey key,
                                 final byte[] associatedData) {
        try {
            System.currentTimeMillis();

            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // A new IV on each call makes repeated encryptions of the same text differ; it is
            // written into the output so decrypt can reuse it.
            final byte[] iv = generateIv(cipher.getBlockSize());
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] cipherText = cipher.doFinal(plainText.getBytes("UTF-8"));
            String result = "";

            // Associated data is only Base64 encoded and prepended; it never enters the cipher.
            if (associatedData != null) {
                result = String.format("%s%s%s%s%s"
                        , Base64.encodeToString(associatedData, Base64.NO_WRAP)
                        , DELIMITER
                        , Base64.encodeToString(iv, Base64.NO_WRAP)
                        , DELIMITER
                        , Base64.encodeToString(cipherText, Base64.NO_WRAP));
            } else {
                result = String.format("%s%s%s"
                        , Base64.encodeToString(iv, Base64.NO_WRAP)
                        , DELIMITER
                        , Base64.encodeToString(cipherText, Base64.NO_WRAP));
            }

            return result.toString();
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Clear text protected in RSA, for safe transfer to destination with known public key
     * @param clearText
     * @param publicKey  RSA key from destination
     * @return RSA encoded text, ready for transport
     */
    public static byte[] encryptRsa(String clearText, String publicKey) {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            // publicKey is an RSA key in Base64 X.509 (SubjectPublicKeyInfo) encoding, without
            // line breaks.
            PublicKey key = factory.generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] attempt = clearText.getBytes("UTF-8");

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The UTF-8 bytes are cut into chunks of the cipher's block size, each chunk is
            // encrypted by its own doFinal, and the results are concatenated. With a block size of
            // 100, 250 bytes go as 100, 100 and 50. Empty text skips the loop and returns an empty
            // array.
            int length = cipher.getBlockSize();

            int remaining = attempt.length;
            for (int i = 0; i < attempt.length; i += length) {
                // remaining - i is the count of bytes not yet encrypted, so only the last chunk is
                // shortened.
                if (remaining-i < length) {
                    length = remaining-i;
                }
                byte[] buffer = cipher.doFinal(attempt, i, length);
                baos.write(buffer);
            }
            return baos.toByteArray();
        } catch (NoSuchAlgorithmException
                | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        } catch (BadPaddingException e) {
            throw new RuntimeException(e);
        } catch (IllegalBlockSizeException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] generateIv(int blockSize) {
        byte[] iv = new byte[blockSize];
        sRandom.nextBytes(iv);
        return iv;
    }
}
