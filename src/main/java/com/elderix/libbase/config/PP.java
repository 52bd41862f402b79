/*
 * Stores the given context in the shared configuration map under the CONTEXT key and returns the
 * configuration so setup calls can be chained.
 */
package com.elderix.libbase.config;

import android.content.Context;

/**
 * @Description: PP
 */
public class PP {

    public static Configuration init(Context context) {
        Configuration.getInstance().getConfigMap().put(ConfigType.CONTEXT.name(), context);
        return Configuration.getInstance();
    }
}
