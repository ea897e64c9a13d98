/*
 * Callback for the outcome of a vkey request, using VKey_Ready or Vkey_Error as the result.
 */
package com.velvidex.jar;

public interface UpdateVKeyInterface {
    /**
     * VKey已更新
     */
    public static final int VKey_Ready = 0;

    /**
     * 获取VKey发生错误
     */
    public static final int Vkey_Error = -1;

    public void updateVKeyFinished(int result, String vKey);
}
