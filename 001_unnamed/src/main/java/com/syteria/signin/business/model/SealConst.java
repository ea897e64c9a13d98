package com.syteria.signin.business.model;

/**
 * 印章常量.
 *
 */
public class SealConst {
    
    /**
     * 印章ID参数
     */
    public static final String SEAL_ID = "SealSealId";
    
    
    /**
     * 印章组ID参数
     */
    public static final String SEAL_GRPUP_ID = "SealGroupId";
    
    /**
     * 印章组类型参数
     */
    public static final String SEAL_GRPUP_TYPE = "SealGroupType";
    
    /**
     * 直接跳转参数
     */
    public static final String ARGS_DIRECTCALL = "args_direct_call";
    
    /**
     * 直接跳转的内容值
     */
    public static final String CONTENT_DIRECT_VALUE = "tosignin";
    
}
