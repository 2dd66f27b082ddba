package com.telbenex.jiayingedu.utils;

/**
 * 报文加密（参数顺序为 数据, 密钥），与 AesUtils 使用同一算法
 */
public class CodeHelper {

    public static byte[] AesEncrypt(byte[] data, byte[] key) throws Exception {
        return AesUtils.encryptByte(key, data);
    }
}
