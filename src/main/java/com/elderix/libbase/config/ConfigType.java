package com.elderix.libbase.config;

/**
 * @Description: ConfigType
 */
public enum ConfigType {

    /**
     * APPLICATION_CONTEXT
     */
    CONTEXT,

    /**
     * 标记配置完成
     */
    IS_CONFIG

}
