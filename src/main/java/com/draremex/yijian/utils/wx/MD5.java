/*
 * Non-instantiable utility that turns a byte array into its lowercase hex MD5 digest, or null if
 * hashing throws.
 */
package com.draremex.yijian.utils.wx;

import java.security.MessageDigest;

public class MD5 {
    
    
    private MD5() {
        super();
    }

    
    public static final String getMessageDigest(byte[] buffer) {
        char hexDigits[] = {
                           '0', '1', '2', '3', '4', '5', '6', '7', '8',
                           '9', 'a', 'b', 'c', 'd', 'e', 'f'
                       };
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            // MD5 yields 16 bytes, so the result is 32 hex characters.
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // byte0 is sign-extended to int, so -1 (0xff) gives 0x0fffffff after >>>4 and &0xf
                // keeps 15, 'f'; 0x3c gives '3' then 'c'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }

            return new String(str);
        }
        catch (Exception e) {
            return null;
        }
    }
}
