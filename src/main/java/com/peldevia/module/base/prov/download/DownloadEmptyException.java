/*
 * Unchecked exception that RxDownloader's download mapping throws when the server answers with
 * HTTP 404.
 */
package com.peldevia.module.base.prov.download;

public class DownloadEmptyException extends RuntimeException {
}
