/*
 * Encrypts text with an RSA public key given as a Base64 string. It splits the UTF-8 bytes into
 * cipher-block-sized chunks and concatenates each chunk's ciphertext. Failures are logged and
 * turned into a null result instead of being thrown.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {
   public static final String ALGORITHM = "RSA";

   public static byte[] encrypt(String data, String publicKey) {
      ByteArrayOutputStream out = null;
      byte[] result = null;

      try {
         PublicKey key = loadPublicKey("RSA", publicKey);
         Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
         // Mode 1 is Cipher.ENCRYPT_MODE.
         cipher.init(1, key);
         byte[] bytes = data.getBytes("UTF-8");
         int blockSize = cipher.getBlockSize();
         out = new ByteArrayOutputStream();

         // encrypt the input block by block
         for (int offset = 0; offset < bytes.length; offset += blockSize) {
            int length = bytes.length - offset;
            if (length >= blockSize) {
               length = blockSize;
            }
            out.write(cipher.doFinal(bytes, offset, length));
         }
         result = out.toByteArray();
      } catch (Exception e) {
         LogUtils.e(e);
      } finally {
         if (out != null) {
            try {
               out.close();
            } catch (IOException e) {
               LogUtils.e(e);
            }
         }
      }

      return result;
   }

   public static PublicKey loadPublicKey(String algorithm, String key) throws NoSuchAlgorithmException, Exception {
      // Expects Base64 of an X.509 SubjectPublicKeyInfo encoding; decoding or key-spec errors
      // propagate to the caller.
      byte[] keyBytes = android.util.Base64.decode(key, android.util.Base64.DEFAULT);
      X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
      KeyFactory factory = KeyFactory.getInstance(algorithm);
      return factory.generatePublic(spec);
   }
}
