package com.elderix.tutuyue.utils.voiceplay;

import com.danikula.videocache.file.FileNameGenerator;
import com.elderix.tutuyue.utils.PhoneUtils;

/**
 * Names the cached copy of a voice URL: the MD5 of the URL without its query, plus the file's
 * extension, so a signed URL of the same file hits the same cache entry.
 */
public class PlayerFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        String extension = dot > slash && path.length() - dot <= 5 ? path.substring(dot) : "";
        return PhoneUtils.md5(path) + extension;
    }
}
