/*
 * Stores a Java-serializable object in SharedPreferences by serializing it to bytes and saving
 * those bytes as uppercase hex text, and reads it back the same way. hexToBytes and bytesToHex are
 * the two halves of that text encoding and invert each other for valid input. Read failures are
 * printed and give null; write failures are printed and leave the stored value unchanged.
 */
package com.cysalin.timemachine.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SerializeUtils {

    /**
     * 将16进制文本转换成字节数组
     */
    public static byte[] hexToBytes(String hexString) {
        // Uppercasing first lets lowercase digits through; an odd length returns null since each
        // byte needs two digits.
        hexString = hexString.toUpperCase().trim();
        if (hexString.length() % 2 != 0) {
            return null;
        }
        byte[] retData = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i++) {
            int int_ch;
            char hex_char1 = hexString.charAt(i);
            if (hex_char1 >= '0' && hex_char1 <= '9') {
                // Subtracting 48 maps '0'..'9' to 0..9 and subtracting 55 maps 'A'..'F' to 10..15:
                // "1F" gives 1*16 + 15 = 31.
                int_ch = (hex_char1 - 48) * 16;
            } else if (hex_char1 >= 'A' && hex_char1 <= 'F') {
                int_ch = (hex_char1 - 55) * 16;
            } else {
                return null;
            }
            i++;
            char hex_char2 = hexString.charAt(i);
            if (hex_char2 >= '0' && hex_char2 <= '9') {
                int_ch += hex_char2 - 48;
            } else if (hex_char2 >= 'A' && hex_char2 <= 'F') {
                int_ch += hex_char2 - 55;
            } else {
                return null;
            }
            // i now points at the second digit and is odd, so i / 2 is the byte index: i = 1
            // writes byte 0, i = 3 writes byte 1.
            retData[i / 2] = (byte) int_ch;
        }
        return retData;
    }

    /**
     * 将字节数组转换成16进制文本
     * 注意：没有0X和0x
     *
     * @param mBytes 字节数组
     */
    public static String bytesToHex(byte[] mBytes) {
        if (mBytes == null) {
            return null;
        }
        if (mBytes.length == 0) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(mBytes.length);
        String temp = null;
        for (int i = 0; i < mBytes.length; i++) {
            // Masking with 0xFF reads the byte as unsigned: -1 becomes 255, hex "ff", stored as
            // "FF".
            temp = Integer.toHexString(0xFF & mBytes[i]);
            // Single-digit values get a leading zero so each byte is exactly two characters: 10
            // becomes "0A".
            if (temp.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(temp.toUpperCase());
        }
        return stringBuffer.toString();
    }

    public static Object readObject(Context context, String sharedPreferencesName, String tag) {

        Object o = null;

        try {
            SharedPreferences share = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
            // A missing key, an empty stored string or a read or class-loading failure all yield
            // null.
            if (share.contains(tag)) {
                String hexText = share.getString(tag, "");

                if (TextUtils.isEmpty(hexText)) {
                    return null;
                }

                // If the stored hex text is invalid, hexToBytes returns null and the stream
                // constructor throws.
                byte[] bytes = hexToBytes(hexText);
                ByteArrayInputStream in = new ByteArrayInputStream(bytes);
                ObjectInputStream objIn = new ObjectInputStream(in);
                o = objIn.readObject();
            }
        } catch (StreamCorruptedException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
        return o;
    }

    public static void writeObject(Context context, Object object, String sharedPreferencesName, String key) {
        SharedPreferences share = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // An object that is not Serializable makes writeObject throw NotSerializableException,
            // an IOException, so nothing is stored.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            //把对象写到流里
            oos.writeObject(object);
            byte[] b = baos.toByteArray();
            String hexStr = bytesToHex(b);
            edit.putString(key, hexStr);
            // commit writes synchronously, so the value is stored when this returns.
            edit.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
