/*
 * Unchecked exception that wraps a message string, passed straight to RuntimeException.
 */
package com.peldevia.gamebox.data.download;

public class CheckSignException extends RuntimeException {
    public CheckSignException(String msg) {
        super(msg);
    }
}
