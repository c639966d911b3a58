package com.syvatix.aphone.baseapp.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存密码用的AES加密：AES/CBC/PKCS5Padding，密钥固定在代码中，每次随机IV放在密文前，结果Base64
 */
public class AESEncryptor {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final byte[] KEY = "jkc.passwordFile".getBytes(Charset.forName("UTF-8"));
	private static final int IV_LENGTH = 16;

	public static String encrypt(String plain) throws Exception {
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
		byte[] body = cipher.doFinal(plain.getBytes(Charset.forName("UTF-8")));
		byte[] out = new byte[IV_LENGTH + body.length];
		System.arraycopy(iv, 0, out, 0, IV_LENGTH);
		System.arraycopy(body, 0, out, IV_LENGTH, body.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	/** ""(没有保存密码时偏好的默认值)解密为"" */
	public static String decrypt(String encrypted) throws Exception {
		if (encrypted.length() == 0) {
			return "";
		}
		byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(in, 0, IV_LENGTH));
		byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
		return new String(plain, Charset.forName("UTF-8"));
	}
}
