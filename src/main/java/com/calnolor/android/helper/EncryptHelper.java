/*
 * Encrypts and decrypts strings with triple DES in CBC mode, passing the bytes as Base64 text,
 * through a process-wide instance. The instance gets its working key at construction: the hex MD5
 * of the app's first signing certificate decrypts a bundled ciphertext, and the result becomes
 * signKey. init must run before getInstance returns anything but null. If recovering the key
 * fails, the error is only logged and signKey stays null, so later encrypt and decrypt calls throw
 * EncryptException.
 */
package com.calnolor.android.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.calnolor.android.utils.HexUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptHelper {
    private static EncryptHelper INSTANCE;

    public static EncryptHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Each call builds a new instance and recomputes the key, replacing any earlier instance.
     */
    public static void init(Context context) {
        INSTANCE = new EncryptHelper(context);
    }

    private Context context;
    private String signKey;

    private EncryptHelper(Context context) {
        this.context = context;

        try {
            String encrypted = "n3FeZo/xkd1SKS4sRVnprRz8EYPl+Ht0Q3NiUwfg664=";
            String key = computeSignKey();
            signKey = desDecrypt(encrypted, key);
        } catch (EncryptException e) {
            Log.e("EncryptHelper", "获取签名key值失败: ", e);
        }
    }

    public String encrypt(String message) {
        return desEncrypt(message, signKey);
    }

    public String decrypt(String message) {
        return desDecrypt(message, signKey);
    }

    /**
     * Hex-encodes the MD5 of the first signature's bytes, which gives 32 characters. Any failure,
     * such as the package not being found, is rethrown as EncryptException.
     */
    private String computeSignKey() {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            Signature trueSign = signatures[0];

            MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(trueSign.toByteArray());
            byte[] md5 = digest.digest();
            String result = HexUtils.toHexString(md5);

            return result;
        } catch (Exception e) {
            throw new EncryptException(e);
        }

    }

    @VisibleForTesting
    SecretKey deriveKey(String key) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("md5");
        byte[] mdBytes = digest.digest(key.getBytes("utf-8"));
        // 24-byte 3DES key: the 16-byte MD5 followed by its first 8 bytes
        byte[] threeDESKeyBytes = Arrays.copyOf(mdBytes, 24);
        for (int i = 0, j = 16; i < 8; i++, j++) {
            threeDESKeyBytes[j] = threeDESKeyBytes[i];
        }

        return new SecretKeySpec(threeDESKeyBytes, "DESede");

    }


    @VisibleForTesting
    String desEncrypt(String message, String key) {

        try {
            String desedeKey = key;
            // DESedeKeySpec uses only the first 24 bytes of the key string's default-charset bytes
            // and throws if there are fewer. A 32-character hex key therefore contributes only its
            // first 24 characters.
            DESedeKeySpec keySpec = new DESedeKeySpec(desedeKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            SecretKey deskey = keyFactory.generateSecret(keySpec);

            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // Both encrypt and decrypt use a fixed all-zero IV, so desDecrypt can only read output
            // made with that same IV.
            cipher.init(Cipher.ENCRYPT_MODE, deskey, new IvParameterSpec(new byte[8]));

            byte[] originMessage = message.getBytes("utf-8");
            byte[] bytes = cipher.doFinal(originMessage);
            // NO_WRAP keeps the Base64 output on one line, matching the flag desDecrypt decodes
            // with.
            return new String(Base64.encode(bytes, Base64.NO_WRAP), "utf-8");
        } catch (Exception e) {
            throw new EncryptException(e);
        }

    }

    @VisibleForTesting
    String desDecrypt(String message, String key) {

        try {
            String desedeKey = key;
            DESedeKeySpec keySpec = new DESedeKeySpec(desedeKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            SecretKey deskey = keyFactory.generateSecret(keySpec);

            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, deskey, new IvParameterSpec(new byte[8]));

            byte[] originMessage = Base64.decode(message, Base64.NO_WRAP);
            byte[] bytes = cipher.doFinal(originMessage);

            return new String(bytes, "utf-8");
        } catch (Exception e) {
            // The failing input is attached to the exception and shows up in getMessage.
            throw new EncryptException(e, "message is " + message);
        }

    }

    public static class EncryptException extends RuntimeException {

        private String errorMessage;

        public EncryptException(Throwable cause) {
            super(cause);
        }

        public EncryptException(Throwable cause, String errorMessage) {
            this(cause);
            this.errorMessage = errorMessage;
        }

        @Override
        public String getMessage() {
            // Adds the extra text after the cause's message, joined by a comma, only when some was
            // given.
            return TextUtils.isEmpty(errorMessage) ? super.getMessage() : super.getMessage() + ", " + errorMessage;
        }
    }

}
