/*
 * Supplies per-file upload credentials as a map with "key" and "token" entries.
 */
package com.peldevia.module.base.prov.multiple_upload.upload.qiniu;

import java.io.File;
import java.util.Map;

public interface TokenFetcher {
    Map<String, String> fetchToken(File file, String fileKey) throws Exception;
}
