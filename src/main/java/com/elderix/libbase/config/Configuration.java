/*
 * Keeps global app setup in one Configuration reached through getInstance. It is backed by a
 * static map keyed by ConfigType names, which starts with IS_CONFIG set to false. Callers chain
 * withEduHttp to set up the shared PPHttp client and finish with config, which sets IS_CONFIG to
 * true.
 */
package com.elderix.libbase.config;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.cache.converter.GsonDiskConverter;
import com.elderix.libbase.http.config.GlobalConfig;
import com.elderix.libbase.http.cookie.CookieManger;
import com.elderix.libbase.http.json.JsonUtil;
import com.elderix.libbase.http.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Interceptor;

public class Configuration {

    private static Map<Object, Object> configMap;

    private static final class ConfiguratorHolder {
        private static final Configuration CONFIGURATION = new Configuration();
    }

    private Configuration() {
        configMap = new HashMap<>();
        // Keys are enum name strings, not the enum constants, so lookups must use name() as well.
        configMap.put(ConfigType.IS_CONFIG.name(), false);
    }

    public static Configuration getInstance() {
        return ConfiguratorHolder.CONFIGURATION;
    }

    Map<Object, Object> getConfigMap() {
        return configMap;
    }

    public void config() {
        configMap.put(ConfigType.IS_CONFIG.name(), true);
    }

    /**
     * Needs at least two interceptors: only interceptor[0] and interceptor[1] are added, and fewer
     * than two throws ArrayIndexOutOfBoundsException. Each request carries a vc header holding the
     * app version code, and responseDebug is passed to the client's debug switch.
     */
    public Configuration withEduHttp(Context context, String host, boolean responseDebug, Interceptor... interceptor) {
        //全局的请求头信息
        HttpHeaders headers = new HttpHeaders();
        headers.put("vc", String.valueOf(AppUtils.getAppVersionCode()));
        //一些全局配置
        GlobalConfig httpConfig = new GlobalConfig(context)
                .setBaseUrl(host)                                               //修改 BaseUrl
                .addCommonHeaders(headers)                                      //设置全局公共头
                .addInterceptor(interceptor[0])
                .addInterceptor(interceptor[1])
                .setCookieManger(new CookieManger(context))
                .setCacheDiskConverter(new GsonDiskConverter(JsonUtil.getGson()));

        httpConfig.reset();
        httpConfig.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        PPHttp.getInstance().init(httpConfig).debug(responseDebug);
        return this;
    }
}
